/*
 * Parses de-registration approval rows from org.json objects. Each row names a retailer, the
 * scheme being removed, its eligibility price and the requesting employee and HQ. fromJson
 * converts an array element by element through the constructor. It then replaces a static list
 * that the static getter hands out until another fromJson or setter call overwrites it. The
 * instance accessors only read and write single fields.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeRegisterApprovalListInfo
{
    int BusinessPartnerSchemeDeleteId;
    String RetailerCode;
    String BusinessName;
    String SchemeName;
    String SchemeCode;
    double EligibilityCriteriaPrice;
    String RequestDateTime;
    String EmployeeCode;
    String EmployeeName;
    String HQName;
    String HQCode;

    /**
     * Static, so every screen sees the same list. It holds the result of the latest fromJson or
     * setter call, and it starts empty.
     */
    public static ArrayList<DeRegisterApprovalListInfo> lstDeRegisterApprovalListInfos = new ArrayList<>();

    /**
     * Keys are read in the order written, and the first JSONException ends the reading.
     */
    public DeRegisterApprovalListInfo(JSONObject jsonObject) {
        try {
            // A failure here leaves every field at its default: the id at 0, the price at 0.0 and
            // the Strings null.
            this.BusinessPartnerSchemeDeleteId = jsonObject.getInt("BusinessPartnerSchemeDeleteId");
            this.RetailerCode = jsonObject.getString("RetailerCode");
            this.BusinessName = jsonObject.getString("BusinessName");
            this.SchemeName = jsonObject.getString("SchemeName");
            this.SchemeCode = jsonObject.getString("SchemeCode");
            // getDouble takes numbers and also numeric strings. If this key is missing,
            // EligibilityCriteriaPrice stays 0.0, and RequestDateTime through HQCode stay null.
            this.EligibilityCriteriaPrice = jsonObject.getDouble("EligibilityCriteriaPrice");
            this.RequestDateTime = jsonObject.getString("RequestDateTime");
            this.EmployeeCode = jsonObject.getString("EmployeeCode");
            this.EmployeeName = jsonObject.getString("EmployeeName");
            this.HQName = jsonObject.getString("HQName");
            this.HQCode = jsonObject.getString("HQCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list in array order, even when the array is empty. A null array throws a
     * NullPointerException at length().
     */
    public static ArrayList<DeRegisterApprovalListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<DeRegisterApprovalListInfo> lsteeDeRegisterApprovalListInfo= new ArrayList<DeRegisterApprovalListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // An element that is not a JSON object throws here. Its stack trace is printed and
                // the element is left out, so the result can be shorter than the array.
                lsteeDeRegisterApprovalListInfo.add(new DeRegisterApprovalListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The finished list replaces the static cache only after the loop, so the getter never
        // sees a half-built list.
        lstDeRegisterApprovalListInfos = lsteeDeRegisterApprovalListInfo;
        return lsteeDeRegisterApprovalListInfo;
    }

    /**
     * The return type is a raw ArrayList, so callers cast each element back to
     * DeRegisterApprovalListInfo.
     */
    public static ArrayList getDeRegisterApprovalListInfo() {

        return lstDeRegisterApprovalListInfos;
    }

    /**
     * Takes a raw ArrayList, so nothing checks the element types stored into the shared list.
     */
    public static void setDeRegisterApprovalListInfo(ArrayList lstDeRegisterApprovalListInfos) {

        DeRegisterApprovalListInfo.lstDeRegisterApprovalListInfos = lstDeRegisterApprovalListInfos;
    }

    public int getBusinessPartnerSchemeDeleteId() {
        return BusinessPartnerSchemeDeleteId;
    }

    public void setBusinessPartnerSchemeDeleteId(int businessPartnerSchemeDeleteId) {
        BusinessPartnerSchemeDeleteId = businessPartnerSchemeDeleteId;
    }

    public String getRetailerCode() {
        return RetailerCode;
    }

    public void setRetailerCode(String retailerCode) {
        RetailerCode = retailerCode;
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

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public double getEligibilityCriteriaPrice() {
        return EligibilityCriteriaPrice;
    }

    public void setEligibilityCriteriaPrice(double eligibilityCriteriaPrice) {
        EligibilityCriteriaPrice = eligibilityCriteriaPrice;
    }

    public String getRequestDateTime() {
        return RequestDateTime;
    }

    public void setRequestDateTime(String requestDateTime) {
        RequestDateTime = requestDateTime;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getHQName() {
        return HQName;
    }

    public void setHQName(String HQName) {
        this.HQName = HQName;
    }
    public String getHQCode() {
        return HQCode;
    }

    public void setHQCode(String HQCode) {
        this.HQCode = HQCode;
    }
}
