/*
 * Gson wrapper mapping Status and StatusMsg and binding "responseData" to a list of
 * SchemeDetailsRespo entries.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeDetails implements Serializable
{
    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;


    @SerializedName("responseData")
    public List<SchemeDetailsRespo> listSchemeDetails;

}
