/*
 * Shows a per-partner BOF progress report for the logged-in employee, loads it through ApiManager
 * and can export it as a spreadsheet. FindViewById wires the views and registers
 * GetDownloadOrderReports, which routes each reply by its numeric request id to a handler. The
 * designation picks the path: NSM, ZM and RM pick a manager (236) and then a partner (39), while
 * anyone else picks a partner (120). Both paths end in request 211, whose handler fills the list
 * and the local table that the export reads. Static fields hold the shared dialog, apiManager and
 * selection state, so the static methods need FindViewById to have run first.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFList;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BOFNOCProductsAdapter;
import com.ralrotor.salesapps.Adapter.BOFNOCStockistAdapter;
import com.ralrotor.salesapps.Adapter.BOFProgressReportAdapter;
import com.ralrotor.salesapps.Adapter.BisnessPartnerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RmBmRetailerAllListAdapter;
import com.ralrotor.salesapps.Adapter.UpgradeBOFSchemeAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SQLiteToExcel;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCStockistListInfo;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OnlyBusinessPartnerResp;
import com.ralrotor.salesapps.Respo.POBBOFSchemeListInfo;
import com.ralrotor.salesapps.Respo.POBProgressPartnersListInfo;
import com.ralrotor.salesapps.Respo.Rm_BmRetailerAllListResp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BOFProgressionReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that createFile hands to startActivityForResult for the create-document picker.
     */
    private static final int CREATE_FILE = 200;

    /**
     * One dialog, built once from the progressdialog layout in FindViewById, serves progress,
     * success, error and yes/no confirmations. Each use rewrites its icon, buttons, text and Rl_Ok
     * listener before showing it, because the previous use leaves them changed. It is static so
     * the static methods near the end of the class can reach it.
     */
    public static AlertDialog alertDialog;

    /**
     * Child views of the shared dialog layout, captured once in FindViewById. They are static for
     * the same reason as alertDialog, and any use of them reads whatever the last caller left
     * behind.
     */
    public static ProgressBar Pro_Progress;
    public static TextView Txt_Message;
    public static RelativeLayout Rl_Ok;
    public static RelativeLayout Rl_AddMore;
    public static TextView Txt_Ok;
    /**
     * Set to "No" by the confirmation dialogs, while Txt_Ok is set to "Yes" and Rl_AddMore is made
     * visible as the second button.
     */
    public static TextView txt_setContent;
    public static ImageView Img_ErrorMsg;
    /**
     * Holds the progressdialog layout and produces alertDialog in FindViewById.
     */
    AlertDialog.Builder AlertDialogBuilder;

    /**
     * Each run requests notifications (id 165), posts itself again on mHandler 5 * 60 * 1000 =
     * 300000 ms later, which is five minutes, and then redraws the badge from the unread list as
     * it stands. The reply to 165 arrives later and redraws the badge again.
     */
    private final Runnable m_Runnable = new Runnable() {

        public void run() {
            apiManager.GetNotificationDetail(165);
            // Posting from inside run is what makes the poll repeat; it keeps going until its
            // callbacks are removed from mHandler.
            mHandler.postDelayed(m_Runnable, 5 * 60 * 1000);
            refreshNotification();
        }

    };

    /**
     * Created in FindViewById with the no-argument constructor, so it is bound to the thread
     * running onCreate, and the runnable runs there.
     */
    Handler mHandler;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    /**
     * Set to 1 while the notification panel is open and to 0 while it is closed. The badge click
     * toggles it, and onBackPressed uses it to close the panel before leaving the screen.
     */
    int NotiCounter = 0;
    Toolbar toolbar;
    TextView toolbar_title, Txt_ViewAll, empty;
    RelativeLayout Rl_NotiList, rlSubmit;
    LinearLayout llSelectBM, llRetailer;
    AppCompatEditText etBusinessManager, etRetailer;
    ListView lst_Notification;

    ImageView Img_Next;

    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    BpPendingResp bpPendingResp;
    Rm_BmRetailerAllListResp rm_bmRetailerAllListResp;

    OnlyBusinessPartnerResp busiPartnerResp;
    RelativeLayout rlRejectedBOF;

    Display display;
    /**
     * Display size in pixels. Only the width is used: it picks text sizes in FindViewById and the
     * picker title size in showListBusinessPartnerDialog.
     */
    int DisplyaWidth, DisplyaHeight;
    public static Context mContext;
    public static Activity mActivity;

    BpPendingAdapter bpPendingAdapter;
    RmBmRetailerAllListAdapter rm_bmRetailerAllListAdapter;
    BisnessPartnerAdapter partneradapt;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    public static BOFNOCStockistAdapter bofnocStockistAdapter;
    public static BOFNOCProductsAdapter bofnocProductsAdapter;

    /**
     * One of "NSM", "ZM", "RM" or "BM". FindViewById and ViewNOCData set it from the login
     * designation, and it is sent with the NOC request and to UploadBOFNOC.
     */
    public static String empType = "";
    public static ApiManager apiManager;
    ProgressHUD mProgressHUD;
    /**
     * selectedBpsPendingID and selectedBpsPendingName hold the picked partner. BpsPendingID is the
     * partner filter that reloads send, where "0" means all partners. ViewNOCData overwrites
     * selectedBpsPendingID with a manager or login id before requesting NOC data.
     */
    public static String selectedBpsPendingID = "", selectedBpsPendingName = "", BpsPendingID = "0", selectedPreviousBPId = "0";
    /**
     * selectedBMID stays "0" until a manager is picked in the type 1 list. Non-BM reloads send it
     * as the manager id, and its name becomes part of the export file name.
     */
    public static String selectedBMID = "0", selectedBMName = "";

    public static POBBOFSchemeListInfo pobbofSchemeListInfo;

    /**
     * SchemeBOFProductId comes from the NOC response and marks the selected product.
     * selectedschemeTypePos and selectedSchemeId are written by the scheme item listener in
     * ViewUpgradeScheme.
     */
    public static int SchemeBOFProductId = 0, selectedschemeTypePos = -1, selectedSchemeId;
    /**
     * NOCApproved, eligibilityCriteriaPrice and schemeId are copied from the row passed to
     * ViewNOCData. GetBOFNOCDataResponseHandle then forwards them to UploadBOFNOC, so they always
     * describe the last row viewed.
     */
    public static boolean NOCApproved;
    public static double eligibilityCriteriaPrice;
    public static String schemeId;
    /**
     * Assigned "BM" only in the NSM branch of FindViewById.
     */
    public static String entityType = "";

    public static ProgressBar prFill;

    public static SimpleDateFormat format;
    public static SimpleDateFormat format1;

    /**
     * Backs lrvBOFReport and is refilled by the request 211 handler from the static
     * POBProgressPartnersListInfo list.
     */
    BOFProgressReportAdapter bofProgressReportAdapter;

    POBProgressPartnersListInfo pobProgressPartnersListInfo = null;
    BOFNOCStockistListInfo bofnocStockistListInfo = null;
    BOFNOCProductListInfo bofnocProductListInfo = null;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;

    RecyclerView lrvBOFReport;
    LinearLayoutManager llm;

    /**
     * Local database helper. The 211 handler empties and refills the report table, and Img_Next
     * checks it before exporting.
     */
    KNHDBHelper dbQueries;
    /**
     * Positions in the picker lists, -1 until an item is clicked.
     */
    int selectedBpsPendingPos = -1, selectedBMPos = -1;
    RelativeLayout Rl_Submit;
    SQLiteToExcel sqliteToExcel;
    /**
     * Export folder path, built each time Img_Next is tapped.
     */
    String directory_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation and all wiring share one try, so an exception is printed and the screen
        // is left with whatever was wired before it.
        try {
            setContentView(R.layout.activity_bof_progression_report);

            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The static context, apiManager and its listener come first because the
     * notification and designation calls further down send requests whose replies go through that
     * listener. Adapters are built before the lists bind them, and the shared dialog is built once
     * and reused by every handler.
     */
    private void FindViewById() {
        try {
            mContext = this;
            mActivity = this;
            apiManager = new ApiManager(this);
            // The listener has to be set before the first request, or replies would have no
            // handler to reach.
            apiManager.setListener(new GetDownloadOrderReports());
            bpPendingAdapter = new BpPendingAdapter(this);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
            dbQueries = new KNHDBHelper(this);
            rm_bmRetailerAllListAdapter = new RmBmRetailerAllListAdapter(this);
            bofProgressReportAdapter = new BOFProgressReportAdapter(this);
            bofnocStockistAdapter = new BOFNOCStockistAdapter(this);
            bofnocProductsAdapter = new BOFNOCProductsAdapter(this);
            partneradapt = new BisnessPartnerAdapter(this);

            // Width and height in pixels of the default display.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Inflated once. The child views are looked up from this tree below, so every dialog
            // in the class shares one view hierarchy.
            View alertLayout = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertLayout);
            alertDialog = AlertDialogBuilder.create();


            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) alertLayout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) alertLayout.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) alertLayout.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) alertLayout.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) alertLayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) alertLayout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) alertLayout.findViewById(R.id.Rl_AddMore);
            // mHandler is created here, on the thread running onCreate.
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);

            rlSubmit = (RelativeLayout) findViewById(R.id.rlSubmit);
            llSelectBM = (LinearLayout) findViewById(R.id.llSelectBM);
            llRetailer = (LinearLayout) findViewById(R.id.llRetailer);
            etBusinessManager = (AppCompatEditText) findViewById(R.id.etBusinessManager);
            etRetailer = (AppCompatEditText) findViewById(R.id.etRetailer);

            lrvBOFReport = (RecyclerView) findViewById(R.id.lrvBOFReport);
            Img_Next = (ImageView) findViewById(R.id.Img_Next);
            empty = (TextView) findViewById(R.id.empty);
            prFill = (ProgressBar) findViewById(R.id.prFill);
            Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);

            rlRejectedBOF = (RelativeLayout) findViewById(R.id.rlRejectedBOF);


            // The notification list shows notificationAdapter. Its item clicks are handled by an
            // empty listener, so tapping a notification changes nothing.
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

            // Toolbar
            toolbar.setTitle("");
            // The toolbar's own title is blanked just above, so only this custom title text shows.
            toolbar_title.setText("BOF Progression Report");
            toolbar_title.setTextColor(Color.BLACK);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Three width bands: 500 px or less gets the small sizes, exactly 800 px gets the
                // large ones, and any other width, such as 720 or 1080, gets the middle sizes. All
                // three set the same back arrow. A 1080 px screen ends in the else branch, with a
                // 16 title and 14 field text.
                if (DisplyaWidth <= 500) {

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15f);
                    etBusinessManager.setTextSize(12f);
                    etRetailer.setTextSize(12f);

                } else if (DisplyaWidth == 800) {

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25f);
                    etBusinessManager.setTextSize(16f);
                    etRetailer.setTextSize(16f);

                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16f);
                    etBusinessManager.setTextSize(14f);
                    etRetailer.setTextSize(14f);
                }
            }

            // The back arrow goes through onBackPressed, so an open notification panel is closed
            // before the screen is left.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // First notification fetch. refreshNotification runs at once on the current unread
            // list and binds the header icon listeners, and the 165 reply redraws the badge later.
            apiManager.GetNotificationDetail(165);
            refreshNotification();

            Txt_ViewAll.setOnClickListener(this);
            etBusinessManager.setOnClickListener(this);
            etRetailer.setOnClickListener(this);


            // Managers (NSM, ZM, RM) get the manager picker and request the manager list (236),
            // whose handler opens the picker on its own. Any designation that matches none of the
            // three is treated as BM: the picker is hidden and the partner list (120) is
            // requested, whose handler opens the partner picker.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                empType = "NSM";
                llSelectBM.setVisibility(View.VISIBLE);
                entityType = "BM";
                GetAllTypeBusinessManager();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                empType = "ZM";
                llSelectBM.setVisibility(View.VISIBLE);
                GetAllTypeBusinessManager();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                empType = "RM";
                llSelectBM.setVisibility(View.VISIBLE);
                GetAllTypeBusinessManager();

            } else {
                empType = "BM";
                llSelectBM.setVisibility(View.GONE);
                apiManager.GetOnlyBusinessPartnerList(120);
            }

            // Vertical list, not reversed.
            llm = new LinearLayoutManager(BOFProgressionReport.this, RecyclerView.VERTICAL, false);
            lrvBOFReport.setLayoutManager(llm);
            lrvBOFReport.setAdapter(bofProgressReportAdapter);

            Img_Next.setOnClickListener(this);
            Rl_Submit.setOnClickListener(this);
            rlRejectedBOF.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request 236 with the login employee, session and device ids.
     */
    public void GetAllTypeBusinessManager() {
        // The HUD is dismissed in GetAllTypeBusinessManagerResponseHandle, on success or failure.
        mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    /**
     * Every view registered with this activity as its click listener is dispatched here by view
     * id. An exception in any branch is printed and the click does nothing more.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                // Submit clears the partner selection so the report covers all partners:
                // BpsPendingID becomes "0" and the partner field is emptied. A BM sends its own
                // login id as the manager, and others send selectedBMID, which is still "0" if no
                // manager was picked. The HUD shown here is dismissed by the 211 handler.
                case R.id.Rl_Submit:
                    mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        selectedBpsPendingName = "";
                        selectedBpsPendingID = "";
                        BpsPendingID = "0";

                        etRetailer.setText("");

                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "0");
                    } else {
                        selectedBpsPendingName = "";
                        selectedBpsPendingID = "";
                        BpsPendingID = "0";

                        etRetailer.setText("");

                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), selectedBMID, "0");
                    }
                    break;

                // onActivityResult reloads the report when this list closes, whatever result it
                // returns.
                case R.id.rlRejectedBOF:
                    startActivityForResult(new Intent(this, RejectedBOFList.class), 100);
                    break;

                // Marks notifications read: msgid becomes "" and the whole unread id list is sent
                // with request 166. After 1000 ms the local list is cleared, the panel hidden and
                // the badge redrawn, whether or not the reply has come. On success the 166 handler
                // also refetches 165.
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;


                // Toggles the notification panel. It opens only while unread ids exist; with none,
                // NotiCounter stays 0, so the next tap checks again.
                case R.id.icon_badge:

                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;


                // Reopens the manager picker from the list that the 236 handler stored.
                case R.id.etBusinessManager:
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
                    break;

                // A BM picks from the partners returned by request 120 (type 3). Others pick from
                // the partners of the chosen manager returned by request 39 (type 2).
                case R.id.etRetailer:
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        showListBusinessPartnerDialog("Select Business Partner", etRetailer, 3);
                    } else {
                        showListBusinessPartnerDialog("Select Business Partner", etRetailer, 2);
                    }
                    break;

                case R.id.ivFeedback:
                    // Coming back from this form, or from Change Password below, also reloads the
                    // report through onActivityResult.
                    startActivityForResult(new Intent(this, ApplicationFeedbackForm.class), 1); // Go to Application Feed Back Form
                    break;
                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(this, ChangePassword.class), 1); // Go to Change Password Form
                    break;

                // Logout clears the stored preferences and opens the login screen. finish removes
                // this screen so Back does not return to it.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(this, UserLogin.class));
                    finish();
                    break;

                // Export. On Android 11 (API R) and above the app needs all-files access. Without
                // it this tap only opens the settings page for this package and exports nothing,
                // so the user taps again after granting access. Below R the export runs directly,
                // with the same steps as the branch for R and above.
                case R.id.Img_Next:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        if (!Environment.isExternalStorageManager()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.fromParts("package", BOFProgressionReport.this.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {

                            // Runs only after a report load has filled the static partner list and
                            // the table query returns non-null.
                            if (POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos != null) {
                                if (dbQueries.getBOFProgressReportList() != null) {

                                    // Folder under the external storage root. mkdirs also creates
                                    // missing parent folders.
                                    directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koffice/BOFProgressionReport/";
                                    File file = new File(directory_path);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }

                                    Date date = new Date();
                                    // File name: the chosen manager's display name, or "BOF" when
                                    // none is chosen, then the date and time with '-', ':' and ' '
                                    // removed. The pattern dd-MM-yy hh:mm:ss leaves 12 digits, so
                                    // with no manager the name is "BOF" plus 12 digits plus
                                    // ".xls". A manager name keeps its spaces and brackets.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy hh:mm:ss");
                                    String datetime = dateFormat.format(date);

                                    // Exports table tblBOFProgressReport from the database file
                                    // KNHOffice.db into directory_path. The 211 handler rebuilds
                                    // that table on each load, so the file follows the last loaded
                                    // report.
                                    sqliteToExcel = new SQLiteToExcel(getApplicationContext(), "KNHOffice.db", directory_path);
                                    sqliteToExcel.exportSingleTable("tblBOFProgressReport", "" + (selectedBMName.isEmpty() ? "BOF" : selectedBMName) + datetime.replace("-", "").replace(":", "").replace(" ", "") + ".xls", new SQLiteToExcel.ExportListener() {
                                        @Override
                                        public void onStart() {
                                            mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);
                                        }

                                        @Override
                                        public void onCompleted(String filePath) {
                                            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                                mProgressHUD.dismiss();
                                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                alertDialog.setCanceledOnTouchOutside(false);
                                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                                Img_ErrorMsg.setImageResource(R.drawable.done);
                                                Rl_Ok.setVisibility(View.VISIBLE);
                                                Txt_Message.setText("0 = Internal Memory Card" + "\nLocation = " + filePath);
                                                Pro_Progress.setVisibility(View.GONE);
                                                alertDialog.show();

                                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                            PreferenceManager.clearAllData();
                                                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                                                            alertDialog.dismiss();
                                                            finish();
                                                        } else {
                                                            alertDialog.dismiss();
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                                mProgressHUD.dismiss();
                                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                alertDialog.setCanceledOnTouchOutside(false);
                                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                                Rl_Ok.setVisibility(View.VISIBLE);
                                                Txt_Message.setText(e.getMessage());
                                                Pro_Progress.setVisibility(View.GONE);
                                                alertDialog.show();

                                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                            PreferenceManager.clearAllData();
                                                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                                                            alertDialog.dismiss();
                                                            finish();
                                                        } else {
                                                            alertDialog.dismiss();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else {

                        // Pre-R path: the same export with no all-files access check.
                        if (POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos != null) {
                            if (dbQueries.getBOFProgressReportList() != null) {

                                directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koffice/BOFProgressionReport/";
                                File file = new File(directory_path);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                Date date = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy hh:mm:ss");
                                String datetime = dateFormat.format(date);

                                sqliteToExcel = new SQLiteToExcel(getApplicationContext(), "KNHOffice.db", directory_path);
                                sqliteToExcel.exportSingleTable("tblBOFProgressReport", "" + (selectedBMName.isEmpty() ? "BOF" : selectedBMName) + datetime.replace("-", "").replace(":", "").replace(" ", "") + ".xls", new SQLiteToExcel.ExportListener() {
                                    @Override
                                    public void onStart() {
                                        mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);
                                    }

                                    @Override
                                    public void onCompleted(String filePath) {
                                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                            mProgressHUD.dismiss();
                                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                                            Img_ErrorMsg.setImageResource(R.drawable.done);
                                            Rl_Ok.setVisibility(View.VISIBLE);
                                            Txt_Message.setText("0 = Internal Memory Card" + "\nLocation = " + filePath);
                                            Pro_Progress.setVisibility(View.GONE);
                                            alertDialog.show();

                                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                        PreferenceManager.clearAllData();
                                                        startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                                                        alertDialog.dismiss();
                                                        finish();
                                                    } else {
                                                        alertDialog.dismiss();
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                            mProgressHUD.dismiss();
                                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                                            Rl_Ok.setVisibility(View.VISIBLE);
                                            Txt_Message.setText(e.getMessage());
                                            Pro_Progress.setVisibility(View.GONE);
                                            alertDialog.show();

                                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                        PreferenceManager.clearAllData();
                                                        startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                                                        alertDialog.dismiss();
                                                        finish();
                                                    } else {
                                                        alertDialog.dismiss();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system create-document picker for an xls file with a blank title. The result comes
     * back with CREATE_FILE, and onActivityResult uses it only to reload the report. The argument
     * is returned unchanged.
     */
    public String createFile(String pickerInitialUri) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/xls");
        intent.putExtra(Intent.EXTRA_TITLE, "");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);

        startActivityForResult(intent, CREATE_FILE);
        return pickerInitialUri;
    }

    public void openDirectory(String pickerInitialUri) {
        // Opens an existing .xls document through the system file picker.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/xls");

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);

        // The result of request code 2 also goes to onActivityResult, which reloads the report.
        startActivityForResult(intent, 2);
    }

    /**
     * Passes straight through to ApiManager. Every call in this class uses request id 211, so the
     * reply always reaches BOFProgressReportByBMListResponseHandle. A BpId of "0" asks for all
     * partners.
     */
    public void BOFProgressReportByBM(int RequestId, String LoginEmployeeId, String SessionId, String DeviceId, String BmId, String BpId) {
        apiManager.BOFProgressReportByBM(RequestId, LoginEmployeeId, SessionId, DeviceId, BmId, BpId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        // A return from any activity started here reloads the report with the current filter: a BM
        // sends its login id and others send selectedBMID. When Utils.isEmpty reports BpsPendingID
        // empty, "0" is sent, for example after Submit has set it to "0". No HUD is shown for this
        // reload.
        super.onActivityResult(requestCode, resultCode, resultData);
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
            BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                    , PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), !Utils.isEmpty(BpsPendingID) ? BpsPendingID : "0");
        } else {
            BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                    , PreferenceManager.getLoginDeviceId(), selectedBMID, !Utils.isEmpty(BpsPendingID) ? BpsPendingID : "0");
        }

        if (requestCode == 201 && resultCode == RESULT_OK && resultData != null) {
            // The result data contains a URI for the document the user selected.
            Uri uri = resultData.getData();
        }
    }

    /**
     * Builds a searchable pick dialog. Type 1 lists managers, type 2 the partners of the chosen
     * manager, and type 3 the partners for a BM. When the source list is empty the loading text
     * shows and no adapter is set. Typing filters against the full source list, and a click stores
     * the pick and, for types 2 and 3, loads the report at once.
     */
    private void showListBusinessPartnerDialog(String hint, AppCompatEditText etValue, int type) {

        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            View promptView = layoutInflater.inflate(R.layout.view_area_search_dialog, null);
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(promptView);

            // show creates and displays the dialog, and the views are then found in promptView,
            // the dialog's content view.
            final AlertDialog dialog = alert.show();
            EditText etSearch = (EditText) promptView.findViewById(R.id.etSearch);
            ListView listView = (ListView) promptView.findViewById(R.id.listView);
            TextView tvTitle = (TextView) promptView.findViewById(R.id.tvTitle);
            TextView tvLoading = promptView.findViewById(R.id.tvLoading);
            ImageView ivSave = promptView.findViewById(R.id.Img_Save);
            // The save icon is hidden, so picks are made by clicking list items.
            ivSave.setVisibility(View.GONE);
            tvTitle.setText(hint);
            // Only an 800 px wide screen gets the larger title.
            if (DisplyaWidth == 800) {
                tvTitle.setTextSize(20);
            }
            if (type == 1) {
                // The manager adapter is filled from the static list that the 236 handler
                // populated.
                allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
                    tvLoading.setVisibility(View.VISIBLE);
                } else {
                    tvLoading.setVisibility(View.GONE);
                    listView.setAdapter(allBusinessManagerAdapter);
                }
            } else if (type == 2) {
                if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo.size() == 0) {
                    tvLoading.setVisibility(View.VISIBLE);
                } else {
                    tvLoading.setVisibility(View.GONE);
                    listView.setAdapter(rm_bmRetailerAllListAdapter);
                }
            } else if (type == 3) {
                if (busiPartnerResp.listBusiPartnerInfo.size() == 0) {
                    tvLoading.setVisibility(View.VISIBLE);
                } else {
                    tvLoading.setVisibility(View.GONE);
                    listView.setAdapter(partneradapt);
                }
            }

            // On each change the matching adapter filters by the typed text against its full list.
            // The null checks skip filtering while a list has not arrived.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (type == 1) {
                        if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                            allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                        }
                    } else if (type == 2) {
                        if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                            rm_bmRetailerAllListAdapter.filter(s.toString(), (ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                        }
                    } else if (type == 3) {
                        if (busiPartnerResp.listBusiPartnerInfo != null) {
                            partneradapt.filter(s.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        selectedBMName = "" + Constants.AddMultipleBpName;
                        selectedBpsPendingID = "" + Constants.AddMultipleBpId;
                        setSelectedItem(etValue, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                    }
                    dialog.dismiss();
                    etSearch.setText("");
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type == 1) {
                        selectedBMPos = position;
                        // The manager id is kept as a string because the requests send it that
                        // way.
                        selectedBMID = String.valueOf(allBusinessManagerAdapter.getItem(position).getEmployeeId());
                        // Display name: "First Last - Code (Hq) - role". DesignationId 1 gives BM,
                        // 2 gives RM, and any other value, such as 3, gives ZM. For id 2 the name
                        // ends in " - RM".
                        selectedBMName = "" + allBusinessManagerAdapter.getItem(position).getFirstName() + " " + allBusinessManagerAdapter.getItem(position).getLastName() + " - " + allBusinessManagerAdapter.getItem(position).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(position).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allBusinessManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM"));
                        setSelectedItem(etValue, selectedBMName);
                        // Picking a manager requests that manager's partners (39) for the type 2
                        // list. The report is not reloaded here; Submit does that.
                        apiManager.GetAllBmReatilerList(39, selectedBMID);
                    } else if (type == 2) {
                        // Type 2: the report for the chosen manager loads at once, filtered by the
                        // picked partner. The HUD shown here is dismissed by the 211 handler.
                        selectedBpsPendingPos = position;
                        selectedBpsPendingName = rm_bmRetailerAllListAdapter.getItem(position).BusinessName;
                        selectedBpsPendingID = rm_bmRetailerAllListAdapter.getItem(position).BusinessPartnerId;

                        BpsPendingID = rm_bmRetailerAllListAdapter.getItem(position).BusinessPartnerId;
                        setSelectedItem(etValue, selectedBpsPendingName);
                        mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);

                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), selectedBMID, selectedBpsPendingID);
                    } else if (type == 3) {
                        // Type 3: the same as type 2, but the BM's own login id is sent as the
                        // manager.
                        selectedBpsPendingPos = position;
                        selectedBpsPendingName = partneradapt.getItem(position).BusinessName;
                        selectedBpsPendingID = partneradapt.getItem(position).BusinessPartnerId;


                        BpsPendingID = partneradapt.getItem(position).BusinessPartnerId;
                        setSelectedItem(etValue, selectedBpsPendingName);
                        mProgressHUD = ProgressHUD.show(BOFProgressionReport.this, "", true, false, null);

                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), selectedBpsPendingID);
                    }
                    // The dialog closes after any item click.
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixing "" turns the value into text by string concatenation, so a null value would show
     * as "null".
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

    /**
     * The first Back closes an open notification panel; the next one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {


            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Routes success and failure for one request id to the same handler. Handlers that take
     * ResponseCode check it for 200; the others parse the text, and an error message that lacks
     * their expected key throws inside the handler, which prints it. Ids with no branch are
     * ignored.
     */
    class GetDownloadOrderReports implements ApiManager.onApiListener {


        @Override
        public void onApiSuccess(int requestID, int ResponseCode, String response) {
            if (requestID == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestID == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (requestID == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(response);
            } else if (requestID == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (requestID == 211) {
                BOFProgressReportByBMListResponseHandle(response, ResponseCode);
            } else if (requestID == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(response);
            } else if (requestID == 223) {
                GetBOFNOCDataResponseHandle(response, ResponseCode);
            } else if (requestID == 228) {
                UpgradeBOFResponseHandle(response, ResponseCode);
            } else if (requestID == 231) {
                BOFAcceptDeRegisterRequestResponseHandle(response, ResponseCode);
            } else if (requestID == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, ResponseCode);
            } else if (requestID == 339) {
                DeleteBOFSchemeResponseHandle(response, ResponseCode);
            }


        }

        @Override
        public void onApiFailure(int requestID, int ResponseCode, String message) {
            if (requestID == 165) {
                GetAllNotificationDetailListResponseHandle(message);
            } else if (requestID == 166) {
                UpdateNotificationDetailResponseHandle(message);
            } else if (requestID == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(message);
            } else if (requestID == 120) {
                OnlyBusinessPartnerListResponseHandle(message);
            } else if (requestID == 211) {
                BOFProgressReportByBMListResponseHandle(message, ResponseCode);
            } else if (requestID == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(message);
            } else if (requestID == 223) {
                GetBOFNOCDataResponseHandle(message, ResponseCode);
            } else if (requestID == 228) {
                UpgradeBOFResponseHandle(message, ResponseCode);
            } else if (requestID == 231) {
                BOFAcceptDeRegisterRequestResponseHandle(message, ResponseCode);
            } else if (requestID == 236) {
                GetAllTypeBusinessManagerResponseHandle(message, ResponseCode);
            } else if (requestID == 339) {
                DeleteBOFSchemeResponseHandle(message, ResponseCode);
            }
        }

        /**
         * Nothing happens when a request finishes; the handlers close their own HUDs.
         */
        @Override
        public void onApiFinish(int requestID, int ResponseCode, String message) {
        }
    }

    /**
     * Looks up the header views on each call and binds their click listeners again. The badge
     * shows the number of unread ids: three ids show "3". An empty list hides the badge and resets
     * its text to "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String mCount;

            if (Constants.GetAllNotification.size() > 0) {
                mCount = "" + Constants.GetAllNotification.size();
            } else {
                mCount = "";
            }

            if (Utils.isNotEmpty(mCount)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(mCount);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches notifications each time the screen returns to the foreground. On first launch
        // this adds a 165 request to the one sent in FindViewById.
        apiManager.GetNotificationDetail(165);
    }


    /**
     * The value under Get_Notification_DetailsResult is itself JSON array text, and its first
     * element is mapped by Gson to NotificationResp. The adapter and unread list are cleared first
     * so both are rebuilt from this reply alone. An item with Status false is added to the unread
     * list; one with Status true is removed from it.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String strResponse = jsonObject.getString("Get_Notification_DetailsResult");

            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray st = new JSONArray(strResponse);
            notificationResp = gson.fromJson(st.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful response with no messages still refreshes the badge below, which
                // hides it.
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                // When the status is not SUCCESS, the server message goes into the shared dialog
                // text without opening the dialog.
                String _Msg = notificationResp.StatusMsg;
                BOFProgressionReport.Txt_Message.setText("" + _Msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the unread list, and on SUCCESS requests 165 again so the list and badge are rebuilt
     * from the server.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {

        try {
            JSONObject object = new JSONObject(response);
            String strResponse = object.getString("Notification_Status_UpdateResult");

            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray st = new JSONArray(strResponse);
            CommonResp commonResp = gson.fromJson(st.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String _Msg = commonResp.StatusMsg;
                BOFProgressionReport.Txt_Message.setText("" + _Msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On 200 the response array is parsed into AllBusinessManagerListInfo's static list, the HUD
     * closes, and the manager picker opens on its own if any managers came back. Any other code is
     * read as an object with a Message field and shown in the error dialog.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int ResponseCode) {
        try {
            if (ResponseCode == 200) {

                allBusinessManagerAdapter.clearAll();

                JSONArray st = new JSONArray(response);
                AllBusinessManagerListInfo.fromJson(st);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
                }
            } else {
                // On failure the HUD shown by GetAllTypeBusinessManager is closed before the error.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                BOFProgressionReport.alertDialog.show();
                BOFProgressionReport.Txt_Message.setText("" + msg);

                // OK checks for the exact invalid-session text. On a match it clears the stored
                // preferences, opens the login screen and finishes this one; any other message
                // just closes the dialog. The other error dialogs in this class use the same
                // check.
                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a delete the report reloads, filtered by the picked partner in BpsPendingID, or "0"
     * when none is picked.
     */
    private void DeleteBOFSchemeResponseHandle(String response, int ResponseCode) {
        try {
            if (ResponseCode == 200) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                    BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                            , PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), !Utils.isEmpty(BpsPendingID) ? BpsPendingID : "0");
                } else {
                    BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                            , PreferenceManager.getLoginDeviceId(), selectedBMID, !Utils.isEmpty(BpsPendingID) ? BpsPendingID : "0");
                }
            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                BOFProgressionReport.alertDialog.show();
                BOFProgressionReport.Txt_Message.setText("" + msg);

                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to id 160. It fills the same rm_bmRetailerAllListResp field and adapter as the 39
     * handler, so whichever reply arrives last supplies the type 2 picker.
     */
    private void EmployeeListGetByParentEmployeeIdZMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String strResponse = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_ZMResult");

            Gson gson = new Gson();
            JSONArray st = new JSONArray(strResponse);
            rm_bmRetailerAllListResp = gson.fromJson(st.get(0).toString(), Rm_BmRetailerAllListResp.class);
            if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null && rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo.size() > 0) {
                    rm_bmRetailerAllListAdapter.addAll((ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                }
            } else {
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                BOFProgressionReport.alertDialog.show();
                String _Msg = rm_bmRetailerAllListResp.StatusMsg;
                BOFProgressionReport.Txt_Message.setText("" + _Msg);

                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to request 120. The partner adapter is emptied and, on SUCCESS, refilled. The partner
     * picker then opens on its own: type 3 for a BM, type 2 otherwise.
     */
    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String strResponse = jsonObject.getString("BusinessPartner_Get_List_AllResult");

            Gson gson = new Gson();
            JSONArray st = new JSONArray(strResponse);

            busiPartnerResp = gson.fromJson(st.get(0).toString(), OnlyBusinessPartnerResp.class);
            partneradapt.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                partneradapt.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                    showListBusinessPartnerDialog("Select Business Partner", etRetailer, 3);
                } else {
                    showListBusinessPartnerDialog("Select Business Partner", etRetailer, 2);
                }
            } else {
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                String _Msg = busiPartnerResp.StatusMsg;
                BOFProgressionReport.Txt_Message.setText("" + _Msg);

                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The priority and preference lists are cleared first so each NOC view starts fresh. On 200
     * the stockist and product arrays fill their static lists, and the product whose
     * SchemeBOFProductId matches is marked selected. NOCApproved from ViewNOCData is copied onto
     * every product and stockist. The adapters are then filled and UploadBOFNOC starts with
     * request code 1, so the report reloads when it closes.
     */
    private void GetBOFNOCDataResponseHandle(String response, int ResponseCode) {
        try {
            Constants.priority.clear();
            Constants.bofNOCProductPreferenceList.clear();
            if (ResponseCode == 200) {
                JSONArray st1;
                JSONObject object = new JSONObject(response);
                st1 = new JSONArray(object.getString("BOFNOC_StockistList"));
                BOFNOCStockistListInfo.fromJson(st1);

                JSONArray st2;
                st2 = new JSONArray(object.getString("BOFProductList"));
                BOFNOCProductListInfo.fromJson(st2);

                JSONObject jsonObject = new JSONObject(response);
                // getInt throws if the key is missing, which ends the handler before UploadBOFNOC
                // is started.
                SchemeBOFProductId = jsonObject.getInt("SchemeBOFProductId");

                for (int i = 0; i < BOFNOCProductListInfo.getBOFNOCProductListInfo().size(); i++) {
                    if (BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).getSchemeBOFProductId() == SchemeBOFProductId) {
                        BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).isSelected = true;
                    }
                    BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).NOCApproved = NOCApproved;
                    // Written on each pass, so EnablePreference ends with the last product's
                    // value.
                    UploadBOFNOC.EnablePreference = BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).getEnableProductPreference();
                }

                // priority becomes 0 followed by 1..n for the n preference products now in
                // BOFPreferenceProductListInfo; with three products it is [0, 1, 2, 3]. Each of
                // those products is also copied into bofNOCProductPreferenceList.
                Constants.priority.add(0);
                for (int i = 0; i < BOFPreferenceProductListInfo.getBOFPreferenceProductListInfo().size(); i++) {
                    Constants.priority.add(i + 1);
                    Constants.bofNOCProductPreferenceList.add(BOFPreferenceProductListInfo.lstgetBOFPreferenceProductListInfos.get(i));
                }

                // The first stockist starts checked, with its own id as SelectedStockistId, and
                // every other stockist starts unchecked.
                for (int i = 0; i < BOFNOCStockistListInfo.getBOFNOCStockistListInfo().size(); i++) {
                    BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).NOCApproved = NOCApproved;
                    if (i == 0) {
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).isChecked = true;
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).SelectedStockistId = BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).getStockistId();
                    } else {
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).isChecked = false;
                    }
                }

                // Each preference field's text starts as its preference number.
                for (int i = 0; i < Constants.bofNOCProductPreferenceList.size(); i++) {
                    Constants.bofNOCProductPreferenceList.get(i).setEditTextFareValue(String.valueOf(Constants.bofNOCProductPreferenceList.get(i).getPreference()));
                }

                bofnocProductsAdapter.addAll(BOFNOCProductListInfo.getBOFNOCProductListInfo());
                bofnocStockistAdapter.addAll(BOFNOCStockistListInfo.getBOFNOCStockistListInfo());
                // The extras combine fields from the response with the values that ViewNOCData
                // stored in static fields.
                Intent intent = new Intent(BOFProgressionReport.this, UploadBOFNOC.class);
                intent.putExtra("BusinessName", jsonObject.getString("BusinessName"));
                intent.putExtra("BOFName", jsonObject.getString("BOFName"));
                intent.putExtra("RetailerNOCImage", jsonObject.getString("RetailerNOCImage"));
                intent.putExtra("SchemeBOFProductId", jsonObject.getInt("SchemeBOFProductId"));
                intent.putExtra("BpsPendingID", jsonObject.getInt("BusinessPartnerId"));
                intent.putExtra("retailerPanNo", jsonObject.getString("retailerPanNo"));
                intent.putExtra("retailerPanPhoto", jsonObject.getString("retailerPanPhoto"));
                intent.putExtra("BOFEnrollDate", jsonObject.getString("BOFEnrollDate"));
                intent.putExtra("schemeId", schemeId);
                intent.putExtra("employeeType", empType);
                intent.putExtra("selectedBpsPendingID", selectedBpsPendingID);
                intent.putExtra("eligibilityCriteriaPrice", eligibilityCriteriaPrice);
                intent.putExtra("NOCApproved", NOCApproved);
                startActivityForResult(intent, 1);
            } else {
                // On failure the server Message is shown in the error dialog, after closing any
                // open HUD.
                JSONObject object = new JSONObject(response);
                String msg = object.getString("Message");
                BOFProgressionReport.Txt_Message.setText("" + msg);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);

                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                BOFProgressionReport.alertDialog.show();
                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to the upgrade request (228). On 200 the raw response body itself becomes the success
     * text.
     */
    private void UpgradeBOFResponseHandle(String response, int ResponseCode) {
        try {
            if (ResponseCode == 200) {
                showSuccessMessage(response);
            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                Txt_Message.setText("" + msg);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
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
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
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
     * Reply to the deregister request (231). On 200 a fixed success text is shown.
     */
    private void BOFAcceptDeRegisterRequestResponseHandle(String response, int ResponseCode) {
        try {
            if (ResponseCode == 200) {
                showSuccessMessage("Request has been successfully raised. Once NSM approves your request it will be De-Enrolled.");
            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                Txt_Message.setText("" + msg);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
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
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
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
     * Success form of the shared dialog. Rl_AddMore is hidden and Txt_Ok reset to "OK" because the
     * confirmation dialogs leave them as a second button and "Yes". OK closes and reloads: a BM
     * keeps its partner filter, while others reload with "0", which drops any picked partner.
     */
    private void showSuccessMessage(String msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);

            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(msg);


            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), !Utils.isEmpty(BpsPendingID) ? BpsPendingID : "0");
                    } else {
                        BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                                , PreferenceManager.getLoginDeviceId(), selectedBMID, "0");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On 200 the objPOBProgressPartnersList string is parsed as an array into the static list and
     * shown in the adapter. The local table is truncated, then GetBOFProgressReportList gets each
     * entry's fields in order. The empty text shows only when that string is exactly "[]".
     */
    private void BOFProgressReportByBMListResponseHandle(String response, int ResponseCode) {

        try {
            if (ResponseCode == 200) {

                JSONObject jsonObject = new JSONObject(response);
                JSONArray st = new JSONArray(jsonObject.getString("objPOBProgressPartnersList"));

                POBProgressPartnersListInfo.fromJson(st);

                bofProgressReportAdapter.addAll(POBProgressPartnersListInfo.getPOBProgressPartnersListInfo());

                dbQueries.TableTruncateBOFProgressReportList();

                if (jsonObject.getString("objPOBProgressPartnersList").equals("[]")) {
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("No BOF Data Found");
                } else {
                    empty.setVisibility(View.GONE);
                }
                for (int i = 0; i < POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.size(); i++) {
                    dbQueries.GetBOFProgressReportList(POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getRetailerCode(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getBusinessName()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getCity(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getArea()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getSchemeName(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getSchemeCode()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getCreatedDateTime(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getNoOfMonths()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getBusinessPartnerId(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getSchemeId()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getAvgPOBSlab(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getCurrentMonthPOB()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getFirstMonthPOB(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getAveragePOB()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getEligibilityCriteriaPrice(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getTotalPOBDone()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getTotalPOBClaimed(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getBalanceMonths()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getBalancePOB(), POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getBOFTargetDone()
                            , POBProgressPartnersListInfo.lstPOBProgressPartnersListInfos.get(i).getDivisionName());
                }
                // The HUD is closed 3000 ms after the rows are written, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }
                }, 3000);

            } else {
                // A non-200 reply shows its Message in the error dialog and closes the HUD at
                // once.
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                Txt_Message.setText("" + msg);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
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
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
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
     * Reply to request 39. On SUCCESS the partners are added to the type 2 adapter; no picker
     * opens here.
     */
    private void Rm_BmRetailerAllLisetsListResponseHandle(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String strResponse = jsonObject.getString("RM_BM_BusinessPartner_ListResult");

            Gson gson = new Gson();
            JSONArray st = new JSONArray(strResponse);

            rm_bmRetailerAllListResp = gson.fromJson(st.get(0).toString(), Rm_BmRetailerAllListResp.class);
            if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.Status.equalsIgnoreCase("SUCCESS")) {
                rm_bmRetailerAllListAdapter.addAll((ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
            } else {
                BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
                BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
                BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.virus);
                BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
                BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
                BOFProgressionReport.alertDialog.show();
                String _Msg = rm_bmRetailerAllListResp.StatusMsg;
                BOFProgressionReport.Txt_Message.setText("" + _Msg);

                BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BOFProgressionReport.Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFProgressionReport.this, UserLogin.class));
                            BOFProgressionReport.alertDialog.dismiss();
                            finish();
                        } else {
                            BOFProgressionReport.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ViewNOCData(POBProgressPartnersListInfo partnersListInfo) {

        // For NSM, ZM and RM the chosen manager's id is stored in selectedBpsPendingID and sent as
        // the last argument. For a BM it is the login id. The UploadBOFNOC intent carries this
        // value.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
            selectedBpsPendingID = selectedBMID;
            empType = "RM";
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            empType = "NSM";
            selectedBpsPendingID = selectedBMID;
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            empType = "ZM";
            selectedBpsPendingID = selectedBMID;
        } else {
            empType = "BM";
            selectedBpsPendingID = PreferenceManager.getLoginEmpId();
        }

        // The row's values are kept in static fields because the 223 reply handler forwards them
        // to UploadBOFNOC. schemeId receives the row's scheme code, and the same code is sent with
        // the request.
        eligibilityCriteriaPrice = partnersListInfo.getEligibilityCriteriaPrice();
        NOCApproved = partnersListInfo.getNOCApproved();
        schemeId = partnersListInfo.getSchemeCode();
        apiManager.GetNOCData(223, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                , PreferenceManager.getLoginDeviceId(), partnersListInfo.getBusinessPartnerId(),
                partnersListInfo.getSchemeCode(), empType, selectedBpsPendingID);
    }


    /**
     * Shows the upgrade dialog on mActivity, so it depends on FindViewById having run. The second
     * list and both division headings are hidden, so one list shows the given schemes. The adapter
     * is refilled and its clickCounter reset. Approve sends request 228, whose reply goes to
     * UpgradeBOFResponseHandle.
     */
    public static void ViewUpgradeScheme(POBProgressPartnersListInfo partnersListInfo
            , ArrayList<POBBOFSchemeListInfo> pobbofSchemeListInfos, UpgradeBOFSchemeAdapter upgradeBOFSchemeAdapter) {
        try {
            LayoutInflater layoutInflater = mActivity.getLayoutInflater();
            View promptView = layoutInflater.inflate(R.layout.view_new_bof_scheme_dialog, null);
            final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
            alert.setView(promptView);

            final AlertDialog dialog = alert.show();
            EditText etSearch = (EditText) promptView.findViewById(R.id.etSearch);
            ListView lvBOFList = (ListView) promptView.findViewById(R.id.lvBOFList);
            ListView lvBOFList2 = (ListView) promptView.findViewById(R.id.lvBOFList2);
            TextView tvTitle = (TextView) promptView.findViewById(R.id.tvTitle);
            TextView tvDivisionName1 = (TextView) promptView.findViewById(R.id.tvDivisionName1);
            TextView tvDivisionName2 = (TextView) promptView.findViewById(R.id.tvDivisionName2);
            ImageView ivSave = promptView.findViewById(R.id.Img_Save);
            ImageView ivClose = promptView.findViewById(R.id.ivClose);
            RelativeLayout Rl_Approval = promptView.findViewById(R.id.Rl_Approval);
            RelativeLayout rlClearAll = promptView.findViewById(R.id.rlClearAll);
            RelativeLayout rlLine = promptView.findViewById(R.id.rlLine);
            RelativeLayout rlLine1 = promptView.findViewById(R.id.rlLine1);


            tvDivisionName2.setVisibility(View.GONE);
            rlLine.setVisibility(View.GONE);
            lvBOFList2.setVisibility(View.GONE);
            tvDivisionName1.setVisibility(View.GONE);
            rlLine1.setVisibility(View.GONE);

            tvTitle.setText("Upgrade BOF Scheme");

            upgradeBOFSchemeAdapter.clearAll();
            upgradeBOFSchemeAdapter.addAll(pobbofSchemeListInfos);
            lvBOFList.setAdapter(upgradeBOFSchemeAdapter);
            upgradeBOFSchemeAdapter.clickCounter = 0;

            rlClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unselects each scheme whose own clickCounter is 0. The shared division and
                    // type-name lists are cleared inside the loop, so after the first match they
                    // are already empty.
                    for (int i = 0; i < pobbofSchemeListInfos.size(); i++) {
                        if (pobbofSchemeListInfos.get(i).clickCounter == 0) {
                            pobbofSchemeListInfos.get(i).isSelectedSchemes = false;
                            upgradeBOFSchemeAdapter.notifyDataSetChanged();
                            Constants.selectedDivisionId1.clear();
                            Constants.selectedSchemeTypeName1.clear();
                        }
                    }
                }
            });

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering runs only while Utils.isNetworkAvailable reports a connection, and
                    // it filters against pobbofSchemeListInfo.lstPOBBOFSchemeListInfos.
                    if (Utils.isNetworkAvailable(mActivity)) {
                        upgradeBOFSchemeAdapter.filter(s.toString(), pobbofSchemeListInfo.lstPOBBOFSchemeListInfos);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            Rl_Approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's partner scheme id, its partner id and
                    // Constants.selectedSchemeId as the chosen scheme, then closes the dialog.
                    apiManager.UpgradeBOF(228, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                            , PreferenceManager.getLoginDeviceId(), partnersListInfo.getBusinessPartnerSchemeId(),
                            partnersListInfo.getBusinessPartnerId(),
                            Constants.selectedSchemeId);
                    dialog.dismiss();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // This item click listener is built but never attached to the list.
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedschemeTypePos = position;

                    if (Utils.isNetworkAvailable(mActivity)) {
                        upgradeBOFSchemeAdapter.getItem(position).isSelectedSchemes = true;
                        upgradeBOFSchemeAdapter.notifyDataSetChanged();
                        if (upgradeBOFSchemeAdapter.getItem(position).isSelectedSchemes) {
                            selectedSchemeId = upgradeBOFSchemeAdapter.getItem(position).getSchemeId();
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the shared dialog into a yes/no question: Rl_AddMore becomes "No" and Txt_Ok "Yes". No
     * closes it. Yes sends request 231 with the session id first, then the employee, device and
     * the row's partner scheme id. Yes does not close the dialog; the 231 reply rewrites the same
     * dialog into its success or error form.
     */
    public static void Deregister(POBProgressPartnersListInfo pobProgressPartnersListInfo) {
        try {
            BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
            BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
            BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.warning);
            BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
            BOFProgressionReport.Rl_AddMore.setVisibility(View.VISIBLE);
            BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
            BOFProgressionReport.txt_setContent.setText("No");
            BOFProgressionReport.Txt_Ok.setText("Yes");
            BOFProgressionReport.Txt_Message.setText("Are you sure want to remove BOF Enrollment?");
            BOFProgressionReport.alertDialog.show();

            BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.Deregister(231, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId()
                            , PreferenceManager.getLoginDeviceId(), pobProgressPartnersListInfo.getBusinessPartnerSchemeId());
                }
            });

            BOFProgressionReport.Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BOFProgressionReport.alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The same yes/no form as Deregister. Here Yes closes the dialog before sending request 339,
     * and DeleteBOFSchemeResponseHandle reloads the report on 200 without a success message.
     */
    public static void deleteBOF(POBProgressPartnersListInfo pobProgressPartnersListInfo) {
        BOFProgressionReport.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        BOFProgressionReport.alertDialog.setCanceledOnTouchOutside(false);
        BOFProgressionReport.Img_ErrorMsg.setVisibility(View.VISIBLE);
        BOFProgressionReport.Img_ErrorMsg.setImageResource(R.drawable.warning);
        BOFProgressionReport.Rl_Ok.setVisibility(View.VISIBLE);
        BOFProgressionReport.Rl_AddMore.setVisibility(View.VISIBLE);
        BOFProgressionReport.Pro_Progress.setVisibility(View.GONE);
        BOFProgressionReport.txt_setContent.setText("No");
        BOFProgressionReport.Txt_Ok.setText("Yes");
        BOFProgressionReport.Txt_Message.setText("Are you sure want to delete BOF?");
        BOFProgressionReport.alertDialog.show();

        BOFProgressionReport.Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BOFProgressionReport.alertDialog.dismiss();
                apiManager.DeleteBOFScheme(339, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId()
                        , PreferenceManager.getLoginEmpId(), pobProgressPartnersListInfo.getBusinessPartnerSchemeId());
            }
        });

        BOFProgressionReport.Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BOFProgressionReport.alertDialog.dismiss();
            }
        });

    }


}
