/*
 * Gson target for Status, StatusMsg and a responseData array. Gson builds each element of that
 * array as a GetBmCallsStatisticesInfo.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBmCallsStatisticesResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("responseData")
    public List<GetBmCallsStatisticesInfo> listGetBmCallsStatisticesInfo;

}
