/*
 * Gson envelope for paged business-partner lists, holding a status, its message and the
 * BusiPartnerInfo1 rows from "responseData".
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusiPartnerResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<BusiPartnerInfo1> listBusiPartnerInfo;
    /**
     * The total count is kept as a String, so callers must parse it before doing any arithmetic
     * with it.
     */
    @SerializedName("TotalRecords")
    public String TotalRecords;

}
