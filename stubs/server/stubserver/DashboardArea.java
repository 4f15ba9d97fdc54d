/*
 * Part of the stand-in for the app's server (see StubServer): what the Dashboard asks for — the
 * profile, notifications and pop-up messages, the BM statistics tiles and charts, the visit
 * statistics and team attendance tables, today's tour-plan partners and meeting options, the HQ
 * location and the asset policy.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class DashboardArea {

    static void register() {
        StubServer.svc("employeeprofileget", DashboardArea::getListEmployeeProfiles);
        StubServer.svc("get_Notification_details", DashboardArea::getNotificationDetail);
        StubServer.svc("notification_status_update", DashboardArea::updateNotificationDetail);
        StubServer.svc("employeepopmsgstatus", DashboardArea::getReadMessage);
        StubServer.svc("getbmstatictics", DashboardArea::getBmStatistices);
        StubServer.svc("getbmcallsstatictics", DashboardArea::getBmCallsStatistices);
        StubServer.webapi("statistics/get5Days_Statistics", DashboardArea::get5DaysTourvisitstatistics4BM);
        StubServer.webapi("statistics/getCurrent_Day_Statistics_Of_Employee_By_Parent", DashboardArea::get1DayAllEmployeeAttendance);
        StubServer.webapi("statistics/get5Days_Statistics_Of_ZM_For_NSM", DashboardArea::get5daysTourvisitStatisticsByNSM4ZM);
        StubServer.webapi("statistics/getCurrent_Day_Statistics_Of_RM_By_ZM_for_NSM", DashboardArea::get1DaysTourVisitStatisticsByNSM4ZMWiseRM);
        StubServer.svc("tourplangetlistbyemployeeidntourplandate_v2", DashboardArea::getSMBusiPartnerList);
        StubServer.svc("getbmmeetingoptions", DashboardArea::getMeetingOptions);
        StubServer.svc("gethqlocation", DashboardArea::getHQLocation);
        StubServer.svc("employeeassetpolicydataget", DashboardArea::getAssetPolicyAgreement);
    }

    static Reply getListEmployeeProfiles(Request q) {
        String key = "Employee_Profile_Get_By_IdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        rows.add(profile(q.data, emp));
        return Reply.svcList(key, rows);
    }

    /** The employee's row without the password, with the names of its state, city, HQ and manager. */
    static JsonObject profile(Data data, JsonObject emp) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : emp.entrySet()) {
            if (!e.getKey().equals("Password") && !e.getKey().equals("FirstLogin")) {
                p.add(e.getKey(), e.getValue());
            }
        }
        p.addProperty("DesignationName", Data.str(emp, "ActualDesignation"));
        p.addProperty("Status", "Active");
        JsonObject state = data.find("states", "StateId", Data.str(emp, "StateId"));
        p.addProperty("StateName", state == null ? "" : Data.str(state, "StateName"));
        JsonObject city = data.find("cities", "CityId", Data.str(emp, "CityId"));
        p.addProperty("CityName", city == null ? "" : Data.str(city, "CityName"));
        JsonObject hq = data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        p.addProperty("HqName", hq == null ? "" : Data.str(hq, "HeadQuaterName"));
        p.addProperty("hqCode", hq == null ? "" : Data.str(hq, "hqCode"));
        JsonObject parent = data.find("employees", "EmployeeId", Data.str(emp, "ParentEmployeeId"));
        p.addProperty("ParentEmployeeCode", parent == null ? "" : Data.str(parent, "EmployeeCode"));
        p.addProperty("ParentEmployeePositionCode", parent == null ? "" : Data.str(parent, "PositionCode"));
        p.addProperty("ParentEmployeeFirstName", parent == null ? "" : Data.str(parent, "FirstName"));
        p.addProperty("ParentEmployeeLastName", parent == null ? "" : Data.str(parent, "LastName"));
        return p;
    }

    /** The employee's notifications, newest first; Status true means read. */
    static Reply getNotificationDetail(Request q) {
        String key = "Get_Notification_DetailsResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<JsonObject> mine = q.data.where("notifications", "ReceiverEmployeeId", Data.str(emp, "EmployeeId"));
        mine.sort(Comparator.comparing((JsonObject n) -> Data.date(n, "CreatedDateTime"),
                Comparator.nullsLast(Comparator.<LocalDate>reverseOrder())));
        JsonArray rows = new JsonArray();
        for (JsonObject n : mine) {
            JsonObject r = n.deepCopy();
            r.addProperty("MessageId", Data.str(n, "MessageId"));
            r.addProperty("SenderEmployeeName", employeeName(q.data, Data.str(n, "SenderEmployeeId")));
            r.addProperty("ReceiverEmployeeName", StartArea.name(emp));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** Marks one message read, or, when no MessageId is sent, every message of the list. */
    static Reply updateNotificationDetail(Request q) {
        String key = "Notification_Status_UpdateResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> ids = new ArrayList<>();
        if (!q.str("MessageId").isEmpty()) {
            ids.add(q.str("MessageId"));
        } else {
            for (JsonElement e : q.array("MessageIds")) {
                ids.add(Data.text(e));
            }
        }
        for (JsonObject n : q.data.where("notifications", "ReceiverEmployeeId", Data.str(emp, "EmployeeId"))) {
            if (ids.contains(Data.str(n, "MessageId"))) {
                n.addProperty("Status", true);
            }
        }
        return Reply.svcStatus(key, true, "Notification Status Updated Successfully", null);
    }

    /** Marks the pop-up messages sent (objects with a MessageId) as read by the employee. */
    static Reply getReadMessage(Request q) {
        String key = "Employee_Pop_Message_StatusResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String employeeId = Data.str(emp, "EmployeeId");
        for (JsonElement e : q.array("PopMessageDetails")) {
            JsonObject m = q.data.find("popMessages", "MessageId", Data.str(e.getAsJsonObject(), "MessageId"));
            if (m != null && !StartArea.contains(m.getAsJsonArray("ReadBy"), employeeId)) {
                m.getAsJsonArray("ReadBy").add(Data.num(emp, "EmployeeId"));
            }
        }
        return Reply.svcStatus(key, true, "Message Status Updated Successfully", null);
    }

    /** BM tiles (totals and the month's visits and orders) and the order amount of each month of the year. */
    static Reply getBmStatistices(Request q) {
        String key = "Get_BM_StaticticsResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        String employeeId = Data.str(emp, "EmployeeId");
        int year = q.num("Year");
        int month = q.num("Month");
        List<JsonObject> orders = q.data.where("orders", "EmployeeId", employeeId);
        List<JsonObject> visits = q.data.where("visits", "EmployeeId", employeeId);
        int monthlyOrders = 0;
        for (JsonObject o : orders) {
            LocalDate d = Data.date(o, "OrderDate");
            if (d.getYear() == year && d.getMonthValue() == month) {
                monthlyOrders++;
            }
        }
        int monthlyVisits = 0;
        for (JsonObject v : visits) {
            LocalDate d = Data.date(v, "VisitDate");
            if (d.getYear() == year && d.getMonthValue() == month) {
                monthlyVisits++;
            }
        }
        LocalDate today = LocalDate.now();
        int lastMonth = year == today.getYear() ? today.getMonthValue() : 12;
        JsonArray months = new JsonArray();
        for (int m = 1; m <= lastMonth; m++) {
            double amount = 0;
            for (JsonObject o : orders) {
                LocalDate d = Data.date(o, "OrderDate");
                if (d.getYear() == year && d.getMonthValue() == m) {
                    amount += Data.dbl(o, "OrderAmount");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("MonthName", java.time.Month.of(m).getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            r.addProperty("OrderAmount", String.format(Locale.ENGLISH, "%.2f", amount));
            months.add(r);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("TotalBusinessPartners", String.valueOf(q.data.where("businessPartners", "EmployeeId", employeeId).size()));
        fields.addProperty("TotalOrders", String.valueOf(orders.size()));
        fields.addProperty("TotalVisits", String.valueOf(visits.size()));
        fields.addProperty("TotalMonthlyVisit", String.valueOf(monthlyVisits));
        fields.addProperty("TotalMonthlyOrders", String.valueOf(monthlyOrders));
        fields.add("responseData", months);
        return Reply.svcStatus(key, true, "", fields);
    }

    /** For each planned day of the month up to today: meetings finished and still pending. */
    static Reply getBmCallsStatistices(Request q) {
        String key = "Get_BM_Calls_StaticticsResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        int year = q.num("Year");
        int month = q.num("Month");
        JsonArray rows = new JsonArray();
        if (month >= 1 && month <= 12) {
            LocalDate day = LocalDate.of(year, month, 1);
            LocalDate today = LocalDate.now();
            for (; day.getMonthValue() == month && !day.isAfter(today); day = day.plusDays(1)) {
                int planned = planned(q.data, emp, day);
                if (planned == 0) {
                    continue;
                }
                int finished = visited(q.data, emp, day);
                JsonObject r = new JsonObject();
                r.addProperty("VisitDate", day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM")));
                r.addProperty("TotalBM", "1");
                r.addProperty("TotalMeetingFinished", String.valueOf(finished));
                r.addProperty("TotalMeetingPending", String.valueOf(Math.max(planned - finished, 0)));
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** The employee's own visit statistics for the last five days, today first. */
    static Reply get5DaysTourvisitstatistics4BM(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        return fiveDays(q.data, emp);
    }

    /** The visit statistics of the ZM the NSM picked (SelectedEmployeeId) for the last five days, today first. */
    static Reply get5daysTourvisitStatisticsByNSM4ZM(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject zm = ReportArea.selected(q, emp, "SelectedEmployeeId");
        if (zm == null) {
            return Reply.web(400, StubServer.message("Select Employee"));
        }
        return fiveDays(q.data, zm);
    }

    static Reply fiveDays(Data data, JsonObject emp) {
        JsonArray rows = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 5; i++) {
            rows.add(dayStatistics(data, emp, today.minusDays(i)));
        }
        JsonObject o = new JsonObject();
        o.add("objStatisticsList", rows);
        return Reply.web(200, o);
    }

    /** Today's statistics of the RMs reporting to the ZM the NSM picked (SelectedEmployeeId). */
    static Reply get1DaysTourVisitStatisticsByNSM4ZMWiseRM(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject zm = ReportArea.selected(q, emp, "SelectedEmployeeId");
        if (zm == null) {
            return Reply.web(400, StubServer.message("Select Employee"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject rm : q.data.where("employees", "ParentEmployeeId", Data.str(zm, "EmployeeId"))) {
            rows.add(dayStatistics(q.data, rm, LocalDate.now()));
        }
        JsonObject o = new JsonObject();
        o.add("objStatisticsList", rows);
        return Reply.web(200, o);
    }

    /** Today's statistics of everyone below the employee in the reporting line. */
    static Reply get1DayAllEmployeeAttendance(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject junior : juniors(q.data, Data.str(emp, "EmployeeId"))) {
            JsonObject r = dayStatistics(q.data, junior, LocalDate.now());
            r.addProperty("designationName", Data.str(junior, "Designation"));
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("objStatisticsList", rows);
        return Reply.web(200, o);
    }

    /** Today's tour plans of the employee for the date sent and their business partners. */
    static Reply getSMBusiPartnerList(Request q) {
        String key = "TourPlan_Get_List_By_EmployeeId_N_TourPlanDate_v2Result";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray plans = new JsonArray();
        JsonArray partners = new JsonArray();
        boolean allFinished = true;
        for (JsonObject plan : q.data.where("tourPlans", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (!Data.str(plan, "TourPlanDate").equals(q.str("TourPlanDate"))) {
                continue;
            }
            List<JsonObject> details = q.data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
            JsonObject p = plan.deepCopy();
            JsonObject state = q.data.find("states", "StateId", Data.str(plan, "StateId"));
            p.addProperty("StateName", state == null ? "" : Data.str(state, "StateName"));
            p.addProperty("BusinessPartnerCount", String.valueOf(details.size()));
            plans.add(p);
            for (JsonObject d : details) {
                JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", Data.str(d, "BusinessPartnerId"));
                JsonObject r = bp.deepCopy();
                r.addProperty("TourPlanId", Data.str(plan, "TourPlanId"));
                r.addProperty("TourPlanDetailId", Data.str(d, "TourPlanDetailId"));
                r.addProperty("IsMeetingFinished", Data.bool(d, "IsMeetingFinished"));
                r.addProperty("EmployeeName", StartArea.name(emp));
                addPlaceNames(q.data, r);
                partners.add(r);
                allFinished &= Data.bool(d, "IsMeetingFinished");
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("tourData", plans);
        fields.add("tourdetailData", partners);
        fields.addProperty("AllMeetingFinished", partners.size() > 0 && allFinished ? "1" : "0");
        fields.addProperty("IsClaim", 0);
        return Reply.svcStatus(key, true, partners.size() == 0 ? "No Tour Plan Found" : "", fields);
    }

    static Reply getMeetingOptions(Request q) {
        String key = "BMMeetingOptionsResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("meetingOptions")) {
            if (Data.bool(e.getAsJsonObject(), "Status")) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return Reply.svcList(key, rows);
    }

    /** The employee's headquarters with its address. */
    static Reply getHQLocation(Request q) {
        String key = "Get_HQ_LocationResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        if (hq != null) {
            JsonObject r = hq.deepCopy();
            addPlaceNames(q.data, r);
            r.addProperty("CityAreaName", Data.str(r, "AreaName"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /**
     * Whether the policy is agreed (PolicyAgreement 1) and a list the screen reads in order: the
     * employee first, then the IT assets issued to the employee.
     */
    static Reply getAssetPolicyAgreement(Request q) {
        String key = "Employee_Asset_PolicyResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        JsonArray rows = new JsonArray();
        for (JsonObject asset : q.data.where("assets", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (rows.size() == 0) {
                JsonObject r = new JsonObject();
                r.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
                r.addProperty("FirstName", Data.str(emp, "FirstName"));
                r.addProperty("LastName", Data.str(emp, "LastName"));
                r.addProperty("DesignationName", Data.str(emp, "ActualDesignation"));
                r.addProperty("DepartmentName", Data.str(emp, "DepartmentName"));
                r.addProperty("OfficialEmailId", Data.str(emp, "OfficialEmailId"));
                r.addProperty("HQLocation", hq == null ? "" : Data.str(hq, "HeadQuaterName"));
                rows.add(r);
            }
            rows.add(asset.deepCopy());
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("PolicyAgreement", Data.num(emp, "AssetPolicyAgree"));
        fields.add("responseData", rows);
        return Reply.svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
    }

    /** One day of one employee: planned and done visits, attendance and the orders taken. */
    static JsonObject dayStatistics(Data data, JsonObject emp, LocalDate day) {
        int orders = 0;
        double value = 0;
        for (JsonObject o : data.where("orders", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (day.equals(Data.date(o, "OrderDate"))) {
                orders++;
                value += Data.dbl(o, "OrderAmount");
            }
        }
        int visited = visited(data, emp, day);
        JsonObject r = new JsonObject();
        r.addProperty("employeeId", Data.num(emp, "EmployeeId"));
        r.addProperty("employeeName", StartArea.name(emp));
        r.addProperty("employeeCode", Data.str(emp, "EmployeeCode"));
        r.addProperty("day", day.atStartOfDay().toString() + ":00");
        r.addProperty("plannedVisits", planned(data, emp, day));
        r.addProperty("totalVisited", visited);
        r.addProperty("attendance", visited > 0 ? "P" : "A");
        r.addProperty("totalPOB", orders);
        r.addProperty("totalPOBValue", value);
        return r;
    }

    static int planned(Data data, JsonObject emp, LocalDate day) {
        int n = 0;
        for (JsonObject plan : data.where("tourPlans", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (day.equals(Data.date(plan, "TourPlanDate"))) {
                n += data.where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size();
            }
        }
        return n;
    }

    static int visited(Data data, JsonObject emp, LocalDate day) {
        int n = 0;
        for (JsonObject v : data.where("visits", "EmployeeId", Data.str(emp, "EmployeeId"))) {
            if (day.equals(Data.date(v, "VisitDate"))) {
                n++;
            }
        }
        return n;
    }

    /** Everyone below the employee in the reporting line, nearest first. */
    static List<JsonObject> juniors(Data data, String employeeId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject child : data.where("employees", "ParentEmployeeId", employeeId)) {
            all.add(child);
        }
        for (int i = 0; i < all.size(); i++) {
            all.addAll(data.where("employees", "ParentEmployeeId", Data.str(all.get(i), "EmployeeId")));
        }
        return all;
    }

    static String employeeName(Data data, String employeeId) {
        JsonObject e = data.find("employees", "EmployeeId", employeeId);
        return e == null ? "" : StartArea.name(e);
    }

    /** Adds StateName, CityName, AreaName and CustomerTypeName for the ids a row holds. */
    static void addPlaceNames(Data data, JsonObject r) {
        JsonObject state = data.find("states", "StateId", Data.str(r, "StateId"));
        r.addProperty("StateName", state == null ? "" : Data.str(state, "StateName"));
        JsonObject city = data.find("cities", "CityId", Data.str(r, "CityId"));
        r.addProperty("CityName", city == null ? "" : Data.str(city, "CityName"));
        JsonObject area = data.find("areas", "CityAreaId", Data.str(r, "CityAreaId"));
        r.addProperty("AreaName", area == null ? "" : Data.str(area, "AreaName"));
        if (r.has("CustomerTypeId")) {
            JsonObject type = data.find("customerTypes", "CustomerTypeId", Data.str(r, "CustomerTypeId"));
            r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
        }
    }
}
