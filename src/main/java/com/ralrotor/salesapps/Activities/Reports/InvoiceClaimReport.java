/*
 * Shows a monthly claim report for one employee, who is either the logged-in user or, for NSM, ZM
 * and RM designations, someone picked from a business-manager list fetched from the server. Every
 * server call goes through the static ApiManager with a numeric request code. The GetClaimReports
 * listener sends each response, success or failure alike, to a handler chosen by that code: 165
 * and 166 for notifications, 29 for report rows, 203 for resending a claim SMS and 236 for the
 * manager list. Report rows land in the static OfflineOrderHistoryInfo list and the
 * InvoiceClaimReportAdapter, and the All, Approval and Reject toggles and the search box rebuild
 * the adapter from that list. A month change reloads request 29 only after the month picker has
 * been opened once, because opening it registers the activity as the month field's text watcher.
 * Unread notification ids live in the shared Constants.GetAllNotification list, which drives the
 * toolbar badge.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the toolbar icons, filter toggles and search fields, and as
 * the text watcher for the month field. The Search_Stockist box uses a separate anonymous watcher
 * instead.
 */
public class InvoiceClaimReport extends AppCompatActivity implements View.OnClickListener, TextWatcher {

   /* Declaration Unique Variable Memebers*/
    Handler mHandler;
    /**
     * Static so that resendClaimInvoiceSMS, which runs without an activity instance, can send
     * request 203. It holds whichever ApiManager the latest FindViewControls call created, so
     * responses reach that activity's GetClaimReports listener.
     */
    public static ApiManager apiManager;
    ProgressHUD mProgressHUD;
    SimpleDateFormat sdf;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One message dialog is reused by every handler. Its views (Txt_Message, Rl_Ok, Img_ErrorMsg,
     * Pro_Progress) are bound once in FindViewControls, and each caller resets the icon, button,
     * spinner and text before showing it.
     */
    AlertDialog alertDialog;
    Display display;
    AppCompatEditText Search_BpList;
    Toolbar toolbar;
    View viSearch;
    RelativeLayout Rl_NotiList,Img_SelectMonths,Rl_Ok,Rl_Counts,Rl_AddMore;
    /**
     * The toolbar badge views in this list (mBadgeCount and its container) are looked up again on
     * each refreshNotification call rather than here in setup.
     */
    TextView Txt_ViewAll,Txt_Ok,Txt_Message,txt_setContent,mBadgeCount,Txt_page,Txt_StartPage,empty,ivTotalRecord,tvFilterRecords;
    TextView tvSelectAll;
    ProgressBar Pro_Progress;
    ImageView mIconBadge;
    AppCompatEditText Search_TourList,Search_Stockist;
    ListView lst_Notification;
    LinearLayout LL_Paging,LL_SearchTourList,LL_Search_TourList,llApproval,llReject,llAll,llSelectAll,llSearch;
    RecyclerView lvTourPlan;
    ImageView Img_ErrorMsg,ivAll,ivApprove,ivReject,ivLogout,ivFeedback,ivChangePassword;
    TextView toolbar_title;

    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    String entityType = "";
    /**
     * Month as text from "1" to "12", and four-digit year. Both are sent with every request 29.
     * They start at the current month and change only in the picker's onDateSet.
     */
    String Months = "";
    String Years = "";
    /**
     * One-based month taken from the picker: selectedMonth 0, which is January, becomes 1.
     */
    int SelectMonth = 1;
    BpPendingResp bpPendingResp;
    BpPendingAdapter bpPendingAdapter;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    NotificationAdapter notificationAdapter;
    InvoiceClaimReportAdapter invoiceClaimReportAdapter;
    /**
     * Position of the last row picked in the selection dialog, or -1 until a row is picked.
     */
    int selectedBpPendingPos = -1;
    String TourPlanId = "";
    /**
     * Employee whose claims request 29 loads. A value of 0 together with an empty manager field is
     * what onTextChanged treats as no employee chosen.
     */
    int BpId = 0;
    /**
     * Display size in pixels. The width picks text sizes in FindViewControls and
     * showListViewDialog. NotiCounter is 1 while the notification panel is open and 0 otherwise.
     */
    int DisplyaWidth, DisplyaHeight,NotiCounter = 0;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    int adptPosition;
    OfflineOrderHistoryInfo offlineOrderHistoryInfo;
    NotificationResp notificationResp;

