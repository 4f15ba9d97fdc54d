/*
 * Shows rejected BOF records in a list, lets non-BM users choose whose records to load, and keeps
 * a toolbar notification badge up to date. One ApiManager listener receives every server reply and
 * sends it on by request id: 165 fetches notifications, 166 marks them read, 236 loads business
 * managers and 238 loads rejected BOF records. Users whose designation equals Utils.bmDesignation
 * get their own records at once. Other users get a searchable manager picker, and picking a
 * manager loads that manager's records. Static fields hold the activity, the ApiManager and the
 * shared message dialog, and unread notification ids live in Constants.GetAllNotification across
 * screens.
 */
package com.ralrotor.salesapps.Activities.RejectBOF;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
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
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RejectedBOFAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.RejectedBOFInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most static fields are assigned only in FindViewById, so the static GetBOFDetail and the shared
 * dialog views work only after this activity has been created once.
 */
public class RejectedBOFList extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;
    RejectedBOFAdapter rejectedBOFAdapter;
    RejectedBOFInfo rejectedBOFInfo = null;
    RecyclerView lrvBOFReport;
    /**
     * These views belong to the progressdialog layout that FindViewById inflates once. Every error
     * branch reuses them by changing the message, icon and OK button of that one dialog.
     */
    public static ProgressBar Pro_Progress;
    public static TextView Txt_Message, Txt_Ok;
    public static ImageView Img_ErrorMsg;
    public static RelativeLayout Rl_Ok, Rl_AddMore;
    RelativeLayout Rl_NotiList, Rl_Counts;
    TextView Txt_ViewAll;
    ListView lst_Notification;
    ImageView ivFeedback, ivChangePassword, ivLogout;

    RelativeLayout rlSubmit;
    AppCompatEditText etBusinessManager;
    /**
     * selectedBMID stays "0" until a manager is picked, and onActivityResult parses it with
     * Integer.parseInt, so a refresh before any pick requests employee id 0.
     */
    public static String selectedBMID = "0", selectedBMName = "";
    int selectedBMPos = -1;
    public static AlertDialog alertDialog;
    public static Context mContext;
    public static ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * NotiCounter is 1 while the notification panel is open and 0 while it is closed; the badge
     * click and onBackPressed both read and reset it.
     */
    int DisplyaWidth, DisplyaHeight, NotiCounter = 0;
    public static Activity mActivity;
    public static TextView txt_setContent;
    public static ProgressBar prFill;
    public static SimpleDateFormat format;
    public static SimpleDateFormat format1;

    Display display;
    Handler mHandler;
    NotificationAdapter notificationAdapter;
    ImageView mIconBadge;
    NotificationResp notificationResp;
    TextView mBadgeCount, empty;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    LinearLayout llSelectBM;

    ProgressHUD mProgressHUD;

    /**
     * Reads mActivity, so it fails if no instance has run FindViewById yet. It starts the detail
     * screen with request code 100, and onActivityResult reloads the list when that screen
     * returns, whatever its result.
     */
    public static void GetBOFDetail(RejectedBOFInfo rejectedBOFInfo) {

        android.content.Intent intent = new android.content.Intent(mActivity, com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFDetail.class);
        intent.putExtra("businessPartnerSchemeId", rejectedBOFInfo.getBusinessPartnerSchemeId());
        intent.putExtra("schemeName", rejectedBOFInfo.getSchemeName());
        intent.putExtra("schemeCode", rejectedBOFInfo.getSchemeCode());
        intent.putExtra("businessPartnerId", rejectedBOFInfo.getBusinessPartnerId());
        intent.putExtra("bofEnrollDate", rejectedBOFInfo.getBOFEnrollDate());
        mActivity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Any exception during setup is only printed, so the screen can stay open half wired, for
        // example without a list request.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_rejected_boflist);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the listener must be on apiManager before the first request goes out, or
     * the replies to 165, 236 and 238 would have no handler. The dialog view must be inflated
     * before its child views are looked up.
     */
    private void FindViewById() {
        try {
            mContext = RejectedBOFList.this;
            mActivity = RejectedBOFList.this;
            apiManager = new ApiManager(mContext);
            // This single listener object handles the replies to all four request ids used on this
            // screen.
            apiManager.setListener(new GetDownloadOrderReports());

            allBusinessManagerAdapter = new AllBusinessManagerAdapter(RejectedBOFList.this);
            rejectedBOFAdapter = new RejectedBOFAdapter(RejectedBOFList.this);

            // The width in pixels picks text sizes below (500 or less is a small screen) and the
            // picker title size (exactly 800).
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The dialog is built once and shown again for each error, so its views keep whatever
            // the last error set.
            AlertDialogBuilder = new AlertDialog.Builder(RejectedBOFList.this);
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);
            //this is for Notification
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(RejectedBOFList.this);
            toolbar_title = findViewById(R.id.toolbar_title1);
            Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = findViewById(R.id.Rl_NotiList);
            etBusinessManager = findViewById(R.id.etBusinessManager);
            lst_Notification = findViewById(R.id.lst_Notification);
            rlSubmit = findViewById(R.id.rlSubmit);
            lrvBOFReport = findViewById(R.id.lrvBOFReport);
            llSelectBM = findViewById(R.id.llSelectBM);

            empty = findViewById(R.id.empty);

            lst_Notification.setAdapter(notificationAdapter);
            // Tapping a notification row does nothing here; the list is only for viewing.
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });

            toolbar.setTitle("");
            toolbar_title.setText("Rejected BOF");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Both branches set the same back arrow and differ only in text size. For example,
                // a 480 px wide display gives a 15 sp title and 12 sp manager field, and a 720 px
                // display gives 16 and 14.
                if (DisplyaWidth <= 500) {
                    android.graphics.drawable.Drawable arrowBack = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(arrowBack);
                    toolbar_title.setTextSize(15);
                    etBusinessManager.setTextSize(12);
                } else {
                    android.graphics.drawable.Drawable arrowBack = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(arrowBack);
                    toolbar_title.setTextSize(16);
                    etBusinessManager.setTextSize(14);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // The badge is drawn right away from whatever ids Constants.GetAllNotification already
            // holds. The 165 reply redraws it once the server answers.
            apiManager.GetNotificationDetail(165);
            refreshNotification();

            Txt_ViewAll.setOnClickListener(this);
            etBusinessManager.setOnClickListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            lrvBOFReport.setLayoutManager(linearLayoutManager);
            lrvBOFReport.setAdapter(rejectedBOFAdapter);

            // BM users load their own records directly and never see the picker. Integer.parseInt
            // throws on a non-numeric employee id, and the outer catch then skips the rest of the
            // setup.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                apiManager.GetRejectedBOFList(238, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), Integer.parseInt(PreferenceManager.getLoginEmpId()));
                llSelectBM.setVisibility(View.GONE);
            } else {
                llSelectBM.setVisibility(View.VISIBLE);
                GetAllTypeBusinessManager();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress HUD and requests the manager list as request 236.
     * GetAllTypeBusinessManagerResponseHandle dismisses the HUD when the reply arrives.
     */
    public void GetAllTypeBusinessManager() {

        mProgressHUD = ProgressHUD.show(this, "", true, false, null);

        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

    }

    /**
     * For status 200 the body is parsed as a JSON array into RejectedBOFInfo's static list, and
     * the adapter then takes that list. For any other status the body must be a JSON object with a
     * "Message" key; if it is not, the JSONException is only printed and no dialog appears.
     */
    private void GetBOFNOCDataResponseHandle(String result, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONArray jsonArray = new JSONArray(result);
                RejectedBOFInfo.fromJson(jsonArray);
                rejectedBOFAdapter.addAll(RejectedBOFInfo.getRejectedBOFInfo());

                // The empty label appears only when the raw body is exactly the two characters
                // "[]"; any other empty form, such as "[ ]", hides it.
                if (result.equals("[]")) {
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("No BOF Data Found");
                } else {
                    empty.setVisibility(View.GONE);
                }

                // The HUD is closed 3000 ms after the rows are added. The null check covers the BM
                // path, where no HUD was ever shown, and the case where the manager reply already
                // closed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }
                }, 3000);
            } else {

                JSONObject jsonObj = new JSONObject(result);
                String message = jsonObj.getString("Message");
                Txt_Message.setText("" + message);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                // The shared dialog is set up as an error: the icon and OK row are shown, the
                // spinner is hidden, and touches outside the dialog do not close it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact session-invalid message clears the stored login data,
                        // opens the login screen and finishes this activity. Any other message
                        // just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new android.content.Intent(RejectedBOFList.this, UserLogin.class));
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
     * The HUD is closed before the status is checked, so it closes on both success and failure.
     * For status 200 the adapter is cleared and the manager array is parsed into
     * AllBusinessManagerListInfo's static list, which the picker reads.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String result, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (statusCode == 200) {
                allBusinessManagerAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(result);
                AllBusinessManagerListInfo.fromJson(jsonArray);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // The picker opens by itself only when at least one manager came back. With an
                // empty list the user can still tap the field, and the picker then shows its empty
                // label.
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
                }
            } else {
                // Same error path as the BOF handler. The message text is set after show(), which
                // is fine because the view updates while the dialog is open.
                JSONObject jsonObj = new JSONObject(result);
                String message = jsonObj.getString("Message");

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new android.content.Intent(RejectedBOFList.this, UserLogin.class));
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
    public void onClick(View v) {
        try {
            // One handler serves the manager field, the view-all link and the toolbar icons.
            // refreshNotification attaches it to the toolbar icons each time it runs.
            int id = v.getId();
            if (id == R.id.etBusinessManager) {

                // Reopens the picker using the manager list that is already loaded, without asking
                // the server again.
                showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);

            } else if (id == R.id.Txt_ViewAll) {
                // Sends all current unread ids with an empty msgid as request 166. After 1000 ms
                // the local list is cleared, the panel is hidden and the badge is redrawn,
                // whatever the server replies.
                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            } else if (id == R.id.icon_badge) {
                // The panel opens only when there is at least one unread id. With none it stays
                // hidden and NotiCounter stays 0, so the next tap tries to open it again.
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

            } else if (id == R.id.ivFeedback) {
                startActivityForResult(new android.content.Intent(mContext, ApplicationFeedbackForm.class), 1);

            } else if (id == R.id.ivChangePassword) {
                startActivityForResult(new android.content.Intent(mContext, ChangePassword.class), 1);

            } else if (id == R.id.ivLogout) {
                // Logging out clears all stored preferences before the login screen starts, then
                // finishes this activity so Back does not come back to it.
                PreferenceManager.clearAllData();
                android.content.Intent mainIntent = new android.content.Intent(this, UserLogin.class);
                startActivity(mainIntent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the notification panel is open, Back only closes it; a second Back leaves the
        // screen.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks the toolbar views up again on every call and sets the click listeners again. For
     * example, 3 unread ids show the count row with "3", and an empty list leaves count as "" so
     * the row is hidden and the text is set to "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String count = "";
            if (Constants.GetAllNotification.size() > 0) {
                count = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(count)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText("" + count);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("" + 0);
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
        // Runs after onCreate as well, so a fresh launch sends request 165 twice. It also runs
        // each time the user returns from the detail, feedback or password screens.
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }

    /**
     * The reply wraps a JSON array string under "Get_Notification_DetailsResult", and only its
     * first element is read with Gson. The adapter and the unread list are cleared before the
     * status is checked, so a non-SUCCESS reply leaves both empty.
     */
    private void GetAllNotificationDetailListResponseHandle(String result) {
        try {
            JSONObject object = new JSONObject(result);
            result = object.getString("Get_Notification_DetailsResult");

            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // Unread entries (Status false) add their MessageId and read ones remove it.
                    // For example, entries with Status false, true, false leave two ids and the
                    // badge shows "2".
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
                // On failure the status message goes into the shared dialog text, but the dialog
                // is not shown here.
                String message = notificationResp.StatusMsg;
                Txt_Message.setText("" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first element of the array under "Notification_Status_UpdateResult". The unread
     * list is cleared before the status check, and a SUCCESS status requests a fresh 165 so the
     * badge matches the server.
     */
    private void UpdateNotificationDetailResponseHandle(String result) {
        try {

            JSONObject object = new JSONObject(result);
            result = object.getString("Notification_Status_UpdateResult");

            Constants.GetAllNotification.clear();
            CommonResp commonResp;
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String message = commonResp.StatusMsg;
                Txt_Message.setText("" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run requests notifications, schedules itself again on mHandler 300000 ms (five minutes)
     * later, and redraws the badge from the current list.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };

    /**
     * Success and failure replies go to the same handlers. The BOF and manager handlers decide by
     * status code, while the notification handlers parse the body either way.
     */
    class GetDownloadOrderReports implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int id, int statusCode, String result) {
            if (id == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (id == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (id == 238) {
                GetBOFNOCDataResponseHandle(result, statusCode);
            } else if (id == 236) {
                GetAllTypeBusinessManagerResponseHandle(result, statusCode);
            }
        }

        @Override
        public void onApiFailure(int id, int statusCode, String result) {
            if (id == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (id == 166) {
                UpdateNotificationDetailResponseHandle(result);
            } else if (id == 238) {
                GetBOFNOCDataResponseHandle(result, statusCode);
            } else if (id == 236) {
                GetAllTypeBusinessManagerResponseHandle(result, statusCode);
            }
        }

        @Override
        public void onApiFinish(int id, int statusCode, String result) {
        }
    }

    //Show Dialog
    private void showListBusinessPartnerDialog(String strTitle, final AppCompatEditText editText, final int type) {
        // Builds a new picker dialog on every call, and only type 1 (business managers) fills it.
        // The manager adapter is a field, so its contents and filter are shared across every
        // opening.
        try {

            final View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            final AlertDialog lstDialog = builder.show();

            EditText etLBPSearch = view.findViewById(R.id.etSearch);
            ListView lstViewLBP = view.findViewById(R.id.listView);
            TextView empty = view.findViewById(R.id.tvLoading);
            TextView title = view.findViewById(R.id.tvTitle);
            ImageView img_Save = view.findViewById(R.id.Img_Save);
            img_Save.setVisibility(View.GONE);

            title.setText(strTitle + "");
            // Only a display exactly 800 px wide gets the larger title; every other width keeps
            // the layout's size.
            if (DisplyaWidth == 800) {
                title.setTextSize(20);
            }

            // When the static manager list is empty, the list view gets no adapter and only the
            // empty label is shown.
            if (type == 1) {
                allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                    lstViewLBP.setAdapter(allBusinessManagerAdapter);
                }
            }

            // Each keystroke filters the shared adapter against the full static list that the 236
            // reply loaded, so deleting text brings filtered-out managers back.
            etLBPSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (type == 1) {
                        if (allBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                            allBusinessManagerAdapter.filter(s.toString(), allBusinessManagerListInfo.getAllBusinessManagerListInfo());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            lstViewLBP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The label combines name, code, HQ and rank. For example, designation 2 gives
                    // "First Last - E101 (North) - RM"; 1 gives BM and any other value gives ZM.
                    // The chosen id is kept in selectedBMID so later refreshes reload the same
                    // manager.
                    if (type == 1) {
                        selectedBMPos = position;
                        selectedBMID = String.valueOf(allBusinessManagerAdapter.getItem(position).getEmployeeId());
                        selectedBMName = "" + allBusinessManagerAdapter.getItem(position).getFirstName() + " " + allBusinessManagerAdapter.getItem(position).getLastName() + " - " + allBusinessManagerAdapter.getItem(position).getEmployeeCode() + " ("+allBusinessManagerAdapter.getItem(position).getHqName()+")" + " - " + (allBusinessManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : allBusinessManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM");
                        setSelectedItem(editText, selectedBMName);

                        // Requests the picked manager's records as request 238 using that row's
                        // employee id directly, not the string copy kept in selectedBMID.
                        apiManager.GetRejectedBOFList(238, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), allBusinessManagerAdapter.getItem(position).getEmployeeId());

                    }
                    // The picker closes after every row tap, including rows of a type this dialog
                    // does not handle.
                    lstDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedItem(AppCompatEditText editText, String item) {
        editText.setText("" + item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Reloads the list after any returning screen, whatever the request code (100 from the
        // detail screen, 1 from feedback or password) or result code. Non-BM users get
        // selectedBMID, which is still "0" if no manager was ever picked.
        super.onActivityResult(requestCode, resultCode, data);
        //Refresh
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
            apiManager.GetRejectedBOFList(238, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), Integer.parseInt(PreferenceManager.getLoginEmpId()));
        } else {
            apiManager.GetRejectedBOFList(238, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), Integer.parseInt(selectedBMID));
        }
    }
}
