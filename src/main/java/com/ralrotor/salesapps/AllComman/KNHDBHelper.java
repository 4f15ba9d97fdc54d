/*
 * Keeps the app's local SQLite data: forty tables, each with a name constant, and one set of
 * methods per table to write, read and clear its rows. onCreate builds every table and onUpgrade
 * drops them all before rebuilding. Writes go one of two ways. Plain appends add a row on each
 * call. Upserts first call a private lookup that returns -1 when no row has the key, then insert
 * or update. Reads return SELECT cursors over the connection this helper owns. The many truncate
 * methods empty a table and close that connection, and the next call reopens it. An append table
 * that is refilled without a prior truncate keeps its old rows beside the new ones.
 */
package com.ralrotor.salesapps.AllComman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every method gets its database from getWritableDatabase or getReadableDatabase, so all of them
 * share the one connection the helper caches. The cursors they return stay open until the caller
 * closes them.
 */
public class KNHDBHelper extends SQLiteOpenHelper {
    /**
     * File name that SQLiteOpenHelper opens, or creates, in the app's private database directory
     * the first time a database is requested.
     */
    public static final String DATABASE_NAME = "KNHOffice.db";
    /**
     * Table the insertPerson, updatePerson, deletePerson, getPerson, getAllPersons, numberOfRows
     * and TableTruncate methods work on. Emp_ID names its row key in their WHERE clauses. Emp_Code
     * and Emp_NewPass match its two text columns.
     */
    public static final String PERSON_TABLE_NAME = "tblCreatePassword";
    public static final String Emp_ID = "id";
    public static final String Emp_Code = "Code";
    public static final String Emp_NewPass = "Password";
    /**
     * Each remaining constant is a table name that the SQL below joins into its statements.
     * getEligibleSchemeList writes tblSchemeList and tblCustomerType literally, so changing
     * SchemeList or CustomerType also means editing that query.
     */
    public static final String StartTodayMeetingResponse = "tblStartTodayMeetingResponse";
    public static final String MeetingOptResponse = "tblMeetingOptResponse";
    public static final String TourVisitSaveRequest = "tblRequestTourVisitSave";
    public static final String RescheduleTourVisitSaveRequest = "tblRequestRescheduleTourVisitSave";
    public static final String ClaimOrderInvoice = "tblClaimOrderInvoice";
    public static final String AssetPolicyAgreement = "tblAssetPolicyAgreement";
    public static final String HQLocation = "tblHQLocation";
    /**
     * Read and cleared through insertBmTenDayVisitList and TableTruncateBmTenDayVisitList. Queries
     * written by hand must use the string value, not the constant's name.
     */
    public static final String Get5DayVisitList = "tblGet5DayVisitList";
    public static final String BmOrderStatistic = "tblBmOrderStatistic";
    /**
     * The constant's name and its stored table name are spelled differently. Only the string value
     * exists in the database file.
     */
    public static final String BMDashboardTileStatistic = "tblBMDashboardTitleStatistic";
    public static final String CustomerType = "tblCustomerType";
    public static final String BusinessPartnerList = "tblBusinessPartnerList";
    public static final String Profile = "tblProfile";
    public static final String ProductAutoFilter = "tblProductAutoFilter";
    public static final String BusinessPartnerFilterList = "tblBusinessPartnerFilterList";
    public static final String OrderHistoryByBm = "tblOrderHistoryByBm";
    public static final String OrderProductHistoryByBm = "tblOrderProductHistoryByBm";
    public static final String SchemeList4BMRMZM = "tblSchemeList4BMRMZM";
    public static final String SchemeProductDetails4BMRMZM = "tblSchemeProductDetails4BMRMZM";
    public static final String SaveVisitMeetingWith = "tblSaveVisitMeetingWith";
    public static final String SaveVisitMeetingRetailerPhoto = "tblSaveVisitMeetingRetailerPhoto";
    public static final String JointFieldWorkSave = "tblJointFieldWorkSave";
    public static final String ProductCategory = "tblProductCategory";
    public static final String ProductSubCategory = "tblProductSubCategory";
    public static final String ProductBrand = "tblProductBrand";
    public static final String ProductsList = "tblProductsList";
    public static final String ECatlogBusinessPartnerList = "tblECatlogBusinessPartnerList";
    public static final String StockistList = "tblStockistList";
    public static final String SaveOrder = "tblSaveOrder";
    public static final String SaveOrderProduct = "tblSaveOrderProduct";
    public static final String SaveOrderProductVoucher = "tblSaveOrderProductVoucher";
    public static final String SchemeProductList = "tblSchemeProductList";
    public static final String SchemeList = "tblSchemeList";
    public static final String SaveScratchProduct = "tblSaveScratchProduct";
    public static final String PRODUCT_WISE_SUMMARY = "tblProductWiseSummaryReport";
    public static final String Beat_WISE_SUMMARY = "tblBeatWiseSummaryReport";
    public static final String BOF_PROGRESS_REPORT = "tblBOFProgressReport";
    public static final String APPROVED_BOF_PROGRESS_REPORT = "tblApprovedBOFProgressReport";
    public static final String BOF_SUMMARY_REPORT = "tblBOFSummaryReport";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it makes
     * existing installs run onUpgrade, which discards every row in every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Nothing is opened here. The file is opened, and created with onCreate if new, on the first
     * getWritableDatabase or getReadableDatabase call. The null factory means plain framework
     * cursors are used.
     */
    public KNHDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the file is new. SQLiteOpenHelper wraps it in a transaction and then stores
     * DATABASE_VERSION in the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in order. An exception stops the rest, but it is only printed, so the
        // framework still commits whatever tables were made and records the version.
        try {
            // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so insertPerson can leave id
            // out and SQLite assigns the next free value, starting at 1 for an empty table.
            db.execSQL(
                    "CREATE TABLE " + PERSON_TABLE_NAME + "(id INTEGER PRIMARY KEY, Code TEXT,Password TEXT)");
            // No key and no uniqueness. GetListStartmeeting appends rows, and updateStartmeeting
            // finds rows only by TourPlanDetailId, which it compares as text because the column is
            // TEXT.
            db.execSQL("CREATE TABLE " + StartTodayMeetingResponse + "(BusinessPartnerId TEXT, Code TEXT," +
                    "FirstName TEXT, LastName TEXT," +
                    "CustomerTypeId INTEGER, CustomerTypeName TEXT," +
                    "BestDaytoVisit TEXT,EmailId TEXT," +
                    "BusinessName TEXT, IsApproved INTEGER," +
                    "IsMeetingFinished BIT," +
                    "Latitude TEXT, Longitude TEXT," +
                    "TourPlanDetailId TEXT, TourPlanId TEXT," +
                    "TerritoryBreakUpId_From TEXT,TerritoryBreakUpId_To TEXT," +
                    "PatchName TEXT," +
                    "BPIsApproved INTEGER ," +
                    "AreaName TEXT )");
            // SQLite accepts any type name. Names such as BIT, Boolean, Bollean, boolean and
            // BOLEAN contain none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, so they get
            // NUMERIC affinity. Java booleans bound through ContentValues land as 1 or 0.
            db.execSQL("CREATE TABLE " + MeetingOptResponse + "(BMMeetingOptionsId TEXT, OptionName TEXT,Status BIT )");
            // Every column is TEXT, so the boolean IsGPSEnable is stored as the text '1' or '0'.
            // Rows here are removed one TourPlanDetailId at a time by deleteTourVisitSave.
            db.execSQL("CREATE TABLE " + TourVisitSaveRequest + "(DeviceID TEXT, EmployeeId TEXT," +
                    "TourStatus TEXT,TourPlanDetailId TEXT, Latitude TEXT," +
                    "Longitude TEXT,BMMeetingOptionId TEXT,OtherRemark TEXT,IsGPSEnable TEXT," +
                    "PEmployeeId TEXT,IsBatteryStatus TEXT ," +
                    "TrackMode TEXT )");
            // The block comment sits inside the SQL string, and SQLite skips it, so this table has
            // exactly four columns: DeviceID, EmployeeId, TourPlanDate and TourPlanDetailId.
            db.execSQL("CREATE TABLE " + RescheduleTourVisitSaveRequest + "(DeviceID TEXT, EmployeeId TEXT," +
                    "TourPlanDate TEXT,TourPlanDetailId TEXT" +
                    "/*, TerritoryBreakUpId_From TEXT,TerritoryBreakUpId_To TEXT,PatchName TEXT*/)");
            // INTEGER affinity turns text that looks like a whole number into an integer when
            // stored, and keeps any other text as text. That matters because
            // insertClaimOrderInvoice passes OrderInvoiceImageId as a String.
            db.execSQL("CREATE TABLE " + ClaimOrderInvoice + "(OrderId INTEGER, IsApproved INTEGER, OrderInvoiceImageId INTEGER)");
            // One row per EmployeeId, as long as writes go through insertAssetPolicyAgreement. The
            // int id is stored as text, so "42" is what the lookup compares against.
            db.execSQL("CREATE TABLE " + AssetPolicyAgreement + "(EmployeeId TEXT, EmployeeCode TEXT, FirstName TEXT, LastName TEXT, OfficialEmailId TEXT, DesignationName TEXT, DepartmentName TEXT, DeviceName TEXT, SerialNo TEXT, MACID TEXT, Model TEXT, PartNo TEXT, HQLocation TEXT, DeviceID TEXT, IMEINo TEXT, PolicyAgreement INTEGER)");
            // Upserted by insertHQLocation on EmployeeId, which is stored as text in the same way.
            db.execSQL("CREATE TABLE " + HQLocation + "(EmployeeId TEXT," +
                    "HeadQuaterName TEXT, Address1 TEXT, PinCode TEXT, Latitude TEXT, Longitude TEXT," +
                    " CityName TEXT, CityAreaName TEXT, StateName TEXT)");
            // DOUBLE contains DOUB and so gets REAL affinity. The INTEGER columns accept the Java
            // ints from insertBmTenDayVisitList unchanged.
            db.execSQL("CREATE TABLE " + Get5DayVisitList + "(EmployeeId INTEGER, EmployeeName TEXT, EmployeeCode TEXT, day TEXT, PlannedVisits INTEGER, TotalVisited INTEGER, Attendance TEXT, TotalPOB INTEGER, TotalPOBValue DOUBLE)");
            db.execSQL("CREATE TABLE " + BmOrderStatistic + "(MonthName TEXT, OrderAmount TEXT)");
            // Kept to one row per EmployeeId by insertBMDashboardTitleStatistic. All counts are
            // text, exactly as the caller passes them.
            db.execSQL("CREATE TABLE " + BMDashboardTileStatistic + "(EmployeeId TEXT, TotalBusinessPartners TEXT, TotalOrders TEXT, TotalVisits TEXT, TotalMonthlyVisit TEXT, TotalMonthlyOrders TEXT)");
            // getEligibleSchemeList finds the CustomerTypeId whose name is the literal 'Retailer'
            // in this table. Without such a row that query returns nothing.
            db.execSQL("CREATE TABLE " + CustomerType + "(CustomerTypeId TEXT, CustomerTypeName TEXT, Status Boolean)");
            // Appended by insertBusinessPartnerList with no key check. getBusinessPartnerListById
            // filters on BusinessPartnerId as text.
            db.execSQL("CREATE TABLE " + BusinessPartnerList + "(BusinessPartnerId TEXT, Code TEXT, FirstName TEXT, LastName TEXT, CustomerTypeName TEXT, BusinessName TEXT, Phone1 TEXT, Landmark TEXT, StateName TEXT, CityName TEXT, AreaName TEXT, EmailId TEXT, BestDaytoVisit TEXT, IsApproved INTEGER)");
            // The column names must match the ContentValues keys in insertProfile one for one. A
            // key with no column makes SQLiteDatabase.insert log the error and return -1 instead
            // of throwing, while update throws.
            db.execSQL("CREATE TABLE " + Profile + "(EmployeeId TEXT, EmployeeCode TEXT, FirstName TEXT, MiddleName TEXT, LastName TEXT, Gender TEXT, DateOfBirth TEXT, MaritalStatus TEXT, BloodGroup TEXT, SpouseName TEXT, Qualification TEXT, AadharCardNo TEXT, HeadQuaterId TEXT, DivisionId TEXT, DesignationId TEXT, DateOfJoining TEXT, DateOfResignation TEXT, LastDateOfWork TEXT, OfficialEmailId TEXT, ParentEmployeeId TEXT, AssetDeviceId TEXT, PrimaryVehicleDetail TEXT, ContactNo TEXT, Address1 TEXT, Address2 TEXT, StateId TEXT, StateName TEXT, CityId TEXT, CityName TEXT, PinCode TEXT, CityAreaId TEXT, AreaTerritoryId TEXT, OtherEmailId TEXT, PanCardNo TEXT, BankName TEXT, BankBranch TEXT, BankAccountNo TEXT, IFSCCode TEXT, EmergencyContactNo TEXT, UANPFNo TEXT, Remark TEXT, CreatedDateTime TEXT, Status TEXT, CreatedBy TEXT, EmployeeVerified TEXT, ProfilePhoto TEXT, TotalExperience TEXT, LastCompany TEXT, LastDesignation TEXT, DepartmentId TEXT, PositionCode TEXT, DesignationName TEXT, DivisionName TEXT, DepartmentName TEXT, HqName TEXT, hqCode TEXT, ParentEmployeeCode TEXT, ParentEmployeeFirstName TEXT, ParentEmployeeLastName TEXT, ParentEmployeePositionCode TEXT, DeviceName TEXT, DeviceID TEXT)");
            db.execSQL("CREATE TABLE " + ProductAutoFilter + "(SearchField TEXT)");
            // Bollean also falls to NUMERIC affinity, so the Status boolean is stored as 1 or 0.
            db.execSQL("CREATE TABLE " + BusinessPartnerFilterList + "(BusinessPartnerId TEXT, FirstName TEXT, LastName TEXT, BusinessName TEXT, Status Bollean)");
            // Kept to one row per OrderId by insertOrderHistoryByBm. Its product rows in
            // OrderProductHistoryByBm point back through their own OrderId column, which
            // getOrderProductHistoryByOrderId filters on.
            db.execSQL("CREATE TABLE " + OrderHistoryByBm + "(OrderId INTEGER, OrderNo TEXT, TourPlanDetailId INTEGER, EmployeeId INTEGER, EmployeeCode TEXT, FirstName TEXT, LastName TEXT, DesignationName TEXT, StockistId INTEGER, TotalAmount DOUBLE, CreatedDateTime TEXT, OrderStatusId INTEGER, IsOrderFinished INTEGER, Remark TEXT, OrderViaEmployee Boolean, BusinessPartnerId INTEGER, Code TEXT, BusinessPartnerFirstName TEXT, BusinessPartnerLastName TEXT, InvoiceNo TEXT, isStockist boolean, InvoiceValue double, KoyeInvoiceValue double, InvoiceImage TEXT, InvoiceClaimDateTime TEXT, ClaimApproveByRM TEXT, ClaimApproveByZM TEXT, ClaimRejectByRM TEXT, ClaimRejectByZM TEXT, BusinessName TEXT, StockistName TEXT, OrderStatusName TEXT, InvoiceStatus TEXT)");
            // Keyed per OrderProductId by insertOrderProductHistoryByBm. Several product rows may
            // share one OrderId.
            db.execSQL("CREATE TABLE " + OrderProductHistoryByBm + "(OrderProductId INTEGER, OrderId INTEGER, ProductCode TEXT, ProductName TEXT, PTR DOUBLE, VideoLink TEXT, SchemeName TEXT, SchemePhoto TEXT, SchemeDescription TEXT, VoucherCode TEXT, IsUsed BOOLEAN, Qty INTEGER, Amount DOUBLE, SchemeOpted boolean, VoucherId INTEGER, SchemeId INTEGER, ProductImageName TEXT, IsDefault BOOLEAN, ProductDescription TEXT, GST DOUBLE, FreeQuantity INTEGER, ValuableScheme TEXT, VoucherCodeNew TEXT)");
            // SchemeList4BMRMZM and SchemeProductDetails4BMRMZM are plain append tables cleared by
            // their TableTruncate methods. Every column in both is TEXT.
            db.execSQL("CREATE TABLE " + SchemeList4BMRMZM + "(SchemeId TEXT, SchemeName TEXT, SchemePhoto TEXT, SchemeDescription TEXT, SchemePrice TEXT, SchemeTypeId TEXT, SchemeTypeName TEXT, ValidFrom TEXT, ValidTo TEXT)");
            db.execSQL("CREATE TABLE " + SchemeProductDetails4BMRMZM + "(ProductName TEXT, ProductImageName TEXT, ProductCode TEXT, Pack TEXT, SchemeName TEXT, ValidDate TEXT)");
            // The three visit tables are keyed in practice by TourPlanDetailId. Their delete
            // methods remove all rows with a given id. Only JointFieldWorkSave is kept to one row
            // per id, through insertJointFieldWorkSave.
            db.execSQL("CREATE TABLE " + SaveVisitMeetingWith + "(TourPlanDetailId TEXT, MeetingWithOwner TEXT, VisitMeetingPersonName TEXT)");
            db.execSQL("CREATE TABLE " + SaveVisitMeetingRetailerPhoto + "(TourPlanDetailId TEXT, RetailerPhoto TEXT, RetailerPhotoName TEXT, PhotoType TEXT)");
            db.execSQL("CREATE TABLE " + JointFieldWorkSave + "(TourPlanDetailId TEXT, PEmployeeId TEXT)");
            // Category, sub-category and brand ids are stored as TEXT. The upserts look them up by
            // the decimal form of the parsed int, so "12" matches a stored "12".
            db.execSQL("CREATE TABLE " + ProductCategory + "(CategoryId TEXT, CategoryName TEXT, Status boolean)");
            db.execSQL("CREATE TABLE " + ProductSubCategory + "(SubCategoryId TEXT, CategoryId TEXT, subCategoryName TEXT, Status boolean)");
            db.execSQL("CREATE TABLE " + ProductBrand + "(ProductBrandId TEXT, BrandName TEXT, Status boolean, CategoryId TEXT, SubCategoryId TEXT, CategoryName TEXT, SubCategoryName TEXT)");
            // ProductsList uses INTEGER for its id columns. The string arguments in
            // getProductListByCategorySubCategoryAndBrandId get numeric affinity when compared, so
            // "3" matches 3.
            db.execSQL("CREATE TABLE " + ProductsList + "(ProductId INTEGER, ProductCode TEXT, ProductName TEXT, CategoryId INTEGER, SubCategoryId INTEGER, ProductDescription TEXT, BrandId INTEGER, Product_DivisionId INTEGER, MRP DOUBLE, PTS DOUBLE, PTR DOUBLE, Pack TEXT, VideoLink TEXT, CreatedDateTime TEXT, Status bollean, CreatedBy INTEGER,  ProductImageName TEXT,  IsDefault bollean,  CategoryName TEXT,  subCategoryName TEXT,  BrandName TEXT,  Product_DivisionName TEXT,  GST DOUBLE,  SchemeName TEXT,  Quantity INTEGER,  FreeQuantity INTEGER,  ValidDate TEXT)");
            db.execSQL("CREATE TABLE " + ECatlogBusinessPartnerList + "(BusinessPartnerId TEXT, FirstName TEXT, LastName TEXT, CustomerTypeName TEXT, BusinessName TEXT, AreaName TEXT)");
            db.execSQL("CREATE TABLE " + StockistList + "(StockistId TEXT, StockistName TEXT)");
            // SaveOrder holds one header row per OrderRandomNumber. SaveOrderProduct and
            // SaveOrderProductVoucher hold its lines under the same number, which
            // getAllSaveOrderProduct and getAllSaveOrderProductVoucher filter on.
            db.execSQL("CREATE TABLE " + SaveOrder + "(OrderRandomNumber Text, TourPlanDetailId TEXT, StockistId TEXT, BusinessPartnerId TEXT, TotalAmount TEXT)");
            db.execSQL("CREATE TABLE " + SaveOrderProduct + "( OrderRandomNumber TEXT,ProductId TEXT,  Qty INTEGER, SchemeFlag BOLEAN)");
            db.execSQL("CREATE TABLE " + SaveOrderProductVoucher + "( OrderRandomNumber TEXT,  SchemeId TEXT, SchemeOpted BOLEAN, VoucherId TEXT, ProductId TEXT)");
            // INTERGER contains INT and so gets INTEGER affinity. EligibilityCriteriaPrice,
            // OfferTypeId, SchemeTypeId, CustomerTypeId and Status are the columns
            // getEligibleSchemeList filters on.
            db.execSQL("CREATE TABLE " + SchemeList + "(SchemeId INTEGER, CustomerTypeId INTEGER, CustomerTypeName TEXT, SchemeName TEXT, SchemePhoto TEXT, SchemeDescription TEXT, StateId INTEGER, CityId INTEGER, EligibilityCriteriaPrice Double, NoOfCriteriaFulfill INTERGER, SchemeTypeId INTEGER, SchemeTypeName TEXT, VoucherQuantity INTEGER, OfferTypeId INTEGER, SchemeOfferName TEXT, ValidFrom TEXT, ValidTo TEXT, Status BOLEAN, CreatedDateTime TEXT, ForSpecialProductId INTEGER, IsFreeGift BOLEAN, ProductCode TEXT, ProductName TEXT)");
            // SchemeProductList and SaveScratchProduct have identical columns, and their insert
            // methods take the same parameters in the same order. A row read from one can be
            // written to the other field for field.
            db.execSQL("CREATE TABLE " + SchemeProductList + "(SchemeProductId INTEGER, SchemeId INTEGER, SchemeName TEXT, ProductId INTEGER, ProductCode TEXT, ProductName TEXT, Quantity INTEGER, RandomProductQuantity INTEGER, CreatedDateTime TEXT, Status BOLEAN, SchemePhoto TEXT, ProductImageName TEXT, MRP DOUBLE, PTS DOUBLE, PTR DOUBLE, isSelected bolean)");
            db.execSQL("CREATE TABLE " + SaveScratchProduct + "(SchemeProductId INTEGER, SchemeId INTEGER, SchemeName TEXT, ProductId INTEGER, ProductCode TEXT, ProductName TEXT, Quantity INTEGER, RandomProductQuantity INTEGER, CreatedDateTime TEXT, Status BOLEAN, SchemePhoto TEXT, ProductImageName TEXT, MRP DOUBLE, PTS DOUBLE, PTR DOUBLE, isSelected bolean)");
            // The five report tables are append-only. Each has a Get... insert method, a get...
            // cursor method and a TableTruncate... method.
            db.execSQL("CREATE TABLE " + PRODUCT_WISE_SUMMARY + "(EmployeeName TEXT , EmployeeCode TEXT," +
                    "ProductCode TEXT,ProductName TEXT , OrderMonth INTEGER," +
                    "OrderYear INTEGER,ProductCount TEXT )");
            db.execSQL("CREATE TABLE " + Beat_WISE_SUMMARY + "(EmployeeName TEXT , EmployeeCode TEXT," +
                    "VisitDate TEXT,Attendance TEXT , PlannedVisits INTEGER," +
                    "TotalVisited INTEGER,AreaName TEXT ,WorkWith TEXT )");
            // NUMERIC affinity on BOFTargetDone stores the boolean as 1 or 0. The Double columns
            // get REAL affinity.
            db.execSQL("CREATE TABLE " + BOF_PROGRESS_REPORT + "(RetailerCode TEXT , BusinessName TEXT," +
                    "City TEXT,Area TEXT , SchemeName TEXT," +
                    "SchemeCode TEXT,CreatedDateTime TEXT,NoOfMonths INTEGER," +
                    "BusinessPartnerId INTEGER,SchemeId INTEGER,AvgPOBSlab Double," +
                    "CurrentMonthPOB Double,FirstMonthPOB Double,AveragePOB Double," +
                    "EligibilityCriteriaPrice Double,TotalPOBDone Double,TotalPOBClaimed Double," +
                    "BalanceMonths INTEGER,BalancePOB Double,BOFTargetDone BOLEAN ," +
                    "DivisionName TEXT )");
            db.execSQL("CREATE TABLE " + APPROVED_BOF_PROGRESS_REPORT + "(RetailerCode TEXT , BusinessName TEXT," +
                    "SchemeName TEXT,SchemeCode TEXT,EligibilityCriteriaPrice Double," +
                    "NSMApprovedDateTime TEXT,GoodsDispatchedDateTime TEXT )");
            db.execSQL("CREATE TABLE " + BOF_SUMMARY_REPORT + "(EmployeeName TEXT , EmployeeCode TEXT," +
                    "MonthYear TEXT,NewBOF TEXT,CompletedBOF TEXT," +
                    "PendingBOF TEXT,TotalBOF TEXT )");
        } catch (Exception e) {
            // The failure is only printed. Nothing reports to the caller which tables exist.
            e.printStackTrace();
        }
    }

    /**
     * Empties the file by dropping every table onCreate makes (forty drops for forty creates),
     * then rebuilds them. A new table added to onCreate needs a matching DROP here. Otherwise its
     * CREATE TABLE, which has no IF NOT EXISTS, throws on upgraded installs and the remaining
     * creates are skipped.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + PERSON_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + StartTodayMeetingResponse);
            db.execSQL("DROP TABLE IF EXISTS " + MeetingOptResponse);
            db.execSQL("DROP TABLE IF EXISTS " + TourVisitSaveRequest);
            db.execSQL("DROP TABLE IF EXISTS " + RescheduleTourVisitSaveRequest);
            db.execSQL("DROP TABLE IF EXISTS " + ClaimOrderInvoice);
            db.execSQL("DROP TABLE IF EXISTS " + AssetPolicyAgreement);
            db.execSQL("DROP TABLE IF EXISTS " + HQLocation);
            db.execSQL("DROP TABLE IF EXISTS " + Get5DayVisitList);
            db.execSQL("DROP TABLE IF EXISTS " + BmOrderStatistic);
            db.execSQL("DROP TABLE IF EXISTS " + BMDashboardTileStatistic);
            db.execSQL("DROP TABLE IF EXISTS " + CustomerType);
            db.execSQL("DROP TABLE IF EXISTS " + BusinessPartnerList);
            db.execSQL("DROP TABLE IF EXISTS " + Profile);
            db.execSQL("DROP TABLE IF EXISTS " + ProductAutoFilter);
            db.execSQL("DROP TABLE IF EXISTS " + BusinessPartnerFilterList);
            db.execSQL("DROP TABLE IF EXISTS " + OrderHistoryByBm);
            db.execSQL("DROP TABLE IF EXISTS " + OrderProductHistoryByBm);
            db.execSQL("DROP TABLE IF EXISTS " + SchemeList4BMRMZM);
            db.execSQL("DROP TABLE IF EXISTS " + SchemeProductDetails4BMRMZM);
            db.execSQL("DROP TABLE IF EXISTS " + SaveVisitMeetingWith);
            db.execSQL("DROP TABLE IF EXISTS " + SaveVisitMeetingRetailerPhoto);
            db.execSQL("DROP TABLE IF EXISTS " + JointFieldWorkSave);
            db.execSQL("DROP TABLE IF EXISTS " + ProductCategory);
            db.execSQL("DROP TABLE IF EXISTS " + ProductSubCategory);
            db.execSQL("DROP TABLE IF EXISTS " + ProductBrand);
            db.execSQL("DROP TABLE IF EXISTS " + ProductsList);
            db.execSQL("DROP TABLE IF EXISTS " + ECatlogBusinessPartnerList);
            db.execSQL("DROP TABLE IF EXISTS " + StockistList);
            db.execSQL("DROP TABLE IF EXISTS " + SaveOrder);
            db.execSQL("DROP TABLE IF EXISTS " + SaveOrderProduct);
            db.execSQL("DROP TABLE IF EXISTS " + SaveOrderProductVoucher);
            db.execSQL("DROP TABLE IF EXISTS " + SchemeList);
            db.execSQL("DROP TABLE IF EXISTS " + SchemeProductList);
            db.execSQL("DROP TABLE IF EXISTS " + SaveScratchProduct);
            db.execSQL("DROP TABLE IF EXISTS " + PRODUCT_WISE_SUMMARY);
            db.execSQL("DROP TABLE IF EXISTS " + Beat_WISE_SUMMARY);
            db.execSQL("DROP TABLE IF EXISTS " + BOF_PROGRESS_REPORT);
            db.execSQL("DROP TABLE IF EXISTS " + APPROVED_BOF_PROGRESS_REPORT);
            db.execSQL("DROP TABLE IF EXISTS " + BOF_SUMMARY_REPORT);
            // Must come after all the drops, because every CREATE TABLE in onCreate fails if the
            // table is still there.
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert keyed on OrderId. No try block, so exceptions from opening the database or from the
     * lookup reach the caller. The result is true on every path that returns.
     */
    public boolean insertClaimOrderInvoice(int orderId,
                                           int isApproved,
                                           String OrderInVoiceImage) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("OrderId", orderId);
        contentValues.put("IsApproved", isApproved);
        contentValues.put("OrderInvoiceImageId", OrderInVoiceImage);
        // The lookup returns -1 when no row has this OrderId. Any other value means a row exists
        // and gets updated.
        if (getClaimOrderInvoice(orderId) == -1)
            db.insert(ClaimOrderInvoice, null, contentValues);
        else
            db.update(ClaimOrderInvoice, contentValues, "OrderId = ? ", new String[]{Integer
                    .toString(orderId)});
        return true;
    }

    /**
     * Appends one product-summary row every call, so calling it twice with the same arguments
     * stores two rows. Exceptions are printed and true is still returned.
     */
    public boolean GetProductWiseSummary(String empName,
                                         String empCode,
                                         String productCode,
                                         String productName,
                                         int orderMonth,
                                         int orderYear,
                                         String productCount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EmployeeName", empName);
            contentValues.put("EmployeeCode", empCode);
            contentValues.put("ProductCode", productCode);
            contentValues.put("ProductName", productName);
            contentValues.put("OrderMonth", orderMonth);
            contentValues.put("OrderYear", orderYear);
            contentValues.put("ProductCount", productCount);
            db.insert(PRODUCT_WISE_SUMMARY, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns every row, or null if opening or querying threw. Callers must null-check the cursor
     * and close it.
     */
    public Cursor getProductWiseSummeryList() {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("SELECT * FROM " + PRODUCT_WISE_SUMMARY, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * DELETE FROM without WHERE empties the table but keeps its schema, so the Get... method can
     * refill it straight away.
     */
    public boolean TableTruncateProductWiseSummeryList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + PRODUCT_WISE_SUMMARY);
            // Closes the connection this helper shares. The next getReadableDatabase or
            // getWritableDatabase call opens it again.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Appends one progress row. Each parameter goes into the column of the same meaning, for
     * example rCode into RetailerCode and AvgSlab into AvgPOBSlab, and BOFTargetDone is stored as
     * 1 or 0.
     */
    public boolean GetBOFProgressReportList(String rCode,
                                            String bName,
                                            String city,
                                            String area,
                                            String sName,
                                            String sCode,
                                            String dTime,
                                            int noOfMonth,
                                            int bPartnerId,
                                            int sId,
                                            double AvgSlab,
                                            double currentPOB,
                                            double FirstPOB,
                                            double average,
                                            double EligibilityCriteriaPrice,
                                            double totalPOB,
                                            double totalPOBClaimed,
                                            int balanceMonth,
                                            double balancePOB,
                                            boolean BOFTargetDone,
                                            String divisionName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("RetailerCode", rCode);
            contentValues.put("BusinessName", bName);
            contentValues.put("City", city);
            contentValues.put("Area", area);
            contentValues.put("SchemeName", sName);
            contentValues.put("SchemeCode", sCode);
            contentValues.put("CreatedDateTime", dTime);
            contentValues.put("NoOfMonths", noOfMonth);
            contentValues.put("BusinessPartnerId", bPartnerId);
            contentValues.put("SchemeId", sId);
            contentValues.put("AvgPOBSlab", AvgSlab);
            contentValues.put("CurrentMonthPOB", currentPOB);
            contentValues.put("FirstMonthPOB", FirstPOB);
            contentValues.put("AveragePOB", average);
            contentValues.put("EligibilityCriteriaPrice", EligibilityCriteriaPrice);
            contentValues.put("TotalPOBDone", totalPOB);
            contentValues.put("TotalPOBClaimed", totalPOBClaimed);
            contentValues.put("BalanceMonths", balanceMonth);
            contentValues.put("BalancePOB", balancePOB);
            contentValues.put("BOFTargetDone", BOFTargetDone);
            contentValues.put("DivisionName", divisionName);
            db.insert(BOF_PROGRESS_REPORT, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends one approved-progress row. nsmDtime goes into NSMApprovedDateTime and
     * distributorDtime into GoodsDispatchedDateTime.
     */
    public boolean GetApprovedBOFProgressReportList(String rCode,
                                                    String bName,
                                                    String sName,
                                                    String sCode,
                                                    double EligibilityCriteriaPrice,
                                                    String nsmDtime,
                                                    String distributorDtime) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("RetailerCode", rCode);
            contentValues.put("BusinessName", bName);
            contentValues.put("SchemeName", sName);
            contentValues.put("SchemeCode", sCode);
            contentValues.put("EligibilityCriteriaPrice", EligibilityCriteriaPrice);
            contentValues.put("NSMApprovedDateTime", nsmDtime);
            contentValues.put("GoodsDispatchedDateTime", distributorDtime);
            db.insert(APPROVED_BOF_PROGRESS_REPORT, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends one summary row. The BOF counts are passed and stored as text.
     */
    public boolean GetBOFSummaryReportList(String empName,
                                           String empCode,
                                           String monthYear,
                                           String newBof,
                                           String compBof,
                                           String pendBof,
                                           String totlaBof) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EmployeeName", empName);
            contentValues.put("EmployeeCode", empCode);
            contentValues.put("MonthYear", monthYear);
            contentValues.put("NewBOF", newBof);
            contentValues.put("CompletedBOF", compBof);
            contentValues.put("PendingBOF", pendBof);
            contentValues.put("TotalBOF", totlaBof);
            db.insert(BOF_SUMMARY_REPORT, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The three BOF cursor methods share one pattern: a null result means the query threw, and the
     * caller owns and closes a non-null cursor.
     */
    public Cursor getBOFProgressReportList() {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("SELECT * FROM " + BOF_PROGRESS_REPORT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public Cursor getApprovedBOFProgressReportList() {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("SELECT * FROM " + APPROVED_BOF_PROGRESS_REPORT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public Cursor getBOFSummaryReportList() {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("SELECT * FROM " + BOF_SUMMARY_REPORT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The three BOF truncates each empty one table and close the shared connection. Each catches
     * and prints its own exception.
     */
    public boolean TableTruncateBOFProgressReportList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + BOF_PROGRESS_REPORT);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean TableTruncateApprovedBOFProgressReportList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + APPROVED_BOF_PROGRESS_REPORT);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean TableTruncateBOFSummaryReportList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + BOF_SUMMARY_REPORT);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Appends one beat row. The TotalVisits argument goes into the TotalVisited column.
     */
    public boolean GetBeatWiseSummary(String empName, String empCode, String visitDate,
                                      String attendance, int PlannedVisits, int TotalVisits,
                                      String AreaName, String WorkWith) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EmployeeName", empName);
            contentValues.put("EmployeeCode", empCode);
            contentValues.put("VisitDate", visitDate);
            contentValues.put("Attendance", attendance);
            contentValues.put("PlannedVisits", PlannedVisits);
            contentValues.put("TotalVisited", TotalVisits);
            contentValues.put("AreaName", AreaName);
            contentValues.put("WorkWith", WorkWith);
            db.insert(Beat_WISE_SUMMARY, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns all beat rows, or null if the query threw.
     */
    public Cursor getBeatWiseSummeryList() {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("SELECT * FROM " + Beat_WISE_SUMMARY, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean TableTruncateBeatWiseSummeryList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + Beat_WISE_SUMMARY);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Looks up by OrderId even though the parameter is named for the image. It returns the row's
     * stored OrderInvoiceImageId, not the OrderId, or -1 when no row matches. The insert path only
     * compares the result with -1.
     */
    private int getClaimOrderInvoice(int OrderInvoiceImageId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ClaimOrderInvoice + " WHERE OrderId=?", new String[]{Integer
                .toString(OrderInvoiceImageId)});
        if (cursor.moveToFirst()) {
            // The unary plus leaves the int unchanged. getColumnIndex finds the column by name,
            // and it exists because onCreate creates it.
            ID = +cursor.getInt(cursor.getColumnIndex("OrderInvoiceImageId"));
            return ID;
        } else

            return -1;
    }

    /**
     * Upsert keyed on EmployeeId. The int is written to a TEXT column as its decimal text, and the
     * lookup and the update WHERE use the same text, so a second call for employee 42 replaces the
     * first row.
     */
    public boolean insertAssetPolicyAgreement(int EmployeeId,
                                              String EmployeeCode,
                                              String FirstName,
                                              String LastName,
                                              String OfficialEmailId,
                                              String DesignationName,
                                              String DepartmentName,
                                              String DeviceName,
                                              String SerialNo,
                                              String MACID,
                                              String Model,
                                              String PartNo,
                                              String HQLocation,
                                              String DeviceID,
                                              String IMEINo,
                                              int PolicyAgreement) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EmployeeId", EmployeeId);
            contentValues.put("EmployeeCode", EmployeeCode);
            contentValues.put("FirstName", FirstName);
            contentValues.put("LastName", LastName);
            contentValues.put("OfficialEmailId", OfficialEmailId);
            contentValues.put("DesignationName", DesignationName);
            contentValues.put("DepartmentName", DepartmentName);
            contentValues.put("DeviceName", DeviceName);
            contentValues.put("SerialNo", SerialNo);
            contentValues.put("MACID", MACID);
            contentValues.put("Model", Model);
            contentValues.put("PartNo", PartNo);
            contentValues.put("HQLocation", HQLocation);
            contentValues.put("DeviceID", DeviceID);
            contentValues.put("IMEINo", IMEINo);
            contentValues.put("PolicyAgreement", PolicyAgreement);
            // Takes the insert branch only when the lookup finds no row. Any exception, including
            // one from the lookup, is printed and true is still returned.
            if (getAssetPolicyAgreement(EmployeeId) == -1)
                db.insert(AssetPolicyAgreement, null, contentValues);
            else
                db.update(AssetPolicyAgreement, contentValues, "EmployeeId = ? ", new String[]{Integer
                        .toString(EmployeeId)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Returns the stored EmployeeId, which getInt reads back from the text "42" as 42, or -1 when
     * no row matches.
     */
    private int getAssetPolicyAgreement(int EmployeeId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + AssetPolicyAgreement + " WHERE EmployeeId=?", new String[]{Integer
                .toString(EmployeeId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("EmployeeId"));
            return ID;
        } else

            return -1;
    }

    /**
     * Upsert keyed on EmployeeId, with the same text storage as insertAssetPolicyAgreement. Its
     * catch block is empty, so a failure leaves no printed trace and true is returned.
     */
    public boolean insertHQLocation(int EmployeeId,
                                    String HeadQuaterName,
                                    String Address1,
                                    String PinCode,
                                    String Latitude,
                                    String Longitude,
                                    String CityName,
                                    String CityAreaName,
                                    String StateName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EmployeeId", EmployeeId);
            contentValues.put("HeadQuaterName", HeadQuaterName);
            contentValues.put("Address1", Address1);
            contentValues.put("PinCode", PinCode);
            contentValues.put("Latitude", Latitude);
            contentValues.put("Longitude", Longitude);
            contentValues.put("CityName", CityName);
            contentValues.put("CityAreaName", CityAreaName);
            contentValues.put("StateName", StateName);

            if (getHQLocation(EmployeeId) == -1)
                db.insert(HQLocation, null, contentValues);
            else
                db.update(HQLocation, contentValues, "EmployeeId = ? ", new String[]{Integer.toString(EmployeeId)});

        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Lookup for insertHQLocation: the matching EmployeeId read as an int, or -1 when no row
     * matches.
     */
    private int getHQLocation(int EmployeeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + HQLocation + " WHERE EmployeeId=?", new String[]{Integer.toString(EmployeeId)});
        int ID = 0;
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("EmployeeId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Appends to the Get5DayVisitList table despite this method's name.
     * TableTruncateBmTenDayVisitList clears the same table before a refill.
     */
    public boolean insertBmTenDayVisitList(int EmployeeId,
                                           String EmployeeName,
                                           String EmployeeCode,
                                           String day,
                                           int PlannedVisits,
                                           int TotalVisited,
                                           String Attendance,
                                           int TotalPOB,
                                           double TotalPOBValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("EmployeeId", EmployeeId);
        contentValues.put("EmployeeName", EmployeeName);
        contentValues.put("EmployeeCode", EmployeeCode);
        contentValues.put("day", day);
        contentValues.put("PlannedVisits", PlannedVisits);
        contentValues.put("TotalVisited", TotalVisited);
        contentValues.put("Attendance", Attendance);
        contentValues.put("TotalPOB", TotalPOB);
        contentValues.put("TotalPOBValue", TotalPOBValue);
        db.insert(Get5DayVisitList, null, contentValues);
        return true;
    }

    /**
     * Appends a month and amount pair as text. Refilling without TableTruncateBmOrderStatistic
     * adds duplicate months.
     */
    public boolean insertBmOrderStatistic(String MonthName, String OrderAmount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("MonthName", MonthName);
        contentValues.put("OrderAmount", OrderAmount);
        db.insert(BmOrderStatistic, null, contentValues);
        return true;
    }

    /**
     * Upsert keyed on EmployeeId into the dashboard table. There is no try block, so errors
     * propagate to the caller.
     */
    public boolean insertBMDashboardTitleStatistic(int EmployeeId,
                                                   String TotalBusinessPartners,
                                                   String TotalOrders,
                                                   String TotalVisits,
                                                   String TotalMonthlyVisit,
                                                   String TotalMonthlyOrders) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("EmployeeId", EmployeeId);
        contentValues.put("TotalBusinessPartners", TotalBusinessPartners);
        contentValues.put("TotalOrders", TotalOrders);
        contentValues.put("TotalVisits", TotalVisits);
        contentValues.put("TotalMonthlyVisit", TotalMonthlyVisit);
        contentValues.put("TotalMonthlyOrders", TotalMonthlyOrders);

        // -1 from the lookup means no row for this employee yet, so the row is inserted. Otherwise
        // the existing row is overwritten with the new counts.
        if (getBMDashboardTitleStatistic(EmployeeId) == -1)
            db.insert(BMDashboardTileStatistic, null, contentValues);
        else
            db.update(BMDashboardTileStatistic, contentValues, "EmployeeId = ? ", new String[]{Integer.toString(EmployeeId)});

        return true;
    }

    /**
     * Same lookup pattern as the other private getters: the key column read as an int, or -1.
     */
    private int getBMDashboardTitleStatistic(int EmployeeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + BMDashboardTileStatistic + " WHERE EmployeeId=?", new String[]{Integer.toString(EmployeeId)});
        int ID = 0;
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("EmployeeId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Appends one customer type, with Status stored as 1 or 0. A duplicate CustomerTypeName
     * 'Retailer' would leave getEligibleSchemeList's scalar subquery using the first row it finds.
     */
    public boolean insertCustomerType(String CustomerTypeId, String CustomerTypeName, boolean Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CustomerTypeId", CustomerTypeId);
        contentValues.put("CustomerTypeName", CustomerTypeName);
        contentValues.put("Status", Status);
        db.insert(CustomerType, null, contentValues);
        return true;
    }

    /**
     * Appends one partner. The Id parameter is stored in the BusinessPartnerId column that
     * getBusinessPartnerListById filters on.
     */
    public boolean insertBusinessPartnerList(String Id, String Code, String FirstName, String LastName, String CustomerTypeName, String BusinessName, String Phone1, String Landmark, String StateName, String CityName, String AreaName, String EmailId, String BestDaytoVisit, int IsApproved) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BusinessPartnerId", Id);
        contentValues.put("Code", Code);
        contentValues.put("FirstName", FirstName);
        contentValues.put("LastName", LastName);
        contentValues.put("CustomerTypeName", CustomerTypeName);
        contentValues.put("BusinessName", BusinessName);
        contentValues.put("Phone1", Phone1);
        contentValues.put("Landmark", Landmark);
        contentValues.put("StateName", StateName);
        contentValues.put("CityName", CityName);
        contentValues.put("AreaName", AreaName);
        contentValues.put("EmailId", EmailId);
        contentValues.put("BestDaytoVisit", BestDaytoVisit);
        contentValues.put("IsApproved", IsApproved);
        db.insert(BusinessPartnerList, null, contentValues);
        return true;
    }


    /**
     * Upsert keyed on EmployeeId. Each parameter is stored under the column of the same name. The
     * only int, EmployeeId, is kept as text by the TEXT column.
     */
    public boolean insertProfile(int EmployeeId, String EmployeeCode, String FirstName, String MiddleName, String LastName, String Gender, String DateOfBirth, String MaritalStatus, String BloodGroup, String SpouseName, String Qualification, String AadharCardNo, String HeadQuaterId, String DivisionId, String DesignationId, String DateOfJoining, String DateOfResignation, String LastDateOfWork, String OfficialEmailId, String ParentEmployeeId, String AssetDeviceId, String PrimaryVehicleDetail, String ContactNo, String Address1, String Address2, String StateId, String StateName, String CityId, String CityName, String PinCode, String CityAreaId, String AreaTerritoryId, String OtherEmailId, String PanCardNo, String BankName, String BankBranch, String BankAccountNo, String IFSCCode, String EmergencyContactNo, String UANPFNo, String Remark, String CreatedDateTime, String Status, String CreatedBy, String EmployeeVerified, String ProfilePhoto, String TotalExperience, String LastCompany, String LastDesignation, String DepartmentId, String PositionCode, String DesignationName, String DivisionName, String DepartmentName, String HqName, String hqCode, String ParentEmployeeCode, String ParentEmployeeFirstName, String ParentEmployeeLastName, String ParentEmployeePositionCode, String DeviceName, String DeviceID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("EmployeeId", EmployeeId);
        contentValues.put("EmployeeCode", EmployeeCode);
        contentValues.put("FirstName", FirstName);
        contentValues.put("MiddleName", MiddleName);
        contentValues.put("LastName", LastName);
        contentValues.put("Gender", Gender);
        contentValues.put("DateOfBirth", DateOfBirth);
        contentValues.put("MaritalStatus", MaritalStatus);
        contentValues.put("BloodGroup", BloodGroup);
        contentValues.put("SpouseName", SpouseName);
        contentValues.put("Qualification", Qualification);
        contentValues.put("AadharCardNo", AadharCardNo);
        contentValues.put("HeadQuaterId", HeadQuaterId);
        contentValues.put("DivisionId", DivisionId);
        contentValues.put("DesignationId", DesignationId);
        contentValues.put("DateOfJoining", DateOfJoining);
        contentValues.put("DateOfResignation", DateOfResignation);
        contentValues.put("LastDateOfWork", LastDateOfWork);
        contentValues.put("OfficialEmailId", OfficialEmailId);
        contentValues.put("ParentEmployeeId", ParentEmployeeId);
        contentValues.put("AssetDeviceId", AssetDeviceId);
        contentValues.put("PrimaryVehicleDetail", PrimaryVehicleDetail);
        contentValues.put("ContactNo", ContactNo);
        contentValues.put("Address1", Address1);
        contentValues.put("Address2", Address2);
        contentValues.put("StateId", StateId);
        contentValues.put("StateName", StateName);
        contentValues.put("CityId", CityId);
        contentValues.put("CityName", CityName);
        contentValues.put("PinCode", PinCode);
        contentValues.put("CityAreaId", CityAreaId);
        contentValues.put("AreaTerritoryId", AreaTerritoryId);
        contentValues.put("OtherEmailId", OtherEmailId);
        contentValues.put("PanCardNo", PanCardNo);
        contentValues.put("BankName", BankName);
        contentValues.put("BankBranch", BankBranch);
        contentValues.put("BankAccountNo", BankAccountNo);
        contentValues.put("IFSCCode", IFSCCode);
        contentValues.put("EmergencyContactNo", EmergencyContactNo);
        contentValues.put("UANPFNo", UANPFNo);
        contentValues.put("Remark", Remark);
        contentValues.put("CreatedDateTime", CreatedDateTime);
        contentValues.put("Status", Status);
        contentValues.put("CreatedBy", CreatedBy);
        contentValues.put("EmployeeVerified", EmployeeVerified);
        contentValues.put("ProfilePhoto", ProfilePhoto);
        contentValues.put("TotalExperience", TotalExperience);
        contentValues.put("LastCompany", LastCompany);
        contentValues.put("LastDesignation", LastDesignation);
        contentValues.put("DepartmentId", DepartmentId);
        contentValues.put("PositionCode", PositionCode);
        contentValues.put("DesignationName", DesignationName);
        contentValues.put("DivisionName", DivisionName);
        contentValues.put("DepartmentName", DepartmentName);
        contentValues.put("HqName", HqName);
        contentValues.put("hqCode", hqCode);
        contentValues.put("ParentEmployeeCode", ParentEmployeeCode);
        contentValues.put("ParentEmployeeFirstName", ParentEmployeeFirstName);
        contentValues.put("ParentEmployeeLastName", ParentEmployeeLastName);
        contentValues.put("ParentEmployeePositionCode", ParentEmployeePositionCode);
        contentValues.put("DeviceName", DeviceName);
        contentValues.put("DeviceID", DeviceID);
        // The lookup decides between insert and update. The update's WHERE uses the same decimal
        // text, so it rewrites the one row the lookup found.
        if (getProfile(EmployeeId) == -1)
            db.insert(Profile, null, contentValues);
        else
            db.update(Profile, contentValues, "EmployeeId = ? ", new String[]{Integer
                    .toString(EmployeeId)});

        return true;
    }

    /**
     * Lookup for insertProfile: the stored EmployeeId as an int, or -1.
     */
    private int getProfile(int EmployeeId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + Profile + " WHERE EmployeeId=?", new String[]{Integer
                .toString(EmployeeId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("EmployeeId"));
            return ID;
        } else

            return -1;
    }

    /**
     * Lookup for insertOrderHistoryByBm. OrderId is an INTEGER column, so the text argument is
     * compared as a number.
     */
    private int getOrderHistoryByBm(int OrderId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + OrderHistoryByBm + " WHERE OrderId=?", new String[]{Integer
                .toString(OrderId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("OrderId"));
            return ID;
        } else

            return -1;
    }

    /**
     * Lookup for insertOrderProductHistoryByBm, keyed on OrderProductId rather than OrderId.
     */
    private int getOrderProductHistoryByBm(int OrderProductId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + OrderProductHistoryByBm + " WHERE OrderProductId=?", new String[]{Integer
                .toString(OrderProductId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("OrderProductId"));
            return ID;
        } else

            return -1;
    }

    /**
     * Appends one search term. getProductAutoFilter returns every stored term, duplicates
     * included.
     */
    public boolean insertProductAutoFilter(String SearchField) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SearchField", SearchField);
        db.insert(ProductAutoFilter, null, contentValues);
        return true;
    }

    /**
     * Appends one filter entry, with Status stored as 1 or 0.
     */
    public boolean insertBusinessPartnerFilterList(String BusinessPartnerId, String FirstName, String LastName, String BusinessName, boolean Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BusinessPartnerId", BusinessPartnerId);
        contentValues.put("FirstName", FirstName);
        contentValues.put("LastName", LastName);
        contentValues.put("BusinessName", BusinessName);
        contentValues.put("Status", Status);
        db.insert(BusinessPartnerFilterList, null, contentValues);
        return true;
    }

    /**
     * Upsert keyed on OrderId. The three booleans (OrderViaEmployee, isStockist and the ones
     * stored like them) become 1 or 0. Exceptions are printed and true is returned.
     */
    public boolean insertOrderHistoryByBm(int OrderId, String OrderNo, int TourPlanDetailId, int EmployeeId, String EmployeeCode, String FirstName, String LastName, String DesignationName, int StockistId, double TotalAmount, String CreatedDateTime, int OrderStatusId, int IsOrderFinished, String Remark, boolean OrderViaEmployee, int BusinessPartnerId, String Code, String BusinessPartnerFirstName, String BusinessPartnerLastName, String InvoiceNo, boolean isStockist, double InvoiceValue, double KoyeInvoiceValue, String InvoiceImage, String InvoiceClaimDateTime, String ClaimApproveByRM, String ClaimApproveByZM, String ClaimRejectByRM, String ClaimRejectByZM, String BusinessName, String StockistName, String OrderStatusName, String InvoiceStatus) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("OrderId", OrderId);
            contentValues.put("OrderNo", OrderNo);
            contentValues.put("TourPlanDetailId", TourPlanDetailId);
            contentValues.put("EmployeeId", EmployeeId);
            contentValues.put("EmployeeCode", EmployeeCode);
            contentValues.put("FirstName", FirstName);
            contentValues.put("LastName", LastName);
            contentValues.put("DesignationName", DesignationName);
            contentValues.put("StockistId", StockistId);
            contentValues.put("TotalAmount", TotalAmount);
            contentValues.put("CreatedDateTime", CreatedDateTime);
            contentValues.put("OrderStatusId", OrderStatusId);
            contentValues.put("IsOrderFinished", IsOrderFinished);
            contentValues.put("Remark", Remark);
            contentValues.put("OrderViaEmployee", OrderViaEmployee);
            contentValues.put("BusinessPartnerId", BusinessPartnerId);
            contentValues.put("Code", Code);
            contentValues.put("BusinessPartnerFirstName", BusinessPartnerFirstName);
            contentValues.put("BusinessPartnerLastName", BusinessPartnerLastName);
            contentValues.put("InvoiceNo", InvoiceNo);
            contentValues.put("isStockist", isStockist);
            contentValues.put("InvoiceValue", InvoiceValue);
            contentValues.put("KoyeInvoiceValue", KoyeInvoiceValue);
            contentValues.put("InvoiceImage", InvoiceImage);
            contentValues.put("InvoiceClaimDateTime", InvoiceClaimDateTime);
            contentValues.put("ClaimApproveByRM", ClaimApproveByRM);
            contentValues.put("ClaimApproveByZM", ClaimApproveByZM);
            contentValues.put("ClaimRejectByRM", ClaimRejectByRM);
            contentValues.put("ClaimRejectByZM", ClaimRejectByZM);
            contentValues.put("BusinessName", BusinessName);
            contentValues.put("StockistName", StockistName);
            contentValues.put("OrderStatusName", OrderStatusName);
            contentValues.put("InvoiceStatus", InvoiceStatus);
            // An existing OrderId gets every column overwritten. The row count stays at one per
            // order.
            if (getOrderHistoryByBm(OrderId) == -1)
                db.insert(OrderHistoryByBm, null, contentValues);
            else
                db.update(OrderHistoryByBm, contentValues, "OrderId = ? ", new String[]{Integer.toString(OrderId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Upsert keyed on OrderProductId, so re-sending the same order line replaces it instead of
     * adding a second row.
     */
    public boolean insertOrderProductHistoryByBm(int OrderProductId, int OrderId, String ProductCode, String ProductName, double PTR, String VideoLink, String SchemeName, String SchemePhoto, String SchemeDescription, String VoucherCode, boolean IsUsed, int Qty, double Amount, boolean SchemeOpted, int VoucherId, int SchemeId, String ProductImageName, boolean IsDefault, String ProductDescription, double GST, int FreeQuantity, String ValuableScheme, String VoucherCodeNew) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("OrderProductId", OrderProductId);
            contentValues.put("OrderId", OrderId);
            contentValues.put("ProductCode", ProductCode);
            contentValues.put("ProductName", ProductName);
            contentValues.put("PTR", PTR);
            contentValues.put("VideoLink", VideoLink);
            contentValues.put("SchemeName", SchemeName);
            contentValues.put("SchemePhoto", SchemePhoto);
            contentValues.put("SchemeDescription", SchemeDescription);
            contentValues.put("VoucherCode", VoucherCode);
            contentValues.put("IsUsed", IsUsed);
            contentValues.put("Qty", Qty);
            contentValues.put("Amount", Amount);
            contentValues.put("SchemeOpted", SchemeOpted);
            contentValues.put("VoucherId", VoucherId);
            contentValues.put("SchemeId", SchemeId);
            contentValues.put("ProductImageName", ProductImageName);
            contentValues.put("IsDefault", IsDefault);
            contentValues.put("ProductDescription", ProductDescription);
            contentValues.put("GST", GST);
            contentValues.put("FreeQuantity", FreeQuantity);
            contentValues.put("ValuableScheme", ValuableScheme);
            contentValues.put("VoucherCodeNew", VoucherCodeNew);
            if (getOrderProductHistoryByBm(OrderProductId) == -1)
                db.insert(OrderProductHistoryByBm, null, contentValues);
            else
                db.update(OrderProductHistoryByBm, contentValues, "OrderProductId = ? ", new String[]{Integer.toString(OrderProductId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends a scheme row as text. The table is emptied only by TableTruncateSchemeList4BMRMZM.
     */
    public boolean insertSchemeList4BMRMZM(String SchemeId, String SchemeName, String SchemePhoto, String SchemeDescription, String SchemePrice, String SchemeTypeId, String SchemeTypeName, String ValidFrom, String ValidTo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SchemeId", SchemeId);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("SchemePhoto", SchemePhoto);
        contentValues.put("SchemeDescription", SchemeDescription);
        contentValues.put("SchemePrice", SchemePrice);
        contentValues.put("SchemeTypeId", SchemeTypeId);
        contentValues.put("SchemeTypeName", SchemeTypeName);
        contentValues.put("ValidFrom", ValidFrom);
        contentValues.put("ValidTo", ValidTo);

        db.insert(SchemeList4BMRMZM, null, contentValues);
        return true;
    }

    /**
     * Appends a scheme product row. No key is checked.
     */
    public boolean insertSchemeProductDetails4BMRMZM(String ProductName, String ProductImageName, String ProductCode, String Pack, String SchemeName, String ValidDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ProductName", ProductName);
        contentValues.put("ProductImageName", ProductImageName);
        contentValues.put("ProductCode", ProductCode);
        contentValues.put("Pack", Pack);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("ValidDate", ValidDate);
        db.insert(SchemeProductDetails4BMRMZM, null, contentValues);
        return true;
    }

    /**
     * Appends the meeting-with details for a visit. deleteSaveVisitMeetingWith later removes every
     * row with that TourPlanDetailId.
     */
    public boolean insertSaveVisitMeetingWith(String TourPlanDetailId, String MeetingWithOwner, String VisitMeetingPersonName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TourPlanDetailId", TourPlanDetailId);
        contentValues.put("MeetingWithOwner", MeetingWithOwner);
        contentValues.put("VisitMeetingPersonName", VisitMeetingPersonName);
        db.insert(SaveVisitMeetingWith, null, contentValues);
        return true;
    }

    /**
     * Appends one photo row for a visit. Several photos can share a TourPlanDetailId, and
     * deleteSaveVisitMeetingRetailerPhoto removes them together.
     */
    public boolean insertSaveVisitMeetingRetailerPhoto(String TourPlanDetailId, String RetailerPhoto, String RetailerPhotoName, String PhotoType) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TourPlanDetailId", TourPlanDetailId);
        contentValues.put("RetailerPhoto", RetailerPhoto);
        contentValues.put("RetailerPhotoName", RetailerPhotoName);
        contentValues.put("PhotoType", PhotoType);
        db.insert(SaveVisitMeetingRetailerPhoto, null, contentValues);
        return true;
    }

    /**
     * Keeps one row per TourPlanDetailId. The id must be a plain decimal string, because
     * Integer.parseInt throws NumberFormatException, which nothing here catches, for any other
     * text.
     */
    public boolean insertJointFieldWorkSave(String TourPlanDetailId, String PEmployeeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TourPlanDetailId", TourPlanDetailId);
        contentValues.put("PEmployeeId", PEmployeeId);
        // Example: "15" parses to 15, the lookup searches for "15", and if a row exists it is
        // updated WHERE TourPlanDetailId = "15".
        if (getJointFieldWorkSave(Integer.parseInt(TourPlanDetailId)) == -1)
            db.insert(JointFieldWorkSave, null, contentValues);
        else
            db.update(JointFieldWorkSave, contentValues, "TourPlanDetailId = ? ", new String[]{TourPlanDetailId});
        return true;
    }

    /**
     * Returns the stored TourPlanDetailId as an int, or -1. The column is TEXT, so the match is a
     * text comparison of the decimal form.
     */
    private int getJointFieldWorkSave(int TourPlanDetailId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + JointFieldWorkSave + " WHERE TourPlanDetailId=?", new String[]{Integer
                .toString(TourPlanDetailId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("TourPlanDetailId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on CategoryId. parseInt throws on non-numeric ids, and the lookup uses the
     * parsed value's decimal text while the update uses the raw string.
     */
    public boolean insertProductCategory(String CategoryId, String CategoryName, boolean Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CategoryId", CategoryId);
        contentValues.put("CategoryName", CategoryName);
        contentValues.put("Status", Status);
        if (getProductCategory(Integer.parseInt(CategoryId)) == -1)
            db.insert(ProductCategory, null, contentValues);
        else
            db.update(ProductCategory, contentValues, "CategoryId = ? ", new String[]{CategoryId});
        return true;
    }

    /**
     * Lookup for insertProductCategory: the stored CategoryId as an int, or -1.
     */
    private int getProductCategory(int CategoryId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ProductCategory + " WHERE CategoryId=?", new String[]{Integer
                .toString(CategoryId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("CategoryId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on SubCategoryId. The parent CategoryId is what
     * getAllProductSubCategoryListByCategoryId filters on later.
     */
    public boolean insertSubCategoryProduct(String SubCategoryId, String CategoryId, String SubCategoryName, boolean Status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SubCategoryId", SubCategoryId);
        contentValues.put("subCategoryName", SubCategoryName);
        contentValues.put("CategoryId", CategoryId);
        contentValues.put("Status", Status);
        if (getSubCategoryProduct(Integer.parseInt(SubCategoryId)) == -1)
            db.insert(ProductSubCategory, null, contentValues);
        else
            db.update(ProductSubCategory, contentValues, "SubCategoryId = ? ", new String[]{SubCategoryId});
        return true;
    }


    /**
     * Lookup for insertSubCategoryProduct: the stored SubCategoryId as an int, or -1.
     */
    private int getSubCategoryProduct(int SubCategoryId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ProductSubCategory + " WHERE SubCategoryId=?", new String[]{Integer
                .toString(SubCategoryId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("SubCategoryId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on ProductBrandId. The category and sub-category ids stored here are the pair
     * getAllProductBrandListByCategoryId matches.
     */
    public boolean insertProductBrand(String ProductBrandId, String BrandName, boolean Status, String CategoryId, String SubCategoryId, String CategoryName, String SubCategoryName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ProductBrandId", ProductBrandId);
        contentValues.put("BrandName", BrandName);
        contentValues.put("Status", Status);
        contentValues.put("CategoryId", CategoryId);
        contentValues.put("SubCategoryId", SubCategoryId);
        contentValues.put("CategoryName", CategoryName);
        contentValues.put("SubCategoryName", SubCategoryName);

        if (getProductBrand(Integer.parseInt(ProductBrandId)) == -1)
            db.insert(ProductBrand, null, contentValues);
        else
            db.update(ProductBrand, contentValues, "ProductBrandId = ? ", new String[]{ProductBrandId});
        return true;
    }

    /**
     * Lookup for insertProductBrand: the stored ProductBrandId as an int, or -1.
     */
    private int getProductBrand(int ProductBrandId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ProductBrand + " WHERE ProductBrandId=?", new String[]{Integer
                .toString(ProductBrandId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("ProductBrandId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on ProductId, writing all 27 product columns. The two booleans are stored as 1
     * or 0.
     */
    public boolean insertProductsList(int ProductId, String ProductCode, String ProductName, int CategoryId, int SubCategoryId, String
            ProductDescription, int BrandId, int Product_DivisionId, double MRP, double PTS, double
                                              PTR, String Pack, String VideoLink, String CreatedDateTime, boolean Status, int
                                              CreatedBy, String ProductImageName, boolean IsDefault, String CategoryName, String
                                              subCategoryName, String BrandName, String Product_DivisionName, double GST, String
                                              SchemeName, int Quantity, int FreeQuantity, String ValidDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ProductId", ProductId);
        contentValues.put("ProductCode", ProductCode);
        contentValues.put("ProductName", ProductName);
        contentValues.put("CategoryId", CategoryId);
        contentValues.put("SubCategoryId", SubCategoryId);
        contentValues.put("ProductDescription", ProductDescription);
        contentValues.put("BrandId", BrandId);
        contentValues.put("Product_DivisionId", Product_DivisionId);
        contentValues.put("MRP", MRP);
        contentValues.put("PTS", PTS);
        contentValues.put("PTR", PTR);
        contentValues.put("Pack", Pack);
        contentValues.put("VideoLink", VideoLink);
        contentValues.put("CreatedDateTime", CreatedDateTime);
        contentValues.put("Status", Status);
        contentValues.put("CreatedBy", CreatedBy);
        contentValues.put("ProductImageName", ProductImageName);
        contentValues.put("IsDefault", IsDefault);
        contentValues.put("CategoryName", CategoryName);
        contentValues.put("subCategoryName", subCategoryName);
        contentValues.put("BrandName", BrandName);
        contentValues.put("Product_DivisionName", Product_DivisionName);
        contentValues.put("GST", GST);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("Quantity", Quantity);
        contentValues.put("FreeQuantity", FreeQuantity);
        contentValues.put("ValidDate", ValidDate);

        // String.valueOf gives the same decimal text the lookup used, so the update hits the row
        // the lookup found.
        if (getProductsList(ProductId) == -1)
            db.insert(ProductsList, null, contentValues);
        else
            db.update(ProductsList, contentValues, "ProductId = ? ", new String[]{String.valueOf(ProductId)});
        return true;
    }

    /**
     * Unlike most lookups here, this one closes its cursor before returning. It keeps the result
     * in ID so the close runs on both branches.
     */
    private int getProductsList(int ProductId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ProductsList + " WHERE ProductId=?", new String[]{Integer
                .toString(ProductId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("ProductId"));
        } else
            ID = -1;
        cursor.close();
        return ID;
    }

    /**
     * Upsert keyed on BusinessPartnerId. The id must parse as an int for the lookup, while the
     * update WHERE uses the raw string.
     */
    public boolean insertECatlogBusinessPartnerList(String Id, String FirstName, String LastName, String CustomerTypeName, String BusinessName, String AreaName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BusinessPartnerId", Id);
        contentValues.put("FirstName", FirstName);
        contentValues.put("LastName", LastName);
        contentValues.put("CustomerTypeName", CustomerTypeName);
        contentValues.put("BusinessName", BusinessName);
        contentValues.put("AreaName", AreaName);
        if (getECatlogBusinessPartnerList(Integer.parseInt(Id)) == -1)
            db.insert(ECatlogBusinessPartnerList, null, contentValues);
        else
            db.update(ECatlogBusinessPartnerList, contentValues, "BusinessPartnerId = ? ", new String[]{String.valueOf(Id)});
        return true;
    }

    /**
     * Lookup for insertECatlogBusinessPartnerList: the stored BusinessPartnerId as an int, or -1.
     */
    private int getECatlogBusinessPartnerList(int BusinessPartnerId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + ECatlogBusinessPartnerList + " WHERE BusinessPartnerId=?", new String[]{Integer
                .toString(BusinessPartnerId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("BusinessPartnerId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on StockistId. Example: ("12", name) parses to 12, the lookup searches for "12"
     * and finds a row, so the name is updated WHERE StockistId = "12". A new id inserts instead.
     */
    public boolean insertStockistList(String StockistId, String StockistName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("StockistId", StockistId);
        contentValues.put("StockistName", StockistName);
        if (getStockistList(Integer.parseInt(StockistId)) == -1)
            db.insert(StockistList, null, contentValues);
        else
            db.update(StockistList, contentValues, "StockistId = ? ", new String[]{String.valueOf(StockistId)});
        return true;
    }

    /**
     * Lookup for insertStockistList: the stored StockistId as an int, or -1.
     */
    private int getStockistList(int StockistId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + StockistList + " WHERE StockistId=?", new String[]{Integer
                .toString(StockistId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("StockistId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Appends an order header. OrderRandomNumber ties it to the rows written by
     * insertSaveOrderProduct and insertSaveOrderProductVoucher.
     */
    public boolean insertSaveOrder(String OrderRandomNumber, String TourPlanDetailId, String StockistId, String BusinessPartnerId, String TotalAmount) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("OrderRandomNumber", OrderRandomNumber);
            contentValues.put("TourPlanDetailId", TourPlanDetailId);
            contentValues.put("StockistId", StockistId);
            contentValues.put("BusinessPartnerId", BusinessPartnerId);
            contentValues.put("TotalAmount", TotalAmount);
            db.insert(SaveOrder, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends one order line under OrderRandomNumber. The int ProductId becomes text in the TEXT
     * column, and SchemeFlag becomes 1 or 0.
     */
    public boolean insertSaveOrderProduct(String OrderRandomNumber, int ProductId, int Qty, boolean SchemeFlag) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("OrderRandomNumber", OrderRandomNumber);
            contentValues.put("ProductId", ProductId);
            contentValues.put("Qty", Qty);
            contentValues.put("SchemeFlag", SchemeFlag);
            db.insert(SaveOrderProduct, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Appends one voucher choice under OrderRandomNumber. The int SchemeId is stored as text.
     */
    public boolean insertSaveOrderProductVoucher(String OrderRandomNumber, int SchemeId, boolean SchemeOpted, String VoucherId, String ProductId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("OrderRandomNumber", OrderRandomNumber);
            contentValues.put("SchemeId", SchemeId);
            contentValues.put("SchemeOpted", SchemeOpted);
            contentValues.put("VoucherId", VoucherId);
            contentValues.put("ProductId", ProductId);
            db.insert(SaveOrderProductVoucher, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Upsert keyed on SchemeId. EligibilityCriteriaPrice, OfferTypeId, SchemeTypeId,
     * CustomerTypeId and Status decide whether getEligibleSchemeList returns the scheme.
     */
    public boolean insertSchemeList(int SchemeId, int CustomerTypeId, String CustomerTypeName, String SchemeName, String SchemePhoto, String SchemeDescription, int StateId, int CityId, double EligibilityCriteriaPrice, int NoOfCriteriaFulfill, int SchemeTypeId, String SchemeTypeName, int VoucherQuantity, int OfferTypeId, String SchemeOfferName, String ValidFrom, String ValidTo, boolean Status, String CreatedDateTime, int ForSpecialProductId, boolean IsFreeGift, String ProductCode, String ProductName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SchemeId", SchemeId);
        contentValues.put("CustomerTypeId", CustomerTypeId);
        contentValues.put("CustomerTypeName", CustomerTypeName);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("SchemePhoto", SchemePhoto);
        contentValues.put("SchemeDescription", SchemeDescription);
        contentValues.put("StateId", StateId);
        contentValues.put("CityId", CityId);
        contentValues.put("EligibilityCriteriaPrice", EligibilityCriteriaPrice);
        contentValues.put("NoOfCriteriaFulfill", NoOfCriteriaFulfill);
        contentValues.put("SchemeTypeId", SchemeTypeId);
        contentValues.put("SchemeTypeName", SchemeTypeName);
        contentValues.put("VoucherQuantity", VoucherQuantity);
        contentValues.put("OfferTypeId", OfferTypeId);
        contentValues.put("SchemeOfferName", SchemeOfferName);
        contentValues.put("ValidFrom", ValidFrom);
        contentValues.put("ValidTo", ValidTo);
        contentValues.put("Status", Status);
        contentValues.put("CreatedDateTime", CreatedDateTime);
        contentValues.put("ForSpecialProductId", ForSpecialProductId);
        contentValues.put("IsFreeGift", IsFreeGift);
        contentValues.put("ProductCode", ProductCode);
        contentValues.put("ProductName", ProductName);
        if (getSchemeList(SchemeId) == -1)
            db.insert(SchemeList, null, contentValues);
        else
            db.update(SchemeList, contentValues, "SchemeId = ? ", new String[]{String.valueOf(SchemeId)});
        return true;
    }

    /**
     * Lookup for insertSchemeList: the stored SchemeId as an int, or -1.
     */
    private int getSchemeList(int SchemeId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + SchemeList + " WHERE SchemeId=?", new String[]{Integer
                .toString(SchemeId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("SchemeId"));
            return ID;
        } else
            return -1;
    }

    /**
     * Upsert keyed on SchemeProductId. isSelected is stored as 1 or 0 and later changed by
     * getSchemeProductUpdate.
     */
    public boolean insertSchemeProductList(int SchemeProductId, int SchemeId, String SchemeName, int ProductId, String ProductCode, String ProductName, int Quantity, int RandomProductQuantity, String CreatedDateTime, boolean Status, String SchemePhoto, String ProductImageName, double MRP, double PTS, double PTR, boolean isSelected) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SchemeProductId", SchemeProductId);
        contentValues.put("SchemeId", SchemeId);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("ProductId", ProductId);
        contentValues.put("ProductCode", ProductCode);
        contentValues.put("ProductName", ProductName);
        contentValues.put("Quantity", Quantity);
        contentValues.put("RandomProductQuantity", RandomProductQuantity);
        contentValues.put("CreatedDateTime", CreatedDateTime);
        contentValues.put("Status", Status);
        contentValues.put("SchemePhoto", SchemePhoto);
        contentValues.put("ProductImageName", ProductImageName);
        contentValues.put("MRP", MRP);
        contentValues.put("PTS", PTS);
        contentValues.put("PTR", PTR);
        contentValues.put("isSelected", isSelected);
        if (getSchemeProductList(SchemeProductId) == -1)
            db.insert(SchemeProductList, null, contentValues);
        else
            db.update(SchemeProductList, contentValues, "SchemeProductId = ? ", new String[]{String.valueOf(SchemeProductId)});
        return true;
    }

    /**
     * Closes its cursor on both branches by storing the result in ID before returning.
     */
    private int getSchemeProductList(int SchemeProductId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ID = 0;
        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + SchemeProductList + " WHERE SchemeProductId=?", new String[]{Integer
                .toString(SchemeProductId)});
        if (cursor.moveToFirst()) {
            ID = +cursor.getInt(cursor.getColumnIndex("SchemeProductId"));
        } else
            ID = -1;
        cursor.close();
        return ID;
    }

    /**
     * Appends a copy of a scheme product with no key check. deleteSaveScratchProduct removes all
     * copies of a SchemeId at once.
     */
    public boolean insertSaveScratchProduct(int SchemeProductId, int SchemeId, String SchemeName, int ProductId, String ProductCode, String ProductName, int Quantity, int RandomProductQuantity, String CreatedDateTime, boolean Status, String SchemePhoto, String ProductImageName, double MRP, double PTS, double PTR, boolean isSelected) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SchemeProductId", SchemeProductId);
        contentValues.put("SchemeId", SchemeId);
        contentValues.put("SchemeName", SchemeName);
        contentValues.put("ProductId", ProductId);
        contentValues.put("ProductCode", ProductCode);
        contentValues.put("ProductName", ProductName);
        contentValues.put("Quantity", Quantity);
        contentValues.put("RandomProductQuantity", RandomProductQuantity);
        contentValues.put("CreatedDateTime", CreatedDateTime);
        contentValues.put("Status", Status);
        contentValues.put("SchemePhoto", SchemePhoto);
        contentValues.put("ProductImageName", ProductImageName);
        contentValues.put("MRP", MRP);
        contentValues.put("PTS", PTS);
        contentValues.put("PTR", PTR);
        contentValues.put("isSelected", isSelected);
        db.insert(SaveScratchProduct, null, contentValues);
        return true;
    }

    /**
     * Appends a code and password pair. The EmployeeId parameter is stored in the Code column, and
     * id is left for SQLite to assign.
     */
    public boolean insertPerson(String EmployeeId, String _password) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Code", EmployeeId);
        contentValues.put("Password", _password);
        db.insert(PERSON_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * queryNumEntries returns a long count of all rows, narrowed to int here.
     */
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, PERSON_TABLE_NAME);
        return numRows;
    }

    /**
     * Rewrites Code and Password of the row whose id matches. The flag argument does not take part
     * in the update.
     */
    public boolean updatePerson(Integer id, String EmployeeId, String _password, int flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Code", EmployeeId);
        contentValues.put("Password", _password);

        db.update(PERSON_TABLE_NAME, contentValues, Emp_ID + " = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    /**
     * Returns how many rows were deleted, which is 0 when no row has that id.
     */
    public Integer deletePerson(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PERSON_TABLE_NAME, Emp_ID + " = ? ", new String[]{Integer.toString(id)});
    }

    /**
     * Cursor over the row with this id, which is at most one because id is the primary key.
     */
    public Cursor getPerson(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + PERSON_TABLE_NAME + " WHERE " +
                Emp_ID + "=?", new String[]{Integer.toString(id)});
        return res;
    }

    public Cursor getAllPersons() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + PERSON_TABLE_NAME, null);
        return res;
    }

    /**
     * All scratch products. The caller closes the cursor.
     */
    public Cursor getAllSaveScratchProduct() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveScratchProduct, null);
        return res;
    }

    /**
     * Empties the person table, then closes the shared connection.
     */
    public boolean TableTruncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + PERSON_TABLE_NAME);
        db.close();
        return true;
    }

    /**
     * Appends one meeting row. IsMeetingFinished starts as whatever the caller passes, stored as 1
     * or 0, until updateStartmeeting sets it.
     */
    public boolean GetListStartmeeting(String BusinessPartnerId, String Code, String FirstName, String LastName, int CustomerTypeId, String CustomerTypeName, String BestDaytoVisit, String EmailId, String BusinessName, int IsApproved, boolean IsMeetingFinished, String Latitude, String Longitude, String TourPlanDetailId, String TourPlanId, String TerritoryBreakUpId_From, String TerritoryBreakUpId_To, String PatchName, int BPIsApproved, String AreaName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BusinessPartnerId", BusinessPartnerId);
        contentValues.put("Code", Code);
        contentValues.put("FirstName", FirstName);
        contentValues.put("LastName", LastName);
        contentValues.put("CustomerTypeId", CustomerTypeId);
        contentValues.put("CustomerTypeName", CustomerTypeName);
        contentValues.put("BestDaytoVisit", BestDaytoVisit);
        contentValues.put("EmailId", EmailId);
        contentValues.put("BusinessName", BusinessName);
        contentValues.put("IsApproved", IsApproved);
        contentValues.put("IsMeetingFinished", IsMeetingFinished);
        contentValues.put("Latitude", Latitude);
        contentValues.put("Longitude", Longitude);
        contentValues.put("TourPlanDetailId", TourPlanDetailId);
        contentValues.put("TourPlanId", TourPlanId);
        contentValues.put("TerritoryBreakUpId_From", TerritoryBreakUpId_From);
        contentValues.put("TerritoryBreakUpId_To", TerritoryBreakUpId_To);
        contentValues.put("PatchName", PatchName);
        contentValues.put("BPIsApproved", BPIsApproved);
        contentValues.put("AreaName", AreaName);
        db.insert(StartTodayMeetingResponse, null, contentValues);
        return true;
    }

    /**
     * Does the same work as TableTruncateListStartmeeting: empties the meeting table and closes
     * the connection.
     */
    public boolean GetListStartmeetingTableTruncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + StartTodayMeetingResponse);
        db.close();
        return true;
    }

    /**
     * Every meeting row in stored order. No filter on IsMeetingFinished is applied here.
     */
    public Cursor getAllStartmeetingList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + StartTodayMeetingResponse, null);
        return res;
    }

    public Cursor getSchemeProductDetails4BMRMZM() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SchemeProductDetails4BMRMZM, null);
        return res;
    }

    public Cursor getSchemeList4BMRMZM() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SchemeList4BMRMZM, null);
        return res;
    }

    public Cursor getProductAutoFilter() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductAutoFilter, null);
        return res;
    }

    public Cursor getAllECatlogBusinessPartnerList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ECatlogBusinessPartnerList, null);
        return res;
    }

    public Cursor getAllOrderProductHistoryByBm() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + OrderProductHistoryByBm, null);
        return res;
    }

    public Cursor getAllBusinessPartnerFilterList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + BusinessPartnerFilterList, null);
        return res;
    }

    public Cursor getAllOrderHistoryByBm() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + OrderHistoryByBm, null);
        return res;
    }

    public Cursor getAllStockistList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + StockistList, null);
        return res;
    }

    public Cursor getAllSaveOrder() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveOrder, null);
        return res;
    }


    /**
     * Returns only the lines whose OrderRandomNumber equals the argument, compared as text.
     */
    public Cursor getAllSaveOrderProduct(String OrderRandomNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveOrderProduct + " WHERE OrderRandomNumber=?", new String[]{OrderRandomNumber});
        return res;
    }

    /**
     * Same filter as getAllSaveOrderProduct, applied to the voucher table.
     */
    public Cursor getAllSaveOrderProductVoucher(String OrderRandomNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveOrderProductVoucher + " WHERE OrderRandomNumber=?", new String[]{OrderRandomNumber});
        return res;
    }

    /**
     * Filters the appended partner list by id as text. Because that table allows duplicates, the
     * cursor may hold more than one row.
     */
    public Cursor getBusinessPartnerListById(String Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + BusinessPartnerList + " WHERE BusinessPartnerId=?", new String[]{Id});
        return res;
    }

    /**
     * ProductId is an INTEGER column, so the text argument is compared as a number and "7" matches
     * 7.
     */
    public Cursor getProductsListById(String Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductsList + " WHERE ProductId=?", new String[]{Id});
        return res;
    }

    public Cursor getStockistListById(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + StockistList + " WHERE StockistId=?", new String[]{id});
        return res;
    }

    public Cursor getAllProductCategory() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductCategory, null);
        return res;
    }

    public Cursor getAllProductSubCategory() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductSubCategory, null);
        return res;
    }

    /**
     * The third argument is the CancellationSignal overload of rawQuery. Passing null means the
     * query cannot be cancelled.
     */
    public Cursor getAllProductSubCategoryListByCategoryId(String CategoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductSubCategory + " WHERE CategoryId=?", new String[]{CategoryId}, null);
        return res;
    }

    public Cursor getAllProductBrand() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductBrand, null);
        return res;
    }

    /**
     * Both conditions must hold. SQLite tokenises "?and" as a placeholder followed by AND, and
     * both columns are TEXT.
     */
    public Cursor getAllProductBrandListByCategoryId(String CategoryId, String SubcategoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductBrand + " WHERE CategoryId=?and SubCategoryId=?", new String[]{CategoryId, SubcategoryId}, null);
        return res;
    }


    /**
     * Returns the SchemeId, SchemeName, SchemePhoto and a computed Quantity of each active scheme
     * for the customer type named 'Retailer' whose OfferTypeId and SchemeTypeId both equal 1, but
     * only when amount covers at least one multiple of its EligibilityCriteriaPrice.
     */
    public Cursor getEligibleSchemeList(double amount) {
        SQLiteDatabase db = this.getReadableDatabase();
        // amount is joined into the SQL as a Java double, so the division is real. Example: 2500.0
        // / 1000 = 2.5, and CAST to INT gives Quantity 2. With a price of 3000 the result is 0 and
        // the scheme is dropped. A price of 0 yields NULL, which also fails the > 0 test.
        Cursor res = db.rawQuery("SELECT SchemeId, SchemeName, (CAST ((" + amount + " / EligibilityCriteriaPrice) AS INT)) as Quantity," +
                "SchemePhoto from tblSchemeList where OfferTypeId=1  and SchemeTypeId=1 and (CAST ((" + amount + " / EligibilityCriteriaPrice) AS INT)) > 0 and " +
                "CustomerTypeId = (Select CustomerTypeId from tblCustomerType where CustomerTypeName='Retailer') and status=1", null);
        return res;
    }

    /**
     * Every product of one scheme. SchemeId is an INTEGER column, so the text argument compares
     * numerically.
     */
    public Cursor getAllSchemeProductList(int SchemeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SchemeProductList + " WHERE SchemeId=?", new String[]{String.valueOf(SchemeId)}, null);
        return res;
    }

    /**
     * Narrows to one scheme and product pair. The cursor holds more than one row only if several
     * SchemeProductIds share that pair.
     */
    public Cursor getSchemeProductListById(int SchemeId, int ProductId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SchemeProductList + " WHERE SchemeId=?and ProductId=?", new String[]{String.valueOf(SchemeId), String.valueOf(ProductId)}, null);
        return res;
    }

    /**
     * Product lines of one order, taken from the product history table by OrderId.
     */
    public Cursor getOrderProductHistoryByOrderId(int OrderId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + OrderProductHistoryByBm + " WHERE OrderId=?", new String[]{String.valueOf(OrderId)}, null);
        return res;
    }

    /**
     * Updates through getReadableDatabase. That returns the same writable connection unless the
     * framework had to open the file read-only. Only isSelected changes, on rows matching both
     * ids.
     */
    public boolean getSchemeProductUpdate(int SchemeId, int SchemeProductId, boolean isSelected) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isSelected", isSelected);
        db.update(SchemeProductList, contentValues, "SchemeId = ?  and SchemeProductId = ? ",
                new String[]{String.valueOf(SchemeId), String.valueOf(SchemeProductId)});
        return true;
    }

    /**
     * Every product row in stored order. Filtered listing goes through
     * getProductListByCategorySubCategoryAndBrandId.
     */
    public Cursor getAllProductsList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductsList, null);
        return res;
    }

    /**
     * Appends one meeting option, with Status stored as 1 or 0.
     */
    public boolean GetListMeetingOptions(String BMMeetingOptionsId, String OptionName, boolean Status) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BMMeetingOptionsId", BMMeetingOptionsId);
        contentValues.put("OptionName", OptionName);
        contentValues.put("Status", Status);
        db.insert(MeetingOptResponse, null, contentValues);
        return true;
    }

    public Cursor getAllMeetingOptionsList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + MeetingOptResponse, null);
        return res;
    }

    /**
     * Every claim row. The caller closes the cursor.
     */
    public Cursor getAllClaimOrderInvoice() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ClaimOrderInvoice, null);
        return res;
    }

    /**
     * Appends one visit record. Its rows are removed later by TourPlanDetailId through
     * deleteTourVisitSave or all at once by TableTruncateTourVisitSave.
     */
    public boolean TourVisitSaveRequest(String DeviceID, String EmployeeId, String TourStatus,
                                        String TourPlanDetailId, String Latitude, String Longitude,
                                        String BMMeetingOptionId, String OtherRemark,
                                        boolean IsGPSEnable, String PEmployeeId, String IsBatteryStatus,
                                        String TrackMode) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("DeviceID", DeviceID);
        contentValues.put("EmployeeId", EmployeeId);
        contentValues.put("TourStatus", TourStatus);
        contentValues.put("TourPlanDetailId", TourPlanDetailId);
        contentValues.put("Latitude", Latitude);
        contentValues.put("Longitude", Longitude);
        contentValues.put("BMMeetingOptionId", BMMeetingOptionId);
        contentValues.put("OtherRemark", OtherRemark);
        contentValues.put("IsGPSEnable", IsGPSEnable);
        contentValues.put("PEmployeeId", PEmployeeId);
        contentValues.put("IsBatteryStatus", IsBatteryStatus);
        contentValues.put("TrackMode", TrackMode);
        db.insert(TourVisitSaveRequest, null, contentValues);
        return true;
    }

    /**
     * Every stored visit record. The caller closes the cursor.
     */
    public Cursor getAllTourVisitSaveList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + TourVisitSaveRequest, null);
        return res;
    }

    /**
     * Deletes every visit row with this TourPlanDetailId, compared as text, and returns the count.
     */
    public Integer deleteTourVisitSave(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TourVisitSaveRequest, "TourPlanDetailId = ? ", new String[]{Integer.toString(id)});
    }

    /**
     * Appends one reschedule row. Exceptions are printed and true is returned.
     */
    public boolean RescheduleTourVisitSave(String DeviceId,
                                           String EmployeeId,
                                           String TourPlanDate,
                                           String TourPlanDetailId) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("DeviceID", DeviceId);
            contentValues.put("EmployeeId", EmployeeId);
            contentValues.put("TourPlanDate", TourPlanDate);
            contentValues.put("TourPlanDetailId", TourPlanDetailId);
            db.insert(RescheduleTourVisitSaveRequest, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Every reschedule row. The caller closes the cursor.
     */
    public Cursor getAllRescheduleTourVisitList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + RescheduleTourVisitSaveRequest, null);
        return res;
    }

    /**
     * Every meeting-with row. The caller closes the cursor.
     */
    public Cursor getAllSaveVisitMeetingWithList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveVisitMeetingWith, null);
        return res;
    }

    public Cursor getAllSaveVisitMeetingRetailerPhotoList() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + SaveVisitMeetingRetailerPhoto, null);
        return res;
    }

    public Cursor getAllJointFieldWorkSave() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + JointFieldWorkSave, null);
        return res;
    }

    /**
     * These delete methods remove every row with the given TourPlanDetailId and return how many
     * went. 0 means none matched.
     */
    public Integer deleteSaveVisitMeetingWith(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SaveVisitMeetingWith, "TourPlanDetailId = ? ", new String[]{Integer.toString(id)});
    }

    public Integer deleteSaveVisitMeetingRetailerPhoto(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SaveVisitMeetingRetailerPhoto, "TourPlanDetailId = ? ", new String[]{Integer.toString(id)});
    }

    public Integer deleteJointFieldWorkSave(Integer Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(JointFieldWorkSave, "TourPlanDetailId = ? ", new String[]{Integer.toString(Id)});
    }

    /**
     * Deletes only the header rows for this OrderRandomNumber. The line and voucher rows with the
     * same number remain until their own tables are truncated.
     */
    public Integer deleteSaveOrder(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SaveOrder, "OrderRandomNumber = ? ", new String[]{id});
    }

    public Integer deleteRescheduleTourVisit(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(RescheduleTourVisitSaveRequest, "TourPlanDetailId = ? ", new String[]{Integer.toString(id)});
    }

    /**
     * Removes every scratch copy of the given SchemeId and returns the count.
     */
    public Integer deleteSaveScratchProduct(Integer SchemeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SaveScratchProduct, "SchemeId = ? ", new String[]{Integer.toString(SchemeId)});
    }

    /**
     * The text "1" goes into a NUMERIC-affinity column and is stored as integer 1. Every meeting
     * row with this TourPlanDetailId is marked.
     */
    public boolean updateStartmeeting(String tourPlanDetailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("IsMeetingFinished", "1");
        db.update(StartTodayMeetingResponse, contentValues, "TourPlanDetailId = ? ", new String[]{tourPlanDetailId});
        return true;
    }

    /**
     * A row matches if any one of the four values matches, not all of them. Results are sorted by
     * ProductName. An argument that is null makes rawQuery throw when it binds the arguments.
     */
    public Cursor getProductListByCategorySubCategoryAndBrandId(String CategoryId, String SubCategoryId, String BrandId, String ProductName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + ProductsList + " WHERE CategoryId=?or SubCategoryId=? or BrandId=?or ProductName=? order by ProductName", new String[]{CategoryId, SubCategoryId, BrandId, ProductName}, null);
        return res;
    }

    /**
     * Empties the visit table and closes the shared connection.
     */
    public boolean TableTruncateTourVisitSave() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TourVisitSaveRequest);
        db.close();
        return true;
    }

    /**
     * Empties the reschedule table and closes the shared connection.
     */
    public boolean TableTruncateRescheduleTourVisit() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + RescheduleTourVisitSaveRequest);
        db.close();
        return true;
    }

    /**
     * Same effect as GetListStartmeetingTableTruncate.
     */
    public boolean TableTruncateListStartmeeting() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + StartTodayMeetingResponse);
        db.close();
        return true;
    }

    /**
     * Empties the meeting options before GetListMeetingOptions refills them, since that method
     * only appends.
     */
    public boolean TableTruncateListMeetingOptions() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + MeetingOptResponse);
        db.close();
        return true;
    }

    /**
     * Empties the claim table, so the next insertClaimOrderInvoice for any order takes the insert
     * branch.
     */
    public boolean TableTruncateClaimOrderInvoice() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + ClaimOrderInvoice);
        db.close();
        return true;
    }

    /**
     * The truncates from here on all empty one table with DELETE FROM and then close the shared
     * connection. None of them catches exceptions.
     */
    public boolean TableTruncateBmOrderStatistic() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + BmOrderStatistic);
        db.close();
        return true;
    }

    /**
     * Empties the Get5DayVisitList table that insertBmTenDayVisitList appends to.
     */
    public boolean TableTruncateBmTenDayVisitList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + Get5DayVisitList);
        db.close();
        return true;
    }

    /**
     * Clearing customer types also makes getEligibleSchemeList return nothing until a 'Retailer'
     * row is inserted again.
     */
    public boolean TableTruncateCustomerType() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + CustomerType);
        db.close();
        return true;
    }

    /**
     * Empties the append-only partner list before a refill.
     */
    public boolean TableTruncateBusinessPartnerList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + BusinessPartnerList);
        db.close();
        return true;
    }

    /**
     * Empties the search terms.
     */
    public boolean TableTruncateProductAutoFilter() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + ProductAutoFilter);
        db.close();
        return true;
    }


    /**
     * Empties the partner filter list.
     */
    public boolean TableTruncateBusinessPartnerFilterList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + BusinessPartnerFilterList);
        db.close();
        return true;
    }

    /**
     * Emptying order history means every later insertOrderHistoryByBm call inserts.
     */
    public boolean TableTruncateOrderHistoryByBm() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + OrderHistoryByBm);
        db.close();
        return true;
    }

    /**
     * Same for order product history, keyed by OrderProductId.
     */
    public boolean TableTruncateOrderProductHistoryByBm() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + OrderProductHistoryByBm);
        db.close();
        return true;
    }

    /**
     * Empties the scheme list for insertSchemeList4BMRMZM to refill.
     */
    public boolean TableTruncateSchemeList4BMRMZM() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SchemeList4BMRMZM);
        db.close();
        return true;
    }

    /**
     * Empties the scheme product details.
     */
    public boolean TableTruncateSchemeProductDetails4BMRMZM() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SchemeProductDetails4BMRMZM);
        db.close();
        return true;
    }

    /**
     * Removes all meeting-with rows, whatever their TourPlanDetailId.
     */
    public boolean TableTruncateSaveVisitMeetingWith() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveVisitMeetingWith);
        db.close();
        return true;
    }

    /**
     * Removes all stored retailer photo rows.
     */
    public boolean TableTruncateSaveVisitMeetingRetailerPhoto() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveVisitMeetingRetailerPhoto);
        db.close();
        return true;
    }

    /**
     * Removes all joint field work rows, so later inserts for any TourPlanDetailId take the insert
     * branch.
     */
    public boolean TableTruncateJointFieldWorkSave() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + JointFieldWorkSave);
        db.close();
        return true;
    }

    /**
     * Empties order headers only. SaveOrderProduct and SaveOrderProductVoucher have their own
     * truncates below.
     */
    public boolean TableTruncateSaveOrder() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveOrder);
        db.close();
        return true;
    }

    /**
     * Empties all order lines for every OrderRandomNumber.
     */
    public boolean TableTruncateSaveOrderProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveOrderProduct);
        db.close();
        return true;
    }

    /**
     * Empties all voucher rows for every OrderRandomNumber.
     */
    public boolean TableTruncateSaveOrderProductVoucher() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveOrderProductVoucher);
        db.close();
        return true;
    }

    /**
     * Empties every scratch product row, the bulk form of deleteSaveScratchProduct.
     */
    public boolean TableTruncateSaveScratchProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + SaveScratchProduct);
        db.close();
        return true;
    }

}
