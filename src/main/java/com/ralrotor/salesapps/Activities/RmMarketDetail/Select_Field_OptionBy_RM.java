/*
 * Menu screen for field activity: three of the four option cards open their own list screens, and
 * the toolbar carries a notification badge plus feedback, change-password and logout icons.
 * Notification data comes through ApiManager, where request 165 fetches the list and request 166
 * marks messages read. The Notifications listener routes each reply by request id to a parser. The
 * parsers rebuild the shared Constants.GetAllNotification list of unread message ids, and
 * refreshNotification turns that list's size into the badge count. An update reply (166) triggers
 * a fresh fetch (165), which in turn refreshes the adapter and badge.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail.Rm_MarketDetail_List;
import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.RmPendingTourPlanListActivity;
import com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart.StandardFareChartListByRm;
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

// Field option list screen for the RM
public class Select_Field_OptionBy_RM extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Only the four rl* rows get a fixed height, and only when the display is exactly 800 pixels
     * wide.
     */
    RelativeLayout   Rl_NotiList, Rl_Ok, Rl_AddMore,Rl_Counts, rlAreaType,rlMPBDetail,rlMTP, rlSFC;
    LinearLayout LL_Card_offline_Territory, LL_Card_offline_MarketDetail, LL_DailyTP,LL_Card_StandardTP;
    TextView Txt_offline_Territory, Txt_offline_MarketDetail, Txt_DailyTP,Txt_Card_StandardTP, toolbar_notofication,mBadgeCount,toolbar_title,Txt_Message,txt_setContent,Txt_Ok,Txt_ViewAll;
    Context mContext;
    /**
     * Raw pixel size from the default Display, read once in onCreate and used only to pick text
     * sizes and row heights.
     */
    int DisplyaWidth, DisplyaHeight;
    NotificationAdapter notificationAdapter;
    Display display;
    NotificationResp notificationResp;
    ListView lst_Notification;
    Menu mMenu;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    ImageView mIconBadge;
    Handler mHandler;
    Toolbar toolbar;
    ImageView Img_ErrorMsg,ivFeedback,ivChangePassword,ivLogout;
    ApiManager apiManager;
    // counter for Notification list
    int NotiCounter = 0;
    RelativeLayout Card_StandardTP;


    /**
     * Order matters here: toolbar must be assigned before FindControls, because FindControls calls
     * toolbar.setTitle and setSupportActionBar. The action bar checks below only find a non-null
     * getSupportActionBar after that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_select__field__option_by__rm);
            mContext = this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // The dialog layout is inflated once and kept; its Txt_Message later receives the
            // server StatusMsg when a notification reply is not SUCCESS.
            View convertView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(convertView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            mHandler = new Handler();
            Pro_Progress = (ProgressBar) convertView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) convertView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) convertView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView)convertView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) convertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) convertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) convertView.findViewById(R.id.Rl_AddMore);

            // Also creates apiManager and the adapter and starts the first list fetch, so every
            // later use of apiManager depends on this call.
            FindControls();// find controls
            if (getSupportActionBar() != null) {
                // Three width bands: 500 or less gets small text, exactly 800 gets large text and
                // 80-pixel rows, and anything else gets medium text. For example, a width of 720
                // falls into the last branch and gets 14sp card text.
                if (DisplyaWidth <= 500) {
                    Drawable Nav_drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(Nav_drawable);
                    Txt_offline_Territory.setTextSize(12);
                    Txt_offline_MarketDetail.setTextSize(12);
                    Txt_DailyTP.setTextSize(12);
                    Txt_Card_StandardTP.setTextSize(12);
                    toolbar_title.setTextSize(15);
                    toolbar_notofication.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable Nav_drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator( Nav_drawable);
                    toolbar_title.setTextSize(25);
                    toolbar_notofication.setTextSize(16);
                    Txt_offline_Territory.setTextSize(20);
                    Txt_offline_MarketDetail.setTextSize(20);
                    Txt_DailyTP.setTextSize(20);
                    Txt_Card_StandardTP.setTextSize(20);

                    rlAreaType.getLayoutParams().height = 80;
                    rlMPBDetail.getLayoutParams().height = 80;
                    rlMTP.getLayoutParams().height = 80;
                    rlSFC.getLayoutParams().height = 80;
                } else {
                    Drawable Nav_drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(Nav_drawable);
                    Txt_offline_Territory.setTextSize(14);
                    Txt_offline_MarketDetail.setTextSize(14);
                    Txt_DailyTP.setTextSize(14);
                    Txt_Card_StandardTP.setTextSize(14);
                    toolbar_notofication.setTextSize(14);
                    toolbar_title.setTextSize(16);

                }
            }

            // The arrow goes through onBackPressed, so it first closes an open notification panel
            // instead of leaving the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Binds the click listeners for the badge, logout, feedback and change-password icons
            // and sets the initial badge, which starts hidden because the unread list is usually
            // still empty before the fetch reply arrives.
            refreshNotification();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the views, wires the card clicks to onClick and the list taps to onItemClick,
     * installs the toolbar as action bar, and starts the first fetch when the network is up.
     */
    private void FindControls() {

        apiManager = new ApiManager(this);
        apiManager.setListener(new Notifications());
        notificationAdapter = new NotificationAdapter(this);

        LL_Card_offline_Territory = (LinearLayout) findViewById(R.id.LL_Card_offline_Territory);
        LL_Card_offline_MarketDetail = (LinearLayout) findViewById(R.id.LL_Card_offline_MarketDetail);
        LL_DailyTP = (LinearLayout) findViewById(R.id.LL_DailyTP);
        LL_Card_StandardTP =(LinearLayout) findViewById (R.id.LL_Card_StandardTP);
        Card_StandardTP = (RelativeLayout) findViewById(R.id.Card_StandardTP);

        LL_Card_offline_Territory.setOnClickListener(this);
        LL_Card_offline_MarketDetail.setOnClickListener(this);
        LL_DailyTP.setOnClickListener(this);
        LL_Card_StandardTP.setOnClickListener(this);

        Txt_offline_Territory = (TextView) findViewById(R.id.Txt_offline_Territory);
        Txt_offline_MarketDetail = (TextView) findViewById(R.id.Txt_offline_MarketDetail);
        Txt_DailyTP = (TextView) findViewById(R.id.Txt_DailyTP);
        Txt_Card_StandardTP =(TextView) findViewById(R.id.Txt_Card_StandardTP);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar_notofication = (TextView) findViewById(R.id.toolbar_notofication);
        // Clears the built-in title so only the custom toolbar_title text shows.
        toolbar.setTitle("");
        toolbar_title.setText("Field Activity");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        rlAreaType = (RelativeLayout)findViewById(R.id.rlAreaType);
        rlMPBDetail = (RelativeLayout)findViewById(R.id.rlMPBDetail);
        rlMTP = (RelativeLayout)findViewById(R.id.rlMTP);
        rlSFC = (RelativeLayout)findViewById(R.id.rlSFC);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(this);
        Txt_ViewAll.setOnClickListener(this);

        // When offline, no fetch is sent and the toolbar text shows the connectivity message
        // instead; when online, that text is hidden and request 165 is sent.
        if (Utils.isNetworkAvailable(this)) {

            apiManager.GetNotificationDetail(165);
            toolbar_notofication.setVisibility(View.GONE);
        } else {
            toolbar_notofication.setVisibility(View.VISIBLE);
            toolbar_notofication.setText("Oops! No Internet Connectivity.");
        }

    }

    /**
     * Single dispatcher for every view that registered this activity as listener, in FindControls
     * and in refreshNotification; any exception is only printed.
     */
    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                // click events of Offline Territory
                case R.id.LL_Card_offline_Territory:
                    break;
                // click events of Market Detail
                case R.id.LL_Card_offline_MarketDetail:
                    startActivity(new Intent(this, Rm_MarketDetail_List.class));
                    break;

                case R.id.LL_DailyTP:
                    startActivity(new Intent(this, RmPendingTourPlanListActivity.class));
                    break;

                case R.id.LL_Card_StandardTP:
                    startActivity(new Intent(this, StandardFareChartListByRm.class));
                    break;
                // An empty msgid is sent together with the whole unread list to mark everything
                // read. After a fixed 1000 ms, regardless of whether the reply has arrived, the
                // local list is cleared, the panel hidden and the badge refreshed.
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";

                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // after 1 sec this method call of refresh
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();

                        }
                    }, 1000);
                    break;

                // Toggles the panel with NotiCounter. It opens only when there are unread ids and
                // then sets the counter to 1. With an empty list it stays hidden and the counter
                // stays 0, so the next tap tries again.
                case R.id.icon_badge:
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
                    startActivityForResult(new Intent(this, ApplicationFeedbackForm.class), 1);
                    break;

                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(this, ChangePassword.class), 1);
                    break;

                // Clears stored preferences, opens the login screen and finishes this one so Back
                // cannot return to it.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(this, UserLogin.class));

                    finish();
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the tapped message's id and removes it from the shared unread list. It then sends
     * request 166 with the remaining ids and refreshes the badge at once, so the count drops
     * before the server replies.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Constants.msgid = notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * The reply is a JSON object whose result field holds a string that is itself a JSON array;
     * only its first element is mapped by Gson to NotificationResp. The adapter and unread list
     * are cleared before that array is parsed, so if parsing throws, both stay empty.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try{

            JSONObject jsonObject = new JSONObject(response);
            String jsonpayroll = jsonObject.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();

            JSONArray jsonPayRoll = new JSONArray(jsonpayroll);

            notificationResp = gson.fromJson(jsonPayRoll.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if(notificationResp!= null && notificationResp.listNotificationInfo.size() > 0)
                {
                    notificationAdapter.addAll((ArrayList)notificationResp.listNotificationInfo);
                    // Items with Status false are counted as unread and items with Status true are
                    // removed. For example, statuses false, true, false leave two ids in the list
                    // and the badge shows "2".
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (notificationResp.listNotificationInfo.get(i).Status != true) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is only redrawn on SUCCESS; on any other status it keeps its last
                // value.
                refreshNotification();
            }
            else
            {
                String errormessage_str = notificationResp.StatusMsg;
                Txt_Message.setText("" + errormessage_str);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Parses the mark-read reply in the same nested shape as the list reply. It clears the local
     * unread list first, and on SUCCESS re-requests the list with id 165, whose handler rebuilds
     * the list and badge.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try{


            JSONObject jsonObject = new JSONObject(response);
            String jsonpayroll = jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonPayRoll = new JSONArray(jsonpayroll);

            CommonResp commonResp = gson.fromJson(jsonPayRoll.get(0).toString(),CommonResp.class);

            if (commonResp!= null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                apiManager.GetNotificationDetail(165);

            }
            else
            {
                String errormessage_str = commonResp.StatusMsg;
                Txt_Message.setText("" + errormessage_str);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The first Back press closes an open notification panel and resets NotiCounter; only when the
     * panel is closed does Back leave the screen.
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
     * When run, it requests the list, schedules itself again 300000 ms later through mHandler, and
     * redraws the badge from the list as it stands before the new reply arrives.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000 /*5 min*/);
            refreshNotification();
        }
    };


    /**
     * Re-finds the toolbar views on each call and re-attaches their listeners. Badge text is the
     * unread count as a string, for example "3". With a count of 0 the text stays empty, so the
     * counter view is hidden and set to "0".
     */
    public void refreshNotification() {
        try {


            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String text = "";

            int count = Constants.GetAllNotification.size();
            if (count > 0) {

                text = text + Constants.GetAllNotification.size();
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

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Success and failure replies go to the same parsers chosen by request id. A failure body that
     * is not in the expected shape throws inside the parser, where the exception is caught and
     * printed. Other request ids and onApiFinish are ignored.
     */
    public class Notifications implements ApiManager.onApiListener{

        @Override
        public void onApiSuccess(int requestId, int statusCode, String response) {

            if(requestId == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if(requestId == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String response) {
            if(requestId == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if(requestId == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String response) {

        }


    }
    /**
     * Refetches each time the screen returns to the foreground while online, so the badge catches
     * up after child screens. On first start this request follows the one already sent from
     * FindControls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Utils.isNetworkAvailable(this))
        {
            apiManager.GetNotificationDetail(165);
        }
    }

}
