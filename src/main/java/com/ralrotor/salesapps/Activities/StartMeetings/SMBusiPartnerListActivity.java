/*
 * Shows the logged-in employee's tour plan for today as a selectable list of business partners.
 * The user starts a meeting at one selected partner, optionally as joint field work with other
 * managers identified by QR scans, and once every meeting is finished sends the end-of-day work
 * save. onCreate builds a reusable message dialog and calls FindControls, which binds views and
 * calls initView. initView installs the StartTourPlane listener on ApiManager before any request
 * goes out, so each reply is routed by request id to one handler method. Coordinates arrive
 * through NewbrodcastReciver, battery text through batInfoReceiver, and joint-work employee ids
 * are kept in the static Utils.getemployeeids list, which is mirrored into PreferenceManager.
 */
package com.ralrotor.salesapps.Activities.StartMeetings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.OfflineVisit.Offline_Field_Visit;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.SFAJointFieldWork.Joint_Field_Work;
import com.ralrotor.salesapps.Activities.StartMeetings.AddBusinessPartner.AddVisitBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.OfflineSMBusiPartnerListAdapter;
import com.ralrotor.salesapps.Adapter.SMBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.EndWorkLocationService;
import com.ralrotor.salesapps.AllComman.MyLocationService;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.BatteryStatus.batInfoReceiver;
import com.ralrotor.salesapps.Model.EmpTourVisitInfoModel;
import com.ralrotor.salesapps.Model.GetListStartMeetingModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BmExpenseClimeResp;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.EmployeeTravelResp;
import com.ralrotor.salesapps.Respo.GetVisiSaveInfoResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.SMBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every message path reuses the single alertDialog built in onCreate. Each path therefore sets the
 * visibility of Img_ErrorMsg, Rl_AddMore, Rl_Ok and Pro_Progress and replaces Rl_Ok's click
 * listener itself. A path that leaves one of these out shows whatever the previous message left
 * behind.
 */
