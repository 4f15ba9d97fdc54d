/*
 * Keeps the app's per-user settings in one private SharedPreferences file and exposes a static get
 * and put pair for each key, along with analytics helpers. onCreate must run first: it opens the
 * file, creates the single shared editor that every setter writes through, stores the instance,
 * sets up analytics and starts two background tasks. Each getter returns a fixed default for an
 * absent key ("", 0 or false), and each setter commits at once. The clear methods blank chosen
 * keys by writing defaults in one commit rather than removing them. Screen, event and exception
 * tracking all send through the APP tracker from AnalyticsTrackers.
 */
package com.ralrotor.salesapps.AllComman;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.ralrotor.salesapps.Analytic.AnalyticsTrackers;
import com.ralrotor.salesapps.R;

/**
 * Must be the registered application class for onCreate to run; every static accessor dereferences
 * preferences or prefEditor and throws NullPointerException until onCreate has set them.
 */
public class PreferenceManager extends Application {
    public static final String TAG = PreferenceManager.class
            .getSimpleName();

    /**
     * Assigned in onCreate after the preference fields; getInstance returns null before that.
     */
    private static PreferenceManager mInstance;
    /**
     * Opened once in onCreate and shared by all static getters.
     */
    static SharedPreferences preferences;
    /**
     * One editor for the whole app: a change staged on it is written by whichever commit runs
     * next, from any caller. commit() writes to disk synchronously on the calling thread, and its
     * boolean result is ignored throughout.
     */
    static SharedPreferences.Editor prefEditor;
    /**
     * Created in onCreate with the application as its context.
     */
    KNHDBHelper knh_dbHelper;


    /**
     * Needed to reach the instance-only methods such as setBaseUrl, setWebUrl, setBIT128 and the
     * track methods.
     */
    public static synchronized PreferenceManager getInstance() {
        return mInstance;
    }

   /**
    * Every string getter follows this pattern: an absent key yields the empty string, so callers
    * cannot tell a blank stored value from one never written.
    */
   public static String getLoginEmpId() {
        return preferences.getString("EmpID", "");
    }

    public static void putLoginEmpId(String strString) {
        // Every setter follows this pattern: stage the value on the shared editor, then commit at
        // once, so getters see the new value as soon as the call returns.
        prefEditor.putString("EmpID", strString);
        prefEditor.commit();
    }

    /**
     * No clear method touches this key or EmpID, so both survive clearAllData and clearAllData1.
     */
    public static String getLoginDeviceId() {
        return preferences.getString("LoginDeviceID", "");
    }

    public static void putLoginDeviceId(String strString) {
        prefEditor.putString("LoginDeviceID", strString);
        prefEditor.commit();
    }

    /**
     * Coordinates are stored as text that callers must parse; both clear methods reset them to the
     * empty string.
     */
    public static String getLatitude() {
        return preferences.getString("Latitude", "");
    }

    public static void putLatitude(String strString) {
        prefEditor.putString("Latitude", strString);
        prefEditor.commit();
    }

    public static String getLongitude() {
        return preferences.getString("Longitude", "");
    }

    public static void putLongitude(String strString) {
        prefEditor.putString("Longitude", strString);
        prefEditor.commit();
    }



    public static String getBaseUrl() {
        return preferences.getString("BaseUrl", "");
    }

    /**
     * Unlike most setters this is an instance method, so callers go through getInstance(); the
     * value still goes to the shared static editor.
     */
    public  void setBaseUrl(String strString) {
        prefEditor.putString("BaseUrl",strString).commit();
        prefEditor.commit();
    }

    public static String getWebUrl() {
        return preferences.getString("WebUrl", "");
    }

    /**
     * Same shape as setBaseUrl: reached through an instance and written to the shared editor.
     */
    public  void setWebUrl(String strString) {
        prefEditor.putString("WebUrl",strString).commit();
        prefEditor.commit();
    }

    /**
     * Returns the empty string once putUserPass has run, since that call removes this key.
     */
    public static String getUserPass() {
        return preferences.getString("UserPass", "");
    }

