package com.ralrotor.salesapps.Activities;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.SMBusiPartnerResp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {
    TextView Txt_TotalBP,Txt_TotalOrders,Txt_TotalCalls,Txt_MonthlyCalls,Txt_MonthlyOrder,Txt_MonthlyOrderNsm,Txt_totalbp,txt_totorder,txt_totorderNsm,
            Txt_totcall,txt_monthcalls,txt_monthlyorder,txt_monthlyorderNsm,Txt_Ok,Txt_TourPlans,Txt_TourPlanApproval,Txt_Message;
    RelativeLayout Card_JointFieldWork,Rl_Ok,Rl_AddMore,rlTotalBp,rlTotalOrder,rlTotalOrderNsm,rlMonthlyOrder,rlMonthlyOrderNsm;
    ProgressBar Pro_Progress;
    int iMonth;
    CircleImageView imageView;
    LinearLayout LL_Statistics,LL_ApprovalLayout,LL_RMApproval;
    ProgressDialog progressDialog;
    SMBusiPartnerResp smBusiPartnerResp;
    ApiManager apiManager;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    String Years="";
    ImageView Img_ErrorMsg;
    AlertDialog alertDialog;
    String[]PERMISSIONS={Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    TextView txt_setContent;
    AssetPolicyAgreementResp assetPolicyAgreementResp;
    private AppUpdateManager appUpdateManager; // variable for in app update
    private void setBarChart() {
        // RM, ZM and NSM logins hide every statistics view; only other designations request the
        // statistics, and only while the network is available.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
            LL_Statistics.setVisibility(View.GONE);
            Txt_TotalBP.setVisibility(View.GONE);
            Txt_TotalOrders.setVisibility(View.GONE);
            Txt_TotalCalls.setVisibility(View.GONE);
            Txt_MonthlyCalls.setVisibility(View.GONE);
            Txt_MonthlyOrder.setVisibility(View.GONE);
            Txt_MonthlyOrderNsm.setVisibility(View.GONE);
            Txt_totalbp.setVisibility(View.GONE);
            txt_totorder.setVisibility(View.GONE);
            txt_totorderNsm.setVisibility(View.GONE);
            Txt_totcall.setVisibility(View.GONE);
            txt_monthcalls.setVisibility(View.GONE);
            txt_monthlyorder.setVisibility(View.GONE);
            txt_monthlyorderNsm.setVisibility(View.GONE);
            rlTotalBp.setVisibility(View.GONE);
            rlTotalOrder.setVisibility(View.GONE);
            rlTotalOrderNsm.setVisibility(View.GONE);
            rlMonthlyOrder.setVisibility(View.GONE);
            rlMonthlyOrderNsm.setVisibility(View.GONE);

        }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            LL_Statistics.setVisibility(View.GONE);
            Txt_TotalBP.setVisibility(View.GONE);
            Txt_TotalOrders.setVisibility(View.GONE);
            Txt_TotalCalls.setVisibility(View.GONE);
            Txt_MonthlyCalls.setVisibility(View.GONE);
            Txt_MonthlyOrder.setVisibility(View.GONE);
            Txt_MonthlyOrderNsm.setVisibility(View.GONE);
            Txt_totalbp.setVisibility(View.GONE);
            txt_totorder.setVisibility(View.GONE);
            txt_totorderNsm.setVisibility(View.GONE);
            Txt_totcall.setVisibility(View.GONE);
            txt_monthcalls.setVisibility(View.GONE);
            txt_monthlyorder.setVisibility(View.GONE);
            txt_monthlyorderNsm.setVisibility(View.GONE);
            rlTotalBp.setVisibility(View.GONE);
            rlTotalOrder.setVisibility(View.GONE);
            rlTotalOrderNsm.setVisibility(View.GONE);
            rlMonthlyOrder.setVisibility(View.GONE);
            rlMonthlyOrderNsm.setVisibility(View.GONE);

        } else {
            Txt_totalbp.setVisibility(View.GONE);
            LL_Statistics.setVisibility(View.VISIBLE);
            if (Utils.isNetworkAvailable(this))
            {
                progressDialog.setMessage("Sync Data");
                progressDialog.setInverseBackgroundForced(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // Codes 101 and 152 select which response handler the ApiManager result is routed
                // to; Years and iMonth pick the period shown.
                apiManager.GetBmStatistices(101,Years,iMonth);
                apiManager.GetBmCallsStatistices(152,Years,iMonth);
            }
        }
        // Employee profiles are requested for every designation, including when offline or when
        // statistics are hidden.
        apiManager.GetListEmployeeProfiles(9);
    }

    /**
     * Handles the acknowledgement of the pop-up message; on SUCCESS the stored flag moves to
     * "SecondTimeMsg" and the role-specific layout is shown.
     */
    private void GetReadMessageResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String LoginResult = jsonObject.getString("Employee_Pop_Message_StatusResult");
            JSONArray array = new JSONArray(LoginResult);
            Gson gson=new Gson();
            // Only the first array element is read; an empty array throws and is swallowed by the
            // outer catch, leaving the layout unchanged.
            CommonResp commonResp =gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp!=null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                PreferenceManager.putFirstTimeMsg("SecondTimeMsg");
                try {
                    // Designation comparisons ignore case. RM, ZM and NSM see the approval
                    // sections; all other roles hide them and load today's tour-plan partners
                    // instead.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
                        LL_ApprovalLayout.setVisibility(View.VISIBLE);
                        LL_RMApproval.setVisibility(View.VISIBLE);
                        Card_JointFieldWork.setVisibility(View.VISIBLE);
                        Txt_TourPlans.setText("Tour Plan");
                    }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                        LL_ApprovalLayout.setVisibility(View.VISIBLE);
                        LL_RMApproval.setVisibility(View.VISIBLE);
                        Card_JointFieldWork.setVisibility(View.VISIBLE);
                        Txt_TourPlans.setText("Tour Plan");
                        Txt_TourPlanApproval.setText("Tour Plan Approval");
                    }
                    else{
                        LL_ApprovalLayout.setVisibility(View.GONE);
                        LL_RMApproval.setVisibility(View.GONE);
                        Card_JointFieldWork.setVisibility(View.GONE);
                        PreferenceManager.getenablegps();
                        // Only non-manager roles fetch the partner list, so the start-meeting
                        // prompt can never appear for RM, ZM or NSM.
                        callAPIGetSMBusiPartnerList();
                    }
                    // Both caches are disabled so a changed profile picture at the same address is
                    // fetched again instead of showing a stale copy; ic_profile covers loading and
                    // failure.
                    Picasso.with(this)
                            .load(PreferenceManager.getSetImage())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_profile)
                            .noFade()
                            .into(imageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                String value = commonResp.StatusMsg;
                value = "" + value;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses today's tour-plan partners and decides whether to offer starting meetings; any parse
     * error is printed and otherwise ignored.
     */
    private void GetSMBusiPartnerListResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String SMBusiPartner=jsonObject.getString("TourPlan_Get_List_By_EmployeeId_N_TourPlanDate_v2Result");
            SMBusiPartnerResp smBusiPartnerResp1;
            Gson gson=new Gson();
            JSONArray array=new JSONArray(SMBusiPartner);
            // Only the first array element is used as the response body.
            smBusiPartnerResp1=gson.fromJson(array.get(0).toString(), SMBusiPartnerResp.class);
            smBusiPartnerResp=smBusiPartnerResp1;
            if (smBusiPartnerResp!=null && smBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")){
                if (smBusiPartnerResp!=null && smBusiPartnerResp.listBusiPartnerInfo.size() > 0)
                {
                    // The "FirstTime"/"SecondTime" flag toggles on every successful non-empty
                    // response, so the start-meeting prompt can only appear on alternate loads; a
                    // load that finds the flag at "SecondTime" resets it and shows nothing.
                    if (PreferenceManager.getFirstTimeLoad().equals("FirstTime")){
                        PreferenceManager.putFirstTimeLoad("SecondTime");
                        // check turns true as soon as one partner has IsMeetingFinished false; if
                        // every meeting is finished, the prompt is skipped even though the flag
                        // was already advanced.
                        boolean check=false;
                        for(int i = 0; i< smBusiPartnerResp.listBusiPartnerInfo.size(); i++)
                        {
                            if (!smBusiPartnerResp.listBusiPartnerInfo.get(i).IsMeetingFinished)
                            {
                                check=true;
                                break;
                            }
                        }
                        for(int i = 0; i< smBusiPartnerResp.listBusiPartnerInfo.size(); i++)
                        {
                        }
                        if (check)
                        {
                            StartTodaysMeetings();
                        }
                    }else {
                        PreferenceManager.putFirstTimeLoad("FirstTime");
                    }
                }
            }else {
                // Reached when Status is not SUCCESS; if the parsed response is null, reading
                // StatusMsg throws and the outer catch only prints the stack trace.
                String value = smBusiPartnerResp.StatusMsg;
                Txt_Message.setText("" + value);
                // The session-expired dialog is keyed on this exact server message text, so any
                // change in wording or case on the server side stops the forced logout.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The message is checked again at click time because Rl_Ok and
                            // Txt_Message are shared with other dialogs; only the session-expired
                            // text clears stored data and returns to UserLogin.
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                // Stored data is cleared before UserLogin starts so the new screen
                                // opens without the expired session, and finish() removes the
                                // Dashboard from the back stack.
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String LoginResult=jsonObject.getString("Get_Notification_DetailsResult");
            // A fresh adapter is built on every response and both it and the shared
            // Constants.GetAllNotification set are cleared, so the unread list reflects only this
            // response.
            notificationAdapter = new NotificationAdapter(Dashboard.this);
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson=new Gson();
            JSONArray array=new JSONArray(LoginResult);
            notificationResp=gson.fromJson(array.get(0).toString(), NotificationResp.class);
            if (notificationResp!=null && notificationResp.Status.equalsIgnoreCase("SUCCESS")){
                if (notificationResp!=null && notificationResp.listNotificationInfo.size()>0){
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {

                        // Status false marks an unread message whose MessageId is kept in the
                        // shared list; read ones are removed, so a duplicate id seen both ways
                        // ends in whichever entry comes last.
                        if (!notificationResp.listNotificationInfo.get(i).Status){

                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }else{
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);

                        }
                    }
                    // Only called when the list is non-empty; an empty successful response leaves
                    // the cleared unread list without a refresh.
                    refreshNotification();
                }
            }else
            {
                String value=notificationResp.StatusMsg;
                Txt_Message.setText(""+value);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this,UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            }else {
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
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String LoginResult=jsonObject.getString("Notification_Status_UpdateResult");
            // The unread list is cleared before parsing and, on SUCCESS, rebuilt by requesting the
            // notification details again with request code 165.
            Constants.GetAllNotification.clear();
            Gson gson=new Gson();
            JSONArray array=new JSONArray(LoginResult);
            CommonResp commonResp=gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp!=null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                apiManager.GetNotificationDetail(165);
            }else{
                String value=commonResp.StatusMsg;
                Txt_Message.setText(""+value);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this,UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            }else {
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
     * Parses the asset policy response; on SUCCESS with a non-zero PolicyAgreement the first
     * agreement entry is read, and nothing else here acts on it.
     */
    private void GetAssetPolicyAgreementResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String SMBusiPartner=jsonObject.getString("Employee_Asset_PolicyResult");
            AssetPolicyAgreementResp asset;
            Gson gson=new Gson();
            JSONArray array=new JSONArray(SMBusiPartner);
            asset=gson.fromJson(array.get(0).toString(), AssetPolicyAgreementResp.class);
            assetPolicyAgreementResp=asset;
            if (assetPolicyAgreementResp!=null && assetPolicyAgreementResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (assetPolicyAgreementResp!=null && assetPolicyAgreementResp.listAssetPolicyAgreementInfo!=null && assetPolicyAgreementResp.listAssetPolicyAgreementInfo.size()>0) {
                    if (assetPolicyAgreementResp.PolicyAgreement != 0) {
                        assetPolicyAgreementResp.listAssetPolicyAgreementInfo.get(0);
                    }
                }
            }else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                String value=""+assetPolicyAgreementResp.StatusMsg;
                // Unlike the other handlers, this checks Txt_Message before setting it to the new
                // StatusMsg, so the dialog depends on text left there by an earlier response.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Txt_Message.setText(value);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Reuses the shared alert dialog as the start-meeting prompt: Rl_Ok becomes "Start Now" and
     * Rl_AddMore becomes "Later", and the dialog cannot be cancelled.
     */
    public void StartTodaysMeetings() {
        alertDialog.show();
        alertDialog.setCancelable(false);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText("Start today’s meeting");
        Txt_Message.setTextSize(18);
        Txt_Message.getGravity();
        Txt_Ok.setText("Start Now");
        txt_setContent.setText("Later");
        // Listeners are replaced each time, so the handler set last on Rl_Ok decides what the
        // shared OK button does.
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // All location, camera and storage permissions must be granted before the
                    // partner list opens; otherwise they are requested with code 1 and the user
                    // has to tap start again.
                    if (hasPermissions(Dashboard.this, PERMISSIONS)) {
                        // Clearing these stored values and the shared employee id list before
                        // launching gives the meeting flow an empty selection; the result comes
                        // back with request code 2.
                        PreferenceManager.clearAllData1();
                        Utils.getemployeeids.clear();
                        startActivityForResult(new Intent(Dashboard.this, SMBusiPartnerListActivity.class), 2);
                        alertDialog.dismiss();
                    } else {
                        ActivityCompat.requestPermissions(Dashboard.this, PERMISSIONS, 1);
                        alertDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }
    /**
     * Shown after an in-app update has downloaded; Install calls completeUpdate, which restarts
     * the app with the new version.
     */
    private void popupSnackBarForCompleteUpdate() {
        try {
            Snackbar snackbar =
                    Snackbar.make(
                            findViewById(android.R.id.content).getRootView(),
                            "New app is ready!",
                            Snackbar.LENGTH_LONG);
            snackbar.setAction("Install", view -> {
                // appUpdateManager can still be null if the update flow was never set up, so the
                // action does nothing in that case.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            });

            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
