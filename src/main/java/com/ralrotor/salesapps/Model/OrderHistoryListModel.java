/*
 * Carries one row of order history: the order and its status, the employee who placed it, the
 * business partner and stockist involved, and invoice and claim details. Every field is
 * package-private and is read through getters. Fields are filled either by the
 * thirty-three-argument constructor, which sets all thirty-three, or by setters after the
 * no-argument constructor. Boolean fields use get-prefixed getters such as getIsOrderFinished
 * rather than is-prefixed ones. Unlike the neighbouring order list model, this class is not
 * Serializable.
 */
package com.ralrotor.salesapps.Model;

public class OrderHistoryListModel {

    /**
     * Ids and the status id are ints and read 0 after the no-argument constructor, while String
     * fields read null.
     */
    int OrderId;
    String OrderNo;
    int TourPlanDetailId;
    int EmployeeId;
    int StockistId;
    String EmployeeCode;
    String FirstName;
    String LastName;
    String DesignationName;
    /**
     * Money values are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and display or comparison needs rounding.
     */
    double TotalAmount;
    /**
     * Date-times are stored as text exactly as supplied; nothing here parses them or checks their
     * format.
     */
    String CreatedDateTime;
    /**
     * OrderStatusId and OrderStatusName are set independently, as are StockistId and StockistName;
     * this class does not keep either pair consistent.
     */
    int OrderStatusId;
    boolean IsOrderFinished;
    String Remark;
    boolean OrderViaEmployee;
    int BusinessPartnerId;
    String Code;
    String BusinessPartnerFirstName;
    /**
     * Unlike its neighbours this name is lower-case. The constructor and setIsStockist therefore
     * need the this. prefix to reach it past the same-named parameter.
     */
    boolean isStockist;
    double InvoiceValue;
    double KoyeInvoiceValue;
    String InvoiceClaimDateTime;
    String InvoiceImage;
    /**
     * The four claim fields are Strings of the same shape. The constructor takes them in the order
     * approve RM, approve ZM, reject RM, reject ZM, which differs from the order declared here.
     */
    String ClaimRejectByZM;
    String ClaimApproveByZM;
    String ClaimRejectByRM;
    String ClaimApproveByRM;
    String InvoiceNo;
    String BusinessName;
    String StockistName;
    String OrderStatusName;
    String InvoiceStatus;
    String BusinessPartnerLastName;


    public OrderHistoryListModel() {

    }

    /**
     * Parameter order does not follow field order: stockistId comes ninth, after designationName,
     * and invoiceImage comes before invoiceClaimDateTime. Long runs of same-typed arguments mean a
     * misplaced value still compiles; for example, swapping invoiceValue and koyeInvoiceValue
     * stores each double in the other's field.
     */
    public OrderHistoryListModel(int orderId, String orderNo, int tourPlanDetailId, int employeeId,
                                 String employeeCode, String firstName, String lastName,
                                 String designationName, int stockistId, double totalAmount,
                                 String createdDateTime, int orderStatusId, boolean isOrderFinished,
                                 String remark, boolean orderViaEmployee, int businessPartnerId,
                                 String code, String businessPartnerFirstName, String businessPartnerLastName,
                                 String invoiceNo, boolean isStockist, double invoiceValue,
                                 double koyeInvoiceValue, String invoiceImage,
                                 String invoiceClaimDateTime, String claimApproveByRM,
                                 String claimApproveByZM, String claimRejectByRM,
                                 String claimRejectByZM, String businessName, String stockistName,
                                 String orderStatusName, String invoiceStatus) {
        OrderId = orderId;
        OrderNo = orderNo;
        TourPlanDetailId = tourPlanDetailId;
        EmployeeId = employeeId;
        EmployeeCode = employeeCode;
        FirstName = firstName;
        LastName = lastName;
        DesignationName = designationName;
        StockistId = stockistId;
        TotalAmount = totalAmount;
        CreatedDateTime = createdDateTime;
        OrderStatusId = orderStatusId;
        IsOrderFinished = isOrderFinished;
        Remark = remark;
        OrderViaEmployee = orderViaEmployee;
        BusinessPartnerId = businessPartnerId;
        Code = code;
        BusinessPartnerFirstName = businessPartnerFirstName;
        BusinessPartnerLastName = businessPartnerLastName;
        InvoiceNo = invoiceNo;
        // Without this., the lower-case parameter would be assigned to itself and the field would
        // stay false.
        this.isStockist = isStockist;
        InvoiceValue = invoiceValue;
        KoyeInvoiceValue = koyeInvoiceValue;
        InvoiceImage = invoiceImage;
        InvoiceClaimDateTime = invoiceClaimDateTime;
        ClaimApproveByRM = claimApproveByRM;
        ClaimApproveByZM = claimApproveByZM;
        ClaimRejectByRM = claimRejectByRM;
        ClaimRejectByZM = claimRejectByZM;
        BusinessName = businessName;
        StockistName = stockistName;
        OrderStatusName = orderStatusName;
        InvoiceStatus = invoiceStatus;
    }

