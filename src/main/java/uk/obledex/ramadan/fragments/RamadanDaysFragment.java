/*
 * Builds a scrolling list from the "RamadanDays" array in the ramadan_days.json asset. The view is
 * inflated and the RecyclerView gets a linear layout. The raw file text from loadJSONFromAsset is
 * then parsed, and one RamadanModel per array element is passed to HelperAdapter for display. A
 * JSONException is printed and not rethrown, so a bad file leaves an empty or shortened list
 * instead of a crash.
 */
package uk.obledex.ramadan.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import uk.obledex.ramadan.adapter.HelperAdapter;
import uk.obledex.ramadan.adapter.RamadanModel;

public class RamadanDaysFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    HelperAdapter adapter;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHORTDESC = "shortDesc";

    private static final String TAG = "RamadanDaysFragment";


    public RamadanDaysFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ramadan_days, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Adapter updates never resize the RecyclerView itself, which lets it avoid relaying out
        // the whole view.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<RamadanModel> ramadanModels = new ArrayList<>();

        try {
            // The top-level value must be a JSON object holding a RamadanDays array; otherwise a
            // JSONException is thrown and caught below with the list still empty.
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray ramadanDaysArray = obj.getJSONArray("RamadanDays");

            // Elements are read in array order, so rows appear in the same order as in the file.
            for (int i = 0; i < ramadanDaysArray.length(); i++) {
                JSONObject ramadanDays = ramadanDaysArray.getJSONObject(i);

                int id = ramadanDays.getInt("id");
                String title = ramadanDays.getString("title");
                String shortdesc = ramadanDays.getString("shortdesc");

                RamadanModel ramadanModel = new RamadanModel(id, title, shortdesc);
                ramadanModel.setId(id);
                ramadanModel.setTitle(title);
                ramadanModel.setShortdesc(shortdesc);
                ramadanModels.add(ramadanModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getContext() is usable here because onCreateView runs only while the fragment is
        // attached to its host.
        HelperAdapter adapter = new HelperAdapter(getContext(), ramadanModels);

        recyclerView.setAdapter(adapter);


        return view;
    }

    /**
     * Returns the entire ramadan_days.json asset as a single string, or null after logging an
     * IOException. Lines are appended without separators, since readLine strips the line
     * terminators.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("ramadan_days.json");
            StringBuilder sb = new StringBuilder();
            String line;
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            // Closing the BufferedReader also closes the InputStreamReader and asset stream it
            // wraps.
            br.close();

            json = sb.toString();

        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
