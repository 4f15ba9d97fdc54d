/*
 * Gson envelope pairing a status and message with the "responseData" list of BpPendingInfo
 * entries; with no initializer, the list stays null when that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BpPendingResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<BpPendingInfo> listBpPendingInfo;

}
