/*
 * Part of the stand-in for the app's server (see StubServer): approvals by RMs, ZMs and NSMs (the
 * approvals hub RMTPApprovalOptions and the skip-level ZMTPApprovalOptions screens) — the juniors
 * a manager picks from, juniors' monthly tour plans (and partners the manager adds to them), new
 * business partners, field-expense claims, invoice claims, BOF NOC documents, BOF upgrades and
 * de-register requests, standard fares, area types and market details. A manager sees and decides
 * only what his juniors submitted; a decision changes the row's status, which the junior then
 * sees, and sends him a notification.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class ApprovalArea {

    static void register() {
        StubServer.webapi("statistics/getEmployeeList", ApprovalArea::getAllTypeBusinessManager);
        StubServer.svc("employeelistgetbyparentemployee", ApprovalArea::getBpPending);
        StubServer.svc("employeetourplanbybmemployeeid_v2", q -> getTourApprovalPendind(q,
                "Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2Result"));
        StubServer.svc("employeetourplanbybmemployeeid_v2_zm", q -> getTourApprovalPendind(q,
                "Employee_TourPlan_Monthly_Approval_Rejection_By_ParentEmployeeId_v2_ZMResult"));
        StubServer.svc("viewtourplanbyrm_v2", ApprovalArea::viewTourPlanByRm);
        StubServer.svc("employeetourplancommitbyparentemployeeid_v2", ApprovalArea::saveTourPlanApproved);
        StubServer.svc("offline_businesspartnerareaname_get_by_RM", ApprovalArea::getAreaNameByBMWiseRm);
        StubServer.svc("tourplansearchbyrm4tourplanapproval", q -> rmSearchTourPlan(q,
                "TourPlan_Search_By_RM_4_TourPlanApprovalResult"));
        StubServer.svc("tourplansearchbyrm4tourplanapproval_v2_zm", q -> rmSearchTourPlan(q,
                "TourPlan_Search_By_RM_4_TourPlanApproval_v2_ZMResult"));
        StubServer.svc("tourplanupdatebyrm4bm_v2", ApprovalArea::tourPlanSavebyRmForBm);
        StubServer.svc("employeebusinesspartnerpendinglistbyemployeeid", ApprovalArea::getPendingBpDetails);
        StubServer.svc("listbusinesspartnerbybusinesspartnerid", ApprovalArea::getBusinessPartnerDetails);
        StubServer.svc("employeebusinesspartnerpendingapproval", ApprovalArea::getApprovalPendindBp);
        StubServer.svc("bmgetclaimtourplanlist_v2", ApprovalArea::getBmTourPlanList);
        StubServer.svc("bngetdaexpenselistbyrm_v2", ApprovalArea::getBmExpenseDaListByRm);
        StubServer.svc("bmgetotherexpenselistbyrm", ApprovalArea::bmGetOtherExpenselistbyRm);
        StubServer.svc("bmtourplanexpenseapprovedbyrm", ApprovalArea::savebmtourplanexpenseapprovedbyrm);
        StubServer.svc("offline_territorybreakuptypeget_RM", ApprovalArea::getAreaTerritoryApproval);
        StubServer.svc("offline_territorybreakuptype_approveStatus_RM", ApprovalArea::offlineTerritoryBreakupApproval);
        StubServer.svc("offline_territorystandardfarechart_get_RM", ApprovalArea::getListStandardFareChart);
        StubServer.svc("offline_territorystandardfarechart_approved_status_by_RM", ApprovalArea::standardFareChatApproved);
        StubServer.svc("get_offline_territory_market_detail_get_RM", ApprovalArea::getMarketTerritoryApproval);
        StubServer.svc("offline_territory_marketdetail_approvedstatus", ApprovalArea::saveMarketBmApproved);
        StubServer.svc("getinvoiceclaimbyparent", ApprovalArea::getClaimInvoiceList);
        StubServer.webapi("order/getInvoiceImagesByOrderId", ApprovalArea::getClaimInvoiceMoreImage);
        StubServer.svc("invoiceclaimprocessbyrmzm", ApprovalArea::saveOrderClaimApproval);
        StubServer.webapi("scheme/BOFNOCDistinctListV2", ApprovalArea::getBOFNOCApprovalByRMZMNSM);
        StubServer.webapi("scheme/getNOCDataForUpload", ApprovalArea::getNOCData);
        StubServer.webapi("scheme/BOFNOCApprove", ApprovalArea::approvalBOFNOC);
        StubServer.webapi("scheme/BOFSchemeUpgradeApproval", ApprovalArea::getApprovalBOFUpgradeList);
        StubServer.webapi("scheme/BOFSchemeApprove", ApprovalArea::approveUpgradeBOF);
        StubServer.webapi("statistics/BOFDeRegisterRequest4NSMV2", ApprovalArea::getApprovalDeRegisterList);
        StubServer.webapi("statistics/BOFDeRegisterConfirmationByNSM", ApprovalArea::approveAndRejectDeregister);
    }

    /** Designation ids of AllBusinessManagerListInfo: 1 BM, 2 RM, 3 ZM. */
    private static int designationId(JsonObject emp) {
        String d = Data.str(emp, "Designation");
        return d.equalsIgnoreCase("BM") ? 1 : d.equalsIgnoreCase("RM") ? 2 : 3;
    }

    /** True when the employee reports to the manager, directly or through other managers. */
    static boolean isJunior(Data data, JsonObject manager, String employeeId) {
        JsonObject emp = data.find("employees", "EmployeeId", employeeId);
        for (int depth = 0; emp != null && depth < 10; depth++) {
            String parent = Data.str(emp, "ParentEmployeeId");
            if (Data.same(manager.get("EmployeeId"), parent)) {
                return true;
            }
            emp = data.find("employees", "EmployeeId", parent);
        }
        return false;
    }

    /** Everyone below the manager, BMs first, then RMs, then ZMs. */
    private static List<JsonObject> juniors(Data data, JsonObject manager) {
        List<JsonObject> list = new ArrayList<>();
        for (int designation = 1; designation <= 3; designation++) {
            for (JsonElement e : data.table("employees")) {
                JsonObject emp = e.getAsJsonObject();
                if (designationId(emp) == designation && isJunior(data, manager, Data.str(emp, "EmployeeId"))) {
                    list.add(emp);
                }
            }
        }
        return list;
    }

    private static String hqName(Data data, JsonObject emp) {
        JsonObject hq = data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        return hq == null ? "" : Data.str(hq, "HeadQuaterName");
    }

    /** A message to the junior whose item was decided (read by get_Notification_details). */
    private static void notify(Data data, JsonObject sender, String receiverId, String event, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("MessageId", data.nextId("notifications", "MessageId"));
        n.addProperty("MessageText", text);
        n.addProperty("SenderEmployeeId", Data.num(sender, "EmployeeId"));
        n.addProperty("ReceiverEmployeeId", Integer.parseInt(receiverId));
        n.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
        n.addProperty("EventName", event);
        n.addProperty("Status", false);
        data.table("notifications").add(n);
    }

    private static String decision(String status) {
        return "1".equals(status) ? "approved" : "2".equals(status) ? "rejected" : "partly approved";
    }

    // ---- juniors --------------------------------------------------------------------------------

    /** The juniors of the logged-in manager as a plain array (AllBusinessManagerListInfo). */
    static Reply getAllTypeBusinessManager(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject emp : juniors(q.data, manager)) {
            JsonObject r = new JsonObject();
            r.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            r.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
            r.addProperty("FirstName", Data.str(emp, "FirstName"));
            r.addProperty("LastName", Data.str(emp, "LastName"));
            r.addProperty("HqName", hqName(q.data, emp));
            r.addProperty("DesignationId", designationId(emp));
            r.addProperty("DesignationName", Data.str(emp, "Designation"));
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** The employees reporting directly to the logged-in manager (BpPendingInfo). */
    static Reply getBpPending(Request q) {
        String key = "Employee_List_Get_By_ParentEmployeeIdResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject emp : q.data.where("employees", "ParentEmployeeId", Data.str(manager, "EmployeeId"))) {
            JsonObject r = new JsonObject();
            r.addProperty("EmployeeId", Data.str(emp, "EmployeeId"));
            r.addProperty("EmployeeDetail", StartArea.name(emp) + " - " + Data.str(emp, "EmployeeCode")
                    + " (" + hqName(q.data, emp) + ")");
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    // ---- tour plans ------------------------------------------------------------------------------

    /** "1" for other work, "0" for field work (the codes TourPlanSearchActivity sends). */
    private static String typeCode(JsonObject plan) {
        String type = Data.str(plan, "TourPlanType");
        if (type.matches("[0-9]+")) {
            return type;
        }
        return type.equalsIgnoreCase("Other Work") ? "1" : "0";
    }

    private static boolean inMonth(JsonObject row, String field, String month, String year) {
        LocalDate date = Data.date(row, field);
        return date != null && String.valueOf(date.getMonthValue()).equals(month.replaceFirst("^0", ""))
                && String.valueOf(date.getYear()).equals(year);
    }

    /** The junior's plans of the month that wait for approval (IsApproved 0); the ZM's form picks an RM. */
    static Reply getTourApprovalPendind(Request q, String key) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String junior = q.str("SelectedEmployeeId");
        if (!isJunior(q.data, manager, junior)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", junior)) {
            if (Data.num(plan, "IsApproved") != 0 || !inMonth(plan, "TourPlanDate", q.str("Month"), q.str("Year"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanName", Data.str(plan, "TourPlanName"));
            r.addProperty("TourPlanType", typeCode(plan));
            r.addProperty("TourPlanDate", Data.str(plan, "TourPlanDate"));
            r.addProperty("BusinessPartnerCount", String.valueOf(q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size()));
            r.addProperty("BeatName", Data.str(plan, "BeatName"));
            r.addProperty("OtherFieldWorkName", Data.str(plan, "OtherFieldWorkName"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** The partners of one junior's plan (TourPlanDetailPendingInfo). */
    static Reply viewTourPlanByRm(Request q) {
        String key = "View_TourPlan_By_RM_v2Result";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        if (plan == null || !isJunior(q.data, manager, Data.str(plan, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject d : q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId"));
            if (bp == null) {
                continue;
            }
            JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            JsonObject r = new JsonObject();
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanDetailId", Data.str(d, "TourPlanDetailId"));
            r.addProperty("BusinessPartnerId", Data.str(bp, "BusinessPartnerId"));
            r.addProperty("CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("FirstName", Data.str(bp, "FirstName"));
            r.addProperty("LastName", Data.str(bp, "LastName"));
            r.addProperty("Code", Data.str(bp, "Code"));
            r.addProperty("TPDEIsApproved", Data.num(d, "TPDEIsApproved"));
            r.addProperty("EmployeeId", Data.str(plan, "EmployeeId"));
            r.addProperty("PreferredDay", Data.str(bp, "BestDaytoVisit"));
            r.addProperty("RMEmployeeId", Data.str(manager, "EmployeeId"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * Commits the manager's decision on a plan: ApproveStatus 1 approved, 2 rejected, 3 approved
     * in part (a remark is then needed). The plan's IsApproved and Remark take the decision.
     */
    static Reply saveTourPlanApproved(Request q) {
        String key = "Employee_TourPlan_Monthly_Approval_Rejection_Commit_By_ParentEmployeeId_v2Result";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        String status = q.str("ApproveStatus");
        if (plan == null || !isJunior(q.data, manager, Data.str(plan, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (!status.matches("[123]")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        if (status.equals("3") && q.str("Reason").trim().isEmpty()) {
            return Reply.svcStatus(key, false, "Enter Remark", null);
        }
        plan.addProperty("IsApproved", Integer.parseInt(status));
        plan.addProperty("Remark", q.str("Reason"));
        plan.addProperty("ApprovedBy", Data.num(manager, "EmployeeId"));
        if (!status.equals("3")) {
            for (JsonObject d : q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"))) {
                d.addProperty("TPDEIsApproved", Integer.parseInt(status));
            }
        }
        String text = "Your tour plan " + Data.str(plan, "TourPlanName") + " of " + Data.str(plan, "TourPlanDate")
                + " is " + decision(status) + ".";
        notify(q.data, manager, Data.str(plan, "EmployeeId"), "Tour Plan Approval", text);
        return Reply.svcStatus(key, true, "Tour Plan " + (status.equals("2") ? "Rejected" : "Approved") + " Successfully", null);
    }

    // ---- a junior's plan changed while approving -------------------------------------------------
    // (RmSelectCutomerTypesUpdateTourPlan, RmSearchTourPalnListActivity: "BusinessPartnerId" there
    // holds the junior BM's employee id.)

    /** The areas of the junior BM's partners (BmWIseAreaNameInfo). */
    static Reply getAreaNameByBMWiseRm(Request q) {
        String key = "offline_BusinessPartnerAreaName_Get_By_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("BusinessPartnerId");
        if (!isJunior(q.data, manager, bm)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        return Reply.svcList(key, TourPlanArea.areas(q.data, List.of(bm)));
    }

    /** The junior BM's approved partners of a customer type in an area, on a best day if one is given (RM's and ZM's search). */
    static Reply rmSearchTourPlan(Request q, String key) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("BusinessPartnerId");
        if (!isJunior(q.data, manager, bm)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bp : q.data.where("businessPartners", "EmployeeId", bm)) {
            JsonObject area = q.data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
            if (Data.num(bp, "IsApproved") != 1 || !Data.str(bp, "Status").equalsIgnoreCase("Active")
                    || !Data.same(bp.get("CustomerTypeId"), q.str("CustomerTypeId"))
                    || area == null || !Data.str(area, "AreaName").equalsIgnoreCase(q.str("TerritoryMarketName"))
                    || (!q.str("DayWise").isEmpty() && !Data.str(bp, "BestDaytoVisit").equalsIgnoreCase(q.str("DayWise")))) {
                continue;
            }
            JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            JsonObject r = new JsonObject();
            r.addProperty("BusinessPartnerId", Data.str(bp, "BusinessPartnerId"));
            r.addProperty("FirstName", Data.str(bp, "FirstName"));
            r.addProperty("LastName", Data.str(bp, "LastName"));
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("BestDaytoVisit", Data.str(bp, "BestDaytoVisit"));
            r.addProperty("Code", Data.str(bp, "Code"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Adds the partners sent (the junior's own) that the junior's pending plan lacks. */
    static Reply tourPlanSavebyRmForBm(Request q) {
        String key = "TourPlan_Approval_Save_By_RM_v2Result";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        if (plan == null || !isJunior(q.data, manager, Data.str(plan, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (Data.num(plan, "IsApproved") != 0) {
            return Reply.svcStatus(key, false, "Tour Plan Already Decided", null);
        }
        int added = 0;
        for (JsonElement e : q.array("BusinessPartnerIds")) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.text(e));
            if (bp == null || !Data.same(bp.get("EmployeeId"), Data.str(plan, "EmployeeId"))) {
                return Reply.svcStatus(key, false, "Business Partner Not Found", null);
            }
            boolean planned = false;
            for (JsonObject d : q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"))) {
                planned |= Data.same(d.get("BusinessPartnerId"), Data.text(e));
            }
            if (!planned) {
                JsonObject d = new JsonObject();
                d.addProperty("TourPlanDetailId", q.data.nextId("tourPlanDetails", "TourPlanDetailId"));
                d.addProperty("TourPlanId", Data.num(plan, "TourPlanId"));
                d.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
                d.addProperty("IsMeetingFinished", false);
                d.addProperty("AddedBy", Data.num(manager, "EmployeeId"));
                q.data.table("tourPlanDetails").add(d);
                added++;
            }
        }
        return Reply.svcStatus(key, true, added + " Business Partner(s) Added To The Tour Plan", null);
    }

    // ---- business partners -----------------------------------------------------------------------

    /** The junior's new partners that wait for approval (BpPendingDetailInfo). */
    static Reply getPendingBpDetails(Request q) {
        String key = "BusinessPartner_Get_Pending_List_By_EmployeeIdResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String junior = q.str("SelectedEmployeeId");
        if (!isJunior(q.data, manager, junior)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bp : q.data.where("businessPartners", "EmployeeId", junior)) {
            if (Data.num(bp, "IsApproved") != 0) {
                continue;
            }
            JsonObject r = bp.deepCopy();
            DashboardArea.addPlaceNames(q.data, r);
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** One partner with the names of its places, type and owner (BusiPartnerInfo). */
    static Reply getBusinessPartnerDetails(Request q) {
        String key = "BusinessPartner_Get_List_By_BusinessPartnerIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("BusinessPartnerId"));
        JsonArray rows = new JsonArray();
        if (bp != null) {
            JsonObject r = bp.deepCopy();
            DashboardArea.addPlaceNames(q.data, r);
            JsonObject owner = q.data.find("employees", "EmployeeId", Data.str(bp, "EmployeeId"));
            r.addProperty("EmployeeName", owner == null ? "" : StartArea.name(owner));
            r.addProperty("RegistrationDate", Data.str(bp, "CreatedDateTime"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Approves (1) or rejects (2) a junior's new partner; the reason is kept as its Remark. */
    static Reply getApprovalPendindBp(Request q) {
        String key = "Employee_BusinessPartner_Approval_Rejection_By_ParentEmployeeIdResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonElement model = q.body.get("BusinessPartner");
        String id = model != null && model.isJsonObject() ? Data.str(model.getAsJsonObject(), "BusinessPartnerId") : "";
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", id);
        String status = q.str("ApproveStatus");
        if (bp == null || !isJunior(q.data, manager, Data.str(bp, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Business Partner Not Found", null);
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        int value = Integer.parseInt(status);
        bp.addProperty("IsApproved", value);
        bp.addProperty("BPIsApproved", value);
        bp.addProperty("Status", value == 1 ? "Active" : "Rejected");
        bp.addProperty("Remark", q.str("Reason"));
        notify(q.data, manager, Data.str(bp, "EmployeeId"), "Business Partner Approval",
                "Business partner " + Data.str(bp, "BusinessName") + " is " + decision(status) + ".");
        JsonObject fields = new JsonObject();
        fields.addProperty("BusinessPartnerId", id);
        return Reply.svcStatus(key, true, "Business Partner " + (value == 1 ? "Approved" : "Rejected") + " Successfully", fields);
    }

    // ---- field-expense claims --------------------------------------------------------------------
    // A claim is an expenseClaims row of a tour plan (ReportArea.saveClaimAmount): TotalDA, Fare,
    // DistanceInKM, IsApproved 0 until the manager decides; the day's other expenses are
    // otherExpenses rows of the plan.

    /** A junior's claim on the tour plan, or null. */
    private static JsonObject claimOf(Request q, JsonObject manager, String tourPlanId) {
        JsonObject claim = q.data.find("expenseClaims", "TourPlanId", tourPlanId);
        if (claim == null || !isJunior(q.data, manager, Data.str(claim, "EmployeeId"))) {
            return null;
        }
        return claim;
    }

    /** As the claimant's day list shows it (ReportArea.claimStatus). */
    private static String claimStatus(JsonObject claim) {
        int s = Data.num(claim, "IsApproved");
        return s == 1 ? "Claimed & Approved" : s == 2 ? "Rejected" : "Claimed";
    }

    /** The visits of a plan's day in visit order. */
    private static List<JsonObject> visitsOf(Data data, JsonObject plan) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject d : data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            visits.addAll(data.where("visits", "TourPlanDetailId", Data.str(d, "TourPlanDetailId")));
        }
        visits.sort((a, b) -> Data.str(a, "VisitTime").compareTo(Data.str(b, "VisitTime")));
        return visits;
    }

    /** An amount as the app parses it (Integer.parseInt): whole numbers without a fraction. */
    private static String whole(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The junior's claimed tour days of the month (BmGetClaimListInfo). */
    static Reply getBmTourPlanList(Request q) {
        String key = "BM_Expense_Approval_Search_Tour_By_MonthYear_v2Result";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String junior = q.str("SelectedEmployeeId");
        if (!isJunior(q.data, manager, junior)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject claim : q.data.where("expenseClaims", "EmployeeId", junior)) {
            JsonObject plan = q.data.find("tourPlans", "TourPlanId", Data.str(claim, "TourPlanId"));
            if (plan == null || !inMonth(plan, "TourPlanDate", q.str("Month"), q.str("Year"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanName", Data.str(plan, "TourPlanName"));
            r.addProperty("TourPlanDate", Data.str(plan, "TourPlanDate"));
            r.addProperty("BPCount", String.valueOf(visitsOf(q.data, plan).size()));
            r.addProperty("Status", claimStatus(claim));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    private static String latLng(JsonObject row) {
        return Data.str(row, "Latitude") + "," + Data.str(row, "Longitude");
    }

    /** The claimed day's DA and fare with its visits in order, each leg's ends for the route map. */
    static Reply getBmExpenseDaListByRm(Request q) {
        String key = "BM_Expense_Approval_Detail_By_TourPlanId_N_RM_v2Result";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject claim = claimOf(q, manager, q.str("TourPlanId"));
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        if (claim == null || plan == null) {
            return Reply.svcStatus(key, false, "No Claim Found", null);
        }
        JsonObject emp = q.data.find("employees", "EmployeeId", Data.str(claim, "EmployeeId"));
        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        String from = hq == null ? "" : latLng(hq);
        JsonArray rows = new JsonArray();
        for (JsonObject visit : visitsOf(q.data, plan)) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(visit, "BusinessPartnerId"));
            JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            JsonObject option = q.data.find("meetingOptions", "BMMeetingOptionsId", Data.str(visit, "BMMeetingOptionsId"));
            double leg = km(from, latLng(bp));
            JsonObject r = new JsonObject();
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("FirstName", Data.str(bp, "FirstName"));
            r.addProperty("LastName", Data.str(bp, "LastName"));
            r.addProperty("Code", Data.str(bp, "Code"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
            r.addProperty("TourPlanName", Data.str(plan, "TourPlanName"));
            r.addProperty("OptionName", option == null ? "" : Data.str(option, "OptionName"));
            r.addProperty("TourStartDateTime", Data.str(visit, "VisitDate") + " " + Data.str(visit, "VisitTime"));
            r.addProperty("TourEndDateTime", Data.str(visit, "VisitDate") + " " + Data.str(visit, "VisitTime"));
            r.addProperty("aLatLng", from);
            r.addProperty("bLatLng", latLng(bp));
            r.addProperty("KM", String.format(Locale.ENGLISH, "%.2f", leg));
            JsonArray way = new JsonArray();
            for (String end : new String[]{from, latLng(bp)}) {
                JsonObject p = new JsonObject();
                p.addProperty("aLat", end.split(",")[0]);
                p.addProperty("bLng", end.split(",").length > 1 ? end.split(",")[1] : "");
                way.add(p);
            }
            r.add("WayPoints", way);
            rows.add(r);
            from = latLng(bp);
        }
        int other = 0;
        for (JsonObject o : q.data.where("otherExpenses", "TourPlanId", Data.str(plan, "TourPlanId"))) {
            other += (int) Data.dbl(o, "ExpenseAmount");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
        fields.addProperty("TotalDA", whole(Data.dbl(claim, "TotalDA")));
        fields.addProperty("Fare", whole(Data.dbl(claim, "Fare")));
        fields.addProperty("DistanceInKM", Data.str(claim, "DistanceInKM"));
        fields.addProperty("IsGpsEnable", Data.bool(emp, "IsGPSEnable"));
        fields.addProperty("TotalApprovedAmount", whole(Data.dbl(claim, "TotalApprovedAmount")));
        fields.addProperty("TotalOtherExpense", String.valueOf(other));
        fields.addProperty("TerritoryBreakUpId_From", Data.str(plan, "TerritoryBreakUpId_From"));
        fields.addProperty("TerritoryBreakUpId_To", Data.str(plan, "TerritoryBreakUpId_To"));
        fields.add("responseData", rows);
        return Reply.svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
    }

    /** Straight-line distance in km between two "lat,lng" points. */
    private static double km(String a, String b) {
        String[] p = a.split(","), r = b.split(",");
        if (p.length < 2 || r.length < 2 || p[0].isEmpty() || r[0].isEmpty()) {
            return 0;
        }
        double lat1 = Math.toRadians(Double.parseDouble(p[0])), lat2 = Math.toRadians(Double.parseDouble(r[0]));
        double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(r[1]) - Double.parseDouble(p[1]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The other expenses claimed for the day (BmGetOther_ExpenselistbyRmInfo). */
    static Reply bmGetOtherExpenselistbyRm(Request q) {
        String key = "BM_Expense_Approval_Get_OtherExpense_ListResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject claim = claimOf(q, manager, q.str("TourPlanId"));
        if (claim == null) {
            return Reply.svcStatus(key, false, "No Claim Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject o : q.data.where("otherExpenses", "TourPlanId", Data.str(claim, "TourPlanId"))) {
            JsonObject type = q.data.find("expenseTypes", "ExpenseTypeId", Data.str(o, "ExpenseTypeId"));
            JsonObject r = o.deepCopy();
            r.addProperty("ExpenseTypeName", type == null ? "" : Data.str(type, "ExpenseTypeName"));
            r.addProperty("ExpenseAmount", whole(Data.dbl(o, "ExpenseAmount")));
            r.addProperty("ApprovedAmount", whole(Data.dbl(o, "ApprovedAmount")));
            r.addProperty("IsApproved", Data.num(o, "IsApproved"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * The manager's decision on a claimed day: IsRecommToAdmin 1 approves, 2 rejects. The DA and
     * each other expense take the approved amounts sent; no approved amount may exceed its claim.
     */
    static Reply savebmtourplanexpenseapprovedbyrm(Request q) {
        String key = "BM_TourPlan_Approval_Commit_by_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject claim = claimOf(q, manager, q.str("TourPlanId"));
        String status = q.str("IsRecommToAdmin");
        if (claim == null) {
            return Reply.svcStatus(key, false, "No Claim Found", null);
        }
        if (Data.num(claim, "IsApproved") != 0) {
            return Reply.svcStatus(key, false, "Expense Claim Already " + (Data.num(claim, "IsApproved") == 1 ? "Approved" : "Rejected"), null);
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        JsonArray ids = q.array("TourPlanOtherExpenseIds");
        JsonArray amounts = q.array("TotalExpense");
        List<JsonObject> expenses = new ArrayList<>();
        List<Double> approved = new ArrayList<>();
        for (int i = 0; i < ids.size() && i < amounts.size(); i++) {
            JsonObject o = q.data.find("otherExpenses", "TourPlanOtherExpenseId", Data.text(ids.get(i)));
            if (o == null || !Data.same(o.get("TourPlanId"), Data.str(claim, "TourPlanId"))) {
                continue;
            }
            String amount = Data.text(amounts.get(i)).trim();
            double value = status.equals("1") && amount.matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(amount) : 0;
            if (value > Data.dbl(o, "ExpenseAmount")) {
                return Reply.svcStatus(key, false, "Approve Amount should be less than Claim Amount", null);
            }
            expenses.add(o);
            approved.add(value);
        }
        double total = 0;
        for (int i = 0; i < expenses.size(); i++) {
            expenses.get(i).addProperty("ApprovedAmount", approved.get(i));
            expenses.get(i).addProperty("IsApproved", Integer.parseInt(status));
            total += approved.get(i);
        }
        String da = q.str("TotalDa").replaceAll("[^0-9.]", "");
        if (status.equals("1") && !da.isEmpty()) {
            total += Double.parseDouble(da) + Data.dbl(claim, "Fare");
        }
        claim.addProperty("IsApproved", Integer.parseInt(status));
        claim.addProperty("TotalApprovedAmount", whole(total));
        claim.addProperty("Remarks", q.str("Remarks"));
        claim.addProperty("ApprovedBy", Data.num(manager, "EmployeeId"));
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", Data.str(claim, "TourPlanId"));
        notify(q.data, manager, Data.str(claim, "EmployeeId"), "Expense Approval", "Expense claim of "
                + (plan == null ? "" : Data.str(plan, "TourPlanDate")) + " is " + decision(status) + ".");
        return Reply.svcStatus(key, true, "Expense Claim " + (status.equals("1") ? "Approved" : "Rejected") + " Successfully", null);
    }

    // ---- territory break-ups and standard fare charts ---------------------------------------------
    // A BM's territory break-up (an area of a type: HQ, Ex-HQ, Out Station) is a territoryBreakups
    // row and the standard fare to it (travel mode and type, distance, fare) a fareCharts row
    // (TourPlanArea keeps both, and the area and travel types); both are IsApproved 0 until the
    // manager approves (1, with the values he may have corrected) or rejects (2) them.

    /** The juniors' break-ups waiting for approval, of one BM (BmEmployeeId) or all (""). */
    static Reply getAreaTerritoryApproval(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_Type_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("BmEmployeeId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("territoryBreakups")) {
            JsonObject b = e.getAsJsonObject();
            String owner = Data.str(b, "EmployeeId");
            if (Data.num(b, "IsApproved") != 0 || !isJunior(q.data, manager, owner) || (!bm.isEmpty() && !bm.equals(owner))) {
                continue;
            }
            JsonObject type = q.data.find("territoryTypes", "TerritoryTypeId", Data.str(b, "TerritoryTypeId"));
            JsonObject r = new JsonObject();
            r.addProperty("TerritoryBreakupId", Data.str(b, "TerritoryBreakupId"));
            r.addProperty("TerritoryBreakupName", Data.str(b, "TerritoryBreakupName"));
            r.addProperty("TerritoryTypeId", Data.str(b, "TerritoryTypeId"));
            r.addProperty("TerritoryTypeName", type == null ? "" : Data.str(type, "TerritoryTypeName"));
            r.addProperty("IsHillstation", Data.bool(b, "IsHillstation"));
            r.addProperty("EmployeeId", owner);
            r.addProperty("Status", "Active");
            r.addProperty("Isapproved", "0");
            r.addProperty("CreatedDateTime", Data.str(b, "CreatedDateTime"));
            r.addProperty("ApprovalDateTime", "");
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Approves (ApproveStatus 1, with the type, name and hill-station flag sent) or rejects (2) a break-up. */
    static Reply offlineTerritoryBreakupApproval(Request q) {
        String key = "Offline_TerritoryBreakUp_Type_ApproveStatus_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject b = q.data.find("territoryBreakups", "TerritoryBreakupId", q.str("TerritoryBreakupId"));
        String status = q.str("ApproveStatus");
        if (b == null || !isJunior(q.data, manager, Data.str(b, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Territory Break-up Not Found", null);
        }
        if (Data.num(b, "IsApproved") != 0) {
            return Reply.svcStatus(key, false, "Territory Break-up Already Decided", null);
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        if (status.equals("1")) {
            if (q.data.find("territoryTypes", "TerritoryTypeId", q.str("TerritoryTypeId")) == null) {
                return Reply.svcStatus(key, false, "Select Territory Break-up Type!", null);
            }
            if (q.str("TerritoryBreakupName").trim().isEmpty()) {
                return Reply.svcStatus(key, false, "Enter Territory Break-up Name!", null);
            }
            b.addProperty("TerritoryTypeId", Data.num(q.body, "TerritoryTypeId"));
            b.addProperty("TerritoryBreakupName", q.str("TerritoryBreakupName").trim());
            b.addProperty("IsHillstation", "true".equalsIgnoreCase(q.str("TerritoryStatus")));
        }
        b.addProperty("IsApproved", Integer.parseInt(status));
        b.addProperty("ApprovedParentId", Data.num(manager, "EmployeeId"));
        notify(q.data, manager, Data.str(b, "EmployeeId"), "Area Type Approval", "Area "
                + Data.str(b, "TerritoryBreakupName") + " is " + decision(status) + ".");
        return Reply.svcStatus(key, true, "Territory Break-up " + (status.equals("1") ? "Approved" : "Rejected") + " Successfully", null);
    }

    /** The juniors' standard fares waiting for approval, of one BM (BmEmployeeId) or all (""). */
    static Reply getListStandardFareChart(Request q) {
        String key = "Offline_TerritoryStandardFareChart_Get_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("BmEmployeeId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("fareCharts")) {
            JsonObject f = e.getAsJsonObject();
            String owner = Data.str(f, "EmployeeId");
            if (Data.num(f, "IsApproved") != 0 || !isJunior(q.data, manager, owner) || (!bm.isEmpty() && !bm.equals(owner))) {
                continue;
            }
            JsonObject to = q.data.find("territoryBreakups", "TerritoryBreakupId", Data.str(f, "TerritoryBreakupId"));
            JsonObject type = q.data.find("travelTypes", "TravelTypeId", Data.str(f, "TravelTypeId"));
            JsonObject r = new JsonObject();
            r.addProperty("StandardFareChartId", Data.str(f, "StandardFareChartId"));
            r.addProperty("TravelTypeId", Data.str(f, "TravelTypeId"));
            r.addProperty("TravelTypeName", type == null ? "" : Data.str(type, "TravelTypeName"));
            r.addProperty("Fare", whole(Data.dbl(f, "Fare")));
            r.addProperty("IsActualFare", Data.str(f, "IsActualFare"));
            r.addProperty("TerritoryBreakupId_From", Data.str(f, "TerritoryBreakupId_From"));
            r.addProperty("TerritoryBreakupId_To", Data.str(f, "TerritoryBreakupId"));
            r.addProperty("TerritoryBreakupName", to == null ? Data.str(f, "TerritoryBreakupName") : Data.str(to, "TerritoryBreakupName"));
            r.addProperty("EmployeeId", owner);
            r.addProperty("Status", true);
            r.addProperty("PatchName", Data.str(f, "PatchName"));
            r.addProperty("CreatedDateTime", Data.str(f, "CreatedDateTime"));
            r.addProperty("ModeOfTravel", Data.str(f, "ModeOfTravel"));
            r.addProperty("IsApproved", 0);
            r.addProperty("DistanceInKM", whole(Data.dbl(f, "DistanceInKM")));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Approves (ApproveStatus 1, with the distance, mode, type and fare sent) or rejects (2) a standard fare. */
    static Reply standardFareChatApproved(Request q) {
        String key = "Offline_TerritoryStandardFareChart_Approved_Status_BY_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject f = q.data.find("fareCharts", "StandardFareChartId", q.str("StandardFareChartId"));
        String status = q.str("ApproveStatus");
        if (f == null || !isJunior(q.data, manager, Data.str(f, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Standard Fare Chart Not Found", null);
        }
        if (Data.num(f, "IsApproved") != 0) {
            return Reply.svcStatus(key, false, "Standard Fare Chart Already Decided", null);
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        if (status.equals("1")) {
            String km = q.str("DistanceInKm"), fare = q.str("Fare"), mode = q.str("ModeOfTravel");
            if (!km.matches("[0-9]+(\\.[0-9]+)?") || !fare.matches("[0-9]+(\\.[0-9]+)?")) {
                return Reply.svcStatus(key, false, "Enter Distance And Fare", null);
            }
            if (!mode.equalsIgnoreCase("HQ") && q.data.find("travelTypes", "TravelTypeId", q.str("TravelTypeId")) == null) {
                return Reply.svcStatus(key, false, "Select Mode Of Travel Type", null);
            }
            f.addProperty("DistanceInKM", km);
            f.addProperty("Fare", fare);
            f.addProperty("ModeOfTravel", mode);
            f.addProperty("TravelTypeId", q.str("TravelTypeId"));
        }
        f.addProperty("IsApproved", Integer.parseInt(status));
        f.addProperty("ApprovedParentId", Data.num(manager, "EmployeeId"));
        notify(q.data, manager, Data.str(f, "EmployeeId"), "Standard Fare Chart Approval", "Standard fare chart "
                + Data.str(f, "StandardFareChartId") + " is " + decision(status) + ".");
        return Reply.svcStatus(key, true, "Standard Fare Chart " + (status.equals("1") ? "Approved" : "Rejected") + " Successfully", null);
    }

    // ---- market details ---------------------------------------------------------------------------
    // A BM's market is a markets row (TourPlanArea.saveMarket), IsApproved 0 until the manager
    // approves (1) or rejects (2) it.

    /** The juniors' markets waiting for approval, of one BM (BmEmployeeId) or all (""). */
    static Reply getMarketTerritoryApproval(Request q) {
        String key = "Get_Offline_Territory_Market_Detail_Get_RMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("BmEmployeeId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("markets")) {
            JsonObject m = e.getAsJsonObject();
            String owner = Data.str(m, "EmployeeId");
            if (Data.num(m, "IsApproved") != 0 || !isJunior(q.data, manager, owner) || (!bm.isEmpty() && !bm.equals(owner))) {
                continue;
            }
            JsonArray partners = m.has("BusinessPartnerIds") ? m.getAsJsonArray("BusinessPartnerIds") : new JsonArray();
            JsonObject first = partners.size() == 0 ? null : q.data.find("businessPartners", "BusinessPartnerId", Data.text(partners.get(0)));
            JsonObject r = new JsonObject();
            r.addProperty("TerritoryMarketDetailId", Data.str(m, "TerritoryMarketDetailId"));
            r.addProperty("TerritoryMarketName", Data.str(m, "TerritoryMarketName"));
            r.addProperty("EmployeeId", owner);
            r.addProperty("BusinessPartnerCount", String.valueOf(partners.size()));
            r.addProperty("IsHillstation", Data.bool(m, "IsHillstation"));
            r.addProperty("Status", "Active");
            r.addProperty("CreatedDateTime", Data.str(m, "CreatedDateTime"));
            r.addProperty("Isapproved", "0");
            r.addProperty("ApprovedParentId", "");
            // a pending market was sent for approval when it was created
            r.addProperty("ApprovalDateTime", Data.str(m, "CreatedDateTime"));
            r.addProperty("TerritoryBreakupName", String.join(", ", areaNames(m)));
            r.addProperty("TerritoryMarketPinCode", first == null ? "" : Data.str(first, "PinCode"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    private static List<String> areaNames(JsonObject market) {
        List<String> names = new ArrayList<>();
        if (market.has("AreaNames")) {
            for (JsonElement e : market.getAsJsonArray("AreaNames")) {
                names.add(Data.text(e));
            }
        }
        return names;
    }

    /** Approves (ApproveStatus 1) or rejects (2) a junior's market. */
    static Reply saveMarketBmApproved(Request q) {
        String key = "Offline_Territory_MarketDetail_Approved_StatusResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject market = q.data.find("markets", "TerritoryMarketDetailId", q.str("TerritoryMarketDetailId"));
        String status = q.str("ApproveStatus");
        if (market == null || !isJunior(q.data, manager, Data.str(market, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Market Detail Not Found", null);
        }
        if (Data.num(market, "IsApproved") != 0) {
            return Reply.svcStatus(key, false, "Market Detail Already Decided", null);
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.svcStatus(key, false, "Invalid Approve Status", null);
        }
        market.addProperty("IsApproved", Integer.parseInt(status));
        market.addProperty("ApprovedParentId", Data.num(manager, "EmployeeId"));
        market.addProperty("ApprovalDateTime", LocalDate.now().format(Data.DATE));
        notify(q.data, manager, Data.str(market, "EmployeeId"), "Market Detail Approval", "Market "
                + Data.str(market, "TerritoryMarketName") + " is " + decision(status) + ".");
        return Reply.svcStatus(key, true, "Market Detail " + (status.equals("1") ? "Approved" : "Rejected") + " Successfully", null);
    }

    // ---- invoice claims ---------------------------------------------------------------------------
    // A BM's invoice claim is kept on the order (InvoiceNo, InvoiceImage, InvoiceClaimDateTime,
    // InvoiceStatus Pending; OrderArea's final claim), its invoices as orderInvoices rows. The RM
    // decides first (ClaimApproveByRM / ClaimRejectByRM), then the ZM (or the NSM in his place):
    // his approval makes the claim Success, any rejection Reject.

    /** "RM" for an RM's decision, "ZM" for a ZM's or an NSM's. */
    private static String claimLevel(String userType) {
        return userType.equalsIgnoreCase("RM") ? "RM" : "ZM";
    }

    private static boolean claimWaitsFor(JsonObject order, String level) {
        if (Data.str(order, "InvoiceClaimDateTime").isEmpty() || !Data.str(order, "ClaimRejectByRM").isEmpty()
                || !Data.str(order, "ClaimRejectByZM").isEmpty()) {
            return false;
        }
        boolean rmDone = !Data.str(order, "ClaimApproveByRM").isEmpty();
        return level.equals("RM") ? !rmDone : rmDone && Data.str(order, "ClaimApproveByZM").isEmpty();
    }

    /** The junior's claimed invoices of the month waiting for the manager's level (OrderClaimPendingInfo). */
    static Reply getClaimInvoiceList(Request q) {
        String key = "Order_Invoice_Claim_Get_4_RMZMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String junior = q.str("SelectedEmployeeId");
        if (!isJunior(q.data, manager, junior)) {
            return Reply.svcStatus(key, false, "Employee is not under you", null);
        }
        String level = claimLevel(Data.str(manager, "Designation"));
        JsonArray rows = new JsonArray();
        for (JsonObject o : q.data.where("orders", "EmployeeId", junior)) {
            if (!claimWaitsFor(o, level) || !inMonth(o, "OrderDate", q.str("Month"), q.str("Year"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("OrderNo", OrderArea.orderNo(o));
            r.addProperty("OrderId", Data.num(o, "OrderId"));
            r.addProperty("InvoiceNo", Data.str(o, "InvoiceNo"));
            r.addProperty("InvoiceDate", o.has("InvoiceDate") ? Data.str(o, "InvoiceDate") : Data.str(o, "OrderDate"));
            r.addProperty("InvoiceClaimDateTime", Data.str(o, "InvoiceClaimDateTime"));
            r.addProperty("InvoiceImage", Data.str(o, "InvoiceImage"));
            r.addProperty("OrderInvoiceImageId", Data.str(o, "OrderId"));
            r.addProperty("KoyeInvoiceValue", Data.dbl(o, "KoyeInvoiceValue"));
            r.addProperty("TotalAmount", Data.dbl(o, "OrderAmount"));
            for (String f : new String[]{"ClaimApproveByRM", "ClaimApproveByZM", "ClaimRejectByRM", "ClaimRejectByZM"}) {
                r.addProperty(f, Data.str(o, f));
            }
            JsonObject division = new JsonObject();
            JsonObject bm = q.data.find("employees", "EmployeeId", junior);
            division.addProperty("Product_DivisionName", Data.str(bm, "DivisionName"));
            division.addProperty("InvoiceValue", Data.dbl(o, "InvoiceValue"));
            JsonArray divisions = new JsonArray();
            divisions.add(division);
            r.add("objOrderInvoiceData_DivisinWise", divisions);
            rows.add(r);
        }
        JsonObject fields = new JsonObject();
        fields.add("Order", rows);
        return Reply.svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
    }

    /** The invoice images of a claimed order (ClaimMoreImageInfo), for its BM or a manager above. */
    static Reply getClaimInvoiceMoreImage(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null || !OrderArea.team(q.data, manager).contains(Data.str(o, "EmployeeId"))) {
            return Reply.web(404, StubServer.message("Order Not Found"));
        }
        // the order's invoices (OrderArea keeps them as orderInvoices rows), else its one image
        JsonArray rows = new JsonArray();
        for (JsonObject inv : q.data.where("orderInvoices", "OrderId", Data.str(o, "OrderId"))) {
            JsonObject r = new JsonObject();
            r.addProperty("OrderInvoiceImageId", Data.num(inv, "OrderInvoiceImageId"));
            r.addProperty("OrderId", Data.num(o, "OrderId"));
            r.addProperty("InvoiceImage", Data.str(inv, "InvoiceImage"));
            r.addProperty("CreatedDateTime", Data.str(inv, "InvoiceClaimDateTime"));
            rows.add(r);
        }
        if (rows.size() == 0 && !Data.str(o, "InvoiceImage").isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("OrderInvoiceImageId", Data.num(o, "OrderId") * 100 + 1);
            r.addProperty("OrderId", Data.num(o, "OrderId"));
            r.addProperty("InvoiceImage", Data.str(o, "InvoiceImage"));
            r.addProperty("CreatedDateTime", Data.str(o, "InvoiceClaimDateTime"));
            rows.add(r);
        }
        // then the pictures added to the claim since (OrderArea's uploadMoreInvoiceImage)
        for (JsonObject image : q.data.where("moreInvoiceImages", "OrderId", Data.str(o, "OrderId"))) {
            rows.add(image.deepCopy());
        }
        return Reply.web(200, rows);
    }

    /** Each claim of the list sent is approved (IsApproved "1") or rejected ("2") at the manager's level. */
    static Reply saveOrderClaimApproval(Request q) {
        String key = "Order_Invoice_Claim_Approval_Update_By_RMZMResult";
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.svcSessionError(key);
        }
        String level = claimLevel(Data.str(manager, "Designation"));
        JsonArray list = q.array("OrderClaimList");
        if (list.size() == 0) {
            return Reply.svcStatus(key, false, "Atleast select one order for approval!", null);
        }
        for (JsonElement e : list) {
            JsonObject o = q.data.find("orders", "OrderId", Data.str(e.getAsJsonObject(), "OrderId"));
            String decision = Data.str(e.getAsJsonObject(), "IsApproved");
            if (o == null || !isJunior(q.data, manager, Data.str(o, "EmployeeId")) || !claimWaitsFor(o, level)
                    || !(decision.equals("1") || decision.equals("2"))) {
                return Reply.svcStatus(key, false, "Invoice Claim Not Found", null);
            }
        }
        String today = LocalDate.now().format(Data.DATE);
        for (JsonElement e : list) {
            JsonObject o = q.data.find("orders", "OrderId", Data.str(e.getAsJsonObject(), "OrderId"));
            boolean approve = Data.str(e.getAsJsonObject(), "IsApproved").equals("1");
            o.addProperty((approve ? "ClaimApproveBy" : "ClaimRejectBy") + level, today);
            if (!approve) {
                o.addProperty("InvoiceStatus", "Reject");
            } else if (level.equals("ZM")) {
                o.addProperty("InvoiceStatus", "Success");
            }
            notify(q.data, manager, Data.str(o, "EmployeeId"), "Invoice Claim", "Invoice claim " + Data.str(o, "InvoiceNo")
                    + " of order " + OrderArea.orderNo(o) + " is " + (approve ? "approved" : "rejected") + " by the " + level + ".");
        }
        return Reply.svcStatus(key, true, "Invoice Claim Updated Successfully", null);
    }

    // ---- BOF NOC documents ------------------------------------------------------------------------
    // A BOF enrolment whose NOC documents were uploaded carries RetailerNOCImage, StockistNOCs and an
    // ApprovalStatus "RM:no|ZM:no|NSM:no|Reject Status:0" (the form BOFProgressReportAdapter reads).
    // The RM, then the ZM, then the NSM approve (their part turns "yes"; the NSM's sets
    // NOCApproved), or one of them rejects ("Reject Status:3").

    private static final String[] LEVELS = {"RM", "ZM", "NSM"};

    private static String[] nocStatus(JsonObject enrolment) {
        String[] parts = Data.str(enrolment, "ApprovalStatus").split("\\|");
        return parts.length >= 4 ? parts : null;
    }

    /** True when the enrolment's NOC waits for the given level (RM, ZM or NSM). */
    private static boolean nocWaitsFor(JsonObject enrolment, String level) {
        String[] parts = nocStatus(enrolment);
        if (parts == null || !parts[3].equalsIgnoreCase("Reject Status:0") || Data.str(enrolment, "RetailerNOCImage").isEmpty()) {
            return false;
        }
        for (int i = 0; i < LEVELS.length; i++) {
            boolean done = parts[i].trim().equalsIgnoreCase(LEVELS[i] + ":yes");
            if (LEVELS[i].equalsIgnoreCase(level)) {
                return !done;
            }
            if (!done) {
                return false;
            }
        }
        return false;
    }

    /**
     * The NOCs waiting for the manager's level, of one junior (BmEmployeeId: a BM, or an RM or ZM
     * with the BMs below him) or all (0).
     */
    static Reply getBOFNOCApprovalByRMZMNSM(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        String level = Data.str(manager, "Designation");
        String bm = q.str("BmEmployeeId");
        JsonObject picked = q.data.find("employees", "EmployeeId", bm);
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("bofEnrollments")) {
            JsonObject enrolment = e.getAsJsonObject();
            String owner = Data.str(enrolment, "EmployeeId");
            if (!nocWaitsFor(enrolment, level) || !isJunior(q.data, manager, owner) || (!bm.isEmpty() && !bm.equals("0") && !bm.equals(owner)
                    && (picked == null || !isJunior(q.data, picked, owner)))) {
                continue;
            }
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            JsonObject emp = q.data.find("employees", "EmployeeId", owner);
            LocalDate enrolled = Data.date(enrolment, "EnrollDate");
            JsonObject r = new JsonObject();
            r.addProperty("BusinessPartnerId", Data.num(enrolment, "BusinessPartnerId"));
            r.addProperty("EmployeeName", StartArea.name(emp) + " (" + Data.str(emp, "EmployeeCode") + ")");
            r.addProperty("HQ", hqName(q.data, emp));
            r.addProperty("BusinessPartner", bp == null ? "" : Data.str(bp, "BusinessName") + " (" + Data.str(bp, "Code") + ")");
            r.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
            r.addProperty("SchemeCode", scheme == null ? "" : Data.str(scheme, "SchemeCode"));
            r.addProperty("SchemeName", scheme == null ? "" : Data.str(scheme, "SchemeName"));
            r.addProperty("DivisionName", scheme == null ? "" : Data.str(scheme, "DivisionName"));
            r.addProperty("BOFEnrollDate", (enrolled == null ? LocalDate.now() : enrolled) + "T00:00:00");
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** The partner's enrolment of the scheme the NOC is for, when it is a junior's (or the BM's own). */
    private static JsonObject nocEnrolment(Request q, JsonObject manager) {
        for (JsonObject enrolment : q.data.where("bofEnrollments", "BusinessPartnerId", q.str("BusinessPartnerId"))) {
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            boolean wanted = q.body.has("BusinessPartnerSchemeId")
                    ? Data.same(enrolment.get("BusinessPartnerSchemeId"), q.str("BusinessPartnerSchemeId"))
                    : scheme != null && Data.str(scheme, "SchemeCode").equals(q.str("SchemeCode"));
            if (wanted && (isJunior(q.data, manager, Data.str(enrolment, "EmployeeId"))
                    || Data.same(enrolment.get("EmployeeId"), Data.str(manager, "EmployeeId")))) {
                return enrolment;
            }
        }
        return null;
    }

    /**
     * The NOCs of a BOF (none yet before the BM's upload; a stockist of its counted orders is
     * listed without one) with the partner's purchases (invoices) since enrolment; its BM uploads
     * them from this reply (UploadBOFNOC), managers approve them.
     */
    static Reply getNOCData(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = nocEnrolment(q, manager);
        if (enrolment == null) {
            return Reply.web(400, StubServer.message("NOC Not Found"));
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
        JsonArray stockists = new JsonArray();
        List<String> listed = new ArrayList<>();
        JsonArray nocs = enrolment.has("StockistNOCs") ? enrolment.getAsJsonArray("StockistNOCs") : new JsonArray();
        for (JsonElement e : nocs) {
            JsonObject noc = e.getAsJsonObject();
            JsonObject stockist = q.data.find("stockists", "StockistId", Data.str(noc, "StockistId"));
            JsonObject r = new JsonObject();
            r.addProperty("StockistId", Data.num(noc, "StockistId"));
            r.addProperty("SchemeNOCId", Data.num(noc, "SchemeNOCId"));
            r.addProperty("StockistName", stockist == null ? "" : Data.str(stockist, "StockistName"));
            r.addProperty("NOCImage", Data.str(noc, "NOCImage"));
            stockists.add(r);
            listed.add(Data.str(noc, "StockistId"));
        }
        // then the stockists of the orders counted for the BOF that have no NOC yet (SchemeNOCId 0)
        for (JsonObject order : ReportArea.countedOrders(q.data, enrolment)) {
            JsonObject stockist = q.data.find("stockists", "StockistId", Data.str(order, "StockistId"));
            if (stockist != null && !listed.contains(Data.str(order, "StockistId"))) {
                JsonObject r = new JsonObject();
                r.addProperty("StockistId", Data.num(stockist, "StockistId"));
                r.addProperty("SchemeNOCId", 0);
                r.addProperty("StockistName", Data.str(stockist, "StockistName"));
                r.addProperty("NOCImage", "");
                stockists.add(r);
                listed.add(Data.str(order, "StockistId"));
            }
        }
        JsonArray invoices = new JsonArray();
        LocalDate enrolled = Data.date(enrolment, "EnrollDate");
        for (JsonObject o : q.data.where("orders", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"))) {
            if (enrolled != null && Data.date(o, "OrderDate").isBefore(enrolled)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("OrderId", Data.num(o, "OrderId"));
            r.addProperty("OrderNo", Data.str(o, "OrderNo").isEmpty() ? "ORD" + Data.str(o, "OrderId") : Data.str(o, "OrderNo"));
            r.addProperty("InvoiceDate", Data.str(o, "OrderDate"));
            r.addProperty("InvoiceValue", Data.dbl(o, "OrderAmount"));
            r.addProperty("InvoiceImage", Data.str(o, "InvoiceImage"));
            invoices.add(r);
        }
        JsonObject progress = ReportArea.progress(q.data, enrolment);
        JsonObject o = new JsonObject();
        JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
        o.addProperty("BusinessName", bp == null ? "" : Data.str(bp, "BusinessName"));
        o.addProperty("BusinessPartnerId", Data.num(enrolment, "BusinessPartnerId"));
        o.addProperty("BOFName", scheme == null ? "" : Data.str(scheme, "SchemeName"));
        o.addProperty("BOFEnrollDate", enrolled == null ? "" : enrolled.format(Data.DATE));
        o.addProperty("retailerPanNo", Data.str(enrolment, "PanCardNo"));
        o.addProperty("retailerPanPhoto", Data.str(enrolment, "PanCardImage"));
        o.addProperty("RetailerNOCImage", Data.str(enrolment, "RetailerNOCImage"));
        o.addProperty("SchemeBOFProductId", Data.num(enrolment, "SchemeBOFProductId"));
        o.addProperty("TotalPOBDone", Data.str(progress, "TotalPOBDone"));
        o.addProperty("TotalPOBClaimed", Data.str(progress, "TotalPOBClaimed"));
        o.add("BOFNOC_StockistList", stockists);
        o.add("BOFProductList", ReportArea.bofProducts(q.data, enrolment));
        o.add("BOFInvoicesList", invoices);
        return Reply.web(200, o);
    }

    /** The manager's level approves (IsApproved true) or rejects the NOC of a BOF. */
    static Reply approvalBOFNOC(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonObject enrolment = nocEnrolment(q, manager);
        String level = Data.str(manager, "Designation");
        if (enrolment == null || !nocWaitsFor(enrolment, level)) {
            return Reply.web(400, StubServer.message("NOC Not Found"));
        }
        boolean approve = Data.bool(q.body, "IsApproved");
        String[] parts = nocStatus(enrolment);
        if (approve) {
            for (int i = 0; i < LEVELS.length; i++) {
                if (LEVELS[i].equalsIgnoreCase(level)) {
                    parts[i] = LEVELS[i] + ":yes";
                }
            }
            if (level.equalsIgnoreCase("NSM")) {
                enrolment.addProperty("NOCApproved", true);
                enrolment.addProperty("NSMApprovedDate", LocalDate.now().format(Data.DATE));
            }
        } else {
            parts[3] = "Reject Status:3";
        }
        enrolment.addProperty("ApprovalStatus", String.join("|", parts));
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
        notify(q.data, manager, Data.str(enrolment, "EmployeeId"), "BOF NOC", "BOF NOC of "
                + (bp == null ? "" : Data.str(bp, "BusinessName")) + " is " + (approve ? "approved" : "rejected") + " by the " + level + ".");
        return Reply.web(200, new JsonPrimitive(approve ? "NOC Approved" : "NOC Rejected"));
    }

    // ---- BOF upgrades --------------------------------------------------------------------------
    // An upgrade request marks the partner's BOF enrolment UpgradeToSchemeId (ReportArea.upgradeBOF);
    // a manager above the enrolment's BM, other than the one who asked, approves or rejects it.

    /** The pending upgrades on the manager's juniors' partners (UpgradeBOFApprovalListInfo). */
    static Reply getApprovalBOFUpgradeList(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("bofEnrollments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (Data.str(enrolment, "UpgradeToSchemeId").isEmpty() || !isJunior(q.data, manager, Data.str(enrolment, "EmployeeId"))
                    || Data.same(enrolment.get("UpgradeRequestedBy"), Data.str(manager, "EmployeeId"))) {
                continue;
            }
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
            JsonObject from = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "SchemeId"));
            JsonObject to = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "UpgradeToSchemeId"));
            JsonObject emp = q.data.find("employees", "EmployeeId", Data.str(enrolment, "EmployeeId"));
            JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
            JsonObject parent = q.data.find("employees", "EmployeeId", Data.str(emp, "ParentEmployeeId"));
            LocalDate asked = Data.date(enrolment, "UpgradeRequestDate");
            JsonObject r = new JsonObject();
            r.addProperty("BOFUpgradeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
            r.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            r.addProperty("BusinessPartnerSchemeId", Data.num(enrolment, "BusinessPartnerSchemeId"));
            r.addProperty("OldSchemeId", Data.num(enrolment, "SchemeId"));
            r.addProperty("NewSchemeId", Data.num(enrolment, "UpgradeToSchemeId"));
            r.addProperty("CreatedDateTime", (asked == null ? LocalDate.now() : asked) + "T00:00:00");
            r.addProperty("ApprovedByRM", "null");
            r.addProperty("ApprovedByZM", "null");
            r.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
            r.addProperty("FirstName", Data.str(emp, "FirstName"));
            r.addProperty("LastName", Data.str(emp, "LastName"));
            r.addProperty("OldSchemeName", from == null ? "" : Data.str(from, "SchemeName"));
            r.addProperty("NewSchemeName", to == null ? "" : Data.str(to, "SchemeName"));
            r.addProperty("Code", bp == null ? "" : Data.str(bp, "Code"));
            r.addProperty("BusinessName", bp == null ? "" : Data.str(bp, "BusinessName"));
            r.addProperty("HqName", hq == null ? "" : Data.str(hq, "HeadQuaterName"));
            r.addProperty("HqCode", hq == null ? "" : Data.str(hq, "hqCode"));
            r.addProperty("ParentPositionID", parent == null ? "" : Data.str(parent, "PositionCode"));
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** Decides each upgrade of the list sent: IsApproved 1 moves the BOF to the new scheme, 2 drops the request. */
    static Reply approveUpgradeBOF(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonArray list = q.array("UpgradeBOFApprovalList");
        if (list.size() == 0) {
            return Reply.web(400, StubServer.message("Atleast select one order for approval!"));
        }
        int approved = 0, rejected = 0;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject enrolment = q.data.find("bofEnrollments", "BusinessPartnerSchemeId", Data.str(item, "BOFUpgradeId"));
            int decision = Data.num(item, "IsApproved");
            if (enrolment == null || Data.str(enrolment, "UpgradeToSchemeId").isEmpty()
                    || !isJunior(q.data, manager, Data.str(enrolment, "EmployeeId")) || (decision != 1 && decision != 2)) {
                return Reply.web(400, StubServer.message("BOF Upgrade Not Found"));
            }
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject enrolment = q.data.find("bofEnrollments", "BusinessPartnerSchemeId", Data.str(item, "BOFUpgradeId"));
            boolean approve = Data.num(item, "IsApproved") == 1;
            JsonObject to = q.data.find("bofSchemes", "SchemeId", Data.str(enrolment, "UpgradeToSchemeId"));
            if (approve) {
                enrolment.addProperty("SchemeId", Data.num(enrolment, "UpgradeToSchemeId"));
                approved++;
            } else {
                rejected++;
            }
            enrolment.remove("UpgradeToSchemeId");
            enrolment.addProperty("UpgradeStatus", approve ? "Approved" : "Rejected");
            enrolment.addProperty("UpgradeDecidedBy", Data.num(manager, "EmployeeId"));
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(enrolment, "BusinessPartnerId"));
            notify(q.data, manager, Data.str(enrolment, "EmployeeId"), "BOF Upgrade", "BOF upgrade of "
                    + (bp == null ? "" : Data.str(bp, "BusinessName")) + " to " + (to == null ? "" : Data.str(to, "SchemeName"))
                    + " is " + (approve ? "approved" : "rejected") + ".");
        }
        return Reply.web(200, new JsonPrimitive(approved + " BOF upgrade(s) approved, " + rejected + " rejected"));
    }

    // ---- BOF de-register requests ----------------------------------------------------------------
    // A manager's request is a deRegisterRequests row, Status Pending (ReportArea.deregister); the
    // NSM confirms it (Approved; the partner's BOF enrolment is removed) or refuses it (Rejected).

    /** The pending de-register requests on the NSM's juniors' partners (DeRegisterApprovalListInfo). */
    static Reply getApprovalDeRegisterList(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject req : q.data.where("deRegisterRequests", "Status", "Pending")) {
            if (!isJunior(q.data, manager, Data.str(req, "EmployeeId"))) {
                continue;
            }
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(req, "BusinessPartnerId"));
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(req, "SchemeId"));
            JsonObject emp = q.data.find("employees", "EmployeeId", Data.str(req, "EmployeeId"));
            JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
            JsonObject r = new JsonObject();
            r.addProperty("BusinessPartnerSchemeDeleteId", Data.num(req, "BusinessPartnerSchemeDeleteId"));
            r.addProperty("RetailerCode", bp == null ? "" : Data.str(bp, "Code"));
            r.addProperty("BusinessName", bp == null ? "" : Data.str(bp, "BusinessName"));
            r.addProperty("SchemeName", scheme == null ? "" : Data.str(scheme, "SchemeName"));
            r.addProperty("SchemeCode", scheme == null ? "" : Data.str(scheme, "SchemeCode"));
            r.addProperty("EligibilityCriteriaPrice", scheme == null ? 0 : Data.dbl(scheme, "EligibilityCriteriaPrice"));
            r.addProperty("RequestDateTime", Data.str(req, "RequestDateTime"));
            r.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
            r.addProperty("EmployeeName", StartArea.name(emp));
            r.addProperty("HQName", hq == null ? "" : Data.str(hq, "HeadQuaterName"));
            r.addProperty("HQCode", hq == null ? "" : Data.str(hq, "hqCode"));
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** The NSM confirms (BofOtherEntryId 1) or refuses (2) a de-register request; a text answers. */
    static Reply approveAndRejectDeregister(Request q) {
        JsonObject manager = q.employee();
        if (manager == null) {
            return Reply.webSessionError();
        }
        if (!Data.str(manager, "Designation").equalsIgnoreCase("NSM")) {
            return Reply.web(400, StubServer.message("Only the NSM confirms a de-register request"));
        }
        JsonObject req = q.data.find("deRegisterRequests", "BusinessPartnerSchemeDeleteId", q.str("BusinessPartnerSchemeDeleteId"));
        if (req == null || !isJunior(q.data, manager, Data.str(req, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("De-Register Request Not Found"));
        }
        if (!Data.str(req, "Status").equalsIgnoreCase("Pending")) {
            return Reply.web(400, StubServer.message("De-Register Request Already " + Data.str(req, "Status")));
        }
        int answer = q.num("BofOtherEntryId");
        if (answer != 1 && answer != 2) {
            return Reply.web(400, StubServer.message("Invalid Approve Status"));
        }
        req.addProperty("Status", answer == 1 ? "Approved" : "Rejected");
        req.addProperty("ConfirmedBy", Data.num(manager, "EmployeeId"));
        if (answer == 1) {
            JsonObject enrolment = q.data.find("bofEnrollments", "BusinessPartnerSchemeId", Data.str(req, "BusinessPartnerSchemeId"));
            q.data.table("bofEnrollments").remove(enrolment);
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(req, "BusinessPartnerId"));
        String text = "De-register request of " + (bp == null ? "" : Data.str(bp, "BusinessName")) + " is " + decision(String.valueOf(answer)) + ".";
        notify(q.data, manager, Data.str(req, "EmployeeId"), "BOF De-Register", text);
        if (req.has("RequestedBy") && !Data.same(req.get("RequestedBy"), Data.str(req, "EmployeeId"))) {
            notify(q.data, manager, Data.str(req, "RequestedBy"), "BOF De-Register", text);
        }
        return Reply.web(200, new JsonPrimitive(answer == 1 ? "BOF De-Registered Successfully" : "De-Register Request Rejected"));
    }
}
