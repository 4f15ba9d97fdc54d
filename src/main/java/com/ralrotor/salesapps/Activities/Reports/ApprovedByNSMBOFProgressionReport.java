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
import android.widget.LinearLayout;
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
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.ApprovedByNSMBOFProgressReportAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SQLiteToExcel;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.ApprovedBOFProgressReportListInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BOFs approved by the NSM (claimed), with approval and dispatch dates. NSM, ZM and RM pick a
 * business manager first (request 236); a BM sees its own. The rows are kept in the
 * APPROVED_BOF_PROGRESS_REPORT table as well, which Img_Next exports to an .xls file.
 */
public class ApprovedByNSMBOFProgressionReport extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    LinearLayout llSelectBM;
    AppCompatEditText etBusinessManager, Search_BOF;
    ImageView Img_Next;
    RecyclerView lrvBOFReport;
    ApprovedByNSMBOFProgressReportAdapter approvedByNSMBOFProgressReportAdapter;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;
    KNHDBHelper dbQueries;
    SQLiteToExcel sqliteToExcel;
    String directory_path;
    String selectedBMID = "", selectedBMName = "";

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
            setContentView(R.layout.activity_approved_by_nsm_bof_progression_report);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try {
            apiManager = new ApiManager(this);
            apiManager.setListener(new GetApprovedBOFProgressReport());
            approvedByNSMBOFProgressReportAdapter = new ApprovedByNSMBOFProgressReportAdapter(this);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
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
            llSelectBM = findViewById(R.id.llSelectBM);
            etBusinessManager = findViewById(R.id.etBusinessManager);
            Search_BOF = findViewById(R.id.Search_BOF);
            Img_Next = findViewById(R.id.Img_Next);
            lrvBOFReport = findViewById(R.id.lrvBOFReport);

            toolbar.setTitle("");
            toolbar_title.setText("BOF Approved Report");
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

            lrvBOFReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lrvBOFReport.setAdapter(approvedByNSMBOFProgressReportAdapter);

            etBusinessManager.setOnClickListener(this);
            Img_Next.setOnClickListener(this);
            Search_BOF.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    approvedByNSMBOFProgressReportAdapter.filter(s.toString(), ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            directory_path = Environment.getExternalStorageDirectory() + "/koffice/ApprovedBOF/";
            File file = new File(directory_path);
            if (!file.exists()) {
                file.mkdirs();
            }

            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                llSelectBM.setVisibility(View.VISIBLE);
                mProgressHUD = ProgressHUD.show(this, "", true, false, null);
                apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
            } else {
                llSelectBM.setVisibility(View.GONE);
                selectedBMID = PreferenceManager.getLoginEmpId();
                ApprovedBOFProgressReportByBM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ApprovedBOFProgressReportByBM() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        apiManager.ApprovedBOFProgressReportByBM(244, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), selectedBMID);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etBusinessManager) {
                showListViewDialog("Select Business Manager", etBusinessManager);
            } else if (id == R.id.Img_Next) {
                // From Android 11 on, writing to the shared folder needs all-files access; without it
                // the settings page opens and nothing is exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Intent i = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                } else if (ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos.size() > 0) {
                    exportReport();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportReport() {
        String datetime = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.ENGLISH).format(new Date());
        String fileName = (selectedBMName.isEmpty() ? "Approved BOF" : selectedBMName)
                + datetime.replace("-", "").replace(":", "").replace(" ", "") + ".xls";
        sqliteToExcel = new SQLiteToExcel(getApplicationContext(), KNHDBHelper.DATABASE_NAME, directory_path);
        sqliteToExcel.exportSingleTable(KNHDBHelper.APPROVED_BOF_PROGRESS_REPORT, fileName, new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {
                mProgressHUD = ProgressHUD.show(ApprovedByNSMBOFProgressionReport.this, "", true, false, null);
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
        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
            listView.setAdapter(allBusinessManagerAdapter);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllBusinessManagerListInfo info = allBusinessManagerAdapter.getItem(position);
                selectedBMID = String.valueOf(info.getEmployeeId());
                selectedBMName = info.getFirstName() + " " + info.getLastName() + " - "
                        + info.getEmployeeCode() + " (" + info.getHqName() + ")";
                appCompatEditText.setText("" + selectedBMName);
                dialog.dismiss();
                search.setText("");
                ApprovedBOFProgressReportByBM();
            }
        });
    }

    class GetApprovedBOFProgressReport implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 244) {
                ApprovedBOFProgressReportByBMResponseHandle(response, statusCode);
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
     * A 200 reply holds the rows under objApprovedBOFProgressList; any other status carries Message.
     */
    private void ApprovedBOFProgressReportByBMResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            if (statusCode == 200) {
                approvedByNSMBOFProgressReportAdapter.clearAll();
                Search_BOF.setText("");
                // The export table only ever holds the latest report.
                dbQueries.TableTruncateApprovedBOFProgressReportList();
                ApprovedBOFProgressReportListInfo.fromJson(new JSONArray(jsonObject.getString("objApprovedBOFProgressList")));
                approvedByNSMBOFProgressReportAdapter.addAll(ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos);
                if (ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("No BOF Data Found");
                } else {
                    empty.setVisibility(View.GONE);
                }
                for (ApprovedBOFProgressReportListInfo info : ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos) {
                    dbQueries.GetApprovedBOFProgressReportList(info.getRetailerCode(), info.getBusinessName(),
                            info.getSchemeName(), info.getSchemeCode(), info.getEligibilityCriteriaPrice(),
                            info.getNSMApprovedDateTime(), info.getGoodsDispatchedDateTime());
                }
            } else {
                showErrorMessage(jsonObject.getString("Message"));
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
                allBusinessManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() > 0) {
                    showListViewDialog("Select Business Manager", etBusinessManager);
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
                    startActivity(new Intent(ApprovedByNSMBOFProgressionReport.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
