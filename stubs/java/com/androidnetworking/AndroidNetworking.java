// Stand-in for Fast Android Networking (com.androidnetworking.AndroidNetworking): initialize and
// the file download request; downloads go through HttpURLConnection (see common.ANRequest).
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /** HttpURLConnection needs no set-up; kept for the callers. */
    public static void initialize(Context context) {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
