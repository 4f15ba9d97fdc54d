/*
 * Shows the business partners of a pending tour plan passed in through the intent, lets the user
 * tick them, and submits the ticked IDs through ApiManager under job code 18. onCreate reads the
 * extras and calls initView only when isUpdate is true. initView fills the grid adapter from the
 * static tourPlanPendingResp. Taps toggle isSelected on adapter items, and tvSubmit gathers the
 * ticked IDs and calls TourPlanSave. ApiResultListener sends both success and failure for job 18
 * to TourPlanSaveResponseHandle. One dialog, built once in onCreate, is reused for the validation,
 * error and success messages.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.ralrotor.salesapps.Adapter.SaveLoadTPBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveLoadTPBusiPartnerListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Screen size in pixels, read once in onCreate and used only to pick the toolbar, column and
     * text-size tweaks.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    GridView lvBusinessPartner;
    SaveLoadTPBusiPartnerListAdapter adapter;
    FloatingActionButton fabAdd;
    TextView tvSubmit;
    /**
     * Empty defaults let the submit branch compare patchname with "" without a null check when the
     * extras are never read.
     */
    String TourPlanId="", patchname="", TourPlanDate="", TourPlanName="", Territoryfrom="", Territoryto="";
    boolean isUpdate, isApproved;
    Toolbar toolbar;
    TextView toolbar_title;
    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Static, so the list survives across instances of this activity. The adapter shows it and the
     * submit loop reads its isSelected flags.
     */
    public static TourPlanPendingDetailResp tourPlanPendingResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tpbusi_partner_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The dialog and its inner views are built once here. Every later message only changes
            // visibility, icon and text, and then shows the same dialog.
            AlertDialogBuilder = new AlertDialog.Builder(SaveLoadTPBusiPartnerListActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView)dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView)dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView)dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView)dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout)dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout)dialogView.findViewById(R.id.Rl_AddMore);
            lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
            fabAdd = findViewById(R.id.fabAdd);
            tvSubmit = findViewById(R.id.tvSubmit);
            toolbar_title = findViewById(R.id.toolbar_title1);

            toolbar.setTitle("");
            toolbar_title.setText("Monthly Tour Plan - Add Business Partner");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            tvSubmit.setOnClickListener(this);

            lvBusinessPartner.setOnItemClickListener(this);

            if (getSupportActionBar() != null) {
                // Width bands. Up to 500 px gets one column and a 15 sp title. Exactly 800 px
                // keeps the layout's column count and uses larger text. Any other width, for
                // example 720 px, falls to the last branch with one column and a 16 sp title.
                if (DisplyaWidth <= 500) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15f);
                } else if (DisplyaWidth == 800) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    tvSubmit.setTextSize(18.0f);
                    toolbar_title.setTextSize(25f);
                } else {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16f);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // When false, no extras are read and initView is not run. The grid then has no
            // adapter, and the string fields stay empty.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            apiManager = new ApiManager(SaveLoadTPBusiPartnerListActivity.this);
            apiManager.setListener(new ApiResultListener());
            fabAdd.setVisibility(View.GONE);
            if (isUpdate) {
                // String.valueOf turns a missing extra into the text "null", not an empty string.
                // A missing patchname therefore takes the patch branch on submit.
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));
                patchname = String.valueOf(getIntent().getSerializableExtra("patchname"));
                isUpdate = getIntent().getBooleanExtra("isUpdate", false);
                TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                Territoryfrom = String.valueOf(getIntent().getSerializableExtra("territoryfrom"));
                Territoryto = String.valueOf(getIntent().getSerializableExtra("territoryto"));
                // Replaces the shared static response with the one sent by the caller. initView
                // depends on this being set first.
                tourPlanPendingResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // The adapter receives isApproved, the same flag that gates toggling in onItemClick.
            adapter = new SaveLoadTPBusiPartnerListAdapter(SaveLoadTPBusiPartnerListActivity.this, isApproved);
            lvBusinessPartner.setAdapter(adapter);
            // Raw cast so the typed list can be passed to addAll. The adapter items are the
            // entries of tourPlanPendingResp's list.
            adapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanDetailPendingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!isApproved) {
                // Flips the tapped item's flag and redraws the grid. When isApproved is true, taps
                // leave selection unchanged.
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tvSubmit:
                    // IDs are read from tourPlanPendingResp's list, not from the adapter, so
                    // toggles count only if both hold the same objects. Ticks on items 0 and 2
                    // give [id0, id2], in list order.
                    ArrayList<String> businessPartnerIds = new ArrayList<String>();
                    for (int i = 0; i < tourPlanPendingResp.listTourPlanDetailPendingInfo.size(); i++) {
                        if (tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).isSelected)
                            businessPartnerIds.add(tourPlanPendingResp.listTourPlanDetailPendingInfo.get(i).BusinessPartnerId);
                    }

                    // With nothing ticked, an error dialog is shown and no request is sent.
                    // Otherwise the area goes in one of two forms. With no patch name, territories
                    // are joined as "from|to", for example "A" and "B" give "A|B", and the patch
                    // is empty. With a patch name, the territory is empty and the patch name is
                    // sent.
                    if (businessPartnerIds.size() == 0) {
                        // Animation style, touch behaviour and icon are reset on every use because
                        // the dialog is shared with other messages.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        // The message is set after show. This still works because the dialog's
                        // view stays the same live instance.
                        alertDialog.show();
                        Txt_Message.setText("Select atleast one Business Partner from search result.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (patchname.equalsIgnoreCase(""))
                        apiManager.TourPlanSave(18, "0", TourPlanName, TourPlanDate, Territoryfrom + "|" + Territoryto, businessPartnerIds,"");
                    else
                        apiManager.TourPlanSave(18,"0", TourPlanName, TourPlanDate, "", businessPartnerIds,patchname);
                    // Only tvSubmit is handled, because the activity registers itself as the click
                    // listener only there.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Job code 18 matches the code passed to TourPlanSave. Failure bodies go to the same parser,
     * so a body without the expected JSON throws inside it and is only logged. onApiFinish does
     * nothing.
     */
    class ApiResultListener implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int jobcode, int method, String result) {
            switch (jobcode) {
                case 18:
                    TourPlanSaveResponseHandle(result);
                    break;
            }
        }

        @Override
        public void onApiFailure(int jobcode, int method, String result) {
            switch (jobcode) {
                case 18:
                    TourPlanSaveResponseHandle(result);
                    break;
            }
        }

        @Override
        public void onApiFinish(int jobcode, int method, String result) {
        }
    }

    /**
     * Expects an object whose TourPlan_Save_v2Result value is JSON array text. The first element
     * is mapped to CommonResp, and its Status is compared with "SUCCESS" case-insensitively. A
     * missing key, an empty array or a malformed body throws, and the exception is caught and
     * logged.
     */
    private void TourPlanSaveResponseHandle(String data) {
        try {
            CommonResp status;
            JSONObject jsonObject = new JSONObject(data);
            String jsonData = jsonObject.getString("TourPlan_Save_v2Result");
            JSONArray jsonArray = new JSONArray(jsonData);
            status = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (status != null && status.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(status.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // Concatenating with "" shows a null StatusMsg as the text "null" instead of
                // failing.
                Txt_Message.setText(""+status.StatusMsg);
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
     * Success dialog with the done icon. Rl_AddMore is hidden here, so only the OK action can be
     * reached. Its hidden state also carries over to later uses of the shared dialog.
     */
    public void showSuccessMessage(String successMessage) {
        try{
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            // Label for the Add More button, which is hidden by the step above.
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(successMessage);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns RESULT_OK to the caller and closes the activity. The dialog is
                    // dismissed after finish so it is not left attached to a finishing window.
                    setResult(RESULT_OK);
                    finish();
                    alertDialog.dismiss();
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Result code 1 equals Activity.RESULT_FIRST_USER, which tells the caller that
                    // Add More was chosen instead of OK.
                    setResult(1);
                    finish();
                    alertDialog.dismiss();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
