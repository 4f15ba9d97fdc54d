/*
 * Part of the stand-in for the app's server (see StubServer): tour planning — a BM's monthly
 * tour plans (list, delete, details, the search lists, partner search, the partners of a plan's
 * market or break-up, duplicate check, save) and
 * a manager's own plans with joint visits (the ZM's and NSM's BMs, the BMs' areas and partners,
 * save, list, delete, details), and market details (a BM's market: its areas' partners of a
 * customer type, saved, listed, deleted; a manager's markets for the BMs below), territory
 * break-ups and the standard fare of each. The RM's BMs are ApprovalArea's
 * employeelistgetbyparentemployee.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class TourPlanArea {

    /** The plan types the create screens send ("0" customer type ... "4" by RM) and the names the lists show. */
    static final String[] TYPE_NAMES = {"Customer Type", "Other Work", "Patch / Beat", "Area Wise", "By RM"};

    static void register() {
        StubServer.svc("tourplangetlistbyemployeeid_v2", TourPlanArea::getTourPlanList);
        StubServer.svc("tourplandeletebytourplanid_v2", TourPlanArea::deleteTourPlan);
        StubServer.svc("tourplangetlistbytourplanid_v2", TourPlanArea::getTourPlanDetails);
        StubServer.svc("customertype", TourPlanArea::getCustomerType);
        StubServer.svc("getdistinctareanamebyemployee", TourPlanArea::getDistinctAreaName);
        StubServer.svc("getdistinctareanamebyparent", TourPlanArea::getDistinctAreaNameByParent);
        StubServer.svc("otherfieldworkget", TourPlanArea::getOtherPlanWork);
        StubServer.svc("get_patch_by_employeeid", TourPlanArea::getPatchName);
        StubServer.svc("tourplancheckduplicate_v2", TourPlanArea::tourPlanCheckDuplicate);
        StubServer.svc("tourplansearchbpadvance", TourPlanArea::getTourplanSearchBPAdvance);
        StubServer.svc("tourplansearchbpadvance_4_rmzm", TourPlanArea::getTourplanSearchBPAdvanceByRm);
        StubServer.svc("tourplansave_v2", TourPlanArea::tourPlanSave);
        StubServer.svc("tourplansave_by_rmzm", TourPlanArea::tourPlanSaveByRmZm);
        StubServer.svc("rmtourplanget_v2", TourPlanArea::rmTourPlanGet);
        StubServer.svc("zmtourplanget_v2", TourPlanArea::zmTourPlanGet);
        StubServer.svc("tourplanupdate_rejectedstatus_v2", TourPlanArea::resubmitRejected);
        StubServer.svc("tourplandeletebyrm_v2", TourPlanArea::deleteTourPlanByRm);
        StubServer.svc("employeetourplandetailbytourplanid_v2", TourPlanArea::getApprovedTourPlanDetails);
        StubServer.svc("employeetourplandetailbytourplanid_v2_RM_NEW", TourPlanArea::getApprovedTourPlanDetailsRm);
        StubServer.svc("employeetourplandetailbytourplanid_v2_zm_get", TourPlanArea::getApprovedTourPlanDetailsZm);
        StubServer.svc("employeetourplandetailbytourplanid_v2_RM_update", TourPlanArea::getApprovedTourPlanDetailsRmUpdate);
        StubServer.svc("touplansearchbyrm4creation_v2_zm", TourPlanArea::getBmTourPlansForZm);
        StubServer.svc("tourplansavebyrm_v2", TourPlanArea::savePartnerApprovals);
        StubServer.svc("offline_territorybreakupdetailsget_BM", TourPlanArea::getMarketList);
        StubServer.svc("offline_territorybreakupdetailsget_RM", TourPlanArea::getMarketListRm);
        StubServer.svc("offline_territory_market_detail_delete", TourPlanArea::deleteMarket);
        StubServer.svc("offline_businesspartnerareaname_get", TourPlanArea::getAreaNameByBm);
        StubServer.svc("offline_businesspartnerareaname_get_by_parentemployeeid", TourPlanArea::getAreaNameByRm);
        StubServer.svc("offline_businesspartnerareaname_get_by_parenteheadquater", TourPlanArea::getAreaNameByZm);
        StubServer.svc("tourplansearchbusinesspartner_v2", TourPlanArea::searchBusinessPartners);
        StubServer.svc("tourplansearchbusinesspartner_by_parent", TourPlanArea::searchBusinessByRmPartners);
        StubServer.svc("tourplansearchbusinesspartner_by_parent_hq", TourPlanArea::searchBusinessByZmPartners);
        StubServer.svc("offline_territory_market_detail_save", TourPlanArea::saveMarket);
        StubServer.svc("offline_territorymarketdetailget_allbusinesspartner_detail", TourPlanArea::getMarketPartners);
        StubServer.svc("offline_territorymarketdetailget", TourPlanArea::getMarketPartners);
        StubServer.svc("offline_territory_Marketwise_businesspartner_get", TourPlanArea::searchMarketBusinessPartners);
        StubServer.svc("offline_territorytypeget", TourPlanArea::getTerritoryTypes);
        StubServer.svc("offline_territorybreakuptypeget", TourPlanArea::getTerritoryBreakups);
        StubServer.svc("offline_territory_breakup_save", TourPlanArea::saveTerritoryBreakup);
        StubServer.svc("offline_territory_breakup_delete", TourPlanArea::deleteTerritoryBreakup);
        StubServer.svc("offline_territorybreakuptypeget_fare", TourPlanArea::getBreakupNamesForFare);
        StubServer.svc("offline_territorybreakuptypeget_fare_New", TourPlanArea::getBreakupNamesForFareNew);
        StubServer.svc("offline_territorybreakuptypeget_fare_by_parent", TourPlanArea::getBreakupNamesForFareByRm);
        StubServer.svc("offline_territorybreakuptypeget_fare_by_parent_hq", TourPlanArea::getBreakupNamesForFareByZm);
        StubServer.svc("traveltypeget", TourPlanArea::getTravelTypes);
        StubServer.svc("offline_territorystandardfarechart_get_BM", TourPlanArea::getFareCharts);
        StubServer.svc("offline_territorystandardfarechart_save", TourPlanArea::saveFareCharts);
        StubServer.svc("offline_territorystandardfarechart_delete_by_BM", TourPlanArea::deleteFareChart);
        StubServer.webapi("tourplan/getRMListForZMTP", TourPlanArea::getRmList);
        StubServer.webapi("tourplan/getRMTourPlanBPListForZMTP", TourPlanArea::getTourplanSearchRmByZm);
        StubServer.webapi("tourplan/createZMTourPlanByRM", TourPlanArea::saveTourPlanByRmForZm);
        StubServer.svc("employeelistgetbyparentheadquater", TourPlanArea::getBpPendingByZm);
        StubServer.svc("employeelistgetbyparentemployee4nsm", TourPlanArea::getBpPendingByNsm);
    }

    /** The employee's plans of the month sent (Month, Year), by date, with their partner count. */
    static Reply getTourPlanList(Request q) {
        String key = "TourPlan_Get_List_By_EmployeeId_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject plan : plansOfMonth(q, emp)) {
            JsonObject r = plan.deepCopy();
            r.addProperty("BusinessPartnerCount", String.valueOf(details(q.data, plan).size()));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    static Reply deleteTourPlan(Request q) {
        return delete(q, "TourPlan_Delete_By_TourPlanId_v2Result");
    }

    static Reply deleteTourPlanByRm(Request q) {
        return delete(q, "TourPlan_Delete_By_RM_v2Result");
    }

    /** Deletes one of the employee's own plans and its partners; an approved plan stays. */
    static Reply delete(Request q, String key) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp, q.str("TourPlanId"));
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (Data.num(plan, "IsApproved") == 1) {
            return Reply.svcStatus(key, false, "An approved tour plan cannot be deleted", null);
        }
        for (JsonObject d : details(q.data, plan)) {
            q.data.table("tourPlanDetails").remove(d);
        }
        q.data.table("tourPlans").remove(plan);
        return Reply.svcStatus(key, true, "Tour Plan Deleted Successfully", null);
    }

    /** One plan (its type as the create screens' code) and its partners, for its owner or the owner's managers. */
    static Reply getTourPlanDetails(Request q) {
        String key = "TourPlan_Get_List_By_TourPlanId_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = visiblePlan(q, emp, q.str("TourPlanId"));
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonObject p = plan.deepCopy();
        p.addProperty("TourPlanType", typeCode(Data.str(plan, "TourPlanType")));
        JsonObject market = q.data.find("markets", "TerritoryMarketDetailId", Data.str(plan, "TerritoryMarketDetailId"));
        p.addProperty("PatchName", market == null ? "" : Data.str(market, "TerritoryMarketName"));
        JsonArray plans = new JsonArray();
        plans.add(p);
        JsonArray partners = new JsonArray();
        for (JsonObject d : details(q.data, plan)) {
            JsonObject r = partner(q.data, q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId")));
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanDetailId", Data.str(d, "TourPlanDetailId"));
            r.addProperty("IsMeetingFinished", Data.bool(d, "IsMeetingFinished"));
            partners.add(r);
        }
        JsonObject fields = new JsonObject();
        fields.add("tourData", plans);
        fields.add("tourdetailData", partners);
        return Reply.svcStatus(key, true, "", fields);
    }

    static Reply getCustomerType(Request q) {
        String key = "Master_CustomerTypeResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("customerTypes")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return Reply.svcList(key, rows);
    }

    /** The names of the areas the employee's partners are in. */
    static Reply getDistinctAreaName(Request q) {
        String key = "get_Distinct_BusinessPartner_Area_EmployeeWiseResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return Reply.svcList(key, areaNames(q.data, List.of(Data.str(emp, "EmployeeId"))));
    }

    /** The names of the areas the partners of the employees sent (SelectedEmployeeId "4,5") are in. */
    static Reply getDistinctAreaNameByParent(Request q) {
        String key = "get_Distinct_BusinessPartner_Area_EmployeeWise_By_ParentResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return Reply.svcList(key, areaNames(q.data, selectedJuniors(q, emp)));
    }

    static Reply getOtherPlanWork(Request q) {
        String key = "OtherFieldWork_GetResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("otherFieldWorks")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return Reply.svcList(key, rows);
    }

    /** The approved markets (patches) of the employee ("0") or of the employees sent. */
    static Reply getPatchName(Request q) {
        String key = "Get_Patch_By_EmployeeIdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> owners = "0".equals(q.str("SelectedEmployeeId")) ? List.of(Data.str(emp, "EmployeeId")) : selectedJuniors(q, emp);
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (owners.contains(Data.str(m, "EmployeeId")) && Data.num(m, "IsApproved") == 1) {
                JsonObject r = new JsonObject();
                r.addProperty("TerritoryMarketDetailId", Data.str(m, "TerritoryMarketDetailId"));
                r.addProperty("TerritoryMarketName", Data.str(m, "TerritoryMarketName"));
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** Status "ERROR" when the employee already has another plan on the date sent (PreferredDay). */
    static Reply tourPlanCheckDuplicate(Request q) {
        String key = "TourPlan_CheckDuplicate_By_Date_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        if (duplicate(q, emp, q.str("PreferredDay"), q.str("TourPlanId")) != null) {
            JsonObject o = new JsonObject();
            o.addProperty("Status", "ERROR");
            o.addProperty("StatusMsg", "Tour Plan Already Created!");
            JsonArray a = new JsonArray();
            a.add(o);
            return Reply.svc(key, a);
        }
        return Reply.svcStatus(key, true, "", null);
    }

    static Reply getTourplanSearchBPAdvance(Request q) {
        String key = "TourPlan_Search_BusinessPartner_AdvancedResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return search(q, key, List.of(Data.str(emp, "EmployeeId")));
    }

    static Reply getTourplanSearchBPAdvanceByRm(Request q) {
        String key = "TourPlan_Search_BusinessPartner_4_RMZMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return search(q, key, selectedJuniors(q, emp));
    }

    /**
     * The approved partners of the owners for the plan type sent: "0" of a customer type (and the
     * best day to visit, when DayWise is sent), "2" of the market PatchId, "3" in the areas named
     * in AreaName ("[Kothrud, Dadar]").
     */
    static Reply search(Request q, String key, List<String> owners) {
        String type = q.str("TourPlanType");
        JsonObject market = q.data.find("markets", "TerritoryMarketDetailId", q.str("PatchId"));
        List<String> areas = new ArrayList<>();
        for (String a : q.str("AreaName").replace("[", "").replace("]", "").split(",")) {
            if (!a.trim().isEmpty()) {
                areas.add(a.trim());
            }
        }
        String day = q.str("DayWise");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("businessPartners")) {
            JsonObject bp = e.getAsJsonObject();
            if (!owners.contains(Data.str(bp, "EmployeeId")) || Data.num(bp, "IsApproved") != 1) {
                continue;
            }
            boolean match;
            if ("2".equals(type)) {
                match = market != null && StartArea.contains(market.getAsJsonArray("BusinessPartnerIds"), Data.str(bp, "BusinessPartnerId"));
            } else if ("3".equals(type)) {
                JsonObject area = q.data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
                match = area != null && areas.contains(Data.str(area, "AreaName"));
            } else {
                match = Data.same(bp.get("CustomerTypeId"), q.str("CustomerTypeId"))
                        && (day.isEmpty() || day.startsWith("--") || day.equalsIgnoreCase(Data.str(bp, "BestDaytoVisit")));
            }
            if (match) {
                rows.add(partner(q.data, bp));
            }
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Business Partner Found", null);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * Saves a BM's plan, from the create screen (PreferredDay, TourPlanType, PatchId,
     * OtherPlanWorkId, BusinessPartnerList of partners) or from the partner lists (TourPlanDate,
     * BusinessPartnerIds of ids, the market picked as PatchName or the break-up as TerritoryBreakUpId).
     */
    static Reply tourPlanSave(Request q) {
        String key = "TourPlan_Save_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        boolean fromCreate = q.body.has("PreferredDay");
        List<String> ids = fromCreate ? partnerIds(q.array("BusinessPartnerList")) : texts(q.array("BusinessPartnerIds"));
        return save(q, key, emp, fromCreate ? q.str("PreferredDay") : q.str("TourPlanDate"), ids, null);
    }

    /** Saves a manager's own plan; SelectedAreaOrBp holds the BMs of the joint visit. */
    static Reply tourPlanSaveByRmZm(Request q) {
        String key = "TourPlan_Save_By_RMZMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return save(q, key, emp, q.str("PreferredDay"), partnerIds(q.array("BusinessPartnerList")), texts(q.array("SelectedAreaOrBp")));
    }

    /**
     * Creates (TourPlanId "0") or changes one of the employee's plans. One plan a day; an
     * other-work plan needs its work, every other plan a partner. A saved plan waits for approval
     * again (IsApproved 0).
     */
    static Reply save(Request q, String key, JsonObject emp, String date, List<String> partnerIds, List<String> jointEmployeeIds) {
        String planId = q.str("TourPlanId");
        boolean create = planId.isEmpty() || "0".equals(planId);
        JsonObject plan = create ? null : ownPlan(q, emp, planId);
        if (!create && plan == null) {
            return fail(key, "Tour Plan Not Found");
        }
        if (create) {
            try {
                LocalDate.parse(date, Data.DATE);
            } catch (DateTimeParseException e) {
                return fail(key, "Select Preferred Day!");
            }
            if (duplicate(q, emp, date, "0") != null) {
                return fail(key, "Tour Plan Already Created!");
            }
        }
        String type = q.body.has("TourPlanType") ? q.str("TourPlanType") : (plan == null ? "0" : typeCode(Data.str(plan, "TourPlanType")));
        boolean otherWork = "1".equals(type);
        if (otherWork && q.data.find("otherFieldWorks", "OtherFieldWorkId", q.str("OtherPlanWorkId")) == null) {
            return fail(key, "Select Other Field Work!");
        }
        if (!otherWork && partnerIds.isEmpty()) {
            return fail(key, "Please select atleast one Business Partner");
        }
        for (String id : partnerIds) {
            if (q.data.find("businessPartners", "BusinessPartnerId", id) == null) {
                return fail(key, "Business Partner Not Found");
            }
        }
        if (create) {
            plan = new JsonObject();
            plan.addProperty("TourPlanId", q.data.nextId("tourPlans", "TourPlanId"));
            plan.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            plan.addProperty("TourPlanDate", date);
            plan.addProperty("StateId", Data.num(emp, "StateId"));
            q.data.table("tourPlans").add(plan);
        } else {
            for (JsonObject d : details(q.data, plan)) {
                q.data.table("tourPlanDetails").remove(d);
            }
        }
        if (q.body.has("TourPlanName") && !q.str("TourPlanName").isEmpty()) {
            plan.addProperty("TourPlanName", q.str("TourPlanName"));
        }
        int code = type.matches("[0-4]") ? Integer.parseInt(type) : 0;
        plan.addProperty("TourPlanType", TYPE_NAMES[code]);
        plan.addProperty("CustomerTypeId", partnerIds.isEmpty() ? "" : Data.str(q.data.find("businessPartners", "BusinessPartnerId", partnerIds.get(0)), "CustomerTypeId"));
        JsonObject work = otherWork ? q.data.find("otherFieldWorks", "OtherFieldWorkId", q.str("OtherPlanWorkId")) : null;
        plan.addProperty("OtherFieldWorkId", work == null ? "" : Data.str(work, "OtherFieldWorkId"));
        plan.addProperty("OtherFieldWorkName", work == null ? "" : Data.str(work, "OtherFieldWorkName"));
        JsonObject market = "2".equals(type) ? q.data.find("markets", "TerritoryMarketDetailId", q.str("PatchId")) : null;
        for (JsonObject m : q.data.where("markets", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (Data.str(m, "TerritoryMarketName").equalsIgnoreCase(q.str("PatchName"))) {
                market = m;
            }
        }
        JsonObject breakup = q.data.find("territoryBreakups", "TerritoryBreakupId", q.str("TerritoryBreakUpId"));
        plan.addProperty("TerritoryMarketDetailId", market == null ? "" : Data.str(market, "TerritoryMarketDetailId"));
        plan.addProperty("TerritoryBreakUpId", breakup == null ? "" : Data.str(breakup, "TerritoryBreakupId"));
        plan.addProperty("BeatName", market != null ? Data.str(market, "TerritoryMarketName") : breakup == null ? "" : Data.str(breakup, "TerritoryBreakupName"));
        plan.addProperty("IsApproved", 0);
        plan.addProperty("Remark", "");
        if (jointEmployeeIds != null) {
            JsonArray joint = new JsonArray();
            jointEmployeeIds.forEach(joint::add);
            plan.add("JointEmployeeIds", joint);
        }
        for (String id : new LinkedHashSet<>(otherWork ? List.<String>of() : partnerIds)) {
            JsonObject d = new JsonObject();
            d.addProperty("TourPlanDetailId", q.data.nextId("tourPlanDetails", "TourPlanDetailId"));
            d.addProperty("TourPlanId", Data.num(plan, "TourPlanId"));
            d.addProperty("BusinessPartnerId", Integer.parseInt(id));
            d.addProperty("IsMeetingFinished", false);
            q.data.table("tourPlanDetails").add(d);
        }
        return ok(key, create ? "Tour Plan Saved Successfully" : "Tour Plan Updated Successfully");
    }

    /** A refusal: a .svc status under the key, or, with no key, a WEBAPI {"Message": ...} with 400. */
    static Reply fail(String key, String message) {
        return key == null ? Reply.web(400, StubServer.message(message)) : Reply.svcStatus(key, false, message, null);
    }

    /** A success: a .svc status under the key, or, with no key, the WEBAPI message text itself. */
    static Reply ok(String key, String message) {
        return key == null ? Reply.web(200, new JsonPrimitive(message)) : Reply.svcStatus(key, true, message, null);
    }

    /** The RMs below the ZM with a plan on TourPlanDate ("dd-MM-yyyy"), each with that plan's id. */
    static Reply getRmList(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        String date = q.str("TourPlanDate").replace("-", "/");
        JsonArray rows = new JsonArray();
        for (JsonObject rm : DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"))) {
            if (!"RM".equalsIgnoreCase(Data.str(rm, "Designation"))) {
                continue;
            }
            for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(rm, "EmployeeId"))) {
                if (Data.str(plan, "TourPlanDate").equals(date)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("EmployeeId", Data.num(rm, "EmployeeId"));
                    r.addProperty("TourPlanId", Data.num(plan, "TourPlanId"));
                    r.addProperty("EmployeeCode", Data.str(rm, "EmployeeCode"));
                    r.addProperty("FirstName", Data.str(rm, "FirstName"));
                    r.addProperty("LastName", Data.str(rm, "LastName"));
                    r.addProperty("DesignationName", Data.str(rm, "ActualDesignation"));
                    rows.add(r);
                }
            }
        }
        if (rows.size() == 0) {
            return Reply.web(404, StubServer.message("No Record Found"));
        }
        return Reply.web(200, rows);
    }

    /** The partners of an RM's plan (TourPlanId) below the ZM. */
    static Reply getTourplanSearchRmByZm(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject plan = visiblePlan(q, emp, q.str("TourPlanId"));
        if (plan == null || ownPlan(q, emp, q.str("TourPlanId")) != null) {
            return Reply.web(404, StubServer.message("Tour Plan Not Found"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject d : details(q.data, plan)) {
            JsonObject bp = partner(q.data, q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId")));
            JsonObject r = new JsonObject();
            r.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("AreaName", Data.str(bp, "AreaName"));
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /** Saves the ZM's plan joining an RM's plan (RmTourPlanId); SelectedEmployeeId holds the RM ("[3]"). */
    static Reply saveTourPlanByRmForZm(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject rmPlan = visiblePlan(q, emp, q.str("RmTourPlanId"));
        if (rmPlan == null || ownPlan(q, emp, q.str("RmTourPlanId")) != null) {
            return fail(null, "Tour Plan Not Found");
        }
        List<String> joint = List.of(q.str("SelectedEmployeeId").replace("[", "").replace("]", "").trim());
        return save(q, null, emp, q.str("PreferredDay"), texts(q.array("BusinessPartnerIds")), joint);
    }

    static Reply rmTourPlanGet(Request q) {
        return managerPlans(q, "TourPlan_Search_By_RM_By_TourDate_4_Edit_v2Result");
    }

    static Reply zmTourPlanGet(Request q) {
        return managerPlans(q, "TourPlan_Search_By_ZM_By_TourDate_4_Edit_v2Result");
    }

    /** The manager's own plans of the month sent; none is answered as a failure with its message. */
    static Reply managerPlans(Request q, String key) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject plan : plansOfMonth(q, emp)) {
            JsonObject r = plan.deepCopy();
            r.addProperty("BPCount", String.valueOf(details(q.data, plan).size()));
            rows.add(r);
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Tour Plan Found", null);
        }
        return Reply.svcList(key, rows);
    }

    static Reply getApprovedTourPlanDetails(Request q) {
        return planPartners(q, "Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2Result");
    }

    static Reply getApprovedTourPlanDetailsRm(Request q) {
        return planPartners(q, "Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2_RM_NEWResult");
    }

    /** A rejected (2) or partly rejected (3) plan of the employee waits for approval again. */
    static Reply resubmitRejected(Request q) {
        String key = "TourPlan_Save_Update_Pending_Status_From_RejectedResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = ownPlan(q, emp, q.str("TourPlanId"));
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        if (Data.num(plan, "IsApproved") != 2 && Data.num(plan, "IsApproved") != 3) {
            return Reply.svcStatus(key, false, "Only a rejected tour plan is sent again", null);
        }
        plan.addProperty("IsApproved", 0);
        return Reply.svcStatus(key, true, "Tour Plan Sent For Approval", null);
    }

    static Reply getApprovedTourPlanDetailsZm(Request q) {
        return planPartners(q, "Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2_ZM_GETResult");
    }

    static Reply getApprovedTourPlanDetailsRmUpdate(Request q) {
        return planPartners(q, "RM_TourPlan_Update_v2Result");
    }

    /** The plans of a BM below (SelectedEmployeeId, "4" or "[4]") in the month sent, by date. */
    static Reply getBmTourPlansForZm(Request q) {
        String key = "TourPlan_Search_By_RM_From_BMId_N_TourDate_v2_ZMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String bm = q.str("SelectedEmployeeId").replace("[", "").replace("]", "").trim();
        JsonObject junior = juniorIds(q.data, emp).contains(bm) ? q.data.find("employees", "EmployeeId", bm) : null;
        if (junior == null) {
            return Reply.svcStatus(key, false, "Select Business Manager", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject plan : plansOfMonth(q, junior)) {
            JsonObject r = plan.deepCopy();
            r.addProperty("BusinessPartnerCount", String.valueOf(details(q.data, plan).size()));
            rows.add(r);
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Tour Plan Found", null);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * A manager's decision on each partner of a junior's plan: the partners sent (BusinessPartnerIds)
     * are approved, the others rejected, unless IsTourPlanApproval, in step with them, says "1" or
     * not for each; the plan is approved (1) when all are, rejected (2) when none is, partly
     * rejected (3) otherwise.
     */
    static Reply savePartnerApprovals(Request q) {
        String key = "TourPlan_Save_By_RM_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = visiblePlan(q, emp, q.str("TourPlanId"));
        if (plan == null || ownPlan(q, emp, q.str("TourPlanId")) != null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        List<String> ids = texts(q.array("BusinessPartnerIds"));
        List<String> approvals = texts(q.array("IsTourPlanApproval"));
        if (ids.isEmpty() || (!approvals.isEmpty() && ids.size() != approvals.size())) {
            return Reply.svcStatus(key, false, "Please select atleast one Business Partner", null);
        }
        int approved = 0;
        for (JsonObject d : details(q.data, plan)) {
            int i = ids.indexOf(Data.str(d, "BusinessPartnerId"));
            boolean ok = i >= 0 && (approvals.isEmpty() || "1".equals(approvals.get(i)) || "true".equalsIgnoreCase(approvals.get(i)));
            d.addProperty("TPDEIsApproved", ok ? 1 : 2);
            approved += ok ? 1 : 0;
        }
        int all = details(q.data, plan).size();
        plan.addProperty("IsApproved", approved == all ? 1 : approved == 0 ? 2 : 3);
        plan.addProperty("ApprovedBy", Data.num(emp, "EmployeeId"));
        return Reply.svcStatus(key, true, "Tour Plan Saved Successfully", null);
    }

    /** The partners of a plan of the employee or of someone below, with the plan's approval. */
    static Reply planPartners(Request q, String key) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = visiblePlan(q, emp, q.str("TourPlanId"));
        if (plan == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject d : details(q.data, plan)) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId"));
            JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            JsonObject r = new JsonObject();
            r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
            r.addProperty("TourPlanDetailId", Data.str(d, "TourPlanDetailId"));
            r.addProperty("BusinessPartnerId", Data.str(bp, "BusinessPartnerId"));
            r.addProperty("CustomerTypeId", Data.str(bp, "CustomerTypeId"));
            r.addProperty("BusinessName", Data.str(bp, "BusinessName"));
            r.addProperty("FirstName", Data.str(bp, "FirstName"));
            r.addProperty("LastName", Data.str(bp, "LastName"));
            r.addProperty("Code", Data.str(bp, "Code"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
            r.addProperty("TPDEIsApproved", d.has("TPDEIsApproved") ? Data.num(d, "TPDEIsApproved") : Data.num(plan, "IsApproved"));
            r.addProperty("EmployeeId", Data.str(bp, "EmployeeId"));
            r.addProperty("PreferredDay", Data.str(plan, "TourPlanDate"));
            r.addProperty("RMEmployeeId", Data.str(emp, "EmployeeId"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** The BMs anywhere below the ZM. */
    static Reply getBpPendingByZm(Request q) {
        String key = "TourPlan_Search_Employee_HeadQuater_WiseResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return Reply.svcList(key, employeeRows(DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")), "BM"));
    }

    /** The employees of the designation sent (EntityType) anywhere below the NSM. */
    static Reply getBpPendingByNsm(Request q) {
        String key = "Employee_List_Get_By_ParentEmployeeId_4_NSMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return Reply.svcList(key, employeeRows(DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId")), q.str("EntityType")));
    }

    /** Employees as the pickers list them: "First Last (Code)" and the id, with the profile fields. */
    static JsonArray employeeRows(List<JsonObject> employees, String designation) {
        JsonArray rows = new JsonArray();
        for (JsonObject e : employees) {
            if (designation != null && !designation.isEmpty() && !designation.equalsIgnoreCase(Data.str(e, "Designation"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("EmployeeId", Data.str(e, "EmployeeId"));
            r.addProperty("EmployeeDetail", StartArea.name(e) + " (" + Data.str(e, "EmployeeCode") + ")");
            r.addProperty("EmployeeCode", Data.str(e, "EmployeeCode"));
            r.addProperty("FirstName", Data.str(e, "FirstName"));
            r.addProperty("LastName", Data.str(e, "LastName"));
            r.addProperty("Designation", Data.str(e, "Designation"));
            r.addProperty("HeadQuaterId", Data.str(e, "HeadQuaterId"));
            rows.add(r);
        }
        return rows;
    }

    static Reply getMarketList(Request q) {
        String key = "Offline_TerritoryBreakUp_Details_Get_BMResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : marketList(q, key, List.of(Data.str(emp, "EmployeeId")));
    }

    static Reply getMarketListRm(Request q) {
        String key = "Offline_TerritoryBreakUp_Details_Get_RMResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : marketList(q, key, juniorIds(q.data, emp));
    }

    /** The markets of the owners with their partner count and areas; Isapproved "1" approved, "0" waiting. */
    static Reply marketList(Request q, String key, List<String> owners) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (owners.contains(Data.str(m, "EmployeeId"))) {
                JsonObject r = new JsonObject();
                r.addProperty("TerritoryMarketDetailId", Data.str(m, "TerritoryMarketDetailId"));
                r.addProperty("TerritoryMarketName", Data.str(m, "TerritoryMarketName"));
                r.addProperty("EmployeeId", Data.str(m, "EmployeeId"));
                r.addProperty("BusinessPartnerCount", String.valueOf(m.getAsJsonArray("BusinessPartnerIds").size()));
                r.addProperty("Isapproved", String.valueOf(Data.num(m, "IsApproved")));
                r.addProperty("Status", "Active");
                r.addProperty("CreatedDateTime", Data.str(m, "CreatedDateTime"));
                r.addProperty("TerritoryBreakupName", String.join(", ", texts(m.getAsJsonArray("AreaNames"))));
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** Deletes a market of the employee or of a junior that is not approved yet. */
    static Reply deleteMarket(Request q) {
        String key = "Offline_Territory_Market_Detail_DeleteResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject market = q.data.find("markets", "TerritoryMarketDetailId", q.str("TerritoryMarketDetailId"));
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        if (market == null || !owners.contains(Data.str(market, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Market Detail Not Found", null);
        }
        if (Data.num(market, "IsApproved") == 1) {
            return Reply.svcStatus(key, false, "An approved market cannot be deleted", null);
        }
        q.data.table("markets").remove(market);
        return Reply.svcStatus(key, true, "Market Detail Deleted Successfully", null);
    }

    static Reply getAreaNameByBm(Request q) {
        String key = "offline_BusinessPartnerAreaName_GetResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, areas(q.data, List.of(Data.str(emp, "EmployeeId"))));
    }

    static Reply getAreaNameByRm(Request q) {
        String key = "offline_BusinessPartnerAreaName_Get_By_ParentEmployeeIdResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, areas(q.data, juniorIds(q.data, emp)));
    }

    static Reply getAreaNameByZm(Request q) {
        String key = "offline_BusinessPartnerAreaName_Get_By_ParentHeadQuaterResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, areas(q.data, juniorIds(q.data, emp)));
    }

    /** The areas (id, name, city) the owners' partners are in. */
    static JsonArray areas(Data data, List<String> owners) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : data.table("businessPartners")) {
            JsonObject bp = e.getAsJsonObject();
            if (owners.contains(Data.str(bp, "EmployeeId"))) {
                ids.add(Data.str(bp, "CityAreaId"));
            }
        }
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject area = data.find("areas", "CityAreaId", id);
            if (area != null) {
                JsonObject city = data.find("cities", "CityId", Data.str(area, "CityId"));
                JsonObject r = new JsonObject();
                r.addProperty("AreaId", id);
                r.addProperty("AreaName", Data.str(area, "AreaName"));
                r.addProperty("CityName", city == null ? "" : Data.str(city, "CityName"));
                r.addProperty("IsApproved", "1");
                rows.add(r);
            }
        }
        return rows;
    }

    static Reply searchBusinessPartners(Request q) {
        String key = "TourPlan_Search_BusinessPartner_v2Result";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : partnersInAreas(q, key, List.of(Data.str(emp, "EmployeeId")));
    }

    static Reply searchBusinessByRmPartners(Request q) {
        String key = "TourPlan_Search_BusinessPartner_By_ParentResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : partnersInAreas(q, key, juniorIds(q.data, emp));
    }

    static Reply searchBusinessByZmPartners(Request q) {
        String key = "TourPlan_Search_BusinessPartner_By_Parent_HeadQuaterResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : partnersInAreas(q, key, juniorIds(q.data, emp));
    }

    /** The owners' approved partners of CustomerTypeId in the areas of TerritoryMarketId ("111, 121"; all areas when empty). */
    static Reply partnersInAreas(Request q, String key, List<String> owners) {
        List<String> areaIds = new ArrayList<>();
        for (String id : q.str("TerritoryMarketId").split(",")) {
            areaIds.add(id.trim());
        }
        String day = q.str("DayOfWeek");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("businessPartners")) {
            JsonObject bp = e.getAsJsonObject();
            if (owners.contains(Data.str(bp, "EmployeeId")) && Data.num(bp, "IsApproved") == 1
                    && (q.str("TerritoryMarketId").trim().isEmpty() || areaIds.contains(Data.str(bp, "CityAreaId"))) && Data.same(bp.get("CustomerTypeId"), q.str("CustomerTypeId"))
                    && (day.isEmpty() || day.equalsIgnoreCase(Data.str(bp, "BestDaytoVisit")))) {
                rows.add(partner(q.data, bp));
            }
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Business Partner Found", null);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * Creates (TerritoryMarketDetailId "0") or changes a market: a name and its partners (and the
     * areas they are in), which belong to one BM, the market's owner. A saved market waits for approval (IsApproved 0).
     */
    static Reply saveMarket(Request q) {
        String key = "Offline_Territory_Market_Detail_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String name = q.str("TerritoryMarketName").trim();
        List<String> ids = partnerIds(q.array("BusinessPartnerList"));
        if (name.isEmpty()) {
            return Reply.svcStatus(key, false, "Enter Market / Patch / Beet Name!", null);
        }
        if (ids.isEmpty()) {
            return Reply.svcStatus(key, false, "Please select at least one Business Partner from search result.", null);
        }
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        Set<String> bms = new LinkedHashSet<>();
        JsonArray areaNames = new JsonArray();
        for (String id : ids) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", id);
            if (bp == null || !owners.contains(Data.str(bp, "EmployeeId"))) {
                return Reply.svcStatus(key, false, "Business Partner Not Found", null);
            }
            bms.add(Data.str(bp, "EmployeeId"));
            JsonObject area = q.data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
            if (area != null && !areaNames.contains(area.get("AreaName"))) {
                areaNames.add(Data.str(area, "AreaName"));
            }
        }
        if (bms.size() > 1) {
            return Reply.svcStatus(key, false, "A market holds the business partners of one business manager", null);
        }
        String owner = bms.iterator().next();
        String marketId = q.str("TerritoryMarketDetailId");
        boolean create = marketId.isEmpty() || "0".equals(marketId);
        JsonObject market = create ? null : q.data.find("markets", "TerritoryMarketDetailId", marketId);
        if (!create && (market == null || !owners.contains(Data.str(market, "EmployeeId")))) {
            return Reply.svcStatus(key, false, "Market Detail Not Found", null);
        }
        for (JsonObject other : q.data.where("markets", "EmployeeId", owner)) {
            if (other != market && Data.str(other, "TerritoryMarketName").equalsIgnoreCase(name)) {
                return Reply.svcStatus(key, false, "Market Name Already Exists!", null);
            }
        }
        if (create) {
            market = new JsonObject();
            market.addProperty("TerritoryMarketDetailId", q.data.nextId("markets", "TerritoryMarketDetailId"));
            market.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
            q.data.table("markets").add(market);
        }
        market.addProperty("TerritoryMarketName", name);
        market.addProperty("EmployeeId", Integer.parseInt(owner));
        market.addProperty("CreatedByEmployeeId", Data.num(emp, "EmployeeId"));
        JsonArray partners = new JsonArray();
        new LinkedHashSet<>(ids).forEach(id -> partners.add(Integer.parseInt(id)));
        market.add("BusinessPartnerIds", partners);
        market.add("AreaNames", areaNames);
        market.addProperty("IsApproved", 0);
        return Reply.svcStatus(key, true, create ? "Market Detail Saved Successfully" : "Market Detail Updated Successfully", null);
    }

    /**
     * The partners of a market the employee or a junior owns; with no market sent (the
     * approved-market screens' reload, offline_territorymarketdetailget), those of all their
     * approved markets.
     */
    static Reply getMarketPartners(Request q) {
        String key = "Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject market = q.data.find("markets", "TerritoryMarketDetailId", q.str("TerritoryMarketDetailId"));
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        boolean all = !q.body.has("TerritoryMarketDetailId");
        if (!all && (market == null || !owners.contains(Data.str(market, "EmployeeId")))) {
            return Reply.svcStatus(key, false, "Market Detail Not Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (all ? !owners.contains(Data.str(m, "EmployeeId")) || Data.num(m, "IsApproved") != 1 : m != market) {
                continue;
            }
            for (JsonElement id : m.getAsJsonArray("BusinessPartnerIds")) {
                JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.text(id));
                if (bp != null) {
                    JsonObject r = partner(q.data, bp);
                    r.addProperty("TerritoryMarketDetailId", Data.str(m, "TerritoryMarketDetailId"));
                    rows.add(r);
                }
            }
        }
        return Reply.svcList(key, rows);
    }

    /**
     * The employee's approved partners of a plan's area: with IsAreaSelected "1" those in the area
     * named as the break-up TerritoryBreakUpId, otherwise those of the market named PatchName.
     */
    static Reply searchMarketBusinessPartners(Request q) {
        String key = "Offline_Territory_Marketwise_BusinessPartner_GetResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject breakup = q.data.find("territoryBreakups", "TerritoryBreakupId", q.str("TerritoryBreakUpId"));
        JsonObject market = null;
        for (JsonObject m : q.data.where("markets", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (Data.str(m, "TerritoryMarketName").equalsIgnoreCase(q.str("PatchName"))) {
                market = m;
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bp : q.data.where("businessPartners", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            JsonObject area = q.data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
            boolean match = "1".equals(q.str("IsAreaSelected"))
                    ? breakup != null && area != null && Data.str(area, "AreaName").equalsIgnoreCase(Data.str(breakup, "TerritoryBreakupName"))
                    : market != null && StartArea.contains(market.getAsJsonArray("BusinessPartnerIds"), Data.str(bp, "BusinessPartnerId"));
            if (match && Data.num(bp, "IsApproved") == 1) {
                rows.add(partner(q.data, bp));
            }
        }
        if (rows.size() == 0) {
            return Reply.svcStatus(key, false, "No Business Partner Found", null);
        }
        return Reply.svcList(key, rows);
    }

    static Reply getTerritoryTypes(Request q) {
        String key = "Get_Offline_Territory_TypeResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("territoryTypes")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return Reply.svcList(key, rows);
    }

    /** The employee's territory break-ups (areas by type, hill station or not). */
    static Reply getTerritoryBreakups(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_TypeResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject b : q.data.where("territoryBreakups", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            JsonObject type = q.data.find("territoryTypes", "TerritoryTypeId", Data.str(b, "TerritoryTypeId"));
            JsonObject r = b.deepCopy();
            r.addProperty("TerritoryTypeName", type == null ? "" : Data.str(type, "TerritoryTypeName"));
            r.addProperty("Isapproved", String.valueOf(Data.num(b, "IsApproved")));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Creates (TerritoryBreakupId "0") or renames a break-up; one name once per employee. */
    static Reply saveTerritoryBreakup(Request q) {
        String key = "Offline_Territory_Breakup_Master_saveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String name = q.str("TerritoryBreakupName").trim();
        if (name.isEmpty()) {
            return Reply.svcStatus(key, false, "Enter Territory Break-up Name!", null);
        }
        if (q.data.find("territoryTypes", "TerritoryTypeId", q.str("TerritoryTypeId")) == null) {
            return Reply.svcStatus(key, false, "Select Territory Type!", null);
        }
        String id = q.str("TerritoryBreakupId");
        boolean create = id.isEmpty() || "0".equals(id);
        JsonObject breakup = create ? null : q.data.find("territoryBreakups", "TerritoryBreakupId", id);
        if (!create && (breakup == null || !Data.same(breakup.get("EmployeeId"), Data.str(emp, "EmployeeId")))) {
            return Reply.svcStatus(key, false, "Territory Break-up Not Found", null);
        }
        for (JsonObject other : q.data.where("territoryBreakups", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (other != breakup && Data.str(other, "TerritoryBreakupName").equalsIgnoreCase(name)) {
                return Reply.svcStatus(key, false, "Territory Break-up Name Already Exists!", null);
            }
        }
        if (create) {
            breakup = new JsonObject();
            breakup.addProperty("TerritoryBreakupId", q.data.nextId("territoryBreakups", "TerritoryBreakupId"));
            breakup.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            q.data.table("territoryBreakups").add(breakup);
        }
        breakup.addProperty("TerritoryBreakupName", name);
        breakup.addProperty("TerritoryTypeId", q.num("TerritoryTypeId"));
        breakup.addProperty("IsHillstation", "true".equalsIgnoreCase(q.str("TerritoryStatus")));
        breakup.addProperty("IsApproved", 0);
        return Reply.svcStatus(key, true, create ? "Territory Break-up Saved Successfully" : "Territory Break-up Updated Successfully", null);
    }

    static Reply deleteTerritoryBreakup(Request q) {
        String key = "Offline_Territory_Breakup_DeleteResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject breakup = q.data.find("territoryBreakups", "TerritoryBreakupId", q.str("TerritoryBreakupId"));
        if (breakup == null || !Data.same(breakup.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Territory Break-up Not Found", null);
        }
        if (!q.data.where("fareCharts", "TerritoryBreakupId", Data.str(breakup, "TerritoryBreakupId")).isEmpty()) {
            return Reply.svcStatus(key, false, "A territory break-up with a fare chart cannot be deleted", null);
        }
        q.data.table("territoryBreakups").remove(breakup);
        return Reply.svcStatus(key, true, "Territory Break-up Deleted Successfully", null);
    }

    static Reply getBreakupNamesForFare(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_Type_FareResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, breakupNames(q.data, List.of(Data.str(emp, "EmployeeId"))));
    }

    static Reply getBreakupNamesForFareNew(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_Type_Fare_NewResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, breakupNames(q.data, List.of(Data.str(emp, "EmployeeId"))));
    }

    static Reply getBreakupNamesForFareByRm(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_Type_Fare_By_ParentResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, breakupNames(q.data, juniorIds(q.data, emp)));
    }

    static Reply getBreakupNamesForFareByZm(Request q) {
        String key = "Get_Offline_TerritoryBreakUp_Type_Fare_By_Parent_HeadQuaterResult";
        JsonObject emp = q.employee();
        return emp == null ? Reply.svcSessionError(key) : Reply.svcList(key, breakupNames(q.data, juniorIds(q.data, emp)));
    }

    /** The break-ups of the owners that have no fare yet, to be given one. */
    static JsonArray breakupNames(Data data, List<String> owners) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("territoryBreakups")) {
            JsonObject b = e.getAsJsonObject();
            if (owners.contains(Data.str(b, "EmployeeId")) && data.where("fareCharts", "TerritoryBreakupId", Data.str(b, "TerritoryBreakupId")).isEmpty()) {
                JsonObject r = new JsonObject();
                r.addProperty("TerritoryBreakupId", Data.str(b, "TerritoryBreakupId"));
                r.addProperty("TerritoryBreakupName", Data.str(b, "TerritoryBreakupName"));
                rows.add(r);
            }
        }
        return rows;
    }

    static Reply getTravelTypes(Request q) {
        String key = "TravelType_GetResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("travelTypes")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        return Reply.svcList(key, rows);
    }

    /** The fares of the employee's break-ups and, for a manager, of the juniors' break-ups. */
    static Reply getFareCharts(Request q) {
        String key = "Offline_TerritoryStandardFareChart_Get_BMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("fareCharts")) {
            JsonObject f = e.getAsJsonObject();
            if (owners.contains(Data.str(f, "EmployeeId"))) {
                JsonObject type = q.data.find("travelTypes", "TravelTypeId", Data.str(f, "TravelTypeId"));
                JsonObject r = f.deepCopy();
                r.addProperty("TravelTypeName", type == null ? "" : Data.str(type, "TravelTypeName"));
                r.addProperty("Status", true);
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /**
     * Saves one fare per break-up sent (the lists TerritoryBreakupIds, ModeOfTravels, Distances,
     * Fares, TravelTypeIds run in step; an HQ fare has no travel type); the fare is the break-up
     * owner's, waiting for approval.
     */
    static Reply saveFareCharts(Request q) {
        String key = "Offline_TerritoryStandardFareChart_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> ids = texts(q.array("TerritoryBreakupIds"));
        List<String> modes = texts(q.array("ModeOfTravels"));
        List<String> distances = texts(q.array("Distances"));
        List<String> fares = texts(q.array("Fares"));
        List<String> types = texts(q.array("TravelTypeIds"));
        if (ids.isEmpty()) {
            return Reply.svcStatus(key, false, "Enter the fare of at least one territory break-up", null);
        }
        if (modes.size() != ids.size() || distances.size() != ids.size() || fares.size() != ids.size() || types.size() != ids.size()) {
            return Reply.svcStatus(key, false, "Enter travel mode, distance and fare of each territory break-up", null);
        }
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        for (int i = 0; i < ids.size(); i++) {
            JsonObject b = q.data.find("territoryBreakups", "TerritoryBreakupId", ids.get(i));
            if (b == null || !owners.contains(Data.str(b, "EmployeeId"))) {
                return Reply.svcStatus(key, false, "Territory Break-up Not Found", null);
            }
            if (!types.get(i).isEmpty() && q.data.find("travelTypes", "TravelTypeId", types.get(i)) == null) {
                return Reply.svcStatus(key, false, "Select Travel Mode of " + Data.str(b, "TerritoryBreakupName"), null);
            }
            try {
                Double.parseDouble(distances.get(i));
                Double.parseDouble(fares.get(i));
            } catch (NumberFormatException e) {
                return Reply.svcStatus(key, false, "Enter distance and fare of " + Data.str(b, "TerritoryBreakupName"), null);
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            JsonObject b = q.data.find("territoryBreakups", "TerritoryBreakupId", ids.get(i));
            for (JsonObject old : q.data.where("fareCharts", "TerritoryBreakupId", ids.get(i))) {
                q.data.table("fareCharts").remove(old);
            }
            JsonObject f = new JsonObject();
            f.addProperty("StandardFareChartId", q.data.nextId("fareCharts", "StandardFareChartId"));
            f.addProperty("EmployeeId", Data.num(b, "EmployeeId"));
            f.addProperty("TerritoryBreakupId", Data.num(b, "TerritoryBreakupId"));
            f.addProperty("TerritoryBreakupId_From", Data.str(b, "TerritoryBreakupId"));
            f.addProperty("TerritoryBreakupName", Data.str(b, "TerritoryBreakupName"));
            f.addProperty("ModeOfTravel", modes.get(i));
            f.addProperty("TravelTypeId", types.get(i));
            f.addProperty("DistanceInKM", distances.get(i));
            f.addProperty("Fare", fares.get(i));
            f.addProperty("IsApproved", 0);
            f.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
            q.data.table("fareCharts").add(f);
        }
        return Reply.svcStatus(key, true, "Standard Fare Chart Saved Successfully", null);
    }

    static Reply deleteFareChart(Request q) {
        String key = "Offline_TerritoryStandardFareChart_Delete_By_BMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject fare = q.data.find("fareCharts", "StandardFareChartId", q.str("StandardFareChartId"));
        List<String> owners = juniorIds(q.data, emp);
        owners.add(Data.str(emp, "EmployeeId"));
        if (fare == null || !owners.contains(Data.str(fare, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Standard Fare Chart Not Found", null);
        }
        if (Data.num(fare, "IsApproved") == 1) {
            return Reply.svcStatus(key, false, "An approved fare cannot be deleted", null);
        }
        q.data.table("fareCharts").remove(fare);
        return Reply.svcStatus(key, true, "Standard Fare Chart Deleted Successfully", null);
    }

    static List<String> juniorIds(Data data, JsonObject emp) {
        List<String> ids = new ArrayList<>();
        for (JsonObject j : DashboardArea.juniors(data, Data.str(emp, "EmployeeId"))) {
            ids.add(Data.str(j, "EmployeeId"));
        }
        return ids;
    }

    /** The employee's plans in the month of Month and Year, by date. */
    static List<JsonObject> plansOfMonth(Request q, JsonObject emp) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            LocalDate d = Data.date(plan, "TourPlanDate");
            if (d.getMonthValue() == q.num("Month") && d.getYear() == q.num("Year")) {
                plans.add(plan);
            }
        }
        plans.sort(Comparator.comparing((JsonObject p) -> Data.date(p, "TourPlanDate")));
        return plans;
    }

    static List<JsonObject> details(Data data, JsonObject plan) {
        return data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
    }

    static JsonObject ownPlan(Request q, JsonObject emp, String planId) {
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", planId);
        return plan != null && Data.same(plan.get("EmployeeId"), Data.str(emp, "EmployeeId")) ? plan : null;
    }

    /** A plan of the employee or of someone below the employee, or null. */
    static JsonObject visiblePlan(Request q, JsonObject emp, String planId) {
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", planId);
        if (plan == null || ownPlan(q, emp, planId) != null) {
            return plan;
        }
        for (JsonObject junior : DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"))) {
            if (Data.same(plan.get("EmployeeId"), Data.str(junior, "EmployeeId"))) {
                return plan;
            }
        }
        return null;
    }

    /** Another plan of the employee on the date, or null. */
    static JsonObject duplicate(Request q, JsonObject emp, String date, String planId) {
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (Data.str(plan, "TourPlanDate").equals(date) && !Data.same(plan.get("TourPlanId"), planId)) {
                return plan;
            }
        }
        return null;
    }

    /** The ids of SelectedEmployeeId ("4,5") that are the employee's juniors. */
    static List<String> selectedJuniors(Request q, JsonObject emp) {
        List<String> juniors = new ArrayList<>();
        for (JsonObject j : DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"))) {
            juniors.add(Data.str(j, "EmployeeId"));
        }
        List<String> ids = new ArrayList<>();
        for (String id : q.str("SelectedEmployeeId").split(",")) {
            if (juniors.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static JsonArray areaNames(Data data, List<String> owners) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : data.table("businessPartners")) {
            JsonObject bp = e.getAsJsonObject();
            JsonObject area = data.find("areas", "CityAreaId", Data.str(bp, "CityAreaId"));
            if (owners.contains(Data.str(bp, "EmployeeId")) && area != null) {
                names.add(Data.str(area, "AreaName"));
            }
        }
        JsonArray rows = new JsonArray();
        for (String name : names) {
            JsonObject r = new JsonObject();
            r.addProperty("AreaName", name);
            rows.add(r);
        }
        return rows;
    }

    /** A partner row as the lists read it: its fields with place, type and owner names. */
    static JsonObject partner(Data data, JsonObject bp) {
        JsonObject r = bp.deepCopy();
        DashboardArea.addPlaceNames(data, r);
        r.addProperty("MobileNo", Data.str(bp, "Mobile"));
        r.addProperty("EmployeeName", DashboardArea.employeeName(data, Data.str(bp, "EmployeeId")));
        return r;
    }

    static List<String> partnerIds(JsonArray partners) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : partners) {
            if (e.isJsonObject() && !Data.str(e.getAsJsonObject(), "BusinessPartnerId").isEmpty()) {
                ids.add(Data.str(e.getAsJsonObject(), "BusinessPartnerId"));
            }
        }
        return ids;
    }

    static List<String> texts(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(Data.text(e));
        }
        return list;
    }

    /** The create screens' code of a plan type name; a seeded "Field Work" plan is a customer-type plan. */
    static String typeCode(String name) {
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equalsIgnoreCase(name)) {
                return String.valueOf(i);
            }
        }
        return "0";
    }
}
