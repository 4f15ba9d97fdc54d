/*
 * Lets a user pick a business manager and a month, lists that manager's tour plans for expense
 * claim approval, and opens a tapped plan's expense list. onCreate requests the manager list
 * through one of two endpoints chosen by the login designation, and that response fills
 * bpPendingAdapter and opens a searchable selection dialog. Picking a manager sends request 33
 * with the shared Months and Years fields. Changing the month text through the picker sends
 * request 33 again, and a result code of 1 from a started screen reloads the list. All requests
 * share one ApiManager whose listener routes by request code, while unread notification IDs in
 * Constants.GetAllNotification drive the toolbar badge and panel.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBMClaimApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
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
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetDA_Expenselistby_Rm;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetTourPlanListAdapter;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmGetClaimListResp;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the toolbar icons, picker fields and notification link, as
 * the text watcher on the month field, and as the item listener for the tour plan grid; API
 * callbacks go through the inner GetListTourPlanes class instead.
 */
public class DirBmGetTourPlanList extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    ImageView ivChangePassword,ivFeedback,ivLogout;
    Menu mMenu;
    ListView lst_Notification;
    /**
     * Search_BpList shows the chosen manager's name and opens the selection dialog on tap;
     * Search_TourList shows the chosen month as month-name/year text, and its text changes trigger
     * tour plan reloads.
     */
    AppCompatEditText Search_BpList, Search_TourList;
    RelativeLayout Rl_Ok,Rl_AddMore;
    RelativeLayout Img_SelectMonths,Rl_NotiList,Rl_Counts;
    GridView lvTourPlan;
    SimpleDateFormat sdf;
    BpPendingAdapter bpPendingAdapter;
    /**
     * Raw display width and height in pixels, read once in onCreate; the width picks text sizes
     * and grid layout in FindConrols and the dialog title size in showListViewDialog, with exactly
     * 800 treated as its own case.
     */
    int DisplyaWidth, DisplyaHeight;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One shared dialog built from the progressdialog layout; each error path reconfigures its
     * message, icon, OK button and progress bar before showing it.
     */
    AlertDialog alertDialog;
    Toolbar toolbar;
    TextView Txt_Ok, Txt_Message,Txt_ViewAll;
    ProgressBar Pro_Progress;
    Display display;
    ImageView Img_ErrorMsg,mIconBadge;
    TextView toolbar_title,mBadgeCount,empty;
    /**
     * EmployeeId and display name of the manager picked in the selection dialog; the ID is sent
     * with every tour plan request, and while the manager field is empty the month watcher shows a
     * prompt instead of querying.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    /**
     * Month and year sent with tour plan requests; Months is one-based and not zero-padded, so
     * March is "3", and Years is the four-digit year formatted from the same calendar.
     */
    String Months = "",Years = "";
    TextView txt_setContent;
    int SelectMonth = 1;
    int selectedBpPendingPos = -1;
    /**
     * adptPosition and TourPlanId record the grid row last tapped; BpId is copied from
     * selectedBpPendingID when a manager is picked and is what the expense list screen receives.
     */
    int adptPosition;
    String TourPlanId = "";
    String BpId = "";
    LinearLayout LL_SearchTourList;
    ApiManager apiManager;
    BmGetTourPlanListAdapter adapter;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * Set to "BM" only on the non-zone-manager branch of onCreate, matching the role argument sent
     * with request 205.
     */
    String entityType = "";
    BpPendingResp bpPendingResp;
    Handler mHandler;
    /**
     * Each run fetches notifications, queues itself again on mHandler after 300000 ms (five
     * minutes) and redraws the badge, so once posted it keeps repeating.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };
    /**
     * 1 while the notification panel is open from the badge toggle, 0 otherwise; onBackPressed
     * reads it to close the panel before leaving the screen.
     */
    int NotiCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_bm_get_tour_plan_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // All requests from this screen share this ApiManager, so the listener tells responses
            // apart by request code: 158 and 205 manager lists, 33 tour plans, 165 notification
            // fetch, 166 notification status update.
            apiManager.setListener(new GetListTourPlanes());
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The progress layout is inflated once and its child views are captured below, so
            // later error handlers change the message, icon and buttons of the same dialog.
            View alertview = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertview);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) alertview.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) alertview.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) alertview.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) alertview.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) alertview.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) alertview.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) alertview.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            // Zone managers load their managers through request 158; every other designation uses
            // request 205 with role "BM". Either response fills the manager adapter and opens the
            // selection dialog by itself when the list is non-empty.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                apiManager.GetBpPendingByZm(158);
            } else {
                entityType = "BM";
                apiManager.GetBpPendingByNSM(205, "BM");
            }

            FindConrols();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void FindConrols() {
        try {
            notificationAdapter = new NotificationAdapter(this);
            Img_SelectMonths = (RelativeLayout) findViewById(R.id.Img_SelectMonths);
            Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
            Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
            lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
            LL_SearchTourList = (LinearLayout)findViewById(R.id.LL_SearchTourList);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            empty = (TextView) findViewById(R.id.empty);
            bpPendingAdapter = new BpPendingAdapter(this);
            adapter = new BmGetTourPlanListAdapter(this);
            lvTourPlan.setAdapter(adapter);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout)findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView)findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                }
            });
            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            Img_SelectMonths.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);
            // Tapping a tour plan row goes to onItemClick, which opens that plan's expense list.
            lvTourPlan.setOnItemClickListener(this);
            toolbar.setTitle("");
            toolbar_title.setText("Expense Claim Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Widths of 500 px or less get 12 sp search fields, one grid column and a
                // vertically stacked search bar; exactly 800 px only enlarges the title to 25; any
                // other width gets 14 sp fields, one column, vertical stacking and a 16 title.
                if(DisplyaWidth<=500){
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourPlan.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                }else if(DisplyaWidth==800){

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                }else{
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourPlan.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow goes through onBackPressed, so it also closes an open notification
            // panel before leaving.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // The screen starts on the current month: Calendar.MONTH is zero-based, so in March it
            // yields 2 and Months becomes "3", while the field shows the full month name with the
            // year.
            Calendar instance = Calendar.getInstance();
            Months = String.valueOf(instance.get(Calendar.MONTH) + 1);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            Years = yearFormat.format(instance.getTime());
            SimpleDateFormat spf = new SimpleDateFormat("MMMM/yyyy");
            String newYears = spf.format(instance.getTime());
            Search_TourList.setText("" + newYears);
            // Loads notifications once at startup; refreshNotification below also binds the
            // toolbar icons' click listeners, so those icons respond only after this method has
            // run.
            apiManager.GetNotificationDetail(165);
            Search_BpList.setHint("Search Business Manager");
            refreshNotification();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the badge panel is open, Back only hides it and resets the flag; a second Back
        // leaves the screen.
        if (NotiCounter==1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter=0;
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.Txt_ViewAll) {
                // Sends request 166 with an empty message ID and the whole unread list. After 1000
                // ms the local unread list is emptied, the panel hidden and the badge redrawn,
                // whether or not the update has answered; a successful update also triggers a
                // fresh fetch in its handler.
                Constants.msgid="";
                apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                },1000);
            } else if (id == R.id.Search_BpList) {
                // The manager dialog opens only once a manager list has arrived with at least one
                // entry; before that, or with an empty list, tapping the field does nothing.
                if (bpPendingResp != null) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        if (bpPendingResp.listBpPendingInfo.size() > 0) {
                            showListViewDialog("Select Business Manager", Search_BpList, 1);
                        }
                    }
                }
            } else if (id == R.id.Img_SelectMonths) {

                // The picker opens on the current month and year, limited to the min and max years
                // set below, with all twelve months selectable.
                Calendar mlastcal = Calendar.getInstance();
                Calendar cal = Calendar.getInstance();
                int clastmonth = cal.get(Calendar.MONTH);
                int clastyear = cal.get(Calendar.YEAR);

                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Calendar currentcal = Calendar.getInstance();
                        // selectedMonth is zero-based, so picking March gives 2, and SelectMonth
                        // and Months become 3 and "3".
                        SelectMonth = selectedMonth + 1;
                        int newmonth = SelectMonth;
                        Months = "" + newmonth;
                        // Day 1 is set before month and year so the lenient Calendar cannot roll
                        // over: on the 31st, moving to a 30-day month would otherwise land in the
                        // following month and show the wrong name.
                        currentcal.set(Calendar.DAY_OF_MONTH, 1);
                        currentcal.set(Calendar.MONTH, selectedMonth);
                        currentcal.set(Calendar.YEAR, selectedYear);

                        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy");
                        Years = monthFormat.format(currentcal.getTime());

                        SimpleDateFormat spf = new SimpleDateFormat("MMMM/yyyy");
                        String newYears = spf.format(currentcal.getTime());
                        // Once the watcher is attached, writing the field fires onTextChanged,
                        // which reloads tour plans, so Months and Years must already hold the new
                        // values at this point.
                        Search_TourList.setText("" + newYears);

                    }
                }, mlastcal.get(Calendar.YEAR), mlastcal.get(Calendar.MONTH))
                        .setActivatedMonth(clastmonth)
                        .setMinYear(2018)
                        .setActivatedYear(clastyear)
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
                        });

                // show() returns before the user picks, so the watcher attached below is in place
                // by the time onDateSet writes the field.
                MonthPickerDialog monthPickerDialog = builder.build();
                monthPickerDialog.show();


                // The watcher is attached only after a picker is opened, so the initial month text
                // set in FindConrols does not trigger a fetch; each later text change re-queries
                // the tour plans for the current Months and Years. The listener is removed first,
                // so opening the picker again never adds a second copy.
                Search_TourList.removeTextChangedListener(this);
                Search_TourList.addTextChangedListener(this);

            } else if (id == R.id.Search_TourList) {
                // Tapping the field opens the same picker and watcher setup as the calendar button
                // above; both blocks derive Months and Years the same way and should change
                // together.
                Calendar mlastcal2 = Calendar.getInstance();
                Calendar cal3 = Calendar.getInstance();
                int clastmonth3 = cal3.get(Calendar.MONTH);
                int clastyear3 = cal3.get(Calendar.YEAR);

                MonthPickerDialog.Builder builder2 = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Calendar currentcal = Calendar.getInstance();
                        SelectMonth = selectedMonth + 1;
                        int newmonth = SelectMonth;
                        Months = "" + newmonth;
                        currentcal.set(Calendar.DAY_OF_MONTH, 1);
                        currentcal.set(Calendar.MONTH, selectedMonth );
                        currentcal.set(Calendar.YEAR, selectedYear);

                        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy");
                        Years = monthFormat.format(currentcal.getTime());

                        SimpleDateFormat spf = new SimpleDateFormat("MMMM/yyyy");
                        String newYears = spf.format(currentcal.getTime());
                        Search_TourList.setText("" + newYears);

                    }
                }, mlastcal2.get(Calendar.YEAR), mlastcal2.get(Calendar.MONTH))
                        .setActivatedMonth(clastmonth3)
                        .setMinYear(2018)
                        .setActivatedYear(clastyear3)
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
                        });

                MonthPickerDialog monthPickerDialog2 = builder2.build();
                monthPickerDialog2.show();


                Search_TourList.removeTextChangedListener(this);
                Search_TourList.addTextChangedListener(this);

            } else if (id == R.id.icon_badge) {
                // The panel opens only when there is at least one unread message ID; otherwise it
                // stays hidden and the flag stays 0, so the next tap checks again.
                if (NotiCounter==0) {
                    if (Constants.GetAllNotification.size()>0) {
                        Rl_NotiList.setVisibility(View.VISIBLE);
                        NotiCounter=1;
                    }else {
                        Rl_NotiList.setVisibility(View.GONE);
                    }
                }else {
                    Rl_NotiList.setVisibility(View.GONE);
                    NotiCounter=0;
                }
            } else if (id == R.id.ivFeedback) {
                // Feedback and change-password screens also start with request code 1;
                // onActivityResult reloads tour plans based on the result code alone, so either
                // would trigger a reload if it returned 1.
                startActivityForResult(new Intent(DirBmGetTourPlanList.this, ApplicationFeedbackForm.class), 1);
            } else if (id == R.id.ivChangePassword) {
                startActivityForResult(new Intent(DirBmGetTourPlanList.this, ChangePassword.class), 1);
            } else if (id == R.id.ivLogout) {
                // Logout wipes stored preferences, opens the login screen and finishes this
                // activity so Back cannot return here.
                PreferenceManager.clearAllData();
                startActivity(new Intent(DirBmGetTourPlanList.this, UserLogin.class));
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            // Runs on every text change of Search_TourList once the watcher is attached. With no
            // manager chosen it shows the shared dialog with a prompt and an OK button; otherwise
            // it sends request 33 with the current manager ID, Months and Years.
            if (Search_BpList.getText().toString().equals("")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Business Manager");
                // A fresh OK listener replaces any set by an earlier error path, so here the
                // button only dismisses.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else
                apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            adptPosition = position;
            // The row's TourPlanId is read from the adapter at the tapped position, and the
            // expense screen also receives BpId under the key "selectedBpPendingID".
            TourPlanId = adapter.getItem(position).TourPlanId;
            Intent intentMainActivity = new Intent(this, BmGetDA_Expenselistby_Rm.class);
            intentMainActivity.putExtra("TourPlanid", TourPlanId);
            intentMainActivity.putExtra("selectedBpPendingID", BpId);
            // Started with request code 1; a result code of 1 from this screen makes
            // onActivityResult reload the list.
            startActivityForResult(intentMainActivity, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes each API callback by request code to its parser. Success and failure share a parser,
     * so a failure body goes through the same JSON parsing, and a body that does not parse ends in
     * that parser's catch block; codes with no branch are ignored.
     */
    class GetListTourPlanes implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {

            if (requestCode == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (requestCode == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (requestCode == 33) {
                GetBmTourPlanListResponseHandlers(response);
            }else if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            }else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }

        }

        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {

        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {
            if (requestCode == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (requestCode == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (requestCode == 33) {
                GetBmTourPlanListResponseHandlers(response);
            }else if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            }else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

    }

    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            // The response is a JSON object whose named field holds a JSON array encoded as a
            // string, and only its first element is mapped with Gson. An empty array throws on
            // get(0) and is caught, which leaves the adapter and unread list already cleared.
            JSONObject jObj = new JSONObject(response.toString());
            String result = jObj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result.toString());
            Object jsonbject = jsonArray.get(0);
            notificationResp = gson.fromJson(jsonbject.toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Rebuilds the global unread list from scratch: a message with Status false
                    // adds its MessageId and a read one removes its ID. For example, IDs 7 unread,
                    // 8 read and 9 unread give a list of 7 and 9 and a badge of 2.
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status){
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is redrawn only on a success status.
                refreshNotification();

            } else {
                // On a non-success status the message is written into the shared dialog's text,
                // and the adapter and unread list stay cleared.
                String msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            String result = jObj.getString("Notification_Status_UpdateResult");
            // The local unread list is cleared as soon as the update answers; on success request
            // 165 refetches notifications, and that handler rebuilds the list and redraws the
            // badge.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result.toString());
            Object jsonbject = jsonArray.get(0);
            CommonResp commonResp = gson.fromJson(jsonbject.toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void GetBmTourPlanListResponseHandlers(String response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            String result = jObj.getString("BM_Expense_Approval_Search_Tour_By_MonthYear_v2Result");
            // The grid is cleared before parsing, so a failed or unparsable response leaves it
            // empty rather than showing the previous manager's or month's plans.
            adapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result.toString());
            Object jsonbject = jsonArray.get(0);
            BmGetClaimListResp bmGetClaimListResp = gson.fromJson(jsonbject.toString(), BmGetClaimListResp.class);
            if (bmGetClaimListResp != null && bmGetClaimListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmGetClaimListResp.listBmGetClaimListInfo != null) {
                    // The empty-state text is hidden only when rows arrive; a success with no rows
                    // leaves its visibility as it was.
                    if (bmGetClaimListResp.listBmGetClaimListInfo.size() > 0) {
                        empty.setVisibility(View.GONE);
                        adapter.addAll((ArrayList) bmGetClaimListResp.listBmGetClaimListInfo);
                    }
                }
            } else {
                // On a non-success status the message goes to both the dialog text and the
                // empty-state view under the grid.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String msg = bmGetClaimListResp.StatusMsg;
                Txt_Message.setText("" + msg);
                empty.setVisibility(View.VISIBLE);
                empty.setText(""+msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact session-expiry text logs the user out, which clears
                        // preferences, opens login and finishes this screen; any other message
                        // just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DirBmGetTourPlanList.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a searchable list dialog and shows it at once; type 1 is the only handled type and
     * binds the manager adapter, its filter and its selection. It is called on tap of the manager
     * field and after each successful manager list load.
     */
    private void showListViewDialog(String Title, AppCompatEditText mTExtView, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        final AlertDialog alert = alertDialogBuilder.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        if(DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }else{
            tvTitle.setTextSize(14);
        }

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // The full response list is passed with the query on every keystroke, so the
                    // adapter has the complete set to filter from, not just the rows shown so far.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (type == 1) {
                    // position indexes the adapter's current, possibly filtered rows, so the ID
                    // and name are read from the adapter rather than from bpPendingResp.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    // Writing the manager field does not fire the month watcher, which is attached
                    // only to Search_TourList, so the tour plan request is sent explicitly below.
                    setSelectedItem(mTExtView, selectedBpPendingName);
                    BpId = selectedBpPendingID;
                    apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
                }
                alert.dismiss();
                // Clearing the search text after dismissing runs the filter again with an empty
                // query.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText mText, String selectedItem) {
        String edittxt = "";
        // String concatenation turns a null name into the text "null" rather than throwing.
        edittxt = "" + selectedItem;
        mText.setText(edittxt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to the result code, not the request code: any started screen that finishes with
        // result code 1 reloads tour plans for the current manager, month and year.
        if (resultCode == 1) {
            apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
        }
    }

    public void refreshNotification() {
        try {
            // Views are looked up again on every call, and the badge, logout, feedback and
            // password icons get this activity as their click listener each time.
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String badgeCount = "";
            // The badge shows the unread count, so three IDs show "3"; with none the counter is
            // hidden and its text reset to "0".
            if (Constants.GetAllNotification.size()>0){
                badgeCount = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(badgeCount)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(badgeCount);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes notifications each time the screen returns to the foreground; on first start
        // this adds to the fetch already sent from FindConrols.
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Zone-manager path: reads the manager list from its own result key and otherwise follows the
     * same steps as the handler for request 205. The adapter is cleared first and, on success with
     * rows, the selection dialog opens at once.
     */
    private void GetBpPendingByZMResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            String result = jObj.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result.toString());
            Object jsonbject = jsonArray.get(0);
            bpPendingResp = gson.fromJson(jsonbject.toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null) {
                    if (bpPendingResp.listBpPendingInfo.size() > 0) {
                        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                // The shared dialog is shown with the status message; its OK handler logs out only
                // on the session-expiry text.
                alertDialog.show();
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DirBmGetTourPlanList.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the zone-manager handler, for the request 205 response under its own result
     * key; it also replaces bpPendingResp, which the search filter reads.
     */
    private void GetBpPendingByNSMResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            String result = jObj.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result.toString());
            Object jsonbject = jsonArray.get(0);
            bpPendingResp = gson.fromJson(jsonbject.toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null) {
                    if (bpPendingResp.listBpPendingInfo.size() > 0) {
                        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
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
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(DirBmGetTourPlanList.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
