/*
 * Lets a user pick a month and year, load the saved tour plans for that month into a grid, then
 * open or delete one of them. onCreate builds one shared message dialog and reads the launching
 * intent's extras. FindControls then wires the views and registers SavceToLoadTourPlan as the
 * ApiManager listener, which sends each reply to the handler for the integer code the request was
 * made with. The month picker fills Months and Years, and the search button sends them as code 16;
 * a grid tap stores the row's identifiers and sends code 35, and the delete confirmation sends
 * code 19. Each handler parses the first element of a JSON array held under one key, then either
 * shows the shared dialog or opens SaveLoadTPBusiPartnerListActivity, whose OK result also closes
 * this screen.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.LoadTourPlanListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanInfo;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the month field and the search button, and as the grid's item
 * listener; its TextWatcher callbacks have empty bodies.
 */
public class SavedTourPlan extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {



    /**
     * et_Days shows the chosen month as text, and the search button reads it as its precondition:
     * while it is blank, no request is sent.
     */
    AppCompatEditText et_Months, et_Weeks,et_Days;
    RelativeLayout Rl_Search;
    LoadTourPlanListAdapter adapter;
    ApiManager apiManager;
    TextView Txt_Weeks, Txt_selectD, Txt_Search, toolbar_title;
    AppCompatSpinner spinnerDayWise, spinnerWeeks;
    /**
     * Static, so one list is shared by every instance of this activity; FindControls replaces it
     * with a new empty list each time the screen is created.
     */
    public static ArrayList<String> arrayList;

    TourPlanResp tourPlanResp;
    TourPlanDetailResp tourPlanDetailResp;
    /**
     * Holds the last approval-details reply; on success the whole object is put into the intent
     * for SaveLoadTPBusiPartnerListActivity.
     */
    TourPlanPendingDetailResp tourPlanPendingResp;

    /**
     * Set from the tapped row in onItemClick and read later by the code 35 handler, which forwards
     * it to the next screen.
     */
    String TourPlanId = "";
    String TourPlanDate = "";
    String TourPlanName = "";
    Display display;
    ProgressBar Pro_Progress;
    TextView Txt_Message,Txt_Ok;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog is built once and reused for errors, the delete confirmation and success notices;
     * each use sets its icon, visibility, message and Ok listener again before showing it.
     */
    AlertDialog alertDialog;
    int DisplyaWidth, DisplyaHeight;
    GridView Gr_Lists;
    Toolbar toolbar;
    /**
     * Empty until the month picker sets them. Months is the one-based month number as text
     * (picking March gives "3"), and Years is the four-digit year.
     */
    String Months = "";
    String Years = "";
    int SelectMonth = 1;
    /**
     * Position of the last tapped grid row, stored before the code 35 request is sent.
     */
    int adptPosition;

    /**
     * Taken from the intent; the business-partner handler uses it to choose between the loaded
     * plan's id and "0".
     */
    boolean isUpdate;
    boolean isApproved;

    /**
     * Copied from the tapped row together with TourPlanId and forwarded under the keys patchname,
     * territoryfrom and territoryto.
     */
    String PatchName = "", Territoryfrom = "", Territoryto = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Everything below runs inside one try, so an exception is only printed and leaves the
            // screen partly set up.
            setContentView(R.layout.activity_saved_tour_plan);

            // Must exist before FindControls, which registers the response listener on it.
            apiManager = new ApiManager(SavedTourPlan.this);

            display = getWindowManager().getDefaultDisplay();
            // This width, in pixels, picks one of the three layout branches below.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(SavedTourPlan.this);
            // The dialog's child views are looked up through dialogView, not the activity, because
            // they live in the inflated progressdialog layout.
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            // Must be found before FindControls runs, since FindControls sets its title and
            // installs it as the support action bar; getSupportActionBar is non-null only after
            // that.
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isApproved = getIntent().getBooleanExtra("isApproved", false);
            // String.valueOf turns a missing extra into the text "null", not a null reference, so
            // these two fields are never null.
            TourPlanName = String.valueOf(getIntent().getSerializableExtra("TpName"));
            TourPlanDate = String.valueOf(getIntent().getSerializableExtra("Preferday"));

            // Runs after the toolbar lookup and the ApiManager creation, both of which it depends
            // on.
            FindControls();

