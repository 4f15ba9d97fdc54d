/*
 * Converts a JSON array of per-employee day figures into
 * GetCurrent_Day_Statistics_Of_BM_By_ParentInfo objects and keeps the newest batch in a static
 * list. fromJson hands each array element to the JSONObject constructor, gathers the objects and
 * makes the static list point at them. The static getter and setter expose and replace that shared
 * reference. JSON errors are printed, not thrown.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrent_Day_Statistics_Of_BM_By_ParentInfo {

    /**
     * A single list shared by all callers. It starts empty and is swapped out by fromJson or the
     * setter.
     */
    public static ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =new ArrayList<>();
    int  employeeId,plannedVisits,totalVisited,totalPOB;
    String employeeName,employeeCode;
    String day;
    String attendance;
    double totalPOBValue;

    /**
     * Each getter call can throw. When one does, the catch ends construction early, so the failing
     * field and all after it stay 0 or null. An element whose totalPOB is missing gets
     * plannedVisits, totalVisited and attendance, but totalPOBValue stays 0.0.
     */
    public GetCurrent_Day_Statistics_Of_BM_By_ParentInfo(JSONObject jsonObject) {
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
     * Elements that are not JSON objects are skipped, so the list can be shorter than the array.
     * The argument must not be null.
     */
    public static ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new GetCurrent_Day_Statistics_Of_BM_By_ParentInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The cache and the return value are the same list, so edits through one appear through
        // the other.
        lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =arrayList;
        return arrayList;

    }

    public static ArrayList getCurrent_Day_Statistics_Of_BM_By_ParentInfo() {
        return lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos;
    }

    /**
     * Stores the given reference directly. A later fromJson replaces it.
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
