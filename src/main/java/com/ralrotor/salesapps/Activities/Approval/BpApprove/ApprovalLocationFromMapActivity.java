/*
 * Full-screen map for picking a coordinate. onCreate sets up the toolbar, reads the GPS position
 * and takes the starting coordinate from the intent extras, using GPS as the fallback, then
 * requests the map asynchronously. Once onMapReady delivers the map, setMarker places a single
 * marker at the start point. Each map tap moves it, updating the curLati/curLongi pair, the
 * coordinate label and the camera. A place-details lookup can also set that pair through the same
 * setMarker path.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrotor.salesapps.Adapter.GooglePlacesAutocompleteAdapter;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.GPSTracker;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ApprovalLocationFromMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Shared toolbar items; onCreate hides all of them on this screen.
     */
    TextView mBadgeCount,toolbar_title;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    Toolbar toolbar;
    /**
     * Supplies the device position used as the fallback start point and in setMarker's
     * zero-coordinate case.
     */
    GPSTracker gpsTracker;

    GooglePlacesAutocompleteAdapter dataAdapter;
    private GoogleMap mGoogleMap;
    String placeName;
    Marker marker;
    TextView tvCurLatLong;
    /**
     * Currently selected coordinate, written by onCreate, setMarker and the place-details handler.
     */
    double curLati=0.0,curLongi=0.0;

    Context mContext;
    Display display;
    /**
     * Width picks the toolbar title size: 500 or less gives 15, exactly 800 gives 25, anything
     * else gives 16.
     */
    int DisplyaWidth,DisplyaHeight;

    RelativeLayout Rl_Counts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_location_from_map);
        ButterKnife.bind(this);

        gpsTracker = new GPSTracker(this);

        display = getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        DisplyaHeight = display.getHeight();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Location Map");
        toolbar_title.setTextSize(16f);
        toolbar_title.setTextColor(Color.BLACK);

        if (getSupportActionBar() != null) {
            // Every branch sets the same back arrow; only the title size differs. A width of 720
            // falls to the last branch and gets 16.
            if (DisplyaWidth <= 500) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(15f);

            }else if(DisplyaWidth==800){
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(25f);
            }else {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(16f);
            }

        }

        // The navigation icon behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        tvCurLatLong=findViewById(R.id.tvCurLatLong);

        // Without a GPS fix a settings alert is shown. The GPS getters are still used as defaults
        // just below.
        if(gpsTracker.canGetLocation()){
            curLati = gpsTracker.getLatitude();
            curLongi = gpsTracker.getLongitude();
        }
        else{
            gpsTracker.showSettingsAlert();
        }

        // Overwrites the values above: intent extras win when present, otherwise the GPS reading
        // is used.
        curLati = getIntent().getDoubleExtra("locLati",gpsTracker.getLatitude());
        curLongi = getIntent().getDoubleExtra("locLongi",gpsTracker.getLongitude());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady. At this point mGoogleMap is still null, so
        // setUpMapView does nothing here.
        mapFragment.getMapAsync(this);
        setUpMapView();

        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);

        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);


        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
    }

    /**
     * Click listener that simply goes back, same as the toolbar navigation handler.
     */
    class BackClickListener implements View.OnClickListener {
        public BackClickListener() {

        }

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

//    ----------------------------------------Method for map------------------------------------------------

    /**
     * Ensures that mGoogleMap isn't null and general mGoogleMap options
     * are added.
     */

    private void setUpMapView() {
        // Guards the early call from onCreate; the real setup happens when onMapReady calls this
        // again.
        if (mGoogleMap != null) {
            // Enable MyLocation Button in the Map
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setCompassEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

            // disable buildings mGoogleMap
            mGoogleMap.setBuildingsEnabled(false);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

            // Places the marker again once the map has loaded. newLatLngBounds camera updates need
            // the map to have a size, and this repeat lets the camera fit if the earlier call
            // failed inside setMarker's catch.
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {

                    setMarker(new LatLng(curLati, curLongi));

                }
            });

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before setUpMapView so its null check passes on this call.
        mGoogleMap = googleMap;
        setUpMapView();

        setMarker(new LatLng(curLati, curLongi));


        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                setMarker(latLng);
            }
        });

        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false keeps the map's default marker-click behaviour.
                return false;
            }
        });
    }


    /**
     * Removes the previous marker so at most one exists, then adds the new one. It records its
     * position in curLati/curLongi and the label, and fits the camera to it.
     */
    private void setMarker(LatLng latLng) {
        try {
            if (marker != null) {
                marker.remove();
            }
            marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                    .title(placeName).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_select_location)));
            curLati= latLng.latitude;
            curLongi= latLng.longitude;

            tvCurLatLong.setText(curLati+", "+curLongi);

            // marker area
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(marker.getPosition());
            // A point at exactly 0,0 also includes the GPS position, so the camera spans both. For
            // example, 0,0 and a fix at 12.9, 77.6 frame both points; any other point frames
            // itself alone.
            if(curLati==0.0 && curLongi==0.0){
                builder.include(new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude()));
            }
            LatLngBounds bounds = builder.build();
            // Space in pixels kept between the bounds and the map edges.
            int padding = 200;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses result.geometry.location.lat and lng from a place-details JSON response and moves the
     * marker there.
     */
    public class LatLongFromPlaceIdResponseHandlers extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

            try {
                JSONObject jsonObject = new JSONObject(new String(bytes, "UTF-8"));
                curLati=jsonObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                curLongi=jsonObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");

                // setMarker right after animates to its own bounds, which replaces this zoom-15
                // animation.
                mGoogleMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(curLati,curLongi), 15));
                setMarker(new LatLng(curLati,curLongi));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Failure is only logged; the marker and coordinate stay unchanged.
            throwable.printStackTrace();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

    /**
     * Sends the request only when a network is available; otherwise it returns without any
     * message. The API key comes from string resources.
     */
    private void getLatLongFromPlaceId(String placeDetail) {
        try {
            if (Utils.isNetworkAvailable(this)) {
                AsyncHttpClient client_post = new AsyncHttpClient();
                client_post.setTimeout(Constants.TIMEOUT);

                StringBuilder url = new StringBuilder("https://maps.googleapis.com/maps/api/place/details/json?");
                url.append("key=").append(getResources().getString(R.string.google_maps_key));
                url.append("&placeid=").append(placeDetail);

                client_post.get(String.valueOf(url), new LatLongFromPlaceIdResponseHandlers());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