    /** The password is not kept on the device (nothing reads it back); one kept earlier is removed. */
    public static void putUserPass(String strString) {
        prefEditor.remove("UserPass");
        prefEditor.commit();
    }

    /**
     * Blanked by clearAllData but kept by clearAllData1.
     */
    public static String getSessionId() {
        return preferences.getString("SessionId", "");
    }

    /**
     * Read back by getCountDown; ReCountDown is a separate key that neither clearAllData nor
     * clearCountDown resets.
     */
    public static void putCountDown(String strString) {
        prefEditor.putString("CountDown", strString);
        prefEditor.commit();
    }

    public static String getReCountDown() {
        return preferences.getString("ReCountDown", "");
    }

    public static void putReCountDown(String strString) {
        prefEditor.putString("ReCountDown", strString);
        prefEditor.commit();
    }

    public static String getCountDown() {
        return preferences.getString("CountDown", "");
    }

    public static String getLoginEmpDesignation() {
        return preferences.getString("Designation", "");
    }

    public static void putLoginEmpDesignation(String strString) {
        prefEditor.putString("Designation", strString);
        prefEditor.commit();
    }

    /**
     * ActualDesignation and JuniorDesignation are keys separate from Designation; none of the
     * three is touched by the clear methods.
     */
    public static void putActualDesignation(String strString) {
        prefEditor.putString("ActualDesignation", strString);
        prefEditor.commit();
    }
    public static String getActualDesignation() {
        return preferences.getString("ActualDesignation", "");
    }

    public static void putJuniorDesignation(String strString) {
        prefEditor.putString("JuniorDesignation", strString);
        prefEditor.commit();
    }
    public static String getJuniorDesignation() {
        return preferences.getString("JuniorDesignation", "");
    }

    public static void putSessionId(String strString) {
        prefEditor.putString("SessionId", strString);
        prefEditor.commit();
    }

    public static String getLoginEmpCode() {
        return preferences.getString("EmpCode", "");
    }

    public static void putLoginEmpCode(String strString) {
        prefEditor.putString("EmpCode", strString);
        prefEditor.commit();
    }

    public static String getLoginEmpName() {
        return preferences.getString("EmpName", "");
    }

    public static void putLoginEmpName(String strString) {
        prefEditor.putString("EmpName", strString);
        prefEditor.commit();
    }
    public static String getFName() {
        return preferences.getString("FName", "");
    }

    public static void putFName(String strString) {
        prefEditor.putString("FName", strString);
        prefEditor.commit();
    }
    public static String getCityName() {
        return preferences.getString("CityName", "");
    }

    public static void putCityName(String strString) {
        prefEditor.putString("CityName", strString);
        prefEditor.commit();
    }
    public static String getStateName() {
        return preferences.getString("StateName", "");
    }

    public static void putStateName(String strString) {
        prefEditor.putString("StateName", strString);
        prefEditor.commit();
    }

    public static String getLName() {
        return preferences.getString("LName", "");
    }

    public static void putLName(String strString) {
        prefEditor.putString("LName", strString);
        prefEditor.commit();
    }

    public static String getBusinessName() {
        return preferences.getString("BusinessName", "");
    }

    public static void putBusinessName(String strString) {
        prefEditor.putString("BusinessName", strString);
        prefEditor.commit();
    }

    public static String getSetImage() {
        return preferences.getString("SetImage", "");
    }

    public static void putSetImage(String strString) {
        prefEditor.putString("SetImage", strString);
        prefEditor.commit();
    }

    public static String getSetHQName() {
        return preferences.getString("SetHQName", "");
    }

    /**
     * SetHQName is blanked by clearAllData, while the numeric HeadQuaterId key is kept.
     */
    public static void putSetHQName(String strString) {
        prefEditor.putString("SetHQName", strString);
        prefEditor.commit();
    }

