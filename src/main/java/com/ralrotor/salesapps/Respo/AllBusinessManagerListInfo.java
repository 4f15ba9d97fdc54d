package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Employee row of the manager pickers (BM, RM, ZM, NSM). fromJson keeps the latest parsed list in
 * a static field shared by every screen; the pickers read it back through
 * getAllBusinessManagerListInfo.
 */
public class AllBusinessManagerListInfo {

    /**
     * fromJson replaces this list rather than clearing it, so a list a screen took earlier keeps
     * its old rows.
     */
    public static ArrayList<AllBusinessManagerListInfo> lstAllBusinessManagerListInfos = new ArrayList<>();
    int EmployeeId;
    String EmployeeCode;
    String FirstName;
    String LastName;
    String HqName;
    int DesignationId;
    String DesignationName;

    /**
     * Fields are read in order inside one try; after a missing key the rest keep their defaults.
     */
    public AllBusinessManagerListInfo(JSONObject jsonObject) {
        try {

            // If EmployeeId fails, every field keeps its default: 0 for the ints and null for the
            // strings.
            this.EmployeeId = jsonObject.getInt("EmployeeId");
            this.EmployeeCode = jsonObject.getString("EmployeeCode");
            // A JSON null comes back as the text "null", which Utils.isEmpty does not treat as
            // empty.
            this.FirstName = jsonObject.getString("FirstName");
            this.LastName = jsonObject.getString("LastName");
            this.HqName = jsonObject.getString("HqName");
            this.DesignationId = jsonObject.getInt("DesignationId");
            this.DesignationName = jsonObject.getString("DesignationName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per array element and replaces the shared static list with the new list.
     */
    public static ArrayList<AllBusinessManagerListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<AllBusinessManagerListInfo> users = new ArrayList<AllBusinessManagerListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // An element that is not an object is skipped, so the list can be shorter than the
                // array.
                users.add(new AllBusinessManagerListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Replaced even when the array is empty, which leaves an empty shared list.
        AllBusinessManagerListInfo.lstAllBusinessManagerListInfos = users;

        return users;

    }

    public static ArrayList<AllBusinessManagerListInfo> getAllBusinessManagerListInfo() {
        return lstAllBusinessManagerListInfos;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getHqName() {
        return HqName;
    }

    public int getDesignationId() {
        return DesignationId;
    }

    public String getDesignationName() {
        return DesignationName;
    }
}
