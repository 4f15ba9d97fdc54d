/*
 * Turns an org.json array of approval records into UpgradeBOFApprovalListInfo objects and keeps
 * the latest batch in a static list shared by all callers. fromJson walks the array, builds one
 * object per element through the constructor, then replaces the shared list with the new one and
 * returns it. The constructor copies each key into the matching field. The instance getters and
 * setters only read and write those fields, while the static getter and setter read and replace
 * the shared list directly.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeBOFApprovalListInfo {


    int BOFUpgradeId;
    int EmployeeId;
    int BusinessPartnerSchemeId;
    int OldSchemeId;
    int NewSchemeId;
    String CreatedDateTime;
    String ApprovedByRM ;
    String ApprovedByZM;

    /**
     * Not read from JSON: every object starts at 0 here and only outside code changes it; being
     * public, it is reached without a getter.
     */
    public int IsApproved=0;
    String EmployeeCode;
    String FirstName;
    String LastName;
    String OldSchemeName;
    String NewSchemeName;
    String Code;
    String BusinessName;
    String HqName;
    String HqCode;
    String ParentPositionID;

    /**
     * Shared by every caller and swapped whole, not appended to, by fromJson and
     * setUpgradeBOFApprovalListInfo; it starts empty, so reads before either call see no records.
     */
    public static ArrayList<UpgradeBOFApprovalListInfo> lstUpgradeBOFApprovalListInfos = new ArrayList<>();


    /**
     * Keys are read in order inside one try block, so the first missing or wrongly typed key ends
     * reading. Fields after it keep their defaults (0 for ints, null for strings), and the
     * half-filled object is still returned to the caller.
     */
    public UpgradeBOFApprovalListInfo(JSONObject obj){

        try{
            this.BOFUpgradeId = obj.getInt("BOFUpgradeId");
            this.EmployeeId = obj.getInt("EmployeeId");
            this.BusinessPartnerSchemeId = obj.getInt("BusinessPartnerSchemeId");
            this.OldSchemeId = obj.getInt("OldSchemeId");
            this.NewSchemeId = obj.getInt("NewSchemeId");
            this.CreatedDateTime = obj.getString("CreatedDateTime");

            // A value that reads as the text null, in any case, becomes an empty string, so later
            // string checks on this field see "" rather than "null".
            if(obj.getString("ApprovedByRM").equalsIgnoreCase("null"))
                this.ApprovedByRM = "";
            else
                this.ApprovedByRM = obj.getString("ApprovedByRM");

            // Same rule as ApprovedByRM: text null in any case is stored as an empty string.
            if(obj.getString("ApprovedByZM").equalsIgnoreCase("null"))
                this.ApprovedByZM = "";
            else
                this.ApprovedByZM = obj.getString("ApprovedByZM");

            this.EmployeeCode = obj.getString("EmployeeCode");
            this.FirstName = obj.getString("FirstName");
            this.LastName = obj.getString("LastName");
            this.OldSchemeName = obj.getString("OldSchemeName");
            this.NewSchemeName = obj.getString("NewSchemeName");
            this.Code = obj.getString("Code");
            this.BusinessName = obj.getString("BusinessName");
            this.HqName = obj.getString("HqName");
            this.HqCode = obj.getString("HqCode");
            // Kept as a String, unlike the int ids read with getInt above.
            this.ParentPositionID = obj.getString("ParentPositionID");

        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh list, so the shared one is replaced only after the whole array is processed.
     * An element that is not a JSON object is skipped: for an array of three where the second is a
     * string, the result holds two records. An empty array gives an empty list and empties the
     * shared one.
     */
    public static ArrayList<UpgradeBOFApprovalListInfo> fromJson(JSONArray jsonObjects){
        ArrayList<UpgradeBOFApprovalListInfo> arrayList = new ArrayList<UpgradeBOFApprovalListInfo>();
        for(int i=0;i< jsonObjects.length();i++){
            try{
                arrayList.add(new UpgradeBOFApprovalListInfo(jsonObjects.getJSONObject(i)));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Stores the same list instance that is returned, so later changes made by the caller also
        // show up in the shared list.
        lstUpgradeBOFApprovalListInfos = arrayList;
        return arrayList;
    }

    /**
     * Returns the raw ArrayList with no element type, and it is the shared instance itself, not a
     * copy.
     */
    public static ArrayList getUpgradeBOFApprovalListInfo() {
        return lstUpgradeBOFApprovalListInfos;
    }

    /**
     * Replaces the shared list with the given instance; because the parameter is raw, a list of
     * any element type is accepted.
     */
    public static void setUpgradeBOFApprovalListInfo(ArrayList lstUpgradeBOFApprovalListInfos) {
        UpgradeBOFApprovalListInfo.lstUpgradeBOFApprovalListInfos = lstUpgradeBOFApprovalListInfos;
    }

    public String getApprovedByZM() {
        return ApprovedByZM;
    }

    public void setApprovedByZM(String approvedByZM) {
        ApprovedByZM = approvedByZM;
    }

    public String getHqCode() {
        return HqCode;
    }

    public void setHqCode(String hqCode) {
        HqCode = hqCode;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public int getOldSchemeId() {
        return OldSchemeId;
    }

    public void setOldSchemeId(int oldSchemeId) {
        OldSchemeId = oldSchemeId;
    }

    public String getParentPositionID() {
        return ParentPositionID;
    }

    public void setParentPositionID(String parentPositionID) {
        ParentPositionID = parentPositionID;
    }

    public String getApprovedByRM() {
        return ApprovedByRM;
    }

    public void setApprovedByRM(String approvedByRM) {
        ApprovedByRM = approvedByRM;
    }

    public String getNewSchemeName() {
        return NewSchemeName;
    }

    public void setNewSchemeName(String newSchemeName) {
        NewSchemeName = newSchemeName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getHqName() {
        return HqName;
    }

    public void setHqName(String hqName) {
        HqName = hqName;
    }

    public int getBusinessPartnerSchemeId() {
        return BusinessPartnerSchemeId;
    }

    public void setBusinessPartnerSchemeId(int businessPartnerSchemeId) {
        BusinessPartnerSchemeId = businessPartnerSchemeId;
    }

    public String getOldSchemeName() {
        return OldSchemeName;
    }

    public void setOldSchemeName(String oldSchemeName) {
        OldSchemeName = oldSchemeName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getNewSchemeId() {
        return NewSchemeId;
    }

    public void setNewSchemeId(int newSchemeId) {
        NewSchemeId = newSchemeId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public int getBOFUpgradeId() {
        return BOFUpgradeId;
    }

    public void setBOFUpgradeId(int BOFUpgradeId) {
        this.BOFUpgradeId = BOFUpgradeId;
    }
}
