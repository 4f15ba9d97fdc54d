/*
 * Gson-mapped tour plan row with ids, name, type, state, from and to territory breakups, date,
 * market detail, remark, partner count, customer type, preferred day, approval time and display
 * names.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TourPlanInfo implements Serializable {

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TourPlanName")
    public String TourPlanName;

    @SerializedName("OtherFieldWorkId")
    public String OtherFieldWorkId;

    @SerializedName("TourPlanType")
    public String TourPlanType;

    @SerializedName("StateId")
    public String StateId;

    /**
     * The To key comes before the From key here; Gson matches each field by its exact key, so
     * field order does not matter.
     */
    @SerializedName("TerritoryBreakUpId_To")
    public String TerritoryBreakUpId_To;

    @SerializedName("TerritoryBreakUpId_From")
    public String TerritoryBreakUpId_From;

    @SerializedName("TourPlanDate")
    public String TourPlanDate;

    @SerializedName("TerritoryMarketDetailId")
    public String TerritoryMarketDetailId;

    @SerializedName("Remark")
    public String Remark;

    @SerializedName("BusinessPartnerCount")
    public String BusinessPartnerCount;

    @SerializedName("CustomerTypeId")
    public String CustomerTypeId;

    @SerializedName("PreferredDay")
    public String PreferredDay;

    @SerializedName("ApprovalDateTime")
    public String ApprovalDateTime;

    @SerializedName("CityName")
    public String CityName;

    @SerializedName("StateName")
    public String StateName;

    @SerializedName("PatchName")
    public String PatchName;

    /**
     * IsApproved is an int, while TourPlanDate, ApprovalDateTime and BusinessPartnerCount stay
     * Strings and need parsing for date or numeric use.
     */
    @SerializedName("IsApproved")
    public int IsApproved;

}
