/*
 * Builds RmTpListInfo objects from a JSON array of business partner and area records and keeps the
 * latest batch in a shared static list. fromJson creates each object through the JSONObject
 * constructor, then replaces the list. The isSelected flag is in-memory state, not parsed from
 * JSON.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RmTpListInfo {


    /**
     * Starts false on each object and is changed only by direct assignment.
     */
    public boolean isSelected = false;
    public static ArrayList<RmTpListInfo> lstRmTpListInfoInfos = new ArrayList<RmTpListInfo>();
    int BusinessPartnerId;
    String BusinessName;
    String AreaName;



    /**
     * If "BusinessPartnerId" cannot be read as an int, the exception is swallowed and both String
     * fields stay null.
     */
    public RmTpListInfo(JSONObject object) {
        try {

            this.BusinessPartnerId = object.getInt("BusinessPartnerId");
            this.BusinessName = object.getString("BusinessName");
            this.AreaName = object.getString("AreaName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips only elements that are not JSON objects. The shared list is overwritten with this
     * call's result.
     */
    public static ArrayList<RmTpListInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<RmTpListInfo> users = new ArrayList<RmTpListInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new RmTpListInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstRmTpListInfoInfos = users;
        return users;
    }

    /**
     * Returns the shared list itself as a raw ArrayList, so edits by a caller are seen by every
     * other user.
     */
    public static ArrayList getRmTpListInfoInfo() {
        return lstRmTpListInfoInfos;
    }
    public static void setRmTpListInfoInfo(ArrayList rmTpListInfoInfo) {
        lstRmTpListInfoInfos = rmTpListInfoInfo;
    }

    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }
    public void setBusinessPartnerId(int businessPartnerId) {
        this.BusinessPartnerId = businessPartnerId;
    }

    public String getBusinessName() {
        return BusinessName;
    }
    public void setBusinessName(String businessName) {
        this.BusinessName = businessName;
    }
    public String getAreaName() {
        return AreaName;
    }
    public void setAreaName(String areaName) {
        this.AreaName = areaName;
    }



}
