// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.model.Coordination).
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public class Coordination {
    private final LatLng latLng;

    public Coordination(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getCoordination() {
        return latLng;
    }
}
