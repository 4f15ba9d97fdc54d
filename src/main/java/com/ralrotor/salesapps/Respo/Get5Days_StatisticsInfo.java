/*
 * Turns a JSON array of per-employee visit and order figures into Get5Days_StatisticsInfo objects
 * and caches the newest list in a static field. fromJson calls the JSONObject constructor for each
 * element, collects the results and replaces the static list with them. getGet5Days_StatisticsInfo
 * and setGet5Days_StatisticsInfo read and overwrite that same shared reference. Parsing errors are
 * printed, not thrown.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Get5Days_StatisticsInfo {

    /**
     * Shared across every caller. It holds an empty list until fromJson or the setter replaces it.
     */
    public static ArrayList<Get5Days_StatisticsInfo> lstGet5Days_StatisticsInfos =new ArrayList<>();
    int  employeeId,plannedVisits,totalVisited,totalPOB;
    String employeeName,employeeCode;
    String day;
    String attendance;
    double totalPOBValue;

    /**
     * Fields are filled one at a time. A JSONException stops at the failing key, so later fields
     * keep 0 or null. An element lacking "attendance" still has employeeId through totalVisited
     * set, but totalPOB is 0 and totalPOBValue is 0.0.
     */
    public Get5Days_StatisticsInfo(JSONObject jsonObject) {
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
     * Skips any element that getJSONObject cannot return as an object, so the output may have
     * fewer entries than the array. A null argument fails at length().
     */
    public static ArrayList<Get5Days_StatisticsInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<Get5Days_StatisticsInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new Get5Days_StatisticsInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The cached list and the returned list are one object, not copies.
        lstGet5Days_StatisticsInfos =arrayList;
        return arrayList;

    }

    public static ArrayList getGet5Days_StatisticsInfo() {
        return lstGet5Days_StatisticsInfos;
    }

    public static void setGet5Days_StatisticsInfo(ArrayList lstGet5Days_StatisticsInfo) {
        lstGet5Days_StatisticsInfos = lstGet5Days_StatisticsInfo;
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
