/*
 * Gson wrapper for a response whose "responseData" array becomes a list of RmOneDayVisitListInfo
 * rows, alongside the Status and StatusMsg fields.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RmOneDayVisitListResp implements Serializable
{
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;


    @SerializedName("responseData")
     public List<RmOneDayVisitListInfo> listRmOneDayVisitListInfo;

}
