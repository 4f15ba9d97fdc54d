/*
 * Shows the logged-in business manager's partners in a grid with search on the device, and starts
 * edit, delete and create from it. onCreate attaches the ApiManager listener first, builds one
 * message dialog, reads the screen size, wires the views in FindControls, sizes the grid and
 * texts, and then sends request 13. Every reply arrives in ListBusinessPartner and is routed by
 * id. The list reply is kept in busiPartnerResp, which the search filters from. The detail reply
 * launches the edit screen, and the delete reply ends in a dialog whose OK reloads the list. A
 * save in the create or edit screen also reloads it.
 */
package com.ralrotor.salesapps.Activities.BusinessPartners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BusinessPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerDetailsResp;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo1;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The business manager's own partners. Request 13 loads the list, a tap asks for the partner's
 * details (14) and opens CreateBusinessPartnerActivity in edit mode, the row's delete icon asks
 * first and then sends 15, and the add button opens CreateBusinessPartnerActivity empty. The
 * search box filters the loaded list on the device.
 */
public class BusinessPartnerListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Grid of partners; onCreate sets its column count from the screen width.
     */
    GridView lvBusinessPartner;
    FloatingActionButton fabAdd;
    AppCompatEditText Search_PartnerList;
    TextView empty, toolbar_title;
    Toolbar toolbar;
    BusinessPartnerListAdapter adapter;
    /**
     * Last parsed list reply and the unfiltered source for every search; it stays null until the
     * first list reply parses.
     */
    BusiPartnerResp busiPartnerResp;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * One dialog serves confirm, success and error messages. Each show method sets every view it
     * relies on, because the previous message may have changed them.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    /**
     * Txt_Ok labels the Rl_Ok button and txt_setContent labels the second button, Rl_AddMore; the
     * confirm dialog relabels them Yes and No.
     */
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    Display display;
    /**
     * Pixel size of the default display, read once in onCreate.
     */
    int DisplyaWidth, DisplyaHeight;

    /**
     * Request code of the create and edit screens. OtherDetailsFragment answers RESULT_OK after a
     * save, and the list is then loaded again.
     */
    static final int RESULT_CREATE_BUSINESS_PARTNER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_business_partner_list_bm);
            apiManager = new ApiManager(this);
            // The listener is attached before the first request is sent further down.
            apiManager.setListener(new ListBusinessPartner());

            // One dialog built on the progressdialog layout serves every message of this screen.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Inflated without a parent because the dialog, not this activity's layout, hosts the
            // view.
            View view1 = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view1);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view1.findViewById(R.id.Pro_Progress);
            Txt_Message = view1.findViewById(R.id.Txt_Message);
            txt_setContent = view1.findViewById(R.id.txt_setContent);
            Txt_Ok = view1.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view1.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view1.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view1.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // FindControls must run before the sizing below, because the sizing uses the grid,
            // title and search views that FindControls looks up.
            FindControls();

            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // Same width rule as the RM list: exactly 800 px gets two columns and large text.
                if (DisplyaWidth == 800) {
                    lvBusinessPartner.setNumColumns(2);
                    toolbar_title.setTextSize(25);
                    Search_PartnerList.setTextSize(21);
                } else {
                    // Any other width gets one column and search text 12; for example, 720 gives
                    // title size 16 and 480 gives 15.
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : 16);
                    Search_PartnerList.setTextSize(12);
                }
            }
            // Set after FindControls has called setSupportActionBar, so the navigation icon is
            // already in place.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Sent last, once the adapter and the empty view exist for the reply handler.
            GetBusinessPartnerList();
        } catch (Exception e) {
            // Setup failures are only printed, and the screen keeps what was already built.
            e.printStackTrace();
        }
    }

    private void FindControls() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Business Partners");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        Search_PartnerList = findViewById(R.id.Search_PartnerList);
        empty = findViewById(R.id.empty);
        fabAdd = findViewById(R.id.fabAdd);

        adapter = new BusinessPartnerListAdapter(this);
        lvBusinessPartner.setAdapter(adapter);
        lvBusinessPartner.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Search_PartnerList.addTextChangedListener(new SearchPartner());
    }

    /**
     * Shows the blocking HUD and asks for every partner of the logged-in business manager.
     */
    public void GetBusinessPartnerList() {
        // The HUD is stored so the list handler can dismiss it; the detail and delete requests
        // show none.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.GetBusinessPartnerList(13);
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the add button is registered with this listener, and its id is checked before
            // acting.
            if (view.getId() == R.id.fabAdd) {
                startActivityForResult(new Intent(this, CreateBusinessPartnerActivity.class), RESULT_CREATE_BUSINESS_PARTNER);
                // Records a tour marker in preferences after the create screen has been launched.
                PreferenceManager.putStartTourAddBm("StartTourAddBm12");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The tapped item's partner id goes out as request 14, and nothing opens until the details
        // reply arrives; the item comes from the adapter, so a filtered list maps correctly.
        apiManager.GetBusinessPartnerDetails(14, adapter.getItem(pos).BusinessPartnerId);
    }

    /**
     * Called by BusinessPartnerListAdapter's delete icon. "Yes" sends request 15 with the partner
     * id, "No" only closes the dialog.
     */
    public void showConfirmDeleteAlertDialog(final BusiPartnerInfo1 busiPartnerInfo) {
        try {
            // The animation and the outside-touch setting of the shared dialog are set again on
            // every show.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Both buttons are shown here; the success and error dialogs hide Rl_AddMore again.
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this business partner?");
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the request goes out, and the delete reply later
                    // opens its own dialog.
                    alertDialog.dismiss();
                    // Uses the partner that the adapter passed in, captured as final for this
                    // listener.
                    apiManager.DeleteBusinessPartner(15, busiPartnerInfo.BusinessPartnerId);
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Failures while showing the dialog are only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a create or edit screen left without saving leaves the list as
        // it is.
        if (requestCode == RESULT_CREATE_BUSINESS_PARTNER && resultCode == Activity.RESULT_OK) {
            GetBusinessPartnerList();
        }
    }

    /**
     * Filters the loaded list by code, name, phone, customer type, area, business name or visit
     * day. The adapter's filter throws on a partner with a missing field, hence the catch.
     */
    private void filterPartners(String text) {
        try {
            // Before the first list reply there is nothing to filter, so typing does nothing.
            if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null) {
                // Filters from the full stored list every time, so deleting characters widens the
                // result again.
                adapter.filter(text, (ArrayList) busiPartnerResp.listBusiPartnerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches the search box and refilters on each text change.
     */
    class SearchPartner implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterPartners(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Routes replies by request id: 13 list, 14 details, 15 delete. Failures go to the same
     * handlers, which read the Status of the body themselves.
     */
    class ListBusinessPartner implements ApiManager.onApiListener {

        /**
         * Replies are matched by id alone; any id other than 13, 14 or 15 is dropped.
         */
        @Override
        public void onApiSuccess(int apiId, int status, String response) {
            if (apiId == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (apiId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (apiId == 15) {
                DeleteBusinessPartnerResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int status, String response) {
            if (apiId == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (apiId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (apiId == 15) {
                DeleteBusinessPartnerResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int status, String response) {
        }
    }

    private void BusinessPartnerListResponseHandle(String response) {
        try {
            // Only the list request shows the HUD, so only this handler dismisses it.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject json = new JSONObject(response);
            // The key's value is a JSON array as text. Gson maps its first element, which carries
            // Status, StatusMsg and the partners.
            String json1 = json.getString("BusinessPartner_Get_ListResult");
            JSONArray jsonArray = new JSONArray(json1);
            busiPartnerResp = new Gson().fromJson(jsonArray.get(0).toString(), BusiPartnerResp.class);
            // The grid is cleared before the status check, so a failed reload shows no partners.
            adapter.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    // The search box is shown once partners exist; the empty and error branches
                    // leave its visibility unchanged.
                    Search_PartnerList.setVisibility(View.VISIBLE);
                    adapter.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                    // A reload keeps the search text, which then filters the new list.
                    if (Search_PartnerList.getText().length() > 0) {
                        filterPartners(Search_PartnerList.getText().toString());
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // The status message replaces the empty view's text, so it stays on screen after
                // the dialog closes.
                empty.setText("" + busiPartnerResp.StatusMsg);
                showErrorMessage(busiPartnerResp.StatusMsg);
            }
        } catch (Exception e) {
            // Parse errors are only printed, and by then the HUD has already been dismissed.
            e.printStackTrace();
        }
    }

    /**
     * The first detail record goes to the create screen with isUpdate set, as
     * CreateBusinessPartnerActivity reads it.
     */
    private void BusinessPartnerDetailsResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("BusinessPartner_Get_List_By_BusinessPartnerIdResult");
            JSONArray jsonArray = new JSONArray(json1);
            // Only the first array element is read, as with the list reply.
            BusiPartnerDetailsResp busiPartnerDetailsResp = new Gson().fromJson(jsonArray.get(0).toString(), BusiPartnerDetailsResp.class);
            if (busiPartnerDetailsResp != null && busiPartnerDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful reply with no detail records opens nothing and shows nothing.
                if (busiPartnerDetailsResp.busiPartnerInfo != null && busiPartnerDetailsResp.busiPartnerInfo.size() > 0) {
                    Intent intent = new Intent(this, CreateBusinessPartnerActivity.class);
                    intent.putExtra("isUpdate", true);
                    // Only the first detail record is passed on, and the shared request code lets
                    // a save reload the list.
                    intent.putExtra("busiPartnerInfo", busiPartnerDetailsResp.busiPartnerInfo.get(0));
                    startActivityForResult(intent, RESULT_CREATE_BUSINESS_PARTNER);
                }
            } else {
                // A failure shows its StatusMsg, and the session message among them logs the user
                // out.
                showErrorMessage(busiPartnerDetailsResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteBusinessPartnerResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("BusinessPartner_Delete_By_BusinessPartnerIdResult");
            JSONArray jsonArray = new JSONArray(json1);
            // Delete replies map to the shared status type, and only its Status and StatusMsg are
            // read.
            CommonResp commonResp = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                // On success the list is reloaded only when OK is pressed in the success dialog.
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                // On failure nothing is reloaded, and the row stays in the grid.
                showErrorMessage(commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK reloads the list, so the deleted row disappears.
     */
    private void showSuccessMessage(String msg) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        // Hides the No button that a delete confirmation left visible.
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        // Resets the label that the confirm dialog changed to Yes.
        Txt_Ok.setText("OK");
        // An empty-string prefix makes a null message print as null.
        Txt_Message.setText("" + msg);
        alertDialog.show();
        // Replaces the Yes listener of the confirm dialog, so pressing OK here never sends another
        // delete.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                GetBusinessPartnerList();
            }
        });
    }

    /**
     * The session error logs the user out; any other message only closes the dialog.
     */
    private void showErrorMessage(String msg) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        // Hides the second button that a confirmation may have shown.
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        // Restores OK after a confirm dialog set the label to Yes.
        Txt_Ok.setText("OK");
        Txt_Message.setText("" + msg);
        alertDialog.show();
        // The listener is replaced on each call.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the shown text with AllUrls.sessionMsg; on a match, preferences are
                // cleared, the login screen is opened and this screen is finished.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(BusinessPartnerListActivity.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
