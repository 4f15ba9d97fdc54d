/*
 * Part of the stand-in for the app's server (see StubServer): field expenses and reports — the
 * tour days of a month with their claim state, a day's visits with km, DA and fare, the expense
 * claim, other expenses with receipts, the beat-wise tour summary, the BOF (Bond Of Friendship)
 * progress report with its upgrade, de-register and delete actions, NOC upload with the BOF
 * product chosen (bofProducts), rejected BOFs, the order claim reports, the product-wise order
 * summary, the BOF summaries, enrolling past orders in a BOF and the MIS reports mailed on
 * request. Each answer is computed from the tour plans, visits, orders and BOF enrolments held.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class ReportArea {

    static final String UNCLAIMED = "UnClaimed";
    static final String CLAIMED = "Claimed";
    static final String UPCOMING = "Upcoming";

    static void register() {
        StubServer.svc("employeetourplansearch4claimexpense_v2", ReportArea::listBmFieldExpenseCliam);
        StubServer.svc("employeetourexecutiondetail_v2", ReportArea::getDetailsExpenseClaim);
        StubServer.svc("tourplanotherexpensecheck_v2", ReportArea::getTourplanOtherexpenseCheck);
        StubServer.svc("employeeclaimexpense", ReportArea::saveClaimAmount);
        StubServer.svc("expensetypeget", ReportArea::getExpenseType);
        StubServer.svc("tourplanotherexpensegetbytourplanid", ReportArea::otherExpenseGetByTourPlan);
        StubServer.svc("tourplanotherexpensegetbyid", ReportArea::getOtherExpenseUpdate);
        StubServer.svc("tourplanotherexpensesave", ReportArea::saveOtherExpense);
        StubServer.svc("tourplanotherexpensedelete", ReportArea::deleteOtherExpense);
        StubServer.webapi("statistics/beatwise_tour_summary", ReportArea::getBeatWiseTourSummary);
        StubServer.svc("rmbmretailerlistall", ReportArea::getAllBmReatilerList);
        StubServer.webapi("statistics/BOFProgressReportByBM", ReportArea::bofProgressReportByBM);
        StubServer.webapi("scheme/BOFSchemeUpgrade", ReportArea::upgradeBOF);
        StubServer.webapi("statistics/BOFAcceptDeRegisterRequest", ReportArea::deregister);
        StubServer.webapi("statistics/DeleteBOF", ReportArea::deleteBOFScheme);
        StubServer.webapi("order/getOrderListByMonth", ReportArea::getOrderHistoryWebApi);
        StubServer.webapi("order/resendClaimInvoiceSMS", ReportArea::resendClaimInvoiceSMS);
        StubServer.webapi("statistics/productwise_order_summary", ReportArea::getProductWiseOrderSummary);
        StubServer.webapi("statistics/BOFSummary", ReportArea::getBOFSummaryReport);
        StubServer.webapi("statistics/BOFClaimedReport", ReportArea::approvedBOFProgressReportByBM);
        StubServer.webapi("order/getOrderListByBusinessPartnerId", ReportArea::getOrderListByBusinessPartnerId);
        StubServer.webapi("order/enrollOrderInScheme", ReportArea::enrollOrderInScheme);
        StubServer.webapi("report/getOrderReport", ReportArea::sendReports);
        StubServer.webapi("scheme/BOFNOCUpload", ReportArea::uploadRetailerNStockistNOC);
        StubServer.webapi("scheme/GetRejectedBOFList", ReportArea::getRejectedBOFList);
        StubServer.webapi("scheme/GETRejectedBOFDetail", ReportArea::getRejectedBOFDetail);
        StubServer.webapi("scheme/UpdateRejectBOFDetail", ReportArea::updateRejectedClaimBOF);
        StubServer.webapi("scheme/resubmitRejectedBOF", ReportArea::resubmitRejectedBOF);
    }

    // ---- field expenses ------------------------------------------------------------------------

    /** The employee's tour days of the month, oldest first, each with its claim state, and the month's totals. */
    static Reply listBmFieldExpenseCliam(Request q) {
        String key = "Employee_TourPlan_Search_by_MonthYear_4_ExpenseClaimResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        int month = q.num("Month");
        int year = q.num("Year");
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            LocalDate day = Data.date(plan, "TourPlanDate");
            if (day != null && day.getMonthValue() == month && day.getYear() == year) {
                plans.add(plan);
            }
        }
        plans.sort(Comparator.comparing((JsonObject p) -> Data.date(p, "TourPlanDate")));
        JsonArray rows = new JsonArray();
        double da = 0;
        double fare = 0;
        double other = 0;
        double approvedOther = 0;
        for (JsonObject plan : plans) {
            JsonObject r = new JsonObject();
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanName", Data.str(plan, "TourPlanName"));
            r.addProperty("TourPlanDate", Data.str(plan, "TourPlanDate"));
            r.addProperty("BusinessPartnerCount", String.valueOf(q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size()));
            r.addProperty("Status", claimStatus(q.data, plan));
            rows.add(r);
            JsonObject claim = claim(q.data, plan);
            if (claim != null) {
                da += Data.dbl(claim, "TotalDA");
                fare += Data.dbl(claim, "Fare");
                for (JsonObject e : q.data.where("otherExpenses", "TourPlanId", Data.str(plan, "TourPlanId"))) {
                    other += Data.dbl(e, "ExpenseAmount");
                    approvedOther += Data.num(e, "IsApproved") == 1 ? Data.dbl(e, "ApprovedAmount") : 0;
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("TotalDailyAllowance", money(da));
        fields.addProperty("TotalFare", money(fare));
        fields.addProperty("TotalExpense", money(da + fare + other));
        fields.addProperty("TotalApprovedOtherExpense", money(approvedOther));
        fields.add("responseData", rows);
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Tour Plan Found", fields);
        }
        return Reply.svcStatus(key, true, "", fields);
    }

    /**
     * The state of a tour day's claim (an expenseClaims row, which the manager's approval marks
     * IsApproved 1 or 2): Claimed, Claimed &amp; Approved or Rejected; without a claim UnClaimed
     * for a day up to today and Upcoming after it.
     */
    static String claimStatus(Data data, JsonObject plan) {
        JsonObject claim = claim(data, plan);
        if (claim != null) {
            int approved = Data.num(claim, "IsApproved");
            return approved == 1 ? CLAIMED + " & Approved" : approved == 2 ? "Rejected" : CLAIMED;
        }
        return Data.date(plan, "TourPlanDate").isAfter(LocalDate.now()) ? UPCOMING : UNCLAIMED;
    }

    static JsonObject claim(Data data, JsonObject plan) {
        return data.find("expenseClaims", "TourPlanId", Data.str(plan, "TourPlanId"));
    }

    /**
     * The visits made on a tour day in visit order, each with the km from the point before (the
     * employee's headquarters for the first), and the day's DA, fare and other expenses. The DA
     * and fare rates are the employee's designation's (expenseRates); a day with no visit earns
     * no DA. A claimed day shows the amounts claimed.
     */
    static Reply getDetailsExpenseClaim(Request q) {
        String key = "Employee_TourPlan_Execution_Detail_by_TourPlanId_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp);
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonObject owner = q.data.find("employees", "EmployeeId", Data.str(plan, "EmployeeId"));
        List<JsonObject> visits = visitsOf(q.data, plan);
        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(owner, "HeadQuaterId"));
        String from = hq == null ? "" : latLng(hq);
        JsonArray rows = new JsonArray();
        double km = 0;
        for (JsonObject v : visits) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(v, "BusinessPartnerId"));
            String to = latLng(bp);
            double leg = distanceKm(from, to);
            km += leg;
            JsonObject r = new JsonObject();
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("FirstName", Data.str(bp, "FirstName"));
            r.addProperty("LastName", Data.str(bp, "LastName"));
            r.addProperty("Code", Data.str(bp, "Code"));
            JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
            r.addProperty("KM", String.format(Locale.ENGLISH, "%.2f", leg));
            String start = Data.str(v, "VisitDate") + " " + Data.str(v, "VisitTime");
            r.addProperty("TourStartDateTime", start);
            r.addProperty("TourEndDateTime", v.has("VisitEndTime") ? Data.str(v, "VisitDate") + " " + Data.str(v, "VisitEndTime") : start);
            JsonObject option = q.data.find("meetingOptions", "BMMeetingOptionsId", Data.str(v, "BMMeetingOptionsId"));
            r.addProperty("OptionName", option == null ? "" : Data.str(option, "OptionName"));
            r.addProperty("aLatLng", from);
            r.addProperty("bLatLng", to);
            r.addProperty("TourPlanName", Data.str(plan, "TourPlanName"));
            JsonArray way = new JsonArray();
            for (String end : new String[]{from, to}) {
                if (end.split(",").length == 2) {
                    JsonObject point = new JsonObject();
                    point.addProperty("aLat", end.split(",")[0]);
                    point.addProperty("bLng", end.split(",")[1]);
                    way.add(point);
                }
            }
            r.add("WayPoints", way);
            rows.add(r);
            from = to;
        }
        JsonObject rate = rate(q.data, owner);
        JsonObject claim = claim(q.data, plan);
        double da = claim != null ? Data.dbl(claim, "TotalDA") : visits.isEmpty() ? 0 : Data.dbl(rate, "DailyAllowance");
        double fare = claim != null ? Data.dbl(claim, "Fare") : km * Data.dbl(rate, "FarePerKm");
        double other = 0;
        double approved = 0;
        for (JsonObject e : q.data.where("otherExpenses", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            other += Data.dbl(e, "ExpenseAmount");
            approved += Data.num(e, "IsApproved") == 1 ? Data.dbl(e, "ApprovedAmount") : 0;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
        fields.addProperty("TotalDA", money(da));
        fields.addProperty("Fare", money(fare));
        fields.addProperty("DistanceInKM", String.format(Locale.ENGLISH, "%.2f", km));
        fields.addProperty("TotalOtherExpense", money(other));
        fields.addProperty("TotalApprovedAmount", money(approved));
        fields.addProperty("IsGpsEnable", Data.bool(owner, "IsGPSEnable"));
        fields.addProperty("TerritoryBreakUpId_From", Data.str(plan, "TerritoryBreakUpId_From"));
        fields.addProperty("TerritoryBreakUpId_To", Data.str(plan, "TerritoryBreakUpId_To"));
        fields.add("responseData", rows);
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Visit Found For This Tour Plan", fields);
        }
        return Reply.svcStatus(key, true, "", fields);
    }

    /** "Duplicate" once the day's claim holds other expenses, so no more can be added. */
    static Reply getTourplanOtherexpenseCheck(Request q) {
        String key = "Employee_TourPlan_OtherExpense_Check_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp);
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        boolean any = !q.data.where("otherExpenses", "TourPlanId", Data.str(plan, "TourPlanId")).isEmpty();
        if (any && claim(q.data, plan) != null) {
            JsonArray a = new JsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("Status", "Duplicate");
            o.addProperty("StatusMsg", "Other Expense Already Submitted");
            a.add(o);
            return Reply.svc(key, a);
        }
        return Reply.svcStatus(key, true, "", null);
    }

    /** Claims a toured day: once, for a day up to today with at least one visit. */
    static Reply saveClaimAmount(Request q) {
        String key = "Employee_TourPlan_Claim_ExpenseResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp);
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (claim(q.data, plan) != null) {
            return Reply.svcStatus(key, false, "Expense Already Claimed For This Tour Plan", null);
        }
        if (Data.date(plan, "TourPlanDate").isAfter(LocalDate.now())) {
            return Reply.svcStatus(key, false, "Expense Can Not Be Claimed For An Upcoming Tour Plan", null);
        }
        if (visitsOf(q.data, plan).isEmpty()) {
            return Reply.svcStatus(key, false, "No Visit Found For This Tour Plan", null);
        }
        Double da = amount(q.str("DaAmount"));
        Double fare = amount(q.str("FareAmount"));
        if (da == null || fare == null) {
            return Reply.svcStatus(key, false, "Invalid Claim Amount", null);
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("TourPlanId", Data.num(plan, "TourPlanId"));
        claim.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        claim.addProperty("TotalDA", money(da));
        claim.addProperty("Fare", money(fare));
        claim.addProperty("DistanceInKM", String.format(Locale.ENGLISH, "%.2f", planKm(q.data, plan)));
        claim.addProperty("IsApproved", 0);
        claim.addProperty("TotalApprovedAmount", "0");
        claim.addProperty("ClaimDate", LocalDate.now().format(Data.DATE));
        q.data.table("expenseClaims").add(claim);
        return Reply.svcStatus(key, true, "Expense Claimed Successfully", null);
    }

    static Reply getExpenseType(Request q) {
        String key = "Employee_ExpenseType_GetResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject t : q.data.where("expenseTypes", "Status", true)) {
            rows.add(t.deepCopy());
        }
        return Reply.svcList(key, rows);
    }

    /** The day's other expenses; "No Records Found." when there are none (the app then opens the add screen). */
    static Reply otherExpenseGetByTourPlan(Request q) {
        String key = "Employee_TourPlan_OtherExpense_Get_By_TourPlanIdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp);
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject e : q.data.where("otherExpenses", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            rows.add(expenseRow(q.data, plan, e));
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Records Found.", null);
        }
        return Reply.svcList(key, rows);
    }

    static Reply getOtherExpenseUpdate(Request q) {
        String key = "Employee_TourPlan_OtherExpense_Get_IdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject e = ownExpense(q, emp);
        if (e == null) {
            return Reply.svcStatus(key, false, "No Records Found.", null);
        }
        JsonArray rows = new JsonArray();
        rows.add(expenseRow(q.data, q.data.find("tourPlans", "TourPlanId", Data.str(e, "TourPlanId")), e));
        return Reply.svcList(key, rows);
    }

    /**
     * Adds (TourPlanOtherExpenseId "0") or changes an other expense of an own, not yet claimed
     * tour day; the amount must be a positive number and the type a known one.
     */
    static Reply saveOtherExpense(Request q) {
        String key = "Employee_TourPlan_OtherExpense_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        boolean isNew = q.str("TourPlanOtherExpenseId").isEmpty() || q.str("TourPlanOtherExpenseId").equals("0");
        JsonObject e = isNew ? null : ownExpense(q, emp);
        if (!isNew && e == null) {
            return Reply.svcStatus(key, false, "Other Expense Not Found", null);
        }
        JsonObject plan = isNew ? ownPlan(q, emp) : q.data.find("tourPlans", "TourPlanId", Data.str(e, "TourPlanId"));
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (claim(q.data, plan) != null) {
            return Reply.svcStatus(key, false, "Expense Already Claimed For This Tour Plan", null);
        }
        JsonObject type = q.data.find("expenseTypes", "ExpenseTypeId", q.str("ExpenseTypeId"));
        if (type == null) {
            return Reply.svcStatus(key, false, "Select Expense Type!", null);
        }
        Double amount = amount(q.str("ExpenseAmount"));
        if (amount == null || amount <= 0) {
            return Reply.svcStatus(key, false, "Enter A Valid Expense Amount", null);
        }
        if (isNew) {
            e = new JsonObject();
            e.addProperty("TourPlanOtherExpenseId", q.data.nextId("otherExpenses", "TourPlanOtherExpenseId"));
            e.addProperty("TourPlanId", Data.num(plan, "TourPlanId"));
            e.addProperty("IsApproved", 0);
            e.addProperty("ApprovedAmount", 0.0);
            e.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
            q.data.table("otherExpenses").add(e);
        }
        e.addProperty("ExpenseTypeId", Data.num(type, "ExpenseTypeId"));
        e.addProperty("RecieptNo", q.str("BillNo"));
        e.addProperty("ExpenseAmount", amount);
        e.addProperty("Remark", q.str("Remarks"));
        e.addProperty("TravelType", q.str("TravelType").trim());
        e.addProperty("TravelMode", q.str("TravelMode").trim());
        if (!q.str("BillImage").isEmpty()) {
            e.addProperty("BillImage", q.str("BillImage"));
            e.addProperty("ExpenseRecieptImageName", "receipt_" + Data.str(e, "TourPlanOtherExpenseId") + ".jpg");
        }
        return Reply.svcStatus(key, true, isNew ? "Other Expense Saved Successfully" : "Other Expense Updated Successfully", null);
    }

    static Reply deleteOtherExpense(Request q) {
        String key = "Employee_TourPlan_OtherExpense_DeleteResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject e = ownExpense(q, emp);
        if (e == null) {
            return Reply.svcStatus(key, false, "Other Expense Not Found", null);
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", Data.str(e, "TourPlanId"));
        if (claim(q.data, plan) != null) {
            return Reply.svcStatus(key, false, "Expense Already Claimed For This Tour Plan", null);
        }
        q.data.table("otherExpenses").remove(e);
        return Reply.svcStatus(key, true, "Other Expense Deleted Successfully", null);
    }

    static JsonObject expenseRow(Data data, JsonObject plan, JsonObject e) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"TourPlanOtherExpenseId", "TourPlanId", "ExpenseTypeId", "RecieptNo", "Remark",
                "ExpenseAmount", "ExpenseRecieptImageName", "ApprovedAmount", "CreatedDateTime", "TravelType", "TravelMode"}) {
            r.addProperty(f, Data.str(e, f));
        }
        JsonObject type = data.find("expenseTypes", "ExpenseTypeId", Data.str(e, "ExpenseTypeId"));
        r.addProperty("ExpenseTypeName", type == null ? "" : Data.str(type, "ExpenseTypeName"));
        r.addProperty("IsApproved", Data.num(e, "IsApproved"));
        r.addProperty("IsCompleted", plan != null && claim(data, plan) != null);
        return r;
    }

    /** The tour plan the request names, when it is the employee's own. */
    static JsonObject ownPlan(Request q, JsonObject emp) {
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        return plan != null && Data.same(plan.get("EmployeeId"), Data.str(emp, "EmployeeId")) ? plan : null;
    }

    static JsonObject ownExpense(Request q, JsonObject emp) {
        JsonObject e = q.data.find("otherExpenses", "TourPlanOtherExpenseId", q.str("TourPlanOtherExpenseId"));
        if (e == null) {
            return null;
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", Data.str(e, "TourPlanId"));
        return plan != null && Data.same(plan.get("EmployeeId"), Data.str(emp, "EmployeeId")) ? e : null;
    }

    /** The visits made for the partners of a tour plan, in visit order. */
    static List<JsonObject> visitsOf(Data data, JsonObject plan) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject d : data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            visits.addAll(data.where("visits", "TourPlanDetailId", Data.str(d, "TourPlanDetailId")));
        }
        visits.sort(Comparator.comparing((JsonObject v) -> Data.str(v, "VisitTime")));
        return visits;
    }

    /** The km of a tour day: from the employee's headquarters through the partners visited, in order. */
    static double planKm(Data data, JsonObject plan) {
        JsonObject owner = data.find("employees", "EmployeeId", Data.str(plan, "EmployeeId"));
        JsonObject hq = data.find("headquarters", "HeadQuaterId", Data.str(owner, "HeadQuaterId"));
        String from = hq == null ? "" : latLng(hq);
        double km = 0;
        for (JsonObject v : visitsOf(data, plan)) {
            String to = latLng(data.find("businessPartners", "BusinessPartnerId", Data.str(v, "BusinessPartnerId")));
            km += distanceKm(from, to);
            from = to;
        }
        return km;
    }

    static JsonObject rate(Data data, JsonObject emp) {
        JsonObject rate = data.find("expenseRates", "Designation", Data.str(emp, "Designation"));
        return rate == null ? new JsonObject() : rate;
    }

    static String latLng(JsonObject row) {
        return Data.str(row, "Latitude") + "," + Data.str(row, "Longitude");
    }

    /** Great-circle distance between two "lat,lng" points; 0 when either is unknown. */
    static double distanceKm(String a, String b) {
        String[] p = a.split(",");
        String[] r = b.split(",");
        if (p.length != 2 || r.length != 2 || p[0].isEmpty() || r[0].isEmpty()) {
            return 0;
        }
        double lat1 = Math.toRadians(Double.parseDouble(p[0]));
        double lat2 = Math.toRadians(Double.parseDouble(r[0]));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(r[1]) - Double.parseDouble(p[1]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    static Double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }

    // ---- employee list and beat-wise summary ---------------------------------------------------

    /**
     * One row per tour day of the month of the selected employee (oneself or someone below):
     * attendance, planned and made visits, the areas of the partners visited (or planned) and whom
     * the day was worked with (others who visited the same partners that day).
     */
    static Reply getBeatWiseTourSummary(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject who = q.data.find("employees", "EmployeeId", q.str("SelectedEmployeeId"));
        if (who == null || !(who == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(who))) {
            return Reply.web(400, StubServer.message("Select Employee"));
        }
        int month = q.num("Month");
        int year = q.num("Year");
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(who, "EmployeeId"))) {
            LocalDate day = Data.date(plan, "TourPlanDate");
            if (day.getMonthValue() == month && day.getYear() == year) {
                plans.add(plan);
            }
        }
        plans.sort(Comparator.comparing((JsonObject p) -> Data.date(p, "TourPlanDate")));
        JsonArray rows = new JsonArray();
        for (JsonObject plan : plans) {
            LocalDate day = Data.date(plan, "TourPlanDate");
            List<JsonObject> visits = visitsOf(q.data, plan);
            List<String> areas = new ArrayList<>();
            List<String> with = new ArrayList<>();
            List<JsonObject> details = q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
            for (JsonObject d : details) {
                JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId"));
                JsonObject area = q.data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
                String name = area == null ? "" : Data.str(area, "AreaName");
                if (!name.isEmpty() && !areas.contains(name)) {
                    areas.add(name);
                }
            }
            for (JsonObject v : visits) {
                for (JsonObject other : q.data.where("visits", "BusinessPartnerId", Data.str(v, "BusinessPartnerId"))) {
                    if (!Data.same(other.get("EmployeeId"), Data.str(who, "EmployeeId")) && Data.str(other, "VisitDate").equals(Data.str(v, "VisitDate"))) {
                        String name = DashboardArea.employeeName(q.data, Data.str(other, "EmployeeId"));
                        if (!with.contains(name)) {
                            with.add(name);
                        }
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("employeeId", Data.num(who, "EmployeeId"));
            r.addProperty("employeeName", StartArea.name(who));
            r.addProperty("employeeCode", Data.str(who, "EmployeeCode"));
            r.addProperty("day", day.atStartOfDay().toString() + ":00");
            r.addProperty("attendance", visits.isEmpty() ? (day.isAfter(LocalDate.now()) ? "-" : "A") : "P");
            r.addProperty("plannedVisits", details.size());
            r.addProperty("totalVisited", visits.size());
            r.addProperty("areaName", String.join(", ", areas));
            r.addProperty("workWith", String.join(", ", with));
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("objTourSummaryList", rows);
        return Reply.web(200, o);
    }

    // ---- BOF progress ---------------------------------------------------------------------------

    /** The partners of a BM below the employee. */
    static Reply getAllBmReatilerList(Request q) {
        String key = "RM_BM_BusinessPartner_ListResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject bm = q.data.find("employees", "EmployeeId", q.str("BmEmployeeId"));
        if (bm == null || !DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(bm)) {
            return Reply.svcList(key, new JsonArray());
        }
        return Reply.svcList(key, partnerRows(q.data, Data.str(bm, "EmployeeId")));
    }

    static JsonArray partnerRows(Data data, String employeeId) {
        JsonArray rows = new JsonArray();
        for (JsonObject bp : data.where("businessPartners", "EmployeeId", employeeId)) {
            JsonObject r = bp.deepCopy();
            DashboardArea.addPlaceNames(data, r);
            rows.add(r);
        }
        return rows;
    }

    /**
     * The BOF enrolments of a BM's partners (BmEmployeeId: oneself or someone below; one partner
     * when BusinessPartnerId is set and not "0") with their progress, computed from the partner's
     * orders since enrolment against the BOF scheme's target.
     */
    static Reply bofProgressReportByBM(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bm = q.data.find("employees", "EmployeeId", q.str("BmEmployeeId"));
        if (bm == null || !(bm == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(bm))) {
            return Reply.web(400, StubServer.message("Select Business Manager"));
        }
        String partner = q.str("BusinessPartnerId");
        boolean all = partner.isEmpty() || partner.equals("0");
        JsonArray rows = new JsonArray();
        for (JsonObject enrolment : q.data.where("bofEnrollments", "EmployeeId", Data.str(bm, "EmployeeId"))) {
            JsonObject req = deRegisterRequest(q.data, enrolment);
            boolean deEnrolled = req != null && Data.str(req, "Status").equalsIgnoreCase("Approved");
            if (!deEnrolled && (all || Data.same(enrolment.get("BusinessPartnerId"), partner))) {
                rows.add(progress(q.data, enrolment));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("objPOBProgressPartnersList", rows.toString());
        return Reply.web(200, o);
    }

    static JsonObject progress(Data data, JsonObject enrolment) {
        JsonObject scheme = data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
        JsonObject bp = data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
        LocalDate enrolled = Data.date(enrolment, "EnrollDate");
        LocalDate today = LocalDate.now();
        int months = Data.num(scheme, "NoOfMonths");
        LocalDate end = enrolled.plusMonths(months);
        double total = 0;
        double claimed = 0;
        double first = 0;
        double current = 0;
        for (JsonObject o : data.where("orders", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId"))) {
            LocalDate d = Data.date(o, "OrderDate");
            boolean enrolledPast = Data.same(o.get("BusinessPartnerSchemeId"), Data.str(enrolment, "BusinessPartnerSchemeId"));
            if (!enrolledPast && (d.isBefore(enrolled) || !d.isBefore(end))) {
                continue;
            }
            double amount = Data.dbl(o, "OrderAmount");
            total += amount;
            claimed += Data.bool(o, "IsClaimed") ? amount : 0;
            first += d.isBefore(enrolled.plusMonths(1)) ? amount : 0;
            current += d.getYear() == today.getYear() && d.getMonthValue() == today.getMonthValue() ? amount : 0;
        }
        int elapsed = (int) Math.min(months, ChronoUnit.MONTHS.between(enrolled, today) + 1);
        double target = Data.dbl(scheme, "EligibilityCriteriaPrice");
        double average = elapsed == 0 ? 0 : total / elapsed;
        double balance = Math.max(target - total, 0);
        JsonArray higher = new JsonArray();
        for (JsonObject s : data.where("bofSchemes", "Status", "Active")) {
            if (Data.dbl(s, "EligibilityCriteriaPrice") > target) {
                JsonObject h = new JsonObject();
                h.addProperty("SchemeName", Data.str(s, "SchemeName"));
                h.addProperty("SchemeId", Data.num(s, "SchemeId"));
                h.addProperty("SchemeDescription", Data.str(s, "SchemeDescription"));
                h.addProperty("EligibilityCriteriaPrice", Data.num(s, "EligibilityCriteriaPrice"));
                h.addProperty("AvgPOBSlab", Data.dbl(s, "AvgPOBSlab"));
                higher.add(h);
            }
        }
        boolean valid = total > 0;
        boolean pending = !Data.str(enrolment, "UpgradeToSchemeId").isEmpty();
        boolean upgrade = false;
        for (int i = 0; i < higher.size(); i++) {
            upgrade |= average >= Data.dbl(higher.get(i).getAsJsonObject(), "AvgPOBSlab");
        }
        JsonObject area = data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
        JsonObject city = data.find("cities", "CityId", Data.str(bp, "CityId"));
        JsonObject r = new JsonObject();
        r.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
        r.addProperty("RetailerCode", Data.str(bp, "Code"));
        r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
        r.addProperty("City", city == null ? "" : Data.str(city, "CityName"));
        r.addProperty("Area", area == null ? "" : Data.str(area, "AreaName"));
        r.addProperty("SchemeName", Data.str(scheme, "SchemeName"));
        r.addProperty("SchemeCode", Data.str(scheme, "SchemeCode"));
        r.addProperty("CreatedDateTime", Data.str(enrolment, "EnrollDate"));
        r.addProperty("NoOfMonths", months);
        r.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
        r.addProperty("SchemeId", Data.num(scheme, "SchemeId"));
        r.addProperty("AvgPOBSlab", Data.dbl(scheme, "AvgPOBSlab"));
        r.addProperty("CurrentMonthPOB", current);
        r.addProperty("FirstMonthPOB", first);
        r.addProperty("AveragePOB", Math.round(average * 100) / 100.0);
        r.addProperty("EligibilityCriteriaPrice", target);
        r.addProperty("TotalPOBDone", total);
        r.addProperty("TotalPOBClaimed", claimed);
        r.addProperty("BalanceMonths", months - elapsed);
        r.addProperty("BalancePOB", balance);
        r.addProperty("BOFTargetDone", balance == 0);
        r.addProperty("Phone", Data.str(bp, "Mobile"));
        r.addProperty("DivisionName", Data.str(scheme, "DivisionName"));
        r.addProperty("NOCApproved", Data.bool(enrolment, "NOCApproved"));
        r.addProperty("UpgradeAllowed", valid && upgrade && !pending);
        r.addProperty("ActivateUploadNOCButton", balance == 0 && !pending);
        r.addProperty("DeRegisterBOF", valid && balance > 0 && deRegisterRequest(data, enrolment) == null);
        r.addProperty("ValidBOF", valid ? 1 : 0);
        r.addProperty("ApprovalStatus", Data.str(enrolment, "ApprovalStatus"));
        r.addProperty("BOFSchemeList", higher.toString());
        return r;
    }

    /** Asks for a move to a higher BOF scheme; it waits for approval. */
    static Reply upgradeBOF(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = visibleEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("BOF Not Found"));
        }
        JsonObject from = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
        JsonObject to = q.data.find("bofSchemes", "SchemeId", q.str("SchemeId"));
        if (to == null || Data.dbl(to, "EligibilityCriteriaPrice") <= Data.dbl(from, "EligibilityCriteriaPrice")) {
            return Reply.web(400, StubServer.message("Select A Higher BOF Scheme"));
        }
        if (!Data.str(enrolment, "UpgradeToSchemeId").isEmpty()) {
            return Reply.web(400, StubServer.message("BOF Upgrade Already Pending For Approval"));
        }
        enrolment.addProperty("UpgradeToSchemeId", Data.num(to, "SchemeId"));
        enrolment.addProperty("UpgradeRequestedBy", Data.num(emp, "EmployeeId"));
        return new Reply(200, "BOF upgrade to " + Data.str(to, "SchemeName") + " sent for approval");
    }

    /** A manager asks the NSM to de-enrol a partner from its BOF. */
    static Reply deregister(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = visibleEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("BOF Not Found"));
        }
        if (Data.str(emp, "Designation").equals("BM")) {
            return Reply.web(400, StubServer.message("Only a manager can de-register a BOF"));
        }
        if (deRegisterRequest(q.data, enrolment) != null) {
            return Reply.web(400, StubServer.message("De-Register Request Already Raised"));
        }
        JsonObject req = new JsonObject();
        req.addProperty("BusinessPartnerSchemeDeleteId", q.data.nextId("deRegisterRequests", "BusinessPartnerSchemeDeleteId"));
        req.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
        req.addProperty("BusinessPartnerId", Data.num(enrolment, "BusinessPartnerId"));
        req.addProperty("SchemeId", Data.num(enrolment, "SchemeId"));
        req.addProperty("EmployeeId", Data.num(enrolment, "EmployeeId"));
        req.addProperty("RequestedBy", Data.num(emp, "EmployeeId"));
        req.addProperty("Status", "Pending");
        req.addProperty("RequestDateTime", LocalDate.now().format(Data.DATE));
        q.data.table("deRegisterRequests").add(req);
        return Reply.web(200, new JsonPrimitive("De-Register request raised"));
    }

    /** The de-register request of an enrolment not refused by the NSM (Pending or Approved), or null. */
    static JsonObject deRegisterRequest(Data data, JsonObject enrolment) {
        for (JsonObject req : data.where("deRegisterRequests", "BusinessPartnerSchemeId", Data.str(enrolment, "BusinessPartnerSchemeId"))) {
            if (!Data.str(req, "Status").equalsIgnoreCase("Rejected")) {
                return req;
            }
        }
        return null;
    }

    /** Deletes a BOF enrolment that has no order yet. */
    static Reply deleteBOFScheme(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = visibleEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("BOF Not Found"));
        }
        if (Data.num(progress(q.data, enrolment), "ValidBOF") == 1) {
            return Reply.web(400, StubServer.message("A BOF with orders can not be deleted"));
        }
        q.data.table("bofEnrollments").remove(enrolment);
        return Reply.web(200, new JsonPrimitive("BOF deleted"));
    }

    /** The enrolment the request names, when it is of the employee's or a junior's partner. */
    static JsonObject visibleEnrolment(Request q, JsonObject emp) {
        JsonObject enrolment = q.data.find("bofEnrollments", "BusinessPartnerSchemeId", q.str("BusinessPartnerSchemeId"));
        if (enrolment == null) {
            return null;
        }
        JsonObject owner = q.data.find("employees", "EmployeeId", Data.str(enrolment, "EmployeeId"));
        return owner == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(owner) ? enrolment : null;
    }

    // ---- order claim reports (BOF report, scratch-card claim report) ---------------------------

    /**
     * The orders a BM (SelectedEmployeeId: oneself or someone below) took in the month, newest
     * first, with the invoice claim, the supervisors' decisions, the retailer's SMS answer and the
     * BOF the partner was enrolled in on the order's day: a bare JSON array.
     */
    static Reply getOrderHistoryWebApi(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bm = q.data.find("employees", "EmployeeId", q.str("SelectedEmployeeId"));
        if (bm == null || !(bm == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(bm))) {
            return Reply.web(400, StubServer.message("Select Business Manager"));
        }
        String partner = q.str("BusinessPartnerId");
        int month = q.num("Month");
        int year = q.num("Year");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : q.data.where("orders", "EmployeeId", Data.str(bm, "EmployeeId"))) {
            LocalDate d = Data.date(o, "OrderDate");
            if (d.getMonthValue() == month && d.getYear() == year
                    && (partner.isEmpty() || partner.equals("0") || Data.same(o.get("BusinessPartnerId"), partner))) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> Data.date(o, "OrderDate")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            rows.add(claimRow(q.data, bm, o));
        }
        return Reply.web(200, rows);
    }

    static JsonObject claimRow(Data data, JsonObject bm, JsonObject o) {
        JsonObject bp = data.find("businessPartners", "BusinessPartnerId", Data.str(o, "BusinessPartnerId"));
        JsonObject st = data.find("stockists", "StockistId", Data.str(o, "StockistId"));
        JsonObject r = new JsonObject();
        r.addProperty("OrderId", Data.num(o, "OrderId"));
        r.addProperty("OrderNo", OrderArea.orderNo(o));
        r.addProperty("TourPlanDetailId", Data.num(o, "TourPlanDetailId"));
        r.addProperty("EmployeeId", Data.num(bm, "EmployeeId"));
        r.addProperty("EmployeeCode", Data.str(bm, "EmployeeCode"));
        r.addProperty("FirstName", Data.str(bm, "FirstName"));
        r.addProperty("LastName", Data.str(bm, "LastName"));
        r.addProperty("DesignationName", Data.str(bm, "Designation"));
        r.addProperty("StockistId", Data.num(o, "StockistId"));
        r.addProperty("TotalAmount", Data.dbl(o, "OrderAmount"));
        r.addProperty("CreatedDateTime", Data.date(o, "OrderDate").atStartOfDay().toString() + ":00");
        r.addProperty("OrderStatusId", Data.num(o, "OrderStatusId"));
        r.addProperty("IsOrderFinished", Data.num(o, "IsOrderFinished"));
        r.addProperty("Remark", Data.str(o, "Remark"));
        r.addProperty("OrderViaEmployee", true);
        r.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
        r.addProperty("Code", Data.str(bp, "Code"));
        r.addProperty("BusinessPartnerFirstName", Data.str(bp, "FirstName"));
        r.addProperty("BusinessPartnerLastName", Data.str(bp, "LastName"));
        r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
        r.addProperty("isStockist", false);
        r.addProperty("StockistName", st == null ? "" : Data.str(st, "StockistName"));
        r.addProperty("OrderStatusName", o.has("OrderStatusName") ? Data.str(o, "OrderStatusName") : "Pending");
        for (String f : new String[]{"InvoiceNo", "InvoiceImage", "InvoiceStatus", "InvoiceClaimDateTime",
                "ClaimApproveByRM", "ClaimApproveByZM", "ClaimRejectByRM", "ClaimRejectByZM"}) {
            r.addProperty(f, Data.str(o, f));
        }
        r.addProperty("InvoiceValue", Data.dbl(o, "InvoiceValue"));
        r.addProperty("KoyeInvoiceValue", Data.dbl(o, "KoyeInvoiceValue"));
        r.addProperty("RetailerSMSResponse", Data.num(o, "RetailerSMSResponse"));
        r.addProperty("RetailerSMSResend", Data.bool(o, "RetailerSMSResend"));
        JsonObject scheme = null;
        LocalDate day = Data.date(o, "OrderDate");
        for (JsonObject enrolment : data.where("bofEnrollments", "BusinessPartnerId", Data.str(o, "BusinessPartnerId"))) {
            if (!day.isBefore(Data.date(enrolment, "EnrollDate"))) {
                scheme = data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            }
        }
        r.addProperty("SchemeCode", scheme == null ? "" : Data.str(scheme, "SchemeCode"));
        r.addProperty("SchemeName", scheme == null ? "" : Data.str(scheme, "SchemeName"));
        JsonArray products = new JsonArray();
        JsonArray items = o.has("Items") ? o.getAsJsonArray("Items") : new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject product = data.find("products", "ProductId", Data.str(item, "ProductId"));
            JsonObject p = new JsonObject();
            p.addProperty("OrderProductId", Data.num(o, "OrderId") * 100 + i + 1);
            p.addProperty("OrderId", Data.num(o, "OrderId"));
            p.addProperty("ProductCode", product == null ? "" : Data.str(product, "ProductCode"));
            p.addProperty("ProductName", product == null ? "" : Data.str(product, "ProductName"));
            p.addProperty("PTR", Data.dbl(item, "PTR"));
            p.addProperty("Qty", Data.num(item, "Quantity"));
            p.addProperty("Amount", Data.dbl(item, "PTR") * Data.num(item, "Quantity"));
            p.addProperty("VideoLink", product == null ? "" : Data.str(product, "VideoLink"));
            p.addProperty("SchemeName", "");
            p.addProperty("SchemePhoto", "");
            p.addProperty("SchemeDescription", "");
            p.addProperty("VoucherCode", "");
            p.addProperty("SchemeOpted", false);
            p.addProperty("VoucherId", 0);
            p.addProperty("SchemeId", 0);
            p.addProperty("ProductImageName", "");
            p.addProperty("IsDefault", false);
            p.addProperty("ProductDescription", product == null ? "" : Data.str(product, "ProductDescription"));
            p.addProperty("GST", product == null ? 0 : Data.dbl(product, "GST"));
            p.addProperty("FreeQuantity", Data.num(item, "FreeQuantity"));
            p.addProperty("ValuableScheme", "");
            p.addProperty("VoucherCodeNew", "");
            products.add(p);
        }
        r.addProperty("objOrderProductList", products.toString());
        return r;
    }

    /** Sends the retailer the claim confirmation SMS again: once, for a claimed order he has not answered. */
    static Reply resendClaimInvoiceSMS(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        JsonObject owner = o == null ? null : q.data.find("employees", "EmployeeId", Data.str(o, "EmployeeId"));
        if (owner == null || !(owner == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(owner))) {
            return Reply.web(404, StubServer.message("Order Not Found"));
        }
        if (Data.str(o, "InvoiceClaimDateTime").isEmpty()) {
            return Reply.web(400, StubServer.message("Invoice Not Claimed Yet"));
        }
        if (Data.num(o, "RetailerSMSResponse") != 0 || Data.bool(o, "RetailerSMSResend")) {
            return Reply.web(400, StubServer.message("SMS Can Not Be Resent"));
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(o, "BusinessPartnerId"));
        JsonObject sms = new JsonObject();
        sms.addProperty("ContactNo", Data.str(bp, "Mobile"));
        sms.addProperty("Text", "Please confirm the invoice " + Data.str(o, "InvoiceNo") + " of order " + OrderArea.orderNo(o) + ".");
        q.data.table("outbox").add(sms);
        o.addProperty("RetailerSMSResend", true);
        return Reply.web(200, new JsonPrimitive("Successfully Resend"));
    }

    /** The employee the request selects (SelectedEmployeeId): oneself or someone below, else null. */
    static JsonObject selected(Request q, JsonObject emp, String field) {
        JsonObject who = q.data.find("employees", "EmployeeId", q.str(field));
        return who != null && (who == emp || DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")).contains(who)) ? who : null;
    }

    /** The selected employee, and for a manager everyone below, whose own orders and BOFs a report sums. */
    static List<JsonObject> reportees(Data data, JsonObject who) {
        List<JsonObject> all = new ArrayList<>();
        all.add(who);
        all.addAll(DashboardArea.juniors(data, Data.str(who, "EmployeeId")));
        return all;
    }

    // ---- product-wise order summary, BOF summaries, enrolling past orders ----------------------

    /** The quantity of each product ordered in the month by the selected employee (and those below), per employee. */
    static Reply getProductWiseOrderSummary(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject who = selected(q, emp, "SelectedEmployeeId");
        if (who == null) {
            return Reply.web(400, StubServer.message("Select Employee"));
        }
        int month = q.num("Month");
        int year = q.num("Year");
        JsonArray rows = new JsonArray();
        for (JsonObject e : reportees(q.data, who)) {
            java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
            for (JsonObject o : q.data.where("orders", "EmployeeId", Data.str(e, "EmployeeId"))) {
                LocalDate d = Data.date(o, "OrderDate");
                if (d.getMonthValue() != month || d.getYear() != year || !o.has("Items")) {
                    continue;
                }
                for (int i = 0; i < o.getAsJsonArray("Items").size(); i++) {
                    JsonObject item = o.getAsJsonArray("Items").get(i).getAsJsonObject();
                    counts.merge(Data.str(item, "ProductId"), Data.num(item, "Quantity"), Integer::sum);
                }
            }
            for (java.util.Map.Entry<String, Integer> c : counts.entrySet()) {
                JsonObject product = q.data.find("products", "ProductId", c.getKey());
                JsonObject r = new JsonObject();
                r.addProperty("employeeId", Data.num(e, "EmployeeId"));
                r.addProperty("employeeName", StartArea.name(e));
                r.addProperty("employeeCode", Data.str(e, "EmployeeCode"));
                r.addProperty("productName", product == null ? c.getKey() : Data.str(product, "ProductName"));
                r.addProperty("productCode", product == null ? "" : Data.str(product, "ProductCode"));
                r.addProperty("orderMonth", month);
                r.addProperty("orderYear", year);
                r.addProperty("productCount", String.valueOf(c.getValue()));
                rows.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("objProductSummaryList", rows);
        return Reply.web(200, o);
    }

    /**
     * For the month, per employee (the selected one and those below) with BOFs: the BOFs enrolled
     * that month, those whose target was reached by the month's end, those still running, and all
     * enrolled by then.
     */
    static Reply getBOFSummaryReport(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject who = selected(q, emp, "SelectedEmployeeId");
        if (who == null) {
            return Reply.web(400, StubServer.message("Select Employee"));
        }
        int month = q.num("Month");
        int year = q.num("Year");
        if (month < 1 || month > 12) {
            return Reply.web(400, StubServer.message("Select Month"));
        }
        LocalDate first = LocalDate.of(year, month, 1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        JsonArray rows = new JsonArray();
        for (JsonObject e : reportees(q.data, who)) {
            List<JsonObject> enrolments = q.data.where("bofEnrollments", "EmployeeId", Data.str(e, "EmployeeId"));
            if (enrolments.isEmpty()) {
                continue;
            }
            int fresh = 0;
            int completed = 0;
            int total = 0;
            for (JsonObject enrolment : enrolments) {
                LocalDate enrolled = Data.date(enrolment, "EnrollDate");
                if (enrolled.isAfter(last)) {
                    continue;
                }
                total++;
                fresh += enrolled.isBefore(first) ? 0 : 1;
                completed += achievedBy(q.data, enrolment, last) ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("EmpName", StartArea.name(e));
            r.addProperty("EmpCode", Data.str(e, "EmployeeCode"));
            r.addProperty("MonthYear", first.getMonth().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + "/" + year);
            r.addProperty("NewBOF", String.valueOf(fresh));
            r.addProperty("CompletedBOF", String.valueOf(completed));
            r.addProperty("PendingBOF", String.valueOf(total - completed));
            r.addProperty("TotalBOF", String.valueOf(total));
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("objBOFSummaryList", rows);
        return Reply.web(200, o);
    }

    /** Whether the partner's orders counted for the BOF reached its target by the day. */
    static boolean achievedBy(Data data, JsonObject enrolment, LocalDate day) {
        JsonObject scheme = data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
        LocalDate enrolled = Data.date(enrolment, "EnrollDate");
        LocalDate end = enrolled.plusMonths(Data.num(scheme, "NoOfMonths"));
        double total = 0;
        for (JsonObject o : data.where("orders", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"))) {
            LocalDate d = Data.date(o, "OrderDate");
            boolean enrolledPast = Data.same(o.get("BusinessPartnerSchemeId"), Data.str(enrolment, "BusinessPartnerSchemeId"));
            if (!d.isAfter(day) && (enrolledPast || (!d.isBefore(enrolled) && d.isBefore(end)))) {
                total += Data.dbl(o, "OrderAmount");
            }
        }
        return total >= Data.dbl(scheme, "EligibilityCriteriaPrice");
    }

    /** The BOFs of a BM (oneself or someone below) whose claim the NSM approved, with the dispatch of the goods. */
    static Reply approvedBOFProgressReportByBM(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bm = selected(q, emp, "BmEmployeeId");
        if (bm == null) {
            return Reply.web(400, StubServer.message("Select Business Manager"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject enrolment : q.data.where("bofEnrollments", "EmployeeId", Data.str(bm, "EmployeeId"))) {
            if (Data.str(enrolment, "NSMApprovedDate").isEmpty()) {
                continue;
            }
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            JsonObject r = new JsonObject();
            r.addProperty("RetailerCode", Data.str(bp, "Code"));
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("SchemeName", Data.str(scheme, "SchemeName"));
            r.addProperty("SchemeCode", Data.str(scheme, "SchemeCode"));
            r.addProperty("EligibilityCriteriaPrice", Data.dbl(scheme, "EligibilityCriteriaPrice"));
            r.addProperty("NSMApprovedDateTime", Data.date(enrolment, "NSMApprovedDate").atStartOfDay().toString() + ":00");
            LocalDate dispatched = Data.date(enrolment, "GoodsDispatchedDate");
            r.addProperty("GoodsDispatchedDateTime", dispatched == null ? "" : dispatched.atStartOfDay().toString() + ":00");
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("objApprovedBOFProgressList", rows);
        return Reply.web(200, o);
    }

    /** The partner's latest BOF enrolment, or null. */
    static JsonObject enrolmentOf(Data data, String businessPartnerId) {
        JsonObject latest = null;
        for (JsonObject e : data.where("bofEnrollments", "BusinessPartnerId", businessPartnerId)) {
            if (latest == null || Data.date(e, "EnrollDate").isAfter(Data.date(latest, "EnrollDate"))) {
                latest = e;
            }
        }
        return latest;
    }

    /** The BM's orders of an own partner enrolled in a BOF taken before the enrolment and not yet counted for it. */
    static Reply getOrderListByBusinessPartnerId(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("BusinessPartnerId"));
        if (bp == null || !Data.same(bp.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("Select Business Partner!"));
        }
        JsonObject enrolment = enrolmentOf(q.data, Data.str(bp, "BusinessPartnerId"));
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("Business Partner Is Not Enrolled In A Scheme"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject o : q.data.where("orders", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId"))) {
            if (Data.date(o, "OrderDate").isBefore(Data.date(enrolment, "EnrollDate")) && !o.has("BusinessPartnerSchemeId")) {
                rows.add(claimRow(q.data, emp, o));
            }
        }
        return Reply.web(200, rows);
    }

    /** Counts the chosen past orders of the partner for its BOF. */
    static Reply enrollOrderInScheme(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("BusinessPartnerId"));
        if (bp == null || !Data.same(bp.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("Select Business Partner!"));
        }
        JsonObject enrolment = enrolmentOf(q.data, Data.str(bp, "BusinessPartnerId"));
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("Business Partner Is Not Enrolled In A Scheme"));
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (int i = 0; i < q.array("OrderIds").size(); i++) {
            JsonObject o = q.data.find("orders", "OrderId", Data.text(q.array("OrderIds").get(i)));
            if (o == null || !Data.same(o.get("BusinessPartnerId"), Data.str(bp, "BusinessPartnerId"))
                    || !Data.date(o, "OrderDate").isBefore(Data.date(enrolment, "EnrollDate")) || o.has("BusinessPartnerSchemeId")) {
                return Reply.web(400, StubServer.message("Order Can Not Be Enrolled"));
            }
            chosen.add(o);
        }
        if (chosen.isEmpty()) {
            return Reply.web(400, StubServer.message("Select Order!"));
        }
        for (JsonObject o : chosen) {
            o.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
        }
        return Reply.web(200, StubServer.message(chosen.size() + " Order(s) Enrolled In Scheme Successfully"));
    }

    // ---- reports & MIS ---------------------------------------------------------------------------

    static final String[] REPORTS = {"", "BOF", "Invoice Claim", "Scratch Card Utilization", "Attendance",
            "Added Business Partner", "Approved Business Partner", "Field Summary", "Field Detail"};

    /**
     * Generates a report (ReportType 1–8) over FromDate..ToDate ("dd-MM-yyyy") for the BMs picked
     * (SelectedEmployeeIds, those below the employee; a BM asks for himself) and mails it to the
     * employee (kept in the outbox table); the answer is the text the screen shows.
     */
    static Reply sendReports(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        int type = q.num("ReportType");
        if (type < 1 || type >= REPORTS.length) {
            return Reply.web(400, StubServer.message("Select Report Type!"));
        }
        LocalDate from;
        LocalDate to;
        try {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
            from = LocalDate.parse(q.str("FromDate"), f);
            to = LocalDate.parse(q.str("ToDate"), f);
        } catch (java.time.format.DateTimeParseException e) {
            return Reply.web(400, StubServer.message("Select Date Range!"));
        }
        if (from.isAfter(to)) {
            return Reply.web(400, StubServer.message("From Date should be before To Date"));
        }
        List<JsonObject> people = new ArrayList<>();
        List<JsonObject> juniors = DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"));
        for (int i = 0; i < q.array("SelectedEmployeeIds").size(); i++) {
            JsonObject who = q.data.find("employees", "EmployeeId", Data.text(q.array("SelectedEmployeeIds").get(i)));
            if (who == null || !juniors.contains(who)) {
                return Reply.web(400, StubServer.message("Select Business Manager!"));
            }
            people.add(who);
        }
        if (people.isEmpty()) {
            if (!Data.str(emp, "Designation").equals("BM")) {
                return Reply.web(400, StubServer.message("Select Business Manager!"));
            }
            people.add(emp);
        }
        int records = 0;
        for (JsonObject who : people) {
            String id = Data.str(who, "EmployeeId");
            switch (type) {
                case 1:
                    records += inRange(q.data.where("bofEnrollments", "EmployeeId", id), "EnrollDate", from, to);
                    break;
                case 2:
                case 3:
                    for (JsonObject o : q.data.where("orders", "EmployeeId", id)) {
                        LocalDate d = Data.date(o, "OrderDate");
                        boolean claimed = !Data.str(o, "InvoiceNo").isEmpty();
                        boolean scratched = o.has("Vouchers") || !Data.str(o, "VoucherCode").isEmpty();
                        if (!d.isBefore(from) && !d.isAfter(to) && (type == 2 ? claimed : scratched)) {
                            records++;
                        }
                    }
                    break;
                case 4:
                    for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                        records += DashboardArea.visited(q.data, who, d) > 0 ? 1 : 0;
                    }
                    break;
                case 5:
                case 6:
                    for (JsonObject bp : q.data.where("businessPartners", "EmployeeId", id)) {
                        LocalDate d = Data.date(bp, "CreatedDateTime");
                        if (d != null && !d.isBefore(from) && !d.isAfter(to) && (type == 5 || Data.num(bp, "IsApproved") == 1)) {
                            records++;
                        }
                    }
                    break;
                default:
                    records += inRange(q.data.where("visits", "EmployeeId", id), "VisitDate", from, to);
                    break;
            }
        }
        String email = Data.str(emp, "OfficialEmailId");
        JsonObject mail = new JsonObject();
        mail.addProperty("EmailId", email);
        mail.addProperty("Subject", REPORTS[type] + " Report " + q.str("FromDate") + " to " + q.str("ToDate"));
        mail.addProperty("Records", records);
        q.data.table("outbox").add(mail);
        return new Reply(200, REPORTS[type] + " Report (" + records + " records) has been sent to your registered email id " + email);
    }

    static int inRange(List<JsonObject> rows, String field, LocalDate from, LocalDate to) {
        int n = 0;
        for (JsonObject r : rows) {
            LocalDate d = Data.date(r, field);
            if (d != null && !d.isBefore(from) && !d.isAfter(to)) {
                n++;
            }
        }
        return n;
    }

    // ---- BOF NOC upload and rejected BOFs ---------------------------------------------------------
    // An enrolment's NOCs are RetailerNOCImage and StockistNOCs [{StockistId, SchemeNOCId, NOCImage}];
    // ApprovalStatus "RM:..|ZM:..|NSM:..|Reject Status:n" holds the approvals (0 waiting, 3 rejected).

    static final String NOC_WAITING = "RM:no|ZM:no|NSM:no|Reject Status:0";

    /** An image sent as Base64 is kept under a file name; a name or URL is kept as it is. */
    static String imageName(String sent, String name) {
        return sent.length() > 200 ? name : sent;
    }

    /**
     * The BM uploads the retailer's NOC (IsRetailer, with PAN and product preference) or a
     * stockist's NOC (PartnerId: the row's stockist; StockistId is the one picked for the gift) of
     * a BOF whose target is reached; the NOCs then wait for the RM's approval.
     */
    static Reply uploadRetailerNStockistNOC(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = null;
        for (JsonObject e : q.data.where("bofEnrollments", "BusinessPartnerId", q.str("BusinessPartnerId"))) {
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(e, "SchemeId"));
            if (scheme != null && Data.str(scheme, "SchemeCode").equals(q.str("SchemeCode"))
                    && Data.same(e.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
                enrolment = e;
            }
        }
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("BOF Not Found"));
        }
        if (Data.dbl(progress(q.data, enrolment), "BalancePOB") > 0) {
            return Reply.web(400, StubServer.message("BOF target is not achieved yet"));
        }
        String id = Data.str(enrolment, "BusinessPartnerSchemeId");
        if (!Data.bool(q.body, "IsRetailer") && q.num("SchemeBOFProductId") != 0) {
            // The final Submit: no image, the BOF product the partner chose (of the BOF's scheme).
            JsonObject product = q.data.find("bofProducts", "SchemeBOFProductId", q.str("SchemeBOFProductId"));
            if (product == null || !Data.same(product.get("SchemeId"), Data.str(enrolment, "SchemeId"))) {
                return Reply.web(400, StubServer.message("Select BOF Product!"));
            }
            enrolment.addProperty("SchemeBOFProductId", q.num("SchemeBOFProductId"));
            enrolment.add("ProductPreferenceList", q.array("ProductPreferenceList"));
            keepPan(q, enrolment, id);
            return Reply.web(200, StubServer.message("BOF Product Saved Successfully"));
        }
        if (q.str("NOCImage").isEmpty()) {
            return Reply.web(400, StubServer.message("Select NOC Image!"));
        }
        if (Data.bool(q.body, "IsRetailer")) {
            enrolment.addProperty("RetailerNOCImage", imageName(q.str("NOCImage"), "noc_" + id + "_retailer.jpg"));
            keepPan(q, enrolment, id);
        } else {
            if (q.data.find("stockists", "StockistId", q.str("PartnerId")) == null) {
                return Reply.web(400, StubServer.message("Select Stockist!"));
            }
            if (!enrolment.has("StockistNOCs")) {
                enrolment.add("StockistNOCs", new JsonArray());
            }
            JsonArray nocs = enrolment.getAsJsonArray("StockistNOCs");
            JsonObject noc = null;
            for (int i = 0; i < nocs.size(); i++) {
                if (Data.same(nocs.get(i).getAsJsonObject().get("StockistId"), q.str("PartnerId"))) {
                    noc = nocs.get(i).getAsJsonObject();
                }
            }
            if (noc == null) {
                noc = new JsonObject();
                noc.addProperty("SchemeNOCId", Data.num(enrolment, "BusinessPartnerSchemeId") * 100 + nocs.size() + 1);
                noc.addProperty("StockistId", q.num("PartnerId"));
                nocs.add(noc);
            }
            noc.addProperty("NOCImage", imageName(q.str("NOCImage"), "noc_" + id + "_" + Data.str(noc, "SchemeNOCId") + ".jpg"));
        }
        enrolment.addProperty("ApprovalStatus", NOC_WAITING);
        return Reply.web(200, StubServer.message("NOC Uploaded Successfully"));
    }

    /** A PAN number and photo sent with an upload are kept; an upload without them keeps the ones held. */
    static void keepPan(Request q, JsonObject enrolment, String id) {
        if (!q.str("PanCardNo").isEmpty()) {
            enrolment.addProperty("PanCardNo", q.str("PanCardNo"));
        }
        if (!q.str("PanCardImage").isEmpty()) {
            enrolment.addProperty("PanCardImage", imageName(q.str("PanCardImage"), "pan_" + id + ".jpg"));
        }
    }

    /**
     * The products the partner of a BOF may choose once its target is reached: the bofProducts of
     * the BOF's scheme, in the row shape of UploadBOFNOC's product list (preference list as JSON text).
     */
    static JsonArray bofProducts(Data data, JsonObject enrolment) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : data.where("bofProducts", "SchemeId", Data.str(enrolment, "SchemeId"))) {
            JsonObject r = new JsonObject();
            r.addProperty("SchemeBOFProductId", Data.num(p, "SchemeBOFProductId"));
            r.addProperty("ProductName", Data.str(p, "ProductName"));
            r.addProperty("ProductImage", Data.str(p, "ProductImage"));
            r.addProperty("ProductDescription", Data.str(p, "ProductDescription"));
            r.addProperty("EnableProductPreference", Data.bool(p, "EnableProductPreference"));
            r.addProperty("BOFPreferenceProductList", "[]");
            rows.add(r);
        }
        return rows;
    }

    static boolean rejected(JsonObject enrolment) {
        String[] parts = Data.str(enrolment, "ApprovalStatus").split("\\|");
        return parts.length >= 4 && parts[3].trim().equalsIgnoreCase("Reject Status:3");
    }

    /** The rejected BOFs of a BM (oneself or someone below). */
    static Reply getRejectedBOFList(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bm = selected(q, emp, "BmEmployeeId");
        if (bm == null) {
            return Reply.web(400, StubServer.message("Select Business Manager"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject enrolment : q.data.where("bofEnrollments", "EmployeeId", Data.str(bm, "EmployeeId"))) {
            if (!rejected(enrolment)) {
                continue;
            }
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            JsonObject r = new JsonObject();
            r.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
            r.addProperty("AdminRemark", Data.str(enrolment, "AdminRemark"));
            r.addProperty("SchemeCode", Data.str(scheme, "SchemeCode"));
            r.addProperty("BOFEnrollDate", Data.date(enrolment, "EnrollDate").atStartOfDay().toString() + ":00");
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
            r.addProperty("EmployeeId", Data.num(bm, "EmployeeId"));
            r.addProperty("EmployeeCode", Data.str(bm, "EmployeeCode"));
            r.addProperty("EmployeeName", StartArea.name(bm));
            r.addProperty("SchemeName", Data.str(scheme, "SchemeName"));
            r.addProperty("EligibilityCriteriaPrice", Data.num(scheme, "EligibilityCriteriaPrice"));
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** A rejected BOF the employee may mend: of his own partner or one of a BM below. */
    static JsonObject rejectedEnrolment(Request q, JsonObject emp) {
        JsonObject enrolment = visibleEnrolment(q, emp);
        return enrolment != null && rejected(enrolment) ? enrolment : null;
    }

    /** The claimed invoices (orders counted for the BOF) and the NOCs of a rejected BOF. */
    static Reply getRejectedBOFDetail(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = rejectedEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("Rejected BOF Not Found"));
        }
        JsonArray claims = new JsonArray();
        for (JsonObject o : countedOrders(q.data, enrolment)) {
            JsonObject r = new JsonObject();
            r.addProperty("OrderInvoiceImageId", Data.num(o, "OrderId"));
            r.addProperty("OrderId", Data.num(o, "OrderId"));
            r.addProperty("InvoiceImage", Data.str(o, "InvoiceImage"));
            r.addProperty("CreatedDateTime", Data.date(o, "OrderDate").atStartOfDay().toString() + ":00");
            r.addProperty("InvoiceNo", Data.str(o, "InvoiceNo"));
            r.addProperty("InvoiceValue", Data.dbl(o, "InvoiceValue"));
            r.addProperty("InvoiceDate", o.has("InvoiceDate") ? Data.str(o, "InvoiceDate") : Data.str(o, "OrderDate"));
            r.addProperty("OrderNo", OrderArea.orderNo(o));
            r.addProperty("TotalAmount", Data.dbl(o, "OrderAmount"));
            claims.add(r);
        }
        JsonArray nocs = new JsonArray();
        JsonArray stockistNocs = enrolment.has("StockistNOCs") ? enrolment.getAsJsonArray("StockistNOCs") : new JsonArray();
        for (int i = 0; i < stockistNocs.size(); i++) {
            JsonObject noc = stockistNocs.get(i).getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("SchemeNOCId", Data.num(noc, "SchemeNOCId"));
            r.addProperty("NOCImage", Data.str(noc, "NOCImage"));
            nocs.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ClaimList", claims.toString());
        o.addProperty("NOCList", nocs.toString());
        return Reply.web(200, o);
    }

    /** The orders counted for a BOF: enrolled past orders and those within its months. */
    static List<JsonObject> countedOrders(Data data, JsonObject enrolment) {
        JsonObject scheme = data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
        LocalDate enrolled = Data.date(enrolment, "EnrollDate");
        LocalDate end = enrolled.plusMonths(Data.num(scheme, "NoOfMonths"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : data.where("orders", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"))) {
            LocalDate d = Data.date(o, "OrderDate");
            if (Data.same(o.get("BusinessPartnerSchemeId"), Data.str(enrolment, "BusinessPartnerSchemeId"))
                    || (!d.isBefore(enrolled) && d.isBefore(end))) {
                orders.add(o);
            }
        }
        return orders;
    }

    /** Replaces a claimed invoice (IsClaim, with its number) or a stockist NOC of a rejected BOF. */
    static Reply updateRejectedClaimBOF(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = rejectedEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("Rejected BOF Not Found"));
        }
        if (q.str("InvoiceImage").isEmpty()) {
            return Reply.web(400, StubServer.message("Select Image!"));
        }
        if (Data.bool(q.body, "IsClaim")) {
            JsonObject order = null;
            for (JsonObject o : countedOrders(q.data, enrolment)) {
                if (Data.same(o.get("OrderId"), q.str("OrderId"))) {
                    order = o;
                }
            }
            if (order == null) {
                return Reply.web(400, StubServer.message("Invoice Not Found"));
            }
            order.addProperty("InvoiceImage", imageName(q.str("InvoiceImage"), "invoice_" + Data.str(order, "OrderId") + ".jpg"));
            if (!q.str("InvoiceNo").isEmpty()) {
                order.addProperty("InvoiceNo", q.str("InvoiceNo"));
            }
            // the row's invoice date and value come in the fields ApiManager names MeasurementLength/Breadth
            order.addProperty("InvoiceDate", q.str("MeasurementLength"));
            order.addProperty("InvoiceValue", Data.dbl(q.body, "MeasurementBreadth"));
            return Reply.web(200, StubServer.message("Invoice Updated Successfully"));
        }
        JsonArray nocs = enrolment.has("StockistNOCs") ? enrolment.getAsJsonArray("StockistNOCs") : new JsonArray();
        for (int i = 0; i < nocs.size(); i++) {
            JsonObject noc = nocs.get(i).getAsJsonObject();
            if (Data.same(noc.get("SchemeNOCId"), q.str("OrderInvoiceImageId"))) {
                noc.addProperty("NOCImage", imageName(q.str("InvoiceImage"), "noc_" + Data.str(noc, "SchemeNOCId") + ".jpg"));
                return Reply.web(200, StubServer.message("NOC Updated Successfully"));
            }
        }
        return Reply.web(400, StubServer.message("NOC Not Found"));
    }

    /** Sends a mended rejected BOF back: its NOCs wait for the RM's approval again. */
    static Reply resubmitRejectedBOF(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = rejectedEnrolment(q, emp);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("Rejected BOF Not Found"));
        }
        enrolment.addProperty("ApprovalStatus", NOC_WAITING);
        enrolment.addProperty("ResubmittedBy", Data.num(emp, "EmployeeId"));
        enrolment.addProperty("ResubmitDate", LocalDate.now().format(Data.DATE));
        return Reply.web(200, StubServer.message("BOF successfully resubmitted"));
    }
}
