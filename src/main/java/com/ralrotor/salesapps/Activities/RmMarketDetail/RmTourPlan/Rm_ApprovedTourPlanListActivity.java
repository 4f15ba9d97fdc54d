/*
 * Shows the entries of one tour plan for one employee in a grid. onCreate builds a reusable
 * message dialog and reads the tour plan id and employee id from the launching intent. It then
 * registers a listener and requests the details under API id 36. The listener sends both success
 * and failure replies for that id into one handler, which parses the reply and either fills the
 * adapter or shows the status message. Results from child screens with request code 1 or 2 are
 * passed back as result 1 before this screen closes.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rm_ApprovedTourPlanListActivity extends AppCompatActivity {
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    int DisplyaWidth, DisplyaHeight;
    Display display;
    GridView lvTourPlan;
    Rm_ApprovedTourPlanListAdapter adapter;
    ArrayList<String> arrayList;
    ApiManager apiManager;
    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Last parsed reply; the error branch of the handler reads its StatusMsg to show in the
     * dialog.
     */
    TourPlanPendingDetailResp tourPlanPendingResp;
    SimpleDateFormat sdf;
    /**
     * Filled from the intent extras in onCreate and sent with the details request.
     */
    String TourPlanId = "", BmEmpId = "";
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Counts;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs in one try block, so an exception skips the remaining steps, is printed,
        // and leaves the screen only partly built.
        try {
            setContentView(R.layout.activity_rmtour_plan_status_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(Rm_ApprovedTourPlanListActivity.this);
            // The listener is attached before the request is made below, so the reply for id 36
            // already has a handler.
            apiManager.setListener(new ApprovedTourPlan());
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(Rm_ApprovedTourPlanListActivity.this);
            LayoutInflater inflater = this.getLayoutInflater();
            // The progress-dialog layout is inflated once and kept; the response handler later
            // reuses its views to show a status message with an OK row instead of a spinner.
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            arrayList = new ArrayList<>();

            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);
            // String.valueOf turns a missing extra into the text null, which is then sent as the
            // id.
            TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));
            BmEmpId = String.valueOf(getIntent().getSerializableExtra("bmempid"));

            // Id 36 is the value ApprovedTourPlan checks to route the reply to the handler.
            apiManager.GetApprovedTourPlanDetails_RM_Staus(36, TourPlanId, BmEmpId);

            // initView creates lvTourPlan and the adapter; it must run before the width checks
            // below, which call setNumColumns, and the response handler writes its rows into that
            // adapter.
            initView();
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Monthly Tour Plan - Detail");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Width picks the layout: up to 500 pixels, or any width other than exactly 800,
                // gives one column and a small title. Exactly 800 keeps the layout's column count
                // with a 25sp title. For example, a width of 720 falls to the last branch: one
                // column and a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(15.0F);
                } else if (DisplyaWidth == 800) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(25.0F);
                } else {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(16.0F);
                }
            }

            // leftside arrow.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // hide logout, feedback, change password and badge icons
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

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
        lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
        adapter = new Rm_ApprovedTourPlanListAdapter(Rm_ApprovedTourPlanListActivity.this);
        lvTourPlan.setAdapter(adapter);
    }

    /**
     * Success and failure callbacks both pass id-36 replies to the same handler, so a failure body
     * is parsed as if it were a normal reply; onApiFinish does nothing.
     */
    class ApprovedTourPlan implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int StatusCode, String serverResponse) {
            if (apiId == 36) {
                GetApprovalTourPlanDetails_RMResponseHandle(serverResponse);
            }
        }

        @Override
        public void onApiFailure(int apiId, int StatusCode, String serverResponse) {
            if (apiId == 36) {
                GetApprovalTourPlanDetails_RMResponseHandle(serverResponse);
            }
        }

        @Override
        public void onApiFinish(int apiId, int StatusCode, String serverResponse) {

        }
    }

    /**
     * Expects a JSON object whose named field holds a JSON array encoded as a string; only the
     * first array element is mapped to TourPlanPendingDetailResp. Any parse error, such as a
     * non-JSON failure body or an empty array, is caught and printed, and nothing is shown to the
     * user.
     */
    private void GetApprovalTourPlanDetails_RMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2_RM_NEWResult");
            Gson gson = new Gson();
            tourPlanPendingResp = gson.fromJson(new JSONArray(data).get(0).toString(), TourPlanPendingDetailResp.class);
            // Status is compared ignoring case, so Success also passes; on success, a missing or
            // empty list leaves the grid as it was.
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourPlanPendingResp.listTourPlanDetailPendingInfo != null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() > 0) {
                    // The adapter's addAll replaces its current rows rather than appending to
                    // them.
                    adapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);
                }

            } else {
                // Any other status turns the dialog into a message box: the error image and OK row
                // are shown, the spinner is hidden, and taps outside do not close it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String UserStatus = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + UserStatus);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact message counts as an invalid session: stored preferences
                        // are cleared, the login screen opens and this screen closes. Any other
                        // message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_ApprovedTourPlanListActivity.this, UserLogin.class));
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
     * A child result closes this screen with result 1 in three cases: request 1 with RESULT_OK,
     * request 1 with result 1, or request 2 with any result other than RESULT_OK. Because
     * RESULT_OK (-1) is checked first, request 2 returning -1 enters the first branch and does
     * nothing, while request 2 returning 0 sets result 1 and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                setResult(1);
                finish();
            }
        } else if (resultCode == 1 && requestCode == 1) {
            setResult(1);
            finish();
        } else if (requestCode == 2) {
            setResult(1);
            finish();
        }
    }
}
