/*
 * Lets the user pick business partners of one market or patch and saves them into a monthly tour
 * plan. On creation the activity reads the territory, patch, area flag, preferred day and plan
 * name from the intent. It then requests the customer-type list (key 8) and the market's partners
 * (key 149) through one ApiManager, whose inner listener routes each reply by key to a parser.
 * Parsed partners fill a grid where taps toggle selection, and Submit reconciles the chosen ids
 * and saves them under key 18. One AlertDialog built from the progressdialog layout is reused for
 * every error and for the final success message.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.TPMarketBPSelectAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectBpForMarketDetail extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    Context mContext;
    Display display;
    /**
     * Pixel size of the default display, read once in onCreate; the width alone picks the column
     * count and text sizes here and in the search dialog.
     */
    int DisplyaWidth, DisplyaHeight;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Shared by every error and success message; each caller restyles its cached views and
     * replaces the Rl_Ok listener before or after showing it.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok,txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    ApiManager apiManager;
    /**
     * Latest partner search reply; grid positions are used as indexes into its
     * listBusiPartnerInfo, so it must be set before any tap or submit.
     */
    SearchBusiPartnerResp searchBusiPartnerResp;
    CustomerTypeResp customerTypeResp;
    TextView Txt_submit;
    RelativeLayout Rl_Submit;
    TPMarketBPSelectAdapter marketBPSelectAdapter;
    AppCompatTextView Txt_CusType;
    AppCompatEditText etCustType;

    /**
     * Stays -1 until a customer type is chosen; afterwards it holds the position in the possibly
     * filtered dialog list.
     */
    int selectedCustTypePos = -1;
    String selectedCustTypeID = "", selectedCustTypeName = "";
    Toolbar toolbar;
    TextView toolbar_title;

    CustomerTypeAdapter adptCustType;

    /**
     * Ids sent to TourPlanSave; kept in step with taps and rebuilt from the isSelected flags on
     * submit.
     */
    ArrayList<String> selectedBusiPartnerId;
    GridView lvBusinessPartner;
    boolean isApproved, isUpdate;

    /**
     * Filled from intent extras in FindControls; isAreaSelected is reset to empty whenever the
     * screen is left.
     */
    String TerretoryMarketID, tpName="", preferredDay="", TerritoryBreakUpId="", patchName="",isAreaSelected="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_select_bp_for_market_detail);
            mContext = this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog layout is inflated once here and its views are cached below, so every
            // handler edits the same instance instead of building a new dialog.
            View alertView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);

            Pro_Progress = alertView.findViewById(R.id.Pro_Progress);
            Txt_Message = alertView.findViewById(R.id.Txt_Message);
            Txt_Ok = alertView.findViewById(R.id.Txt_Ok);
            txt_setContent = alertView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = alertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = alertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = alertView.findViewById(R.id.Rl_AddMore);
            // Must run before the toolbar setup, because it assigns toolbar_title,
            // lvBusinessPartner and Txt_CusType, which the width branches use; it also starts both
            // network requests.
            FindControls();
            ///===========Toolbar content
            toolbar.setTitle("");
            toolbar_title.setText("Monthly Tour Plan - Add Business Partner");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Widths up to 500 get one grid column and a size 15 title; exactly 800 gets
                // larger customer-type and title text but keeps the layout's column count; any
                // other width, for example 720, gets one column and a size 16 title.
                if (DisplyaWidth <= 500) {
                    Drawable LeftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(LeftArrow);

                    lvBusinessPartner.setNumColumns(1);

                    toolbar_title.setTextSize(15);

                } else if (DisplyaWidth == 800) {
                    Drawable LeftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(LeftArrow);

                    Txt_CusType.setTextSize(18);

                    toolbar_title.setTextSize(25);

                } else {
                    Drawable LeftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(LeftArrow);

                    lvBusinessPartner.setNumColumns(1);

                    toolbar_title.setTextSize(16);

                }
            }

            // Clears the area flag first and then delegates to onBackPressed, which clears it
            // again before finishing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAreaSelected = "";
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        isAreaSelected = "";
        super.onBackPressed();
    }

    /**
     * Wires the API listener and views, copies the intent extras, then fires the customer-type and
     * partner-search requests; replies arrive later in TerritoryBpSelect.
     */
    private void FindControls() {
        apiManager = new ApiManager(this);
        // The listener is attached before either request is sent, so no reply can reach an
        // ApiManager without a handler.
        apiManager.setListener(new TerritoryBpSelect());
        selectedBusiPartnerId = new ArrayList<>();
        adptCustType = new CustomerTypeAdapter(this);
        // isApproved has never been assigned at this point, so the adapter receives its default
        // false.
        marketBPSelectAdapter = new TPMarketBPSelectAdapter(this, isApproved);
        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        Txt_submit = findViewById(R.id.Txt_submit);
        Rl_Submit = findViewById(R.id.Rl_Submit);
        Txt_CusType = findViewById(R.id.Txt_CusType);
        etCustType = findViewById(R.id.etCustType);
        toolbar_title = findViewById(R.id.toolbar_title1);

        lvBusinessPartner.setOnItemClickListener(this);

        // String.valueOf turns an absent extra into the four-letter text "null" rather than a null
        // reference, and that text is what Utils.isEmpty later checks.
        TerritoryBreakUpId = String.valueOf(getIntent().getSerializableExtra("terretorymarketid"));
        patchName = String.valueOf(getIntent().getSerializableExtra("patchname"));
        isAreaSelected = String.valueOf(getIntent().getSerializableExtra("isareaselected"));
        preferredDay = String.valueOf(getIntent().getSerializableExtra("preferredDay"));
        tpName = String.valueOf(getIntent().getSerializableExtra("tpName"));

        apiManager.GetCustomerType(8);

        etCustType.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);

        // The adapter is bound before the search request goes out, so the search handler only has
        // to add items to it.
        lvBusinessPartner.setAdapter(marketBPSelectAdapter);
        apiManager.SearchMarketBusinessPartners(149, TerritoryBreakUpId, patchName, isAreaSelected);
    }


    /**
     * Flips the tapped row's flag on the adapter item and mirrors the change in the id list, using
     * the same position in the stored response; tapping a selected row 3 removes that row's id,
     * and tapping it again adds it back.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        marketBPSelectAdapter.getItem(position).isSelected = !marketBPSelectAdapter.getItem(position).isSelected;
        marketBPSelectAdapter.notifyDataSetChanged();

        if (!marketBPSelectAdapter.getItem(position).isSelected) {
            selectedBusiPartnerId.remove(searchBusiPartnerResp.listBusiPartnerInfo.get(position).BusinessPartnerId);
        } else {
            selectedBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(position).BusinessPartnerId);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etCustType) {
                // The picker opens only after a successful customer-type reply has produced at
                // least one entry, which also guarantees that customerTypeResp is non-null inside
                // the dialog's filter.
                if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    showListViewDialog("Select Customer Type", etCustType, 1);
                }
            }else if (id == R.id.Rl_Submit) {
                // Treats the response flags as the source of truth: a selected row whose id is
                // missing is added, and an unselected row's id is removed. With rows A selected
                // and B unselected, the list ends as [A] whatever taps came before.
                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected) {
                        if (!selectedBusiPartnerId.contains(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId)) {
                            selectedBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                        }
                    } else {
                        selectedBusiPartnerId.remove(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                    }
                }
                // With no partner selected, nothing is saved and the shared dialog shows an error
                // that OK dismisses.
                if (selectedBusiPartnerId.size() == 0) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Please select at least one Business Partner from search result.");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (Utils.isEmpty(TerritoryBreakUpId)) {
                    if (Utils.isEmpty(patchName)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("No Record Market Detail Name or Patch Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        apiManager.TourPlanSave(18, "0", tpName, preferredDay, TerritoryBreakUpId, selectedBusiPartnerId, patchName);

                    }
                } else {
                    apiManager.TourPlanSave(18, "0", tpName, preferredDay, TerritoryBreakUpId, selectedBusiPartnerId, patchName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The reply object's result field is read as text, parsed again as a JSON array, and only
     * element 0 is mapped to CustomerTypeResp. Any parse or mapping error is caught and only
     * printed, so no dialog appears.
     */
    private void GetCustomerTypeResponseHandle(String jsonResp) {
        try {
            JSONObject jsnobject = new JSONObject(jsonResp);
            String custTypeResult = jsnobject.getString("Master_CustomerTypeResult");
            JSONArray jArray = new JSONArray(custTypeResult);
            customerTypeResp = new Gson().fromJson(jArray.get(0).toString(), CustomerTypeResp.class);

            // Status is compared ignoring case, so "success" also counts. Any other status shows
            // the server's StatusMsg in the shared dialog.
            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    // Fills the adapter that the customer-type picker binds to; the full list
                    // stays in customerTypeResp as the source for later filtering.
                    adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMessage = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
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
     * Parses the partner reply the same way as the customer-type reply (a result field holding a
     * JSON array whose element 0 is used). A failed parse is printed only, which leaves
     * searchBusiPartnerResp unset or with its previous value.
     */
    private void SearchMarketBusinessPartnersResponseHandle(String jsonResp) {
        try {
            JSONObject jsnobject = new JSONObject(jsonResp);
            String busiPartnerResult = jsnobject.getString("Offline_Territory_Marketwise_BusinessPartner_GetResult");
            searchBusiPartnerResp = new Gson().fromJson(new JSONArray(busiPartnerResult).get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    marketBPSelectAdapter.addAll((ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);
                    // All partners start out selected
                    for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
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
                String statusMessage = searchBusiPartnerResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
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
     * Builds a searchable picker over etField; only type 1, the customer-type list, binds an
     * adapter and handles a pick.
     */
    private void showListViewDialog(String strTitle, final AppCompatEditText etField, final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogView);
        // Builder.show creates and displays the dialog in one call, and the returned instance is
        // what the item click later dismisses.
        final AlertDialog dialog = alertDialog.show();

        final EditText etSearch = dialogView.findViewById(R.id.etSearch);
        ListView listView = dialogView.findViewById(R.id.listView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle);

        // Matches the 800-pixel branch in onCreate, which also enlarges text for that exact width.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        if (type == 1) {
            listView.setAdapter(adptCustType);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refilters on every insertion or deletion, so the list always matches the
                // current search text.
                if (i1 > 0 || i2 > 0) {
                    // Filters against the full server list each time, not the currently shown
                    // subset, so deleting characters widens the results again.
                    adptCustType.filter(charSequence.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // The position refers to the filtered adapter, so getItem reads the entry the
                    // user actually tapped, and the stored position is an index into that filtered
                    // view.
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(etField, selectedCustTypeName);
                }
                // Clearing the search text after dismiss refilters against an empty query.
                dialog.dismiss();
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText etField, String strName) {
        etField.setText("" + strName);
    }


    /**
     * Routes every ApiManager callback by request key: 149 goes to the partner parser, 8 to the
     * customer-type parser and 18 to the save parser, while 135 and any other key are ignored.
     */
    class TerritoryBpSelect implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int key, int errorcode, String msg) {
            // Keys match those passed to GetCustomerType, SearchMarketBusinessPartners and
            // TourPlanSave in this activity.
            if (key == 149) {
                SearchMarketBusinessPartnersResponseHandle(msg);
            }else if (key != 135) {
                    if (key == 8) {
                        GetCustomerTypeResponseHandle(msg);
                    } else if (key == 18) {
                        TourPlanSaveResponseHandle(msg);
                    }
            }
        }

        /**
         * Failure bodies go to the same parsers as successes. If a body is not the expected JSON,
         * the parser's catch only prints the error and the user sees no message.
         */
        @Override
        public void onApiFailure(int key, int errorcode, String msg) {
            if (key == 149) {
                SearchMarketBusinessPartnersResponseHandle(msg);
            } else if (key != 135) {
                if (key == 8) {
                    GetCustomerTypeResponseHandle(msg);
                } else if (key == 18) {
                    TourPlanSaveResponseHandle(msg);
                }
            }
        }

        /**
         * Intentionally empty; completion needs no extra work because each parser already updates
         * the UI.
         */
        @Override
        public void onApiFinish(int key, int errorcode, String msg) {

        }
    }

    /**
     * Parses the save reply from its result field, again using only element 0 of the array.
     * Success opens the completion dialog, and any other status shows StatusMsg with an OK that
     * only dismisses it.
     */
    private void TourPlanSaveResponseHandle(String jsonResp) {
        try {
            JSONObject jsnobject = new JSONObject(jsonResp);
            // The variable name aside, this reads the tour plan save result field, not a check-in
            // result.
            String CheckInResult = jsnobject.getString("TourPlan_Save_v2Result");
            CommonResp commonResp = new Gson().fromJson(new JSONArray(CheckInResult).get(0).toString(), CommonResp.class);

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
                String statusMessage = commonResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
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
     * Reuses the shared dialog with the done icon and the server message. Rl_AddMore is hidden
     * here, so only the OK action is reachable even though both listeners are set.
     */
    public void showSuccessMessage(String message) {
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
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is set before finish so the calling screen receives RESULT_OK;
                    // dismissing the dialog as well keeps it from being left attached to the
                    // finishing activity.
                    setResult(RESULT_OK);
                    finish();
                    alertDialog.dismiss();
                    isAreaSelected = "";
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends result code 1 instead of RESULT_OK, letting the caller tell this
                    // choice apart from the plain OK.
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
