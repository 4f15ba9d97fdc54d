/*
 * Gson envelope for brand lookups: a status, its message and the BrandInfo list taken from the
 * "responseData" key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandResp implements Serializable {

    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<BrandInfo> listBrandInfo;
}
