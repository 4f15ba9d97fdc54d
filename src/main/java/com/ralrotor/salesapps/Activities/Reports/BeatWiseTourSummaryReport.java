/*
 * Shows a per-employee, per-day tour summary for one chosen month and saves the same rows into a
 * local SQLite table so they can be exported as an .xls file. On start the current month and year
 * go into Months and Years. Zone, national and regional designations first load a list of
 * employees to pick from. Everyone else gets their own summary requested straight away, under type
 * "BM". Every server reply comes back through GetEnrollOrderInScheme, which passes it to a handler
 * chosen by request id. The search, month-picker and export clicks then read the shared fields
 * (Months, Years, BpId, employeeType, selectedBpPendingName). The header badge is drawn from the
 * shared Constants.GetAllNotification collection of unread message ids.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllEmployeeManagerAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SQLiteToExcel;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.TourSummaryListInfo;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick handles every registered view by comparing view ids, and the TextWatcher methods at
 * the end are all empty, so registering this activity as a watcher only attaches a listener that
 * reacts to nothing.
 */
public class BeatWiseTourSummaryReport extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    AppCompatEditText Search_BpList,Search_TourList;
    ImageView Img_ErrorMsg,mIconBadge,ivLogout,ivFeedback,ivChangePassword,Img_Next;
    RecyclerView lvTourPlan;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message,Txt_Ok,txt_setContent,Txt_ViewAll,empty,mBadgeCount,Txt_page,Txt_StartPage;
    ApiManager apiManager;
    RelativeLayout  Rl_Ok,Rl_NotiList,Rl_Counts,Img_SelectMonths,rlSearch;
    LinearLayout LL_SearchTourList,LL_Search_TourList,LL_Paging;
    Toolbar toolbar;
    TextView toolbar_title;
    BeatWiseSummaryAdapter beatWiseSummaryAdapter;
    RMPendingAdapter bpPendingAdapter;
    SQLiteToExcel sqliteToExcel;
    BpPendingResp busiPartnerResp;
    /**
     * Holds the picked employee's id as text, and is parsed into BpId when a row in the picker is
     * tapped.
     */
    String selectedBpPendingID = "";
    /**
     * Stays empty until an employee is picked, and while it is empty the export file name falls
     * back to the fixed default prefix.
     */
    String selectedBpPendingName = "";
    ListView lst_Notification;
    Handler mHandler;
    /**
     * Month as 1 to 12 with no leading zero, and year as four digits, both kept as strings because
     * they are passed to the summary request unchanged.
     */
    String Months="",Years="";
    /**
     * Month picked in the dialog, moved from the picker's zero-based index to 1 to 12 before it is
     * copied into Months.
     */
    int SelectMonth=1;
    /**
     * Row index of the last tapped employee in the filtered picker list, so it refers to the
     * filtered list and not always to the full one.
     */
    int selectedBpPendingPos = -1;
    /**
     * Export folder under the external storage root, created in FindControlViewById and passed to
     * SQLiteToExcel as the output directory.
     */
    String directory_path ;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * BpId is the employee id sent by the manager search; it stays 0 until a row in the picker
     * sets it.
     */
    int DisplyaWidth,DisplyaHeight;int BpId = 0;
    ProgressHUD mProgressHUD;
    Display display;
    SimpleDateFormat sdf;
    KNHDBHelper dbQueries;
    View viSearch;
    RelativeLayout Rl_AddMore;
    ProgressBar prFill;
    /**
     * Set to 1 while the notification panel is open and 0 while it is closed; the badge click and
     * the back key both toggle it.
     */
    int NotiCounter = 0;
    TourSummaryListInfo tourSummaryListInfo = null;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    AllEmployeeManagerAdapter allEmployeeManagerAdapter;
    /**
     * Holds "BM", "RM" or "ZM" for the picked employee and is sent as the report type on a manager
     * search; it is empty until a pick is made.
     */
    String employeeType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup below sits inside one try block, so a failure prints its stack trace and
        // leaves the screen only partly wired instead of closing the activity.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_beat_wise_tour_summary_report);
            FindControlViewById();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the helpers and views, sizes text for the screen width, sets the default month, and
     * sends the first requests. The API listener is set before any request goes out, so every
     * response has a handler.
     */
    private void FindControlViewById() {
        try {
            sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // This one listener receives every request made through this ApiManager, so it has to
            // route each reply by request id.
            apiManager.setListener(new BeatWiseTourSummaryReport.GetEnrollOrderInScheme());
            bpPendingAdapter = new RMPendingAdapter(this);
            beatWiseSummaryAdapter = new BeatWiseSummaryAdapter(this);
            allEmployeeManagerAdapter = new AllEmployeeManagerAdapter(this);
            display = getWindowManager().getDefaultDisplay();
            dbQueries = new KNHDBHelper(this);
            // Raw pixel width and height of the default display; the layout branches below and the
            // picker title size compare against these pixel values.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // One progress-dialog layout is inflated once, and its message, icon and OK views are
            // reused by every status or error dialog on this screen, so each use resets their
            // visibility and text.
            View Alert_Dialog = getLayoutInflater().inflate(R.layout.progressdialog,null);
            AlertDialogBuilder.setView(Alert_Dialog);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) Alert_Dialog.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView)Alert_Dialog.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView)Alert_Dialog.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView)Alert_Dialog.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) Alert_Dialog.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout)Alert_Dialog.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout)Alert_Dialog.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);
            Img_SelectMonths=(RelativeLayout)findViewById(R.id.Img_SelectMonths);
            Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
            Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
            lvTourPlan = (RecyclerView) findViewById(R.id.lvTourPlan);
            LL_SearchTourList = (LinearLayout)findViewById(R.id.LL_SearchTourList);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            empty = (TextView) findViewById(R.id.empty);
            LL_Search_TourList = (LinearLayout)findViewById(R.id.LL_Search_TourList);
            LL_Paging = (LinearLayout)findViewById(R.id.LL_Paging);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            Txt_page = (TextView) findViewById(R.id.Txt_page);
            Txt_StartPage = (TextView) findViewById(R.id.Txt_StartPage);
            viSearch = (View)findViewById(R.id.viSearch);
            prFill = (ProgressBar) findViewById(R.id.prFill);
            rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
            Img_Next = (ImageView) findViewById(R.id.Img_Next);
            // A span count of 1 lays the summary rows out as a single-column list.
            GridLayoutManager layoutmanager = new GridLayoutManager(BeatWiseTourSummaryReport.this, 1);
            lvTourPlan.setLayoutManager(layoutmanager);
            lvTourPlan.setAdapter(beatWiseSummaryAdapter);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            Img_SelectMonths.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);
            Img_Next.setOnClickListener(this);
            rlSearch.setOnClickListener(this);
            toolbar.setTitle("");
            toolbar_title.setText("Beat Wise Tour Summary Report");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // mkdirs also creates missing parent folders, and its result is not checked, so the
            // export path is used whether or not the folder could be made.
            directory_path = Environment.getExternalStorageDirectory() + "/koffice/BeatSummary/";
            File file = new File(directory_path);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (getSupportActionBar() != null) {
                // Three size bands are used. Width 500 or less gets compact text, exactly 800 gets
                // larger title and paging text, and any other width gets medium text. For example,
                // a width of 720 falls into the last branch, so the search fields use size 14 and
                // the title 16.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);

                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_page.setTextSize(18);
                    Txt_StartPage.setTextSize(18);

                    toolbar_title.setTextSize(25);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's back arrow goes through onBackPressed, so it also closes an open
            // notification panel before it leaves the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Calendar.MONTH is zero-based, so the third month gives index 2 and Months becomes
            // "3". The field shows the full month name, a slash and the four-digit year, as the
            // month pickers also do.
            Calendar mcurrentDate = Calendar.getInstance();
            Months = String.valueOf(mcurrentDate.get(Calendar.MONTH) + 1);
            SimpleDateFormat twoDigits = new SimpleDateFormat("yyyy");
            Years = twoDigits.format(mcurrentDate.getTime());
            // This local formatter hides the dd/MM/yyyy field of the same name and uses the
            // device's default locale, so the month name follows the phone's language.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
            String dateText2 = sdf.format(mcurrentDate.getTime());
            Search_TourList.setText(""+dateText2);
            // Request id 165 fetches notifications; its reply rebuilds the unread set and the
            // badge.
            apiManager.GetNotificationDetail(165);
            // The designation decides the first step. The three manager designations must pick an
            // employee before a report loads, while any other login loads its own report at once.
            if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                Search_BpList.setHint("Search Employee");
                // Nothing is fetched for managers until the list arrives and a name is picked, and
                // the list reply opens the picker by itself.
                GetAllTypeBusinessManager();
                Search_BpList.setVisibility(View.VISIBLE);
            } else {
                Search_BpList.setVisibility(View.GONE);
                // The HUD stays up until the summary handler dismisses it.
                mProgressHUD = ProgressHUD.show(this, "", true, false, null);
                // The login employee id is kept as a string and parsed here for the employee-id
                // argument. A non-numeric value throws, and the outer catch handles that.
                apiManager.GetBeatWiseTourSummary(212, PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getSessionId(),
                        PreferenceManager.getLoginDeviceId(),
                        "BM",
                        Integer.parseInt(PreferenceManager.getLoginEmpId()),
                        Months,
                        Years);
            }
            // Binds the header badge and the icon click listeners now, so those icons respond
            // before the first notification reply arrives.
            refreshNotification();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends request 236 with the login id, session id and device id. Its reply is handled by
     * GetAllTypeBusinessManagerResponseHandle, which fills the picker list.
     */
    public void GetAllTypeBusinessManager() {
        // This HUD is dismissed when the manager list response comes back.
        mProgressHUD = ProgressHUD.show(BeatWiseTourSummaryReport.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236,
                PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId());
    }

    /**
     * Success and failure are sent to the same handlers, so each handler must tell them apart
     * itself. The summary and manager-list handlers do this by checking for status code 200, and
     * the others by the Status field in the parsed body.
     */
    class GetEnrollOrderInScheme implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            }else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }else if (apiId == 101) {
                OnlyBusinessPartnerListResponseHandle(response);
            }else if (apiId == 212){
                GetBeatWiseTourSummaryResponseHandle(response,statusCode);
            }else if (apiId == 236){
                GetAllTypeBusinessManagerResponseHandle(response,statusCode);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            }else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }else if (apiId == 101) {
                OnlyBusinessPartnerListResponseHandle(response);
            }else if (apiId == 212){
                GetBeatWiseTourSummaryResponseHandle(response,statusCode);
            }else if (apiId == 236){
                GetAllTypeBusinessManagerResponseHandle(response,statusCode);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    @Override
    public void onClick(View v) {
        try {
            // All clicks share one try block, so an exception in any branch is printed and the
            // screen stays open.
            int id = v.getId();
            // The search button re-sends the summary request for whatever month is held in Months
            // and Years. Managers send the picked employee's id and type, so with no pick yet they
            // send id 0 and an empty type. Other users always send their own id as "BM".
            if (id == R.id.rlSearch) {
                if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    apiManager.GetBeatWiseTourSummary(212, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getSessionId(),
                            PreferenceManager.getLoginDeviceId(),
                            employeeType,
                            BpId,Months,Years);
                } else {
                    apiManager.GetBeatWiseTourSummary(212, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getSessionId(),
                            PreferenceManager.getLoginDeviceId(),
                            "BM",
                            Integer.parseInt(PreferenceManager.getLoginEmpId()),
                            Months,
                            Years);
                }
                // No progress HUD is shown for this request, and the summary handler only
                // dismisses the HUD when one is showing.
                prFill.setVisibility(View.GONE);
            } else if (id == R.id.Txt_ViewAll) {
                // The update request is sent with an empty message id together with the whole
                // unread set, and its reply clears the set and fetches the notifications again.
                Constants.msgid ="";
                apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
                // After a one-second delay the local unread set is emptied, the panel hidden and
                // the badge redrawn, so the badge clears even before the server confirms the
                // update.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run(){
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            } else if (id == R.id.Img_Next) {
                // Default prefix for the export file name, used when no employee has been picked.
                String myName = "Beat-Wise Summery";
                // On Android 11 and later the export needs all-files access. Without it the tap
                // only opens the system settings page for this package, and the user must tap
                // again after granting access.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if(!Environment.isExternalStorageManager()){
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        i.setData(uri);
                        startActivity(i);
                    } else {
                        // Export runs only when the summary list has been loaded and the local
                        // table query returns non-null; otherwise the tap does nothing.
                        if(TourSummaryListInfo.lstTourSummaryListInfos != null
                                && dbQueries.getBeatWiseSummeryList() != null) {
                            // The file name is the prefix followed by a timestamp with dashes,
                            // colons and the space removed. The dd-MM-yy hh:mm:ss pattern
                            // therefore becomes twelve digits: day, month, two-digit year, then
                            // hour, minute and second. The hh field is a 12-hour clock.
                            Date date = new Date() ;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy hh:mm:ss");
                            String CurrentDb = dateFormat.format(date);
                            // Reads the app database file by name and writes the single table that
                            // the summary handler fills into directory_path.
                            sqliteToExcel = new SQLiteToExcel(getApplicationContext(), "KNHOffice" + ".db", directory_path);
                            sqliteToExcel.exportSingleTable("tblBeatWiseSummaryReport",
                                    "" + (!(selectedBpPendingName.isEmpty()) ? selectedBpPendingName : myName) + "" + CurrentDb.replace("-", "").replace(":", "").replace(" ", "") + ".xls", new SQLiteToExcel.ExportListener() {
                                @Override
                                public void onStart() {
                                    // The HUD shown here is what the completion and error
                                    // callbacks check before they show their result dialog.
                                    mProgressHUD = ProgressHUD.show(BeatWiseTourSummaryReport.this, "", true, false, null);
                                }

                                @Override
                                public void onCompleted(String filePath) {
                                    // The success dialog appears only if the export HUD is still
                                    // showing, so the result is not shown a second time if the HUD
                                    // was already closed.
                                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                        mProgressHUD.dismiss();
                                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                                        Img_ErrorMsg.setImageResource(R.drawable.done);
                                        Rl_Ok.setVisibility(View.VISIBLE);
                                        Txt_Message.setText("0 = Internal Menmory Card\nLocation = " + filePath);
                                        Pro_Progress.setVisibility(View.GONE);
                                        alertDialog.show();
                                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The message here is the file path, so the session
                                                // check does not match and OK only closes the
                                                // dialog; the same OK logic is shared with the error
                                                // dialogs.
                                                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                    PreferenceManager.clearAllData();
                                                    startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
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
                                    // Shows the exception's message with the error icon, using the
                                    // same shared dialog views as the success path.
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
                                                    startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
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
                } else {
                    // Below Android 11 no all-files permission is checked, and the same export
                    // runs straight away with the same file name rule and dialogs.
                    if(TourSummaryListInfo.lstTourSummaryListInfos != null
                            && dbQueries.getBeatWiseSummeryList() != null) {
                        Date date = new Date() ;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy hh:mm:ss");
                        String CurrentDb = dateFormat.format(date);
                        sqliteToExcel = new SQLiteToExcel(getApplicationContext(), "KNHOffice" + ".db", directory_path);
                        // Writes the table that the summary handler refills on every successful
                        // load, so the file holds the most recently loaded month.
                        sqliteToExcel.exportSingleTable("tblBeatWiseSummaryReport",
                                "" + (!(selectedBpPendingName.isEmpty()) ? selectedBpPendingName : myName) + "" + CurrentDb.replace("-", "").replace(":", "").replace(" ", "") + ".xls", new SQLiteToExcel.ExportListener() {
                            @Override
                            public void onStart() {
                                mProgressHUD = ProgressHUD.show(BeatWiseTourSummaryReport.this, "", true, false, null);
                            }

                            @Override
                            public void onCompleted(String filePath) {
                                // The result dialog is shown only while the export HUD is up, as
                                // in the Android 11 branch.
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                                    Img_ErrorMsg.setImageResource(R.drawable.done);
                                    Rl_Ok.setVisibility(View.VISIBLE);
                                    Txt_Message.setText("0 = Internal Menmory Card\nLocation = " + filePath);
                                    Pro_Progress.setVisibility(View.GONE);
                                    alertDialog.show();
                                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                                PreferenceManager.clearAllData();
                                                startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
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
                                // On failure the exception text is shown with the error icon; OK
                                // then closes the dialog unless the text is the invalid-session
                                // message.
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
                                                startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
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
            } else if (id == R.id.Search_BpList) {
                // Opens the employee picker from the list already loaded; if that list is empty
                // the dialog shows its loading text and has no rows.
                showListViewDialog("Select Business Manager",Search_BpList,1);
            } else if (id == R.id.Img_SelectMonths) {
                // The picker opens on the current month and year, not on the month already chosen,
                // and allows years 2018 to 2030 and all twelve months.
                final Calendar now = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                int selectedMonth = today.get(Calendar.MONTH);
                int selectedYear = today.get(Calendar.YEAR);
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(BeatWiseTourSummaryReport.this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.DAY_OF_MONTH, 1);
                                SelectMonth = selectedMonth + 1;
                                Months = String.valueOf(SelectMonth);
                                cal.set(Calendar.MONTH, selectedMonth);
                                cal.set(Calendar.YEAR, selectedYear);
                                SimpleDateFormat twoDigits = new SimpleDateFormat("yyyy");
                                Years = twoDigits.format(cal.getTime());
                                SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                                String dateText2 = sdf.format(cal.getTime());
                                Search_TourList.setText(""+dateText2);
                            }
                        }, now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH) // Initial month selection
                );
                builder.setActivatedMonth(selectedMonth)
                        .setMinYear(2018)
                        .setActivatedYear(selectedYear)
                        .setMaxYear(2030)
                        .setTitle("Select trading month")
                        .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            @Override
                            public void onMonthChanged(int selectedMonth1) {
                            }
                        })
                        .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYear) {
                            }
                        }).build().show();
                 // This only attaches the activity's empty TextWatcher. Choosing a month updates
                 // Months, Years and the field but sends no request, so the search button must be
                 // tapped to load that month.
                 Search_TourList.addTextChangedListener(BeatWiseTourSummaryReport.this);
            } else if (id == R.id.Search_TourList) {
                // Tapping the month field opens the same picker as the month icon, with the same
                // range and the same update of Months, Years and the field text.
                final Calendar now_one = Calendar.getInstance();
                Calendar today_one = Calendar.getInstance();
                int selectedMonth1 = today_one.get(Calendar.MONTH);
                int selectedYear1 = today_one.get(Calendar.YEAR);
                MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(BeatWiseTourSummaryReport.this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth1, int selectedYear1) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.DAY_OF_MONTH, 1);
                                // Moves the zero-based month to 1 to 12 for the request, as in the
                                // icon's picker.
                                SelectMonth = selectedMonth1 + 1;
                                Months = String.valueOf(SelectMonth);
                                cal.set(Calendar.MONTH, selectedMonth1);
                                cal.set(Calendar.YEAR, selectedYear1);
                                SimpleDateFormat twoDigits = new SimpleDateFormat("yyyy");
                                Years = twoDigits.format(cal.getTime());
                                SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                                String dateText2 = sdf.format(cal.getTime());
                                Search_TourList.setText(""+dateText2);
                            }
                        }, now_one.get(Calendar.YEAR), // Initial year selection
                        now_one.get(Calendar.MONTH) // Initial month selection
                );
                builder1.setActivatedMonth(selectedMonth1)
                        .setMinYear(2018)
                        .setActivatedYear(selectedYear1)
                        .setMaxYear(2030)
                        .setTitle("Select trading month")
                        .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            @Override
                            public void onMonthChanged(int selectedMonth1) {
                            }
                        })
                        .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYear1) {
                            }
                        }).build().show();
                // As with the icon, a pick changes only the stored month and field text; the
                // report reloads on the next search tap.
                Search_TourList.addTextChangedListener(BeatWiseTourSummaryReport.this);
            } else if (id == R.id.icon_badge) {
                // The panel opens only when at least one unread id is held. A second tap, or the
                // back key, closes it and resets NotiCounter.
                if (NotiCounter == 0){
                    if(Constants.GetAllNotification.size() > 0){
                        Rl_NotiList.setVisibility(View.VISIBLE);
                        NotiCounter = 1;
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                    }
                } else {
                    Rl_NotiList.setVisibility(View.GONE);
                    NotiCounter = 0;
                }
            } else if (id == R.id.ivFeedback) {
                // Both the feedback and change-password screens are started with request code 1.
                Intent intent = new Intent(BeatWiseTourSummaryReport.this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);
            } else if (id == R.id.ivChangePassword) {
                Intent intentN = new Intent(BeatWiseTourSummaryReport.this, ChangePassword.class);
                startActivityForResult(intentN, 1);
            } else if (id == R.id.ivLogout) {
                // Logout clears all stored preferences before returning to the login screen, and
                // finish removes this screen from the back stack.
                PreferenceManager.clearAllData();
                startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the notification panel is open, back only closes it; a second back leaves the
        // screen.
        if(NotiCounter == 1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Handles reply 165. The payload is a JSON string under the result key that holds an array,
     * and only its first element is read as the response. The adapter and the shared unread set
     * are cleared before parsing, so a reply that fails to parse leaves both empty.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String data = jObj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            notificationResp = gson.fromJson(array.get(0).toString(),NotificationResp.class);
            // An empty successful list leaves the adapter and the unread set cleared, and the
            // badge is refreshed to match.
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")){
                if(notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Each entry with Status false adds its MessageId to the unread set and each
                    // with Status true removes it, so the badge count equals the unread entries in
                    // this reply.
                    for (int i = 0;i<notificationResp.listNotificationInfo.size();i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                // On a non-success status the message is written into the shared dialog's text
                // view, but no dialog is shown here.
                String message = notificationResp.StatusMsg;
                Txt_Message.setText("" + message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 166. The unread set is cleared first, and on success notifications are
     * requested again so the set and badge are rebuilt from the server's current state.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String data = jObj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            CommonResp commonResp = gson.fromJson(array.get(0).toString(),CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                apiManager.GetNotificationDetail(165);
            } else {
                String message = commonResp.StatusMsg;
                Txt_Message.setText("" + message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a searchable picker dialog; only type 1, the employee list, is filled and
     * handled. The title text size follows the same 800-pixel width check used in setup.
     */
    private void showListViewDialog(String ListTitle, AppCompatEditText versionText, int type) {
        View listView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(listView);
        final AlertDialog dialogone = builder.show();
        EditText editText = (EditText)listView.findViewById(R.id.etSearch);
        ListView lvSubject = (ListView)listView.findViewById(R.id.listView);
        TextView tvName = (TextView)listView.findViewById(R.id.tvTitle);
        TextView tvLoading = (TextView)listView.findViewById(R.id.tvLoading);
        tvName.setText(ListTitle);
        if (DisplyaWidth == 800) {
            tvName.setTextSize(20);
        } else {
            tvName.setTextSize(14);
        }
        if (type == 1){
            // The adapter is filled from the list that the manager-list reply stored. With no
            // entries, the loading label is shown and no adapter is attached, so the dialog has no
            // rows to tap.
            allEmployeeManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            if(AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0){
                tvLoading.setVisibility(View.VISIBLE);
            } else {
                tvLoading.setVisibility(View.GONE);
                lvSubject.setAdapter(allEmployeeManagerAdapter);
            }
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the adapter against the full stored list, so deleting
                // characters can bring rows back.
                String text = s.toString();
                if (type == 1) {
                    allEmployeeManagerAdapter.filter(text, AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                if (type == 1) {
                    // Builds the label as first name, last name, employee code, headquarters in
                    // brackets, then the type. Designation id 1 maps to "BM", 2 to "RM" and any
                    // other value to "ZM". For example, id 2 ends the label with " - RM" and sets
                    // employeeType to "RM".
                    selectedBpPendingPos = position;
                    selectedBpPendingID = String.valueOf(allEmployeeManagerAdapter.getItem
                            (position).getEmployeeId());
                    selectedBpPendingName = ""
                            + allEmployeeManagerAdapter.getItem(position).getFirstName() + " "
                            + allEmployeeManagerAdapter.getItem(position).getLastName()+" - "+
                            allEmployeeManagerAdapter.getItem(position).getEmployeeCode()+" ("+
                            allEmployeeManagerAdapter.getItem(position).getHqName()+")" +
                            " - "+(allEmployeeManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" :
                            (allEmployeeManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM"));
                    employeeType = allEmployeeManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" :
                            (allEmployeeManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM");
                    setSelectedItem(versionText, selectedBpPendingName);
                    // The employee id is parsed from the text just built, so BpId and
                    // selectedBpPendingID always hold the same employee.
                    BpId = Integer.parseInt(selectedBpPendingID);
                }
                dialogone.dismiss();
                // Clearing the search box runs the text watcher once more with empty text after
                // the dialog closes.
                editText.setText("");
            }
        });
    }

    private void setSelectedItem(EditText tvName, String name) {
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // throwing.
        tvName.setText(""+name);
    }

    /**
     * Looks up the header views on each call and re-registers their click listeners, so it can run
     * before or after any notification reply. secondPart is empty when no unread ids are held and
     * holds the count otherwise, and that check decides whether the badge is hidden with "0" or
     * shows the count.
     */
    public void refreshNotification() {
        try {

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            final String secondPart = Constants.GetAllNotification.size() > 0 ? "" + Constants.GetAllNotification.size() : "";
            if (!Utils.isNotEmpty(secondPart)) {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            } else {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(secondPart);
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications are fetched again every time the screen comes back to the front, for
        // example after the feedback or password screens close.
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Handles reply 101. The array under the result key is read, its first element becomes the
     * response, and the adapter is cleared before any rows are added. On a non-success status the
     * shared dialog views are set to the error icon and message, and OK sends the user to login
     * only for the invalid-session text.
     */
    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String data = jObj.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            JSONArray array = new JSONArray(data);
            busiPartnerResp = new Gson().fromJson(array.get(0).toString(), BpPendingResp.class);
            bpPendingAdapter.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                bpPendingAdapter.addAll((ArrayList) busiPartnerResp.listBpPendingInfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String message = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On status 200 the adapter is cleared and the local table is truncated before the new rows
     * are parsed. This keeps the list and the table holding only the month just loaded.
     */
    private void GetBeatWiseTourSummaryResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                beatWiseSummaryAdapter.clearAll();
                dbQueries.TableTruncateBeatWiseSummeryList();
                JSONObject jObj = new JSONObject(response);
                String data = jObj.getString("objTourSummaryList");
                JSONArray arr = new JSONArray(data);
                // fromJson fills the list held on TourSummaryListInfo itself, and both the adapter
                // and the export check read that same list.
                TourSummaryListInfo.fromJson(arr);
                beatWiseSummaryAdapter.addAll(TourSummaryListInfo.getTourSummaryListInfo());
                prFill.setVisibility(View.GONE);
                // The empty label depends on the raw text being exactly "[]", so an empty array
                // written with spaces would still hide it.
                if (data.equals("[]")) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
                // Writes each loaded row into the local table, with name, code, day, attendance,
                // planned and actual visit counts, area and work-with. These stored rows are what
                // the export later writes to the .xls file.
                for (int i = 0; i < TourSummaryListInfo.lstTourSummaryListInfos.size(); i++) {
                    dbQueries.GetBeatWiseSummary(TourSummaryListInfo.lstTourSummaryListInfos.get(i).getEmployeeName(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getEmployeeCode(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getDay(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getAttendance(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getPlannedVisits(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getTotalVisited(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getAreaName(),
                            TourSummaryListInfo.lstTourSummaryListInfos.get(i).getWorkWith());
                }
                // The HUD is dismissed only after every row is stored, so while it is showing the
                // table may still be partly filled.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            } else {
                // As for the manager list, a non-200 status reads "Message". This dialog's views
                // are updated and the dialog is shown.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                JSONObject jObj = new JSONObject(response);
                // A non-200 reply must be a JSON object with a "Message" field. A body that does
                // not parse throws before the dialog is filled, and the catch only prints the
                // error.
                String message = jObj.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + message);
                prFill.setVisibility(View.GONE);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact invalid-session text leads to clearing stored data and
                        // going to login; any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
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
     * Handles reply 236. Unlike the other replies, its body is parsed directly as a JSON array
     * with no wrapper key. On 200 the adapter is cleared, the stored list rebuilt and the HUD
     * closed. The picker then opens automatically only if at least one employee came back, so with
     * an empty list nothing is shown.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                allEmployeeManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                if(AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0){
                    showListViewDialog("Select Business Manager",Search_BpList,1);
                }
            }  else {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                JSONObject jObj = new JSONObject(response);
                // As for the summary, a non-200 body is read for "Message", and the
                // invalid-session text on OK sends the user to login.
                String message = jObj.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BeatWiseTourSummaryReport.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each run fetches notifications, schedules itself again after 5 × 60000 = 300000 ms (five
     * minutes), and redraws the badge from the current unread set. Once posted, it keeps repeating
     * through mHandler until its callbacks are removed.
     */
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()

        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable,5*60000);
            // The badge is redrawn at once from the set as it is now, and again when the 165 reply
            // arrives and rebuilds it.
            refreshNotification();

        }

    };

    /**
     * This callback and the two below belong to the watcher attached to the month field in both
     * picker branches; all three are empty, so changing the month text triggers no reload.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
