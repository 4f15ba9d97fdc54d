/*
 * Gson copies the four JSON keys named in @SerializedName into these String fields. Any absent key
 * leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBmCallsStatisticesInfo implements Serializable {

    @SerializedName("TotalBM")
    public String TotalBM;

    @SerializedName("TotalMeetingPending")
    public String TotalMeetingPending;

    @SerializedName("VisitDate")
    public String VisitDate;

    @SerializedName("TotalMeetingFinished")
    public String TotalMeetingFinished;

}
