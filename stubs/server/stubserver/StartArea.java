/*
 * Part of the stand-in for the app's server (see StubServer): the start path — the first-login
 * check, creating a password, logging in and the forgotten-password message (UserLogin,
 * CreatePswActivity, ChangePassword, Forgot_Password).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class StartArea {

    static void register() {
        StubServer.svc("checkempfirsttimelogin", StartArea::checkEmpFirstTimeLogin);
        StubServer.svc("createpassword", StartArea::createPassword);
        StubServer.webapi("employee/validateEmployee", StartArea::validateEmpLogin);
        StubServer.svc("ForgotPassword_By_Employee_Send_Email", StartArea::sendSMSForUserPassword);
    }

    /** FirstTimeLogin true: the employee has a password and logs in; false: must create one first. */
    static Reply checkEmpFirstTimeLogin(Request q) {
        String key = "ValidateLogin_Check_Employee_FirstTime_LoginResult";
        JsonObject emp = q.data.find("employees", "EmployeeCode", q.str("EmpCode"));
        if (emp == null) {
            return Reply.svcStatus(key, false, "Invalid Employee Code", null);
        }
        boolean firstLogin = Data.bool(emp, "FirstLogin");
        JsonObject fields = new JsonObject();
        fields.addProperty("FirstTimeLogin", !firstLogin);
        fields.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
        fields.addProperty("EmployeeName", name(emp));
        return Reply.svcStatus(key, true, firstLogin ? "Please create your password" : "", fields);
    }

    /** Sets the employee's password (first login, change and reset all come here). */
    static Reply createPassword(Request q) {
        String key = "Create_Password_For_FirstTimeResult";
        JsonObject emp = q.data.find("employees", "EmployeeCode", q.str("EmpCode"));
        String password = q.str("Password");
        if (emp == null) {
            return Reply.svcStatus(key, false, "Invalid Employee Code", null);
        }
        if (password.isEmpty()) {
            return Reply.svcStatus(key, false, "Please Enter Password", null);
        }
        emp.addProperty("Password", password);
        emp.addProperty("FirstLogin", false);
        return Reply.svcStatus(key, true, "Password Created Successfully", null);
    }

    /** Checks code and password, opens a session (one per employee) and returns what UserLogin stores. */
    static Reply validateEmpLogin(Request q) {
        JsonObject emp = q.data.find("employees", "EmployeeCode", q.str("EmpCode"));
        if (emp == null || Data.bool(emp, "FirstLogin") || !Data.str(emp, "Password").equals(q.str("Password"))) {
            return Reply.web(401, StubServer.message("Invalid Employee Code or Password"));
        }
        String employeeId = Data.str(emp, "EmployeeId");
        JsonArray sessions = q.data.table("sessions");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (Data.same(sessions.get(i).getAsJsonObject().get("EmployeeId"), employeeId)) {
                sessions.remove(i);
            }
        }
        JsonObject session = new JsonObject();
        session.addProperty("SessionId", UUID.randomUUID().toString());
        session.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        session.addProperty("DeviceId", q.str("DeviceId"));
        session.addProperty("LoginDateTime", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        sessions.add(session);
        emp.addProperty("DeviceID", q.str("DeviceId"));

        JsonObject hq = q.data.find("headquarters", "HeadQuaterId", Data.str(emp, "HeadQuaterId"));
        JsonObject o = new JsonObject();
        o.addProperty("SessionId", Data.str(session, "SessionId"));
        o.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        o.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
        o.addProperty("EmployeeName", name(emp));
        o.addProperty("Designation", Data.str(emp, "Designation"));
        o.addProperty("ActualDesignation", Data.str(emp, "ActualDesignation"));
        o.addProperty("JuniorDesignation", Data.str(emp, "JuniorDesignation"));
        o.addProperty("ProfilePhoto", Data.str(emp, "ProfilePhoto"));
        o.addProperty("HqName", hq == null ? "" : Data.str(hq, "HeadQuaterName"));
        o.addProperty("HeadQuaterId", Data.num(emp, "HeadQuaterId"));
        o.addProperty("MeetingWindow", Data.str(emp, "MeetingWindow"));
        o.addProperty("IsGPSEnable", Data.bool(emp, "IsGPSEnable"));
        o.addProperty("AssetPolicyAgree", Data.num(emp, "AssetPolicyAgree"));
        o.add("PopMessageDetails", unreadPopMessages(q.data, employeeId));
        return Reply.web(200, o);
    }

    /** Sends the employee's password to the registered e-mail and mobile (kept in the outbox table). */
    static Reply sendSMSForUserPassword(Request q) {
        String key = "ForgotPassword_By_Employee_Send_EmailResult";
        JsonObject emp = q.data.find("employees", "EmployeeCode", q.str("EmpCode"));
        if (emp == null) {
            return Reply.svcStatus(key, false, "Invalid Employee Code", null);
        }
        if (Data.bool(emp, "FirstLogin")) {
            return Reply.svcStatus(key, false, "Password is not created yet, please create your password", null);
        }
        String email = Data.str(emp, "OfficialEmailId");
        JsonObject mail = new JsonObject();
        mail.addProperty("EmployeeCode", Data.str(emp, "EmployeeCode"));
        mail.addProperty("EmailId", email);
        mail.addProperty("ContactNo", Data.str(emp, "ContactNo"));
        mail.addProperty("Text", "Your password is " + Data.str(emp, "Password"));
        q.data.table("outbox").add(mail);
        return Reply.svcStatus(key, true, "Password has been sent to your registered email id " + mask(email), null);
    }

    static JsonArray unreadPopMessages(Data data, String employeeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.table("popMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (contains(m.getAsJsonArray("EmployeeIds"), employeeId) && !contains(m.getAsJsonArray("ReadBy"), employeeId)) {
                JsonObject info = new JsonObject();
                info.addProperty("MessageId", Data.str(m, "MessageId"));
                info.addProperty("Description", Data.str(m, "Description"));
                list.add(info);
            }
        }
        return list;
    }

    static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (Data.same(e, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String name(JsonObject emp) {
        return (Data.str(emp, "FirstName") + " " + Data.str(emp, "LastName")).trim();
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "****" + email.substring(at);
    }
}
