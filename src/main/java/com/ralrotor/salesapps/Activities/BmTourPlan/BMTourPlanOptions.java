/*
 * Runs the field activity menu screen: cards that open other screens, toolbar icons for feedback,
 * password change and logout, and a notification badge with a drop-down list. onCreate builds a
 * progress dialog view, then calls FindControls to wire the views, the ApiManager listener and the
 * notification adapter, and then sizes the text by screen width. Unread message ids are kept in
 * the shared static list Constants.GetAllNotification. Request 165 fetches notifications and
 * rebuilds that list, request 166 sends read status and fetches again when it succeeds, and
 * refreshNotification redraws the badge from the list's size. NotiCounter records whether the
 * drop-down is open, so Back closes it before leaving the screen.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.StandardFearChat.Standard_Fare_Chat_List;
import com.ralrotor.salesapps.Activities.TerritoryBreakUp.Offline_TerritoryTypeList;
import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Offline_TerritoryMarketList;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BMTourPlanOptions extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Context mContext;
    LinearLayout LL_Card_offline_MarketDetail, LL_Card_offline_Territory, LL_DailyTP, LL_Card_StandardTP;
    TextView Txt_offline_MarketDetail, Txt_offline_Territory, Txt_DailyTP, Txt_Card_StandardTP, toolbar_title, tvNoInternetConnection;
    Toolbar toolbar;
    Display display;
    /**
     * Read once in onCreate and used only to choose text sizes and card heights.
     */
    int DisplyaWidth, DisplyaHeight;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount;
    Menu mMenu;
    RelativeLayout Rl_NotiList, Rl_Counts, Card_StandardTP;
    RelativeLayout rlAreaType, rlMPBDetail, rlMTP, rlSFC;
    ApiManager apiManager;
    TextView Txt_ViewAll;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * These views belong to the inflated progress dialog layout, not the screen, so the response
     * handlers' status messages go into the dialog's text.
     */
    TextView Txt_Ok, txt_setContent, Txt_Message;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /* Refresh Notification*/
    Handler mHandler;
    /**
     * When run, it requests a fresh notification list and reposts itself to run again after 5 * 60
     * * 1000 = 300000 ms. It redraws the badge from the current list straight away, before the
     * response arrives.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(BMTourPlanOptions.this.m_Runnable, 5 * 60 * 1000);
            refreshNotification();
        }
    };
    /**
     * 0 means the notification drop-down is closed and 1 means it is open. onClick and
     * onBackPressed are the only places that flip it.
     */
    int NotiCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step runs inside one try, so an exception is printed and the activity
        // carries on with whatever was set up before it.
        try {
            setContentView(R.layout.activity_bm__tour_plan_options);
            mContext = this;

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();


            //Alert dialog builder
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog content is inflated without a parent because AlertDialog attaches it
            // itself through setView.
            View ProgressView = getLayoutInflater().inflate(
                    R.layout.progressdialog, null);
            AlertDialogBuilder.setView(ProgressView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            mHandler = new Handler();
            Pro_Progress = (ProgressBar) ProgressView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) ProgressView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) ProgressView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) ProgressView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) ProgressView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) ProgressView.findViewById(R.id.Rl_Ok);

            Rl_AddMore = (RelativeLayout) ProgressView.findViewById(R.id.Rl_AddMore);

            // Must come after the toolbar lookup, since FindControls sets the toolbar title and
            // installs it as the action bar. It must also come before the sizing block, which uses
            // the text views it assigns.
            FindControls();

            // The support action bar exists only after setSupportActionBar in FindControls, and
            // all the sizing below sits inside this check.
            if (getSupportActionBar() != null) {
                // Three width bands: up to 500 pixels uses 12 sp card text, exactly 800 uses 20 sp
                // plus 80-pixel card rows, and any other width uses 14 sp. For example, a
                // 720-pixel screen falls to the last branch.
                if (DisplyaWidth <= 500) {
                    Drawable back_Arrow = getResources().getDrawable(R.drawable.left_arrow);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_Arrow);
                    Txt_offline_Territory.setTextSize(12);
                    Txt_offline_MarketDetail.setTextSize(12);
                    Txt_DailyTP.setTextSize(12);
                    Txt_Card_StandardTP.setTextSize(12);
                    toolbar_title.setTextSize(15);
                    tvNoInternetConnection.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable back_Arrow = getResources().getDrawable(R.drawable.left_arrow);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_Arrow);
                    toolbar_title.setTextSize(25);
                    tvNoInternetConnection.setTextSize(16);
                    Txt_offline_Territory.setTextSize(20);
                    Txt_offline_MarketDetail.setTextSize(20);
                    Txt_DailyTP.setTextSize(20);
                    Txt_Card_StandardTP.setTextSize(20);

                    // The row heights are written straight into the layout params. This works
                    // without requestLayout because onCreate runs before the first layout pass.
                    rlAreaType.getLayoutParams().height = 80;
                    rlMPBDetail.getLayoutParams().height = 80;
                    rlMTP.getLayoutParams().height = 80;
                    rlSFC.getLayoutParams().height = 80;


                } else {

                    Drawable back_Arrow = getResources().getDrawable(R.drawable.left_arrow);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_Arrow);
                    Txt_offline_Territory.setTextSize(14);
                    Txt_offline_MarketDetail.setTextSize(14);
                    Txt_DailyTP.setTextSize(14);
                    Txt_Card_StandardTP.setTextSize(14);
                    tvNoInternetConnection.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar arrow goes through onBackPressed, so an open notification drop-down
            // closes first instead of leaving the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        apiManager = new ApiManager(BMTourPlanOptions.this);
        // Every ApiManager response for this screen arrives in Notifications, which sends it on by
        // request code.
        apiManager.setListener(new BMTourPlanOptions.Notifications());
        notificationAdapter = new NotificationAdapter(BMTourPlanOptions.this);

        LL_Card_offline_Territory = (LinearLayout) findViewById(R.id.LL_Card_offline_Territory);
        LL_Card_offline_MarketDetail = (LinearLayout) findViewById(R.id.LL_Card_offline_MarketDetail);
        LL_DailyTP = (LinearLayout) findViewById(R.id.LL_DailyTP);
        LL_Card_StandardTP = (LinearLayout) findViewById(R.id.LL_Card_StandardTP);
        Card_StandardTP = (RelativeLayout) findViewById(R.id.Card_StandardTP);
        rlAreaType = (RelativeLayout) findViewById(R.id.rlAreaType);
        rlMPBDetail = (RelativeLayout) findViewById(R.id.rlMPBDetail);
        rlMTP = (RelativeLayout) findViewById(R.id.rlMTP);
        rlSFC = (RelativeLayout) findViewById(R.id.rlSFC);

        LL_Card_offline_Territory.setOnClickListener(this);
        LL_Card_offline_MarketDetail.setOnClickListener(this);
        LL_DailyTP.setOnClickListener(this);
        LL_Card_StandardTP.setOnClickListener(this);


        Txt_offline_Territory = (TextView) findViewById(R.id.Txt_offline_Territory);
        Txt_offline_MarketDetail = (TextView) findViewById(R.id.Txt_offline_MarketDetail);
        Txt_DailyTP = (TextView) findViewById(R.id.Txt_DailyTP);
        Txt_Card_StandardTP = (TextView) findViewById(R.id.Txt_Card_StandardTP);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);

        // The built-in title is blanked so that only the custom toolbar_title text shows, and both
        // are set before the toolbar is installed as the action bar.
        toolbar.setTitle("");
        toolbar_title.setText("Field Activity");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);

        // for notification ListView
        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);

        lst_Notification.setOnItemClickListener(this);
        Txt_ViewAll.setOnClickListener(this);

        // The territory card is hidden on every start.
        LL_Card_offline_Territory.setVisibility(View.GONE);

        // Notifications are fetched only when a network is available; otherwise an "Offline Mode"
        // banner shows and the badge relies on the shared list alone.
        if (Utils.isNetworkAvailable(BMTourPlanOptions.this)) {
            apiManager.GetNotificationDetail(165);
            tvNoInternetConnection.setVisibility(View.GONE);

        } else {
            tvNoInternetConnection.setVisibility(View.VISIBLE);
            tvNoInternetConnection.setText("Offline Mode");
        }

        // standard fare chart card is shown only when GPS is not enabled
        if (!PreferenceManager.getenablegps()) {
            Card_StandardTP.setVisibility(View.VISIBLE);
        } else {
            Card_StandardTP.setVisibility(View.GONE);
        }

        // Draws the badge from whatever the shared static list already holds, which can include
        // ids left from another screen, and attaches the toolbar icon listeners.
        refreshNotification();
    }

    @Override
    public void onClick(View view) {

        try {
            // All card and toolbar clicks land here and are told apart by view id. The badge,
            // logout, feedback and password listeners are attached in refreshNotification.
            int controlID = view.getId();
            if (controlID == R.id.LL_Card_offline_Territory) {
                Intent MarketDetail = new Intent(BMTourPlanOptions.this, Offline_TerritoryTypeList.class);
                startActivity(MarketDetail);

            } else if (controlID == R.id.LL_Card_offline_MarketDetail) {
                Intent MarketDetail = new Intent(BMTourPlanOptions.this, Offline_TerritoryMarketList.class);
                startActivity(MarketDetail);
            } else if (controlID == R.id.LL_DailyTP) {
                Intent DailyTourPlan = new Intent(BMTourPlanOptions.this, TourPlanListActivity.class);
                startActivity(DailyTourPlan);
            } else if (controlID == R.id.LL_Card_StandardTP) {
                Intent DailyTourPlan = new Intent(BMTourPlanOptions.this, Standard_Fare_Chat_List.class);
                startActivity(DailyTourPlan);

            } else if (controlID == R.id.Txt_ViewAll) {
                // "View all" sends request 166 with an empty message id and the whole unread list.
                // After 1000 ms it clears the list, closes the drop-down and redraws the badge,
                // whatever the server answers. A successful 166 response then refetches, and that
                // refetch rebuilds the list from the server.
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
            } else if (controlID == R.id.icon_badge) {
                // The badge toggles the drop-down, but it opens only when there is at least one
                // unread id. With an empty list NotiCounter stays 0.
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
            } else if (controlID == R.id.ivFeedback) {
                Intent intent = new Intent(this, ApplicationFeedbackForm.class);
                // Both the feedback and the password screens are started with request code 1.
                startActivityForResult(intent, 1);
            } else if (controlID == R.id.ivChangePassword) {
                Intent intent = new Intent(this, ChangePassword.class);
                startActivityForResult(intent, 1);
            } else if (controlID == R.id.ivLogout) {
                // Logout wipes all stored preferences, opens the login screen and finishes this
                // activity, so Back cannot return to it.
                PreferenceManager.clearAllData();
                Intent i = new Intent(BMTourPlanOptions.this, UserLogin.class);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get notification data
    private void GetAllNotificationDetailListResponseHandle(String json) {
        // The response object holds, under its key, a string that is itself a JSON array, and only
        // its first element is read into NotificationResp.
        try {
            String keyName = "Get_Notification_DetailsResult";
            JSONObject jsonObject = new JSONObject(json);
            String Jsondata = jsonObject.getString(keyName);
            // The adapter and the unread list are cleared before the status is checked, so a
            // non-success or malformed response leaves both empty.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray arrobject = new JSONArray(Jsondata);
            notificationResp = gson.fromJson(arrobject.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo); // to display total notification in notification list
                    // Each unread item (Status false) adds its id and each read item removes its
                    // id. For example, items with Status false, true and false leave two ids, and
                    // the badge shows "2".
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();  //to display unread notification ........
            } else {
                // On a non-success status the message goes into the dialog's text view.
                Txt_Message.setText("" + notificationResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String json) {
        try {
            String keyName = "Notification_Status_UpdateResult";
            JSONObject jsonObject = new JSONObject(json);
            String Jsondata = jsonObject.getString(keyName);
            // The unread list is cleared before parsing. If the update succeeds, request 165
            // rebuilds it; otherwise it stays empty until the next fetch.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray arrobject = new JSONArray(Jsondata);
            CommonResp common_output = gson.fromJson(arrobject.get(0).toString(), CommonResp.class);
            if (common_output != null && common_output.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                Txt_Message.setText("" + common_output.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    @Override
    public void onBackPressed() {
        // While the drop-down is open, Back only closes it and resets NotiCounter. Otherwise it
        // leaves the screen as usual.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Success and failure are handled alike, and each is routed by request code to the matching
     * parser. A failure body that is not in the expected JSON shape makes the parser throw, and
     * the parser catches and prints it.
     */
    public class Notifications implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int i, int statusCode, String successResponse) {

            if (i == 165) {
                GetAllNotificationDetailListResponseHandle(successResponse);
            } else if (i == 166) {
                UpdateNotificationDetailResponseHandle(successResponse);
            }
        }

        @Override
        public void onApiFailure(int i, int statusCode, String errorMsgResponse) {
            if (i == 165) {
                GetAllNotificationDetailListResponseHandle(errorMsgResponse);
            } else if (i == 166) {
                UpdateNotificationDetailResponseHandle(errorMsgResponse);
            }
        }

        @Override
        public void onApiFinish(int i, int statusCode, String response) {

        }
    }

    /**
     * Looks up the toolbar views and sets their click listeners again on every call, so the icons
     * respond only after the first call, which FindControls makes.
     */
    public void refreshNotification() {
        try {
            String badgeValue = "";
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            // The badge shows the unread count as text. For example, 4 ids show "4", while an
            // empty list hides the counter and resets its text to "0".
            if (Constants.GetAllNotification.size() > 0) {
                badgeValue = Constants.GetAllNotification.size() + "";
            }
            if (Utils.isNotEmpty(badgeValue)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(badgeValue);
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
        if (Utils.isNetworkAvailable(BMTourPlanOptions.this)) {
            apiManager.GetNotificationDetail(165);
        }
    }
}
