/*
 * Describes one product in a catalogue listing. It holds the ids of its category, subcategory,
 * brand and division alongside their names, plus MRP, PTS and PTR, GST, pack, scheme name and
 * quantities. Three public fields (isItemAddedInCart, itemQty, SchemeFlag) hold cart state that
 * the full constructor and the accessors never touch. Instances come from the full 27-argument
 * constructor, or from the short constructor that sets only the product id and that cart state.
 */
package com.ralrotor.salesapps.Model;

public class ProductListModel{
	int ProductId  ;
	String ProductCode  ;
	String ProductName  ;
	int CategoryId  ;
	int SubCategoryId  ;
	String ProductDescription  ;
	int BrandId  ;
	int Product_DivisionId  ;
	double MRP  ;
	double PTS  ;
	double PTR  ;
	String Pack  ;
	String VideoLink  ;
	/**
	 * CreatedDateTime and ValidDate are kept as raw Strings and nothing here parses them, so any
	 * date comparison must parse them first.
	 */
	String CreatedDateTime  ;
	boolean Status  ;
	int CreatedBy  ;
	String ProductImageName  ;
	boolean IsDefault  ;
	String CategoryName  ;
	String subCategoryName  ;
	String BrandName  ;
	String Product_DivisionName  ;
	double GST  ;
	String SchemeName  ;
	/**
	 * Quantity and FreeQuantity are catalogue values set by the full constructor, separate from
	 * itemQty below; changing one never changes the other.
	 */
	int Quantity  ;
	int FreeQuantity  ;
	String ValidDate;

	/**
	 * These three are plain public fields with initial values and no accessors. Every constructor
	 * leaves them at false, 0 and false, except the short one, which sets itemQty and SchemeFlag.
	 * isItemAddedInCart stays false after every constructor.
	 */
	public  boolean isItemAddedInCart=false;
	public int itemQty=0;
	public  boolean SchemeFlag=false;

	/**
	 * Builds a minimal record. For example, (12, 3, true) gives ProductId 12, itemQty 3 and
	 * SchemeFlag true, while every other field stays 0, null or false, so getProductName returns
	 * null on such an instance.
	 */
	public ProductListModel(int ProductId , int itemQty,boolean SchemeFlag){

		this.ProductId=ProductId;
		this.itemQty=itemQty;
		this.SchemeFlag=SchemeFlag;

	}


	/**
	 * MRP, PTS and PTR are three doubles in a row, so a swapped pair compiles and silently
	 * exchanges prices. The body assigns each field by name, so the order of the assignments below
	 * has no effect.
	 */
	public ProductListModel(
			int ProductId, String ProductCode, String ProductName, int CategoryId, int SubCategoryId, String ProductDescription,
			int BrandId, int Product_DivisionId, double MRP, double PTS, double PTR, String Pack, String VideoLink, String CreatedDateTime,
			boolean Status, int CreatedBy, String ProductImageName, boolean IsDefault, String CategoryName, String subCategoryName, String BrandName,
			String Product_DivisionName, double GST, String SchemeName, int Quantity, int FreeQuantity, String ValidDate



	) {

		this.ProductId = ProductId;
		this.ProductCode = ProductCode;
		this.ProductName = ProductName;
		this.CategoryId = CategoryId;
		this.SubCategoryId = SubCategoryId;
		this.ProductDescription = ProductDescription;
		this.BrandId = BrandId;
		this.Product_DivisionId = Product_DivisionId;
		this.MRP = MRP;
		this.PTR = PTR;
		this.PTS = PTS;
		this.Pack = Pack;
		this.VideoLink = VideoLink;
		this.CreatedDateTime = CreatedDateTime;
		this.Status = Status;
		this.CreatedBy = CreatedBy;
		this.ProductImageName = ProductImageName;
		this.IsDefault = IsDefault;
		this.CategoryName = CategoryName;
		this.subCategoryName = subCategoryName;
		this.BrandName = BrandName;
		this.Product_DivisionName = Product_DivisionName;
		this.GST = GST;
		this.SchemeName = SchemeName;
		this.Quantity = Quantity;
		this.FreeQuantity = FreeQuantity;
		this.ValidDate = ValidDate;


	}
	/**
	 * Leaves all catalogue fields at their defaults, while the initialised cart fields still start
	 * at false, 0 and false.
	 */
	public ProductListModel() {

	}
	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int CategoryId) {
		this.CategoryId = CategoryId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String ProductName) {
		this.ProductName = ProductName;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int ProductId) {
		this.ProductId = ProductId;
	}

	public double getMRP() {
		return MRP;
	}

	public void setMRP(double MRP) {
		this.MRP = MRP;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int BrandId) {
		this.BrandId = BrandId;
	}

	public double getPTS() {
		return PTS;
	}

	public double getPTR() {
		return PTR;
	}

	public void setPTS(double PTS) {
		this.PTS = PTS;
	}

	public void setPTR(double PTR) {
		this.PTR = PTR;
	}

	/**
	 * The backing field is spelled subCategoryName with a lowercase s, while this accessor pair is
	 * capitalised as SubCategoryName.
	 */
	public String getSubCategoryName() {
		return subCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String BrandName) {
		this.BrandName = BrandName;
	}

	public int getFreeQuantity() {
		return FreeQuantity;
	}

	public void setFreeQuantity(int FreeQuantity) {
		this.FreeQuantity = FreeQuantity;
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

	public String getValidDate() {
		return ValidDate;
	}

	public void setValidDate(String ValidDate) {
		this.ValidDate = ValidDate;
	}

	public String getPack() {
		return Pack;
	}

	public void setPack(String Pack) {
		this.Pack = Pack;
	}

	public boolean getStatus() {
		return Status;
	}

	public void setStatus(boolean Status) {
		this.Status = Status;
	}

	public boolean getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean IsDefault) {
		this.IsDefault = IsDefault;
	}

	public int getProduct_DivisionId() {
		return Product_DivisionId;
	}

	public void setProduct_DivisionId(int Product_DivisionId) {
		this.Product_DivisionId = Product_DivisionId;
	}

	public int getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(int CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getProduct_DivisionName() {
		return Product_DivisionName;
	}

	public void setProduct_DivisionName(String Product_DivisionName) {
		this.Product_DivisionName = Product_DivisionName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String ProductCode) {
		this.ProductCode = ProductCode;
	}

	public int getSubCategoryId() {
		return SubCategoryId;
	}

	public void setSubCategoryId(int SubCategoryId) {
		this.SubCategoryId = SubCategoryId;
	}

	public double getGST() {
		return GST;
	}

	public void setGST(double GST) {
		this.GST = GST;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int Quantity) {
		this.Quantity = Quantity;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String CategoryName) {
		this.CategoryName = CategoryName;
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

	public String getCreatedDateTime() {
		return CreatedDateTime;
	}

	public void setCreatedDateTime(String CreatedDateTime) {
		this.CreatedDateTime = CreatedDateTime;
	}






}
