/*
 * Gson-mapped expense claim list response: status text, totals kept as strings, and the tour plan
 * rows under responseData.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmExpenseClimeResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("TotalExpense")
    public String TotalExpense;

    @SerializedName("TotalDailyAllowance")
    public String TotalDailyAllowance;

    @SerializedName("TotalFare")
    public String TotalFare;

    @SerializedName("TotalApprovedOtherExpense")
    public String TotalApprovedOtherExpense;

    /**
     * Each element is a BmExpenseClimeInfo; Gson leaves the list null when the key is missing.
     */
    @SerializedName("responseData")
    public List<BmExpenseClimeInfo> listBmExpenseClimeInfo;

}
