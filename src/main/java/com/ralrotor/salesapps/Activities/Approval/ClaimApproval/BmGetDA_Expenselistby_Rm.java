/*
 * Loads one tour plan's DA claim details and its list of other expenses, shows them for review,
 * and sends an approval or rejection. onCreate reads the two ids from the intent and builds one
 * shared message dialog. FindControls then registers the inner listener and fires requests 201 and
 * 33. The listener routes each reply by request code to a handler that fills one adapter and its
 * total label. The stored other-expense reply is later read by the Approve and Reject clicks,
 * which send request 133; a successful reply closes the screen with result 1.
 */
package com.ralrotor.salesapps.Activities.Approval.ClaimApproval;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsResp;
import com.ralrotor.salesapps.Respo.BmGetOther_ExpenselistbyRmInfo;
import com.ralrotor.salesapps.Respo.BmGetOther_ExpenselistbyRmResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class BmGetDA_Expenselistby_Rm extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title, mBadgeCount;
    Display display;

    /**
     * Screen width in pixels, read once in onCreate; FindControls uses it to choose text sizes and
     * list layout.
     */
    int DisplyaWidth, DisplyaHeight;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Counts;

    ApiManager apiManager;

    RecyclerView lvTourPlan, lvGetotherexpen;
    /**
     * Both ids come from String.valueOf on the intent extras, so a missing extra becomes the text
     * "null" rather than a null reference; both are sent with every request.
     */
    String TourPlanid = "";
    String selectedBpPendingID = "";
    BmExpenseClimDetailsResp bmExpenseClimDetailsResp;

    BmGetDAExpenseListbyRmAdapter adapter;
    /**
     * Static, so one dialog is shared by every instance of this screen; it is built once per
     * onCreate and reused for every status and error message.
     */
    public static AlertDialog.Builder AlertDialogBuilder;
    public static AlertDialog alertDialog;

    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView txt_setContent;
    /**
     * Static references to the two action buttons; each FindControls call replaces them with the
     * current screen's views.
     */
    public static RelativeLayout Rl_Reject, Rl_Approval;
    TextView Txt_TotalDa, Txt_TotalExpense, Txt_TotalFare;
    TextView Txt_approval, Txt_reject;
    AppCompatEditText etRemark;

    /**
     * Stays null until the reply to request 33 is parsed; both click branches test it, and a null
     * value triggers the single "0" fallback.
     */
    BmGetOther_ExpenselistbyRmResp bmGetOther_expenselistbyRmResp;
    /**
     * Filled on each click in the same index order as TotalExpense, so id i is paired with amount
     * i when both are sent.
     */
    ArrayList<String> selectedTourPlanOtherExpenseId;
    BmGetOther_ExpenselistbyRmAdapter bmGetOther_expenselistbyRmAdapter;
    TextView Txt_OthEx;
    /**
     * Approved amounts, one per other-expense item; static and recreated on every click, so values
     * from an earlier click never carry over.
     */
    public static ArrayList<String> TotalExpense;
    /**
     * Views of the receipt dialog; they are rebound on every ShowRecieptImage call because each
     * call inflates a fresh layout.
     */
    TextView Txt_RecieptNo, Txt_ok;
    ZoomImageView Zoom_RecieptImage;
    RelativeLayout Rl_Ok1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bm_get_da__expenselistby__rm);
        // Everything runs inside one try, so an exception here leaves later fields unset and only
        // prints a stack trace.
        try {
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // The progress dialog layout is inflated once; the child views looked up below are
            // reused by every message this screen shows.
            View view = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);

            // Created before any click so the list exists even if no other-expense reply arrives.
            TotalExpense = new ArrayList<>();
            apiManager = new ApiManager(this);
            TourPlanid = String.valueOf(getIntent().getSerializableExtra("TourPlanid"));
            selectedBpPendingID = String.valueOf(getIntent().getSerializableExtra("selectedBpPendingID"));
            // Runs after the ids are read because it sends both list requests using them.
            FindControls();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {

        // The listener must be set before the requests below so that their replies reach the
        // handlers in this class.
        apiManager.setListener(new BmgetDAExpenselistbyRm());
        lvTourPlan = (RecyclerView) findViewById(R.id.lvTourPlan);
        lvGetotherexpen = (RecyclerView) findViewById(R.id.lvGetotherexpen);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Expense Claim - Detail");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);
        // Request codes 201 and 33 are the keys the listener uses to route each reply to its
        // handler.
        apiManager.GetBmExpenseDaListByRm(201, selectedBpPendingID, TourPlanid);
        apiManager.bmGetOther_expenselistbyRm(33, selectedBpPendingID, TourPlanid);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both handlers call clearAll and addAll on these adapters, so the adapters must exist by
        // the time a reply is handled.
        adapter = new BmGetDAExpenseListbyRmAdapter(BmGetDA_Expenselistby_Rm.this);
        bmGetOther_expenselistbyRmAdapter = new BmGetOther_ExpenselistbyRmAdapter(BmGetDA_Expenselistby_Rm.this);
        lvGetotherexpen.setAdapter(bmGetOther_expenselistbyRmAdapter);

        Rl_Reject = (RelativeLayout) findViewById(R.id.Rl_Reject);
        Rl_Approval = (RelativeLayout) findViewById(R.id.Rl_Approval);
        etRemark = (AppCompatEditText) findViewById(R.id.etRemark);
        Txt_TotalDa = (TextView) findViewById(R.id.Txt_TotalDa);
        Txt_TotalExpense = (TextView) findViewById(R.id.Txt_TotalExpense);
        Txt_TotalFare = (TextView) findViewById(R.id.Txt_TotalFare);
        Txt_approval = (TextView) findViewById(R.id.Txt_approval);
        Txt_reject = (TextView) findViewById(R.id.Txt_reject);
        Txt_OthEx = (TextView) findViewById(R.id.Txt_OthEx);

        Rl_Reject.setOnClickListener(this);
        Rl_Approval.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            // Three layouts by width: 500 or less gives vertical lists with 15sp title, exactly
            // 800 gives two-column grids with larger text, and any other width, e.g. 720 or 1080,
            // gives vertical lists with 16sp title.
            if (DisplyaWidth <= 500) {
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(15);
                LinearLayoutManager layoutManager = new LinearLayoutManager(BmGetDA_Expenselistby_Rm.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lvTourPlan.setLayoutManager(layoutManager);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(BmGetDA_Expenselistby_Rm.this);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                lvGetotherexpen.setLayoutManager(layoutManager2);
            }
            else if (DisplyaWidth == 800) {
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(25);
                etRemark.setTextSize(21);
                lvTourPlan.setLayoutManager(new GridLayoutManager(BmGetDA_Expenselistby_Rm.this, 2));
                lvGetotherexpen.setLayoutManager(new GridLayoutManager(BmGetDA_Expenselistby_Rm.this, 2));

            }
            else{
                Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                toolbar_title.setTextSize(16);
                LinearLayoutManager layoutManager = new LinearLayoutManager(BmGetDA_Expenselistby_Rm.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lvTourPlan.setLayoutManager(layoutManager);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(BmGetDA_Expenselistby_Rm.this);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                lvGetotherexpen.setLayoutManager(layoutManager2);
            }
        }
        lvTourPlan.setAdapter(adapter);
        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
        // The shared toolbar layout carries badge, logout, feedback and password icons that this
        // screen hides.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the Reject and Approve buttons are registered with this listener.
            switch (v.getId()) {

                case R.id.Rl_Reject:
                    // Fresh lists on each click so that a second click does not append to the
                    // values from the first.
                    selectedTourPlanOtherExpenseId = new ArrayList<String>();
                    TotalExpense = new ArrayList<String>();
                    String TourPlanId_Reject = TourPlanid;
                    // Recovers the bare DA number from the label: "Total DA :-  ₹ 250" loses
                    // "Total DA :- " to give " ₹ 250", then loses " ₹ " to give "250". If the DA
                    // reply was never shown, whatever the label holds is sent.
                    String TotalDa_Reject = Txt_TotalDa.getText().toString().replace("Total DA :- ", "").replace(" ₹ ", "");
                    String Remarks_Reject = etRemark.getText().toString();
                    // "2" marks a rejection and "1" (Approve branch) an approval; both go in the
                    // same slot of request 133.
                    String ISRECOMMTOADMIN_Reject = "2";

                    if (bmGetOther_expenselistbyRmResp != null && bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo != null) {

                        // Collects one id and one approved amount per loaded item in list order;
                        // rejection sends them without checking the amounts.
                        for (int index = 0; index < bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size(); index++) {
                            selectedTourPlanOtherExpenseId.add(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(index).TourPlanOtherExpenseId);
                            TotalExpense.add(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(index).getEditTextValue());
                        }

                        apiManager.Savebmtourplanexpenseapprovedbyrm(133, TourPlanId_Reject, selectedBpPendingID, TotalDa_Reject, ISRECOMMTOADMIN_Reject, Remarks_Reject, selectedTourPlanOtherExpenseId, TotalExpense);
                    }
                    else{
                        // With no other-expense list (none loaded yet, or the reply could not be
                        // read), one "0" id and one "0" amount are sent, so the server still
                        // receives a non-empty pair of parallel lists.
                        selectedTourPlanOtherExpenseId.add("0");
                        TotalExpense.add("0");
                        apiManager.Savebmtourplanexpenseapprovedbyrm(133, TourPlanId_Reject, selectedBpPendingID, TotalDa_Reject, ISRECOMMTOADMIN_Reject, Remarks_Reject, selectedTourPlanOtherExpenseId, TotalExpense);
                    }
                    break;

                case R.id.Rl_Approval:
                    selectedTourPlanOtherExpenseId = new ArrayList<String>();
                    TotalExpense = new ArrayList<String>();
                    String TourPlanId_Approval = TourPlanid;
                    String TotalDa_Approval = Txt_TotalDa.getText().toString().replace("Total DA :- ", "").replace(" ₹ ", "");
                    String Remarks_Approval = etRemark.getText().toString();
                    String ISRECOMMTOADMIN_Approval = "1";

                    if (bmGetOther_expenselistbyRmResp != null && bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo != null) {

                        for (int index = 0; index < bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size(); index++) {
                            selectedTourPlanOtherExpenseId.add(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(index).TourPlanOtherExpenseId);
                            TotalExpense.add(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(index).getEditTextValue());
                        }

                        // Count entries whose approved amount exceeds the claimed amount
                        int valid_status = 0;
                        String Message = "Approve Amount should be less than Claim Amount";
                        // Example: claim "100" with approval "150" gives 100 < 150, which is
                        // flagged. If any entry fails to parse, Message switches to the parse text
                        // and is never switched back, so that text is shown even when other
                        // entries exceeded their claims.
                        for (int j = 0; j < TotalExpense.size(); j++) {
                            // Both amounts are parsed as decimals, so "120.5" is accepted. An
                            // empty or non-numeric value counts as invalid, so nothing is sent and
                            // a message is shown. An equal approved amount does not count, so
                            // approving the full claim is allowed.
                            try {
                                if(Double.parseDouble(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(j).ExpenseAmount) < Double.parseDouble(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(j).getEditTextValue())){
                                    valid_status = valid_status + 1;
                                }
                            } catch (NumberFormatException | NullPointerException e) {
                                valid_status = valid_status + 1;
                                Message = "Please enter a valid Approve Amount";
                            }

                        }

                        // The approval is sent only when no entry was flagged; otherwise the
                        // shared dialog shows the last chosen message and nothing is sent.
                        if(valid_status == 0)
                        {
                            apiManager.Savebmtourplanexpenseapprovedbyrm(133, TourPlanId_Approval, selectedBpPendingID, TotalDa_Approval, ISRECOMMTOADMIN_Approval, Remarks_Approval, selectedTourPlanOtherExpenseId, TotalExpense);
                        }
                        else{
                            // The dialog is shown before its text is set; the OK button only
                            // dismisses it, so the user stays on the screen to correct the
                            // amounts.
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText(Message);
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                    else{
                        // Same single "0" id and amount fallback as the Reject branch when no
                        // other-expense list is held.
                        selectedTourPlanOtherExpenseId.add("0");
                        TotalExpense.add("0");
                        apiManager.Savebmtourplanexpenseapprovedbyrm(133, TourPlanId_Approval, selectedBpPendingID, TotalDa_Approval, ISRECOMMTOADMIN_Approval, Remarks_Approval, selectedTourPlanOtherExpenseId, TotalExpense);
                    }
                    break;

            }
        } catch (Exception e) {
            // Any exception during collection or sending is only printed, so the click has no
            // visible effect.
            e.printStackTrace();
        }
    }


    /**
     * Success and failure callbacks route the same way, so each handler decides the outcome from
     * the reply body's Status field rather than from the callback.
     */
    class BmgetDAExpenselistbyRm implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiRequestCode, int apiResponseCode, String response) {
            if (apiRequestCode == 201) {
                GetBmExpenseDaListByRmResponseHandle(response);
            }
            else if (apiRequestCode == 33) {
                bmGetOther_expenselistbyRmResponseHandlers(response);
            }
            else if(apiRequestCode == 133){
                SavebmtourplanexpenseapprovedbyrmResponseHandlers(response);
            }

        }

        @Override
        public void onApiFailure(int apiRequestCode, int apiResponseCode, String response) {
            if (apiRequestCode == 201) {
                GetBmExpenseDaListByRmResponseHandle(response);
            }
            else if (apiRequestCode == 33) {
                bmGetOther_expenselistbyRmResponseHandlers(response);
            }
            else if(apiRequestCode == 133){
                SavebmtourplanexpenseapprovedbyrmResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int apiRequestCode, int apiResponseCode, String response) {

        }
    }

    /**
     * The reply is a JSON object whose named field holds a JSON array encoded as a string; only
     * its first element is mapped by Gson into the DA detail response.
     */
    private void GetBmExpenseDaListByRmResponseHandle(String response) {
        try {
            JSONObject respObj = new JSONObject(response);
            String otpStr = respObj.getString("BM_Expense_Approval_Detail_By_TourPlanId_N_RM_v2Result");
            // The list is cleared before parsing, so a reply that fails to parse still leaves the
            // DA list empty.
            adapter.clearAll();

            JSONArray jsonArray = new JSONArray(otpStr);
            Gson gson = new Gson();
            bmExpenseClimDetailsResp = gson.fromJson(jsonArray.get(0).toString(), BmExpenseClimDetailsResp.class);
            // Status is compared without regard to case; any other value shows StatusMsg in the
            // shared dialog.
            if (bmExpenseClimDetailsResp != null && bmExpenseClimDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0) {
                    if (bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo.size() > 0) {
                        adapter.addAll((ArrayList) bmExpenseClimDetailsResp.listBmExpenseClimDetailsInfo);
                        // The label format written here is the one the click handler strips to
                        // recover the bare DA number, so both must change together.
                        String totalda = bmExpenseClimDetailsResp.TotalDA;
                        Txt_TotalDa.setText("Total DA :-  ₹ " + totalda);
                        String totalfare = bmExpenseClimDetailsResp.Fare;
                        Txt_TotalFare.setText("Total Fare :-  ₹ " + totalfare);
                        // Fare is shown only when the reply says GPS is disabled; the flag is also
                        // copied to Constants for other code to read.
                        if(!bmExpenseClimDetailsResp.IsGpsEnable) {
                            Txt_TotalFare.setVisibility(View.VISIBLE);
                        }else{
                            Txt_TotalFare.setVisibility(View.GONE);
                        }
                        Constants.IsGpsEnable = bmExpenseClimDetailsResp.IsGpsEnable;
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = bmExpenseClimDetailsResp.StatusMsg;
                Txt_Message.setText("" + Message);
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
     * Parses the other-expense reply the same way as the DA reply, keeps it in a field for the
     * click handlers, and fills the second list and the expense total.
     */
    private void bmGetOther_expenselistbyRmResponseHandlers(String response) {
        try {
            JSONObject respObj = new JSONObject(response);
            String otpStr = respObj.getString("BM_Expense_Approval_Get_OtherExpense_ListResult");
            // Cleared before parsing, so a malformed reply empties the list even though the stored
            // response field keeps its previous value.
            bmGetOther_expenselistbyRmAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(otpStr);
            Gson gson = new Gson();
            bmGetOther_expenselistbyRmResp = gson.fromJson(jsonArray.get(0).toString(), BmGetOther_ExpenselistbyRmResp.class);
            if (bmGetOther_expenselistbyRmResp != null && bmGetOther_expenselistbyRmResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size() > 0) {
                    if (bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size() > 0) {
                        bmGetOther_expenselistbyRmAdapter.addAll((ArrayList<BmGetOther_ExpenselistbyRmInfo>) bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo);
                            Txt_TotalExpense.setVisibility(View.VISIBLE);
                            // With one item the total is its amount text unchanged; with several,
                            // e.g. "100" and "250", the amounts are summed to 350.
                            if(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size() == 1){
                                String amount = bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(0).ExpenseAmount;
                                Txt_TotalExpense.setText("Total Expense :-  ₹ " + amount);
                            }
                            else{

                                int sum = 0;
                                for (int i = 0; i < bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.size(); ++i) {
                                    // Each amount must read as a whole number for nextInt;
                                    // otherwise the exception reaches the catch below and the
                                    // label keeps its previous text.
                                    Scanner sc1 = new Scanner(bmGetOther_expenselistbyRmResp.lisBmGetOther_ExpenselistbyRmInfo.get(i).ExpenseAmount);
                                    sum = sum + sc1.nextInt();
                                }
                                Txt_TotalExpense.setText("Total Expense :-  ₹ " + sum);
                            }
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = bmGetOther_expenselistbyRmResp.StatusMsg;
                Txt_Message.setText("" + Message);
                // On a non-success status the total label is hidden along with showing the
                // message.
                Txt_TotalExpense.setVisibility(View.GONE);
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
     * Handles the reply to request 133 from either button; success closes the screen through
     * showSuccessMessage, and any other status keeps the user here with the message shown.
     */
    private void SavebmtourplanexpenseapprovedbyrmResponseHandlers(String response) {
        try {
            JSONObject respObj = new JSONObject(response);
            String otpStr = respObj.getString("BM_TourPlan_Approval_Commit_by_RMResult");
            JSONArray jsonArray = new JSONArray(otpStr);
            Gson gson = new Gson();
            CommonResp resp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (resp!=null && resp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(resp.StatusMsg);
            }
            else{
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = resp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the shared dialog with the done icon, hides the Add More button and sets its caption,
     * then shows the server's message text.
     */
    public void showSuccessMessage(final String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result 1 tells the calling screen a decision was saved; finish does not stop
                    // this method, so the lists are still cleared and the dialog dismissed before
                    // the activity closes.
                    setResult(1);
                    finish();
                    selectedTourPlanOtherExpenseId.clear();
                    TotalExpense.clear();
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one item's receipt number and image in a new dialog built from its own layout. The
     * local builder and dialog hide the shared fields of the same names, so the shared message
     * dialog is not affected. The receipt number falls back to "-" when Utils.isNotEmpty rejects
     * it. The image is loaded by Picasso with memory and disk caching off, so each opening fetches
     * it again.
     */
    public void ShowRecieptImage(BmGetOther_ExpenselistbyRmInfo bmGetOther_expenselistbyRmInfos) {

        AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(BmGetDA_Expenselistby_Rm.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.showrecieptimage, null);
        AlertDialogBuilder.setView(view);
        final AlertDialog alertDialog = AlertDialogBuilder.create();
        Txt_RecieptNo = (TextView) view.findViewById(R.id.Txt_RecieptNo);
        Txt_ok = (TextView) view.findViewById(R.id.Txt_ok);
        Zoom_RecieptImage = (ZoomImageView) view.findViewById(R.id.Zoom_RecieptImage);
        // The receipt layout uses the id Rl_Ok for its own button, kept in Rl_Ok1 so the shared
        // dialog's Rl_Ok is not replaced.
        Rl_Ok1 = (RelativeLayout) view.findViewById(R.id.Rl_Ok);

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Txt_RecieptNo.setText(Utils.isNotEmpty(bmGetOther_expenselistbyRmInfos.RecieptNo)?bmGetOther_expenselistbyRmInfos.RecieptNo:"-");
        String ReturnReciepetImageUrl = String.valueOf(bmGetOther_expenselistbyRmInfos.ExpenseRecieptImageName);


        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Picasso.with(BmGetDA_Expenselistby_Rm.this)
                .load(ReturnReciepetImageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .noFade()
                .into(Zoom_RecieptImage);

        Rl_Ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }
}
