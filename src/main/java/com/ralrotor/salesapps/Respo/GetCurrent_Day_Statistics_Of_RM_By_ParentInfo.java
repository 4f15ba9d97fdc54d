/*
 * Parses a JSON array of employee day figures, which include a designation name, into
 * GetCurrent_Day_Statistics_Of_RM_By_ParentInfo objects and caches the latest list statically.
 * fromJson passes each element to the JSONObject constructor and then sets
 * lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos to the collected list. The static getter and
 * setter read and overwrite that reference. JSON errors are printed rather than thrown.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrent_Day_Statistics_Of_RM_By_ParentInfo {

    /**
     * Starts empty, and only this class's fromJson and setter replace it.
     */
    public static ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =new ArrayList<>();
    int  employeeId,plannedVisits,totalVisited,totalPOB;
    String employeeName,employeeCode;
    String day;
    String attendance;
    double totalPOBValue;
    /**
     * Read last in the constructor, so it is null whenever any earlier key fails as well as when
     * it is itself missing.
     */
    String designationName;

    /**
     * Fields are filled in declaration order, with designationName last. A JSONException at any
     * key leaves that field and the ones after it at 0 or null. An element with every key but
     * designationName is complete except that designationName is null.
     */
    public GetCurrent_Day_Statistics_Of_RM_By_ParentInfo(JSONObject jsonObject) {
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
            
            designationName=jsonObject.getString("designationName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one object per element that is a JSON object and skips the rest. A null array throws
     * at length().
     */
    public static ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<GetCurrent_Day_Statistics_Of_RM_By_ParentInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new GetCurrent_Day_Statistics_Of_RM_By_ParentInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The returned list is also the new cache, not a copy of it.
        lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos =arrayList;
        return arrayList;

    }

    public static ArrayList getCurrent_Day_Statistics_Of_BM_By_ParentInfo() {
        return lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos;
    }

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

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }
}
