/*
 * Builds tour summary rows by hand from org.json objects, not through Gson, and caches the last
 * parsed list in a shared static field. fromJson walks a JSONArray, builds one instance per
 * element, then replaces the static list with the result. getTourSummaryListInfo returns that list
 * until the next call to fromJson or setTourSummaryListInfo.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourSummaryListInfo {
    String employeeName;
    int employeeId;
    String employeeCode;
    String day;
    String attendance;
    int plannedVisits;
    int totalVisited;
    String areaName;
    String workWith;

    /**
     * Shared by every caller; it starts empty, and each fromJson call replaces it rather than
     * adding to it.
     */
    public static ArrayList<TourSummaryListInfo> lstTourSummaryListInfos = new ArrayList<>();


    /**
     * Reads the nine keys in order. On a missing key, getInt and getString throw JSONException,
     * and the catch only prints the trace, so fields read before the failing key keep their values
     * and the rest stay null or 0. For example, an object without plannedVisits leaves
     * plannedVisits, totalVisited, areaName and workWith at 0, 0, null and null.
     */
    public  TourSummaryListInfo(JSONObject jsonObject){
        try {
            this.employeeId = jsonObject.getInt("employeeId");
            this.employeeName = jsonObject.getString("employeeName");
            this.employeeCode = jsonObject.getString("employeeCode");
            this.day = jsonObject.getString("day");
            this.attendance = jsonObject.getString("attendance");
            this.plannedVisits = jsonObject.getInt("plannedVisits");
            this.totalVisited = jsonObject.getInt("totalVisited");
            this.areaName = jsonObject.getString("areaName");
            this.workWith = jsonObject.getString("workWith");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The constructor catches its own errors, so an element is left out of the result only when
     * getJSONObject fails because the entry at that index is not an object; an empty array gives
     * an empty list.
     */
    public static ArrayList<TourSummaryListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<TourSummaryListInfo> departmentArrayList = new ArrayList<TourSummaryListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                departmentArrayList.add(new TourSummaryListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // After this assignment the static cache is the same list object that is returned, so
        // changes a caller makes to the returned list also show through getTourSummaryListInfo.
        TourSummaryListInfo.lstTourSummaryListInfos = departmentArrayList;
        return departmentArrayList;
    }

    /**
     * Returns a raw ArrayList, so elements come back unchecked and callers must cast them to
     * TourSummaryListInfo.
     */
    public static ArrayList getTourSummaryListInfo() {
        return lstTourSummaryListInfos;
    }

    /**
     * Stores the caller's list as it is, with no copy or type check; null is stored too, and a
     * list holding other types fails only when its elements are later cast.
     */
    public static void setTourSummaryListInfo(ArrayList TourSummaryListInfos) {
        TourSummaryListInfo.lstTourSummaryListInfos = TourSummaryListInfos;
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

    public String getWorkWith() {
        return workWith;
    }

    public void setWorkWith(String workWith) {
        this.workWith = workWith;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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
}
