/*
 * Shows the expense claim details of one tour plan, whose id comes from the "TourPlanid" intent
 * extra. initView registers the VisitLists listener and sends request 20, and its reply fills the
 * grid and the totals. The "Claimed" extra decides which footer rows stay visible. Clicks on the
 * add-expense and total-claim rows reach this activity's onClick. The listener also routes request
 * 2 to the claim save handler, whose success dialog sets result 1 and finishes. A single alert
 * dialog, built in onCreate, shows every prompt and message, and each use sets its icon, labels
 * and button listeners again.
 */
package com.ralrotor.salesapps.Activities.Visits;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.OfflineVisitPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsResp;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Offline_VisitSearchActivity extends AppCompatActivity implements View.OnClickListener {

    Display display;
    int DisplyaWidth, DisplyaHeight;

    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    Toolbar toolbar;
    TextView toolbar_title;

    GridView lvVisitDetaile;
    OfflineVisitPartnerListAdapter adapter;
    TextView Txt_TotalClaime;
    RelativeLayout Rl_AddOtherExpenses, Rl_TotalClaim;

    ApiManager apiManager;
    String TourPlanid;
    TextView Txt_OtherExpense, Txt_ClaimNow;

    LinearLayout LL_Footer, LL_TotalAmount;

    TextView Txt_TotalDA, Txt_TE, Txt_TotalOtherExpense;
    /**
     * These totals stay 0.0 until a successful reply with a non-empty detail list has been parsed.
     */
    double TDa = 0.0;
    double TExpen = 0.0;
    double TAmount = 0.0;

    /**
     * Compared case-insensitively in initView to choose which footer rows show.
     */
    String Claimed = "";

    /**
     * Holds the last parsed detail reply so its totals and status can be read after parsing.
     */
    BmExpenseClimDetailsResp bmExpenseClimDetailsResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_visit_partner_list);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Rl_AddMore is made visible by the confirm prompt and hidden by the success message,
            // but the error branches leave it unchanged, so it keeps whatever the previous use
            // set.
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
            lvVisitDetaile = findViewById(R.id.lvVisitDetaile);
            Txt_TotalClaime = findViewById(R.id.Txt_TotalClaime);
            Rl_AddOtherExpenses = findViewById(R.id.Rl_AddOtherExpenses);
            Rl_TotalClaim = findViewById(R.id.Rl_TotalClaim);
            Txt_OtherExpense = findViewById(R.id.Txt_OtherExpense);
            Txt_ClaimNow = findViewById(R.id.Txt_ClaimNow);

            LL_Footer = findViewById(R.id.LL_Footer);
            LL_TotalAmount = findViewById(R.id.LL_TotalAmount);
            Txt_TotalDA = findViewById(R.id.Txt_TotalDA);
            Txt_TE = findViewById(R.id.Txt_TE);
            Txt_TotalOtherExpense = findViewById(R.id.Txt_TotalOtherExpense);

            // Both rows are routed to this activity's onClick, which tells them apart by view id.
            Rl_AddOtherExpenses.setOnClickListener(this);
            Rl_TotalClaim.setOnClickListener(this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Claim Field Expense");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // At 500 pixels or less, both footer labels and the title shrink and the grid uses
                // one column.
                if (DisplyaWidth <= 500) {
                    Drawable newdrawble = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(newdrawble);
                    lvVisitDetaile.setNumColumns(1);
                    Txt_OtherExpense.setTextSize(12);
                    Txt_ClaimNow.setTextSize(12);
                    toolbar_title.setTextSize(15);

                } else if (DisplyaWidth == 800) {
                    Drawable newdrawble = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(newdrawble);
                    toolbar_title.setTextSize(25);

                } else {
                    Drawable newdrawble = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(newdrawble);
                    lvVisitDetaile.setNumColumns(1);
                    Txt_OtherExpense.setTextSize(14);
                    Txt_ClaimNow.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            apiManager = new ApiManager(this);
            // String.valueOf turns a missing extra into the text "null"; for Claimed that matches
            // neither status in initView, so the footer stays as the layout defines it.
            TourPlanid = String.valueOf(getIntent().getSerializableExtra("TourPlanid"));
            Claimed = String.valueOf(getIntent().getSerializableExtra("Claimed"));
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        try {
            // The listener is set before the request, so the reply tagged 20 is routed to
            // GetDetailsExpenseClaimResponseHandle.
            apiManager.setListener(new VisitLists());
            apiManager.GetDetailsExpenseClaim(20, TourPlanid);
            adapter = new OfflineVisitPartnerListAdapter(this);
            lvVisitDetaile.setAdapter(adapter);

            // "Claimed & Approved" hides the claim actions and shows the totals row, while
            // "Claimed" hides only the actions.
            if (Claimed.equalsIgnoreCase("Claimed & Approved")) {
                LL_Footer.setVisibility(LinearLayout.GONE);
                LL_TotalAmount.setVisibility(LinearLayout.VISIBLE);
            } else if (Claimed.equalsIgnoreCase("Claimed")) {
                LL_Footer.setVisibility(LinearLayout.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.Rl_AddOtherExpenses) {
                Intent intent = new Intent(this, OtherExpenseListActivity.class);
                intent.putExtra("TourPlanid", TourPlanid);
                // Request code 1 marks the return from the other-expense screen; onActivityResult
                // below does only the base handling for it.
                startActivityForResult(intent, 1);
            } else if (id == R.id.Rl_TotalClaim) {
                // Sets up the shared dialog as a confirm prompt: a warning icon, both buttons
                // visible, with Rl_Ok labelled "Yes" and Rl_AddMore labelled "No".
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.VISIBLE);
                txt_setContent.setText("No");
                Txt_Ok.setText("Yes");
                alertDialog.show();
                Txt_Message.setText("" + "Are You Sure Want To Claim Your Expense?");
                // The listeners are set again on each click and replace the ones left by earlier
                // messages on the same views.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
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
     * Success and failure replies go to the same handlers, keyed by request id: 20 for the detail
     * list and 2 for saving the claim.
     */
    class VisitLists implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int statuscode, String response) {
            if (apiId == 20) {
                GetDetailsExpenseClaimResponseHandle(response);
            } else if (apiId == 2) {
                SaveClaimAmountResponseHandlers(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statuscode, String response) {
            if (apiId == 20) {
                GetDetailsExpenseClaimResponseHandle(response);
            } else if (apiId == 2) {
                SaveClaimAmountResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    /**
     * Expects a JSON object whose named field holds a JSON array as text, and maps only its first
     * element; an empty array makes get(0) throw, and the catch swallows it.
     */
    private void GetDetailsExpenseClaimResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String innerResult = jsonObject.getString("Employee_TourPlan_Execution_Detail_by_TourPlanId_v2Result");
            Gson gson = new Gson();
            JSONArray jsonarray = new JSONArray(innerResult);
            bmExpenseClimDetailsResp = gson.fromJson(jsonarray.get(0).toString(), BmExpenseClimDetailsResp.class);
            if (bmExpenseClimDetailsResp != null && bmExpenseClimDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0 && bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0) {
                    adapter.addAll((ArrayList) bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo);
                    // TotalDA "250.5" and TotalOtherExpense "100" give TAmount 350.5, shown as "₹
                    // 350.5"; if a total is null or not numeric, the parse throws after the grid
                    // is filled, so the totals are never shown.
                    TDa = Double.parseDouble(bmExpenseClimDetailsResp.TotalDA);
                    TExpen = Double.parseDouble(bmExpenseClimDetailsResp.TotalOtherExpense);
                    TAmount = TDa + TExpen;
                    Txt_TotalClaime.setText("₹ " + TAmount);
                    Txt_TotalDA.setText("Total DA : ₹ " + bmExpenseClimDetailsResp.TotalDA);
                    // This label shows the server's TotalApprovedAmount text, not the TAmount sum
                    // computed above.
                    Txt_TotalOtherExpense.setText("Total Approved Expense Amount : ₹ " + bmExpenseClimDetailsResp.TotalApprovedAmount);
                }
            } else {
                // A non-success status reuses the dialog as an error box with the server's
                // StatusMsg and an OK that only dismisses it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errorMsg = bmExpenseClimDetailsResp.StatusMsg;
                Txt_Message.setText("" + errorMsg);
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
     * Parses a reply with the same array-in-a-string shape as the detail reply, keyed by the claim
     * result field and mapped to CommonResp.
     */
    private void SaveClaimAmountResponseHandlers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String innerResult = jsonObject.getString("Employee_TourPlan_Claim_ExpenseResult");
            Gson gson = new Gson();
            JSONArray jsonarray = new JSONArray(innerResult);
            CommonResp commonResp = gson.fromJson(jsonarray.get(0).toString(), CommonResp.class);
            // On success the server's message goes to showSuccessMessage, whose OK closes this
            // screen; otherwise the error dialog only dismisses itself and leaves the screen open.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errorMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + errorMsg);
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
     * Only the base handling runs here, so coming back from the other-expense screen does not
     * reload the list or the totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the shared dialog into a single-button success notice with Rl_AddMore hidden, and its
     * OK handler ends the activity instead of just dismissing the dialog.
     */
    private void showSuccessMessage(String statusMsg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(statusMsg);
            alertDialog.show();

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the result must be set before finishing to reach the caller
                    setResult(1);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
