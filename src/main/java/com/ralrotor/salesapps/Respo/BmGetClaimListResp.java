/*
 * Gson-mapped claim list response: status text plus the BmGetClaimListInfo rows under
 * responseData.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmGetClaimListResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<BmGetClaimListInfo> listBmGetClaimListInfo;
}
