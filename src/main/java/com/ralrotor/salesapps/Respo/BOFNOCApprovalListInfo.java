/*
 * Parses a JSON array of approval rows into BOFNOCApprovalListInfo objects and keeps the newest
 * batch in a static list that every caller shares. fromJson builds one object per element through
 * the JSONObject constructor. It then replaces the shared list with the new one and returns that
 * same list, so getBOFNOCApprovalListInfo returns it until fromJson or the setter runs again.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOFNOCApprovalListInfo {

    /**
     * Starts empty; fromJson and setBOFNOCApprovalListInfo replace it rather than append to it.
     */
    public static ArrayList<BOFNOCApprovalListInfo> lstBOFNOCApprovalListInfos = new ArrayList<>();
    String EmployeeName;
    String HQ;
    String BusinessPartner;
    int BusinessPartnerId;
    int BusinessPartnerSchemeId;
    String SchemeCode;
    String SchemeName;
    String DivisionName;
    String BOFEnrollDate;

    /**
     * Reads the nine keys in the order below. A missing or mistyped key prints its JSONException
     * and the constructor still returns, so that field and every later one keep their defaults
     * (null or 0). For example, an object without HQ keeps BusinessPartnerId and EmployeeName but
     * leaves HQ through BOFEnrollDate unset.
     */
    public BOFNOCApprovalListInfo(JSONObject jsonObject) {
        try {

            this.BusinessPartnerId = jsonObject.getInt("BusinessPartnerId");
            this.EmployeeName = jsonObject.getString("EmployeeName");
            this.HQ = jsonObject.getString("HQ");
            this.BusinessPartner = jsonObject.getString("BusinessPartner");
            this.BusinessPartnerSchemeId = jsonObject.getInt("BusinessPartnerSchemeId");
            this.SchemeCode = jsonObject.getString("SchemeCode");
            this.SchemeName = jsonObject.getString("SchemeName");
            this.DivisionName = jsonObject.getString("DivisionName");
            this.BOFEnrollDate = jsonObject.getString("BOFEnrollDate");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object is skipped with a printed trace. An object with missing
     * keys is still added in its partial state. An empty array yields an empty list and also
     * empties the shared list.
     */
    public static ArrayList<BOFNOCApprovalListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFNOCApprovalListInfo> users = new ArrayList<BOFNOCApprovalListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new BOFNOCApprovalListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BOFNOCApprovalListInfo.lstBOFNOCApprovalListInfos = users;

        return users;

    }

    /**
     * Returns the shared list itself as a raw ArrayList, so callers cast its items, and any change
     * they make is seen by every other reader.
     */
    public static ArrayList getBOFNOCApprovalListInfo() {
        return lstBOFNOCApprovalListInfos;
    }

    public static void setBOFNOCApprovalListInfo(ArrayList lstBOFNOCApprovalListInfos) {
        BOFNOCApprovalListInfo.lstBOFNOCApprovalListInfos = lstBOFNOCApprovalListInfos;
    }

    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }

    public void setBusinessPartnerId(int businessPartnerId) {
        BusinessPartnerId = businessPartnerId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public int getBusinessPartnerSchemeId() {
        return BusinessPartnerSchemeId;
    }

    public void setBusinessPartnerSchemeId(int businessPartnerSchemeId) {
        BusinessPartnerSchemeId = businessPartnerSchemeId;
    }

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    public String getBusinessPartner() {
        return BusinessPartner;
    }

    public void setBusinessPartner(String businessPartner) {
        BusinessPartner = businessPartner;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    public String getBOFEnrollDate() {
        return BOFEnrollDate;
    }

    public void setBOFEnrollDate(String BOFEnrollDate) {
        this.BOFEnrollDate = BOFEnrollDate;
    }


}
