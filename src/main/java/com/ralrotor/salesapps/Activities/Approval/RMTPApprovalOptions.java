/*
 * Runs a menu screen of approval tiles, each opening its own approval activity, plus a toolbar
 * notification badge with a drop-down list of messages. Notification data moves through
 * ApiManager: request 165 fetches the list and request 166 posts read status, and the inner
 * Notifications listener routes each reply by that code to a parser. The fetch parser fills the
 * adapter and the static Constants.GetAllNotification list with unread message ids, and
 * refreshNotification draws the badge count from that list. A successful status update clears the
 * list and triggers a new fetch, so after each accepted update the unread set is rebuilt from a
 * fresh server reply.
 */
package com.ralrotor.salesapps.Activities.Approval;

import android.annotation.SuppressLint;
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
import com.ralrotor.salesapps.Activities.Approval.BOFUpgrade.ApprovalBOFUpgradeList;
import com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval.ApprovelTerritoryMarketList;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApprovalList;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApprovalListByRM;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.OrderApproval;
import com.ralrotor.salesapps.Activities.Approval.SFCApproval.ApprovalStandardFrarChartList;
import com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval.ApprovalTerritoryTypeList;
import com.ralrotor.salesapps.Activities.Approval.TourApprove.TourPlanApproval;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tile, toolbar icon and View All clicks share one onClick keyed on view id, while notification
 * rows go through onItemClick.
 */
