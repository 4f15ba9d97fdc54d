/*
 * Lets a logged-in manager review the tour plans still pending approval for one chosen employee in
 * one chosen month. On open it shows a busy indicator and requests the employee list (request id
 * 236); when that arrives the chooser dialog opens, and picking an employee stores its id and
 * requests the pending plans (id 33) for the current month into the grid. Picking a month rewrites
 * Search_TourList, and the text watcher on that field reloads the list. A row of type "1" opens an
 * in-place dialog that commits a decision (id 36); any other row opens
 * ApprovedTourPlanListActivity, and the list reloads when it returns. Every response reaches
 * ListBpPendings, which routes it by id, and one shared message dialog is reused for errors and
 * success.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourPlanApproval extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,TextWatcher {

    /**
     * Clickable area that re-requests the pending list for the current employee and month without
     * changing either.
     */
    RelativeLayout Rl_PendingApproval;
    RelativeLayout Rl_AddMore;
    RelativeLayout Rl_Ok;
    /**
     * Builder and dialog for the shared message dialog. It is built once in onCreate from the
     * progressdialog layout, and each error or success path later resets its icon, text, OK
     * visibility and OK listener before showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, toolbar_title, Txt_AddNewOrder, txt_setContent;

    /**
     * Month number from 1 to 12, i.e. the picker's zero-based month plus one.
     */
    int SelectMonth = 1;
    /**
     * Months and Years are the query values sent with every pending-list request. Months has no
     * zero padding, so March is "3", and Years is the four-digit year from the "yyyy" format.
     * Months1 and Years1 are never read here.
     */
    String Months = "", Years = "", Months1 = "", Years1 = "";
    ImageView Img_ErrorMsg, Img_SelectMonths;
    Display display;
    /**
     * Raw pixel size of the default display, read once in onCreate. The width picks the text sizes
     * and grid columns here and in both dialogs.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    TextView empty;
    AppCompatEditText Search_BpList,Search_TourList;
    LinearLayout LL_SelectDate,LL_SearchTourList,LL_Search_TourList;

    TextView Txt_Month, Txt_Year;
    AppCompatEditText etReason;
    GridView lvTourListDetail;

    /**
     * Employee id used in every request for the pending list and in every commit. It is empty
     * until an employee is picked from the chooser, so requests made before that carry an empty
     * id.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    /**
     * Chooser position of the last pick, or -1 before any pick. It is written but never read in
     * this class.
     */
    int selectedBpPendingPos = -1;
    TourPlanPendingAdapter tourPlanPendingAdapter;
    /**
     * Last parsed pending-list response. Rows whose type is not "1" forward the whole object to
     * the detail screen as an extra.
     */
    TourPlanPendingResp tourPlanPendingResp;
    ArrayList<TourPlanDetailPendingInfo> tourPlanPendingInfos;
    LinearLayout LL_Footer;
    ApiManager apiManager;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    ProgressHUD mProgressHUD;
    Toolbar toolbar;
    /**
     * Holds the per-row decision dialog so its button listeners can dismiss it. A new dialog
     * replaces the field on each row tap.
     */
    AlertDialog alertDialog2;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tour_plan_approval);
            // The shared dialog is built before FindsControls runs, because the manager-list
            // response can fail and show it at any time after the request goes out.
            AlertDialogBuilder = new AlertDialog.Builder(TourPlanApproval.this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);
            // The HUD stays up until the manager list response (id 236) arrives. A failed
            // response dismisses it and shows the error dialog.
            mProgressHUD = ProgressHUD.show(TourPlanApproval.this, "", true, false, null);

            // The adapters and ApiManager must exist before FindsControls, which binds the grid
            // adapter and fires the first request through apiManager.
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
            tourPlanPendingInfos = new ArrayList<>();
            tourPlanPendingAdapter = new TourPlanPendingAdapter(this);

            apiManager = new ApiManager(this);
            // One listener instance receives the callbacks for all three request ids (236, 33 and
            // 36) from this ApiManager.
            apiManager.setListener(new ListBpPendings());

            FindsControls();
            // Empties a shared static list each time the screen is created, so entries left from
            // an earlier visit don't carry over.
            Constants.PendindBpList.clear();

            if (getSupportActionBar() != null) {
                // Widths up to 500 px get 12 sp search text, a one-column grid and a 15 sp title.
                // Exactly 800 px only enlarges the title to 25 sp and keeps the layout's text
                // sizes and columns. Any other width, for example 720 or 1080, gets 14 sp text,
                // one column and a 16 sp title.
                if (DisplyaWidth <= 500) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);

                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's back arrow acts like the system back button and closes this screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the views and click handlers, seeds the month and year from today, and fires the
     * manager-list request. It must run after the adapters and apiManager exist, because it binds
     * tourPlanPendingAdapter to the grid and calls apiManager.
     */
    private void FindsControls() {
        Img_SelectMonths = findViewById(R.id.Img_SelectMonths);
        Search_BpList = findViewById(R.id.Search_BpList);
        Search_TourList = findViewById(R.id.Search_TourList);
        lvTourListDetail = findViewById(R.id.lvTourListDetail);
        Txt_Month = findViewById(R.id.Txt_Month);
        Txt_Year = findViewById(R.id.Txt_Year);
        empty = findViewById(R.id.empty);
        LL_Footer = findViewById(R.id.LL_Footer);
        etReason = findViewById(R.id.etReason);
        Rl_PendingApproval = findViewById(R.id.Rl_PendingApproval);
        LL_SelectDate = findViewById(R.id.LL_SelectDate);
        LL_SearchTourList = findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList = findViewById(R.id.LL_Search_TourList);

        Rl_PendingApproval.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);

        lvTourListDetail.setAdapter(tourPlanPendingAdapter);
        lvTourListDetail.setOnItemClickListener(this);

        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan Approval");
        toolbar_title.setTextColor(Color.BLACK);
        // The toolbar becomes the action bar only here, which is why onCreate checks
        // getSupportActionBar() after calling this method.
        setSupportActionBar(toolbar);

        Calendar myCalendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so the month index 2 (March) becomes "3".
        Months = String.valueOf(myCalendar.get(Calendar.MONTH) + 1);
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        Years = year.format(myCalendar.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
        String monthYear = sdf.format(myCalendar.getTime());
        // This first label is set before any text watcher is attached, so it doesn't trigger a
        // reload. Only later picker changes do.
        Search_TourList.setText("" + monthYear);

        // All three designation branches set the same hint text.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            Search_BpList.setHint("Search Employee");
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            Search_BpList.setHint("Search Employee");
        } else {
            Search_BpList.setHint("Search Employee");
        }
        // Request id 236 comes back to ListBpPendings, which passes it to
        // GetAllTypeBusinessManagerResponseHandle. A successful response opens the employee
        // chooser automatically.
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    @Override
    public void onClick(View view) {
        try {
            // The two month pickers (Search_TourList and Img_SelectMonths) build identical
            // dialogs. The employee field reopens the chooser, and Rl_PendingApproval reloads the
            // list.
            switch (view.getId()) {
                case R.id.Search_TourList:

                    Calendar myCalendar = Calendar.getInstance();
                    final Calendar today = Calendar.getInstance();
                    final int selectedMonth;
                    final int selectedYear;
                    selectedMonth = today.get(Calendar.MONTH);
                    selectedYear = today.get(Calendar.YEAR);
                    // The picker opens on today's month and year. Its range is fixed to 2018–2030
                    // with all twelve months allowed.
                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {

                            Calendar myCalendar = Calendar.getInstance();
                            // The callback gets a zero-based month. For example, 11 becomes
                            // SelectMonth 12 and Months "12".
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";
                            // The day is set to 1 before the month, so a lenient Calendar can't
                            // roll over. On the 31st, setting June without this would give July 1
                            // and label the field "July".
                            myCalendar.set(Calendar.DAY_OF_MONTH, 1);
                            myCalendar.set(Calendar.MONTH, selectedMonth);
                            myCalendar.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat year = new SimpleDateFormat("yyyy");
                            Years = year.format(myCalendar.getTime());
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                            String monthYear = sdf.format(myCalendar.getTime());
                            // Rewriting the label is what triggers the reload: the watcher
                            // attached just below fires onTextChanged, which requests the pending
                            // list with the new Months and Years.
                            Search_TourList.setText("" + monthYear);
                        }
                    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH));

                    // Both the month-change and year-change callbacks are empty. Months and Years
                    // change only when the user confirms a date.
                    builder.setActivatedMonth(selectedMonth)
                            .setMinYear(2018)
                            .setActivatedYear(selectedYear)
                            .setMaxYear(2030)
                            .setTitle("Select month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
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

                    // The watcher is added each time the picker opens, after removing any earlier
                    // registration, so a single month change fires one reload request.
                    Search_TourList.removeTextChangedListener(TourPlanApproval.this);
                    Search_TourList.addTextChangedListener(TourPlanApproval.this);

                    break;

                case R.id.Search_BpList:
                    // Reads the static list filled by AllBusinessManagerListInfo.fromJson. Until
                    // the id-236 response succeeds it is empty, and tapping the field does
                    // nothing.
                    if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                    break;
                case R.id.Rl_PendingApproval:
                    // Request id 33 is answered in GetApprovalPendingListResponseHandle. The id,
                    // month and year sent are whatever the fields hold at this moment.
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    break;

                case R.id.Img_SelectMonths:
                    // Same picker and handling as the Search_TourList case, opened from the
                    // calendar icon instead.
                    Calendar myCalendar1 = Calendar.getInstance();
                    final Calendar today1 = Calendar.getInstance();
                    final int selectedMonth1;
                    final int selectedYear1;
                    selectedMonth1 = today1.get(Calendar.MONTH);
                    selectedYear1 = today1.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(TourPlanApproval.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth1, int selectedYear1) {

                            Calendar myCalendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth1 + 1;
                            Months = SelectMonth + "";
                            myCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                            myCalendar1.set(Calendar.MONTH, selectedMonth1);
                            myCalendar1.set(Calendar.YEAR, selectedYear1);
                            SimpleDateFormat year = new SimpleDateFormat("yyyy");
                            Years = year.format(myCalendar1.getTime());
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                            String monthYear = sdf.format(myCalendar1.getTime());
                            Search_TourList.setText("" + monthYear);
                        }
                    }, myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH));

                    builder1.setActivatedMonth(selectedMonth1)
                            .setMinYear(2018)
                            .setActivatedYear(selectedYear1)
                            .setMaxYear(2030)
                            .setTitle("Select month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth1) {

                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {
                                }
                            })

                            .build()
                            .show();

                    // Also removes any earlier registration first, so only one watcher ever stays
                    // on the field.
                    Search_TourList.removeTextChangedListener(TourPlanApproval.this);
                    Search_TourList.addTextChangedListener(TourPlanApproval.this);
                    break;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Shows a searchable list dialog for choosing an employee. Only type 1 is handled: it binds
     * the business-manager adapter, filters it as the user types, and on a pick stores the
     * selection, fills EtSearch and requests the pending list.
     */
    private void showListViewDialog(String title, final AppCompatEditText EtSearch, final int type) {
        View view1 = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(TourPlanApproval.this);
        alert.setView(view1);
        final AlertDialog alertDialog = alert.show();

        final EditText etSearch = view1.findViewById(R.id.etSearch);
        ListView listView = view1.findViewById(R.id.listView);
        TextView tvTitle = view1.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Only an exact 800 px width enlarges the dialog title. Every other width keeps the layout
        // size.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        // The adapter is filled from the static list every time this dialog opens.
        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        if (type == 1)
            listView.setAdapter(allBusinessManagerAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters against the full static list, not the already-filtered
                // results, so deleting characters brings back earlier matches.
                if (type == 1)
                    allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (type == 1) {
                    selectedBpPendingPos = i;
                    // The picked position indexes the filtered adapter, so the id and label come
                    // from the row actually shown even after a search.
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(i).getEmployeeId());
                    // The label reads "First Last - Code (HQ) - Role". Designation 1 shows BM, 2
                    // shows RM, and every other value, such as 3 or 0, shows ZM.
                    selectedBpPendingName = allBusinessManagerAdapter.getItem(i).getFirstName() + " " + allBusinessManagerAdapter.getItem(i).getLastName()
                            + " - " + allBusinessManagerAdapter.getItem(i).getEmployeeCode() +
                            " (" + allBusinessManagerAdapter.getItem(i).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(i).getDesignationId() == 1 ? "BM" : allBusinessManagerAdapter.getItem(i).getDesignationId() == 2 ? "RM" : "ZM");


                    // Setting the label on Search_BpList makes it non-empty, which lets later
                    // month changes pass the check in onTextChanged.
                    setSelectedItem(EtSearch, selectedBpPendingName + "");
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                }

                // The search text is cleared after dismissing, so the dialog's filter watcher runs
                // once more with an empty query.
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editText, String value) {
        editText.setText(value + "");
    }

    /**
     * Handles taps on grid rows. A type "1" row opens the in-place decision dialog, and its type
     * text shows the row's OtherFieldWorkName. Any other type opens the detail screen with request
     * code 1, so the list reloads when that screen returns.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (tourPlanPendingAdapter.getItem(i).TourPlanType.equalsIgnoreCase("1")) {
            showTourApproval_RejectAlertDialog(R.style.DialogTheme, tourPlanPendingAdapter.getItem(i).TourPlanDate, tourPlanPendingAdapter.getItem(i).OtherFieldWorkName, tourPlanPendingAdapter.getItem(i).TourPlanId, tourPlanPendingAdapter.getItem(i).TourPlanType);

        } else {
            Intent intent = new Intent(TourPlanApproval.this,ApprovedTourPlanListActivity.class);
            intent.putExtra("BusinessPartnerId", selectedBpPendingID);
            intent.putExtra("tourPlanPendingResp1", tourPlanPendingResp);
            intent.putExtra("tourplanid", tourPlanPendingAdapter.getItem(i).TourPlanId);
            intent.putExtra("tourplandate", tourPlanPendingAdapter.getItem(i).TourPlanDate);
            intent.putExtra("tourplanname", tourPlanPendingAdapter.getItem(i).TourPlanName);
            intent.putExtra("tourplantype", tourPlanPendingAdapter.getItem(i).TourPlanType);
            // Clears the stored reject flag before the detail screen starts.
            PreferenceManager.putIsReject("");
            startActivityForResult(intent, 1);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Reloads the pending list when the selected month changes; requires a selected business manager
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // With no employee chosen, a month change shows the shared dialog with a prompt and
            // its OK button only closes it. No request is sent in that case.
            if (Search_BpList.getText().toString().equals("")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Business Manager");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                    }
                });

            } else {
                apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each API callback by request id. The success and failure callbacks go to the same
     * handlers, and each handler reads the status code or the Status field itself to tell outcomes
     * apart.
     */
    public class ListBpPendings implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String statusMessage) {
            if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(statusMessage, statusCode);
            } else if (apiId == 33) {
                GetApprovalPendingListResponseHandle(statusMessage);
            } else if (apiId == 36) {
                GetSaveApprovalTourPlanDetailsResponseHandle(statusMessage);

            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String statusMessage) {
            if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(statusMessage, statusCode);
            } else if (apiId == 33) {
                GetApprovalPendingListResponseHandle(statusMessage);
            } else if (apiId == 36) {
                GetSaveApprovalTourPlanDetailsResponseHandle(statusMessage);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String statusMessage) {

        }
    }

    /**
     * Handles request 236. It always dismisses the busy indicator first. On status 200 it parses
     * the body as a JSON array into the static manager list and opens the chooser if the list is
     * non-empty. Any other status parses the body as an object and shows its "Message" text in the
     * shared dialog.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String statusMessage, int statusCode) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        try {
            if (statusCode == 200) {
                allBusinessManagerAdapter.clearAll();
                // fromJson fills the static list that the chooser and the employee field's click
                // check both read.
                AllBusinessManagerListInfo.fromJson(new JSONArray(statusMessage));
                if (mProgressHUD != null && mProgressHUD.isShowing())
                    mProgressHUD.dismiss();

                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListViewDialog("Select Business Manager", Search_BpList, 1);
                }
            } else {
                JSONObject jsonObject = new JSONObject(statusMessage);
                String message = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(message + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this exact server message clears all stored preferences, opens the
                        // login screen and finishes this activity. Any other message just closes
                        // the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();//finishing activity
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Handles request 33. The body is an object whose named field holds a JSON array as a string,
     * and the first element is read as TourPlanPendingResp. A missing key throws before the
     * adapter is cleared, so the old rows stay. An empty array throws after the clear, leaving the
     * grid empty.
     */
    private void GetApprovalPendingListResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String resultArray = jsonObject.getString("Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2Result");
            tourPlanPendingAdapter.clearAll();

            tourPlanPendingResp = new Gson().fromJson(new JSONArray(resultArray).get(0).toString(), TourPlanPendingResp.class);

            // A SUCCESS status with no rows leaves the grid empty, but the empty view's visibility
            // is left unchanged.
            if (tourPlanPendingResp != null && tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourPlanPendingResp.listTourPlanPendingInfo != null && tourPlanPendingResp.listTourPlanPendingInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    tourPlanPendingAdapter.addAll((ArrayList) tourPlanPendingResp.listTourPlanPendingInfo);
                }
            } else {

                // The status text shows both in the dialog and in the empty view.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(tourPlanPendingResp.StatusMsg + "");
                empty.setVisibility(View.VISIBLE);
                empty.setText(tourPlanPendingResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();//finishing activity
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any return from the detail screen with request code 1 reloads the list, whatever the result
     * code, so approvals made there show up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);

        }
    }

    /**
     * Shows the decision dialog for one tour plan. Apply and Reset both dismiss it and send commit
     * request 36 for plan_id under the selected employee: Apply sends status "1" and Reset sends
     * "2", each with an empty remark. The close icon only dismisses the dialog.
     */
    public void showTourApproval_RejectAlertDialog(int animationSource, String tour_paln_date, String tour_paln_type, final String plan_id, final String TourPlanType) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanApproval.this);
        View dialog = getLayoutInflater().inflate(R.layout.tourplantypeapprovalbyparent_dailog, null);
        alertDialogBuilder.setView(dialog);
        AppCompatTextView Txt_TourPlandate = dialog.findViewById(R.id.Txt_TourPlandate);
        AppCompatTextView Txt_TourPlanType = dialog.findViewById(R.id.Txt_TourPlanType);

        final TextView Apply = (TextView) dialog.findViewById(R.id.tvApply);
        final TextView Reset = (TextView) dialog.findViewById(R.id.tvReset);

        ImageView Img_Close = dialog.findViewById(R.id.Img_Close);

        // Dashes in the date are shown as slashes, so "05-03-2024" would read "05/03/2024".
        Txt_TourPlandate.setText("Tour Plan Date : " + tour_paln_date.replace("-","/"));
        Txt_TourPlanType.setText("Tour Plan Type : " + tour_paln_type);

        if (DisplyaWidth == 800) {

            Txt_TourPlandate.setTextSize(18);
            Apply.setTextSize(18);
            Reset.setTextSize(18);
            Txt_TourPlanType.setTextSize(18);
        }

        alertDialog2 = alertDialogBuilder.create();
        // The no-title feature is requested before show, since window features can't be requested
        // once the dialog's content has been set.
        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog2.getWindow().getAttributes().windowAnimations = animationSource;
        alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog2.show();
        // Taps outside are ignored, so the dialog closes only through Apply, Reset, the close icon
        // or the back key.
        alertDialog2.setCanceledOnTouchOutside(false);
        PreferenceManager.putIsReject("");

        Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
                // The result reaches GetSaveApprovalTourPlanDetailsResponseHandle. On success, its
                // OK button reloads the pending list.
                apiManager.SaveTourPlanApproved(36, plan_id, "1", "", selectedBpPendingID, TourPlanType);
            }
        });
        Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
                apiManager.SaveTourPlanApproved(36, plan_id, "2", "", selectedBpPendingID, TourPlanType);
            }
        });
        Img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
            }
        });
    }

    /**
     * Handles request 36. It uses the same string-wrapped array layout as the pending list, under
     * a different key, and reads the first element as CommonResp. SUCCESS shows the success
     * dialog. Any other status shows StatusMsg in the shared dialog, with the same session-text
     * logout check.
     */
    private void GetSaveApprovalTourPlanDetailsResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String resultArray = jsonObject.getString("Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result");

            CommonResp commonResp = new Gson().fromJson(new JSONArray(resultArray).get(0).toString(), CommonResp.class);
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
                String message = commonResp.StatusMsg;
                Txt_Message.setText(message + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(TourPlanApproval.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses the shared dialog with the done icon. Its OK button reloads the pending list for the
     * current employee and month, closes the dialog and clears the stored reject flag, so the
     * committed plan drops out of the grid once the server no longer lists it.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    apiManager.GetTourApprovalPendind(33, selectedBpPendingID, Months, Years);
                    alertDialog.dismiss();
                    PreferenceManager.putIsReject("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
