/*
 * Gson envelope for catalog business-partner lists, holding a status, its message and the
 * ECatlogBusiPartnerInfo rows from "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ECatlogBPartnerResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<ECatlogBusiPartnerInfo> listECatlogBPartnerInfo;

}
