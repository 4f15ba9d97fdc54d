/*
 * Gson-mapped option entry of MeetingOptResp with an id, an option name and a boolean Status that
 * reads false when absent.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingOptInfo implements Serializable {
    @SerializedName("BMMeetingOptionsId")
    public String BMMeetingOptionsId;
    @SerializedName("OptionName")
    public String OptionName;
    @SerializedName("Status")
    public boolean Status;
}
