/*
 * Gson-mapped pending tour plan summary with name, id, type, beat, other field work, date and
 * partner count.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TourPlanPendingInfo implements Serializable {

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanType")
    public String TourPlanType;

    /**
     * The JSON key BusinessPartnerCount fills the field BPCount and is kept as a String.
     */
    @SerializedName("BusinessPartnerCount")
    public String BPCount;

    @SerializedName("BeatName")
    public String BeatName;

    @SerializedName("OtherFieldWorkName")
    public String OtherFieldWorkName;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;
}
