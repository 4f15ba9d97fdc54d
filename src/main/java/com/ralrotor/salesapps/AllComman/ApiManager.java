/*
 * Every public method below is a thin wrapper that pairs one AllUrls constant with its own
 * key/value list and hands both to post. post builds the JSON text on the calling thread and
 * starts a new thread for each call. On that thread, send does the blocking exchange and queues
 * the outcome on the main-thread Handler. All requests on one instance share the single listener
 * field, which is read only when a reply is delivered. There is no queue and no cancel, so replies
 * arrive in the order their exchanges finish, not the order of the calls.
 */
package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.Model.RmBusiPartnerInfoModel;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.DivisionListInfo;
import com.ralrotor.salesapps.Respo.OrderClaimPendingInfo;
import com.ralrotor.salesapps.Respo.ProductInfo;
import com.ralrotor.salesapps.Respo.UpgradeBOFApprovalListInfo;
import com.ralrotor.salesapps.Respo.VoucherInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Sends each request as a JSON POST to its AllUrls address on a background thread and hands the
 * caller's request id, the HTTP status and the reply body back to the listener on the main thread:
 * onApiSuccess for a 2xx status, onApiFailure otherwise (status 0 when the server could not be
 * reached), then onApiFinish. The request id is only handed back; it never picks the address.
 * Every body carries the stored EmployeeId, SessionId and DeviceId, followed by the keys of the
 * request method, which replace those three when a method passes them itself. Models and lists go
 * through gson with their field names.
 */
public class ApiManager {

    /**
     * All three callbacks run on the main thread. For each request, exactly one of onApiSuccess
     * and onApiFailure runs, followed by onApiFinish with the same three arguments. Work that must
     * happen whatever the outcome belongs in onApiFinish.
     */
    public interface onApiListener {
        /**
         * The response is the raw reply text; nothing here parses it. A 2xx reply with no body,
         * such as 204, arrives as an empty string, not null.
         */
        void onApiSuccess(int requestId, int statusCode, String response);

        /**
         * For status 400 and above, the text comes from the connection's error stream, or is ""
         * when the server sent none. For status 0, it is the caught exception's toString. A
         * non-2xx status below 400 that reaches here was read from the normal input stream.
         */
        void onApiFailure(int requestId, int statusCode, String response);

        /**
         * Runs in the same main-thread Runnable right after the success or failure callback, so
         * any state those callbacks changed is already visible here.
         */
        void onApiFinish(int requestId, int statusCode, String response);
    }

    /**
     * Held for the whole life of the manager. Each pending reply Runnable also keeps the manager
     * reachable until it has run.
     */
    private final Context context;
    /**
     * A default Gson. Inside models and list elements, null fields are left out and field names
     * are used unchanged, so renaming a model field renames its JSON key.
     */
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper when the manager is constructed, so results reach the UI thread
     * whichever thread created the manager or started the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single listener shared by every request of this instance. Replies are told apart only by
     * the id each caller passed.
     */
    private onApiListener listener;

    public ApiManager(Context context) {
        this.context = context;
    }

    /**
     * May be called before or after starting requests, because send reads the field only when it
     * delivers. A listener set while a request is in flight still gets its reply. Replacing the
     * listener redirects pending replies, and setting it to null drops them.
     */
    public void setListener(onApiListener listener) {
        this.listener = listener;
    }

