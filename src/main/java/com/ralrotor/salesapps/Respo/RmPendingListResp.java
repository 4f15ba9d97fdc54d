/*
 * Gson wrapper that maps Status and StatusMsg and binds the "responseData" array to a list of
 * RmPendingListInfo.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RmPendingListResp implements Serializable
{
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;



    @SerializedName("responseData")
     public List<RmPendingListInfo> listRmPendingListInfo;

}
