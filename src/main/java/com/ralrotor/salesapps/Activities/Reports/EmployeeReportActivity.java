/*
 * Provides the shared flow behind per-employee report screens. A subclass fixes the layout, title,
 * export folder, table and fallback file name through the constructor, and supplies four hooks:
 * find views, request, show, rows. onCreate finds the common views, runs FindReportViews, and then
 * either asks for the manager list (236) or requests the logged-in user's own report. One
 * ApiManager listener routes each reply: 236 goes to the picker loader, and anything else goes to
 * the report handler, which calls showReport. BpId, employeeType, Months, Years and
 * selectedBpPendingName are shared with the subclasses, which read or set them.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllEmployeeManagerAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SQLiteToExcel;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A report of one employee. NSM, ZM and RM pick an employee first (request 236); every other user
 * gets their own report. A layout with Search_TourList also picks the month (this month at first)
 * and asks again on rlSearch. The rows are kept in one table as well, which Img_Next exports
 * to an .xls file.
 */
public abstract class EmployeeReportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set once by the subclass constructor and read during setup and export.
     */
    final int layout;
    final String title, folder, table, fileName;

    Toolbar toolbar;
    TextView toolbar_title, empty;
    View employeeBox;
    AppCompatEditText employeeField, Search_TourList;
    RelativeLayout rlSearch;
    ImageView Img_Next;
    AllEmployeeManagerAdapter allEmployeeManagerAdapter;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;
    KNHDBHelper dbQueries;
    SQLiteToExcel sqliteToExcel;
    String directory_path;

    /**
     * Months is one-based with no padding, and Years has four digits. selectedBpPendingName stays
     * empty until a pick, and the export then uses fileName instead.
     */
    String Months = "", Years = "", employeeType = "", selectedBpPendingName = "";
    /**
     * 0 means no employee is chosen yet. rlSearch refuses to request in that state.
     */
    int BpId = 0;

    /**
     * One message dialog, built once in setup, whose icon, text and OK row showMessage rewrites on
     * each use.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Raw display width in pixels, used only to choose text sizes.
     */
    int DisplyaWidth;

    /**
     * @param folder   export folder under /koffice/
     * @param table    the KNHDBHelper table that keeps the rows
     * @param fileName export file name while no employee is picked
     */
    EmployeeReportActivity(int layout, String title, String folder, String table, String fileName) {
        this.layout = layout;
        this.title = title;
        this.folder = folder;
        this.table = table;
        this.fileName = fileName;
    }

    /** Finds the list and search views; may set employeeBox and employeeField (Search_BpList by default). */
    abstract void FindReportViews();

    /** Asks for the report of BpId. */
    abstract void requestReport();

    /** Shows the rows of a 200 reply and keeps them in the table. */
    abstract void showReport(JSONObject jObj) throws Exception;

    /** The rows last received. */
    abstract ArrayList<?> rows();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure during setup is only printed, so the screen can stay up only partly
            // wired.
            setContentView(layout);
            FindControlViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControlViewById() {
        try {
            apiManager = new ApiManager(this);
            // The listener is attached before any request in this method is sent, so no reply is
            // missed.
            apiManager.setListener(new GetReportList());
            allEmployeeManagerAdapter = new AllEmployeeManagerAdapter(this);
            dbQueries = new KNHDBHelper(this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title1);
            empty = findViewById(R.id.empty);
            // By default one view serves as both the box and the clickable field. FindReportViews
            // runs next and may replace either one.
            employeeBox = employeeField = findViewById(R.id.Search_BpList);
            Search_TourList = findViewById(R.id.Search_TourList);
            rlSearch = findViewById(R.id.rlSearch);
            Img_Next = findViewById(R.id.Img_Next);
            // Runs before the listeners are wired and before any request, so a subclass's adapters
            // and its replacement employeeField are already in place.
            FindReportViews();

            toolbar.setTitle("");
            toolbar_title.setText(title);
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // For example, a width of 480 gives 15, exactly 800 gives 25, and 1080 gives 16.
                toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            employeeField.setOnClickListener(this);
            Img_Next.setOnClickListener(this);

            // The export folder is created under the external storage root if it does not exist.
            directory_path = Environment.getExternalStorageDirectory() + "/koffice/" + folder + "/";
            File file = new File(directory_path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The month picker and the rlSearch reload exist only on layouts that have
            // Search_TourList, and rlSearch is wired only in that case.
            if (Search_TourList != null) {
                Search_TourList.setOnClickListener(this);
                rlSearch.setOnClickListener(this);
                // The month is sent one-based without padding, e.g. "3" for March.
                Calendar mcurrentDate = Calendar.getInstance();
                Months = String.valueOf(mcurrentDate.get(Calendar.MONTH) + 1);
                Years = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(mcurrentDate.getTime());
                // The field shows the full English month name, a slash and the year.
                Search_TourList.setText("" + new SimpleDateFormat("MMMM/yyyy", Locale.ENGLISH).format(mcurrentDate.getTime()));
            }

            // Matches the three manager designations without regard to case.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                // Managers see the picker box. The 236 reply fills the list and opens the picker.
                employeeBox.setVisibility(View.VISIBLE);
                mProgressHUD = ProgressHUD.show(this, "", true, false, null);
                apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
            } else {
                employeeBox.setVisibility(View.GONE);
                // Other users get their own report at once, typed as BM. A non-numeric login id
                // makes parseInt throw, and the catch below only prints it.
                employeeType = "BM";
                BpId = Integer.parseInt(PreferenceManager.getLoginEmpId());
                requestReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.rlSearch) {
                // Managers must have picked an employee; until then BpId is 0.
                if (BpId != 0) {
                    requestReport();
                } else {
                    showErrorMessage("Select Employee!");
                }
            } else if (v == employeeField) {
                showListViewDialog("Select Business Manager", employeeField);
            } else if (id == R.id.Search_TourList) {
                Calendar now = Calendar.getInstance();
                // The picker opens on the current month and allows years 2018 to 2030. Picking
                // only sets the fields, and rlSearch sends the request.
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(EmployeeReportActivity.this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                Calendar cal = Calendar.getInstance();
                                // selectedMonth is zero-based, so January gives "1".
                                Months = String.valueOf(selectedMonth + 1);
                                // The day is pinned to 1 before the month changes. On the 31st,
                                // moving to a 30-day month would otherwise roll over into the next
                                // month and show the wrong name.
                                cal.set(Calendar.DAY_OF_MONTH, 1);
                                cal.set(Calendar.MONTH, selectedMonth);
                                cal.set(Calendar.YEAR, selectedYear);
                                Years = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(cal.getTime());
                                Search_TourList.setText("" + new SimpleDateFormat("MMMM/yyyy", Locale.ENGLISH).format(cal.getTime()));
                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                builder.setActivatedMonth(now.get(Calendar.MONTH))
                        .setMinYear(2018)
                        .setActivatedYear(now.get(Calendar.YEAR))
                        .setMaxYear(2030)
                        .setTitle("Select trading month")
                        .build().show();
            } else if (id == R.id.Img_Next) {
                // From Android 11 on, writing to the shared folder needs all-files access; without it
                // the settings page opens and nothing is exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Intent i = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                } else if (rows().size() > 0) {
                    exportReport();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportReport() {
        String CurrentDb = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.ENGLISH).format(new Date());
        // The timestamp loses its dashes, colons and space, leaving twelve digits in ddMMyyHHmmss
        // order after the employee name or fileName.
        String name = (selectedBpPendingName.isEmpty() ? fileName : selectedBpPendingName)
                + CurrentDb.replace("-", "").replace(":", "").replace(" ", "") + ".xls";
        sqliteToExcel = new SQLiteToExcel(getApplicationContext(), KNHDBHelper.DATABASE_NAME, directory_path);
        // The whole table goes out, and showReport truncates and refills it on each reply, so the
        // file holds the latest report.
        sqliteToExcel.exportSingleTable(table, name, new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {
                // The spinner opened here is closed by whichever of the two callbacks fires.
                mProgressHUD = ProgressHUD.show(EmployeeReportActivity.this, "", true, false, null);
            }

            @Override
            public void onCompleted(String filePath) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                showMessage(R.drawable.done, "0 = Internal Memory Card\nLocation = " + filePath);
            }

            @Override
            public void onError(Exception e) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                showErrorMessage(e.getMessage());
            }
        });
    }

    /** Fills the picker's adapter with the manager list and returns it; every employee by default. */
    BaseAdapter fillEmployeeList() {
        // Runs each time the picker opens. Subclasses override it to use a different adapter.
        allEmployeeManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        return allEmployeeManagerAdapter;
    }

    /**
     * Filters against the full downloaded list, not against what is shown.
     */
    void filterEmployeeList(String text) {
        allEmployeeManagerAdapter.filter(text, AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
    }

    /** Takes the picked employee; the report is asked for on rlSearch. */
    void onEmployeePicked(AllBusinessManagerListInfo info) {
        // Designation id 1 is a BM, 2 an RM and any other a ZM; the same type goes with the request.
        employeeType = info.getDesignationId() == 1 ? "BM" : (info.getDesignationId() == 2 ? "RM" : "ZM");
        // Becomes the field text and the export file prefix, e.g. a BM pick ends in " - BM".
        selectedBpPendingName = info.getFirstName() + " " + info.getLastName() + " - "
                + info.getEmployeeCode() + " (" + info.getHqName() + ") - " + employeeType;
        // No request is sent here. Managers must press rlSearch, which checks BpId.
        BpId = info.getEmployeeId();
    }

    /**
     * Builds a new dialog on every call. Only the adapter is shared between opens.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText) {
        View sheetView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(sheetView);
        final AlertDialog dialog = builder.show();
        final EditText search = sheetView.findViewById(R.id.etSearch);
        ListView listView = sheetView.findViewById(R.id.listView);
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        TextView tvLoading = sheetView.findViewById(R.id.tvLoading);
        tvTitle.setText(title);
        tvTitle.setTextSize(DisplyaWidth == 800 ? 20 : 14);
        BaseAdapter adapter = fillEmployeeList();
        // If the manager list has not arrived, the dialog shows its loading text and the list view
        // gets no adapter.
        if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
            listView.setAdapter(adapter);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterEmployeeList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter, so a tap on a filtered list picks the row
                // that is shown.
                onEmployeePicked((AllBusinessManagerListInfo) parent.getItemAtPosition(position));
                // The text is read after onEmployeePicked, so each subclass's name format appears
                // in the field.
                appCompatEditText.setText("" + selectedBpPendingName);
                dialog.dismiss();
                search.setText("");
            }
        });
    }

    class GetReportList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            // The screen sends only the manager list (236) and its report.
            if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            } else {
                GetReportResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            // Failures go through the same handlers, whose non-200 branches show the reply's
            // Message.
            onApiSuccess(apiId, statusCode, response);
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {
        }
    }

    /**
     * Any status but 200 carries Message.
     */
    private void GetReportResponseHandle(String response, int statusCode) {
        try {
            // The spinner is closed before parsing, so a malformed reply does not leave it on
            // screen.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jObj = new JSONObject(response);
            if (statusCode == 200) {
                // A non-200 reply without a Message key throws, and the catch only prints it.
                showReport(jObj);
                // Checked after showReport, since rows() is the list that showReport has just
                // filled.
                empty.setVisibility(rows().size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                showErrorMessage(jObj.getString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The manager list is a bare JSON array; a non-empty one opens the picker at once.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (statusCode == 200) {
                // A non-empty list opens the picker with no tap, while an empty one leaves the box
                // with nothing to show.
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() > 0) {
                    showListViewDialog("Select Business Manager", employeeField);
                }
            } else {
                // An error reply is parsed as an object, unlike the bare array of a 200.
                showErrorMessage(new JSONObject(response).getString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorMessage(String message) {
        // The same dialog shows errors, marked only by a different icon.
        showMessage(R.drawable.virus, message);
    }

    private void showMessage(int icon, String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(icon);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        // Prefixing an empty string turns a null message into the text "null" instead of throwing.
        Txt_Message.setText("" + message);
        alertDialog.show();
        // The listener is replaced on every call and checks the text at tap time, so it acts on
        // the message currently shown.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session-expiry text logs the user out: preferences are cleared, the login
                // screen opens and this screen closes. Any other message only closes the dialog.
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(EmployeeReportActivity.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
