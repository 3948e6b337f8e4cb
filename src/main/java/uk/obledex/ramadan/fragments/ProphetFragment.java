/*
 * Lists entries read from the bundled ramadan_days.json asset under its "Prophet" key.
 * onCreateView sets up a vertical RecyclerView and calls loadJSONFromAsset to get the whole file
 * as one string. It turns each array element into a RamadanModel and hands the list to
 * HelperAdapter. Parse errors are caught and printed, so the screen still appears, showing
 * whatever rows were built before the error.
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

public class ProphetFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;

    HelperAdapter adapter;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHORTDESC = "shortDesc";

    private static final String TAG = "ProphetFragment";


    public ProphetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prophet, container, false);

        recyclerView = view.findViewById(R.id.recycler_prophet);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows collect here first; the adapter is created only after parsing ends, whether or not
        // it failed.
        ArrayList<RamadanModel> ramadanModels = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray prophetArray = obj.getJSONArray("Prophet");

            // Each element needs an int id and string title and shortdesc. A missing key throws
            // JSONException and ends the loop, so if the fourth element lacks shortdesc, only the
            // first three rows are shown.
            for (int i = 0; i < prophetArray.length(); i++) {
                JSONObject prophet = prophetArray.getJSONObject(i);

                int id = prophet.getInt("id");
                String title = prophet.getString("title");
                String shortdesc = prophet.getString("shortdesc");

                RamadanModel ramadanModel = new RamadanModel(id, title, shortdesc);
                ramadanModel.setId(id);
                ramadanModel.setTitle(title);
                ramadanModel.setShortdesc(shortdesc);
                ramadanModels.add(ramadanModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HelperAdapter adapter = new HelperAdapter(getContext(), ramadanModels);

        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Reads the ramadan_days.json asset into one string, or returns null if it cannot be opened or
     * read. readLine drops line breaks, so lines are joined with nothing between them; JSON
     * parsing tolerates this because breaks outside strings are only whitespace.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            Log.d("entry", "loadJSONFromAsset: " + json);
            InputStream is = getContext().getAssets().open("ramadan_days.json");
            StringBuilder sb = new StringBuilder();
            String line;
            // Decodes the asset bytes as UTF-8 explicitly instead of using the platform default
            // charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            json = sb.toString();

            // Logs the full joined file text at debug level once reading succeeds.
            Log.d("json", "loadJSONFromAsset: " + json);

        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
