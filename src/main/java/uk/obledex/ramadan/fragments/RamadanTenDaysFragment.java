/*
 * Fills a vertical list with the "RamadanTenDays" entries of the ramadan_days.json asset.
 * onCreateView inflates the view, sets up the RecyclerView, and gets the file text from
 * loadJSONFromAsset. It builds one RamadanModel per array element and passes the list to
 * HelperAdapter. A JSONException is printed and swallowed, so the screen shows the rows parsed up
 * to that point, possibly none.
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

public class RamadanTenDaysFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;

    HelperAdapter adapter;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHORTDESC = "shortDesc";

    private static final String TAG = "RamadanTenDaysFragment";

    public RamadanTenDaysFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ramadan_ten_days, container, false);

        recyclerView = view.findViewById(R.id.recycler_ten);
        // The list's own size does not depend on adapter contents, so adapter changes need no full
        // relayout.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<RamadanModel> ramadanModels = new ArrayList<>();

        try {
            // The asset text must be a JSON object; a different top-level value makes this throw
            // JSONException, caught below.
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray ramadanTenDaysArray = obj.getJSONArray("RamadanTenDays");

            // Rows keep the array's order. A wrong type in any field stops the loop: if the fifth
            // element's title is not a string, only four rows are shown.
            for (int i = 0; i < ramadanTenDaysArray.length(); i++) {
                JSONObject ramadanTenDays = ramadanTenDaysArray.getJSONObject(i);

                int id = ramadanTenDays.getInt("id");
                String title = ramadanTenDays.getString("title");
                String shortdesc = ramadanTenDays.getString("shortdesc");

                RamadanModel ramadanModel = new RamadanModel(id, title, shortdesc);
                ramadanModel.setId(id);
                ramadanModel.setTitle(title);
                ramadanModel.setShortdesc(shortdesc);
                ramadanModels.add(ramadanModel);
            }

        } catch (JSONException e) {
            // Execution carries on to the adapter setup after the stack trace is printed.
            e.printStackTrace();
        }

        HelperAdapter adapter = new HelperAdapter(getContext(), ramadanModels);

        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Reads the ramadan_days.json asset into a single UTF-8 string, or returns null when the asset
     * cannot be opened or read. Because readLine drops line breaks, consecutive lines are joined
     * directly, which JSON accepts since breaks outside strings are whitespace.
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
            // Closing the outer reader also closes the InputStreamReader and asset stream beneath
            // it.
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
