/*
 * Displays entries from the "RamadanNights" array in the ramadan_days.json asset as a vertical
 * list. onCreateView prepares the RecyclerView, reads the asset text via loadJSONFromAsset, and
 * maps each array element to a RamadanModel. The models go to HelperAdapter once parsing finishes.
 * JSON errors are printed rather than thrown, so the fragment still shows its view, with no rows
 * or with only those read before the error.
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

public class RamadanNightsFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;

    HelperAdapter adapter;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHORTDESC = "shortDesc";

    private static final String TAG = "RamadanNightsFragment";

    public RamadanNightsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ramadan_nights, container, false);

        // The id recycler_nights is looked up in the just-inflated fragment_ramadan_nights layout.
        recyclerView = view.findViewById(R.id.recycler_nights);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list starts empty, so if parsing fails at once the adapter still gets a valid,
        // zero-length list.
        ArrayList<RamadanModel> ramadanModels = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            // The key is case-sensitive, so the file must contain exactly "RamadanNights" holding
            // an array.
            JSONArray ramadanNightsArray = obj.getJSONArray("RamadanNights");

            // A loop of length() steps; an empty array yields no rows and no error.
            for (int i = 0; i < ramadanNightsArray.length(); i++) {
                JSONObject ramadanNights = ramadanNightsArray.getJSONObject(i);

                int id = ramadanNights.getInt("id");
                String title = ramadanNights.getString("title");
                String shortdesc = ramadanNights.getString("shortdesc");

                RamadanModel ramadanModel = new RamadanModel(id, title, shortdesc);
                ramadanModel.setId(id);
                ramadanModel.setTitle(title);
                ramadanModel.setShortdesc(shortdesc);
                ramadanModels.add(ramadanModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getContext() is non-null here because onCreateView runs while the fragment is attached.
        HelperAdapter adapter = new HelperAdapter(getContext(), ramadanModels);

        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Gives the full ramadan_days.json asset as one string, decoded as UTF-8, or null after
     * logging an IOException. Line terminators are dropped by readLine, so lines are joined with
     * no separator.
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
            // Closing the BufferedReader closes the underlying asset stream too.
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
