/*
 * Shows the business partners found for a territory and patch in a grid, marks the ones already in
 * the tour plan as selected, and saves the chosen set back to the plan. When launched with
 * isUpdate, onCreate copies the plan's details from the intent into static fields, and initView
 * sends a partner search with request id 149. The ApprovedTourPlan listener passes that reply to
 * SearchMarketBusinessPartnersResponseHandle, which fills the adapter and pre-selects matches.
 * Tapping a cell toggles its selection unless the plan is approved, and Submit sends the selected
 * ids as a save with request id 18, whose reply goes to TourPlanSaveResponseHandle. One
 * AlertDialog built from the progressdialog layout is reused for every error and success message,
 * and each use reconfigures its views and sets a new OK listener.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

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
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.Adapter.UdateTPBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateTPBusiPartnerListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static, so it belongs to the class rather than to one screen; each update-mode launch
     * overwrites it, and the pre-selection loop reads its listBusiPartnerInfo.
     */
    public static TourPlanDetailResp tourPlanDetailResp;
    GridView lvBusinessPartner;
    FloatingActionButton fabAdd;
    TextView tvSubmit;
    boolean isUpdate, isApproved;
    /**
     * Static and filled from intent extras only in update mode; because String.valueOf(null)
     * returns the text "null", a missing extra becomes "null", not an empty string.
     */
    public static String TourPlanId = "", TourPlanName = "", TourPlanDate = "", selectedBusinessPartnerId = "";
    UdateTPBusiPartnerListAdapter adapter;
    Toolbar toolbar;
    /**
     * Rebuilt from scratch on every Submit, so it holds only the partner ids ticked at that
     * moment.
     */
    ArrayList<String> selectedBusiPartnerId;
    /**
     * Latest search reply; Submit reads selection flags from its list, and a save outside update
     * mode takes the plan id, name and date from it.
     */
    SearchBusiPartnerResp searchBusiPartnerResp;
    String terretorytypeID = "", patchName = "", isAreaSelected = "";
    TextView toolbar_title;
    ArrayList<String> getIsTourPlanApproval;
    FrameLayout main_content;
    /**
     * The builder is used once to create alertDialog, and that single dialog is shown again for
     * every message.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ApiManager apiManager;
    ImageView Img_ErrorMsg;
    Display display;
    /**
     * Raw pixel width of the default display; onCreate uses it to choose grid columns and text
     * sizes.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    TourPlanPatchAdapter tourPlan_patchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tpbusi_partner_list);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(UpdateTPBusiPartnerListActivity.this);

            // The progress layout is inflated separately, so its child views must be looked up on
            // view and not on the activity.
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
            lvBusinessPartner.setOnItemClickListener(this);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            toolbar.setTitle("");
            toolbar_title.setText(isApproved ? "Monthly Tour Plan - Business Partner" : "Monthly Tour Plan - Edit Business Partner");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Width picks the layout: for example 480 px gives one column and a 15 sp title,
                // exactly 800 px gives larger text, and any other width such as 1080 gives one
                // column and a 16 sp title.
                if (DisplyaWidth <= 500) {
                    Drawable myNewIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myNewIcon);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);

                } else if (DisplyaWidth == 800) {

                    // Only a width of exactly 800 lands here; the grid keeps the column count set
                    // in the layout, and the title and Submit text are enlarged.
                    Drawable myNewIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myNewIcon);
                    toolbar_title.setTextSize(25);
                    tvSubmit.setTextSize(18);

                } else {

                    Drawable myNewIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myNewIcon);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UpdateTPBusiPartnerListActivity.this.onBackPressed();
                    isAreaSelected = "";
                }
            });
            // Read after the title text has already been chosen; it decides the adapter's mode and
            // whether tapping a cell toggles its selection.
            isApproved = getIntent().getBooleanExtra("isApproved", false);
            // The add button stays hidden unless update mode makes it visible again below.
            fabAdd.setVisibility(View.GONE);
            apiManager = new ApiManager(this);
            // The listener is registered before any request, so replies for ids 149 and 18 reach
            // their handlers.
            apiManager.setListener(new ApprovedTourPlan());

            // Only update mode reads the plan extras and starts the search; without it the grid
            // stays unfilled.
            if (isUpdate) {
                terretorytypeID = String.valueOf(getIntent().getSerializableExtra("terretorymarketid"));
                patchName = String.valueOf(getIntent().getSerializableExtra("patchname"));

                fabAdd.setVisibility(View.VISIBLE);
                tourPlanDetailResp = (TourPlanDetailResp) getIntent().getSerializableExtra("tourPlanDetailResp");
                isAreaSelected = String.valueOf(getIntent().getSerializableExtra("isareaselected"));
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("TourPlanId"));
                isUpdate = getIntent().getBooleanExtra("isUpdate", true);
                TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                selectedBusinessPartnerId = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));

                initView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        isAreaSelected = "";
        super.onBackPressed();
    }

    private void initView() {
        try {
            getIsTourPlanApproval = new ArrayList<>();
            adapter = new UdateTPBusiPartnerListAdapter(this, isApproved);
            lvBusinessPartner.setAdapter(adapter);
            // The id 149 is how ApprovedTourPlan knows this reply belongs to
            // SearchMarketBusinessPartnersResponseHandle.
            apiManager.SearchMarketBusinessPartners(149, terretorytypeID, patchName, isAreaSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (isApproved == false) {
                // Flips the tapped item's flag; the adapter redraw then shows the new state.
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();
                // When an item is deselected, one string equal to the IsApproved value of
                // tourPlanInfo at the same position is removed from getIsTourPlanApproval.
                if (adapter.getItem(position).isSelected == false)
                    getIsTourPlanApproval.remove(String.valueOf(tourPlanDetailResp.tourPlanInfo.get(position).IsApproved));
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
                // Gathers the ids of flagged partners in list order; for example, if items 0 and 2
                // of three are flagged, the list holds those two ids.
                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected)
                        if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected)
                            selectedBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                }
                // With nothing selected, a warning is shown and no save request is sent.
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
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                } else if (isUpdate) {
                    // In update mode the plan fields come from the intent, and each hyphen in the
                    // date becomes a slash before sending.
                    apiManager.TourPlanSave(18, TourPlanId, TourPlanName, TourPlanDate.replace("-", "/"), terretorytypeID, selectedBusiPartnerId, patchName);
                } else {
                    // Outside update mode the plan id, name and date come from the search reply,
                    // and the territory is sent as "0".
                    apiManager.TourPlanSave(18,searchBusiPartnerResp.tourPlanId,searchBusiPartnerResp.tourPlanName, searchBusiPartnerResp.tourPlanDate,"0", selectedBusiPartnerId,patchName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SearchMarketBusinessPartnersResponseHandle(String result) {
        try {
            JSONObject JO_main = new JSONObject(result);
            // The reply wraps its data as a JSON string under this key, so that string is parsed
            // again as an array.
            result = JO_main.getString("Offline_Territory_Marketwise_BusinessPartner_GetResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            // Only the first array element is mapped; an empty array makes get(0) throw, and the
            // catch only prints the stack trace.
            searchBusiPartnerResp = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                // An empty partner list changes nothing, so main_content stays visible.
                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    adapter.addAll((ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);

                    if (searchBusiPartnerResp != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                        main_content.setVisibility(View.GONE);
                        // Pre-select partners that are already part of the tour plan
                        for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                            String searchBusiPartnerId = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                            // Each search result is compared case-insensitively with every partner
                            // already in the plan, stopping at the first match; for example,
                            // results A, B, C against a plan holding B flag only B.
                            for (int j = 0; j < tourPlanDetailResp.listBusiPartnerInfo.size(); j++) {
                                if (tourPlanDetailResp.listBusiPartnerInfo.get(j).BusinessPartnerId.equalsIgnoreCase(searchBusiPartnerId)) {
                                    searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
                                    // Besides the selection flag, this second flag marks the
                                    // partner as already in the plan, separate from the user's own
                                    // taps.
                                    searchBusiPartnerResp.listBusiPartnerInfo.get(i).isTourPlanSelected = true;
                                    break;
                                }
                            }
                        }
                        // The flags were changed after addAll, so the grid is refreshed to show
                        // the pre-selections.
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A status other than SUCCESS reuses the shared dialog as an error box with the
                // server's StatusMsg.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = searchBusiPartnerResp.StatusMsg;
                // Prefixing with an empty string turns a null message into the text "null" instead
                // of passing null to setText.
                Txt_Message.setText("" + msg);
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

    private void TourPlanSaveResponseHandle(String result) {
        try {
            JSONObject JO_main = new JSONObject(result);
            result = JO_main.getString("TourPlan_Save_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // The status check ignores case, so "success" and "Success" both count.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                String msg = commonResp.StatusMsg;

                showSuccessMessage(msg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // Shows the server's message in the same shared dialog; OK only closes it and
                // keeps the screen open.
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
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
     * Reconfigures the shared dialog with the done icon, hides the add-more row, and attaches two
     * exits that each end the activity with a different result code.
     */
    public void showSuccessMessage(String msg) {

       try{ alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        txt_setContent.setText("Add More Tour");
        alertDialog.show();
        Txt_Message.setText(msg);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK returns RESULT_OK, and Add More returns 1. The caller can
                // tell the two exits apart by the result code.
                setResult(RESULT_OK);
                // Ends the activity and clears the submitted id list before closing the dialog.
                finish();
                selectedBusiPartnerId.clear();
                alertDialog.dismiss();
            }
        });
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the activity with result 1 and resets the area flag.
                setResult(1);
                finish();
                alertDialog.dismiss();
                isAreaSelected = "";

            }
        });
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    // Routes API responses (success and failure alike) to the matching handler
    class ApprovedTourPlan implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int id, int code, String result) {
            // Request ids are fixed: 18 is the tour plan save and 149 is the partner search; any
            // other id is ignored.
            if (id == 18) {
                TourPlanSaveResponseHandle(result);
            } else if (id == 149) {
                SearchMarketBusinessPartnersResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int id, int code, String result) {
            if (id == 18) {
                TourPlanSaveResponseHandle(result);
            } else if (id == 149) {
                SearchMarketBusinessPartnersResponseHandle(result);
            }
        }

        /**
         * Nothing is done when a request finishes; all handling happens in the success and failure
         * callbacks.
         */
        @Override
        public void onApiFinish(int id, int code, String result) {
        }
    }
}
