/*
 * Started service that registers network and gps location listeners at a one-minute, 165-meter
 * threshold. It broadcasts each fix on its own action, with the latitude and longitude as strings
 * under "lati" and "longi". onDestroy unregisters each listener inside its own try, so one failed
 * removal does not keep the other registered. The service cannot be bound, and its onStartCommand
 * return of START_STICKY lets the system recreate it after it is killed.
 */
package com.ralrotor.salesapps.AllComman;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class MyLocationService1 extends Service {

    private static final String TAG = "MyLocationService1";

    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.start_service1";
    /**
     * Replaced with a fresh intent for each fix, so it holds only the latest broadcast.
     */
    Intent intent;

    /**
     * 60000 ms means at most about one fix per minute per provider, and only after 165 m of
     * movement.
     */
    private static final int LOCATION_INTERVAL = 60000;
    private static final float LOCATION_DISTANCE = 165f;
    /**
     * Index 0 listens to gps and index 1 to network; the requests in onCreate depend on that
     * order.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new MyLocationListener("gps"),
            new MyLocationListener("network")
    };

    private LocationManager mLocationManager = null;

    @Override  // ask the system to restart the service if it gets killed
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;

    }

    @Override
    public void onCreate() {
        try {
            initializeLocationManager();
            // A missing network provider does not stop gps being registered.
            try {
                mLocationManager.requestLocationUpdates("network", LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "network provider does not exist, " + ex.getMessage());
            }
            mLocationManager.requestLocationUpdates("gps", LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
        } catch (java.lang.SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist, " + ex.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mLocationManager != null) {
                for (int i = 0; i < mLocationListeners.length; i++) {
                    // Each listener has its own try, so a failure on gps still lets the network
                    // listener be removed.
                    try {
                        mLocationManager.removeUpdates(mLocationListeners[i]);
                    } catch (Exception ex) {
                        Log.i(TAG, "fail to remove location listners, ignore", ex);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initializeLocationManager() {

        try {

            if (mLocationManager == null) {
                // Obtained only once; if lookup throws, the field remains null.
                mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service offers no binding and is driven only by start requests.
        return null;
    }

    public class MyLocationListener implements LocationListener {
        Location mLastLocation;

        public MyLocationListener(String provider) {
            try {
                mLastLocation = new Location(provider);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                // Location.set copies all fields of the incoming fix into this listener's
                // Location.
                mLastLocation.set(location);
                intent = new Intent(BROADCAST_ACTION);

                // The doubles are turned into text by string concatenation, for example 12.5
                // becomes "12.5", and receivers parse the strings back.
                intent.putExtra("lati", "" + mLastLocation.getLatitude());

                intent.putExtra("longi", "" + mLastLocation.getLongitude());
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
