/*
 * Lays out ImageModel entries as gallery_items cells, each showing the drawable whose resource id
 * the model holds. Tapping an image opens a BaniHaniFragment for that entry in
 * R.id.framelayout_id, added to the back stack so that back returns to the grid. A static
 * listener, set through setOnItemClickListener, receives the adapter position of taps on the cell
 * outside the ImageView. The GalleryOne, GalleryTwo and GalleryThree fragments each build one of
 * these adapters from their own section of images.json.
 */
package uk.obledex.ramadan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.obledex.ramadan.R;
import uk.obledex.ramadan.fragments.BaniHaniFragment;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.DViewHolder> {

    private final Context mContext;
    private final ArrayList<ImageModel> imagesList;
    /**
     * Static so that the static DViewHolder can reach it. It is shared by all ImagesAdapter
     * instances, so setting it on one gallery's adapter replaces it for the others.
     */
    private static OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    /**
     * mContext must be an AppCompatActivity, because an image click casts it to one to open the
     * detail fragment.
     */
    public ImagesAdapter(Context mContext, ArrayList<ImageModel> imagesList){
        this.mContext = mContext;
        this.imagesList = imagesList;

    }

    @Override
    public DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
            .from(mContext)
            .inflate(R.layout.gallery_items, parent,false);
        return new DViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DViewHolder holder, int position) {

        // getId() holds the drawable resource id resolved from the image name. An id of 0, which
        // means the name was not found, makes setImageResource show nothing.
        int image = imagesList.get(position).getId();


        holder.mImageView.setImageResource(image);
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this cell was bound. Both the id and the image
                // name are passed on, so BaniHaniFragment shows the same picture.
                ImageModel imageModel=imagesList.get(position);

                BaniHaniFragment baniHaniFragment = BaniHaniFragment.newInstance(imageModel.getId(),
                        imageModel.getImage());
                FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.framelayout_id, baniHaniFragment, null)
                        .addToBackStack(null);
                fragmentTransaction.commit();

            }
        });


    }


    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public static class DViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public DViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageholder);
            // Taps on the ImageView are taken by the listener set in onBindViewHolder, so this
            // listener only sees taps on the rest of the cell, and it skips NO_POSITION (-1).
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);

                        }

                    }
                }
            });

        }
    }

}
