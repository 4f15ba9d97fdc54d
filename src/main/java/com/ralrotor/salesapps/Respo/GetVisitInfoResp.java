/*
 * Gson-mapped response whose responseData array becomes a list of GetVisitInfo, next to Status and
 * StatusMsg text.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetVisitInfoResp implements Serializable {

    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    /**
     * PolicyAgreement is a primitive int, so a missing key gives 0 rather than null.
     */
    @SerializedName("PolicyAgreement")
    public int PolicyAgreement;
    @SerializedName("responseData")
    public List<GetVisitInfo> listGetVisitInfo;

}
