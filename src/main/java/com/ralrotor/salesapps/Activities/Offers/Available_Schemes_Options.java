/*
 * Screen that offers three scheme categories as cards, each opening its own activity, and shows a
 * notification badge with a drop-down list of messages. onCreate builds the ApiManager and its
 * listener, then FindControls sizes the views by display width and, when online, asks for
 * notifications (request 165). AllSchemeListes routes each reply by request type: a fetch rebuilds
 * the adapter and the static Constants.GetAllNotification list of unread ids, and a status update
 * (166) triggers a fresh fetch. refreshNotification redraws the badge from that shared list's
 * size, and NotiCounter records whether the list is open so that back closes it first.
 */
package com.ralrotor.salesapps.Activities.Offers;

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

public class Available_Schemes_Options extends AppCompatActivity implements  View.OnClickListener, AdapterView.OnItemClickListener{


    ApiManager apiManager;
    NotificationAdapter notificationAdapter;

    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    RelativeLayout Rl_Ok,Rl_AddMore,Rl_NotiList;
    ImageView Img_ErrorMsg;
    TextView Txt_Ok,Txt_scratch,Txt_Bond,Txt_ProductSchemes;
    AlertDialog.Builder AlertDialogBuilder;
    RelativeLayout rlProductScheme,rlBOF,rlScratchCard;
    LinearLayout Card_ProductPriceWise,Card_YearlyWise,Card_ProductSchemes;
    ListView lst_Notification;
    TextView mBadgeCount,txt_setContent;
    ImageView ivLogout;
    ImageView mIconBadge;
    RelativeLayout Rl_Counts;
    Handler mHandler;
    Context mContext;
    TextView Txt_ViewAll;
    Toolbar toolbar;
    Menu mMenu;
    TextView toolbar_title,tvNoInternetConnection;
    Display display;
    int DisplyaWidth,DisplyaHeight;
    ImageView ivChangePassword;
    ImageView ivFeedback;

