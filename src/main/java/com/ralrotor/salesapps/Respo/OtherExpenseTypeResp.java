/*
 * Reply carrying a status pair and the expense types Gson reads from the responseData array; the
 * list is null when that key is missing.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherExpenseTypeResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<OtherExpenseTypeInfo> listOtherExpenseTypeInfo;

}