    /**
     * keysAndValues holds key, value, key, value ... in that order.
     */
    private void post(final int id, final String url, Object... keysAndValues) {
        // Built on the caller's thread, so preference values, models and lists are captured at
        // call time. Changing a passed list or model afterwards does not alter the request that is
        // already under way.
        JsonObject body = new JsonObject();
        // The stored identity keys go in first. A null preference value becomes JSON null rather
        // than being left out of the body.
        body.addProperty("EmployeeId", PreferenceManager.getLoginEmpId());
        body.addProperty("SessionId", PreferenceManager.getSessionId());
        body.addProperty("DeviceId", PreferenceManager.getLoginDeviceId());
        // Steps by two. An odd count makes keysAndValues[i + 1] overrun and throw
        // ArrayIndexOutOfBoundsException on the calling thread, before any thread starts. A key
        // that is not a String throws ClassCastException in the same place.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // toJsonTree turns int into a JSON number, boolean into true or false, String into a
            // JSON string, a list into an array and a model into an object. A null value becomes
            // JsonNull, which prints as null. Repeating a key replaces its value but keeps its
            // first position. For example, ApprovalBOFNOC yields
            // {"EmployeeId":given,"SessionId":given,"DeviceId":given,"BusinessPartnerId":7,...}
            // even though it passes DeviceId before SessionId.
            body.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        // Serialized once, here. The background thread only receives this string, the id and the
        // url.
        final String json = body.toString();
        // A fresh thread is started for each request, with no pool or limit. Ten quick calls open
        // ten connections at once, and their callbacks come back in whatever order those
        // connections finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(id, url, json);
            }
        }).start();
    }

    private void send(final int id, String url, String json) {
        int status;
        String response;
        try {
            // All blocking network work happens here, off the main thread, where Android would
            // refuse network calls.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream is called. The body is written before
            // the response code is requested.
            connection.setDoOutput(true);
            // Each timeout is 30 s. The read timeout limits each blocking read, not the whole
            // exchange, so a slowly trickling reply can take longer in total. A timeout surfaces
            // as an exception and is reported as status 0.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Declares UTF-8, which matches the encoding used for the bytes written next.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // Encoding explicitly as UTF-8 keeps non-ASCII text in names and remarks identical to
            // the declared charset, whatever the device's default charset is.
            out.write(json.getBytes("UTF-8"));
            out.close();
            // This call finishes sending the request and waits for the status line. Any connect or
            // read timeout is likely to fire here.
            int code = connection.getResponseCode();
            // Statuses below 400 are read from the normal stream and the rest from the error
            // stream. getErrorStream can return null when the server sent no body, which the next
            // line handles.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // Mapping a missing stream to "" means listeners never receive a null body for a real
            // HTTP status.
            response = in == null ? "" : read(in);
            // status is assigned only after the body has been read in full. If reading fails, the
            // catch reports 0 even though the server had already answered, for example with 200.
            status = code;
            connection.disconnect();
        } catch (Exception e) {
            // Every failure, including a malformed URL, no network, a timeout or an error while
            // reading the body, collapses to status 0. The specific cause is kept only in the
            // response text.
            status = 0;
            response = e.toString();
        }
        // Copied into finals so the anonymous Runnable can capture them.
        final int statusCode = status;
        final String body = response;
        // Queued on the main looper. Across requests, delivery follows the order in which their
        // background threads reach this line.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Some screens build an ApiManager and never set a listener.
                if (listener == null) {
                    return;
                }
                // Only 200 through 299 count as success. For example, 201 and 299 go to
                // onApiSuccess, while 199, 300, 404 and 0 go to onApiFailure.
                if (statusCode >= 200 && statusCode < 300) {
                    listener.onApiSuccess(id, statusCode, body);
                } else {
                    listener.onApiFailure(id, statusCode, body);
                }
                // Called unconditionally after the branch, with the same arguments it received.
                listener.onApiFinish(id, statusCode, body);
            }
        });
    }

    /**
     * Reads until end of stream and decodes the whole body as UTF-8, regardless of any charset the
     * server declares.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Short reads are handled by the loop. For example, a 20,000-byte body arriving in full
        // chunks is read as 8192, 8192 and then 3616 bytes, and the next read returns -1.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        // The stream is closed here once it has been fully read, so send does not close it.
        in.close();
        // Decoding once at the end keeps a multi-byte character intact even when it straddles two
        // 8192-byte chunks. Decoding each chunk separately would corrupt such characters.
        return bytes.toString("UTF-8");
    }

    /**
     * The EmployeeId, DeviceId and SessionId passed here overwrite the stored ones in the body.
     * IsApproved goes out as JSON true or false. The two scheme ids go out as JSON numbers.
     */
    public void ApprovalBOFNOC(int id, String EmployeeId, String DeviceId, String SessionId, int BusinessPartnerId,
            int BusinessPartnerSchemeId, boolean IsApproved, String EmpType) {
        post(id, AllUrls.ApprovalBOFNOC, "EmployeeId", EmployeeId, "DeviceId", DeviceId, "SessionId", SessionId,
                "BusinessPartnerId", BusinessPartnerId, "BusinessPartnerSchemeId", BusinessPartnerSchemeId,
                "IsApproved", IsApproved, "EmpType", EmpType);
    }
    /**
     * Both ids are primitive int, so they can never be null. A caller's 0 is sent as 0.
     */
    public void ApproveAndRejectDeregister(int id, String SessionId, String EmployeeId, String DeviceId,
            int BusinessPartnerSchemeDeleteId, int BofOtherEntryId) {
        post(id, AllUrls.ApproveAndRejectDeregister, "SessionId", SessionId, "EmployeeId", EmployeeId,
                "DeviceId", DeviceId, "BusinessPartnerSchemeDeleteId", BusinessPartnerSchemeDeleteId,
                "BofOtherEntryId", BofOtherEntryId);
    }
    /**
     * The list becomes a JSON array with one object per element, each holding that element's
     * non-null fields by name. An empty list sends [], and a null list sends null.
     */
    public void ApproveUpgradeBOF(int id, String EmployeeId, String DeviceId, String SessionId,
            ArrayList<UpgradeBOFApprovalListInfo> UpgradeBOFApprovalList) {
        post(id, AllUrls.ApproveUpgradeBOF, "EmployeeId", EmployeeId, "DeviceId", DeviceId, "SessionId", SessionId,
                "UpgradeBOFApprovalList", UpgradeBOFApprovalList);
    }
    /**
     * Both ids are typed String, so a value such as "12" is sent quoted, unlike methods that take
     * ids as int.
     */
    public void bmGetOther_expenselistbyRm(int id, String SelectedEmployeeId, String TourPlanId) {
        post(id, AllUrls.bmGetOther_expenselistbyRm, "SelectedEmployeeId", SelectedEmployeeId,
                "TourPlanId", TourPlanId);
    }
    public void BOFProgressReportByBM(int id, String EmployeeId, String SessionId, String DeviceId, String BmEmployeeId,
            String BusinessPartnerId) {
        post(id, AllUrls.BOFProgressReportByBM, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "BmEmployeeId", BmEmployeeId, "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * The DeviceId passed here replaces the stored one. The stored EmployeeId and SessionId are
     * still sent, as JSON null if the preferences hold none yet.
     */
    public void CheckEmpFirstTimeLogin(int id, String EmpCode, String DeviceId) {
        post(id, AllUrls.CheckEmpFirstTimeLogin, "EmpCode", EmpCode, "DeviceId", DeviceId);
    }
    /**
     * The model is nested as a JSON object under "BusinessPartner", with its null fields left out,
     * and CaptureLocation sits beside it at the top level.
     */
    public void CreateBusinessPartner(int id, BusiPartnerInfoModel BusinessPartner, String CaptureLocation) {
        post(id, AllUrls.CreateBusinessPartner, "BusinessPartner", BusinessPartner, "CaptureLocation", CaptureLocation);
    }
    /**
     * Same shape as CreateBusinessPartner, but the nested object follows the fields of
     * RmBusiPartnerInfoModel.
     */
    public void CreateBusinessPartnerByRm(int id, RmBusiPartnerInfoModel BusinessPartner, String CaptureLocation) {
        post(id, AllUrls.CreateBusinessPartnerByRm, "BusinessPartner", BusinessPartner,
                "CaptureLocation", CaptureLocation);
    }
    /**
     * Password is placed in the body exactly as given. Nothing in this class transforms it.
     */
    public void CreatePassword(int id, String EmpCode, String Password) {
        post(id, AllUrls.CreatePassword, "EmpCode", EmpCode, "Password", Password);
    }
    /**
     * All three identity values passed here overwrite the stored ones. The scheme id goes out as a
     * number.
     */
    public void DeleteBOFScheme(int id, String SessionId, String DeviceId, String EmployeeId,
            int BusinessPartnerSchemeId) {
        post(id, AllUrls.DeleteBOFScheme, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "BusinessPartnerSchemeId", BusinessPartnerSchemeId);
    }
    public void DeleteBusinessPartner(int id, String BusinessPartnerId) {
        post(id, AllUrls.DeleteBusinessPartner, "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * Unlike most ids in this class, this one is an int and is sent as a JSON number.
     */
    public void DeleteInvoiceData(int id, int OrderInvoiceImageId) {
        post(id, AllUrls.DeleteInvoiceData, "OrderInvoiceImageId", OrderInvoiceImageId);
    }
    public void DeleteotherExpenseGetByTourPlanId(int id, String TourPlanOtherExpenseId) {
        post(id, AllUrls.DeleteotherExpenseGetByTourPlanId, "TourPlanOtherExpenseId", TourPlanOtherExpenseId);
    }
    public void DeleteProductWishList(int id, String ProductId, String BusinessPartnerId) {
        post(id, AllUrls.DeleteProductWishList, "ProductId", ProductId, "BusinessPartnerId", BusinessPartnerId);
    }
    public void DeleteTourPlan(int id, String TourPlanId) {
        post(id, AllUrls.DeleteTourPlan, "TourPlanId", TourPlanId);
    }
    public void DeleteTourPlanByRm(int id, String TourPlanId) {
        post(id, AllUrls.DeleteTourPlanByRm, "TourPlanId", TourPlanId);
    }
    /**
     * Carries the same keys as DeleteBOFScheme apart from the address it is posted to.
     */
    public void Deregister(int id, String SessionId, String EmployeeId, String DeviceId, int BusinessPartnerSchemeId) {
        post(id, AllUrls.Deregister, "SessionId", SessionId, "EmployeeId", EmployeeId, "DeviceId", DeviceId,
                "BusinessPartnerSchemeId", BusinessPartnerSchemeId);
    }
    /**
     * OrderId is a String here, while resendClaimInvoiceSMS and PostMoreClaimImage take it as an
     * int, so the JSON type of OrderId differs between those calls.
     */
    public void finalClaimInvoice(int id, String SessionId, String DeviceId, String EmployeeId, String OrderId) {
        post(id, AllUrls.finalClaimInvoice, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "OrderId", OrderId);
    }
    public void GenerateBusiPartnerCode(int id, String CustomerTypeId, String CustomerTypeName) {
        post(id, AllUrls.GenerateBusiPartnerCode, "CustomerTypeId", CustomerTypeId,
                "CustomerTypeName", CustomerTypeName);
    }
    public void Get10DaysTourvisitstatistics4BM(int id, String EmployeeType, String EmployeeId, String SessionId,
            String DeviceId) {
        post(id, AllUrls.Get5DaysTourvisitstatistics4BM, "EmployeeType", EmployeeType, "EmployeeId", EmployeeId,
                "SessionId", SessionId, "DeviceId", DeviceId);
    }
    public void Get1DayAllEmployeeAttendance(int id, String EmployeeId, String SessionId, String DeviceId,
            String Date) {
        post(id, AllUrls.Get1DayAllEmployeeAttendance, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "DeviceId", DeviceId, "Date", Date);
    }
    public void Get1DaysTourVisitStatisticsByNSM4ZMWiseRM(int id, String SelectedEmployeeId) {
        post(id, AllUrls.Get1DaysTourVisitStatisticsByNSM4ZMWiseRM, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void Get5daysTourvisitStatisticsByNSM4ZM(int id, String SelectedEmployeeId) {
        post(id, AllUrls.Get5daysTourvisitStatisticsByNSM4ZM, "SelectedEmployeeId", SelectedEmployeeId);
    }
    /**
     * Sends no keys of its own, so the body is just the three stored identity keys. The same holds
     * for every other one-line method that passes only id and a url.
     */
    public void Get_AreaNameBy_RM(int id) { post(id, AllUrls.Get_AreaNameBy_RM); }
    public void Get_AreaNameBy_ZM(int id) { post(id, AllUrls.Get_AreaNameBy_ZM); }
    public void GetAllBmReatilerList(int id, String BmEmployeeId) {
        post(id, AllUrls.GetAllBmReatilerList, "BmEmployeeId", BmEmployeeId);
    }
    public void GetAllProductAutoFilter(int id) { post(id, AllUrls.GetAllProductAutoFilter); }
    /**
     * The three values passed here replace the stored identity values and leave no other keys in
     * the body.
     */
    public void GetAllTypeBusinessManager(int id, String EmployeeId, String SessionId, String DeviceId) {
        post(id, AllUrls.GetAllTypeBusinessManager, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "DeviceId", DeviceId);
    }
    public void GetApprovalBOFUpgradeList(int id, String EmployeeId, String DeviceId, String SessionId) {
        post(id, AllUrls.GetApprovalBOFUpgradeList, "EmployeeId", EmployeeId, "DeviceId", DeviceId,
                "SessionId", SessionId);
    }
    public void GetApprovalDeRegisterList(int id, String EmployeeId, String DeviceId, String SessionId) {
        post(id, AllUrls.GetApprovalDeRegisterList, "EmployeeId", EmployeeId, "DeviceId", DeviceId,
                "SessionId", SessionId);
    }
    /**
     * The model goes under "BusinessPartner" as a nested object, while ApproveStatus and Reason
     * are top-level strings. A null Reason is sent as null.
     */
    public void GetApprovalPendindBp(int id, BusiPartnerInfoModel BusinessPartner, String ApproveStatus,
            String Reason) {
        post(id, AllUrls.GetApprovalPendindBp, "BusinessPartner", BusinessPartner, "ApproveStatus", ApproveStatus,
                "Reason", Reason);
    }
    public void GetApprovedTourPlanDetails(int id, String TourPlanId) {
        post(id, AllUrls.GetTourApprovalPendindDetail, "TourPlanId", TourPlanId);
    }
    public void GetApprovedTourPlanDetails_RM_Staus(int id, String TourPlanId, String BmEmployeeId) {
        post(id, AllUrls.GetApprovedTourPlanDetails_RM_Staus, "TourPlanId", TourPlanId, "BmEmployeeId", BmEmployeeId);
    }
    public void GetAreaNameByBMWise(int id) { post(id, AllUrls.GetAreaNameByBMWise); }
    public void GetAreaNameByBMWise_Rm(int id, String BusinessPartnerId) {
        post(id, AllUrls.GetAreaNameByBMWise_Rm, "BusinessPartnerId", BusinessPartnerId);
    }
    public void GetAssetPolicyAgreement(int id) { post(id, AllUrls.AssetPolicyAgreement); }
    public void GetAssetPolicyAgreementSave(int id) { post(id, AllUrls.AssetPolicyAgreementSave); }
    public void GetAvailableOfScheme(int id) { post(id, AllUrls.GetAvailableOfScheme); }
    /**
     * SelectedEmployeeId is an int here, so it is sent as 42 rather than "42", the form used by
     * the methods that type it as String. Month and Year stay strings.
     */
    public void GetBeatWiseTourSummary(int id, String EmployeeId, String SessionId, String DeviceId,
            String EmployeeType, int SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetBeatWiseTourSummary, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "EmployeeType", EmployeeType, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year);
    }
    /**
     * Year is sent as a JSON string and Month as a JSON number. For example, Month 3 becomes 3,
     * not "3".
     */
    public void GetBmCallsStatistices(int id, String Year, int Month) {
        post(id, AllUrls.GetBmCallsStatistices, "Year", Year, "Month", Month);
    }
    public void GetBmExpenseDaListByRm(int id, String SelectedEmployeeId, String TourPlanId) {
        post(id, AllUrls.GetBmExpenseDaListByRm, "SelectedEmployeeId", SelectedEmployeeId, "TourPlanId", TourPlanId);
    }
    public void GetBMSchemeTypeName(int id) { post(id, AllUrls.GetBMSchemeTypeName); }
    public void GetBmStatistices(int id, String Year, int Month) {
        post(id, AllUrls.GetBmStatistices, "Year", Year, "Month", Month);
    }
    /**
     * BpStatus is a JSON number, while PageNumber is sent as a string, so any paging arithmetic
     * happens on the caller's side.
     */
    public void GetBmsUsingFitering_Rm(int id, String PreferredDay, int BpStatus, String CustomerTypeId,
            String PageNumber, String SelectedEmployeeId) {
        post(id, AllUrls.GetBmsUsingFitering_Rm, "PreferredDay", PreferredDay, "BpStatus", BpStatus,
                "CustomerTypeId", CustomerTypeId, "PageNumber", PageNumber, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetBmTourPlanList(int id, String SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetBmTourPlanList, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year);
    }
    public void GetBOFNOCApprovalByRMZMNSM(int id, String EmployeeId, String DeviceId, String SessionId, String EmpType,
            int BmEmployeeId) {
        post(id, AllUrls.GetBOFNOCApprovalByRMZMNSM, "EmployeeId", EmployeeId, "DeviceId", DeviceId,
                "SessionId", SessionId, "EmpType", EmpType, "BmEmployeeId", BmEmployeeId);
    }
    public void GetBPartnerList(int id) { post(id, AllUrls.GetBPartnerList); }
    public void GetBpPending(int id) { post(id, AllUrls.GetBpPending); }
    public void GetBpPendingByNSM(int id, String EntityType) {
        post(id, AllUrls.GetBpPendingByNSM, "EntityType", EntityType);
    }
    public void GetBpPendingByZm(int id) { post(id, AllUrls.GetBpPendingByZm); }
    public void GetBrandList(int id, String CategoryId, String SubCategoryId) {
        post(id, AllUrls.GetBrandList, "CategoryId", CategoryId, "SubCategoryId", SubCategoryId);
    }
    public void GetBusinessPartnerDetails(int id, String BusinessPartnerId) {
        post(id, AllUrls.GetBusinessPartnerDetails, "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * A null Search is sent as JSON null, while an empty Search is sent as "". These reach the
     * server as different values.
     */
    public void GetBusinessPartnerListByRm(int id, String Flag, String SelectedEmployeeId, String Search,
            String PageNumber) {
        post(id, AllUrls.GetBusinessPartnerListByRm, "Flag", Flag, "SelectedEmployeeId", SelectedEmployeeId,
                "Search", Search, "PageNumber", PageNumber);
    }
    public void GetBusinessPartnerPhoneConfirmed(int id, String EmployeeId, String SessionId, String DeviceId,
            String BusinessPartnerId) {
        post(id, AllUrls.GetBusinessPartnerPhoneConfirmed, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "DeviceId", DeviceId, "BusinessPartnerId", BusinessPartnerId);
    }
    public void GetBusinessPartnerSlabStatus(int id, String BusinessPartnerId) {
        post(id, AllUrls.GetBusinessPartnerSlabStatus, "BusinessPartnerId", BusinessPartnerId);
    }
    public void GetCategoryList(int id) { post(id, AllUrls.GetCategoryList); }
    public void GetCityAreaByCityId(int id, String CityId) { post(id, AllUrls.GetCityAreaByCityId, "CityId", CityId); }
    public void GetCityByStateId(int id, String StateId) { post(id, AllUrls.GetCityByStateId, "StateId", StateId); }
    public void GetClaimInvoiceList(int id, String SelectedEmployeeId, String Month, String Year, String ParentType) {
        post(id, AllUrls.GetClaimInvoiceList, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year,
                "ParentType", ParentType);
    }
    public void GetClaimInvoiceMoreImage(int id, String EmployeeId, String SessionId, String DeviceId, String OrderId) {
        post(id, AllUrls.GetClaimInvoiceMoreImage, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "DeviceId", DeviceId, "OrderId", OrderId);
    }
    public void GetCustomerType(int id) { post(id, AllUrls.GetCustomerType); }
    public void GetDetailsExpenseClaim(int id, String TourPlanId) {
        post(id, AllUrls.GetDetailsExpenseClaim, "TourPlanId", TourPlanId);
    }
    public void GetDistinctAreaName(int id) { post(id, AllUrls.GetDistinctAreaName); }
    public void GetDistinctAreaNameByParent(int id, String SelectedEmployeeId) {
        post(id, AllUrls.GetDistinctAreaNameByParent, "SelectedEmployeeId", SelectedEmployeeId);
    }
    /**
     * The three identity values passed here overwrite the stored ones, and OrderId rides
     * alongside.
     */
    public void GetDivisionList(int id, String DeviceId, String EmployeeId, String SessionId, String OrderId) {
        post(id, AllUrls.GetDivisionList, "DeviceId", DeviceId, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "OrderId", OrderId);
    }
    /**
     * Two lists travel as separate arrays. TotalAmount is a string, so it is sent verbatim in
     * whatever format the caller built, such as "1500.50", and nothing here checks it against the
     * product list.
     */
    public void GetECatLogOrderSave(int id, String BusinessPartnerId, String StockistId, String TotalAmount,
            ArrayList<ProductInfo> ProductList, ArrayList<VoucherInfo> VoucherList, String MobileNo) {
        post(id, AllUrls.GetECatLogOrderSave, "BusinessPartnerId", BusinessPartnerId, "StockistId", StockistId,
                "TotalAmount", TotalAmount, "ProductList", ProductList, "VoucherList", VoucherList,
                "MobileNo", MobileNo);
    }
    public void GetExpenseType(int id) { post(id, AllUrls.GetExpenseType); }
    public void GetGenerateQR(int id, String EmployeeId, String SessionId, String DeviceId) {
        post(id, AllUrls.GetGenerateQR, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId);
    }
    public void GetHQLocation(int id) { post(id, AllUrls.GetHQLocation); }
    public void GetListEmployeeProfiles(int id) { post(id, AllUrls.GetListEmployeeProfiles); }
    public void GetListTravelType(int id) { post(id, AllUrls.GetListTravelType); }
    public void GetMeetingOptions(int id) { post(id, AllUrls.GetMeetingOptions); }
    /**
     * Although the identity keys are passed last here, they keep the first three positions in the
     * body because they were already present. Only their values change.
     */
    public void GetMonthWiseAttendanceAllRm(int id, String Month, String Year, int SelectedEmployeeId,
            String EmployeeType, String DeviceId, String EmployeeId, String SessionId) {
        post(id, AllUrls.GetMonthWiseAttendanceAllRm, "Month", Month, "Year", Year,
                "SelectedEmployeeId", SelectedEmployeeId, "EmployeeType", EmployeeType, "DeviceId", DeviceId,
                "EmployeeId", EmployeeId, "SessionId", SessionId);
    }
    public void GetMonthWiseAttendanceByBM(int id, String Month, String Year, String EmployeeType) {
        post(id, AllUrls.GetMonthWiseAttendance, "Month", Month, "Year", Year, "EmployeeType", EmployeeType);
    }
    /**
     * SelectedEmployeeId is a String here, while BusinessPartnerId is an int, so the two ids carry
     * different JSON types in one body.
     */
    public void GetNOCData(int id, String EmployeeId, String SessionId, String DeviceId, int BusinessPartnerId,
            String SchemeCode, String EmpType, String SelectedEmployeeId) {
        post(id, AllUrls.GetNOCData, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "BusinessPartnerId", BusinessPartnerId, "SchemeCode", SchemeCode, "EmpType", EmpType,
                "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetNotificationDetail(int id) { post(id, AllUrls.GetNotificationDetail); }
    public void GetOfflineTerritoryMarketDetail(int id) { post(id, AllUrls.GetOfflineTerritoryMarketDetail); }
    public void GetOnlyBusinessPartnerList(int id) { post(id, AllUrls.OnlyBusinessPartnerList); }
    /**
     * Passes no identity values, so the stored EmployeeId, SessionId and DeviceId are sent along
     * with the four filter keys.
     */
    public void GetOrderHistory_ByRm(int id, String BusinessPartnerId, String BmEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetOrederHistoy_ByRm, "BusinessPartnerId", BusinessPartnerId, "BmEmployeeId", BmEmployeeId,
                "Month", Month, "Year", Year);
    }
    /**
     * Designation is sent as a string, and SelectedEmployeeId as a number.
     */
    public void GetOrderHistoryWebApi(int id, String BusinessPartnerId, String Month, String Year, String Designation,
            int SelectedEmployeeId) {
        post(id, AllUrls.GetOrderHistoryWebApi, "BusinessPartnerId", BusinessPartnerId, "Month", Month, "Year", Year,
                "Designation", Designation, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetOrderHistoy(int id, String BusinessPartnerId, String Month, String Year) {
        post(id, AllUrls.GetOrderHistory, "BusinessPartnerId", BusinessPartnerId, "Month", Month, "Year", Year);
    }
    public void GetOrderInvoiceList(int id, String DeviceId, String EmployeeId, String SessionId, String OrderId) {
        post(id, AllUrls.GetOrderInvoiceList, "DeviceId", DeviceId, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "OrderId", OrderId);
    }
    public void GetOrederProductHistoy(int id, String OrderId) {
        post(id, AllUrls.Getbporderproductbyorderid, "OrderId", OrderId);
    }
    public void GetOtherExpenseUpdate(int id, String TourPlanOtherExpenseId) {
        post(id, AllUrls.GetOtherExpenseUpdate, "TourPlanOtherExpenseId", TourPlanOtherExpenseId);
    }
    public void GetOtherPlanWork(int id) { post(id, AllUrls.GetOtherPlanWork); }
    public void GetPatchName(int id, String SelectedEmployeeId) {
        post(id, AllUrls.GetPatchName, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetPendingBpDetails(int id, String SelectedEmployeeId) {
        post(id, AllUrls.GetPendingBpDetails, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetProbabilityOfScheme(int id, String OrderValue) {
        post(id, AllUrls.GetProbabilityOfScheme, "OrderValue", OrderValue);
    }
    public void GetProductAvailableOfScheme(int id) { post(id, AllUrls.GetProductAvailableOfScheme); }
    public void GetProductByCategorySubcategoryAndBrand(int id, String CategoryId, String SubCategoryId, String BrandId,
            String SearchProduct, String BusinessPartnerId) {
        post(id, AllUrls.GetProductByCategorySubcategoryAndBrand, "CategoryId", CategoryId,
                "SubCategoryId", SubCategoryId, "BrandId", BrandId, "SearchProduct", SearchProduct,
                "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * The list is raw, so gson serializes each element by its own runtime class. Mixed element
     * types each produce their own JSON shape.
     */
    public void GetReadMessage(int id, ArrayList PopMessageDetails) {
        post(id, AllUrls.GetReadMessage, "PopMessageDetails", PopMessageDetails);
    }
    public void GetRejectedBOFDetail(int id, String SessionId, String DeviceId, String EmployeeId,
            int BusinessPartnerSchemeId) {
        post(id, AllUrls.GetRejectedBOFDetail, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "BusinessPartnerSchemeId", BusinessPartnerSchemeId);
    }
    public void GetRejectedBOFList(int id, String SessionId, String DeviceId, String EmployeeId, int BmEmployeeId) {
        post(id, AllUrls.GetRejectedBOFList, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "BmEmployeeId", BmEmployeeId);
    }
    /**
     * All three identity values passed here replace the stored ones. TourPlanDate is sent as the
     * caller's string.
     */
    public void GetRmList(int id, String SessionId, String DeviceId, String EmployeeId, String TourPlanType,
            String TourPlanDate) {
        post(id, AllUrls.GetRmList, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "TourPlanType", TourPlanType, "TourPlanDate", TourPlanDate);
    }
    public void GetRmTourPlanList_Zm(int id, String SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetRmTourPlanList_Zm, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year);
    }
    /**
     * The two string lists are serialized independently. Nothing here checks that they have the
     * same length or that their positions line up.
     */
    public void GetRmTourPlanSave(int id, String TourPlanId, ArrayList<String> BusinessPartnerIds,
            ArrayList<String> IsTourPlanApproval) {
        post(id, AllUrls.GetRmTourPlanSave, "TourPlanId", TourPlanId, "BusinessPartnerIds", BusinessPartnerIds,
                "IsTourPlanApproval", IsTourPlanApproval);
    }
    public void GetSchemeByValue(int id, String OrderValue) {
        post(id, AllUrls.GetSchemeByValue, "OrderValue", OrderValue);
    }
    public void GetSMBusiPartnerList(int id, String TourPlanDate) {
        post(id, AllUrls.GetSMBusiPartnerList, "TourPlanDate", TourPlanDate);
    }
    public void GetStateList(int id) { post(id, AllUrls.GetStateList); }
    public void GetStockistList(int id) { post(id, AllUrls.GetStockistList); }
    public void GetStockistListByParent(int id, String BmEmployeeId) {
        post(id, AllUrls.GetStockistListByParent, "BmEmployeeId", BmEmployeeId);
    }
    public void GetSubCategoryList(int id, String CategoryId) {
        post(id, AllUrls.GetSubCategoryList, "CategoryId", CategoryId);
    }
    /**
     * InvoiceImage is embedded in the JSON as one string. The whole body exists in memory as that
     * string and again as its UTF-8 byte array while being sent.
     */
    public void GetSubmitInvoiceNumber(int id, String OrderId, String InvoiceNo, String InvoiceValue,
            String KoyeInvoiceValue, String InvoiceImage) {
        post(id, AllUrls.GetSubmitInvoiceNumber, "OrderId", OrderId, "InvoiceNo", InvoiceNo,
                "InvoiceValue", InvoiceValue, "KoyeInvoiceValue", KoyeInvoiceValue, "InvoiceImage", InvoiceImage);
    }
    /**
     * DivisionList becomes an array of objects. OrderInvoiceImageId is a number, while OrderId,
     * InvoiceDate and InvoiceNo are strings.
     */
    public void GetSubmitInvoiceNumberData(int id, int OrderInvoiceImageId, String OrderId, String InvoiceDate,
            String InvoiceNo, ArrayList<DivisionListInfo> DivisionList, String KoyeInvoiceValue, String InvoiceImage) {
        post(id, AllUrls.GetSubmitInvoiceNumberData, "OrderInvoiceImageId", OrderInvoiceImageId, "OrderId", OrderId,
                "InvoiceDate", InvoiceDate, "InvoiceNo", InvoiceNo, "DivisionList", DivisionList,
                "KoyeInvoiceValue", KoyeInvoiceValue, "InvoiceImage", InvoiceImage);
    }
    public void GetTerritoryBreakUp(int id) { post(id, AllUrls.GetTerritoryBreakUp); }
    public void GetTerritoryBreakupName(int id) { post(id, AllUrls.GetTerritoryBreakupName); }
    public void GetTerritoryBreakupName1(int id) { post(id, AllUrls.GetTerritoryBreakupName1); }
    public void GetTerritoryBreakupNameByRm1(int id) { post(id, AllUrls.GetTerritoryBreakupNameByRm1); }
    public void GetTerritoryBreakupNameByZm1(int id) { post(id, AllUrls.GetTerritoryBreakupNameByZm1); }
    public void GetTourApprovalPendind(int id, String SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetTourApprovalPendind, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month,
                "Year", Year);
    }
    public void GetTourApprovalPendind_ZM(int id, String SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetTourApprovalPendind_Zm, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month,
                "Year", Year);
    }
    public void GetTourApprovalPendindDetail_ZM_Get(int id, String TourPlanId, String SelectedEmployeeId) {
        post(id, AllUrls.GetTourApprovalPendindDetail_ZM_Get, "TourPlanId", TourPlanId,
                "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void GetTourPlanDetails(int id, String TourPlanId) {
        post(id, AllUrls.GetTourPlanDetails, "TourPlanId", TourPlanId);
    }
    public void GetTourPlanList(int id, String Month, String Year) {
        post(id, AllUrls.GetTourPlanList, "Month", Month, "Year", Year);
    }
    public void GetTourplanOtherexpenseCheck(int id, String TourPlanId) {
        post(id, AllUrls.GetTourplanOtherexpenseCheck, "TourPlanId", TourPlanId);
    }
    /**
     * BusinessPartnerList becomes an array of objects built from BusiPartnerInfo fields. The
     * remaining values are plain strings.
     */
    public void GetTourPlanSave(int id, String TourPlanId, String TourPlanName, String PreferredDay,
            String TourPlanType, String PatchId, String OtherPlanWorkId, String TpApproved,
            ArrayList<BusiPartnerInfo> BusinessPartnerList) {
        post(id, AllUrls.GetTouePlanSave, "TourPlanId", TourPlanId, "TourPlanName", TourPlanName,
                "PreferredDay", PreferredDay, "TourPlanType", TourPlanType, "PatchId", PatchId,
                "OtherPlanWorkId", OtherPlanWorkId, "TpApproved", TpApproved,
                "BusinessPartnerList", BusinessPartnerList);
    }
    /**
     * RmTourPlanId is an int and is sent as a number, while TourPlanId is a String and is sent
     * quoted. BusinessPartnerIds is an array of strings.
     */
    public void GetTourPlanSaveByRMForZM(int id, String TourPlanId, int RmTourPlanId, String TourPlanName,
            String PreferredDay, String TourPlanType, String PatchId, String OtherPlanWorkId, String TpApproved,
            ArrayList<String> BusinessPartnerIds, String SelectedEmployeeId) {
        post(id, AllUrls.GetTourPlanSaveByRMForZM, "TourPlanId", TourPlanId, "RmTourPlanId", RmTourPlanId,
                "TourPlanName", TourPlanName, "PreferredDay", PreferredDay, "TourPlanType", TourPlanType,
                "PatchId", PatchId, "OtherPlanWorkId", OtherPlanWorkId, "TpApproved", TpApproved,
                "BusinessPartnerIds", BusinessPartnerIds, "SelectedEmployeeId", SelectedEmployeeId);
    }
    /**
     * Combines an array of partner objects with an array of plain strings in SelectedAreaOrBp. The
     * two lists are independent.
     */
    public void GetTourPlanSaveByRMZM(int id, String TourPlanId, String TourPlanName, String PreferredDay,
            String TourPlanType, String PatchId, String OtherPlanWorkId, String TpApproved,
            ArrayList<BusiPartnerInfo> BusinessPartnerList, ArrayList<String> SelectedAreaOrBp) {
        post(id, AllUrls.saveTourPlanSaveByRMZM, "TourPlanId", TourPlanId, "TourPlanName", TourPlanName,
                "PreferredDay", PreferredDay, "TourPlanType", TourPlanType, "PatchId", PatchId,
                "OtherPlanWorkId", OtherPlanWorkId, "TpApproved", TpApproved,
                "BusinessPartnerList", BusinessPartnerList, "SelectedAreaOrBp", SelectedAreaOrBp);
    }
    public void GetTourplanSearchBPAdvance(int id, String CustomerTypeId, String DayWise, String TourPlanType,
            String PatchId, String AreaName) {
        post(id, AllUrls.GetTourplanSearchBPAdvance, "CustomerTypeId", CustomerTypeId, "DayWise", DayWise,
                "TourPlanType", TourPlanType, "PatchId", PatchId, "AreaName", AreaName);
    }
    public void GetTourplanSearchBPAdvanceByRm(int id, String CustomerTypeId, String DayWise, String TourPlanType,
            String PatchId, String PreferredDay, String SelectedEmployeeId, String AreaName) {
        post(id, AllUrls.GetTourplanSearchBPAdvanceByRm, "CustomerTypeId", CustomerTypeId, "DayWise", DayWise,
                "TourPlanType", TourPlanType, "PatchId", PatchId, "PreferredDay", PreferredDay,
                "SelectedEmployeeId", SelectedEmployeeId, "AreaName", AreaName);
    }
    /**
     * TourPlanId is an int here, unlike the many String TourPlanId parameters elsewhere, so it is
     * sent unquoted.
     */
    public void GetTourplanSearchRmByZm(int id, String EmployeeId, String SessionId, String DeviceId, int TourPlanId) {
        post(id, AllUrls.GetTourplanSearchRmByZm, "EmployeeId", EmployeeId, "SessionId", SessionId,
                "DeviceId", DeviceId, "TourPlanId", TourPlanId);
    }
    /**
     * The ids are sent as a JSON array of strings, for example ["3","8"]. An empty list sends [].
     */
    public void GetVisitBusinessPartnerList(int id, ArrayList<String> BusinessPartnerIds) {
        post(id, AllUrls.GetVisitBusinessPartnerList, "BusinessPartnerIds", BusinessPartnerIds);
    }
    public void GetVisitBusinessPartnerList_ByRmZm(int id, ArrayList<String> BusinessPartnerIds) {
        post(id, AllUrls.GetVisitBusinessPartnerList_ByRmZm, "BusinessPartnerIds", BusinessPartnerIds);
    }
    /**
     * EmployeeIds is a single string, not an array. Compare sendReports, which sends its selected
     * employee ids as a list.
     */
    public void JointFieldWorkSave(int id, String TourPlanDetailId, String EmployeeIds) {
        post(id, AllUrls.JointFieldWorkSave, "TourPlanDetailId", TourPlanDetailId, "EmployeeIds", EmployeeIds);
    }
    public void OfflineTerritoryBreakupApproval(int id, String TerritoryBreakupId, String TerritoryTypeId,
            String TerritoryBreakupName, String TerritoryStatus, String BmEmployeeId, String ApproveStatus) {
        post(id, AllUrls.OfflineTerritoryBreakupApproval, "TerritoryBreakupId", TerritoryBreakupId,
                "TerritoryTypeId", TerritoryTypeId, "TerritoryBreakupName", TerritoryBreakupName,
                "TerritoryStatus", TerritoryStatus, "BmEmployeeId", BmEmployeeId, "ApproveStatus", ApproveStatus);
    }
    public void OfflineTerritoryBreakupSave(int id, String TerritoryBreakupId, String TerritoryTypeId,
            String TerritoryBreakupName, String TerritoryStatus) {
        post(id, AllUrls.OfflineTerritoryBreakupSave, "TerritoryBreakupId", TerritoryBreakupId,
                "TerritoryTypeId", TerritoryTypeId, "TerritoryBreakupName", TerritoryBreakupName,
                "TerritoryStatus", TerritoryStatus);
    }
    /**
     * The market name and id are strings, and the partner list becomes an array of objects.
     */
    public void OfflineTerritoryMarketDetailSave(int id, String TerritoryMarketDetailId, String TerritoryMarketName,
            ArrayList<BusiPartnerInfo> BusinessPartnerList) {
        post(id, AllUrls.OfflineTerritoryMarketDetailSave, "TerritoryMarketDetailId", TerritoryMarketDetailId,
                "TerritoryMarketName", TerritoryMarketName, "BusinessPartnerList", BusinessPartnerList);
    }
    public void orderProductGetByOrderId(int id, String OrderId) {
        post(id, AllUrls.orderProductGetByOrderId, "OrderId", OrderId);
    }
    /**
     * Same list shapes as GetECatLogOrderSave, but keyed by TourPlanDetailId instead of
     * BusinessPartnerId.
     */
    public void OrderSave(int id, String TourPlanDetailId, String StockistId, String TotalAmount,
            ArrayList<ProductInfo> ProductList, ArrayList<VoucherInfo> VoucherList, String MobileNo) {
        post(id, AllUrls.OrderSave, "TourPlanDetailId", TourPlanDetailId, "StockistId", StockistId,
                "TotalAmount", TotalAmount, "ProductList", ProductList, "VoucherList", VoucherList,
                "MobileNo", MobileNo);
    }
    public void OtherExpenseGetByTourPlan(int id, String TourPlanId) {
        post(id, AllUrls.OtherExpenseGetByTourPlan, "TourPlanId", TourPlanId);
    }
    public void OTMDetailGetAllBPDetail(int id, String TerritoryMarketDetailId) {
        post(id, AllUrls.OTMDetailGetAllBPDetail, "TerritoryMarketDetailId", TerritoryMarketDetailId);
    }
    /**
     * EntityId is a number, while DivisionIds is one string rather than an array.
     */
    public void postEnrollInSchemeByBm(int id, int EntityId, String DivisionIds) {
        post(id, AllUrls.postEnrollInSchemeByBm, "EntityId", EntityId, "DivisionIds", DivisionIds);
    }
    /**
     * The identity values passed last replace the stored ones but keep the first positions in the
     * body. OrderId is a number here.
     */
    public void PostMoreClaimImage(int id, int OrderId, String InvoiceImage, String EmployeeId, String SessionId,
            String DeviceId) {
        post(id, AllUrls.PostMoreClaimImage, "OrderId", OrderId, "InvoiceImage", InvoiceImage, "EmployeeId", EmployeeId,
                "SessionId", SessionId, "DeviceId", DeviceId);
    }
    public void ProductWishListGetByBusinessPartnerId(int id, String BusinessPartnerId) {
        post(id, AllUrls.ProductWishListGetByBusinessPartnerId, "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * Passes DeviceId and EmployeeId but not SessionId, so the stored SessionId is still the one
     * sent.
     */
    public void RescheduleTourVisitSave(int id, String DeviceId, String EmployeeId, String ReMeetDate,
            String TourPlanDetailId) {
        post(id, AllUrls.RescheduleTourVisitSave, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "ReMeetDate", ReMeetDate, "TourPlanDetailId", TourPlanDetailId);
    }
    /**
     * OrderId is an int, so it is sent unquoted. All three identity values passed here overwrite
     * the stored ones.
     */
    public void resendClaimInvoiceSMS(int id, int OrderId, String SessionId, String EmployeeId, String DeviceId) {
        post(id, AllUrls.resendClaimInvoiceSMS, "OrderId", OrderId, "SessionId", SessionId, "EmployeeId", EmployeeId,
                "DeviceId", DeviceId);
    }
    public void ResubmitRejectedBOF(int id, String SessionId, String DeviceId, String EmployeeId,
            int BusinessPartnerSchemeId) {
        post(id, AllUrls.ResubmitRejectedBOF, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "BusinessPartnerSchemeId", BusinessPartnerSchemeId);
    }
    /**
     * Same shape as GetECatLogOrderSave, plus BmEmployeeId as a string.
     */
    public void RM_GetECatLogOrderSave(int id, String BusinessPartnerId, String BmEmployeeId, String StockistId,
            String TotalAmount, ArrayList<ProductInfo> ProductList, ArrayList<VoucherInfo> VoucherList,
            String MobileNo) {
        post(id, AllUrls.RM_GetECatLogOrderSave, "BusinessPartnerId", BusinessPartnerId, "BmEmployeeId", BmEmployeeId,
                "StockistId", StockistId, "TotalAmount", TotalAmount, "ProductList", ProductList,
                "VoucherList", VoucherList, "MobileNo", MobileNo);
    }
    public void RM_TourPlan_Update_v2(int id, String TourPlanId, String BmEmployeeId) {
        post(id, AllUrls.RM_TourPlan_Update_v2, "TourPlanId", TourPlanId, "BmEmployeeId", BmEmployeeId);
    }
    public void RmSearchTourPlan(int id, String CustomerTypeId, String DayWise, String BusinessPartnerId,
            String TerritoryMarketName) {
        post(id, AllUrls.RmSearchTourPlan, "CustomerTypeId", CustomerTypeId, "DayWise", DayWise,
                "BusinessPartnerId", BusinessPartnerId, "TerritoryMarketName", TerritoryMarketName);
    }
    public void RmTourPlanGet(int id, String Month, String Year) {
        post(id, AllUrls.RmTourPlanGet, "Month", Month, "Year", Year);
    }
    /**
     * OrderDate is sent as the caller's string, unparsed. The three identity values passed here
     * overwrite the stored ones.
     */
    public void SaveBackDateOrder(int id, String EmployeeId, String SessionId, String DeviceId, String OrderId,
            String OrderDate) {
        post(id, AllUrls.SaveBackDateOrder, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "OrderId", OrderId, "OrderDate", OrderDate);
    }
    /**
     * TourPlanOtherExpenseIds and TotalExpense are separate string arrays, and TotalDa and
     * IsRecommToAdmin are plain strings. Nothing here checks that the two arrays match in length.
     */
    public void Savebmtourplanexpenseapprovedbyrm(int id, String TourPlanId, String SelectedEmployeeId, String TotalDa,
            String IsRecommToAdmin, String Remarks, ArrayList<String> TourPlanOtherExpenseIds,
            ArrayList<String> TotalExpense) {
        post(id, AllUrls.Savebmtourplanexpenseapproved, "TourPlanId", TourPlanId,
                "SelectedEmployeeId", SelectedEmployeeId, "TotalDa", TotalDa, "IsRecommToAdmin", IsRecommToAdmin,
                "Remarks", Remarks, "TourPlanOtherExpenseIds", TourPlanOtherExpenseIds, "TotalExpense", TotalExpense);
    }
    public void SaveClaimAmount(int id, String TourPlanId, String DaAmount, String FareAmount) {
        post(id, AllUrls.SaveClaimAmount, "TourPlanId", TourPlanId, "DaAmount", DaAmount, "FareAmount", FareAmount);
    }
    public void SaveMarketBmApproved(int id, String TerritoryMarketDetailId, String ApproveStatus) {
        post(id, AllUrls.SaveMarketBmApproved, "TerritoryMarketDetailId", TerritoryMarketDetailId,
                "ApproveStatus", ApproveStatus);
    }
    /**
     * Each OrderClaimPendingInfo becomes one object in the OrderClaimList array, with its null
     * fields left out.
     */
    public void SaveOrderClaimApproval(int id, String UserType, ArrayList<OrderClaimPendingInfo> OrderClaimList) {
        post(id, AllUrls.SaveOrderClaimApproval, "UserType", UserType, "OrderClaimList", OrderClaimList);
    }
    /**
     * Amounts and ids all travel as strings, including ExpenseAmount, so any number formatting is
     * done by the caller.
     */
    public void SaveOtherExpense(int id, String ExpenseTypeId, String BillNo, String ExpenseAmount, String Remarks,
            String TourPlanId, String TourPlanOtherExpenseId, String BillImage, String TravelType, String TravelMode) {
        post(id, AllUrls.SaveOtherExpense, "ExpenseTypeId", ExpenseTypeId, "BillNo", BillNo,
                "ExpenseAmount", ExpenseAmount, "Remarks", Remarks, "TourPlanId", TourPlanId,
                "TourPlanOtherExpenseId", TourPlanOtherExpenseId, "BillImage", BillImage, "TravelType", TravelType,
                "TravelMode", TravelMode);
    }
    /**
     * StartTime and EndTime are sent as given strings. No time parsing or ordering check happens
     * here.
     */
    public void SaveProductShowCase(int id, String TourPlanDetailId, String ProductId, String StartTime, String EndTime,
            String FileName, String VideoLink, String ImageLink) {
        post(id, AllUrls.SaveProductShowCase, "TourPlanDetailId", TourPlanDetailId, "ProductId", ProductId,
                "StartTime", StartTime, "EndTime", EndTime, "FileName", FileName, "VideoLink", VideoLink,
                "ImageLink", ImageLink);
    }
    public void SaveProductWishList(int id, String ProductId, String TourPlanDetailId, String BusinessPartnerId) {
        post(id, AllUrls.SaveProductWishList, "ProductId", ProductId, "TourPlanDetailId", TourPlanDetailId,
                "BusinessPartnerId", BusinessPartnerId);
    }
    /**
     * Sends five strings. A null Reason appears in the body as JSON null.
     */
    public void SaveTourPlanApproved(int id, String TourPlanId, String ApproveStatus, String Reason,
            String SelectedEmployeeId, String TourPlanType) {
        post(id, AllUrls.TourPalnSave_Approval, "TourPlanId", TourPlanId, "ApproveStatus", ApproveStatus,
                "Reason", Reason, "SelectedEmployeeId", SelectedEmployeeId, "TourPlanType", TourPlanType);
    }
    public void SaveVisitMeetingWith(int id, String TourPlanDetailId, String MeetingWithOwner, String PersonName) {
        post(id, AllUrls.SaveVisitMeetingWith, "TourPlanDetailId", TourPlanDetailId,
                "MeetingWithOwner", MeetingWithOwner, "PersonName", PersonName);
    }
    public void SearchBusinessByRmPartners(int id, String CustomerTypeId, String DayOfWeek, String TerritoryMarketId) {
        post(id, AllUrls.SearchBusinessByRmPartners, "CustomerTypeId", CustomerTypeId, "DayOfWeek", DayOfWeek,
                "TerritoryMarketId", TerritoryMarketId);
    }
    public void SearchBusinessByZmPartners(int id, String CustomerTypeId, String DayOfWeek, String TerritoryMarketId) {
        post(id, AllUrls.SearchBusinessByZmPartners, "CustomerTypeId", CustomerTypeId, "DayOfWeek", DayOfWeek,
                "TerritoryMarketId", TerritoryMarketId);
    }
    public void SearchMarketBusinessPartners(int id, String TerritoryBreakUpId, String PatchName, String IsAreaSelected) {
        post(id, AllUrls.SearchMarketBusinessPartners, "TerritoryBreakUpId", TerritoryBreakUpId, "PatchName", PatchName,
                "IsAreaSelected", IsAreaSelected);
    }
    public void SearchBusinessPartners(int id, String CustomerTypeId, String DayOfWeek, String TerritoryMarketId) {
        post(id, AllUrls.SearchBusinessPartner, "CustomerTypeId", CustomerTypeId, "DayOfWeek", DayOfWeek,
                "TerritoryMarketId", TerritoryMarketId);
    }
    /**
     * Passes SessionId and EmployeeId but not DeviceId, so the stored DeviceId is sent. ReportType
     * is a number, and SelectedEmployeeIds is an array of strings.
     */
    public void sendReports(int id, String SessionId, String EmployeeId, String EmpType, String FromDate, String ToDate,
            int ReportType, ArrayList<String> SelectedEmployeeIds) {
        post(id, AllUrls.sendReports, "SessionId", SessionId, "EmployeeId", EmployeeId, "EmpType", EmpType,
                "FromDate", FromDate, "ToDate", ToDate, "ReportType", ReportType,
                "SelectedEmployeeIds", SelectedEmployeeIds);
    }
    public void SendSMSForUserPassword(int id, String EmpCode) {
        post(id, AllUrls.SendSMSForUserPassword, "EmpCode", EmpCode);
    }
    /**
     * Latitude and Longitude are strings, so their precision is whatever the caller formatted.
     * Nothing here converts them.
     */
    public void SetHQLocation(int id, String HeadQuaterId, String HeadQuater, String Address1, String State,
            String City, String PinCode, String Area, String Latitude, String Longitude) {
        post(id, AllUrls.SetHQLocation, "HeadQuaterId", HeadQuaterId, "HeadQuater", HeadQuater, "Address1", Address1,
                "State", State, "City", City, "PinCode", PinCode, "Area", Area, "Latitude", Latitude,
                "Longitude", Longitude);
    }
    /**
     * Distance, fare and status are all strings. TravelTypeId travels as a string too.
     */
    public void StandardFareChatApproved(int id, String StandardFareChartId, String DistanceInKm, String ModeOfTravel,
            String Fare, String TravelTypeId, String ApproveStatus) {
        post(id, AllUrls.StandardFareChatApproved, "StandardFareChartId", StandardFareChartId,
                "DistanceInKm", DistanceInKm, "ModeOfTravel", ModeOfTravel, "Fare", Fare, "TravelTypeId", TravelTypeId,
                "ApproveStatus", ApproveStatus);
    }
    /**
     * The five per-row lists are each serialized as their own array. Keeping index i aligned
     * across TerritoryBreakupIds, ModeOfTravels, Distances, Fares and TravelTypeIds is the
     * caller's job.
     */
    public void StandardFareChatSave1(int id, String StandardFareChartId, ArrayList<String> TerritoryBreakupIds,
            ArrayList<String> TerritoryBreakupNames, ArrayList<String> ModeOfTravels, ArrayList<String> Distances,
            ArrayList<String> Fares, String ApproveStatus, ArrayList<String> TravelTypeIds) {
        post(id, AllUrls.StandardFareChatSave1, "StandardFareChartId", StandardFareChartId,
                "TerritoryBreakupIds", TerritoryBreakupIds, "TerritoryBreakupNames", TerritoryBreakupNames,
                "ModeOfTravels", ModeOfTravels, "Distances", Distances, "Fares", Fares, "ApproveStatus", ApproveStatus,
                "TravelTypeIds", TravelTypeIds);
    }
    /**
     * FeedbackImage is embedded in the body as a single string alongside the text fields.
     */
    public void SubmitFeedback(int id, String FeedbackId, String Remark, String FeedbackImage, String Subject) {
        post(id, AllUrls.SubmitFeedback, "FeedbackId", FeedbackId, "Remark", Remark, "FeedbackImage", FeedbackImage,
                "Subject", Subject);
    }
    /**
     * Photo travels inside the JSON as one string value, with PhotoName and PhotoType beside it.
     */
    public void SubmitRetailerPhotos(int id, String TourPlanDetailId, String Photo, String PhotoName,
            String PhotoType) {
        post(id, AllUrls.SubmitRetailerPhotos, "TourPlanDetailId", TourPlanDetailId, "Photo", Photo,
                "PhotoName", PhotoName, "PhotoType", PhotoType);
    }
    public void TourPlan_Save_Update_Pending_Status_From_Rejected(int id, String TourPlanId) {
        post(id, AllUrls.TourPlanUpdate_Regejection, "TourPlanId", TourPlanId);
    }
    public void TourPlanCheckDuplicate(int id, String TourPlanId, String TourPlanName, String PreferredDay) {
        post(id, AllUrls.TourPlanCheckDuplicate, "TourPlanId", TourPlanId, "TourPlanName", TourPlanName,
                "PreferredDay", PreferredDay);
    }
    /**
     * BusinessPartnerIds is an array of strings, while TerritoryBreakUpId and PatchName are single
     * strings.
     */
    public void TourPlanSave(int id, String TourPlanId, String TourPlanName, String TourPlanDate,
            String TerritoryBreakUpId, ArrayList<String> BusinessPartnerIds, String PatchName) {
        post(id, AllUrls.TourPlanSave, "TourPlanId", TourPlanId, "TourPlanName", TourPlanName,
                "TourPlanDate", TourPlanDate, "TerritoryBreakUpId", TerritoryBreakUpId,
                "BusinessPartnerIds", BusinessPartnerIds, "PatchName", PatchName);
    }
    /**
     * Sends both a single BusinessPartnerId string and a BusinessPartnerIds array, as two separate
     * keys.
     */
    public void TourPlanSavebyRmForBm(int id, String TourPlanId, String TourPlanName, String TourPlanDate,
            String CustomerTypeId, String BusinessPartnerId, ArrayList<String> BusinessPartnerIds) {
        post(id, AllUrls.TourPlanSavebyRmForBm, "TourPlanId", TourPlanId, "TourPlanName", TourPlanName,
                "TourPlanDate", TourPlanDate, "CustomerTypeId", CustomerTypeId, "BusinessPartnerId", BusinessPartnerId,
                "BusinessPartnerIds", BusinessPartnerIds);
    }
    /**
     * BusinessPartnerIds and CustomerTypeIds are independent arrays, with no length check here.
     */
    public void TourplanSaveExistingbnFromFieldvisit(int id, String TourPlanId, ArrayList<String> BusinessPartnerIds,
            ArrayList<String> CustomerTypeIds) {
        post(id, AllUrls.TourplanSaveExistingbnFromFieldvisit, "TourPlanId", TourPlanId,
                "BusinessPartnerIds", BusinessPartnerIds, "CustomerTypeIds", CustomerTypeIds);
    }
    /**
     * IsGPSEnable goes out as JSON true or false, while IsOnline is a string. DeviceId and
     * EmployeeId are passed, and SessionId comes from the stored preferences.
     */
    public void TourVisitSave(int id, String DeviceId, String EmployeeId, String StatusId, String TourPlanDetailId,
            String Latitude, String Longitude, String MeetingOptionId, String Feedback, boolean IsGPSEnable,
            String EmployeeIds, String BatteryStatus, String IsOnline) {
        post(id, AllUrls.TourVisitSave, "DeviceId", DeviceId, "EmployeeId", EmployeeId, "StatusId", StatusId,
                "TourPlanDetailId", TourPlanDetailId, "Latitude", Latitude, "Longitude", Longitude,
                "MeetingOptionId", MeetingOptionId, "Feedback", Feedback, "IsGPSEnable", IsGPSEnable,
                "EmployeeIds", EmployeeIds, "BatteryStatus", BatteryStatus, "IsOnline", IsOnline);
    }
    /**
     * The whole profile is nested as one object under "EmployeeProfile", with its null fields left
     * out.
     */
    public void UpdateEmployeeProfile(int id, ListEmployeeProfileInfoModel EmployeeProfile) {
        post(id, AllUrls.GetUpdateEmployeeProfiles, "EmployeeProfile", EmployeeProfile);
    }
    /**
     * Sends both a single MessageId and a MessageIds array. Either may be null and is then sent as
     * null.
     */
    public void UpdateNotificationDetail(int id, String MessageId, ArrayList<String> MessageIds) {
        post(id, AllUrls.UpdateNotificationDetail, "MessageId", MessageId, "MessageIds", MessageIds);
    }
    /**
     * Amount is a double, so gson writes it as a JSON number. For example, 1500.5 is sent as
     * 1500.5 and 1500 is sent as 1500.0.
     */
    public void updateOrder(int id, String EmployeeId, String SessionId, String DeviceId, String OrderId, double Amount,
            String StockistId, ArrayList<ProductInfo> ProductList) {
        post(id, AllUrls.updateOrder, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "OrderId", OrderId, "Amount", Amount, "StockistId", StockistId, "ProductList", ProductList);
    }
    /**
     * Most ids here are ints and IsClaim is a boolean, while MeasurementLength, MeasurementBreadth
     * and InvoiceNo are strings. The three identity values passed here replace the stored ones.
     */
    public void UpdateRejectedClaimBOF(int id, String SessionId, String DeviceId, String EmployeeId,
            String MeasurementLength, String MeasurementBreadth, int OrderInvoiceImageId, int OrderId, String InvoiceNo,
            String InvoiceImage, boolean IsClaim, int BusinessPartnerId, String SchemeCode,
            int BusinessPartnerSchemeId) {
        post(id, AllUrls.UpdateRejectedClaimBOF, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeId", EmployeeId,
                "MeasurementLength", MeasurementLength, "MeasurementBreadth", MeasurementBreadth,
                "OrderInvoiceImageId", OrderInvoiceImageId, "OrderId", OrderId, "InvoiceNo", InvoiceNo,
                "InvoiceImage", InvoiceImage, "IsClaim", IsClaim, "BusinessPartnerId", BusinessPartnerId,
                "SchemeCode", SchemeCode, "BusinessPartnerSchemeId", BusinessPartnerSchemeId);
    }
    /**
     * Three numeric ids, plus the identity values passed here, which replace the stored ones.
     */
    public void UpgradeBOF(int id, String EmployeeId, String SessionId, String DeviceId, int BusinessPartnerSchemeId,
            int BusinessPartnerId, int SchemeId) {
        post(id, AllUrls.UpgradeBOF, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId,
                "BusinessPartnerSchemeId", BusinessPartnerSchemeId, "BusinessPartnerId", BusinessPartnerId,
                "SchemeId", SchemeId);
    }
    /**
     * Two image strings and a list of product preference objects all go in one body. IsRetailer is
     * a boolean, and the six ids are numbers.
     */
    public void UploadRetailerNStockistNOC(int id, String EmployeeId, String DeviceId, String SessionId,
            int BusinessPartnerId, String SchemeCode, boolean IsRetailer, int PartnerId, String NOCImage,
            int SchemeBOFProductId, int SchemeNOCId, int StockistId,
            ArrayList<BOFPreferenceProductListInfo> ProductPreferenceList, String PanCardNo, String PanCardImage) {
        post(id, AllUrls.UploadRetailerNStockistNOC, "EmployeeId", EmployeeId, "DeviceId", DeviceId,
                "SessionId", SessionId, "BusinessPartnerId", BusinessPartnerId, "SchemeCode", SchemeCode,
                "IsRetailer", IsRetailer, "PartnerId", PartnerId, "NOCImage", NOCImage,
                "SchemeBOFProductId", SchemeBOFProductId, "SchemeNOCId", SchemeNOCId, "StockistId", StockistId,
                "ProductPreferenceList", ProductPreferenceList, "PanCardNo", PanCardNo, "PanCardImage", PanCardImage);
    }
    /**
     * Like CheckEmpFirstTimeLogin, this replaces only DeviceId. The stored EmployeeId and
     * SessionId are sent as well, or null if none is stored yet.
     */
    public void ValidateEmpLogin(int id, String EmpCode, String Password, String DeviceId) {
        post(id, AllUrls.ValidateEmpLogin, "EmpCode", EmpCode, "Password", Password, "DeviceId", DeviceId);
    }
    public void View_TourPlan_By_RM_v2(int id, String TourPlanId, String SelectedEmployeeId) {
        post(id, AllUrls.View_TourPlan_By_RM_v2, "TourPlanId", TourPlanId, "SelectedEmployeeId", SelectedEmployeeId);
    }
    public void ZmTourPlanGet(int id, String Month, String Year) {
        post(id, AllUrls.ZmTourPlanGet, "Month", Month, "Year", Year);
    }

    /**
     * Sends the same keys as BOFProgressReportByBM without BusinessPartnerId.
     */
    public void ApprovedBOFProgressReportByBM(int id, String EmployeeId, String SessionId, String DeviceId, String BmEmployeeId) {
        post(id, AllUrls.ApprovedBOFProgressReportByBM, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId, "BmEmployeeId", BmEmployeeId);
    }

    /**
     * OrderIds becomes a JSON array of strings, while BusinessPartnerId stays a single string.
     */
    public void EnrollOrderInScheme(int id, String EmployeeId, String SessionId, String DeviceId, String BusinessPartnerId, ArrayList<String> OrderIds) {
        post(id, AllUrls.EnrollOrderInScheme, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId, "BusinessPartnerId", BusinessPartnerId, "OrderIds", OrderIds);
    }

    public void GetAreaTerritoryApproval(int id, String BmEmployeeId) { post(id, AllUrls.GetAreaTerritoryApproval, "BmEmployeeId", BmEmployeeId); }

    /**
     * Sends exactly the same keys and types as GetBeatWiseTourSummary and
     * GetProductWiseOrderSummary. Only the address differs.
     */
    public void GetBOFSummaryReport(int id, String EmployeeId, String SessionId, String DeviceId, String EmployeeType, int SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetBOFSummaryReport, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeType", EmployeeType, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year);
    }

    public void GetListStandardFareChart(int id, String BmEmployeeId) { post(id, AllUrls.GetListStandardFareChart, "BmEmployeeId", BmEmployeeId); }

    public void GetMarketTerritoryApproval(int id, String BmEmployeeId) { post(id, AllUrls.GetMarketTerritoryApproval, "BmEmployeeId", BmEmployeeId); }

    /**
     * The identity values passed here overwrite the stored ones, and BusinessPartnerId is sent as
     * a string.
     */
    public void GetOrderListByBusinessPartnerId(int id, String EmployeeId, String SessionId, String DeviceId, String BusinessPartnerId) {
        post(id, AllUrls.GetOrderListByBusinessPartnerId, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId, "BusinessPartnerId", BusinessPartnerId);
    }

    public void GetProductWiseOrderSummary(int id, String EmployeeId, String SessionId, String DeviceId, String EmployeeType, int SelectedEmployeeId, String Month, String Year) {
        post(id, AllUrls.GetProductWiseOrderSummary, "EmployeeId", EmployeeId, "SessionId", SessionId, "DeviceId", DeviceId, "EmployeeType", EmployeeType, "SelectedEmployeeId", SelectedEmployeeId, "Month", Month, "Year", Year);
    }

    /**
     * Sends the same four string keys as RmSearchTourPlan.
     */
    public void ZmSearchTourPlan(int id, String CustomerTypeId, String DayWise, String BusinessPartnerId, String TerritoryMarketName) {
        post(id, AllUrls.ZmSearchTourPlan, "CustomerTypeId", CustomerTypeId, "DayWise", DayWise, "BusinessPartnerId", BusinessPartnerId, "TerritoryMarketName", TerritoryMarketName);
    }

    public void GetBusinessPartnerList(int id) { post(id, AllUrls.GetBusinessPartnerList); }

    /**
     * Month and Year are both strings here, unlike GetBmStatistices, where Month is a number.
     */
    public void ListBmFieldExpenseCliam(int id, String Month, String Year) { post(id, AllUrls.ListBmFieldExpenseCliam, "Month", Month, "Year", Year); }

    public void GetOfflineTerritoryList(int id) { post(id, AllUrls.GetOfflineTerritoryList); }

    public void DeleteTerritoryBreakup(int id, String TerritoryBreakupId) { post(id, AllUrls.DeleteTerritoryBreakup, "TerritoryBreakupId", TerritoryBreakupId); }

    public void GetOfflineTerritoryMarketDetaile(int id) { post(id, AllUrls.GetOfflineTerritoryMarketDetaile); }

    public void GetOfflineTerritoryMarketDetaile_Rm(int id) { post(id, AllUrls.GetOfflineTerritoryMarketDetaile_Rm); }

    /**
     * Sends only the stored identity keys and the one id string.
     */
    public void DeleteMarketDetail(int id, String TerritoryMarketDetailId) { post(id, AllUrls.DeleteMarketDetail, "TerritoryMarketDetailId", TerritoryMarketDetailId); }

    public void GetstandardFareCharList(int id) { post(id, AllUrls.GetstandardFareCharList); }

    /**
     * StandardFareChartId is a string, matching its type in StandardFareChatSave1 and
     * StandardFareChatApproved.
     */
    public void DeleteFareChart(int id, String StandardFareChartId) { post(id, AllUrls.DeleteFareChart, "StandardFareChartId", StandardFareChartId); }
}
