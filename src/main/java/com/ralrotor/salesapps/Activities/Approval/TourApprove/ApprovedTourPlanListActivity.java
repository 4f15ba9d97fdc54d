/*
 * Shows the detail rows of one tour plan so they can be approved or rejected all together.
 * FindViewControls reads the ids and names from intent extras and sends request 35. Its reply,
 * routed through TourPlanApiListener, fills the list adapter and the tourPlanPendingResp field.
 * The select-all approve and reject toggles stamp every loaded row with status "1" or "2", pass
 * each choice to the adapter, and enable Rl_Approval once every row is marked. The static
 * TourApporval and TourRejection send request 36 with the static ids and the reason box, and a
 * SUCCESS reply shows a dialog whose OK returns result 1 and closes the screen.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that also acts as the click listener for the approve and reject toggles, Rl_Approval,
 * Rl_Reject and fabAdd; all of them go through the single onClick switch.
 */
public class ApprovedTourPlanListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so that TourApporval and TourRejection can send requests without an instance. Each
     * onCreate replaces it, so its listener always reports to the most recently created activity.
     */
    public static ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    RecyclerView lvTourPlan;
    Approved_TourPlanPendingAdapter approved_tourPlanPendingAdapter;
    ProgressBar Pro_Progress;
    TextView Txt_Message,Txt_Ok,txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    /**
     * These static ids are filled from intent extras in FindViewControls. The static save methods
     * and the reload in onActivityResult read them.
     */
    public static String Tourplanid ="";
    public static String TourPlanType ="";
    public static String Tourplanname="";
    public static String Tourplandate ="";
    public static String selectedBpPendingID ="";
    String selectedCustTypeID ="";
    /**
     * Static so that the static save methods can read the typed reason. It is only non-null after
     * FindViewControls has bound it.
     */
    public static AppCompatEditText etReason;
    public static RelativeLayout Rl_Approval;
    public static RelativeLayout Rl_Reject;
    Toolbar toolbar;
    TextView toolbar_title;
    FloatingActionButton fabAdd;
    TourPlanPendingResp tourPlanPendingResp1;
    TourPlanPendingDetailResp tourPlanPendingResp;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword,ivApprove,ivReject;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount,tvApprove,tvReject,tvSelectAll;
    LinearLayout llApproval,llReject;
    TextView Txt_approval,Txt_reject;
    /**
     * TourPlanPendingDetailResp tourPlanPendingResp holds the last parsed request 35 reply. It
     * stays null until that reply succeeds in parsing, and the toggle handlers check for that null
     * before touching rows.
     */
    boolean isUpdate;
    String approvalStatus;
    Display display;
    int DisplyaWidth,DisplyaHeight;
    /**
     * Running counters turned into strings and added to Constants.isApproval or
     * Constants.isRejection, one per row. They change by one per row and keep their values between
     * clicks.
     */
    int ACounters=0,RCounters =0;




    /**
     * Sends request 36 with the caller's Comment in the same argument slot where TourRejection
     * passes the fixed "2". The reason text and the static ids come from the current screen.
     */
    public static void TourApporval(String Comment) {
        String reason = etReason.getText().toString();
        apiManager.SaveTourPlanApproved(36,Tourplanid,Comment,""+reason+"",selectedBpPendingID,TourPlanType);

    }

    /**
     * Sends request 36 with status "2", the current reason text and the static ids. Its reply is
     * handled by GetSaveApprovalTourPlanDetailsResponseHandle.
     */
    public static void TourRejection() {
        String reason = etReason.getText().toString();
        apiManager.SaveTourPlanApproved(36,Tourplanid,"2",""+reason+"",selectedBpPendingID,TourPlanType);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_appoved_tour_plan_list_rm);
            // The ApiManager and its listener must exist before FindViewControls runs, because
            // that method sends request 35 straight away.
            apiManager =new ApiManager(ApprovedTourPlanListActivity.this);
            apiManager.setListener(new TourPlanApiListener());
            // Reads the raw display size in pixels. Only the width is used below, to choose text
            // sizes.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            //New Setup For All Dilog Box ..........................................
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater CustomBuilder = getLayoutInflater();
            View view = CustomBuilder.inflate(R.layout.progressdialog,null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            // The toolbar is looked up before FindViewControls because that method clears its
            // title and installs it as the support action bar. Without that, getSupportActionBar
            // below would have nothing to configure.
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar)view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView)view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView)view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView)view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView)view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout)view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout)view.findViewById(R.id.Rl_AddMore);
            //New Setup For All Dilog Box ..........................................
            //Id Bind Start Here........................................................
            FindViewControls();

            //Id Bind Ends Here........................................................
            if(getSupportActionBar() != null){
                // Text sizes are picked by exact pixel width. For example, a width of 480 gives a
                // title size of 15, exactly 800 gives 25 with 16 for the three action labels, and
                // any other width such as 720 gives 16.
                if (DisplyaWidth<=500){
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(15);
                }else if (DisplyaWidth ==800){
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(25);
                    tvApprove.setTextSize(16);
                    tvReject.setTextSize(16);
                    tvSelectAll.setTextSize(16);
                }else {
                    Drawable back = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's up arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }catch (Exception ex){ ex.printStackTrace(); }

    }
    /**
     * Binds the views, copies the intent extras into fields and sends the detail request. It runs
     * before the action bar setup in onCreate and relies on toolbar already being set.
     */
    private void FindViewControls() {
        toolbar_title =findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan - Detail");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        tourPlanPendingResp1 = (TourPlanPendingResp) getIntent().getSerializableExtra("tourPlanPendingResp1");
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so these fields are never null after this step.
        selectedBpPendingID = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));
        Tourplanid = String.valueOf(getIntent().getSerializableExtra("tourplanid"));
        Tourplandate = String.valueOf(getIntent().getSerializableExtra("tourplandate"));
        TourPlanType = String.valueOf(getIntent().getSerializableExtra("tourplantype"));
        Tourplanname = String.valueOf(getIntent().getSerializableExtra("tourplanname"));

        approved_tourPlanPendingAdapter =new Approved_TourPlanPendingAdapter(ApprovedTourPlanListActivity.this);
        lvTourPlan = findViewById(R.id.lvTourPlan);
        etReason = findViewById(R.id.etReason);
        Rl_Approval = findViewById(R.id.Rl_Approval);
        Rl_Reject = findViewById(R.id.Rl_Reject);
        fabAdd = findViewById(R.id.fabAdd);
        Txt_approval = findViewById(R.id.Txt_approval);
        Txt_reject = findViewById(R.id.Txt_reject);
        tvApprove =findViewById(R.id.tvApprove);
        tvReject =findViewById(R.id.tvReject);
        tvSelectAll =findViewById(R.id.tvSelectAll);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                ApprovedTourPlanListActivity.this,
                LinearLayoutManager.VERTICAL,
                false);
        lvTourPlan.setLayoutManager(layoutManager);
        lvTourPlan.setAdapter(approved_tourPlanPendingAdapter);
        // Request 35 is sent here with the plan id and partner id just read. The rows appear only
        // when the reply reaches GetApprovalTourPlanDetailsResponseHandle.
        apiManager.View_TourPlan_By_RM_v2(35,Tourplanid,selectedBpPendingID);
        mIconBadge = findViewById(R.id.icon_badge);
        ivLogout = findViewById(R.id.ivLogout);
        Rl_Counts = findViewById(R.id.Rl_Counts);
        mBadgeCount = findViewById(R.id.count_badge);
        ivFeedback = findViewById(R.id.ivFeedback);
        ivChangePassword = findViewById(R.id.ivChangePassword);
        ivApprove = findViewById(R.id.ivApprove);
        ivReject = findViewById(R.id.ivReject);
        llApproval = findViewById(R.id.llApproval);
        llReject = findViewById(R.id.llReject);
        fabAdd.setVisibility(View.GONE);
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
        llApproval.setOnClickListener(this);
        llReject.setOnClickListener(this);
        Rl_Approval.setOnClickListener(this);
        Rl_Reject.setOnClickListener(this);
        fabAdd.setOnClickListener(this);
        // The approve action starts dimmed and disabled. Only the toggle loops in onClick
        // re-enable it, once every row has been marked.
        Rl_Approval.setAlpha(0.5f);
        Rl_Approval.setEnabled(false);
        Rl_Approval.setVisibility(View.VISIBLE);

    }
    /**
     * Dismisses the shared dialog 500 ms after the call, on a Handler bound to the calling
     * thread's looper.
     */
    public void dismissDialog(){
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        }, 500);

    }
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()){

                // Approve-all toggle: resets both mark lists, switches the toggle icons, then
                // marks every loaded row as approved.
                case R.id.llApproval:
                    Constants.isApproval.clear();
                    Constants.isRejection.clear();
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    // Before request 35 has succeeded there are no rows. The click then only
                    // resets the lists and icons, and no dialog is shown.
                    if (tourPlanPendingResp == null || tourPlanPendingResp.listTourPlanDetailPendingInfo == null) break;
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                        // A non-numeric TourPlanDetailId throws here, and the outer catch stops
                        // the loop. Rows handled before that point keep their new status.
                        int TourPlanDetailId = Integer.parseInt(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TourPlanDetailId);
                        String isLeave = "1";
                        approvalStatus = isLeave;
                        tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isApproved = approvalStatus;
                        // The list was cleared above and ACounters grows by one per row, so each
                        // row adds a new value. The list size therefore equals the number of rows
                        // done so far.
                        Constants.isApproval.add(String.valueOf(ACounters));
                        Constants.isRejection.remove(String.valueOf(ACounters));
                        // The size check is true only on the last row. With 3 rows, rows 0 and 1
                        // give sizes 1 and 2, which keep Rl_Approval disabled, and row 2 gives
                        // size 3, which enables it.
                        if (tourPlanPendingResp.listTourPlanDetailPendingInfo.size() == Constants.isApproval.size()) {
                            Rl_Approval.setAlpha(1.0f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);
                            Constants.isRejection.clear();

                            RCounters =0;
                            // Waits 3000 ms and then calls dismissDialog, which adds another 500
                            // ms, so the dialog closes about 3.5 s after the last row is marked.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                }
                            }, 3000);
                        } else {
                            Rl_Approval.setAlpha(0.5f);
                            Rl_Approval.setEnabled(false);
                            Rl_Approval.setVisibility(View.VISIBLE);
                        }
                        ACounters++;
                        RCounters--;
                        // Passes the row id and its new status to the adapter's static store.
                        // notifyItemChanged then redraws only that row.
                        Approved_TourPlanPendingAdapter.getIdWithvalue(TourPlanDetailId, approvalStatus);
                        approved_tourPlanPendingAdapter.notifyItemChanged(i);

                    }
                    break;
                // Reject-all toggle: the same steps as approve-all with status "2", with
                // isRejection and RCounters taking the counting role.
                case R.id.llReject:
                    Constants.isApproval.clear();
                    Constants.isRejection.clear();
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    if (tourPlanPendingResp == null || tourPlanPendingResp.listTourPlanDetailPendingInfo == null) break;
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                        int TourPlanDetailId = Integer.parseInt(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TourPlanDetailId);
                        String isRejected = "2";
                        approvalStatus = isRejected;
                        Constants.isApproval.remove(String.valueOf(ACounters));
                        Constants.isRejection.add(String.valueOf(RCounters));
                        tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isApproved = approvalStatus;
                        // The same last-row check as approve-all. With 3 rows, the rejection list
                        // reaches size 3 only on row 2, which enables Rl_Approval and schedules
                        // the 3.5 s dismissal.
                        if (tourPlanPendingResp.listTourPlanDetailPendingInfo.size() == Constants.isRejection.size()) {
                            Rl_Approval.setAlpha(1.0f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);

                            ACounters = 0;
                            Constants.isApproval.clear();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();

                                }
                            }, 3000);
                        } else {
                            Rl_Approval.setAlpha(0.5f);
                            Rl_Approval.setEnabled(false);
                            Rl_Approval.setVisibility(View.VISIBLE);
                        }
                        ACounters--;
                        RCounters++;
                        Approved_TourPlanPendingAdapter.getIdWithvalue(TourPlanDetailId, approvalStatus);
                        approved_tourPlanPendingAdapter.notifyItemChanged(i);

                    }
                    break;
                // Opens the update screen with both responses and the ids, using request code 1.
                // onActivityResult matches that code to reload the details.
                case R.id.fabAdd:
                    Intent intent = new Intent(ApprovedTourPlanListActivity.this, RmSelectCutomerTypesUpdateTourPlan.class);
                    intent.putExtra("tourPlanPendingResp1", tourPlanPendingResp1);
                    intent.putExtra("tourPlanPendingResp", tourPlanPendingResp);
                    intent.putExtra("BusinessPartnerId", selectedBpPendingID);
                    intent.putExtra("tourplanid", Tourplanid);
                    intent.putExtra("tourplandate", Tourplandate);
                    intent.putExtra("tourplanname", Tourplanname);
                    intent.putExtra("isUpdate",true);
                    startActivityForResult(intent,1);
                    break;
            }
        }catch (Exception ex){ ex.printStackTrace(); }
    }
    /**
     * Parses a partner search reply whose result field holds a JSON array as a string, and uses
     * only its first element. A reply that is not SUCCESS shows its StatusMsg with a warning icon,
     * and OK just closes the dialog.
     */
    private void SearchBusinessPartnersResponseHandle(String respo)
    {
        SearchBusiPartnerResp customerTypeResp;
        try
        {
            JSONObject objJSON = new JSONObject(respo.toString());
            String strRespoData = objJSON.getString("TourPlan_Search_BusinessPartnerResult");
            JSONArray objRespoData = new JSONArray(strRespoData.toString());
            Gson gson = new Gson();
            // An empty array throws here. The catch below prints the error and no dialog is shown.
            String userdata = objRespoData.get(0).toString();
            customerTypeResp = gson.fromJson(userdata, SearchBusiPartnerResp.class);

            if(customerTypeResp!= null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (customerTypeResp.listBusiPartnerInfo!=null)
                {
                    customerTypeResp.listBusiPartnerInfo.size();
                }

            } else{

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg =customerTypeResp.StatusMsg;
                Txt_Message.setText(""+StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }

        }catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * Handles both success and failure for request 35. On SUCCESS with a non-empty list it adds
     * the rows to the adapter and appends each row's BusinessPartnerId not yet in Constants.PendindBpList.
     * Any parsing exception is printed and the screen is left unchanged.
     */
    private void GetApprovalTourPlanDetailsResponseHandle(String respo) {
        try {
            JSONObject objJSON = new JSONObject(respo);
            // The named field holds a JSON array encoded as a string, so it is parsed a second
            // time. Only its first element is mapped by Gson.
            String strRespoData = objJSON.getString("View_TourPlan_By_RM_v2Result");
            Gson gson = new Gson();
            JSONArray objRespoData = new JSONArray(strRespoData);
            String userdata = objRespoData.get(0).toString();
            // The result is stored in the field rather than a local, because the toggle handlers
            // and fabAdd read the rows from it later.
            tourPlanPendingResp = gson.fromJson(userdata, TourPlanPendingDetailResp.class);

            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {

                if ( tourPlanPendingResp.listTourPlanDetailPendingInfo!=null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() >0){
                        // The parsed rows are handed to the adapter for display. The same list
                        // object stays in tourPlanPendingResp, where the toggle loops change each
                        // row's isApproved.
                        approved_tourPlanPendingAdapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);
                        for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {

                            // A partner id is added to the shared Constants.PendindBpList only if
                            // it is not already present. Several rows for one partner add it once.
                            if (!Constants.PendindBpList.contains(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).BusinessPartnerId))
                            Constants.PendindBpList.add(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).BusinessPartnerId);
                        }

                }



            } else {

                // Failure path: the shared dialog switches to error mode by showing the icon and
                // OK row, hiding the progress bar, and displaying the server's StatusMsg.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText(""+StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact message sends the user back to login. It first clears
                        // all stored preferences, then finishes this screen. Any other message
                        // just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(ApprovedTourPlanListActivity.this, UserLogin.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Handles request 36. The save result is parsed into a local value, so the detail data loaded
     * earlier stays in place.
     */
    private void GetSaveApprovalTourPlanDetailsResponseHandle(String respo) {
        try {
            JSONObject objJSON = new JSONObject(respo);
            // The save reply is unwrapped the same way as request 35: a string field holding a
            // JSON array, of which only element 0 is read.
            String strRespoData = objJSON.getString("Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result");
            Gson gson = new Gson();
            JSONArray objRespoData = new JSONArray(strRespoData);
            String userdata = objRespoData.get(0).toString();
            TourPlanPendingDetailResp tourPlanPendingResp = gson.fromJson(userdata, TourPlanPendingDetailResp.class);

            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {

                // On SUCCESS the server's message is shown in the success dialog, whose OK ends
                // the screen.
                showSuccessMessage(tourPlanPendingResp.StatusMsg);

            } else {

                // Failure handling matches request 35. The dialog shows StatusMsg, and the
                // session-expired text leads to clearing preferences and opening UserLogin.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText(""+StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(ApprovedTourPlanListActivity.this, UserLogin.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the shared dialog into a success box with the done icon and the given message. Its OK
     * is the only path in this class that sets a result.
     */
    private void showSuccessMessage(String message)
    {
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
                    // Result code 1 is set before finish. The isReject preference is reset at the
                    // same time.
                    setResult(1);
                    alertDialog.dismiss();
                    PreferenceManager.putIsReject("");
                    finish();
                }
            });

        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the update screen started by fabAdd sends request 35 again, whatever the
        // result code. The reply is handled by the same detail handler.
        if (requestCode == 1) {
            apiManager.View_TourPlan_By_RM_v2(35,Tourplanid,selectedBpPendingID);
        }

    }

    /**
     * Routes replies by request id: 35 goes to the detail handler and 36 to the save handler.
     * Other ids are ignored.
     */
    class TourPlanApiListener implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int oldId, String respo) {
            if(apiId == 35){GetApprovalTourPlanDetailsResponseHandle(respo); }
            else if(apiId==36){ GetSaveApprovalTourPlanDetailsResponseHandle(respo);}
        }

        @Override
        public void onApiFinish(int apiId, int oldId, String respo) {

        }
@Override
public void onApiFailure(int apiId, int oldId, String respo) {
            // Failures go to the same parsers as successes. A failure body without the expected
            // JSON ends in the parser's catch, and no dialog is shown.
            if(apiId == 35){GetApprovalTourPlanDetailsResponseHandle(respo); }
        else if(apiId==36){ GetSaveApprovalTourPlanDetailsResponseHandle(respo);}
        }

    }
}
