/*
 * Shows one territory market's business partners for approval, lets the user mark all of them
 * approved or all rejected, and reports the server's answer in a dialog. onCreate builds a
 * reusable dialog and calls FindControls, which reads the intent extras and calls FillData;
 * FillData registers GetMarketDetailAndApproval as the ApiManager listener and requests the
 * partner list with id 139. The listener routes the 139 reply into the adapter and the 159 reply,
 * sent by the static TourApporval or TourRejection, into a success or error dialog. The approve
 * and reject handlers rewrite every loaded partner's status and enable Rl_Approval once every row
 * shares the chosen status.
 */
package com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.TerritoryMarketBPApprovalListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketDetailApprovalRm extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so that the static TourApporval and TourRejection can read it without an instance;
     * each new instance overwrites both values in FindControls.
     */
    public static String TerritoryMarketDetailId = "";
    public static String TerritoryMarketName = "";
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    /**
     * Static for the same reason; it holds the ApiManager built by the latest FillData, and it
     * stays null until FillData has run.
     */
    public static ApiManager apiManager;
    AppCompatEditText etTerritoryBreakUpName;
    AppCompatEditText etMarketName;
    AppCompatEditText etPinCode;
    AppCompatEditText etCustType;
    ImageView ivFeedback, ivChangePassword;
    Context mContext;
    Display display;
    int DisplyaWidth;
    int DisplyaHeight;
    Toolbar toolbar;
    TerritoryMarketBPApprovalListAdapter territory_market_bp_approvalListAdapter;
    GridView lvMarketBmDetail;
    AppCompatTextView Txt_TerritoryBreakUpName;
    AppCompatTextView Txt_MarketName;
    AppCompatTextView Txt_PinCode;
    AppCompatTextView Txt_CusType;
    TextView Txt_approval;
    ImageView ivLogout;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    TextView toolbar_title;
    ImageView mIconBadge;
    /**
     * Last partner list read from the 139 reply; it stays null until that reply parses, and
     * onClick reads and rewrites its entries.
     */
    SearchBusiPartnerResp searchBusiPartnerResp1;
    ImageView ivApprove, ivReject;
    TextView tvApprove, tvReject, tvSelectAll;
    LinearLayout llApproval, llReject;
    String approvalStatus;
    RelativeLayout Rl_Approval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_market_detail__approval_rm);
            mContext = this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // One dialog, inflated from the progressdialog layout, is reused for progress, error
            // and success; each use toggles Img_ErrorMsg, Rl_Ok and Pro_Progress to choose which
            // view it shows.
            AlertDialogBuilder = new AlertDialog.Builder(MarketDetailApprovalRm.this);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View view1 = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view1);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view1.findViewById(R.id.Pro_Progress);
            Txt_Message = view1.findViewById(R.id.Txt_Message);
            Txt_Ok = view1.findViewById(R.id.Txt_Ok);
            txt_setContent = view1.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view1.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view1.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view1.findViewById(R.id.Rl_AddMore);
            // Must run before the width branch below, because FillData (called from FindControls)
            // looks up the text fields that branch resizes.
            FindControls();
            if (getSupportActionBar() != null) {
                Drawable yourdrawable;
                Drawable d;
                // Only an exact width of 800 gets the larger sizes: for example width 480 gives
                // title size 15, width 800 gives 25 and resizes the fields, and width 1080 falls
                // through to 16.
                if (DisplyaWidth <= 500) {
                    d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);

                    Txt_TerritoryBreakUpName.setTextSize(20);
                    Txt_MarketName.setTextSize(20);
                    etTerritoryBreakUpName.setTextSize(23);
                    etMarketName.setTextSize(23);
                    Txt_approval.setTextSize(23);
                    tvApprove.setTextSize(16);
                    tvReject.setTextSize(16);
                    tvSelectAll.setTextSize(16);
                } else {
                    d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title1);
            // The built-in title is blanked so that only the custom toolbar_title text shows.
            toolbar.setTitle("");
            toolbar_title.setText("Market Detail - Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // String.valueOf turns a missing extra into the text "null" rather than a null
            // reference.
            TerritoryMarketDetailId = String.valueOf(getIntent().getSerializableExtra("territorymarketdetailid"));
            TerritoryMarketName = String.valueOf(getIntent().getSerializableExtra("territorymarketname"));
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            tvApprove = findViewById(R.id.tvApprove);
            tvReject = findViewById(R.id.tvReject);
            tvSelectAll = findViewById(R.id.tvSelectAll);
            ivApprove = findViewById(R.id.ivApprove);
            ivReject = findViewById(R.id.ivReject);
            llApproval = findViewById(R.id.llApproval);
            llReject = findViewById(R.id.llReject);
            Rl_Approval = findViewById(R.id.Rl_Approval);
            // Approval bar starts dimmed and disabled; onClick enables it only when every loaded
            // partner has the same status.
            Rl_Approval.setAlpha(0.5f);
            Rl_Approval.setEnabled(false);
            Rl_Approval.setVisibility(View.VISIBLE);
            // The activity itself handles clicks on both choice rows and tells them apart by view
            // id in onClick.
            llApproval.setOnClickListener(this);
            llReject.setOnClickListener(this);
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
            FillData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FillData() {
        // The listener is attached before the request below is sent, so the reply reaches
        // OTMDetailGetAllBPDetailResponseHandle.
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetMarketDetailAndApproval());
        territory_market_bp_approvalListAdapter = new TerritoryMarketBPApprovalListAdapter(this);
        Txt_TerritoryBreakUpName = findViewById(R.id.Txt_TerritoryBreakUpName);
        Txt_MarketName = findViewById(R.id.Txt_MarketName);
        Txt_PinCode = findViewById(R.id.Txt_PinCode);
        Txt_CusType = findViewById(R.id.Txt_CusType);
        Txt_approval = findViewById(R.id.Txt_approval);
        etTerritoryBreakUpName = findViewById(R.id.etTerritoryBreakUpName);
        etMarketName = findViewById(R.id.etMarketName);
        etPinCode = findViewById(R.id.etPinCode);
        etCustType = findViewById(R.id.etCustType);
        lvMarketBmDetail = findViewById(R.id.lvMarketBmDetail);
        etMarketName.setText(Utils.isNotEmpty(TerritoryMarketName) ? TerritoryMarketName : "");
        // The adapter is attached right after the request is sent; it fills later, when the reply
        // arrives through the listener and addAll is called.
        apiManager.OTMDetailGetAllBPDetail(139, TerritoryMarketDetailId);
        lvMarketBmDetail.setAdapter(territory_market_bp_approvalListAdapter);
    }

    private void Market_Bp_ApprovalResponseHandle(String JsonResult) {
        try {
            // The named field holds a JSON array encoded as a string; only its first element is
            // mapped, and an empty array throws into the catch, which shows nothing.
            JSONObject jsonObject = new JSONObject(JsonResult);
            String strListInfo = jsonObject.getString("Offline_Territory_MarketDetail_Approved_StatusResult");
            JSONArray array = new JSONArray(strListInfo);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(array.get(0).toString(), CommonResp.class);
            // Status is compared ignoring case, so "Success" and "SUCCESS" both count.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                // Error path: reuses the shared dialog, hides the spinner and shows the OK row
                // with the server message.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errorMSg = commonResp.StatusMsg;
                Txt_Message.setText("" + errorMSg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One exact server message means the session has ended; OK then clears
                        // stored preferences, opens UserLogin and closes this screen, while any
                        // other message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MarketDetailApprovalRm.this, UserLogin.class));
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
     * Parses the 139 reply the same way as the approval reply and hands the partner list to the
     * adapter; an empty or missing list leaves the grid empty without a message.
     */
    private void OTMDetailGetAllBPDetailResponseHandle(String JsonResult) {
        try {
            JSONObject jsonObject = new JSONObject(JsonResult);
            String strListInfo = jsonObject.getString("Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult");
            JSONArray array = new JSONArray(strListInfo);
            Gson gson = new Gson();
            searchBusiPartnerResp1 = gson.fromJson(array.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp1 != null && searchBusiPartnerResp1.Status.equalsIgnoreCase("SUCCESS")) {

                // The raw ArrayList cast matches the adapter's addAll parameter; rows are
                // appended, not replaced.
                if (searchBusiPartnerResp1.listBusiPartnerInfo != null && searchBusiPartnerResp1.listBusiPartnerInfo.size() > 0) {
                    territory_market_bp_approvalListAdapter.addAll((ArrayList) searchBusiPartnerResp1.listBusiPartnerInfo);
                }

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errorMSg = searchBusiPartnerResp1.StatusMsg;
                Txt_Message.setText("" + errorMSg);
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
     * Shows the done icon and the server message; the screen stays open until the user taps OK.
     */
    private void showSuccessMessage(String StatusMsg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(StatusMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Result code 1 tells the calling screen an approval was saved; the stored
                    // approval flag and Constants.listApproveNReject are also reset before
                    // finishing.
                    setResult(1);
                    alertDialog.dismiss();
                    PreferenceManager.putIsApproved("");
                    Constants.listApproveNReject.clear();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the shared dialog half a second after being called; in onClick it runs from a further
     * 3000 ms post, so the dialog closes about 3.5 s after the matching iteration.
     */
    public void dismissDialog() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                alertDialog.dismiss();
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        try {
            // The two rows are mutually exclusive: each clears both Constants lists, then selects
            // its own icon and unselects the other.
            int viewId = view.getId();
            if (viewId == R.id.llApproval) {
                Constants.isApproval.clear();
                Constants.isRejection.clear();
                ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                // With no loaded partners the approve row only swaps the icons and never opens the
                // dialog.
                if (searchBusiPartnerResp1 == null || searchBusiPartnerResp1.listBusiPartnerInfo == null
                        || searchBusiPartnerResp1.listBusiPartnerInfo.size() == 0) {
                    return;
                }
                // Non-cancelable dialog shown while the loop runs; it is closed only by the
                // delayed dismissDialog call inside the loop.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
                // Each partner is marked "1", its counter value is recorded in
                // Constants.isApproval, and the adapter is told the new status by
                // BusinessPartnerId.
                for (int i = 0; i < searchBusiPartnerResp1.listBusiPartnerInfo.size(); i++) {
                    // BusinessPartnerId is a string; a non-numeric id throws and the catch stops
                    // the loop.
                    int id = Integer.parseInt(searchBusiPartnerResp1.listBusiPartnerInfo.get(i).BusinessPartnerId);
                    approvalStatus = "1";
                    searchBusiPartnerResp1.listBusiPartnerInfo.get(i).isApproved = approvalStatus;
                    Constants.isApproval.add(String.valueOf(ACounters));
                    Constants.isRejection.remove(String.valueOf(ACounters));
                    // Compared after every add, so with three partners whose recorded values are
                    // all new, the bar is enabled only on the third pass and the earlier passes
                    // keep it dimmed.
                    if (searchBusiPartnerResp1.listBusiPartnerInfo.size() == Constants.isApproval.size()) {
                        Rl_Approval.setAlpha(1f);
                        Rl_Approval.setEnabled(true);
                        Rl_Approval.setVisibility(View.VISIBLE);
                        Constants.isRejection.clear();
                        RCounters = 0;
                        // Delays the close by 3000 ms so the progress dialog stays visible while
                        // the grid refreshes.
                        new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              dismissDialog();
                                          }
                                      }, 3000
                        );
                    } else {
                        Rl_Approval.setAlpha(0.5f);
                        Rl_Approval.setEnabled(false);
                        Rl_Approval.setVisibility(View.VISIBLE);
                    }
                    // Approve moves ACounters up and RCounters down by one per partner; reject
                    // does the opposite, so the next click continues from these values.
                    ACounters++;
                    RCounters--;
                    // Static adapter call that records the status for this partner id;
                    // notifyDataSetChanged then redraws the grid.
                    TerritoryMarketBPApprovalListAdapter.getIdWithvalue(id, approvalStatus);
                    territory_market_bp_approvalListAdapter.notifyDataSetChanged();
                }
            } else if (viewId == R.id.llReject) {
                // Reject mirrors approve with status "2", recording values in
                // Constants.isRejection and resetting ACounters once every partner is rejected.
                Constants.isApproval.clear();
                Constants.isRejection.clear();
                ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                for (int i = 0; i < searchBusiPartnerResp1.listBusiPartnerInfo.size(); i++) {
                    int id = Integer.parseInt(searchBusiPartnerResp1.listBusiPartnerInfo.get(i).BusinessPartnerId);
                    approvalStatus = "2";
                    Constants.isApproval.remove(String.valueOf(ACounters));
                    Constants.isRejection.add(String.valueOf(RCounters));
                    searchBusiPartnerResp1.listBusiPartnerInfo.get(i).isApproved = approvalStatus;
                    // Same all-rows test as approve, counted on Constants.isRejection instead.
                    if (searchBusiPartnerResp1.listBusiPartnerInfo.size() == Constants.isRejection.size()) {
                        Rl_Approval.setAlpha(1f);
                        Rl_Approval.setEnabled(true);
                        Rl_Approval.setVisibility(View.VISIBLE);
                        ACounters = 0;
                        Constants.isApproval.clear();
                        new Handler().postDelayed(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           dismissDialog();
                                                       }
                                                   }, 3000
                        );
                    } else {
                        Rl_Approval.setAlpha(0.5f);
                        Rl_Approval.setEnabled(false);
                        Rl_Approval.setVisibility(View.VISIBLE);
                    }
                    ACounters--;
                    RCounters++;
                    TerritoryMarketBPApprovalListAdapter.getIdWithvalue(id, approvalStatus);
                    territory_market_bp_approvalListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends approval "1" for the current market with request id 159; the reply arrives at
     * Market_Bp_ApprovalResponseHandle through the listener set in FillData.
     */
    public static void TourApporval() {
        String isApprove = "1";
        apiManager.SaveMarketBmApproved(159, TerritoryMarketDetailId, isApprove);

    }

    /**
     * Same request as TourApporval but with status "2"; both need a prior FillData, since
     * apiManager is null before it.
     */
    public static void TourRejection() {
        String isRejection = "2";
        apiManager.SaveMarketBmApproved(159, TerritoryMarketDetailId, isRejection);
    }

    /**
     * Instance counters whose current values are the entries added to the Constants lists in
     * onClick; both start at 0 for each new screen.
     */
    int ACounters = 0;
    int RCounters = 0;

    /**
     * Routes replies by the request id passed with each call: 139 for the partner list, 159 for
     * the saved status.
     */
    class GetMarketDetailAndApproval implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int id, int serviceId, String JsonResult) {

            if (id == 139) {
                OTMDetailGetAllBPDetailResponseHandle(JsonResult);
            } else if (id == 159) {
                Market_Bp_ApprovalResponseHandle(JsonResult);
            }
        }

        /**
         * Failure replies go to the same parsers, so a failure body in the same shape still shows
         * its message; any other shape throws into their catch blocks.
         */
        @Override
        public void onApiFailure(int id, int serviceId, String JsonResult) {

            if (id == 139) {
                OTMDetailGetAllBPDetailResponseHandle(JsonResult);
            } else if (id == 159) {
                Market_Bp_ApprovalResponseHandle(JsonResult);
            }
        }

        /**
         * Nothing is done when a call finishes; all handling happens in the success and failure
         * callbacks.
         */
        @Override
        public void onApiFinish(int id, int serviceId, String JsonResult) {

        }
    }
}
