// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.util.DirectionConverter):
// a polyline through the given points, width in dp.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class DirectionConverter {

    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> locationList, int width, int color) {
        float widthPx = width * context.getResources().getDisplayMetrics().density;
        return new PolylineOptions().addAll(locationList).width(widthPx).color(color);
    }
}