    // Refreshes notifications and reschedules itself every five minutes once posted
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(this, 300000L);
            refreshNotification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during inflation or setup is only printed, so the activity stays open with
        // whatever views were set up before the failure.
        try {
            setContentView(R.layout.activity_invoice_claim_report);
            FindViewControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views, creates the ApiManager and adapters, sizes text for the display width and sets
     * the current month. It then starts the first loads: request 165 always, followed by request
     * 29 for ordinary users or request 236 for the three manager designations.
     */
    private void FindViewControls() {
        try {
            sdf=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // Every response this screen handles arrives through the GetClaimReports listener
            // registered here, so this must come before the first request below.
            apiManager.setListener(new GetClaimReports());
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The message dialog is built once from the progressdialog layout. Its inner views are
            // found through alertDialogView below, not in the activity layout.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View alertDialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertDialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);

            //AlertDialog Binding
            Pro_Progress = alertDialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = alertDialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = alertDialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = alertDialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = alertDialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = alertDialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = alertDialogView.findViewById(R.id.Rl_AddMore);

            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);
            bpPendingAdapter = new BpPendingAdapter(InvoiceClaimReport.this);
            invoiceClaimReportAdapter = new InvoiceClaimReportAdapter(InvoiceClaimReport.this);

            Img_SelectMonths = findViewById(R.id.Img_SelectMonths);
            Search_BpList = findViewById(R.id.Search_BpList);
            Search_TourList = findViewById(R.id.Search_TourList);
            lvTourPlan = findViewById(R.id.lvTourPlan);
            LL_SearchTourList = findViewById(R.id.LL_SearchTourList);
            toolbar_title = findViewById(R.id.toolbar_title1);
            ivApprove=findViewById(R.id.ivApprove);
            ivReject=findViewById(R.id.ivReject);
            ivAll=findViewById(R.id.ivAll);
            empty=findViewById(R.id.empty);
            LL_Search_TourList=findViewById(R.id.LL_Search_TourList);
            LL_Paging=findViewById(R.id.LL_Paging);
            //ViewAll
            Txt_ViewAll=findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = findViewById(R.id.Rl_NotiList);
            lst_Notification = findViewById(R.id.lst_Notification);
            Txt_page=findViewById(R.id.Txt_page);
            Txt_StartPage=findViewById(R.id.Txt_StartPage);
            tvSelectAll=findViewById(R.id.tvSelectAll);
            Search_Stockist=findViewById(R.id.Search_Stockist);
            llApproval=findViewById(R.id.llApproval);
            llReject=findViewById(R.id.llReject);
            llAll=findViewById(R.id.llAll);
            llSelectAll=findViewById(R.id.llSelectAll);
            llSearch=findViewById(R.id.llSearch);
            viSearch=findViewById(R.id.viSearch);
            ivTotalRecord=findViewById(R.id.ivTotalRecord);
            tvFilterRecords=findViewById(R.id.tvFilterRecords);

            // The search box, its divider and the select-all row stay hidden until request 29
            // returns at least one row.
            Search_Stockist.setVisibility(View.GONE);
            viSearch.setVisibility(View.GONE);
            llSelectAll.setVisibility(View.GONE);

            // A one-column grid makes the RecyclerView behave as a plain vertical list.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
            lvTourPlan.setLayoutManager(gridLayoutManager1);
            lvTourPlan.setAdapter(invoiceClaimReportAdapter);

            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // Img_SelectMonths and Search_TourList both open the same month picker. Search_BpList
            // opens the employee selection dialog.
            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            Img_SelectMonths.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);

            toolbar.setTitle("");
            toolbar_title.setText("Scratch Card Claim - Report");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // Every width branch installs the same back arrow and differs only in text sizes and
            // row orientation.
            if (getSupportActionBar() != null) {
                // Widths up to 500 pixels get 12 sp search text, a 15 sp title and vertically
                // stacked search rows.
                if (DisplyaWidth <= 500) {
                    Drawable arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(arrow);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);

                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    llSearch.setOrientation(LinearLayout.VERTICAL);
                    Search_Stockist.setTextSize(12);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(arrow);
                    Txt_page.setTextSize(18);
                    Txt_StartPage.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    Search_Stockist.setTextSize(21);

                } else {
                    Drawable arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(arrow);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    llSearch.setOrientation(LinearLayout.VERTICAL);
                    Search_Stockist.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow goes through onBackPressed, so an open notification panel closes
            // before the activity is left.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Calendar calendar = Calendar.getInstance();

            // Calendar.MONTH counts from 0, so adding 1 gives the same 1-to-12 form that onDateSet
            // produces; in March it yields "3".
            Months = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            Years = new SimpleDateFormat("yyyy").format(calendar.getTime());
            String date = new SimpleDateFormat("MMMM/yyyy").format(calendar.getTime());
            // This setText runs before the activity is registered as the field's watcher, so it
            // triggers no reload; the first report load comes from the branches below.
            Search_TourList.setText("" + date);




            apiManager.GetNotificationDetail(165);
            Search_BpList.setHint("Search Business Manager");
            // Besides drawing the badge, refreshNotification attaches the toolbar icon click
            // listeners. It therefore has to run during setup, before request 165 has answered.
            refreshNotification();



            // A user whose designation is none of NSM, ZM or RM sees only their own claims: the
            // manager picker row is hidden and their own employee id is loaded at once. The three
            // manager designations fetch the manager list and choose an employee first.
            if (!PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) &&
                    !PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) &&
                    !PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {


                LL_Search_TourList.setVisibility(View.GONE);
                // If the stored id is not a number, parseInt throws and the outer catch skips all
                // remaining setup, including the filter listeners and the loading overlay.
                BpId = Integer.parseInt(PreferenceManager.getLoginEmpId());
                apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);

            } else {
                entityType = "BM";
                // The 236 handler opens the selection dialog by itself when the returned list has
                // entries.
                GetAllTypeBusinessManager();
            }



