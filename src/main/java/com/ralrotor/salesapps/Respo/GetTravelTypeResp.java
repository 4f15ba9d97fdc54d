/*
 * Gson target holding Status, StatusMsg and a responseData array of GetTravelTypeInfo entries. The
 * list is null if responseData is absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetTravelTypeResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<GetTravelTypeInfo> listGetTravelTypeInfo;

}
