/*
 * Holds a parent employee id as a String and a boolean status, both bound by Gson.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeTravelInfo implements Serializable {
    @SerializedName("ParentEmployeeId")
    public String ParentEmployeeId;
    @SerializedName("Status")
    public boolean Status;
}
