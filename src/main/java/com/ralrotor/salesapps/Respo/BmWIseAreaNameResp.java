/*
 * Gson-mapped response with status text and the BmWIseAreaNameInfo rows under responseData, which
 * is null when that key is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BmWIseAreaNameResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<BmWIseAreaNameInfo> listBmWIseAreaNameInfo;

}
