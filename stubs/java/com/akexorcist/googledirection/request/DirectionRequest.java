// Stand-in for GoogleDirectionLibrary 1.1.x (the request builders of
// com.akexorcist.googledirection.request): the Directions web service can't be had here, so
// execute answers with one route of straight legs origin -> waypoints -> destination, and the
// raw body as JSON of those points, on the main thread.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration;
import com.akexorcist.googledirection.model.Bound;
import com.akexorcist.googledirection.model.Coordination;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectionRequest {
    private static final String TAG = "GoogleDirection";
    private final String apiKey;
    private LatLng origin;
    private List<LatLng> waypoints = new ArrayList<>();
    private LatLng destination;
    private String transportMode;

    public DirectionRequest(String apiKey) {
        this.apiKey = apiKey;
    }

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest and(List<LatLng> waypoints) {
        this.waypoints = waypoints != null ? waypoints : Collections.<LatLng>emptyList();
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    /**
     * The mode is only logged here, and the legs are straight lines whatever it is, whereas the
     * real service routes by the mode.
     */
    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public void execute(final DirectionCallback callback) {
        if (GoogleDirectionConfiguration.getInstance().isLogEnabled()) {
            Log.d(TAG, "direction " + transportMode + " " + origin + " -> " + waypoints + " -> " + destination
                    + (apiKey == null || apiKey.isEmpty() ? " (no key)" : ""));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (origin == null || destination == null) {
                    callback.onDirectionFailure(new IllegalArgumentException("origin and destination are needed"));
                    return;
                }
                List<LatLng> points = new ArrayList<>();
                points.add(origin);
                points.addAll(waypoints);
                points.add(destination);
                List<Leg> legs = new ArrayList<>();
                double south = origin.latitude, north = origin.latitude;
                double west = origin.longitude, east = origin.longitude;
                JSONArray rawLegs = new JSONArray();
                try {
                    for (int i = 0; i + 1 < points.size(); i++) {
                        ArrayList<LatLng> line = new ArrayList<>();
                        line.add(points.get(i));
                        line.add(points.get(i + 1));
                        legs.add(new Leg(line));
                        rawLegs.put(new JSONObject()
                                .put("start_location", toJson(points.get(i)))
                                .put("end_location", toJson(points.get(i + 1))));
                    }
                    for (LatLng p : points) {
                        south = Math.min(south, p.latitude);
                        north = Math.max(north, p.latitude);
                        west = Math.min(west, p.longitude);
                        east = Math.max(east, p.longitude);
                    }
                    Bound bound = new Bound(new Coordination(new LatLng(south, west)), new Coordination(new LatLng(north, east)));
                    // Status is always OK here, while the Directions service can also answer with
                    // other statuses such as ZERO_RESULTS, for which isOK gives false.
                    Direction direction = new Direction("OK", Collections.singletonList(new Route(legs, bound)));
                    // The raw body has only bounds and leg start and end points; real Directions
                    // answers also carry each leg's steps, distance and duration and a route
                    // polyline.
                    JSONObject raw = new JSONObject()
                            .put("status", "OK")
                            .put("routes", new JSONArray().put(new JSONObject()
                                    .put("bounds", new JSONObject()
                                            .put("southwest", toJson(new LatLng(south, west)))
                                            .put("northeast", toJson(new LatLng(north, east))))
                                    .put("legs", rawLegs)));
                    callback.onDirectionSuccess(direction, raw.toString());
                } catch (JSONException e) {
                    callback.onDirectionFailure(e);
                }
            }
        });
    }

    private static JSONObject toJson(LatLng p) throws JSONException {
        return new JSONObject().put("lat", p.latitude).put("lng", p.longitude);
    }
}
