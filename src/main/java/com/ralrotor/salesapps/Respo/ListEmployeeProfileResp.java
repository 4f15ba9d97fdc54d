/*
 * Gson-mapped response whose responseData array becomes a list of ListEmployeeProfileInfo, next to
 * the Status and StatusMsg strings.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListEmployeeProfileResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<ListEmployeeProfileInfo> listEmployeeProfile;

}
