/*
 * Response wrapper pairing the Status and StatusMsg strings with the SchemeInfo entries Gson reads
 * from the "Schemes" array.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeResp implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String StatusMsg;

    @SerializedName("Schemes")
    public List<SchemeInfo> listSchemeInfo;

}
