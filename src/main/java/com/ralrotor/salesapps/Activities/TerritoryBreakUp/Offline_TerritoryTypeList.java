/*
 * onCreate builds one reusable message dialog, registers GetOfflineTerritoryList with the
 * ApiManager and requests the list; replies are routed by request id to the list or delete
 * handler. The last list reply is held in territoryMarketDetaileResp, and the search box filters
 * the adapter against it locally. A row tap passes the break-up's type, name, ids and hill-station
 * flag to the form as extras. The dialog view serves the delete confirmation and the success and
 * error messages, and each of them resets its parts before showing.
 */
package com.ralrotor.salesapps.Activities.TerritoryBreakUp;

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
import com.ralrotor.salesapps.Adapter.OfflineTerritory_ListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;
import com.ralrotor.salesapps.Respo.TerritoryMarketDetaileResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The business manager's territory break-ups (area types). Request 16 loads them; a row that is
 * not yet approved opens Offline_TerritoryType in edit mode, the add button opens it empty, and
 * the row's delete icon (pending rows only) asks first and then sends request 15.
 * Offline_TerritoryType answers result code 1 after a save, and the list is then loaded again.
 */
public class Offline_TerritoryTypeList extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_TerritoryList;
    GridView lvTerritoryList;
    FloatingActionButton fabAdd;
    OfflineTerritory_ListAdapter adapter;
    /**
     * Last parsed list reply. filterTerritories reads its list as the full unfiltered set, so it
     * is kept while a search narrows the grid.
     */
    TerritoryMarketDetaileResp territoryMarketDetaileResp;
    ApiManager apiManager;
    /**
     * Shown by GetOfflineTerritoryList and dismissed in the list reply handler; delete requests do
     * not show it.
     */
    ProgressHUD mProgressHUD;

    /**
     * One dialog inflated from progressdialog. Rl_Ok is the Yes/OK button and Rl_AddMore the No
     * button.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    Display display;
    /**
     * Width in pixels, used only to size the toolbar title.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_offline_territory_type_list);
            apiManager = new ApiManager(this);
            // Registered before the request at the end of onCreate, so the first reply has a
            // handler.
            apiManager.setListener(new GetOfflineTerritoryList());

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Must precede the action bar block: setSupportActionBar inside it gives
            // getSupportActionBar a value, and it assigns the toolbar views that block uses.
            FindControls();

            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // Title size in sp: a width of 480 gives 15, exactly 800 gives 25, and any other,
                // such as 1080, gives 16.
                toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Requested after the views exist, because the reply handler writes to the adapter and
            // the empty label.
            GetOfflineTerritoryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Area Type");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Search_TerritoryList = findViewById(R.id.Search_TerritoryList);
        lvTerritoryList = findViewById(R.id.lvTerritoryList);
        empty = findViewById(R.id.empty);
        fabAdd = findViewById(R.id.fabAdd);

        // Kept in a field for later clearAll, addAll, filter and getItem calls.
        adapter = new OfflineTerritory_ListAdapter(this);
        lvTerritoryList.setAdapter(adapter);
        lvTerritoryList.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Search_TerritoryList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke against the rows already loaded.
                filterTerritories(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void GetOfflineTerritoryList() {
        // Shown before each list load, including reloads after a save or a delete.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // 16 is the request id passed back to GetOfflineTerritoryList, which routes the reply to
        // the list handler.
        apiManager.GetOfflineTerritoryList(16);
    }

    private void filterTerritories(String text) {
        try {
            // Before the first list reply there is nothing to filter, so early typing has no
            // effect.
            if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null) {
                // Passes the full reply list each time, so the adapter has every row to filter
                // from.
                adapter.filter(text, (ArrayList<TerritoryMarketDeatileInfo>) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabAdd) {
            // No isUpdate extra, so the form opens empty in create mode.
            startActivityForResult(new Intent(this, Offline_TerritoryType.class), 1);
        }
    }

    /**
     * Approved break-ups are final; the others open the edit form with the extras
     * Offline_TerritoryType reads.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the same adapter the grid shows, so the position maps to the row that was
        // tapped.
        TerritoryMarketDeatileInfo info = adapter.getItem(position);
        // Comparing from the "1" side also handles null: a null Isapproved counts as not approved,
        // and the row opens for edit.
        if (!"1".equals(info.Isapproved)) {
            Intent intent = new Intent(this, Offline_TerritoryType.class);
            // isUpdate marks edit mode; the remaining extras carry the row's current values and
            // ids.
            intent.putExtra("isUpdate", true);
            intent.putExtra("areatype", info.TerritoryTypeName);
            intent.putExtra("areaname", info.TerritoryBreakupName);
            intent.putExtra("territoryTypeid", info.TerritoryTypeId);
            intent.putExtra("territoryBrakupid", info.TerritoryBreakupId);
            intent.putExtra("ishillstation", info.IsHillstation);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means the form saved; leaving it any other way gives a different code, and
        // the list stays as it is.
        if (requestCode == 1 && resultCode == 1) {
            GetOfflineTerritoryList();
        }
    }

    /**
     * Called by OfflineTerritory_ListAdapter's delete icon. "Yes" sends request 15 with the
     * break-up id, "No" only closes the dialog.
     */
    public void showConfirmDeleteAlertDialog(final TerritoryMarketDeatileInfo territoryMarketDeatileInfo) {
        try {
            // Each message method resets icon, buttons and texts, because the shared dialog view
            // keeps whatever the previous message set.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Both buttons are visible here: Rl_Ok acts as Yes and Rl_AddMore as No.
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this area type?");
            alertDialog.show();
            // Replaced on every call, so Yes deletes the row passed to this call.
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Sent after the dialog closes, so the dialog is free for the reply's message;
                    // no HUD is shown for this request.
                    apiManager.DeleteTerritoryBreakup(15, territoryMarketDeatileInfo.TerritoryBreakupId);
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes replies by request id: 16 list, 15 delete. Failures go to the same handlers, which
     * read the Status of the body themselves.
     */
    class GetOfflineTerritoryList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 16) {
                GetOfflineTerritoryListResponseHandle(response);
            } else if (apiId == 15) {
                DeleteTerritoryBreakupResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            if (apiId == 16) {
                GetOfflineTerritoryListResponseHandle(response);
            } else if (apiId == 15) {
                DeleteTerritoryBreakupResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    private void GetOfflineTerritoryListResponseHandle(String response) {
        try {
            // Dismissed before parsing, so a reply that throws below still clears the spinner.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject object = new JSONObject(response);
            // The result field holds a JSON array as a string, so it is parsed again, and only
            // element 0 is read.
            JSONArray array = new JSONArray(object.getString("Get_Offline_TerritoryBreakUp_TypeResult"));
            territoryMarketDetaileResp = new Gson().fromJson(array.get(0).toString(), TerritoryMarketDetaileResp.class);
            // Cleared before the checks, so a failed or empty reply leaves no stale rows.
            adapter.clearAll();
            if (territoryMarketDetaileResp != null && territoryMarketDetaileResp.Status.equalsIgnoreCase("SUCCESS")
                    && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo != null && territoryMarketDetaileResp.listTerritoryMarketDeatileInfo.size() > 0) {
                empty.setVisibility(View.GONE);
                adapter.addAll((ArrayList<TerritoryMarketDeatileInfo>) territoryMarketDetaileResp.listTerritoryMarketDeatileInfo);
                // Reapplies the current search after a reload, so the grid stays filtered.
                if (Search_TerritoryList.getText().length() > 0) {
                    filterTerritories(Search_TerritoryList.getText().toString());
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // A SUCCESS reply with no rows only shows the empty label; the error dialog opens
                // only for a status other than SUCCESS.
                if (territoryMarketDetaileResp != null && !territoryMarketDetaileResp.Status.equalsIgnoreCase("SUCCESS")) {
                    showErrorMessage(territoryMarketDetaileResp.StatusMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteTerritoryBreakupResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The delete reply has its own result key, distinct from the list's.
            JSONArray array = new JSONArray(object.getString("Offline_Territory_Breakup_DeleteResult"));
            CommonResp commonResp = new Gson().fromJson(array.get(0).toString(), CommonResp.class);
            // Only a SUCCESS status reaches the message whose OK reloads the list.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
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
        // The No button is hidden, since the confirmation may have shown it last.
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Ok.setText("OK");
        Txt_Message.setText("" + msg);
        alertDialog.show();
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Reloads through the same path as onCreate, so the HUD shows again and the search
                // is reapplied.
                GetOfflineTerritoryList();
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
        // The same dialog view as the success message, with a different icon.
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Ok.setText("OK");
        Txt_Message.setText("" + msg);
        alertDialog.show();
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the text now shown in the dialog, which was set from msg above, with
                // AllUrls.sessionMsg.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    // Stored preferences are cleared before the login screen opens, and finish
                    // removes this screen so back does not return to it.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(Offline_TerritoryTypeList.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
