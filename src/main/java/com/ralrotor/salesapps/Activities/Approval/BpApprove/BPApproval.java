/*
 * Screen where a manager picks a business manager from a searchable dialog, sees that manager's
 * pending business partners in a grid, and opens one for approval. Startup sends two requests
 * through a shared ApiManager. Its single listener, ListBpPendings, routes each reply by request
 * id to a handler that parses it and updates the views. The main chain runs manager list (236),
 * then pending list (33), then partner details (14), which opens the detail screen; a RESULT_OK
 * return reloads the pending list for the last chosen manager. Alongside this, unread notification
 * ids are kept in the shared Constants.GetAllNotification list, which the notification handlers
 * rebuild and refreshNotification turns into a badge count.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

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
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingListAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.ZMBpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingDetailResp;
import com.ralrotor.salesapps.Respo.BusiPartnerDetailsResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements click and item-click listeners itself, so the toolbar icons, the search field and the
 * pending grid all report back to this activity.
 */
public class BPApproval extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    AppCompatEditText Search_PartnerList, Search_Bm;
    LinearLayout LL_Search_Bm, LL_SearchBpList;
    ApiManager apiManager;
    TextView Txt_AddNewOrder;
    BpPendingListAdapter bpPendingListAdapter;
    BpPendingAdapter bpPendingAdapter;
    GridView lvBpListDetail;
    TextView toolbar_title, empty;
    Toolbar toolbar;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    String selectedBpPendingID = "";
    int selectedBpPendingPos = -1;
    String selectedBpPendingName = "";
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    String selectedBpPendingIDBm = "";
    int selectedBpPendingPosBm = -1;
    String selectedBpPendingNameBm = "";
    /**
     * Employee id, label and row of the manager chosen in the search dialog; the id is reused by
     * onActivityResult to reload the pending list.
     */
    String selectedBpPendingIDzm = "";
    int selectedBpPendingPoszm = -1;
    String selectedBpPendingNamezm = "";
    ImageView ivFeedback, ivChangePassword, ivLogout;
    ImageView ivToolbarLogo;
    RMPendingAdapter rmPendingAdapter;
    ZMBpPendingAdapter zmBpPendingAdapter;
    /**
     * Raw pixel width and height of the default display, read once in onCreate and used to pick
     * text sizes and the search row orientation.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;

    //Dialog...
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    TextView Txt_Message, txt_setContent, Txt_Ok;
    RelativeLayout Rl_Ok, Rl_AddMore;

    Handler mHandler;
    ProgressHUD mProgressHUD;
    ImageView mIconBadge;
    NotificationAdapter notificationAdapter;
    RelativeLayout Rl_NotiList, Rl_Counts;
    ListView lst_Notification;
    NotificationResp notificationResp;
    TextView Txt_ViewAll, mBadgeCount;
    /**
     * Toggle state of the notification panel: 0 means closed, 1 means a badge tap opened it.
     */
    int NotiCounter = 0;
    Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bpapproval);
            apiManager = new ApiManager(BPApproval.this);

            //============Dialog==================///
            AlertDialogBuilder = new AlertDialog.Builder(BPApproval.this);
            // One dialog layout is inflated once and reused by every error handler; its inner
            // views are kept as fields so handlers can switch it between progress and error
            // states.
            View CommenDialog = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(CommenDialog);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = CommenDialog.findViewById(R.id.Pro_Progress);
            Txt_Message = CommenDialog.findViewById(R.id.Txt_Message);
            txt_setContent = CommenDialog.findViewById(R.id.txt_setContent);
            Txt_Ok = CommenDialog.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = CommenDialog.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = CommenDialog.findViewById(R.id.Rl_Ok);
            Rl_AddMore = CommenDialog.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);

            bpPendingListAdapter = new BpPendingListAdapter(BPApproval.this);
            bpPendingAdapter = new BpPendingAdapter(BPApproval.this);
            // Set before FindsControls, which sends the first requests, so their replies are
            // handled by ListBpPendings.
            apiManager.setListener(new ListBpPendings());

            notificationAdapter = new NotificationAdapter(BPApproval.this);
            mHandler = new Handler();

            // Runs before the text-size block because it assigns Search_PartnerList, Search_Bm and
            // toolbar_title; it also relies on toolbar and DisplyaWidth already being set above.
            FindsControls();

            if (getSupportActionBar() != null) {

                // Width tiers: up to 500 px gets 12sp search text and a 15sp title, exactly 800
                // gets a 25sp title, and any other width up to 1080 gets 14sp and 16sp; e.g. 720
                // falls to the third branch. Widths above 1080 match no branch, so no back arrow
                // is set for them.
                if (DisplyaWidth <= 500 && DisplyaWidth < 599) {

                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    Search_PartnerList.setTextSize(12.0f);
                    Search_Bm.setTextSize(12.0f);
                    toolbar_title.setTextSize(15);

                } else if (DisplyaWidth == 800) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(25);
                } else if (DisplyaWidth <= 1080) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    Search_PartnerList.setTextSize(14.0f);
                    Search_Bm.setTextSize(14.0f);
                    toolbar_title.setTextSize(16);
                }


            }

            // The toolbar navigation icon behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void FindsControls() {
        // HUD shown while the manager list loads; its handle is kept in mProgressHUD so the 236
        // reply can close it.
        mProgressHUD = ProgressHUD.show(BPApproval.this, "", true, false, null);
        allBusinessManagerAdapter = new AllBusinessManagerAdapter(BPApproval.this);

        Search_PartnerList = findViewById(R.id.Search_PartnerList);
        Search_Bm = findViewById(R.id.Search_Bm);
        lvBpListDetail = findViewById(R.id.lvBpListDetail);
        toolbar_title = findViewById(R.id.toolbar_title1);
        ivToolbarLogo = findViewById(R.id.ivToolbarLogo);

        LL_Search_Bm = findViewById(R.id.LL_Search_Bm);
        LL_SearchBpList = findViewById(R.id.LL_SearchBpList);

        empty = findViewById(R.id.empty);
        toolbar.setTitle("");
        toolbar_title.setText("Business Partner Approval");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);

        zmBpPendingAdapter = new ZMBpPendingAdapter(BPApproval.this);
        rmPendingAdapter = new RMPendingAdapter(BPApproval.this);

        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = findViewById(R.id.Rl_NotiList);

        lst_Notification = findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);

        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks one notification: its id goes into Constants.msgid, it is dropped from the
                // unread list, the status update (166) is sent, and the badge is redrawn at once
                // without waiting for the reply.
                Constants.msgid = notificationAdapter.getItem(position).MessageId;
                Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                refreshNotification();
            }
        });

        Txt_ViewAll.setOnClickListener(this);

        lvBpListDetail.setAdapter(bpPendingListAdapter);
        lvBpListDetail.setOnItemClickListener(this);

        Search_PartnerList.setOnClickListener(this);
        Search_Bm.setOnClickListener(this);

        // The designation decides the hint and, for nsm and zm logins, the orientation of the
        // search row: horizontal only at exactly 800 px wide, vertical otherwise. The business
        // manager search row is shown for every designation.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            Search_PartnerList.setHint("Select Zone Manager");
            LL_Search_Bm.setVisibility(View.VISIBLE);

            if (DisplyaWidth == 800) {
                LL_SearchBpList.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                LL_SearchBpList.setOrientation(LinearLayout.VERTICAL);
            }
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            Search_PartnerList.setHint("Select Region Manager");
            LL_Search_Bm.setVisibility(View.VISIBLE);

            if (DisplyaWidth == 800) {
                LL_SearchBpList.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                LL_SearchBpList.setOrientation(LinearLayout.VERTICAL);
            }
        } else {
            LL_Search_Bm.setVisibility(View.VISIBLE);
            Search_PartnerList.setHint("Select Business Manager");
        }

        // Both requests go out together; the 236 reply fills the manager list and opens the
        // picker, and the 165 reply fills the notifications.
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

        apiManager.GetNotificationDetail(165);
        // Draws the badge from whatever the shared unread list already holds and binds the toolbar
        // icon listeners before any reply arrives.
        refreshNotification();
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            switch (id) {
                case R.id.Txt_ViewAll:
                    // View All sends the status update with an empty msgid and the full unread
                    // list, then after one second clears the list locally, hides the panel and
                    // redraws the badge.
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

                case R.id.Search_Bm:
                    // The picker opens only once the manager list has entries; before the 236
                    // reply fills it, tapping does nothing.
                    if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_Bm, 3);
                    }

                    break;

                case R.id.icon_badge:
                    // Tapping the badge toggles the panel; with no unread notifications it stays
                    // hidden and NotiCounter stays 0, so the next tap checks again.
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

                    break;

                case R.id.ivFeedback:
                    // Both sub-screens use request code 1, so a RESULT_OK from them also triggers
                    // the pending list reload in onActivityResult.
                    startActivityForResult(new Intent(BPApproval.this, ApplicationFeedbackForm.class), 1);
                    break;

                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(BPApproval.this, ChangePassword.class), 1);
                    break;

                case R.id.ivLogout:
                    // Logout wipes stored preferences before opening the login screen, and finish
                    // removes this screen from the back stack.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(BPApproval.this, UserLogin.class));
                    finish();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a searchable list. Only position 3, the business manager picker, is wired to the
     * adapter, filter and selection, so any other value gives a dialog with an empty list.
     */
    private void showListViewDialog(String strTitle, final AppCompatEditText type, final int position) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(BPApproval.this);
        builder.setView(view);
        final AlertDialog dialog = builder.show();

        final EditText searchEdit = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20.0f);
        }
        // Items from the static manager list are added to the adapter on each call, and typing
        // filters against that same static list.
        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.lstAllBusinessManagerListInfos);

        if (position == 3) {
            listView.setAdapter(allBusinessManagerAdapter);
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (position == 3) {
                    if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos != null) {
                        allBusinessManagerAdapter.filter(charSequence.toString(), AllBusinessManagerListInfo.lstAllBusinessManagerListInfos);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                if (position == 3) {
                    selectedBpPendingPoszm = pos;
                    selectedBpPendingIDzm = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());

                    // Label example: FirstName F, LastName L, EmployeeCode E1, HqName H and
                    // DesignationId 1 give "F L - E1 (H) - BM"; any other DesignationId leaves the
                    // label ending in " - ".
                    selectedBpPendingNamezm = "" + allBusinessManagerAdapter.getItem(pos).getFirstName()
                            + " " + allBusinessManagerAdapter.getItem(pos).getLastName()
                            + " - " + allBusinessManagerAdapter.getItem(pos).getEmployeeCode()
                            + " " + "(" + allBusinessManagerAdapter.getItem(pos).getHqName() + ")"
                            + " - " + ((allBusinessManagerAdapter.getItem(pos).getDesignationId() == 1) ? "BM" : "");

                    setSelectedItem(type, selectedBpPendingNamezm);

                    // Choosing a manager loads that manager's pending business partners (request
                    // 33) into the grid.
                    apiManager.GetPendingBpDetails(33, selectedBpPendingIDzm);
                }

                dialog.dismiss();
                // Clearing the search after dismissal fires onTextChanged once more with empty
                // text, which reruns the filter.
                searchEdit.setText("");

            }
        });

    }

    private void setSelectedItem(EditText type, String bpPendingName) {
        type.setText("" + bpPendingName);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a grid row fetches full details (request 14) for that row's BusinessPartnerId;
        // the reply opens the detail screen.
        apiManager.GetBusinessPartnerDetails(14, bpPendingListAdapter.getItem(position).BusinessPartnerId);
    }

    /**
     * Single listener for every ApiManager call on this screen. Failures go to the same handlers
     * as successes, so each handler has to cope with error bodies. Request 236 is the only one
     * that also passes the status code, and its handler branches on it.
     */
    public class ListBpPendings implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int reqId, int statusCode, String response) {
            if (reqId == 33) {
                BusinessPartnerGetPendingListResponseHandle(response);
            } else if (reqId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (reqId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            } else if (reqId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (reqId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int reqId, int statusCode, String response) {

        }

        @Override
        public void onApiFailure(int reqId, int statusCode, String response) {

            if (reqId == 33) {
                BusinessPartnerGetPendingListResponseHandle(response);
            } else if (reqId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (reqId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            } else if (reqId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (reqId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }
    }



    /**
     * Replies wrap a JSON array inside a string field, and the first element is mapped with Gson.
     * The adapter and the shared unread list are cleared first and then refilled: each
     * notification whose Status is false adds its MessageId, each true one removes it. For
     * example, three items with Status false, true, false leave two ids and a badge of 2.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String res = jObj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray jArr = new JSONArray(res);

            notificationResp = gson.fromJson(jArr.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();


            } else {
                // On a non-success status the message only goes into the shared dialog text; the
                // dialog itself is not shown here.
                String msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String res = jObj.getString("Notification_Status_UpdateResult");
            // The unread list is cleared before parsing; on success a fresh notification fetch
            // (165) rebuilds it, and that handler redraws the badge.
            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray jArr = new JSONArray(res);

            CommonResp commonResp = gson.fromJson(jArr.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);

            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);

            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    private void BusinessPartnerDetailsResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String res = jObj.getString("BusinessPartner_Get_List_By_BusinessPartnerIdResult");

            Gson gson = new Gson();
            JSONArray jArr = new JSONArray(res);

            // Only the first partner in the reply is passed on, as an Intent extra, to
            // ApprovalBusinessPartnerDetailActivity; an empty list opens nothing.
            BusiPartnerDetailsResp busiPartnerDetailsResp = gson.fromJson(jArr.get(0).toString(), BusiPartnerDetailsResp.class);
            if (busiPartnerDetailsResp != null && busiPartnerDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerDetailsResp.busiPartnerInfo != null && busiPartnerDetailsResp.busiPartnerInfo.size() > 0) {
                    Intent intent = new Intent(BPApproval.this, ApprovalBusinessPartnerDetailActivity.class);
                    intent.putExtra("busiPartnerInfo", busiPartnerDetailsResp.busiPartnerInfo.get(0));
                    startActivityForResult(intent, 1);
                }
            } else {
                // Error path: the shared dialog is switched to its error state (icon, OK button,
                // no spinner) and shown with the server's StatusMsg; OK just dismisses it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog.show();

                String msg = busiPartnerDetailsResp.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BusinessPartnerGetPendingListResponseHandle(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String res = jObj.getString("BusinessPartner_Get_Pending_List_By_EmployeeIdResult");
            // The grid is emptied before parsing, so a reply that fails to parse after this point
            // leaves an empty grid.
            bpPendingListAdapter.clearAll();

            Gson gson = new Gson();
            JSONArray jArr = new JSONArray(res);

            BpPendingDetailResp bpPendingDetailResp = gson.fromJson(jArr.get(0).toString(), BpPendingDetailResp.class);
            if (bpPendingDetailResp != null && bpPendingDetailResp.Status.equalsIgnoreCase("SUCCESS")) {

                // A success reply with no items leaves the empty view as it was.
                if (bpPendingDetailResp.listBpPendingDetailInfo != null && bpPendingDetailResp.listBpPendingDetailInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    bpPendingListAdapter.addAll((ArrayList) bpPendingDetailResp.listBpPendingDetailInfo);
                }

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                // On failure the StatusMsg is placed in both the dialog text and the empty view,
                // and the empty view is made visible.
                String msg = bpPendingDetailResp.StatusMsg;
                Txt_Message.setText("" + msg);

                empty.setText("" + msg);
                empty.setVisibility(View.VISIBLE);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetAllTypeBusinessManagerResponseHandle(String response, int statusCode) {
        try {
            // The progress HUD opened in FindsControls() is dismissed here, whatever the reply.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // Only HTTP 200 is treated as the manager list. The body is a bare JSON array that
            // AllBusinessManagerListInfo.fromJson loads into its static list, and a non-empty list
            // opens the picker straight away.
            if (statusCode == 200) {
                allBusinessManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListViewDialog("Select Business Manager", Search_Bm, 3);
                }
            } else {
                // Other status codes carry a JSON object whose Message is shown in the error
                // dialog.
                String mMessage = new JSONObject(response).getString("Message");


                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog.show();

                Txt_Message.setText("" + mMessage);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mMsg = Txt_Message.getText().toString();

                        // An exact match on this session text logs the user out and returns to
                        // login; any other message just closes the dialog.
                        if (mMsg.equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BPApproval.this, UserLogin.class));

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
        // Any request code returning RESULT_OK reloads the pending list for the manager picked
        // last.
        if (resultCode == RESULT_OK) {
            apiManager.GetPendingBpDetails(33, selectedBpPendingIDzm);
        }

    }

    public void refreshNotification() {
        try {
            // Views are looked up again and click listeners rebound on every call, because this
            // runs from several handlers and from startup.
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            String text = "";

            // The badge text is the unread count, e.g. 4 ids give "4"; with none, the count row is
            // hidden and the text reset to "0".
            if (Constants.GetAllNotification.size() > 0) {
                text = "" + Constants.GetAllNotification.size();
            }

            if (Utils.isNotEmpty(text)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(text);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);


        } catch (Exception mE) {
            mE.printStackTrace();
        }

    }

    // Polls notifications every five minutes once posted.
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);

            // Re-posting itself on mHandler keeps the cycle going; the fetch reply then updates
            // the badge again through the 165 handler.
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }

    };
}
