/*
 * Shows a manager the tour plans awaiting approval for one chosen subordinate and one month, and
 * lets them approve or reject single-day plans in place or open other plans in a detail screen.
 * Every server call in this class goes through one ApiManager whose replies arrive in
 * ListBpPendings, which routes each reply code to a handler that parses a JSON wrapper, fills an
 * adapter and reports problems in one shared alert dialog. The flow runs from loading the
 * subordinate list, through picking a subordinate and a month (held in selectedBpPendingID, Months
 * and Years), to loading the pending grid and posting decisions, after which the grid is reloaded.
 * A notification panel and toolbar badge are kept in step with the shared
 * Constants.GetAllNotification list of unread message IDs.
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
 * Acts as its own click, grid-item and text-watcher listener; the text watcher is only ever
 * attached to the month field, so month changes are what drive reloads of the pending grid.
 */
public class Rm_TourPlanApproval extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextWatcher {
    Toolbar toolbar;
    AppCompatEditText Search_BpList, Search_TourList, etReason;
    RelativeLayout Rl_PendingApproval, Rl_Ok, Rl_AddMore, Rl_NotiList,Rl_Counts;
    TextView Txt_Month, Txt_Year, toolbar_title, Txt_Ok, Txt_Message, txt_setContent, Txt_AddNewOrder, Txt_ViewAll, mBadgeCount;
    LinearLayout LL_Footer, LL_SearchTourList, LL_Search_TourList, LL_SelectDate;
    ImageView Img_SelectMonths, Img_ErrorMsg, mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    GridView lvTourListDetail;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * alertDialog is one status dialog built once from the progressdialog layout and reused for
     * every warning, error and success message; alertDialog2 holds the approve/reject dialog
     * currently open.
     */
    AlertDialog alertDialog, alertDialog2;
    ProgressBar Pro_Progress;
    BpPendingAdapter bpPendingAdapter;
    ArrayList<TourPlanDetailPendingInfo> tourPlanPendingInfos;
    BmTourPlanPendingAdapter tourPlanPendingAdapter;
    /**
     * selectedBpPendingID stays empty until a subordinate is picked; Months is the 1-based month
     * number without padding ("7" for July) and Years the four-digit year, and all three are sent
     * with every pending-plan request.
     */
    String selectedBpPendingID = "", Months = "", Years = "", Months1 = "", Years1 = "", entityType = "";
    /**
     * The display width in pixels picks text sizes and grid columns; the layout branches test for
     * at most 500 and for exactly 800.
     */
    int DisplyaWidth, DisplyaHeight, selectedBpPendingPos = -1, SelectMonth = 1;
    ApiManager apiManager;
    String selectedBpPendingName = "";
    BpPendingResp bpPendingResp;
    TourPlanPendingResp tourPlanPendingResp;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    ListView lst_Notification;
    Handler mHandler;
    Display display;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try block, so a failure in any step skips every later step and
        // is only printed.
        try {
            setContentView(R.layout.activity_bm_tour_plan_approval);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The status dialog's view is inflated once here; its message, icon, spinner and OK
            // row are looked up from it and reconfigured each time the dialog is shown.
            View deleteview = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(deleteview);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = deleteview.findViewById(R.id.Pro_Progress);
            Txt_Message = deleteview.findViewById(R.id.Txt_Message);
            txt_setContent = deleteview.findViewById(R.id.txt_setContent);
            Txt_Ok = deleteview.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = deleteview.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = deleteview.findViewById(R.id.Rl_Ok);
            Rl_AddMore = deleteview.findViewById(R.id.Rl_AddMore);
            // Created on the main thread, so anything posted to this handler runs there and may
            // touch views.
            mHandler = new Handler();
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            bpPendingAdapter = new BpPendingAdapter(Rm_TourPlanApproval.this);
            tourPlanPendingInfos = new ArrayList<>();
            tourPlanPendingAdapter = new BmTourPlanPendingAdapter(Rm_TourPlanApproval.this);
            apiManager = new ApiManager(Rm_TourPlanApproval.this);
            // The listener has to be set before the first request so that every reply is routed
            // through ListBpPendings.
            apiManager.setListener(new ListBpPendings());
            // Users whose designation matches Utils.zmDesignation load their subordinates with
            // request 158; everyone else loads them with request 205 and entity type "RM". Both
            // replies end in a handler that fills the picker adapter and opens the picker.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                apiManager.GetBpPendingByZm(158);
            } else {
                entityType = "RM";
                apiManager.GetBpPendingByNSM(205, entityType);
            }
            // FindsControls must run before the size branches below, because those set text sizes,
            // columns and orientation on views it looks up.
            FindsControls();
            if (getSupportActionBar() != null) {
                // Width 500 or less gets size-12 search text and a size-15 title; exactly 800 only
                // enlarges the title to 25; every other width, such as 720 or 1080, gets size-14
                // search text and a size-16 title. Every branch except 800 forces one grid column
                // and stacks the search row vertically.
                if (DisplyaWidth <= 500) {
                    Drawable homeIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeIcon);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable homeIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeIcon);
                    toolbar_title.setTextSize(25);

                } else {
                    Drawable homeIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeIcon);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);

                }
            }
            // The toolbar arrow goes through onBackPressed, so it closes an open notification
            // panel before it leaves the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView)findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout)findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback=(ImageView)findViewById(R.id.ivFeedback);
            ivChangePassword=(ImageView)findViewById(R.id.ivChangePassword);
            // The shared toolbar layout carries badge, logout, feedback and password icons; all
            // are hidden here, leaving the options-menu notification item as the badge that
            // refreshNotification updates.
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
     * Looks up the screen's views, wires the click handlers, seeds the month field with the
     * current month and starts the first notification load.
     */
    private void FindsControls() {
        notificationAdapter = new NotificationAdapter(Rm_TourPlanApproval.this);
        toolbar_title = findViewById(R.id.toolbar_title1);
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
        etReason = (AppCompatEditText) findViewById(R.id.etReason);
        Rl_PendingApproval = findViewById(R.id.Rl_PendingApproval);
        LL_SelectDate = findViewById(R.id.LL_SelectDate);
        LL_SearchTourList = (LinearLayout) findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList = (LinearLayout) findViewById(R.id.LL_Search_TourList);
        Rl_PendingApproval.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);
        // The grid and this activity's onItemClick use the same tourPlanPendingAdapter, so a
        // tapped position maps straight to an adapter item.
        lvTourListDetail.setAdapter(tourPlanPendingAdapter);
        lvTourListDetail.setOnItemClickListener(this);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: in July get returns 6 and Months becomes
        // "7".
        Months = String.valueOf((cal.get(Calendar.MONTH) + 1));
        Years = new SimpleDateFormat("yyyy").format(cal.getTime());
        SimpleDateFormat df = new SimpleDateFormat("MMMM/yyyy");
        String monthYear = df.format(cal.getTime());
        // This text is set before the activity registers itself as a text watcher, so it doesn't
        // trigger a pending-plan load.
        Search_TourList.setText("" + monthYear);
        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a notification marks only that message read: its ID leaves the local
                // unread list, the server is told with request 166, and the badge is redrawn at
                // once from the shortened list; the 166 reply then reloads notifications.
                Constants.msgid = notificationAdapter.getItem(i).MessageId;
                Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                refreshNotification();
            }
        });
        Search_BpList.setHint("Select Region Manager");
        Txt_ViewAll.setOnClickListener(this);
        // The reply, code 165, rebuilds the notification adapter and the unread list.
        apiManager.GetNotificationDetail(165);
    }

    @Override
    public void onBackPressed() {
        // NotiCounter 1 means the notification panel is open; back then closes it and resets the
        // flag instead of leaving the activity.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Txt_ViewAll:
                    // View all sends request 166 with an empty message ID together with the whole
                    // unread list, then one second later, on the main thread, clears that list,
                    // hides the panel and redraws the badge as 0.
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
                case R.id.Search_BpList:
                    // The picker opens only after a subordinate list with at least one entry has
                    // loaded; before that, or with an empty list, the tap does nothing.
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null) {
                            if (bpPendingResp.listBpPendingInfo.size() > 0) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            }
                        }
                    }
                    break;
                case R.id.Rl_PendingApproval:
                    // Reloads pending plans for whatever subordinate and month are current; with
                    // no subordinate picked the ID sent is the empty string.
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    break;
                case R.id.Search_TourList:
                    // Both month pickers open on the current month and year and allow years from
                    // 2018 to 2030.
                    final Calendar calendar1 = Calendar.getInstance();
                    Calendar activatedCal = Calendar.getInstance();
                    int mActivatedMonth = activatedCal.get(Calendar.MONTH);
                    int mActivatedYear = activatedCal.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar cal = Calendar.getInstance();
                                    // The picker's month is zero-based like Calendar.MONTH:
                                    // choosing March gives 2, so SelectMonth and Months become 3.
                                    SelectMonth = selectedMonth + 1;
                                    Months = SelectMonth + "";
                                    // The day is set to 1 before the month so a lenient Calendar
                                    // can't roll over; on the 31st, setting February would
                                    // otherwise normalise into March.
                                    cal.set(Calendar.DAY_OF_MONTH, 1);
                                    cal.set(Calendar.MONTH, selectedMonth);
                                    cal.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(cal.getTime());
                                    SimpleDateFormat df1 = new SimpleDateFormat("MMMM/yyyy");
                                    String monthYear = df1.format(cal.getTime());
                                    // Months and Years are already updated when this text changes,
                                    // so the onTextChanged it fires reloads the pending plans for
                                    // the new month, or warns when no subordinate is chosen.
                                    Search_TourList.setText("" + monthYear);
                                }
                            }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH));
                    builder.setActivatedMonth(mActivatedMonth)
                            .setMinYear(2018)
                            .setActivatedYear(mActivatedYear)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                // Month and year changes inside the picker are ignored; only the
                                // final choice passed to onDateSet is used.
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
                    // Each tap removes this activity as a watcher before registering it, so
                    // onTextChanged runs once for every later text change.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                // The calendar icon opens the same picker as tapping the month field, with
                // identical handling of the chosen month.
                case R.id.Img_SelectMonths:
                    Calendar calendar = Calendar.getInstance();
                    Calendar activatedCalendar = Calendar.getInstance();
                    int mActivatedMonth1 = activatedCalendar.get(Calendar.MONTH);
                    int mActivatedYear1 = activatedCalendar.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar cal = Calendar.getInstance();
                                    SelectMonth = selectedMonth + 1;
                                    Months = SelectMonth + "";
                                    cal.set(Calendar.DAY_OF_MONTH, 1);
                                    cal.set(Calendar.MONTH, selectedMonth);
                                    cal.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(cal.getTime());
                                    SimpleDateFormat df1 = new SimpleDateFormat("MMMM/yyyy");
                                    String monthYear = df1.format(cal.getTime());
                                    Search_TourList.setText("" + monthYear);
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    builder1.setActivatedMonth(mActivatedMonth1)
                            .setMinYear(2018)
                            .setActivatedYear(mActivatedYear1)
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
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable list dialog over the given field. Only type 1, the subordinate list
     * backed by bpPendingAdapter, is handled; other types get no adapter, no filtering and no
     * selection handling.
     */
    private void showListViewDialog(String title, final AppCompatEditText t, final int type) {
        View conversation = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(Rm_TourPlanApproval.this);
        builder.setView(conversation);
        // builder.show() creates and shows the dialog in one call; the returned handle is kept so
        // an item tap can dismiss it.
        final AlertDialog mAlertDialog = builder.show();

        final EditText etSearch = (EditText) conversation.findViewById(R.id.etSearch);
        final ListView listView = (ListView) conversation.findViewById(R.id.listView);
        final TextView tvTitle = (TextView) conversation.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (type) {
                    case 1:
                        // Each keystroke hands the search text and the full list from the last
                        // employee-list reply to the adapter's filter.
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 1:
                        // The item is read from the adapter rather than from bpPendingResp,
                        // because the ListView position refers to what the adapter currently
                        // shows.
                        selectedBpPendingPos = position;
                        selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                        selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                        // Search_BpList has no text watcher, so writing the name here loads
                        // nothing; the load is requested explicitly on the next line with the
                        // chosen employee's ID.
                        setSelectedItem(t, selectedBpPendingName);
                        apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                        break;
                }
                mAlertDialog.dismiss();
                // Clearing the search box after dismissal runs the filter once more with an empty
                // string.
                etSearch.setText("");
            }
        });

    }

    private void setSelectedItem(EditText t, String str) {
        // Prefixing with an empty string turns a null name into the text "null" instead of
        // throwing.
        t.setText("" + str);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Plans of type "1" are decided in place through the approve/reject dialog; any other type
        // opens the detail screen with request code 1, and its return reloads the grid through
        // onActivityResult.
        if (tourPlanPendingAdapter.getItem(position).TourPlanType.equalsIgnoreCase("1")) {
            showTourApproval_RejectAlertDialog(R.style.DialogTheme, tourPlanPendingAdapter.getItem(position).TourPlanDate, tourPlanPendingAdapter.getItem(position).OtherFieldWorkName, tourPlanPendingAdapter.getItem(position).TourPlanId, tourPlanPendingAdapter.getItem(position).TourPlanType);
        } else {
            Intent intent = new Intent(Rm_TourPlanApproval.this,
                    ZmApproved_TourPlanListActivity.class);
            intent.putExtra("BusinessPartnerId", selectedBpPendingID);
            // The whole last pending-plan reply travels with the chosen plan's ID, date, name and
            // type.
            intent.putExtra("tourPlanPendingResp1", tourPlanPendingResp);
            intent.putExtra("tourplanid", tourPlanPendingAdapter.getItem(position).TourPlanId);
            intent.putExtra("tourplandate", tourPlanPendingAdapter.getItem(position).TourPlanDate);
            intent.putExtra("tourplanname", tourPlanPendingAdapter.getItem(position).TourPlanName);
            intent.putExtra("tourplantype", tourPlanPendingAdapter.getItem(position).TourPlanType);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * k is a style resource used as the dialog's window animation. Apply sends decision "1" and
     * Reset sends "2" for the plan with request 36, an empty reason, the current subordinate and
     * the plan type; the reply goes to GetSaveApprovalTourPlanDetailsResponseHandle.
     */
    public void showTourApproval_RejectAlertDialog(final int k, String TourPlandate, String Worktypename, final String Tourplanid, final String tpType) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Rm_TourPlanApproval.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.tourplantypeapprovalbyparent_dailog, null);
        alertDialogBuilder.setView(dialogView);
        AppCompatTextView Txt_TourPlandate = dialogView.findViewById(R.id.Txt_TourPlandate);
        AppCompatTextView Txt_TourPlanType = dialogView.findViewById(R.id.Txt_TourPlanType);
        TextView tvApply = (TextView) dialogView.findViewById(R.id.tvApply);
        TextView tvReset = (TextView) dialogView.findViewById(R.id.tvReset);
        ImageView Img_Close = (ImageView) dialogView.findViewById(R.id.Img_Close);
        // Every dash in the server's date is shown as a slash.
        Txt_TourPlandate.setText("Tour Plan Date : " + TourPlandate.replace("-", "/"));
        Txt_TourPlanType.setText("Tour Plan Type : " + Worktypename);
        if (DisplyaWidth == 800) {
            Txt_TourPlandate.setTextSize(18);
            tvApply.setTextSize(18);
            tvReset.setTextSize(18);
            Txt_TourPlanType.setTextSize(18);
        }
        alertDialog2 = alertDialogBuilder.create();
        // The title feature is removed before show(), since window features can only be requested
        // before the dialog's content is set.
        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog2.getWindow().getAttributes().windowAnimations = k;
        alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog2.show();
        // Touching outside doesn't close the dialog, so a stray tap can't dismiss it without a
        // choice or the close icon.
        alertDialog2.setCanceledOnTouchOutside(false);
        // The reject flag is cleared when this dialog opens and again after a successful save in
        // showSuccessMessage.
        PreferenceManager.putIsReject("");
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button closes the dialog before sending its decision, so the same dialog
                // can't be tapped again to send a second one.
                alertDialog2.dismiss();
                apiManager.SaveTourPlanApproved(36, Tourplanid, "1", "", selectedBpPendingID, tpType);

            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
                apiManager.SaveTourPlanApproved(36, Tourplanid, "2", "", selectedBpPendingID, tpType);
            }
        });
        Img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Search_BpList.getText().toString().equals("")) {
                // The shared dialog is switched to message mode each time: icon and OK row shown,
                // spinner hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Region Manager");
                // The OK listener is replaced on every show, so only the latest handler applies;
                // here it just closes the dialog.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }


    /**
     * Parses the notification reply: the named field holds a JSON array written as text, and its
     * first element is the response object.
     */
    private void GetAllNotificationDetailListResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String getAllNotiDetails = object.getString("Get_Notification_DetailsResult");
            // The adapter and the shared unread list are emptied before the array is parsed, so a
            // reply that fails from here on leaves both empty until the next load.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(getAllNotiDetails.toString());
            notificationResp = gson.fromJson(arr.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Only unread entries (Status false) go into the unread list; with five
                    // notifications of which two are unread, the badge shows 2.
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is redrawn for every SUCCESS reply, including one with no
                // notifications, which shows 0.
                refreshNotification();
            } else {
                // A failing status only sets the shared dialog's text; the dialog isn't shown
                // here.
                Txt_Message.setText("" + notificationResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String UpdateNoti = object.getString("Notification_Status_UpdateResult");
            // The unread list is cleared before the status check; a successful update triggers a
            // fresh 165 load, which rebuilds it from the server.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(UpdateNoti.toString());
            CommonResp commonResp = gson.fromJson(arr.get(0).toString(), CommonResp.class);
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
     * Handles request 33. The grid is cleared before the status is checked, so a failed or empty
     * result leaves no plans from the previous subordinate or month.
     */
    private void GetTourApprovalPendind_ZMResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String getTourApprovalPendingZM = object.getString("Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2Result");
            tourPlanPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(getTourApprovalPendingZM.toString());
            tourPlanPendingResp = gson.fromJson(arr.get(0).toString(), TourPlanPendingResp.class);
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A SUCCESS reply with a null or empty list leaves the grid empty without any
                // message.
                if (tourPlanPendingResp.listTourPlanPendingInfo != null && tourPlanPendingResp.listTourPlanPendingInfo.size() > 0) {
                    tourPlanPendingAdapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + tourPlanPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact session-expiry text clears stored preferences, opens the
                        // login screen and finishes this activity; any other message just closes
                        // the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_TourPlanApproval.this, UserLogin.class));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads the grid, whatever result code it sets, so
        // decisions made there show up here.
        if (requestCode == 1) {
            apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
        }
    }

    /**
     * Set by onCreateOptionsMenu; refreshNotification needs it to find the badge item, and a call
     * made before it is set fails inside refreshNotification's try block and is only printed.
     */
    Menu mMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        // The badge is drawn 500 ms after menu creation rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshNotification();
            }
        }, 500);
        return true;
    }

    /**
     * 1 while the notification panel is open, 0 otherwise; shared by the menu toggle and
     * onBackPressed.
     */
    int NotiCounter = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menu_notification) {
            // The panel opens only when there is at least one unread ID; with none, the tap leaves
            // it closed and the flag stays 0.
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
        }
        return true;
    }

    // Re-fetches notifications and reschedules itself every five minutes.
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(Rm_TourPlanApproval.this.m_Runnable, 1000 * 60 * 5);
        }
    };


    /**
     * Draws the unread count on the notification menu item from the size of
     * Constants.GetAllNotification: four IDs show "4", an empty list shows "0".
     */
    public void refreshNotification() {
        try {
            String counts = "";
            if (Constants.GetAllNotification.size() > 0) {
                counts = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(counts)) {
                Notification_Counter.update(Rm_TourPlanApproval.this, mMenu.findItem(R.id.menu_notification), R.drawable.notification,
                        Notification_Counter.Notification.GREY, counts);
            } else {
                Notification_Counter.update(Rm_TourPlanApproval.this, mMenu.findItem(R.id.menu_notification), R.drawable.notification,
                        Notification_Counter.Notification.GREY, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications are reloaded each time the screen comes to the front, including on return
        // from the detail screen.
        apiManager.GetNotificationDetail(165);
    }


    /**
     * Handles request 158: fills the subordinate adapter and, when it has entries, opens the
     * picker straight away so the user chooses a subordinate first.
     */
    private void GetBpPendingByZMResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String getTourPlanPendingByZM = object.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(getTourPlanPendingByZM.toString());
            bpPendingResp = gson.fromJson(arr.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null) {
                            if (bpPendingResp.listBpPendingInfo.size() > 0) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            }
                        }
                    }
                }
            } else {
                // A failing status shows the server's message in the shared dialog, and its OK
                // button applies the same session-expiry check as the pending-plan handler.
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
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_TourPlanApproval.this, UserLogin.class));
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
     * Handles request 205; it reads a different result field but otherwise fills the adapter,
     * opens the picker and reports failures just like the 158 handler.
     */
    private void GetBpPendingByNSMResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String getTourPlanPendingByNSM = object.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(getTourPlanPendingByNSM.toString());
            bpPendingResp = gson.fromJson(arr.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null) {
                            if (bpPendingResp.listBpPendingInfo.size() > 0) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            }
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
                alertDialog.show();
                Txt_Message.setText("" + bpPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_TourPlanApproval.this, UserLogin.class));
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
     * Handles request 36, the result of an approve or reject. Success shows a done dialog whose OK
     * reloads the grid; failure shows the server's message with the session-expiry check.
     */
    private void GetSaveApprovalTourPlanDetailsResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            String getSaveApprovalDetails = object.getString("Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result");
            Gson gson = new Gson();
            JSONArray arr = new JSONArray(getSaveApprovalDetails.toString());
            CommonResp commonResp = gson.fromJson(arr.get(0).toString(), CommonResp.class);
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
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_TourPlanApproval.this, UserLogin.class));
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
     * Reuses the shared dialog with the done icon; pressing OK reloads pending plans for the
     * current subordinate and month, closes the dialog and clears the reject flag.
     */
    private void showSuccessMessage(String Msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(Msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    alertDialog.dismiss();
                    PreferenceManager.putIsReject("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each reply by request code to its handler; codes without a branch are ignored.
     * Failure messages go to the same handlers, and when a message isn't JSON with the expected
     * field, the exception is caught and printed before any adapter or list is cleared, so the
     * screen stays as it was.
     */
    public class ListBpPendings implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiCode, int statusCode, String result) {
            if (apiCode == 33) {
                GetTourApprovalPendind_ZMResponseHandle(result);
            } else if (apiCode == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (apiCode == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (apiCode == 158) {
                GetBpPendingByZMResponseHandle(result);
            } else if (apiCode == 205) {
                GetBpPendingByNSMResponseHandle(result);
            } else if (apiCode == 36) {
                GetSaveApprovalTourPlanDetailsResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int apiCode, int statusCode, String message) {
            if (apiCode == 33) {
                GetTourApprovalPendind_ZMResponseHandle(message);
            } else if (apiCode == 165) {
                GetAllNotificationDetailListResponseHandle(message);
            } else if (apiCode == 166) {
                UpdateNotificationDetailResponseHandle(message);
            } else if (apiCode == 158) {
                GetBpPendingByZMResponseHandle(message);
            } else if (apiCode == 205) {
                GetBpPendingByNSMResponseHandle(message);
            } else if (apiCode == 36) {
                GetSaveApprovalTourPlanDetailsResponseHandle(message);
            }
        }

        @Override
        public void onApiFinish(int apiCode, int statusCode, String message) {
        }
    }
}
