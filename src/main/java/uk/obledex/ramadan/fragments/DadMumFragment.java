/*
 * Inflates fragment_dad_mum and returns it as the fragment's view. The twelve findViewById
 * lookups, mum_dad plus mum_mum through mum_mum10, only bind local variables. Nothing here sets
 * their text, so the screen shows exactly what the layout defines.
 */
package uk.obledex.ramadan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import uk.obledex.ramadan.R;

public class DadMumFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_dad_mum, container, false);

        TextView mum_dad=v.findViewById(R.id.mum_dad) ;
        TextView mum_mum=v.findViewById(R.id.mum_mum) ;
        TextView mum_mum1=v.findViewById(R.id.mum_mum1) ;
        TextView mum_mum2=v.findViewById(R.id.mum_mum2) ;
        TextView mum_mum3=v.findViewById(R.id.mum_mum3) ;
        TextView mum_mum4=v.findViewById(R.id.mum_mum4) ;
        TextView mum_mum5=v.findViewById(R.id.mum_mum5) ;
        TextView mum_mum6=v.findViewById(R.id.mum_mum6) ;
        TextView mum_mum7=v.findViewById(R.id.mum_mum7) ;
        TextView mum_mum8=v.findViewById(R.id.mum_mum8) ;
        TextView mum_mum9=v.findViewById(R.id.mum_mum9) ;
        TextView mum_mum10=v.findViewById(R.id.mum_mum10) ;



        return v;




    }


}
