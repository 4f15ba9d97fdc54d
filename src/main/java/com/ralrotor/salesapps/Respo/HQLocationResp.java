/*
 * Gson-mapped response whose responseData array becomes the list of HQLocationInfo; the list is
 * null when that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HQLocationResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<HQLocationInfo> listHQLocationInfo;

}
