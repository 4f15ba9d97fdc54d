/*
 * Holds one line of a placed order as plain data. It carries the product's identity and text, the
 * per-unit PTR, the quantity, Amount, GST and free quantity, and the scheme and voucher details
 * tied to that line. Values come in all at once through the full constructor, or through the empty
 * constructor followed by setters. Nothing is checked or derived on the way in. Fields are
 * package-private, so other classes in this package can read and write them directly without the
 * accessors.
 */
package com.ralrotor.salesapps.Model;

public class OrderProductHistoryModel {

	int OrderProductId ;
	int OrderId ;
	String ProductCode ;
	String ProductName ;
	double PTR ;
	String VideoLink ;
	String SchemeName ;
	String SchemePhoto ;
	String SchemeDescription ;
	String VoucherCode ;
	/**
	 * IsUsed and SchemeOpted are independent flags, and the class enforces no link between them
	 * and VoucherCode, VoucherId or SchemeId.
	 */
	boolean IsUsed ;
	int Qty ;
	/**
	 * Amount is stored as supplied and is never computed here from Qty, PTR or GST, so a caller
	 * that changes Qty must update Amount itself to keep the two consistent.
	 */
	double Amount ;
	boolean SchemeOpted ;
	int VoucherId ;
	int SchemeId ;
	String ProductImageName ;
	boolean IsDefault ;
	String ProductDescription;
	double GST;
	int FreeQuantity;
	String ValuableScheme;
	/**
	 * VoucherCodeNew is a separate field next to VoucherCode, and setting one never changes the
	 * other.
	 */
	String VoucherCodeNew;

	/**
	 * Leaves every int and double at 0, every boolean false and every String null until setters
	 * are called.
	 */
	public OrderProductHistoryModel()
	{

	}
	/**
	 * Arguments are positional and must follow this exact order. VideoLink, SchemeName,
	 * SchemePhoto, SchemeDescription and VoucherCode are five Strings in a row, so swapping two of
	 * them compiles without error and stores the values under the wrong names.
	 */
	public OrderProductHistoryModel(
			int OrderProductId ,
			int OrderId ,

			    String ProductCode  ,
			 String ProductName ,
			  double PTR  ,
			    String VideoLink  ,
			    String SchemeName  ,
			    String SchemePhoto  ,
			    String SchemeDescription  ,
			    String VoucherCode  ,
			   boolean IsUsed ,
			   int Qty ,
			   double Amount ,
			   boolean SchemeOpted  ,
			  int VoucherId  ,
			   int SchemeId  ,
			    String ProductImageName ,
			   boolean IsDefault  ,
			    String ProductDescription ,
			    double GST ,
			    int FreeQuantity ,
			    String ValuableScheme ,
			    String VoucherCodeNew



			) {
		this.OrderProductId = OrderProductId;
		this.OrderId = OrderId   ;
		this.ProductCode  = ProductCode ;
		this.ProductName   = ProductName ;
		this.PTR  = PTR ;
		this.VideoLink = VideoLink ;
		this.SchemeName = SchemeName ;
		this.SchemePhoto = SchemePhoto ;
		this.SchemeDescription   = SchemeDescription ;
		this.VoucherCode = VoucherCode ;
		this.IsUsed  = IsUsed ;
		this.Qty = Qty ;
		this.Amount = Amount ;
		this.SchemeOpted   = SchemeOpted  ;
		this.VoucherId  = VoucherId  ;
		this.SchemeId = SchemeId   ;
		this.ProductImageName = ProductImageName ;
		this.IsDefault = IsDefault;
		this.ProductDescription = ProductDescription;
		this.GST = GST;
		this.FreeQuantity = FreeQuantity;
		this.ValuableScheme = ValuableScheme;
		this.VoucherCodeNew = VoucherCodeNew;


	}

	/**
	 * Boolean accessors use the get prefix (getIsDefault, getIsUsed, getSchemeOpted) rather than
	 * is, so code that looks properties up by accessor name must expect that form.
	 */
	public boolean getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean IsDefault) {
		this.IsDefault = IsDefault;
	}

	public int getOrderProductId() {
		return OrderProductId;
	}

	public void setOrderProductId(int OrderProductId) {
		this.OrderProductId = OrderProductId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String ProductName) {
		this.ProductName = ProductName;
	}

	public String getSchemePhoto() {
		return SchemePhoto;
	}

	public void setSchemePhoto(String SchemePhoto) {
		this.SchemePhoto = SchemePhoto;
	}

	public int getSchemeId() {
		return SchemeId;
	}

	public void setSchemeId(int SchemeId) {
		this.SchemeId = SchemeId;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String ProductCode) {
		this.ProductCode = ProductCode;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double Amount) {
		this.Amount = Amount;
	}

	public String getSchemeDescription() {
		return SchemeDescription;
	}

	public void setSchemeDescription(String SchemeDescription) {
		this.SchemeDescription = SchemeDescription;
	}

	public boolean getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(boolean IsUsed) {
		this.IsUsed = IsUsed;
	}

	public double getGST() {
		return GST;
	}

	public void setGST(double GST) {
		this.GST = GST;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int OrderId) {
		this.OrderId = OrderId;
	}

	public String getValuableScheme() {
		return ValuableScheme;
	}

	public void setValuableScheme(String ValuableScheme) {
		this.ValuableScheme = ValuableScheme;
	}

	public double getPTR() {
		return PTR;
	}

	public void setPTR(double PTR) {
		this.PTR = PTR;
	}

	public String getVoucherCodeNew() {
		return VoucherCodeNew;
	}

	public void setVoucherCodeNew(String VoucherCodeNew) {
		this.VoucherCodeNew = VoucherCodeNew;
	}

	public int getFreeQuantity() {
		return FreeQuantity;
	}

	public void setFreeQuantity(int FreeQuantity) {
		this.FreeQuantity = FreeQuantity;
	}

	public boolean getSchemeOpted() {
		return SchemeOpted;
	}

	public void setSchemeOpted(boolean SchemeOpted) {
		this.SchemeOpted = SchemeOpted;
	}

	public String getProductImageName() {
		return ProductImageName;
	}

	public void setProductImageName(String ProductImageName) {
		this.ProductImageName = ProductImageName;
	}

	public String getVideoLink() {
		return VideoLink;
	}

	public void setVideoLink(String VideoLink) {
		this.VideoLink = VideoLink;
	}

	public String getVoucherCode() {
		return VoucherCode;
	}

	public void setVoucherCode(String VoucherCode) {
		this.VoucherCode = VoucherCode;
	}

	public int getQty() {
		return Qty;
	}

	public void setQty(int Qty) {
		this.Qty = Qty;
	}

	public int getVoucherId() {
		return VoucherId;
	}

	public void setVoucherId(int VoucherId) {
		this.VoucherId = VoucherId;
	}

	public String getSchemeName() {
		return SchemeName;
	}

	public void setSchemeName(String SchemeName) {
		this.SchemeName = SchemeName;
	}

	public String getProductDescription() {
		return ProductDescription;
	}

	public void setProductDescription(String ProductDescription) {
		this.ProductDescription = ProductDescription;
	}





}
