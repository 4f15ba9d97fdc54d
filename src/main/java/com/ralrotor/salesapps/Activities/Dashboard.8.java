package com.ralrotor.salesapps.Activities;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.Get5Days_StatisticsInfo;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.MeetingOptResp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard screen. Implements the Play Services connection and location callbacks itself, so it
 * is the listener passed to requestLocationUpdates and the object the location requests are tied
 * to.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {
    TextView txt_setContent, toolbar_notofication, mBadgeCount,Txt_Rm;
    ApiManager apiManager;
    View view_zmline;
    ImageView Img_ErrorMsg;
    TextView Txt_Ok, Txt_Message;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    ImageView ivBmUpDown,ivRmUpDown;
    String[] employeeTypeListForZM = new String[0];
    String employeeType = "";
    RmTenDayVisitStatisticsAdapter rmTenDayVisitStatisticsAdapter;
    BmTenDayVisitStatisticsAdapter bmTenDayVisitStatisticsAdapter;
    ImageView Img_DataReferesh;
    int DisplyaWidth;
    RelativeLayout Rl_Counts;
    TableLayout Tbl_Layout,Tbl_BmLayout;
    AlertDialog alertDialog;
    MeetingOptResp meetingOptResp;
    int nsmRmUpDownCounter=0,nsmBmUpDownCounter=0;
    RecyclerView Rcy_BmStatistics,Rcy_Statistics;
    private GoogleApiClient googleApiClient;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            // The permission state is re-read here rather than taken from grantResults, so
            // location starts whenever fine location is granted, whatever requestCode brought us
            // here.
            int result = ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.ACCESS_FINE_LOCATION);
            // The result of this check is discarded, so storage permission has no effect on what
            // happens next.
            ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if ((result == PackageManager.PERMISSION_GRANTED)) {
                getMyLocation();
            }
            if (grantResults.length > 0) {
                int fineLocationCoarse = grantResults[0];
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /* Method to get MyLocation */
    @SuppressLint("MissingPermission")
    private void getMyLocation() {
        // Does nothing unless the client exists and is already connected. Calling it before the
        // connection completes is a silent no-op, so it must also run once the connection is up.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // Seed with the cached fix before updates arrive. This may be null.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // Ask for a fix every 3000 ms at high accuracy. The fastest interval equals
                    // the interval, so updates never come faster than 3 s.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    // setAlwaysShow makes the settings dialog appear without the "never" option
                    // when settings need changing.
                    builder.setAlwaysShow(true);
                    // Updates are requested before the settings check resolves. If the settings
                    // turn out to be unsatisfied, the request stays registered and starts
                    // delivering once they are fixed.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(@NonNull LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            // Only SUCCESS and RESOLUTION_REQUIRED are handled. Any other status,
                            // such as settings that cannot be changed, falls through without
                            // feedback.
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied. The client can initialize location requests here.
                                    int permissionLocation = ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied. But could be fixed by showing the user
                                    // a dialog.
                                    try {
                                        // Show the dialog by calling startResolutionForResult().
                                        status.startResolutionForResult(Dashboard.this, 1);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Last known fix. It is filled from getLastLocation, which can return null when no fix is
     * cached yet, so readers must handle null.
     */
    private Location mylocation;

    public void refreshNotification() {
        try {
            // An empty list gives an empty string, and the badge is then hidden. For example, 3
            // notifications gives "3".
            String count = (Constants.GetAllNotification.size() > 0) ? Constants.GetAllNotification.size() + "" : "";
            if (Utils.isNotEmpty(count)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                // The text is reset to "0" even while hidden, so a later show never displays a
                // stale count.
                mBadgeCount.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Everything here is skipped while offline, so no notification fetch is scheduled on
            // that resume.
            if(Utils.isNetworkAvailable(Dashboard.this)){
                toolbar_notofication = findViewById(R.id.toolbar_notofication);
                toolbar_notofication.setVisibility(View.GONE);
                int notifiyId = 165;
                final Handler handler = new Handler();
                // The fetch runs 60000 ms (one minute) after each resume. Every resume posts
                // another runnable and nothing removes them, so quick pause/resume cycles queue
                // several fetches. They can also fire after the activity is gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        apiManager.GetNotificationDetail(notifiyId);
                    }
                },60000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void filterEmployeeTypesDialog(String textTitle) {
        final View v = getLayoutInflater().inflate(R.layout.filter_employee_type_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
        builder.setView(v);
        // This local shadows the alertDialog field. The dismiss calls below close this filter
        // dialog, not the shared message dialog.
        final AlertDialog alertDialog = builder.show();
        EditText etSearch;
        ImageView Img_Save;
        TextView tvAll, tvTitle;
        AppCompatSpinner spinnerSchemeOpted;
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvAll = (TextView) v.findViewById(R.id.tvAll);
        Img_Save = (ImageView) v.findViewById(R.id.Img_Save);
        spinnerSchemeOpted = (AppCompatSpinner) v.findViewById(R.id.spinnerSchemeOpted);
        tvTitle.setText(textTitle);
        // The larger title applies only when the stored width is exactly 800.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        SpinnerStringAdapter spinnerStringAdapter = new SpinnerStringAdapter(Dashboard.this, R.layout.list_item_search_alert_dailog, employeeTypeListForZM);
        spinnerSchemeOpted.setAdapter(spinnerStringAdapter);
        // Selecting index 0 fires onItemSelected once the spinner lays out. That sets employeeType
        // to the first entry even if the user never picks, and throws if the array is empty.
        spinnerSchemeOpted.setSelection(0);
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The selection is written both to this field and to the shared
                    // Constants.employeeType, which other screens read.
                    String itemName = spinnerSchemeOpted.getSelectedItem() + "";
                    etSearch.setText(itemName);
                    employeeType = itemName;
                    Constants.employeeType = itemName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" resets the shared filter and always reloads as NSM, whatever the login
                // designation.
                Constants.employeeType = "All";
                Get1DayAllEmployeeAttendance("NSM");
                alertDialog.dismiss();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text field acts as a button that opens the spinner.
                spinnerSchemeOpted.performClick();
            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ZM login reloads the ZM view and expands the BM list. Everyone else reloads as
                // NSM and expands the RM list. The counters record that the list is now open (1).
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                    Get1DayAllEmployeeAttendance("ZM");
                    nsmBmUpDownCounter=1;
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    ivBmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                    Rcy_BmStatistics.setVisibility(View.VISIBLE);
                }else{
                    Get1DayAllEmployeeAttendance("NSM");
                    nsmRmUpDownCounter=1;
                    ivRmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                    Rcy_Statistics.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
    }


    private void GetMeetingOptionsResponseHandle(String response) {
        try {
            JSONObject j = new JSONObject(response);
            String jsonNew = j.getString("BMMeetingOptionsResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonNew);
            // Only the first element of the result array is parsed. An empty array throws and is
            // swallowed by the catch below.
            meetingOptResp = gson.fromJson(jsonArray.get(0).toString(), MeetingOptResp.class);

            if (meetingOptResp != null && meetingOptResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (meetingOptResp.listMeetingOptInfo != null && meetingOptResp.listMeetingOptInfo.size() > 0) {
                    for (int i = 0; i < meetingOptResp.listMeetingOptInfo.size(); i++) {
                    }
                }
            } else {
                // The failure path uses the shared message dialog and its views. These must be set
                // up before any response arrives, or the null field throws, which the catch only
                // logs.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // If parsing produced null, this dereference throws and the error dialog is left
                // half configured.
                String StatusMsg = meetingOptResp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Text equal to the session message logs the user out. Stored preferences
                        // are cleared and login opens before this screen finishes. Any other
                        // message just closes the dialog.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void TourVisitSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("VisitDetail_Save_4_APP_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Status);
            // As in the other save handlers, only the first array element counts and success
            // produces no UI change.
            CommonResp commonForm = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonForm != null && commonForm.Status.equalsIgnoreCase("SUCCESS")) {
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                // Unlike the other handlers, this configures the dialog but never calls show. The
                // failure stays invisible unless something else shows the dialog.
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = commonForm.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RescheduleTourVisitSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("TourPlan_Save_4_Deviation_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Status);
            CommonResp commonForm = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonForm != null && commonForm.Status.equalsIgnoreCase("SUCCESS")) {
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                // The same as the visit-save path: the dialog is prepared but never shown here.
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = commonForm.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Get10DaysTourvisitstatistics4BMResponseHandle(String response, int statusCode) {
        try {
            // Any status other than 200 is treated as an error body and must contain a "Message"
            // key, or the catch swallows it.
            if (statusCode == 200) {
                JSONObject j = new JSONObject(response);
                String Status = j.getString("objStatisticsList");
                // The adapter is cleared and Constants.pos reset before parsing. If parsing then
                // fails, the list stays empty rather than stale.
                bmTenDayVisitStatisticsAdapter.clearAll();
                Constants.pos = 0;
                JSONArray jsonArray = new JSONArray(Status);
                // fromJson fills a static list, which addAll reads back. The two calls must stay
                // in this order.
                Get5Days_StatisticsInfo.fromJson(jsonArray);
                // Only a BM login gets the table and heading. Every designation shows the refresh
                // icon.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Txt_Rm.setVisibility(View.VISIBLE);
                    Txt_Rm.setText("Business Manager");
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                } else {
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }
                bmTenDayVisitStatisticsAdapter.addAll(Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo());
                for (int i = 0; i < Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo().size(); i++) {
                }
            } else {
                JSONObject j = new JSONObject(response);
                String Message = j.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                // The error layout is forced into single-OK form: add-more and extra content are
                // hidden.
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Get1daysTourvisitStatistics4RmResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONObject j = new JSONObject(response);
                String Status = j.getString("objStatisticsList");
                // The RM adapter is cleared before the static list is refilled, so a parse failure
                // leaves it empty.
                rmTenDayVisitStatisticsAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(Status);
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(jsonArray);
                rmTenDayVisitStatisticsAdapter.addAll(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());
                // The BM table and list are hidden for every designation after an RM load. Only ZM
                // also hides the divider, and only non-ZM shows refresh.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                    view_zmline.setVisibility(View.GONE);
                    Tbl_BmLayout.setVisibility(View.GONE);
                    Rcy_BmStatistics.setVisibility(View.GONE);
                }else {
                    Tbl_BmLayout.setVisibility(View.GONE);
                    Rcy_BmStatistics.setVisibility(View.GONE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }
            } else {
                JSONObject j = new JSONObject(response);
                String Message = j.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // Unlike the BM handler, there is no "" prefix, so a null message shows as empty
                // text rather than "null".
                Txt_Message.setText(Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
