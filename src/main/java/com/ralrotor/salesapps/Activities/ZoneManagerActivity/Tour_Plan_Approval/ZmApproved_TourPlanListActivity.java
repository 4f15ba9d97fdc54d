/*
 * Shows a zone manager the detail rows of one tour plan and lets them mark every row approved or
 * rejected in one step. onCreate attaches an ApiManager listener, then FindViewControls reads the
 * plan's ids from the launching Intent and sends request 35 to load the rows. That response fills
 * the grid adapter and sets the field the bulk handlers work on. The approve-all and reject-all
 * controls rewrite each row's isApproved, keep the shared Constants lists in step, and enable
 * Rl_Approval once the last row is marked. The static save methods send request 36, whose success
 * dialog sets result 1 and finishes the screen.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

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
 * Acts as its own click listener, so a single onClick switch on the view id serves the bulk
 * controls and fabAdd.
 */
public class ZmApproved_TourPlanListActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Set from each parsed request-35 response and null until one arrives; the bulk handlers stop
     * early while it or its list is null.
     */
    TourPlanPendingDetailResp tourPlanPendingResp;
    ZmApproved_TourPlanPendingAdapter approved_tourPlanPendingAdapter;
    ImageView Img_ErrorMsg, mIconBadge, ivLogout, ivFeedback, ivChangePassword,
            ivApprove, ivReject;
    TextView txt_setContent, Txt_Message, Txt_Ok, mBadgeCount, tvApprove, tvReject, tvSelectAll;
    LinearLayout llApproval, llReject;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Counts;
    GridView lvTourPlan;
    boolean isUpdate;
    /**
     * Static so that TourApporval and TourRejection can read the reason text without an activity
     * instance; it is assigned in FindViewControls.
     */
    public static AppCompatEditText etReason;
    FloatingActionButton fabAdd;
    public static RelativeLayout Rl_Approval, Rl_Reject;
    /**
     * These plan values are read from the launching Intent in FindViewControls and are static so
     * the static save methods can send them. A missing extra becomes the text "null" through
     * String.valueOf, not a Java null.
     */
    public static String selectedBpPendingID = "";
    public static String Tourplanid = "";
    public static String Tourplandate = "";
    public static String Tourplanname = "";
    public static String TourPlanType = "";
    /**
     * Created in onCreate; the static save methods use it, so they need an earlier onCreate to
     * have run.
     */
    public static ApiManager apiManager;
    int DisplyaWidth, DisplyaHeight;
    /**
     * The bulk loops set approvalStatus to "1" for approve and "2" for reject.
     */
    String selectedCustTypeID = "", approvalStatus;
    TourPlanPendingResp tourPlanPendingResp1;
    TextView Txt_approval, Txt_reject;
    Display display;
    /**
     * These counters supply the strings the bulk loops add to the Constants lists. Only the clicks
     * change them, so their values carry over from earlier clicks.
     */
    int ACounters = 0, RCounters = 0;

    /**
     * Sends request 36 with the caller's status and the current reason text. The answer arrives in
     * GetSaveApprovalTourPlanDetailsResponseHandle. If etReason has not been set by
     * FindViewControls, getText throws a NullPointerException.
     */
    public static void TourApporval(String status) {
        String reason = etReason.getText().toString();
        apiManager.SaveTourPlanApproved(36, Tourplanid, status, ""+reason, selectedBpPendingID, TourPlanType);
    }

    /**
     * Works like TourApporval, but the status is fixed at "2", the value the bulk reject loop also
     * uses.
     */
    public static void TourRejection() {
        String reason = etReason.getText().toString();
        apiManager.SaveTourPlanApproved(36, Tourplanid, "2", ""+reason, selectedBpPendingID, TourPlanType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_appoved_tour_plan_list);


            // apiManager and its listener must exist before FindViewControls runs, because
            // FindViewControls sends request 35 at once.
            apiManager = new ApiManager(this);
            // Routes results by request ID: 35 goes to the detail load and 36 to the save. Failure
            // text goes through the same handlers, so a body that is not in the expected JSON
            // shape throws a JSONException there, which the handler catches and prints.
            apiManager.setListener(new ApiManager.onApiListener() {
                @Override
                public void onApiSuccess(int requestID, int responseCode, String success) {
                    if (requestID == 35) {
                        GetApprovalTourPlanDetailsResponseHandle(success);

                    } else if (requestID == 36) {
                        GetSaveApprovalTourPlanDetailsResponseHandle(success);
                    }
                }

                @Override
                public void onApiFailure(int requestID, int responseCode, String failure) {
                    if (requestID == 35) {
                        GetApprovalTourPlanDetailsResponseHandle(failure);

                    } else if (requestID == 36) {
                        GetSaveApprovalTourPlanDetailsResponseHandle(failure);
                    }
                }

                @Override
                public void onApiFinish(int requestID, int responseCode, String message) {

                }
            });


            // Width in pixels, used only to pick the toolbar and label text sizes below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            /*The following code builds the progress dialog alert*/
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // A single dialog view serves the whole screen. The bulk loops show it as a wait
            // screen, and the response handlers show messages in it by switching the icon, the OK
            // row and the progress bar.
            View v = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(v);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) v.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) v.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) v.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) v.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) v.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) v.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) v.findViewById(R.id.Rl_AddMore);

            // This call has to follow the toolbar lookup, which it uses. It also calls
            // setSupportActionBar, which is what makes getSupportActionBar non-null in the check
            // below.
            FindViewControls();
            if (getSupportActionBar() != null) {

                // For example, a width of 480 gives a title size of 15, exactly 800 gives 25 with
                // 16 for the three labels, and 720 or 1080 gives 16.
                if (DisplyaWidth <= 500) {
                    Drawable ArrowBackIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(ArrowBackIcon);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable ArrowBackIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(ArrowBackIcon);
                    toolbar_title.setTextSize(25);
                    tvApprove.setTextSize(16);
                    tvReject.setTextSize(16);
                    tvSelectAll.setTextSize(16);
                } else {
                    Drawable ArrowBackIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(ArrowBackIcon);
                    toolbar_title.setTextSize(16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewControls() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Approval Tour Plan Detail");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        // The activity doesn't read this object itself; it only forwards it to the update screen
        // opened from fabAdd.
        tourPlanPendingResp1 = (TourPlanPendingResp) getIntent().getSerializableExtra("tourPlanPendingResp1");
        selectedBpPendingID = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));
        Tourplanid = String.valueOf(getIntent().getSerializableExtra("tourplanid"));
        Tourplandate = String.valueOf(getIntent().getSerializableExtra("tourplandate"));
        Tourplanname = String.valueOf(getIntent().getSerializableExtra("tourplanname"));
        TourPlanType = String.valueOf(getIntent().getSerializableExtra("tourplantype"));

        approved_tourPlanPendingAdapter = new ZmApproved_TourPlanPendingAdapter(this);
        lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
        etReason = (AppCompatEditText) findViewById(R.id.etReason);
        Rl_Approval = (RelativeLayout) findViewById(R.id.Rl_Approval);
        Rl_Reject = (RelativeLayout) findViewById(R.id.Rl_Reject);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        Txt_approval = (TextView) findViewById(R.id.Txt_approval);
        Txt_reject = (TextView) findViewById(R.id.Txt_reject);
        tvApprove = (TextView) findViewById(R.id.tvApprove);
        tvReject = (TextView) findViewById(R.id.tvReject);
        tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);

        lvTourPlan.setAdapter(approved_tourPlanPendingAdapter);
        // The adapter is attached before the load request, so the response always has an adapter
        // to fill.
        apiManager.View_TourPlan_By_RM_v2(35, Tourplanid, selectedBpPendingID);

        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
        ivApprove = (ImageView) findViewById(R.id.ivApprove);
        ivReject = (ImageView) findViewById(R.id.ivReject);
        llApproval = (LinearLayout) findViewById(R.id.llApproval);
        llReject = (LinearLayout) findViewById(R.id.llReject);

        // The header controls that the shared layout offers are hidden here. fabAdd is hidden too
        // but still gets a click listener below.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
        fabAdd.setVisibility(View.GONE);

        llApproval.setOnClickListener(this);
        llReject.setOnClickListener(this);
        fabAdd.setOnClickListener(this);
        Rl_Approval.setOnClickListener(this);
        Rl_Reject.setOnClickListener(this);

        // Rl_Approval starts dimmed and disabled; only a bulk pass that marks the last row enables
        // it.
        Rl_Approval.setAlpha(0.5f);
        Rl_Approval.setEnabled(false);
        Rl_Approval.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.llApproval:
                    // Both lists are cleared first, so their sizes count only the rows of this
                    // pass.
                    Constants.isApproval.clear();
                    Constants.isRejection.clear();
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    // The icons switch even when no rows are loaded; the break then skips the
                    // dialog and the loop.
                    if (tourPlanPendingResp == null || tourPlanPendingResp.listTourPlanDetailPendingInfo == null) break;
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    // The dialog stays up as a wait screen until the last row schedules its
                    // dismissal.
                    alertDialog.show();

                    for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                        // Integer.parseInt throws a NumberFormatException on a non-numeric id, and
                        // the outer catch ends the pass at that row.
                        int detailsId = Integer.parseInt(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TourPlanDetailId);
                        approvalStatus = "1";
                        tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isApproved = approvalStatus;

                        Constants.isApproval.add(String.valueOf(ACounters));
                        Constants.isRejection.remove(String.valueOf(ACounters));

                        // ACounters gives a new value on each row, so isApproval grows by one per
                        // row. With 3 rows its size goes 1, 2, 3 and matches on the third row,
                        // which enables Rl_Approval; the earlier rows keep it disabled.
                        if (tourPlanPendingResp.listTourPlanDetailPendingInfo.size() == Constants.isApproval.size()) {
                            Rl_Approval.setAlpha(1f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);

                            Constants.isRejection.clear();
                            RCounters = 0;

                            // This waits 3000 ms, and dismissDialog adds another 500 ms, so the
                            // dialog closes about 3.5 s after the last row.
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

                        // The counters move in opposite directions on each row, so every value
                        // added to a list in one pass is distinct.
                        ACounters = ACounters + 1;
                        RCounters = RCounters - 1;

                        // The adapter's static getIdWithvalue gets each row's detail id and
                        // status, and then the grid redraws.
                        ZmApproved_TourPlanPendingAdapter.getIdWithvalue(detailsId, approvalStatus);
                        approved_tourPlanPendingAdapter.notifyDataSetChanged();
                    }
                    break;

                // Same as the approve pass, but it marks every row "2" and counts with
                // isRejection.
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
                        int detailsId = Integer.parseInt(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TourPlanDetailId);
                        approvalStatus = "2";

                        Constants.isApproval.remove(String.valueOf(ACounters));
                        Constants.isRejection.add(String.valueOf(RCounters));

                        tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isApproved = approvalStatus;

                        if (tourPlanPendingResp.listTourPlanDetailPendingInfo.size() == Constants.isRejection.size()) {
                            Rl_Approval.setAlpha(1f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);

                            // Once every row is rejected, approvals are reset so that no approval
                            // entries remain.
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

                        ACounters = ACounters - 1;
                        RCounters = RCounters + 1;

                        ZmApproved_TourPlanPendingAdapter.getIdWithvalue(detailsId, approvalStatus);
                        approved_tourPlanPendingAdapter.notifyDataSetChanged();
                    }
                    break;

                // Opens the update screen with the current plan data and isUpdate set to true.
                // Request code 1 makes onActivityResult reload the rows when that screen returns.
                case R.id.fabAdd:
                    Intent intent = new Intent(this, ZmSelectCutomerTypesUpdateTourPlan.class);
                    intent.putExtra("tourPlanPendingResp1", tourPlanPendingResp1);
                    intent.putExtra("tourPlanPendingResp", tourPlanPendingResp);
                    intent.putExtra("BusinessPartnerId", selectedBpPendingID);
                    intent.putExtra("tourplanid", Tourplanid);
                    intent.putExtra("tourplandate", Tourplandate);
                    intent.putExtra("tourplanname", Tourplanname);
                    intent.putExtra("isUpdate", true);
                    startActivityForResult(intent, 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a further 500 ms before closing the shared dialog, on top of the delay its caller
     * already applies.
     */
    public void dismissDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        }, 500);
    }

    private void SearchBusinessPartnersResponseHandle(String response) {
        try {
            String resultKey = "TourPlan_Search_BusinessPartnerResult";
            // The expected response is a JSON object whose value under the key is a string holding
            // an array; only element 0 is read.
            JSONObject jsonObject = new JSONObject(response);
            String Main_Output = jsonObject.getString(resultKey);
            JSONArray resultArray = new JSONArray(Main_Output);
            Object mainObject = resultArray.get(0);

            Gson gson = new Gson();
            SearchBusiPartnerResp businessPartnerInf = gson.fromJson(mainObject.toString(), SearchBusiPartnerResp.class);
            if (businessPartnerInf != null && businessPartnerInf.Status.equalsIgnoreCase("SUCCESS")) {
                if (businessPartnerInf.listBusiPartnerInfo != null) {
                    businessPartnerInf.listBusiPartnerInfo.size();
                }
            } else {
                // A non-success status shows the warning icon, and here the OK row only closes the
                // dialog.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errormsg = businessPartnerInf.StatusMsg;
                Txt_Message.setText("" + errormsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the request-35 response into the tourPlanPendingResp field that the bulk loops read.
     * The status check ignores case, so "success" passes as well as "SUCCESS".
     */
    private void GetApprovalTourPlanDetailsResponseHandle(String response) {
        try {
            String resultKey = "View_TourPlan_By_RM_v2Result";
            JSONObject jsonObject = new JSONObject(response);
            String Main_Output = jsonObject.getString(resultKey);
            JSONArray resultArray = new JSONArray(Main_Output);
            Object mainObject = resultArray.get(0);

            Gson gson = new Gson();
            tourPlanPendingResp = gson.fromJson(mainObject.toString(), TourPlanPendingDetailResp.class);
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourPlanPendingResp.listTourPlanDetailPendingInfo != null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() > 0) {
                    // The adapter is filled only for a non-empty list, so a successful but empty
                    // response leaves the grid unchanged.
                    approved_tourPlanPendingAdapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errormsg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this exact session-expiry text clears the stored preferences, opens
                        // UserLogin and finishes the screen; any other message just closes the
                        // dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent in = new Intent(ZmApproved_TourPlanListActivity.this, UserLogin.class);
                            startActivity(in);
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
     * Handles the save response for request 36. Its Gson result is kept in a local value, so the
     * rows the bulk loops use stay in place.
     */
    private void GetSaveApprovalTourPlanDetailsResponseHandle(String response) {
        try {
            // The save reply uses the same envelope as the load reply, under this result key.
            String resultKey = "Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result";
            JSONObject jsonObject = new JSONObject(response);
            String Main_Output = jsonObject.getString(resultKey);
            JSONArray resultArray = new JSONArray(Main_Output);
            Object mainObject = resultArray.get(0);

            Gson gson = new Gson();
            TourPlanPendingDetailResp tourPlanPendingResp = gson.fromJson(mainObject.toString(), TourPlanPendingDetailResp.class);
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                    // On success the flow goes on to the closing dialog, which ends this screen.
                    showSuccessMessage(tourPlanPendingResp.StatusMsg);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errormsg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent in = new Intent(ZmApproved_TourPlanListActivity.this, UserLogin.class);
                            startActivity(in);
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
     * Reuses the shared dialog with the done icon. Its OK row is the only way out of this flow.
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
                public void onClick(View view) {
                    // The result is set before finish so that the launching screen receives result
                    // code 1. Constants.listApproveNReject is then cleared before the activity
                    // closes.
                    setResult(1);
                    alertDialog.dismiss();
                    Constants.listApproveNReject.clear();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the rows for any result code, including a cancelled return.
        if (requestCode == 1) {
            apiManager.View_TourPlan_By_RM_v2(35, Tourplanid, selectedBpPendingID);
        }
    }
}
