/*
 * Lets the user pick which business partners of an existing tour plan to submit, and saves that
 * choice through ApiManager. onCreate reads the plan id, an edit flag and a serialized
 * TourPlanPendingDetailResp from the intent, and initView hands that response's detail list to
 * ZmTPBusiPartnerListAdapter. The adapter holds the same item objects, so tapping a row flips
 * isSelected on the response's own items. Submit collects the selected partner ids and sends
 * request 18, and one handler parses both its success and failure replies. A single AlertDialog
 * built in onCreate is reconfigured for each message, and its OK button ends the activity with a
 * result code.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmTPBusiPartnerListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;

    FloatingActionButton fabAdd;
    FrameLayout main_content;
    GridView lvBusinessPartner;
    ZmTPBusiPartnerListAdapter adapter;
    ApiManager apiManager;
    /**
     * Read from the intent; it decides the toolbar title, whether approved partners are
     * preselected, and the result code returned after a successful save.
     */
    boolean isUpdate;

    /**
     * Pixel size of the default display, used in onCreate to choose the column count and title
     * text size.
     */
    int DisplyaWidth, DisplyaHeight;
    TextView tvSubmit;
    Display display;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    RelativeLayout Rl_Ok;
    TextView Txt_Ok;
    ImageView Img_ErrorMsg;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    RelativeLayout Rl_AddMore;
    TextView txt_setContent;

    /**
     * Static, so these hold the last opened plan across instances; onCreate overwrites both each
     * time the activity is created.
     */
    public static TourPlanPendingDetailResp tourPlanPendingResp;
    public static String TourPlanId = "";
    ArrayList<String> selectedBusiPartnerId;
    ArrayList<String> getIsTourPlanApproval;
    /**
     * Passed to the adapter to hide check marks and checked on each row tap; toggling is allowed
     * only while it is false.
     */
    boolean isApproved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tpbusi_partner_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The Builder class for convenient dialog construction

            AlertDialogBuilder = new AlertDialog.Builder(ZmTPBusiPartnerListActivity.this);
            // The dialog's content is the progressdialog layout, so its message, icon and button
            // views are looked up from this inflated layout, not from the activity.
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(layout);

            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) layout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) layout.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) layout.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) layout.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) layout.findViewById(R.id.Img_ErrorMsg);

            Rl_Ok = (RelativeLayout) layout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = layout.findViewById(R.id.Rl_AddMore);

            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            tvSubmit = findViewById(R.id.tvSubmit);
            fabAdd = findViewById(R.id.fabAdd);
            main_content = findViewById(R.id.main_content);
            fabAdd.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            lvBusinessPartner.setOnItemClickListener(this);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            fabAdd.setVisibility(View.GONE);
            apiManager = new ApiManager(this);
            apiManager.setListener(new ApiResponseListener());

            // String.valueOf turns a missing extra into the text "null", so TourPlanId is never a
            // Java null.
            TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));

            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            // Must be set before initView, which reads its listTourPlanDetailPendingInfo.
            tourPlanPendingResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");


            initView();

            toolbar.setTitle("");
            toolbar_title.setText(isUpdate ? "Edit Tour Plan" : "Add Tour Plan");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            // Runs after initView because it calls notifyDataSetChanged on the adapter that
            // initView creates.
            if (isUpdate)
                setSelectionBusiPartnerInfo();

            if (getSupportActionBar() != null) {
                // Widths up to 500 px, and any width other than exactly 800 px, get one column
                // with title sizes 15 and 16; exactly 800 px keeps the layout's column count and
                // uses size 25. A width of 720 px, for example, takes the last branch.
                if (DisplyaWidth <= 500) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects every detail whose TPDEIsApproved is 1 and shows the submit button. It never
     * clears isSelected, so items that are already selected stay selected.
     */
    private void setSelectionBusiPartnerInfo() {
        tvSubmit.setVisibility(View.VISIBLE);
        for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
            if (tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).TPDEIsApproved == 1) {
                tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isSelected = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        try {
            adapter = new ZmTPBusiPartnerListAdapter(this, isApproved);
            lvBusinessPartner.setAdapter(adapter);
            adapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!isApproved) {
                TourPlanDetailPendingInfo tpDetailPendingInfo = adapter.getItem(position);
                // Flips the flag on the shared item object, which both the adapter and
                // tourPlanPendingResp see, then redraws so the check mark follows.
                tpDetailPendingInfo.isSelected = !tpDetailPendingInfo.isSelected;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            try {
                // Both lists are rebuilt on each submit so earlier submits leave nothing behind;
                // getIsTourPlanApproval is sent exactly as built here, empty.
                selectedBusiPartnerId = new ArrayList<>();
                getIsTourPlanApproval = new ArrayList<>();
                // Walks the response's list rather than the adapter, which gives the same
                // selection because both hold the same item objects.
                for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                    if (tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isSelected) {
                        selectedBusiPartnerId.add(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).BusinessPartnerId);
                    }
                }

                // With nothing selected no request is sent; the shared dialog switches to its
                // error look, with an OK button that only dismisses it.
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
                    // Both branches send the same request with code 18; isUpdate only changes the
                    // result code chosen later in showSuccessMessage.
                    if (isUpdate) {
                        apiManager.GetRmTourPlanSave(18, TourPlanId, selectedBusiPartnerId, getIsTourPlanApproval);
                    } else
                        apiManager.GetRmTourPlanSave(18, TourPlanId, selectedBusiPartnerId, getIsTourPlanApproval);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives ApiManager callbacks and handles only request code 18; failures go to the same
     * handler as successes, so a server error body is also parsed for its status message.
     */
    class ApiResponseListener implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int responseCode, String response) {
            if (requestCode == 18) {
                GetRmTourPlanSaveResponseHandlers(response);
            }
        }


        @Override
        public void onApiFailure(int requestCode, int responseCode, String response) {
            if (requestCode == 18) {
                GetRmTourPlanSaveResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int responseCode, String response) {

        }
    }

    private void GetRmTourPlanSaveResponseHandlers(String response) {
        try {
            // The reply is a JSON object whose TourPlan_Save_By_RM_v2Result value is itself a
            // string holding a JSON array, and only its first element is read. A missing key, an
            // empty array or text that is not JSON throws and ends in the generic message.
            JSONObject jsonObj = new JSONObject(response.toString());
            JSONArray jsonResult = new JSONArray(jsonObj.getString("TourPlan_Save_By_RM_v2Result"));

            // Status is later compared ignoring case, so any casing of SUCCESS counts as success.
            CommonResp commonResp = new Gson().fromJson(jsonResult.get(0).toString(), CommonResp.class);
            // The null check covers only the success branch; a null commonResp would throw in the
            // else branch, and the catch then shows a generic error dialog.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {

                // The empty-string prefix turns a null StatusMsg into the text "null" instead of
                // passing null to setText.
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
        // One dialog instance serves every message, so each call resets the icon, button and
        // progress views from whatever the previous call left.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog.show();
        Txt_Message.setText(message);
        // The listener is replaced on every call, so the OK button always does what the most
        // recent message needs.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the success icon with an OK button that finishes the activity with result 2 when
     * isUpdate is true and RESULT_OK otherwise; the add-more button finishes with result 1.
     */
    public void showSuccessMessage(String Status_Msg) {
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
            Txt_Message.setText(Status_Msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUpdate) {
                        // finish only schedules the close, so the lines after it still run: the
                        // selection is cleared and the dialog dismissed before the window goes
                        // away.
                        setResult(2);
                        finish();
                        selectedBusiPartnerId.clear();
                        alertDialog.dismiss();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                        selectedBusiPartnerId.clear();
                        alertDialog.dismiss();
                    }
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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
