/*
 * Shows, in a grid, the list the server returns for one territory market detail id, and shows a
 * dialog when the lookup does not succeed. onCreate builds the dialog and finds its views. It then
 * calls FindControls, which wires the ApiManager listener and adapter, makes the toolbar the
 * action bar and sends the request tagged 139 with the id from the launching intent. Every reply
 * tagged 139, success or failure, goes through GetOfflineTerritoryList to
 * OTMDetailGetAllBPDetailResponseHandle, which either fills the adapter or shows the status
 * message. A result with request code 1 asks ApiManager for data again under the same tag.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail;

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

public class MarketDetail_ApprovedListByRm extends AppCompatActivity {

    Context mContext;

    RelativeLayout Rl_Ok, Rl_AddMore;
    SearchBusiPartnerResp searchBusiPartnerResp1;


    OfflineTerritory_Market_Approved_ListAdapter offlineTerritory_listAdapter;

    GridView lvTourPlan;
    ApiManager apiManager;
    Display display;
    /**
     * Read once in onCreate; only the width is used, to pick the grid column count and the title
     * text size.
     */
    int DisplyaWidth, DisplyaHeight;
    TextView Txt_Message, Txt_Ok;
    /**
     * One dialog is built once and reused for every failure message; its views live in the
     * inflated progressdialog layout, not in the activity layout.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    TextView toolbar_title;
    Toolbar toolbar;
    TextView txt_setContent;
    /**
     * Filled from the intent extra in FindControls and sent as the request argument.
     */
    String TerritoryMarketDetailId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_market_detail__approved_list_by_rm);

            mContext = MarketDetail_ApprovedListByRm.this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(MarketDetail_ApprovedListByRm.this);
            // The dialog views below are found through this inflated view, because findViewById on
            // the activity would not reach them.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            // The toolbar must be found before FindControls, which sets its title and installs it
            // as the action bar; without that, getSupportActionBar below returns null and the
            // whole width branch is skipped.
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);

            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);

            FindControls();
            if (getSupportActionBar() != null) {

                // Width 480 gives one column and title size 15. Exactly 800 keeps the layout's
                // column count and uses size 25. Any other width, such as 1080, gives one column
                // and size 16.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvTourPlan.setNumColumns(1);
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
            // Any setup failure is only logged, and the activity stays with whatever was set up
            // before the throw.
            e.printStackTrace();
        }

    }

    private void FindControls() {
        apiManager = new ApiManager(MarketDetail_ApprovedListByRm.this);
        // The listener is attached before the request at the end of this method, so the reply has
        // a handler.
        apiManager.setListener(new GetOfflineTerritoryList());

        offlineTerritory_listAdapter = new OfflineTerritory_Market_Approved_ListAdapter(MarketDetail_ApprovedListByRm.this);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Market Detail");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
        lvTourPlan.setAdapter(offlineTerritory_listAdapter);

        // If the extra is missing, String.valueOf of null yields the text "null", and that text is
        // sent as the id.
        TerritoryMarketDetailId = String.valueOf(getIntent().getSerializableExtra("territorymarketdetailId"));

        // 139 is only a tag that ApiManager hands back with the reply; the listener ignores
        // replies carrying any other tag.
        apiManager.OTMDetailGetAllBPDetail(139, TerritoryMarketDetailId);
    }

    class GetOfflineTerritoryList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int urlId, int responseCode, String responseData) {
            if (urlId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(responseData);
            }
        }

        @Override
        public void onApiFailure(int urlId, int responseCode, String responseData) {
            // Failure bodies go through the same parser, so an error body shaped like a normal
            // reply shows its StatusMsg in the dialog; a body that is not such JSON throws inside
            // the handler and is only logged.
            if (urlId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(responseData);
            }
        }

        @Override
        public void onApiFinish(int urlId, int responseCode, String responseData) {
        }
    }

    /**
     * The value under the result key is a string that holds a JSON array; only its first element
     * is mapped with Gson.
     */
    private void OTMDetailGetAllBPDetailResponseHandle(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            JSONArray jsonArray = new JSONArray(
                    jsonObject.getString("Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult"));
            Gson gson = new Gson();
            // An empty array makes get(0) throw, which is caught and logged, so neither the grid
            // nor the dialog changes.
            searchBusiPartnerResp1 = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp1 != null
                    && searchBusiPartnerResp1.Status.equalsIgnoreCase("SUCCESS")) {

                // A null or empty list leaves the adapter untouched, so any rows already shown
                // stay.
                if (searchBusiPartnerResp1.listBusiPartnerInfo != null
                        && searchBusiPartnerResp1.listBusiPartnerInfo.size() > 0) {
                    offlineTerritory_listAdapter.addAll((ArrayList) searchBusiPartnerResp1.listBusiPartnerInfo);
                }
            } else {
                // The dialog is set up again on each failure: the error image and OK button are
                // shown, the progress bar is hidden, and tapping outside does not close it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String stMsg = searchBusiPartnerResp1.StatusMsg;
                // The message is set after show and still appears, because it updates a view
                // inside the dialog that is already showing.
                Txt_Message.setText("" + stMsg);
                // A new dismiss listener replaces the old one each time; tapping OK only closes
                // the dialog.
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

        // Only request code 1 triggers a reload; the reply comes back tagged 139 and is parsed by
        // the same handler.
        if (requestCode == 1) {
            apiManager.GetOfflineTerritoryMarketDetail(139);
        }
    }


}
