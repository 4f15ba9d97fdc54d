/*
 * Holds one city area as read by Gson: its name, its id and pin code as Strings, and a boolean
 * status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityAreaInfo implements Serializable {
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("CityAreaId")
    public String CityAreaId;
    @SerializedName("PinCode")
    public String PinCode;
    @SerializedName("Status")
    public boolean Status;

}