    // enablegps
    public static void putenablegps(boolean strString) {
        prefEditor.putBoolean("enablegps",strString);
        prefEditor.commit();

    }
    /**
     * An absent key reads as false, the same value clearAllData writes, so after a clear this
     * reads as if the key had never been set.
     */
    public static boolean getenablegps() {
        return preferences.getBoolean("enablegps", false);
    }
    public static void putAssetsAgree(Integer strString) {
        // The Integer is auto-unboxed for putInt, so a null argument throws NullPointerException
        // before anything is staged.
        prefEditor.putInt("AssetsAgree", strString);
        prefEditor.commit();

    }
    public static Integer getAssetsAgree() {
        // Defaults to 0 when absent; the int is boxed into the Integer return type.
        return preferences.getInt("AssetsAgree", 0);
    }

    /**
     * Same unboxing rule as putAssetsAgree: a null argument throws before staging.
     */
    public static void putHeadQuaterId(Integer strString) {
        prefEditor.putInt("HeadQuaterId", strString);
        prefEditor.commit();

    }
    public static Integer getHeadQuaterId() {
        return preferences.getInt("HeadQuaterId", 0);
    }




    public static String getOldPassword() {
        return preferences.getString("OldPassword", "");
    }

    public static void putOldPassword(String strString) {
        prefEditor.putString("OldPassword", strString);
        prefEditor.commit();
    }

    public static String getAddress() {
        return preferences.getString("Address", "");
    }

    public static void putAddress(String strString) {
        prefEditor.putString("Address", strString);
        prefEditor.commit();
    }

    public static String getPatchName() {
        // The stored key is lower-case "patchname", the same literal that both clear methods
        // reset.
        return preferences.getString("patchname", "");
    }

    public static void putPatchName(String strString) {
        prefEditor.putString("patchname", strString);
        prefEditor.commit();
    }

    public static String getRmAddress() {
        return preferences.getString("RmAddress", "");
    }

    public static void putRmAddress(String strString) {
        prefEditor.putString("RmAddress", strString);
        prefEditor.commit();
    }

    public static String getState() {
        return preferences.getString("State", "");
    }

    public static void putState(String strString) {
        prefEditor.putString("State", strString);
        prefEditor.commit();
    }

    public static String getRmState() {
        return preferences.getString("RmState", "");
    }

    public static void putRmState(String strString) {
        prefEditor.putString("RmState", strString);
        prefEditor.commit();
    }

    public static String getCity() {
        return preferences.getString("City", "");
    }

    public static void putCity(String strString) {
        prefEditor.putString("City", strString);
        prefEditor.commit();
    }

    public static String getRmCity() {
        return preferences.getString("RmCity", "");
    }

    public static void putRmCity(String strString) {
        prefEditor.putString("RmCity", strString);
        prefEditor.commit();
    }

    public static String getPincode() {
        return preferences.getString("Pincode", "");
    }

    public static void putPincode(String strString) {
        prefEditor.putString("Pincode", strString);
        prefEditor.commit();
    }

    public static String getRmPincode() {
        return preferences.getString("RmPincode", "");
    }

    public static void putRmPincode(String strString) {
        prefEditor.putString("RmPincode", strString);
        prefEditor.commit();
    }

    public static String getAreaName() {
        return preferences.getString("AreaName", "");
    }

    public static void putAreaName(String strString) {
        prefEditor.putString("AreaName", strString);
        prefEditor.commit();
    }

    public static String getRmAreaName() {
        return preferences.getString("RmAreaName", "");
    }

    public static void putRmAreaName(String strString) {
        prefEditor.putString("RmAreaName", strString);
        prefEditor.commit();
    }

    public static String getDayWise() {
        return preferences.getString("DayWise", "");
    }

    public static void putDayWise(String strString) {
        prefEditor.putString("DayWise", strString);
        prefEditor.commit();
    }

    public static String getNextPages() {
        return preferences.getString("NextPages", "");
    }

    public static void putNextPages(String strString) {
        prefEditor.putString("NextPages", strString);
        prefEditor.commit();
    }

