/*
 * Shows a list of yearly schemes under the title "Bond Of Friendship" and a toolbar with a
 * notification badge, a pull-down notification list and buttons for feedback, password change and
 * logout. On start it builds a reusable message dialog and wires the views, then, when a network
 * is available, asks ApiManager for the schemes (request 29) and the notifications (request 165);
 * otherwise it shows an offline adapter and an "Offline Mode" label. Every server reply comes back
 * through AllSchemeListes, which routes it by request id to a parser. Unread notification ids live
 * in the static Constants.GetAllNotification list, which the parsers, click handlers and badge
 * refresh all read and change.
 */
package com.ralrotor.salesapps.Activities.Offers;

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
import com.ralrotor.salesapps.Adapter.OfflineSchemeYearlyListAdapter;
import com.ralrotor.salesapps.Adapter.SchemeYearlyListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.SchemeYearlyModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.SchemeDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the toolbar icons and "view all" text, and as the item
 * listener for the notification list.
 */
public class Available_Schemes_Yearly extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * The builder and dialog share one inflated progressdialog view, so the dialog is built once
     * and only its child views change between uses.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    /**
     * Static so it can be reached from outside an instance; it shows either the scheme error text
     * or nothing.
     */
    public static TextView TxtNoRecordFound;
    TextView tvNoInternetConnection;
    /**
     * Backing list handed to the offline adapter when there is no network.
     */
    ArrayList<SchemeYearlyModel> arrygetListSchemeList4BMRMZM;
    ApiManager apiManager;
    Handler mHandler;
    ListView lvProduct;
    int DisplyaWidth;
    int DisplyaHeight;
    Display display;
    SchemeYearlyModel schemeYearlyModel;
    SchemeYearlyListAdapter adapter;
    OfflineSchemeYearlyListAdapter offlineSchemeYearlyListAdapter;
    Toolbar toolbar;
    TextView toolbar_title;

    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    ListView lst_Notification;
    ImageView mIconBadge;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts,Rl_NotiList;
    TextView Txt_ViewAll;
    Menu mMenu;
    ImageView ivLogout,ivFeedback,ivChangePassword;


    /**
     * The dialog, the adapters and the ApiManager listener are all created before FindControls,
     * because FindControls binds the adapters to their lists and may fire requests whose replies
     * must find the listener and dialog views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.schemeavialable);

            AlertDialogBuilder = new AlertDialog.Builder(Available_Schemes_Yearly.this);
            final View myView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(myView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) myView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView)  myView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView)  myView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout)  myView.findViewById(R.id.Rl_Ok);
            TxtNoRecordFound = (TextView) findViewById(R.id.TxtNoRecordFound);
            tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);

            mHandler = new Handler();
            adapter = new SchemeYearlyListAdapter(Available_Schemes_Yearly.this);
            notificationAdapter =new NotificationAdapter(Available_Schemes_Yearly.this);
            apiManager = new ApiManager(Available_Schemes_Yearly.this);
            apiManager.setListener(new AllSchemeListes());
            FindControls();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Success and failure both go to the same parser for each id, since each parser decides from
     * the Status field inside the body. Ids 29, 165 and 166 match the ids passed to
     * GetAvailableOfScheme, GetNotificationDetail and UpdateNotificationDetail; any other id is
     * ignored.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestId, int statusCode, String response) {
            if (requestId == 29) {
                GetAvailableOfSchemeResponseHandlers(response);
            }else if(requestId==165){
                GetAllNotificationDetailListResponseHandle(response);
            }else if(requestId==166) {
                UpdateNotificationDetailResponseHandle(response);
            }

        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String response) {
            if (requestId == 29) {
                GetAvailableOfSchemeResponseHandlers(response);
            }else if(requestId==165){
                GetAllNotificationDetailListResponseHandle(response);
            }else if(requestId==166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String response) {
        }
    }

    /**
     * The reply is a JSON object whose BP_Scheme_List_4_BMRMZMResult field is a string holding a
     * JSON array; only element 0 is read, as a SchemeDetails. Any parse error, or a missing
     * Status, is caught and only logged, leaving the list as cleared.
     */
    private void GetAvailableOfSchemeResponseHandlers(String response) {
        try {
            String strResponse = new JSONObject(response).getString("BP_Scheme_List_4_BMRMZMResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(strResponse);
            SchemeDetails schemeDetails = gson.fromJson(array.get(0).toString(), SchemeDetails.class);
            // Clearing before the status check means a reload replaces the shown schemes instead
            // of appending, and a failed reply leaves the list empty.
            adapter.clearAll();
            if (schemeDetails != null && schemeDetails.Status.equalsIgnoreCase("SUCCESS")) {
                // On SUCCESS with a null or empty list, nothing is added and the no-record text
                // keeps its current visibility.
                if (schemeDetails != null && schemeDetails.listSchemeDetails != null && schemeDetails.listSchemeDetails.size() > 0) {
                    adapter.addAll((ArrayList) schemeDetails.listSchemeDetails);
                    TxtNoRecordFound.setVisibility(View.GONE);
                }

            } else {

                // The failure path turns the shared progress dialog into an error box: error icon
                // and OK row shown, spinner hidden, and the server StatusMsg placed in both the
                // dialog and the no-record text.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String str = schemeDetails.StatusMsg;
                TxtNoRecordFound.setText("" +str);
                Txt_Message.setText("" +str);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The error text is set on both TxtNoRecordFound and Txt_Message, so this
                        // session check sees the StatusMsg of this scheme response.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Available_Schemes_Yearly.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the screen size, sets up the toolbar, the notification panel and the scheme list, then
     * picks online or offline mode and finally updates the badge and icon listeners.
     */
    public void FindControls() {

        display = getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();  // deprecated
        DisplyaHeight = display.getHeight();
        toolbar = findViewById(R.id.toolbar);
        toolbar_title =findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Bond Of Friendship");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        Txt_ViewAll =(TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList =(RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification=(ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        Txt_ViewAll.setOnClickListener(this);
        lst_Notification.setOnItemClickListener(this);
        lvProduct =(ListView) findViewById(R.id.lvProduct);

        if(getSupportActionBar() != null){
            // Only the title size differs by width: 500 or less gives 15, exactly 800 gives 25 and
            // any other width gives 16; for example a width of 720 falls to the last branch and
            // gets 16.
            if (DisplyaWidth<=500){
                Drawable drawable= getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                toolbar_title.setTextSize(15);
            }else if (DisplyaWidth ==800)
            {
                Drawable drawable= getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                toolbar_title.setTextSize(25);
            }else
            {
                Drawable drawable= getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                toolbar_title.setTextSize(16);
            }}
        // The toolbar arrow goes through onBackPressed, so an open notification panel is closed
        // first instead of leaving the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // The scheme adapter is attached right after the requests are sent; it stays empty until
        // request 29 answers and fills it.
        if (Utils.isNetworkAvailable(Available_Schemes_Yearly.this)) {
            apiManager.GetAvailableOfScheme(29);
            apiManager.GetNotificationDetail(165);
            lvProduct.setAdapter(adapter);
            tvNoInternetConnection.setVisibility(View.GONE);
        } else {
            // Offline mode uses a separate adapter over a freshly created list, hides the
            // no-record text and shows the "Offline Mode" label in its place.
            arrygetListSchemeList4BMRMZM = new ArrayList<>();
            arrygetListSchemeList4BMRMZM.clear();
            schemeYearlyModel = new SchemeYearlyModel();
            offlineSchemeYearlyListAdapter = new OfflineSchemeYearlyListAdapter(Available_Schemes_Yearly.this);
            offlineSchemeYearlyListAdapter.addAll(arrygetListSchemeList4BMRMZM);
            lvProduct.setAdapter(offlineSchemeYearlyListAdapter);
            TxtNoRecordFound.setVisibility(View.GONE);
            tvNoInternetConnection.setVisibility(View.VISIBLE);
            tvNoInternetConnection.setText("Offline Mode");
        }

        // Called here so the badge icons get their click listeners even when no notification
        // request was sent.
        refreshNotification();
    }

    // notification
    int NotiCounter=0;

    @Override
    public void onBackPressed() {
        // Back first closes an open notification panel; only a second press sets result code 1 and
        // leaves the screen.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter=0;
        }else{
            setResult(1);
            super.onBackPressed();
        };
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId())
            {
                case R.id.Txt_ViewAll:
                    // "View all" resets the selected message id and sends the whole unread list
                    // with request 166 so the server can update the status of all of them.
                    Constants.msgid="";
                    apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification );
                    // After one second the unread list is cleared locally, the panel hidden and
                    // the badge redrawn, whether or not the update reply has arrived yet.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.icon_badge:
                    // The panel opens only when there is at least one unread id; with none it
                    // stays hidden and NotiCounter stays 0, so the next tap tries to open it
                    // again.
                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size()>0){
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter=1;
                        }else {
                            Rl_NotiList.setVisibility(View.GONE);

                        };
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter=0;
                    }

                    break;
                case R.id.ivFeedback:
                    // Both screens start with request code 1.
                    startActivityForResult(new Intent(Available_Schemes_Yearly.this, ApplicationFeedbackForm.class), 1);
                    break;
                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(Available_Schemes_Yearly.this, ChangePassword.class), 1);
                    break;
                case R.id.ivLogout:
                    // Logout wipes stored preferences before opening the login screen, then
                    // finishes this screen so back does not return to it.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(Available_Schemes_Yearly.this, UserLogin.class));
                    finish();
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks one tapped notification: its id becomes Constants.msgid, is dropped from the unread
     * list so the badge drops by one at once, and is sent to the server with request 166.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Constants.msgid= notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification );
        refreshNotification();
    }

    /**
     * Rebuilds the notification list and the unread id list from the
     * Get_Notification_DetailsResult array, element 0. Each entry whose Status is false has its
     * MessageId added to the unread list and each true one has it removed, so with three entries
     * of which two are false the badge shows 2.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            String strResponse = new JSONObject(response).getString("Get_Notification_DetailsResult");
            // Both lists are cleared before parsing, so a failed parse leaves an empty panel and
            // no badge count.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(strResponse);
            notificationResp = gson.fromJson(array.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (notificationResp!= null && notificationResp.listNotificationInfo.size() > 0) {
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
            }else {

                // On a non-SUCCESS status only the dialog text is changed; the dialog itself is
                // not shown here.
                Txt_Message.setText("" + notificationResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads Notification_Status_UpdateResult as a CommonResp. The unread list is cleared first,
     * and on SUCCESS notifications are fetched again with request 165, whose parser refills the
     * list and the badge.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            String strResponse = new JSONObject(response).getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(strResponse);
            CommonResp commonResp = gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                apiManager.GetNotificationDetail(165);

            }else {
                Txt_Message.setText("" + commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the badge and toolbar icon views on every call and reattaches this activity as
     * their click listener, so it can run before or after any reply.
     */
    public void refreshNotification() {

        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts=(RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String badgeCount = "";
            // The badge text is the unread list size, for example "4" for four ids; with an empty
            // list the text stays empty, the count bubble is hidden and "0" is set.
            if(Constants.GetAllNotification.size()>0)
            {
                badgeCount = ""+Constants.GetAllNotification.size();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Notification
    private final Runnable m_Runnable = new Runnable() {
        // Each run asks for notifications, schedules itself again on mHandler 300000 ms (five
        // minutes) later and redraws the badge from the current unread list, before the new reply
        // has arrived.
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };
}
