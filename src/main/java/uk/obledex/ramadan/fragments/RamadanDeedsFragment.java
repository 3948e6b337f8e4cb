/*
 * Shows the items found under the "RamadanD" key of the ramadan_days.json asset. onCreateView
 * inflates the layout, sets a vertical RecyclerView, and gets the file text from
 * loadJSONFromAsset. Each element becomes a RamadanModel in a list that is then wrapped by
 * HelperAdapter. Because JSONException is only printed, the view is always returned, holding every
 * row parsed before any failure.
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

public class RamadanDeedsFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;

    HelperAdapter adapter;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHORTDESC = "shortDesc";

    private static final String TAG = "RamadanDeedsFragment";
    public RamadanDeedsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ramadan_deeds, container, false);

        // recycler_deeds must exist in fragment_ramadan_deeds, or findViewById returns null and
        // the next call fails.
        recyclerView = view.findViewById(R.id.recycler_deeds);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<RamadanModel> ramadanModels = new ArrayList<>();

        try {
            // Parses the whole asset text; the array is looked up by the exact key "RamadanD", and
            // a missing key throws JSONException.
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray ramadanDArray = obj.getJSONArray("RamadanD");

            // Every element must supply id as an int and title and shortdesc as strings. If the
            // second element has a non-numeric id, getInt throws and only the first row reaches
            // the adapter.
            for (int i = 0; i < ramadanDArray.length(); i++) {
                JSONObject ramadanD = ramadanDArray.getJSONObject(i);

                int id = ramadanD.getInt("id");
                String title = ramadanD.getString("title");
                String shortdesc = ramadanD.getString("shortdesc");

                RamadanModel ramadanModel = new RamadanModel(id, title, shortdesc);
                ramadanModel.setId(id);
                ramadanModel.setTitle(title);
                ramadanModel.setShortdesc(shortdesc);
                ramadanModels.add(ramadanModel);
            }

        } catch (JSONException e) {
            // After the catch, execution falls through to build the adapter from the partly filled
            // list.
            e.printStackTrace();
        }

        HelperAdapter adapter = new HelperAdapter(getContext(), ramadanModels);

        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Loads ramadan_days.json from the app's assets as one UTF-8 string, returning null if opening
     * or reading throws IOException. readLine removes line breaks, so the lines are concatenated
     * directly, which still parses as JSON.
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
            // Closing the outer reader releases the wrapped asset stream as well.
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
