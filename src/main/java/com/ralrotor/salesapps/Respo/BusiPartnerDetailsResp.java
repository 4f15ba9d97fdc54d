/*
 * Gson envelope carrying a status, its message and a list of full BusiPartnerInfo records from the
 * "responseData" key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusiPartnerDetailsResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<BusiPartnerInfo> busiPartnerInfo;
}
