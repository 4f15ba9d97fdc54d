package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralrotor.salesapps.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Place suggestions for the location search box. getFilter().filter(text) asks the Places
 * Autocomplete service for the typed text; each row shows a place description and
 * getselectedPlaceId gives the place id of the same row for the details lookup.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * One {description, place id} pair per suggestion.
     */
    private ArrayList<String[]> resultList = new ArrayList<>();

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        // Count and items come from resultList, not from ArrayAdapter's own storage, so add() or
        // clear() on this adapter doesn't change what is shown.
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index)[0];
    }

    public String getselectedPlaceId(int index) {
        // Uses the same index as getItem, so it must be read before the next results replace the
        // list.
        return resultList.get(index)[1];
    }

    /**
     * One filter for the adapter, so a new text cancels the request still waiting for the last
     * one.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        /**
         * Runs on the filter's worker thread, so the request is made here and the list is
         * only swapped in publishResults on the main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty text leaves values null, so publishResults clears the list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String[]> places = autocomplete(constraint.toString());
                filterResults.values = places;
                filterResults.count = places.size();
            }
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            resultList = results.values == null ? new ArrayList<String[]>() : (ArrayList<String[]>) results.values;
            notifyDataSetChanged();
        }
    };

    /**
     * {description, place id} of each prediction for input; a failed request gives the pairs read
     * so far.
     */
    private ArrayList<String[]> autocomplete(String input) {
        ArrayList<String[]> places = new ArrayList<>();
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("https://maps.googleapis.com/maps/api/place/autocomplete/json?");
            sb.append("key=");
            sb.append(getContext().getResources().getString(R.string.google_maps_key));
            sb.append("&input=");
            // Encoding keeps the typed text from breaking the query. For example, "a&b" becomes
            // "a%26b".
            sb.append(URLEncoder.encode(input, "UTF-8"));

            conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            // For an error status such as 4xx or 5xx, getInputStream throws, so the result is an
            // empty list.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder jsonResults = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonResults.append(line);
            }
            reader.close();

            // If "predictions" is missing, this throws before any pair is added.
            JSONArray predictions = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                // A prediction missing either field stops the loop, and the pairs before it are
                // kept.
                places.add(new String[]{prediction.getString("description"), prediction.getString("place_id")});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on every path, including after a failed request.
                conn.disconnect();
            }
        }
        return places;
    }
}
