/*
 * Fills a two-column grid with the drawables named in the GalleryThree array of the shared
 * images.json asset. Each entry's image name is resolved to a drawable resource id and wrapped in
 * an ImageModel, and the list goes to a new ImagesAdapter, which opens a full-screen view on tap.
 * A JSONException ends parsing early, leaving only the entries read so far.
 */
package uk.obledex.ramadan.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.obledex.ramadan.R;
import uk.obledex.ramadan.adapter.ImageModel;
import uk.obledex.ramadan.adapter.ImagesAdapter;

public class GalleryThreeFragment extends Fragment {
    private static final String TAG = "GalleryThreeFragment";
    RecyclerView mRecyclerView;
    ImagesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_three, container, false);
        mRecyclerView = view.findViewById(R.id.recycle_gallerythree);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(adapter);


        ArrayList<ImageModel> arrayList=new ArrayList<>();

        try {
            // The three gallery fragments read the same asset, and each picks its own top-level
            // array by key.
            JSONObject rootOne = new JSONObject(loadJSONFromAsset());
            JSONArray jsonArray = rootOne.getJSONArray("GalleryThree");
            Resources resources=getActivity().getResources();
            for (int i = 0; i < jsonArray.length(); i++) {
                final String image = jsonArray.getJSONObject(i).getString("image");

                // A name with no matching drawable yields id 0. Its ImageModel is still added, so
                // the grid shows an empty cell for it.
                int id = resources.getIdentifier(image, "drawable",
                        getActivity().getPackageName());

                arrayList.add(new ImageModel(id, image));

            }


        }catch (JSONException e) {
            e.printStackTrace();
        }




        // The list is complete at this point, so attaching a new adapter here shows every parsed
        // entry at once.
        ImagesAdapter adapter = new ImagesAdapter(getContext(), arrayList);
        mRecyclerView.setAdapter(adapter);



        return view;
    }

    /**
     * Reads the asset line by line as UTF-8. The lines are concatenated without separators, which
     * JSON tolerates because line breaks are only whitespace between tokens. On IOException it
     * logs the error and returns null.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getContext().getAssets().open("images.json");


            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String temp;
            while ((temp = br.readLine()) != null)
                sb.append(temp);
            br.close();
            return sb.toString();

        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            return null;
        }


    }


}
