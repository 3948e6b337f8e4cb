/*
 * Shows a vertical list of titles from the home_items string array and, when a row is tapped,
 * swaps the matching screen into the activity's framelayout_id container. onCreateView inflates
 * the layout, reads the titles and calls buildRecyclerView. That method gives HomeAdapter the
 * titles and this fragment as click listener, and the adapter reports taps back through
 * onItemClicked with the row position. Each swap goes on the back stack, so Back returns to this
 * list.
 */
package uk.obledex.ramadan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uk.obledex.ramadan.R;
import uk.obledex.ramadan.adapter.HomeAdapter;

public class HomeFragment extends Fragment implements HomeAdapter.OnTitleListener {

    private RecyclerView recyclerview;

    /**
     * Row titles, filled in onCreateView before buildRecyclerView reads them.
     */
    private String[] item_title;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerview    =   view.findViewById(R.id.recylerview);

        item_title      =   getResources().getStringArray(R.array.home_items);

        // Must run after recyclerview and item_title are assigned, since buildRecyclerView uses
        // both.
        buildRecyclerView();

        return view;
    }

    private void buildRecyclerView(){

        HomeAdapter adapter = new HomeAdapter(item_title, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Tells the list that adapter changes never alter its own size, so it can skip a full
        // relayout.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Maps position to screen: 0 Ramadan Days, 1 Prophet, 2 Ramadan Deeds, 3 Ramadan Nights, 4
     * Ramadan Ten Days, 5 GalleryOneFragment, 6 GalleryTwoFragment, 7 DadMumFragment; any other
     * position opens nothing. For example, a tap on the third row arrives as position 2 and opens
     * RamadanDeedsFragment, so home_items should list its titles in this order.
     */
    @Override
    public void onItemClicked(int position) {

        //for code executes when user tapped on Ramadan Days
        if(position == 0){
            RamadanDaysFragment ramadanDaysFragment = new RamadanDaysFragment();
            // replace removes whatever fragment is in framelayout_id and shows the new one, and
            // addToBackStack(null) records the swap so Back undoes it. A fragment not yet added
            // has no tag, so getTag() passes null here.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,ramadanDaysFragment,ramadanDaysFragment.getTag()).addToBackStack(null).commit();
        }

        //for code executes when user tapped on Prophet
        if(position == 1){
            ProphetFragment prophetFragment = new ProphetFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,prophetFragment,prophetFragment.getTag()).addToBackStack(null).commit();
        }//end of prophet

        //for code executes when user tapped on Ramadan Deeds
        if(position == 2){
            RamadanDeedsFragment ramadanDeedsFragment = new RamadanDeedsFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,ramadanDeedsFragment,ramadanDeedsFragment.getTag()).addToBackStack(null).commit();
        }

        //for code executes when user tapped on Ramadan Nights
        if(position == 3){
            RamadanNightsFragment ramadanNightsFragment = new RamadanNightsFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,ramadanNightsFragment,ramadanNightsFragment.getTag()).addToBackStack(null).commit();
        }

        //for code executes when user tapped on Ramadan Ten Days
        if(position == 4){
            RamadanTenDaysFragment ramadanTenDaysFragment = new RamadanTenDaysFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,ramadanTenDaysFragment,ramadanTenDaysFragment.getTag()).addToBackStack(null).commit();
        }

        if(position == 5){
            GalleryOneFragment galleryOneFragment = new GalleryOneFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,galleryOneFragment, galleryOneFragment.getTag()).addToBackStack(null).commit();
        }

        if(position == 6){
            GalleryTwoFragment galleryTwoFragment = new GalleryTwoFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,galleryTwoFragment, galleryTwoFragment.getTag()).addToBackStack(null).commit();
        }

        if(position == 7){
            DadMumFragment dadMumFragment = new DadMumFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,dadMumFragment, dadMumFragment.getTag()).addToBackStack(null).commit();
        }

    }



}
