/*
 * A Gson-mapped tour plan summary with four String fields.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmTourPlanInfo implements Serializable
{

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    /**
     * The field is named BPCount, but it binds to the JSON key "BusinessPartnerCount".
     */
    @SerializedName("BusinessPartnerCount")
    public String BPCount;





}
