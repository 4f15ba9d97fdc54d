/*
 * Shows the BOF rows approved by the NSM for one business manager, on top of
 * EmployeeReportActivity. The base class sets up the screen, calls FindReportViews, then either
 * requests this report for the logged-in user or loads the manager list for a picker. Its listener
 * passes the 244 reply to showReport, which fills the adapter and copies every row into the export
 * table. A search box filters the rows received. Unlike the base screen, the picked name carries
 * no employee type, and no month or type goes with the request.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.ApprovedByNSMBOFProgressReportAdapter;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.ApprovedBOFProgressReportListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BOFs approved by the NSM (claimed), with approval and dispatch dates, kept in the
 * APPROVED_BOF_PROGRESS_REPORT table. Managers pick from business managers only, and the pick
 * asks for the report at once.
 */
public class ApprovedByNSMBOFProgressionReport extends EmployeeReportActivity {

    /**
     * Free-text filter over the rows of the last reply.
     */
    AppCompatEditText Search_BOF;
    RecyclerView lrvBOFReport;
    ApprovedByNSMBOFProgressReportAdapter approvedByNSMBOFProgressReportAdapter;
    AllBusinessManagerAdapter allBusinessManagerAdapter;

    /**
     * Fixes the layout, toolbar title, export folder, table and the file name used when no manager
     * is picked.
     */
    public ApprovedByNSMBOFProgressionReport() {
        super(R.layout.activity_approved_by_nsm_bof_progression_report, "BOF Approved Report",
                "ApprovedBOF", KNHDBHelper.APPROVED_BOF_PROGRESS_REPORT, "Approved BOF");
    }

    @Override
    void FindReportViews() {
        // The adapters must exist before the base class sends its first request, because
        // showReport fills them when the reply arrives.
        approvedByNSMBOFProgressReportAdapter = new ApprovedByNSMBOFProgressReportAdapter(this);
        allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
        // These replace the base defaults of Search_BpList. The base class wires the click and
        // sets the visibility only after this method returns, so the change takes effect.
        employeeBox = findViewById(R.id.llSelectBM);
        employeeField = findViewById(R.id.etBusinessManager);
        Search_BOF = findViewById(R.id.Search_BOF);
        lrvBOFReport = findViewById(R.id.lrvBOFReport);
        // The base class finds the empty view before it calls this method, so it is already set
        // here.
        empty.setText("No BOF Data Found");
        lrvBOFReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lrvBOFReport.setAdapter(approvedByNSMBOFProgressReportAdapter);
        Search_BOF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters against the full static list rather than the shown rows, so removing
                // characters brings rows back.
                approvedByNSMBOFProgressReportAdapter.filter(s.toString(), ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    void requestReport() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // 244 is the request id. The base listener sends every id other than 236 to the report
        // handler. BpId goes as a string, with no month, year or employee type.
        apiManager.ApprovedBOFProgressReportByBM(244, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), String.valueOf(BpId));
    }

    /**
     * The rows come under objApprovedBOFProgressList.
     */
    @Override
    void showReport(JSONObject jsonObject) throws Exception {
        // The old rows are dropped and the search text is cleared before the new rows are added,
        // so the new reply is not shown through an old filter.
        approvedByNSMBOFProgressReportAdapter.clearAll();
        Search_BOF.setText("");
        // The export table only ever holds the latest report.
        dbQueries.TableTruncateApprovedBOFProgressReportList();
        // The parsed rows land in the static list that the adapter, rows() and the search filter
        // all read.
        ApprovedBOFProgressReportListInfo.fromJson(new JSONArray(jsonObject.getString("objApprovedBOFProgressList")));
        approvedByNSMBOFProgressReportAdapter.addAll(ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos);
        // Each row is inserted into APPROVED_BOF_PROGRESS_REPORT, the table the base class exports
        // on Img_Next.
        for (ApprovedBOFProgressReportListInfo info : ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos) {
            dbQueries.GetApprovedBOFProgressReportList(info.getRetailerCode(), info.getBusinessName(),
                    info.getSchemeName(), info.getSchemeCode(), info.getEligibilityCriteriaPrice(),
                    info.getNSMApprovedDateTime(), info.getGoodsDispatchedDateTime());
        }
    }

    @Override
    ArrayList<?> rows() {
        // The base class reads this size both to toggle the empty view and to decide whether an
        // export runs.
        return ApprovedBOFProgressReportListInfo.lstApprovedBOFProgressReportListInfos;
    }

    /** Only business managers are listed. */
    @Override
    BaseAdapter fillEmployeeList() {
        // Business managers are added to the manager-only adapter instead of the base employee
        // adapter.
        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
        return allBusinessManagerAdapter;
    }

    @Override
    void filterEmployeeList(String text) {
        // Filters against the full manager list, so the picker matches what fillEmployeeList
        // showed.
        allBusinessManagerAdapter.filter(text, AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
    }

    @Override
    void onEmployeePicked(AllBusinessManagerListInfo info) {
        // BpId is set before requestReport, because the request reads it. employeeType is left
        // unchanged because this request does not send it.
        BpId = info.getEmployeeId();
        // Also used as the prefix of the export file name. Unlike the base format, it has no
        // employee type suffix.
        selectedBpPendingName = info.getFirstName() + " " + info.getLastName() + " - "
                + info.getEmployeeCode() + " (" + info.getHqName() + ")";
        requestReport();
    }
}
