/*
 * Parses a JSON array of NOC image records into RejectedBOFNOCInfo objects and keeps the latest
 * batch in a shared static list. fromJson builds each element through the JSONObject constructor
 * and then replaces the static list. base64ImageStr is set only through its setter.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectedBOFNOCInfo {

    public static ArrayList<RejectedBOFNOCInfo> lstRejectedBOFNOCInfos = new ArrayList<RejectedBOFNOCInfo>();
    int SchemeNOCId;
    String NOCImage;


    /**
     * If "SchemeNOCId" is missing, the exception is printed and NOCImage is never read. The object
     * is still returned, with 0 and null.
     */
    public RejectedBOFNOCInfo(JSONObject object) {
        try {
            this.SchemeNOCId = object.getInt("SchemeNOCId");
            this.NOCImage = object.getString("NOCImage");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Elements that are not JSON objects are skipped. Each call overwrites the shared list with
     * the new result, even when the result is empty.
     */
    public static ArrayList<RejectedBOFNOCInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<RejectedBOFNOCInfo> users = new ArrayList<RejectedBOFNOCInfo>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new RejectedBOFNOCInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lstRejectedBOFNOCInfos = users;
        return users;
    }

    public static ArrayList getRejectedBOFNOCInfo() {
        return lstRejectedBOFNOCInfos;
    }
    public static void setRejectedBOFNOCInfo(ArrayList rejectedBOFNOCInfo) {
        lstRejectedBOFNOCInfos = rejectedBOFNOCInfo;
    }

    public String getNOCImage() {
        return NOCImage;
    }

    public void setNOCImage(String NOCImage) {
        this.NOCImage = NOCImage;
    }

    public int getSchemeNOCId() {
        return SchemeNOCId;
    }

    public void setSchemeNOCId(int schemeNOCId) {
        SchemeNOCId = schemeNOCId;
    }

    /**
     * Each NOC holds its own image string.
     */
    public String base64ImageStr;

    /**
     * Returns null unless setBase64ImageStr was called, because the constructor never fills this
     * field.
     */
    public String getBase64ImageStr() {
        return base64ImageStr;
    }

    public void setBase64ImageStr(String base64ImageStr) {
        this.base64ImageStr = base64ImageStr;
    }

}
