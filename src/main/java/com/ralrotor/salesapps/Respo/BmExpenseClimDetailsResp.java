/*
 * Gson-mapped envelope of the expense claim detail response. The top level holds status text,
 * totals and a GPS flag, and responseData holds the rows for each stop. Amounts, distance and ids
 * are kept as strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmExpenseClimDetailsResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("TotalDA")
    public String TotalDA;

    /**
     * Expects a JSON boolean; if the key is absent, Gson leaves the field false.
     */
    @SerializedName("IsGpsEnable")
    public boolean IsGpsEnable;

    @SerializedName("DistanceInKM")
    public String DistanceInKM;

    @SerializedName("Fare")
    public String Fare;

    @SerializedName("TotalApprovedAmount")
    public String TotalApprovedAmount;

    @SerializedName("TotalOtherExpense")
    public String TotalOtherExpense;

    @SerializedName("TourPlanId")
    public String TourPlanId;

    @SerializedName("TerritoryBreakUpId_From")
    public String TerritoryBreakUpId_From;

    @SerializedName("TerritoryBreakUpId_To")
    public String TerritoryBreakUpId_To;


    /**
     * Holds BmExpenseClimDetailsInfo rows; it is null when responseData is absent.
     */
    @SerializedName("responseData")
    public List<BmExpenseClimDetailsInfo> listBmExpenseClimDetailsInfo;

}
