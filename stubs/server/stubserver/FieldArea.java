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
