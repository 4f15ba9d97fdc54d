package com.ralrotor.salesapps.Activities.ZoneManagerActivity;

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
import com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval.ApprovalTerritoryTypeList;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval.Bm_TourPlanApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirMraketDetailApproval.DirApprovelMarketList;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirSFC.DirApprovalStandardFrarChartList;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.OrderApproval.OrderApprovalByZm;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMTPApprovalOptions extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    LinearLayout Card_SFC_Approval, Card_DailyTPApprov,
            Card_TerritoryArea, Card_MarketApproval, llClaimApproval;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,
            Rl_AddMore;
    Toolbar toolbar;
    TextView Txt_SFC_Approval, Txt_TerritoryArea, Txt_DailyTPApprov, Txt_MarketApproval, tvClaimApproval, Txt_ViewAll;
    Context mContext;
    Handler mHandler;
    RelativeLayout Rl_NotiList, rlAreaType, rlMDAApproval, rlSFCApproval, rlMTPApproval, rlClaimApproval, rlBOFClaim, rlBOFUpgrade;
    TextView toolbar_title;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    ApiManager apiManager;
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 5 * 60 * 1000);
            refreshNotification();
        }
    };
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    ImageView mIconBadge;
    Menu mMenu;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    int NotiCounter = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_rm__tp_approval_options);
            mContext = ZMTPApprovalOptions.this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptsView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) ZMTPApprovalOptions.this.findViewById(R.id.toolbar);
            mHandler = new Handler();
            Pro_Progress = promptsView.findViewById(R.id.Pro_Progress);
            Txt_Message = promptsView.findViewById(R.id.Txt_Message);
            Txt_Ok = promptsView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) promptsView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) promptsView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) promptsView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) promptsView.findViewById(R.id.Rl_AddMore);
            FindControls();

            if (getSupportActionBar() != null) {
                    if (DisplyaWidth <= 500) {
                        Drawable upArrow2 = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow2);
                        Txt_SFC_Approval.setTextSize(12);
                        Txt_DailyTPApprov.setTextSize(12);
                        Txt_TerritoryArea.setTextSize(12);
                        Txt_MarketApproval.setTextSize(12);
                        tvClaimApproval.setTextSize(12);
                        toolbar_title.setTextSize(15);
                    }
                    else if (DisplyaWidth == 800) {
                        Drawable upArrow2 = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow2);
                        Txt_SFC_Approval.setTextSize(18);
                        Txt_DailyTPApprov.setTextSize(18);
                        Txt_TerritoryArea.setTextSize(18);
                        Txt_MarketApproval.setTextSize(18);
                        tvClaimApproval.setTextSize(18);
                        toolbar_title.setTextSize(25);

                        rlAreaType.getLayoutParams().height = 80;
                        rlMDAApproval.getLayoutParams().height = 80;
                        rlSFCApproval.getLayoutParams().height = 80;
                        rlMTPApproval.getLayoutParams().height = 80;
                        rlClaimApproval.getLayoutParams().height = 80;
                    }
                    else {
                        Drawable upArrow2 = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow2);
                        Txt_SFC_Approval.setTextSize(14);
                        Txt_DailyTPApprov.setTextSize(14);
                        Txt_TerritoryArea.setTextSize(14);
                        Txt_MarketApproval.setTextSize(14);
                        tvClaimApproval.setTextSize(14);
                        toolbar_title.setTextSize(16);
                    }
                }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            refreshNotification();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void FindControls() {
        apiManager = new ApiManager(ZMTPApprovalOptions.this);
        apiManager.setListener(new ZMTPApprovalOptions.Notifications());
        notificationAdapter = new NotificationAdapter(ZMTPApprovalOptions.this);

        Card_SFC_Approval = findViewById(R.id.Card_SFC_Approval);
        Card_DailyTPApprov = findViewById(R.id.Card_DailyTPApprov);
        Card_TerritoryArea = findViewById(R.id.Card_TerritoryArea);
        Card_MarketApproval = findViewById(R.id.Card_MarketApproval);
        Card_SFC_Approval.setOnClickListener(this);
        Card_DailyTPApprov.setOnClickListener(this);
        Card_TerritoryArea.setOnClickListener(this);
        Card_MarketApproval.setOnClickListener(this);

        Txt_SFC_Approval = findViewById(R.id.Txt_SFC_Approval);
        Txt_TerritoryArea = findViewById(R.id.Txt_TerritoryArea);
        Txt_DailyTPApprov = findViewById(R.id.Txt_DailyTPApprov);
        Txt_MarketApproval = findViewById(R.id.Txt_MarketApproval);
        tvClaimApproval = findViewById(R.id.tvClaimApproval);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Field Activity Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        llClaimApproval = findViewById(R.id.llClaimApproval);

        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        rlAreaType = (RelativeLayout) findViewById(R.id.rlAreaType);
        rlMDAApproval = (RelativeLayout) findViewById(R.id.rlMDAApproval);
        rlSFCApproval = (RelativeLayout) findViewById(R.id.rlSFCApproval);
        rlMTPApproval = (RelativeLayout) findViewById(R.id.rlMTPApproval);
        rlClaimApproval = (RelativeLayout) findViewById(R.id.rlClaimApproval);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        rlBOFClaim = (RelativeLayout) findViewById(R.id.rlBOFClaim);
        rlBOFUpgrade = (RelativeLayout) findViewById(R.id.rlBOFUpgrade);
        rlBOFClaim.setVisibility(View.INVISIBLE);
        rlBOFUpgrade.setVisibility(View.INVISIBLE);

        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(this);
        Txt_ViewAll.setOnClickListener(this);

        llClaimApproval.setOnClickListener(this);


        apiManager.GetNotificationDetail(165);
        Utils.isNetworkAvailable(mContext);
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);

                    break;

               case R.id.llClaimApproval:
                   Intent intent = new Intent(ZMTPApprovalOptions.this, OrderApprovalByZm.class);
                   startActivity(intent);
                   break;

                case R.id.Card_SFC_Approval:
                    Intent _intent1 = new Intent(ZMTPApprovalOptions.this, DirApprovalStandardFrarChartList.class);
                    startActivity(_intent1);
                    break;

                case R.id.Card_TerritoryArea:
                    Intent _intent2 = new Intent(ZMTPApprovalOptions.this, ApprovalTerritoryTypeList.class);
                    startActivity(_intent2);
                    break;

                case R.id.Card_MarketApproval:
                    Intent _intent3 = new Intent(ZMTPApprovalOptions.this, DirApprovelMarketList.class);
                    startActivity(_intent3);
                    break;

                case R.id.Card_DailyTPApprov:
                    Intent _intent4 = null;
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd", Locale.ENGLISH);
                    String fetchday = df.format(c.getTime());

                    _intent4 = new Intent(ZMTPApprovalOptions.this, Bm_TourPlanApproval.class);
                    startActivity(_intent4);

                    break;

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
                    Intent intent1 = new Intent(mContext, ApplicationFeedbackForm.class);
                    startActivityForResult(intent1, 1);
                    break;

                case R.id.ivChangePassword:
                    Intent intent3 = new Intent(mContext, ChangePassword.class);
                    startActivityForResult(intent3, 1);
                    break;

                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    Intent intentLogin = new Intent(ZMTPApprovalOptions.this, UserLogin.class);
                    startActivity(intentLogin);
                    finish();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Constants.msgid = notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    public class Notifications implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int responseCode, String responseMessage) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(responseMessage);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(responseMessage);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int responseCode, String errorMessage) {
            if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(errorMessage);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(errorMessage);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int responseCode, String responseMessage) {

        }
    }

    private void GetAllNotificationDetailListResponseHandle(String responseMessage) {
        try {
            JSONObject jsonOb = new JSONObject(responseMessage);
            JSONArray jsonArray = new JSONArray(jsonOb.getString("Get_Notification_DetailsResult"));
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null) {
                    if (notificationResp.listNotificationInfo.size() > 0) {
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
                }
            } else {
                String StatusMessage = notificationResp.StatusMsg;
                Txt_Message.setText("" + StatusMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String responseMessage) {
        try {
            JSONObject jsonOb = new JSONObject(responseMessage);
            JSONArray jsonArray = new JSONArray(jsonOb.getString("Notification_Status_UpdateResult"));
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String StatusMessage = commonResp.StatusMsg;
                Txt_Message.setText("" + StatusMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else super.onBackPressed();
    }

    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String actionCounterTitle = "";
            if (Constants.GetAllNotification.size() > 0) {
                actionCounterTitle = actionCounterTitle + Constants.GetAllNotification.size();
            }

            if (Utils.isNotEmpty(actionCounterTitle)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(actionCounterTitle);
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

    @Override
    protected void onResume() {
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }
}
