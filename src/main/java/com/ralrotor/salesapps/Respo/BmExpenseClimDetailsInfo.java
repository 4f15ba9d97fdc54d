/*
 * Gson-mapped row for one stop of a tour in an expense claim detail: partner, tour start and end
 * times, distance, coordinates and the route's waypoints. Each annotation binds a field to its
 * JSON key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmExpenseClimDetailsInfo implements Serializable {
    @SerializedName("BusinessName")
    public String BusinessName;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("KM")
    public String KM;

    @SerializedName("TourStartDateTime")
    public String TourStartDateTime;

    @SerializedName("TourEndDateTime")
    public String TourEndDateTime;

    @SerializedName("OptionName")
    public String OptionName;

    @SerializedName("aLatLng")
    public String aLatLng;

    @SerializedName("bLatLng")
    public String bLatLng;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;

    @SerializedName("Code")
    public String Code;

    /**
     * Filled from the WayPoints key, not from a key matching the field name; it stays null when
     * that key is absent.
     */
    @SerializedName("WayPoints")
    public List<LatitudeLogitudeInfo> listLatitudeLogitudeInfo;

}
