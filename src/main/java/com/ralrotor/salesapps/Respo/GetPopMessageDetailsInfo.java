/*
 * Parses pop-up message entries from a JSON array into GetPopMessageDetailsInfo objects and keeps
 * the last parsed list in a static field. fromJson calls the JSONObject constructor on each
 * element, then stores and returns the list. The static GetPopMessageDetailsInfo method returns
 * that list, and setGetPopMessageDetailsInfo replaces it.
 */
package com.ralrotor.salesapps.Respo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPopMessageDetailsInfo {

    public static ArrayList<GetPopMessageDetailsInfo> lstGetPopMessageDetailsInfos=new ArrayList<>();

    String MessageId,Description;

    /**
     * MessageId is read first. If it fails, Description is never read and both stay null. If only
     * Description fails, MessageId is kept.
     */
    public GetPopMessageDetailsInfo(JSONObject jsonObject) {
        try {
            MessageId=jsonObject.getString("MessageId");

            Description=jsonObject.getString("Description");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-object elements are skipped, and the collected list becomes the shared cache as well as
     * the return value.
     */
    public static ArrayList<GetPopMessageDetailsInfo> fromJson(JSONArray jsonObjects) {

        ArrayList<GetPopMessageDetailsInfo> arrayList=new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                arrayList.add(new GetPopMessageDetailsInfo(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        lstGetPopMessageDetailsInfos=arrayList;
        return arrayList;
    }

    /**
     * Returns the cached reference itself, which is empty until fromJson or the setter has run.
     */
    public static ArrayList GetPopMessageDetailsInfo() {
        return lstGetPopMessageDetailsInfos;
    }

    public static void setGetPopMessageDetailsInfo(ArrayList lstGetPopMessageDetailsInfo) {
        lstGetPopMessageDetailsInfos = lstGetPopMessageDetailsInfo;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
