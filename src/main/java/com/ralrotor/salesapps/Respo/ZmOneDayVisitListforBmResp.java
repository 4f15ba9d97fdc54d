/*
 * Wraps a visit-list reply: Status and StatusMsg describe the call, and entries under the
 * responseData key are read into the list.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZmOneDayVisitListforBmResp implements Serializable {


    @SerializedName("Status")
    public String Status;

    @SerializedName("StatusMsg")
    public String  StatusMsg;

    @SerializedName("responseData")
    public List<ZmOneDayVisitListforBmInfo> listZmOneDayVisitListforBmInfo;


}
