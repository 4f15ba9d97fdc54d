/*
 * Lets a zone manager choose a pending partner and a month, then lists that partner's tour plans
 * for approval and shows a notification badge and panel. Each server call goes through one
 * ApiManager whose listener, ListBpPendings, routes every response by request id to a handler that
 * parses it and fills an adapter. Picking a partner or changing the month triggers a new tour-plan
 * request with the current partner id, month and year. Notification state lives in the shared
 * Constants.GetAllNotification list, which the handlers and the click paths fill and empty before
 * refreshNotification redraws the badge. Opening a plan starts a detail screen, and on return the
 * grid is fetched again.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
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
 * Serves as its own click listener for the partner field, month picker, arrow icon and pending
 * panel. It is also the grid item listener and the text watcher on the month field, so changing
 * the month text refetches the list.
 */
public class Zm_TourPlanApproval extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener,TextWatcher
{
    /**
     * Set only in onCreateOptionsMenu. Until then refreshNotification cannot reach the badge item.
     */
    Menu mMenu;
    Handler mHandler;
    TextView toolbar_title;
    Toolbar toolbar;
    Display display;
    /**
     * The builder and dialog are created once in onCreate from the progressdialog layout. The
     * message, icon and OK views below belong to that layout and are reused by every error popup.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    TextView Txt_Ok;
    RelativeLayout Rl_Ok,Rl_AddMore;
    /**
     * Raw display size in pixels. The layout and text-size branches in onCreate and
     * showListViewDialog are chosen from the width.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    AppCompatEditText Search_BpList,Search_TourList;
    ApiManager apiManager;
    BpPendingAdapter bpPendingAdapter;
    BpPendingResp bpPendingResp;
    RelativeLayout Rl_PendingApproval;
    /**
     * Employee id of the partner picked in the search dialog. It is sent with every tour-plan
     * request and passed to the detail screen. It stays empty until a pick is made.
     */
    String selectedBpPendingID = "";
    int selectedBpPendingPos = -1;
    ImageView Img_SelectMonths;
    LinearLayout LL_SelectDate;
    /**
     * One-based month from the last picker choice. Calendar months are zero-based, so picking the
     * first month stores 1.
     */
    int SelectMonth = 1;
    TextView Txt_Month,Txt_Year;
    String selectedBpPendingName = "";
    GridView lvTourListDetail;
    ArrayList<TourPlanDetailPendingInfo> tourPlanPendingInfos;
    ZmTourPlanPendingAdapter tourPlanPendingAdapter;
    /**
     * Month and year strings sent to the tour-plan request. Months holds no leading zero: the
     * third month is "3", not "03". Years is formatted as four digits.
     */
    String Months = "",Years="";
    String Months1 = "",Years1="";
    TextView Txt_ViewAll;
    RelativeLayout Rl_NotiList;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    LinearLayout LL_SearchTourList;
    TourPlanPendingResp tourPlanPendingResp;
    AppCompatEditText etReason;
    /**
     * When run, it asks for notifications (request 165) and then posts itself again 1000 * 60 * 5
     * = 300,000 ms later. Once started, it repeats every five minutes on mHandler.
     */
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 1000 * 60 * 5);
        }
    };
    /**
     * 1 while the notification panel is open, 0 while it is closed. onBackPressed and the menu
     * toggle both read and reset it.
     */
    int NotiCounter = 0;
    LinearLayout LL_Footer,LL_Search_TourList;
    TextView Txt_AddNewOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Everything after super.onCreate sits in one try block. A failure part way stops the
        // remaining setup without closing the screen.
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_zm_tour_plan_approval);

            // The custom view is inflated here so its child views can be looked up from `view`
            // below, not from the activity layout.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();

            Txt_AddNewOrder = (TextView) findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            // The handler is created on the main thread, so runnables posted to it touch views on
            // that thread.
            mHandler = new Handler();
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The adapters must exist before FindsControls, which attaches tourPlanPendingAdapter
            // to the grid.
            bpPendingAdapter = new BpPendingAdapter(this);
            tourPlanPendingInfos = new ArrayList<>();
            tourPlanPendingAdapter = new ZmTourPlanPendingAdapter(this);

            // The listener is set before the first request so the partner-list reply (request 101)
            // reaches ListBpPendings.
            apiManager = new ApiManager(this);
            apiManager.setListener(new ListBpPendings());
            apiManager.GetBpPending(101);
            // FindsControls must run before the width branches below, which use the fields it
            // assigns. Without it, setTextSize on Search_TourList would throw and the catch would
            // skip the rest of onCreate, including the navigation listener.
            FindsControls();

            if (getSupportActionBar() != null)
            {
                // The branches are picked by exact width. A 480-pixel screen takes the first
                // branch (12sp fields, one grid column, stacked search row). Exactly 800 only
                // enlarges the title. Any other width, for example 720 or 1080, takes the last
                // branch with 14sp fields.
                if (DisplyaWidth <= 500)
                {
                    Drawable myDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                }
                else if (DisplyaWidth == 800)
                {
                    Drawable myDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawable);
                    toolbar_title.setTextSize(25);
                }
                else
                {
                    Drawable myDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawable);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar arrow goes through onBackPressed, so it also closes an open notification
            // panel before leaving the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, wires listeners, seeds the month and year from today, and sends the first
     * notification request. It relies on toolbar, apiManager and tourPlanPendingAdapter already
     * being set by onCreate.
     */
    private void FindsControls()
    {
        notificationAdapter = new NotificationAdapter(this);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        // The built-in title is blanked and the text goes in the custom title view.
        // setSupportActionBar is called again afterwards so the action bar picks up the toolbar in
        // this state.
        toolbar.setTitle("");
        toolbar_title.setText("List Approval Tour Plan");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);
        Img_SelectMonths = (ImageView) findViewById(R.id.Img_SelectMonths);

        Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
        Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
        lvTourListDetail = (GridView) findViewById(R.id.lvTourListDetail);
        Txt_Month = (TextView) findViewById(R.id.Txt_Month);
        Txt_Year = (TextView) findViewById(R.id.Txt_Year);
        LL_Footer = (LinearLayout) findViewById(R.id.LL_Footer);
        etReason = (AppCompatEditText) findViewById(R.id.etReason);

        Rl_PendingApproval = (RelativeLayout) findViewById(R.id.Rl_PendingApproval);
        LL_SelectDate = (LinearLayout) findViewById(R.id.LL_SelectDate);
        LL_SearchTourList = (LinearLayout) findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList = (LinearLayout) findViewById(R.id.LL_Search_TourList);

        Rl_PendingApproval.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        // The month field and the partner field open pickers on tap instead of being typed into;
        // onClick handles both.
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);
        lvTourListDetail.setAdapter(tourPlanPendingAdapter);
        lvTourListDetail.setOnItemClickListener(this);

        Calendar cal_m_y = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the first month becomes "1". The year is taken from the
        // same instant so the two values agree.
        Months = String.valueOf(cal_m_y.get(Calendar.MONTH) + 1);
        Years = new SimpleDateFormat("yyyy").format(cal_m_y.getTime());
        String setmonth_year = new SimpleDateFormat("MMMM/yyyy").format(cal_m_y.getTime());
        // This text is set before the activity registers itself as a text watcher, so this first
        // value does not trigger a tour-plan request.
        Search_TourList.setText("" + setmonth_year);

        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);

        // Tapping a notification marks that single message. Its id is stored in Constants.msgid,
        // dropped from the shared unread list, sent with the remaining list as request 166, and
        // the badge is redrawn at once instead of waiting for the reply.
        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
            {
                Constants.msgid = notificationAdapter.getItem(position).MessageId;
                Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                refreshNotification();
            }
        });
        Txt_ViewAll.setOnClickListener(this);
        apiManager.GetNotificationDetail(165);
    }

    /**
     * The first back press only closes an open notification panel. The screen closes on the next
     * press.
     */
    @Override
    public void onBackPressed()
    {
        if(NotiCounter==1)
        {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * All branches run inside one try block, so an exception in a picker or request is printed and
     * the tap is ignored.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            switch (v.getId())
            {
                // Marks everything: msgid is reset and the whole unread list is sent. One second
                // later the list is cleared, the panel hidden and the badge redrawn to 0, whether
                // or not the update reply has arrived.
                case R.id.Txt_ViewAll:
                {
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                }
                case R.id.Search_BpList:
                {
                    // The partner dialog opens only after request 101 has returned a non-empty
                    // list. Before that, or when the list is empty, the tap does nothing.
                    if(bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListViewDialog("Select Pending Region Partner", Search_BpList, 1);
                    }
                    break;
                }
                case R.id.Rl_PendingApproval:
                {
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    break;
                }
                // Both month controls open the same picker, preset to the current month and year
                // and limited to years 2018 to 2030. Choosing a month updates Months, Years and
                // the field text; the text change then refetches the list through onTextChanged.
                case R.id.Search_TourList:
                {
                    Calendar calendar = Calendar.getInstance();
                    Calendar now = Calendar.getInstance();
                    int maxMonth = now.get(Calendar.MONTH);
                    int currentYear = now.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(Zm_TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear)
                        {
                            Calendar calendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";
                            // The day is set to 1 before the month. Otherwise a lenient Calendar
                            // on the 31st, set to a 30-day month, would roll into the next month
                            // and the displayed month and year could be wrong.
                            calendar1.set(Calendar.DAY_OF_MONTH, 1);
                            calendar1.set(Calendar.MONTH, selectedMonth);
                            calendar1.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
                            Years = simpleDateformat.format(calendar1.getTime());
                            String setmonth_year = new SimpleDateFormat("MMMM/yyyy").format(calendar1.getTime());
                            Search_TourList.setText("" + setmonth_year);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                    .setActivatedMonth(maxMonth)
                    .setMinYear(2018)
                    .setActivatedYear(currentYear)
                    .setMaxYear(2030)
                    .setTitle("Select trading month")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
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

                    // Removing before adding keeps exactly one registration of this watcher.
                    // Without it, each tap would add another copy, and one text change would send
                    // several identical requests.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                }
                // Same picker and handling as the Search_TourList case. The result is written to
                // the same fields and to the same text box.
                case R.id.Img_SelectMonths:
                {
                    Calendar calendar = Calendar.getInstance();
                    Calendar now = Calendar.getInstance();
                    int maxMonth = now.get(Calendar.MONTH);
                    int currentYear = now.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(Zm_TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear)
                        {
                            Calendar calendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";
                            calendar1.set(Calendar.DAY_OF_MONTH, 1);
                            calendar1.set(Calendar.MONTH, selectedMonth);
                            calendar1.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
                            Years = simpleDateformat.format(calendar1.getTime());
                            String setmonth_year = new SimpleDateFormat("MMMM/yyyy").format(calendar1.getTime());
                            Search_TourList.setText("" + setmonth_year);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                    .setActivatedMonth(maxMonth)
                    .setMinYear(2018)
                    .setActivatedYear(currentYear)
                    .setMaxYear(2030)
                    .setTitle("Select trading month")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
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

                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable list dialog. With type 1 it lists pending partners, and a pick stores the
     * partner, shows the name in editText, and requests that partner's tour plans for the current
     * Months and Years. No other type value sets an adapter or handles picks.
     */
    private void showListViewDialog(String title, final AppCompatEditText editText, final int type)
    {
        final View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogView);
        // show() returns the created dialog, which the item click needs in order to dismiss
        // itself.
        final AlertDialog dialog = alertDialog.show();
        final EditText searchEditText = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.tvTitle);
        titleTextView.setText(title);
        // The title size follows the same exact-800 width test as onCreate. Every other width gets
        // 14sp.
        if (DisplyaWidth == 800)
        {
            titleTextView.setTextSize(20);
        }
        else
        {
            titleTextView.setTextSize(14);
        }

        if (type == 1)
        {
            listView.setAdapter(bpPendingAdapter);
        }
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (type == 1)
                {
                    // Each keystroke filters against the full server list in bpPendingResp, not
                    // against what the adapter currently shows, so deleting characters can widen
                    // the result again.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                if (type == 1)
                {
                    // The adapter is asked for the item at the tapped position, so the id comes
                    // from the filtered view the user saw, not from the full list at that index.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName =  bpPendingAdapter.getItem(position).EmployeeDetail;
                    setSelectedItem(editText, selectedBpPendingName);
                    // Request id 33 routes the reply to GetTourApprovalPendind_ZMResponseHandle,
                    // which replaces the grid contents.
                    apiManager.GetTourApprovalPendind_ZM(33,selectedBpPendingID,Months,Years);

                }
                dialog.dismiss();
                // Clearing the search box after dismissing fires the filter watcher once more with
                // empty text, so the next opening does not start with an old query.
                searchEditText.setText("");
            }
        });
    }

    /**
     * The empty-string prefix turns the name into text, so a null name shows as "null".
     */
    private void setSelectedItem(EditText editText, String name)
    {
        editText.setText(""+name);
    }

    /**
     * Opens the detail screen for the tapped plan with the partner id, the whole last response and
     * that plan's id, date and name. Request code 1 makes onActivityResult refresh the grid on
     * return.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        Intent intent = new Intent(this, ZmApproved_TourPlanListActivity.class);
        intent.putExtra("BusinessPartnerId", selectedBpPendingID);
        intent.putExtra("tourPlanPendingResp1",tourPlanPendingResp);
        intent.putExtra("tourplanid",tourPlanPendingAdapter.getItem(position).TourPlanId);
        intent.putExtra("tourplandate",tourPlanPendingAdapter.getItem(position).TourPlanDate);
        intent.putExtra("tourplanname",tourPlanPendingAdapter.getItem(position).TourPlanName);
        startActivityForResult(intent, 1);
    }

    /**
     * Runs on every change to the month text. If no partner name is in the partner field, it shows
     * the shared dialog asking for one; otherwise it fetches tour plans for the selected partner
     * and the new month.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            if(Search_BpList.getText() != null && Search_BpList.getText().toString().equals(""))
            {
                // The shared dialog is restyled as an error each time: icon and OK shown, spinner
                // hidden, and taps outside do not close it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Region Manager");
                // A new OK handler replaces the previous one, so the last popup's behavior always
                // wins.
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });
            }
            else
            {
                apiManager.GetTourApprovalPendind_ZM(33,selectedBpPendingID,Months,Years);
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
     * Rebuilds the notification state from a reply whose named field holds a JSON array as a
     * string; only element 0 is read. The adapter and the shared unread list are cleared first, so
     * repeated polls replace the data rather than add to it.
     */
    private void GetAllNotificationDetailListResponseHandle(String responsStr)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(responsStr);
            String contents = jsonObject.getString("Get_Notification_DetailsResult");

            // Clearing happens before parsing. If the array text is malformed or empty, the
            // exception is caught and both lists stay empty.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(contents);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0)
                {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Entries with Status false count as unread and are added to the shared list;
                    // true entries are removed. For example, three entries with two false give two
                    // ids and a badge of "2".
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++)
                    {
                        if(!notificationResp.listNotificationInfo.get(i).Status)
                        {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                        else
                        {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is redrawn only on SUCCESS. On other statuses only the message text is
                // set, and the dialog is not shown.
                refreshNotification();
            }
            else
            {
                Txt_Message.setText("" + notificationResp.StatusMsg);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to a read-mark update (request 166). The shared list is cleared, and on
     * SUCCESS a fresh notification fetch (165) refills it from the server.
     */
    private void UpdateNotificationDetailResponseHandle(String responsStr)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(responsStr);
            String contents = jsonObject.getString("Notification_Status_UpdateResult");

            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(contents);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                Txt_Message.setText("" + commonResp.StatusMsg);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses the pending-partner reply (request 101) and appends its entries to bpPendingAdapter.
     * The full list stays in bpPendingResp, which the dialog filter and the Search_BpList guard
     * read.
     */
    private void GetBpPendingResponseHandle(String responsStr) {
        try {

            JSONObject jsonObject = new JSONObject(responsStr);
            String contents = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(contents);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            // The inner null and size test decides if rows are added. A SUCCESS reply with an
            // empty list adds nothing and shows no error.
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);

                }


            } else {
                // Non-SUCCESS replies use the shared dialog. The OK button compares the exact
                // message text; on a match it clears stored preferences, opens the login screen
                // and finishes this one. Any other message just closes the dialog.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + bpPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Zm_TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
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
     * Handles request 33 replies. The grid adapter is cleared first, so a failed or empty reply
     * leaves an empty grid rather than the previous partner's plans.
     */
    private void GetTourApprovalPendind_ZMResponseHandle(String responsStr)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(responsStr);
            String contents = jsonObject.getString("Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2_ZMResult");
            tourPlanPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(contents);
            // The parsed reply is kept in a field because onItemClick passes it whole to the
            // detail screen.
            tourPlanPendingResp = gson.fromJson(jsonArray.get(0).toString(), TourPlanPendingResp.class);
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (tourPlanPendingResp != null && tourPlanPendingResp.listTourPlanPendingInfo != null && tourPlanPendingResp.listTourPlanPendingInfo.size() > 0)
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
                Txt_Message.setText("" + tourPlanPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Zm_TourPlanApproval.this, UserLogin.class));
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
     * Only request code 1 is handled, and the grid refreshes whatever resultCode the detail screen
     * returns, including a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                apiManager.GetTourApprovalPendind_ZM(33, selectedBpPendingID, Months, Years);
                break;
        }

    }

    /**
     * Routes replies by request id: 101 partners, 33 tour plans, 165 notification list, 166 read
     * update. Failures go to the same handlers, which then show the StatusMsg or print a parse
     * exception; unknown ids are ignored.
     */
    public class ListBpPendings implements ApiManager.onApiListener
    {
        @Override
        public void onApiSuccess(int requestId, int responseCode, String responsStr)
        {
            if (requestId == 101)
            {
                GetBpPendingResponseHandle(responsStr);
            }
            else if (requestId == 33)
            {
                GetTourApprovalPendind_ZMResponseHandle(responsStr);
            }
            else if (requestId == 165)
            {
                GetAllNotificationDetailListResponseHandle(responsStr);
            }
            else if (requestId == 166)
            {
                UpdateNotificationDetailResponseHandle(responsStr);
            }
        }

        @Override
        public void onApiFailure(int requestId, int responseCode, String responsStr)
        {
            if (requestId == 101)
            {
                GetBpPendingResponseHandle(responsStr);
            }
            else if (requestId == 33)
            {
                GetTourApprovalPendind_ZMResponseHandle(responsStr);
            }
            else if (requestId == 165)
            {
                GetAllNotificationDetailListResponseHandle(responsStr);
            }
            else if (requestId == 166)
            {
                UpdateNotificationDetailResponseHandle(responsStr);
            }
        }

        @Override
        public void onApiFinish(int requestId, int responseCode, String responsStr)
        {

        }
    }

    /**
     * Keeps the menu for refreshNotification. The badge is drawn 500 ms later, after this method
     * has returned; earlier refreshes failed inside their try block while mMenu was null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                refreshNotification();
            }
        }, 500);
        return true;
    }

    /**
     * The bell toggles the panel. It opens only when there are unread ids; with none it stays
     * hidden and NotiCounter stays 0, so the next tap tries to open it again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_notification)
        {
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

    /**
     * Redraws the badge from the size of the shared unread list, for example "3" for three ids or
     * "0" when empty. Exceptions are printed, including the null mMenu case before the options
     * menu exists.
     */
    public void refreshNotification()
    {
        String count = "";
        try
        {
            if (Constants.GetAllNotification.size() > 0)
            {
                count =Constants.GetAllNotification.size()+"";
            }

            if(Utils.isNotEmpty(count))
            {
                Notification_Counter.update(Zm_TourPlanApproval.this, mMenu.findItem(R.id.menu_notification), R.drawable.notification, Notification_Counter.Notification.GREY, count);
            }
            else
            {
                Notification_Counter.update(Zm_TourPlanApproval.this, mMenu.findItem(R.id.menu_notification), R.drawable.notification, Notification_Counter.Notification.GREY, "0");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches notifications on every resume. On first start this follows the request already sent
     * from FindsControls.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }
}
