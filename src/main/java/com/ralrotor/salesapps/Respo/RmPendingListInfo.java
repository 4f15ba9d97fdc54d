/*
 * A Gson-mapped pending tour plan entry. Two fields are bound to JSON keys whose names differ from
 * their own.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmPendingListInfo implements Serializable
{

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("BPCount")
    public String BPCount;

    @SerializedName("TourPlanType")
    public String TourPlanType;

    @SerializedName("Remark")
    public String Remark;

    /**
     * Bound to the JSON key "EmployeeId", not to a key named after this field.
     */
    @SerializedName("EmployeeId")
    public String BMEmployeeId;

    /**
     * Filled from the JSON key "IsApproved". As an int, it stays 0 when the key is absent.
     */
    @SerializedName("IsApproved")
    public int IsRMApproved;


}
