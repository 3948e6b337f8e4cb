package uk.obledex.ramadan.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import uk.obledex.ramadan.R;

public class BaniHaniFragment extends Fragment {
    private static final String TAG = "BaniHaniFragment";
    private static final String EXTRA_IMAGE = "EXTRA_IMAGE";
    private static final String IMAGE_ID = "IMAGE_ID";



    public static BaniHaniFragment newInstance(int imageId, String image) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_ID, imageId);
        args.putString(EXTRA_IMAGE, image);
        BaniHaniFragment fragment = new BaniHaniFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_banihani, container, false);
        final ImageView fullscreen = view.findViewById(R.id.fullscreen);
        String imageName = getArguments().getString(EXTRA_IMAGE);

        int imageId = getArguments().getInt(IMAGE_ID);

        Log.d("entry", "ImageId: " + imageId);

        // A resource id of 0, which getIdentifier returns for an unknown name, clears the
        // ImageView rather than throwing.
        fullscreen.setImageResource(imageId);

        fullscreen.setDrawingCacheEnabled(true);
        Button shareme= view.findViewById(R.id.shareme);
        shareme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reset the VM policy so a file:// Uri can be handed to other apps.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // An image id of 0 leaves no drawable, so there is nothing to share.
                if (fullscreen.getDrawable() == null) {
                    return;
                }
                // The cast requires the drawable to be a BitmapDrawable; any other drawable type
                // would throw ClassCastException here, outside the try below.
                Bitmap bitmap = ((BitmapDrawable)fullscreen.getDrawable()).getBitmap();
                // Save this bitmap to a file.
                File cache = getActivity().getExternalCacheDir();
                // The path is the external cache directory, a slash, the app_name string and .png,
                // so every share writes over the same file.
                File sharefile = new File(cache + "/"+getResources().getString(R.string.app_name)+".png");
                Intent share = new Intent();
                try {
                    FileOutputStream out = new FileOutputStream(sharefile);
                    // PNG is lossless, so compress ignores the quality value of 80.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                    out.flush();
                    out.close();
                    // share is replaced only after the file is written. On any exception, no
                    // chooser opens.
                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharefile));
                    // FLAG_ACTIVITY_NEW_TASK lets the receiving activity start in a task of its
                    // own.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(Intent.createChooser(share, "Share Image"));
            }


        });
        return view;
    }


}