    NotificationResp notificationResp;
    /**
     * When run, fetches notifications, schedules itself again after 300000 ms (five minutes) and
     * redraws the badge from whatever unread ids are currently held.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.schemeavialable_options);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog,null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            mHandler = new Handler();
            // The adapter and the ApiManager with its listener must exist before FindControls,
            // which binds the adapter to the list and may send the first request at once.
            notificationAdapter = new NotificationAdapter(this);
            apiManager = new ApiManager(this);
            apiManager.setListener(new AllSchemeListes());
            FindControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void FindControls() {
        try {
            mContext = this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog,null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            toolbar_title=findViewById(R.id.toolbar_title1);
            tvNoInternetConnection=findViewById(R.id.tvNoInternetConnection);
            toolbar.setTitle("");
            toolbar_title.setText("All Schemes");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            Txt_scratch=(TextView)findViewById(R.id.Txt_scratch);
            Txt_Bond=(TextView)findViewById(R.id.Txt_Bond);
            Txt_ProductSchemes=(TextView)findViewById(R.id.Txt_ProductSchemes);


            Card_ProductPriceWise=(LinearLayout)findViewById(R.id.Card_ProductPriceWise);
            Card_YearlyWise=(LinearLayout)findViewById(R.id.Card_YearlyWise);
            Card_ProductSchemes=(LinearLayout)findViewById(R.id.Card_ProductSchemes);
            rlProductScheme=(RelativeLayout)findViewById(R.id.rlProductScheme);
            rlBOF=(RelativeLayout)findViewById(R.id.rlBOF);
            rlScratchCard=(RelativeLayout)findViewById(R.id.rlScratchCard);
            Txt_ViewAll=(TextView)findViewById(R.id.Txt_ViewAll);
            Rl_NotiList=(RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification=(ListView) findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);
            Txt_ViewAll.setOnClickListener(this);
            lst_Notification.setOnItemClickListener(this);
            if(getSupportActionBar()!=null) {
                // Text sizes and row heights depend on the raw pixel width: 500 or less gets size
                // 12 text, exactly 800 gets larger text and 80 px rows for the three cards, and
                // any other width, for example 720 or 1080, gets size 14.
                if (DisplyaWidth <= 500) {

                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_scratch.setTextSize(12);
                    Txt_Bond.setTextSize(12);
                    Txt_ProductSchemes.setTextSize(12);
                    toolbar_title.setTextSize(15);
                    tvNoInternetConnection.setTextSize(12);

                }else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_scratch.setTextSize(18);
                    Txt_Bond.setTextSize(18);
                    Txt_ProductSchemes.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    tvNoInternetConnection.setTextSize(16);
                    rlProductScheme.getLayoutParams().height=80;
                    rlBOF.getLayoutParams().height=80;
                    rlScratchCard.getLayoutParams().height=80;
                }else {

                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_scratch.setTextSize(14);
                    Txt_Bond.setTextSize(14);
                    Txt_ProductSchemes.setTextSize(14);
                    toolbar_title.setTextSize(16);
                    tvNoInternetConnection.setTextSize(14);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });

            Card_ProductPriceWise.setOnClickListener(this);
            Card_YearlyWise.setOnClickListener(this);
            Card_ProductSchemes.setOnClickListener(this);


            // Only the online path fetches notifications; offline, the badge is still drawn from
            // the ids already in the shared static list.
            if (Utils.isNetworkAvailable(this)) {
                apiManager.GetNotificationDetail(165);
                tvNoInternetConnection.setVisibility(View.GONE);

            } else {
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
            }

            refreshNotification();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the notification list is open, back only hides it and resets the flag; a second
        // back returns result code 1 and leaves.
        if(NotiCounter==1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter=0;
        }else {
            setResult(1);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()){
                case R.id.Card_ProductPriceWise:
                    startActivity(new Intent(this,Available_Schemes.class));

                    break;

                case R.id.Card_YearlyWise:

                    startActivity(new Intent(this,Available_Schemes_Yearly.class));

                    break;

                case R.id.Card_ProductSchemes:
                    startActivity(new Intent(this,Available_Product_Schemes.class));
                    break;

                case R.id.Txt_ViewAll:
                    // An empty message id goes to the update call together with the whole unread
                    // list, so every listed notification is sent at once.
                    Constants.msgid = "";


                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

                    Handler handler = new Handler();

                    // After one second the local unread list is emptied and the panel hidden, so
                    // the badge disappears even before the update reply arrives; that reply clears
                    // the list again and fetches afresh.
                    handler.postDelayed(new Runnable() {

                        public void run() {
                            Constants.GetAllNotification.clear();

                            Rl_NotiList.setVisibility(View.GONE);

                            refreshNotification();

                        }
                    }, 1000);


                    break;

                // Toggles the panel: it opens only when there is at least one unread id, so with
                // none the flag stays 0 and a later back leaves the screen instead of closing a
                // panel.
                case R.id.icon_badge:

                    if(NotiCounter==0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    }else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }

                    break;

                case R.id.ivFeedback:
                    startActivityForResult(new Intent(Available_Schemes_Options.this,ApplicationFeedbackForm.class),1);
                    break;

                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(Available_Schemes_Options.this, ChangePassword.class),1);


                    break;

                case R.id.ivLogout:

                    // Clears stored preferences, opens the login screen and finishes this one.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(Available_Schemes_Options.this, UserLogin.class));

                    finish();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped message id is removed from the unread list before the update is sent, so the
        // badge drops by one at once; the update reply then triggers a full fetch that rebuilds
        // the list from the server.
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem
                (position).MessageId);

        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }
    private void GetAllNotificationDetailListResponseHandle(String json) {
        try {
            JSONObject object = new JSONObject(json);

            // The reply holds a string under this key that is itself a JSON array; only its first
            // element is mapped onto NotificationResp.
            String resp = object.getString("Get_Notification_DetailsResult");
            // Adapter and unread list are emptied before refilling, so each fetch replaces rather
            // than appends.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray Jarray = new JSONArray(resp);

            notificationResp = gson.fromJson(Jarray.get(0).toString(), NotificationResp.class);



            if(notificationResp!=null && notificationResp.Status.equalsIgnoreCase("SUCCESS")){
                // The badge is refreshed after this branch too, so an empty success result hides it.
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                     // Items whose Status is false count as unread and are added; true ones are
                     // removed. For three items with statuses false, true, false the list ends
                     // with two ids and the badge shows 2.
                     for(int i=0;i<notificationResp.listNotificationInfo.size();i++) {
                         if(!notificationResp.listNotificationInfo.get(i).Status) {
                             Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                         }else {
                             Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                         }
                     }
                }
                refreshNotification();
            }else {
                // A non-success reply shows its StatusMsg in the progress dialog's message view
                // and leaves the adapter and unread list empty, since both were cleared above.
                String msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String json) {
        try {
            JSONObject object = new JSONObject(json);

            String resp = object.getString("Notification_Status_UpdateResult");


            // The unread list is emptied before the reply is read; on success the follow-up fetch
            // (165) fills it again from the server.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray Jarray = new JSONArray(resp);

            CommonResp commonResp = gson.fromJson(Jarray.get(0).toString(), CommonResp.class);

            // Only a SUCCESS status starts the re-fetch; otherwise the message is shown and the
            // list stays empty until the next fetch.
            if(commonResp!=null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                apiManager.GetNotificationDetail(165);

            }else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    /**
     * Looks up the toolbar icons on every call and attaches this activity as their click listener,
     * so the badge, logout, feedback and change-password buttons only respond after this has run
     * at least once.
     */
    public void refreshNotification() {
        try {

            //initiate views
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback=(ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword=(ImageView) findViewById(R.id.ivChangePassword);


            // The count text stays empty when no ids are held, which selects the hidden-badge
            // branch and resets the text to 0; with four ids the badge shows 4.
            String msgcnt = "";
            if(Constants.GetAllNotification.size()>0){
                msgcnt = "" +  Constants.GetAllNotification.size();

            }
            if (Utils.isNotEmpty(msgcnt)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(msgcnt);
            } else  {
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
     * Routes replies by request type, 165 for the notification fetch and 166 for the status
     * update; failure replies go through the same parsers, whose caught exceptions are printed
     * when the body is not the expected JSON.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestType, int status, String response) {
            if (requestType == 165) {

                GetAllNotificationDetailListResponseHandle(response);

            } else if (requestType == 166) {

                UpdateNotificationDetailResponseHandle(response);

            }
        }

        @Override
        public void onApiFailure(int requestType, int status, String response) {

            if (requestType == 165) {

                GetAllNotificationDetailListResponseHandle(response);

            } else if (requestType == 166) {

                UpdateNotificationDetailResponseHandle(response);

            }

        }

        /**
         * Nothing is done when a request finishes; all handling happens in the success and failure
         * callbacks.
         */
        @Override
        public void onApiFinish(int requestType, int status, String response) {

        }

    }
	/**
	 * Panel state shared by onClick and onBackPressed: 0 means the notification list is hidden, 1
	 * means it is open.
	 */
	int NotiCounter=0;
}
