/*
 * Part of the stand-in for the app's server (see StubServer): daily field work and business
 * partners — visit status saves (start, reached, meeting, end of meeting, end of work),
 * reschedules, joint field work, meeting-with and retailer photos, adding partners to today's
 * plan, creating partners (codes, schemes, patches) and the BM's partner list and delete
 * (SMBusiPartnerListActivity, MeetingInitiateActivity, Offline_Field_Visit,
 * AddVisitBusiPartnerListActivity, CreateBusinessPartnerActivity, Rm_CreateBusinessPartnerActivity,
 * BusinessPartnerListActivity, Rm_BusinessPartnerListActivity).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class FieldArea {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    static void register() {
        StubServer.svc("visitsave4app_v2", FieldArea::tourVisitSave);
        StubServer.svc("tourplansave4deviation_v2", FieldArea::rescheduleTourVisitSave);
        StubServer.svc("visittoursavejoinfieldwork", FieldArea::jointFieldWorkSave);
        StubServer.visit("visitmeetingwith", FieldArea::saveVisitMeetingWith);
        StubServer.visit("savepobphotos", FieldArea::submitRetailerPhotos);
        StubServer.svc("listbusinesspartner", FieldArea::getBusinessPartnerList);
        StubServer.svc("deletebusinesspartner", FieldArea::deleteBusinessPartner);
        StubServer.svc("listbusinesspartner4fieldvisit", FieldArea::getVisitBusinessPartnerList);
        StubServer.svc("listbusinesspartner4fieldvisitbyrmzm", FieldArea::getVisitBusinessPartnerListByRmZm);
        StubServer.svc("tourplansaveexistingbnfromfieldvisit_v2", FieldArea::tourplanSaveExistingbnFromFieldvisit);
        StubServer.svc("bmschemetypelistget", FieldArea::getBMSchemeTypeName);
        StubServer.svc("businesspartergetautocode", FieldArea::generateBusiPartnerCode);
        StubServer.svc("createbusinesspartner", FieldArea::createBusinessPartner);
        StubServer.svc("rmcreatebusinesspartner", FieldArea::createBusinessPartnerByRm);
        StubServer.webapi("order/generateQRCode", FieldArea::getGenerateQR);
        StubServer.svc("rmbusinesspartnergetlist", FieldArea::getBusinessPartnerListByRm);
        StubServer.svc("listbusinesspartner_filter_v2_RM", FieldArea::getBmsUsingFiteringRm);
    }

    /**
     * One step of a visit (StatusId 1 travelling, 2 reached, 3 meeting started, 4 meeting ended,
     * 5 rescheduled today) or the end of the day's work (6), with the location and battery level.
     * Every save is kept in visitStatuses; 4 and 5 finish the plan's meeting and record the visit;
     * 6 is refused while a meeting of today's plan is unfinished.
     */
    static Reply tourVisitSave(Request q) {
        String key = "VisitDetail_Save_4_APP_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String employeeId = Data.str(emp, "EmployeeId");
        int status = q.num("StatusId");
        if (status < 1 || status > 6) {
            return Reply.svcStatus(key, false, "Invalid Visit Status", null);
        }
        JsonObject detail = null;
        if (status == 6) {
            for (JsonObject d : todaysDetails(q.data, employeeId)) {
                if (!Data.bool(d, "IsMeetingFinished")) {
                    return Reply.svcStatus(key, false, "Please finish all the meetings of today's tour plan first", null);
                }
            }
        } else {
            detail = ownDetail(q.data, employeeId, q.str("TourPlanDetailId"));
            if (detail == null) {
                return Reply.svcStatus(key, false, "Invalid Tour Plan Detail", null);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("VisitStatusId", q.data.nextId("visitStatuses", "VisitStatusId"));
        row.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        row.addProperty("TourPlanDetailId", detail == null ? "" : Data.str(detail, "TourPlanDetailId"));
        row.addProperty("StatusId", status);
        for (String field : new String[]{"Latitude", "Longitude", "MeetingOptionId", "Feedback", "EmployeeIds", "BatteryStatus", "IsOnline"}) {
            row.addProperty(field, q.str(field));
        }
        row.addProperty("IsGPSEnable", Data.bool(q.body, "IsGPSEnable"));
        row.addProperty("StatusDate", LocalDate.now().format(Data.DATE));
        row.addProperty("StatusTime", LocalTime.now().format(TIME));
        q.data.table("visitStatuses").add(row);
        if (status == 4 || status == 5) {
            detail.addProperty("IsMeetingFinished", true);
            JsonObject visit = new JsonObject();
            visit.addProperty("VisitId", q.data.nextId("visits", "VisitId"));
            visit.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            visit.addProperty("BusinessPartnerId", Data.num(detail, "BusinessPartnerId"));
            visit.addProperty("TourPlanDetailId", Data.num(detail, "TourPlanDetailId"));
            visit.addProperty("VisitDate", LocalDate.now().format(Data.DATE));
            visit.addProperty("VisitTime", LocalTime.now().format(TIME));
            visit.addProperty("BMMeetingOptionsId", q.num("MeetingOptionId"));
            visit.addProperty("Feedback", q.str("Feedback"));
            q.data.table("visits").add(visit);
        }
        String[] messages = {"", "Tour Visit Started", "Reached Destination Place", "Meeting Started",
                "Meeting Ended Successfully", "Meeting Rescheduled Successfully", "Today's Work Ended Successfully"};
        return Reply.svcStatus(key, true, messages[status], null);
    }

    /**
     * Moves the partner of a plan detail to another day (ReMeetDate "dd/MM/yyyy"): added to the
     * employee's plan of that day, or to a new plan for that day like the current one.
     */
    static Reply rescheduleTourVisitSave(Request q) {
        String key = "TourPlan_Save_4_Deviation_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String employeeId = Data.str(emp, "EmployeeId");
        JsonObject detail = ownDetail(q.data, employeeId, q.str("TourPlanDetailId"));
        if (detail == null) {
            return Reply.svcStatus(key, false, "Invalid Tour Plan Detail", null);
        }
        LocalDate date;
        try {
            date = LocalDate.parse(q.str("ReMeetDate").trim(), Data.DATE);
        } catch (RuntimeException e) {
            return Reply.svcStatus(key, false, "Please select the reschedule date", null);
        }
        if (date.isBefore(LocalDate.now())) {
            return Reply.svcStatus(key, false, "Reschedule date can not be a past date", null);
        }
        JsonObject plan = null;
        for (JsonObject p : q.data.where("tourPlans", "EmployeeId", employeeId)) {
            if (date.equals(Data.date(p, "TourPlanDate"))) {
                plan = p;
            }
        }
        if (plan == null) {
            JsonObject current = q.data.find("tourPlans", "TourPlanId", Data.str(detail, "TourPlanId"));
            plan = current.deepCopy();
            plan.addProperty("TourPlanId", q.data.nextId("tourPlans", "TourPlanId"));
            plan.addProperty("TourPlanDate", date.format(Data.DATE));
            q.data.table("tourPlans").add(plan);
        }
        addDetail(q.data, Data.str(plan, "TourPlanId"), Data.str(detail, "BusinessPartnerId"));
        return Reply.svcStatus(key, true, "Meeting Rescheduled on " + date.format(Data.DATE), null);
    }

    /**
     * The employees who work a plan detail together (EmployeeIds "3, 4"), kept in jointFieldWork;
     * answers the names of the partner and of the BM, RM and ZM among them.
     */
    static Reply jointFieldWorkSave(Request q) {
        String key = "Visit_Tour_Save_Join_FieldWorkResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject detail = q.data.find("tourPlanDetails", "TourPlanDetailId", q.str("TourPlanDetailId"));
        if (detail == null) {
            return Reply.svcStatus(key, false, "Please select the visit first", null);
        }
        JsonArray ids = new JsonArray();
        JsonObject fields = new JsonObject();
        for (String id : q.str("EmployeeIds").split(",")) {
            JsonObject colleague = q.data.find("employees", "EmployeeId", id.trim());
            if (colleague == null) {
                return Reply.svcStatus(key, false, "Invalid QR Code", null);
            }
            if (!StartArea.contains(ids, id.trim())) {
                ids.add(Data.num(colleague, "EmployeeId"));
            }
            String designation = Data.str(colleague, "Designation");
            String field = designation.equals("RM") ? "RegionManagerName" : designation.equals("ZM") ? "ZoneManagerName"
                    : designation.equals("BM") ? "BusinessManagerName" : null;
            if (field != null) {
                fields.addProperty(field, StartArea.name(colleague));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("TourPlanDetailId", Data.num(detail, "TourPlanDetailId"));
        row.addProperty("SavedBy", Data.num(emp, "EmployeeId"));
        row.add("EmployeeIds", ids);
        q.data.table("jointFieldWork").add(row);
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(detail, "BusinessPartnerId"));
        fields.addProperty("BusinessPartnerName", bp == null ? "" : Data.str(bp, "BusinessName"));
        return Reply.svcStatus(key, true, "Joint Field Work Saved Successfully", fields);
    }

    /** Whom the employee meets at the partner: the owner, or a named person. */
    static Reply saveVisitMeetingWith(Request q) {
        String key = "Visit_Detail_Meeting_With_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject detail = ownDetail(q.data, Data.str(emp, "EmployeeId"), q.str("TourPlanDetailId"));
        if (detail == null) {
            return Reply.svcStatus(key, false, "Invalid Tour Plan Detail", null);
        }
        boolean owner = Data.bool(q.body, "MeetingWithOwner");
        if (!owner && q.str("PersonName").trim().isEmpty()) {
            return Reply.svcStatus(key, false, "Please Enter Person Name", null);
        }
        detail.addProperty("MeetingWithOwner", owner);
        detail.addProperty("PersonName", owner ? "" : q.str("PersonName").trim());
        return Reply.svcStatus(key, true, "Meeting With Saved Successfully", null);
    }

    /** A retailer photo of the visit (PhotoType 1 outside, 2 inside, 3 POB), kept in retailerPhotos. */
    static Reply submitRetailerPhotos(Request q) {
        String key = "Visit_Detail_POB_Photos_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject detail = ownDetail(q.data, Data.str(emp, "EmployeeId"), q.str("TourPlanDetailId"));
        if (detail == null) {
            return Reply.svcStatus(key, false, "Invalid Tour Plan Detail", null);
        }
        if (q.str("Photo").isEmpty()) {
            return Reply.svcStatus(key, false, "Please Select Photo", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("TourPlanDetailId", Data.num(detail, "TourPlanDetailId"));
        row.addProperty("PhotoType", q.num("PhotoType"));
        row.addProperty("PhotoName", q.str("PhotoName"));
        row.addProperty("Photo", q.str("Photo"));
        q.data.table("retailerPhotos").add(row);
        return Reply.svcStatus(key, true, "Photo Uploaded Successfully", null);
    }

    /**
     * The text of a manager's joint-field-work QR code, a JSON string: the employee id the BM's
     * scanner adds to the ids the visit saves send.
     */
    static Reply getGenerateQR(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        if (Data.str(emp, "Designation").equals("BM")) {
            return Reply.web(400, StubServer.message("Only managers can show a joint field work QR code"));
        }
        return Reply.web(200, new JsonPrimitive(Data.str(emp, "EmployeeId")));
    }

    /** The logged-in BM's active partners with their type and place names. */
    static Reply getBusinessPartnerList(Request q) {
        String key = "BusinessPartner_Get_ListResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bp : activePartners(q.data, Data.str(emp, "EmployeeId"))) {
            rows.add(partnerRow(q.data, bp));
        }
        JsonObject fields = new JsonObject();
        fields.add("responseData", rows);
        fields.addProperty("TotalRecords", String.valueOf(rows.size()));
        return Reply.svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
    }

    static final int PAGE_SIZE = 25;

    /**
     * A manager's view of one BM's partners (SelectedEmployeeId), page by page (PageNumber, 25 a
     * page); Search matches the first, last, business, city or state name.
     */
    static Reply getBusinessPartnerListByRm(Request q) {
        String key = "RM_BusinessPartner_Get_ListResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String search = q.str("Search").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bp : juniorPartners(q, emp)) {
            JsonObject r = partnerRow(q.data, bp);
            boolean match = search.isEmpty();
            for (String field : new String[]{"FirstName", "LastName", "BusinessName", "CityName", "StateName"}) {
                match |= Data.str(r, field).toLowerCase().contains(search);
            }
            if (match) {
                rows.add(r);
            }
        }
        return page(q, key, rows);
    }

    /**
     * The same list filtered: approval status (BpStatus 1 approved, 0 pending, 2 rejected),
     * customer type (CustomerTypeId, "0" for all) and day of visit (PreferredDay, "---Select---"
     * or empty for all).
     */
    static Reply getBmsUsingFiteringRm(Request q) {
        String key = "BusinessPartner_Get_List_Filter_v2_RMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String type = q.str("CustomerTypeId");
        String day = q.str("PreferredDay").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bp : juniorPartners(q, emp)) {
            if (Data.num(bp, "IsApproved") == q.num("BpStatus")
                    && (type.isEmpty() || type.equals("0") || Data.same(bp.get("CustomerTypeId"), type))
                    && (day.isEmpty() || day.equals("---Select---") || Data.str(bp, "BestDaytoVisit").equalsIgnoreCase(day))) {
                rows.add(partnerRow(q.data, bp));
            }
        }
        return page(q, key, rows);
    }

    /** The active partners of the employee sent as SelectedEmployeeId, when that one is below the manager. */
    static List<JsonObject> juniorPartners(Request q, JsonObject manager) {
        for (JsonObject junior : DashboardArea.juniors(q.data, Data.str(manager, "EmployeeId"))) {
            if (Data.same(junior.get("EmployeeId"), q.str("SelectedEmployeeId"))) {
                return activePartners(q.data, q.str("SelectedEmployeeId"));
            }
        }
        return new ArrayList<>();
    }

    static Reply page(Request q, String key, List<JsonObject> rows) {
        int page = Math.max(q.num("PageNumber"), 1);
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            shown.add(rows.get(i));
        }
        JsonObject fields = new JsonObject();
        fields.add("responseData", shown);
        fields.addProperty("TotalRecords", String.valueOf(rows.size()));
        return Reply.svcStatus(key, true, shown.size() == 0 ? "No Record Found" : "", fields);
    }

    /** Marks the partner Deleted: it leaves the lists, its history stays. */
    static Reply deleteBusinessPartner(Request q) {
        String key = "BusinessPartner_Delete_By_BusinessPartnerIdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("BusinessPartnerId"));
        if (bp == null || Data.str(bp, "Status").equals("Deleted") || !mayManage(q.data, emp, bp)) {
            return Reply.svcStatus(key, false, "Business Partner Not Found", null);
        }
        bp.addProperty("Status", "Deleted");
        return Reply.svcStatus(key, true, "Business Partner Deleted Successfully", null);
    }

    /** The BM's active partners not yet in today's plan (BusinessPartnerIds: those already in it). */
    static Reply getVisitBusinessPartnerList(Request q) {
        String key = "BusinessPartner_Get_List_4_FieldVisitResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> owners = new ArrayList<>();
        owners.add(Data.str(emp, "EmployeeId"));
        return Reply.svcList(key, partnersToAdd(q, owners));
    }

    /** The same for a manager: the active partners of everyone below, not yet in today's plan. */
    static Reply getVisitBusinessPartnerListByRmZm(Request q) {
        String key = "BusinessPartner_Get_List_4_FieldVisit_By_RMZMResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> owners = new ArrayList<>();
        for (JsonObject junior : DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"))) {
            owners.add(Data.str(junior, "EmployeeId"));
        }
        return Reply.svcList(key, partnersToAdd(q, owners));
    }

    static JsonArray partnersToAdd(Request q, List<String> owners) {
        JsonArray planned = q.array("BusinessPartnerIds");
        JsonArray rows = new JsonArray();
        for (String owner : owners) {
            for (JsonObject bp : activePartners(q.data, owner)) {
                if (!StartArea.contains(planned, Data.str(bp, "BusinessPartnerId"))) {
                    JsonObject r = partnerRow(q.data, bp);
                    r.addProperty("EmployeeName", DashboardArea.employeeName(q.data, owner));
                    rows.add(r);
                }
            }
        }
        return rows;
    }

    /** Adds partners (BusinessPartnerIds, with their CustomerTypeIds) to one of the employee's own tour plans. */
    static Reply tourplanSaveExistingbnFromFieldvisit(Request q) {
        String key = "TourPlan_Save_Existing_BusinessPartner_List_From_FieldVisit_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject plan = q.data.find("tourPlans", "TourPlanId", q.str("TourPlanId"));
        if (plan == null || !Data.same(plan.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        JsonArray ids = q.array("BusinessPartnerIds");
        if (ids.size() == 0) {
            return Reply.svcStatus(key, false, "Please select atleast one Business Partner", null);
        }
        for (JsonElement id : ids) {
            JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.text(id));
            if (bp == null || Data.str(bp, "Status").equals("Deleted") || !mayManage(q.data, emp, bp)) {
                return Reply.svcStatus(key, false, "Business Partner Not Found", null);
            }
        }
        for (JsonElement id : ids) {
            addDetail(q.data, Data.str(plan, "TourPlanId"), Data.text(id));
        }
        return Reply.svcStatus(key, true, "Business Partner Added In Today's Tour Plan Successfully", null);
    }

    /** The active BOF schemes a new partner may opt for. */
    static Reply getBMSchemeTypeName(Request q) {
        String key = "BM_Scheme_Type_GetListResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("bofSchemes")) {
            JsonObject scheme = e.getAsJsonObject();
            if (Data.str(scheme, "Status").equals("Active")) {
                JsonObject r = new JsonObject();
                for (String field : new String[]{"SchemeId", "SchemeName", "SchemeDescription", "SchemePhoto", "DivisionName"}) {
                    r.addProperty(field, Data.str(scheme, field));
                }
                r.addProperty("DivisionId", Data.num(scheme, "DivisionId"));
                r.addProperty("EligibilityCriteriaPrice", Data.dbl(scheme, "EligibilityCriteriaPrice"));
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** The next free partner code (BP and four digits) for a customer type, in StatusMsg. */
    static Reply generateBusiPartnerCode(Request q) {
        String key = "BusinessPartner_Get_BusinessAutoCodeResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        if (q.data.find("customerTypes", "CustomerTypeId", q.str("CustomerTypeId")) == null) {
            return Reply.svcStatus(key, false, "Invalid Customer Type", null);
        }
        return Reply.svcStatus(key, true, nextCode(q.data), null);
    }

    static String nextCode(Data data) {
        int max = 0;
        for (JsonElement e : data.table("businessPartners")) {
            String code = Data.str(e.getAsJsonObject(), "Code");
            if (code.matches("BP[0-9]+")) {
                max = Math.max(max, Integer.parseInt(code.substring(2)));
            }
        }
        return String.format("BP%04d", max + 1);
    }

    /** A BM creates (BusinessPartnerId "0") or edits one of the BM's own partners. */
    static Reply createBusinessPartner(Request q) {
        String key = "BusinessPartner_Save_Via_AppResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return savePartner(q, key, emp, Data.str(emp, "EmployeeId"));
    }

    /** A manager creates or edits a partner of a BM below (BusinessPartner.BmEmployeeId). */
    static Reply createBusinessPartnerByRm(Request q) {
        String key = "RM_BusinessPartner_Save_Via_AppResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject model = model(q);
        String bm = Data.str(model, "BmEmployeeId");
        boolean below = false;
        for (JsonObject junior : DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"))) {
            below |= Data.same(junior.get("EmployeeId"), bm) && Data.str(junior, "Designation").equals("BM");
        }
        if (!below) {
            return Reply.svcStatus(key, false, "Please select the Business Manager", null);
        }
        return savePartner(q, key, emp, bm);
    }

    static JsonObject model(Request q) {
        JsonElement model = q.body.get("BusinessPartner");
        return model != null && model.isJsonObject() ? model.getAsJsonObject() : new JsonObject();
    }

    /**
     * Checks the fields the app's forms require, then stores the partner under the owner's id: a
     * new one pending approval with a fresh code, or the changes of an existing one. The place
     * names sent are matched to states, cities and areas (new names are added). A scheme opted
     * for enrols the partner in it.
     */
    static Reply savePartner(Request q, String key, JsonObject emp, String ownerId) {
        JsonObject m = model(q);
        String[][] required = {{"BusinessName", "Enter business name"}, {"FName", "Enter first name"},
                {"LName", "Enter last name"}, {"Phone1", "Enter 10 digit number"}, {"StateName", "Select state name"},
                {"CityAreaName", "Enter area name"}, {"EmailId", "Enter Email Id"}};
        for (String[] field : required) {
            if (Data.str(m, field[0]).trim().isEmpty()) {
                return Reply.svcStatus(key, false, field[1], null);
            }
        }
        JsonObject type = q.data.find("customerTypes", "CustomerTypeId", Data.str(m, "CustTypeID"));
        if (type == null) {
            return Reply.svcStatus(key, false, "Select customer type", null);
        }
        if (Data.dbl(m, "Latitude") == 0 && Data.dbl(m, "Longitude") == 0) {
            return Reply.svcStatus(key, false, "Tag your current location", null);
        }
        boolean isNew = Data.str(m, "BusinessPartnerId").isEmpty() || Data.str(m, "BusinessPartnerId").equals("0");
        JsonObject bp;
        if (isNew) {
            bp = new JsonObject();
            bp.addProperty("BusinessPartnerId", q.data.nextId("businessPartners", "BusinessPartnerId"));
            String code = Data.str(m, "Code").trim();
            bp.addProperty("Code", code.isEmpty() || q.data.find("businessPartners", "Code", code) != null ? nextCode(q.data) : code);
            bp.addProperty("EmployeeId", Integer.parseInt(ownerId));
            bp.addProperty("IsApproved", 0);
            bp.addProperty("BPIsApproved", 0);
            bp.addProperty("Status", "Active");
            bp.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
            bp.addProperty("CreatedBy", Data.num(emp, "EmployeeId"));
        } else {
            bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(m, "BusinessPartnerId"));
            if (bp == null || Data.str(bp, "Status").equals("Deleted") || !mayManage(q.data, emp, bp)) {
                return Reply.svcStatus(key, false, "Business Partner Not Found", null);
            }
        }
        String[][] fields = {{"BusinessName", "BusinessName"}, {"FirstName", "FName"}, {"MiddleName", "MName"},
                {"LastName", "LName"}, {"EmailId", "EmailId"}, {"Mobile", "Phone1"}, {"Phone1", "Phone1"},
                {"Phone2", "Phone2"}, {"Address1", "Address1"}, {"Address2", "Address2"}, {"Landmark", "Landmark"},
                {"PinCode", "PinCode"}, {"CreditDays", "CreditDays"}, {"CreditLimit", "CreditLimit"},
                {"BestDaytoVisit", "DayOfVisit"}, {"Clasification", "Classification"}, {"DLNo", "DLNo"},
                {"PANCardNo", "PANCardNo"}, {"BusinessCapacity", "BusinessCapacity"}, {"SiteLocation", "SiteLocation"},
                {"Remark", "Remark"}, {"RegistrationDate", "RegistrationDate"}, {"SchemeOpted", "SchemeOpted"},
                {"TerritoryMarketDetailId", "TerritoryMarketDetailId"}};
        for (String[] field : fields) {
            bp.addProperty(field[0], Data.str(m, field[1]).trim());
        }
        bp.addProperty("CustomerTypeId", Data.num(type, "CustomerTypeId"));
        bp.addProperty("Latitude", Data.str(m, "Latitude"));
        bp.addProperty("Longitude", Data.str(m, "Longitude"));
        bp.addProperty("CaptureLocation", q.str("CaptureLocation"));
        JsonObject state = findOrAdd(q.data, "states", "StateId", "StateName", Data.str(m, "StateName"), null, null);
        JsonObject city = findOrAdd(q.data, "cities", "CityId", "CityName", Data.str(m, "CityName"), "StateId", Data.str(state, "StateId"));
        JsonObject area = findOrAdd(q.data, "areas", "CityAreaId", "AreaName", Data.str(m, "CityAreaName"), "CityId", Data.str(city, "CityId"));
        bp.addProperty("StateId", Data.num(state, "StateId"));
        bp.addProperty("CityId", Data.num(city, "CityId"));
        bp.addProperty("CityAreaId", Data.num(area, "CityAreaId"));
        JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(m, "SchemeId"));
        bp.addProperty("SchemeId", scheme == null ? "" : Data.str(scheme, "SchemeId"));
        if (isNew) {
            q.data.table("businessPartners").add(bp);
        }
        if (scheme != null && "Yes".equalsIgnoreCase(Data.str(m, "SchemeOpted"))
                && q.data.where("bofEnrollments", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId")).isEmpty()) {
            JsonObject enrol = new JsonObject();
            enrol.addProperty("BusinessPartnerSchemeId", q.data.nextId("bofEnrollments", "BusinessPartnerSchemeId"));
            enrol.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
            enrol.addProperty("EmployeeId", Integer.parseInt(ownerId));
            enrol.addProperty("SchemeId", Data.num(scheme, "SchemeId"));
            enrol.addProperty("EnrollDate", LocalDate.now().format(Data.DATE));
            enrol.addProperty("NOCApproved", false);
            enrol.addProperty("ApprovalStatus", "");
            q.data.table("bofEnrollments").add(enrol);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("BusinessPartnerId", Data.str(bp, "BusinessPartnerId"));
        return Reply.svcStatus(key, true, isNew ? "Business Partner Created Successfully" : "Business Partner Updated Successfully", answer);
    }

    /** The row whose name field matches (ignoring case) under the parent, else a new row with the next id (id 0 for no name). */
    static JsonObject findOrAdd(Data data, String table, String idField, String nameField, String name,
                                String parentField, String parentId) {
        JsonObject row = new JsonObject();
        if (name.trim().isEmpty()) {
            row.addProperty(idField, 0);
            return row;
        }
        for (JsonElement e : data.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (Data.str(r, nameField).equalsIgnoreCase(name.trim())
                    && (parentField == null || Data.same(r.get(parentField), parentId))) {
                return r;
            }
        }
        row.addProperty(idField, data.nextId(table, idField));
        row.addProperty(nameField, name.trim());
        if (parentField != null) {
            row.addProperty(parentField, parentId.isEmpty() ? 0 : Integer.parseInt(parentId));
        }
        row.addProperty("Status", "Active");
        data.table(table).add(row);
        return row;
    }

    /** The partner with the names of its type, state, city and area. */
    static JsonObject partnerRow(Data data, JsonObject bp) {
        JsonObject r = bp.deepCopy();
        DashboardArea.addPlaceNames(data, r);
        return r;
    }

    static List<JsonObject> activePartners(Data data, String employeeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bp : data.where("businessPartners", "EmployeeId", employeeId)) {
            if (!Data.str(bp, "Status").equals("Deleted")) {
                rows.add(bp);
            }
        }
        return rows;
    }

    /** The partner belongs to the employee or to someone below the employee. */
    static boolean mayManage(Data data, JsonObject emp, JsonObject bp) {
        if (Data.same(bp.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return true;
        }
        for (JsonObject junior : DashboardArea.juniors(data, Data.str(emp, "EmployeeId"))) {
            if (Data.same(bp.get("EmployeeId"), Data.str(junior, "EmployeeId"))) {
                return true;
            }
        }
        return false;
    }

    /** The plan details of the employee's tour plans dated today. */
    static List<JsonObject> todaysDetails(Data data, String employeeId) {
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject plan : data.where("tourPlans", "EmployeeId", employeeId)) {
            if (LocalDate.now().equals(Data.date(plan, "TourPlanDate"))) {
                details.addAll(data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")));
            }
        }
        return details;
    }

    /** A detail of one of the employee's own tour plans, or null. */
    static JsonObject ownDetail(Data data, String employeeId, String tourPlanDetailId) {
        JsonObject detail = data.find("tourPlanDetails", "TourPlanDetailId", tourPlanDetailId);
        if (detail == null) {
            return null;
        }
        JsonObject plan = data.find("tourPlans", "TourPlanId", Data.str(detail, "TourPlanId"));
        return plan != null && Data.same(plan.get("EmployeeId"), employeeId) ? detail : null;
    }

    /** Adds the partner to the plan unless it is there already; returns the plan's detail for it. */
    static JsonObject addDetail(Data data, String tourPlanId, String businessPartnerId) {
        for (JsonObject d : data.where("tourPlanDetails", "TourPlanId", tourPlanId)) {
            if (Data.same(d.get("BusinessPartnerId"), businessPartnerId)) {
                return d;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("TourPlanDetailId", data.nextId("tourPlanDetails", "TourPlanDetailId"));
        d.addProperty("TourPlanId", Integer.parseInt(tourPlanId));
        d.addProperty("BusinessPartnerId", Integer.parseInt(businessPartnerId));
        d.addProperty("IsMeetingFinished", false);
        data.table("tourPlanDetails").add(d);
        return d;
    }
}
