/*
 * Loads the BOF NOC approval rows for the logged-in user and shows them in a list that a search
 * box can filter. It also offers a dialog to narrow the list to one business manager and keeps a
 * notification badge in the toolbar. FindViewById registers a single ApiManager listener and then
 * fires the notification, business-manager and approval requests. Every reply comes back through
 * GetListBOFNOC, which routes it by request code to a handler that parses the JSON. The manager
 * and approval lists are stored in static holders on AllBusinessManagerListInfo and
 * BOFNOCApprovalListInfo, and the picker and both filters read them back. Unread notification ids
 * live in the shared Constants.GetAllNotification list, which drives the badge count.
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
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCApprovalListInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BOFNOCApprovalList extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    TextView empty,Txt_Ok,txt_setContent;
    LinearLayout LL_Search_TourList;
    AppCompatEditText etSearch,Search_BpList;
    RecyclerView rcyBOFNOC;
    ApprovalBOFNOCAdapter approvalBOFNOCAdapter;
    SimpleDateFormat sdf;
    Toolbar toolbar;
    TextView toolbar_title,mBadgeCount,Txt_Message;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg,mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    RelativeLayout Rl_Ok,Rl_AddMore,Rl_Counts;
    /**
     * Filled once from the default display during setup and compared against fixed widths to size
     * the toolbar title and the dialog title.
     */
    int DisplyaWidth,DisplyaHeight;
    Display display;
    Menu mMenu;
    ApiManager apiManager;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    BOFNOCApprovalListInfo bofnocApprovalListInfo = null;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    /**
     * empType is "NSM", "ZM" or "RM", chosen from the login designation, and is sent with every
     * approval request.
     */
    String selectedBpPendingID = "",empType;
    String selectedBpPendingName = "";
    /**
     * Stays -1, with an empty id and name, until a row is picked in the manager dialog.
     */
    int selectedBpPendingPos = -1;
    /**
     * Sent as the manager filter on each approval request; it stays 0 until the dialog sets it, so
     * the first request goes out without a picked manager.
     */
    int bmEmployeeId = 0;
    Handler mHandler;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * Shown by GetAllTypeBusinessManager and dismissed by the handler for request 236, whether
     * that reply succeeded or failed.
     */
    ProgressHUD mProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bofnoc_approval);
            // Any exception thrown while inflating or wiring the views is caught here and printed,
            // and the activity stays open.
            FindViewById();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try {
            // Builds a dd/MM/yyyy formatter with English locale, so a date such as 5 March 2024
            // prints as 05/03/2024.
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // The listener must be set before any request is sent, otherwise replies would not
            // reach the routing in GetListBOFNOC.
            apiManager.setListener(new GetListBOFNOC());
            approvalBOFNOCAdapter = new ApprovalBOFNOCAdapter(this);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // Builds one dialog from the progressdialog layout and reuses it for every error
            // message; the views looked up from that layout below belong to this dialog, not to
            // the activity.
            AlertDialogBuilder = new AlertDialog.Builder(BOFNOCApprovalList.this);
            LayoutInflater inflater = getLayoutInflater();
            final View view = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);
            toolbar_title = findViewById(R.id.toolbar_title1);
            empty = findViewById(R.id.empty);
            etSearch = findViewById(R.id.etSearch);
            LL_Search_TourList = findViewById(R.id.LL_Search_TourList);
            Search_BpList = findViewById(R.id.Search_BpList);
            rcyBOFNOC = findViewById(R.id.rcyBOFNOC);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcyBOFNOC.setLayoutManager(linearLayoutManager);
            rcyBOFNOC.setAdapter(approvalBOFNOCAdapter);
            // Txt_ViewAll, Rl_NotiList and lst_Notification are fields declared further down the
            // class; Java allows them to be assigned here regardless of where they are declared.
            Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = findViewById(R.id.Rl_NotiList);
            lst_Notification = findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            toolbar.setTitle("");
            toolbar_title.setText("BOF NOC Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            etSearch.addTextChangedListener(this);
            // All three branches install the same left-arrow up indicator and differ only in title
            // size. For example, a width of 480 gives 15, exactly 800 gives 25, and 720 or 1080
            // gives 16.
            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow goes through onBackPressed, so an open notification panel closes
            // first instead of the activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BOFNOCApprovalList.this.onBackPressed();
                }
            });
            // Makes the search row with the manager picker visible before any data has arrived.
            LL_Search_TourList.setVisibility(View.VISIBLE);
            apiManager.GetNotificationDetail(165);
            // The designation is compared without regard to case. Each branch makes the same call
            // and only empType differs, so any designation that is neither NSM nor ZM is treated
            // as RM.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                empType = "NSM";
                GetAllTypeBusinessManager();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                empType = "ZM";
                GetAllTypeBusinessManager();
            } else {
                empType = "RM";
                GetAllTypeBusinessManager();
            }
            // Draws the badge from the current unread list and attaches the toolbar icon click
            // handlers before any notification reply has arrived.
            refreshNotification();
        }catch (Exception e){
        }
    }

    /**
     * Both requests go out back to back and their replies can arrive in either order. bmEmployeeId
     * is still 0 until a manager is picked from the dialog. The HUD is dismissed when the 236
     * reply arrives.
     */
    public void GetAllTypeBusinessManager(){
        // The HUD is created with the flags true and false and no cancel listener, and stays up
        // until the 236 handler dismisses it.
        mProgressHUD = ProgressHUD.show(BOFNOCApprovalList.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236,PreferenceManager.getLoginEmpId(),PreferenceManager.getSessionId(),PreferenceManager.getLoginDeviceId());
        apiManager.GetBOFNOCApprovalByRMZMNSM(225,PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId(),PreferenceManager.getSessionId(),empType,bmEmployeeId);
    }

    @Override
    public void onBackPressed() {
        // NotiCounter set to 1 means the notification panel is open. Back then only hides the
        // panel and resets the counter; a second press leaves the activity.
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
                // Clears Constants.msgid, then sends the update for the current unread list before
                // clearing it. The list is cleared only one second later, so the request is built
                // from the full set of ids.
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // After the delay the unread list is emptied, the panel is hidden and the
                    // badge is redrawn, which hides the count because the list is now empty.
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
                    showListViewDialog("Select Business Manager", Search_BpList, 1);
                    break;
                // The badge opens the panel only when there is at least one unread id; with zero
                // it stays hidden and NotiCounter remains 0. A second tap closes the panel and
                // resets the counter.
                case R.id.icon_badge:
                    if(NotiCounter == 0){
                        if(Constants.GetAllNotification.size()>0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        }else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    }else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                case R.id.ivFeedback:
                    Intent ApplicationFeedback = new Intent(BOFNOCApprovalList.this, ApplicationFeedbackForm.class);
                    // Both the feedback and change-password screens use request code 1. Their
                    // return is handled in onActivityResult, which reloads the approvals.
                    startActivityForResult(ApplicationFeedback, 1);
                    break;
                case R.id.ivChangePassword:
                    Intent ChangePassword = new Intent(BOFNOCApprovalList.this, ChangePassword.class);
                    startActivityForResult(ChangePassword, 1);
                    break;
                case R.id.ivLogout:
                    // Wipes the stored login data before opening the login screen. finish removes
                    // this screen, so back does not return to it.
                    PreferenceManager.clearAllData();
                    Intent intent = new Intent(BOFNOCApprovalList.this, UserLogin.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Request 165 reply: the outer JSON object holds, under Get_Notification_DetailsResult, a
     * string that is itself a JSON array. Only its first element is mapped to NotificationResp
     * with Gson.
     */
    private void GetAllNotificationDetailListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String notificationResult = jsonObject.getString("Get_Notification_DetailsResult");
            // The adapter and the shared unread list are emptied before the status is checked. A
            // reply that is not SUCCESS therefore leaves both empty, and the badge is not redrawn
            // on that path.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(notificationResult);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp == null || !notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                String status = notificationResp.StatusMsg;
                Txt_Message.setText("" + status);
            } else {
                if(notificationResp!=null&&notificationResp.listNotificationInfo.size()>0){
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Unread messages are collected for the badge count
                    for(int i=0;i<notificationResp.listNotificationInfo.size();i++){
                        // A false Status marks an unread message. For example, three items with
                        // Status false, true and false put two ids in the list, and the badge
                        // shows 2.
                        if(!notificationResp.listNotificationInfo.get(i).Status){
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // Redraws the badge from the rebuilt unread list; this runs on every SUCCESS
                // reply, including one with no items.
                refreshNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 166 reply uses the same nested layout under Notification_Status_UpdateResult. On
     * SUCCESS it fetches the notification list again, so the adapter and the badge reflect the new
     * read state.
     */
    private void UpdateNotificationDetailResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String updateResult = jsonObject.getString("Notification_Status_UpdateResult");
            // The unread list is cleared as soon as the reply parses as a JSON object, before its
            // status is read.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(updateResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp == null || !commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String status = commonResp.StatusMsg;
                Txt_Message.setText("" + status);
            } else {
                apiManager.GetNotificationDetail(165);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity and every result code, and repeats the approval
        // request with the current empType and picked manager id.
        apiManager.GetBOFNOCApprovalByRMZMNSM(225,PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId(),PreferenceManager.getSessionId(),empType,bmEmployeeId);
    }

    /**
     * Type 1 is the only case handled: the list shows the business managers loaded by the 236
     * reply. The showId field receives the label of the chosen row.
     */
    private void showListViewDialog(String title, final AppCompatEditText showId, final int Type) {
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show creates and displays the dialog in one step. The returned dialog is kept so
        // that the item click can dismiss it.
        final AlertDialog dialogView = builder.show();
        final EditText etSearchId = view.findViewById(R.id.etSearch);
        ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvLoading = view.findViewById(R.id.tvLoading);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }
        if (Type == 1) {
            // If the manager reply has not arrived yet, the holder is empty. The loading text is
            // then shown and no adapter is attached, so the list stays blank until the dialog is
            // opened again.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
                tvLoading.setVisibility(View.VISIBLE);
            } else {
                tvLoading.setVisibility(View.GONE);
                listView.setAdapter(allBusinessManagerAdapter);
            }
        }
        etSearchId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (Type == 1) {
                    // Each keystroke filters against the full static manager list, not the already
                    // narrowed rows, so deleting characters brings rows back.
                    allBusinessManagerAdapter.filter(charSequence.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(Type == 1) {
                    // Remember the chosen manager and reload the approvals for them
                    selectedBpPendingPos = position;
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(position).getEmployeeId());
                    bmEmployeeId = allBusinessManagerAdapter.getItem(position).getEmployeeId();
                    // Builds the label as first name, last name, employee code, HQ in brackets,
                    // then a role. DesignationId 1 gives BM, 2 gives RM and any other value gives
                    // ZM. For example, designation 2 gives "First Last - E01 (HQ) - RM".
                    selectedBpPendingName = ""+allBusinessManagerAdapter.getItem(position).getFirstName()+" "+allBusinessManagerAdapter.getItem(position).getLastName()+
                            " - "+allBusinessManagerAdapter.getItem(position).getEmployeeCode()+" ("+allBusinessManagerAdapter.getItem(position).getHqName()+")"+
                            " - "+(allBusinessManagerAdapter.getItem(position).getDesignationId() == 1?"BM":allBusinessManagerAdapter.getItem(position).getDesignationId() == 2?"RM":"ZM");
                    setSelectedItem((EditText) showId, selectedBpPendingName);
                    apiManager.GetBOFNOCApprovalByRMZMNSM(225,PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId(),PreferenceManager.getSessionId(),empType,bmEmployeeId);
                }
                // The dialog is dismissed and its search text cleared on any row click, whatever
                // the Type.
                dialogView.dismiss();
                etSearchId.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editText, String userId) {
        editText.setText("" + userId);
    }

    /**
     * Looks up the toolbar icons again on each call and reattaches this activity as their click
     * listener. It is called from setup, after every successful notification reply and after View
     * All.
     */
    public void refreshNotification() {
        try {
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            String value= "";
            // value stays the empty string when there are no unread ids, so Utils.isNotEmpty
            // fails. The count row is then hidden and reset to "0"; with 3 unread ids it shows
            // "3".
            if(Constants.GetAllNotification.size()>0){
                value = ""+Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(value)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(value);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Reloads notifications and reschedules itself every five minutes
    private final Runnable m_Runnable = new Runnable () {
        public void run () {
            apiManager.GetNotificationDetail(165);
            // 5*60*1000 is 300000 ms. The runnable posts itself again before redrawing the badge,
            // so the next run is queued even if refreshNotification throws inside its own try
            // block.
            mHandler.postDelayed(m_Runnable,5*60*1000);
            refreshNotification();
        }
    };
    /**
     * 0 while the notification panel is hidden and 1 while it is open; the badge tap and
     * onBackPressed both read and reset it.
     */
    int NotiCounter = 0;
    ListView lst_Notification;
    TextView Txt_ViewAll;
    RelativeLayout Rl_NotiList;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads notifications each time the screen returns to the foreground. On the first start
        // this comes after the request already sent during setup, so two notification requests go
        // out.
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Routes every ApiManager reply by request code: 165 goes to the notification list, 166 to the
     * notification update, 225 to the approvals and 236 to the business managers. Any other code
     * is ignored.
     */
    class GetListBOFNOC implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int code, String result) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (requestCode == 225){
                GetBOFNOCApprovalDataResponseHandle(result,code);
            } else if (requestCode == 236){
                GetAllTypeBusinessManagerResponseHandle(result,code);
            }
        }
        @Override
        public void onApiFailure(int requestCode, int statusCode, String statusMsg) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(statusMsg);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(statusMsg);
            } else if (requestCode == 225){
                GetBOFNOCApprovalDataResponseHandle(statusMsg, statusCode);
            } else if (requestCode == 236){
                GetAllTypeBusinessManagerResponseHandle(statusMsg,statusCode);
            }
        }
        @Override
        public void onApiFinish(int requestCode, int statusCode, String statusMsg) { }
    }

    private void GetAllTypeBusinessManagerResponseHandle(String result, int code) {
        try {
            // The HUD is dismissed first so it closes even when parsing below throws.
            if (mProgressHUD != null && mProgressHUD.isShowing()){
                mProgressHUD.dismiss();
            }
            if(code == 200){
                // On 200 the adapter is emptied and the static manager holder is refilled from the
                // array. The dialog reads that holder when it is next opened.
                allBusinessManagerAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(result);
                AllBusinessManagerListInfo.fromJson(jsonArray);
            }else {
                // Any error message is shown in the shared dialog, which cannot be closed by
                // touching outside it. OK logs the user out only when the text exactly matches the
                // invalid-session message, and otherwise just closes the dialog.
                String response = new JSONObject(result).getString("Message");
                this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                this.alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                this.alertDialog.show();
                Txt_Message.setText("" + response);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(BOFNOCApprovalList.this, UserLogin.class);
                            startActivity(intent);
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
     * Request 225 reply. On 200 the static approval holder is refilled and its rows are passed to
     * the adapter with addAll. An empty result shows the empty view and hides the search box;
     * otherwise the search box shows and the empty view hides.
     */
    private void GetBOFNOCApprovalDataResponseHandle(String result, int code) {
        try {
            if(code == 200){
                JSONArray jsonArray = new JSONArray(result);
                BOFNOCApprovalListInfo.fromJson(jsonArray);
                approvalBOFNOCAdapter.addAll(BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo());
                if(BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo().size() == 0){
                    empty.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                }else {
                    empty.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                }
            }else {
                // On an error, only the invalid-session message opens the dialog, whose OK button
                // clears the login and returns to the login screen. Any other message is written
                // to the dialog text but not shown.
                String response = new JSONObject(result).getString("Message");
                Txt_Message.setText("" + response);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    this.alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    this.alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(BOFNOCApprovalList.this, UserLogin.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every change in the approval search box refilters the adapter against the full static
     * approval list, so a shorter query brings back rows that a longer one had hidden.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        approvalBOFNOCAdapter.filter(charSequence.toString(), BOFNOCApprovalListInfo.getBOFNOCApprovalListInfo());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {}
}
