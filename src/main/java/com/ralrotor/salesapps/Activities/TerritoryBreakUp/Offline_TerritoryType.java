/*
 * Runs a screen for creating or editing an area (territory break-up) record tied to a territory
 * type, with a hill-station Yes/No flag. On start it reads the edit-mode extras. When a network is
 * available it also requests the list of territory types under tag 135, and it prefills the fields
 * when editing. The user picks a type from a searchable dialog fed by that list, enters a name and
 * picks Yes or No; submit checks these three in order and sends a save under tag 136, asking for
 * confirmation first when editing. Both replies come back through the inner listener, and one
 * shared dialog built from the progress layout is reused for every error, confirmation and success
 * message.
 */
package com.ralrotor.salesapps.Activities.TerritoryBreakUp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TerritoryBreakUpAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakUpResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks for the type field, the hill-station field and the submit button itself; a
 * successful save finishes with result code 1 so the caller can tell a record was written.
 */
public class Offline_TerritoryType extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    TextView Txt_Message, Txt_Ok;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Built once in onCreate from the progress layout; every message path below sets this same
     * dialog's icon, buttons, labels and listeners before showing it, so anything a path does not
     * reset keeps whatever value the previous path left.
     */
    AlertDialog alertDialog;
    /**
     * Screen width in pixels, read once in onCreate; only widths at or below 500 and exactly 800
     * get their own text sizes, here and in the picker title.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    Context mContext;
    ApiManager apiManager;

    TextView toolbar_title, toolbar_notofication;
    AppCompatTextView Txt_TerritoryBreakUp, Txt_HillStation, Txt_TerritoryBreakupName;
    TextView Txt_submit;
    AppCompatEditText etTerritoryBreakUp, etHillStation, etTerritoryBreakupName;
    AppCompatSpinner spinnerHillStation;

    RelativeLayout Rl_Submit;
    /**
     * Parsed reply to request 135; it stays null until that reply parses, and the type-field click
     * checks it before opening the picker.
     */
    TerritoryBreakUpResp territoryBreakUpResp;
    /**
     * Holds the type rows shown in the picker; filled from the reply and filtered by the search
     * box.
     */
    TerritoryBreakUpAdapter territoryBreakUpAdapter;

    /**
     * Id of the chosen territory type sent with the save; in edit mode it starts from the intent
     * extra and is replaced when the user picks a type from the list.
     */
    String terretorytypeID = "";
    int terretorytypePos = -1;
    String terretorytypeName = "";

    /**
     * Spinner choices: index 0 is the placeholder that submit rejects, and 1 and 2 are the entries
     * setAllData selects for true and false.
     */
    String[] TerritoryStatus = {"--Select--", "Yes", "No"};
    /**
     * Flag text sent with the save: "true" only when Yes is selected, otherwise "false", including
     * when the placeholder is selected.
     */
    String TerritoryStatusValue = "";

    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView txt_setContent;
    String AreaType = "", AreaName = "";
    /**
     * Id of the record being edited, taken from the intent; new records are saved with "0" in its
     * place.
     */
    String TerritoryBrakupId = "";
    boolean isUpdate;
    boolean Ishillstation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.offline__territory_type);
            apiManager = new ApiManager(this);
            mContext = Offline_TerritoryType.this;

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // The progress layout holds the message text, icon, spinner and two buttons that every
            // dialog path below drives through the fields found next.
            View alertLayout = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertLayout);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) alertLayout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) alertLayout.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) alertLayout.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) alertLayout.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) alertLayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) alertLayout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) alertLayout.findViewById(R.id.Rl_AddMore);

            // FindControls finds the title, label and input views that the size code below
            // resizes, so it has to run first; a view still null there would throw, and the catch
            // would then skip the rest of onCreate, including the back-arrow listener.
            FindControls();

            // back arrow and text sizes depending on screen width
            if (getSupportActionBar() != null) {
                // Example: a width of 480 takes this branch, exactly 800 takes the next, and 720
                // or 1080 fall to the last; only the 800 branch also enlarges the labels and input
                // fields.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                    toolbar_notofication.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_TerritoryBreakUp.setTextSize(18);
                    Txt_HillStation.setTextSize(18);
                    toolbar_notofication.setTextSize(16);
                    Txt_TerritoryBreakupName.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    etTerritoryBreakUp.setTextSize(21);
                    etTerritoryBreakupName.setTextSize(21);
                    etHillStation.setTextSize(21);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                    toolbar_notofication.setTextSize(14);
                }
            }

            // The toolbar arrow behaves like the system back key and leaves without saving.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the API listener before any request is made so the tag 135 reply has a handler. It
     * finds the views, starts the type download and reads the edit extras, all before initView
     * runs, because initView's prefill reads AreaType, AreaName and Ishillstation set here.
     */
    private void FindControls() {
        apiManager = new ApiManager(this);
        apiManager.setListener(new OfflineTerritoryBreakUp());
        territoryBreakUpAdapter = new TerritoryBreakUpAdapter(this);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        toolbar.setTitle("");
        // One layout serves both modes; only this title tells them apart.
        toolbar_title.setText(isUpdate ? "Area Type - Edit" : "Area Type - Create");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Txt_TerritoryBreakUp = (AppCompatTextView) findViewById(R.id.Txt_TerritoryBreakUp);

        Txt_HillStation = (AppCompatTextView) findViewById(R.id.Txt_HillStation);
        Txt_TerritoryBreakupName = (AppCompatTextView) findViewById(R.id.Txt_TerritoryBreakupName);

        etTerritoryBreakUp = (AppCompatEditText) findViewById(R.id.etTerritoryBreakUp);
        etHillStation = (AppCompatEditText) findViewById(R.id.etHillStation);
        etTerritoryBreakupName = (AppCompatEditText) findViewById(R.id.etTerritoryBreakupName);

        toolbar_notofication = (TextView) findViewById(R.id.toolbar_notofication);

        Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);
        Txt_submit = (TextView) findViewById(R.id.Txt_submit);

        etTerritoryBreakUp.setOnClickListener(this);
        etHillStation.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);

        // Without a network the type list is never requested, so territoryBreakUpResp stays null
        // and tapping the type field does nothing.
        if (Utils.isNetworkAvailable(Offline_TerritoryType.this)) {
            apiManager.GetTerritoryBreakUp(135);
            toolbar_notofication.setVisibility(View.GONE);
        } else {
            toolbar_notofication.setText("Oops! No Internet Connectivity.");
            toolbar_notofication.setVisibility(View.VISIBLE);
        }
        if (isUpdate) {
            // String.valueOf turns an absent extra into the text "null" rather than an empty
            // string, so these fields can hold that text.
            AreaType = String.valueOf(getIntent().getSerializableExtra("areatype"));
            AreaName = String.valueOf(getIntent().getSerializableExtra("areaname"));
            terretorytypeID = String.valueOf(getIntent().getSerializableExtra("territoryTypeid"));
            TerritoryBrakupId = String.valueOf(getIntent().getSerializableExtra("territoryBrakupid"));
            Ishillstation = (Boolean) getIntent().getSerializableExtra("ishillstation");
        }
        initView();

    }

    /**
     * Fills the hill-station spinner and sets its starting choice before the selection listener is
     * attached; etHillStation and TerritoryStatusValue are written only by that listener, never
     * directly by setAllData.
     */
    private void initView() {
        spinnerHillStation = (AppCompatSpinner) findViewById(R.id.spinnerHillStation);
        spinnerHillStation.setAdapter(new SpinnerStringAdapter(Offline_TerritoryType.this, R.layout
                .list_item_search_alert_dailog, TerritoryStatus));
        spinnerHillStation.setSelection(0);
        if (isUpdate) {
            setAllData();
        }

        spinnerHillStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Copies the spinner choice into the text field that submit checks; choosing
                    // the placeholder copies "--Select--", which submit rejects.
                    etHillStation.setText("" + spinnerHillStation.getSelectedItem());
                    // Example: selecting Yes gives "true"; selecting No or the placeholder gives
                    // "false".
                    if (("" + spinnerHillStation.getSelectedItem()).equalsIgnoreCase("Yes"))
                        TerritoryStatusValue = "true";
                    else
                        TerritoryStatusValue = "false";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Prefills edit mode from the intent values; Ishillstation true selects index 1 (Yes) and
     * false selects index 2 (No), so the placeholder is never preselected when editing.
     */
    private void setAllData() {
        try {
            etTerritoryBreakUp.setText(Utils.isNotEmpty(AreaType) ? AreaType : "");
            etTerritoryBreakupName.setText(Utils.isNotEmpty(AreaName) ? AreaName : "");
            if (Ishillstation) {
                spinnerHillStation.setSelection(1);
            } else {
                spinnerHillStation.setSelection(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Three views route here. The submit case checks the type, then the name, then the hill
     * station, and shows only the first problem it finds.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.etTerritoryBreakUp:
                    // Opens the picker only once the type list has arrived with at least one row;
                    // before that, the tap does nothing.
                    if (territoryBreakUpResp != null && territoryBreakUpResp.listTerritoryBreakUpInfo != null && territoryBreakUpResp.listTerritoryBreakUpInfo.size() > 0) {
                        showListViewDialog("Select Territory Break-up Type", etTerritoryBreakUp, 1);
                    }
                    break;
                case R.id.Rl_Submit:
                    String breakUpType = etTerritoryBreakUp.getText().toString().trim();
                    String territorybreakupname = etTerritoryBreakupName.getText().toString().trim();
                    if (Utils.isEmpty(breakUpType)) {
                        // Reuses the shared dialog with the error icon and its OK button, and
                        // hides the progress spinner; OK only closes the dialog and leaves the
                        // form as it was.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Territory Break-up Type!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if (Utils.isEmpty(territorybreakupname)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Territory Break-up Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (etHillStation.getText().toString().equalsIgnoreCase("--Select--")) {
                        // The field still shows the placeholder text here, meaning neither Yes nor
                        // No was chosen.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Hill Station!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }

                    else {
                        // Editing asks for confirmation first. Rl_Ok, relabelled Yes, sends the
                        // save with the existing break-up id; Rl_AddMore, relabelled No through
                        // txt_setContent, only closes the dialog.
                        if (isUpdate) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.warning);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Rl_AddMore.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Ok.setText("Yes");
                            txt_setContent.setText("No");
                            Txt_Message.setText("Are You Sure Update Area Breakup Name?");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The save request is sent before the dialog closes; its reply
                                    // arrives later through the listener under tag 136.
                                    apiManager.OfflineTerritoryBreakupSave(136, TerritoryBrakupId, terretorytypeID, territorybreakupname, TerritoryStatusValue);
                                    alertDialog.dismiss();
                                }
                            });
                            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            // A new record is sent at once, without confirmation, with "0" as its
                            // break-up id.
                            apiManager.OfflineTerritoryBreakupSave(136, "0", terretorytypeID, territorybreakupname, TerritoryStatusValue);
                        }
                    }
                    break;
                case R.id.etHillStation:
                    // Tapping the text field opens the spinner's own choice list, whose selection
                    // listener writes the choice back into the field.
                    spinnerHillStation.performClick();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the tag 135 reply. The top-level object holds a string under
     * Get_Offline_Territory_TypeResult, and that string is itself a JSON array; only its first
     * element is mapped to TerritoryBreakUpResp. Any reply not in this shape, such as a failure
     * body, throws, and the catch only prints it, so the picker stays empty.
     */
    private void OfflineTerritoryBreakUpResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String respMessage = object.getString("Get_Offline_Territory_TypeResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(respMessage);
            territoryBreakUpResp = gson.fromJson(array.get(0).toString(), TerritoryBreakUpResp.class);
            // Status is compared ignoring case, so "Success" and "SUCCESS" both count as success;
            // a successful reply with no rows leaves the adapter unchanged.
            if (territoryBreakUpResp != null && territoryBreakUpResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakUpResp.listTerritoryBreakUpInfo != null && territoryBreakUpResp.listTerritoryBreakUpInfo.size() > 0) {
                    // The same list object is later passed to filter as the full set to search, so
                    // the adapter and the search share one source.
                    territoryBreakUpAdapter.addAll((ArrayList) territoryBreakUpResp.listTerritoryBreakUpInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String messgae = territoryBreakUpResp.StatusMsg;
                Txt_Message.setText("" + messgae);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A session-expired message sends the user to the login screen and closes
                        // this one; any other message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Offline_TerritoryType.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the tag 136 reply the same way, from the string under
     * Offline_Territory_Breakup_Master_saveResult, whose first array element becomes a CommonResp.
     * A success status passes StatusMsg to showSuccessMessage; any other status shows the server
     * message, with the same session-expired route to login.
     */
    private void OfflineTerritoryBreakupSaveResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String respMessage = object.getString("Offline_Territory_Breakup_Master_saveResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(respMessage);
            CommonResp commonResp = gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String messgae = commonResp.StatusMsg;
                Txt_Message.setText("" + messgae);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Offline_TerritoryType.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Unlike the type-list handler, a reply that cannot be parsed here still tells the
            // user that the save did not go through.
            e.printStackTrace();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText("Unable to save. Please try again.");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the done icon with a single OK button and hides Rl_AddMore, which the edit
     * confirmation may have left visible. OK sets result code 1 and finishes, returning to the
     * caller.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//setting the animation
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(1);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new searchable dialog each time it is called. sOptionType picks which list is
     * shown, and 1, the type list, is the only value handled; editText receives the chosen name.
     */
    private void showListViewDialog(String header, AppCompatEditText editText, int sOptionType) {
        View customview = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customview);
        // builder.show() creates and displays the dialog at once; the views are found afterwards
        // in the inflated layout, which is already the dialog's content.
        AlertDialog show = builder.show();

        EditText etSearch = (EditText) customview.findViewById(R.id.etSearch);
        ListView listView = (ListView) customview.findViewById(R.id.listView);
        TextView tvTitle = (TextView) customview.findViewById(R.id.tvTitle);
        tvTitle.setText(header);

        // Same width rule as in onCreate: only exactly 800 gets the larger title.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }

        if (sOptionType == 1) {
            listView.setAdapter(territoryBreakUpAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sOptionType == 1) {
                    // Each keystroke filters the adapter against the full response list rather
                    // than the current rows, so deleting characters can bring back rows that an
                    // earlier, longer query hid.
                    territoryBreakUpAdapter.filter(s.toString(), (ArrayList) territoryBreakUpResp.listTerritoryBreakUpInfo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter rather than from the response list, so a
                // position in a filtered view maps to the row actually shown. Example: if a search
                // narrows the list to one row, position 0 is that row, not the first type in the
                // full list.
                if (sOptionType == 1) {
                    terretorytypePos = position;
                    terretorytypeID = territoryBreakUpAdapter.getItem(position).TerritoryTypeId;
                    terretorytypeName = territoryBreakUpAdapter.getItem(position).TerritoryTypeName;
                    setSelectedItem(editText, terretorytypeName);
                }
                show.dismiss();
                // Clearing the search after closing runs onTextChanged with an empty query, which
                // refilters against the full list before the picker is next opened.
                etSearch.setText("");

            }
        });

    }

    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

    // request 135 loads the break-up types, request 136 saves a break-up
    public class OfflineTerritoryBreakUp implements ApiManager.onApiListener {

        /**
         * Routes each reply by its request tag to the matching handler; any other tag is ignored.
         */
        @Override
        public void onApiSuccess(int volleyTag, int statusCode, String responsedata) {
            if (volleyTag == 135) {
                OfflineTerritoryBreakUpResponseHandle(responsedata);
            } else if (volleyTag == 136) {
                OfflineTerritoryBreakupSaveResponseHandle(responsedata);
            }

        }

        @Override
        public void onApiFailure(int volleyTag, int statusCode, String errorResponse) {
            // Failures go to the same handlers as successes, so each handler gets the error body:
            // the list handler only prints the parse error, while the save handler shows an
            // unable-to-save message.
            if (volleyTag == 135) {
                OfflineTerritoryBreakUpResponseHandle(errorResponse);
            } else if (volleyTag == 136) {
                OfflineTerritoryBreakupSaveResponseHandle(errorResponse);
            }
        }

        /**
         * Nothing happens when a request finishes; each handler sets the dialog state itself.
         */
        @Override
        public void onApiFinish(int volleyTag, int statusCode, String response) {

        }
    }

}
