/*
 * onCreate builds one reusable message dialog, registers GetStandardFareChartList with the
 * ApiManager and requests the list. Replies come back through that listener, which routes them by
 * request id to the list or delete handler. The last list reply is held in standardFareChartResp,
 * and the search box filters against it locally, with no new request per keystroke. Subclasses
 * swap the adapter and form through newAdapter, clearAll, addAll, filter and editScreen, and
 * FindControls calls newAdapter once.
 */
package com.ralrotor.salesapps.Activities.StandardFearChat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.ralrotor.salesapps.Adapter.StandardFareChartListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;
import com.ralrotor.salesapps.Respo.StandardFareChartResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The business manager's standard fare charts (travel mode, distance and fare between territory
 * break-ups). Request 16 loads them; a row that is not approved opens Create_StandardFareChart_Edit
 * in edit mode, the add button opens it in create mode, and the row's delete icon asks first and
 * then sends request 15. The form answers result code 1 after a save, and the list is then loaded
 * again. StandardFareChartListByRm puts its own adapter and form through the protected hooks.
 */
public class Standard_Fare_Chat_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_FareChartList;
    GridView lvFareChartList;
    FloatingActionButton fabAdd;
    StandardFareChartListAdapter adapter;
    /**
     * Last parsed list reply. filterFareCharts reads its list as the full unfiltered set, so it is
     * kept even while a search narrows the grid.
     */
    StandardFareChartResp standardFareChartResp;
    ApiManager apiManager;
    /**
     * Shown by GetstandardFareCharList and dismissed in the list reply handler; delete requests do
     * not show it.
     */
    ProgressHUD mProgressHUD;

    /**
     * One dialog, inflated from progressdialog, serves the delete confirmation and the success and
     * error messages. Rl_Ok is the Yes/OK button and Rl_AddMore the No button.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    Display display;
    /**
     * Width in pixels, read once in onCreate and used only to size the toolbar title.
     */
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_standard_fare_chat_list);
            apiManager = new ApiManager(this);
            // Set before the request at the end of onCreate, so the first reply already has a
            // handler.
            apiManager.setListener(new GetStandardFareChartList());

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

            // Must run before the action bar block below: its setSupportActionBar call is what
            // gives getSupportActionBar a value, and it assigns toolbar and toolbar_title, which
            // that block uses.
            FindControls();

            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // Title size in sp from the width: 480 gives 15, exactly 800 gives 25, and any
                // other width, such as 720 or 1080, gives 16.
                toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Requested last, once the grid, adapter and empty label exist, because the reply
            // handler writes to them.
            GetstandardFareCharList();
        } catch (Exception e) {
            // A failure during setup is only printed; the activity stays open.
            e.printStackTrace();
        }
    }

    private void FindControls() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        // The HQ name is read from PreferenceManager each time the screen is built.
        toolbar_title.setText("Standard Fare Chart     (" + PreferenceManager.getSetHQName() + ")");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Search_FareChartList = findViewById(R.id.Search_FareChartList);
        lvFareChartList = findViewById(R.id.lvFareChartList);
        empty = findViewById(R.id.empty);
        fabAdd = findViewById(R.id.fabAdd);

        // This class's newAdapter keeps its adapter in the adapter field. An override that builds
        // another adapter leaves that field null, so clearAll, addAll and filter have to be
        // overridden with it.
        lvFareChartList.setAdapter(newAdapter());
        lvFareChartList.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Search_FareChartList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and filters the rows already loaded.
                filterFareCharts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void GetstandardFareCharList() {
        // Shown before every list load, including reloads after a save or a delete; the list reply
        // handler dismisses it.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // 16 is the request id passed back to the listener, which routes the reply to the list
        // handler.
        apiManager.GetstandardFareCharList(16);
    }

    /**
     * The adapter's filter throws on a row with a missing field, hence the catch.
     */
    private void filterFareCharts(String text) {
        try {
            // Before the first list reply there is nothing to filter, so typing early has no
            // effect.
            if (standardFareChartResp != null && standardFareChartResp.listStandardFareChartIdInfo != null) {
                // The full reply list is passed every time, so the adapter has the whole set to
                // filter from, including when characters are deleted.
                filter(text, (ArrayList<StandardFareChartInfo>) standardFareChartResp.listStandardFareChartIdInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseAdapter newAdapter() {
        // Called once from FindControls; the stored field is what clearAll, addAll and filter
        // below use.
        return adapter = new StandardFareChartListAdapter(this);
    }

    protected void clearAll() {
        adapter.clearAll();
    }

    protected void addAll(ArrayList<StandardFareChartInfo> list) {
        adapter.addAll(list);
    }

    protected void filter(String text, ArrayList<StandardFareChartInfo> list) {
        adapter.filter(text, list);
    }

    protected Class<?> editScreen() {
        // Target of both the add button and row taps; both use request code 1, so onActivityResult
        // treats them alike.
        return Create_StandardFareChart_Edit.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabAdd) {
            // No isUpdate extra is passed, so the form opens in create mode.
            startActivityForResult(new Intent(this, editScreen()), 1);
        }
    }

    /**
     * Approved charts are final. The others open the fare chart form in edit mode; the form loads
     * every territory break-up with its fares itself.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only IsApproved equal to 1 blocks the tap; any other value opens the form.
        if (((StandardFareChartInfo) parent.getItemAtPosition(position)).IsApproved != 1) {
            Intent intent = new Intent(this, editScreen());
            intent.putExtra("isUpdate", true);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means the form saved. Leaving the form any other way gives a different
        // code, and the list is not reloaded.
        if (requestCode == 1 && resultCode == 1) {
            GetstandardFareCharList();
        }
    }

    /**
     * Called by the adapter's delete icon (not on approved rows). "Yes" sends
     * request 15 with the fare chart id, "No" only closes the dialog.
     */
    public void showConfirmDeleteAlertDialog(final StandardFareChartInfo standardFareChartInfo) {
        try {
            // Each message method resets the icon, buttons and texts, because the shared dialog
            // view still holds whatever the previous message set.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Both buttons are shown here: Rl_Ok acts as Yes and Rl_AddMore as No.
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this fare chart?");
            alertDialog.show();
            // The listeners are replaced on every call, so Yes deletes the row given to this call
            // and not one from an earlier dialog.
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Dismissed first, so the dialog is free for the success or error message that
                    // the delete reply shows. No HUD is shown while this request runs.
                    apiManager.DeleteFareChart(15, standardFareChartInfo.StandardFareChartId);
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
    class GetStandardFareChartList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 16) {
                GetstandardFareCharListResponseHandle(response);
            } else if (apiId == 15) {
                DeleteFareChartResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            if (apiId == 16) {
                GetstandardFareCharListResponseHandle(response);
            } else if (apiId == 15) {
                DeleteFareChartResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    private void GetstandardFareCharListResponseHandle(String response) {
        try {
            // Dismissed before parsing, so a reply that throws below still clears the spinner.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject object = new JSONObject(response);
            // The result field holds a JSON array encoded as a string, so it is parsed a second
            // time, and only element 0 is read into the response.
            JSONArray array = new JSONArray(object.getString("Offline_TerritoryStandardFareChart_Get_BMResult"));
            standardFareChartResp = new Gson().fromJson(array.get(0).toString(), StandardFareChartResp.class);
            // Cleared before the checks, so a failed or empty reply leaves the grid empty rather
            // than showing the previous rows.
            clearAll();
            if (standardFareChartResp != null && standardFareChartResp.Status.equalsIgnoreCase("SUCCESS")
                    && standardFareChartResp.listStandardFareChartIdInfo != null && standardFareChartResp.listStandardFareChartIdInfo.size() > 0) {
                empty.setVisibility(View.GONE);
                addAll((ArrayList<StandardFareChartInfo>) standardFareChartResp.listStandardFareChartIdInfo);
                // Reapplies the current search after a reload, so the grid stays filtered when the
                // list comes back from the form or after a delete.
                if (Search_FareChartList.getText().length() > 0) {
                    filterFareCharts(Search_FareChartList.getText().toString());
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // A SUCCESS reply with no rows shows only the empty label; the error dialog opens
                // only for a status other than SUCCESS.
                if (standardFareChartResp != null && !standardFareChartResp.Status.equalsIgnoreCase("SUCCESS")) {
                    showErrorMessage(standardFareChartResp.StatusMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteFareChartResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The delete reply uses its own result key, distinct from the list reply's.
            JSONArray array = new JSONArray(object.getString("Offline_TerritoryStandardFareChart_Delete_By_BMResult"));
            CommonResp commonResp = new Gson().fromJson(array.get(0).toString(), CommonResp.class);
            // Only a SUCCESS status leads to the message whose OK reloads the list.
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
        // The No button is hidden, leaving only OK, because the confirmation may have shown it
        // last.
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
                GetstandardFareCharList();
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
                // Compares the text now shown in the dialog, which was set from msg just above,
                // with AllUrls.sessionMsg.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    // Stored preferences are cleared before the login screen opens, and finish
                    // removes this screen so back does not return to it.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(Standard_Fare_Chat_List.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
