/*
 * Supplies the shared employee report screen with its layout, titles, table and export label, and
 * fills its hooks for the product summary. requestReport sends request 243 with the inherited
 * employee type, partner and month filters. showReport rebuilds the static ProductSummaryListInfo
 * list from the reply, loads it into the adapter and copies each row into the database. rows()
 * returns that same list, so it always reflects the latest reply.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductSummaryListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Quantity ordered per product for one month, kept in the PRODUCT_WISE_SUMMARY table.
 */
public class ProductWiseOrderSummary extends EmployeeReportActivity {

    AppCompatEditText Search_Product;
    RecyclerView lvProductSummary;
    ProductOrderSummaryAdapter productOrderSummaryAdapter;

    public ProductWiseOrderSummary() {
        super(R.layout.activity_product_wise_order_summary_report, "Product Wise Order Summary",
                "ProductSummary", KNHDBHelper.PRODUCT_WISE_SUMMARY, "Product-Wise Summary");
    }

    @Override
    void FindReportViews() {
        productOrderSummaryAdapter = new ProductOrderSummaryAdapter(this);
        Search_Product = findViewById(R.id.Search_Product);
        lvProductSummary = findViewById(R.id.lvProductSummary);
        lvProductSummary.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvProductSummary.setAdapter(productOrderSummaryAdapter);
        // Each keystroke filters against the full static summary list, not the adapter's current
        // rows.
        Search_Product.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                productOrderSummaryAdapter.filter(s.toString(), ProductSummaryListInfo.getProductSummaryListInfo());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    void requestReport() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // employeeType, BpId, Months and Years are inherited fields, so their values at call time
        // decide which summary is requested.
        apiManager.GetProductWiseOrderSummary(243, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId(),
                employeeType, BpId, Months, Years);
    }

    /**
     * The rows come under objProductSummaryList.
     */
    @Override
    void showReport(JSONObject jObj) throws Exception {
        productOrderSummaryAdapter.clearAll();
        // Clearing the search resets any filter left over from the previous report.
        Search_Product.setText("");
        // The export table only ever holds the latest summary.
        dbQueries.TableTruncateProductWiseSummeryList();
        ProductSummaryListInfo.fromJson(new JSONArray(jObj.getString("objProductSummaryList")));
        productOrderSummaryAdapter.addAll(ProductSummaryListInfo.getProductSummaryListInfo());
        // Each row's employee, product, month, year and count go to the helper in that fixed
        // argument order.
        for (ProductSummaryListInfo info : ProductSummaryListInfo.lstProductSummaryListInfos) {
            dbQueries.GetProductWiseSummary(info.getEmployeeName(), info.getEmployeeCode(),
                    info.getProductCode(), info.getProductName(), info.getOrderMonth(),
                    info.getOrderYear(), info.getProductCount());
        }
    }

    @Override
    ArrayList<?> rows() {
        // The same static list showReport fills, so it is empty or stale until a reply has been
        // parsed.
        return ProductSummaryListInfo.lstProductSummaryListInfos;
    }
}
