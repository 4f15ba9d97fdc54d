/*
 * Gson-mapped response whose responseData array becomes the list of MeetingOptInfo entries,
 * alongside Status and StatusMsg text.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeetingOptResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("responseData")
    public List<MeetingOptInfo> listMeetingOptInfo;


}
