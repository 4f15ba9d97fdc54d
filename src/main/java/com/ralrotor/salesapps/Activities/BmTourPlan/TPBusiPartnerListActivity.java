/*
 * Shows a tour plan's business partners in a grid so the user can pick which ones to save, either
 * from a fresh search result or by merging a saved plan into that result when editing. onCreate
 * reads the intent extras, builds the adapter in initView and, in update mode, pre-selects or
 * lists the saved partners in setSelectionBusiPartnerInfo; that order matters because the adapter
 * must exist first. Taps toggle selection, and the submit button sends the chosen partner ids
 * through ApiManager. Replies come back to the ApprovedTourPlan listener, which picks a handler by
 * request code. Every handler reuses one dialog and its views for progress, error and success
 * messages.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.ralrotor.salesapps.Adapter.TPBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TPBusiPartnerListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
    /**
     * Screen size in pixels read once in onCreate; only the width is used, to pick column count
     * and text sizes.
     */
    int DisplyaWidth, DisplyaHeight;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    AlertDialog alertDialog;
/**
 * Selection and plan details carried in from the intent; they default to empty strings so the fab
 * extras and the save call get a non-null value when the extras are never read.
 */
String selectedCustTypeID="",selectedBusinessPartnerId="",selectedCustTypeName="", TourPlanId="",TourPlanDate="",TourPlanName="",TerritoryBreakUpId="",PatchName="";
    /**
     * Approval state from the "tpapproved" extra; only the value 2 is tested, and it switches both
     * the buttons and the submit request to the resubmit path.
     */
    int TpApproved;
    boolean isUpdate, isApproved;
    SearchBusiPartnerResp searchBusiPartnerResp;
    GridView lvBusinessPartner;
    Display display;
    TourPlanDetailResp tourPlanDetailResp;
    ApiManager apiManager;
    Toolbar toolbar;
    TextView toolbar_title;
    TPBusiPartnerListAdapter adapter;
    TextView tvSubmit;
    FloatingActionButton fabAdd;
    FrameLayout main_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tpbusi_partner_list);
            WindowManager wm = getWindowManager();
            display = wm.getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // One dialog is built here and reused for every message; each caller reconfigures the
            // same image, text, progress bar and OK button before showing it.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);
            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            tvSubmit = findViewById(R.id.tvSubmit);
            fabAdd = findViewById(R.id.fabAdd);
            main_content = findViewById(R.id.main_content);
            fabAdd.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);

            toolbar_title = findViewById(R.id.toolbar_title1);

            toolbar.setTitle("");
            // The title depends only on the isUpdate extra; the field of the same name is read a
            // few lines below.
            if (getIntent().getBooleanExtra("isUpdate", false)) {
                toolbar_title.setText("Monthly Tour Plan - Business Partners");
            }else
            {
                toolbar_title.setText("Monthly Tour Plan - Add Business Partners");
            }
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            lvBusinessPartner.setOnItemClickListener(this);
            if (getSupportActionBar() != null) {
                // Width decides the layout, e.g. 480 gives one column and a 15sp title, exactly
                // 800 keeps the layout's column count with a 25sp title and 18sp submit text, and
                // 1080 gives one column and a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                    tvSubmit.setTextSize(18);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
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

            searchBusiPartnerResp = (SearchBusiPartnerResp) getIntent().getSerializableExtra("searchBusiPartnerResp");
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isApproved = getIntent().getBooleanExtra("isApproved", false);
            // The fab starts hidden and is shown only in update mode; setSelectionBusiPartnerInfo
            // may hide it again.
            fabAdd.setVisibility(View.GONE);

            apiManager = new ApiManager(this);
            // The listener is attached before any request can be sent, so every reply from this
            // ApiManager reaches ApprovedTourPlan.
            apiManager.setListener(new ApprovedTourPlan());

            // initView must run before the update branch below, since setSelectionBusiPartnerInfo
            // uses the adapter it creates.
            initView();

            if (isUpdate) {
                fabAdd.setVisibility(View.VISIBLE);
                tourPlanDetailResp = (TourPlanDetailResp) getIntent().getSerializableExtra("tourPlanDetailResp");
                // String.valueOf turns a missing extra into the text "null", not an empty string.
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("TourPlanId"));
                PatchName = String.valueOf(getIntent().getSerializableExtra("patchname"));
                // The cast unboxes the extra; if it is absent, unboxing throws and the outer catch
                // skips the rest of this setup, including the pre-selection.
                TpApproved = (Integer) getIntent().getSerializableExtra("tpapproved");
                // This branch runs only when isUpdate is already true, so the value does not
                // change here.
                isUpdate = getIntent().getBooleanExtra("isUpdate", true);
                TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                selectedCustTypeID = String.valueOf(getIntent().getSerializableExtra("selectedCustTypeID"));
                // The territory break-up id is read only for the resubmit state.
                if(TpApproved==2){
                    TerritoryBreakUpId = String.valueOf(getIntent().getSerializableExtra("territorybreakupid"));
                }
                setSelectionBusiPartnerInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // The adapter takes both flags, which it may use to draw rows differently for approved
            // and editable plans.
            adapter = new TPBusiPartnerListAdapter(this, isApproved, isUpdate);
            lvBusinessPartner.setAdapter(adapter);
            // With results, the grid is filled and main_content is hidden; with a null or empty
            // search result, main_content stays visible and the grid is left empty.
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                adapter.addAll((ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);
                main_content.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Approved plans are read-only, so taps change nothing; otherwise each tap flips the
            // row's isSelected flag and redraws the grid.
            if (!isApproved) {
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
                    ArrayList<String> arrayList = new ArrayList<>();
                // When TpApproved is 2 the button reads Resubmit, and this branch sends request
                // code 112 carrying only TourPlanId; its reply is routed to
                // TourPlanUpdate_RegejectionResponseHandle.
                if(TpApproved==2){

                for (int j = 0; j < tourPlanDetailResp.listBusiPartnerInfo.size(); j++) {
                    arrayList.add(tourPlanDetailResp.listBusiPartnerInfo.get(j).BusinessPartnerId);
                }
                String TourPlanDateResult = TourPlanDate.replace("-", "/");

                apiManager.TourPlan_Save_Update_Pending_Status_From_Rejected(112, TourPlanId);

            }else {

                        // Ids are collected from searchBusiPartnerResp's list by their isSelected
                        // flag, keeping list order, e.g. flags false, true, true give the second
                        // and third partners' ids.
                        for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                            if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected) {
                                arrayList.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                            }
                        }

                        // An empty selection sends nothing and shows an error dialog instead; the
                        // OK listener is set again on each show, so it only dismisses.
                        if (arrayList.size() == 0) {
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
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            // Both calls use code 18 and take the plan id, name and date from the
                            // search result; an update passes the customer type from the intent,
                            // while a new plan passes "0".
                            if (isUpdate) {
                                apiManager.TourPlanSave(18, searchBusiPartnerResp.tourPlanId,
                                        searchBusiPartnerResp.tourPlanName, searchBusiPartnerResp.tourPlanDate, selectedCustTypeID, arrayList, PatchName);
                            } else {
                                apiManager.TourPlanSave(18, searchBusiPartnerResp.tourPlanId,
                                        searchBusiPartnerResp.tourPlanName, searchBusiPartnerResp.tourPlanDate, "0", arrayList, PatchName);
                            }
                        }
                    }
                    break;

                case R.id.fabAdd:
                    // The extras hand the current plan back to the search screen so it can rebuild
                    // the search in update mode.
                    Intent intent = new Intent(this, TourPlanSearch1Activity.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("isApproved", isApproved);
                    intent.putExtra("TourPlanId", TourPlanId);
                    intent.putExtra("TourPlanName", TourPlanName);
                    intent.putExtra("TourPlanDate", TourPlanDate);
                    intent.putExtra("selectedCustTypeID", selectedCustTypeID);
                    intent.putExtra("BusinessPartnerId",selectedBusinessPartnerId);

                    intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                    startActivityForResult(intent, 1);
                    // finish() closes this screen right after the launch, so the search screen
                    // takes its place in the back stack.
                    finish();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each reply by request code: 18 is the save, 112 is the resubmit, 8 is the customer
     * type list, and other codes are ignored.
     */
    class ApprovedTourPlan implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiCode, int responseCode, String response) {
            if (apiCode == 18) {
                TourPlanSaveResponseHandle(response);
            }else  if (apiCode == 8) {
                GetCustomerTypeResponseHandle(response);
            }
            else  if (apiCode == 112) {
                TourPlanUpdate_RegejectionResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiCode, int responseCode, String response) {
            // Failures go to the same handlers as successes, so each handler parses the failure
            // body and shows its Status or falls into its catch block.
            if (apiCode == 18) {
                TourPlanSaveResponseHandle(response);
            }else  if (apiCode == 8) {
                GetCustomerTypeResponseHandle(response);
            }
            else  if (apiCode == 112) {
                TourPlanUpdate_RegejectionResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiCode, int responseCode, String response) {

        }
    }

    /**
     * Runs only in update mode, after initView. An approved plan shows the saved partners instead
     * of search results; an editable plan keeps the search results and pre-selects those already
     * in the saved plan.
     */
    private void setSelectionBusiPartnerInfo() {
        if (isApproved) {
            adapter.addAll((ArrayList) tourPlanDetailResp.listBusiPartnerInfo);
            // Each pass overwrites the id, so it ends as the last partner's id, e.g. the third of
            // three; with an empty list it stays "". That id becomes the fab's BusinessPartnerId
            // extra.
            for (int i=0;i<tourPlanDetailResp.listBusiPartnerInfo.size();i++){
                selectedBusinessPartnerId = adapter.getItem(i).BusinessPartnerId;
            }
            // An approved plan allows no edits unless it is in state 2, where only the Resubmit
            // button is offered.
            if(TpApproved==2){
                tvSubmit.setVisibility(View.VISIBLE);
                fabAdd.setVisibility(View.GONE);
                tvSubmit.setText("Resubmit");
            }else{
                tvSubmit.setVisibility(View.GONE);
            }
        } else {

            // Editable plans can always be submitted; the fab stays hidden here, so it is never
            // shown once this method returns.
            tvSubmit.setVisibility(View.VISIBLE);
            fabAdd.setVisibility(View.GONE);

            // Marks each search result whose id matches any saved partner id, ignoring case; the
            // inner break stops at the first match, so duplicate saved ids do no harm.
            for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                String searchBusiPartnerId = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                for (int j = 0; j < tourPlanDetailResp.listBusiPartnerInfo.size(); j++) {
                    if (tourPlanDetailResp.listBusiPartnerInfo.get(j).BusinessPartnerId.equalsIgnoreCase(searchBusiPartnerId)) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
                        break;
                    }
                }
            }
        }
        // The redraw picks up both the newly added items and the changed selection flags.
        adapter.notifyDataSetChanged();
    }

    //region Get Customer Type List Response Handle
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            // The reply wraps a JSON array inside a string field; only its first element is mapped
            // to CustomerTypeResp.
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Master_CustomerTypeResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CustomerTypeResp customerTypeResp = gson.fromJson(jsonArray.get(0).toString(), CustomerTypeResp.class);
            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    // Only in update mode: it finds the intent's customer type id in the list and
                    // keeps its name. If none matches, the name stays empty.
                    if (isUpdate) {
                        for (int i = 0; i < customerTypeResp.listCustomerTypeInfo.size(); i++) {
                            if (customerTypeResp.listCustomerTypeInfo.get(i).CustomerTypeId.equalsIgnoreCase(selectedCustTypeID)) {
                                selectedCustTypeID = customerTypeResp.listCustomerTypeInfo.get(i).CustomerTypeId;
                                selectedCustTypeName = customerTypeResp.listCustomerTypeInfo.get(i).CustomerTypeName;
                                break;
                            }
                        }
                        // For an approved plan, every saved partner gets the matched type name, so
                        // all rows show one customer type.
                        if (isApproved) {
                            for (int i = 0; i < tourPlanDetailResp.listBusiPartnerInfo.size(); i++) {
                                tourPlanDetailResp.listBusiPartnerInfo.get(i).CustomerTypeName = selectedCustTypeName;
                            }
                            adapter.notifyDataSetChanged();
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
                // If Gson returned null, this line throws and the catch block hides the dialog
                // text update. If StatusMsg is null, the concatenation shows the text "null".
                String errMsg = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + errMsg);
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


    //endregion

    //region Tour Plan Save Response Handle
    private void TourPlanSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Parses in the same way as the customer type reply, but under the save request's
            // result key.
            String result = jsonObject.getString("TourPlan_Save_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // A Status of SUCCESS in any letter case counts as success. Anything else shows
            // StatusMsg in the error dialog, which only dismisses.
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
                String errMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + errMsg);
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

    //endregion

    private void TourPlanUpdate_RegejectionResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Parses the resubmit reply under its own result key; success and failure are then
            // handled just as for the save.
            String result = jsonObject.getString("TourPlan_Save_Update_Pending_Status_From_RejectedResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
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
                String errMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + errMsg);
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

    //region Show success Message With Tour  Plan
    public void showSuccessMessage(String successMsg) {
        try {
            // Reconfigures the shared dialog for success: done image, no progress bar, and the Add
            // More row hidden.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            // Sets the Add More row's label even though the row is hidden two lines above, so the
            // text appears only if that row is shown.
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(successMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK reports RESULT_OK to the caller and closes this screen along with the
                    // dialog.
                    setResult(RESULT_OK);
                    finish();
                    alertDialog.dismiss();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result code 1 tells the caller that more tours were requested. It is
                    // reachable only while Rl_AddMore is visible, and this method hides it.
                    setResult(1);
                    finish();
                    alertDialog.dismiss();
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
