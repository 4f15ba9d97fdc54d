/*
 * Shows an asset policy agreement screen: it loads the agreement (request 110) into employee and
 * device text views, and a tap on the agree control submits it (request 111). A single ApiManager
 * with one AssetPolicyAgreement listener routes every reply, whether success or failure, to a
 * handler chosen by request id, so each id passed to ApiManager must match a branch there. One
 * AlertDialog built in onCreate is reused for error messages and for the save confirmation. A
 * notification list and a toolbar badge run alongside it, driven by the static
 * Constants.GetAllNotification collection, which is fetched with request 165 and updated with
 * request 166.
 */
package com.ralrotor.salesapps.Activities.AssestPolicy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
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
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Notification_Counter;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementInfo;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementResp;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementSaveResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both click interfaces itself, so onClick dispatches on the view id and onItemClick
 * handles taps on rows of the notification list.
 */
public class AgreementAsset extends AppCompatActivity implements View.OnClickListener, ListView.OnItemClickListener {
    Toolbar toolbar;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok;
    TextView Txt_Message;
    TextView Txt_Ok;
    RelativeLayout Rl_AddMore;

    /**
     * Set by setHQLocationData and left as an empty string when Utils.isNotEmpty rejects the
     * server value.
     */
    String FirstName = "";
    String LastName = "";
    RelativeLayout Rl_NotiList;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    ImageView mIconBadge;
    ImageView ivFeedback;
    ImageView ivChangePassword;
    ImageView ivLogout;
    /**
     * Set in onCreateOptionsMenu; refreshNotification looks up the badge item through it, so badge
     * updates attempted before the menu exists throw inside that method's try and are only logged.
     */
    Menu mMenu;
    NotificationResp notificationResp;
    AlertDialog.Builder AlertDialogBuilder;
    ApiManager apiManager;
    NotificationAdapter notificationAdapter;
    TextView tvNoInternetConnection;
    TextView Txt_ITAsset;
    TextView Txt_HQDesc;
    TextView Txt_EmailId;
    TextView Txt_Department;
    TextView Txt_Designation;
    TextView Txt_Empcode;
    TextView Txt_EmpName;
    TextView Txt_PartNo;
    TextView Txt_Model;
    TextView Txt_MACID;
    TextView Txt_IMEINo;
    TextView Txt_SerialNo;
    TextView Txt_DeviceID;
    TextView Txt_AssetName;
    TextView Txt_AssetInformation;
    TextView Txt_HqLocation;
    TextView Txt_UserName;
    TextView Txt_ViewAll;
    RelativeLayout Rl_IAgree;


