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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllEmployeeManagerAdapter;
import com.ralrotor.salesapps.Adapter.BOFSummaryReportAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SQLiteToExcel;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BOFSummaryListInfo;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New, completed and pending BOFs per employee for one month. NSM, ZM and RM pick an employee
 * first (request 236); every other user gets their own summary as "BM". The rows are kept in the
 * BOF_SUMMARY_REPORT table as well, which Img_Next exports to an .xls file.
 */
public class BOFSummaryMonthWise extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText Search_BpList, Search_TourList;
    RelativeLayout rlSearch;
    ImageView Img_Next;
    RecyclerView lvBOFSummary;
    BOFSummaryReportAdapter bofSummaryReportAdapter;
    AllEmployeeManagerAdapter allEmployeeManagerAdapter;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;
    KNHDBHelper dbQueries;
    SQLiteToExcel sqliteToExcel;
    String directory_path;

    String Months = "", Years = "", employeeType = "", selectedBpPendingName = "";
    int BpId = 0;

    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bof_summary_month_wise_report);
            FindControlViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindControlViewById() {
        try {
            apiManager = new ApiManager(this);
            apiManager.setListener(new GetBOFSummaryReportList());
            bofSummaryReportAdapter = new BOFSummaryReportAdapter(this);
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
            Search_BpList = findViewById(R.id.Search_BpList);
            Search_TourList = findViewById(R.id.Search_TourList);
            rlSearch = findViewById(R.id.rlSearch);
            Img_Next = findViewById(R.id.Img_Next);
            lvBOFSummary = findViewById(R.id.lvBOFSummary);

            toolbar.setTitle("");
            toolbar_title.setText("BOF Summary Report");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            lvBOFSummary.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lvBOFSummary.setAdapter(bofSummaryReportAdapter);

            Search_BpList.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);
            rlSearch.setOnClickListener(this);
            Img_Next.setOnClickListener(this);

            directory_path = Environment.getExternalStorageDirectory() + "/koffice/BOFSummary/";
            File file = new File(directory_path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The month is sent one-based without padding, e.g. "3" for March.
            Calendar mcurrentDate = Calendar.getInstance();
            Months = String.valueOf(mcurrentDate.get(Calendar.MONTH) + 1);
            Years = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(mcurrentDate.getTime());
            Search_TourList.setText("" + new SimpleDateFormat("MMMM/yyyy", Locale.ENGLISH).format(mcurrentDate.getTime()));

            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                Search_BpList.setVisibility(View.VISIBLE);
                mProgressHUD = ProgressHUD.show(this, "", true, false, null);
                apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
            } else {
                Search_BpList.setVisibility(View.GONE);
                employeeType = "BM";
                BpId = Integer.parseInt(PreferenceManager.getLoginEmpId());
                GetBOFSummaryReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetBOFSummaryReport() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.GetBOFSummaryReport(245, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId(),
                employeeType, BpId, Months, Years);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.rlSearch) {
                // Managers must have picked an employee; until then BpId is 0.
                if (BpId != 0) {
                    GetBOFSummaryReport();
                } else {
                    showErrorMessage("Select Employee!");
                }
            } else if (id == R.id.Search_BpList) {
                showListViewDialog("Select Business Manager", Search_BpList);
            } else if (id == R.id.Search_TourList) {
                Calendar now = Calendar.getInstance();
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(BOFSummaryMonthWise.this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                Calendar cal = Calendar.getInstance();
                                Months = String.valueOf(selectedMonth + 1);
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
                } else if (BOFSummaryListInfo.lstBOFSummaryListInfos.size() > 0) {
                    exportSummary();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportSummary() {
        String CurrentDb = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.ENGLISH).format(new Date());
        String fileName = (selectedBpPendingName.isEmpty() ? "BOF Summary" : selectedBpPendingName)
                + CurrentDb.replace("-", "").replace(":", "").replace(" ", "") + ".xls";
        sqliteToExcel = new SQLiteToExcel(getApplicationContext(), KNHDBHelper.DATABASE_NAME, directory_path);
        sqliteToExcel.exportSingleTable(KNHDBHelper.BOF_SUMMARY_REPORT, fileName, new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {
                mProgressHUD = ProgressHUD.show(BOFSummaryMonthWise.this, "", true, false, null);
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
        allEmployeeManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
            listView.setAdapter(allEmployeeManagerAdapter);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                allEmployeeManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllBusinessManagerListInfo info = allEmployeeManagerAdapter.getItem(position);
                // Designation id 1 is a BM, 2 an RM and any other a ZM; the same type goes with
                // the request.
                employeeType = info.getDesignationId() == 1 ? "BM" : (info.getDesignationId() == 2 ? "RM" : "ZM");
                selectedBpPendingName = info.getFirstName() + " " + info.getLastName() + " - "
                        + info.getEmployeeCode() + " (" + info.getHqName() + ") - " + employeeType;
                BpId = info.getEmployeeId();
                appCompatEditText.setText("" + selectedBpPendingName);
                dialog.dismiss();
                search.setText("");
            }
        });
    }

    class GetBOFSummaryReportList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 245) {
                GetBOFSummaryReportResponseHandle(response, statusCode);
            } else if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            onApiSuccess(apiId, statusCode, response);
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {
        }
    }

    /**
     * A 200 reply holds the rows under objBOFSummaryList; any other status carries Message.
     */
    private void GetBOFSummaryReportResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jObj = new JSONObject(response);
            if (statusCode == 200) {
                bofSummaryReportAdapter.clearAll();
                // The export table only ever holds the latest summary.
                dbQueries.TableTruncateBOFSummaryReportList();
                BOFSummaryListInfo.fromJson(new JSONArray(jObj.getString("objBOFSummaryList")));
                bofSummaryReportAdapter.addAll(BOFSummaryListInfo.getBOFSummaryListInfo());
                empty.setVisibility(BOFSummaryListInfo.lstBOFSummaryListInfos.size() == 0 ? View.VISIBLE : View.GONE);
                for (BOFSummaryListInfo info : BOFSummaryListInfo.lstBOFSummaryListInfos) {
                    dbQueries.GetBOFSummaryReportList(info.getEmpName(), info.getEmpCode(),
                            info.getMonthYear(), info.getNewBOF(), info.getCompletedBOF(),
                            info.getPendingBOF(), info.getTotalBOF());
                }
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
                allEmployeeManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() > 0) {
                    showListViewDialog("Select Business Manager", Search_BpList);
                }
            } else {
                showErrorMessage(new JSONObject(response).getString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorMessage(String message) {
        showMessage(R.drawable.virus, message);
    }

    private void showMessage(int icon, String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(icon);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText("" + message);
        alertDialog.show();
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(BOFSummaryMonthWise.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
