/*
 * Shows a screen where the logged-in manager picks a subordinate manager from a searchable dialog
 * and then views that person's BOF NOC approvals in a RecyclerView, filtered by the search box
 * above it. FindViewById wires the views and one ApiManager whose only listener, GetListBOFNOC,
 * routes every response by its numeric request id. The employee-list response (101) fills the
 * picker and opens it. Picking a manager sends request 225, whose handler loads the approval
 * adapter. Requests 165 and 166 keep the notification list current, and the shared
 * Constants.GetAllNotification collection of unread message ids drives the badge drawn by
 * refreshNotification.
 */
package com.ralrotor.salesapps.Activities.Approval.OrderApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCApprovalListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener, for the toolbar icons, the picker field and the View
 * All link, and its own TextWatcher, for etSearch, so all of those events arrive in onClick and
 * onTextChanged below.
 */
public class BOFNOCApprovalListByRM extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    Toolbar toolbar;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok, txt_setContent, Txt_ViewAll;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_NotiList, Rl_Ok, Rl_Counts, Rl_AddMore;
    int DisplyaWidth, DisplyaHeight;
    Display display;
    AppCompatEditText etSearch, Search_BpList;
    LinearLayout llSearch;
    RecyclerView rcyBOFNOC;
    ApprovalBOFNOCAdapter approvalBOFNOCAdapter;
    ApiManager apiManager;
    /**
     * Stays -1 until a manager is picked in the dialog, then holds that row's adapter position.
     */
    int selectedBpPendingPos = -1;
    TextView toolbar_title, empty, mBadgeCount;
    ImageView ivFeedback, ivChangePassword, mIconBadge,ivLogout;
    Handler mHandler;
    SimpleDateFormat sdf;
    Menu mMenu;
    BOFNOCApprovalListInfo bofnocApprovalListInfo = null;
    /**
     * Holds the picked row's EmployeeId text. It is passed through Integer.parseInt when request
     * 225 is built, so it must contain only digits.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    BpPendingResp bpPendingResp;
    /**
     * Set to "ZM" when the login designation matches Utils.nsmDesignation and "RM" when it matches
     * Utils.zmDesignation, then sent with request 225. For any other designation it stays null.
     */
    String empType;
    /**
     * Each run requests notifications (id 165), then schedules itself again 5 * 60 * 1000 = 300000
     * ms later on mHandler, so once posted it repeats every five minutes until removed from that
     * handler.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            // Api Call for MSG Details
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 5 * 60 * 1000);
            // Redraws the badge from the ids already held, before the new 165 response arrives.
            refreshNotification();
        }
    };
    /**
     * 1 while the notification panel Rl_NotiList is shown and 0 otherwise. The badge click toggles
     * it, and onBackPressed reads it.
     */
    int NotiCounter = 0;
    BpPendingAdapter bpPendingAdapter;
    LinearLayout LL_Search_TourList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during layout or view setup is only printed, so the screen can be left
        // partly wired.
        try {
            setContentView(R.layout.activity_bofnoc_approval);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try {
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // Every request id shares this one listener, so GetListBOFNOC picks a handler only by
            // the apiId it receives.
            apiManager.setListener(new GetListBOFNOC());
            approvalBOFNOCAdapter = new ApprovalBOFNOCAdapter(this);
            bpPendingAdapter = new BpPendingAdapter(this);
            //get Display width
            display = getWindowManager().getDefaultDisplay();
            // Width in pixels. It later chooses the title text size here and in
            // showListViewDialog.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The progress dialog is built once. Its inner views (Txt_Message, Img_ErrorMsg,
            // Rl_Ok, Pro_Progress) are looked up from dialogView, so the error handlers below can
            // fill and show the same dialog instance.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);
            // Search_BpList is a field that reopens the manager picker when clicked, and
            // showListViewDialog writes the chosen manager's name into it.
            Search_BpList = findViewById(R.id.Search_BpList);
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);

            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            //search view
            empty = (TextView) findViewById(R.id.empty);
            etSearch = (AppCompatEditText) findViewById(R.id.etSearch);
            llSearch = (LinearLayout) findViewById(R.id.llSearch);
            rcyBOFNOC = (RecyclerView) findViewById(R.id.rcyBOFNOC);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcyBOFNOC.setLayoutManager(layoutManager);
            // The vertical list is backed by approvalBOFNOCAdapter, which only the 225 handler
            // fills.
            rcyBOFNOC.setAdapter(approvalBOFNOCAdapter);

            //Notification List
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            LL_Search_TourList = (LinearLayout) findViewById(R.id.LL_Search_TourList);
            LL_Search_TourList.setVisibility(View.VISIBLE);

            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            toolbar.setTitle("");
            toolbar_title.setText("BOF NOC Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // Each keystroke in etSearch reaches onTextChanged and filters the approval list.
            etSearch.addTextChangedListener(this);
            if (getSupportActionBar() != null) {
                // All three branches set the same back arrow and differ only in title size, in sp.
                // For example, width 480 gives 15, exactly 800 gives 25, and 1080 gives 16.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar arrow goes through onBackPressed, so an open notification panel
                    // is closed before the activity is left.
                    onBackPressed();
                }
            });

            // onResume also sends request 165, and it runs right after onCreate, so the screen
            // starts with two notification requests.
            apiManager.GetNotificationDetail(165);

            // The designation decides both the picker hint and empType, which must be set before
            // any pick sends request 225.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                Search_BpList.setHint("Search Zone Manager");
                empType = "ZM";
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                empType = "RM";
                Search_BpList.setHint("Search Region Manager");
            }
            // The empty text is shown and etSearch is hidden until approvals arrive. The 225
            // handler then toggles empty and llSearch.
            empty.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            // The employee-list request. When it returns a non-empty list, its handler opens the
            // picker dialog by itself.
            apiManager.GetBpPending(101);
            // Besides drawing the badge, this attaches the click listeners to the toolbar icons,
            // which react to clicks only after this call.
            refreshNotification();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open notification panel and resets NotiCounter. Only when the panel
        // is already closed does the activity handle back normally.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Search_BpList:
                    // The picker reopens only after request 101 has returned a non-empty list.
                    // Before that, a click does nothing.
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null
                            && bpPendingResp.listBpPendingInfo.size() > 0) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            showListViewDialog("Select Zone Manager", Search_BpList, 1);
                        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                            showListViewDialog("Select Region Manager", Search_BpList, 1);
                        }
                    }
                    break;
                case R.id.Txt_ViewAll:
                    // Request 166 is sent with an empty message id and the whole unread id
                    // collection. After 1000 ms the collection is cleared, the panel hidden and
                    // the badge redrawn. The 166 handler also clears the collection and requests
                    // 165 on success, which refills it from the server.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.icon_badge:
                    // The panel opens only when unread ids exist. With none, it stays hidden and
                    // NotiCounter stays 0, so back behaves normally.
                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else
                            Rl_NotiList.setVisibility(View.GONE);
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                case R.id.ivFeedback:
                    Intent launchFDNextActivity = new Intent(this, ApplicationFeedbackForm.class);
                    // The feedback and password screens both use request code 1. onActivityResult
                    // only passes the result on to super.
                    startActivityForResult(launchFDNextActivity, 1);
                    break;
                case R.id.ivChangePassword:
                    Intent launcCPNextActivity = new Intent(this, ChangePassword.class);
                    startActivityForResult(launcCPNextActivity, 1);
                    break;
                case R.id.ivLogout:
                    // Stored preferences are cleared before the login screen starts, and finish
                    // removes this screen so back cannot return to it.
                    PreferenceManager.clearAllData();
                    Intent intent = new Intent(this, UserLogin.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends the query together with the full list that BOFNOCApprovalListInfo.fromJson stored
        // from the last 225 response.
        approvalBOFNOCAdapter.filter(s.toString(), BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //Get All Notificaiton Detail List
    private void GetAllNotificationDetailListResponseHandle(String response) {
        // The response is a JSON object whose Get_Notification_DetailsResult value is a string
        // holding a JSON array. Only its first element is parsed with Gson into NotificationResp.
        try {
            String str_Msg = "";
            JSONObject jsonObj = new JSONObject(response);
            String str_res = jsonObj.getString("Get_Notification_DetailsResult");
            // The adapter and the shared id collection are both emptied before the refill, so
            // repeated polls do not pile up entries.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jarry = new JSONArray(str_res);
            notificationResp = gson.fromJson(jarry.get(0).toString(), NotificationResp.class);
            if (notificationResp != null) {
                if (notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                    if (notificationResp != null) {
                        if (notificationResp.listNotificationInfo.size() > 0) {
                            notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                            // Items with Status false are added as unread, and items with Status
                            // true are removed. For example, items A false, B true and C false
                            // leave A and C, and the badge shows 2.
                            for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                                if (!notificationResp.listNotificationInfo.get(i).Status) {
                                    Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                                } else {
                                    Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                                }
                            }
                        }
                        // Runs on every SUCCESS, even with an empty list, so the badge can be
                        // hidden once nothing is unread.
                        refreshNotification();
                    }
                } else {
                    str_Msg = notificationResp.StatusMsg;
                    // On a non-SUCCESS status the message is only written into the dialog text.
                    // This path does not show the dialog.
                    Txt_Message.setText("" + str_Msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Set Notificaiton Opened Entry
    private void UpdateNotificationDetailResponseHandle(String response) {
        // Clears the unread ids first. On SUCCESS it requests 165 again, which rebuilds both the
        // list and the ids from the server.
        try {
            String str_Msg = "";
            JSONObject jsonObj = new JSONObject(response);
            String str_res = jsonObj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jarry = new JSONArray(str_res);
            CommonResp commonResp = gson.fromJson(jarry.get(0).toString(), CommonResp.class);
            if (commonResp != null) {
                if (commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                    apiManager.GetNotificationDetail(165);
                } else {
                    str_Msg = commonResp.StatusMsg;
                    Txt_Message.setText("" + str_Msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onActivityResult of App Feedback and Change Password Page
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success and failure callbacks route the same way, so each handler also receives failure
     * bodies. Only the 225 handler checks statusCode. The others depend on the parsed Status
     * field, or on their catch blocks when parsing fails.
     */
    class GetListBOFNOC implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 225) {
                GetBOFNOCApprovalDataResponseHandle(response, statusCode);
            } else if (apiId == 101) {
                GetBpPendingResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 225) {
                GetBOFNOCApprovalDataResponseHandle(response, statusCode);
            } else if (apiId == 101) {
                GetBpPendingResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {
        }
    }

    /**
     * The toolbar views are looked up on every call rather than once. With 3 unread ids, Rl_Counts
     * is shown with "3". With none, strCountBadge stays unset, Rl_Counts is hidden and the text is
     * reset to 0.
     */
    public void refreshNotification() {
        try {
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            String strCountBadge = "";
            if (Constants.GetAllNotification.size() > 0) {
                strCountBadge = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(strCountBadge)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText("" + strCountBadge);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            // setOnClickListener replaces any earlier listener, so calling this method repeatedly
            // does not stack handlers.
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
        // Notifications are requested again each time the screen returns, for example after the
        // feedback or password screens.
        apiManager.GetNotificationDetail(165);
    }

    private void GetBpPendingResponseHandle(String response) {
        // The value under Employee_List_Get_By_ParentEmployeeIdResult is a string holding a JSON
        // array, and only its first element is parsed. On SUCCESS the rows are added to
        // bpPendingAdapter and the picker opens by itself.
        try {
            String str_Msg = "";
            JSONObject jsonObj = new JSONObject(response);
            String str_res = jsonObj.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            Gson gson = new Gson();
            JSONArray jarry = new JSONArray(str_res);
            bpPendingResp = gson.fromJson(jarry.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null) {
                if (bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                            bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                                showListViewDialog("Select Zone Manager", Search_BpList, 1);
                            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            }
                        }
                    }
                } else {
                    // The shared progress dialog is switched to error mode: error image shown,
                    // progress bar hidden, OK row shown, and touches outside it do not cancel it.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    str_Msg = bpPendingResp.StatusMsg;
                    Txt_Message.setText("" + str_Msg);
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK compares the exact message text. The session-invalid message
                            // clears preferences and goes to the login screen. Any other message
                            // only dismisses the dialog.
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(BOFNOCApprovalListByRM.this, UserLogin.class));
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

    /**
     * builder.show both creates and displays the dialog. Type 1 is the only type handled, binding
     * bpPendingAdapter for filtering and picks. With any other type the list gets no adapter and
     * picks only dismiss the dialog.
     */
    private void showListViewDialog(String title, AppCompatEditText AppCompatEditText, int type) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        EditText searchtext = (EditText) view.findViewById(R.id.etSearch);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Enlarges the title only at a width of exactly 800 pixels, matching the toolbar's special
        // case.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // Filters against the full bpPendingResp list, so each query is applied to
                    // every row the server returned.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                if (type == 1) {
                    // A pick stores the row's position, id and name and shows the name in the
                    // field. Request 225 then carries the login id, device id, session id, empType
                    // and the parsed id.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    setSelectedItem(AppCompatEditText, selectedBpPendingName);
                    // The approvals are loaded for the manager just picked.
                    apiManager.GetBOFNOCApprovalByRMZMNSM(225, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), empType, Integer.parseInt(selectedBpPendingID));
                }
                // Clearing the search text fires onTextChanged with an empty query, so the filter
                // is reset before the dialog is next opened.
                dialog.dismiss();
                searchtext.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editText, String spinnerValue) {
        // String concatenation turns a null value into the text "null" instead of throwing.
        editText.setText("" + spinnerValue);
    }

    private void GetBOFNOCApprovalDataResponseHandle(String response, int statusCode) {
        try {
            // A 200 status means the body is a JSON array. fromJson stores it where
            // getBOFNOCApprovalListInfo reads it, and that same list fills the adapter and feeds
            // later etSearch filtering.
            if (statusCode == 200) {
                BOFNOCApprovalListInfo.fromJson(new JSONArray(response));
                approvalBOFNOCAdapter.addAll(BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo());

                // With 0 rows the empty text is shown and the search row hidden. With 4 rows it is
                // the reverse.
                if (BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other status is read as a JSON object with a Message field. The dialog is
                // shown only when that message is the invalid-session text. Otherwise the text is
                // set but nothing is displayed.
                String str_Msg = "";
                JSONObject jsonObject = new JSONObject(response);
                str_Msg = jsonObject.getString("Message");
                Txt_Message.setText("" + str_Msg);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    // The OK button works as in the employee-list error path: an invalid session
                    // clears preferences and goes to the login screen.
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(BOFNOCApprovalListByRM.this, UserLogin.class));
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