            // Typed text filters the adapter against the full static row list rather than against
            // the rows currently shown.
            Search_Stockist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                     // Filtering is skipped only when the field is null and the static list is
                     // also empty. Once rows are loaded, it runs on every keystroke.
                     if (offlineOrderHistoryInfo == null){
                         if (OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() <= 0){
                             return;
                         }
                     }

                     invoiceClaimReportAdapter.filter(s.toString(),OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });




            llApproval.setOnClickListener(this);
            llReject.setOnClickListener(this);
            llAll.setOnClickListener(this);
            // The three toggles behave as radio buttons, with All selected at start to match the
            // unfiltered list that request 29 fills.
            ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
            ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));






            // The HUD is shown last. It is dismissed by any response to request 29, or by a
            // successful response to request 236.
            mProgressHUD = ProgressHUD.show(InvoiceClaimReport.this, "", true, false,null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the manager list (236) with the login employee, session and device ids;
     * GetAllTypeBusinessManagerResponseHandle handles the reply.
     */
    public void GetAllTypeBusinessManager(){
        apiManager.GetAllTypeBusinessManager(236,PreferenceManager.getLoginEmpId(),PreferenceManager.getSessionId(),PreferenceManager.getLoginDeviceId());
    }

    /**
     * Static entry point for resending one row's claim SMS through request 203, keyed by its order
     * id. An exception while sending, for example when no activity has created apiManager yet, is
     * only printed.
     */
    public static void resendClaimInvoiceSMS(OfflineOrderHistoryInfo offlineOrderHistoryInfo){
        try {
            apiManager.resendClaimInvoiceSMS(203,offlineOrderHistoryInfo.getOrderId(),PreferenceManager.getSessionId(),PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every click by view id. An exception in any branch is caught and printed, so a
     * failing branch does not close the screen.
     */
    @Override
    public void onClick(View v) {
        try {
            // Holds the filtered row count as text for tvFilterRecords. It is created empty on
            // each click, so each filter shows only its own count.
            StringBuilder counts=new StringBuilder();
            switch (v.getId()) {

                // Approval keeps rows whose invoice claim date-time is set. With five loaded rows
                // of which two carry a claim date-time, Approval shows 2, Reject 3 and All 5.
                case R.id.llApproval:
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    invoiceClaimReportAdapter.clearAll();
                    // When the field is null and the static list is empty, the adapter stays
                    // cleared and tvFilterRecords keeps its previous value.
                    if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0){
                        for (int i=0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                            if (!Utils.isEmpty(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getInvoiceClaimDateTime())) {
                                invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                            }
                        }
                        counts.append("").append(invoiceClaimReportAdapter.getItemCount());
                        tvFilterRecords.setText(counts);
                    }

                    break;

                // Reject applies the opposite test to Approval, so the two together split the same
                // rows that All shows.
                case R.id.llReject:
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    invoiceClaimReportAdapter.clearAll();
                    if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0){
                        for (int i=0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                            if (Utils.isEmpty(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getInvoiceClaimDateTime())) {
                                invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                            }
                        }
                        counts.append("").append(invoiceClaimReportAdapter.getItemCount());
                        tvFilterRecords.setText(counts);
                    }

                    break;

                case R.id.llAll:
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    invoiceClaimReportAdapter.clearAll();
                    // All puts back every loaded row, undoing an earlier Approval or Reject
                    // choice; text typed in the search box is not applied again here.
                    if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0){
                        for (int i=0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                            invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                        }
                        counts.append("").append(invoiceClaimReportAdapter.getItemCount());
                        tvFilterRecords.setText(counts);
                    }

                    break;

                // Sends the unread ids with request 166. The 166 handler requests 165 again on
                // success, which rebuilds the unread list from the server.
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after a fixed one-second delay rather than on the 166
                            // reply, so the panel closes and the badge empties even if the update
                            // fails.
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    },1000);


                    break;

                // The dialog type picks the data source. Type 2 lists the managers returned by
                // request 236, and type 1 lists the entries of bpPendingResp.
                case R.id.Search_BpList:
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                            PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                            PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {

                        showListViewDialog("Select Business Manager", Search_BpList, 2);
                    } else {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);

                    }
                    break;

                // Opens the month picker on the current month, limited to the years 2018 through
                // 2030 and to all twelve months.
                case R.id.Img_SelectMonths:
                    Calendar calendar = Calendar.getInstance();

                    Calendar nowCalendar = Calendar.getInstance();
                    int month = nowCalendar.get(Calendar.MONTH);
                    int year = nowCalendar.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                // Picker months are 0-based: selectedMonth 11 gives SelectMonth
                                // 12, Months "12" and a field text of "December/" plus the year.
                                // Setting the day to 1 first keeps a late day of the month from
                                // rolling the date into the following month when a shorter month
                                // is set.
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar calendar1 = Calendar.getInstance();
                                    calendar1.set(Calendar.DAY_OF_MONTH, 1);
                                    SelectMonth = selectedMonth + 1;
                                    Months = String.valueOf(SelectMonth);
                                    calendar1.set(Calendar.MONTH, selectedMonth);
                                    calendar1.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat form = new SimpleDateFormat("yyyy");
                                    // Formatting the calendar's year gives the four-digit text
                                    // sent as Years.
                                    Years = form.format(calendar1.getTime());
                                    String date = new SimpleDateFormat("MMMM/yyyy").format(calendar1.getTime());
                                    // Once this activity is registered as the field's watcher,
                                    // this setText fires onTextChanged, which reloads request 29
                                    // for the new month.
                                    Search_TourList.setText("" + date);

                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                            .setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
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

                    // Registers this activity as the month field's watcher. The setText in
                    // onDateSet then triggers onTextChanged, which runs the reload. It is removed
                    // first, so the watcher stays registered only once.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);

                    break;

                // Same picker as the icon branch, opened by tapping the month field itself.
                case R.id.Search_TourList:
                    Calendar calendar1 = Calendar.getInstance();

                    Calendar nowCalendar1 = Calendar.getInstance();
                    int month1 = nowCalendar1.get(Calendar.MONTH);
                    int year1 = nowCalendar1.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    SelectMonth = selectedMonth + 1;
                                    Months = String.valueOf(SelectMonth);
                                    calendar.set(Calendar.MONTH, selectedMonth);
                                    calendar.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat form = new SimpleDateFormat("yyyy");
                                    Years = form.format(calendar.getTime());
                                    String date = new SimpleDateFormat("MMMM/yyyy").format(calendar.getTime());
                                    Search_TourList.setText("" + date);

                                }
                            }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH))
                            .setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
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

                    // Same watcher registration as the icon branch, so either way of opening the
                    // picker enables the reload.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);

                    break;

                // Toggles the notification panel. It opens only when there are unread ids, and
                // NotiCounter records that it is open so a second tap or the back action closes
                // it.
                case R.id.icon_badge:

                    if (NotiCounter == 0) {
                        if(Constants.GetAllNotification.size() >0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        }
                        else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;

                // Opens the feedback form as an activity started for a result, with request code
                // 1.
                case R.id.ivFeedback:
                    Intent intent=new Intent(this, ApplicationFeedbackForm.class);
                    startActivityForResult(intent,1);
                    break;

                // The icon with this id shows the refresh image set in refreshNotification, and a
                // tap reloads the report for the current month and BpId.
                case R.id.ivChangePassword:
                    apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                    break;

                // Clears all stored preferences before opening the login screen. finish then
                // removes this screen, so back does not return to it.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    Intent i=new Intent(this, UserLogin.class);
                    startActivity(i);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The back action first closes an open notification panel; only the next press leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else
            super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reloads the report each time the month field's text changes. That happens from onDateSet
     * once a picker has registered this watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {


            // An empty manager field with no BpId means no business manager is chosen yet.
            if (Search_BpList.getText().toString().equals("") && BpId == 0) {

                // Sets the shared dialog to its error form: error icon and OK button shown,
                // spinner hidden. Its OK press only closes it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Business Manager");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                // Sends the login user's designation together with the chosen BpId and the current
                // Months and Years.
                apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sends each ApiManager callback to a handler chosen by request code. Success and failure take
     * the same route, because each handler checks the response code or parses the body itself.
     * Codes other than these five are ignored.
     */
    class GetClaimReports implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestcode, int responseCode, String response) {
            if (requestcode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestcode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if(requestcode ==29) {
                GetOrderHistoryResponseHandlers(response,responseCode);
            }
            else if(requestcode ==203) {
                ResendClaimInvoiceSMSResponseHandle(response,responseCode);
            }
            else if(requestcode ==236) {
                GetAllTypeBusinessManagerResponseHandle(response, responseCode);
            }
        }

        @Override
        public void onApiFailure(int requestcode, int responseCode, String response) {
            if (requestcode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestcode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if(requestcode ==29) {
                GetOrderHistoryResponseHandlers(response,responseCode);
            }
            else if(requestcode ==203) {
                ResendClaimInvoiceSMSResponseHandle(response,responseCode);
            }
            else if(requestcode ==236) {
                GetAllTypeBusinessManagerResponseHandle(response, responseCode);
            }


        }

        /**
         * Nothing happens when a call finishes; all screen updates come from the success and
         * failure routes above.
         */
        @Override
        public void onApiFinish(int requestCode, int resultcode, String response) {

        }
    }

    /**
     * The outer object's Get_Notification_DetailsResult field holds a JSON array as a string, and
     * only its first element is read as NotificationResp.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {

        try {
            JSONObject mainJson = new JSONObject(response);
            String getJsonData = mainJson.getString("Get_Notification_DetailsResult");
            // The adapter and the shared unread list are cleared before the rest is parsed, so a
            // failure after this point leaves both empty and the badge is not redrawn.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jArray = new JSONArray(getJsonData);
            notificationResp = gson.fromJson(jArray.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Entries with Status false count as unread and their MessageId is added;
                    // entries with Status true are removed. With three entries whose Status is
                    // false, true and false, the badge reads 2.
                    for (int i=0; i<notificationResp.listNotificationInfo.size(); i++){
                        if (!notificationResp.listNotificationInfo.get(i).Status){
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                // StatusMsg is written to the shared dialog's message view, but the dialog is not
                // shown.
                String stattus = notificationResp.StatusMsg;
                Txt_Message.setText("" + stattus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the mark-as-read reply. The unread list is cleared whatever the status, and on
     * SUCCESS request 165 is sent again so the list and badge are rebuilt from the server.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {

        try {
            JSONObject mainJson = new JSONObject(response);
            String getData = mainJson.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jArray = new JSONArray(getData);
            CommonResp commonResp = gson.fromJson(jArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                apiManager.GetNotificationDetail(165);
            } else {
                String stattus = commonResp.StatusMsg;
                Txt_Message.setText("" + stattus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable pick list for the given field. A click on a row writes its label into the
     * field, sets BpId from the row and reloads request 29.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int type) {


        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.view_search_alert_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        // builder.show creates and displays the dialog at once; its views are filled in
        // afterwards.
        final AlertDialog listDialog = builder.show();

        final EditText searchEdit = dialogLayout.findViewById(R.id.etSearch);
        ListView listView = dialogLayout.findViewById(R.id.listView);
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        TextView tvLoadingData = dialogLayout.findViewById(R.id.tvLoading);
        tvTitle.setText(title);

        // The title follows the same width rule as the toolbar: 20 sp only at exactly 800 pixels,
        // otherwise 14 sp.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }

        if (type == 1) {
            // An empty source shows the loading text and leaves the list without an adapter, so
            // nothing can be picked.
            if (bpPendingResp.listBpPendingInfo.size() == 0) {
                tvLoadingData.setVisibility(View.VISIBLE);
            } else {
                tvLoadingData.setVisibility(View.GONE);
                listView.setAdapter(bpPendingAdapter);

            }
        }
        else if (type == 2) {
            // The adapter receives the static manager list each time a type 2 dialog opens, before
            // the empty check below.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
                tvLoadingData.setVisibility(View.VISIBLE);
            } else {
                tvLoadingData.setVisibility(View.GONE);
                listView.setAdapter(allBusinessManagerAdapter);

            }
        }


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters against the full source list of the dialog's type.
                if (type == 1) {
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
                     else if (type == 2) {
                    if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                        allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // The picked row is taken from the adapter at the clicked position, the same
                // adapter the search box filters.
                if (type == 1) {
                    selectedBpPendingPos = pos;
                    selectedBpPendingID = bpPendingAdapter.getItem(pos).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(pos).EmployeeDetail;

                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                    BpId = Integer.parseInt(selectedBpPendingID);
                    apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                }
                else if (type == 2) {
                    selectedBpPendingPos = pos;
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());


                    // The label reads first name, last name, " - " and code, the HQ in brackets,
                    // then the role. DesignationId 1 gives BM, 2 gives RM and any other value ZM,
                    // so an entry with id 3 ends in " - ZM".
                    selectedBpPendingName = "" + allBusinessManagerAdapter.getItem(pos).getFirstName() + " " + allBusinessManagerAdapter.getItem(pos).getLastName()
                            + " - " + allBusinessManagerAdapter.getItem(pos).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(pos).getHqName() + ")" + ((" - ") + (allBusinessManagerAdapter.getItem(pos).getDesignationId() == 1 ? "BM" : (allBusinessManagerAdapter.getItem(pos).getDesignationId() == 2 ? "RM" : "ZM")));
                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                    BpId = Integer.parseInt(selectedBpPendingID);
                    apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                }
                // Clearing the search text after dismissing also runs its watcher, which filters
                // again with an empty string.
                listDialog.dismiss();
                searchEdit.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editTxtPUI, String selText) {
        editTxtPUI.setText("" + selText);
    }

    /**
     * Redraws the badge from the size of the shared unread list and rebinds the toolbar icons to
     * this activity's onClick, looking up the views again on each call. With no unread ids the
     * count area is hidden and its text set to 0; with four it shows 4.
     */
    public void refreshNotification() {

        try {
            mIconBadge =  findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback=findViewById(R.id.ivFeedback);
            ivChangePassword=findViewById(R.id.ivChangePassword);
            ivChangePassword.setImageDrawable(getResources().getDrawable(R.drawable.refresh_button));
            String count = "";
            if (Constants.GetAllNotification.size() > 0) {
                count = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(count)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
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

    /**
     * Runs after onCreate and each time the screen comes back to the front, so the notification
     * badge is fetched again on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }



    /**
     * Handles report rows. A 200 with a body of "[]" shows No Record Found, and any other 200 body
     * fills the static list, the adapter and the total count. Any other code shows the server's
     * Message and may send the user back to login.
     */
    private void GetOrderHistoryResponseHandlers(String response, int responseCode) {
        try {
            if (responseCode == 200) {

                if (response.equalsIgnoreCase("[]")) {
                    invoiceClaimReportAdapter.clearAll();
                    empty.setText("No Record Found");
                    empty.setVisibility(View.VISIBLE);
                    Search_Stockist.setVisibility(View.GONE);
                    LL_Paging.setVisibility(View.GONE);
                    llSelectAll.setVisibility(View.GONE);
                    viSearch.setVisibility(View.GONE);
                } else {
                    Search_Stockist.setVisibility(View.VISIBLE);
                    viSearch.setVisibility(View.VISIBLE);
                    llSelectAll.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // fromJson fills the static list that the filters and search box read later.
                    // The total count shows its size, for example 12 when twelve rows arrive.
                    OfflineOrderHistoryInfo.fromJson(new JSONArray(response));
                    invoiceClaimReportAdapter.addAll(OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());
                    ivTotalRecord.setText(""+OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size());
                }


                // On a 200 response the HUD is dismissed after 500 ms. On error responses it is
                // dismissed at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }
                }, 500);
            }
            else {
                // A non-200 reply is parsed as a JSON object with a Message field. If that parse
                // fails, the catch at the end still dismisses the overlay.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("Message");

                empty.setText("" + status);
                empty.setVisibility(View.VISIBLE);
                Search_Stockist.setVisibility(View.GONE);
                llSelectAll.setVisibility(View.GONE);
                LL_Paging.setVisibility(View.GONE);
                viSearch.setVisibility(View.GONE);
                Txt_Message.setText("" + status);


                // Only this exact session-invalid text shows the dialog, and its OK press clears
                // stored data and returns to login. Other error messages appear only in the empty
                // view.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    //Exit Dialog
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(InvoiceClaimReport.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }


                        }
                    });


                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            // The overlay is dismissed even when parsing fails, so it is not left showing.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }


    }

    /**
     * Handles the manager list. A 200 replaces the static list, dismisses the overlay and opens
     * the selection dialog when there are entries. Other codes show the Message in the error
     * dialog, whose OK logs out only for the session-invalid text.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int responseCode) {

        try {
            if (responseCode == 200) {
                allBusinessManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // An empty list opens no dialog, which leaves the manager field blank and BpId at
                // 0.
                if ( AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListViewDialog("Select Business Manager", Search_BpList, 2);
                }

            }
            else
            {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + status);

                //Exit Dialog
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(InvoiceClaimReport.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }


                    }
                });


            }
        }

            catch (Exception e) {
                e.printStackTrace();

        }
    }

    /**
     * Handles the resend reply. A 200 shows a success dialog. Any other code shows a dialog only
     * when the message is the session-invalid text.
     */
    private void ResendClaimInvoiceSMSResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200){
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.done);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("Successfully Resend");
                alertDialog.show();
                // The message was just set to the success text, so the OK press takes the else
                // branch, which closes the dialog and reloads the report for the current month and
                // BpId.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(InvoiceClaimReport.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                            apiManager.GetOrderHistoryWebApi(29, "0", Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId );

                        }
                    }
                });
            } else {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("Message");

                // Other failure messages go to the dialog's text view, but the dialog itself is
                // shown only for the session-invalid text.
                Txt_Message.setText("" + status);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    //Exit Dialog
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(InvoiceClaimReport.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }


                        }
                    });


                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
