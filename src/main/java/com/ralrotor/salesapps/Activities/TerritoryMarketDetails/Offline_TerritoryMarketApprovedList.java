/*
 * Shows the business partners recorded under one territory market detail, whose id arrives as the
 * "territorymarketdetailId" intent extra. onCreate builds a reusable message dialog and calls
 * FindControls, which sets up the toolbar and the grid, registers the listener and fires request
 * 139. The listener sends both success and failure replies to
 * OTMDetailGetAllBPDetailResponseHandle. That handler fills the grid's adapter, or opens the
 * dialog with the server's StatusMsg.
 */
package com.ralrotor.salesapps.Activities.TerritoryMarketDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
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
import com.ralrotor.salesapps.Adapter.OfflineTerritory_Market_Approved_ListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Offline_TerritoryMarketApprovedList extends AppCompatActivity {

    Context mContext;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    ApiManager apiManager;

    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    GridView lvTourPlan;
    OfflineTerritory_Market_Approved_ListAdapter offlineTerritory_listAdapter;
    /**
     * Set from the intent extra through String.valueOf, so a missing extra becomes the text "null"
     * and that text is sent as the id.
     */
    String TerritoryMarketDetailId = "";
    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Holds the most recently parsed reply and stays null until the first reply has been handled.
     */
    SearchBusiPartnerResp searchBusiPartnerResp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_offline__territory_type_approved_list);
            this.mContext = this;
            display = getWindowManager().getDefaultDisplay();
            // The width in pixels picks one of the three toolbar and grid layouts below.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog view is inflated once, and its child views are kept in fields so every
            // message reuses the same dialog.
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
            // Must run before the action bar check, because it calls setSupportActionBar and
            // assigns toolbar_title and lvTourPlan, which the branches below use.
            FindControls();

            if (getSupportActionBar() != null) {
                // A 480-pixel screen lands here and gets one grid column with a 15sp title, while
                // a 1080-pixel screen falls to the last branch with one column and a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable newdrawble = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(newdrawble);
                    lvTourPlan.setNumColumns(1);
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
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is registered before the request goes out, so the reply tagged 139 has a
     * handler to match on.
     */
    private void FindControls() {
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetOfflineTerritoryList());
        offlineTerritory_listAdapter = new OfflineTerritory_Market_Approved_ListAdapter(this);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Market Detail");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        lvTourPlan = findViewById(R.id.lvTourPlan);
        lvTourPlan.setAdapter(offlineTerritory_listAdapter);
        TerritoryMarketDetailId = String.valueOf(getIntent().getSerializableExtra("territorymarketdetailId"));
        apiManager.OTMDetailGetAllBPDetail(139, TerritoryMarketDetailId);
    }

    class GetOfflineTerritoryList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statuscode, String response) {
            if (apiId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statuscode, String response) {
            // Failure bodies go through the same parser, so a server error wrapped in the same
            // envelope still reaches the dialog; any other body makes the parse throw, and the
            // catch swallows it.
            if (apiId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    /**
     * Expects a JSON object whose named field holds a JSON array as text, and only the first
     * element is mapped to SearchBusiPartnerResp.
     */
    private void OTMDetailGetAllBPDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String innerResult = jsonObject.getString("Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult");
            Gson gson = new Gson();
            // If the array is empty, get(0) throws, and nothing is shown besides the printed stack
            // trace.
            JSONArray jsonarray = new JSONArray(innerResult);
            searchBusiPartnerResp1 = gson.fromJson(jsonarray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp1 != null && searchBusiPartnerResp1.Status.equalsIgnoreCase("SUCCESS")) {
                // A null or empty partner list leaves the grid as it was, and no message is shown.
                if (searchBusiPartnerResp1.listBusiPartnerInfo != null && searchBusiPartnerResp1.listBusiPartnerInfo.size() > 0) {
                    offlineTerritory_listAdapter.addAll((ArrayList) searchBusiPartnerResp1.listBusiPartnerInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                // The message text is set after show(); it still appears because the dialog keeps
                // the same live view.
                alertDialog.show();
                String errorMsg = searchBusiPartnerResp1.StatusMsg;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 triggers a reload tagged 139, so its reply goes through the same listener
        // branch and the same handler.
        if (requestCode == 1) {
            apiManager.GetOfflineTerritoryMarketDetail(139);
        }
    }
}
