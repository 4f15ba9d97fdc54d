/*
 * Loads the standard fare charts that wait for the RM's approval into a list and hands the fields
 * of a tapped chart to the approval screen. onCreate builds the shared message dialog,
 * FindControls wires the ApiManager listener, the adapter and the toolbar, and then request 250
 * goes out. This order matters because the reply handler uses the adapter, the empty view and the
 * dialog. Success and failure replies both reach GetListStandardFareChartResponseHandle, which
 * stores the parsed reply and fills the adapter.
 */
package com.ralrotor.salesapps.Activities.Approval.SFCApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;
import com.ralrotor.salesapps.Respo.StandardFareChartResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Standard fare charts of the RM's business managers waiting for approval. A row opens
 * ApprovedStandardFareChart, which approves or rejects it and answers with result code 1; the list
 * is then loaded again.
 */
public class ApprovalStandardFrarChartList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    ListView lvStandardFareChart;
    StandardFareChartAdapter standardFareChartAdapter;
    /**
     * Last parsed reply, replaced on every reload.
     */
    StandardFareChartResp standardFareChartResp;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * Shared dialog from the progressdialog layout; showErrorMessage configures its views on every
     * call.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Width in pixels, read before FindControls so that it can choose the title size.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Setup errors are caught below and only printed, which leaves the screen partly
            // built.
            setContentView(R.layout.activity_approval_standard_frar_chart_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            FindControls();
            GetListStandardFareChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetStandardFareChartList());
        standardFareChartAdapter = new StandardFareChartAdapter(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        empty = findViewById(R.id.empty);
        lvStandardFareChart = findViewById(R.id.lvStandardFareChart);

        toolbar.setTitle("");
        toolbar_title.setText("Standard Fare Chart - Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // A screen 480 px wide gives size 15, exactly 800 gives 25, and widths such as 720 or
            // 1080 give 16.
            toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This screen has no search box, so the adapter always shows the whole reply.
        lvStandardFareChart.setAdapter(standardFareChartAdapter);
        lvStandardFareChart.setOnItemClickListener(this);
    }

    /**
     * An empty BM id asks for the charts of every business manager under the logged-in RM.
     */
    private void GetListStandardFareChart() {
        // Kept in a field so the handler can dismiss it when the reply arrives.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // Request id 250 is the id GetStandardFareChartList matches.
        apiManager.GetListStandardFareChart(250, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chart comes from the adapter at the tapped position, and all the extras below are
        // read from it.
        StandardFareChartInfo info = standardFareChartAdapter.getItem(position);
        Intent intent = new Intent(ApprovalStandardFrarChartList.this, ApprovedStandardFareChart.class);
        intent.putExtra("standardFareChartId", info.StandardFareChartId);
        // The chart's destination break-up id travels under the plain key territorybreakupid.
        intent.putExtra("territorybreakupid", info.TerritoryBreakupId_To);
        intent.putExtra("territorybreakupname", info.TerritoryBreakupName);
        intent.putExtra("modeoftravel", info.ModeOfTravel);
        intent.putExtra("modeoftravelmodename", info.TravelTypeName);
        intent.putExtra("modeoftravelmodeid", info.TravelTypeId);
        intent.putExtra("distanceinkm", info.DistanceInKM);
        intent.putExtra("fare", info.Fare);
        // The employee id of the business manager who owns the chart goes along as bmempid.
        intent.putExtra("bmempid", info.EmployeeId);
        // Request code 1 pairs with the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * ApprovedStandardFareChart sets result code 1 after an approve or reject went through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // Any other result, such as leaving the screen with back, leaves the list as it was.
            GetListStandardFareChart();
        }
    }

    /**
     * Both callbacks route id 250 to one handler, which reads the Status in the body; other ids
     * and onApiFinish are ignored.
     */
    class GetStandardFareChartList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 250) {
                GetListStandardFareChartResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            if (apiId == 250) {
                GetListStandardFareChartResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    private void GetListStandardFareChartResponseHandle(String response) {
        try {
            // The HUD is dismissed before parsing, so an unparseable body still closes it.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // The key's value is a JSON array in text form, and Gson maps only its first element.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("Offline_TerritoryStandardFareChart_Get_RMResult"));
            standardFareChartResp = new Gson().fromJson(jsonArray.get(0).toString(), StandardFareChartResp.class);
            // Clearing comes before the status check, so a failed reload empties the list.
            standardFareChartAdapter.clearAll();
            if (standardFareChartResp != null && standardFareChartResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (standardFareChartResp.listStandardFareChartIdInfo != null && standardFareChartResp.listStandardFareChartIdInfo.size() > 0) {
                    standardFareChartAdapter.addAll((ArrayList) standardFareChartResp.listStandardFareChartIdInfo);
                    empty.setVisibility(View.GONE);
                } else {
                    // A successful reply without rows shows the empty view and no dialog.
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // A non-success status is shown to the user, and a session message among them
                // leads to logout.
                showErrorMessage(standardFareChartResp.StatusMsg);
            }
        } catch (Exception e) {
            // Parse failures are only printed, and by then the HUD is already gone.
            e.printStackTrace();
        }
    }

    private void showErrorMessage(String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // Prefixing an empty string turns a null message into the text null instead of passing
        // null to setText.
        Txt_Message.setText("" + message);
        alertDialog.show();
        // The listener is attached again each time and replaces the one from the last error.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match with AllUrls.sessionMsg clears stored preferences, opens UserLogin and
                // finishes this screen; any other text just closes the dialog.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(ApprovalStandardFrarChartList.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
