/*
 * Part of the stand-in for the app's server (see StubServer): the catalogue, orders and schemes —
 * the available schemes, the order history of a BM and of a manager's team, an order's lines,
 * back-dating and editing an order, the stockists, and the business partners an order is placed
 * for.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class OrderArea {

    static void register() {
        StubServer.svc("bpschemelistget4bmrmzm", OrderArea::getAvailableOfScheme);
        StubServer.svc("bpschemeproductdetails4bmrmzm", OrderArea::getProductAvailableOfScheme);
        StubServer.svc("employeebpartnerorderhistory", OrderArea::getOrderHistory);
        StubServer.svc("employeebpartnerorderproduct", OrderArea::getOrderProducts);
        StubServer.svc("listbusinesspartnerall", OrderArea::getBusinessPartnerList);
        StubServer.svc("stockistget", OrderArea::getStockistList);
        StubServer.svc("orderProductGetByOrderId", OrderArea::orderProductGetByOrderId);
        StubServer.webapi("order/updateOrderDate", OrderArea::saveBackDateOrder);
        StubServer.webapi("order/updateOrder", OrderArea::updateOrder);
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
