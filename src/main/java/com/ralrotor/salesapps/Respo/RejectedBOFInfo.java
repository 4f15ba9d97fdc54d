/*
 * Parses a JSON array of scheme enrolment records into RejectedBOFInfo objects and stores the
 * latest batch in a static list shared across the process. fromJson builds each element through
 * the JSONObject constructor and then replaces the static list with the new batch. The static
 * getter and setter expose or overwrite that same list. The per-record fields carry partner,
 * employee and scheme details exactly as received.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectedBOFInfo {


    /**
     * Replaced wholesale on each fromJson call, so only the last parsed batch survives, and it is
     * visible to every caller.
     */
    public static ArrayList<RejectedBOFInfo> lstRejectedBOFInfos = new ArrayList<RejectedBOFInfo>();
    int BusinessPartnerSchemeId;
    String AdminRemark;
    String SchemeCode;
    String BOFEnrollDate;
    String BusinessName;
    int BusinessPartnerId;
    int EmployeeId;
    String EmployeeCode;
    String EmployeeName;
    String SchemeName;
    int EligibilityCriteriaPrice;

    /**
     * Keys are read in field order, and a missing or unreadable key aborts the remaining reads.
     * The JSONException is printed and swallowed, so the caller still gets an object whose later
     * fields stay 0 or null. Example: if "EmployeeId" is missing, the values through
     * BusinessPartnerId are set, while EmployeeId, EmployeeCode, EmployeeName, SchemeName and
     * EligibilityCriteriaPrice keep their defaults.
     */
    public RejectedBOFInfo(JSONObject object) {
        try {

            this.BusinessPartnerSchemeId = object.getInt("BusinessPartnerSchemeId");
            this.AdminRemark = object.getString("AdminRemark");
            this.SchemeCode = object.getString("SchemeCode");
            this.BOFEnrollDate = object.getString("BOFEnrollDate");
            this.BusinessName = object.getString("BusinessName");
            this.BusinessPartnerId = object.getInt("BusinessPartnerId");
            this.EmployeeId = object.getInt("EmployeeId");
            this.EmployeeCode = object.getString("EmployeeCode");
            this.EmployeeName = object.getString("EmployeeName");
            this.SchemeName = object.getString("SchemeName");
            // getInt truncates a fractional JSON number, so a price of 1500.75 is stored as 1500.
            this.EligibilityCriteriaPrice = object.getInt("EligibilityCriteriaPrice");



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an element that getJSONObject cannot return as an object is skipped. Constructor
     * failures never reach this catch, so partly filled objects are still added. An empty array
     * stores an empty list.
     */
    public static ArrayList<RejectedBOFInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<RejectedBOFInfo> users = new ArrayList<RejectedBOFInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new RejectedBOFInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstRejectedBOFInfos = users;
        return users;
    }

    /**
     * Hands back the shared list itself as a raw ArrayList, so changes made by the caller affect
     * all later readers.
     */
    public static ArrayList getRejectedBOFInfo() {
        return lstRejectedBOFInfos;
    }
    /**
     * Any ArrayList is accepted without an element type check, and it stays in place until the
     * next fromJson call replaces it.
     */
    public static void setRejectedBOFInfo(ArrayList rejectedBOFInfo) {
        lstRejectedBOFInfos = rejectedBOFInfo;
    }



    public int getBusinessPartnerSchemeId() {
        return BusinessPartnerSchemeId;
    }
    public void setBusinessPartnerSchemeId(int businessPartnerSchemeId) {
        this.BusinessPartnerSchemeId = businessPartnerSchemeId;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }
    public void setEmployeeCode(String employeeCode) {
        this.EmployeeCode = employeeCode;
    }
    public String getAdminRemark() {
        return AdminRemark;
    }
    public void setAdminRemark(String adminRemark) {
        this.AdminRemark = adminRemark;
    }
    public String getSchemeCode() {
        return SchemeCode;
    }
    public void setSchemeCode(String schemeCode) {
        this.SchemeCode = schemeCode;
    }
    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }
    public void setBusinessPartnerId(int businessPartnerId) {
        this.BusinessPartnerId = businessPartnerId;
    }
    public String getEmployeeName() {
        return EmployeeName;
    }
    public void setEmployeeName(String employeeName) {
        this.EmployeeName = employeeName;
    }
    public String getBOFEnrollDate() {
        return BOFEnrollDate;
    }
    public void setBOFEnrollDate(String BOFEnrollDate) {
        this.BOFEnrollDate = BOFEnrollDate;
    }
    public int getEmployeeId() {
        return EmployeeId;
    }
    public void setEmployeeId(int employeeId) {
        this.EmployeeId = employeeId;
    }
    public int getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }
    public void setEligibilityCriteriaPrice(int eligibilityCriteriaPrice) {
        this.EligibilityCriteriaPrice = eligibilityCriteriaPrice;
    }
    public String getSchemeName() {
        return SchemeName;
    }
    public void setSchemeName(String schemeName) {
        this.SchemeName = schemeName;
    }
    public String getBusinessName() {
        return BusinessName;
    }
    public void setBusinessName(String businessName) {
        this.BusinessName = businessName;
    }

}
