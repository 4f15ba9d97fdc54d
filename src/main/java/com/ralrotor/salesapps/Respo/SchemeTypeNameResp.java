/*
 * Response wrapper holding Status, StatusMsg and the SchemeTypeNameInfo list that Gson reads from
 * the "responseData" key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeTypeNameResp implements Serializable{


    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<SchemeTypeNameInfo> listSchemeTypeNameInfo;
}
