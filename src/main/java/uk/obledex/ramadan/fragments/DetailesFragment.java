/*
 * Shows the title and short description of one entry and shares them as plain text. newInstance
 * packs the id, title and description into the arguments, and onCreateView unpacks them into two
 * TextViews, so the fragment must come from newInstance. HelperAdapter builds it this way when a
 * title is tapped.
 */
package uk.obledex.ramadan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import uk.obledex.ramadan.R;

public class DetailesFragment extends Fragment {


    private static final String DAYS_ID = "ID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_SHORTDESC = "EXTRA_SHORTDESC";
    TextView mshortdesc, mtitle;

    public static DetailesFragment newInstance(int id, String title, String shortdesc) {
        Bundle args = new Bundle();
        args.putInt(DAYS_ID, id);
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_SHORTDESC, shortdesc);
        DetailesFragment fragment = new DetailesFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detailes, container, false);

        mtitle = view.findViewById(R.id.text_title);
        mshortdesc = view.findViewById(R.id.body_TextView);

        // getArguments() is non-null only when the fragment was created through newInstance.
        int id = getArguments().getInt(DAYS_ID);
        String title = getArguments().getString(EXTRA_TITLE);
        String shortdesc = getArguments().getString(EXTRA_SHORTDESC);

        mtitle.setText(title);
        mshortdesc.setText(shortdesc);


        ImageButton imageButton = view.findViewById(R.id.share_item);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text back from the views at tap time, so the share carries whatever
                // they show at that moment.
                final String description = mshortdesc.getText().toString();
                final String mtitles = mtitle.getText().toString();
                // A title "A" and a description "B" give "A", then a newline, then " B", with a
                // space leading the second line.
                final String shareText = mtitles+"\n "+description;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                // Started directly, without Intent.createChooser, unlike the image share in
                // BaniHaniFragment.
                startActivity(sendIntent);

            }
        });


        return view;
    }


}
