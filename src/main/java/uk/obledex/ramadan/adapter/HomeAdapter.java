/*
 * Shows an array of title strings, one per item_list_main row, and reports row taps by index to
 * the OnTitleListener given to the constructor. The adapter hands that listener to each
 * ImageViewHolder it creates. Each holder registers itself as its row's click listener and
 * forwards getAdapterPosition(). That index matches item_title, so a tap on the third row reports
 * 2, which means item_title[2].
 */
package uk.obledex.ramadan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uk.obledex.ramadan.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ImageViewHolder> {

    private final OnTitleListener mOnTitleListener;
    private final String[] item_title;


    public HomeAdapter(String[] item_title, OnTitleListener mOnTitleListener) {
        this.item_title = item_title;
        this.mOnTitleListener = mOnTitleListener;

    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_main, parent, false);
        return new ImageViewHolder(view, mOnTitleListener);

    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String title = item_title[position];
        holder.textView.setText(title);

    }

    @Override
    public int getItemCount() {
        return item_title.length;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView textView;
        ImageView imagesideg;
        OnTitleListener onTitleListener;

        public ImageViewHolder(View view , OnTitleListener onTitleListener) {
            super(view);

            textView = view.findViewById(R.id.text_title);
            this.onTitleListener = onTitleListener;

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is passed on without a check and the listener is called without a null
            // test. The listener must therefore be non-null and must handle
            // RecyclerView.NO_POSITION (-1), which can arrive during list changes.
            onTitleListener.onItemClicked(getAdapterPosition());


        }
    }

    public interface OnTitleListener {
        void onItemClicked(int position);

    }
}
