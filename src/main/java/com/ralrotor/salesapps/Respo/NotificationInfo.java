/*
 * Gson-mapped message record holding sender and receiver ids and names, message text, creation
 * time and event name, all as strings, plus a boolean Status.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationInfo implements Serializable {
    @SerializedName("MessageId")
    public String MessageId;
    @SerializedName("MessageText")
    public String MessageText;
    @SerializedName("SenderEmployeeId")
    public String SenderEmployeeId;
    @SerializedName("SenderEmployeeName")
    public String SenderEmployeeName;
    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;
    @SerializedName("ReceiverEmployeeId")
    public String ReceiverEmployeeId;
    @SerializedName("ReceiverEmployeeName")
    public String ReceiverEmployeeName;
    @SerializedName("EventName")
    public String EventName;
    /**
     * Status is a boolean here, while NotificationResp's Status is a String; an absent key gives
     * false.
     */
    @SerializedName("Status")
    public boolean Status;
}
