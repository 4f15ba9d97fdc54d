/*
 * Shows a driving route on a Google map between two points passed in the launching intent, through
 * any stops held in Constants.waytoPaoint. onCreate sets up the toolbar, parses the start and end
 * coordinates and asks for the map. onMapReady stores the map and calls requestDirection, which
 * sends the request through the GoogleDirection library. The reply returns to onDirectionSuccess,
 * which draws each leg in red and fits the camera, or to onDirectionFailure, which shows the error
 * in a Snackbar.
 */
package com.ralrotor.salesapps.Activities.Visits;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration;
import com.akexorcist.googledirection.constant.TransportMode;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.LatitudeLogitudeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SimpleDirectionActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, DirectionCallback {
    /**
     * Set only in onMapReady; the drawing methods need it when the direction reply arrives, and
     * that holds because the request is sent from onMapReady itself.
     */
    private GoogleMap googleMap;
    /**
     * Hidden at all times; it serves as the anchor view for every Snackbar message.
     */
    private Button btnRequestDirection;
    /**
     * Both points are built in onCreate from the intent extras, and requestDirection uses them as
     * the route's ends.
     */
    private LatLng origin;
    private LatLng destination;
    Toolbar toolbar;
    TextView toolbar_title;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    LatitudeLogitudeInfo latitudeLogitudeInfo;
    String aLatLng = "";
    String bLatLng = "";
    double latitudestart;
    double longitudestart;
    double latitudeend;
    double longitudeend;
    double FLat = 0, FLang = 0, SLat = 0, SLang = 0;
    private String serverKey = "";
    StringTokenizer tokenizer, tokenizer1;
    String[] latLngStart;
    String[] latLngEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_simple_direction);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Tour Direction");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Same width rules as the expense list, with one more limit: widths above 1080 px
                // other than 800 get neither the up arrow nor a title size.
                if (DisplyaWidth <= 500) {
                    final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else {
                    if (DisplyaWidth == 800) {
                        final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        toolbar_title.setTextSize(25);
                    } else {
                        if (DisplyaWidth <= 1080) {
                            final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setHomeAsUpIndicator(upArrow);
                            toolbar_title.setTextSize(16);
                        }
                    }
                }

            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            btnRequestDirection = (Button) findViewById(R.id.btn_request_direction);
            btnRequestDirection.setOnClickListener(this);

            // Start and end points arrive as "lat,lng" strings
            Serializable aLatLngString = getIntent().getSerializableExtra("aLatLng");
            aLatLng = String.valueOf(aLatLngString);
            Serializable bLatLngString = getIntent().getSerializableExtra("bLatLng");
            bLatLng = String.valueOf(bLatLngString);
            // A missing extra becomes the text "null", which has no second part, so index 1 throws
            // and the rest of onCreate, including getMapAsync, is skipped.
            latLngStart = aLatLng.split(",");
            latLngEnd = bLatLng.split(",");

            // For example, "12.97,77.59" parses to latitude 12.97 and longitude 77.59; parseDouble
            // also accepts spaces around each part.
            latitudestart = Double.parseDouble(latLngStart[0]);
            longitudestart = Double.parseDouble(latLngStart[1]);
            latitudeend = Double.parseDouble(latLngEnd[0]);
            longitudeend = Double.parseDouble(latLngEnd[1]);

            origin = new LatLng(latitudestart, longitudestart);
            destination = new LatLng(latitudeend, longitudeend);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map arrives asynchronously, so the route is requested from onMapReady once
            // googleMap is set.
            mapFragment.getMapAsync(this);

            btnRequestDirection.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called once the fragment's map exists; an exception while building the request is printed
     * rather than crashing the activity.
     */
    @Override
    public void onMapReady(GoogleMap _googleMap) {
        googleMap = _googleMap;
        try {
            requestDirection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Adds the shared stops only when that list is non-empty. Each stop's aLat and bLng strings
     * are parsed into a waypoint in list order, so the route visits them in that order. A stop
     * that fails to parse throws out to onMapReady's catch, and no request is sent.
     */
    public void requestDirection() {
        if (Constants.waytoPaoint.size() != 0) {
            List<String> waytoPoints = new ArrayList<>();
            List<LatLng> waytoPointsLatLng = new ArrayList<>();
            for (int i = 0; i < Constants.waytoPaoint.size(); i++) {
                waytoPointsLatLng.add(new LatLng(Double.parseDouble(Constants.waytoPaoint.get(i).aLat), Double.parseDouble(Constants.waytoPaoint.get(i).bLng)));
            }

            Snackbar.make(btnRequestDirection, "Direction Requesting...", Snackbar.LENGTH_SHORT).show();
            // Turns on the library's request logging before each request.
            GoogleDirectionConfiguration.getInstance().setLogEnabled(true);
            // The reply is delivered to this activity's DirectionCallback methods.
            GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                    .from(origin)
                    .and(waytoPointsLatLng)
                    .to(destination)
                    .transportMode(TransportMode.DRIVING)
                    .execute(this);
        } else {
            Snackbar.make(btnRequestDirection, "Direction Requesting...", Snackbar.LENGTH_SHORT).show();
            GoogleDirectionConfiguration.getInstance().setLogEnabled(true);
            GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                    .from(origin)
                    .to(destination)
                    .transportMode(TransportMode.DRIVING)
                    .execute(this);
        }
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        Snackbar.make(btnRequestDirection, "Success with status : " + direction.getStatus(), Snackbar.LENGTH_SHORT).show();
        try {
            // Only an OK status draws anything, and only the first route in the list is used.
            if (direction.isOK()) {
                // Every leg of the first route is drawn. When waypoints are given, the route is
                // split into several legs, one between each pair of stops.
                Route route = direction.getRouteList().get(0);
                // For example, two waypoints give three legs, and each leg is drawn as its own red
                // polyline of width 5.
                for (Leg leg : route.getLegList()) {
                    ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
                    googleMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 5, Color.RED));
                }
                setCameraWithCoordinationBounds(route);
                btnRequestDirection.setVisibility(View.GONE);
            } else {
                Snackbar.make(btnRequestDirection, direction.getStatus(), Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
        // Shows the error's message; no retry is made.
        Snackbar.make(btnRequestDirection, t.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Fits the camera to the route's bounding box from the reply, keeping 100 px of padding on
     * each side.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }
}