    /**
     * Keys are case-sensitive, so "tourPlanId" here and "TourPlanId" and "TourPlanId1" below are
     * three independent values.
     */
    public static String gettourPlanId() {
        return preferences.getString("tourPlanId", "");
    }

    public static void puttourPlanId(String strString) {
        prefEditor.putString("tourPlanId", strString);
        prefEditor.commit();
    }

    public static String gettourPlanName() {
        return preferences.getString("tourPlanName", "");
    }

    public static void puttourPlanName(String strString) {
        prefEditor.putString("tourPlanName", strString);
        prefEditor.commit();
    }

    public static String gettourPlanDate() {
        return preferences.getString("tourPlanDate", "");
    }

    public static void puttourPlanDate(String strString) {
        prefEditor.putString("tourPlanDate", strString);
        prefEditor.commit();
    }

    public static String getRecieptImage() {
        return preferences.getString("RecieptImage", "");
    }

    /**
     * Despite the extra Set in its name, this writes the same RecieptImage key that
     * getRecieptImage reads.
     */
    public static void putSetRecieptImage(String strString) {
        prefEditor.putString("RecieptImage", strString);
        prefEditor.commit();
    }

    public static String getcustTypeId() {
        return preferences.getString("custTypeId", "");
    }

    public static void putcustTypeId(String strString) {
        prefEditor.putString("custTypeId", strString);
            prefEditor.commit();
    }

    public static String getdayofweek() {
        return preferences.getString("dayofweek", "");
    }

    public static void putdayofweek(String strString) {
        prefEditor.putString("dayofweek", strString);
        prefEditor.commit();
    }

    public static String getTPName() {
        return preferences.getString("TPName", "");
    }

    public static void putTPName(String strString) {
        prefEditor.putString("TPName", strString);
        prefEditor.commit();
    }

    public static String getVideoLink() {
        return preferences.getString("VideoLink","");
    }
    public static void putVideoLink(String id) {
        prefEditor.putString("VideoLink", id);
        prefEditor.commit();
    }


    public static String getProductdetailImage() {
        return preferences.getString("ProductdetailImage","");
    }
    public static void putProductdetailImage(String id) {
        prefEditor.putString("ProductdetailImage", id);
        prefEditor.commit();
    }

    /**
     * The key is spelled "OrederId"; reads and writes must use this exact spelling to reach the
     * same value.
     */
    public static void putOrederId(String id) {
        prefEditor.putString("OrederId", id);
        prefEditor.commit();
    }

    public static String getOrederId() {
        return preferences.getString("OrederId", "");
    }
    public static void putTourPlanId(String id) {
        prefEditor.putString("TourPlanId", id);
        prefEditor.commit();
    }

    public static String getTourPlanId() {
        return preferences.getString("TourPlanId", "");
    }

    /**
     * Blanked by clearAllData; the other tour plan keys are kept.
     */
    public static void putTourPlanDetailId(String id) {
        prefEditor.putString("TourPlanDetailId", id);
        prefEditor.commit();
    }

    public static String getTourPlanDetailId() {
        return preferences.getString("TourPlanDetailId", "");
    }
    public static void putIsApproved(String id) {
        prefEditor.putString("IsApproved", id);
        prefEditor.commit();
    }

    public static String getIsApproved() {
        return preferences.getString("IsApproved", "");
    }

    public static void putIsReject(String id) {
        prefEditor.putString("IsReject", id);
        prefEditor.commit();
    }

    public static String getIsReject() {
        return preferences.getString("IsReject", "");
    }
    public static void putE_Catlog(String strString) {
        prefEditor.putString("E_Catlog", strString);
        prefEditor.commit();
    }

    public static String getE_Catlog() {
        return preferences.getString("E_Catlog", "");
    }
    public static void putProductWishList(String strString) {
        prefEditor.putString("ProductWishList", strString);
        prefEditor.commit();
    }

