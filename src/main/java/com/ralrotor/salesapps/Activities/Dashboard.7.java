package com.ralrotor.salesapps.Activities;
import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.StandardFearChat.MyValueFormatter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.GetBmCallsStatisticesResp;
import com.ralrotor.salesapps.Respo.GetBmStatisticesResp;
import com.ralrotor.salesapps.Respo.ListEmployeeProfileResp;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {
    private Location mylocation;
    int DisplyaWidth = 0;
    ImageView Img_ErrorMsg;
    TextView txt_setContent;
    TextView Txt_Message, Txt_Ok;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_AddMore;
    RelativeLayout Rl_Ok;
    AlertDialog alertDialog;
    private BarChart Call_VisitChart;
    ApiManager apiManager;
    TextView Txt_TotalBP, Txt_MonthlyOrderNsm, Txt_TotalOrders, Txt_MonthlyOrder, Txt_TotalCalls, Txt_MonthlyCalls;
    private BarChart chart;
    private GoogleApiClient googleApiClient;
    String Years = "";
    String Days = "";
    int iMonth;
    ListEmployeeProfileResp listEmployeeProfileResp;
    BpPendingResp bpPendingResp;
    RMPendingAdapter bpPendingAdapter;
    String selectedBpPendingName = "", selectedBpPendingID = "";
    int selectedBpPendingPos = -1;

    private void showListBusinessPartnerDialog(String title, final AppCompatEditText editText, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView Img_Save = view.findViewById(R.id.Img_Save);
        Img_Save.setVisibility(View.GONE);
        tvTitle.setText(title);

        // On a display width of exactly 800, the dialog title is enlarged to 20.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        // The adapter is filled from the full pending list each time the dialog opens, before it
        // is attached to the list view.
        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This guards only the search path against a null list. The addAll above runs
                // without such a check.
                if (type == 1 && bpPendingResp.listBpPendingInfo != null) {
                    // The full response list is passed on every keystroke so the filter always
                    // starts from all entries. Deleting characters widens the results again
                    // instead of narrowing an already filtered set.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-- Not in use --//
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // The position and item are read from the adapter, so they refer to the
                    // filtered list currently shown, not the raw response list.
                    bpPendingAdapter.notifyDataSetChanged();
                    selectedBpPendingPos = position;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    // Square brackets are stripped from EmployeeDetail only for display. The
                    // unmodified name stays in selectedBpPendingName.
                    setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));
                    // Both statistics calls use the employee id just picked. Their request codes
                    // 207 and 209 tell the ApiManager callbacks which response is which.
                    apiManager.Get5daysTourvisitStatisticsByNSM4ZM(207, selectedBpPendingID);
                    apiManager.Get1DaysTourVisitStatisticsByNSM4ZMWiseRM(209, selectedBpPendingID);
                }
                dialog.dismiss();
                // The search text is cleared after dismissing, so the watcher runs once more with
                // an empty string.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText bpEmployeename, String selectedValue) {
        bpEmployeename.setText(selectedValue + "");
    }

    public void Get1DayAllEmployeeAttendance(String date) {
        apiManager.Get1DayAllEmployeeAttendance(237, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), date);
    }

    private void GetEmployee_ProfileResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            String response = mainJOBJ.getString("Employee_Profile_Get_By_IdResult");
            JSONArray jsonArray_Response = new JSONArray(response);
            Gson gson = new Gson();
            // Only the first element of the result array is parsed. An empty array throws here and
            // ends up in the catch below, with no dialog shown.
            listEmployeeProfileResp = gson.fromJson(jsonArray_Response.get(0).toString(), ListEmployeeProfileResp.class);
            if (listEmployeeProfileResp != null && listEmployeeProfileResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (listEmployeeProfileResp.listEmployeeProfile != null && listEmployeeProfileResp.listEmployeeProfile.size() > 0) {

                }
            } else {
                String status_Msg = listEmployeeProfileResp.StatusMsg;
                Txt_Message.setText(status_Msg + "");
                // Only the session message leads to the dialog and the forced logout. Any other
                // failure message is set on Txt_Message but never shown.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is checked again at click time because the shared dialog
                            // and Txt_Message can be rewritten by another handler before the user
                            // presses OK.
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                // Stored preferences are cleared before UserLogin starts, so the
                                // login screen sees no previous session.
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }

                        }
                    });
                } else {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetBmStatisticesResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            // The server wraps the array as a JSON string under this key, so it is parsed twice:
            // first the object, then the string as a JSONArray.
            String response = mainJOBJ.getString("Get_BM_StaticticsResult");
            Gson gson = new Gson();
            JSONArray jsonArray_Response = new JSONArray(response);
            GetBmStatisticesResp responseBody = gson.fromJson(jsonArray_Response.get(0).toString(), GetBmStatisticesResp.class);
            if (responseBody != null && responseBody.Status.equalsIgnoreCase("SUCCESS")) {
                if (responseBody.listGetBmStatisticesInfo != null && responseBody.listGetBmStatisticesInfo.size() > 0) {

                    ArrayList<BarEntry> entries = new ArrayList<>();
                    String String_val = responseBody.TotalBusinessPartners;
                    Txt_TotalBP.setText(String_val + "");
                    String_val = responseBody.TotalOrders;
                    Txt_TotalOrders.setText(String_val + "");
                    String_val = responseBody.TotalVisits;
                    Txt_TotalCalls.setText(String_val + "");
                    String_val = responseBody.TotalMonthlyVisit;
                    Txt_MonthlyCalls.setText(String_val + "");
                    // The same monthly order total feeds both the regular and the NSM text view.
                    Txt_MonthlyOrder.setText(responseBody.TotalMonthlyOrders + "");
                    Txt_MonthlyOrderNsm.setText(responseBody.TotalMonthlyOrders + "");
                    XAxis xl = chart.getXAxis();
                    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xl.setDrawGridLines(false);
                    MyValueFormatter custom = new MyValueFormatter();
                    YAxis leftAxis = chart.getAxisLeft();
                    // Eight labels are drawn on the y axis. setSpaceTop(15f) leaves 15 percent
                    // headroom above the tallest bar.
                    leftAxis.setLabelCount(8);
                    leftAxis.setValueFormatter(custom);
                    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    leftAxis.setSpaceTop(15f);
                    YAxis rightAxis = chart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setLabelCount(8);
                    rightAxis.setValueFormatter(custom);
                    rightAxis.setSpaceTop(15f);
                    // The right axis is configured and then disabled, so only the left axis labels
                    // are drawn.
                    rightAxis.setEnabled(false);

                    ArrayList<String> labels = new ArrayList<String>();
                    for (int j = 0; j < responseBody.listGetBmStatisticesInfo.size(); j++) {
                        // Each bar uses the list index j as its x position, so entry j lines up
                        // with labels[j] (MonthName). Float.valueOf throws on a null or
                        // non-numeric OrderAmount, which aborts the whole chart update through the
                        // catch.
                        entries.add(new BarEntry(Float.valueOf(responseBody.listGetBmStatisticesInfo.get(j).OrderAmount), j));
                        labels.add(responseBody.listGetBmStatisticesInfo.get(j).MonthName);
                    }
                    BarDataSet bardataset;
                    bardataset = new BarDataSet(entries, "Total Orders");
                    // The bars animate upward over 5000 ms.
                    chart.animateY(5000);
                    // The label list and the entry list must be the same length and order. Both
                    // are built in the same loop.
                    BarData data = new BarData(labels, bardataset);
                    data.setValueFormatter(new MyValueFormatter());
                    bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    chart.setData(data);
                    chart.invalidate();
                    chart.setDescription("");
                    chart.setDescriptionTextSize(0f);

                }
            } else {
                // Failure branch: the shared alert dialog is reused with the error icon and a
                // single OK button, and the progress bar and extra content are hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                alertDialog.show();
                // StatusMsg is read after show(), so the dialog briefly appears before the message
                // text is set.
                String _status_Msg = responseBody.StatusMsg;
                Txt_Message.setText(_status_Msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    private void GetBmCallsStatisticesResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            String response = mainJOBJ.getString("Get_BM_Calls_StaticticsResult");
            Gson gson = new Gson();
            JSONArray jsonArray_Response = new JSONArray(response);
            GetBmCallsStatisticesResp responseBody = gson.fromJson(jsonArray_Response.get(0).toString(), GetBmCallsStatisticesResp.class);
            if (responseBody != null && responseBody.Status.equalsIgnoreCase("SUCCESS")) {
                if (responseBody.listGetBmCallsStatisticesInfo != null && responseBody.listGetBmCallsStatisticesInfo.size() > 0) {
                    XAxis xl = Call_VisitChart.getXAxis();
                    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xl.setDrawGridLines(false);
                    MyValueFormatter custom = new MyValueFormatter();
                    YAxis leftAxis = Call_VisitChart.getAxisLeft();
                    leftAxis.setLabelCount(8);
                    leftAxis.setValueFormatter(custom);
                    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    leftAxis.setSpaceTop(15f);
                    YAxis rightAxis = Call_VisitChart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setLabelCount(8);
                    rightAxis.setValueFormatter(custom);
                    rightAxis.setSpaceTop(15f);
                    rightAxis.setEnabled(false);

                    ArrayList<BarEntry> valueSet1 = new ArrayList<>();
                    ArrayList<BarEntry> valueSet2 = new ArrayList<>();
                    ArrayList<String> xAxis = new ArrayList<String>();

                    for (int j = 0; j < responseBody.listGetBmCallsStatisticesInfo.size(); j++) {
                        String String_val = "";
                        // An empty or missing count falls back to "0" so that parseFloat does not
                        // throw. A non-numeric value would still throw.
                        String_val = String_val + (Utils.isNotEmpty(responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingFinished) ? responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingFinished : "0");
                        float total_order = Float.parseFloat(String_val);
                        valueSet1.add(new BarEntry(total_order, j));

                        String_val = "";
                        String_val = String_val + (Utils.isNotEmpty(responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingPending) ? responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingPending : "0");
                        float total_calls = Float.parseFloat(String_val);
                        valueSet2.add(new BarEntry(total_calls, j));

                        // Days keeps the last VisitDate after the loop ends.
                        Days = responseBody.listGetBmCallsStatisticesInfo.get(j).VisitDate;
                        xAxis.add(Days);
                    }

                    BarDataSet barDataSet1 = new BarDataSet(valueSet1, "MeetingFinish");
                    barDataSet1.setColor(Color.GREEN);
                    BarDataSet barDataSet2 = new BarDataSet(valueSet2, "MeetingPending");
                    barDataSet2.setColor(Color.RED);

                    List<BarDataSet> datasets = new ArrayList<BarDataSet>();
                    datasets.add(barDataSet1);
                    datasets.add(barDataSet2);

                    Call_VisitChart.animateY(5000);
                    // Two data sets on the same x labels are drawn as grouped bars, finished next
                    // to pending for each date. setGroupSpace(60f) sets the gap between the
                    // groups.
                    BarData data = new BarData(xAxis, datasets);
                    data.setGroupSpace(60f);
                    data.setValueFormatter(new MyValueFormatter());
                    Call_VisitChart.setData(data);
                    Call_VisitChart.invalidate();
                    // Hardware acceleration is turned off for this chart only.
                    Call_VisitChart.setHardwareAccelerationEnabled(false);
                    Call_VisitChart.setDescription("");
                    Call_VisitChart.setDescriptionTextSize(0f);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                alertDialog.show();
                String _status_Msg = responseBody.StatusMsg;
                Txt_Message.setText(_status_Msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // A flexible update must be allowed for the flow to start. An update that is already
            // downloaded instead leads to the prompt to complete it.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // Request code 123 must match the check in onActivityResult.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private AppUpdateManager appUpdateManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the update flow's result. A cancel only shows a toast. Any other non-OK result
        // shows a toast and checks for updates again.
        if (requestCode == 123) {
            ///UPDATE
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();

            } else if (resultCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkUpdate();
            }
        } else {
            // -1 is RESULT_OK. Any other request that returns OK triggers a location fetch, and
            // this is tested before requestCode.
            if (resultCode == -1) {
                getMyLocation();
            } else if (requestCode == 1) {
                // When request 1 returns without OK, ZM, NSM and RM users get no refresh. All
                // other designations reload notifications and BM statistics for Years and iMonth.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                } else {
                    apiManager.GetNotificationDetail(165);
                    apiManager.GetBmStatistices(101, Years, iMonth);
                }
            }
        }
        // Clear the stored last video time
        PreferenceManager.putVideoLastTime("");
    }

    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Permission is checked only after the location client connects.
        checkPermissions();

    }

    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        // lat and lot stay 0.0 when the location is null. Both are local and are dropped when the
        // method returns.
        Double lat = 0.0;
        Double lot = 0.0;
        if (mylocation != null) {
            lat = mylocation.getLatitude();
            lot = mylocation.getLongitude();
        }
    }

    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // The list was just given one entry, so this check always passes here.
            if (!listPermissionsNeeded.isEmpty()) {
                // Request code 2 identifies this permission request in the permission result
                // callback.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
            }
        }
    }
}
