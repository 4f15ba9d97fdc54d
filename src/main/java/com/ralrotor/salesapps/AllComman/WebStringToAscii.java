package com.ralrotor.salesapps.AllComman;

import android.content.Context;

import com.ralrotor.salesapps.R;

/**
 * Reads the plain server setting web_url (res/values/server.xml) and stores it as the WebUrl
 * preference that AllUrls builds WEBAPI_URL from. Nothing is decoded here.
 */
public class WebStringToAscii {

    /**
     * The two strings PreferenceManager passes are not used.
     */
    public static void AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        // Each call overwrites the stored WebUrl with the current resource value, whatever was
        // stored before.
        PreferenceManager.getInstance().setWebUrl(context.getString(R.string.web_url));
    }
}
