/*
 * Gson target wrapping the "responseData" array as a list of business partners, with the
 * response's Status and StatusMsg kept as strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlyBusinessPartnerResp implements Serializable {
    @SerializedName("responseData")
    public List<OnlyBisnessPatnerInfo> listBusiPartnerInfo;
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
}
