/*
 * Lists the tour days of a month. setMonth turns a zero-based month and year into the Months and
 * Years strings, labels the month and calls ListBmFieldExpenseCliam, which sends request 16 with
 * those strings. The single ApiManager listener routes only id 16 to the list handler. That
 * handler empties the grid, parses the first element of the JSON array under the result key, keeps
 * the parsed reply as the filter source and applies any search text again. Months and Years also
 * seed the month picker, so they must already hold numbers when the picker opens; onCreate sets
 * them before any tap is possible.
 */
package com.ralrotor.salesapps.Activities.Visits;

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

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.VisitListAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimeInfo;
import com.ralrotor.salesapps.Respo.BmExpenseClimeResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in employee's tour days of one month, for the field expense claim. Request 16 loads
 * the month picked in the month dialog (the current month at start). A tap opens the day's claim
 * screen: VisitSearchActivity, or Offline_VisitSearchActivity when GPS is disabled for the
 * employee, as the visit screens choose. Both answer result code 1 and the month is then loaded
 * again. The search box filters the rows by claim status.
 */
public class VisitListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty, Txt_SelectMonth;
    RelativeLayout Img_SelectMonths;
    AppCompatEditText Search_VisitList;
    GridView lvVisitList;
    VisitListAdapter adapter;
    /**
     * Holds the last parsed reply and is set to null at the start of each reply, so a reply that
     * fails to parse leaves nothing to filter.
     */
    BmExpenseClimeResp bmExpenseClimeResp;
    ApiManager apiManager;
    /**
     * Spinner for request 16, closed first thing in the handler.
     */
    ProgressHUD mProgressHUD;

    /**
     * Built once around the progressdialog layout; only showErrorMessage uses it on this screen.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    Display display;
    /**
     * Pixel width of the default display; it picks the column count and the title size.
     */
    int DisplyaWidth;
    /**
     * Month as "1".."12" and year as "yyyy", as sent with request 16.
     */
    String Months = "", Years = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_visit_list_claim);
            apiManager = new ApiManager(this);
            // Set before setMonth sends the first request at the end of onCreate.
            apiManager.setListener(new VisitLists());

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Must run before the action bar code and before setMonth, because it sets the toolbar
            // and finds Txt_SelectMonth and the grid.
            FindControls();

            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // Exactly 800 pixels gives two columns and title size 25. Any other width gives
                // one column, with size 15 up to 500 and 16 above, so 720 gives 16.
                if (DisplyaWidth == 800) {
                    lvVisitList.setNumColumns(2);
                    toolbar_title.setTextSize(25);
                } else {
                    lvVisitList.setNumColumns(1);
                    toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : 16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, as setMonth expects; for March it passes 2 and Months
            // becomes "3".
            setMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Field Expense");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Img_SelectMonths = findViewById(R.id.Img_SelectMonths);
        Txt_SelectMonth = findViewById(R.id.Txt_SelectMonth);
        Search_VisitList = findViewById(R.id.Search_VisitList);
        lvVisitList = findViewById(R.id.lvVisitList);
        empty = findViewById(R.id.empty);

        // Created once; each reply clears and refills it.
        adapter = new VisitListAdapter(this);
        lvVisitList.setAdapter(adapter);
        lvVisitList.setOnItemClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        Search_VisitList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters again from the full list of the last reply.
                filterVisits(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the month as "MMMM/yyyy" and loads its tour days. selectedMonth is zero-based, as
     * Calendar and the month dialog give it.
     */
    private void setMonth(int selectedMonth, int selectedYear) {
        // Made one-based for the request: 0 becomes "1" and 11 becomes "12".
        Months = String.valueOf(selectedMonth + 1);
        Years = String.valueOf(selectedYear);
        Calendar myCal = Calendar.getInstance();
        // Day 1 is set first because the calendar starts at today; moving from a day such as 31 to
        // a shorter month would otherwise spill into the next month and show the wrong name.
        myCal.set(Calendar.DAY_OF_MONTH, 1);
        myCal.set(Calendar.MONTH, selectedMonth);
        myCal.set(Calendar.YEAR, selectedYear);
        Txt_SelectMonth.setText(new SimpleDateFormat("MMMM/yyyy").format(myCal.getTime()));
        // Every month change reloads at once; the search text stays and is applied to the new
        // rows.
        ListBmFieldExpenseCliam();
    }

    private void ListBmFieldExpenseCliam() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.ListBmFieldExpenseCliam(16, Months, Years);
    }

    private void filterVisits(String text) {
        try {
            // There is nothing to filter until a reply has parsed, and the catch absorbs any
            // exception from the adapter's filter.
            if (bmExpenseClimeResp != null && bmExpenseClimeResp.listBmExpenseClimeInfo != null) {
                adapter.filter(text, (ArrayList<BmExpenseClimeInfo>) bmExpenseClimeResp.listBmExpenseClimeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Img_SelectMonths) {
            // The activated month and year come from Months and Years, so the picker opens on the
            // month on screen; Months "3" becomes index 2.
            Calendar now = Calendar.getInstance();
            new MonthPickerDialog.Builder(VisitListActivity.this,
                    new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            setMonth(selectedMonth, selectedYear);
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH))
                    .setActivatedMonth(Integer.parseInt(Months) - 1)
                    .setMinYear(2018)
                    .setActivatedYear(Integer.parseInt(Years))
                    .setMaxYear(2030)
                    .setTitle("Select month")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .build()
                    .show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BmExpenseClimeInfo info = adapter.getItem(position);
        // The GPS setting is read at each tap, so a change applies to the next row opened.
        Intent intent = new Intent(this, PreferenceManager.getenablegps() ? VisitSearchActivity.class : Offline_VisitSearchActivity.class);
        // The claim screen receives the row's tour plan id, and the row's Status under the name
        // Claimed.
        intent.putExtra("TourPlanid", info.TourPlanId);
        intent.putExtra("Claimed", info.Status);
        startActivityForResult(intent, 1);
    }

    /**
     * The claim screens answer result code 1 after a claim went through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving with back, keeps the current rows without a request.
        if (requestCode == 1 && resultCode == 1) {
            // Reloads the month held in Months and Years, which is the month still on screen.
            ListBmFieldExpenseCliam();
        }
    }

    /**
     * Only request 16 is handled; replies with any other id are ignored.
     */
    class VisitLists implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int resultCode, String response) {
            if (requestCode == 16) {
                ListBmFieldExpenseCliamResponseHandlers(response);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int resultCode, String response) {
            // Failure bodies go through the same parsing, so a server error with a JSON body still
            // reaches the Status check.
            if (requestCode == 16) {
                ListBmFieldExpenseCliamResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int resultCode, String response) {
        }
    }

    private void ListBmFieldExpenseCliamResponseHandlers(String response) {
        try {
            // Closed before parsing, so a bad body cannot leave the spinner up.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // Rows, the kept reply and the empty label are reset before parsing, so a reply that
            // fails to parse leaves an empty grid with the label showing.
            adapter.clearAll();
            bmExpenseClimeResp = null;
            empty.setVisibility(View.VISIBLE);
            JSONObject jsObj = new JSONObject(response);
            // The value is a JSON array in string form, parsed a second time below; only its first
            // element is read.
            String resultList = jsObj.getString("Employee_TourPlan_Search_by_MonthYear_4_ExpenseClaimResult");
            bmExpenseClimeResp = new Gson().fromJson(new JSONArray(resultList).get(0).toString(), BmExpenseClimeResp.class);
            if (bmExpenseClimeResp != null && bmExpenseClimeResp.Status.equalsIgnoreCase("SUCCESS")
                    && bmExpenseClimeResp.listBmExpenseClimeInfo != null && bmExpenseClimeResp.listBmExpenseClimeInfo.size() > 0) {
                empty.setVisibility(View.GONE);
                adapter.addAll((ArrayList<BmExpenseClimeInfo>) bmExpenseClimeResp.listBmExpenseClimeInfo);
                // Applies any search text again to the new rows.
                if (Search_VisitList.getText().length() > 0) {
                    filterVisits(Search_VisitList.getText().toString());
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // A SUCCESS reply with no rows shows only the empty label.
                if (bmExpenseClimeResp != null && !bmExpenseClimeResp.Status.equalsIgnoreCase("SUCCESS")) {
                    showErrorMessage(bmExpenseClimeResp.StatusMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The session error logs the user out; any other message only closes the dialog.
     */
    private void showErrorMessage(String msg) {
        // Each call resets the shared dialog's icon, buttons and progress bar and binds OK again.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Ok.setText("OK");
        // A null message is shown as the text null.
        Txt_Message.setText("" + msg);
        alertDialog.show();
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a shown text equal to AllUrls.sessionMsg logs out: preferences are cleared,
                // the login screen opens and this screen finishes.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(VisitListActivity.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
