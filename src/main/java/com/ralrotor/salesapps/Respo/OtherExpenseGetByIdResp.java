/*
 * Gson target wrapping the "responseData" array as a list of expense entries, alongside the
 * response's Status and StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherExpenseGetByIdResp implements Serializable {
    @SerializedName("responseData")
    public List<OtherExpenseGetByIdInfo> listOtherExpenseGetByIdInfo;
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
}
