/*
 * Gson envelope whose "StatusMsg" key is bound to a list of EmployeeTravelInfo entries, next to a
 * String status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeTravelResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public List<EmployeeTravelInfo> listEmployeeTravelInfo;

}
