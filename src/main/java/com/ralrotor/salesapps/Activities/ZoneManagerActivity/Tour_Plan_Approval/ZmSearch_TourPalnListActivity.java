/*
 * Shows business-partner search results passed in through the intent as a selectable grid and
 * saves the chosen partners to a tour plan. onCreate reads the intent extras and builds the views,
 * then initView fills the adapter and pre-marks partners already in the pending plan. Taps flip
 * each item's isSelected flag. Submit collects the flagged IDs and sends them through ApiManager
 * under request code 18. TourPlanApiListener routes both the success and the failure reply for
 * code 18 to TourPlanSaveResponseHandle, which either finishes with result 1 or shows an error.
 * One AlertDialog, built from the progressdialog layout, is reused for every message.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmSearch_TourPalnListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    GridView lvBusinessPartner;
    ZmSearch_TourPlanListAdapter adapter;
    TextView tvSubmit, txt_setContent, toolbar_title;
    Toolbar toolbar;
    FloatingActionButton fabAdd;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    FrameLayout main_content;
    Display display;
    /**
     * Pending plan details from the "tourPlanPendingResp" extra; initView matches their partner
     * IDs against the search results. Being static, it is held at class level rather than per
     * instance.
     */
    public static TourPlanPendingDetailResp tourPlanDetailResp;
    boolean isUpdate, isApproved;
    String selectedCustTypeID = "";
    String selectedCustTypeName = "";
    /**
     * Rebuilt on each submit; it stays null until the first submit.
     */
    ArrayList<String> selectedBusiPartnerId;
    RmSearchTourPlanResp rmSearchTourPlanResp;

    /**
     * Raw pixel size from the default Display, used only to pick the column count and the title
     * text size.
     */
    int DisplyaWidth, DisplyaHeight;
    /**
     * One dialog shared by the validation, error and success messages; the views looked up from
     * `view` below belong to it, not to the activity layout.
     */
    AlertDialog alertDialog;
    TextView Txt_Message, Txt_Ok;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    AlertDialog.Builder AlertDialogBuilder;

    ArrayList<String> getIsTourPlanApproval;
    /**
     * Filled with String.valueOf of an extra, so a missing extra becomes the text "null" rather
     * than null; it is sent unchanged with the save request.
     */
    public static String selectedBusinessPartnerId = "";
    String Tourplanid = "";
    String Tourplandate = "";
    String Tourplanname = "";
    ApiManager apiManager;
    public TourPlanPendingResp tourPlanPendingResp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tpbusi_partner_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(ZmSearch_TourPalnListActivity.this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);
            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            tvSubmit = findViewById(R.id.tvSubmit);
            fabAdd = findViewById(R.id.fabAdd);
            main_content = findViewById(R.id.main_content);


            fabAdd.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("List Business Partners");
            toolbar_title.setTextColor(Color.BLACK);
            lvBusinessPartner.setOnItemClickListener(this);

            if (getSupportActionBar() != null) {
                // Examples: width 480 gives 1 column and title size 15; exactly 800 keeps the
                // layout's column count and uses size 25; any other width, such as 1080, gives 1
                // column and size 16.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    lvBusinessPartner.setNumColumns(1);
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
            // The listener must be registered before any submit, because the save reply reaches
            // this screen only through TourPlanApiListener.
            apiManager.setListener(new TourPlanApiListener());

            fabAdd.setVisibility(View.VISIBLE);
            // Defaults to true when the caller gives no "isUpdate" extra.
            isUpdate = getIntent().getBooleanExtra("isUpdate", true);
            tourPlanDetailResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");
            tourPlanPendingResp1 = (TourPlanPendingResp) getIntent().getSerializableExtra("tourPlanPendingResp1");
            // These String.valueOf conversions turn absent extras into the text "null", and that
            // text is passed to TourPlanSavebyRmForBm as-is.
            selectedBusinessPartnerId = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));
            selectedCustTypeID = String.valueOf(getIntent().getSerializableExtra("CustomerId"));
            Tourplanid = String.valueOf(getIntent().getSerializableExtra("tourplanid"));
            Tourplandate  = String.valueOf(getIntent().getSerializableExtra("tourplandate"));
            Tourplanname  = String.valueOf(getIntent().getSerializableExtra("tourplanname"));
            rmSearchTourPlanResp = (RmSearchTourPlanResp) getIntent().getSerializableExtra("rmSearchTourPlanResp");

            // DisabledIcon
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

            // Runs last because it reads rmSearchTourPlanResp and tourPlanDetailResp, which are
            // set just above.
            initView();

        } catch (Exception ex) {
            // Any setup exception is only printed, so the screen can stay partly built.
            ex.printStackTrace();
        }
    }

    private void initView() {
        try {
            // When isApproved is true, the adapter hides the check icons and onItemClick ignores
            // taps.
            adapter = new ZmSearch_TourPlanListAdapter(this, isApproved);
            lvBusinessPartner.setAdapter(adapter);

            // For null or empty results the grid stays empty and main_content stays visible.
            if (rmSearchTourPlanResp != null && rmSearchTourPlanResp.listRmSearchTourPlanInfo.size() > 0) {
                // The adapter copies only the references, so flags changed through adapter.getItem
                // are the same objects that onClick later reads from rmSearchTourPlanResp.
                adapter.addAll((ArrayList) rmSearchTourPlanResp.listRmSearchTourPlanInfo);
                main_content.setVisibility(View.GONE);
                // Pre-select partners already present in the pending tour plan
                for (int i = 0; i < rmSearchTourPlanResp.listRmSearchTourPlanInfo.size(); i++) {
                    String business_Partnerid = rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(i).BusinessPartnerId;
                    // If tourPlanDetailResp is null, the exception is caught below after addAll
                    // has already shown the list, so the results appear with nothing pre-selected.
                    for (int k = 0; k < tourPlanDetailResp.listTourPlanDetailPendingInfo.size(); k++) {
                        String businessPartnerId = tourPlanDetailResp.listTourPlanDetailPendingInfo.get(k).BusinessPartnerId;
                        // IDs are compared without regard to case; the inner loop stops at the
                        // first match, so duplicates in the pending list change nothing.
                        if (businessPartnerId.equalsIgnoreCase(business_Partnerid)) {
                            rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(i).isSelected = true;
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!isApproved) {
                // Toggles the flag in place: an unchecked row becomes checked and a checked one
                // unchecked, and the redraw swaps the icon.
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.tvSubmit) {
                // A fresh list on each submit, so partners deselected since an earlier submit are
                // not carried over.
                selectedBusiPartnerId = new ArrayList<String>();
                for (int i = 0; i < rmSearchTourPlanResp.listRmSearchTourPlanInfo.size(); i++) {
                    if (rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(i).isSelected) {
                        selectedBusiPartnerId.add(rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(i).BusinessPartnerId);
                    }
                }
                // With nothing selected, only the validation dialog is shown and no request is
                // sent.
                if (selectedBusiPartnerId.size() == 0) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Please select atleast one Business Partner from search result.");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Code 18 is the tag TourPlanApiListener checks to recognise this save reply.
                    apiManager.TourPlanSavebyRmForBm(18, Tourplanid, Tourplanname, Tourplandate, selectedCustTypeID,selectedBusinessPartnerId,selectedBusiPartnerId);

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Success and failure for code 18 get the same handling, since either reply body is parsed for
     * a Status. Other codes and onApiFinish do nothing here.
     */
    class TourPlanApiListener implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int api_code, int statuscode, String message) {
            if (api_code == 18) {
                TourPlanSaveResponseHandle(message);
            }

        }

        @Override
        public void onApiFailure(int api_code, int statuscode, String message) {
            if (api_code == 18) {
                TourPlanSaveResponseHandle(message);
            }
        }

        @Override
        public void onApiFinish(int api_code, int statuscode, String message) {

        }
    }

    /**
     * Expects a JSON object whose named key holds a JSON array encoded as a string, parsed from
     * its first element. A failure body that is not in this form throws; it is logged and an error
     * message is shown.
     */
    private void TourPlanSaveResponseHandle(String message) {
        Gson gson = new Gson();
        try {
            String jsonstring = "TourPlan_Approval_Save_By_RM_v2Result";
            JSONObject jsonObject = new JSONObject(message);
            String jsonValue = jsonObject.getString(jsonstring);
            JSONArray jsonArray = new JSONArray(jsonValue);
            // Only the first element of the decoded array is read.
            CommonResp resp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // The status match ignores case. A null resp or null Status throws here or at the else
            // branch, and the catch below then shows the generic message.
            if (resp != null && resp.Status.equalsIgnoreCase("SUCCESS")) {
                setResult(1);
                finish();
                // finish only schedules closing the screen, so this clear still runs.
                selectedBusiPartnerId.clear();
            } else {
                showErrorMessage("" + resp.StatusMsg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showErrorMessage("Tour plan could not be saved. Please try again.");
        }
    }

    /**
     * Error dialog with the given message; OK only closes it.
     */
    private void showErrorMessage(String message) {
        // Each message method sets the icon, the OK row and the progress visibility itself,
        // because the shared dialog keeps whatever the previous call left.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog.show();
        Txt_Message.setText(message);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Success variant of the shared dialog with the "done" icon; its OK returns result 1 and
     * closes this screen.
     */
    public void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // The Add More row is hidden here, so its label and listener below only take effect if
            // that row is shown again.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(1);
                    finish();
                    selectedBusiPartnerId.clear();
                    alertDialog.dismiss();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(1);
                    finish();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
