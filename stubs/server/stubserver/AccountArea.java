/*
 * Part of the stand-in for the app's server (see StubServer): the account screens — feedback,
 * the profile form with its state, city and area lists, the asset policy agreement, the HQ
 * location — and the month-wise attendance of the employee and of a team member.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class AccountArea {

    static void register() {
        StubServer.svc("feedbackdetailsave", AccountArea::submitFeedback);
        StubServer.svc("state", AccountArea::getStateList);
        StubServer.svc("citybystateid", AccountArea::getCityByStateId);
        StubServer.svc("cityareabycityid", AccountArea::getCityAreaByCityId);
        StubServer.svc("employeeupdateprofile", AccountArea::updateEmployeeProfile);
        StubServer.svc("employeeassetpolicycommit", AccountArea::getAssetPolicyAgreementSave);
        StubServer.svc("sethqlocation", AccountArea::setHQLocation);
        StubServer.webapi("statistics/getMonthly_Statistics", AccountArea::getMonthWiseAttendance);
        StubServer.webapi("statistics/getMonthly_Statistics_Of_Single_BM_By_Parent", AccountArea::getMonthWiseAttendanceAllRm);
    }

    /** Keeps the feedback (subject, remark, image) in the feedbacks table. */
    static Reply submitFeedback(Request q) {
        String key = "FeedBack_Details_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        if (q.str("Subject").trim().isEmpty() || q.str("Remark").trim().isEmpty()) {
            return Reply.svcStatus(key, false, "Please enter subject and remark", null);
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("FeedbackId", q.data.nextId("feedbacks", "FeedbackId"));
        feedback.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        feedback.addProperty("Subject", q.str("Subject"));
        feedback.addProperty("Remark", q.str("Remark"));
        feedback.addProperty("FeedbackImage", q.str("FeedbackImage"));
        feedback.addProperty("CreatedDateTime", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        q.data.table("feedbacks").add(feedback);
        return Reply.svcStatus(key, true, "Thank you, your feedback has been submitted", null);
    }

    static Reply getStateList(Request q) {
        String key = "Master_StateResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : q.data.where("states", "Status", "Active")) {
            rows.add(row(s, "StateId", "StateName"));
        }
        return Reply.svcList(key, rows);
    }

    static Reply getCityByStateId(Request q) {
        String key = "Master_City_By_StateIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : q.data.where("cities", "StateId", q.str("StateId"))) {
            if (Data.same(c.get("Status"), "Active")) {
                rows.add(row(c, "CityId", "CityName"));
            }
        }
        return Reply.svcList(key, rows);
    }

    static Reply getCityAreaByCityId(Request q) {
        String key = "Master_CityArea_By_CityIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : q.data.where("areas", "CityId", q.str("CityId"))) {
            if (Data.same(a.get("Status"), "Active")) {
                JsonObject r = row(a, "CityAreaId", "AreaName");
                r.addProperty("PinCode", Data.str(a, "PinCode"));
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** An id and a name as text, and Status true (the list rows read Status as a boolean). */
    private static JsonObject row(JsonObject source, String id, String name) {
        JsonObject r = new JsonObject();
        r.addProperty(id, Data.str(source, id));
        r.addProperty(name, Data.str(source, name));
        r.addProperty("Status", true);
        return r;
    }

    /**
     * Saves the profile form (ListEmployeeProfileInfoModel, under "EmployeeProfile") onto the
     * employee's row, under the row's own field names. Company fields (code, designation, HQ,
     * manager, joining date) are the company's and stay as they are.
     */
    static Reply updateEmployeeProfile(Request q) {
        String key = "Employee_Update_Profile_Via_AppResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject form = q.body.has("EmployeeProfile") && q.body.get("EmployeeProfile").isJsonObject()
                ? q.body.getAsJsonObject("EmployeeProfile") : new JsonObject();
        if (!Data.same(form.get("EmployeeId"), Data.str(emp, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "You can update only your own profile", null);
        }
        if (Data.str(form, "FName").trim().isEmpty() || Data.str(form, "LName").trim().isEmpty()) {
            return Reply.svcStatus(key, false, "First name and last name are required", null);
        }
        String[][] fields = {
                {"FName", "FirstName"}, {"MName", "MiddleName"}, {"LName", "LastName"}, {"Gender", "Gender"},
                {"DateOfBirth", "DateOfBirth"}, {"MaritalStatus", "MaritalStatus"}, {"BloodGroup", "BloodGroup"},
                {"SpouseName", "SpouseName"}, {"Qualification", "Qualification"}, {"AadharCardNo", "AadharCardNo"},
                {"Selectedimage", "ProfilePhoto"}, {"PrimaryVehicleDetail", "PrimaryVehicleDetail"},
                {"OtherEmailId", "OtherEmailId"}, {"Phone1", "ContactNo"}, {"Address1", "Address1"},
                {"Address2", "Address2"}, {"StateID", "StateId"}, {"CityID", "CityId"},
                {"CityAreaID", "CityAreaId"}, {"PinCode", "PinCode"}, {"TotalExperience", "TotalExperience"},
                {"LastCompany", "LastCompany"}, {"LastDesignation", "LastDesignation"}, {"PANCardNo", "PanCardNo"},
                {"UANPFNo", "UANPFNo"}, {"BankName", "BankName"}, {"BankBranch", "BankBranch"},
                {"BankAccountNo", "BankAccountNo"}, {"IFSCCode", "IFSCCode"},
                {"EmergencyContactNo", "EmergencyContactNo"}, {"Remark", "Remark"}};
        for (String[] f : fields) {
            if (form.has(f[0]) && !form.get(f[0]).isJsonNull()) {
                emp.addProperty(f[1], Data.str(form, f[0]));
            }
        }
        return Reply.svcStatus(key, true, "Profile Updated Successfully", null);
    }

    /** Records that the employee agrees to the asset policy (AssetPolicyAgree 1, sent at login). */
    static Reply getAssetPolicyAgreementSave(Request q) {
        String key = "Employee_Asset_Policy_Agreement_CommitResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        if (q.data.where("assets", "EmployeeId", Data.str(emp, "EmployeeId")).isEmpty()) {
            return Reply.svcStatus(key, false, "No asset is assigned to you", null);
        }
        emp.addProperty("AssetPolicyAgree", 1);
        return Reply.svcStatus(key, true, "Thank you for accepting the asset policy agreement", null);
    }

    /**
     * Saves the employee's HQ: the address, the point on the map and the state, city and area,
     * which the screen sends by name.
     */
    static Reply setHQLocation(Request q) {
        String key = "Set_HQ_LocationResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        if (hq == null || !(q.str("HeadQuaterId").equals("0") || Data.same(hq.get("HQLocationId"), q.str("HeadQuaterId")))) {
            return Reply.svcStatus(key, false, "This is not your headquarters", null);
        }
        double latitude = parse(q.str("Latitude"));
        double longitude = parse(q.str("Longitude"));
        if (latitude == 0 && longitude == 0) {
            return Reply.svcStatus(key, false, "Please select the location on the map", null);
        }
        hq.addProperty("Latitude", q.str("Latitude"));
        hq.addProperty("Longitude", q.str("Longitude"));
        hq.addProperty("Address1", q.str("Address1"));
        hq.addProperty("PinCode", q.str("PinCode"));
        JsonObject state = q.data.find("states", "StateName", q.str("State"));
        if (state != null) {
            hq.addProperty("StateId", Data.num(state, "StateId"));
        }
        JsonObject city = q.data.find("cities", "CityName", q.str("City"));
        if (city != null) {
            hq.addProperty("CityId", Data.num(city, "CityId"));
        }
        JsonObject area = q.data.find("areas", "AreaName", q.str("Area"));
        if (area != null) {
            hq.addProperty("CityAreaId", Data.num(area, "CityAreaId"));
        }
        return Reply.svcStatus(key, true, "HQ Location Saved Successfully", null);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The employee's own attendance, day by day, for the month and year sent. */
    static Reply getMonthWiseAttendance(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        return month(q, emp);
    }

    /** The attendance of one employee below the requester in the reporting line. */
    static Reply getMonthWiseAttendanceAllRm(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        List<JsonObject> juniors = DashboardArea.juniors(q.data, Data.str(emp, "EmployeeId"));
        for (JsonObject junior : juniors) {
            if (Data.same(junior.get("EmployeeId"), q.str("SelectedEmployeeId"))) {
                return month(q, junior);
            }
        }
        return Reply.web(400, StubServer.message("Please select an employee of your team"));
    }

    /** Each day of the month up to today: P when visits were made, WO on a Sunday without, else A. */
    private static Reply month(Request q, JsonObject emp) {
        int month = q.num("Month");
        int year = q.num("Year");
        if (month < 1 || month > 12 || year < 2000) {
            return Reply.web(400, StubServer.message("Please select a month"));
        }
        JsonArray rows = new JsonArray();
        LocalDate today = LocalDate.now();
        for (LocalDate day = LocalDate.of(year, month, 1); day.getMonthValue() == month && !day.isAfter(today); day = day.plusDays(1)) {
            JsonObject r = DashboardArea.dayStatistics(q.data, emp, day);
            if (Data.num(r, "totalVisited") == 0 && day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                r.addProperty("attendance", "WO");
            }
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("objStatisticsList", rows);
        return Reply.web(200, o);
    }
}