    public static String getProductWishList() {
        return preferences.getString("ProductWishList", "");
    }
    public static void putVideoLastTime(String strString) {


        prefEditor.putString("VideoLastTime", strString);
        prefEditor.commit();
    }

    /**
     * Reset to the empty string by clearAllData.
     */
    public static String getVideoLastTime() {
        return preferences.getString("VideoLastTime", "");
    }
    /**
     * Blanked by clearAllData1 only.
     */
    public static void putBMMeetingOptionId(String strString) {
        prefEditor.putString("BMMeetingOptionId", strString);
        prefEditor.commit();
    }

    public static String getBMMeetingOptionId() {
        return preferences.getString("BMMeetingOptionId", "");
    }

    public static void putTourPlanId1(String strString) {
        prefEditor.putString("TourPlanId1", strString);
        prefEditor.commit();
    }

    public static String getTourPlanId1() {
        return preferences.getString("TourPlanId1", "");
    }
    public static void putUpdateTourPlanId(String strString) {
        prefEditor.putString("UpdateTourPlanId", strString);
        prefEditor.commit();
    }

    public static String getUpdateTourPlanId() {
        return preferences.getString("UpdateTourPlanId", "");
    }
    /**
     * Neither clear method resets this key, unlike FirstTimeMsg.
     */
    public static void putFirstTimeLoad(String strString) {
        prefEditor.putString("FirstTimeLoad", strString);
        prefEditor.commit();
    }

    public static String getFirstTimeLoad() {
        return preferences.getString("FirstTimeLoad", "");
    }

    public static void putPhotoProfile(String strString) {
        prefEditor.putString("PhotoProfile", strString);
        prefEditor.commit();
    }

    public static String getDirectNextPage() {
        return preferences.getString("DirectNextPage", "");
    }
    public static void putDirectNextPage(String strString) {
        prefEditor.putString("DirectNextPage", strString);
        prefEditor.commit();
    }

    public static String getPhotoProfile() {
        return preferences.getString("PhotoProfile", "");
    }
    public static void putStartTourAddBm(String strString) {
        prefEditor.putString("StartTourAddBm", strString);
        prefEditor.commit();
    }

    public static String getStartTourAddBm() {
        return preferences.getString("StartTourAddBm", "");
    }
    public static void putStartTourAddItem(String strString) {
        prefEditor.putString("StartTourAddItem", strString);
        prefEditor.commit();
    }

    public static String getStartTourAddItem() {
        return preferences.getString("StartTourAddItem", "");
    }


    /**
     * Together with patchname, Latitude and Longitude, this is one of the four keys that both
     * clear methods reset.
     */
    public static void putemployeeids(String strString) {
        prefEditor.putString("employeeids", strString);
        prefEditor.commit();
    }

    public static String getemployeeids() {
        return preferences.getString("employeeids", "");
    }

    public static void putbpfilter(String strString) {
        prefEditor.putString("bpfilter", strString);
        prefEditor.commit();
    }

    public static String getbpfilter() {
        return preferences.getString("bpfilter", "");
    }

    /**
     * Blanked by clearAllData, so getFirstTimeMsg returns the empty string again after a clear.
     */
    public static void putFirstTimeMsg(String strString) {
        prefEditor.putString("FirstTimeMsg", strString);
        prefEditor.commit();
    }

    public static String getFirstTimeMsg() {
        return preferences.getString("FirstTimeMsg", "");
    }






    /**
     * Resets only the listed keys, such as session, location and filters. Identity values like
     * EmpID and the URLs are kept. "BusinessPartnerD" has no accessor in this class.
     * Everything is written in one commit.
     */
    public static void clearAllData() {
        // Keys are overwritten with empty values rather than removed, so contains() still reports
        // them while their getters return the same default as for an absent key.
        prefEditor.putString("SessionId", "");

        prefEditor.putString("BusinessPartnerD", "");
        prefEditor.putString("employeeids", "");
        prefEditor.putBoolean("enablegps", false);
        prefEditor.putString("patchname", "");
        prefEditor.putString("SetHQName", "");
        prefEditor.putString("FirstTimeMsg", "");

        prefEditor.putString("Latitude", "");
        prefEditor.putString("Longitude", "");
        prefEditor.putString("TourPlanDetailId", "");
        prefEditor.putString("VideoLastTime", "");
        prefEditor.putString("CountDown", "");

        prefEditor.commit();
    }