    public String getBusinessPartnerFirstName() {
        return BusinessPartnerFirstName;
    }

    public void setBusinessPartnerFirstName(String businessPartnerFirstName) {
        BusinessPartnerFirstName = businessPartnerFirstName;
    }

    /**
     * Returns the int id, which reads 0 after the no-argument constructor until
     * setBusinessPartnerId runs.
     */
    public int getBusinessPartnerId() {
        return BusinessPartnerId;
    }

    public void setBusinessPartnerId(int businessPartnerId) {
        BusinessPartnerId = businessPartnerId;
    }

    /**
     * This boolean getter uses get rather than is, as do getIsOrderFinished and getIsStockist.
     */
    public boolean getOrderViaEmployee() {
        return OrderViaEmployee;
    }

    public void setOrderViaEmployee(boolean orderViaEmployee) {
        OrderViaEmployee = orderViaEmployee;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Reads the second invoice amount, which is stored separately from InvoiceValue; the class
     * does not relate the two.
     */
    public double getKoyeInvoiceValue() {
        return KoyeInvoiceValue;
    }

    public void setKoyeInvoiceValue(double koyeInvoiceValue) {
        KoyeInvoiceValue = koyeInvoiceValue;
    }

    public String getClaimApproveByZM() {
        return ClaimApproveByZM;
    }

    public void setClaimApproveByZM(String claimApproveByZM) {
        ClaimApproveByZM = claimApproveByZM;
    }

    public boolean getIsOrderFinished() {
        return IsOrderFinished;
    }

    public void setIsOrderFinished(boolean isOrderFinished) {
        IsOrderFinished = isOrderFinished;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDesignationName() {
        return DesignationName;
    }

    public void setDesignationName(String designationName) {
        DesignationName = designationName;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getStockistId() {
        return StockistId;
    }

    public void setStockistId(int stockistId) {
        StockistId = stockistId;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    /**
     * Returns the stored string exactly as given; nothing here loads or decodes it.
     */
    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        InvoiceImage = invoiceImage;
    }

    public String getInvoiceClaimDateTime() {
        return InvoiceClaimDateTime;
    }

    public void setInvoiceClaimDateTime(String invoiceClaimDateTime) {
        InvoiceClaimDateTime = invoiceClaimDateTime;
    }

    public String getClaimRejectByRM() {
        return ClaimRejectByRM;
    }

    public void setClaimRejectByRM(String claimRejectByRM) {
        ClaimRejectByRM = claimRejectByRM;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    /**
     * Returns the stored total; it is not recomputed from any other field.
     */
    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getClaimRejectByZM() {
        return ClaimRejectByZM;
    }

    public void setClaimRejectByZM(String claimRejectByZM) {
        ClaimRejectByZM = claimRejectByZM;
    }

    public String getClaimApproveByRM() {
        return ClaimApproveByRM;
    }

    public void setClaimApproveByRM(String claimApproveByRM) {
        ClaimApproveByRM = claimApproveByRM;
    }

    /**
     * Pairs with getBusinessPartnerFirstName; both are separate from the employee FirstName and
     * LastName fields.
     */
    public String getBusinessPartnerLastName() {
        return BusinessPartnerLastName;
    }

    public void setBusinessPartnerLastName(String businessPartnerLastName) {
        BusinessPartnerLastName = businessPartnerLastName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public int getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(int orderStatusId) {
        OrderStatusId = orderStatusId;
    }

    public int getTourPlanDetailId() {
        return TourPlanDetailId;
    }

    public void setTourPlanDetailId(int tourPlanDetailId) {
        TourPlanDetailId = tourPlanDetailId;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public boolean getIsStockist() {
        return isStockist;
    }

    /**
     * The this. prefix is needed here for the same shadowing reason as in the constructor.
     */
    public void setIsStockist(boolean isStockist) {
        this.isStockist = isStockist;
    }

    public double getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(double invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getStockistName() {
        return StockistName;
    }

    public void setStockistName(String stockistName) {
        StockistName = stockistName;
    }

    /**
     * Returns the stored status name, which may disagree with getOrderStatusId if only one of the
     * two was set.
     */
    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }


    /**
     * InvoiceStatus is a free-form String, separate from the claim approve and reject fields.
     */
    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }
}
