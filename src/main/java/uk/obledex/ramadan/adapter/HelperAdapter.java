/*
 * Feeds a RecyclerView with a list of RamadanModel entries, showing each entry's title in an
 * item_list row. Tapping a row's title builds a DetailesFragment from that entry's id, title and
 * short description, and swaps it into R.id.framelayout_id on the hosting activity's back stack.
 * Taps elsewhere on the row go to a listener kept in a static field, set through
 * setOnItemClickListener, which receives the holder's current adapter position.
 */
package uk.obledex.ramadan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.obledex.ramadan.R;
import uk.obledex.ramadan.fragments.DetailesFragment;

public class HelperAdapter extends RecyclerView.Adapter<HelperAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<RamadanModel> mRamadanList;
    /**
     * Static so that the static MyViewHolder can reach it. It is therefore shared by every
     * HelperAdapter instance, and the latest setOnItemClickListener call on any of them wins.
     */
    private static OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    /**
     * The list is stored by reference. The context must be an AppCompatActivity, because a title
     * click casts it to one to reach its fragment manager.
     */
    public HelperAdapter(Context mContext, ArrayList<RamadanModel> mRamadanList) {
        this.mContext = mContext;
        this.mRamadanList = mRamadanList;
    }

    @NonNull
    @Override
    public HelperAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_list, parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HelperAdapter.MyViewHolder holder, final int position) {
        String title = mRamadanList.get(position).getTitle();
        holder.mTextTitle.setText(title);

        holder.mTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not the holder's current
                // position.
                RamadanModel ramadanModel =mRamadanList.get(position);

                DetailesFragment detailesFragment = DetailesFragment.newInstance(ramadanModel.getId(),
                        ramadanModel.getTitle(), ramadanModel.getShortdesc());
                // replace removes whatever fragment occupies R.id.framelayout_id, and
                // addToBackStack lets the back button restore that fragment.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.framelayout_id, detailesFragment, null)
                        .addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRamadanList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextTitle;
        public TextView mTextShortdesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_title);
            mTextShortdesc = itemView.findViewById(R.id.body_TextView);

            // Only taps on the row outside the title land here, because the title TextView has its
            // own click listener that consumes its taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition() returns NO_POSITION (-1) while the holder is being
                        // removed or the list has pending changes, so such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);

                        }

                    }
                }
            });
        }
    }
}
