/*
 * Wraps an attendance reply: Status and StatusMsg describe the call, and the records under the
 * responseData key are read into the list.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZmForBmRmAttendanceResp implements Serializable {


    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String  StatusMsg;

    @SerializedName("responseData")
    public List<ZmForBmRmAttendanceInfo> listZmForBmRmAttendanceInfo;


}
