package com.ralrotor.salesapps.AllComman;

import android.content.Context;

import com.ralrotor.salesapps.R;

/**
 * Reads the plain server setting base_url (res/values/server.xml) and stores it as the BaseUrl
 * preference that AllUrls builds BASE_URL and Visit_URL from. Nothing is decoded here.
 */
public class StringToAscii {

    /**
     * The two strings PreferenceManager passes are not used.
     */
    public static void AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        // Each call overwrites the stored BaseUrl with the current resource value, whatever was
        // stored before.
        PreferenceManager.getInstance().setBaseUrl(context.getString(R.string.base_url));
    }
}
