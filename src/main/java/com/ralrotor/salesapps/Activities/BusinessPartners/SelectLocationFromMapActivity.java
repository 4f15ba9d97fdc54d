package com.ralrotor.salesapps.Activities.BusinessPartners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrotor.salesapps.AllComman.GPSTracker;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user tap a point on the map. Done returns it as the double extras "locLati" and
 * "locLongi" with RESULT_OK, and stores the point's address through PreferenceManager.putAddress,
 * putState, putCity, putAreaName and putPincode, where ContactDetailsFragment and SetHQLocation
 * read it. Callers that already have a point pass it with "isUpdate" set; otherwise the map starts
 * at the GPS position.
 */
public class SelectLocationFromMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * isUpdate is read first so that a passed point can replace the GPS fix below.
     */
    Toolbar toolbar;
    TextView toolbar_title, tvCurLatLong, tvDoneLocation;
    double curLati;
    double curLongi;
    boolean isUpdate;
    GoogleMap mGoogleMap;
    Marker marker;
    GPSTracker gpsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_map_bm);

        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        gpsTracker = new GPSTracker(this);
        // Without a fix the coordinates keep their default 0, 0, and unless the caller passes a
        // point the map starts there.
        if (gpsTracker.canGetLocation()) {
            curLati = gpsTracker.getLatitude();
            curLongi = gpsTracker.getLongitude();
        } else {
            gpsTracker.showSettingsAlert();
        }
        // A point passed by the caller wins over the GPS fix.
        if (isUpdate) {
            // Each extra defaults to the current value, so a missing one keeps the GPS coordinate.
            curLati = getIntent().getDoubleExtra("locLati", curLati);
            curLongi = getIntent().getDoubleExtra("locLongi", curLongi);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        tvCurLatLong = findViewById(R.id.tvCurLatLong);
        tvDoneLocation = findViewById(R.id.tvDoneLocation);

        toolbar.setTitle("");
        toolbar_title.setText("Select Location");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The shown point is the one Done returns; with no tap that is the start point.
        tvCurLatLong.setText(curLati + ", " + curLongi);
        tvDoneLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is stored before the caller sees RESULT_OK; the extras hold only the
                // coordinates.
                getAddress(curLati, curLongi);
                Intent intent = new Intent();
                intent.putExtra("locLati", curLati);
                intent.putExtra("locLongi", curLongi);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, after the start point above is set.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        // Only a passed point gets a marker at once; a GPS start shows none until the first tap.
        if (isUpdate) {
            setMarker(new LatLng(curLati, curLongi));
        }
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(curLati, curLongi), 15));
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                setMarker(point);
            }
        });
    }

    /**
     * Replaces the single marker; its position becomes the point that Done returns.
     */
    private void setMarker(LatLng point) {
        try {
            // Removing the old marker keeps at most one on the map.
            if (marker != null) {
                marker.remove();
            }
            marker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_select_location)));
            // The point changes only after addMarker succeeds; if it throws, the previous point
            // and its label stay.
            curLati = point.latitude;
            curLongi = point.longitude;
            tvCurLatLong.setText(curLati + ", " + curLongi);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the point and stores its state, city, sub-locality, postal code and first
     * address line. The earlier point's address is cleared first, so when the geocoder finds
     * nothing, a toast says so and the address stays empty.
     */
    public void getAddress(double lat, double lng) {
        PreferenceManager.putState(null);
        PreferenceManager.putCity(null);
        PreferenceManager.putAreaName(null);
        PreferenceManager.putPincode(null);
        PreferenceManager.putAddress(null);
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // The lookup runs on the UI thread inside Done's click, so the screen waits for it
            // before finishing. At most one result is asked for.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                Toast.makeText(this, "No address found for this location", Toast.LENGTH_SHORT).show();
                return;
            }
            Address obj = addresses.get(0);
            PreferenceManager.putState(obj.getAdminArea());
            // The city is taken from the sub-admin area, not from getLocality.
            PreferenceManager.putCity(obj.getSubAdminArea());
            PreferenceManager.putAreaName(obj.getSubLocality());
            PreferenceManager.putPincode(obj.getPostalCode());
            PreferenceManager.putAddress(obj.getAddressLine(0));
        } catch (IOException e) {
            // An I/O failure also leaves every stored address field cleared.
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
