/*
 * Lets a manager pick a subordinate and a month, fetches that person's pending tour plans into a
 * grid, and approves or rejects each one, either in a small dialog or on a separate detail screen.
 * onCreate sends request 158 or 205 depending on the login designation. The reply fills the
 * subordinate picker, and choosing a person sends request 33 with the selected id and the Months
 * and Years fields. Every reply comes back through ListBpPendings, which routes it by request code
 * to a parsing handler that updates adapters or the shared message dialog. A notification panel
 * and toolbar badge are kept in step with the static Constants.GetAllNotification list through
 * requests 165 and 166. refreshNotification depends on the menu that onCreateOptionsMenu stores.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval.ZmApproved_TourPlanListActivity;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Notification_Counter;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as click, grid-item and text listener, so onClick, onItemClick and
 * onTextChanged below run for every view wired with this.
 */
public class Bm_TourPlanApproval extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    AppCompatEditText Search_BpList, Search_TourList;
    GridView lvTourListDetail;
    ImageView Img_SelectMonths;
    BpPendingAdapter bpPendingAdapter;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, txt_setContent, Txt_Ok, Txt_Month, Txt_Year;
    ImageView Img_ErrorMsg, ivLogout, ivChangePassword, ivFeedback, mIconBadge;
    RelativeLayout Rl_Ok, Rl_Counts, Rl_AddMore;
    AppCompatEditText etReason;
    /**
     * Holds the last parsed subordinate list and stays null until the reply to 158 or 205 arrives.
     * The Search_BpList click checks it before opening the picker, and the picker's search filter
     * reads its full, unfiltered list.
     */
    BpPendingResp bpPendingResp;
    TextView Txt_AddNewOrder, mBadgeCount;
    /**
     * Holds the last pending-plan reply, which is passed whole to the detail screen as the
     * "tourPlanPendingResp1" extra.
     */
    TourPlanPendingResp tourPlanPendingResp;
    ArrayList<TourPlanDetailPendingInfo> tourPlanPendingInfos;
    ApiManager apiManager;
    BmTourPlanPendingAdapter tourPlanPendingAdapter;
    Handler mHandler;
    /**
     * Stays empty until a person is picked in the list dialog. Requests 33 and 36 always send it,
     * so any request made before a pick goes out with an empty id.
     */
    String selectedBpPendingID = "";
    int selectedBpPendingPos = -1;
    /**
     * The 1-based month chosen in a month picker. Picking January gives 0 from the picker and 1
     * here.
     */
    int SelectMonth = 1;
    /**
     * Months holds the 1-based month as an unpadded number string ("1" for January, "12" for
     * December) and Years the four-digit year. FindsControls seeds both with the current month,
     * and each month pick overwrites them. entityType becomes "BM" only for logins that are not
     * the ZM designation.
     */
    String selectedBpPendingName = "", Months = "", Years = "", entityType = "", Months1 = "", Years1 = "";
    /**
     * The approve/reject dialog is kept in a field so the button listeners built with it can
     * dismiss it.
     */
    AlertDialog alertDialog2;
    LinearLayout LL_Search_TourList, LL_Footer, LL_SearchTourList, LL_SelectDate;
    RelativeLayout Rl_PendingApproval;
    Display display;
    /**
     * Raw pixel width of the default display. Layout choices branch on it: at most 500, exactly
     * 800, or anything else.
     */
    int DisplyaWidth, DisplyaHeight;
    Toolbar toolbar;
    TextView toolbar_title;
    Menu mMenu;
    /**
     * Once posted to mHandler, this requests notifications (code 165) and reposts itself 5 × 60 ×
     * 1000 = 300000 ms later, so it repeats every five minutes until removed.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable,5 * (60 * 1000));
        }
    };
    ListView lst_Notification;
    RelativeLayout Rl_NotiList;
    TextView Txt_ViewAll;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * Set to 1 while the notification panel is open and 0 while it is closed. onBackPressed and
     * the menu toggle both read it.
     */
    int NotiCounter = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is inside one try, so an exception part-way through is only printed and leaves
        // the screen with whatever was set up before it.
        try
        {
            setContentView(R.layout.activity_bm_tour_plan_approval);
            // One dialog built from the progressdialog layout serves every status, error and
            // success message in this screen. Its child views are kept in fields so each handler
            // can switch the icon, text and OK button.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogLayout);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = dialogLayout.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogLayout.findViewById(R.id.Txt_Message);
            txt_setContent = dialogLayout.findViewById(R.id.txt_setContent);
            Txt_Ok = dialogLayout.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = dialogLayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogLayout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogLayout.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The adapters and ApiManager must exist before FindsControls runs, because it binds
            // the grid to tourPlanPendingAdapter and sends the first notification request through
            // apiManager.
            bpPendingAdapter = new BpPendingAdapter(this);
            tourPlanPendingInfos = new ArrayList<>();
            tourPlanPendingAdapter = new BmTourPlanPendingAdapter(Bm_TourPlanApproval.this);
            apiManager = new ApiManager(this);
            // A single ListBpPendings instance receives every reply for this screen and routes it
            // by the request code passed with the call.
            apiManager.setListener(new ListBpPendings());
            // A ZM login asks for its list with request 158. Any other designation uses request
            // 205 with entity type "BM". Both replies are stored in bpPendingResp and open the
            // picker when the list is not empty.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation))
            {
                apiManager.GetBpPendingByZm(158);
            }
            else
            {
                entityType = "BM";
                apiManager.GetBpPendingByNSM(205, entityType);
            }
            // Must run before the width branches below, which use Search_TourList, Search_BpList,
            // LL_SearchTourList and toolbar_title, all looked up inside FindsControls.
            FindsControls();
            if (getSupportActionBar() != null)
            {
                // A width of 500 or less gets 12sp search text, a 15sp title and a vertical search
                // row. Exactly 800 only raises the title to 25sp. Any other width, such as 600 or
                // 1080, gets 14sp text and a 16sp title. Every branch shows the left-arrow home
                // icon.
                if ( DisplyaWidth <= 500)
                {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow); // your icon
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                }
                else  if (DisplyaWidth == 800)
                {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow); // your icon
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);
                }
                else
                {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow); // your icon
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
            // The arrow goes through onBackPressed, so an open notification panel closes before
            // the screen does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });

            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            // These toolbar icons and the count badge are hidden on this screen. The badge count
            // is shown through the menu item instead.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the content views, wires their listeners to this activity, seeds Months, Years and
     * the month field with the current date, and sends the first notification request. It needs
     * toolbar, tourPlanPendingAdapter, notification state and apiManager from onCreate.
     */
    private void FindsControls()
    {
        notificationAdapter = new NotificationAdapter(Bm_TourPlanApproval.this);
        toolbar_title = findViewById(R.id.toolbar_title1);
        // The built-in toolbar title is blanked and the text goes into the custom toolbar_title
        // view instead.
        toolbar.setTitle("");
        toolbar_title.setText("List Approval Tour Plan");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        Img_SelectMonths = findViewById(R.id.Img_SelectMonths);
        Search_BpList = findViewById(R.id.Search_BpList);
        Search_TourList = findViewById(R.id.Search_TourList);
        lvTourListDetail = findViewById(R.id.lvTourListDetail);
        Txt_Month = findViewById(R.id.Txt_Month);
        Txt_Year = findViewById(R.id.Txt_Year);
        LL_Footer = findViewById(R.id.LL_Footer);
        etReason = findViewById(R.id.etReason);
        Rl_PendingApproval = findViewById(R.id.Rl_PendingApproval);
        LL_SelectDate = findViewById(R.id.LL_SelectDate);
        LL_SearchTourList = findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList = findViewById(R.id.LL_Search_TourList);
        Rl_PendingApproval.setOnClickListener(Bm_TourPlanApproval.this);
        Img_SelectMonths.setOnClickListener(Bm_TourPlanApproval.this);
        Search_TourList.setOnClickListener(Bm_TourPlanApproval.this);
        Search_BpList.setOnClickListener(Bm_TourPlanApproval.this);
        lvTourListDetail.setAdapter(tourPlanPendingAdapter);
        lvTourListDetail.setOnItemClickListener(Bm_TourPlanApproval.this);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the number Months carries. March is 2 in
        // Calendar and becomes "3" here.
        int month = (calendar.get(Calendar.MONTH)) + 1;
        Months = "" + month;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Years = sdf.format(calendar.getTime());
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM/yyyy");
        String ResultDate = sdf2.format(calendar.getTime());
        // The field shows the full month name, a slash and the year. This setText runs before any
        // TextWatcher is attached, because the watcher is only added after a month-picker tap, so
        // it does not send request 33.
        Search_TourList.setText("" + ResultDate);
        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = findViewById(R.id.Rl_NotiList);
        lst_Notification = findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long flng)
            {
                // A tap marks one message as read. Its id goes into Constants.msgid and is dropped
                // from the unread list, request 166 is sent with the id and the shortened list,
                // and the badge is redrawn at once without waiting for the reply.
                Constants.msgid = notificationAdapter.getItem(position).MessageId;
                Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                refreshNotification();
            }
        });
        Txt_ViewAll.setOnClickListener(Bm_TourPlanApproval.this);
        // This is the first notification fetch. onResume, which follows onCreate, sends request
        // 165 again.
        apiManager.GetNotificationDetail(165);
    }

    @Override
    public void onBackPressed()
    {
        // While the panel is open, back only hides it and resets NotiCounter. The next back press
        // leaves the screen.
        if (NotiCounter == 1)
        {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // Views are matched by id. Any exception in a branch is caught below and only printed.
            switch (v.getId())
            {
                case R.id.Txt_ViewAll:
                    // An empty msgid marks every message. The list is handed to request 166 first
                    // and cleared only after a 1000 ms delay, when the panel is also hidden and
                    // the badge redrawn. The 166 reply clears the list again and fetches it anew.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.Search_BpList:
                    // Until the reply to 158 or 205 has filled bpPendingResp with at least one
                    // entry, tapping the field does nothing.
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                    break;
                case R.id.Rl_PendingApproval:
                    // Reloads the pending grid for the current person and month. Before any pick,
                    // the id sent is "".
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    break;

                case R.id.Search_TourList:
                    // Both calendars hold the current time. The picker opens on the current month
                    // and year and only allows years 2018 through 2030 and every month.
                    Calendar calendar1 = Calendar.getInstance();
                    Calendar mCalendar = Calendar.getInstance();
                    int month = mCalendar.get(Calendar.MONTH);
                    int year = mCalendar.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(Bm_TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear)
                        {
                            final Calendar mCalendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = "" + SelectMonth;
                            // The Calendar is set to the picked month and year only to format
                            // them. The day is set to 1 first, so picking February on the 30th
                            // cannot roll the date into March.
                            mCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                            mCalendar1.set(Calendar.MONTH, selectedMonth);
                            mCalendar1.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
                            Years = sdf1.format(mCalendar1.getTime());
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM/yyyy");
                            String ResultDate = sdf2.format(mCalendar1.getTime());
                            Search_TourList.setText("" + ResultDate);
                        }
                    }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH))
                            .setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener()
                            {
                                @Override
                                public void onMonthChanged(int selectedMonth)
                                {
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener()
                            {
                                @Override
                                public void onYearChanged(int selectedYear)
                                {
                                }
                            })
                            .build()
                            .show();
                    // The month is sent with the current BM id each time the field's text changes,
                    // because this activity is itself the TextWatcher and onTextChanged re-runs
                    // the pending-list request (code 33). The watcher is removed before it is
                    // registered, so each tap keeps a single registration.
                    Search_TourList.removeTextChangedListener(Bm_TourPlanApproval.this);
                    Search_TourList.addTextChangedListener(Bm_TourPlanApproval.this);
                    break;


                // Same picker as the Search_TourList branch. Its result also writes to
                // Search_TourList, so both paths trigger the same watcher, and a change to one
                // branch must be repeated in the other.
                case R.id.Img_SelectMonths:
                    Calendar calendar = Calendar.getInstance();
                    Calendar mCalendar2 = Calendar.getInstance();
                    int month1 = mCalendar2.get(Calendar.MONTH);
                    int year1 = mCalendar2.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(Bm_TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear)
                        {
                            final Calendar mCalendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = "" + SelectMonth;
                            mCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                            mCalendar1.set(Calendar.MONTH, selectedMonth);
                            mCalendar1.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
                            Years = sdf1.format(mCalendar1.getTime());
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM/yyyy");
                            String ResultDate = sdf2.format(mCalendar1.getTime());
                            Search_TourList.setText("" + ResultDate);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                            .setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener()
                            {
                                @Override
                                public void onMonthChanged(int selectedMonth)
                                {
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener()
                            {
                                @Override
                                public void onYearChanged(int selectedYear)
                                {
                                }
                            })
                            .build()
                            .show();
                    Search_TourList.removeTextChangedListener(Bm_TourPlanApproval.this);
                    Search_TourList.addTextChangedListener(Bm_TourPlanApproval.this);
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable list dialog whose pick is written into the given field. Type 1 is the
     * only type handled: it shows bpPendingAdapter, filters it as the user types, and on a pick
     * stores the person and reloads the grid. Other type values show an empty list.
     */
    private void showListViewDialog(String titles,AppCompatEditText view,int type)
    {
        LayoutInflater factory = getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(textEntryView);
        // show() returns the dialog. It is kept in a local that hides the alertDialog field, so
        // the item click below dismisses this picker and not the shared message dialog.
        final AlertDialog alertDialog = alert.show();
        final EditText etSearch = textEntryView.findViewById(R.id.etSearch);
        ListView listView = textEntryView.findViewById(R.id.listView);
        TextView tvTitle = textEntryView.findViewById(R.id.tvTitle);
        tvTitle.setText(titles);
        // Only a display exactly 800 px wide gets the 20sp title; every other width gets 14sp.
        if (DisplyaWidth == 800)
        {
            tvTitle.setTextSize(20);
        }
        else
        {
            tvTitle.setTextSize(14);
        }
        if (type == 1)
        {
            listView.setAdapter(bpPendingAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (type == 1)
                {
                    // Each keystroke filters against the full list in bpPendingResp and not the
                    // adapter's current items, so deleting characters can widen the results again.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l)
            {
                if (type == 1)
                {
                    // The position indexes the adapter's current, possibly filtered, items, so the
                    // id and name are read through bpPendingAdapter.getItem and not from
                    // bpPendingResp.
                    selectedBpPendingPos = i;
                    selectedBpPendingID = bpPendingAdapter.getItem(i).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(i).EmployeeDetail;
                    String Disitributor = "BpPendingDetail-" + selectedBpPendingName + "BpPendingID- " + selectedBpPendingID;
                    // The name is written into Search_BpList, which has no TextWatcher from this
                    // activity, so only the explicit request 33 below sends the reload.
                    setSelectedItem(view, selectedBpPendingName);
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                }
                alertDialog.dismiss();
                // Clearing the search box after the dismiss runs the filter once more with an
                // empty string.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText edittext, String selectedOption)
    {
        edittext.setText("" + selectedOption);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Plans whose TourPlanType is "1", ignoring case, are decided in a small dialog here. Any
        // other type opens ZmApproved_TourPlanListActivity with request code 1, which
        // onActivityResult answers by reloading the grid.
        if (tourPlanPendingAdapter.getItem(position).TourPlanType.equalsIgnoreCase("1"))
        {
            // The label shown as the plan type is OtherFieldWorkName. The raw TourPlanType goes
            // last, as the type id that request 36 sends back.
            showTourApproval_RejectAlertDialog(R.style.DialogTheme, tourPlanPendingAdapter.getItem(position).TourPlanDate,
                    tourPlanPendingAdapter.getItem(position).OtherFieldWorkName,
                    tourPlanPendingAdapter.getItem(position).TourPlanId,
                    tourPlanPendingAdapter.getItem(position).TourPlanType);
        }
        else
        {
            Intent in = new Intent(Bm_TourPlanApproval.this, ZmApproved_TourPlanListActivity.class);
            in.putExtra("BusinessPartnerId",selectedBpPendingID);
            in.putExtra("tourPlanPendingResp1", tourPlanPendingResp);
            in.putExtra("tourplanid", tourPlanPendingAdapter.getItem(position).TourPlanId);
            in.putExtra("tourplandate", tourPlanPendingAdapter.getItem(position).TourPlanDate);
            in.putExtra("tourplanname", tourPlanPendingAdapter.getItem(position).TourPlanName);
            in.putExtra("tourplantype", tourPlanPendingAdapter.getItem(position).TourPlanType);
            // Request code 1 is the value onActivityResult checks before reloading.
            startActivityForResult(in, 1);
        }
    }

    /**
     * animationSource is a style resource applied as the window animation. Apply sends request 36
     * with status "1", Reset sends status "2", and both send an empty fourth argument, the
     * selected person's id and the type id. Close only dismisses the dialog.
     */
    public void showTourApproval_RejectAlertDialog(int animationSource, String tourplandate, String tourplantype, String tourplanID, String tourPlanTypeId)
    {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(Bm_TourPlanApproval.this);
        LayoutInflater factory = getLayoutInflater();
        final View view1 = factory.inflate(R.layout.tourplantypeapprovalbyparent_dailog, null);
        alertadd.setView(view1);
        AppCompatTextView txt_tourplandate = view1.findViewById(R.id.Txt_TourPlandate);
        AppCompatTextView txt_tourplantype = view1.findViewById(R.id.Txt_TourPlanType);
        TextView tvApply = view1.findViewById(R.id.tvApply);
        TextView tvReset = view1.findViewById(R.id.tvReset);
        ImageView img_Close = view1.findViewById(R.id.Img_Close);

        // Every '-' in the date is shown as '/'.
        txt_tourplandate.setText("Tour Plan Date : " + tourplandate.replace("-", "/"));
        txt_tourplantype.setText("Tour Plan Type : " + tourplantype);

        if (DisplyaWidth == 800)
        {
            txt_tourplandate.setTextSize(18);
            tvApply.setTextSize(18);
            tvReset.setTextSize(18);
            txt_tourplantype.setTextSize(18);
        }

        alertDialog2 = alertadd.create();
        // The window feature has to be requested before show(), which is why it sits between
        // create() and show().
        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog2.getWindow().getAttributes().windowAnimations = animationSource;
        alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog2.show();
        alertDialog2.setCanceledOnTouchOutside(false);
        // The stored reject flag is emptied each time this dialog opens. showSuccessMessage
        // empties it again after a save succeeds.
        PreferenceManager.putIsReject("");
        tvApply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog closes before the request goes out. The reply is handled in
                // GetSaveApprovalTourPlanDetailsResponseHandle.
                alertDialog2.dismiss();
                apiManager.SaveTourPlanApproved(36, tourplanID, "1", "", selectedBpPendingID, tourPlanTypeId);

            }
        });
        tvReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                alertDialog2.dismiss();
                apiManager.SaveTourPlanApproved(36, tourplanID, "2", "", selectedBpPendingID, tourPlanTypeId);
            }
        });

        img_Close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog2.dismiss();
            }
        });
    }

    /**
     * Runs for text changes in Search_TourList once a month-picker tap has attached the watcher.
     * When no person name is in Search_BpList, it shows the message dialog instead of sending
     * request 33. Otherwise it reloads with the Months and Years the picker has just stored.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            if (Search_BpList.getText().toString().equals(""))
            {
                // Switches the shared dialog into message mode: the icon and OK button are shown
                // and the progress spinner is hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Region Manager");
                // The OK listener is replaced on each call, so the last assignment decides what OK
                // does.
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        alertDialog.dismiss();
                    }
                });
            }
            else
            {
                apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * Routes each reply to a handler by the request code given with the call: 33 is the pending
     * grid, 165 the notification list, 166 a notification update, 158 and 205 the subordinate
     * list, and 36 the approve or reject save.
     */
    public class ListBpPendings implements ApiManager.onApiListener
    {

        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response)
        {
            if (requestCode == 33)
            {
                GetTourApprovalPendind_ZMResponseHandle(response);
            }
            else if (requestCode == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if (requestCode == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if (requestCode == 158)
            {
                GetBpPendingByZMResponseHandle(response);
            }
            else if (requestCode == 205)
            {
                GetBpPendingByNSMResponseHandle(response);
            }
            else if (requestCode == 36)
            {
                GetSaveApprovalTourPlanDetailsResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response)
        {
            // Failure bodies go to the same handlers as successes. A body without the expected
            // result key makes getString throw, and the handler's catch only prints the error.
            if (requestCode == 33)
            {
                GetTourApprovalPendind_ZMResponseHandle(response);
            }
            else if (requestCode == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if (requestCode == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if (requestCode == 158)
            {
                GetBpPendingByZMResponseHandle(response);
            }
            else if (requestCode == 205)
            {
                GetBpPendingByNSMResponseHandle(response);
            }
            else if (requestCode == 36)
            {
                GetSaveApprovalTourPlanDetailsResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int httpCode, String response)
        {

        }
    }

    /**
     * Rebuilds the unread id list from the server. Messages with Status false are added and read
     * ones are removed, and the badge is refreshed on every successful reply, even an empty one.
     */
    private void GetAllNotificationDetailListResponseHandle(String response)
    {
        try
        {
            // The reply is an object whose result field holds a JSON array as a string. Only
            // element 0 is parsed, into NotificationResp.
            JSONObject jObject = new JSONObject(response.toString());
            String result = jObject.getString("Get_Notification_DetailsResult");
            // Both the adapter and the unread list are emptied before parsing. If parsing then
            // throws, they stay empty and the badge keeps its previous count, because
            // refreshNotification is not reached.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            notificationResp = gson.fromJson(m_jArry.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0)
                {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int j = 0; j < notificationResp.listNotificationInfo.size(); j++)
                    {
                        // Status false counts as unread. Because the list was just cleared, remove
                        // only matters when an id appears twice in one reply: an id listed first
                        // unread and then read ends up removed.
                        if (!notificationResp.listNotificationInfo.get(j).Status)
                        {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(j).MessageId);
                        }
                        else
                        {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(j).MessageId);
                        }
                    }
                }
                refreshNotification();
            }
            else
            {
                // A non-success status only changes the shared dialog's text. The dialog is not
                // shown here.
                String MessageString = notificationResp.StatusMsg;
                Txt_Message.setText("" + MessageString);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String response)
    {
        try
        {
            JSONObject jObject = new JSONObject(response.toString());
            String result = jObject.getString("Notification_Status_UpdateResult");
            // The unread list is emptied whatever the status. On success, request 165 fetches and
            // rebuilds it, and the badge follows.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            CommonResp commonResp1 = gson.fromJson(m_jArry.get(0).toString(), CommonResp.class);
            if (commonResp1 != null && commonResp1.Status.equalsIgnoreCase("SUCCESS"))
            {
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                String MessageString = commonResp1.StatusMsg;
                Txt_Message.setText("" + MessageString);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void GetTourApprovalPendind_ZMResponseHandle(String response)
    {
        try
        {
            JSONObject jObject = new JSONObject(response.toString());
            String result = jObject.getString("Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2Result");
            // The grid is cleared before parsing, so a failed, non-success or empty reply leaves
            // it empty. A success with no entries shows nothing and raises no message.
            tourPlanPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            tourPlanPendingResp = gson.fromJson(m_jArry.get(0).toString(), TourPlanPendingResp.class);
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (tourPlanPendingResp.listTourPlanPendingInfo != null && tourPlanPendingResp.listTourPlanPendingInfo.size() > 0)
                {
                    tourPlanPendingAdapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanPendingInfo);
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String MessageString = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + MessageString);
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // OK compares the shown text with the invalid-session message. On a match
                        // it clears all stored preferences, opens UserLogin and finishes this
                        // screen. Any other message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Bm_TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }
                        else
                        {
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, whatever the resultCode, so returning from the detail
        // screen in any way reloads the grid for the current person and month.
        if (requestCode == 1)
        {
            apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Until this runs, mMenu is null, and refreshNotification's findItem call throws inside
        // its try and is only printed. The badge is redrawn 500 ms after the menu is inflated.
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshNotification();
            }
        }, 500);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_notification)
        {
            // The panel opens only when the unread list is non-empty. A tap while it is open
            // closes it. Every menu item returns true.
            if (NotiCounter == 0)
            {
                if (Constants.GetAllNotification.size() > 0)
                {
                    Rl_NotiList.setVisibility(View.VISIBLE);
                    NotiCounter = 1;
                }
                else
                {
                    Rl_NotiList.setVisibility(View.GONE);
                }

            }
            else
            {
                Rl_NotiList.setVisibility(View.GONE);
                NotiCounter = 0;
            }
        }
        return true;
    }

    public void refreshNotification()
    {
        try
        {
            {
                String badgeCount = "";
                // The badge shows the unread count, for example "3" for three ids. An empty list
                // shows "0".
                if (Constants.GetAllNotification.size() > 0)
                {
                    badgeCount = "" + Constants.GetAllNotification.size();
                }
                if (Utils.isNotEmpty(badgeCount))
                {
                    Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification), R.drawable.notification, Notification_Counter.Notification.GREY, badgeCount);
                }
                else
                {
                    Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification), R.drawable.notification, Notification_Counter.Notification.GREY, "0");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Notifications are fetched each time the screen returns to the foreground, including
        // right after onCreate.
        apiManager.GetNotificationDetail(165);

    }


    /**
     * Handles request 158. On a success with at least one entry, it fills the picker adapter and
     * opens the picker dialog right away. A success with an empty list does nothing.
     */
    private void GetBpPendingByZMResponseHandle(String response)
    {
        try
        {
            JSONObject jObject = new JSONObject(response.toString());
            // The result key is specific to request 158. Apart from this key, the method matches
            // GetBpPendingByNSMResponseHandle, so changes to one must be mirrored in the other.
            String result = jObject.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            bpPendingResp = gson.fromJson(m_jArry.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // Any non-success status shows its message in the shared dialog. OK then applies
                // the same invalid-session check as the grid handler.
                String MessageString = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + MessageString);
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Bm_TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }
                        else
                        {
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Handles request 205 and matches the 158 handler except for the result key it reads.
     */
    private void GetBpPendingByNSMResponseHandle(String response)
    {
        try
        {
            JSONObject jObject = new JSONObject(response.toString());
            String result = jObject.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            bpPendingResp = gson.fromJson(m_jArry.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String MessageString = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + MessageString);
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Bm_TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }
                        else
                        {
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 36. A success shows the server message with the done icon through
     * showSuccessMessage. Any other status shows the message with the error icon and applies the
     * invalid-session check on OK.
     */
    private void GetSaveApprovalTourPlanDetailsResponseHandle(String response)
    {
        try
        {
            JSONObject jObject = new JSONObject(response.toString());
            String result = jObject.getString("Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result");
            Gson gson = new Gson();
            JSONArray m_jArry = new JSONArray(result.toString());
            CommonResp commonResp = gson.fromJson(m_jArry.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                showSuccessMessage(commonResp.StatusMsg);
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String MessageString = commonResp.StatusMsg;
                Txt_Message.setText("" + MessageString);
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Bm_TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }
                        else
                        {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message with the done icon. OK sends request 33 again for the current person and
     * month, so the grid is fetched once more after the decision, then closes the dialog and
     * empties the stored reject flag.
     */
    private void showSuccessMessage(String MessageString)
    {
        try
        {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(MessageString);
            Rl_Ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    alertDialog.dismiss();
                    PreferenceManager.putIsReject("");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
