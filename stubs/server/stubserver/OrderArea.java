/*
 * Part of the stand-in for the app's server (see StubServer): the catalogue, orders and schemes —
 * the product search (suggestions, categories, sub-categories, products, the partner's wish list,
 * what was shown during a visit), checkout (business partners, stockists, the partner's phone
 * confirmation, BOF status and enrolment, scratch-card schemes by order value with their vouchers,
 * direct orders of a BM or a manager and orders of a visit), the order history of a BM and of a
 * manager's team with an order's lines, back-dating and editing an order, its invoice claim, and
 * the available schemes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class OrderArea {

    static void register() {
        StubServer.svc("bpschemelistget4bmrmzm", OrderArea::getAvailableOfScheme);
        StubServer.svc("bpschemeproductdetails4bmrmzm", OrderArea::getProductAvailableOfScheme);
        StubServer.svc("employeebpartnerorderhistory", OrderArea::getOrderHistory);
        StubServer.svc("rmbmorderhistory", OrderArea::getOrderHistoryByRm);
        StubServer.svc("employeebpartnerorderproduct", OrderArea::getOrderProducts);
        StubServer.svc("listbusinesspartnerall", OrderArea::getBusinessPartnerList);
        StubServer.svc("stockistget", OrderArea::getStockistList);
        StubServer.svc("orderProductGetByOrderId", OrderArea::orderProductGetByOrderId);
        StubServer.webapi("order/updateOrderDate", OrderArea::saveBackDateOrder);
        StubServer.webapi("order/updateOrder", OrderArea::updateOrder);
        StubServer.svc("productautofiler", OrderArea::getAllProductAutoFilter);
        StubServer.svc("category", OrderArea::getCategoryList);
        StubServer.svc("subcategory", OrderArea::getSubCategoryList);
        StubServer.svc("brand", OrderArea::getBrandList);
        StubServer.svc("productbycategorysubcategoryandbrand", OrderArea::getProductByCategorySubcategoryAndBrand);
        StubServer.visit("productwishlistgetbybusinesspartnerid", OrderArea::productWishListGetByBusinessPartnerId);
        StubServer.visit("productwishlistsave", OrderArea::saveProductWishList);
        StubServer.visit("productwishlistdelete", OrderArea::deleteProductWishList);
        StubServer.visit("stockistgetofbmbyparent", OrderArea::getStockistListByParent);
        StubServer.visit("saveproductshowcase", OrderArea::saveProductShowCase);
        StubServer.svc("schemegetprobability", OrderArea::getProbabilityOfScheme);
        StubServer.svc("schemegetbyvalue", OrderArea::getSchemeByValue);
        StubServer.webapi("order/businesspartnerphoneconfirmed", OrderArea::getBusinessPartnerPhoneConfirmed);
        StubServer.webapi("scheme/checkActiveScheme", OrderArea::getBusinessPartnerSlabStatus);
        StubServer.webapi("scheme/enrollInScheme", OrderArea::postEnrollInSchemeByBm);
        StubServer.svc("employeedirectorderplace4bpartner", OrderArea::getECatLogOrderSave);
        StubServer.svc("rmemployeedirectorderplace4bpartner", OrderArea::rmGetECatLogOrderSave);
        StubServer.svc("ordersave", OrderArea::orderSave);
        StubServer.webapi("order/getOrderWiseDivisionList", OrderArea::getDivisionList);
        StubServer.webapi("order/getOrderInvoiceList", OrderArea::getOrderInvoiceList);
        StubServer.webapi("order/saveInvoice", OrderArea::getSubmitInvoiceNumberData);
        StubServer.webapi("order/deleteInvoice", OrderArea::deleteInvoiceData);
        StubServer.webapi("order/finalClaimInvoice", OrderArea::finalClaimInvoice);
        StubServer.webapi("order/claimInvoice", OrderArea::claimInvoice);
        StubServer.webapi("order/uploadMoreInvoiceImage", OrderArea::uploadMoreInvoiceImage);
    }

    /** The scratch-card (SchemeTypeId 1) and yearly schemes valid today. */
    static Reply getAvailableOfScheme(Request q) {
        String key = "BP_Scheme_List_4_BMRMZMResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("offerSchemes")) {
            JsonObject s = e.getAsJsonObject();
            if (valid(s, LocalDate.now())) {
                rows.add(s.deepCopy());
            }
        }
        return Reply.svcList(key, rows);
    }

    /** Each product of each product scheme valid today. */
    static Reply getProductAvailableOfScheme(Request q) {
        String key = "BP_Scheme_Product_Details_4_BMRMZMResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("schemes")) {
            JsonObject s = e.getAsJsonObject();
            if (!valid(s, LocalDate.now())) {
                continue;
            }
            for (JsonElement id : s.getAsJsonArray("ProductIds")) {
                JsonObject p = q.data.find("products", "ProductId", Data.text(id));
                if (p == null) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("SchemeName", Data.str(s, "SchemeName"));
                r.addProperty("ValidDate", Data.str(s, "ValidTo"));
                r.addProperty("ProductImageName", firstImage(p));
                r.addProperty("ProductCode", Data.str(p, "ProductCode"));
                r.addProperty("ProductName", Data.str(p, "ProductName"));
                r.addProperty("Pack", Data.str(p, "Pack"));
                rows.add(r);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("ProductDetails", rows);
        return Reply.svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
    }

    /**
     * The employee's orders of the month (Month and Year; none sent or 0 means all time), of one
     * business partner or, for BusinessPartnerId "0", of all; newest first.
     */
    static Reply getOrderHistory(Request q) {
        String key = "Order_History_By_BusinessPartnerIdResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> employeeIds = new ArrayList<>();
        employeeIds.add(Data.str(emp, "EmployeeId"));
        return orderHistory(q, key, employeeIds);
    }

    /**
     * A manager's view of the team's orders: of the BM sent (BmEmployeeId; the manager's own id
     * means everyone below the manager), of one retailer or, for "0", of all, in the month.
     */
    static Reply getOrderHistoryByRm(Request q) {
        String key = "RM_BM_Order_HistoryResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> team = team(q.data, emp);
        JsonObject bm = q.data.find("employees", "EmployeeId", q.str("BmEmployeeId"));
        if (bm == null || !team.contains(Data.str(bm, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Select Business Manager", null);
        }
        return orderHistory(q, key, team(q.data, bm));
    }

    static Reply orderHistory(Request q, String key, List<String> employeeIds) {
        String partnerId = q.str("BusinessPartnerId");
        int month = q.num("Month");
        int year = q.num("Year");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : q.data.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate d = Data.date(o, "OrderDate");
            if (employeeIds.contains(Data.str(o, "EmployeeId"))
                    && (partnerId.isEmpty() || partnerId.equals("0") || Data.same(o.get("BusinessPartnerId"), partnerId))
                    && (month == 0 || d.getMonthValue() == month) && (year == 0 || d.getYear() == year)) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> Data.date(o, "OrderDate")).reversed()
                .thenComparing(o -> -Data.num(o, "OrderId")));
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            rows.add(orderRow(q.data, o));
        }
        JsonObject fields = new JsonObject();
        fields.add("Order", rows);
        return Reply.svcStatus(key, !orders.isEmpty(), orders.isEmpty() ? "No Order Found" : "", fields);
    }

    /** An order as the history lists show it, with its partner, stockist and invoice. */
    static JsonObject orderRow(Data data, JsonObject o) {
        JsonObject r = new JsonObject();
        String id = Data.str(o, "OrderId");
        r.addProperty("OrderId", id);
        r.addProperty("OrderNo", orderNo(o));
        r.addProperty("CreatedDateTime", Data.str(o, "OrderDate"));
        r.addProperty("EmployeeId", Data.str(o, "EmployeeId"));
        r.addProperty("TotalAmount", String.format(Locale.ENGLISH, "%.2f", Data.dbl(o, "OrderAmount")));
        r.addProperty("OrderStatusName", o.has("OrderStatusName") ? Data.str(o, "OrderStatusName") : "Pending");
        r.addProperty("InvoiceStatus", Data.str(o, "InvoiceStatus"));
        r.addProperty("InvoiceNo", Data.str(o, "InvoiceNo"));
        r.addProperty("InvoiceValue", Data.dbl(o, "InvoiceValue"));
        r.addProperty("KoyeInvoiceValue", Data.dbl(o, "KoyeInvoiceValue"));
        r.addProperty("InvoiceImage", Data.str(o, "InvoiceImage"));
        r.addProperty("TourPlanDetailId", Data.str(o, "TourPlanDetailId"));
        r.addProperty("OrderViaEmployee", DashboardArea.employeeName(data, Data.str(o, "EmployeeId")));
        JsonObject bp = data.find("businessPartners", "BusinessPartnerId", Data.str(o, "BusinessPartnerId"));
        if (bp != null) {
            JsonObject place = bp.deepCopy();
            DashboardArea.addPlaceNames(data, place);
            for (String f : new String[] {"BusinessPartnerId", "FirstName", "LastName", "Code", "BusinessName", "AreaName", "CustomerTypeName"}) {
                r.addProperty(f, Data.str(place, f));
            }
            r.addProperty("ContactNo", Data.str(bp, "Mobile"));
            r.addProperty("Email", Data.str(bp, "EmailId"));
        }
        JsonObject st = data.find("stockists", "StockistId", Data.str(o, "StockistId"));
        r.addProperty("StockistId", Data.str(o, "StockistId"));
        r.addProperty("StockistName", st == null ? "" : Data.str(st, "StockistName"));
        r.addProperty("IsStockist", st == null ? "0" : "1");
        return r;
    }

    static String orderNo(JsonObject o) {
        return String.format(Locale.ENGLISH, "ORD%05d", Data.num(o, "OrderId"));
    }

    /** The lines of one order: product, quantity, price and amount. */
    static Reply getOrderProducts(Request q) {
        String key = "Order_History_Product_By_OrderIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null) {
            return Reply.svcStatus(key, false, "No Order Found", null);
        }
        JsonArray rows = new JsonArray();
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = q.data.find("products", "ProductId", Data.str(item, "ProductId"));
            int qty = Data.num(item, "Quantity");
            double ptr = Data.dbl(item, "PTR");
            JsonObject r = new JsonObject();
            r.addProperty("OrderProductId", Data.num(o, "OrderId") * 100 + ++n);
            r.addProperty("OrderId", Data.str(o, "OrderId"));
            r.addProperty("ProductName", p == null ? "" : Data.str(p, "ProductName"));
            r.addProperty("ProductCode", p == null ? "" : Data.str(p, "ProductCode"));
            r.addProperty("ProductImageName", p == null ? "" : firstImage(p));
            r.addProperty("Qty", qty);
            r.addProperty("FreeQuantity", String.valueOf(Data.num(item, "FreeQuantity")));
            r.addProperty("PTR", ptr);
            r.addProperty("GST", p == null ? 0 : Data.dbl(p, "GST"));
            r.addProperty("NetPrice", ptr);
            r.addProperty("Amount", String.format(Locale.ENGLISH, "%.2f", qty * ptr));
            r.addProperty("ProductDescription", p == null ? "" : Data.str(p, "ProductDescription"));
            r.addProperty("SchemeName", Data.str(item, "SchemeName"));
            r.addProperty("VoucherCode", Data.str(item, "VoucherCode"));
            r.addProperty("ValuableScheme", "");
            rows.add(r);
        }
        JsonObject fields = new JsonObject();
        fields.add("OrderProduct", rows);
        return Reply.svcStatus(key, true, "", fields);
    }

    /** The lines of one order as products, OrderQuantity being the quantity ordered, for the edit screen. */
    static Reply orderProductGetByOrderId(Request q) {
        String key = "Get_Order_Product_Detail_By_OrderIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null) {
            return Reply.svcStatus(key, false, "No Order Found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = q.data.find("products", "ProductId", Data.str(item, "ProductId"));
            if (p == null) {
                continue;
            }
            JsonObject r = product(q.data, p);
            r.addProperty("OrderQuantity", Data.num(item, "Quantity"));
            r.addProperty("PTR", Data.dbl(item, "PTR"));
            r.addProperty("NetPrice", Data.dbl(item, "PTR"));
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    /** A product row as the catalogue lists it (ProductInfo's fields). */
    static JsonObject product(Data data, JsonObject p) {
        JsonObject r = p.deepCopy();
        JsonObject c = data.find("categories", "CategoryId", Data.str(p, "CategoryId"));
        r.addProperty("CategoryName", c == null ? "" : Data.str(c, "CategoryName"));
        JsonObject s = data.find("subCategories", "SubCategoryId", Data.str(p, "SubCategoryId"));
        r.addProperty("subCategoryName", s == null ? "" : Data.str(s, "subCategoryName"));
        JsonObject b = data.find("brands", "ProductBrandId", Data.str(p, "ProductBrandId"));
        r.addProperty("BrandName", b == null ? "" : Data.str(b, "BrandName"));
        r.addProperty("NetPrice", Data.dbl(p, "PTR") * (1 - Data.dbl(p, "Discount") / 100));
        r.addProperty("Quantity", 0);
        r.addProperty("FreeQuantity", "0");
        return r;
    }

    /** Moves an order to the date sent (dd/MM/yyyy). */
    static Reply saveBackDateOrder(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        LocalDate date = parseDate(q.str("OrderDate"));
        if (o == null || date == null) {
            return Reply.web(400, StubServer.message("Invalid Order or Date"));
        }
        o.addProperty("OrderDate", date.format(Data.DATE));
        return Reply.web(200, StubServer.message("Order Date Updated Successfully"));
    }

    /**
     * Replaces an order's lines, stockist and amount with those sent. A line's quantity is the
     * one the user set (itemQty), else the one ordered, its price the net price when positive,
     * else the PTR (as the app's cart totals); lines of quantity 0 are dropped.
     */
    static Reply updateOrder(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        JsonArray items = new JsonArray();
        double amount = 0;
        for (JsonElement e : q.array("ProductList")) {
            JsonObject p = e.getAsJsonObject();
            int qty = quantity(p);
            if (qty <= 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("ProductId", Data.num(p, "ProductId"));
            item.addProperty("Quantity", qty);
            double price = Data.dbl(p, "NetPrice") > 0 ? Data.dbl(p, "NetPrice") : Data.dbl(p, "PTR");
            item.addProperty("PTR", price);
            items.add(item);
            amount += qty * price;
        }
        if (items.size() == 0) {
            return Reply.web(400, StubServer.message("Add atleast one order product"));
        }
        o.add("Items", items);
        o.addProperty("OrderAmount", Math.round(amount * 100) / 100.0);
        if (!q.str("StockistId").isEmpty() && !q.str("StockistId").equals("0")) {
            o.addProperty("StockistId", q.num("StockistId"));
        }
        return Reply.web(200, StubServer.message("Order Updated Successfully"));
    }

    /** A cart line's quantity: itemQty when set, else Qty, else OrderQuantity. */
    static int quantity(JsonObject p) {
        for (String f : new String[] {"itemQty", "Qty", "OrderQuantity"}) {
            if (Data.num(p, f) > 0) {
                return Data.num(p, f);
            }
        }
        return 0;
    }

    /** The stockists of the employee and of everyone below the employee. */
    static Reply getStockistList(Request q) {
        String key = "Master_StockistResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> ids = team(q.data, emp);
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("stockists")) {
            JsonObject s = e.getAsJsonObject();
            if (ids.contains(Data.str(s, "EmployeeId"))) {
                rows.add(stockist(q.data, s));
            }
        }
        return Reply.svcList(key, rows);
    }

    static JsonObject stockist(Data data, JsonObject s) {
        JsonObject r = s.deepCopy();
        r.addProperty("Status", "Active".equalsIgnoreCase(Data.str(s, "Status")));
        JsonObject type = data.find("customerTypes", "CustomerTypeId", Data.str(s, "CustomerTypeId"));
        r.addProperty("CustomerTypeName", type == null ? "" : Data.str(type, "CustomerTypeName"));
        return r;
    }

    /** The active business partners of the employee and of everyone below the employee. */
    static Reply getBusinessPartnerList(Request q) {
        String key = "BusinessPartner_Get_List_AllResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        List<String> ids = team(q.data, emp);
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("businessPartners")) {
            JsonObject bp = e.getAsJsonObject();
            if (ids.contains(Data.str(bp, "EmployeeId")) && "Active".equalsIgnoreCase(Data.str(bp, "Status"))) {
                JsonObject r = bp.deepCopy();
                DashboardArea.addPlaceNames(q.data, r);
                r.addProperty("Status", true);
                rows.add(r);
            }
        }
        return Reply.svcList(key, rows);
    }

    /** The words the product search suggests: product names, categories, sub-categories and brands. */
    static Reply getAllProductAutoFilter(Request q) {
        String key = "Product_Category_SubCategory_Brand_FilterResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        Set<String> words = new java.util.LinkedHashSet<>();
        for (JsonElement e : q.data.table("products")) {
            words.add(Data.str(e.getAsJsonObject(), "ProductName"));
        }
        for (String[] t : new String[][] {{"categories", "CategoryName"}, {"subCategories", "subCategoryName"}, {"brands", "BrandName"}}) {
            for (JsonElement e : q.data.table(t[0])) {
                words.add(Data.str(e.getAsJsonObject(), t[1]));
            }
        }
        JsonArray rows = new JsonArray();
        for (String w : words) {
            JsonObject r = new JsonObject();
            r.addProperty("SearchField", w);
            rows.add(r);
        }
        return Reply.svcList(key, rows);
    }

    static Reply getCategoryList(Request q) {
        String key = "Master_CategoryResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        return Reply.svcList(key, active(q.data.where("categories", "Status", "Active")));
    }

    static Reply getSubCategoryList(Request q) {
        String key = "Master_SubCategory_By_categoryIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : q.data.where("subCategories", "CategoryId", q.str("CategoryId"))) {
            if ("Active".equalsIgnoreCase(Data.str(s, "Status"))) {
                rows.add(s);
            }
        }
        return Reply.svcList(key, active(rows));
    }

    static Reply getBrandList(Request q) {
        String key = "Master_BrandResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : q.data.where("brands", "SubCategoryId", q.str("SubCategoryId"))) {
            if (matches(b, "CategoryId", q.str("CategoryId")) && "Active".equalsIgnoreCase(Data.str(b, "Status"))) {
                rows.add(b);
            }
        }
        return Reply.svcList(key, active(rows));
    }

    /** Copies of the rows with Status as the boolean the app's models read. */
    static JsonArray active(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject c = r.deepCopy();
            c.addProperty("Status", "Active".equalsIgnoreCase(Data.str(r, "Status")));
            a.add(c);
        }
        return a;
    }

    /**
     * The active products of the category, sub-category and brand sent ("0" for any) whose name,
     * code, category, sub-category or brand contains the search text ("0" for any), each marked
     * when it is on the business partner's wish list.
     */
    static Reply getProductByCategorySubcategoryAndBrand(Request q) {
        String key = "Master_ProductDetail_By_category_subcategory_and_brand_IdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        String search = q.str("SearchProduct").trim().toLowerCase(Locale.ENGLISH);
        Set<String> wished = wishList(q.data, q.str("BusinessPartnerId"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!"Active".equalsIgnoreCase(Data.str(p, "Status")) || !matches(p, "CategoryId", q.str("CategoryId"))
                    || !matches(p, "SubCategoryId", q.str("SubCategoryId")) || !matches(p, "ProductBrandId", q.str("BrandId"))) {
                continue;
            }
            JsonObject r = catalogueRow(q.data, p, wished);
            String text = (Data.str(r, "ProductName") + " " + Data.str(r, "ProductCode") + " " + Data.str(r, "CategoryName") + " "
                    + Data.str(r, "subCategoryName") + " " + Data.str(r, "BrandName")).toLowerCase(Locale.ENGLISH);
            if (search.isEmpty() || search.equals("0") || text.contains(search)) {
                rows.add(r);
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("responseData", rows);
        return Reply.svcStatus(key, rows.size() > 0, rows.size() == 0 ? "No Product Found" : "", fields);
    }

    static boolean matches(JsonObject p, String field, String id) {
        return id.isEmpty() || id.equals("0") || Data.same(p.get(field), id);
    }

    /** A catalogue product with its names, the product scheme valid today, and the wish-list mark. */
    static JsonObject catalogueRow(Data data, JsonObject p, Set<String> wished) {
        JsonObject r = product(data, p);
        r.addProperty("IsWishlist", wished.contains(Data.str(p, "ProductId")));
        r.addProperty("SchemeName", "");
        r.addProperty("ValidDate", "");
        r.addProperty("SpecialSchemeApplicable", "0");
        for (JsonElement e : data.table("schemes")) {
            JsonObject s = e.getAsJsonObject();
            if (valid(s, LocalDate.now()) && StartArea.contains(s.getAsJsonArray("ProductIds"), Data.str(p, "ProductId"))) {
                r.addProperty("SchemeName", Data.str(s, "SchemeName"));
                r.addProperty("ValidDate", Data.str(s, "ValidTo"));
            }
        }
        if (!p.has("COA")) {
            r.add("COA", new JsonArray());
        }
        return r;
    }

    static Set<String> wishList(Data data, String partnerId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject w : data.where("wishList", "BusinessPartnerId", partnerId)) {
            ids.add(Data.str(w, "ProductId"));
        }
        return ids;
    }

    /** The business partner's wish list as catalogue products. */
    static Reply productWishListGetByBusinessPartnerId(Request q) {
        String key = "Visit_Detail_Product_Wishlist_Get_By_BusinessPartnerIdResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        Set<String> wished = wishList(q.data, q.str("BusinessPartnerId"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.data.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (wished.contains(Data.str(p, "ProductId"))) {
                rows.add(catalogueRow(q.data, p, wished));
            }
        }
        return Reply.svcList(key, rows);
    }

    static Reply saveProductWishList(Request q) {
        String key = "Visit_Detail_Product_Wishlist_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        if (q.data.find("products", "ProductId", q.str("ProductId")) == null) {
            return Reply.svcStatus(key, false, "No Product Found", null);
        }
        if (!wishList(q.data, q.str("BusinessPartnerId")).contains(q.str("ProductId"))) {
            JsonObject w = new JsonObject();
            w.addProperty("BusinessPartnerId", q.str("BusinessPartnerId"));
            w.addProperty("ProductId", q.num("ProductId"));
            w.addProperty("TourPlanDetailId", q.str("TourPlanDetailId"));
            w.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
            q.data.table("wishList").add(w);
        }
        return Reply.svcStatus(key, true, "Product Added In Wishlist", null);
    }

    static Reply deleteProductWishList(Request q) {
        String key = "Visit_Detail_Product_Wishlist_DeleteResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray table = q.data.table("wishList");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject w = table.get(i).getAsJsonObject();
            if (Data.same(w.get("BusinessPartnerId"), q.str("BusinessPartnerId")) && Data.same(w.get("ProductId"), q.str("ProductId"))) {
                table.remove(i);
            }
        }
        return Reply.svcStatus(key, true, "Product Removed From Wishlist", null);
    }

    /** Records what was shown to the partner of a visit: a product's video (watched up to EndTime), picture or file. */
    static Reply saveProductShowCase(Request q) {
        String key = "Visit_Detail_Product_Showcase_SaveResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        if (q.data.find("tourPlanDetails", "TourPlanDetailId", q.str("TourPlanDetailId")) == null) {
            return Reply.svcStatus(key, false, "Start The Meeting First", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ShowcaseId", q.data.nextId("productShowcases", "ShowcaseId"));
        r.addProperty("EmployeeId", Data.num(emp, "EmployeeId"));
        for (String f : new String[] {"TourPlanDetailId", "ProductId", "StartTime", "EndTime", "FileName", "VideoLink", "ImageLink"}) {
            r.addProperty(f, q.str(f));
        }
        r.addProperty("CreatedDateTime", LocalDate.now().format(Data.DATE));
        q.data.table("productShowcases").add(r);
        return Reply.svcStatus(key, true, "Product Showcase Saved Successfully", null);
    }

    /** The stockists of a BM the manager picked. */
    static Reply getStockistListByParent(Request q) {
        String key = "Master_Stockist_Of_BM_By_ParentResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonArray rows = new JsonArray();
        if (team(q.data, emp).contains(q.str("BmEmployeeId"))) {
            for (JsonObject s : q.data.where("stockists", "EmployeeId", q.str("BmEmployeeId"))) {
                rows.add(stockist(q.data, s));
            }
        }
        return Reply.svcList(key, rows);
    }

    /** The scratch-card schemes valid today, lowest order value first. */
    static List<JsonObject> scratchSchemes(Data data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : data.where("offerSchemes", "SchemeTypeId", 1)) {
            if (valid(s, LocalDate.now())) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparing(s -> Data.dbl(s, "SchemePrice")));
        return rows;
    }

    /**
     * SUCCESS, with what is missing, when the order value falls short of the lowest scratch-card
     * scheme by no more than a fifth of its value; FAIL otherwise.
     */
    static Reply getProbabilityOfScheme(Request q) {
        String key = "Scheme_Get_Details_By_Value_ProbabilityResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        double value = Data.dbl(q.body, "OrderValue");
        for (JsonObject s : scratchSchemes(q.data)) {
            double price = Data.dbl(s, "SchemePrice");
            if (value < price) {
                if (value >= price * 0.8) {
                    return Reply.svcStatus(key, true, String.format(Locale.ENGLISH,
                            "Order \u20b9 %.2f more to get a %s", price - value, Data.str(s, "SchemeName")), null);
                }
                break;
            }
        }
        return Reply.svcStatus(key, false, "No Scheme Near This Value", null);
    }

    /**
     * The scratch-card schemes an order of the value qualifies for: each scheme whose price the
     * value reaches, with as many cards as the value holds its price, and the vouchers a card may
     * reveal (free packs of each active product worth about the scheme's voucher value). FAIL
     * when the value reaches none.
     */
    static Reply getSchemeByValue(Request q) {
        String key = "Scheme_Get_Details_By_ValueResult";
        if (q.employee() == null) {
            return Reply.svcSessionError(key);
        }
        double value = Data.dbl(q.body, "OrderValue");
        JsonArray schemes = new JsonArray();
        for (JsonObject s : scratchSchemes(q.data)) {
            double price = Data.dbl(s, "SchemePrice");
            if (price <= 0 || value < price) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("SchemeId", Data.str(s, "SchemeId"));
            r.addProperty("SchemeName", Data.str(s, "SchemeName"));
            r.addProperty("SchemePhoto", Data.str(s, "SchemePhoto"));
            r.addProperty("Quantity", (int) (value / price));
            JsonArray vouchers = new JsonArray();
            for (JsonElement e : q.data.table("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!"Active".equalsIgnoreCase(Data.str(p, "Status"))) {
                    continue;
                }
                int free = Math.max(1, (int) (Data.dbl(s, "VoucherValue") / Math.max(Data.dbl(p, "PTR"), 1)));
                JsonObject v = new JsonObject();
                v.addProperty("VoucherId", String.valueOf(Data.num(s, "SchemeId") * 10000 + Data.num(p, "ProductId")));
                v.addProperty("VoucherCode", "SC" + Data.str(s, "SchemeId") + "-" + Data.str(p, "ProductCode"));
                v.addProperty("SchemeId", Data.str(s, "SchemeId"));
                v.addProperty("ProductId", Data.str(p, "ProductId"));
                v.addProperty("ProductName", Data.str(p, "ProductName"));
                v.addProperty("ProductImageName", firstImage(p));
                v.addProperty("Quantity", free);
                v.addProperty("ProductQty", free);
                v.addProperty("MRP", Data.dbl(p, "MRP"));
                v.addProperty("ProductMRP", Data.dbl(p, "MRP"));
                v.addProperty("EligibleCustomerId", "");
                v.addProperty("IsUsed", false);
                vouchers.add(v);
            }
            r.add("Voucher", vouchers);
            schemes.add(r);
        }
        JsonObject fields = new JsonObject();
        fields.add("Schemes", schemes);
        return Reply.svcStatus(key, schemes.size() > 0,
                schemes.size() > 0 ? "Select below available scratch cards." : "No Scheme For This Order Value", fields);
    }

    /** "Confirmed" (a JSON string) once the partner's mobile number was confirmed with an order, else the number on file. */
    static Reply getBusinessPartnerPhoneConfirmed(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("BusinessPartnerId"));
        if (bp == null) {
            return Reply.web(400, StubServer.message("Business Partner Not Found"));
        }
        return Reply.web(200, new com.google.gson.JsonPrimitive(Data.bool(bp, "PhoneConfirmed") ? "Confirmed" : Data.str(bp, "Mobile")));
    }

    /**
     * The partner's BOF enrolments (none rejected or de-registered) with their targets: the
     * scheme's purchase value over its months, what remains of it since enrolment, and this
     * month's share and what remains of it.
     */
    static Reply getBusinessPartnerSlabStatus(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        String partnerId = q.str("BusinessPartnerId");
        JsonArray rows = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject en : q.data.where("bofEnrollments", "BusinessPartnerId", partnerId)) {
            String status = Data.str(en, "ApprovalStatus").toLowerCase(Locale.ENGLISH);
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", Data.str(en, "SchemeId"));
            if (scheme == null || status.startsWith("reject") || status.startsWith("deregister") || status.startsWith("de-register")) {
                continue;
            }
            double target = Data.dbl(scheme, "EligibilityCriteriaPrice");
            double monthTarget = target / Math.max(Data.num(scheme, "NoOfMonths"), 1);
            LocalDate since = Data.date(en, "EnrollDate");
            double bought = 0;
            double monthBought = 0;
            for (JsonObject o : q.data.where("orders", "BusinessPartnerId", partnerId)) {
                LocalDate d = Data.date(o, "OrderDate");
                if (since == null || !d.isBefore(since)) {
                    bought += Data.dbl(o, "OrderAmount");
                }
                if (d.getYear() == today.getYear() && d.getMonthValue() == today.getMonthValue()) {
                    monthBought += Data.dbl(o, "OrderAmount");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("YearTarget", target);
            r.addProperty("RemainYearTarget", Math.max(target - bought, 0));
            r.addProperty("MonthTarget", monthTarget);
            r.addProperty("RemainMonthTarget", Math.max(monthTarget - monthBought, 0));
            r.addProperty("WeekTarget", monthTarget / 4);
            r.addProperty("SchemeId", Data.num(en, "SchemeId"));
            r.addProperty("SchemeCode", Data.str(scheme, "SchemeCode"));
            r.addProperty("SchemeName", Data.str(scheme, "SchemeName"));
            r.addProperty("DivisionName", Data.str(scheme, "DivisionName"));
            r.addProperty("DivisionId", Data.num(scheme, "DivisionId"));
            r.addProperty("CreatedDateTime", Data.str(en, "EnrollDate"));
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("BMActiveSchemeList", rows);
        return Reply.web(200, o);
    }

    /**
     * Enrols the partner (EntityId) in the BOF schemes listed in DivisionIds (scheme ids joined
     * by commas; blanks are passed over), each once; the enrolment awaits its NOC and approvals.
     */
    static Reply postEnrollInSchemeByBm(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", q.str("EntityId"));
        if (bp == null || !team(q.data, emp).contains(Data.str(bp, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("Business Partner Not Found"));
        }
        List<JsonObject> schemes = new ArrayList<>();
        for (String id : q.str("DivisionIds").split(",")) {
            JsonObject scheme = q.data.find("bofSchemes", "SchemeId", id.trim());
            if (!id.trim().isEmpty() && scheme != null && !schemes.contains(scheme)) {
                schemes.add(scheme);
            }
        }
        if (schemes.isEmpty()) {
            return Reply.web(400, StubServer.message("Select A Scheme"));
        }
        for (JsonObject scheme : schemes) {
            boolean enrolled = false;
            for (JsonObject en : q.data.where("bofEnrollments", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId"))) {
                enrolled |= Data.same(en.get("SchemeId"), Data.str(scheme, "SchemeId"));
            }
            if (!enrolled) {
                JsonObject en = new JsonObject();
                en.addProperty("BusinessPartnerSchemeId", q.data.nextId("bofEnrollments", "BusinessPartnerSchemeId"));
                en.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
                en.addProperty("EmployeeId", Data.num(bp, "EmployeeId"));
                en.addProperty("SchemeId", Data.num(scheme, "SchemeId"));
                en.addProperty("EnrollDate", LocalDate.now().format(Data.DATE));
                en.addProperty("NOCApproved", false);
                en.addProperty("ApprovalStatus", "");
                en.addProperty("EnrolledBy", Data.num(emp, "EmployeeId"));
                q.data.table("bofEnrollments").add(en);
            }
        }
        return Reply.web(200, StubServer.message("Enrolled In Scheme Successfully"));
    }

    /** A BM's direct order for one of the BM's business partners. */
    static Reply getECatLogOrderSave(Request q) {
        String key = "Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        return saveOrder(q, key, emp, q.str("BusinessPartnerId"), "");
    }

    /** A manager's order for a business partner of a BM of the manager's team. */
    static Reply rmGetECatLogOrderSave(Request q) {
        String key = "RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject bm = q.data.find("employees", "EmployeeId", q.str("BmEmployeeId"));
        if (bm == null || !team(q.data, emp).contains(Data.str(bm, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Select Business Manager", null);
        }
        return saveOrder(q, key, bm, q.str("BusinessPartnerId"), Data.str(emp, "EmployeeId"));
    }

    /** An order taken during a visit: the partner is the one of the tour-plan row visited. */
    static Reply orderSave(Request q) {
        String key = "Order_Placed_Via_APPResult";
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.svcSessionError(key);
        }
        JsonObject detail = q.data.find("tourPlanDetails", "TourPlanDetailId", q.str("TourPlanDetailId"));
        if (detail == null) {
            return Reply.svcStatus(key, false, "Tour Plan Not Found", null);
        }
        return saveOrder(q, key, emp, Data.str(detail, "BusinessPartnerId"), "");
    }

    /**
     * Saves an order of the cart sent (ProductList: a line's quantity is itemQty, its price the
     * net price when positive, else the PTR), with its stockist, vouchers and the partner's
     * confirmed mobile number. The partner must be the BM's (or of the BM's team) and the
     * stockist one of the BM's team's.
     */
    static Reply saveOrder(Request q, String key, JsonObject bm, String partnerId, String viaEmployeeId) {
        JsonObject bp = q.data.find("businessPartners", "BusinessPartnerId", partnerId);
        List<String> team = team(q.data, bm);
        if (bp == null || !team.contains(Data.str(bp, "EmployeeId"))) {
            return Reply.svcStatus(key, false, "Select Business Partner", null);
        }
        JsonObject st = q.data.find("stockists", "StockistId", q.str("StockistId"));
        if (st == null) {
            return Reply.svcStatus(key, false, "Select Stockist", null);
        }
        JsonArray items = new JsonArray();
        double amount = 0;
        for (JsonElement e : q.array("ProductList")) {
            JsonObject p = e.getAsJsonObject();
            int qty = Data.num(p, "itemQty");
            if (qty <= 0 || q.data.find("products", "ProductId", Data.str(p, "ProductId")) == null) {
                continue;
            }
            double price = Data.dbl(p, "NetPrice") > 0 ? Data.dbl(p, "NetPrice") : Data.dbl(p, "PTR");
            JsonObject item = new JsonObject();
            item.addProperty("ProductId", Data.num(p, "ProductId"));
            item.addProperty("Quantity", qty);
            item.addProperty("PTR", price);
            items.add(item);
            amount += qty * price;
        }
        if (items.size() == 0) {
            return Reply.svcStatus(key, false, "Cart Is Empty", null);
        }
        JsonArray vouchers = new JsonArray();
        for (JsonElement e : q.array("VoucherList")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject voucher = new JsonObject();
            for (String f : new String[] {"VoucherId", "VoucherCode", "SchemeId", "ProductId", "ProductName", "Quantity", "MRP"}) {
                if (v.has(f)) {
                    voucher.add(f, v.get(f));
                }
            }
            vouchers.add(voucher);
        }
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", q.data.nextId("orders", "OrderId"));
        o.addProperty("EmployeeId", Data.num(bm, "EmployeeId"));
        o.addProperty("BusinessPartnerId", Data.num(bp, "BusinessPartnerId"));
        o.addProperty("StockistId", Data.num(st, "StockistId"));
        o.addProperty("OrderDate", LocalDate.now().format(Data.DATE));
        o.addProperty("OrderAmount", Math.round(amount * 100) / 100.0);
        o.add("Items", items);
        o.add("Vouchers", vouchers);
        if (!q.str("TourPlanDetailId").isEmpty()) {
            o.addProperty("TourPlanDetailId", q.str("TourPlanDetailId"));
        }
        if (!viaEmployeeId.isEmpty()) {
            o.addProperty("OrderViaEmployeeId", viaEmployeeId);
        }
        q.data.table("orders").add(o);
        String mobile = q.str("MobileNo").replace("\"", "").trim();
        if (mobile.length() >= 10) {
            bp.addProperty("Mobile", mobile);
            bp.addProperty("PhoneConfirmed", true);
        }
        return Reply.svcStatus(key, true, "Your order has been placed successfully. Order No : " + orderNo(o), null);
    }

    /** The divisions of an order: the categories of its products. */
    static Reply getDivisionList(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        JsonArray rows = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray("Items")) {
            JsonObject p = q.data.find("products", "ProductId", Data.str(e.getAsJsonObject(), "ProductId"));
            JsonObject c = p == null ? null : q.data.find("categories", "CategoryId", Data.str(p, "CategoryId"));
            if (c != null && seen.add(Data.str(c, "CategoryId"))) {
                JsonObject r = new JsonObject();
                r.addProperty("Product_DivisionId", Data.num(c, "CategoryId"));
                r.addProperty("Product_DivisionName", Data.str(c, "CategoryName"));
                rows.add(r);
            }
        }
        return Reply.web(200, rows);
    }

    /** The invoices saved against an order, with its claim and approval state. */
    static Reply getOrderInvoiceList(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject inv : q.data.where("orderInvoices", "OrderId", Data.str(o, "OrderId"))) {
            JsonObject r = inv.deepCopy();
            r.remove("Divisions");
            LocalDate date = Data.date(inv, "InvoiceDate");
            r.addProperty("InvoiceDate", date == null ? "" : date + "T00:00:00");
            JsonArray divisions = new JsonArray();
            for (JsonElement e : inv.getAsJsonArray("Divisions")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("Product_DivisionName", Data.str(d, "Product_DivisionName"));
                v.addProperty("InvoiceValue", Data.dbl(d, "InvoiceValue"));
                v.addProperty("DivisionId", Data.num(d, "Product_DivisionId"));
                v.addProperty("OrderInvoiceImageId", Data.num(inv, "OrderInvoiceImageId"));
                divisions.add(v);
            }
            r.add("objOrderInvoiceData_DivisinWise", divisions);
            r.addProperty("SchemeCode", "");
            r.addProperty("InvoiceClaimDateTime", Data.str(inv, "InvoiceClaimDateTime"));
            for (String f : new String[] {"ClaimApproveByRM", "ClaimApproveByZM", "ClaimRejectByRM", "ClaimRejectByZM"}) {
                r.addProperty(f, Data.str(o, f));
            }
            rows.add(r);
        }
        return Reply.web(200, rows);
    }

    /**
     * Saves an invoice of an order not yet claimed (OrderInvoiceImageId 0 adds one, else edits
     * it): number, date, Koye value, the value of each division selected, and the picture sent.
     */
    static Reply getSubmitInvoiceNumberData(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null || !team(q.data, emp).contains(Data.str(o, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        if (Data.bool(o, "IsClaimed") && !"Reject".equalsIgnoreCase(Data.str(o, "InvoiceStatus"))) {
            return Reply.web(400, StubServer.message("Invoice Already Claimed"));
        }
        if (q.str("InvoiceNo").trim().isEmpty() || parseDate(q.str("InvoiceDate")) == null) {
            return Reply.web(400, StubServer.message("Enter Invoice Number And Date"));
        }
        JsonObject inv;
        if (q.num("OrderInvoiceImageId") == 0) {
            if (q.str("InvoiceImage").isEmpty()) {
                return Reply.web(400, StubServer.message("Add Invoice Image"));
            }
            inv = new JsonObject();
            inv.addProperty("OrderInvoiceImageId", q.data.nextId("orderInvoices", "OrderInvoiceImageId"));
            inv.addProperty("OrderId", Data.num(o, "OrderId"));
            inv.addProperty("InvoiceClaimDateTime", "");
            inv.addProperty("CreatedDateTime", java.time.LocalDateTime.now().withNano(0).toString());
            q.data.table("orderInvoices").add(inv);
        } else {
            inv = q.data.find("orderInvoices", "OrderInvoiceImageId", q.str("OrderInvoiceImageId"));
            if (inv == null || !Data.same(inv.get("OrderId"), Data.str(o, "OrderId"))) {
                return Reply.web(400, StubServer.message("No Invoice Found"));
            }
        }
        inv.addProperty("InvoiceNo", q.str("InvoiceNo").trim());
        inv.addProperty("InvoiceDate", parseDate(q.str("InvoiceDate")).format(Data.DATE));
        inv.addProperty("KoyeInvoiceValue", Data.dbl(q.body, "KoyeInvoiceValue"));
        if (!q.str("InvoiceImage").isEmpty()) {
            inv.addProperty("InvoiceImage", "inv_" + Data.str(o, "OrderId") + "_" + Data.str(inv, "OrderInvoiceImageId") + ".jpg");
            inv.addProperty("ImageBytes", java.util.Base64.getMimeDecoder().decode(q.str("InvoiceImage")).length);
        }
        JsonArray divisions = new JsonArray();
        double value = 0;
        for (JsonElement e : q.array("DivisionList")) {
            JsonObject d = e.getAsJsonObject();
            String text = Data.str(d, "editTextValue").trim();
            if (!text.isEmpty()) {
                JsonObject r = new JsonObject();
                r.addProperty("Product_DivisionId", Data.num(d, "Product_DivisionId"));
                r.addProperty("Product_DivisionName", Data.str(d, "Product_DivisionName"));
                r.addProperty("InvoiceValue", Double.parseDouble(text));
                divisions.add(r);
                value += Double.parseDouble(text);
            }
        }
        inv.add("Divisions", divisions);
        inv.addProperty("InvoiceValue", value);
        return Reply.web(200, StubServer.message("Invoice Saved Successfully"));
    }

    static Reply deleteInvoiceData(Request q) {
        if (q.employee() == null) {
            return Reply.webSessionError();
        }
        JsonArray table = q.data.table("orderInvoices");
        for (int i = 0; i < table.size(); i++) {
            JsonObject inv = table.get(i).getAsJsonObject();
            if (Data.same(inv.get("OrderInvoiceImageId"), q.str("OrderInvoiceImageId"))) {
                if (!Data.str(inv, "InvoiceClaimDateTime").isEmpty()) {
                    return Reply.web(400, StubServer.message("A Claimed Invoice Can Not Be Deleted"));
                }
                table.remove(i);
                return Reply.web(200, StubServer.message("Invoice Deleted Successfully"));
            }
        }
        return Reply.web(400, StubServer.message("No Invoice Found"));
    }

    /**
     * Claims the order's invoices: the order takes their numbers, last date and picture, the sum
     * of their values, and waits for approval ("Pending"). An order without invoices can't be claimed.
     */
    static Reply finalClaimInvoice(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null || !team(q.data, emp).contains(Data.str(o, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        List<JsonObject> invoices = q.data.where("orderInvoices", "OrderId", Data.str(o, "OrderId"));
        if (invoices.isEmpty()) {
            return Reply.web(400, StubServer.message("Add An Invoice First"));
        }
        List<String> numbers = new ArrayList<>();
        double value = 0;
        double koye = 0;
        String now = java.time.LocalDateTime.now().withNano(0).toString();
        for (JsonObject inv : invoices) {
            numbers.add(Data.str(inv, "InvoiceNo"));
            value += Data.dbl(inv, "InvoiceValue");
            koye += Data.dbl(inv, "KoyeInvoiceValue");
            inv.addProperty("InvoiceClaimDateTime", now);
        }
        JsonObject last = invoices.get(invoices.size() - 1);
        o.addProperty("InvoiceDate", Data.str(last, "InvoiceDate"));
        return claim(o, String.join(", ", numbers), Data.str(last, "InvoiceImage"), value, koye);
    }

    /** Claims the order's invoice; the claim waits for approval ("Pending"). */
    static Reply claim(JsonObject o, String invoiceNo, String image, double value, double koye) {
        o.addProperty("InvoiceNo", invoiceNo);
        o.addProperty("InvoiceImage", image);
        o.addProperty("InvoiceValue", value);
        o.addProperty("KoyeInvoiceValue", koye);
        o.addProperty("InvoiceClaimDateTime", LocalDate.now().format(Data.DATE));
        o.addProperty("InvoiceStatus", "Pending");
        o.addProperty("IsClaimed", true);
        return Reply.web(200, StubServer.message("Invoice Claimed Successfully"));
    }

    /**
     * Claims an order's invoice from the history row's form (number, value, Koye value and its
     * picture, all required), as a final claim does.
     */
    static Reply claimInvoice(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null || !team(q.data, emp).contains(Data.str(o, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        if (Data.bool(o, "IsClaimed") && !"Reject".equalsIgnoreCase(Data.str(o, "InvoiceStatus"))) {
            return Reply.web(400, StubServer.message("Invoice Already Claimed"));
        }
        if (q.str("InvoiceNo").trim().isEmpty() || Data.dbl(q.body, "InvoiceValue") <= 0
                || Data.dbl(q.body, "KoyeInvoiceValue") <= 0 || q.str("InvoiceImage").isEmpty()) {
            return Reply.web(400, StubServer.message("Enter Invoice Number, Values And Image"));
        }
        o.addProperty("ImageBytes", java.util.Base64.getMimeDecoder().decode(q.str("InvoiceImage")).length);
        return claim(o, q.str("InvoiceNo").trim(), "inv_" + Data.str(o, "OrderId") + ".jpg",
                Data.dbl(q.body, "InvoiceValue"), Data.dbl(q.body, "KoyeInvoiceValue"));
    }

    /** Adds a picture to a claimed order's invoice images (listed with them, ApprovalArea). */
    static Reply uploadMoreInvoiceImage(Request q) {
        JsonObject emp = q.employee();
        if (emp == null) {
            return Reply.webSessionError();
        }
        JsonObject o = q.data.find("orders", "OrderId", q.str("OrderId"));
        if (o == null || !team(q.data, emp).contains(Data.str(o, "EmployeeId"))) {
            return Reply.web(400, StubServer.message("No Order Found"));
        }
        if (Data.str(o, "InvoiceClaimDateTime").isEmpty()) {
            return Reply.web(400, StubServer.message("Claim The Invoice First"));
        }
        if (q.str("InvoiceImage").isEmpty()) {
            return Reply.web(400, StubServer.message("Add Invoice Image"));
        }
        JsonObject image = new JsonObject();
        image.addProperty("OrderInvoiceImageId", q.data.nextId("moreInvoiceImages", "OrderInvoiceImageId"));
        image.addProperty("OrderId", Data.num(o, "OrderId"));
        image.addProperty("InvoiceImage", "inv_" + Data.str(o, "OrderId") + "_more" + Data.str(image, "OrderInvoiceImageId") + ".jpg");
        image.addProperty("CreatedDateTime", java.time.LocalDateTime.now().withNano(0).toString());
        image.addProperty("ImageBytes", java.util.Base64.getMimeDecoder().decode(q.str("InvoiceImage")).length);
        q.data.table("moreInvoiceImages").add(image);
        return Reply.web(200, StubServer.message("Invoice Image Uploaded Successfully"));
    }

    /** The employee's id and the ids of everyone below in the reporting line. */
    static List<String> team(Data data, JsonObject emp) {
        List<String> ids = new ArrayList<>();
        ids.add(Data.str(emp, "EmployeeId"));
        for (JsonObject j : DashboardArea.juniors(data, Data.str(emp, "EmployeeId"))) {
            ids.add(Data.str(j, "EmployeeId"));
        }
        return ids;
    }

    static boolean valid(JsonObject scheme, LocalDate day) {
        LocalDate from = Data.date(scheme, "ValidFrom");
        LocalDate to = Data.date(scheme, "ValidTo");
        return "Active".equalsIgnoreCase(Data.str(scheme, "Status"))
                && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    static String firstImage(JsonObject p) {
        JsonArray images = p.getAsJsonArray("Images");
        return images == null || images.size() == 0 ? "" : Data.text(images.get(0));
    }

    /** A date as the app sends it: dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd; null when none of these. */
    static LocalDate parseDate(String s) {
        for (String f : new String[] {"dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "d/M/yyyy", "d-M-yyyy"}) {
            try {
                return LocalDate.parse(s, java.time.format.DateTimeFormatter.ofPattern(f));
            } catch (RuntimeException e) {
                // next format
            }
        }
        return null;
    }
}
