/*
 * Gson-mapped login result: status text, identity and session strings, primitive flags and ids,
 * and a list of GetPopMessageDetailsInfo read from the PopMessageDetails key.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginResp implements Serializable {
    @SerializedName("Status")
    public String Status;
    @SerializedName("StatusMsg")
    public String StatusMsg;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("MeetingWindow")
    public String MeetingWindow;
    @SerializedName("EmployeeId")
    public String EmployeeId;
    @SerializedName("SessionId")
    public String SessionId;
    @SerializedName("HqName")
    public String HqName;
    @SerializedName("Designation")
    public String Designation;
    /**
     * FirstTimeLogin and isGPSEnable are primitive booleans, so an absent key reads as false.
     */
    @SerializedName("FirstTimeLogin")
    public boolean FirstTimeLogin;
    /**
     * The Java field is isGPSEnable while the JSON key is IsGPSEnable; the annotation bridges the
     * casing.
     */
    @SerializedName("IsGPSEnable")
    public boolean isGPSEnable;
    /**
     * HeadQuaterId and AssetPolicyAgree are ints, so absent keys give 0.
     */
    @SerializedName("HeadQuaterId")
    public int HeadQuaterId;
    @SerializedName("AssetPolicyAgree")
    public int AssetPolicyAgree;
    @SerializedName("ProfilePhoto")
    public String ProfilePhoto;
    @SerializedName("PopMessageDetails")
    public List<GetPopMessageDetailsInfo> listGetPopMessageDetailsInfo;

}
