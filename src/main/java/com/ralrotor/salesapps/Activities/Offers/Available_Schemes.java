package com.ralrotor.salesapps.Activities.Offers;

import android.app.Activity;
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
import com.ralrotor.salesapps.Adapter.OfflineSchemeListAdapter;
import com.ralrotor.salesapps.Adapter.SchemeListAdapter;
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

public class Available_Schemes extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    Toolbar toolbar;
    TextView toolbar_title;
    ApiManager apiManager;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    SchemeListAdapter adapter;
    NotificationAdapter notificationAdapter;
    SchemeYearlyModel schemeYearlyModel;
    TextView TxtNoRecordFound, tvNoInternetConnection;
    OfflineSchemeListAdapter offlineSchemeListAdapter;

    ArrayList<SchemeYearlyModel> arrygetListSchemeList4BMRMZM;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    ListView lvProduct;
    TextView Txt_ViewAll;
    RelativeLayout Rl_NotiList;
    ListView lst_Notification;
    NotificationResp notificationResp;
    Handler mHandler;
    ImageView mIconBadge;
    ImageView ivLogout, ivChangePassword, ivFeedback;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is caught and only logged, which can leave the screen partly
        // initialised.
        try {
            setContentView(R.layout.schemeavialable);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // A single progress/error dialog is inflated once. The scheme handler later reuses its
            // views for error states.
            View dijalog = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dijalog);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dijalog.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dijalog.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dijalog.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dijalog.findViewById(R.id.Rl_Ok);
            TxtNoRecordFound = (TextView) findViewById(R.id.TxtNoRecordFound);

            mHandler = new Handler();
            adapter = new SchemeListAdapter(Available_Schemes.this);
            notificationAdapter = new NotificationAdapter(Available_Schemes.this);
            apiManager = new ApiManager(this);
            // The listener is registered before FindControls sends the first requests, so no
            // response arrives without a handler.
            apiManager.setListener(new AllSchemeLists());

            FindControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the scheme list from the response to call 29. On a non-success status it switches the
     * dialog views into error mode and shows the server message as the no-record text.
     */
    private void GetAvailableOfSchemeResponseHandlers(String response) {

        try {
            String strJSONArray = new JSONObject(response).getString("BP_Scheme_List_4_BMRMZMResult");
            // Only the first element of the nested JSON array is read. An empty array throws, and
            // the exception is caught below with the screen left unchanged.
            SchemeDetails schemeDetails = new Gson().fromJson(new JSONArray(strJSONArray).get(0).toString(), SchemeDetails.class);
            // The list is cleared before the status is checked. A failed or empty response
            // therefore leaves no stale schemes behind.
            adapter.clearAll();
            if (schemeDetails != null && schemeDetails.Status.equalsIgnoreCase("SUCCESS")) {
                if (schemeDetails.listSchemeDetails != null && schemeDetails.listSchemeDetails.size() > 0) {
                    adapter.addAll((ArrayList) schemeDetails.listSchemeDetails);
                    TxtNoRecordFound.setVisibility(View.GONE);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                // If the Gson result is null, this reaches into a null object. The outer catch
                // then swallows the NullPointerException and the error state is never shown.
                String msg = schemeDetails.StatusMsg;
                TxtNoRecordFound.setText("" + msg);
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The message is compared character for character, including the trailing
                        // full stop. Only an exact match clears the stored session and sends the
                        // user back to login; any other text just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Available_Schemes.this, UserLogin.class));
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

    private void setProductInformation() {

        lst_Notification.setAdapter(notificationAdapter);
    }

    public void FindControls() {
        display = getWindowManager().getDefaultDisplay();
        // The screen width measured here selects the title text size below.
        DisplyaWidth = display.getWidth();
        DisplyaHeight = display.getHeight();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Scratch Scheme");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);
        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
        Txt_ViewAll.setOnClickListener(this);
        lst_Notification.setOnItemClickListener(this);

        lvProduct = (ListView) findViewById(R.id.lvProduct);
        if (getSupportActionBar() != null) {
            // Title size depends on the screen width
            if (DisplyaWidth <= 500) {
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(15);
            } else if (DisplyaWidth == 800) {
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(25);
            } else {
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(16);
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Schemes and notifications are fetched only when a network is available. Offline, the
        // list is bound to an offline adapter instead.
        if (Utils.isNetworkAvailable(Available_Schemes.this)) {
            apiManager.GetAvailableOfScheme(29);
            apiManager.GetNotificationDetail(165);
            tvNoInternetConnection.setVisibility(View.GONE);
            // The adapter is attached after the requests are queued. It is filled later, once the
            // response handler runs on call 29.
            lvProduct.setAdapter(adapter);
        } else {
            // The offline list is created empty just before use, so the offline adapter starts
            // with no rows while "Offline Mode" is shown.
            arrygetListSchemeList4BMRMZM = new ArrayList<SchemeYearlyModel>();
            arrygetListSchemeList4BMRMZM.clear();
            schemeYearlyModel = new SchemeYearlyModel();
            offlineSchemeListAdapter = new OfflineSchemeListAdapter(this);
            offlineSchemeListAdapter.addAll(arrygetListSchemeList4BMRMZM);
            lvProduct.setAdapter(offlineSchemeListAdapter);
            TxtNoRecordFound.setVisibility(View.GONE);
            tvNoInternetConnection.setVisibility(View.VISIBLE);
            tvNoInternetConnection.setText("Offline Mode");
        }
        refreshNotification();
    }

    @Override
    public void onBackPressed() {
        // NotiCounter works as a two-state toggle, where 1 means the notification panel is open.
        // Back closes the panel first and leaves the screen only on a second press.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int getID = view.getId();
            if (getID == R.id.Txt_ViewAll) {
                // An empty msgid, paired with the full unread list, is what marks every
                // notification as read in a single call 166.
                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                // The one-second delay gives call 166 time to start before the shared list is
                // cleared. Clearing sooner could leave this list empty by the time it is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            } else if (getID == R.id.icon_badge) {
                // The panel opens only when there is at least one unread ID. With none, the tap
                // hides the panel and NotiCounter stays at 0.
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
            } else if (getID == R.id.ivFeedback) {
                Intent intent = new Intent(Available_Schemes.this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);
            } else if (getID == R.id.ivChangePassword) {
                Intent intent = new Intent(Available_Schemes.this, ChangePassword.class);
                startActivityForResult(intent, 1);
            } else if (getID == R.id.ivLogout) {
                PreferenceManager.clearAllData();
                startActivity(new Intent(Available_Schemes.this, UserLogin.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        // The item is dropped from the shared unread list before call 166 sends that list. The
        // server receives the remaining unread IDs together with the one just opened.
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * Rebuilds the notification list and the shared unread-ID set from the response to call 165.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {

        try {
            String strJSONArray = new JSONObject(response).getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            // The unread list is rebuilt from scratch on every response. A message read somewhere
            // else therefore stops counting toward the badge here.
            Constants.GetAllNotification.clear();
            notificationResp = new Gson().fromJson(new JSONArray(strJSONArray).get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Unread notifications are counted for the badge
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            // Items that are already read are removed by MessageId, so the badge
                            // count only includes unread messages. Because of the clear above,
                            // this removal never finds a match unless an ID appears more than once
                            // in the same response.
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {

                // This branch also runs when the Gson result is null. The dereference then throws,
                // and the catch below swallows it.
                String msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of call 166. On success it reloads notifications with call 165, and that
     * reload repopulates the unread list.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            String strJSONArray = new JSONObject(response).getString("Notification_Status_UpdateResult");
            // The shared unread list is emptied before the status is parsed. The badge stays empty
            // until the follow-up call 165 comes back and fills the list again.
            Constants.GetAllNotification.clear();
            CommonResp commonResp = new Gson().fromJson(new JSONArray(strJSONArray).get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reloads notifications and reschedules itself every five minutes
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            // The next run is queued before refreshNotification is called, so a failure inside
            // that call does not end the five-minute cycle. The cycle only starts once something
            // posts m_Runnable to mHandler.
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };

    int NotiCounter = 0;

    /**
     * This class dispatches every ApiManager response for this screen by its API index code.
     */
    public class AllSchemeLists implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiIndexCode, int requestCode, String response) {
            // The codes match the calls made through apiManager: 29 loads schemes, 165 loads
            // notifications and 166 updates notification status. Any other code is ignored.
            if (apiIndexCode == 29) {
                GetAvailableOfSchemeResponseHandlers(response);
            }else if (apiIndexCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiIndexCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiIndexCode, int requestCode, String response) {
            // Failures are sent to the same handlers as successes. Each handler must therefore
            // cope with an error body, which it does by catching the parse exception.
            if (apiIndexCode == 29) {
                GetAvailableOfSchemeResponseHandlers(response);
            }else if (apiIndexCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiIndexCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiIndexCode, int requestCode, String response) {

        }
    }

    /**
     * Updates the unread badge from the shared unread-ID list. It is called after every change to
     * that list.
     */
    public void refreshNotification() {
        try {
            // Views are looked up and listeners attached again on every call. As a result, the
            // first call from FindControls is what makes the badge, logout, feedback and password
            // icons respond to taps.
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String countText = "";

            // The count text stays empty when there are no unread IDs. That hides the badge and
            // resets its text to "0", so a stale number is never left visible.
            if (Constants.GetAllNotification.size() > 0) {
                countText = countText + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(countText)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(countText);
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


}
