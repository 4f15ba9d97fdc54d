/*
 * Gson-mapped element of HQLocationResp describing one location record, with address text and
 * coordinates all kept as strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HQLocationInfo implements Serializable {

    @SerializedName("HQLocationId")
    public String HQLocationId;
    @SerializedName("HeadQuaterName")
    public String HeadQuaterName;
    @SerializedName("Address1")
    public String Address1;
    @SerializedName("CityName")
    public String CityName;
    /**
     * The JSON key CityAreaName fills a field named AreaName; the annotation, not the field name,
     * decides which key is read.
     */
    @SerializedName("CityAreaName")
    public String AreaName;
    @SerializedName("StateName")
    public String StateName;
    @SerializedName("PinCode")
    public String PinCode;
    /**
     * Latitude and Longitude stay as text, so callers must parse them before using them as
     * numbers.
     */
    @SerializedName("Latitude")
    public String Latitude;
    @SerializedName("Longitude")
    public String Longitude;
}
