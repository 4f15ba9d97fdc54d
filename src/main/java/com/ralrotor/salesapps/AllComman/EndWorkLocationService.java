/*
 * Background service that listens to the gps and network location providers and rebroadcasts each
 * fix as an intent, with latitude and longitude as strings under "lati" and "longi". onCreate
 * registers both listeners and onDestroy removes them. Receivers must register for
 * BROADCAST_ACTION to get the fixes, because nothing can bind to the service.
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

public class EndWorkLocationService extends Service {
    private static final String TAG = "MyLocationService";

    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.endworkservice";
    /**
     * Holds the last broadcast intent and is replaced on every fix.
     */
    Intent intent;

    /**
     * 1000 ms minimum time and 165 m minimum distance are passed to requestLocationUpdates for
     * both providers.
     */
    private static final int LOCATION_INTERVAL = 1000;
    private static final float LOCATION_DISTANCE = 165f;
    /**
     * Index 0 serves gps and index 1 serves network; onCreate relies on that order.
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
                Log.d(TAG, "network provider does not exist " + ex.getMessage());
            }
            mLocationManager.requestLocationUpdates("gps", LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
        } catch (java.lang.SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mLocationManager != null) {
                // One try wraps the whole loop, so an exception while removing the first listener
                // leaves the second one registered.
                for (int i = 0; i < mLocationListeners.length; i++) {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                }
            }
        } catch (Exception ex) {
            Log.i(TAG, "fail to remove location listners, ignore", ex);
        }
    }

    private void initializeLocationManager() {

        try {

            if (mLocationManager == null) {
                // Fetched once; if this throws, mLocationManager stays null.
                mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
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
                // Location.set copies every field of the fix into this listener's own Location.
                mLastLocation.set(location);
                intent = new Intent(BROADCAST_ACTION);

                // The coordinates go out as decimal strings built by concatenation, so a latitude
                // of 12.5 arrives as "12.5" and receivers must parse it back.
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
