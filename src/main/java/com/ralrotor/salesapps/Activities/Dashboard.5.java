package com.ralrotor.salesapps.Activities;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.GPSTracker;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.MarqueeAnim.MarqueeView;
import com.ralrotor.salesapps.R;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        AdapterView.OnItemClickListener {
    RelativeLayout Rl_NotiList;
    DrawerLayout drawer;
    NavigationView navigationView;
    String Months = "";
    String Months1 = "";
    CircleImageView imageView;

    TextView tv_UserName, tvDesignation, Txt_Version_Code;
    MarqueeView Txt_Notification;

    NotificationAdapter notificationAdapter;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    int NotiCounter = 0;

    ApiManager apiManager;

    /**
     * appUpdateManager stays null until forceUpdate has created it, so onStop can run before any
     * update check without failing.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        removeInstallStateUpdateListener();
    }

    public void forceUpdate() {
        try {
            // Initialize the Google Play Core Library.
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            // The listener unregisters itself once the install finishes, so it is not called again
            // after the update is applied.
            installStateUpdatedListener = state -> {
                // 4 = update installed
                if (state.installStatus() == 4) {
                    removeInstallStateUpdateListener();
                }
            };
            // Add InstallStateUpdatedListener
            appUpdateManager.registerListener(installStateUpdatedListener);

            // Called after the listener is registered, so the first install state changes from
            // this check are not missed.
            checkUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both reads of the clicked item happen before the list is changed. refreshNotification
        // runs last so the view reflects the removal and the update call.
        Constants.msgid = notificationAdapter.getItem(position).MessageId;

        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);

        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

        refreshNotification();
    }

    public void setTextNotification() {
        Calendar c = Calendar.getInstance();
        // "dd" always gives two digits, so the 5th is "05". The string checks below compare
        // against padded values.
        SimpleDateFormat df = new SimpleDateFormat("dd", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());

        // Each role gets its own banner window. RM sees it on the 26th to 28th, ZM and NSM on the
        // 29th to 31st, and everyone else on the 23rd to 26th. Outside the window a welcome text
        // is shown.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
            if (formattedDate.equalsIgnoreCase("26") || formattedDate.equalsIgnoreCase("27") || formattedDate.equalsIgnoreCase("28")) {
                // Months and Months1 start empty here, so the banner shows blank month names
                // unless they are set before this runs.
                Txt_Notification.setText("         Kindly process all pending Tour Plan between 26th of " + Months + " to 28th of " + Months + " and create your own tour plan for the same.              ");
                Txt_Notification.start();
            } else {
                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {

            // In a 30-day month only the 29th and 30th match. In February this window can match
            // one day or none.
            if (formattedDate.equalsIgnoreCase("29") || formattedDate.equalsIgnoreCase("30") || formattedDate.equalsIgnoreCase("31")) {
                Txt_Notification.setText("         Kindly process all pending Tour Plan between 29th of " + Months + " to 31st of " + Months + " and create your own tour plan for the same.              ");
                Txt_Notification.start();
            } else {

                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }

        } else {

            if (formattedDate.equalsIgnoreCase("23") || formattedDate.equalsIgnoreCase("24") || formattedDate.equalsIgnoreCase("25") || formattedDate.equalsIgnoreCase("26")) {
                Txt_Notification.setText("         Kindly submit your Monthly Tour Plan between 23rd of " + Months + " to 26th of " + Months + " for Month of " + Months1 + ".              ");
                Txt_Notification.start();
            } else {
                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }
        }
    }

    public void checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider is checked. If location comes only from the network provider, the
        // settings alert still appears.
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!GpsStatus) {
            GPSTracker gpsTracker = new GPSTracker(this);
            gpsTracker.showSettingsAlert();
        }
    }

    public void setUserAndBusinessTitle() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tv_UserName = (TextView) findViewById(R.id.tv_UserName);
        tvDesignation = (TextView) findViewById(R.id.tvDesignation);

        imageView = (CircleImageView) findViewById(R.id.imageView);
        Txt_Version_Code = (TextView) findViewById(R.id.Txt_Version_Code);
        // The name and code come straight from stored preferences. The view shows them as "Name
        // (Code)".
        tv_UserName.setText(PreferenceManager.getLoginEmpName() + " (" + PreferenceManager.getLoginEmpCode() + ")");
        tvDesignation.setText("" + PreferenceManager.getActualDesignation());

        try {
            // Looking up this app's own package name should not fail. The catch only satisfies the
            // checked exception, and the version label then keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verw = pInfo.versionCode;
            Txt_Version_Code.setText("Version : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the notification list, and only then leaves the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    private void callAPIGetSMBusiPartnerList() {


        Calendar c = Calendar.getInstance();

        // The date is formatted with the device's default locale, as a padded day, month and
        // four-digit year separated by slashes.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());

        apiManager.GetSMBusiPartnerList(21, formattedDate);
        apiManager.GetMeetingOptions(22);
    }

}
