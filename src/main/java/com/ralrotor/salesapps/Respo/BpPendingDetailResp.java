/*
 * Gson-bound response envelope holding a status string, its message and the list of
 * BpPendingDetailInfo records read from the "responseData" key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BpPendingDetailResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<BpPendingDetailInfo> listBpPendingDetailInfo;
}
