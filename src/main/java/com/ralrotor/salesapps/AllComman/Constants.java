/*
 * Holds app-wide values: fixed status strings, a timeout, date patterns, and many public static
 * mutable lists, maps and counters. Screens read and write these to pass selections and cached
 * results to each other. Nothing here clears, resets or synchronizes them, so their contents last
 * for the life of the process and reflect whichever code changed them last. A caller rebuilding a
 * selection has to clear the list itself.
 */
package com.ralrotor.salesapps.AllComman;

import com.ralrotor.salesapps.Model.ProductListModel;
import com.ralrotor.salesapps.Model.SchemeListModel;
import com.ralrotor.salesapps.Model.SchemeProductListModel;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.GetTravelTypeInfo;
import com.ralrotor.salesapps.Respo.LatitudeLogitudeInfo;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OrderClaimPendingInfo;
import com.ralrotor.salesapps.Respo.OrderClaimedValueListInfo;
import com.ralrotor.salesapps.Respo.ProductInfo;
import com.ralrotor.salesapps.Respo.RmTpListInfo;
import com.ralrotor.salesapps.Respo.SchemeInfo;
import com.ralrotor.salesapps.Respo.SchemeTypeNameInfo;
import com.ralrotor.salesapps.Respo.UpgradeBOFApprovalListInfo;
import com.ralrotor.salesapps.Respo.VoucherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * These are status strings compared against results; FAILURE's value is "ERROR", not
     * "FAILURE".
     */
    public static final String SUCCESS = "SUCCESS";

    public static final String FAILURE = "ERROR";

    public static final String Duplicate = "Duplicate";
    public static final String NODuplicate = "NoDuplicate";


    public static final int TIMEOUT = 1200000;

    /**
     * The shared lists start empty and are not final, so any class can add to them, clear them or
     * replace them outright.
     */
    public static ArrayList<BusiPartnerInfo> listBusiPartnerInfo = new ArrayList<>();

    /**
     * The cart is kept both as ProductInfo and as ProductListModel; nothing here links the two
     * lists, so whoever adds or removes an item must do it in both.
     */
    public static ArrayList<ProductInfo> listAddToCartProductInfo = new ArrayList<>();

    public static ArrayList<ProductInfo> listOrderProductInfo = new ArrayList<>();

    public static ArrayList<ProductListModel> listAddToCartProductModel = new ArrayList<>();

    public static ArrayList<OrderClaimPendingInfo> listOrderClaimPendingInfo = new ArrayList<>();

    /**
     * Plain ints default to 0 and are shared by every screen.
     */
    public static int Counter1 = 0;

    public static int pos = 0;

    /**
     * 00.00 is just the double literal 0.0.
     */
    public static double updateAmount = 00.00;


    /**
     * Keys are integers with one string each, so putting an existing key replaces its string.
     */
    public static Map<Integer, String> listApproveNReject = new HashMap<Integer, String>();
    public static double CAL_TOTAL_PRICE = 00.00;


    public static ArrayList<String> isApproval = new ArrayList<>();


    public static ArrayList<String> isRejection = new ArrayList<>();
    public static ArrayList<String> MarketDetailid = new ArrayList<>();
    public static ArrayList<String> PendindBpList = new ArrayList<>();


    public static ArrayList<String> GetAllNotification = new ArrayList<>();
    public static String msgid = "";
    public static ArrayList<BusiPartnerInfo> Add_ExistingBp = new ArrayList<>();
    public static ArrayList<OrderClaimPendingInfo> addOrderApproval = new ArrayList<>();
    public static ArrayList<UpgradeBOFApprovalListInfo> addUpgradeBOFApproval = new ArrayList<>();
    public static ArrayList<BusiPartnerInfo> selectedBusiPartnerId = new ArrayList<>();
    public static ArrayList<BusiPartnerInfo> selectedTourBusiPartnerId = new ArrayList<>();
    public static ArrayList<RmTpListInfo> selectedTourBusiPartnerIdByZm = new ArrayList<>();
    public static ArrayList<SchemeTypeNameInfo> Division1Scheme = new ArrayList<>();
    public static ArrayList<SchemeTypeNameInfo> Division2Scheme = new ArrayList<>();
    public static ArrayList<BOFNOCProductListInfo> bofNOCProductList = new ArrayList<>();

    public static ArrayList<BOFPreferenceProductListInfo> bofNOCProductPreferenceList = new ArrayList<>();

    /**
     * This list holds boxed Integers, so remove(int) removes by index, not by value;
     * remove(Integer.valueOf(x)) removes the value x.
     */
    public static ArrayList<Integer> priority = new ArrayList<>();
    public static ArrayList<String> selectedDivisionId = new ArrayList<>();
    /**
     * Unlike the string selections, the chosen scheme id is a single int, 0 until set.
     */
    public static int selectedSchemeId = 0;
    public static ArrayList<String> selectedSchemeTypeName = new ArrayList<>();
    public static ArrayList<String> selectedDivisionId1 = new ArrayList<>();
    public static ArrayList<String> selectedSchemeTypeName1 = new ArrayList<>();
    /**
     * The name and id lists are separate objects, and their indexes line up only if callers add
     * and remove in the same order.
     */
    public static ArrayList<String> AddMultipleAreaName = new ArrayList<>();
    public static ArrayList<String> AddMultipleDivisionId = new ArrayList<>();
    public static ArrayList<String> AddMultipleDivisionName = new ArrayList<>();
    public static ArrayList<String> AddMultipleBpName = new ArrayList<>();
    public static ArrayList<String> AddMultipleBpId = new ArrayList<>();
    public static ArrayList<String> AddMultipleAreaId = new ArrayList<>();
    public static ArrayList<String> StockistName = new ArrayList<>();
    public static ArrayList<String> DistinctAreaName = new ArrayList<>();
    public static ArrayList<String> StockistId = new ArrayList<>();
    public static ArrayList<GetTravelTypeInfo> TravelTypeName = new ArrayList<>();
    public static ArrayList<GetTravelTypeInfo> TravelTypeName1 = new ArrayList<>();
    public static ArrayList<LatitudeLogitudeInfo> waytoPaoint = new ArrayList<>();
    public static ArrayList<String> EmployeeId = new ArrayList<>();
    public static ArrayList<String> EmployeeName = new ArrayList<>();
    public static ArrayList<VoucherInfo> listOneSelectedVoucherInfo = new ArrayList<>();
    public static ArrayList<SchemeInfo> SelectedListSchemeInfo = new ArrayList<>();
    public static ArrayList<SchemeListModel> SelectedListSchemeModel = new ArrayList<>();
    public static ArrayList<SchemeProductListModel> listSaveSelectedVoucherModel = new ArrayList<>();
    public static ArrayList<SchemeProductListModel> listSaveTampVoucherModel = new ArrayList<>();
    public static ArrayList<SchemeProductListModel> listSelectedVoucherQtyInfoSubmited = new ArrayList<>();
    public static ArrayList<OfflineOrderHistoryInfo> addEnrollOrderInScheme = new ArrayList<>();
    public static ArrayList<OrderClaimedValueListInfo> orderClaimedValueListInfo = new ArrayList<>();
    /**
     * Starts as "All"; other values are set by callers.
     */
    public static String employeeType = "All";
    /**
     * False until something sets it; nothing here reads the device's GPS state.
     */
    public static boolean IsGpsEnable = false;
    /**
     * Left null until assigned, unlike the list fields, so readers must handle null.
     */
    public static String selectedschemeTypeID;
    public static String selectedschemeTypeName;


    public static int totalPOBValueCount = 0;
    public static int totalPOBCount = 0;
    public static String claimResponse;
    /**
     * Maps integer keys to strings, and get returns null for a key that is absent.
     */
    public static HashMap<Integer, String> specialProduct = new HashMap<>();
    /*
     *
     *  Date setting
     *
     *  */
    public static final String GETTING_DATE_FORMATE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The display pattern gives a two-digit day, short month name, four-digit year and a 12-hour
     * clock with an AM/PM marker. The parse pattern above expects ISO-style text with a literal T
     * and no time zone.
     */
    public static final String DISPLAY_DATE_FORMATE = "dd-MMM-yyyy hh:mm aa";
    /**
     * These tallies default to 0 and are not reset here between uses.
     */
    public static int presentCount;
    public static int absentCount;
    public static int holidayCount;
    public static int leaveCount;
    public static int weekOffCount;

    public static int clickCounter;
}
