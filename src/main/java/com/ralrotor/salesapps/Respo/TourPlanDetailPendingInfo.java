/*
 * Gson-mapped pending tour plan detail row naming a business partner, its customer type, an
 * approval code and the employees involved.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TourPlanDetailPendingInfo implements Serializable {

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanDetailId")
    public String TourPlanDetailId;

    @SerializedName("BusinessPartnerId")
    public String BusinessPartnerId;

    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;

    @SerializedName("BusinessName")
    public String BusinessName;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("Code")
    public String Code;

    @SerializedName("CustomerTypeName")
    public String CustomerTypeName;

    @SerializedName("TPDEIsApproved")
    public int TPDEIsApproved;

    /**
     * The JSON key EmployeeId fills the field BMEmployeeId, so the Java name and the key differ.
     */
    @SerializedName("EmployeeId")
    public String BMEmployeeId;

    @SerializedName("PreferredDay")
    public String PreferredDay;

    @SerializedName("RMEmployeeId")
    public String RMEmployeeId;

    /**
     * isSelected and isApproved are unannotated; isApproved starts as an empty string and is
     * separate from the int TPDEIsApproved.
     */
    public boolean isSelected;


    public String isApproved ="";
}