public class RMTPApprovalOptions extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout Card_SFC_Approval,Card_DailyTPApprov,Card_TerritoryArea,Card_MarketApproval;
    TextView Txt_SFC_Approval,Txt_DailyTPApprov,Txt_TerritoryArea,Txt_MarketApproval,tvClaimApproval,tvNOCByRmZm,tvBOFNOC,tvBOFUpgrade;
    Toolbar toolbar;
    /**
     * Screen size in pixels, read once in onCreate; only the width is used, to pick a text-size
     * branch.
     */
    Display display;
    int DisplyaHeight, DisplyaWidth;
    /**
     * Dialog built from the progressdialog layout; Txt_Message inside it receives the server's
     * error text from both response parsers.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message,Txt_Ok,txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    ApiManager apiManager;
    TextView Txt_ViewAll,toolbar_title,mBadgeCount;
    RelativeLayout Rl_NotiList,rlAreaType,rlMDAApproval,
            rlSFCApproval,rlMTPApproval,rlBOFClaimByRM,rlClaimApproval,Rl_Counts;
    LinearLayout llClaimApproval,llBOFNOC,llBOFUpgrade,llByRmForZMNSM;
    Context mContext;
    Menu mMenu;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    ListView lst_Notification;
    /**
     * Handler that m_Runnable posts itself on.
     */
    Handler mHandler;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_rm__tp_approval_options);
            mContext=this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(RMTPApprovalOptions.this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            // FindControls calls toolbar.setTitle and setSupportActionBar, so toolbar has to be
            // assigned before it runs.
            toolbar = findViewById(R.id.toolbar);
            mHandler=new Handler();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent=view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore=view.findViewById(R.id.Rl_AddMore);
            // Also issues the first notification fetch and binds the toolbar icons through
            // refreshNotification; the text views it finds are resized just below, so it must come
            // first.
            FindControls();
            if (getSupportActionBar() != null) {
                // Pixel width picks the sizing: 480 falls into this 12sp branch, exactly 800 gets
                // 18sp text and 80-pixel tile rows, and any other width such as 720 or 1080 gets
                // 14sp.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_SFC_Approval.setTextSize(12);
                    Txt_DailyTPApprov.setTextSize(12);
                    Txt_TerritoryArea.setTextSize(12);
                    Txt_MarketApproval.setTextSize(12);
                    tvClaimApproval.setTextSize(12);
                    tvBOFNOC.setTextSize(12);
                    tvBOFUpgrade.setTextSize(12);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_SFC_Approval.setTextSize(18);
                    Txt_DailyTPApprov.setTextSize(18);
                    Txt_TerritoryArea.setTextSize(18);
                    Txt_MarketApproval.setTextSize(18);
                    tvClaimApproval.setTextSize(18);
                    tvBOFNOC.setTextSize(18);
                    tvBOFUpgrade.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    // Layout params height is in raw pixels, so these rows are 80px regardless of
                    // screen density.
                    rlAreaType.getLayoutParams().height=80;
                    rlMDAApproval.getLayoutParams().height=80;
                    rlSFCApproval.getLayoutParams().height=80;
                    rlMTPApproval.getLayoutParams().height=80;
                    rlClaimApproval.getLayoutParams().height=80;
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_SFC_Approval.setTextSize(14);
                    Txt_DailyTPApprov.setTextSize(14);
                    Txt_TerritoryArea.setTextSize(14);
                    Txt_MarketApproval.setTextSize(14);
                    tvClaimApproval.setTextSize(14);
                    tvBOFNOC.setTextSize(14);
                    tvBOFUpgrade.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }
            // Routes the up arrow through onBackPressed so an open notification list closes before
            // the screen does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void FindControls() {

        // The listener must be set before the fetch at the end of this method, since its replies
        // arrive through Notifications.
        apiManager=new ApiManager(this);
        apiManager.setListener(new Notifications());
        notificationAdapter=new NotificationAdapter(this);

        Card_SFC_Approval=findViewById(R.id.Card_SFC_Approval);
        Card_DailyTPApprov=findViewById(R.id.Card_DailyTPApprov);
        Card_TerritoryArea=findViewById(R.id.Card_TerritoryArea);
        Card_MarketApproval=findViewById(R.id.Card_MarketApproval);
        Card_SFC_Approval.setOnClickListener(this);
        Card_DailyTPApprov.setOnClickListener(this);
        Card_TerritoryArea.setOnClickListener(this);
        Card_MarketApproval.setOnClickListener(this);


        Txt_SFC_Approval=findViewById(R.id.Txt_SFC_Approval);
        Txt_TerritoryArea=findViewById(R.id.Txt_TerritoryArea);
        Txt_DailyTPApprov=findViewById(R.id.Txt_DailyTPApprov);
        Txt_MarketApproval=findViewById(R.id.Txt_MarketApproval);
        tvClaimApproval=findViewById(R.id.tvClaimApproval);
        tvNOCByRmZm=findViewById(R.id.tvNOCByRmZm);
        tvBOFNOC=findViewById(R.id.tvBOFNOC);
        tvBOFUpgrade=findViewById(R.id.tvBOFUpgrade);
        llClaimApproval=findViewById(R.id.llClaimApproval);
        llBOFNOC=findViewById(R.id.llBOFNOC);
        llBOFUpgrade=findViewById(R.id.llBOFUpgrade);
        llByRmForZMNSM=findViewById(R.id.llByRmForZMNSM);
        rlBOFClaimByRM = findViewById(R.id.rlBOFClaimByRM);

        // Title text lives in a custom TextView; the toolbar's own title is blanked so it isn't
        // drawn next to it.
        toolbar_title=findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Field Activity Approval");
        toolbar_title.setTextColor(Color.BLACK);
        // From here on getSupportActionBar in onCreate returns this toolbar's bar, which lets the
        // sizing branches run.
        setSupportActionBar(toolbar);

        Txt_ViewAll=findViewById(R.id.Txt_ViewAll);
        Rl_NotiList=findViewById(R.id.Rl_NotiList);
        rlAreaType = (RelativeLayout) findViewById(R.id.rlAreaType);
        rlMDAApproval = (RelativeLayout) findViewById(R.id.rlMDAApproval);
        rlSFCApproval = (RelativeLayout) findViewById(R.id.rlSFCApproval);
        rlMTPApproval = (RelativeLayout) findViewById(R.id.rlMTPApproval);
        rlClaimApproval = (RelativeLayout) findViewById(R.id.rlClaimApproval);


        lst_Notification=(ListView)findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(this);
        Txt_ViewAll.setOnClickListener(this);
        llClaimApproval.setOnClickListener(this);
        llBOFNOC.setOnClickListener(this);
        llBOFUpgrade.setOnClickListener(this);
        rlBOFClaimByRM.setOnClickListener(this);

        // Requests the list, then draws the badge from whatever ids the shared list holds at this
        // point.
        apiManager.GetNotificationDetail(165);
        refreshNotification();

        // ZM users get the label "By RM" and NSM users get "By ZM"; the llByRmForZMNSM row is set
        // GONE in all three branches.
        if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
            tvNOCByRmZm.setText("BOF NOC\nBy RM");
            llByRmForZMNSM.setVisibility(View.GONE);
        }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
            tvNOCByRmZm.setText("BOF NOC\nBy ZM");
            llByRmForZMNSM.setVisibility(View.GONE);
        }
        else {
            llByRmForZMNSM.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.Txt_ViewAll) {
                // View All sends the whole unread id list in one update with code 166.
                Constants.msgid="";
                apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
                // After one second the shared list is emptied, the drop-down hidden and the badge
                // redrawn, so the badge reads zero whether or not the update reply has been
                // handled yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                },1000);
            } else if (id == R.id.Card_SFC_Approval) {
                startActivity(new Intent(this,ApprovalStandardFrarChartList.class));
            } else if (id == R.id.llClaimApproval) {
                startActivity(new Intent(this,OrderApproval.class));
            } else if (id == R.id.Card_TerritoryArea) {
                startActivity(new Intent(this,ApprovalTerritoryTypeList.class));
            } else if (id == R.id.Card_MarketApproval) {
                startActivity(new Intent(this,ApprovelTerritoryMarketList.class));
            } else if (id == R.id.llBOFNOC) {
                startActivity(new Intent(this,BOFNOCApprovalList.class));
            } else if (id == R.id.rlBOFClaimByRM) {
                startActivity(new Intent(this, BOFNOCApprovalListByRM.class));
            } else if (id == R.id.llBOFUpgrade) {
                startActivity(new Intent(this,ApprovalBOFUpgradeList.class));
            } else if (id == R.id.Card_DailyTPApprov) {
                final Calendar sDate = Calendar.getInstance();
                String SelectedDate = new SimpleDateFormat("dd",Locale.ENGLISH).format(sDate.getTime());
                startActivity(new Intent(this, TourPlanApproval.class));
            } else if (id == R.id.icon_badge) {
                // NotiCounter toggles the drop-down. With no unread ids the list stays hidden and
                // the counter stays 0, so the next tap checks again.
                if(NotiCounter==0){
                    if(Constants.GetAllNotification.size()>0){
                        Rl_NotiList.setVisibility(View.VISIBLE);
                        NotiCounter=1;
                    }
                    else
                    {
                        Rl_NotiList.setVisibility(View.GONE);
                    }
                }else {
                    Rl_NotiList.setVisibility(View.GONE);
                    NotiCounter=0;
                }
            } else if (id == R.id.ivFeedback) {
                startActivityForResult(new Intent(this, ApplicationFeedbackForm.class), 1);
            } else if (id == R.id.ivChangePassword) {
                startActivityForResult(new Intent(this, ChangePassword.class), 1);
            } else if (id == R.id.ivLogout) {

                // Clears stored preferences before opening login; finish removes this screen so
                // back does not return to it.
                PreferenceManager.clearAllData();
                Intent logout = new Intent(RMTPApprovalOptions.this, UserLogin.class);

                startActivity(logout);
                finish();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Marks one message read: its id becomes Constants.msgid, is dropped from the unread list,
        // and the remaining list is sent with update 166. The badge is redrawn at once from the
        // reduced list, and a successful reply then triggers a refetch.
        Constants.msgid=notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
        refreshNotification();

    }


    /**
     * Parses the fetch reply: the value under Get_Notification_DetailsResult is itself a JSON
     * array string, and only its first element is read as NotificationResp. An empty array makes
     * get(0) throw JSONException after the clears below, leaving adapter and unread list empty
     * without a badge redraw.
     */
    private void GetAllNotificationDetailListResponseHandle(String rfrAllList) {
        try {
            JSONObject obj = new JSONObject(rfrAllList);
            String _Notification = obj.getString("Get_Notification_DetailsResult");
            // Both are emptied before parsing so the rebuilt state reflects only this reply.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson =new Gson();
            JSONArray response = new JSONArray(_Notification);
            int i;
            notificationResp=gson.fromJson(response.get(0).toString(), NotificationResp.class);

            if(notificationResp!=null &&notificationResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                // An empty listNotificationInfo still reaches refreshNotification below, so the
                // badge drops its last drawn count once the unread set is cleared.
                if (notificationResp != null&& notificationResp.listNotificationInfo.size()>0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    // Status false means unread. Example: items with Status false, true, false
                    // leave two ids in the list, and the badge then reads 2.
                    for(i = 0; i<notificationResp.listNotificationInfo.size() ; i++){
                        if(!notificationResp.listNotificationInfo.get(i).Status){
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }else{
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();

            }
            else
            {
                // The server's status message is shown in the dialog's text view.
                String errorMsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + errorMsg);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Parses the update reply under Notification_Status_UpdateResult. The unread list is cleared
     * before the status check, so after a failed update it stays empty until the next fetch.
     */
    private void UpdateNotificationDetailResponseHandle(String rfrAllList) {
        try {
            JSONObject obj = new JSONObject(rfrAllList);
            String _Notification = obj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();


            Gson gson =new Gson();
            JSONArray response = new JSONArray(_Notification);
            CommonResp updResponse=gson.fromJson(response.get(0).toString(), CommonResp.class);

            if(updResponse!=null &&updResponse.Status.equalsIgnoreCase("SUCCESS"))
            {
                // The refetch repopulates the unread list that was just cleared.
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                String errorMsg = updResponse.StatusMsg;
                Txt_Message.setText("" + errorMsg);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes the drop-down if the badge opened it, and only leaves the screen once
        // it is closed.
        if(NotiCounter==1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter=0;
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Drop-down state shared by the badge click and onBackPressed: 1 after the badge opens the
     * list, 0 once it is closed again.
     */
    int NotiCounter=0;
    @SuppressLint("RestrictedApi")
    public void refreshNotification() {
        try {
            // Looks up the toolbar icons on each call and rebinds their clicks; because the first
            // call comes from FindControls, the badge, logout, feedback and password icons respond
            // from onCreate on.
            mIconBadge=(ImageView)findViewById(R.id.icon_badge);
            ivLogout=(ImageView)findViewById(R.id.ivLogout);
            Rl_Counts=(RelativeLayout)findViewById(R.id.Rl_Counts);
            mBadgeCount=(TextView)findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String count = "";
            // Count stays empty for zero ids, which hides the badge container; four unread ids
            // would show "4".
            if (Constants.GetAllNotification.size() > 0)
                count = "" + Constants.GetAllNotification.size();
            if (Utils.isNotEmpty(count))
             {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
            } else {
                 Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    private final Runnable m_Runnable = new Runnable()             //Reloads notifications and reschedules itself every five minutes
    {
        public void run() {
            apiManager.GetNotificationDetail(165);
            // Reposting itself on mHandler keeps the five-minute cycle repeating after each run.
            mHandler.postDelayed(RMTPApprovalOptions.this.m_Runnable, 300000);
            refreshNotification();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen comes to the front, such as after returning from an
        // approval list; on first launch this follows the fetch already made in FindControls.
        apiManager.GetNotificationDetail(165);
    }

    /**
     * Inner listener routing ApiManager replies by request code: 165 to the fetch parser, 166 to
     * the update parser; any other code is ignored.
     */
    public class Notifications implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int status, String msg) {
            if(requestCode == 165)
            {
                GetAllNotificationDetailListResponseHandle(msg);
            }
            else if(requestCode == 166)
            {
                UpdateNotificationDetailResponseHandle(msg);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int status, String msg) {
            // Failure replies go to the same parsers; a body that isn't the expected JSON throws
            // inside them and is caught and printed there.
            if(requestCode == 165)
            {
                GetAllNotificationDetailListResponseHandle(msg);
            }
            else if(requestCode == 166)
            {
                UpdateNotificationDetailResponseHandle(msg);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int status, String msg) {

        }
    }

}
