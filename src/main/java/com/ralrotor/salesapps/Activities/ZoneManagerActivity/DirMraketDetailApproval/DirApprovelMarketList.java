/*
 * Runs a two-step screen: pick a manager, then list that manager's markets. onCreate builds one
 * reusable message dialog and then calls FindControls, which wires the views and starts the
 * manager request. Every server reply comes back through the single GetMarketApprovalList
 * listener, which routes it by request id. Picking a manager stores selectedBpPendingID, and both
 * the market request and the reload after a returned result depend on it.
 * territoryMarketDetaileResp keeps the full unfiltered market list for the search box. The shared
 * alertDialog shows any non-success status and offers a way back to login when the session message
 * appears.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirMraketDetailApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval.MarketDetailApprovalRm;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.MarketApprovalListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;
import com.ralrotor.salesapps.Respo.TerritoryMarketDetaileResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Skip-level market detail approval for ZM and NSM: the user picks a business manager (request
 * 158 for ZM, 205 for NSM), then that manager's markets are listed (request 249). A row opens
 * MarketDetailApprovalRm; result code 1 reloads the list.
 */
public class DirApprovelMarketList extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_Bm, Search_MarketList;
    ListView lvMarketList;
    MarketApprovalListAdapter marketApprovalListAdapter;
    /**
     * Last parsed market reply. Its full list is what the search box filters from, so it must stay
     * set while the adapter shows a filtered subset. It is null before the first load and is set
     * back to null when a reply cannot be parsed.
     */
    TerritoryMarketDetaileResp territoryMarketDetaileResp;
    BpPendingAdapter bpPendingAdapter;
    /**
     * Last parsed manager reply. onClick reopens the picker only when it holds at least one
     * manager, and the picker's search filters against its full list.
     */
    BpPendingResp bpPendingResp;
    /**
     * Id of the chosen manager. It stays empty until a picker row is chosen, and onActivityResult
     * reloads only when it is non-empty.
     */
    String selectedBpPendingID = "", selectedBpPendingName = "";
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * One dialog, built from the progressdialog layout in onCreate and reused by showErrorMessage.
     * The four views below are looked up inside it once.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Raw display width in pixels, used only to pick text sizes for the toolbar title and the
     * picker title.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every step from inflating the layout to sending the first request runs inside one try,
        // so an exception here is only printed and the screen stays as far as it got.
        try {
            setContentView(R.layout.activity_dir_approvel_market_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The message dialog has to exist before FindControls runs, because the replies to the
            // requests sent there may call showErrorMessage.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            FindControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        // One ApiManager with one listener serves all three requests. The listener tells the
        // replies apart by the id passed with each call.
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetMarketApprovalList());
        marketApprovalListAdapter = new MarketApprovalListAdapter(this);
        bpPendingAdapter = new BpPendingAdapter(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        empty = findViewById(R.id.empty);
        Search_Bm = findViewById(R.id.Search_Bm);
        Search_MarketList = findViewById(R.id.Search_MarketList);
        lvMarketList = findViewById(R.id.lvMarketList);

        toolbar.setTitle("");
        toolbar_title.setText("Market Detail - Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // Title size steps by width. For example, 480 gives 15, exactly 800 gives 25, and any
            // other width such as 1080 gives 16.
            toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvMarketList.setAdapter(marketApprovalListAdapter);
        lvMarketList.setOnItemClickListener(this);
        Search_MarketList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering always starts from the full stored list rather than the adapter's
                // current rows, so deleting characters widens the result again. Before the first
                // market reply there is no list, and typing does nothing.
                if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null) {
                    marketApprovalListAdapter.filter(s.toString(), (ArrayList) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Search_Bm.setOnClickListener(this);

        // ZM loads the managers of its headquarter; NSM (every other designation here) loads its BMs.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            apiManager.GetBpPendingByZm(158);
        } else {
            apiManager.GetBpPendingByNSM(205, "BM");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Search_Bm) {
            // Tapping the manager field reopens the picker only after a non-empty manager list has
            // arrived; otherwise the tap is ignored.
            if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                showListViewDialog("Select Business Manager", Search_Bm);
            }
        }
    }

    private void GetMarketTerritoryApproval() {
        // Shows a fresh progress HUD, which GetMarketTerritoryApprovalResponseHandle dismisses.
        // The request is keyed by the chosen manager id.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.GetMarketTerritoryApproval(249, selectedBpPendingID);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter, so it reflects whatever the adapter currently holds,
        // including rows narrowed by the search text.
        TerritoryMarketDeatileInfo info = marketApprovalListAdapter.getItem(position);
        Intent intent = new Intent(DirApprovelMarketList.this, MarketDetailApprovalRm.class);
        intent.putExtra("territorymarketdetailid", info.TerritoryMarketDetailId);
        intent.putExtra("territorymarketname", info.TerritoryMarketName);
        // Request code 1 pairs with the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returned result code 1 for this request and a
        // manager is already chosen. Any other result, such as the user backing out with 0, leaves
        // the list as it is.
        if (requestCode == 1 && resultCode == 1 && Utils.isNotEmpty(selectedBpPendingID)) {
            // Clearing the search text before reloading keeps the refreshed list from appearing
            // under a stale filter.
            Search_MarketList.setText("");
            GetMarketTerritoryApproval();
        }
    }

    /**
     * Builds a new dialog on each call but reuses the shared bpPendingAdapter. Whatever rows that
     * adapter holds when the picker opens are what it shows.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText) {
        View sheetView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(sheetView);
        final AlertDialog dialog = builder.show();
        final EditText search = sheetView.findViewById(R.id.etSearch);
        ListView listView = sheetView.findViewById(R.id.listView);
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setTextSize(DisplyaWidth == 800 ? 20 : 14);
        listView.setAdapter(bpPendingAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the market search, this filters from the full manager list in
                // bpPendingResp, not from the adapter's current rows.
                bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values come from the adapter's current rows, so a pick made while the list
                // is filtered still maps to the manager the user tapped.
                selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                appCompatEditText.setText("" + selectedBpPendingName);
                Search_MarketList.setText("");
                // Choosing a manager clears the market search and at once requests that manager's
                // markets.
                GetMarketTerritoryApproval();
                dialog.dismiss();
                // Clearing the search after the dialog closes runs the watcher with an empty
                // query. This refills the shared adapter from the full manager list, so the next
                // picker opens unfiltered.
                search.setText("");
            }
        });
    }

    /**
     * Matches each reply to its request by the id given when the call was made. Replies with any
     * other id are ignored.
     */
    class GetMarketApprovalList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 249) {
                GetMarketTerritoryApprovalResponseHandle(response);
            } else if (apiId == 158) {
                GetBpPendingResponseHandle(response, "TourPlan_Search_Employee_HeadQuater_WiseResult");
            } else if (apiId == 205) {
                GetBpPendingResponseHandle(response, "Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            // Failure replies go through the same handlers, so a failed call still dismisses the
            // HUD and is parsed like a success. If the body lacks the expected key, the parse
            // throws and the handler's catch takes over.
            onApiSuccess(apiId, responseCode, response);
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    /**
     * Both manager lists have the same shape and differ only in their result key. A non-empty list
     * opens the picker at once.
     */
    private void GetBpPendingResponseHandle(String response, String resultKey) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // The value under the result key is a JSON array encoded as a string. Only its first
            // element is read, and Gson maps it to BpPendingResp.
            JSONArray jsonArray = new JSONArray(new JSONObject(response).getString(resultKey));
            bpPendingResp = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            // The adapter is emptied before the status check, so a failed or empty reply leaves
            // the picker with no rows.
            bpPendingAdapter.clearAll();
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A success with an empty list shows nothing: no picker and no message.
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    showListViewDialog("Select Business Manager", Search_Bm);
                }
            } else {
                showErrorMessage(bpPendingResp.StatusMsg);
            }
        } catch (Exception e) {
            // Parse errors are only printed. The HUD was already dismissed above, and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    private void GetMarketTerritoryApprovalResponseHandle(String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // Same encoding as the manager reply: a string under the result key holds a JSON array
            // whose first element is the response object.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("Get_Offline_Territory_Market_Detail_Get_RMResult"));
            territoryMarketDetaileResp = new Gson().fromJson(jsonArray.get(0).toString(), TerritoryMarketDetaileResp.class);
            // Rows are cleared before the status check, so on an empty or failed reply the empty
            // label is all that is shown.
            marketApprovalListAdapter.clearAll();
            if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo.size() > 0) {
                    marketApprovalListAdapter.addAll((ArrayList) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                showErrorMessage(territoryMarketDetaileResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Besides showing a fixed message, a parse failure here drops the stored reply, so the
            // search box stops filtering until a good reply arrives.
            territoryMarketDetaileResp = null;
            marketApprovalListAdapter.clearAll();
            empty.setVisibility(View.VISIBLE);
            showErrorMessage("Unable to load markets, please try again.");
        }
    }

    private void showErrorMessage(String message) {
        // Reuses the one dialog built in onCreate and switches it to error mode by hiding the
        // progress bar and showing the image and the OK button.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // Prefixing with an empty string turns a null message into the text "null" instead of
        // throwing.
        Txt_Message.setText("" + message);
        alertDialog.show();
        // The OK handler is replaced on every call, so it always checks the message currently
        // shown.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the text matches the session message, stored preferences are cleared and
                // the login screen opens. This screen is finished so that Back does not return to
                // it.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(DirApprovelMarketList.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
