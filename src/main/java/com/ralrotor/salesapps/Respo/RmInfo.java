/*
 * Builds RmInfo objects from a JSON array of employee and tour plan records and keeps the latest
 * batch in a shared static list. fromJson creates each object through the JSONObject constructor
 * and then replaces the static list. Each instance also carries an isSelected flag, which lives
 * only in memory and is never read from JSON.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RmInfo {


    /**
     * This flag is per instance, starts false for every object fromJson creates, and is changed
     * only by direct assignment.
     */
    public boolean isSelected = false;
    /**
     * Overwritten by each fromJson call, so it always holds the most recent batch, shared by all
     * callers.
     */
    public static ArrayList<RmInfo> lstRmInfos = new ArrayList<RmInfo>();
    int EmployeeId;
    int TourPlanId;
    String EmployeeCode;
    String FirstName;
    String LastName;
    String DesignationName;


    /**
     * The reads stop at the first missing or unreadable key, and the exception is printed and
     * swallowed. Example: without "TourPlanId", only EmployeeId is set, and the name and code
     * fields stay null.
     */
    public RmInfo(JSONObject object) {
        try {

            this.EmployeeId = object.getInt("EmployeeId");
            this.TourPlanId = object.getInt("TourPlanId");
            this.EmployeeCode = object.getString("EmployeeCode");

            this.FirstName = object.getString("FirstName");
            this.LastName = object.getString("LastName");
            this.DesignationName = object.getString("DesignationName");



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object is skipped. Objects with failed field reads are still
     * added.
     */
    public static ArrayList<RmInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<RmInfo> users = new ArrayList<RmInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new RmInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstRmInfos = users;
        return users;
    }

    /**
     * Returns the shared list itself as a raw ArrayList, not a copy.
     */
    public static ArrayList getRmInfo() {
        return lstRmInfos;
    }
    public static void setRmInfo(ArrayList rmInfo) {
        lstRmInfos = rmInfo;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }
    public void setEmployeeId(int employeeId) {
        this.EmployeeId = employeeId;
    }
    public int getTourPlanId() {
        return TourPlanId;
    }
    public void setTourPlanId(int tourPlanId) {
        this.TourPlanId = tourPlanId;
    }
    public String getEmployeeCode() {
        return EmployeeCode;
    }
    public void setEmployeeCode(String employeeCode) {
        this.EmployeeCode = employeeCode;
    }
    public String getFirstName() {
        return FirstName;
    }
    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }
    public String getLastName() {
        return LastName;
    }
    public void setLastName(String lastName) {
        this.LastName = lastName;
    }
    public String getDesignationName() {
        return DesignationName;
    }
    public void setDesignationName(String DesignationName) {
        this.DesignationName = DesignationName;
    }



}
