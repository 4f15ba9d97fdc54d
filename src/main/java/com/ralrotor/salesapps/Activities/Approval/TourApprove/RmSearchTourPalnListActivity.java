/*
 * Lists business partners from a search so the user can pick which ones to add to a pending tour
 * plan, then saves the picks. onCreate reads the tour plan and the search result from the
 * launching Intent, builds the grid and one reusable message dialog, and initView loads the
 * results into RmSearch_TourPlanListAdapter, pre-checking partners already in the plan's pending
 * details. A row tap flips that item's isSelected flag. The submit tap gathers the flagged ids
 * into the static Constants.PendindBpList and calls ApiManager with request code 18. The
 * SaveBpAddByRm listener sends both success and failure bodies to TourPlanSaveResponseHandle,
 * which finishes with result 1 on success or shows the error dialog.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanInfo;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmSearchTourPalnListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{

    /**
     * Created in onCreate with SaveBpAddByRm as its listener, so the save call and its reply both
     * go through it.
     */
    ApiManager apiManager;
    Display display;
    TextView toolbar_title, tvSubmit;
    FloatingActionButton fabAdd;
    RmSearch_TourPlanListAdapter adapter;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    int DisplyaWidth, DisplyaHeight;
    ImageView mIconBadge;
    GridView lvBusinessPartner;
    RmSearchTourPlanResp rmSearchTourPlanResp;
    /**
     * Static, so the pending tour plan detail outlives this instance and is replaced on each
     * onCreate; initView reads it to pre-check rows.
     */
    public static TourPlanPendingDetailResp tourPlanDetailResp;
    String selectedCustTypeID = "";
    String selectedCustTypeName = "";
    /**
     * Tour plan id, name and date are passed unchanged to the save call together with the selected
     * ids.
     */
    String Tourplanid = "", Tourplandate = "", Tourplanname = "";
    public static String selectedBusinessPartnerId = "";
    public TourPlanPendingResp tourPlanPendingResp1;
    ArrayList<String> selectedBusiPartnerId;
    FrameLayout main_content;
    /**
     * While isApproved is false, row taps toggle selection and the adapter shows check marks;
     * isUpdate is read from the Intent with a default of true.
     */
    boolean isApproved, isUpdate;
    Toolbar toolbar;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    /**
     * One dialog built from the progressdialog layout is reused for every message, so each show
     * path resets the icon, button visibility and OK listener before showing it.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    ArrayList<String> getIsTourPlanApproval;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LayoutInflater layoutInflater;
            setContentView(R.layout.activity_tpbusi_partner_list);
            // The raw display width in pixels chooses the layout branch below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(this);

            layoutInflater = getLayoutInflater();
            final View dialogView = layoutInflater.inflate(R.layout.progressdialog, null);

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

            setSupportActionBar(toolbar);
            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            tvSubmit = findViewById(R.id.tvSubmit);
            fabAdd = findViewById(R.id.fabAdd);
            main_content = findViewById(R.id.main_content);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("List Business Partners");
            toolbar_title.setTextColor(Color.BLACK);
            fabAdd.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            lvBusinessPartner.setOnItemClickListener(this);

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Widths up to 500, and any width other than exactly 800, get a single-column
                // grid; only 800 keeps the column count set by the layout and uses the larger
                // title size 25. For example, a width of 720 takes the last branch: one column,
                // title size 16.
                if(DisplyaWidth <= 500) {
                    final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                }
                else if(DisplyaWidth == 800)
                {
                    final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);

                }
                else
                {
                    final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            // Toolbar navigation behaves like the back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            apiManager = new ApiManager(this);
            // Must be set before any save call, so that the reply to request code 18 reaches
            // TourPlanSaveResponseHandle.
            apiManager.setListener(new SaveBpAddByRm());

            fabAdd.setVisibility(View.VISIBLE);
            isUpdate = getIntent().getBooleanExtra("isUpdate", true);
            tourPlanDetailResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");
            tourPlanPendingResp1 = (TourPlanPendingResp) getIntent().getSerializableExtra("tourPlanPendingResp1");
            // String.valueOf is applied to the raw extra, so a missing extra yields the text
            // "null" rather than a Java null, and that text is what the save call receives.
            selectedBusinessPartnerId = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));
            selectedCustTypeID = String.valueOf(getIntent().getSerializableExtra("CustomerId"));

            Tourplanid = String.valueOf(getIntent().getSerializableExtra("tourplanid"));
            Tourplandate = String.valueOf(getIntent().getSerializableExtra("tourplandate"));
            Tourplanname = String.valueOf(getIntent().getSerializableExtra("tourplanname"));

            // Search results; when null or empty, initView adds nothing and main_content stays
            // visible.
            rmSearchTourPlanResp = (RmSearchTourPlanResp) getIntent().getSerializableExtra("rmSearchTourPlanResp");

            // Runs after the extras are read, because it needs both rmSearchTourPlanResp and
            // tourPlanDetailResp.
            initView();

            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            // Hides the toolbar's badge, logout, feedback and password icons, so only the title
            // and the back arrow remain.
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
            // A new, empty adapter is set each time this runs.
            adapter = new RmSearch_TourPlanListAdapter(this, isApproved);
            lvBusinessPartner.setAdapter(adapter);
            if (rmSearchTourPlanResp != null && rmSearchTourPlanResp.listRmSearchTourPlanInfo.size() > 0) {
                // The cast requires the list to be an ArrayList at runtime. The adapter copies
                // references, not items, so isSelected changes made below and in onItemClick are
                // seen both by the adapter and by the submit loop, which reads
                // rmSearchTourPlanResp.
                adapter.addAll((ArrayList<RmSearchTourPlanInfo>) rmSearchTourPlanResp.listRmSearchTourPlanInfo);
                // main_content is hidden only when there is at least one result.
                main_content.setVisibility(View.GONE);

                // pre-select partners already present in the pending tour plan
                for (int count = 0; count < rmSearchTourPlanResp.listRmSearchTourPlanInfo.size(); count++) {
                    String bpId = rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(count).BusinessPartnerId;
                    // Matching ignores case on BusinessPartnerId and stops at the first hit. For
                    // example, results A, B and C checked against pending details holding b mark
                    // only B. tourPlanDetailResp must be non-null here; otherwise the exception is
                    // caught and printed, and the redraw below is skipped.
                    for (int detailCount = 0; detailCount < tourPlanDetailResp.listTourPlanDetailPendingInfo.size(); detailCount++) {
                        if (tourPlanDetailResp.listTourPlanDetailPendingInfo.get(detailCount).BusinessPartnerId.equalsIgnoreCase(bpId)) {
                            rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(count).isSelected = true;
                            break;
                        }
                    }
                }

                // Redraws the rows so the pre-checked items show the checked icon.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!isApproved) {
                // Flips the flag on the shared item object; nothing is sent until submit. The
                // position indexes the adapter data, which keeps the same order as the result
                // list.
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvSubmit:

                    // Created here so that the clear calls in the response handlers have a list to
                    // act on.
                    selectedBusiPartnerId = new ArrayList<>();
                    Constants.PendindBpList.clear();

                    // Selected ids are collected in the static Constants.PendindBpList rather than
                    // in selectedBusiPartnerId. The list is emptied first so each tap sends only
                    // the current selection.
                    for (int count = 0; count < rmSearchTourPlanResp.listRmSearchTourPlanInfo.size(); count++) {
                        if (rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(count).isSelected) {
                            Constants.PendindBpList.add(rmSearchTourPlanResp.listRmSearchTourPlanInfo.get(count).BusinessPartnerId);
                        }
                    }
                    // The empty-selection check runs on the shared list, which holds only the
                    // current selection.
                    if(Constants.PendindBpList.size()==0)
                    {
                        // Sets up the shared dialog as an error: error icon, OK button, no
                        // progress bar, and a tap outside does not close it.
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
                    }
                    else
                    {
                        // 18 is the request code that SaveBpAddByRm listens for. The shared list
                        // object itself is passed, and it is cleared again after a successful
                        // save.
                        apiManager.TourPlanSavebyRmForBm(18,Tourplanid,Tourplanname,Tourplandate, selectedCustTypeID, selectedBusinessPartnerId,Constants.PendindBpList);
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects a JSON object whose key TourPlan_Approval_Save_By_RM_v2Result holds text that parses
     * as a JSON array; only the first element is mapped to CommonResp.
     */
    private void TourPlanSaveResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = new JSONArray(obj.getString("TourPlan_Approval_Save_By_RM_v2Result"));
            CommonResp commonResp = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // Any parse error or missing key falls into the catch below, which shows an error
            // dialog.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                setResult(1);
                finish();
                selectedBusiPartnerId.clear();
                Constants.PendindBpList.clear();
            } else {
                // Shows the server's message; the "" prefix turns a null StatusMsg into the text
                // "null".
                showErrorMessage("" + commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same general message covers parse errors and missing keys.
            showErrorMessage("Tour plan could not be saved. Please try again.");
        }
    }
    /**
     * Error dialog with the given message; OK only closes it.
     */
    private void showErrorMessage(String message) {
        // Same dialog setup as the empty-selection case in onClick, with the message passed in.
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

    public void showSuccessMessage(String message) {
        try {
            // Uses the done icon and hides Rl_AddMore, so OK is the visible button. Both OK and
            // Add More set result 1 and finish; txt_setContent is set to "Add More Tour".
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
    /**
     * Listener for ApiManager calls made from this screen, and only request code 18 (the save
     * call) is handled. Success and failure bodies both go through the same parser, so a failure
     * body without the same result key shows a general error message.
     */
    class SaveBpAddByRm implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int status, String body) {
            if (requestCode == 18) {
                TourPlanSaveResponseHandle(body);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int status, String body) {

        }

        @Override
        public void onApiFailure(int requestCode, int status, String body) {
            if (requestCode == 18) {
                TourPlanSaveResponseHandle(body);
            }
        }
    }
}
