/*
 * Builds the app's server addresses as public static strings and provides two connectivity checks.
 * Three roots are formed once, during class initialization, from PreferenceManager.getBaseUrl() or
 * getWebUrl() plus a fixed segment, and each endpoint field is one root concatenated with a path.
 * Static initializers run in textual order and may not read a field by simple name before its
 * declaration, so the roots must stay above the endpoints. Because the strings are computed at
 * load time, a later change to the stored URLs reaches them only if the fields are reassigned. The
 * network helpers use only the passed Context.
 */
package com.ralrotor.salesapps.AllComman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AllUrls {

    /**
     * Root for the service1.svc paths. Nothing is inserted between the result of getBaseUrl() and
     * the segment, so that result has to carry any separator itself. The trailing slash lets
     * endpoints append a bare path: CreatePassword, for example, becomes getBaseUrl() +
     * "service1.svc/createpassword".
     */
    public static String BASE_URL = PreferenceManager.getBaseUrl() + "service1.svc/";
    /**
     * Second root, built from the same getBaseUrl() value but under visit.svc/. Only the fields
     * that concatenate Visit_URL use it, such as SubmitRetailerPhotos, the product wish-list block
     * and GetStockistListByParent.
     */
    public static String Visit_URL = PreferenceManager.getBaseUrl() + "visit.svc/";
    /**
     * Built from getWebUrl() rather than getBaseUrl(), so these endpoints follow a separate
     * preference value. Its paths are slash-separated pairs such as "employee/validateEmployee"
     * instead of the single flat names used under BASE_URL.
     */
    public static String WEBAPI_URL = PreferenceManager.getWebUrl() + "api/";

    public static String sessionMsg = "Invalid or In-Active Session";

    /**
     * Returns true only when an active network exists and is already connected. A null from
     * getActiveNetworkInfo(), which the platform returns when no default network is active, gives
     * false. A network that is still connecting counts as down here, unlike in
     * isInternetConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The short-circuit && keeps isConnected() from being called on a null NetworkInfo.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts from true and lowers the result to false in only two cases: there is no
     * ConnectivityManager, or neither the mobile nor the Wi-Fi network reports connected or
     * connecting. Example: mobile null and Wi-Fi connecting gives true, while both null gives
     * false. Any exception is printed and the method still returns true.
     */
    public static boolean isInternetConnected(Context context) {
        // Default outcome. The two empty branches below leave it untouched, so either network
        // being up keeps it true.
        boolean result = true;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service is treated as no connectivity, not as an exception.
            if (connectivityManager == null) {
                result = false;
            } else {


                // Each network type is queried separately, and either lookup may return null. The
                // checks below treat null as that network being absent.
                NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wiFiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Mobile is tested first, and Wi-Fi is tested only when mobile is not up.
                // isConnectedOrConnecting() lets a network that is still coming up count as
                // available.
                if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
                } else if (wiFiNetwork != null && wiFiNetwork.isConnectedOrConnecting()) {
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            // A caught exception yields the same true as a connected network. Only the printed
            // stack trace records the failure.
            result = true;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Login validation uses the web API root, while the password creation and first-login check
     * just below use service1.svc. These three calls therefore depend on two different preference
     * values.
     */
    public static String ValidateEmpLogin = WEBAPI_URL + "employee/validateEmployee";
    public static String CreatePassword = BASE_URL + "createpassword";
    public static String CheckEmpFirstTimeLogin = BASE_URL + "checkempfirsttimelogin";

    /*Business Partner*/
    public static String GetBusinessPartnerList = BASE_URL + "listbusinesspartner";
    /**
     * Each address in this block is BASE_URL plus a flat, lowercase path. Field names do not
     * always mirror the path: GenerateBusiPartnerCode, for example, maps to
     * "businesspartergetautocode". Match server calls by the path string, not the field name.
     */
    public static String GetBusinessPartnerDetails = BASE_URL + "listbusinesspartnerbybusinesspartnerid";
    public static String DeleteBusinessPartner = BASE_URL + "deletebusinesspartner";
    public static String GetCustomerType = BASE_URL + "customertype";
    public static String GenerateBusiPartnerCode = BASE_URL + "businesspartergetautocode";
    public static String GetStateList = BASE_URL + "state";
    public static String GetCityByStateId = BASE_URL + "citybystateid";
    public static String GetCityAreaByCityId = BASE_URL + "cityareabycityid";
    public static String CreateBusinessPartner = BASE_URL + "createbusinesspartner";
    public static String SetHQLocation = BASE_URL + "sethqlocation";
    public static String GetHQLocation = BASE_URL + "gethqlocation";


    /**
     * Both employee profile paths sit on BASE_URL even though they are declared outside the headed
     * business partner group.
     */
    public static String GetListEmployeeProfiles = BASE_URL + "employeeprofileget";
    public static String GetUpdateEmployeeProfiles = BASE_URL + "employeeupdateprofile";

    /*End*/


/*Tour Plan*/
    public static String GetTourPlanList = BASE_URL + "tourplangetlistbyemployeeid_v2";
    /**
     * The _v2 suffix is part of the path text itself. Dropping or altering it points the request
     * at a different server path.
     */
    public static String DeleteTourPlan = BASE_URL + "tourplandeletebytourplanid_v2";
    public static String GetTourPlanDetails = BASE_URL + "tourplangetlistbytourplanid_v2";
    public static String TourPlanSave = BASE_URL + "tourplansave_v2";
    public static String TourPlanUpdate_Regejection = BASE_URL + "tourplanupdate_rejectedstatus_v2";
    public static String SearchBusinessPartner = BASE_URL + "tourplansearchbusinesspartner_v2";


/*Tour Visit*/

    public static String GetSMBusiPartnerList = BASE_URL + "tourplangetlistbyemployeeidntourplandate_v2";
    public static String TourVisitSave = BASE_URL + "visitsave4app_v2";
    public static String RescheduleTourVisitSave = BASE_URL + "tourplansave4deviation_v2";

    /*End*/

/*Order Place*/
    public static String GetCategoryList = BASE_URL + "category";
    /**
     * The product lookup paths keep the exact spelling and case written here, since the string is
     * concatenated verbatim with nothing normalizing it.
     */
    public static String GetAllProductAutoFilter = BASE_URL + "productautofiler";
    public static String GetBrandList = BASE_URL + "brand";
    public static String GetProductByCategorySubcategoryAndBrand = BASE_URL + "productbycategorysubcategoryandbrand";
    public static String GetSubCategoryList = BASE_URL + "subcategory";
    public static String GetProbabilityOfScheme = BASE_URL + "schemegetprobability";
    public static String GetSchemeByValue = BASE_URL + "schemegetbyvalue";
    public static String OrderSave = BASE_URL + "ordersave";
    public static String GetStockistList = BASE_URL + "stockistget";
    public static String GetMeetingOptions = BASE_URL + "getbmmeetingoptions";
    public static String GetOrderHistory = BASE_URL + "employeebpartnerorderhistory";
    public static String Getbporderproductbyorderid = BASE_URL + "employeebpartnerorderproduct";
    /**
     * Builds the same address as GetBPartnerList in the catalogue order block. The two are
     * separate fields, so editing one leaves the other unchanged.
     */
    public static String OnlyBusinessPartnerList = BASE_URL + "listbusinesspartnerall";

    public static String EmployeeTravelWithParent = BASE_URL + "employeegetparentemployeeid";


    /*Asset Poicy & Agreement*/
    public static String AssetPolicyAgreement = BASE_URL + "employeeassetpolicydataget";
    /**
     * The read and commit calls for the asset policy share the "employeeassetpolicy" stem and
     * differ only in their last word.
     */
    public static String AssetPolicyAgreementSave = BASE_URL + "employeeassetpolicycommit";

/*End*/

/*Pending BP Approval*/
    public static String GetBpPending = BASE_URL + "employeelistgetbyparentemployee";
    /**
     * GetBpPending uses "employeelistgetbyparentemployee", which other fields extend with suffixes
     * such as _by_rm and 4nsm. Each suffix produces a distinct path.
     */
    public static String GetPendingBpDetails = BASE_URL + "employeebusinesspartnerpendinglistbyemployeeid";
    public static String GetApprovalPendindBp = BASE_URL + "employeebusinesspartnerpendingapproval";
/*End*/

    /*Start*/
    public static String GetTourApprovalPendind = BASE_URL+"employeetourplanbybmemployeeid_v2";
    /**
     * The _zm and _RM variants are distinct server paths, and their case differs (_RM_GET versus
     * _zm_get). The strings keep that case exactly as written.
     */
    public static String GetTourApprovalPendind_Zm = BASE_URL+"employeetourplanbybmemployeeid_v2_zm";
    public static String GetTourApprovalPendindDetail = BASE_URL+"employeetourplandetailbytourplanid_v2";
    public static String GetTourApprovalPendindDetail_RM_Get = BASE_URL+"employeetourplandetailbytourplanid_v2_RM_GET";
    public static String GetTourApprovalPendindDetail_ZM_Get = BASE_URL+"employeetourplandetailbytourplanid_v2_zm_get";
    public static String GetApprovedTourPlanDetails_RM = BASE_URL+"employeetourplandetailbytourplanid_v2_RM";
    public static String RM_TourPlan_Update_v2 = BASE_URL+"employeetourplandetailbytourplanid_v2_RM_update";
    public static String GetApprovedTourPlanDetails_RM_Staus = BASE_URL+"employeetourplandetailbytourplanid_v2_RM_NEW";

    /*End */

    /*Start*/

    public static String View_TourPlan_By_RM_v2 = BASE_URL+"viewtourplanbyrm_v2";
    public static String TourPalnSave = BASE_URL+"employeetourplancommitbyparentemployeeid";
    /**
     * Differs from TourPalnSave only by the _v2 suffix on the same path stem, so the two reach
     * different server paths.
     */
    public static String TourPalnSave_Approval = BASE_URL+"employeetourplancommitbyparentemployeeid_v2";

    /*End*/

    /*E- CARtLOG order Place */
    public static String GetBPartnerList= BASE_URL+"listbusinesspartnerall";
    /**
     * The RM variant adds an "rm" prefix to the same path stem as GetECatLogOrderSave.
     */
    public static String GetECatLogOrderSave= BASE_URL+"employeedirectorderplace4bpartner";
    public static String RM_GetECatLogOrderSave= BASE_URL+"rmemployeedirectorderplace4bpartner";
    /*- END*/

    public static String TourPlanCheckDuplicate= BASE_URL+"tourplancheckduplicate_v2";
    public static String RmSearchTourPlan= BASE_URL+"tourplansearchbyrm4tourplanapproval";
    public static String ZmSearchTourPlan= BASE_URL+"tourplansearchbyrm4tourplanapproval_v2_zm";
    public static String TourPlanSavebyRmForBm= BASE_URL+"tourplanupdatebyrm4bm_v2";


    /**
     * These paths begin with "touplansearch", while neighbouring fields use "tourplan". Each
     * string is used exactly as spelled.
     */
    public static String GetRmTourPlanList = BASE_URL+"touplansearchbyrm4creation_v2";
    public static String GetRmTourPlanList_Zm = BASE_URL+"touplansearchbyrm4creation_v2_zm";
    public static String GetRmTourPlanSave = BASE_URL+"tourplansavebyrm_v2";
    public static String DeleteTourPlanByRm = BASE_URL+"tourplandeletebyrm_v2";

    /*Start*/

    public static String ListBmFieldExpenseCliam= BASE_URL+"employeetourplansearch4claimexpense_v2";
    public static String GetDetailsExpenseClaim= BASE_URL+"employeetourexecutiondetail_v2";
    public static String GetTourplanOtherexpenseCheck= BASE_URL+"tourplanotherexpensecheck_v2";

    /*End*/

    public static String RmTourPlanGet= BASE_URL+"rmtourplanget_v2";
    public static String ZmTourPlanGet= BASE_URL+"zmtourplanget_v2";

    /*Start*/

    public static String GetExpenseType= BASE_URL+"expensetypeget";
    /**
     * The other-expense calls share the "tourplanotherexpense" stem with get, save, delete and
     * getbyid endings. SaveClaimAmount breaks that pattern with "employeeclaimexpense".
     */
    public static String OtherExpenseGetByTourPlan= BASE_URL+"tourplanotherexpensegetbytourplanid";
    public static String SaveOtherExpense= BASE_URL+"tourplanotherexpensesave";
    public static String DeleteotherExpenseGetByTourPlanId= BASE_URL+"tourplanotherexpensedelete";
    public static String GetOtherExpenseUpdate= BASE_URL+"tourplanotherexpensegetbyid";
    public static String SaveClaimAmount= BASE_URL+"employeeclaimexpense";

    /*End*/
    /*Stat*/

    public static String GetBmTourPlanList= BASE_URL+"bmgetclaimtourplanlist_v2";
    /**
     * The DA expense path begins with "bn" while its neighbours begin with "bm". The text is used
     * as written.
     */
    public static String GetBmExpenseDaListByRm= BASE_URL+"bngetdaexpenselistbyrm_v2";
    public static String bmGetOther_expenselistbyRm= BASE_URL+"bmgetotherexpenselistbyrm";
    public static String Savebmtourplanexpenseapproved= BASE_URL+"bmtourplanexpenseapprovedbyrm";
    /*End*/

    /*Rm MODULE*/
    /*Start*/

    public static String GetBusinessPartnerListByRm= BASE_URL+"rmbusinesspartnergetlist";
    /**
     * The RM business partner paths carry an "rm" prefix, except GetBmStatistices, whose path is
     * "getbmstatictics".
     */
    public static String CreateBusinessPartnerByRm= BASE_URL+"rmcreatebusinesspartner";
    public static String GetAllBmReatilerList= BASE_URL+"rmbmretailerlistall";
    public static String GetOrederHistoy_ByRm= BASE_URL+"rmbmorderhistory";
    public static String GetBmStatistices= BASE_URL+"getbmstatictics";

    /*End*/

        /*Start*/
        public static String TourPlanSaveFormFildVisit= BASE_URL+"tourplansavefromfieldvisit_v2";
        public static String GetVisitBusinessPartnerList= BASE_URL+"listbusinesspartner4fieldvisit";
    public static String TourplanSaveExistingbnFromFieldvisit= BASE_URL+"tourplansaveexistingbnfromfieldvisit_v2";


        /*End*/

    public static String GetListRM = BASE_URL + "employeelistgetbyparentemployee_by_rm";
    /**
     * The offline territory paths mix underscores and letter case, such as the _BM and _RM
     * endings. Each path is concatenated verbatim.
     */
    public static String GetTerritoryBreakUp = BASE_URL + "offline_territorytypeget";
    public static String OfflineTerritoryBreakupSave = BASE_URL + "offline_territory_breakup_save";
    public static String GetOfflineTerritoryMarketDetaile = BASE_URL+"offline_territorybreakupdetailsget_BM";


    public static String OfflineTerritoryMarketDetailSave = BASE_URL+"offline_territory_market_detail_save";
    public static String GetOfflineTerritoryList = BASE_URL+"offline_territorybreakuptypeget";
    public static String GetOfflineTerritoryMarketDetail = BASE_URL+"offline_territorymarketdetailget";
    public static String OTMDetailGetAllBPDetail = BASE_URL+"offline_territorymarketdetailget_allbusinesspartner_detail";

    /**
     * StandardFareChatSave points at the _update path and StandardFareChatSave1 at the _save path.
     * The field names do not follow that split.
     */
    public static String GetstandardFareCharList = BASE_URL+"offline_territorystandardfarechart_get_BM";
    public static String GetTerritoryBreakupName = BASE_URL+"offline_territorybreakuptypeget_fare";
    public static String StandardFareChatSave = BASE_URL+"offline_territorystandardfarechart_update";

    public static String StandardFareChatSave1 = BASE_URL+"offline_territorystandardfarechart_save";
    public static String DeleteFareChart= BASE_URL+"offline_territorystandardfarechart_delete_by_BM";

    /**
     * The RM list and approval calls for the fare chart use paths ending in _RM and _by_RM.
     */
    public static String GetListStandardFareChart= BASE_URL+"offline_territorystandardfarechart_get_RM";
    public static String StandardFareChatApproved= BASE_URL+"offline_territorystandardfarechart_approved_status_by_RM";

    public static String SearchMarketBusinessPartners= BASE_URL+"offline_territory_Marketwise_businesspartner_get";

    /**
     * Despite its field name, the address it builds ends in "Send_Email".
     */
    public static String SendSMSForUserPassword= BASE_URL+"ForgotPassword_By_Employee_Send_Email";
    public static String GetBmsUsingFitering= BASE_URL+"listbusinesspartner_filter_v2";
    public static String GetBmCallsStatistices= BASE_URL+"getbmcallsstatictics";


    public static String DeleteTerritoryBreakup= BASE_URL+"offline_territory_breakup_delete";
    public static String DeleteMarketDetail= BASE_URL+"offline_territory_market_detail_delete";

    /*Start*/

    public static String GetAreaTerritoryApproval= BASE_URL+"offline_territorybreakuptypeget_RM";
    /**
     * The approval variants add an _RM or approveStatus ending to the BM-side paths above them.
     */
    public static String OfflineTerritoryBreakupApproval= BASE_URL+"offline_territorybreakuptype_approveStatus_RM";
    public static String GetBmsUsingFitering_Rm= BASE_URL+"listbusinesspartner_filter_v2_RM";

    public static String GetMarketTerritoryApproval= BASE_URL+"get_offline_territory_market_detail_get_RM";
    public static String SaveMarketBmApproved= BASE_URL+"offline_territory_marketdetail_approvedstatus";
    /**
     * The _New ending makes this path separate from GetTerritoryBreakupName's "_fare" path.
     */
    public static String GetTerritoryBreakupName1= BASE_URL+"offline_territorybreakuptypeget_fare_New";

    /*End*/


    /*Start*/
    public static String EmployeeListGetByParentEmployeeIdZM = BASE_URL + "employeelistgetbyparentemployee_ZM";
    public static String GetPatchName = BASE_URL+"get_patch_by_employeeid";
    public static String GetFilterAreaNameWise = BASE_URL+"offline_territory_Marketwise_filter";
    public static String GetOfflineTerritoryMarketDetaile_Rm = BASE_URL+"offline_territorybreakupdetailsget_RM";

    /*End*/

    /*Start*/

    public static String GetNotificationDetail = BASE_URL + "get_Notification_details";
    /**
     * The notification read and update calls sit next to an area-name lookup, and all of them use
     * BASE_URL.
     */
    public static String UpdateNotificationDetail = BASE_URL + "notification_status_update";
    public static String GetAreaNameByBMWise = BASE_URL + "offline_businesspartnerareaname_get";

    /*End*/

    /*Start*/

    public static String GetAreaNameByBMWise_Rm = BASE_URL+"offline_businesspartnerareaname_get_by_RM";
    /**
     * JointFieldWorkSave and Get_Joitfieldwork use unrelated path stems.
     */
    public static String GetBMSchemeTypeName = BASE_URL+"bmschemetypelistget";
    public static String Get_Joitfieldwork = BASE_URL+"getvisitinformationbyparent";
    public static String JointFieldWorkSave = BASE_URL+"visittoursavejoinfieldwork";

    /*End*/
    public static String GetReadMessage =BASE_URL+"employeepopmsgstatus";


    /**
     * The feedback save, like the travel and field-work lookups after it, is a flat BASE_URL path.
     */
    public static String SubmitFeedback = BASE_URL+"feedbackdetailsave";


    public static String GetListTravelType = BASE_URL+"traveltypeget";
    public static String GetOtherPlanWork  = BASE_URL+"otherfieldworkget";

    public static String GetTourplanSearchBPAdvance  = BASE_URL+"tourplansearchbpadvance";
    /**
     * Builds the same address as TourPlanSave. Changing one field does not update the other.
     */
    public static String GetTouePlanSave  = BASE_URL+"tourplansave_v2";

    /**
     * These "_4_parents", "_by_parent" and "_by_parent_hq" variants are separate paths for the
     * parent-employee lookups.
     */
    public static String GetTerritoryBreakupName1_RM  = BASE_URL+"offline_territorybreakuptypeget_fare_4_parents";
    public static String Get_AreaNameBy_RM    = BASE_URL+"offline_businesspartnerareaname_get_by_parentemployeeid";

    public static String SearchBusinessByRmPartners  = BASE_URL+"tourplansearchbusinesspartner_by_parent";
    public static String GetTerritoryBreakupNameByRm1  = BASE_URL+"offline_territorybreakuptypeget_fare_by_parent";

    public static String GetFilterAreaNameWiseByRm  = BASE_URL+"offline_territory_Marketwise_filter_by_parent";


    /**
     * These tour plan calls use the web API root, while the ZM area and partner searches that
     * follow stay on BASE_URL.
     */
    public static String GetTourplanSearchRmByZm  = WEBAPI_URL+"tourplan/getRMTourPlanBPListForZMTP";

    public static String GetTourPlanSaveByRMForZM  = WEBAPI_URL+"tourplan/createZMTourPlanByRM";
    public static String Get_AreaNameBy_ZM= BASE_URL+"offline_businesspartnerareaname_get_by_parenteheadquater";
    public static String SearchBusinessByZmPartners= BASE_URL+"tourplansearchbusinesspartner_by_parent_hq";
    public static String GetTerritoryBreakupNameByZm1= BASE_URL+"offline_territorybreakuptypeget_fare_by_parent_hq";
    public static String GetRmList = WEBAPI_URL+"tourplan/getRMListForZMTP";
    public static String GetBpPendingByZm= BASE_URL+"employeelistgetbyparentheadquater";

    /**
     * Invoice claiming goes through the web API "order/" segment.
     */
    public static String GetSubmitInvoiceNumber= WEBAPI_URL+"order/claimInvoice";


    /**
     * Statistics here are split between roots: the getCurrent_Day and get5Days paths use
     * WEBAPI_URL, while two others use BASE_URL. Get10DaysTourvisitstatistics4RM builds a path
     * containing "get_5_days".
     */
    public static String Get1daysTourvisitStatistics4Rm = WEBAPI_URL+"statistics/getCurrent_Day_Statistics_Of_BM_By_Parent";
    public static String Get5DaysTourvisitstatistics4BM = WEBAPI_URL+"statistics/get5Days_Statistics";
    public static String Get10DaysTourvisitstatistics4RM = BASE_URL+"get_5_days_tourvisit_statistics_4_rm";
    public static String Get1daysTourvisitStatisticsByZ4Rm = WEBAPI_URL+"statistics/getCurrent_Day_Statistics_Of_RM_By_Parent";
    public static String Get1daysTourvisitStatisticsByZ4Bm = BASE_URL+"get_1_days_tourvisit_statistics_by_zm_4_bm";

    /*Start*/

    public static String GetVisitBusinessPartnerList_ByRmZm= BASE_URL+"listbusinesspartner4fieldvisitbyrmzm";
    /**
     * Both scheme lookups end in "4bmrmzm" on BASE_URL.
     */
    public static String GetAvailableOfScheme= BASE_URL+"bpschemelistget4bmrmzm";
    public static String GetProductAvailableOfScheme= BASE_URL+"bpschemeproductdetails4bmrmzm";

    /*End*/

    public static String GetMonthWiseAttendance= WEBAPI_URL+"statistics/getMonthly_Statistics";
    /**
     * The two monthly web API paths sit beside two BASE_URL paths for the ZM views.
     */
    public static String GetMonthWiseAttendanceAllRm= WEBAPI_URL+"statistics/getMonthly_Statistics_Of_Single_BM_By_Parent";
    public static String GetMonthWiseAttendanceAllZmForBm= BASE_URL+"getmonthwisetourvisitstatisticsbyzm";
    public static String GetMonthWiseAttendanceAllZmForRm= BASE_URL+"getmonthwisetourvisitstatisticsbyzmrm";

    /**
     * The photo and showcase saves are the first fields built on Visit_URL.
     */
    public static String SubmitRetailerPhotos= Visit_URL+"savepobphotos";
    public static String SaveProductShowCase= Visit_URL+"saveproductshowcase";

    /**
     * The active-scheme check is a web API call, although earlier scheme lookups use BASE_URL.
     */
    public static String GetBusinessPartnerSlabStatus= WEBAPI_URL+"scheme/checkActiveScheme";

    /*Start*/

    public static String SaveProductWishList= Visit_URL+"productwishlistsave";
    /**
     * The wish-list delete, meeting-with and lookup paths all concatenate Visit_URL.
     */
    public static String DeleteProductWishList= Visit_URL+"productwishlistdelete";
    public static String SaveVisitMeetingWith= Visit_URL+"visitmeetingwith";
    public static String ProductWishListGetByBusinessPartnerId= Visit_URL+"productwishlistgetbybusinesspartnerid";

    /*End*/

    /*Start*/

    public static String GetClaimInvoiceList = BASE_URL+"getinvoiceclaimbyparent";
    /**
     * The claim approval path uses BASE_URL.
     */
    public static String SaveOrderClaimApproval = BASE_URL+"invoiceclaimprocessbyrmzm";
    public static String SchemeGetByValueNSpecialProduct = BASE_URL+"schemegetbyvaluenspecialproduct";
    /**
     * Uses Visit_URL even though every other field in this block uses BASE_URL.
     */
    public static String GetStockistListByParent = Visit_URL+"stockistgetofbmbyparent";
    public static String GetDistinctAreaName = BASE_URL+"getdistinctareanamebyemployee";
    public static String GetDistinctAreaNameByParent= BASE_URL+"getdistinctareanamebyparent";


    /*End*/

    public static String GetProductSchemeLists = WEBAPI_URL+"scheme/getSchemeList";
    /**
     * Web API counterpart of GetProductByCategorySubcategoryAndBrand, which builds a BASE_URL
     * path. Callers choose the root by choosing the field.
     */
    public static String GetProductByCategorySubcategoryAndBrandWebApi = WEBAPI_URL+"product/getProductList";
    public static String GetOrderHistoryWebApi = WEBAPI_URL+"order/getOrderListByMonth";
    public static String postEnrollInSchemeByBm = WEBAPI_URL+"scheme/enrollInScheme";
    public static String GetOrderListByBusinessPartnerId = WEBAPI_URL+"order/getOrderListByBusinessPartnerId";
    public static String EnrollOrderInScheme = WEBAPI_URL+"order/enrollOrderInScheme";

    /**
     * This monthly report path is mixed case, unlike most BASE_URL paths.
     */
    public static String GetMonthWiseAttendanceByRM = BASE_URL+"getRMMonthlyTourVisitReport";
    public static String GetMonthWiseAttendanceByZM = BASE_URL+"";

    /**
     * The RM/ZM tour plan save is a BASE_URL path, while the report call after it is a web API
     * path.
     */
    public static String saveTourPlanSaveByRMZM  = BASE_URL+"tourplansave_by_rmzm";
    public static String sendReports = WEBAPI_URL+"report/getOrderReport";

    /**
     * The resend-SMS and invoice-image calls share the "order/" segment.
     */
    public static String resendClaimInvoiceSMS = WEBAPI_URL+"order/resendClaimInvoiceSMS";
    public static String GetClaimInvoiceMoreImage = WEBAPI_URL+"order/getInvoiceImagesByOrderId";
    public static String PostMoreClaimImage = WEBAPI_URL+"order/uploadMoreInvoiceImage";

    /**
     * The NSM fields mix roots: the 5-day statistics use WEBAPI_URL and the other three use
     * BASE_URL.
     */
    public static String GetBpPendingByNSM= BASE_URL+"employeelistgetbyparentemployee4nsm";
    public static String Get1daysTourvisitStatisticsByNSM4Bm = BASE_URL+"get_1_days_tourvisit_statistics_by_nsm_4_bm";
    public static String Get5daysTourvisitStatisticsByNSM4ZM = WEBAPI_URL+"statistics/get5Days_Statistics_Of_ZM_For_NSM";
    public static String GetMonthWiseAttendanceAllNSMForRMBM= BASE_URL+"get_monthwise_tourvisit_statistics_by_nsm_4_rmbm";

    /**
     * The NSM-for-ZM day statistics and the phone confirmation call both use WEBAPI_URL.
     */
    public static String Get1DaysTourVisitStatisticsByNSM4ZMWiseRM = WEBAPI_URL+"statistics/getCurrent_Day_Statistics_Of_RM_By_ZM_for_NSM";
    public static String GetBusinessPartnerPhoneConfirmed = WEBAPI_URL+"order/businesspartnerphoneconfirmed";

    /**
     * The BOF progress report and the beat-wise summary both use the "statistics/" segment.
     */
    public static String BOFProgressReportByBM = WEBAPI_URL+"statistics/BOFProgressReportByBM";
    public static String GetBeatWiseTourSummary = WEBAPI_URL+"statistics/beatwise_tour_summary";


    /**
     * orderProductGetByOrderId builds a mixed-case BASE_URL path beside two web API calls.
     */
    public static String GetProductWiseOrderSummary = WEBAPI_URL+"statistics/productwise_order_summary";
    public static String orderProductGetByOrderId = BASE_URL+"orderProductGetByOrderId";
    public static String updateOrder = WEBAPI_URL+"order/updateOrder";


    /**
     * Extends the GetTourplanSearchBPAdvance path with "_4_rmzm".
     */
    public static String GetTourplanSearchBPAdvanceByRm  = BASE_URL+"tourplansearchbpadvance_4_rmzm";

    public static String GetDivisionList = WEBAPI_URL+"order/getOrderWiseDivisionList";

    /**
     * The invoice save, delete and final-claim calls share the "order/" segment. The NOC calls
     * switch to "scheme/".
     */
    public static String GetOrderInvoiceList = WEBAPI_URL+"order/getOrderInvoiceList";
    public static String GetSubmitInvoiceNumberData= WEBAPI_URL+"order/saveInvoice";
    public static String DeleteInvoiceData= WEBAPI_URL+"order/deleteInvoice";
    public static String finalClaimInvoice= WEBAPI_URL+"order/finalClaimInvoice";
    public static String GetNOCData = WEBAPI_URL+"scheme/getNOCDataForUpload";
    public static String UploadRetailerNStockistNOC = WEBAPI_URL+"scheme/BOFNOCUpload";
    public static String GetBOFNOCApprovalByRMZMNSM = WEBAPI_URL+"scheme/BOFNOCDistinctListV2";
    public static String ApprovalBOFNOC = WEBAPI_URL+"scheme/BOFNOCApprove";
    /**
     * The back-dated order save writes through "order/updateOrderDate".
     */
    public static String SaveBackDateOrder = WEBAPI_URL+"order/updateOrderDate";

    /**
     * The upgrade and approval calls use "scheme/". The claimed report and the deregister calls
     * use "statistics/".
     */
    public static String UpgradeBOF = WEBAPI_URL+"scheme/BOFSchemeUpgrade";
    public static String GetApprovalBOFUpgradeList = WEBAPI_URL+"scheme/BOFSchemeUpgradeApproval";
    public static String ApproveUpgradeBOF = WEBAPI_URL+"scheme/BOFSchemeApprove";
    public static String ApprovedBOFProgressReportByBM = WEBAPI_URL+"statistics/BOFClaimedReport";
    public static String Deregister = WEBAPI_URL+"statistics/BOFAcceptDeRegisterRequest";
    public static String ApproveAndRejectDeregister = WEBAPI_URL+"statistics/BOFDeRegisterConfirmationByNSM";
    public static String GetApprovalDeRegisterList = WEBAPI_URL+"statistics/BOFDeRegisterRequest4NSMV2";
    public static String GetBOFSummaryReport = WEBAPI_URL+"statistics/BOFSummary";

    /**
     * QR generation and the employee list use separate segments, "order/" and "statistics/".
     */
    public static String GetGenerateQR= WEBAPI_URL+"order/generateQRCode";
    public static String GetAllTypeBusinessManager = WEBAPI_URL+"statistics/getEmployeeList";

    /**
     * The all-employee day statistics use a web API path ending "_By_Parent".
     */
    public static String Get1DayAllEmployeeAttendance= WEBAPI_URL+"statistics/getCurrent_Day_Statistics_Of_Employee_By_Parent";

    /**
     * The rejected BOF calls use "scheme/", except DeleteBOFScheme, which is under "statistics/".
     */
    public static String GetRejectedBOFList= WEBAPI_URL+"scheme/GetRejectedBOFList";
    public static String DeleteBOFScheme= WEBAPI_URL+"statistics/DeleteBOF";
    public static String GetRejectedBOFDetail= WEBAPI_URL+"scheme/GETRejectedBOFDetail";
    public static String UpdateRejectedClaimBOF= WEBAPI_URL+"scheme/UpdateRejectBOFDetail";
    public static String ResubmitRejectedBOF= WEBAPI_URL+"scheme/resubmitRejectedBOF";



}
