/*
 * Gson-mapped employee profile record, one element of ListEmployeeProfileResp's responseData list.
 * Every field is a String filled from the JSON key in its annotation, including ids, dates and
 * flags, so nothing is checked or converted while parsing and callers must parse what they need. A
 * key missing from the JSON leaves its field null.
 */
package com.ralrotor.salesapps.Respo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListEmployeeProfileInfo implements Serializable {
    /**
     * Each annotated key matches its field name exactly, and Gson matches keys case-sensitively,
     * so a server key that differs only in case is not picked up.
     */
    @SerializedName("DesignationName")
    public String DesignationName;
    /**
     * Dates such as resignation, joining and last working day are kept as the server's text; no
     * format is imposed here.
     */
    @SerializedName("DateOfResignation")
    public String DateOfResignation;
    @SerializedName("DateOfJoining")
    public String DateOfJoining;
    @SerializedName("LastDesignation")
    public String LastDesignation;
    @SerializedName("LastDateOfWork")
    public String LastDateOfWork;
    @SerializedName("LastCompany")
    public String LastCompany;
    @SerializedName("BloodGroup")
    public String BloodGroup;
    @SerializedName("Address1")
    public String Address1;
    @SerializedName("Address2")
    public String Address2;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("PinCode")
    public String PinCode;
    @SerializedName("DateOfBirth")
    public String DateOfBirth;
    @SerializedName("Qualification")
    public String Qualification;
    @SerializedName("OfficialEmailId")
    public String OfficialEmailId;
    @SerializedName("TotalExperience")
    public String TotalExperience;
    /**
     * This Status is a field inside each profile record, separate from the Status on
     * ListEmployeeProfileResp.
     */
    @SerializedName("Status")
    public String Status;
    @SerializedName("Gender")
    public String Gender;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("MiddleName")
    public String MiddleName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("SpouseName")
    public String SpouseName;
    @SerializedName("StateName")
    public String StateName;
    /**
     * EmployeeVerified is text rather than a boolean, so callers compare its string value.
     */
    @SerializedName("EmployeeVerified")
    public String EmployeeVerified;
    @SerializedName("UANPFNo")
    public String UANPFNo;
    @SerializedName("BankName")
    public String BankName;
    @SerializedName("BankBranch")
    public String BankBranch;
    @SerializedName("BankAccountNo")
    public String BankAccountNo;
    @SerializedName("IFSCCode")
    public String IFSCCode;
    @SerializedName("PanCardNo")
    public String PanCardNo;
    @SerializedName("AadharCardNo")
    public String AadharCardNo;
    @SerializedName("PrimaryVehicleDetail")
    public String PrimaryVehicleDetail;
    @SerializedName("DepartmentName")
    public String DepartmentName;
    @SerializedName("DeviceName")
    public String DeviceName;
    @SerializedName("DivisionName")
    public String DivisionName;
    /**
     * The Id fields are strings, so comparisons need equals rather than ==.
     */
    @SerializedName("StateId")
    public String StateId;
    @SerializedName("CityId")
    public String CityId;
    @SerializedName("DesignationId")
    public String DesignationId;
    @SerializedName("DepartmentId")
    public String DepartmentId;
    @SerializedName("DivisionId")
    public String DivisionId;
    @SerializedName("AssetDeviceId")
    public String AssetDeviceId;
    @SerializedName("AreaTerritoryId")
    public String AreaTerritoryId;
    @SerializedName("CityAreaId")
    public String CityAreaId;
    @SerializedName("HeadQuaterId")
    public String HeadQuaterId;
    @SerializedName("ContactNo")
    public String ContactNo;
    @SerializedName("EmergencyContactNo")
    public String EmergencyContactNo;
    @SerializedName("EmployeeId")
    public String EmployeeId;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("PositionCode")
    public String PositionCode;
    /**
     * The ParentEmployee fields describe a second employee, referenced by ParentEmployeeId,
     * flattened into this same record rather than held as a nested object.
     */
    @SerializedName("ParentEmployeeId")
    public String ParentEmployeeId;
    @SerializedName("ParentEmployeeCode")
    public String ParentEmployeeCode;
    @SerializedName("ParentEmployeePositionCode")
    public String ParentEmployeePositionCode;
    @SerializedName("ParentEmployeeFirstName")
    public String ParentEmployeeFirstName;
    @SerializedName("ParentEmployeeLastName")
    public String ParentEmployeeLastName;
    @SerializedName("MaritalStatus")
    public String MaritalStatus;
    /**
     * DeviceID, AssetDeviceId and DeviceName come from three separate keys; none is derived from
     * another here.
     */
    @SerializedName("DeviceID")
    public String DeviceID;
    @SerializedName("OtherEmailId")
    public String OtherEmailId;
    @SerializedName("CreatedBy")
    public String CreatedBy;
    @SerializedName("CreatedDateTime")
    public String CreatedDateTime;
    @SerializedName("ProfilePhoto")
    public String ProfilePhoto;
    @SerializedName("Remark")
    public String Remark;
    /**
     * The key hqCode starts lowercase while HqName starts uppercase; each annotation must keep the
     * server's exact casing.
     */
    @SerializedName("hqCode")
    public String hqCode;
    @SerializedName("HqName")
    public String HqName;

}
