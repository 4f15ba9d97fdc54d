/*
 * Lists the area types that wait for approval, lets the search box narrow them, and sends a tapped
 * row's fields to the edit-and-approve screen. onCreate builds the shared dialog, FindControls
 * wires the ApiManager listener, the adapter, the toolbar and the search watcher, and then request
 * 248 goes out. Its reply, on success or failure, reaches GetAreaTerritoryApprovalResponseHandle,
 * which stores the parsed reply in territoryMarketDetaileResp. The search watcher filters from
 * that stored list. Result code 1 from the edit screen clears the search and reloads the list.
 */
package com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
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
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.TerritoryApproval_ListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;
import com.ralrotor.salesapps.Respo.TerritoryMarketDetaileResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Area types (territory break-ups) of the juniors' business managers waiting for approval, for RM
 * and ZM. A row opens AreaTerritoryEdit_Approval, which answers with result code 1 after an approve
 * or reject; the list is then loaded again.
 */
public class ApprovalTerritoryTypeList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_TerritoryList;
    ListView lvTerritoryType;
    TerritoryApproval_ListAdapter territoryApproval_listAdapter;
    /**
     * Reuses the market-detail reply type. It holds the last parsed reply and stays null until one
     * parses, so searching before that does nothing.
     */
    TerritoryMarketDetaileResp territoryMarketDetaileResp;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * Shared message dialog; showErrorMessage sets its icon, button and text each time it is used.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Pixel width read once in onCreate, before FindControls needs it for the title size.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Errors anywhere in setup reach the catch below and are only printed.
            setContentView(R.layout.activity_approval_territory_type_list);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The dialog is built before the request goes out, so an error reply has a dialog
            // ready to show.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            FindControls();
            GetAreaTerritoryApproval();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetTerritoryApprovalList());
        territoryApproval_listAdapter = new TerritoryApproval_ListAdapter(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        empty = findViewById(R.id.empty);
        Search_TerritoryList = findViewById(R.id.Search_TerritoryList);
        lvTerritoryType = findViewById(R.id.lvTerritoryType);

        toolbar.setTitle("");
        toolbar_title.setText("Area Type - Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // A width of 480 gives 15, exactly 800 gives 25, and anything else, such as 720, gives
            // 16.
            toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvTerritoryType.setAdapter(territoryApproval_listAdapter);
        lvTerritoryType.setOnItemClickListener(this);
        Search_TerritoryList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters from the full list of the last response, so clearing the text restores it.
                if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null) {
                    territoryApproval_listAdapter.filter(s.toString(), (ArrayList) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * An empty BM id asks for the area types of every business manager under the logged-in user.
     */
    private void GetAreaTerritoryApproval() {
        // The HUD reference is kept so the reply handler can dismiss it.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // 248 is the id GetTerritoryApprovalList answers to.
        apiManager.GetAreaTerritoryApproval(248, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter, so a tap on a filtered list opens the row actually
        // shown there.
        TerritoryMarketDeatileInfo info = territoryApproval_listAdapter.getItem(position);
        Intent intent = new Intent(ApprovalTerritoryTypeList.this, AreaTerritoryEdit_Approval.class);
        // isUpdate is always true when the screen is opened from this list.
        intent.putExtra("isUpdate", true);
        intent.putExtra("territorytypename", info.TerritoryTypeName);
        intent.putExtra("territorytypeid", info.TerritoryTypeId);
        intent.putExtra("territorybreakupid", info.TerritoryBreakupId);
        intent.putExtra("territorybreakupname", info.TerritoryBreakupName);
        intent.putExtra("ishillstation", info.IsHillstation);
        // bmempid carries the employee id of the business manager who owns the row.
        intent.putExtra("bmempid", info.EmployeeId);
        // Request code 1 is the code onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // Clearing the search first refilters the old list with empty text; the reload then
            // replaces the rows.
            Search_TerritoryList.setText("");
            GetAreaTerritoryApproval();
        }
    }

    /**
     * Success and failure of request 248 share one handler, because the Status in the body decides
     * the outcome; onApiFinish does nothing.
     */
    class GetTerritoryApprovalList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 248) {
                GetAreaTerritoryApprovalResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            if (apiId == 248) {
                GetAreaTerritoryApprovalResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    private void GetAreaTerritoryApprovalResponseHandle(String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                // The HUD is dismissed first, so even a body that fails to parse closes it.
                mProgressHUD.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // The value under this key is a JSON array written as text. Only its first element,
            // with Status, StatusMsg and the list, is mapped.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("Get_Offline_TerritoryBreakUp_Type_RMResult"));
            territoryMarketDetaileResp = new Gson().fromJson(jsonArray.get(0).toString(), TerritoryMarketDetaileResp.class);
            // The list is emptied before the status check, so a failed reload shows no rows.
            territoryApproval_listAdapter.clearAll();
            if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo.size() > 0) {
                    territoryApproval_listAdapter.addAll((ArrayList) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
                    // The empty view is hidden only when at least one row was added.
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // A non-success reply shows its StatusMsg; if that equals the session message, the
                // OK button logs the user out.
                showErrorMessage(territoryMarketDetaileResp.StatusMsg);
            }
        } catch (Exception e) {
            // Errors are only printed, and the stored reply may already have been replaced by
            // then.
            e.printStackTrace();
        }
    }

    private void showErrorMessage(String message) {
        // The dialog is reused, so its icon, OK row and progress bar are set every time.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // Concatenating with an empty string means a null message prints as null instead of
        // reaching setText as null.
        Txt_Message.setText("" + message);
        alertDialog.show();
        // Replaces the OK listener from any earlier call.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match with AllUrls.sessionMsg clears preferences, opens UserLogin and finishes
                // this screen; otherwise OK only closes the dialog.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(ApprovalTerritoryTypeList.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