public class SMBusiPartnerListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * QrCodeGenrate reassigns this builder to make the QR dialog. alertDialog was already created
     * from the first builder, so that reuse does not change it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    Display display;
    Toolbar toolbar;
    int DisplyaHeight, DisplyaWidth;
    ApiManager apiManager;
    AlertDialog alertDialog1, alertDialog2;
    SMBusiPartnerResp smBusiPartnerResp;
    TextView emptyText, toolbar_title, tvBatteryStatus, tvStartTour, txt_setContent;
    RecyclerView lvBusinessPartner;
    SMBusiPartnerListAdapter adapter;
    TextView Txt_Message, Txt_Ok, Txt_NewBp, Txt_Apply, noInterNet;
    ProgressBar Pro_Progress;
    Button start, save;
    ImageView Img_ErrorMsg, qrImage, ivLogout, mIconBadge, ivFeedback, ivChangePassword;
    Bitmap bitmap;
    String statusText;
    RelativeLayout Rl_AddMore, Rl_Counts, Rl_Ok, Rl_Oks;
    CheckBox CHK_TourWithRm;
    EmployeeTravelResp employeeTravelResp;
    EditText edtValue;
    BmExpenseClimeResp bmExpenseClimeResp;
    AppCompatEditText etMarketDetail, etPatch;
    LinearLayout LL_TravelwithRM, Rl_Apply, Rl_NewBp, Ll_AddTourPlan;
    TextView mBadgeCount;
    /**
     * Sent in every meeting intent and encoded in the QR text. It stays "0" on this screen, the
     * same value onCreate writes to preferences.
     */
    String BMMeetingOptionId = "0";
    /**
     * These three ids are filled by selectTourVisit or offlineSelectTourVisit from the chosen row
     * and passed unchanged to the meeting screen. They stay empty until a row is picked.
     */
    String businesspartnerid = "";
    String TerritoryBrakupId_From = "";
    String TerritoryBrakupId_To = "";
    String PatchName = "";
    String TAG = "GenerateQRCode";

    /**
     * After a list load this holds the TourPlanId of the last row, while UpdateTourPlanId holds
     * the first row's. Both are blank until the list loads.
     */
    String TourPlanId = "";
    /**
     * Set by row selection and reset to "" whenever a returning screen triggers a reload. The
     * start-meeting and joint field work saves read this field, while the end-work save reads the
     * copy stored in PreferenceManager.
     */
    String TourPlanDetailId = "";
    String inputValue, TourPlanId1;

    String patchID = "";
    String savePath = Environment.getExternalStorageDirectory().getPath() + "/QRCode/";
    QRGEncoder qrgEncoder;
    List<String> employeeTravelInfos;
    ProgressHUD mProgressHUD;
    EmpTourVisitInfoModel empTourVisitInfoModel;
    String isAreaSelected = "";
    String Months = "", Years = "";
    BusiPartnerInfo busiPartnerInfo = null;
    /**
     * Taken from the first row of the list response, stored in preferences, and passed to the
     * add-visit screen.
     */
    String UpdateTourPlanId = "";
    /**
     * Latest coordinates from NewbrodcastReciver, falling back to the stored location. Both stay
     * "" until the first broadcast arrives, and any save sent before then carries that text.
     */
    String conUpdatedLat = "";
    String conUpdatedLong = "";
    String tourStatus = "";
    BroadcastReceiver mBroadcastReceiver;
    /**
     * Copied from the text of tvBatteryStatus just before a save, so it carries whatever
     * batInfoReceiver last wrote there.
     */
    String BatteryStatus;
    /**
     * Rows for the no-network path. initView replaces this with an empty list each time the
     * activity is created.
     */
    ArrayList<GetListStartMeetingModel> arrygetListStartMeeting_models;
    GetListStartMeetingModel getListStartMeeting_model;
    /**
     * -1 and "" mean no manager has been picked yet. The item click in showListViewDialog1 fills
     * these.
     */
    int selectedBpPendingPoszm = -1;
    String selectedBpPendingNamezm = "";
    String selectedBpPendingIDzm = "";
    String selectedCustTypeID = "0";
    String selectedCustTypeName = "";
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    String selectedBpPendingID = "";

    OfflineSMBusiPartnerListAdapter offline_smBusiPartnerListAdapter;
    TerritoryBreakupNameResp territoryBreakupNameResp;
    int selectedCustTypePos = -1;

    PatchResp patchResp;
    /**
     * 0 lets the next successful joint field work save open showvisitinfodialog. That dialog's Ok
     * sets 1, so later saves stay silent until the QR menu item resets it to 0.
     */
    int counter = 0;
    /**
     * Request code used for the meeting screens. onActivityResult tests the literal 2, so the two
     * values must stay equal.
     */
    static final int RESULT_FEEDBACK = 2;
    batInfoReceiver batInfo;
    /**
     * Action string the location receiver is registered for. A broadcast with any other action
     * never reaches NewbrodcastReciver.
     */
    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.endworkservice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sm_busi_partner_list);
            apiManager = new ApiManager(this);
            display = getWindowManager().getDefaultDisplay();

            // Width and height are in pixels of the default display. DisplyaWidth chooses the list
            // layout below and the title size in showListViewDialog1.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The message dialog is created once here and every handler reuses it. Its child views
            // are looked up from dialogView, not from the activity layout.
            AlertDialogBuilder = new AlertDialog.Builder(SMBusiPartnerListActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);
            // Resets the stored meeting option id to "0" each time the screen opens, the same
            // default as BMMeetingOptionId.
            PreferenceManager.putBMMeetingOptionId("0");

            // Created before FindControls because FindControls hands it tvBatteryStatus as the
            // view to write battery text into.
            batInfo = new batInfoReceiver();
            // FindControls must run before the width checks below, which size views it binds and
            // set a layout manager on lvBusinessPartner.
            FindControls();
            if (getSupportActionBar() != null) {
                // Three layouts chosen by exact pixel width. A width of 480 gives a single column
                // with small text, exactly 800 gives a two-column grid with large text, and any
                // other width, such as 1080, gives a single column with medium text.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    lvBusinessPartner.setLayoutManager(layoutManager);
                    Txt_NewBp.setTextSize(10);
                    Txt_Apply.setTextSize(10);
                    toolbar_title.setTextSize(15);
                    noInterNet.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    emptyText.setTextSize(18);
                    tvStartTour.setTextSize(18);
                    Txt_Apply.setTextSize(18);
                    Txt_NewBp.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    noInterNet.setTextSize(16);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2); // (Context, spanCount)
                    lvBusinessPartner.setLayoutManager(gridLayoutManager);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    lvBusinessPartner.setLayoutManager(layoutManager);
                    Txt_NewBp.setTextSize(12);
                    Txt_Apply.setTextSize(12);
                    toolbar_title.setTextSize(16);
                    noInterNet.setTextSize(14);
                }
            }
            // The toolbar's back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            // Any failure during setup is only printed, so the screen can stay open with some
            // views unbound.
            e.printStackTrace();
        }
    }

    /**
     * Binds the activity views and calls initView, which installs the API listener, before
     * GetAllTypeBusinessManager. Without that order the manager-list reply would reach no handler.
     */
    private void FindControls() {
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Start Today's Meeting");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        emptyText = findViewById(R.id.empty);
        tvStartTour = findViewById(R.id.tvStartTour);
        Txt_Apply = findViewById(R.id.Txt_Apply);
        Txt_NewBp = findViewById(R.id.Txt_NewBp);

        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);

        CHK_TourWithRm = findViewById(R.id.CHK_TourWithRm);
        LL_TravelwithRM = findViewById(R.id.LL_TravelwithRM);
        Rl_NewBp = findViewById(R.id.Rl_NewBp);
        Rl_Apply = findViewById(R.id.Rl_Apply);
        Ll_AddTourPlan = findViewById(R.id.Ll_AddTourPlan);
        tvBatteryStatus = findViewById(R.id.tvBatteryStatus);
        noInterNet = findViewById(R.id.noInterNet);

        employeeTravelInfos = new ArrayList<String>();
        empTourVisitInfoModel = new EmpTourVisitInfoModel();

        allBusinessManagerAdapter = new AllBusinessManagerAdapter(SMBusiPartnerListActivity.this);
        initView();
        tvStartTour.setOnClickListener(this);
        CHK_TourWithRm.setOnClickListener(this);
        Rl_NewBp.setOnClickListener(this);
        Rl_Apply.setOnClickListener(this);
        batInfo.batteryLevel = tvBatteryStatus;

        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = findViewById(R.id.ivFeedback);
        ivChangePassword = findViewById(R.id.ivChangePassword);


        // Hides the toolbar icons this screen does not use.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
        GetAllTypeBusinessManager();

        // NSM and ZM logins do not get the add-tour-plan bar. Every other designation keeps it
        // unless a failed list load hides it later.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            Ll_AddTourPlan.setVisibility(View.GONE);
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            Ll_AddTourPlan.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a progress overlay and requests the manager list as request 236.
     * GetAllTypeBusinessManagerResponseHandle dismisses the overlay and stores the list in
     * AllBusinessManagerListInfo, which the add-partner picker reads.
     */
    public void GetAllTypeBusinessManager() {
        mProgressHUD = ProgressHUD.show(SMBusiPartnerListActivity.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    /**
     * Requests today's tour plan as request 21, with the date as zero-padded day and month and a
     * four-digit year separated by slashes. It also records Months and Years; Calendar.MONTH
     * counts from 0, so a value of 0 becomes "1", with no padding.
     */
    private void callAPIGetSMBusiPartnerList() {
        Calendar cal = Calendar.getInstance();
        Months = String.valueOf(cal.get(Calendar.MONTH) + 1);
        Years = new SimpleDateFormat("yyyy").format(cal.getTime());
        apiManager.GetSMBusiPartnerList(21, new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
    }

    /**
     * Resets the offline row list and sets the StartTourPlane listener. Only when the network is
     * up does it attach the adapter and load today's list; with no network the list stays empty.
     */
    private void initView() {
        try {
            arrygetListStartMeeting_models = new ArrayList<GetListStartMeetingModel>();
            arrygetListStartMeeting_models.clear();
            apiManager.setListener(new StartTourPlane());
            adapter = new SMBusiPartnerListAdapter(SMBusiPartnerListActivity.this);
            getListStartMeeting_model = new GetListStartMeetingModel();
            if (Utils.isNetworkAvailable(SMBusiPartnerListActivity.this)) {
                lvBusinessPartner.setAdapter(adapter);
                callAPIGetSMBusiPartnerList();
            }
            // The location service and its receiver are started on every create, so coordinate
            // broadcasts begin before the user taps anything.
            Intent i = new Intent(getApplicationContext(), EndWorkLocationService.class);
            startService(i);
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
            mBroadcastReceiver = new NewbrodcastReciver();
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            this.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the four clickable controls. Any exception is printed and that click is dropped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Opens the add-visit screen for the current tour plan. Its return goes through
                // onActivityResult with request code 1.
                case R.id.Rl_Apply:
                    Intent intent = new Intent(SMBusiPartnerListActivity.this, AddVisitBusiPartnerListActivity.class);
                    intent.putExtra("UpdateTourPlanId", UpdateTourPlanId);
                    startActivityForResult(intent, 1);

                    break;
                case R.id.tvStartTour:
                    BatteryStatus = tvBatteryStatus.getText().toString();
                    // The button text acts as a mode switch. GetSMBusiPartnerListResponseHandle
                    // writes exactly this string, curly apostrophe included, when all meetings are
                    // finished, so any change to one side must be made to both.
                    if (tvStartTour.getText().toString().equalsIgnoreCase("End today’s WORK")) {
                        // Restarts the location service so a fresh coordinate broadcast arrives
                        // for the resend in NewbrodcastReciver.
                        Intent i = new Intent(getApplicationContext(), EndWorkLocationService.class);
                        startService(i);
                        // tourStatus stays "6" until NewbrodcastReciver has resent the save once.
                        // NewbrodcastReciver resends the end-work save with fresh coordinates only
                        // while tourStatus is "6".
                        tourStatus = "6";
                        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
                        mBroadcastReceiver = new NewbrodcastReciver();
                        this.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                        mProgressHUD = ProgressHUD.show(SMBusiPartnerListActivity.this, "", true, false, null);
                        BatteryStatus = tvBatteryStatus.getText().toString();
                        // The first end-work save goes out at once with whatever coordinates are
                        // held now. Its reply is request 23, handled by
                        // TourVisitSaveResponseHandle.
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "6", PreferenceManager.getTourPlanDetailId(), conUpdatedLat, conUpdatedLong, "", "", PreferenceManager.getenablegps(), PreferenceManager.getLoginEmpId(), BatteryStatus, "true");
                    } else {
                        // With the network up the selected row comes from the list response;
                        // without it, from arrygetListStartMeeting_models.
                        if (Utils.isNetworkAvailable(SMBusiPartnerListActivity.this)) {
                            // If several rows were marked, the last marked one wins.
                            // selectTourVisit clears the other marks, so normally only one row is
                            // marked.
                            for (BusiPartnerInfo obj : smBusiPartnerResp.listBusiPartnerInfo) {
                                if (obj.isSelected) {
                                    busiPartnerInfo = obj;
                                }
                            }
                            if (busiPartnerInfo != null) {
                                // When no joint-work ids have been collected yet, the user is
                                // asked whether this is joint field work. Yes opens
                                // Joint_Field_Work with request code 1 to scan partners; No starts
                                // the meeting alone.
                                if (Utils.getemployeeids.size() == 0) {
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                                    Rl_AddMore.setVisibility(View.VISIBLE);
                                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                                    Rl_Ok.setVisibility(View.VISIBLE);
                                    Pro_Progress.setVisibility(View.GONE);
                                    alertDialog.show();
                                    // The prompt text depends on the login's designation. Any
                                    // designation other than RM, NSM and ZM gets the RM Or ZM
                                    // wording.
                                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                                        Txt_Message.setText("Joint field work with BM Or ZM(Scan two(2) times QRCode if working with both!");
                                    } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                                        Txt_Message.setText("Joint field work with ZM Or RM Or BM(Scan three(3) times QRCode if working with both!");
                                    } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                                        Txt_Message.setText("Joint field work with BM Or RM(Scan two(2) times QRCode if working with both!");
                                    } else {
                                        Txt_Message.setText("Joint field work with RM Or ZM(Scan two(2) times QRCode if working with both!");
                                    }
                                    txt_setContent.setText("No");
                                    Txt_Ok.setText("Yes");
                                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SMBusiPartnerListActivity.this, Joint_Field_Work.class);
                                            startActivityForResult(intent, 1);
                                            alertDialog.dismiss();
                                        }
                                    });
                                    Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The GPS setting chooses the screen. When enabled,
                                            // MeetingInitiateActivity opens and the start save is
                                            // sent; when disabled, Offline_Field_Visit opens with
                                            // the same extras and no save.
                                            if (PreferenceManager.getenablegps()) {
                                                // The countdown is refilled from getReCountDown only
                                                // when it is "0" or empty; any other remaining value
                                                // is kept.
                                                if (PreferenceManager.getCountDown().equals("0") || Utils.isEmpty(PreferenceManager.getCountDown())) {
                                                    PreferenceManager.putCountDown(PreferenceManager.getReCountDown());
                                                }
                                                Intent i = new Intent(SMBusiPartnerListActivity.this, MeetingInitiateActivity.class);
                                                i.putExtra("busiPartnerInfo", busiPartnerInfo);
                                                i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                                i.putExtra("businesspartnerid", businesspartnerid);
                                                i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                                i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                                i.putExtra("PatchName", patchID);
                                                i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                                // The login employee's own id is appended before the
                                                // ids are stored, so the stored list includes the
                                                // person starting the meeting.
                                                Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                                PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                                // Sends the start save as request 24 with status "1"
                                                // and the ids as a comma-joined list. The brackets
                                                // of the list text are stripped, so "[101, 205]" is
                                                // sent as "101, 205".
                                                apiManager.TourVisitSave(24, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "1", TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "", PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                                                // The meeting screen returns under RESULT_FEEDBACK.
                                                // onActivityResult then reloads the list and clears
                                                // TourPlanDetailId and the countdown.
                                                startActivityForResult(i, RESULT_FEEDBACK);
                                                // Location broadcasts stop while the meeting screen
                                                // is open. In this class only initView and the
                                                // end-work click start the service again.
                                                Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                                stopService(j);
                                            } else {
                                                Intent i = new Intent(SMBusiPartnerListActivity.this, Offline_Field_Visit.class);
                                                i.putExtra("busiPartnerInfo", busiPartnerInfo);
                                                i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                                i.putExtra("businesspartnerid", businesspartnerid);
                                                i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                                i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                                i.putExtra("PatchName", patchID);
                                                i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                                Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                                PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                                startActivityForResult(i, RESULT_FEEDBACK);
                                                Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                                stopService(j);
                                            }
                                            alertDialog.dismiss();
                                        }

                                    });
                                } else {
                                    // Ids were already collected by QR scans, so there is no
                                    // prompt. The start save and the joint field work save
                                    // (request 172) both carry the full id list, self included.
                                    if (PreferenceManager.getenablegps()) {
                                        if (PreferenceManager.getCountDown().equals("0") || Utils.isEmpty(PreferenceManager.getCountDown())) {
                                            PreferenceManager.putCountDown(PreferenceManager.getReCountDown());
                                        }
                                        Intent i = new Intent(SMBusiPartnerListActivity.this, MeetingInitiateActivity.class);
                                        i.putExtra("busiPartnerInfo", busiPartnerInfo);
                                        i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                        i.putExtra("businesspartnerid", businesspartnerid);
                                        i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                        i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                        i.putExtra("PatchName", patchID);
                                        i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                        Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                        PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                        apiManager.TourVisitSave(24, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "1", TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "", PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                                        apiManager.JointFieldWorkSave(172, TourPlanDetailId, PreferenceManager.getemployeeids().replace("[", "").replace("]", ""));
                                        startActivityForResult(i, RESULT_FEEDBACK);
                                        Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                        stopService(j);
                                    } else {
                                        // The no-GPS variant still sends the joint field work
                                        // save, but not the start save.
                                        Intent i = new Intent(SMBusiPartnerListActivity.this, Offline_Field_Visit.class);
                                        i.putExtra("busiPartnerInfo", busiPartnerInfo);
                                        Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                        PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                        i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                        i.putExtra("businesspartnerid", businesspartnerid);
                                        i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                        i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                        i.putExtra("PatchName", patchID);
                                        i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                        apiManager.JointFieldWorkSave(172, TourPlanDetailId, PreferenceManager.getemployeeids().replace("[", "").replace("]", ""));
                                        startActivityForResult(i, RESULT_FEEDBACK);
                                        Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                        stopService(j);
                                    }
                                }
                            } else {
                                // When no row is marked, the user is told to pick a partner and
                                // stays on this screen.
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                Txt_Message.setText("Please select business partner for the start tour!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            // The no-network path mirrors the online one, using
                            // GetListStartMeetingModel rows marked by offlineSelectTourVisit.
                            // Unlike the online path, it sends neither the start save nor the
                            // joint field work save.
                            for (GetListStartMeetingModel obj : arrygetListStartMeeting_models) {
                                if (obj.isSelected) {
                                    getListStartMeeting_model = obj;
                                }
                            }
                            // The check passes only when a row has been selected.
                            if (getListStartMeeting_model.isSelected) {
                                if (Utils.getemployeeids.size() == 0) {
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                                    Rl_AddMore.setVisibility(View.VISIBLE);
                                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                                    Rl_Ok.setVisibility(View.VISIBLE);
                                    Pro_Progress.setVisibility(View.GONE);
                                    alertDialog.show();
                                    // This prompt uses the fixed RM Or ZM wording whatever the
                                    // login's designation.
                                    Txt_Message.setText("Joint field work with RM Or ZM(Scan two(2) times QRCode if working with both!");
                                    txt_setContent.setText("No");
                                    Txt_Ok.setText("Yes");
                                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SMBusiPartnerListActivity.this, Joint_Field_Work.class);
                                            startActivityForResult(intent, 1);
                                            alertDialog.dismiss();
                                        }
                                    });
                                    Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (PreferenceManager.getenablegps()) {
                                                    if (PreferenceManager.getCountDown().equals("0") || Utils.isEmpty(PreferenceManager.getCountDown())) {
                                                        PreferenceManager.putCountDown(PreferenceManager.getReCountDown());
                                                    }
                                                    Intent i = new Intent(SMBusiPartnerListActivity.this, MeetingInitiateActivity.class);
                                                    i.putExtra("busiPartnerInfo", getListStartMeeting_model);
                                                    i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                                    i.putExtra("businesspartnerid", businesspartnerid);
                                                    i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                                    i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                                    i.putExtra("PatchName", patchID);
                                                    i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                                    Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                                    PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                                    startActivityForResult(i, RESULT_FEEDBACK);
                                                    Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                                    stopService(j);
                                                } else {
                                                    Intent i = new Intent(SMBusiPartnerListActivity.this, Offline_Field_Visit.class);
                                                    i.putExtra("busiPartnerInfo", getListStartMeeting_model);
                                                    i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                                    i.putExtra("businesspartnerid", businesspartnerid);
                                                    i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                                    i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                                    i.putExtra("PatchName", patchID);
                                                    i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                                    Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                                    PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                                    startActivityForResult(i, RESULT_FEEDBACK);
                                                    Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                                    stopService(j);
                                                }
                                                alertDialog.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    });
                                } else {
                                    if (PreferenceManager.getenablegps()) {
                                        if (PreferenceManager.getCountDown().equals("0") || Utils.isEmpty(PreferenceManager.getCountDown())) {
                                            PreferenceManager.putCountDown(PreferenceManager.getReCountDown());
                                        }
                                        Intent i = new Intent(SMBusiPartnerListActivity.this, MeetingInitiateActivity.class);
                                        i.putExtra("busiPartnerInfo", getListStartMeeting_model);
                                        i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                        i.putExtra("businesspartnerid", businesspartnerid);
                                        i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                        i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                        i.putExtra("PatchName", patchID);
                                        i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                        Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                        PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                        startActivityForResult(i, RESULT_FEEDBACK);
                                        Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                        stopService(j);
                                    } else {
                                        Intent i = new Intent(SMBusiPartnerListActivity.this, Offline_Field_Visit.class);
                                        i.putExtra("busiPartnerInfo", getListStartMeeting_model);
                                        Utils.getemployeeids.add(PreferenceManager.getLoginEmpId());
                                        PreferenceManager.putemployeeids(String.valueOf(Utils.getemployeeids));
                                        i.putExtra("BMMeetingOptionId", BMMeetingOptionId);
                                        i.putExtra("businesspartnerid", businesspartnerid);
                                        i.putExtra("TerritoryBrakupId_From", TerritoryBrakupId_From);
                                        i.putExtra("TerritoryBrakupId_To", TerritoryBrakupId_To);
                                        i.putExtra("PatchName", patchID);
                                        i.putExtra("batterystatus", tvBatteryStatus.getText().toString());
                                        startActivityForResult(i, RESULT_FEEDBACK);
                                        Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                                        stopService(j);
                                    }
                                }
                            } else {
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                Txt_Message.setText("Please select business partner for the start tour!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                    break;
                // Checking the box shows the QR dialog built in QrCodeGenrate; unchecking it
                // dismisses that dialog.
                case R.id.CHK_TourWithRm:
                    if (CHK_TourWithRm.isChecked()) {
                        QrCodeGenrate();
                    } else {
                        alertDialog1.dismiss();
                    }

                    break;
                // BM logins create a partner themselves, while other logins first pick a manager
                // in showListViewDialog1. Both paths set the StartTourAddBm flag and then finish
                // this screen, so it does not wait for the opened screen's result.
                case R.id.Rl_NewBp:
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        startActivityForResult(new Intent(SMBusiPartnerListActivity.this, CreateBusinessPartnerActivity.class), 1);
                        PreferenceManager.putStartTourAddBm("StartTourAddBm");
                        finish();
                    } else {
                        // The picker opens only after request 236 has filled the static manager
                        // list. Until then this click does nothing.
                        if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                            showListViewDialog1("Select Business Manager");
                        }

                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 236 for both success and failure replies, keyed on the status code. A 200
     * reply carries a JSON array; any other status carries a JSON object whose Message is shown.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String result, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            switch (statusCode) {
                case 200:
                    // The adapter is cleared so that the next picker opening starts from the
                    // freshly loaded list.
                    allBusinessManagerAdapter.clearAll();
                    // The static fromJson fills
                    // AllBusinessManagerListInfo.lstAllBusinessManagerListInfos, which the size
                    // check in the Rl_NewBp click reads.
                    JSONArray ja = new JSONArray(result);
                    AllBusinessManagerListInfo.fromJson(ja);
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    break;
                default:
                    // Non-200 replies are expected to be a JSON object with a Message field. Any
                    // other shape throws and is only printed, with no dialog.
                    JSONObject jobj = new JSONObject(result);
                    String Message = jobj.getString("Message");
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("" + Message);
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Session expiry is recognised only by this exact server text. On a
                            // match the stored preferences are wiped and the login screen replaces
                            // this one.
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(SMBusiPartnerListActivity.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a QR dialog from the meeting option id and the tour plan id, storing both in
     * preferences before drawing.
     */
    public void QrCodeGenrate() {
        AlertDialogBuilder = new AlertDialog.Builder(SMBusiPartnerListActivity.this);
        View view = getLayoutInflater().inflate(R.layout.qr_code_genrate, null);
        AlertDialogBuilder.setView(view);
        alertDialog1 = AlertDialogBuilder.create();
        qrImage = view.findViewById(R.id.QR_Image);
        Rl_Oks = view.findViewById(R.id.Rl_Oks);
        inputValue = BMMeetingOptionId;
        TourPlanId1 = TourPlanId;
        PreferenceManager.putBMMeetingOptionId(BMMeetingOptionId);
        PreferenceManager.putTourPlanId1(TourPlanId);
        // A QR code is drawn unless an employee travel list is held and empty; this screen never
        // loads one. With an empty list the value field is marked as required.
        if (employeeTravelResp == null || employeeTravelResp.listEmployeeTravelInfo.size() > 0) {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            // The QR side is three quarters of the shorter screen side. A 1080 by 2340 screen
            // gives 1080 * 3 / 4 = 810 pixels.
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 3 / 4;
            // QR payload: meeting option id and tour plan id on separate lines
            qrgEncoder = new QRGEncoder(BMMeetingOptionId + "\n" + TourPlanId, null,
                    "TEXT_TYPE", smallerDimension);
            // An encoding failure is only logged under the GenerateQRCode tag, and the dialog is
            // not shown.
            try {
                bitmap = qrgEncoder.getBitmap();
                qrImage.setImageBitmap(bitmap);
                alertDialog1.show();
                alertDialog1.setCancelable(false);
            } catch (Exception e) {
                Log.v(TAG, e.toString());
            }
        } else {
            edtValue.setError("Required");
        }
        // Ok closes the QR dialog but leaves the check box checked.
        Rl_Oks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Handles request 172 by reading the first element of the Visit_Tour_Save_Join_FieldWorkResult
     * array as a GetVisiSaveInfoResp. Success opens the started-with dialog only while counter is
     * 0. Failure shows StatusMsg in the shared dialog.
     */
    private void JointFieldWorkSaveResponseHandle(String result) {
        try {
            JSONObject jsObj = new JSONObject(result);
            String JoinfieldresultList = jsObj.getString("Visit_Tour_Save_Join_FieldWorkResult");
            Gson gson = new Gson();
            GetVisiSaveInfoResp getVisiSaveInfoResp = gson.fromJson(new JSONArray(JoinfieldresultList).get(0).toString(), GetVisiSaveInfoResp.class);
            if (getVisiSaveInfoResp != null && getVisiSaveInfoResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (counter == 0) {
                    showvisitinfodialog(getVisiSaveInfoResp);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = getVisiSaveInfoResp.StatusMsg;
                Txt_Message.setText("" + Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(SMBusiPartnerListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            // Emptying the static id list makes the next start click show the
                            // joint-work prompt again.
                            Utils.getemployeeids.clear();
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 16 by reading the first element of the
     * Employee_TourPlan_Search_by_MonthYear_4_ExpenseClaimResult array. On success it warns about
     * pending claims only when the entry at index 1 has status UnClaimed.
     */
    private void ListBmFieldExpenseCliamResponseHandlers(String result) {
        try {
            JSONObject jsObj = new JSONObject(result);
            String resultList = jsObj.getString("Employee_TourPlan_Search_by_MonthYear_4_ExpenseClaimResult");
            Gson gson = new Gson();
            bmExpenseClimeResp = gson.fromJson(new JSONArray(resultList).get(0).toString(), BmExpenseClimeResp.class);
            if (bmExpenseClimeResp != null && bmExpenseClimeResp.Status.equalsIgnoreCase("SUCCESS")) {
                for (int i = 0; i < bmExpenseClimeResp.listBmExpenseClimeInfo.size(); i++) {
                    // With entry statuses Claimed, UnClaimed, UnClaimed, only i equal to 1 opens
                    // the warning; the entry at index 2 is passed over.
                    if (bmExpenseClimeResp.listBmExpenseClimeInfo.get(i).Status.equalsIgnoreCase("UnClaimed")) {
                        if (i == 1) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("First Claim Your Pending Expense UnClaimed!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMessage = bmExpenseClimeResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(SMBusiPartnerListActivity.this, UserLogin.class));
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

    /**
     * Handles request 21. It takes the first element of the result array as the SMBusiPartnerResp,
     * refills the adapter and rebuilds the static Utils.getselectedBusiPartnerId list with each
     * row's partner id.
     */
    private void GetSMBusiPartnerListResponseHandle(String result) {
        try {
            JSONObject jsObj = new JSONObject(result);
            String resultList = jsObj.getString("TourPlan_Get_List_By_EmployeeId_N_TourPlanDate_v2Result");
            // The adapter and the id list are cleared before parsing, so a failed parse leaves
            // them empty rather than holding stale rows.
            adapter.clearAll();
            Utils.getselectedBusiPartnerId = new ArrayList<>();
            Utils.getselectedBusiPartnerId.clear();
            Gson gson = new Gson();
            // Only index 0 of the result array is read; any further elements are ignored.
            smBusiPartnerResp = gson.fromJson(new JSONArray(resultList).get(0).toString(), SMBusiPartnerResp.class);
            if (smBusiPartnerResp != null && smBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (smBusiPartnerResp != null && smBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    adapter.addAll((ArrayList) smBusiPartnerResp.listBusiPartnerInfo);

                    // After the loop TourPlanId holds the last row's value. For rows with tour
                    // plans A, A, B it ends as B, while UpdateTourPlanId below is A.
                    for (int i = 0; i < smBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                        TourPlanId = smBusiPartnerResp.listBusiPartnerInfo.get(i).TourPlanId;
                        Utils.getselectedBusiPartnerId.add(smBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                    }
                    UpdateTourPlanId = smBusiPartnerResp.listBusiPartnerInfo.get(0).TourPlanId;
                    PreferenceManager.putUpdateTourPlanId(UpdateTourPlanId);
                    // Start stays disabled until selectTourVisit picks an unfinished row or every
                    // meeting is finished.
                    tvStartTour.setAlpha(0.5f);
                    tvStartTour.setEnabled(false);
                    // An IsClaim value of 1 locks both add actions, the add-visit button and the
                    // new-partner button.
                    if (smBusiPartnerResp.IsClaim == 1) {
                        Rl_Apply.setAlpha(0.5f);
                        Rl_NewBp.setAlpha(0.5f);
                        Rl_Apply.setEnabled(false);
                        Rl_NewBp.setEnabled(false);
                    }
                    // When all meetings are done, the start button is re-enabled as the end-work
                    // button for the end-work branch of onClick.
                    if (smBusiPartnerResp.AllMeetingFinished.equals("1")) {
                        tvStartTour.setAlpha(1.0f);
                        tvStartTour.setEnabled(true);
                        tvStartTour.setText("End today’s WORK");
                    }
                }
            } else {
                // A non-success status shows the server message in place of the list and hides
                // both the start button and the add bar. A success with zero rows changes nothing
                // on screen.
                emptyText.setText("" + smBusiPartnerResp.StatusMsg);
                tvStartTour.setVisibility(View.INVISIBLE);
                Ll_AddTourPlan.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every ApiManager reply by request id. Success and failure go to the same handler, so
     * each handler must cope with error bodies; any body that fails to parse is caught and printed
     * there. Unlisted ids and onApiFinish are ignored.
     */
    class StartTourPlane implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestId, int statusCode, String result) {
            if (requestId == 21) {
                GetSMBusiPartnerListResponseHandle(result);
            } else if (requestId == 16) {
                ListBmFieldExpenseCliamResponseHandlers(result);
            } else if (requestId == 172) {
                JointFieldWorkSaveResponseHandle(result);
            } else if (requestId == 23) {
                TourVisitSaveResponseHandle(result);
            } else if (requestId == 24) {
                StartMeetingSaveResponseHandle(result);
            } else if (requestId == 236) {
                GetAllTypeBusinessManagerResponseHandle(result, statusCode);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String result) {
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String result) {
            if (requestId == 21) {
                GetSMBusiPartnerListResponseHandle(result);
            } else if (requestId == 16) {
                ListBmFieldExpenseCliamResponseHandlers(result);
            } else if (requestId == 172) {
                JointFieldWorkSaveResponseHandle(result);
            } else if (requestId == 23) {
                TourVisitSaveResponseHandle(result);
            } else if (requestId == 24) {
                StartMeetingSaveResponseHandle(result);
            } else if (requestId == 236) {
                GetAllTypeBusinessManagerResponseHandle(result, statusCode);
            }
        }
    }

    /**
     * Receives the lati and longi extras broadcast under BROADCAST_ACTION and keeps the latest
     * pair in conUpdatedLat and conUpdatedLong.
     */
    class NewbrodcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                conUpdatedLat = intent.getStringExtra("lati");
                conUpdatedLong = intent.getStringExtra("longi");
                // A latitude of "0" or "" counts as no fix, and the last stored coordinates are
                // used instead. Any other value is stored as the new last location.
                if (conUpdatedLat.equals("0") || conUpdatedLat.equals("")) {
                    conUpdatedLat = PreferenceManager.getLatitude();
                    conUpdatedLong = PreferenceManager.getLongitude();
                } else {
                    PreferenceManager.putLatitude(conUpdatedLat);
                    PreferenceManager.putLongitude(conUpdatedLong);
                } if(tourStatus.equalsIgnoreCase("6")) {
                    if(Utils.isNetworkAvailable(SMBusiPartnerListActivity.this)) {
                        BatteryStatus = tvBatteryStatus.getText().toString();
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "6", PreferenceManager.getTourPlanDetailId(), conUpdatedLat, conUpdatedLong, "", "", PreferenceManager.getenablegps(), PreferenceManager.getLoginEmpId(), BatteryStatus, "true");
                        tourStatus = "";

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stops both location services when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent i = new Intent(getApplicationContext(), MyLocationService.class);
        stopService(i);
        Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
        stopService(j);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map_view, menu);
        return true;
    }

    /**
     * The QR item is hidden every time the menu is prepared.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_qrcode).setVisible(false);
        return true;
    }

    /**
     * Map view passes the whole list response. Refresh reloads today's list without clearing the
     * selection fields.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mapView) {
            Intent intent = new Intent(SMBusiPartnerListActivity.this, BusiPartnerOnMapActivity.class);
            intent.putExtra("smBusiPartnerResp", smBusiPartnerResp);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_qrcode) {
            // The QR scan needs a selected row, because TourPlanDetailId is the plan detail that
            // the joint field work save (request 172) is sent with.
            if (TourPlanDetailId.equalsIgnoreCase("")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.GONE);
                Txt_Ok.setText("Ok");
                alertDialog.show();
                Txt_Message.setText("Please Select Your First Visit Tour Plan!");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                // Resetting counter lets the next successful joint field work save show its
                // started-with dialog.
                counter = 0;

                startActivityForResult(new Intent(SMBusiPartnerListActivity.this, Joint_Field_Work.class), 1);

            }
        } else if (item.getItemId() == R.id.action_refresh) {
            callAPIGetSMBusiPartnerList();
        }
        return true;
    }

    /**
     * Acts only when the network is up. A meeting screen (code 2) returning OK reloads the list
     * and clears the selection and countdown. A code 1 screen returning cancelled re-sends the
     * joint field work save if ids are stored. Any other combination also reloads and clears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Utils.isNetworkAvailable(SMBusiPartnerListActivity.this)) {
            if (resultCode == RESULT_OK && requestCode == 2) {
                callAPIGetSMBusiPartnerList();
                TourPlanDetailId = "";
                PreferenceManager.clearCountDown();
            } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                // The stored id text must be longer than one character to be sent;
                // putemployeeids("") elsewhere empties it.
                if (!PreferenceManager.getemployeeids().equalsIgnoreCase("") && PreferenceManager.getemployeeids().length() > 1) {
                    apiManager.JointFieldWorkSave(172, TourPlanDetailId, PreferenceManager.getemployeeids().replace("[", "").replace("]", ""));
                }
            } else {
                callAPIGetSMBusiPartnerList();
                TourPlanDetailId = "";
                PreferenceManager.clearCountDown();
            }
        }
    }

    /**
     * batInfo writes battery text into tvBatteryStatus only while it is registered. It is
     * registered here and unregistered in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(batInfo,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(batInfo,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(batInfo);
    }

    /**
     * Shows who joint field work started with, built from the save reply. The text is "Join Field
     * Work Started With " plus the region manager name, then "/" plus the zone manager name when
     * one is present.
     */
    public void showvisitinfodialog(GetVisiSaveInfoResp getVisiSaveInfoResp) {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(SMBusiPartnerListActivity.this);
        View view = getLayoutInflater().inflate(R.layout.jointfieldworkdialog, null);
        alertDialog1.setView(view);
        final AlertDialog WithDialog = alertDialog1.create();
        WithDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        WithDialog.setCanceledOnTouchOutside(false);
        TextView Txt_Message1 = (TextView) view.findViewById(R.id.Txt_Message);
        Txt_Message1.setTextSize(21);
        RelativeLayout Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
        WithDialog.show();
        StringBuilder strTP = new StringBuilder();
        String getZName = "";
        String getRName = "";
        strTP.append("");
        if (Utils.isNotEmpty(getVisiSaveInfoResp.RegionManagerName)) {
            getRName = getVisiSaveInfoResp.RegionManagerName;
        }
        strTP.append("Join Field Work Started With " + getRName + "");
        if (Utils.isNotEmpty(getVisiSaveInfoResp.ZoneManagerName)) {
            getZName = getVisiSaveInfoResp.ZoneManagerName;
        }
        if (!getZName.equalsIgnoreCase("")) {
            strTP.append("/" + getZName + "");
        }
        // With no region manager name every "/" is removed. An empty region name and zone name Z
        // give "Join Field Work Started With Z" rather than "With /Z".
        if (getRName.equalsIgnoreCase("")) {
            Txt_Message1.setText(strTP.toString().replace("/", ""));
        } else {
            Txt_Message1.setText(strTP.toString());
        }
        // Ok marks the dialog as shown (counter 1) and empties both the static and the stored id
        // lists, so the next start click asks about joint work again.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithDialog.dismiss();
                counter = 1;
                Utils.getemployeeids.clear();
                PreferenceManager.putemployeeids("");
            }
        });
    }

    /**
     * Ignores taps on finished meetings. Otherwise it clears every row's mark, marks this row,
     * enables start, and copies the row's plan, territory and partner ids into the fields that the
     * start click sends.
     */
    public void selectTourVisit(BusiPartnerInfo item_) {
        try {
            if (!item_.IsMeetingFinished) {
                for (int i = 0; i < smBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    smBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = false;
                    // The start label changes only when at least one row is already finished, and
                    // it names the tapped row, not the finished one.
                    if (smBusiPartnerResp.listBusiPartnerInfo.get(i).IsMeetingFinished == true) {
                        String setname = item_.BusinessName;
                        tvStartTour.setText("Start tour visit @ " + setname);
                    }
                }
                item_.isSelected = true;
                adapter.notifyDataSetChanged();
                tvStartTour.setAlpha(1.0f);
                tvStartTour.setEnabled(true);
                TerritoryBrakupId_From = item_.TerritoryBreakUpId_From;
                TerritoryBrakupId_To = item_.TerritoryBreakUpId_To;
                PatchName = item_.PatchName;
                TourPlanDetailId = item_.TourPlanDetailId;
                businesspartnerid = item_.BusinessPartnerId;
                // The stored copy is what the end-work save and its resend in NewbrodcastReciver
                // read.
                PreferenceManager.putTourPlanDetailId(TourPlanDetailId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline counterpart of selectTourVisit. Rows whose IsMeetingFinished is 1 are ignored, and
     * the start label is not changed.
     */
    public void offlineSelectTourVisit(GetListStartMeetingModel item_) {
        if (item_.getIsMeetingFinished() != 1) {
            for (int i = 0; i < arrygetListStartMeeting_models.size(); i++) {
                arrygetListStartMeeting_models.get(i).isSelected = false;
            }
            item_.isSelected = true;
            offline_smBusiPartnerListAdapter.notifyDataSetChanged();
            tvStartTour.setAlpha(1.0f);
            tvStartTour.setEnabled(true);
            TerritoryBrakupId_From = item_.getTerritoryBreakUpId_From();
            TerritoryBrakupId_To = item_.getTerritoryBreakUpId_To();
            PatchName = item_.getPatchName();
            businesspartnerid = item_.getBpId();
            TourPlanDetailId = item_.getTourPlanDetailId();
            PreferenceManager.putTourPlanDetailId(TourPlanDetailId);
        }
    }

    /**
     * Searchable picker over the managers loaded by request 236. Choosing one opens partner
     * creation for that manager and closes both the picker and this activity.
     */
    private void showListViewDialog1(String Title) {
        final View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(SMBusiPartnerListActivity.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.show();

        final EditText editText = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        final TextView txt_populationBpTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        txt_populationBpTitle.setText(Title);

        if (DisplyaWidth == 800) {
            txt_populationBpTitle.setTextSize(20);
        }

        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        listView.setAdapter(allBusinessManagerAdapter);
        if (DisplyaWidth == 800) {
            txt_populationBpTitle.setTextSize(20);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters from the full static list, not from the previous
                // filtered result.
                allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the adapter's current, possibly filtered, items, so each row
                // is read through the adapter's getItem rather than the static list.
                selectedBpPendingPoszm = position;
                selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(selectedBpPendingPoszm).getEmployeeId());
                selectedBpPendingIDzm = String.valueOf(allBusinessManagerAdapter.getItem(selectedBpPendingPoszm).getEmployeeId());
                StringBuilder str = new StringBuilder();
                // The label format is "First Last - Code (HQ) - role", where DesignationId 1 gives
                // BM, 2 gives RM and any other value ZM. For id 3 the label ends "- ZM".
                str.append(allBusinessManagerAdapter.getItem(position).getFirstName() + " " + allBusinessManagerAdapter.getItem(position).getLastName() + " - " + allBusinessManagerAdapter.getItem(position).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(position).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allBusinessManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM")) + "");
                selectedBpPendingNamezm = str.toString();
                // Starts partner creation with the formatted label and the manager id as extras,
                // then sets the StartTourAddBm flag as the BM path does.
                Intent intent = new Intent(SMBusiPartnerListActivity.this, Rm_CreateBusinessPartnerActivity.class);
                intent.putExtra("BmEmployeeName", selectedBpPendingNamezm);
                intent.putExtra("BmEmployeeId", selectedBpPendingIDzm);
                startActivityForResult(intent, 1);
                PreferenceManager.putStartTourAddBm("StartTourAddBm");
                finish();
                alertDialog.dismiss();
                editText.setText("");
            }
        });
    }

    /**
     * Handles request 23, the end-work save. It parses the first element of
     * VisitDetail_Save_4_APP_v2Result and dismisses the progress overlay. On success it hands over
     * to showSuccessMessage, which closes the screen.
     */
    private void TourVisitSaveResponseHandle(String result) {
        try {
            String VisitListResult;
            JSONObject jsObj = new JSONObject(result);
            VisitListResult = jsObj.getString("VisitDetail_Save_4_APP_v2Result");
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(new JSONArray(VisitListResult).get(0).toString(), CommonResp.class);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMessage = commonResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 24, the start save sent when a meeting begins. It shares the result key and
     * the CommonResp type with request 23, but on success it only stops EndWorkLocationService and
     * shows nothing.
     */
    private void StartMeetingSaveResponseHandle(String result) {
        try {
            String VisitListResult;
            JSONObject jsObj = new JSONObject(result);
            VisitListResult = jsObj.getString("VisitDetail_Save_4_APP_v2Result");
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(new JSONArray(VisitListResult).get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                stopService(j);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMessage = commonResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step of ending work. Ok stops both location services, reports RESULT_OK to the caller,
     * clears the stored plan detail id and the static id list, and finishes.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            Rl_AddMore.setVisibility(View.GONE);
            Txt_Ok.setText("Ok");
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent i = new Intent(SMBusiPartnerListActivity.this, MyLocationService.class);
                    stopService(i);
                    Intent j = new Intent(getApplicationContext(), EndWorkLocationService.class);
                    stopService(j);
                    setResult(RESULT_OK);
                    PreferenceManager.putTourPlanDetailId("");
                    Utils.getemployeeids.clear();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
