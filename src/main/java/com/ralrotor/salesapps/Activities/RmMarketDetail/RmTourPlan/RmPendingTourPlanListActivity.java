/*
 * Shows one month's tour plans for the logged-in user in a list view or a grid view, and lets the
 * user pick another month, open a plan, delete a plan or add a new one, while keeping a
 * notification badge current. ApiManager sends each request with a numeric id. The inner
 * TourPlanList listener routes each reply for ids 16, 19, 159, 165 and 166, whether it succeeded
 * or failed, to a matching ResponseHandle method, which parses it and fills both adapters, the
 * notification panel or the shared dialog. The Months and Years fields hold the selected month:
 * initView sets them before the first fetch, and the month pickers change them and then rewrite
 * the month field, whose text watcher starts the refetch. One AlertDialog, inflated once in
 * onCreate, is reused for the confirm, error and success messages, so each use resets its views
 * and its OK handler. Collections in Constants carry notification ids and the area and partner
 * selections shared with the other tour plan screens.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Notification_Counter;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.RmPendingListInfo;
import com.ralrotor.salesapps.Respo.RmPendingListResp;
import com.ralrotor.salesapps.taptargetview.TapTarget;
import com.ralrotor.salesapps.taptargetview.TapTargetView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmPendingTourPlanListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {
    /**
     * Request code for opening the add screen. onActivityResult also compares the returned
     * resultCode with this same value of 1; when both match it refetches the month and opens the
     * add screen again.
     */
    static final int RESULT_SEARCH_TOUR_PLAN = 1;
    /**
     * Backs lvTourPlan, the view shown while ListCounter is 0; onItemClick reads the tapped plan
     * from this adapter in that mode.
     */
    RmPendingTourPlanListAdapter adapter;
    /**
     * Backs lvTourPlanGrid, the view shown while ListCounter is 1; the delete icon on each of its
     * cards calls back into showConfirmDeleteAlertDialog.
     */
    RmPendingTourPlanGridAdapter rmPendingTourPlanGridAdapter;
    ApiManager apiManager;
    GridView lvTourPlanGrid;
    FloatingActionButton fabAdd;
    ListView lst_Notification;
    boolean isUpdate;
    TextView empty,ivTotalRecord;
    TextView toolbar_title, Txt_Search, txt_setContent;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword,Img_ErrorMsg;
    AppCompatEditText Search_PartnerList;
    RelativeLayout Rl_SearchBusinessPartnerList, Rl_Counts, Rl_NotiList,Rl_Ok,Rl_AddMore;
    TextView mBadgeCount, Txt_Message, Txt_ViewAll;
    GridView lvTourPlan;
    Toolbar toolbar;
    ArrayList<String> arrayList;
    ImageView Img_Calender;
    /**
     * Months and Years are the selected month and year as text, for example Months "3" for the
     * third month. Every tour plan fetch sends them, so they must be set before the first request,
     * which initView does. The TourPlan fields hold the last tapped plan and are copied into the
     * Intent extras.
     */
    String TourPlanId = "", TourPlanType = "", TourPlanName = "", TourPlanDate = "", Months = "", Years = "";
    /**
     * Status code of the tapped plan, passed to the next screen as the "tpapproved" extra.
     */
    int IsRMApproved;
    Menu mMenu;
    TextView Txt_Ok;
    NotificationResp notificationResp;
    /**
     * Handler used by m_Runnable to post itself again.
     */
    Handler mHandler;
    NotificationAdapter notificationAdapter;
    SimpleDateFormat sdf;
    RmPendingListResp rmPendingListResp;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    ProgressBar Pro_Progress;
    /**
     * Built once from the progressdialog layout. The views looked up from mView below belong to
     * this dialog, and each use keeps the previous use's visibility and click handlers until
     * something changes them, so every method that shows it sets them first.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * ListCounter is 0 while the list view is shown and 1 while the grid is. onOptionsItemSelected
     * flips it, and onItemClick uses it to pick the adapter that the tapped position indexes.
     * SelectMonth is the one-based month last chosen in a picker, and adptPosition keeps the
     * tapped position.
     */
    int SelectMonth = 1, ListCounter = 0, adptPosition;
    /**
     * BPCount of the tapped plan, as text; onItemClick compares it with "0" before it opens the
     * approved screen.
     */
    String BusinessPartnerCount;
    /**
     * Each run requests notifications under id 165, posts itself again on mHandler 300000 ms (five
     * minutes) later, and redraws the badge from the ids held now, before that request has
     * answered.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };
    /**
     * 1 while the notification panel is open and 0 otherwise; the menu toggle and onBackPressed
     * both read it and reset it.
     */
    int NotiCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of setup sits in one try block, so an exception in any step skips every later step,
        // including the toolbar sizing and the badge views, and only prints a stack trace.
        try {
            setContentView(R.layout.activity_tour_plan_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // The listener must be set before any request below, because each reply for this
            // screen reaches its handler only through TourPlanList and its request id.
            apiManager.setListener(new TourPlanList());
            display = getWindowManager().getDefaultDisplay();
            // The raw display width in pixels decides the sizing branch below, whether the layout
            // switch appears in the menu and the grid text size; only a value of exactly 800
            // counts as the large layout.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(RmPendingTourPlanListActivity.this);
            // The progress layout is inflated with no parent, because it becomes the dialog's
            // content view and not part of the activity's view tree.
            View mView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(mView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            arrayList = new ArrayList<String>();
            Pro_Progress = (ProgressBar) mView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) mView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) mView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) mView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) mView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) mView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) mView.findViewById(R.id.Rl_AddMore);
            toolbar_title = findViewById(R.id.toolbar_title1);
            ivTotalRecord = findViewById(R.id.ivTotalRecord);
            //Initializing handler
            mHandler = new Handler();

            toolbar.setTitle("");
            toolbar_title.setText("Monthly Tour Plan");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // initView must run before the fetch and the sizing block. It looks up Txt_Search,
            // Search_PartnerList and lvTourPlan and fills Months and Years with the current month;
            // without it those would be sent as empty strings.
            initView();
            // First fetch of the current month; the reply comes back under id 16 and goes to
            // RmTourPlanGetResponseHandle.
            apiManager.RmTourPlanGet(16,Months,Years);
            if (getSupportActionBar() != null) {

                // Widths up to 500 get 12sp search text, one column and a 15sp title. A width of
                // exactly 800 gets a 25sp title and keeps the layout's column count. Any other
                // width gets 14sp text, one column and a 16sp title. All three branches set the
                // same back arrow.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_Search.setTextSize(12f);
                    Search_PartnerList.setTextSize(12f);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(15f);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25f);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_Search.setTextSize(14f);
                    Search_PartnerList.setTextSize(14f);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(16f);
                }
            }
            // The toolbar arrow goes through onBackPressed, so it closes an open notification
            // panel before it leaves the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            // These toolbar icons come from the shared layout and are hidden on this screen; the
            // notification badge is drawn through the options menu instead.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the content views and both adapters and sends their taps and clicks to this activity.
     * It seeds Months, Years and the month field with the current month, then sets up the
     * notification panel and makes its first request.
     */
    private void initView() {
        notificationAdapter = new NotificationAdapter(this);
        Search_PartnerList = (AppCompatEditText) findViewById(R.id.Search_PartnerList);
        Txt_Search = (TextView) findViewById(R.id.Txt_Search);
        lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
        lvTourPlanGrid = (GridView) findViewById(R.id.lvTourPlanGrid);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        Img_Calender = (ImageView)findViewById(R.id.Img_Calender);
        empty = (TextView) findViewById(R.id.empty);
        Rl_SearchBusinessPartnerList = (RelativeLayout) findViewById(R.id.Rl_SearchBusinessPartnerList);
        adapter = new RmPendingTourPlanListAdapter(this);
        rmPendingTourPlanGridAdapter = new RmPendingTourPlanGridAdapter(this);
        lvTourPlan.setAdapter(adapter);
        lvTourPlanGrid.setAdapter(rmPendingTourPlanGridAdapter);
        lvTourPlan.setOnItemClickListener(this);
        lvTourPlanGrid.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Rl_SearchBusinessPartnerList.setOnClickListener(this);
        // A click on the month field is handled in onClick, which opens the month picker.
        Search_PartnerList.setOnClickListener(this);
        Img_Calender.setOnClickListener(this);
        //Current Month
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives a one-based month, the same form onDateSet
        // stores; a MONTH of 2 becomes "3".
        Months = String.valueOf(cal.get(Calendar.MONTH) + 1);
        Years = new SimpleDateFormat("yyyy").format(cal.getTime());

        // This local formatter shadows the sdf field. "MMMM/yyyy" renders the full month name, a
        // slash and the four-digit year in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
        String monthName = sdf.format(cal.getTime());
        Search_PartnerList.setText(""+monthName);

        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        // Taps on a notification row do nothing.
        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });
        Txt_ViewAll.setOnClickListener(this);
        //Notification
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Records the tapped plan and clears the area and business partner selections held in
     * Constants, so the next screen starts with none. It then opens
     * Rm_ApprovedTourPlanListActivity or RmTourPlanListActivity with request code 2. The choice
     * depends on the login designation, the plan's IsRMApproved value and the plan's date compared
     * with now. The list branch and the grid branch apply the same rules and differ only in the
     * adapter they read.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            adptPosition = i;
            Constants.AddMultipleAreaName.clear();
            Constants.AddMultipleAreaId.clear();
            Constants.selectedTourBusiPartnerId.clear();
            Constants.AddMultipleBpName.clear();
            Constants.AddMultipleBpId.clear();
            // ListCounter picks the adapter that matches the visible view; position i is only
            // valid for that adapter's data.
            if (ListCounter == 0) {
                TourPlanId = adapter.getItem(i).TourPlanId;
                TourPlanName = adapter.getItem(i).TourPlanName;
                TourPlanDate = adapter.getItem(i).TourPlanDate;
                IsRMApproved = adapter.getItem(i).IsRMApproved;
                TourPlanType = adapter.getItem(i).TourPlanType;
                BusinessPartnerCount = adapter.getItem(i).BPCount;
                // A login designation equal to Utils.zmDesignation or Utils.nsmDesignation,
                // ignoring case, always opens the approved-plan screen, whatever the plan's status
                // or date.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("tourPlanId", TourPlanId);
                    intent.putExtra("tourPlanname", TourPlanName);
                    intent.putExtra("tpapproved", IsRMApproved);
                    intent.putExtra("TourPlanDate", TourPlanDate);
                    startActivityForResult(intent, 2);
                } else if (adapter.getItem(adptPosition).IsRMApproved == 0 || adapter.getItem(adptPosition).IsRMApproved == 2) {
                    // Parsing "dd/MM/yyyy" gives midnight at the start of that day, so new
                    // Date().after(fromdate) is already true for a plan dated today. For that
                    // reason the string comparison with today's formatted date must run first, to
                    // send today's plan to RmTourPlanListActivity. It matches only when
                    // TourPlanDate uses the same zero-padded dd/MM/yyyy form.
                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
                    Date fromdate = ft.parse(TourPlanDate);
                    String todayDate = ft.format(Calendar.getInstance().getTime());
                    if (todayDate.equals(TourPlanDate)) {


                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("TourPlanName", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);

                    } else if (new Date().after(fromdate)) {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("TourPlanName", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("TourPlanName", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);
                    }

                } else {
                    // Any other IsRMApproved value, such as 1 or 3: a plan dated before now opens
                    // the approved screen only when BPCount is not "0", and with "0" the tap opens
                    // nothing. This includes today's plan, because its parsed date is midnight. A
                    // later date opens the editing screen.
                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
                    Date fromdate = ft.parse(TourPlanDate);
                    if (new Date().after(fromdate)){
                        if (!BusinessPartnerCount.equalsIgnoreCase("0")) {
                            Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                            intent.putExtra("isUpdate", true);
                            intent.putExtra("tourPlanId", TourPlanId);
                            intent.putExtra("tourPlanname", TourPlanName);
                            intent.putExtra("tpapproved", IsRMApproved);
                            intent.putExtra("TourPlanDate", TourPlanDate);
                            startActivityForResult(intent, 2);
                        }
                    } else {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("tourPlanname", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);

                    }
                }

            } else {
                // Grid mode follows the same rules as the list branch above, reading the plan from
                // the grid adapter instead.
                TourPlanId = rmPendingTourPlanGridAdapter.getItem(i).TourPlanId;
                TourPlanName = rmPendingTourPlanGridAdapter.getItem(i).TourPlanName;
                TourPlanDate = rmPendingTourPlanGridAdapter.getItem(i).TourPlanDate;
                IsRMApproved = rmPendingTourPlanGridAdapter.getItem(i).IsRMApproved;
                TourPlanType = rmPendingTourPlanGridAdapter.getItem(i).TourPlanType;
                BusinessPartnerCount = rmPendingTourPlanGridAdapter.getItem(i).BPCount;

                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("tourPlanId", TourPlanId);
                    intent.putExtra("tourPlanname", TourPlanName);
                    intent.putExtra("tpapproved", IsRMApproved);
                    intent.putExtra("TourPlanDate", TourPlanDate);
                    startActivityForResult(intent, 2);
                } else if (rmPendingTourPlanGridAdapter.getItem(adptPosition).IsRMApproved == 0 || rmPendingTourPlanGridAdapter.getItem(adptPosition).IsRMApproved == 2) {
                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
                    Date fromdate = ft.parse(TourPlanDate);
                    String todayDate = ft.format(Calendar.getInstance().getTime());
                    if (todayDate.equals(TourPlanDate)) {

                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("tourPlanname", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);

                    } else if (new Date().after(fromdate)) {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("tourPlanname", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("tourPlanname", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
                    Date fromdate = ft.parse(TourPlanDate);
                    if (new Date().after(fromdate)){
                        if (!BusinessPartnerCount.equalsIgnoreCase("0")) {
                            Intent intent = new Intent(RmPendingTourPlanListActivity.this, Rm_ApprovedTourPlanListActivity.class);
                            intent.putExtra("isUpdate", true);
                            intent.putExtra("tourPlanId", TourPlanId);
                            intent.putExtra("tourPlanname", TourPlanName);
                            intent.putExtra("tpapproved", IsRMApproved);
                            intent.putExtra("TourPlanDate", TourPlanDate);
                            startActivityForResult(intent, 2);
                        }
                    } else {
                        Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanId", TourPlanId);
                        intent.putExtra("tourPlanname", TourPlanName);
                        intent.putExtra("tpapproved", IsRMApproved);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        } catch (Exception e) {
            // A TourPlanDate that fails to parse ends up here, and no screen opens for that tap.
            e.printStackTrace();
        }
    }

    /**
     * Dispatches clicks on the view-all link, the add button, the calendar icon and the month
     * field, by view id.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.Txt_ViewAll:
                    // Sends an empty msgid together with the current collection of notification
                    // ids under request id 166; UpdateNotificationDetailResponseHandle handles the
                    // reply.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // One second later the local id collection is cleared, the panel is hidden and
                    // the badge drops to 0, whether or not the update reply has arrived by then.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    };
                    handler.postDelayed(r, 1000);
                    break;
                case R.id.fabAdd:
                    // The add screen starts with empty area and partner selections. It opens with
                    // RESULT_SEARCH_TOUR_PLAN, so onActivityResult refetches the month when it
                    // returns with RESULT_OK.
                    Constants.AddMultipleAreaName.clear();
                    Constants.AddMultipleAreaId.clear();
                    Constants.selectedTourBusiPartnerId.clear();
                    Constants.AddMultipleBpName.clear();
                    Constants.AddMultipleBpId.clear();
                    Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                    startActivityForResult(intent, RESULT_SEARCH_TOUR_PLAN);
                    break;
                case R.id.Img_Calender:
                // cal and cal1 both hold the current time, so the picker opens on the current
                // month and year and marks them. Years are limited to 2018 through 2030, and all
                // twelve months can be chosen.
                Calendar cal = Calendar.getInstance();
                final Calendar cal1 = Calendar.getInstance();
                int activatedMonth = cal1.get(Calendar.MONTH);
                int activatedYear = cal1.get(Calendar.YEAR);
                new MonthPickerDialog.Builder(RmPendingTourPlanListActivity.this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // The picker's month is zero-based here: selectedMonth goes straight into
                        // Calendar.MONTH, and the stored Months is one higher, so a selectedMonth
                        // of 0 stores "1".
                        Calendar calendar = Calendar.getInstance();
                        SelectMonth = selectedMonth + 1;
                        Months = "" + SelectMonth;
                        // Forcing day 1 keeps the date valid in every month. Left on day 31,
                        // choosing a 30-day month would make the lenient Calendar roll into the
                        // month after, and the formatted year and month name would come from the
                        // wrong month.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.YEAR, selectedYear);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                        Years = sdf.format(calendar.getTime());
                        sdf = new SimpleDateFormat("MMMM/yyyy");
                        String monthName = sdf.format(calendar.getTime());
                        // Rewriting the field fires onTextChanged once the watcher below is
                        // attached, and that callback fetches the plans for the new Months and
                        // Years.
                        Search_PartnerList.setText(""+monthName);

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                        .setActivatedMonth(activatedMonth)
                        .setMinYear(2018)
                        .setActivatedYear(activatedYear)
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
                // The watcher is added after the picker opens, so the text set in initView does
                // not cause a fetch. It is removed first, so the picker never adds a second copy.
                Search_PartnerList.removeTextChangedListener(this);
                Search_PartnerList.addTextChangedListener(this);
                break;
                // Same picker and handling as the calendar icon, opened by a click on the month
                // field itself.
                case R.id.Search_PartnerList:
                    Calendar cals = Calendar.getInstance();
                    final Calendar cal1s = Calendar.getInstance();
                    int activatedMonths = cal1s.get(Calendar.MONTH);
                    int activatedYears = cal1s.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(RmPendingTourPlanListActivity.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar calendar = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = "" + SelectMonth;
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                            Years = sdf.format(calendar.getTime());
                            sdf = new SimpleDateFormat("MMMM/yyyy");
                            String monthName = sdf.format(calendar.getTime());
                            Search_PartnerList.setText(""+monthName);

                        }
                    }, cals.get(Calendar.YEAR), cals.get(Calendar.MONTH))
                            .setActivatedMonth(activatedMonths)
                            .setMinYear(2018)
                            .setActivatedYear(activatedYears)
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
                    Search_PartnerList.removeTextChangedListener(this);
                    Search_PartnerList.addTextChangedListener(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any change to the month field, including each setText from a picker, requests the plans for
     * the current Months and Years under id 16. The text itself is never parsed, so Months and
     * Years must be updated before the text is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            apiManager.RmTourPlanGet(16,Months,Years);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes replies by request id. Ids 16 and 159 fill the plan views, 19 reports a delete, 165
     * loads notifications and 166 answers a notification update; any other id is ignored.
     */
    class TourPlanList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 16) {
                RmTourPlanGetResponseHandle(response);
            } else if (apiId == 19) {
                DeleteTourPlanByRmResponseHandle(response);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }else if (apiId == 159) {
                ZmTourPlanGetResponseHandle(response);
            }
        }

        /**
         * Failures call the same handlers as successes, so an error body is parsed like a normal
         * reply. When it lacks the expected key or array, the handler's catch prints the exception
         * before anything on screen changes.
         */
        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 16) {
                RmTourPlanGetResponseHandle(response);
            } else if (apiId == 19) {
                DeleteTourPlanByRmResponseHandle(response);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }else if (apiId == 159) {
                ZmTourPlanGetResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    //Get Notification Detail
    private void GetAllNotificationDetailListResponseHandle(String response) {
        // The reply is a JSON object whose Get_Notification_DetailsResult value is itself a JSON
        // array in string form. Its first element is mapped by Gson to NotificationResp.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String getAllNotificationResult = jsonObject.getString("Get_Notification_DetailsResult");
            // The adapter and the id collection are both emptied before the array is parsed, so a
            // failure from here on leaves no notifications and makes the next badge redraw show 0.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(getAllNotificationResult);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // After this loop the collection holds the MessageId of each entry whose
                    // Status is false, unless a later entry with the same id has Status true; its
                    // size is the number the badge shows.
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is redrawn for any SUCCESS, so an empty list shows 0.
                refreshNotification();
            } else {
                // On a status other than SUCCESS the message only goes into the shared dialog's
                // text; the dialog is not shown here.
                Txt_Message.setText("" + notificationResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    Update Notification Detail
    private void UpdateNotificationDetailResponseHandle(String response) {
        // Parses Notification_Status_UpdateResult the same way. The id collection is cleared
        // before the status check, and a SUCCESS starts a fresh notification fetch under id 165
        // that fills the collection again.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String updateNotificationResult = jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(updateNotificationResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                Txt_Message.setText("" + commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from a grid card's delete icon. It turns the shared dialog into a yes/no prompt, with
     * the warning image and both buttons visible and the spinner hidden. OK sends a delete for the
     * plan's TourPlanId under id 19 and closes the dialog, and the other button only closes it.
     * Both click handlers are replaced on every call, so no handler from an earlier use remains.
     */
    public void showConfirmDeleteAlertDialog(final RmPendingListInfo rmPendingListInfo) {

        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            Txt_Ok.setText("OK");
            txt_setContent.setText("NO");
            Pro_Progress.setVisibility(View.GONE);
            Rl_AddMore.setVisibility(View.VISIBLE);
            alertDialog.show();
            Txt_Message.setText("Are you sure you want to delete this tour plan?");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.DeleteTourPlanByRm(19, rmPendingListInfo.TourPlanId);
                    alertDialog.dismiss();
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //For Get Tour Plan Rm User.
    private void RmTourPlanGetResponseHandle(String response) {
        // Reads the TourPlan_Search_By_RM_By_TourDate_4_Edit_v2Result string, parses it as a JSON
        // array and maps element 0 to RmPendingListResp.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String rmTourPlanResult = jsonObject.getString("TourPlan_Search_By_RM_By_TourDate_4_Edit_v2Result");
            // Both adapters are emptied before the array is parsed, so a failure from here on,
            // like any other outcome, takes the previous month's plans off the screen.
            adapter.clearAll();
            rmPendingTourPlanGridAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(rmTourPlanResult);
            rmPendingListResp = gson.fromJson(jsonArray.get(0).toString(), RmPendingListResp.class);
            if (rmPendingListResp != null && rmPendingListResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A SUCCESS with a null or empty list leaves both views empty without showing the
                // empty label or changing the record count, which keeps its last value.
                if (rmPendingListResp.listRmPendingListInfo != null && rmPendingListResp.listRmPendingListInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    adapter.addAll((ArrayList) rmPendingListResp.listRmPendingListInfo);
                    rmPendingTourPlanGridAdapter.addAll((ArrayList) rmPendingListResp.listRmPendingListInfo);
                    // Shows how many plans came back for the month.
                    ivTotalRecord.setText(""+ rmPendingListResp.listRmPendingListInfo.size());
                }
            }
            else{
                // Any status other than SUCCESS shows the shared dialog with the error image and
                // the returned StatusMsg, repeats the message in the empty label, and points the
                // user at the add button with a tap target. Rl_AddMore is not touched here, so it
                // keeps the visibility that the dialog's last use left.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(""+rmPendingListResp.StatusMsg);
                empty.setText(""+rmPendingListResp.StatusMsg);
                empty.setVisibility(View.VISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact message text logs the user out: saved preferences are
                        // cleared and the login screen opens before this one finishes. Any other
                        // text just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmPendingTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
                // The underline span runs from the length minus 13 to the end, so it covers the
                // final 13 characters of the prompt.
                SpannableString spanString = new SpannableString("Add / Create A New Tour Plan Base On Business Manager");
                spanString.setSpan(new UnderlineSpan(), spanString.length() - 13, spanString.length(), 0);
                TapTargetView.showFor(this,                 // `this` is an Activity
                        TapTarget.forView(findViewById(R.id.fabAdd), "Tour Plan", spanString)
                                .cancelable(true)
                                .drawShadow(true)
                                .titleTextDimen(R.dimen.title_text_size)
                                .tintTarget(false),new TapTargetView.Listener() {
                            // Tapping the highlighted add button opens the add screen with
                            // RESULT_SEARCH_TOUR_PLAN, as fabAdd does, but leaves the Constants
                            // selections as they are.
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                try {
                                    Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                                    startActivityForResult(intent, RESULT_SEARCH_TOUR_PLAN);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }



                            // A tap on the outer circle only shows a short toast.
                            @Override
                            public void onOuterCircleClick(TapTargetView view) {
                                super.onOuterCircleClick(view);
                                Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //For TourPlan Delete By Rm
    private void DeleteTourPlanByRmResponseHandle(String response) {
        // Parses TourPlan_Delete_By_RM_v2Result like the other replies. A SUCCESS hands the
        // message to showSuccessMessage, whose OK refetches the month. Any other status shows the
        // error image and message with an OK that only closes the dialog, so the list is not
        // refetched after a failed delete.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String deleteTourPlanByRmResult = jsonObject.getString("TourPlan_Delete_By_RM_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(deleteTourPlanByRmResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + commonResp.StatusMsg);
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
     * Shows the shared dialog with the done image, the OK button only and the given message. The
     * list is refetched when OK is pressed, not when the dialog appears.
     */
    private void showSuccessMessage(String StatusMsg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(StatusMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.RmTourPlanGet(16,Months,Years);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each return refetches the current month except one case: RESULT_OK on a request code other
     * than RESULT_SEARCH_TOUR_PLAN, such as 2 from onItemClick, does nothing. A resultCode equal
     * to RESULT_SEARCH_TOUR_PLAN (1) on request 1 refetches and opens the add screen again through
     * fabAdd.performClick. RESULT_OK is -1, so it never matches 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_SEARCH_TOUR_PLAN) {
                apiManager.RmTourPlanGet(16,Months,Years);
            }
        } else if (resultCode == RESULT_SEARCH_TOUR_PLAN && requestCode == RESULT_SEARCH_TOUR_PLAN) {
            apiManager.RmTourPlanGet(16,Months,Years);
            fabAdd.performClick();

        }else{
            apiManager.RmTourPlanGet(16,Months,Years);

        }
    }

    /**
     * The list and grid switch appears only on a display exactly 800 pixels wide; on any other
     * width the list view stays the only view.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_switch_layout);
        if (DisplyaWidth == 800) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Stores the menu in mMenu, which refreshNotification needs to find the badge item, and draws
     * the badge 500 ms later. Until this has run, refreshNotification fails inside its catch
     * without drawing anything.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_refresh_noti, menu);
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                refreshNotification();
            }
        };
        mHandler.postDelayed(r, 500);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh refetches the current month under id 16 and then falls through to the final
        // return of true.
        if (item.getItemId() == R.id.action_refresh) {
            apiManager.RmTourPlanGet(16,Months,Years);
        } else if (item.getItemId() == R.id.menu_switch_layout) {
            // Switching to the grid sets ListCounter to 1 and shows lvTourPlanGrid. Switching back
            // shows lvTourPlan with 2 columns on an 800-pixel display and 1 column elsewhere, and
            // resets ListCounter to 0.
            if (ListCounter == 0) {
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_3));
                ListCounter = 1;
                lvTourPlanGrid.setVisibility(View.VISIBLE);
                lvTourPlan.setVisibility(View.GONE);

            } else {
                if (DisplyaWidth == 800) {
                    lvTourPlan.setNumColumns(2);
                } else {
                    lvTourPlan.setNumColumns(1);
                }
                lvTourPlanGrid.setVisibility(View.GONE);
                lvTourPlan.setVisibility(View.VISIBLE);
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_1));
                ListCounter = 0;
            }

            return true;
        } else if (item.getItemId() == R.id.menu_notification) {
            // The panel opens only when Constants.GetAllNotification holds at least one id. With
            // none, NotiCounter stays 0, so the next tap checks again, and a tap while the panel
            // is open closes it.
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
            return true;
        } else if (item.getItemId() == R.id.menuLogout) {
            try {
                PreferenceManager.clearAllData();
                startActivity(new Intent(this, UserLogin.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Keeps its own copy of the plan rows and draws one card per plan. It colours the status strip
     * by IsRMApproved and wires each card's delete icon to the activity's confirm dialog. Its
     * DisplyaWidth and display fields shadow the activity's and are read again on every getView.
     */
    public class RmPendingTourPlanGridAdapter extends BaseAdapter {
        private LayoutInflater infalter;
        private ArrayList<RmPendingListInfo> data = new ArrayList<>();
        int DisplyaWidth;
        Display display;
        private RmPendingTourPlanListActivity mContext;

        public RmPendingTourPlanGridAdapter(RmPendingTourPlanListActivity context) {
            infalter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RmPendingListInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces rather than appends: the rows are cleared before the new items are copied in,
         * and the view is notified even when the copy throws.
         */
        public void addAll(ArrayList<RmPendingListInfo> items) {
            try {
                data.clear();
                data.addAll(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();

        }

        public void add(RmPendingListInfo item) {
            try {
                data.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        public void clearAll() {
            try {
                data.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        /**
         * Reuses a recycled card when given one, but looks up every child view again on each call.
         * The ViewHolder only carries those references, and textView is the only one bound once,
         * when the card is inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.list_item_tour_plan_grid,
                        null);
                holder = new ViewHolder(convertView);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                display = mContext.getWindowManager().getDefaultDisplay();

                DisplyaWidth = display.getWidth();
                holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
                holder.tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);
                holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
                holder.tvTourplanType = (TextView) convertView.findViewById(R.id.tvTourplanType);
                holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
                holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
                holder.tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);

                // An empty or null name, date or meeting count shows "-", while an empty type or
                // remark shows blank. Dashes in the date are shown as slashes.
                holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
                holder.tvTourplanType.setText("Tour Plan Type : " + (Utils.isNotEmpty(data.get(position).TourPlanType) ? data.get(position).TourPlanType : ""));
                String tourPlanDate = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate : "";
                holder.tvPreferredDay.setText(Utils.isNotEmpty(tourPlanDate.replace("-", "/")) ? tourPlanDate.replace("-", "/") : "-");
                holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");
                holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).Remark) ? data.get(position).Remark : "");
                // The delete icon shows for every status except 1. A status-1 plan keeps it only
                // while its date is still in the future and the login designation is zmDesignation
                // or nsmDesignation.
                holder.ivDelete.setVisibility(View.VISIBLE);

                // 0 draws the pending background, 1 the approval background and 3 the partial
                // reject background; any other value, such as 2, draws the reject background.
                if (data.get(position).IsRMApproved == 0) {
                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                } else if (data.get(position).IsRMApproved == 1) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
                    // Parsed to midnight of that day, so new Date().before(fromdate) is true only
                    // for plans dated tomorrow or later.
                    Date fromdate = ft.parse(data.get(position).TourPlanDate);
                    if (new Date().before(fromdate)){
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            holder.ivDelete.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivDelete.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.ivDelete.setVisibility(View.INVISIBLE);
                    }
                } else if (data.get(position).IsRMApproved == 3) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.partial_reject_button));
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                    holder.ivDelete.setVisibility(View.VISIBLE);
                }

                // position is captured each time the card is bound, so a recycled card's listener
                // is replaced and deletes the row the card now shows.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.showConfirmDeleteAlertDialog(data.get(position));

                    }
                });
                // A display exactly 800 pixels wide gets 20sp text on all five fields; other
                // widths keep the layout's sizes.
                if (DisplyaWidth == 800) {
                    holder.tvTPName.setTextSize(20);
                    holder.tvPreferredDay.setTextSize(20);
                    holder.tvTotMeetings.setTextSize(20);
                    holder.tvTourplanType.setTextSize(20);
                    holder.tvRemark.setTextSize(20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Rebuilds the rows from the given array, keeping those whose TourPlanDate contains the
         * query, ignoring case. An empty query keeps every row, while a null entry or null date
         * counts as empty and never matches a non-empty query. For example, "/03/" keeps plans
         * dated in the third month of any year.
         */
        public void filter(String charText, ArrayList<RmPendingListInfo> array) {
            String charText1 = charText.toLowerCase();
            data.clear();

            if (charText1.length() == 0) {
                data.addAll(array);
            } else {
                for (int i = 0; i < array.size(); i++) {
                    String tourPlanDate = (array.get(i) == null || array.get(i).TourPlanDate == null ? "" : array.get(i).TourPlanDate).toLowerCase();
                    if (tourPlanDate.contains(charText1)) {
                        data.add(array.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Plain holder for a card's views; the constructor stores nothing, and getView fills the
         * fields.
         */
        public class ViewHolder {
            TextView tvTPName, tvPreferredDay, tvTotMeetings, tvTourplanType, tvRemark, textView;
            ImageView ivDelete;
            RelativeLayout tvStatus;

            public ViewHolder(View v) {
            }
        }

    }
    /**
     * Back first closes an open notification panel and stays on the screen; it leaves the screen
     * only while the panel is closed.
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
     * Draws the notification menu badge with the number of ids in Constants.GetAllNotification, or
     * "0" when the collection is empty; both branches use the same icon and colour. It needs mMenu
     * from onCreateOptionsMenu, and any failure is only printed.
     */
    public void refreshNotification() {
        try {
            String noti_count = "";
            if (Constants.GetAllNotification.size() > 0) {
                noti_count = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(noti_count)) {
                Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification),
                        R.drawable.notification, Notification_Counter.Notification.GREY,
                        noti_count);
            } else {
                Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification),
                        R.drawable.notification, Notification_Counter.Notification.GREY,
                        "0");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen requests notifications again under id 165, and the reply
        // rebuilds the panel list and the badge.
        super.onResume();
        //Notification
        apiManager.GetNotificationDetail(165);
    }
 //For Get Tour Plan Zm or Nsm User.
    private void ZmTourPlanGetResponseHandle(String response) {
        // Handles request id 159 like the RM handler but reads
        // TourPlan_Search_By_ZM_By_TourDate_4_Edit_v2Result. Only the list adapter is cleared up
        // front, the grid is replaced only on a non-empty SUCCESS, and the record count is left
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String zmTourPlanResult = jsonObject.getString("TourPlan_Search_By_ZM_By_TourDate_4_Edit_v2Result");
            adapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(zmTourPlanResult);
            rmPendingListResp = gson.fromJson(jsonArray.get(0).toString(), RmPendingListResp.class);
            if (rmPendingListResp != null && rmPendingListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (rmPendingListResp.listRmPendingListInfo != null && rmPendingListResp.listRmPendingListInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    adapter.addAll((ArrayList) rmPendingListResp.listRmPendingListInfo);
                    rmPendingTourPlanGridAdapter.addAll((ArrayList) rmPendingListResp.listRmPendingListInfo);
                }
            }
            else{
                // For a status other than SUCCESS this fills in the shared dialog's image, message
                // and OK handler without showing the dialog. The user sees the message in the
                // empty label and the tap target over the add button.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(""+rmPendingListResp.StatusMsg);
                empty.setText(""+rmPendingListResp.StatusMsg);
                empty.setVisibility(View.VISIBLE);
                SpannableString spanString = new SpannableString("Add / Create A New Tour Plan Base On Business Manager");
                spanString.setSpan(new UnderlineSpan(), spanString.length() - 13, spanString.length(), 0);
                TapTargetView.showFor(this,                 // `this` is an Activity
                        TapTarget.forView(findViewById(R.id.fabAdd), "Tour Plan", spanString)
                                .cancelable(true)
                                .drawShadow(true)
                                .titleTextDimen(R.dimen.title_text_size)
                                .tintTarget(false), new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                try {
                                    Intent intent = new Intent(RmPendingTourPlanListActivity.this, RmTourPlanListActivity.class);
                                    startActivityForResult(intent, RESULT_SEARCH_TOUR_PLAN);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            @Override
                            public void onOuterCircleClick(TapTargetView view) {
                                super.onOuterCircleClick(view);
                                Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {

                            }
                        });
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmPendingTourPlanListActivity.this, UserLogin.class));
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
