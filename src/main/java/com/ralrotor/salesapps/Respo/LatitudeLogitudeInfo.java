/*
 * Gson-mapped pair of coordinate strings read from the keys aLat and bLng.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatitudeLogitudeInfo implements Serializable {
    @SerializedName("aLat")
    public String aLat;
    @SerializedName("bLng")
    public String bLng;
}
