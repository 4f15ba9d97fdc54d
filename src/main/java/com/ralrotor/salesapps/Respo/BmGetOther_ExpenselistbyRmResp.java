/*
 * Gson-mapped response listing other expenses: status text and BmGetOther_ExpenselistbyRmInfo
 * entries under responseData, which is null if that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmGetOther_ExpenselistbyRmResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<BmGetOther_ExpenselistbyRmInfo> lisBmGetOther_ExpenselistbyRmInfo;
}
