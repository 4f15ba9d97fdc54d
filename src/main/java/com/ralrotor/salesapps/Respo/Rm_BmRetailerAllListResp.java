/*
 * Gson wrapper that maps Status and StatusMsg and binds "responseData" to a list of
 * Rm_BmRetailerAllIListnfo rows.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Rm_BmRetailerAllListResp implements Serializable
{
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;


    @SerializedName("responseData")
     public List<Rm_BmRetailerAllIListnfo> listRm_BmRetailerAllIListnfo;

}