    ArrayList<AssetPolicyAgreementInfo> arrayList;
    ListView lst_Notification;
    Display display;
    /**
     * Raw pixel width from Display.getWidth; it is used only to pick text sizes in onCreate.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    AssetPolicyAgreementResp assetPolicyAgreementResp;
    AssetPolicyAgreementSaveResp assetPolicyAgreementSaveResp;
    /**
     * A single dialog instance built from the progressdialog layout; it is shown for errors and
     * for the save confirmation.
     */
    AlertDialog alertDialog;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_agreement__asset);
            // The ApiManager is created before FindControls runs because FindControls may already
            // call GetNotificationDetail on it.
            apiManager = new ApiManager(AgreementAsset.this);
            arrayList = new ArrayList<>();
            display = this.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(AgreementAsset.this);
            // Inflated with no parent, so Pro_Progress, Txt_Message and the other dialog views are
            // looked up in this view, not in the activity content.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            setSupportActionBar(toolbar);
            // The listener is registered before the first request is issued, so the 110 reply
            // reaches GetAssetPolicyAgreementResponseHandle; that handler writes into views that
            // FindControls must have bound by the time the reply is handled.
            apiManager.setListener(new AssetPolicyAgreement());
            apiManager.GetAssetPolicyAgreement(110);
            // mHandler is the handler that m_Runnable reschedules itself on.
            mHandler = new Handler();

            // Binds the content views before the size branches below touch them; an unbound view
            // would throw there, and the catch would skip the rest of onCreate, including the back
            // navigation listener.
            FindControls();

            if (getSupportActionBar() != null) {

                // Three size tiers on raw width: widths up to 500 get 12sp body text, 16sp for
                // Txt_ITAsset and a 15sp title; exactly 800 resizes only the title (25sp) and the
                // offline label (16sp), leaving body text at its layout size; any other width,
                // e.g. 720 or 1080, gets 14sp body text and a 16sp title.
                if (DisplyaWidth <= 500) {

                    Drawable dw = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(dw);
                    Txt_UserName.setTextSize(12f);
                    Txt_HqLocation.setTextSize(12f);
                    Txt_AssetInformation.setTextSize(12f);
                    Txt_AssetName.setTextSize(12f);
                    Txt_DeviceID.setTextSize(12f);
                    Txt_SerialNo.setTextSize(12f);
                    Txt_IMEINo.setTextSize(12f);
                    Txt_MACID.setTextSize(12f);
                    Txt_Model.setTextSize(12f);
                    Txt_PartNo.setTextSize(12f);
                    Txt_EmpName.setTextSize(12f);
                    Txt_Empcode.setTextSize(12f);
                    Txt_Designation.setTextSize(12f);
                    Txt_Department.setTextSize(12f);
                    Txt_EmailId.setTextSize(12f);
                    Txt_HQDesc.setTextSize(12f);
                    tvNoInternetConnection.setTextSize(12f);

                    Txt_ITAsset.setTextSize(16f);
                    // The toolbar's own title is blanked so that only the custom toolbar_title
                    // view shows the heading.
                    toolbar.setTitle("");
                    toolbar_title.setText("Asset Policy Agreement");
                    toolbar_title.setTextSize(15f);
                    toolbar_title.setTextColor(Color.BLACK);

                } else if (DisplyaWidth == 800) {

                    Drawable dw = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(dw);
                    toolbar.setTitle("");
                    toolbar_title.setText("Asset Policy Agreement");
                    toolbar_title.setTextSize(25f);
                    tvNoInternetConnection.setTextSize(16f);
                    toolbar_title.setTextColor(Color.BLACK);
                } else {

                    Drawable dw = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(dw);
                    Txt_UserName.setTextSize(14f);
                    Txt_HqLocation.setTextSize(14f);
                    Txt_AssetInformation.setTextSize(14f);
                    Txt_AssetName.setTextSize(14f);
                    Txt_DeviceID.setTextSize(14f);
                    Txt_SerialNo.setTextSize(14f);
                    Txt_IMEINo.setTextSize(14f);
                    Txt_MACID.setTextSize(14f);
                    Txt_Model.setTextSize(14f);
                    Txt_PartNo.setTextSize(14f);
                    Txt_EmpName.setTextSize(14f);
                    Txt_Empcode.setTextSize(14f);
                    Txt_Designation.setTextSize(14f);
                    Txt_Department.setTextSize(14f);
                    Txt_EmailId.setTextSize(14f);
                    Txt_HQDesc.setTextSize(14f);
                    tvNoInternetConnection.setTextSize(14f);

                    toolbar.setTitle("");
                    toolbar_title.setText("Asset Policy Agreement");
                    toolbar_title.setTextSize(16f);
                    toolbar_title.setTextColor(Color.BLACK);

                }
            }


            // The back arrow behaves like the system back button.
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

    /**
     * Binds content views and wires listeners, then requests notifications when online or shows
     * the Offline Mode label otherwise; the header icons looked up at the end are all hidden on
     * this screen.
     */
    private void FindControls() {

        // The adapter must exist before setAdapter and before any 165 reply, because that reply
        // calls clearAll and addAll on it.
        notificationAdapter = new NotificationAdapter(this);
        Txt_UserName = (TextView) findViewById(R.id.Txt_UserName);
        Txt_HqLocation = (TextView) findViewById(R.id.Txt_HqLocation);
        Txt_AssetInformation = (TextView) findViewById(R.id.Txt_AssetInformation);
        Txt_AssetName = (TextView) findViewById(R.id.Txt_AssetName);
        Txt_DeviceID = (TextView) findViewById(R.id.Txt_DeviceID);
        Txt_SerialNo = (TextView) findViewById(R.id.Txt_SerialNo);
        Txt_IMEINo = (TextView) findViewById(R.id.Txt_IMEINo);
        Txt_MACID = (TextView) findViewById(R.id.Txt_MACID);
        Txt_Model = (TextView) findViewById(R.id.Txt_Model);
        Txt_PartNo = (TextView) findViewById(R.id.Txt_PartNo);
        Txt_EmpName = (TextView) findViewById(R.id.Txt_EmpName);
        Txt_Empcode = (TextView) findViewById(R.id.Txt_Empcode);
        Txt_Designation = (TextView) findViewById(R.id.Txt_Designation);
        Txt_Department = (TextView) findViewById(R.id.Txt_Department);
        Txt_EmailId = (TextView) findViewById(R.id.Txt_EmailId);
        Txt_HQDesc = (TextView) findViewById(R.id.Txt_HQDesc);
        Txt_ITAsset = (TextView) findViewById(R.id.Txt_ITAsset);
        Rl_IAgree = (RelativeLayout) findViewById(R.id.Rl_IAgree);

        toolbar_title = findViewById(R.id.toolbar_title1);
        Rl_IAgree.setOnClickListener(this);
        tvNoInternetConnection = findViewById(R.id.tvNoInternetConnection);
        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = findViewById(R.id.Rl_NotiList);

        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(this);

        Txt_ViewAll.setOnClickListener(this);

        if (Utils.isNetworkAvailable(AgreementAsset.this)) {
            // Only this online branch requests notifications; offline, the list and badge keep
            // whatever Constants.GetAllNotification already holds.
            apiManager.GetNotificationDetail(165);
            tvNoInternetConnection.setVisibility(View.GONE);

        } else {

            tvNoInternetConnection.setVisibility(View.VISIBLE);
            tvNoInternetConnection.setText("Offline Mode");
        }


        mIconBadge = findViewById(R.id.icon_badge);
        ivLogout = findViewById(R.id.ivLogout);
        Rl_Counts = findViewById(R.id.Rl_Counts);
        mBadgeCount = findViewById(R.id.count_badge);
        ivFeedback = findViewById(R.id.ivFeedback);
        ivChangePassword = findViewById(R.id.ivChangePassword);
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);

    }

    /**
     * Marks one tapped notification: its MessageId goes into Constants.msgid and is removed from
     * the shared collection before the 166 update sends both, and the badge is refreshed at once
     * from the smaller collection without waiting for the reply.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Constants.msgid = notificationAdapter.getItem(position).MessageId;

        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);

        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

        refreshNotification();
    }

    /**
     * Failure replies are passed to the same handlers as successes, so each handler must cope with
     * an error body; a body that does not parse throws inside that handler's try and is only
     * logged. onApiFinish does nothing.
     */
    class AssetPolicyAgreement implements ApiManager.onApiListener {
        public AssetPolicyAgreement() {
        }

        @Override
        public void onApiSuccess(int reqId, int responseCode, String response) {
            if (reqId == 110) {
                GetAssetPolicyAgreementResponseHandle(response);
            } else if (reqId == 111) {
                GetAssetPolicyAgreementSaveResponseHandle(response);
            } else if (reqId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (reqId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int reqId, int responseCode, String response) {

            if (reqId == 110) {
                GetAssetPolicyAgreementResponseHandle(response);
            } else if (reqId == 111) {
                GetAssetPolicyAgreementSaveResponseHandle(response);
            } else if (reqId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (reqId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }

        }

        @Override
        public void onApiFinish(int reqId, int responseCode, String response) {

        }
    }

    /**
     * Parses the 110 reply: Employee_Asset_PolicyResult is a string that itself holds a JSON
     * array, and only element 0 is mapped by Gson. A SUCCESS status with a non-empty list fills
     * the views; any other status shows StatusMsg in the shared dialog with an OK button.
     */
    private void GetAssetPolicyAgreementResponseHandle(String response) {
        try {
            String result = null;
            JSONObject json = null;
            json = new JSONObject(response);
            result = json.getString("Employee_Asset_PolicyResult");
            assetPolicyAgreementResp = new Gson().fromJson(new JSONArray(result).get(0).toString(), AssetPolicyAgreementResp.class);
            if (assetPolicyAgreementResp != null && assetPolicyAgreementResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (assetPolicyAgreementResp.listAssetPolicyAgreementInfo != null && assetPolicyAgreementResp.listAssetPolicyAgreementInfo.size() > 0) {
                    setHQLocationData(assetPolicyAgreementResp.listAssetPolicyAgreementInfo.get(0));
                    // The first list entry supplies the employee fields and the second, when
                    // present, supplies the device fields, so the list order from the server
                    // decides what lands in each section.
                    if (assetPolicyAgreementResp.listAssetPolicyAgreementInfo.size() > 1) {
                        setHQLocationData1(assetPolicyAgreementResp.listAssetPolicyAgreementInfo.get(1));
                    }

                    // When PolicyAgreement is 1, the agree control is made INVISIBLE; it keeps its
                    // space in the layout but no longer receives taps.
                    if (assetPolicyAgreementResp.PolicyAgreement == 1){
                        Rl_IAgree.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // The window animation is set before show so that it applies to this showing.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                // The spinner is hidden so the dialog reads as a message box with an OK button.
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Msg = assetPolicyAgreementResp.StatusMsg;
                Txt_Message.setText("" + Msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only when the shown text equals this session message does OK clear
                        // stored preferences, start UserLogin and finish this screen; any other
                        // message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intentTwo = new Intent(AgreementAsset.this, com.ralrotor.salesapps.Activities.UserLogin.class);
                            startActivity(intentTwo);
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
     * Rebuilds notification state from a 165 reply: the adapter and the shared collection are
     * emptied before the Gson parse, so a parse failure after that point leaves both empty until
     * the next reply.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            String result = null;
            JSONObject json = null;
            json = new JSONObject(response);
            result = json.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            notificationResp = new Gson().fromJson(new JSONArray(result).get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {

                        // Entries whose Status is false add their MessageId to the collection the
                        // badge counts; for example, three entries with distinct ids and Status
                        // false, true, false give a count of 2.
                        if (notificationResp.listNotificationInfo.get(i).Status == false) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is refreshed on every SUCCESS, even with an empty list, in which case
                // it shows 0.
                refreshNotification();
            } else {
                // On a non-SUCCESS status the message is written into the dialog's text view, but
                // the dialog is not shown.
                String Msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + Msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared collection, then on SUCCESS requests 165 again so the collection is
     * rebuilt from the server; on any other status it stays empty until the next 165 reply.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            String result = null;
            JSONObject json = null;
            json = new JSONObject(response);
            result = json.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            CommonResp commonResp = new Gson().fromJson(new JSONArray(result).get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String Msg = commonResp.StatusMsg;
                Txt_Message.setText("" + Msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the employee section from list entry 0, with an empty-string fallback for each field;
     * a missing last name leaves Txt_EmpName as the first name followed by a trailing space.
     * HQLocation feeds both Txt_HqLocation and Txt_HQDesc.
     */
    private void setHQLocationData(AssetPolicyAgreementInfo data) {
        FirstName = Utils.isNotEmpty(data.FirstName) ? data.FirstName : "";
        LastName = Utils.isNotEmpty(data.LastName) ? data.LastName : "";
        Txt_UserName.setText("Dear, " + FirstName);
        LastName = Utils.isNotEmpty(data.LastName) ? data.LastName : "";
        Txt_EmpName.setText(FirstName + " " + LastName);
        Txt_HqLocation.setText(Utils.isNotEmpty(data.HQLocation) ? data.HQLocation : "");
        Txt_Empcode.setText(Utils.isNotEmpty(data.EmployeeCode) ? data.EmployeeCode : "");
        Txt_EmailId.setText(Utils.isNotEmpty(data.OfficialEmailId) ? data.OfficialEmailId : "");
        Txt_Designation.setText(Utils.isNotEmpty(data.DesignationName) ? data.DesignationName : "");
        Txt_Department.setText(Utils.isNotEmpty(data.DepartmentName) ? data.DepartmentName : "");
        Txt_HQDesc.setText(Utils.isNotEmpty(data.HQLocation) ? data.HQLocation : "");
    }

    /**
     * Fills the device section from list entry 1 with the same empty-string fallback; it is not
     * called when the list has only one entry, so these views then keep their layout text.
     */
    private void setHQLocationData1(AssetPolicyAgreementInfo data) {
        Txt_AssetName.setText(Utils.isNotEmpty(data.DeviceName) ? data.DeviceName : "");
        Txt_SerialNo.setText(Utils.isNotEmpty(data.SerialNo) ? data.SerialNo : "");
        Txt_MACID.setText(Utils.isNotEmpty(data.MACID) ? data.MACID : "");
        Txt_Model.setText(Utils.isNotEmpty(data.Model) ? data.Model : "");
        Txt_PartNo.setText(Utils.isNotEmpty(data.PartNo) ? data.PartNo : "");
        Txt_DeviceID.setText(Utils.isNotEmpty(data.DeviceID) ? data.DeviceID : "");
        Txt_IMEINo.setText(Utils.isNotEmpty(data.IMEINo) ? data.IMEINo : "");

    }

    /**
     * Handles the 111 reply, read from Employee_Asset_Policy_Agreement_CommitResult in the same
     * string-wrapped array form as the load. SUCCESS goes to showSuccessMessage; any other status
     * shows StatusMsg, and OK only closes the dialog.
     */
    private void GetAssetPolicyAgreementSaveResponseHandle(String response) {
        try {
            String result = null;
            JSONObject json = null;
            json = new JSONObject(response);
            result = json.getString("Employee_Asset_Policy_Agreement_CommitResult");
            assetPolicyAgreementSaveResp = new Gson().fromJson(new JSONArray(result).get(0).toString(), AssetPolicyAgreementSaveResp.class);
            if (assetPolicyAgreementSaveResp != null && assetPolicyAgreementSaveResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(assetPolicyAgreementSaveResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Msg = assetPolicyAgreementSaveResp.StatusMsg;
                Txt_Message.setText("" + Msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the shared dialog with the done image; its OK clears all stored preferences and
     * starts UserLogin, so after agreeing the user has to sign in again.
     */
    private void showSuccessMessage(String message) {

        try {

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // finish only marks the activity to close, so the calls after it in this click
                    // still run.
                    finish();
                    PreferenceManager.clearAllData();
                    startActivityForResult(new Intent(AgreementAsset.this, com.ralrotor.salesapps.Activities.UserLogin.class), 1);
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The agree tap sends the 111 save request. View All sends a 166 update with an empty msgid
     * and the current collection, then after one second clears the collection locally, hides the
     * list and refreshes the badge, which then shows 0.
     */
    @Override
    public void onClick(View v) {

        try {
            int id = v.getId();
            if (id == R.id.Rl_IAgree) {
                apiManager.GetAssetPolicyAgreementSave(111);
            } else if (id == R.id.Txt_ViewAll) {
                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                // The local clear runs on a fixed 1000 ms timer rather than on the 166 reply, so
                // it can run before or after the refetch that the reply triggers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // For Notification

    int NotiCounter = 0;
    /**
     * Each run requests notifications and reschedules itself 300000 ms later on mHandler; the
     * badge refresh in the same run uses the collection as it stands, before the new reply
     * arrives.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };

    Handler mHandler;

    /**
     * mMenu is set here, and refreshNotification needs it; the first badge update is deferred by
     * 500 ms instead of being made directly in this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshNotification();
            }
        }, 500);

        return true;
    }

    /**
     * NotiCounter toggles the notification panel: a tap with the counter at 0 opens the panel only
     * if the collection is non-empty and sets the counter to 1; the next tap hides the panel and
     * resets it to 0. With an empty collection the counter stays at 0, so the next tap checks
     * again. Every item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_notification) {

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

        }
        return true;
    }

    /**
     * The badge text is the collection size, or "0" when the collection is empty; for example, 3
     * ids give "3". Both branches draw the same grey notification icon through
     * Notification_Counter.update.
     */
    @SuppressLint("WrongConstant")
    public void refreshNotification() {
        try {
            String Count = "";
            if (Constants.GetAllNotification.size() > 0) {
                Count = (Constants.GetAllNotification.size() + "");
            }

            if (Utils.isNotEmpty(Count)) {
                Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification), R.drawable.notification,
                        Notification_Counter.Notification.GREY, Count);
            } else {

                Notification_Counter.update(this, mMenu.findItem(R.id.menu_notification), R.drawable.notification,
                        Notification_Counter.Notification.GREY, "0");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests notifications each time the screen resumes while online. On a first start,
     * FindControls in onCreate has already made the same request, so two 165 requests are sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.isNetworkAvailable(AgreementAsset.this)) {

            apiManager.GetNotificationDetail(165);
        }
    }
}
