/*
 * Gson-mapped state entry with id, name and a boolean Status, unlike the String Status in
 * StateResp.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StateInfo implements Serializable {

    @SerializedName("StateId")
    public String StateId;

    @SerializedName("StateName")
    public String StateName;

    @SerializedName("Status")
    public boolean Status;
}
