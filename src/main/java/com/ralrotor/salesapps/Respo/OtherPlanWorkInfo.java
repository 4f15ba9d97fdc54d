/*
 * One other-field-work option, with id and name plus a Status that, unlike in the expense types,
 * is read as text.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherPlanWorkInfo implements Serializable {

    @SerializedName("OtherFieldWorkId")
    public String OtherFieldWorkId;

    @SerializedName("OtherFieldWorkName")
    public String OtherFieldWorkName;

    @SerializedName("Status")
    public String Status;
}
