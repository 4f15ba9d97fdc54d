/*
 * Wraps the server reply: Status and StatusMsg, plus the expense rows Gson reads from the
 * responseData array, which stays null if that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherExpenseGetByTourPlanIdResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<OtherExpenseGetByTourPlanIdInfo> listOtherExpenseGetByTourPlanIdInfo;

}
