/*
 * Shows the business partners passed in the intent as red markers on a Google map, fits the camera
 * around them, and lists them in the options menu so choosing an entry zooms to that partner.
 * onCreate sets up the toolbar and a progress dialog, copies the partners out of the serialized
 * response and requests the map asynchronously. onMapReady then stores the map, applies UI
 * settings, adds markers, records each marker id against its partner and installs the click and
 * location listeners. The click handlers, menu selection and location updates all use mGoogleMap,
 * which stays null until onMapReady runs.
 */
package com.ralrotor.salesapps.Activities.StartMeetings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.GPSTracker;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.SMBusiPartnerResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BusiPartnerOnMapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    private GoogleMap mGoogleMap; // null until the map is ready
    /**
     * Menu id of the "Your Location" entry; partner entries use ids from 2 upward, so
     * onOptionsItemSelected subtracts 2 to recover the list index.
     */
    private static final int MENU_YOUR_LOC = 1;
    AppCompatImageView ivMyLocation;
    AppCompatImageView ivMapStyle;
    Toolbar toolbar;
    TextView toolbar_title;
    GPSTracker gpsTracker;
    Marker mPositionMarker;
    ApiManager apiManager;
    ImageView mIconBadge;
    TextView mBadgeCount;
    TextView Txt_Ok, txt_setContent;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Counts;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg, ivLogout, ivFeedback, ivChangePassword;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TextView Txt_Message;
    Marker markerComp, markerGodown;
    String companyMarkerID, godownMarkerID;
    /**
     * Toggled by the my-location button; while true, every location update from the map recenters
     * the camera on the device at zoom 18.
     */
    boolean isCurrentLocationShowCenter;
    Marker marker;
    /**
     * Filled in onMapReady in partner order, skipping partners whose coordinates fail to parse, so
     * its indexes can differ from listBusiPartnerInfo.
     */
    public ArrayList<Marker> listMarkerBusiPartnerInfo = new ArrayList<>();
    /**
     * Collects every partner marker position for the camera fit. LatLngBounds.Builder.build()
     * throws IllegalStateException when nothing was included, so with no partners the fit and the
     * listener setup after it in onMapReady are skipped by the catch.
     */
    LatLngBounds.Builder builderLatLng = new LatLngBounds.Builder();
    /**
     * isMapNormalMode tracks normal versus satellite map type for the ivMapStyle toggle;
     * isFromSalePerson starts true and gates the my-location layer and camera following.
     */
    boolean isFromSalePerson = true, isMapNormalMode = true;
    ArrayList<BusiPartnerInfo> listBusiPartnerInfo = new ArrayList<>();
    /**
     * Maps marker id to partner; LinkedHashMap keeps the order the markers were added.
     */
    LinkedHashMap<String, BusiPartnerInfo> listHashMapBusiPartnerInfo = new LinkedHashMap<>();
    Display display;
    /**
     * Raw display size in pixels from Display.getWidth/getHeight; the width picks the title text
     * size and the menu icon size.
     */
    int DisplyaWidth, DisplyaHeight;
    SMBusiPartnerResp smBusiPartnerResp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_busi_partner_on_map);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(BusiPartnerOnMapActivity.this);
            // Inflated with no parent and handed to the dialog builder; alertDialog is created
            // here but not shown anywhere in this class.
            final View progblock = getLayoutInflater().inflate(R.layout.progressdialog, null);
            //assign progressdialog layout
            AlertDialogBuilder.setView(progblock);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            // get the progressdialog components
            Pro_Progress = (ProgressBar) progblock.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) progblock.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) progblock.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) progblock.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) progblock.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) progblock.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) progblock.findViewById(R.id.Rl_AddMore);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Business Partners Location");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (getSupportActionBar() != null) {
                // Title size depends on exact pixel width: up to 500 gives 15, exactly 800 gives
                // 25, anything else (for example 720 or 1080) gives 16. The same arrow drawable is
                // set in every branch.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // If the extra is missing this is null, and initBusiPartnerInfo catches the resulting
            // exception and leaves the partner list empty.
            smBusiPartnerResp = (SMBusiPartnerResp) getIntent().getSerializableExtra("smBusiPartnerResp");
            gpsTracker = new GPSTracker(BusiPartnerOnMapActivity.this);
            apiManager = new ApiManager(BusiPartnerOnMapActivity.this);
            ivMyLocation = (AppCompatImageView) findViewById(R.id.ivMyLocation);
            ivMapStyle = (AppCompatImageView) findViewById(R.id.ivMapStyle);
            ivMyLocation.setOnClickListener(this);
            ivMapStyle.setOnClickListener(this);
            // The partner list is filled before the map is requested, so onMapReady has the
            // partners to place.
            initBusiPartnerInfo();
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            // mGoogleMap is still null here, so this call changes nothing; the same setup runs
            // again from onMapReady.
            setUpMapView();

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            // The layout's badge, logout, feedback and change-password icons are hidden on this
            // screen.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            // Must come after mGoogleMap is assigned, since setUpMapView does nothing while the
            // map is null.
            setUpMapView();
            if (marker != null) marker.remove();
            // Moves the camera only when mPositionMarker has been set; otherwise it returns
            // without effect.
            putTruckPinOnMap();
            for (int i = 0; i < listBusiPartnerInfo.size(); i++) {
                // A Latitude or Longitude that is null or unparsable skips only that partner, so
                // the remaining partners still get markers, unlike the menu path, which maps an
                // empty value to 0.
                double latitude, longitude;
                try {
                    latitude = Double.parseDouble(listBusiPartnerInfo.get(i).Latitude);
                    longitude = Double.parseDouble(listBusiPartnerInfo.get(i).Longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                marker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title(listBusiPartnerInfo.get(i).FirstName + " " + listBusiPartnerInfo.get(i).LastName)
                        .snippet(listBusiPartnerInfo.get(i).BusinessName)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_red)));
                // The id is stored both on the partner and as the key in
                // listHashMapBusiPartnerInfo, so a Marker passed to a listener can be traced back
                // to its partner.
                listBusiPartnerInfo.get(i).markerID = marker.getId();

                listHashMapBusiPartnerInfo.put(marker.getId(), listBusiPartnerInfo.get(i));
                listMarkerBusiPartnerInfo.add(marker);
                builderLatLng.include(marker.getPosition());
            }

            // fit all markers in view
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.12) = 129 pixels of
            // padding on each side of the fitted bounds.
            int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builderLatLng.build(), width, height, padding));
            mGoogleMap.setOnMapClickListener(new MapClickHandler());
            mGoogleMap.setOnMarkerClickListener(new MarkerClickHandler());
            mGoogleMap.setOnInfoWindowClickListener(new InfoWindowClickHandler());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivMyLocation:
                    // Turning this on jumps once to the map's current fix at zoom 18, and later
                    // fixes keep the camera there through MyLocationChangeHandler. If the map has
                    // no fix yet, getMyLocation() returns null and the exception is caught after
                    // the flag has already flipped, leaving the icon unchanged.
                    isCurrentLocationShowCenter = !isCurrentLocationShowCenter;
                    if (isCurrentLocationShowCenter) {
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mGoogleMap.getMyLocation().getLatitude(), mGoogleMap.getMyLocation().getLongitude()), 18));
                        ivMyLocation.setImageResource(R.drawable.ic_mylocation_blue);
                    } else {
                        ivMyLocation.setImageResource(R.drawable.ic_mylocation_black);
                    }
                    break;
                case R.id.ivMapStyle:
                    isMapNormalMode = !isMapNormalMode;
                    if (isMapNormalMode) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies map UI options once mGoogleMap exists. The built-in location button is hidden while
     * ivMyLocation offers recentering. setMyLocationEnabled throws SecurityException without
     * location permission, and the catch then skips the remaining settings and the location
     * listener.
     */
    private void setUpMapView() {
        try {
            if (mGoogleMap != null) {
                if (isFromSalePerson) {
                    mGoogleMap.setMyLocationEnabled(true);
                    mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                mGoogleMap.getUiSettings().setCompassEnabled(true);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                mGoogleMap.setBuildingsEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.setOnMyLocationChangeListener(new MyLocationChangeHandler());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from scratch. Partners are copied only when Status equals SUCCESS,
     * ignoring case; any other status leaves the list empty, so no markers appear and the menu
     * shows only "Your Location".
     */
    private void initBusiPartnerInfo() {
        try {
            listBusiPartnerInfo = new ArrayList<>();
            if (smBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                for (BusiPartnerInfo model : smBusiPartnerResp.listBusiPartnerInfo) {
                    listBusiPartnerInfo.add(model);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the initial great-circle bearing from the first point to the second in degrees, from
     * -180 to 180, with 0 meaning north. Example: from (0,0) to (0,1), dLon ≈ 0.01745, y ≈ 0.01745
     * and x = 0, so atan2 gives 90 (due east).
     */
    private double getBearingBetweenTwoPoints1(LatLng latLng1, LatLng latLng2) {
        double lat1 = degreesToRadians(latLng1.latitude);
        double long1 = degreesToRadians(latLng1.longitude);
        double lat2 = degreesToRadians(latLng2.latitude);
        double long2 = degreesToRadians(latLng2.longitude);

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = radiansToDegrees(brng);

        return brng;
    }

    /**
     * Draws orderNumber + 1 in bold red 18-pixel text onto a 50 by 50 copy of the numbered pin.
     * For example, orderNumber 0 draws "1". The text is centered by subtracting its bounds from
     * the bitmap size, then nudged by 1sdp horizontally and 4sdp vertically. Integer division
     * truncates the coordinates.
     */
    public Bitmap createBitmapWithOrderNumber(Context ctx, int orderNumber) {
        // Calculate corresponding dp units to Pixels
        float scale = ctx.getResources().getDisplayMetrics().density;

        Bitmap markerBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_mappin_with_number)).getBitmap();
        markerBitmap = Bitmap.createScaledBitmap(markerBitmap, 50, 50, false);
        Canvas canvas = new Canvas(markerBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);

        paint.setTextSize(18f);

        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        paint.setTypeface(font);

        String text = String.valueOf(orderNumber + 1);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Find the center of canvas and substract half width and height of text to centralize
        canvas.drawText(text, (markerBitmap.getWidth() - bounds.width() - (int) getResources().getDimension(R.dimen._1sdp)) / 2, (markerBitmap.getHeight() + bounds.height() - (int) getResources().getDimension(R.dimen._4sdp)) / 2, paint);
        return markerBitmap;
    }

    class MapClickHandler implements GoogleMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latLng) {

        }
    }

    /**
     * Returning false keeps the map's default marker tap behavior, which centers the marker and
     * opens its info window.
     */
    class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    }

    class InfoWindowClickHandler implements GoogleMap.OnInfoWindowClickListener {

        @Override
        public void onInfoWindowClick(Marker marker) {
            try {
                // companyMarkerID and godownMarkerID are compared against the tapped marker id;
                // every branch has an empty body, so a tap has no visible effect, and any
                // exception is only printed.
                if (companyMarkerID.equalsIgnoreCase(marker.getId())) {

                } else if (godownMarkerID.equalsIgnoreCase(marker.getId())) {

                } else {

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    class MyLocationChangeHandler implements GoogleMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            // Both flags must be set; with the toggle off, location updates leave the camera where
            // the user put it.
            if (isCurrentLocationShowCenter && isFromSalePerson) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
            }
        }
    }

    private void putTruckPinOnMap() {
        try {
            if (mPositionMarker != null) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mPositionMarker.getPosition(), 14));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the icon to a square 5% of the display width when the width is exactly 800 pixels and
     * 10% otherwise, for example 108 pixels on a 1080-pixel screen. The ImageSpan covers the first
     * of four leading spaces, so the icon sits before the title followed by three spaces.
     */
    private CharSequence menuIconWithText(Drawable r, String title) {
        if (DisplyaWidth == 800) {
            r.setBounds(0, 0, (DisplyaWidth * 5) / 100, (DisplyaWidth * 5) / 100);
        } else {
            r.setBounds(0, 0, (DisplyaWidth * 10) / 100, (DisplyaWidth * 10) / 100);
        }
        SpannableString sb = new SpannableString("    " + title);
        ImageSpan imageSpan = new ImageSpan(r, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // The menu is rebuilt on every prepare, and clearing it first stops entries from
            // piling up across calls.
            menu.clear();
            menu.add(0, MENU_YOUR_LOC, 0, menuIconWithText(new BitmapDrawable(getResources(), getMyLocationMenuIcon()), "Your Location"));
            for (int i = 0; i < listBusiPartnerInfo.size(); i++) {
                // Partner i gets id i + 2. A null FirstName or LastName makes trim() throw, and
                // the catch then leaves that partner and all later partners out of the menu.
                menu.add(0, i + 2, 0, menuIconWithText(new BitmapDrawable(getResources(), createBitmapWithOrderNumberForMenu()), listBusiPartnerInfo.get(i).FirstName.trim() + " " + listBusiPartnerInfo.get(i).LastName.trim()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        try {
            if (item.getItemId() == MENU_YOUR_LOC) {
                // Uses the GPSTracker reading rather than the map's own location fix.
                moveMarkerSelectedPosition(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            } else {
                // Reverses the id scheme from onPrepareOptionsMenu: id 5 selects partner index 3.
                // An empty coordinate becomes 0, while an unparsable one throws
                // NumberFormatException, which is caught, and the camera does not move.
                int position = item.getItemId() - 2;
                moveMarkerSelectedPosition(Utils.isNotEmpty(listBusiPartnerInfo.get(position).Latitude) ? Double.parseDouble(listBusiPartnerInfo.get(position).Latitude) : 0,
                        Utils.isNotEmpty(listBusiPartnerInfo.get(position).Longitude) ? Double.parseDouble(listBusiPartnerInfo.get(position).Longitude) : 0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    private void moveMarkerSelectedPosition(double lat, double longt) {
        // Zoom 18 is used here, matching the zoom of the location-following camera moves.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, longt), 18));
    }

    private Bitmap getMyLocationMenuIcon() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_mylocation_menu);
    }

    private Drawable getVendorsLocationMenuIcon() {
        // Scales the launcher icon to a 20sdp square with filtering enabled.
        Drawable menuIconDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap(), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), true));
        return menuIconDrawable;
    }

    public Bitmap createBitmapWithOrderNumberForMenu() {
        // Decodes the plain red marker resource with no number drawn on it, so every partner menu
        // entry gets the same icon.
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_red);
        return markerBitmap;
    }

    private double degreesToRadians(double degrees) {
        // Example: 180 degrees gives π radians; radiansToDegrees below is the exact inverse.
        return degrees * Math.PI / 180.0;
    }

    private double radiansToDegrees(double radians) {
        return radians * 180.0 / Math.PI;
    }
}
