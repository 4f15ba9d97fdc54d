/*
 * Gson-mapped tour plan row of the claim list. It has the same shape as BmExpenseClimeInfo, except
 * that its count comes from the BPCount key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmGetClaimListInfo implements Serializable {

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;

    @SerializedName("BPCount")
    public String BPCount;

    @SerializedName("Status")
    public String Status;
}
