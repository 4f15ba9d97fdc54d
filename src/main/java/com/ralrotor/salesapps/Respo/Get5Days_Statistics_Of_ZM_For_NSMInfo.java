/*
 * Builds Get5Days_Statistics_Of_ZM_For_NSMInfo objects from a JSON array of employee visit,
 * attendance and order figures, and remembers the most recent list in a static field. fromJson
 * runs the JSONObject constructor on each array element and then stores the whole list in
 * lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos. The static getter and setter read and replace
 * that reference. Bad JSON is printed and skipped rather than thrown.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Get5Days_Statistics_Of_ZM_For_NSMInfo {

    /**
     * Only this class's fromJson and setter write this list. It starts empty, not null.
     */
    public static ArrayList<Get5Days_Statistics_Of_ZM_For_NSMInfo> lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =new ArrayList<>();
    int  employeeId,plannedVisits,totalVisited,totalPOB;
    String employeeName,employeeCode;
    String day;
    String attendance;
    double totalPOBValue;

    /**
     * Keys are read in the order employeeId, employeeName, employeeCode, day, plannedVisits,
     * totalVisited, attendance, totalPOB, totalPOBValue. The first failing key ends the try, so
     * later fields keep 0 or null. If "day" is missing, employeeId, employeeName and employeeCode
     * are set and every field after them is default.
     */
    public Get5Days_Statistics_Of_ZM_For_NSMInfo(JSONObject jsonObject) {
        try {
            employeeId=jsonObject.getInt("employeeId");

            employeeName=jsonObject.getString("employeeName");

            employeeCode=jsonObject.getString("employeeCode");

            day=jsonObject.getString("day");

            plannedVisits=jsonObject.getInt("plannedVisits");

            totalVisited=jsonObject.getInt("totalVisited");

            attendance=jsonObject.getString("attendance");

            totalPOB=jsonObject.getInt("totalPOB");

            totalPOBValue=jsonObject.getDouble("totalPOBValue");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One object per element that getJSONObject can return. Non-object elements are skipped, and a
     * null array throws at length().
     */
    public static ArrayList<Get5Days_Statistics_Of_ZM_For_NSMInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<Get5Days_Statistics_Of_ZM_For_NSMInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new Get5Days_Statistics_Of_ZM_For_NSMInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Replaces the previous cached list entirely with the new list, sharing the reference with
        // the caller.
        lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =arrayList;
        return arrayList;

    }

    public static ArrayList getCurrent_Day_Statistics_Of_BM_By_ParentInfo() {
        return lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos;
    }

    /**
     * Takes the caller's list as is, without copying it, and the next fromJson overwrites it.
     */
    public static void setCurrent_Day_Statistics_Of_BM_By_ParentInfo(ArrayList lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfo) {
        lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos = lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getTotalVisited() {
        return totalVisited;
    }

    public void setTotalVisited(int totalVisited) {
        this.totalVisited = totalVisited;
    }

    public int getTotalPOB() {
        return totalPOB;
    }

    public void setTotalPOB(int totalPOB) {
        this.totalPOB = totalPOB;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getPlannedVisits() {
        return plannedVisits;
    }

    public void setPlannedVisits(int plannedVisits) {
        this.plannedVisits = plannedVisits;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public double getTotalPOBValue() {
        return totalPOBValue;
    }

    public void setTotalPOBValue(double totalPOBValue) {
        this.totalPOBValue = totalPOBValue;
    }
}
