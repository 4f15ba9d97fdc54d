/*
 * Pairs a manager picker with a fare chart list. onCreate builds one reusable message dialog, then
 * FindControls wires the views, registers GetDirStandardFareChartList as the only reply listener
 * and starts the manager request. The listener routes each reply by request id. The manager reply
 * fills bpPendingAdapter and opens the picker, and picking a manager sets selectedBpPendingID
 * before the chart request is sent. Tapping a chart passes its fields to the approval screen, and
 * a result of 1 re-sends the chart request for the same manager. Non-success statuses appear in
 * the shared dialog, whose OK button sends the user to login when the session message is shown.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirSFC;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.Approval.SFCApproval.ApprovedStandardFareChart;
import com.ralrotor.salesapps.Activities.Approval.SFCApproval.StandardFareChartAdapter;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;
import com.ralrotor.salesapps.Respo.StandardFareChartResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Skip-level standard fare chart approval for ZM and NSM: the user picks a business manager
 * (request 158 for ZM, 205 for NSM), then that manager's charts are listed (request 250). A row
 * opens ApprovedStandardFareChart; result code 1 reloads the list.
 */
public class DirApprovalStandardFrarChartList extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_Bm;
    ListView lvStandardFareChart;
    StandardFareChartAdapter standardFareChartAdapter;
    /**
     * Holds the last parsed chart reply. It is read only inside
     * GetListStandardFareChartResponseHandle.
     */
    StandardFareChartResp standardFareChartResp;
    BpPendingAdapter bpPendingAdapter;
    /**
     * Last parsed manager reply. The picker is offered only while it holds at least one manager,
     * and the picker search always filters its full list.
     */
    BpPendingResp bpPendingResp;
    /**
     * Id of the chosen manager. It is empty until a picker row is chosen and gates the reload in
     * onActivityResult.
     */
    String selectedBpPendingID = "", selectedBpPendingName = "";
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * Single dialog created in onCreate and reused for every error; its progress bar, message,
     * image and OK views are found once.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Screen width in pixels, used only to choose text sizes for the toolbar and picker titles.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup shares one try, so a failure anywhere in it is printed and the rest of
        // the setup is skipped.
        try {
            setContentView(R.layout.activity_dir_approval_standard_frar_chart_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Built before FindControls because the manager request sent there can end in
            // showErrorMessage.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            FindControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        apiManager = new ApiManager(this);
        // A single listener instance receives the replies to all three request ids used on this
        // screen.
        apiManager.setListener(new GetDirStandardFareChartList());
        standardFareChartAdapter = new StandardFareChartAdapter(this);
        bpPendingAdapter = new BpPendingAdapter(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        empty = findViewById(R.id.empty);
        Search_Bm = findViewById(R.id.Search_Bm);
        lvStandardFareChart = findViewById(R.id.lvStandardFareChart);

        toolbar.setTitle("");
        toolbar_title.setText("Standard Fare Chart - Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // Worked sizes: a width of 500 or less gives 15, exactly 800 gives 25, and anything
            // else, for example 720, gives 16.
            toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvStandardFareChart.setAdapter(standardFareChartAdapter);
        lvStandardFareChart.setOnItemClickListener(this);
        Search_Bm.setOnClickListener(this);

        // ZM loads the managers of its headquarter; NSM (every other designation here) loads its BMs.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            apiManager.GetBpPendingByZm(158);
        } else {
            apiManager.GetBpPendingByNSM(205, "BM");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Search_Bm) {
            // Until a non-empty manager list has been received, tapping the field does nothing.
            if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                showListViewDialog("Select Business Manager", Search_Bm);
            }
        }
    }

    private void GetListStandardFareChart() {
        // A new HUD covers the chart request, and the chart reply handler dismisses it.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.GetListStandardFareChart(250, selectedBpPendingID);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row from the adapter's current contents.
        StandardFareChartInfo info = standardFareChartAdapter.getItem(position);
        Intent intent = new Intent(DirApprovalStandardFrarChartList.this, ApprovedStandardFareChart.class);
        // Every extra comes from the tapped row. The key territorybreakupid carries
        // TerritoryBreakupId_To, and bmempid carries the row's EmployeeId.
        intent.putExtra("standardFareChartId", info.StandardFareChartId);
        intent.putExtra("territorybreakupid", info.TerritoryBreakupId_To);
        intent.putExtra("territorybreakupname", info.TerritoryBreakupName);
        intent.putExtra("modeoftravel", info.ModeOfTravel);
        intent.putExtra("modeoftravelmodename", info.TravelTypeName);
        intent.putExtra("modeoftravelmodeid", info.TravelTypeId);
        intent.putExtra("distanceinkm", info.DistanceInKM);
        intent.putExtra("fare", info.Fare);
        intent.putExtra("bmempid", info.EmployeeId);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-sends the chart request for the same manager only when the approval screen returned 1
        // for request 1 and a manager has been chosen.
        if (requestCode == 1 && resultCode == 1 && Utils.isNotEmpty(selectedBpPendingID)) {
            GetListStandardFareChart();
        }
    }

    /**
     * Creates a new picker dialog each time around the shared bpPendingAdapter, so the picker
     * lists whatever rows that adapter currently holds.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText) {
        View sheetView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(sheetView);
        final AlertDialog dialog = builder.show();
        final EditText search = sheetView.findViewById(R.id.etSearch);
        ListView listView = sheetView.findViewById(R.id.listView);
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setTextSize(DisplyaWidth == 800 ? 20 : 14);
        listView.setAdapter(bpPendingAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters from the complete manager list in bpPendingResp, so shortening the query
                // brings rows back.
                bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter's visible rows, so the pick matches the tapped manager
                // even while filtered.
                selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                appCompatEditText.setText("" + selectedBpPendingName);
                // A pick immediately loads that manager's charts, replacing whatever list was
                // shown before.
                GetListStandardFareChart();
                dialog.dismiss();
                // An empty query after the pick refills the shared adapter with all managers for
                // the next time the picker opens.
                search.setText("");
            }
        });
    }

    /**
     * Routes replies by request id: 250 goes to the chart handler, 158 and 205 go to the manager
     * handler with their own result keys, and other ids are dropped.
     */
    class GetDirStandardFareChartList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 250) {
                GetListStandardFareChartResponseHandle(response);
            } else if (apiId == 158) {
                GetBpPendingResponseHandle(response, "TourPlan_Search_Employee_HeadQuater_WiseResult");
            } else if (apiId == 205) {
                GetBpPendingResponseHandle(response, "Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            // A failed call is handled exactly like a success. The handler dismisses the HUD, and
            // a body without the expected key ends in its catch.
            onApiSuccess(apiId, responseCode, response);
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    /**
     * Both manager lists have the same shape and differ only in their result key. A non-empty list
     * opens the picker at once.
     */
    private void GetBpPendingResponseHandle(String response, String resultKey) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // The result key holds a string containing a JSON array. Its first element is turned
            // into BpPendingResp by Gson.
            JSONArray jsonArray = new JSONArray(new JSONObject(response).getString(resultKey));
            bpPendingResp = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            // Clearing before the status check means a non-success reply leaves no stale managers
            // in the picker.
            bpPendingAdapter.clearAll();
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful but empty list opens no picker and shows no message.
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    showListViewDialog("Select Business Manager", Search_Bm);
                }
            } else {
                showErrorMessage(bpPendingResp.StatusMsg);
            }
        } catch (Exception e) {
            // Only printed; no message reaches the user, though the HUD has already been
            // dismissed.
            e.printStackTrace();
        }
    }

    private void GetListStandardFareChartResponseHandle(String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // The chart reply uses the same string-wrapped array as the manager reply, and only
            // its first element is mapped.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("Offline_TerritoryStandardFareChart_Get_RMResult"));
            standardFareChartResp = new Gson().fromJson(jsonArray.get(0).toString(), StandardFareChartResp.class);
            // Emptying the adapter first means an empty or failed reply leaves only the empty
            // label visible.
            standardFareChartAdapter.clearAll();
            if (standardFareChartResp != null && standardFareChartResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (standardFareChartResp.listStandardFareChartIdInfo != null && standardFareChartResp.listStandardFareChartIdInfo.size() > 0) {
                    standardFareChartAdapter.addAll((ArrayList) standardFareChartResp.listStandardFareChartIdInfo);
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                showErrorMessage(standardFareChartResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the list is emptied and a fixed message is shown.
            standardFareChartAdapter.clearAll();
            empty.setVisibility(View.VISIBLE);
            showErrorMessage("Unable to load fare charts, please try again.");
        }
    }

    private void showErrorMessage(String message) {
        // Puts the shared dialog into error mode: the image and OK button are shown and the
        // progress bar is hidden.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // The empty-string prefix turns a null status message into the text "null".
        Txt_Message.setText("" + message);
        alertDialog.show();
        // Installed anew on each call, so the check below always sees the message shown now.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match with the session message clears stored preferences, opens the login
                // screen and finishes this screen. Any other message only closes the dialog.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(DirApprovalStandardFrarChartList.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
