/*
 * Lets the user pick a geographic point on a Google map and returns it to the calling activity.
 * The point starts from the device GPS position or, when the caller passes isUpdate, from the
 * locLati/locLongi extras. It then changes when the user taps the map or picks a place-search
 * suggestion, whose place ID is turned into coordinates by an HTTP Place Details request. The map
 * tap, the search pick and the map-loaded callback all end in setMarker, and curLati/curLongi hold
 * the one shared selection. The done button returns that point as extras and, before finishing,
 * reverse-geocodes it into PreferenceManager address fields.
 */
package com.ralrotor.salesapps.Activities.RMAddBMRetailers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so the map fragment found in onCreate hands the GoogleMap back
 * through onMapReady.
 */
public class Rm_SelectLocationFromMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    TextView tvDoneLocation;
    Toolbar mToolbar;
    EditText etSearchLocation;

    ListView lvSearchResult;

    TextView tvCurLatLong;

    /**
     * The currently selected point. It is written by the GPS reading, the isUpdate extras,
     * setMarker and the place-details response, and read by the done button. It keeps the field
     * default 0 if the GPS check fails and isUpdate is false.
     */
    double curLati;
    double curLongi;
    /**
     * True when the caller supplied a point to edit; it decides whether onMapReady places a marker
     * at once or only moves the camera.
     */
    boolean isUpdate;
    int DisplyaWidth;
    int DisplyaHeight;
    Display display;
    Context mContext;
    private GoogleMap mGoogleMap;
    /**
     * The single marker on the map; setMarker removes it before adding the next, so at most one
     * selection is shown.
     */
    Marker marker;
    GPSTracker gpsTracker;
    /**
     * Text of the last chosen search suggestion, used as the marker title; it is null until a
     * suggestion is picked, so markers placed by tapping before that have no title.
     */
    String placeName;
    GooglePlacesAutocompleteAdapter dataAdapter;

    /**
     * The result carries the selected point under the same locLati/locLongi keys that onCreate
     * reads for an update, so a caller can send it straight back in.
     */
    View.OnClickListener OnClickListenerivDoneLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.putExtra("locLati", curLati);
            intent.putExtra("locLongi", curLongi);

            // Runs synchronously before setResult and finish, so the address preferences are
            // written, or cleared on failure, before the caller resumes.
            getAddress(curLati, curLongi);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Reverse-geocodes one point and stores state, city, sub-locality, postal code and first
     * address line in PreferenceManager. Any failure, including no result or a null list after an
     * IOException, is caught by the outer block and shown as a toast, and the stored address
     * preferences are cleared.
     */
    public void getAddress(double lat, double lng) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            try {
                addresses = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            Address obj = addresses.get(0);
            String add = "";
            String state = obj.getAdminArea();
            String city = obj.getSubAdminArea();
            String subAreaName = obj.getSubLocality();
            String zip = obj.getPostalCode();

            add = obj.getAddressLine(0);

            PreferenceManager.putRmState(state);
            PreferenceManager.putRmCity(city);
            PreferenceManager.putRmAreaName(subAreaName);
            PreferenceManager.putRmPincode(zip);
            PreferenceManager.putRmAddress(add);
            Log.v("IGA", "Address" + add);

        } catch (Exception e) {
            e.printStackTrace();
            PreferenceManager.putRmState(null);
            PreferenceManager.putRmCity(null);
            PreferenceManager.putRmAreaName(null);
            PreferenceManager.putRmPincode(null);
            PreferenceManager.putRmAddress(null);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_from_map);
        ButterKnife.bind(this);

        // isUpdate defaults to false, which gives a fresh selection starting from the current GPS
        // position.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        gpsTracker = new GPSTracker(this);

        mToolbar = findViewById(R.id.toolbar);
        etSearchLocation = findViewById(R.id.etSearchLocation);
        lvSearchResult = findViewById(R.id.lvSearchResult);
        tvCurLatLong = findViewById(R.id.tvCurLatLong);
        tvDoneLocation = findViewById(R.id.tvDoneLocation);

        // If location is unavailable, the settings prompt is shown and curLati/curLongi keep
        // whatever value they already hold.
        if (gpsTracker.canGetLocation()) {
            curLati = gpsTracker.getLatitude();
            curLongi = gpsTracker.getLongitude();

        } else {
            gpsTracker.showSettingsAlert();
        }

        // Extras override the GPS reading; a missing extra falls back to the GPS value.
        if (isUpdate) {
            curLati = getIntent().getDoubleExtra("locLati", gpsTracker.getLatitude());
            curLongi = getIntent().getDoubleExtra("locLongi", gpsTracker.getLongitude());
        }

        initToolbar();
        initView();


        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map));
        // The map arrives later in onMapReady. Until then mGoogleMap is null, so the setUpMapView
        // call below does nothing and is repeated from onMapReady.
        mapFragment.getMapAsync(this);
        //initMAP
        setUpMapView();
    }

    private void initToolbar() {
        display = getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();  // deprecated
        DisplyaHeight = display.getHeight();

        // All four width/height branches install the same left-arrow up indicator, so the outcome
        // does not depend on display size.
        if (getSupportActionBar() != null) {

            if (DisplyaWidth <= 500) {
                Drawable toggleBtn = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(toggleBtn);

            } else if (DisplyaWidth == 800) {
                Drawable toggleBtn = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(toggleBtn);

            } else if (DisplyaWidth <= 1080 && DisplyaHeight >= 2000) {
                Drawable toggleBtn = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(toggleBtn);

            } else {
                Drawable toggleBtn = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(toggleBtn);

            }
        }

        // Toolbar navigation behaves like the back key and leaves without calling setResult,
        // unlike the done button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initView() {
        dataAdapter = new GooglePlacesAutocompleteAdapter(this, R.layout.list_item_google_place);
        lvSearchResult.setAdapter(dataAdapter);
        lvSearchResult.setTextFilterEnabled(true);

        etSearchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit shows the list again and re-filters the suggestion adapter with the
                // full current text.
                lvSearchResult.setVisibility(View.VISIBLE);
                dataAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.hideSoftKeyword(lvSearchResult, Rm_SelectLocationFromMapActivity.this);

                placeName = dataAdapter.getItem(position).toString();
                // setText fires onTextChanged, which makes the list visible and filters again;
                // hiding the list two lines later, after that, keeps it closed.
                etSearchLocation.setText(placeName.toString());
                // The suggestion gives only a place ID; its coordinates arrive asynchronously
                // through getLatLongFromPlaceId.
                getLatLongFromPlaceId(dataAdapter.getselectedPlaceId(position));
                lvSearchResult.setVisibility(View.GONE);

            }
        });

        tvDoneLocation.setOnClickListener(OnClickListenerivDoneLocation);
    }

    /**
     * Acts only once mGoogleMap exists. The loaded callback puts a marker at the current point, so
     * even a fresh selection gets a marker after the map finishes loading.
     */
    private void setUpMapView() {
        // For showing a move to my location button
        if (mGoogleMap != null) {
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setCompassEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.setBuildingsEnabled(false);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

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
        mGoogleMap = googleMap;
        setUpMapView();

        // For an update the marker appears at once, and the loaded callback later replaces it at
        // the same point. Otherwise only the camera moves, at zoom 15, until the map finishes
        // loading.
        if (isUpdate) {
            setMarker(new LatLng(curLati, curLongi));
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(curLati, curLongi), 15));
        }

        tvCurLatLong.setText(curLati + ", " + curLongi);

        // A tap moves the single marker to the tapped point, which becomes the selection.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                setMarker(point);
            }
        });

        // Returning false keeps the map's default marker-click handling, which centres the marker
        // and shows its title window.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
    }

    /**
     * Replaces the marker with one at point, makes point the selection and updates the coordinate
     * text. Exceptions, such as mGoogleMap still being null, are only logged.
     */
    private void setMarker(LatLng point) {
        try {
            if (marker != null)
                marker.remove();

            marker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(point)
                    .title(placeName)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_marker_select_location))
            );

            curLati = point.latitude;
            curLongi = point.longitude;
            tvCurLatLong.setText(curLati + ", " + curLongi);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(marker.getPosition());

            // A point of exactly 0,0 is treated as having no real position, so the bounds are
            // widened with the GPS position. For example, 0,0 and 12.9,77.6 give a box spanning
            // both, and the camera frames them together.
            if (curLati == 0 && curLongi == 0) {
                builder.include(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()));
            }
            // The 200 is padding in pixels around the bounds. A single point's bounds have no area
            // (the camera would go to the highest zoom), so it is shown at zoom 15 instead.
            mGoogleMap.animateCamera(curLati == 0 && curLongi == 0
                    ? CameraUpdateFactory.newLatLngBounds(builder.build(), 200)
                    : CameraUpdateFactory.newLatLngZoom(point, 15));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a Place Details request from the Maps key resource and the place ID. Without a
     * network connection nothing is sent and the selection stays unchanged.
     */
    private void getLatLongFromPlaceId(String placeID) {
        try {
            if (Utils.isNetworkAvailable(this)) {
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(Constants.TIMEOUT);
                StringBuilder placeDetail = new StringBuilder();
                placeDetail.append("https://maps.googleapis.com/maps/api/place/details/json?");
                placeDetail.append("key=");
                placeDetail.append(getResources().getString(R.string.google_maps_key));
                placeDetail.append("&placeid=");
                placeDetail.append(placeID);

                // The response goes to the handler class below, which updates the selection.
                client.get(String.valueOf(placeDetail), new LatLongFromPlaceIdResponseHandlers());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads result.geometry.location from the Place Details JSON into curLati/curLongi, then moves
     * the marker there through setMarker.
     */
    public class LatLongFromPlaceIdResponseHandlers extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // A missing result, geometry or location object throws before either coordinate is
                // written; such errors are only logged.
                JSONObject jObj = new JSONObject(new String(responseBody, "UTF-8"));
                curLati = jObj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                curLongi = jObj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");

                // This camera move is followed at once by the same move in setMarker, which
                // replaces it.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(curLati, curLongi), 15));

                setMarker(new LatLng(curLati, curLongi));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            error.printStackTrace();
        }
    }

}
