/*
 * Lets a signed-in employee choose one of eight report kinds and a date window, then asks the
 * server through ApiManager to produce that report. It also keeps a toolbar notification badge and
 * its drop-down list up to date. FindControlViewById wires every tappable view to the single
 * onClick dispatcher and sets today as the window. For NSM, ZM and RM designations it also
 * requests the list of managers the user may report on. Every server reply arrives in the inner
 * GetDownloadOrderReports listener, which routes it by request code to a response handler on both
 * success and failure. The chosen window lives in fromDate, toDate, reportType and customDate, the
 * chosen managers in the lists on Constants, and one reused alertDialog shows every validation
 * message and server result.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.MultiSelectBpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick method serves every tap. Each view registered
 * with setOnClickListener(this), here or in refreshNotification, is told apart there by its id, so
 * a new button needs both a registration and a branch in onClick.
 */
public class DownloadOrderReportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Notification poll. Each run requests the notification list with request code 165, which the
     * listener routes to GetAllNotificationDetailListResponseHandle. It then schedules itself
     * again on mHandler after 300000 ms, five minutes, and redraws the badge from the ids
     * currently held in Constants.GetAllNotification. It uses mHandler and apiManager, so it may
     * only run after FindControlViewById has created both.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };
    /**
     * Last parsed notification reply. Its StatusMsg is also read on the non-SUCCESS branch of the
     * notification handler.
     */
    NotificationResp notificationResp;
    /**
     * Backs the notification drop-down list. The notification handler empties it and refills it
     * from each reply.
     */
    NotificationAdapter notificationAdapter;
    ApiManager apiManager;
    RelativeLayout Rl_Counts, Rl_NotiList, Rl_Ok, Rl_AddMore;
    TextView toolbar_title;
    ListView lst_Notification;
    Handler mHandler;
    TextView mBadgeCount, Txt_Ok, txt_setContent;
    ImageView mIconBadge, Img_ErrorMsg;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    Toolbar toolbar;
    TextView Txt_Message, Txt_ViewAll;
    /**
     * Open/closed flag for the notification drop-down: 1 while Rl_NotiList is shown, 0 while it is
     * hidden. The badge tap flips it, and onBackPressed reads it to close the list before the
     * screen is left.
     */
    int NotiCounter = 0;
    /**
     * One message dialog, built once from the progressdialog layout and reused by every validation
     * error and server reply. Callers reconfigure its child views (Txt_Message, Img_ErrorMsg,
     * Rl_Ok, Pro_Progress) before or after show(). A later caller overwrites the text and the OK
     * listener that an earlier caller set.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    Display display;
    /**
     * Raw display size in pixels, read once during setup. Only the width is used: it picks the
     * toolbar title size and enlarges the manager dialog title on an 800 px wide screen.
     */
    int DisplyaWidth, DisplyaHeight;
    ProgressBar Pro_Progress;
    RadioGroup rgSelectDate, rgSelectReportType;
    LinearLayout llCustomDateRange, llToday, rbBOF, rbInvoiceClaim, rbScratchCardUtilization, rbAttendance, rbFiledSummary, rbFiledDetail, rbAddBusinessPartner, rbApprovedBusinessPartner, llCustomMonthRange;
    AppCompatEditText etFromDate, etToDate, etMonth;
    RelativeLayout rlSubmit;
    RelativeLayout rlBof, rlInvoiceClaim, rlScratchCardUtilization, rlAttendance, rlFiledSummary, rlFiledDetail, rlAddBusinessPartner, rlApprovedBusinessPartner;
    /**
     * Shared dd-MM-yyyy formatter with an English locale. Every fromDate and toDate string is
     * written by it, and the submit check and both date pickers parse with it, so the text fields,
     * the order check and the request all use one format. Changing the pattern changes what the
     * server receives.
     */
    SimpleDateFormat sdf;
    StringBuilder stringBuilder;
    TextView tvSelectedDate;
    RadioButton rbToday, rbYesterday, rbLast7Day, rbLast30Days, rbThisMonth, rbLastMonth, rbCustomRange;
    Calendar cal, calendar;
    Date toDay, thisMonth;
    /**
     * Report kind sent with the request, set by the report tiles in onClick: 1 BOF, 2 invoice
     * claim, 3 scratch card utilization, 4 attendance, 5 add business partner, 6 approved business
     * partner, 7 filed summary, 8 filed detail. Kind 4 works by whole months: the custom option
     * then opens a month picker instead of from/to fields. The default of 1 matches the tile
     * highlighted at setup.
     */
    int reportType = 1;
    /**
     * Written by the month picker: SelectMonth is the picked month as 1 to 12, the picker's
     * 0-based index plus one. Months holds it as text and Years holds the four-digit year.
     */
    int SelectMonth = 1;
    String Months = "", Years = "";
    /**
     * Window sent on submit, both in sdf's dd-MM-yyyy form. Every report tile, period button and
     * picker rewrites one or both of them. Setup starts both at today.
     */
    String fromDate = "", toDate = "";
    /**
     * Role sent with each report. It also decides whether submit first demands a chosen manager:
     * only BM skips that check. It is set from the stored login designation during setup.
     */
    String empType = "";
    /**
     * 0 while the custom option is active, which makes submit validate the entered values. 1 once
     * a preset, a report tile or the month picker has fixed the window, and submit then sends
     * without checks. It starts at 0, so a submit before any tap goes through the date-order
     * check: with both ends equal to today that check passes.
     */
    int customDate = 0;
    /**
     * Entity kind passed with the NSM manager-list request; only the NSM branch of setup sets it,
     * to BM.
     */
    String entityType = "";
    LinearLayout llSelectBM, llBmWise;
    AppCompatEditText etBusinessManager;
    /**
     * Latest manager list, replaced by whichever of the three manager-list handlers ran last. The
     * chooser dialog reads it directly, so that reply must have arrived before the chooser is
     * opened.
     */
    BpPendingResp bpPendingResp;
    MultiSelectBpPendingAdapter bpPendingAdapter;
    /**
     * Saved chooser results. selectedBpsPendingID holds the bracketed text of the chosen id list,
     * or empty when nothing was chosen, and only its emptiness is tested at submit.
     * selectedBpsPendingPos records the last tapped row.
     */
    int selectedBpsPendingPos = -1;
    String selectedBpsPendingName = "";
    String selectedBpsPendingID = "";

    /**
     * Inflates the screen and hands all wiring to FindControlViewById. Any exception is only
     * printed, which leaves the screen partly wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_download_order_report);
            FindControlViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time setup for each creation. Order matters: sdf, apiManager with its listener, and the
     * message dialog views must all exist before any request below is sent, because replies are
     * routed through the listener and the handlers reconfigure that dialog. An exception anywhere
     * stops the rest of the wiring and is only printed.
     */
    private void FindControlViewById() {
        try {
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // The listener is attached before the first GetNotificationDetail call further down,
            // so that call's reply already reaches GetDownloadOrderReports.
            apiManager.setListener(new GetDownloadOrderReports());
            bpPendingAdapter = new MultiSelectBpPendingAdapter(this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The message dialog has its own layout, so its child views are looked up on this
            // inflated view rather than on the activity, and they stay valid for as long as
            // alertDialog is reused.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            rgSelectDate = findViewById(R.id.rgSelectDate);
            rgSelectReportType = findViewById(R.id.rgSelectReportType);
            llCustomDateRange = findViewById(R.id.llCustomDateRange);
            llCustomMonthRange = findViewById(R.id.llCustomMonthRange);
            etFromDate = findViewById(R.id.etFromDate);
            etToDate = findViewById(R.id.etToDate);
            etMonth = findViewById(R.id.etMonth);
            rlSubmit = findViewById(R.id.rlSubmit);
            tvSelectedDate = findViewById(R.id.tvSelectedDate);
            rbToday = findViewById(R.id.rbToday);
            rbYesterday = findViewById(R.id.rbYesterday);
            rbLast7Day = findViewById(R.id.rbLast7Day);
            rbLast30Days = findViewById(R.id.rbLast30Days);
            rbThisMonth = findViewById(R.id.rbThisMonth);
            rbBOF = findViewById(R.id.rbBOF);
            rbInvoiceClaim = findViewById(R.id.rbInvoiceClaim);
            rbScratchCardUtilization = findViewById(R.id.rbScratchCardUtilization);
            rbAttendance = findViewById(R.id.rbAttendance);
            rbFiledSummary = findViewById(R.id.rbFiledSummary);
            rbFiledDetail = findViewById(R.id.rbFiledDetail);
            rbAddBusinessPartner = findViewById(R.id.rbAddBusinessPartner);
            rbApprovedBusinessPartner = findViewById(R.id.rbApprovedBusinessPartner);
            rbLastMonth = findViewById(R.id.rbLastMonth);
            rbCustomRange = findViewById(R.id.rbCustomRange);
            llSelectBM = findViewById(R.id.llSelectBM);
            llBmWise = findViewById(R.id.llBmWise);
            etBusinessManager = findViewById(R.id.etBusinessManager);
            rlBof = findViewById(R.id.rlBof);
            rlInvoiceClaim = findViewById(R.id.rlInvoiceClaim);
            rlScratchCardUtilization = findViewById(R.id.rlScratchCardUtilization);
            rlAttendance = findViewById(R.id.rlAttendance);
            rlFiledSummary = findViewById(R.id.rlFiledSummary);
            rlFiledDetail = findViewById(R.id.rlFiledDetail);
            rlAddBusinessPartner = findViewById(R.id.rlAddBusinessPartner);
            rlApprovedBusinessPartner = findViewById(R.id.rlApprovedBusinessPartner);
            llToday = findViewById(R.id.llToday);

            lst_Notification.setAdapter(notificationAdapter);
            // Rows of the notification list get a listener whose body is empty, so tapping a row
            // does nothing.
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            toolbar.setTitle("");
            toolbar_title.setText("Reports & MIS");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Title size depends on the raw width: up to 500 px gives 15, exactly 800 px gives
                // 25, anything else 16. A 720 px or a 1080 px screen therefore gets 16. All three
                // branches show the same left_arrow back indicator.
                if (DisplyaWidth <= 500) {
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar arrow goes through onBackPressed, so an open notification list is closed
            // before the screen is left.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Both ends of the default window are today, matching the BOF tile that is highlighted
            // below.
            Calendar c = Calendar.getInstance();
            Date currentDate = c.getTime();
            fromDate = sdf.format(currentDate);
            toDate = sdf.format(currentDate);
            // Requests notifications right away and draws the badge from whatever ids the shared
            // list already holds. The refreshNotification call is also what attaches click
            // listeners to the toolbar icons, so it must run during setup.
            apiManager.GetNotificationDetail(165);
            refreshNotification();

            // Every tappable view on the screen funnels into onClick. The toolbar icons are
            // registered separately inside refreshNotification.
            etFromDate.setOnClickListener(this);
            etToDate.setOnClickListener(this);
            etMonth.setOnClickListener(this);
            rlSubmit.setOnClickListener(this);
            Txt_ViewAll.setOnClickListener(this);
            rbBOF.setOnClickListener(this);
            rbScratchCardUtilization.setOnClickListener(this);
            rbAddBusinessPartner.setOnClickListener(this);
            rbFiledSummary.setOnClickListener(this);
            rbInvoiceClaim.setOnClickListener(this);
            rbAttendance.setOnClickListener(this);
            rbApprovedBusinessPartner.setOnClickListener(this);
            rbFiledDetail.setOnClickListener(this);
            rbToday.setOnClickListener(this);
            rbLast30Days.setOnClickListener(this);
            rbYesterday.setOnClickListener(this);
            rbThisMonth.setOnClickListener(this);
            rbLast7Day.setOnClickListener(this);
            rbLastMonth.setOnClickListener(this);
            rbCustomRange.setOnClickListener(this);
            etBusinessManager.setOnClickListener(this);
            // The stored designation sets both empType and the manager-list request. NSM uses
            // request 205 with entityType BM, ZM uses 158, and RM uses 101. Any other designation
            // counts as BM: it hides the manager selector and skips the fetch, so submit never
            // checks for a chosen manager in that case.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                empType = "NSM";
                llSelectBM.setVisibility(View.VISIBLE);
                entityType = "BM";
                apiManager.GetBpPendingByNSM(205, entityType);
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                empType = "ZM";
                llSelectBM.setVisibility(View.VISIBLE);
                apiManager.GetBpPendingByZm(158);
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                empType = "RM";
                llSelectBM.setVisibility(View.VISIBLE);
                apiManager.GetBpPending(101);
            } else {
                empType = "BM";
                llSelectBM.setVisibility(View.GONE);
                llBmWise.setVisibility(View.GONE);
            }
            // Summary text and highlight start out matching the defaults: reportType 1 and a
            // window of today.
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append("Today : ");
            builder.append(fromDate);
            tvSelectedDate.setText(builder);
            rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));

            // The chosen manager ids and names live in lists on Constants rather than in this
            // activity, so they are emptied at every setup. Otherwise choices left from an earlier
            // visit would be sent with the next report.
            Constants.AddMultipleBpId.clear();
            Constants.AddMultipleBpName.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for every registered view, branching on the view id. Report tiles set
     * reportType, reset the window to a default and move the highlight. Period buttons rewrite
     * fromDate and toDate, and each branch sets all seven checked states itself so exactly one
     * stays on. rlSubmit validates the choice and sends the report. Any exception, including a
     * ParseException from the date check, is caught at the end and printed.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.Txt_ViewAll) {
                // Marks all notifications as read. An empty msgid and the current unread list go
                // out with request 166. One second later the local list is emptied, the drop-down
                // hidden and the badge redrawn with no count, whether or not the server reply has
                // arrived by then.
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
            } else if (id == R.id.icon_badge) {
                // The drop-down opens only when there is at least one unread id. With none, it
                // stays hidden and NotiCounter stays 0, so the next tap tries again. A tap while
                // the list is open closes it and resets the flag.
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
            } else if (id == R.id.etBusinessManager) {
                // Opens the multi-select manager chooser in mode 1, the only mode that chooser
                // acts on, and writes the saved names into etBusinessManager.
                showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
            } else if (id == R.id.ivFeedback) {
                Intent intent = new Intent(this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);
            } else if (id == R.id.rbBOF) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 1;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                // Today is left as the only checked period button. Every period branch below
                // writes all seven states in the same way.
                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbScratchCardUtilization) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 3;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbAddBusinessPartner) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 5;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbFiledSummary) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 7;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbInvoiceClaim) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 2;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbAttendance) {
                // Attendance works on whole months. The day-based presets Today, Yesterday and
                // Last 7 days are hidden, This month is checked, and the window runs from the 1st
                // of the current month to today. On the 18th, for example, it covers the 1st to
                // the 18th. reportType becomes 4, which later makes the custom option open the
                // month panel instead of the two date fields.
                llToday.setVisibility(View.GONE);
                rbYesterday.setVisibility(View.GONE);
                rbLast7Day.setVisibility(View.GONE);
                rbThisMonth.setChecked(true);

                toDay = Calendar.getInstance().getTime();
                toDate = sdf.format(toDay);
                calendar = Calendar.getInstance();
                calendar.setTime(new Date()); // Now use today date.
                calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE)); // minimum date
                thisMonth = calendar.getTime();
                fromDate = sdf.format(thisMonth);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("From : ");
                stringBuilder.append(fromDate);
                stringBuilder.append(" To : ");
                stringBuilder.append(toDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);
                reportType = 4;
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(true);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbApprovedBusinessPartner) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 6;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbFiledDetail) {
                llToday.setVisibility(View.VISIBLE);
                rbYesterday.setVisibility(View.VISIBLE);
                rbLast7Day.setVisibility(View.VISIBLE);
                reportType = 8;
                rbToday.setChecked(true);
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rlFiledDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle_whit));
                rlBof.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlInvoiceClaim.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlScratchCardUtilization.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAttendance.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlFiledSummary.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlAddBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));
                rlApprovedBusinessPartner.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_round_circle));

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbToday) {
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Today : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbToday.setChecked(true);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbLast30Days) {
                // Going back 29 days gives a 30-day window that includes today: on the 30th of a
                // month, from is the 1st. Calendar.add crosses month and year ends, so on the 10th
                // after a 31-day month, from is the 12th of the previous month.
                cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -29);
                Date minus30Days = cal.getTime();
                toDay = Calendar.getInstance().getTime();
                toDate = sdf.format(toDay);
                fromDate = sdf.format(minus30Days);
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("From : ");
                stringBuilder.append(fromDate);
                stringBuilder.append(" To : ");
                stringBuilder.append(toDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbLast30Days.setChecked(true);
                rbToday.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbYesterday) {
                // Both ends are the day before today. On the 1st of a month this gives the last
                // day of the previous month, and on the first day of the year the last day of the
                // previous year.
                cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                Date yesterday = cal.getTime();
                fromDate = sdf.format(yesterday);
                toDate = sdf.format(yesterday);
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("Yesterday : ");
                stringBuilder.append(fromDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbYesterday.setChecked(true);
                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbThisMonth) {
                toDay = Calendar.getInstance().getTime();
                toDate = sdf.format(toDay);
                calendar = Calendar.getInstance();
                calendar.setTime(new Date()); // Now use today date.
                calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE)); // minimum date
                thisMonth = calendar.getTime();
                fromDate = sdf.format(thisMonth);
                customDate = 1;
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("From : ");
                stringBuilder.append(fromDate);
                stringBuilder.append(" To : ");
                stringBuilder.append(toDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbThisMonth.setChecked(true);
                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbLast7Day) {
                // Going back 6 days plus today gives seven days inclusive. On the 10th the window
                // runs from the 4th to the 10th, and on the 3rd it reaches four days into the
                // previous month.
                cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -6);
                Date minus7Days = cal.getTime();
                toDay = Calendar.getInstance().getTime();
                toDate = sdf.format(toDay);
                fromDate = sdf.format(minus7Days);
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("From : ");
                stringBuilder.append(fromDate);
                stringBuilder.append(" To : ");
                stringBuilder.append(toDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbLast7Day.setChecked(true);
                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLastMonth.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbLastMonth) {
                // The previous month is worked out on two separate Calendars, one moved to its
                // last day for toDate and one to its first day for fromDate. Starting on the 31st
                // of March, the month step clamps to the end of February, and getActualMaximum
                // then gives 28 or 29 depending on the year. So the window covers exactly that
                // month.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -1);
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                toDay = cal.getTime();
                toDate = sdf.format(toDay);
                calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                thisMonth = calendar.getTime();
                fromDate = sdf.format(thisMonth);
                llCustomDateRange.setVisibility(View.GONE);
                llCustomMonthRange.setVisibility(View.GONE);
                customDate = 1;
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append("From : ");
                stringBuilder.append(fromDate);
                stringBuilder.append(" To : ");
                stringBuilder.append(toDate);
                tvSelectedDate.setText(stringBuilder);
                tvSelectedDate.setVisibility(View.VISIBLE);

                rbLastMonth.setChecked(true);
                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbCustomRange.setChecked(false);
            } else if (id == R.id.rbCustomRange) {
                // Both date fields are filled with today so the pickers, which parse the current
                // field text, always open on a valid value. Attendance clears the month text and
                // shows the month panel; the other kinds show the from/to fields. customDate 0
                // turns on validation at submit, and the summary is hidden because the fields now
                // show the window.
                toDay = Calendar.getInstance().getTime();
                fromDate = sdf.format(toDay);
                toDate = sdf.format(toDay);
                etFromDate.setText(fromDate);
                etToDate.setText(toDate);
                etMonth.setText("");
                if (reportType == 4) {
                    llCustomMonthRange.setVisibility(View.VISIBLE);
                } else {
                    llCustomDateRange.setVisibility(View.VISIBLE);
                }
                customDate = 0;
                tvSelectedDate.setVisibility(View.GONE);

                rbCustomRange.setChecked(true);
                rbToday.setChecked(false);
                rbLast30Days.setChecked(false);
                rbYesterday.setChecked(false);
                rbThisMonth.setChecked(false);
                rbLast7Day.setChecked(false);
                rbLastMonth.setChecked(false);
            } else if (id == R.id.ivChangePassword) {
                // Change password and feedback both open with request code 1. This activity does
                // not handle their results.
                Intent intent1 = new Intent(this, ChangePassword.class);
                startActivityForResult(intent1, 1);
            } else if (id == R.id.ivLogout) {
                // Clears stored preferences, opens the login screen and finishes this activity so
                // it is removed from the back stack.
                PreferenceManager.clearAllData();
                startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                finish();
            } else if (id == R.id.etFromDate) {
                // Both date fields open pickers that start at the field's current text, which is
                // why the custom option fills them first.
                showFromRegistrationDatePickerDialog();
            } else if (id == R.id.etToDate) {
                showToRegistrationDatePickerDialog();
            } else if (id == R.id.etMonth) {
                showMonthPickerDialog(etMonth);
            } else if (id == R.id.rlSubmit) {
                // Submit rules. Roles other than BM must have saved at least one manager first.
                // For attendance in custom mode the month field must not be empty. For other kinds
                // in custom mode fromDate must not be after toDate. Preset windows are sent
                // without checks. Every send uses request 201 with the session id, employee id,
                // role, window, report kind and the shared id list.
                if (empType.equalsIgnoreCase("BM")) {
                    if (reportType == 4) {
                        if (customDate == 0) {
                            // Picking a month sets customDate to 1, so this empty-month message
                            // only appears when the custom option was tapped and no month has been
                            // picked since.
                            if (Utils.isEmpty(etMonth.getText().toString())) {
                                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                Txt_Message.setText("Select Month!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                            }
                        } else {
                            apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                        }
                    } else {
                        if (customDate == 0) {
                            // Both strings are parsed with sdf before comparing. A from on the
                            // 12th and a to on the 10th of the same month is rejected. Equal dates
                            // pass because after() is strict.
                            if (sdf.parse(fromDate).after(sdf.parse(toDate))) {
                                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                Txt_Message.setText("Select valid dates!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                            }
                        } else {
                            apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                        }
                    }
                } else {
                    // An empty id string means nothing was saved in the chooser, or the last
                    // successful report reset the choice, so the request is not sent.
                    if (Utils.isEmpty(selectedBpsPendingID)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Business Manager!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // With a manager chosen, the same month and date-order rules as the BM
                        // branch apply before request 201 is sent.
                        if (reportType == 4) {
                            if (customDate == 0) {
                                if (Utils.isEmpty(etMonth.getText().toString())) {
                                    alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                                    Rl_Ok.setVisibility(View.VISIBLE);
                                    Pro_Progress.setVisibility(View.GONE);
                                    alertDialog.show();
                                    Txt_Message.setText("Select Month!");
                                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                } else {
                                    apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                                }
                            } else {
                                apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                            }
                        } else {
                            if (customDate == 0) {
                                if (sdf.parse(fromDate).after(sdf.parse(toDate))) {
                                    alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                                    Rl_Ok.setVisibility(View.VISIBLE);
                                    Pro_Progress.setVisibility(View.GONE);
                                    alertDialog.show();
                                    Txt_Message.setText("Select valid dates!");
                                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                } else {
                                    apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                                }
                            } else {
                                apiManager.sendReports(201, PreferenceManager.getSessionId(), PreferenceManager.getLoginEmpId(), empType, fromDate, toDate, reportType, Constants.AddMultipleBpId);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Searchable multi-select list of managers, filled from bpPendingResp. Tapping a row toggles
     * its isSelected flag and adds or removes its name and id in the shared Constants lists at
     * once. The save icon copies those lists into the text field and selectedBpsPendingID. Every
     * behaviour is gated on type, and only type 1 is handled.
     */
    private void showListBusinessPartnerDialog(String title, AppCompatEditText editText, int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // This local dialog shadows the alertDialog field, so dismissing it leaves the shared
        // message dialog untouched.
        AlertDialog alertDialog = builder.show();

        EditText etSearch = dialogView.findViewById(R.id.etSearch);
        ListView listView = dialogView.findViewById(R.id.listView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvLoading = dialogView.findViewById(R.id.tvLoading);
        ImageView Img_Save = (ImageView) dialogView.findViewById(R.id.Img_Save);

        tvTitle.setText(title);
        // Only an exactly 800 px wide screen gets the larger 20 title; other widths keep the
        // layout's size.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // The adapter is loaded from the full response list each time the chooser opens. With an
        // empty list the loading text is shown instead and no adapter is attached, so there are no
        // rows to tap.
        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
        if (type == 1) {
            if (bpPendingResp.listBpPendingInfo.size() == 0) {
                tvLoading.setVisibility(View.VISIBLE);
            } else {
                tvLoading.setVisibility(View.GONE);
                listView.setAdapter(bpPendingAdapter);
            }
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the typed text and the full response list to the adapter's
                // filter. The null check keeps a missing list from reaching the filter.
                if (type == 1) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    selectedBpsPendingName = String.valueOf(Constants.AddMultipleBpName + "");
                    // The id string is stored in the same bracketed form, or left empty when
                    // nothing is selected. It is only tested for emptiness at submit; the list
                    // itself is what gets sent.
                    selectedBpsPendingID = Constants.AddMultipleBpId.size() == 0 ? "" : String.valueOf(Constants.AddMultipleBpId + "");
                    // The names list is turned into display text by removing the brackets and the
                    // comma-space separators from its bracketed text form. A list holding A and B
                    // shows as A,B.
                    setSelectedItem(editText, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                }
                // Closing the chooser clears the search text. The selections stay in the shared
                // lists and the rows' isSelected flags until a successful report resets them.
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Each tap flips the row's flag and redraws the list. The shared name and id
                    // lists are then updated together so they mirror the rows that are currently
                    // on.
                    bpPendingAdapter.getItem(position).isSelected = !bpPendingAdapter.getItem(position).isSelected;
                    bpPendingAdapter.notifyDataSetChanged();
                    if (bpPendingAdapter.getItem(position).isSelected) {
                        Constants.AddMultipleBpName.add(bpPendingAdapter.getItem(position).EmployeeDetail);
                        Constants.AddMultipleBpId.add(bpPendingAdapter.getItem(position).EmployeeId);
                    } else {
                        // Deselecting removes the row's name and id by value rather than by
                        // position, because list order follows tap order, not row order.
                        Constants.AddMultipleBpName.remove(bpPendingAdapter.getItem(position).EmployeeDetail);
                        Constants.AddMultipleBpId.remove(bpPendingAdapter.getItem(position).EmployeeId);
                    }
                    selectedBpsPendingPos = position;
                }
            }
        });
    }

    private void setSelectedItem(EditText editText, String selectedName) {
        // Appending an empty string makes a null name show as the text null rather than clearing
        // the field.
        editText.setText(selectedName + "");
    }

    /**
     * Opens a calendar picker at the date currently in etFromDate, with today as the latest day.
     * If the text does not parse with sdf, the ParseException is caught and no picker appears.
     * Picking a day writes it to both the field and fromDate. customDate stays 0, so the order
     * check still runs at submit.
     */
    private void showFromRegistrationDatePickerDialog() {
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar newCalendar2 = Calendar.getInstance();
            newCalendar2.setTime(sdf.parse(etFromDate.getText().toString()));
            DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // The picked day keeps the current time of day, which sdf's day-only pattern
                    // drops when formatting.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String date = sdf.format(newDate.getTime());
                    etFromDate.setText(date + "");
                    fromDate = etFromDate.getText().toString() + "";
                }
            }, newCalendar2.get(Calendar.YEAR), newCalendar2.get(Calendar.MONTH), newCalendar2.get(Calendar.DAY_OF_MONTH));
            // The upper limit is the current moment, so future days cannot be picked. There is no
            // lower limit and no link to the other field, which is why submit checks the order.
            toDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            toDatePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same picker for the end of the window: it starts at etToDate's text, has the same today
     * limit, and writes both etToDate and toDate.
     */
    private void showToRegistrationDatePickerDialog() {
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar newCalendar2 = Calendar.getInstance();
            newCalendar2.setTime(sdf.parse(etToDate.getText().toString()));
            DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String date = sdf.format(newDate.getTime());
                    etToDate.setText(date + "");
                    toDate = etToDate.getText().toString() + "";
                }
            }, newCalendar2.get(Calendar.YEAR), newCalendar2.get(Calendar.MONTH), newCalendar2.get(Calendar.DAY_OF_MONTH));
            toDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            toDatePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Month picker for attendance. Picking a month fills the field with its name and year, sets
     * fromDate to the month's first day and toDate to its last, and sets customDate to 1. Submit
     * then sends without the empty-month check.
     */
    private void showMonthPickerDialog(AppCompatEditText appCompatEditText) {
        try {
            Calendar newCalendar = Calendar.getInstance();

            Calendar now = Calendar.getInstance();
            int curMonth = now.get(Calendar.MONTH);
            int curYear = now.get(Calendar.YEAR);

            MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(int selectedMonth, int selectedYear) {

                    Calendar cal1 = Calendar.getInstance();
                    // The day is set to 1 before the month and year change because Calendar is
                    // lenient. On the 31st, moving straight to a 30-day month would roll over into
                    // the following month.
                    cal1.set(Calendar.DAY_OF_MONTH, 1);

                    SelectMonth = selectedMonth + 1;
                    Months = SelectMonth + "";

                    cal1.set(Calendar.MONTH, selectedMonth);
                    cal1.set(Calendar.YEAR, selectedYear);

                    // These formatters use the default locale, unlike sdf, so the month name shown
                    // in the field follows the device language.
                    SimpleDateFormat dff = new SimpleDateFormat("yyyy");

                    Years = dff.format(cal1.getTime());

                    SimpleDateFormat month_date = new SimpleDateFormat("MMMM/yyyy");
                    String month_name = month_date.format(cal1.getTime());

                    appCompatEditText.setText(month_name + "");

                    // A fresh Calendar is pinned to day 1, moved to the picked month and year,
                    // then set to that month's real last day. Picking February in a leap year
                    // gives a toDate on the 29th.
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(Calendar.DAY_OF_MONTH, 1);
                    calendar1.set(Calendar.MONTH, selectedMonth);
                    calendar1.set(Calendar.YEAR, selectedYear);
                    calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH)); // maximum date
                    Date lastDayOfMonth = calendar1.getTime();
                    toDate = sdf.format(lastDayOfMonth);

                    // The start of the window is built the same way, ending on the first day of
                    // the picked month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, selectedMonth);
                    calendar.set(Calendar.YEAR, selectedYear);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH)); // minimum date
                    Date firstDayOfMonth = calendar.getTime();
                    fromDate = sdf.format(firstDayOfMonth);

                    customDate = 1;
                    StringBuilder dateBuilder = new StringBuilder();
                    dateBuilder.append("");
                    dateBuilder.append("From : ");
                    dateBuilder.append(fromDate);
                    dateBuilder.append(" To : ");
                    dateBuilder.append(toDate);
                    tvSelectedDate.setText(dateBuilder);
                    // The summary text is built but the view stays hidden, because the month field
                    // already shows the choice.
                    tvSelectedDate.setVisibility(View.GONE);
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH));

            // The picker opens on the current month and year. The month range passed is January to
            // the current month, and the year range is 2018 to the current year. The month-changed
            // and year-changed listeners are empty, so only the final choice has any effect.
            builder.setActivatedMonth(curMonth)//Set activated month
                    .setMinYear(2018)  //Set min year
                    .setActivatedYear(curYear)  //Set activated year
                    .setMaxYear(2030)  //Set max year
                    .setTitle("Select trading month")  //Customize title
                    .setMonthRange(Calendar.JANUARY, curMonth)  //Set month range shown
                    .setYearRange(2018, curYear)  //Optional Set year range shown in year picker
                    .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                        @Override
                        public void onMonthChanged(int selectedMonth) {
                        }
                    })
                    .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                        @Override
                        public void onYearChanged(int selectedYear) {
                        }
                    })
                    .build()
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Redraws the badge from the number of unread ids in Constants.GetAllNotification: three ids
     * show 3, while none hides the count area and sets its text to 0. It also looks up the toolbar
     * icons and registers this activity as their click listener, so logout, feedback, change
     * password and the badge respond only after this has run once.
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String mIcon_counter = "";
            // The count becomes text only when it is positive, so an empty string means no unread
            // notifications.
            if (Constants.GetAllNotification.size() > 0) {
                mIcon_counter = mIcon_counter + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(mIcon_counter)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(mIcon_counter);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Each time the screen returns to the front the notification list is requested again, and
        // the reply redraws the badge.
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Handles the reply to request 165. The Get_Notification_DetailsResult field is itself a JSON
     * array held as a string; only element 0 is mapped to NotificationResp with Gson. The adapter
     * and the unread list are emptied first, so each reply replaces the previous state.
     */
    private void GetAllNotificationDetailListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Get_Notification_DetailsResult = jsonObject.getString("Get_Notification_DetailsResult");

            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Get_Notification_DetailsResult);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null) {
                    if (notificationResp.listNotificationInfo.size() > 0) {
                        notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                        // Unread entries (Status false) add their MessageId and read ones remove
                        // it. With five entries of which two are unread, the badge ends at 2.
                        for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                            if (!notificationResp.listNotificationInfo.get(i).Status) {
                                Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                            } else {
                                Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                            }
                        }
                    }
                    // Runs even when the reply has no entries, which hides the badge because the
                    // unread list was just emptied.
                    refreshNotification();
                }
            } else {
                // On a non-SUCCESS status the message goes into the shared dialog text without the
                // dialog being shown.
                Txt_Message.setText(notificationResp.StatusMsg + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to the mark-as-read request 166. The unread list is emptied, and on SUCCESS a fresh
     * notification list is requested so the badge and drop-down reload from the server.
     */
    private void UpdateNotificationDetailResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Employee_EmailResult = jsonObject.getString("Notification_Status_UpdateResult");

            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Employee_EmailResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                Txt_Message.setText(commonResp.StatusMsg + "");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Routes every ApiManager reply by request code, and sends success and failure to the same
     * handler, which reads the body itself. 165 is the notification list, 166 mark as read, 201
     * the report, and 101, 158 and 205 the RM, ZM and NSM manager lists. Other codes are ignored,
     * and onApiFinish does nothing.
     */
    class GetDownloadOrderReports implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int statusCode, String result) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (requestCode == 201) {
                // Only the report handler receives the status code, because it reads success or
                // failure from that code instead of from a Status field.
                sendReportsResponseHandle(result, statusCode);
            } else if (requestCode == 101) {
                GetBpPendingResponseHandle(result);
            } else if (requestCode == 158) {
                GetBpPendingByZMResponseHandle(result);
            }else if (requestCode == 205) {
                GetBpPendingByNSMResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String result) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (requestCode == 201) {
                sendReportsResponseHandle(result, statusCode);
            }  else if (requestCode == 101) {
            GetBpPendingResponseHandle(result);
        }else if (requestCode == 158) {
            GetBpPendingByZMResponseHandle(result);
        }else if (requestCode == 205) {
                GetBpPendingByNSMResponseHandle(result);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int statusCode, String result) {
        }
    }

    /**
     * Status 200 shows the raw response text with the done drawable. Any other status reads a
     * Message field from a JSON body and shows it with the virus drawable. In both cases OK
     * compares the shown text with the exact invalid-session message; on a match it clears stored
     * data and returns to login.
     */
    private void sendReportsResponseHandle(String result, int statusCode) {
        try {
            if (statusCode == 200) {
                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.done);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(result);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            PreferenceManager.clearAllData1();
                            startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            // After a successful report, OK clears every manager choice: the
                            // shared lists, the saved name and id strings, the field text and each
                            // row's isSelected flag. The next report therefore starts with nothing
                            // chosen, and a non-BM submit needs a new choice.
                            Constants.AddMultipleBpName.clear();
                            Constants.AddMultipleBpId.clear();
                            selectedBpsPendingName = "";
                            selectedBpsPendingID = "";
                            etBusinessManager.setText("");
                            for (int i = 0; i < bpPendingAdapter.getCount(); i++) {
                                bpPendingAdapter.getItem(i).isSelected = false;
                            }
                            alertDialog.dismiss();
                        }
                    }
                });
            } else {
                // A non-200 body that is not JSON, or has no Message field, throws here and is
                // only printed, so no dialog appears.
                JSONObject jsonObject = new JSONObject(result);
                String Message = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(Message);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            PreferenceManager.clearAllData1();
                            startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Handles the RM manager list (request 101) from the
     * Employee_List_Get_By_ParentEmployeeIdResult field, element 0, into bpPendingResp and the
     * adapter. Unlike the ZM and NSM handlers it does not empty the adapter first. On a failure
     * status StatusMsg is shown, and OK on the invalid-session text calls only clearAllData before
     * going to login.
     */
    private void GetBpPendingResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Employee_List_Get_By_MobileNoResult = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Employee_List_Get_By_MobileNoResult);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            // bpPendingResp is replaced even when the status is not SUCCESS, so the chooser later
            // works from whatever list that reply carried.
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(bpPendingResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Handles the ZM manager list (request 158), read from the
     * TourPlan_Search_Employee_HeadQuater_WiseResult field. The adapter is emptied before loading,
     * so each reply replaces the rows instead of adding to them.
     */
    private void GetBpPendingByZMResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Employee_List_Get_By_MobileNoResult = jsonObject.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");

            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Employee_List_Get_By_MobileNoResult);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(bpPendingResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Handles the NSM manager list (request 205), read from the
     * Employee_List_Get_By_ParentEmployeeId_4_NSMResult field. It empties the adapter first, and
     * its failure handling matches the ZM handler.
     */
    private void GetBpPendingByNSMResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Employee_List_Get_By_MobileNoResult = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");

            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Employee_List_Get_By_MobileNoResult);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = com.ralrotor.salesapps.R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(bpPendingResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DownloadOrderReportActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
