/*
 * Lets a user pick business partners for one monthly tour plan and sends the picks to a server.
 * onCreate reads the plan id, the edit flag and a TourPlanPendingDetailResp from the launching
 * intent. It loads that response's listTourPlanDetailPendingInfo into a grid through
 * RmTPBusiPartnerListAdapter and, when editing, preselects approved rows. Row taps flip isSelected
 * on row objects that the adapter shares with tourPlanPendingResp, so submit reads the selections
 * from the response itself. Submit sends the selected BusinessPartnerIds through ApiManager with
 * api id 18, and TpSave routes success and failure bodies to one parser that reports the result in
 * a single reused dialog.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.app.Activity;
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
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmTPBusiPartnerListActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static, so these values outlive the activity instance and are shared with any code reading
     * them; onCreate overwrites TourPlanId and tourPlanPendingResp on every launch.
     */
    public static String TourPlanId = "";
    public static String selectedBusinessPartnerId = "";
    public static TourPlanPendingDetailResp tourPlanPendingResp;
    Toolbar toolbar;
    GridView lvBusinessPartner;
    TextView tvSubmit;
    TextView txt_setContent;
    /**
     * Screen size in pixels from the default display; only the width is read, to pick grid columns
     * and title text size.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    Display display;
    boolean isUpdate;
    TextView toolbar_title;
    /**
     * One dialog built from the progressdialog layout and reused for the no-selection warning,
     * save errors and success, so each show path resets the icon, visibility and listeners of the
     * shared child views below.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    RmTPBusiPartnerListAdapter adapter;
    FloatingActionButton fabAdd;
    FrameLayout main_content;
    ImageView Img_ErrorMsg;
    ApiManager apiManager;
    /**
     * Left at its default false here; while false, row taps toggle selection and the adapter shows
     * the check marks.
     */
    boolean isApproved;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    /**
     * Both lists are rebuilt on each submit; the second is sent to the save call as a new empty
     * list.
     */
    ArrayList<String> selectedBusiPartnerId;
    ArrayList<String> getIsTourPlanApproval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.activity_tpbusi_partner_list);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(RmTPBusiPartnerListActivity.this);
            // The dialog view is inflated separately, so its children must be found with
            // v.findViewById rather than the activity's findViewById.
            View v = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(v);
            alertDialog = AlertDialogBuilder.create();


            toolbar = findViewById(R.id.toolbar);

            Pro_Progress = v.findViewById(R.id.Pro_Progress);
            Txt_Message = v.findViewById(R.id.Txt_Message);
            Txt_Ok = v.findViewById(R.id.Txt_Ok);
            txt_setContent = v.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = v.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = v.findViewById(R.id.Rl_Ok);
            Rl_AddMore = v.findViewById(R.id.Rl_AddMore);

            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            tvSubmit = findViewById(R.id.tvSubmit);
            fabAdd = findViewById(R.id.fabAdd);
            main_content = findViewById(R.id.main_content);

            fabAdd.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            lvBusinessPartner.setOnItemClickListener(this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            // The title reflects the isUpdate extra, read again and stored a few lines below.
            toolbar_title.setText(getIntent().getBooleanExtra("isUpdate", false) ? "Monthly Tour Plan - Edit" : "Monthly Tour Plan - Add");
            toolbar_title.setTextColor(Color.BLACK);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Width of 500 px or less gives one column and title size 15; exactly 800 keeps
                // the layout's column count with size 25; any other width gives one column and
                // size 16.
                if (DisplyaWidth <= 500) {
                    Drawable d1 = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d1);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable d1 = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d1);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable d1 = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d1);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RmTPBusiPartnerListActivity.this.onBackPressed();
                }
            });

            fabAdd.setVisibility(View.GONE);

            apiManager = new ApiManager(this);
            apiManager.setListener(new TpSave());

            // String.valueOf turns a missing extra into the text "null" rather than a null
            // reference.
            TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            // initView and setSelectionBusiPartnerInfo both read this response, so it must be set
            // before they run.
            tourPlanPendingResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");

            initView();

            // Only edit mode preselects rows and, inside that method, shows the submit button.
            if (isUpdate)
                setSelectionBusiPartnerInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectionBusiPartnerInfo() {
        tvSubmit.setVisibility(View.VISIBLE);

        // Rows with TPDEIsApproved equal to 1 start selected; other rows keep the isSelected value
        // they arrived with.
        for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
            if (tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TPDEIsApproved == 1)
                tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isSelected = true;
        }

        adapter.notifyDataSetChanged();
    }

    private void initView() {
        try {
            adapter = new RmTPBusiPartnerListAdapter(this, isApproved, isUpdate);
            lvBusinessPartner.setAdapter(adapter);

            // The adapter copies the row references, not the rows, so flags toggled through the
            // adapter are seen by the submit loop over the response list.
            adapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (!isApproved) {
                // Flips the row object's own flag; the grid redraws the check mark from it on
                // notifyDataSetChanged.
                adapter.getItem(i).isSelected = !adapter.getItem(i).isSelected;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.tvSubmit) {

                selectedBusiPartnerId = new ArrayList<>();
                getIsTourPlanApproval = new ArrayList<>();

                // Ids are collected in response-list order; for example rows 0 and 2 selected out
                // of three yield [id of row 0, id of row 2].
                for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                    if (tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isSelected) {
                        selectedBusiPartnerId.add(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).BusinessPartnerId);
                    }
                }
                // Nothing selected: warn in the shared dialog and send no request.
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
                    // Api id 18 tags the request so TpSave can route its response to the save
                    // parser.
                    if (isUpdate)
                        apiManager.GetRmTourPlanSave(18, TourPlanId, selectedBusiPartnerId, getIsTourPlanApproval);
                    else
                        apiManager.GetRmTourPlanSave(18, TourPlanId, selectedBusiPartnerId, getIsTourPlanApproval);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects a JSON object whose TourPlan_Save_By_RM_v2Result field is a string holding a JSON
     * array; only its first element is parsed as CommonResp. Malformed or empty input throws into
     * the catch, which shows a generic error dialog.
     */
    private void GetRmTourPlanSaveResponseHandlers(String responseString) {

        try {
            JSONObject jOb = new JSONObject(responseString);
            String result = jOb.getString("TourPlan_Save_By_RM_v2Result");

            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            // Status is compared ignoring case, so "success" also counts.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                // Reached also when commonResp is null, which throws into the catch below.
                showErrorMessage("" + commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage("Could not save the tour plan. Please try again.");
        }
    }

    /**
     * Error dialog with the given message; OK only closes it.
     */
    private void showErrorMessage(String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // The message is set after show(); the TextView belongs to the dialog's view, so the shown
        // dialog updates.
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
     * Success dialog with a done icon; OK closes this screen and reports back with a result code
     * that tells edit from add.
     */
    public void showSuccessMessage(final String statusMessage) {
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
            Txt_Message.setText(statusMessage);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit mode returns result code 2 and add mode RESULT_OK, so the caller can
                    // tell which flow finished; finish() does not end this method, so the clear
                    // and dismiss still run.
                    if (isUpdate) {
                        setResult(2);
                        finish();
                        selectedBusiPartnerId.clear();
                        alertDialog.dismiss();
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                        selectedBusiPartnerId.clear();
                        alertDialog.dismiss();
                    }

                }
            });
            // Add More finishes with result code 1, distinct from both OK results.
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
     * Receives ApiManager callbacks and forwards only api id 18 to the save parser; onApiFinish
     * does nothing.
     */
    class TpSave implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 18)
                GetRmTourPlanSaveResponseHandlers(response);
        }

        // Failure responses go through the same handler so the server's message is shown
        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 18)
                GetRmTourPlanSaveResponseHandlers(response);
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

}