    /**
     * A narrower reset than clearAllData: it also blanks BMMeetingOptionId but leaves SessionId,
     * CountDown and the rest of clearAllData's keys alone, all in one commit.
     */
    public static void clearAllData1() {
        prefEditor.putString("employeeids", "");
        prefEditor.putString("BMMeetingOptionId", "");
        prefEditor.putString("patchname", "");
        prefEditor.putString("Latitude", "");
        prefEditor.putString("Longitude", "");
        prefEditor.commit();
    }
    public static void clearCountDown() {
        prefEditor.putString("CountDown", "");
        prefEditor.commit();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Opens a private file named by the app_name string resource; a different resource value
        // opens a different file, and values stored under the old name are no longer read.
        preferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        // The editor is taken from the preferences just opened and must exist before any setter
        // runs.
        prefEditor = preferences.edit();
        prefEditor.commit();

        knh_dbHelper = new KNHDBHelper(PreferenceManager.this);

        // Published after the preference setup, so code reached through getInstance finds the
        // static fields already set.
        mInstance = this;
        // The tracker registry is initialised with this context before the APP tracker is first
        // requested; the returned tracker is not kept here, and later callers fetch it through
        // getGoogleAnalyticsTracker.
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        // Both tasks do their work off the main thread; execute() puts them on the default serial
        // executor, so they run one after the other, this one first.
        new AGREEMENT_CIPHER().execute();
        new AGREEMENT_CIPHERWEB().execute();

    }


    /**
     * Locks this instance so concurrent callers fetch the APP tracker one at a time.
     */
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }


    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();
        // The screen name stays set on the shared tracker, so later hits sent through it carry the
        // same name until another screen is set.
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Asks the analytics library to send queued hits now rather than at its next scheduled
        // dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();

    }


    public void trackException(Exception e) {
        // A null exception sends nothing.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(this, null) // Context and optional collection of package names to be used in reporting the exception.
                                    .getDescription(Thread.currentThread().getName(), e)) // The name of the thread on which the exception occurred.
                    .setFatal(false)  // False indicates the app didn't crash
                    .build()
            );
        }
    }

    public void trackEvent(String category, String action, String label) {
        Tracker t = getGoogleAnalyticsTracker();
        // Sends one event hit on the APP tracker with the three values as given.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

    }
    /**
     * Reads the BIT128 key with the usual empty-string default; setBIT128 is its writer.
     */
    public String getText() {
        return preferences.getString("BIT128","");
    }

    /**
     * An instance method like setBaseUrl, reached through getInstance.
     */
    public  void setBIT128(String strString) {
        prefEditor.putString("BIT128",strString).commit();
        prefEditor.commit();
    }
    /**
     * An inner class, so doInBackground can call getApplicationContext on the enclosing
     * Application. Any exception from the key call is printed and the task still returns null;
     * onPostExecute only calls super.
     */
    public class AGREEMENT_CIPHERWEB extends AsyncTask<Void,Integer,String> {
        @Override
        protected String doInBackground(Void... params) {

            try{
                WebStringToAscii.AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64","MODE_BASE_24_PRIVATE",getApplicationContext());
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Same shape as AGREEMENT_CIPHERWEB but calls StringToAscii instead of WebStringToAscii;
     * onCreate starts this task first.
     */
    public class AGREEMENT_CIPHER extends AsyncTask<Void,Integer,String> {
        @Override
        protected String doInBackground(Void... params) {

            try{
                StringToAscii.AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64","MODE_BASE_24_PRIVATE",getApplicationContext());
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Adds nothing to the default; the framework calls onTerminate only in emulated process
     * environments, never on production devices.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
