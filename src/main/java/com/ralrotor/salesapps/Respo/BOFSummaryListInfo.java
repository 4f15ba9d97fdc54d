/*
 * Parses summary rows for each employee and month from a JSON array and keeps the newest batch in
 * a static shared list, which fromJson and the setter replace. All seven fields are kept as
 * strings, counts included, so callers must parse them before doing any arithmetic.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOFSummaryListInfo {

    /**
     * Starts empty and is replaced as a whole, never appended to.
     */
    public static ArrayList<BOFSummaryListInfo> lstBOFSummaryListInfos = new ArrayList<>();

    String EmpName;
    String EmpCode;
    String MonthYear;
    String NewBOF;
    String CompletedBOF;
    String PendingBOF;
    String TotalBOF;

    /**
     * Each key must be present. The first missing one prints the exception and leaves that field
     * and the later ones null. For example, a row without MonthYear keeps EmpName and EmpCode and
     * nothing after them.
     */
    public BOFSummaryListInfo(JSONObject jsonObject) {
        try {

            this.EmpName = jsonObject.getString("EmpName");
            this.EmpCode = jsonObject.getString("EmpCode");
            this.MonthYear = jsonObject.getString("MonthYear");
            this.NewBOF = jsonObject.getString("NewBOF");
            this.CompletedBOF = jsonObject.getString("CompletedBOF");
            this.PendingBOF = jsonObject.getString("PendingBOF");
            this.TotalBOF = jsonObject.getString("TotalBOF");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips elements that are not objects but still adds partial rows. It ends by replacing the
     * shared list with the returned one, even when the input array is empty.
     */
    public static ArrayList<BOFSummaryListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<BOFSummaryListInfo> users = new ArrayList<BOFSummaryListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new BOFSummaryListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BOFSummaryListInfo.lstBOFSummaryListInfos = users;

        return users;

    }

    /**
     * Returns the shared list itself, not a copy, as a raw ArrayList that callers must cast from.
     */
    public static ArrayList getBOFSummaryListInfo() {
        return lstBOFSummaryListInfos;
    }

    public static void setBOFSummaryListInfo(ArrayList lstBOFSummaryListInfos) {
        BOFSummaryListInfo.lstBOFSummaryListInfos = lstBOFSummaryListInfos;
    }

    public String getTotalBOF() {
        return TotalBOF;
    }

    public void setTotalBOF(String totalBOF) {
        TotalBOF = totalBOF;
    }

    public String getMonthYear() {
        return MonthYear;
    }

    public void setMonthYear(String monthYear) {
        MonthYear = monthYear;
    }

    public String getNewBOF() {
        return NewBOF;
    }

    public void setNewBOF(String newBOF) {
        NewBOF = newBOF;
    }

    public String getPendingBOF() {
        return PendingBOF;
    }

    public void setPendingBOF(String pendingBOF) {
        PendingBOF = pendingBOF;
    }


    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getCompletedBOF() {
        return CompletedBOF;
    }

    public void setCompletedBOF(String completedBOF) {
        CompletedBOF = completedBOF;
    }


}
