/*
 * Holds one employee's profile as public mutable fields, with no accessors or validation. The
 * fields cover identity, posting, reporting manager, contact, address, experience and bank
 * details. Apart from UANPFNo, every field starts as an empty string, so unset values read as ""
 * rather than null. It declares no serialVersionUID, so changing the field list changes the
 * derived stream id, and earlier serialized copies can then no longer be read.
 */
package com.ralrotor.salesapps.Model;

import java.io.Serializable;

public class ListEmployeeProfileInfoModel implements Serializable {

    public String EmployeeId="";
    public String EmployeeCode="";
    public String FName="";
    public String LName="";
    public String MName="";
    public String Gender="";
    public String DateOfBirth="";
    public String MaritalStatus="";
    public String BloodGroup="";
    public String SpouseName="";
    public String Qualification="";
    public String AadharCardNo="";
    public String ProfilePhoto="";
    /**
     * hqCode is the only lower-camel field name here; code that refers to it must use this exact
     * spelling.
     */
    public String hqCode="";
    public String HqName="";
    public String DivisionName="";
    public String DesignationId="";
    public String DesignationName="";
    public String DateOfJoining="";
    public String DateOfResignation="";
    public String LastDateOfWork="";
    public String OfficialEmailId="";
    public String DepartmentName="";
    /**
     * The parent fields are independent strings; nothing here keeps ParentEmployeeId consistent
     * with the name, code or position fields that follow.
     */
    public String ParentEmployeeId="";
    public String ParentEmployeeName="";
    public String PositionCode="";
    public String PositionName="";
    public String AssetDeviceId="";
    public String AssetDeviceName="";
    public String PrimaryVehicleDetail="";
    public String OtherEmailId="";
    public String Phone1="";
    public String Address1="";
    public String Address2="";
    public String StateID="";
    public String StateName="";
    public String CityID="";
    public String CityName="";
    public String CityAreaID="";
    public String CityAreaName="";
    public String AreaTerritoryID="";
    public String PinCode="";
    public String TotalExperience="";
    public String LastCompany="";
    public String LastDesignation="";
    public String PANCardNo="";
    /**
     * It has no initializer, so this one reads null rather than "" until it is assigned.
     */
    public String UANPFNo;
    public String BankName="";
    public String BankBranch="";
    public String BankAccountNo="";
    public String IFSCCode="";
    public String EmergencyContactNo="";
    public String Remark="";
    public String Selectedimage ="";
    public String ParentEmployeeCode ="";
    public String ParentEmployeeFirstName ="";
    public String ParentEmployeeLastName="";
    public String ParentEmployeePositionCode="";
    public String DeviceName = "";
    public String DeviceID = "";

}
