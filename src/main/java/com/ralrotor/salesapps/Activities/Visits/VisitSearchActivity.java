/*
 * Shows the expense-claim details of one tour plan and lets the user add other expenses or submit
 * the claim. onCreate builds the screen and one reusable dialog, reads TourPlanid and Claimed from
 * the launching Intent, then calls initView. initView registers a VisitLists listener on
 * ApiManager and sends request 20 (details) and, unless Claimed is "UnClaimed", request 212
 * (other-expense check). VisitLists routes each response by request code to a handler that parses
 * JSON, fills the grid and totals, or shows the shared dialog. The TDa and Tfare amounts set by
 * the code-20 handler are what the claim request (code 2) sends, so details should load before a
 * claim is confirmed.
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
import com.ralrotor.salesapps.Adapter.VisitPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsResp;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitSearchActivity extends AppCompatActivity implements View.OnClickListener {
    GridView lvVisitDetaile;
    VisitPartnerListAdapter adapter;
    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;

    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout Rl_AddOtherExpenses, Rl_TotalClaim, Rl_Counts;
    TextView Txt_TotalFare, Txt_OtherExpense, Txt_ClaimNow;
    /**
     * Pixel size of the default display, read once in onCreate and used only to pick text sizes
     * and grid columns.
     */
    int displyaHeight;
    int displyawidth;
    Display display;
    LinearLayout LL_AllTotal, LL_Footer, LL_Submits;
    String TourPlanid;
    TextView mBadgeCount;
    ImageView mIconBadge;
    /**
     * TDa and Tfare hold bare amounts cut from the label text by the details handler and sent by
     * the claim request; they start as "" until details arrive. Claimed holds the claim status
     * from the Intent and steers which footer, labels and checks apply.
     */
    String TDa = "", TExpen = "", Tfare = "", TAmount = "", Claimed = "";
    TextView Txt_TotalDA, Txt_TotalOtherExpense, Txt_TotalClaime, Txt_TE, Txt_DA;
    /**
     * Last parsed details response; the error branch of its handler also reads StatusMsg from it.
     */
    BmExpenseClimDetailsResp bmExpenseClimDetailsResp;
    ImageView ivLogout, ivChangePassword, ivFeedback;
    LinearLayout LL_TotalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_visit_partner_list);
            // Width and height are taken in pixels, so the size branches below compare raw pixel
            // counts, not density-independent units.
            display = getWindowManager().getDefaultDisplay();
            displyawidth = display.getWidth();
            displyaHeight = display.getHeight();


            // A single dialog built from the progressdialog layout serves confirmations, errors
            // and success messages; its child views come from v1, so every caller must reset icon,
            // visibility, texts and the Rl_Ok listener before showing it.
            AlertDialogBuilder = new AlertDialog.Builder(VisitSearchActivity.this);
            View v1 = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(v1);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = v1.findViewById(R.id.Pro_Progress);
            Txt_Message = v1.findViewById(R.id.Txt_Message);
            Txt_Ok = v1.findViewById(R.id.Txt_Ok);
            txt_setContent = v1.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = v1.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = v1.findViewById(R.id.Rl_Ok);
            Rl_AddMore = v1.findViewById(R.id.Rl_AddMore);

            lvVisitDetaile = findViewById(R.id.lvVisitDetaile);
            Txt_TotalClaime = findViewById(R.id.Txt_TotalClaime);
            Txt_TotalFare = findViewById(R.id.Txt_TotalFare);

            Rl_AddOtherExpenses = findViewById(R.id.Rl_AddOtherExpenses);
            Rl_TotalClaim = findViewById(R.id.Rl_TotalClaim);
            Txt_OtherExpense = findViewById(R.id.Txt_OtherExpense);
            Txt_ClaimNow = findViewById(R.id.Txt_ClaimNow);
            LL_Footer = findViewById(R.id.LL_Footer);
            LL_AllTotal = findViewById(R.id.LL_AllTotal);
            LL_Submits = findViewById(R.id.LL_Submits);
            LL_TotalAmount = findViewById(R.id.LL_TotalAmount);
            Txt_TotalDA = findViewById(R.id.Txt_TotalDA);
            Txt_TE = findViewById(R.id.Txt_TE);
            Txt_DA = findViewById(R.id.Txt_DA);
            Txt_TotalOtherExpense = findViewById(R.id.Txt_TotalOtherExpense);

            Rl_AddOtherExpenses.setOnClickListener(this);
            Rl_TotalClaim.setOnClickListener(this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Field Expense - Claim");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // Width 500 or less gets one column and 12sp texts; exactly 800 only enlarges the
                // title and keeps the layout's own column count; every other width, e.g. 720 or
                // 1080, gets one column and 14sp buttons. setTextSize(float) takes sp units.
                if (displyawidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvVisitDetaile.setNumColumns(1);
                    Txt_OtherExpense.setTextSize(12);
                    Txt_ClaimNow.setTextSize(12);
                    toolbar_title.setTextSize(15);
                    Txt_TotalClaime.setTextSize(12);
                    Txt_TE.setTextSize(12);
                    Txt_DA.setTextSize(12);

                } else if (displyawidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);

                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvVisitDetaile.setNumColumns(1);
                    Txt_OtherExpense.setTextSize(14);
                    Txt_ClaimNow.setTextSize(14);
                    toolbar_title.setTextSize(16);
                    Txt_TotalClaime.setTextSize(12);
                    Txt_TE.setTextSize(12);
                    Txt_DA.setTextSize(12);
                }
            }

            // The toolbar's back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            apiManager = new ApiManager(this);

            // getSerializableExtra returns an Object, so a missing extra becomes the string
            // "null"; for Claimed that value matches none of the known statuses and still triggers
            // the 212 check.
            TourPlanid = String.valueOf(getIntent().getSerializableExtra("TourPlanid"));
            Claimed = String.valueOf(getIntent().getSerializableExtra("Claimed"));
            // Must run after apiManager is created, since initView registers the listener and
            // sends the requests through it.
            initView();

            // Toolbar icons shared with other screens are hidden here; only the title and back
            // arrow remain.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // The listener is set before the requests so both responses reach VisitLists; the
            // numbers 20 and 212 are how those responses are told apart later.
            apiManager.setListener(new VisitLists());
            apiManager.GetDetailsExpenseClaim(20, TourPlanid);
            // The adapter starts empty and is filled when the code-20 response is handled.
            adapter = new VisitPartnerListAdapter(this);
            lvVisitDetaile.setAdapter(adapter);

            // Both claimed statuses hide the submit footer so an existing claim cannot be sent
            // again; comparisons ignore case, and any other value leaves LL_Submits as the layout
            // defines it.
            if (Claimed.equalsIgnoreCase("Claimed & Approved")) {
                LL_Submits.setVisibility(View.GONE);
            } else if (Claimed.equalsIgnoreCase("Claimed")) {
                LL_Submits.setVisibility(View.GONE);
            }


            // The other-expense check is skipped only for "UnClaimed"; its handler acts on a
            // "Duplicate" result only for statuses other than the two claimed ones.
            if (!Claimed.equalsIgnoreCase("UnClaimed")) {
                apiManager.GetTourplanOtherexpenseCheck(212, TourPlanid);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Request code 1 makes onActivityResult reload the details when the other-expense
                // screen returns, so newly added expenses show in the totals.
                case R.id.Rl_AddOtherExpenses:
                    Intent ik = new Intent(VisitSearchActivity.this, OtherExpenseListActivity.class);
                    ik.putExtra("TourPlanid", TourPlanid);
                    startActivityForResult(ik, 1);
                    break;

                // Confirmation dialog: Rl_Ok, labelled "Yes", sends the claim; Rl_AddMore,
                // labelled "No", only dismisses.
                case R.id.Rl_TotalClaim:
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
                    // The message is set after show(), which works because the text view belongs
                    // to the dialog's already attached content view.
                    Txt_Message.setText("" + "Are You Sure Want To Claim Your Expense?");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // Sends request 2 with the DA and fare amounts last parsed; if details
                            // never loaded, both are empty strings.
                            apiManager.SaveClaimAmount(2, TourPlanid, TDa.toString().trim(), Tfare.toString().trim());
                        }
                    });

                    Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success and failure are routed identically, so each handler also receives error bodies and
     * relies on its own try/catch when they don't parse. Unknown request codes and onApiFinish are
     * ignored.
     */
    class VisitLists implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {
            if (requestCode == 20) {
                GetDetailsExpenseClaimResponseHandle(response);
            } else if (requestCode == 2) {
                SaveClaimAmountResponseHandlers(response);
            } else if (requestCode == 212) {
                GetTourplanOtherexpenseCheckResponseHandlers(response);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {
            if (requestCode == 20) {
                GetDetailsExpenseClaimResponseHandle(response);
            } else if (requestCode == 2) {
                SaveClaimAmountResponseHandlers(response);
            } else if (requestCode == 212) {
                GetTourplanOtherexpenseCheckResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {

        }

    }

    /**
     * Expects a JSON object whose key holds a JSON array string; the first element is mapped to
     * BmExpenseClimDetailsResp with Gson. An empty array makes get(0) throw, which is caught and
     * printed with nothing shown.
     */
    private void GetDetailsExpenseClaimResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String details = jsonObject.getString("Employee_TourPlan_Execution_Detail_by_TourPlanId_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(details);
            bmExpenseClimDetailsResp = gson.fromJson(jsonArray.get(0).toString(), BmExpenseClimDetailsResp.class);

            // A successful status with an empty list does nothing, so totals keep their previous
            // text; any other status shows StatusMsg in the dialog.
            if (bmExpenseClimDetailsResp != null && bmExpenseClimDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0) {
                    if (bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0) {
                        // addAll appends to the adapter's current items.
                        adapter.addAll((ArrayList) bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo);

                        // The amount is rebuilt into a label and then recovered by stripping the
                        // prefix: TotalDA 450 gives "Total DA: ₹ 450" and TDa "450"; a null
                        // TotalDA concatenates as "null".
                        String Da = "Total DA: \u20B9 " + bmExpenseClimDetailsResp.TotalDA;
                        Txt_DA.setText("" + Da);
                        Txt_TotalDA.setText(Da);
                        TDa = Da.replace("Total DA: \u20B9 ", "");
                        String Fair = "";
                        String DATA = bmExpenseClimDetailsResp.Fare;
                        // When Utils.isNotEmpty rejects Fare, "0" is used, so Fare "" gives "Total
                        // Fare : ₹ 0" and Tfare "0".
                        Fair = "Total Fare : \u20B9 " + ((Utils.isNotEmpty(DATA)) ? DATA : "0");
                        Txt_TE.setText(Fair);
                        Txt_TotalFare.setText(Fair);
                        Tfare = Fair.replace("Total Fare : \u20B9 ", "");

                        String Expinca = "";
                        String DATAEx = bmExpenseClimDetailsResp.TotalOtherExpense;
                        // This first label is replaced in every branch below.
                        Expinca = "Other : \u20B9 " + DATAEx;

                        // "Claimed & Approved" shows TotalApprovedAmount; "Claimed" and every
                        // other status show TotalOtherExpense with the same wording.
                        if (Claimed.equalsIgnoreCase("Claimed")) {
                            Expinca = "Other Amount : \u20B9 " + DATAEx;
                            Txt_TotalOtherExpense.setText(Expinca);
                            Txt_TotalClaime.setText(Expinca);
                        } else if (Claimed.equalsIgnoreCase("Claimed & Approved")) {
                            Expinca = "Approved Other Amount : \u20B9 " + bmExpenseClimDetailsResp.TotalApprovedAmount;
                            Txt_TotalOtherExpense.setText(Expinca);
                            Txt_TotalClaime.setText(Expinca);
                        } else {
                            Expinca = "Other Amount : \u20B9 " + DATAEx;
                            Txt_TotalOtherExpense.setText(Expinca);
                            Txt_TotalClaime.setText(Expinca);
                        }

                        // The travel-fare line is shown only when GPS is disabled for this plan.
                        if (bmExpenseClimDetailsResp.IsGpsEnable == false) {
                            Txt_TE.setVisibility(View.VISIBLE);
                        } else {
                            Txt_TE.setVisibility(View.GONE);
                        }
                        // Stores the flag in the static Constants field, where other code reading
                        // Constants will see it after this screen loads.
                        Constants.IsGpsEnable = bmExpenseClimDetailsResp.IsGpsEnable;

                        for (int i = 0; i < bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size(); i++) {
                        }
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + bmExpenseClimDetailsResp.StatusMsg);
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
     * Handles request 212 with the same object-then-array shape; a "Duplicate" status means other
     * expenses were already submitted for this plan.
     */
    private void GetTourplanOtherexpenseCheckResponseHandlers(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            String aJson = jObject.getString("Employee_TourPlan_OtherExpense_Check_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(aJson);
            CommonResp commanResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commanResp.Status.equalsIgnoreCase("Duplicate")) {
                // For either claimed status a duplicate needs no action, since the submit footer
                // is already hidden.
                if (Claimed.equalsIgnoreCase("Claimed & Approved") || Claimed.equalsIgnoreCase("Claimed")) {
                } else {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    Txt_Message.setText("" + "Other Expense Already Submitted");
                    // Disables adding more other expenses and swaps the button background to show
                    // it as unavailable.
                    Rl_AddOtherExpenses.setEnabled(false);
                    Rl_AddOtherExpenses.setBackgroundResource(R.drawable.dialog_select_qty_sqr_enable);
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }

            } else {
                // Any status other than "Duplicate" re-enables the add-other-expense button.
                Rl_AddOtherExpenses.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 2; a SUCCESS status, compared ignoring case, leads to the success dialog,
     * anything else shows StatusMsg as an error.
     */
    private void SaveClaimAmountResponseHandlers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String details = jsonObject.getString("Employee_TourPlan_Claim_ExpenseResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(details);
            CommonResp MResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (MResp != null && MResp.Status.equalsIgnoreCase("SUCCESS")) {

                String status = MResp.StatusMsg;
                showSuccessMessage(status);
            } else {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + MResp.StatusMsg);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads details on request 1 whatever the result code, including when the user backs out
        // without changes.
        if (requestCode == 1) {
            apiManager.GetDetailsExpenseClaim(20, TourPlanid);
        }
    }

    /**
     * The No button is hidden so OK is the only choice; pressing it returns result code 1 to the
     * launching screen and closes this one.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    VisitSearchActivity.this.finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
