/*
 * Gson-mapped territory market detail holding the detail, breakup, type and employee ids, a
 * partner count, a hill-station flag, status, approval data, pin code and names.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TerritoryMarketDeatileInfo implements Serializable {

    @SerializedName("TerritoryMarketDetailId")
    public String TerritoryMarketDetailId;

    @SerializedName("TerritoryBreakupId")
    public String TerritoryBreakupId;

    @SerializedName("TerritoryTypeId")
    public String TerritoryTypeId;

    @SerializedName("EmployeeId")
    public String EmployeeId;

    /**
     * BusinessPartnerCount comes in as a String, so counting or comparing needs parsing.
     */
    @SerializedName("BusinessPartnerCount")
    public String BusinessPartnerCount;

    @SerializedName("IsHillstation")
    public boolean IsHillstation;

    /**
     * Status and the key Isapproved, spelled with a lowercase a, are Strings here, while
     * IsHillstation is a boolean.
     */
    @SerializedName("Status")
    public String Status;

    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;

    @SerializedName("Isapproved")
    public String Isapproved;

    @SerializedName("ApprovedParentId")
    public String ApprovedParentId;

    @SerializedName("ApprovalDateTime")
    public String ApprovalDateTime;

    @SerializedName("TerritoryBreakupName")
    public String TerritoryBreakupName;

    @SerializedName("TerritoryMarketPinCode")
    public String TerritoryMarketPinCode;

    @SerializedName("TerritoryMarketName")
    public String TerritoryMarketName;

    @SerializedName("TerritoryTypeName")
    public String TerritoryTypeName;
}