            if (getSupportActionBar() != null) {
                // Widths up to 500 and every width other than exactly 800 get a single-column
                // grid. Exactly 800 keeps the layout's column count and enlarges the text instead.
                // For example, a width of 720 takes the last branch: one column and a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable up = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(up);
                    Gr_Lists.setNumColumns(1);
                    toolbar_title.setTextSize(15f);
                } else if (DisplyaWidth == 800) {
                    Drawable up = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(up);
                    Txt_selectD.setTextSize(18f);
                    Txt_Search.setTextSize(18f);
                    toolbar_title.setTextSize(25f);
                    et_Days.setTextSize(21f);
                } else {
                    Drawable up = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(up);
                    Gr_Lists.setNumColumns(1);
                    toolbar_title.setTextSize(16f);
                }
            }

            // The toolbar's back arrow goes through onBackPressed, the same path as the system
            // back button.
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
     * Binds the views, installs the toolbar and registers the listeners. It relies on toolbar and
     * apiManager already being set by onCreate.
     */
    private void FindControls() {
        arrayList = new ArrayList<>();
        et_Months = (AppCompatEditText) findViewById(R.id.et_Months);
        et_Weeks = (AppCompatEditText) findViewById(R.id.et_Weeks);
        et_Days = (AppCompatEditText) findViewById(R.id.et_Days);
        Rl_Search = (RelativeLayout) findViewById(R.id.Rl_Search);
        spinnerDayWise = (AppCompatSpinner) findViewById(R.id.spinnerDayWise);
        spinnerWeeks = (AppCompatSpinner) findViewById(R.id.spinnerWeeks);
        Txt_Weeks = (TextView) findViewById(R.id.Txt_Weeks);
        Txt_selectD = (TextView) findViewById(R.id.Txt_selectD);
        Txt_Search = (TextView) findViewById(R.id.Txt_Search);
        Gr_Lists = (GridView) findViewById(R.id.Gr_Lists);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        // Clears the toolbar's own title so that only the custom title view shows text.
        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan - Load Saved");

        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);

        // Registered once here; every later ApiManager reply for this screen arrives at this
        // listener.
        apiManager.setListener(new SavceToLoadTourPlan());
        adapter = new LoadTourPlanListAdapter(this);
        Gr_Lists.setAdapter(adapter);
        Gr_Lists.setOnItemClickListener(this);
        // The grid stays hidden until a list request comes back with SUCCESS.
        Gr_Lists.setVisibility(View.GONE);

        et_Months.setOnClickListener(this);
        et_Weeks.setOnClickListener(this);
        et_Days.setOnClickListener(this);
        Rl_Search.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.et_Days:
                    // Supplies the picker's starting year and month, so it opens on the current
                    // month.
                    final Calendar calendar = Calendar.getInstance();
                    final Calendar localCalendar = Calendar.getInstance();
                    int cMonth = localCalendar.get(Calendar.MONTH);
                    int cYear = localCalendar.get(Calendar.YEAR);

                    // Years 2018 through 2030 and every month can be chosen. Only a confirmed
                    // choice reaches onDateSet; the month-changed and year-changed callbacks do
                    // nothing.
                    new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {

                            Calendar c = Calendar.getInstance();

                            // The picker's month is zero-based, as in Calendar, so one is added
                            // for the value the request sends: selectedMonth 0 (January) becomes
                            // "1".
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";

                            // The day is set to 1 so that resolving a month shorter than today's
                            // day of month cannot roll over into the next month.
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.set(Calendar.MONTH, selectedMonth);
                            c.set(Calendar.YEAR, selectedYear);

                            SimpleDateFormat yearOnly = new SimpleDateFormat("yyyy");
                            Years = yearOnly.format(c.getTime());

                            // Displays the full month name, a slash and the year, for example
                            // "March/" followed by the four digits.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                            String yearDisplay = sdf.format(c.getTime());
                            et_Days.setText(yearDisplay + "");
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))

                            .setActivatedMonth(cMonth)
                            .setMinYear(2018)
                            .setActivatedYear(cYear)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                // Left empty: a change in the picker before confirming has no
                                // effect on the fields.
                                @Override
                                public void onMonthChanged(int selectedMonth) {

                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {

                                }
                            })
                            .build()
                            .show();

                    break;
                case R.id.Rl_Search:
                    // The check on the trimmed field decides the outcome: when it holds, the
                    // shared dialog shows "Select Day!" and the grid is hidden; otherwise the list
                    // is requested.
                    if (Utils.isEmpty(et_Days.getText().toString().trim())) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Gr_Lists.setVisibility(View.GONE);
                        Txt_Message.setText("Select Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Code 16 sends the month number and year set by the picker; the listener
                        // routes the reply to GetTourPlanListResponseHandle.
                        apiManager.GetTourPlanList(16, Months, Years);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {



            // The request goes out first and the row's fields are copied after it. The code 35
            // handler reads TourPlanId, PatchName and both territory ids from these fields when it
            // forwards them.
            adptPosition = position;
            apiManager.GetApprovedTourPlanDetails(35, adapter.getItem(position).TourPlanId);
            TourPlanId = adapter.getItem(position).TourPlanId;
            PatchName = adapter.getItem(position).PatchName;
            Territoryfrom = adapter.getItem(position).TerritoryBreakUpId_From;
            Territoryto = adapter.getItem(position).TerritoryBreakUpId_To;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog as a yes/no prompt. OK sends the delete request for the given plan
     * with code 19, and NO only closes the dialog.
     */
    public void showConfirmDeleteAlertDialog(final TourPlanInfo tourPlanInfo) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // The button labels are set here because the shared dialog's buttons are also used for
            // other prompts.
            Txt_Ok.setText("OK");
            txt_setContent.setText("NO");
            Pro_Progress.setVisibility(View.GONE);
            // Rl_AddMore serves as the NO button in this prompt.
            Rl_AddMore.setVisibility(View.VISIBLE);
            alertDialog.show();
            Txt_Message.setText("Are you sure you want to delete this tour plan?");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes once the request is sent; the outcome appears later
                    // through DeleteTourPlanResponseHandle.
                    apiManager.DeleteTourPlan(19, tourPlanInfo.TourPlanId);
                    alertDialog.dismiss();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the code 35 reply. On SUCCESS with at least one detail row it opens the
     * business-partner list for the tapped plan; SUCCESS with no rows does nothing, and any other
     * status shows the message in the dialog.
     */
    private void GetApprovalTourPlanDetailsResponseHandle(String json) {
        try {
            JSONObject jobjWhole = new JSONObject(json);
            // The reply is a JSON object whose value under this key is a JSON array held as a
            // string. Only its first element is decoded.
            String strGetData = jobjWhole.getString("Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2Result");
            JSONArray jsonTable_Details3 = new JSONArray(strGetData);
            Gson gSon = new Gson();
            // An empty array makes get(0) throw. The catch below only prints it, so no dialog
            // appears in that case.
            tourPlanPendingResp = gSon.fromJson(jsonTable_Details3.get(0).toString(), TourPlanPendingDetailResp.class);

            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (tourPlanPendingResp.listTourPlanDetailPendingInfo != null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() > 0) {
                    Intent intent = new Intent(this, SaveLoadTPBusiPartnerListActivity.class);
                    intent.putExtra("tourPlanPendingResp", tourPlanPendingResp);
                    // TourPlanId is forwarded as stored on this activity from the clicked row.
                    intent.putExtra("tourPlanId", TourPlanId);
                    intent.putExtra("patchname", PatchName);
                    intent.putExtra("TourPlanDate", TourPlanDate);
                    intent.putExtra("TourPlanName", TourPlanName);
                    intent.putExtra("territoryfrom", Territoryfrom);
                    intent.putExtra("territoryto", Territoryto);
                    // Always sent as true here, whatever this screen itself received as isUpdate.
                    intent.putExtra("isUpdate", true);
                    // Request code 1. onActivityResult closes this screen when the child returns
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                // The server's StatusMsg is shown as is; the Ok button compares it with the
                // session-expired text.
                String statusMessage = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // an expired session sends the user back to the login screen
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(SavedTourPlan.this, UserLogin.class));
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
     * Handles the code 17 reply. It decodes the first array element under its key and, on SUCCESS
     * with a non-empty partner list, fills in the plan context and opens the list screen.
     */
    private void SearchBusinessPartnersResponseHandle(String json) {
        try {
            JSONObject jobjWhole = new JSONObject(json);
            String strGetData = jobjWhole.getString("TourPlan_Search_BusinessPartnerResult");
            JSONArray jsonTable_Details3 = new JSONArray(strGetData);
            Gson gSon = new Gson();
            SearchBusiPartnerResp searchBusiPartnerResp = gSon.fromJson(jsonTable_Details3.get(0).toString(), SearchBusiPartnerResp.class);

            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    // With isUpdate true, the id comes from the first entry of tourPlanDetailResp;
                    // otherwise it is the literal "0".
                    searchBusiPartnerResp.tourPlanId = isUpdate ? tourPlanDetailResp.tourPlanInfo.get(0).TourPlanId : "0";
                    // The plan name, date and customer type come from PreferenceManager, not from
                    // this screen's own fields.
                    searchBusiPartnerResp.tourPlanName = PreferenceManager.gettourPlanName();
                    searchBusiPartnerResp.tourPlanDate = PreferenceManager.gettourPlanDate();
                    searchBusiPartnerResp.custTypeId = PreferenceManager.getcustTypeId();

                    Intent intent = new Intent(this, SaveLoadTPBusiPartnerListActivity.class);
                    intent.putExtra("searchBusiPartnerResp", searchBusiPartnerResp);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                    startActivityForResult(intent, 1);
                    // This screen closes right after launching the list, unlike the code 35 path,
                    // which stays open until the child returns.
                    finish();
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
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the code 16 reply by refilling the grid adapter with the returned plans, or showing
     * the server's message on any other status.
     */
    private void GetTourPlanListResponseHandle(String json) {
        try {
            JSONObject jobjWhole = new JSONObject(json);
            String strGetData = jobjWhole.getString("TourPlan_Get_List_By_EmployeeId_v2Result");
            JSONArray jsonTable_Details3 = new JSONArray(strGetData);
            Gson gSon = new Gson();
            tourPlanResp = gSon.fromJson(jsonTable_Details3.get(0).toString(), TourPlanResp.class);
            // The adapter is cleared before the status check, so a failed search leaves an empty
            // grid rather than the previous month's plans.
            adapter.clearAll();
            if (tourPlanResp != null && tourPlanResp.Status.equalsIgnoreCase("SUCCESS")) {
                Gr_Lists.setVisibility(View.VISIBLE);
                // The raw cast hands the decoded plan list to the adapter's addAll unchanged.
                adapter.addAll((ArrayList) tourPlanResp.listTourPlanInfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String statusMessage = tourPlanResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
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

    /**
     * Handles the code 19 reply. SUCCESS shows the server's message with the done icon; any other
     * status shows it with the error icon.
     */
    private void DeleteTourPlanResponseHandle(String json) {
        try {
            JSONObject jobjWhole = new JSONObject(json);
            String strGetData = jobjWhole.getString("TourPlan_Delete_By_TourPlanId_v2Result");
            JSONArray jsonTable_Details3 = new JSONArray(strGetData);
            Gson gSon = new Gson();
            CommonResp commonResp = gSon.fromJson(jsonTable_Details3.get(0).toString(), CommonResp.class);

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
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog setup as the error paths, but with the done icon; Ok only closes the dialog.
     */
    private void showSuccessMessage(String statusMessage) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(statusMessage);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends each ApiManager reply to a handler by its request code: 16 to the list handler, 17 to
     * the partner search, 19 to the delete, and 35 to the approval details. Any other code is
     * ignored.
     */
    class SavceToLoadTourPlan implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiCode, int subCode, String json) {
            if (apiCode == 16) {
                GetTourPlanListResponseHandle(json);
            } else if (apiCode == 17) {
                SearchBusinessPartnersResponseHandle(json);
            } else if (apiCode == 19) {
                DeleteTourPlanResponseHandle(json);
            } else if (apiCode == 35) {
                GetApprovalTourPlanDetailsResponseHandle(json);
            }
        }

        // failed responses go through the same handlers as successful ones
        @Override
        public void onApiFailure(int apiCode, int subCode, String json) {
            if (apiCode == 16) {
                GetTourPlanListResponseHandle(json);
            } else if (apiCode == 17) {
                SearchBusinessPartnersResponseHandle(json);
            } else if (apiCode == 19) {
                DeleteTourPlanResponseHandle(json);
            } else if (apiCode == 35) {
                GetApprovalTourPlanDetailsResponseHandle(json);
            }
        }

        /**
         * Nothing runs when a request finishes; the dialogs are opened and closed only by the
         * handlers.
         */
        @Override
        public void onApiFinish(int apiCode, int subCode, String json) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies to any request code. When a child opened from here returns RESULT_OK, this
        // screen closes too, which takes the user back past it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Reached both from the system back button and from the toolbar's back arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        setResult(1);
        super.onBackPressed();
    }

    /**
     * These TextWatcher callbacks have empty bodies, so text changes do nothing here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
