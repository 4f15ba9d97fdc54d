/*
 * Shows the new, completed, pending and total BOF counts per employee for a chosen month, on top
 * of EmployeeReportActivity. It keeps the base picker, so the employee type comes from the
 * designation id, and the report loads only after a pick and a tap on rlSearch. Request 245 sends
 * the base fields employeeType, BpId, Months and Years. The reply rows go to the adapter and into
 * BOF_SUMMARY_REPORT for export.
 */
package com.ralrotor.salesapps.Activities.Reports;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Adapter.BOFSummaryReportAdapter;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFSummaryListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New, completed and pending BOFs per employee for one month, kept in the BOF_SUMMARY_REPORT table.
 */
public class BOFSummaryMonthWise extends EmployeeReportActivity {

    RecyclerView lvBOFSummary;
    BOFSummaryReportAdapter bofSummaryReportAdapter;

    /**
     * Passes the layout, title, export folder, table and the file name used when no employee is
     * picked.
     */
    public BOFSummaryMonthWise() {
        super(R.layout.activity_bof_summary_month_wise_report, "BOF Summary Report",
                "BOFSummary", KNHDBHelper.BOF_SUMMARY_REPORT, "BOF Summary");
    }

    @Override
    void FindReportViews() {
        // Created here so that it exists before a reply can reach showReport.
        bofSummaryReportAdapter = new BOFSummaryReportAdapter(this);
        lvBOFSummary = findViewById(R.id.lvBOFSummary);
        lvBOFSummary.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvBOFSummary.setAdapter(bofSummaryReportAdapter);
    }

    @Override
    void requestReport() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // Months and Years are the month picker's values. They stay empty strings if the layout
        // has no Search_TourList.
        apiManager.GetBOFSummaryReport(245, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId(),
                employeeType, BpId, Months, Years);
    }

    /**
     * The rows come under objBOFSummaryList.
     */
    @Override
    void showReport(JSONObject jObj) throws Exception {
        // Truncating before the inserts keeps the exported sheet in step with what is on screen.
        bofSummaryReportAdapter.clearAll();
        // The export table only ever holds the latest summary.
        dbQueries.TableTruncateBOFSummaryReportList();
        BOFSummaryListInfo.fromJson(new JSONArray(jObj.getString("objBOFSummaryList")));
        bofSummaryReportAdapter.addAll(BOFSummaryListInfo.getBOFSummaryListInfo());
        // Each summary row becomes one table row, with its month-year and the three counts plus
        // the total.
        for (BOFSummaryListInfo info : BOFSummaryListInfo.lstBOFSummaryListInfos) {
            dbQueries.GetBOFSummaryReportList(info.getEmpName(), info.getEmpCode(),
                    info.getMonthYear(), info.getNewBOF(), info.getCompletedBOF(),
                    info.getPendingBOF(), info.getTotalBOF());
        }
    }

    @Override
    ArrayList<?> rows() {
        // Its size drives the empty view and gates the export.
        return BOFSummaryListInfo.lstBOFSummaryListInfos;
    }
}
