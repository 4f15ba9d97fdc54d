package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the asset policy reply. The screen reads the employee fields from the first entry
 * and the device fields from the second.
 */
public class AssetPolicyAgreementInfo implements Serializable {

    /**
     * Each SerializedName string must match the reply key exactly, case included. Renaming the
     * Java field is harmless, but changing the annotation string breaks the mapping.
     */
    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("OfficialEmailId")
    public String OfficialEmailId;

    @SerializedName("DesignationName")
    public String DesignationName;

    @SerializedName("DepartmentName")
    public String DepartmentName;

    @SerializedName("HQLocation")
    public String HQLocation;

    /**
     * From here down are the device fields, which the screen takes from the second entry of the
     * list, not the first.
     */
    @SerializedName("DeviceName")
    public String DeviceName;

    @SerializedName("SerialNo")
    public String SerialNo;

    @SerializedName("MACID")
    public String MACID;

    @SerializedName("Model")
    public String Model;

    @SerializedName("PartNo")
    public String PartNo;

    @SerializedName("DeviceID")
    public String DeviceID;

    @SerializedName("IMEINo")
    public String IMEINo;
}
