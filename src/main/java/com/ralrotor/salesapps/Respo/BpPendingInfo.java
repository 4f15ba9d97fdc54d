/*
 * Holds one employee entry, bound by Gson from the "EmployeeDetail" and "EmployeeId" keys, plus a
 * selection flag that starts false.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BpPendingInfo implements Serializable {
    @SerializedName("EmployeeDetail")
    public String EmployeeDetail;
    @SerializedName("EmployeeId")
    public String EmployeeId;
    /**
     * Not annotated, so Gson binds it only under its own name; it otherwise keeps its initial
     * false.
     */
    public boolean isSelected = false;


}
