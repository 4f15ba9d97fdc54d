/*
 * Parses scheme enrolment records from a JSON array into EnrollSchemeListInfo objects and keeps
 * the latest parsed list in a static field that every caller shares. fromJson builds one object
 * per element through the JSONObject constructor, then points the static list at its result.
 * getEnrollSchemeListInfo therefore returns whatever fromJson or setEnrollSchemeListInfo stored
 * last. JSON errors are printed and swallowed, not thrown.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrollSchemeListInfo {

    /**
     * Starts as an empty list rather than null, so a read before any fromJson gets an empty list.
     * It is replaced as a whole, never appended to.
     */
    public static ArrayList<EnrollSchemeListInfo> lstEnrollSchemeListInfos=new ArrayList<>();

    double YearTarget,RemainYearTarget,MonthTarget,RemainMonthTarget,WeekTarget;

    int SchemeId,DivisionId;

    String SchemeCode,SchemeName,DivisionName,CreatedDateTime;


    /**
     * Reads the eleven keys in the written order. The first missing or wrongly typed key jumps to
     * the catch, so that field and every later one keep their defaults (0 or null). For example,
     * an object without SchemeCode keeps its five targets and SchemeId, but both names and
     * CreatedDateTime stay null and DivisionId stays 0.
     */
    public EnrollSchemeListInfo(JSONObject jsonObject) {
        try {

            YearTarget=jsonObject.getDouble("YearTarget");

            RemainYearTarget=jsonObject.getDouble("RemainYearTarget");

            MonthTarget=jsonObject.getDouble("MonthTarget");

            RemainMonthTarget=jsonObject.getDouble("RemainMonthTarget");

            WeekTarget=jsonObject.getDouble("WeekTarget");

            SchemeId=jsonObject.getInt("SchemeId");

            SchemeCode=jsonObject.getString("SchemeCode");

            SchemeName=jsonObject.getString("SchemeName");

            DivisionName=jsonObject.getString("DivisionName");

            CreatedDateTime=jsonObject.getString("CreatedDateTime");

            DivisionId=jsonObject.getInt("DivisionId");



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object makes getJSONObject throw, and that element is skipped,
     * so the result can be shorter than the array. jsonObjects must not be null, because length()
     * is called on it.
     */
    public static ArrayList<EnrollSchemeListInfo> fromJson(JSONArray jsonObjects) {

        ArrayList<EnrollSchemeListInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new EnrollSchemeListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The cache holds the very list that is returned, so a change made through either
        // reference shows in both.
        lstEnrollSchemeListInfos=arrayList;
        return arrayList;
    }

    public static ArrayList getEnrollSchemeListInfo() {
        return lstEnrollSchemeListInfos;
    }

    public static void setEnrollSchemeListInfo(ArrayList lstEnrollSchemeListIn) {
        lstEnrollSchemeListInfos = lstEnrollSchemeListIn;
    }

    public double getYearTarget() {
        return YearTarget;
    }

    public void setYearTarget(double yearTarget) {
        YearTarget = yearTarget;
    }

    public double getRemainYearTarget() {
        return RemainYearTarget;
    }

    public void setRemainYearTarget(double remainYearTarget) {
        RemainYearTarget = remainYearTarget;
    }

    public double getMonthTarget() {
        return MonthTarget;
    }

    public void setMonthTarget(double monthTarget) {
        MonthTarget = monthTarget;
    }

    public double getRemainMonthTarget() {
        return RemainMonthTarget;
    }

    public void setRemainMonthTarget(double remainMonthTarget) {
        RemainMonthTarget = remainMonthTarget;
    }

    public double getWeekTarget() {
        return WeekTarget;
    }

    public void setWeekTarget(double weekTarget) {
        WeekTarget = weekTarget;
    }

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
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

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    public int getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(int divisionId) {
        DivisionId = divisionId;
    }
}
