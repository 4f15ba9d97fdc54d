/*
 * Runs the catalogue, cart, checkout, scratch-card, scheme, order-history, order-edit and
 * invoice-claim screens end to end under Robolectric, with requests answered from StubServer data
 * that the tests read and change directly. Each test logs in through AppDriver, reaches screens by
 * tapping views and starting the intent the previous screen produced, and waits on asynchronous
 * replies with AppDriver.waitFor, AppDriver.settle and FieldWorkTest.awaitReplies. Assertions
 * cover both the texts the screens show and the rows the server or the device database holds
 * afterwards. Static helpers gather row texts, pick entries from pickers, fill the cart, check
 * out, scratch cards, pick months and fill invoice forms, and several tests chain them. The
 * offline tests clear the active network through the ConnectivityManager shadow and read the rows
 * written to the device through KNHDBHelper.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Offers.Available_Product_Schemes;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes_Options;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes_Yearly;
import com.ralrotor.salesapps.Activities.OrderHistory.All_Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.Edit_Products;
import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.Activities.OrderHistory_ByRm.All_Rm_Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory_ByRm.Rm_Order_Status;
import com.ralrotor.salesapps.Activities.SearchProducts.OrderConfirmationActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.customUIExample.CustomUIActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.MeetingInitiateActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.EndWorkLocationService;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductImagesShowActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductListActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ShowProductDetail_Image;
import com.ralrotor.salesapps.Activities.SearchProducts.ScratchCardSelectionActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ScratchOfferCardActivity;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo1;
import com.ralrotor.salesapps.Respo.StockistInfo;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeListInfo;
import com.ralrotor.salesapps.Respo.VoucherInfo;
import com.ralrotor.salesapps.Model.ProductListModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

/** Catalogue, orders and schemes over the stand-in server, reached from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        // Starts the server before every test.
        AppDriver.startServer();
    }

    /** No reply of this test is left on its way to land in the next one. */
    @After
    public void tearDown() {
        FieldWorkTest.awaitReplies();
    }

    /**
     * Resets the stored session id first, so one test can log in twice as different users
     * (allTimeOrderHistory logs in as BM001, then RM001). Unlike the LoginTest helper, it does not
     * check the next screen's class; the cast fails if login led elsewhere.
     */
    private Dashboard logIn(String code, String password) {
        PreferenceManager.putSessionId("");
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and a dialog one of them shows) come before the next step
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /** Taps a view and opens the screen it starts. */
    private static Activity open(Activity from, View view) {
        // The tap must come first, because the screen that is started is the one the tap produced
        // from this activity.
        view.performClick();
        return AppDriver.start(AppDriver.nextScreen(from));
    }

    private static Activity open(Activity from, int id) {
        // The id is looked up in the from activity, so it must belong to that screen's views.
        return open(from, from.findViewById(id));
    }

    private static boolean shows(Activity activity, String text) {
        // An exact match against AppDriver's visible texts; a fragment such as a total without its
        // label does not count.
        return AppDriver.visibleTexts(activity).contains(text);
    }

    /** The texts of every row of a list, each row built by the list's adapter as when scrolled to. */
    static List<String> rowTexts(Activity activity, int listId) {
        // Builds every row fresh from the adapter instead of reading laid-out children, so rows
        // past the visible area are included too. Any list that is not an AbsListView is cast to
        // RecyclerView, so an id of another view type throws ClassCastException.
        View list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        if (list instanceof AbsListView) {
            AbsListView l = (AbsListView) list;
            // A list with no adapter yields an empty result. getView is called with no recycled
            // view, so no row inherits another row's state.
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                texts.addAll(textsOf(l.getAdapter().getView(i, null, l)));
            }
        } else {
            RecyclerView r = (RecyclerView) list;
            RecyclerView.Adapter adapter = r.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Creates a new holder for each position, of that position's view type, so nothing
                // bound for one row leaks into the next.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(r, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                texts.addAll(textsOf(holder.itemView));
            }
        }
        return texts;
    }

    /**
     * Walks the view tree depth first and returns the non-empty texts in layout order. A hidden
     * view cuts off its whole subtree, so texts under a GONE container never appear.
     */
    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // The length check runs before trimming, so a text of only spaces is kept as an empty
        // string; trimming lets exact matches ignore padding.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static boolean listShows(Activity activity, int listId, String text) {
        // A row element must equal the text exactly; listShowsPart is the substring form.
        return rowTexts(activity, listId).contains(text);
    }

    /** Whether the dialog on top shows the message (in the app's message dialog). */
    static boolean messageShown(String message) {
        // Returns false instead of throwing when no dialog is showing or the dialog has no
        // Txt_Message view, so it can be polled inside waitFor.
        Dialog d = shownDialog();
        TextView text = d == null ? null : d.findViewById(R.id.Txt_Message);
        return text != null && message.equals(text.getText().toString());
    }

    static Dialog shownDialog() {
        // Only the most recent dialog is looked at. Once it is dismissed this returns null, even
        // when an older dialog is still up.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void availableSchemesByKind() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // Each scheme kind opens from the same options screen, which stays open, so the later taps
        // reuse it.
        Activity options = open(dashboard, R.id.LL_Scheme);
        assertTrue(options instanceof Available_Schemes_Options);

        Activity scratch = open(options, R.id.Card_ProductPriceWise);
        assertTrue(scratch instanceof Available_Schemes);
        AppDriver.waitFor(() -> listShows(scratch, R.id.lvProduct, "Scratch Card 500"));
        List<String> rows = rowTexts(scratch, R.id.lvProduct);
        // The row texts hold both the scheme name and its amount with a grouping separator; the
        // whole list is passed as the failure message.
        assertTrue(rows.toString(), rows.contains("Scratch Card 5000") && rows.contains("5,000"));
        // The price-wise list leaves out yearly schemes, and the yearly list below leaves out
        // scratch cards.
        assertFalse(rows.contains("Bond Of Friendship 2026"));

        Activity yearly = open(options, R.id.Card_YearlyWise);
        assertTrue(yearly instanceof Available_Schemes_Yearly);
        AppDriver.waitFor(() -> listShows(yearly, R.id.lvProduct, "Bond Of Friendship 2026"));
        assertFalse(rowTexts(yearly, R.id.lvProduct).contains("Scratch Card 500"));

        Activity products = open(options, R.id.Card_ProductSchemes);
        assertTrue(products instanceof Available_Product_Schemes);
        // The product schemes screen lists the products that carry a scheme.
        AppDriver.waitFor(() -> listShows(products, R.id.lvProduct, "ReliefPlus Balm 25g"));
        assertTrue(rowTexts(products, R.id.lvProduct).contains("GastroEase Gel 170ml"));
    }

    @Test
    public void monthOrderHistoryLinesAndBackDate() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        Order_Status history = (Order_Status) open(dashboard, R.id.LL_Card_MyOrder);
        // Moves the screen to order 1's month when that is not the current month.
        showMonthOfOrder1(history);

        LocalDate today = LocalDate.now();
        // The expected total is computed from the server's current orders, so it follows any
        // change the seed or an earlier step made.
        AppDriver.waitFor(() -> shows(history, monthGrandTotal(4)));
        // The record count must equal the number of that employee's orders in order 1's month.
        assertEquals(String.valueOf(monthOrders(4).size()), ((TextView) history.findViewById(R.id.ivTotalRecord)).getText().toString());
        // The pause lets the list lay out its children, which rowOf searches.
        AppDriver.settle(300);
        List<String> texts = rowTexts(history, R.id.lvOreder);
        assertTrue(texts.toString(), texts.contains("ORD00001"));
        assertTrue(texts.contains("Pune Pharma Distributors"));

        // The first row (newest) opens its lines.
        View row = rowOf(history, "ORD00001");
        // The product-details card inside the order row opens the order's lines.
        Activity lines = open(history, row.findViewById(R.id.Card_OrderProductDetails));
        assertTrue(lines instanceof ProductOrder_Status);
        AppDriver.waitFor(() -> listShows(lines, R.id.lvOreder, "GastroEase Tablets 10s"));
        assertTrue(listShows(lines, R.id.lvOreder, "ReliefPlus Balm 10g"));

        // Back-date order 1 by one more day: the server keeps the new date.
        row.findViewById(R.id.ivBackDateOrder).performClick();
        Dialog backDate = shownDialog();
        // Three days before today, formatted with the server's date pattern, so it can be compared
        // as a string with the stored OrderDate.
        String newDate = today.minusDays(3).format(Data.DATE);
        ((TextView) backDate.findViewById(R.id.etPreferredDay)).setText(newDate);
        backDate.findViewById(R.id.rlSubmit).performClick();
        // The first wait proves the server stored the new date; the second that the app reported
        // success.
        AppDriver.waitFor(() -> newDate.equals(Data.str(StubServer.data().find("orders", "OrderId", 1), "OrderDate")));
        AppDriver.waitFor(() -> shownDialog() != null
                && "Order date successfully change".equals(((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()));
    }

    /** A line row reused for a line with no free quantity keeps nothing of the line with free quantity. */
    @Test
    public void orderLineRowReusedForALineWithoutFreeQuantity() {
        // The first item of order 1 gets a free quantity of 5 on the server before the history
        // loads it.
        StubServer.data().find("orders", "OrderId", 1).getAsJsonArray("Items").get(0).getAsJsonObject().addProperty("FreeQuantity", 5);
        Order_Status history = bmOrderHistoryOfOrder1();
        Activity lines = open(history, rowOf(history, "ORD00001").findViewById(R.id.Card_OrderProductDetails));
        AppDriver.waitFor(() -> listShows(lines, R.id.lvOreder, "GastroEase Tablets 10s"));
        ListView list = lines.findViewById(R.id.lvOreder);
        // The adapter may order the two lines differently from the server, so this finds which
        // position holds the line with FreeQuantity 5. free is 0 when it is first, else 1, and the
        // other line sits at 1 - free; for example, if position 0 shows 5, free is 0 and the reuse
        // binds position 1.
        int free = "5".equals(((OrderHistoryInfo1) list.getAdapter().getItem(0)).FreeQuantity) ? 0 : 1;
        View row = list.getAdapter().getView(free, null, list);
        assertEquals("5", ((TextView) row.findViewById(R.id.txtfreequantity)).getText().toString());
        // Passes the first row back as convertView, as a scrolling ListView does, to check that
        // binding resets every field the earlier line set.
        row = list.getAdapter().getView(1 - free, row, list);
        // The free-quantity block stays visible, but its product code and quantity must be
        // emptied.
        assertEquals(View.VISIBLE, row.findViewById(R.id.Rl_Freeqty).getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.tvPCode1)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txtfreequantity)).getText().toString());
    }

    /** A history row reused for another order shows no bill entry opened on the order before it. */
    @Test
    public void historyRowReusedAfterOpeningBillEntry() {
        // Every order of the month gets an invoice number, so each row is bound with an invoice
        // present.
        for (JsonObject o : monthOrders(4)) {
            o.addProperty("InvoiceNo", "INV-" + Data.str(o, "OrderId"));
        }
        Order_Status history = bmOrderHistoryOfOrder1();
        RecyclerView list = history.findViewById(R.id.lvOreder);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to position 0, its bill-number control is tapped, and then it is
        // rebound to position 1, as RecyclerView recycling does.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.imgAddBillNo).performClick();
        adapter.bindViewHolder(holder, 1);
        // After rebinding, the entry opened for the first order must be hidden and its text
        // cleared.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.LL_EnterBillNumber).getVisibility());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.et_BillNumber)).getText().toString());
    }

    /** An order update the server refuses shows the server's message, and the screen stays open. */
    @Test
    public void editAnOrderTheServerRefuses() {
        Order_Status history = bmOrderHistoryOfOrder1();
        Edit_Products edit = (Edit_Products) open(history, rowOf(history, "ORD00001").findViewById(R.id.ivAddProduct));
        // Waits until the order's lines are laid out in the edit screen.
        AppDriver.waitFor(() -> childWith(edit, R.id.lvOrder, "ReliefPlus Balm 10g") != null);
        // Lets the screen's own loads finish, so none lands after the server data is changed.
        FieldWorkTest.awaitReplies();
        // the order is gone from the server before the update reaches it
        StubServer.data().table("orders").remove(StubServer.data().find("orders", "OrderId", 1));
        edit.findViewById(R.id.rlSubmit).performClick();
        AppDriver.waitFor(() -> messageShown("No Order Found"));
        // After the refusal message the edit screen is not finishing.
        assertFalse(edit.isFinishing());
    }

    /** Taps the add-picture view, picks the camera in the chooser it opens and returns a photo to the screen. */
    static void takePhoto(Activity screen, View add) {
        // Chooser entry 0 is taken to be the camera. The result goes to the activity that started
        // the camera intent, with a 40 by 30 bitmap under the "data" extra.
        add.performClick();
        ((android.app.AlertDialog) shownDialog()).getListView().performItemClick(null, 0, 0);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, photo);
    }

    /** Taps the field until the picker it opens shows rows (its list arrives from the server), then picks the row showing the text. */
    static void pick(View field, String text) {
        // the list comes in a reply (a picker opened before it stays empty), and so may a picker the screen opens by itself
        FieldWorkTest.awaitReplies();
        // Each poll reopens the picker only when no dialog with a listView is showing. It succeeds
        // once some row contains the text, and the 50 ms settle between taps lets a reply fill the
        // list.
        AppDriver.waitFor(() -> {
            Dialog d = shownDialog();
            if (d == null || d.findViewById(R.id.listView) == null) {
                field.performClick();
                AppDriver.settle(50);
                d = shownDialog();
            }
            // position matches by substring, so a partial name is enough to pick a row.
            return d != null && d.findViewById(R.id.listView) != null && position((ListView) d.findViewById(R.id.listView), text) >= 0;
        });
        ListView list = shownDialog().findViewById(R.id.listView);
        int i = position(list, text);
        // The clicked view is built fresh by getView, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Lets the selection's handlers and any request they post run before the caller goes on.
        AppDriver.settle(100);
    }

    /** The position of the list's first row that shows a text containing the text, or -1. */
    static int position(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            for (String t : textsOf(list.getAdapter().getView(i, null, list))) {
                if (t.contains(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Opens the catalogue from the dashboard card and searches Pain Relief / Balms; returns the product list. */
    static ProductListActivity searchBalms(Dashboard dashboard) {
        // The sub-category is picked only after the category, and the search is tapped once both
        // are chosen.
        ProductCategoryGet catalogue = (ProductCategoryGet) open(dashboard, R.id.LL_Card_e_cataloguing);
        pick(catalogue.findViewById(R.id.etCategory), "Pain Relief");
        pick(catalogue.findViewById(R.id.etSubCategory), "Balms");
        catalogue.findViewById(R.id.tvSearch).performClick();
        ProductListActivity products = productsOf(catalogue);
        // the categories and the search suggestions come in replies of their own
        FieldWorkTest.awaitReplies();
        return products;
    }

    /** Opens the product list that the catalogue's search leads to, once the balms show. */
    static ProductListActivity productsOf(ProductCategoryGet catalogue) {
        // Advancing the main looper by 1100 ms passes the one-second delay, so the list is polled
        // only after it could have filled.
        ProductListActivity products = (ProductListActivity) AppDriver.start(AppDriver.nextScreen(catalogue));
        // The list fills a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppDriver.waitFor(() -> listShows(products, R.id.lvProduct, "ReliefPlus Balm 10g"));
        return products;
    }

    /** Adds the product to the cart through its row's cart button and the quantity dialog. */
    static void addToCart(ProductListActivity products, String name, int qty) {
        // Builds the product's row fresh from the adapter and taps its cart button; the dialog on
        // top is then taken to be the quantity dialog.
        ListView list = products.findViewById(R.id.lvProduct);
        int i = position(list, name);
        list.getAdapter().getView(i, null, list).findViewById(R.id.frmAddToCart).performClick();
        Dialog d = shownDialog();
        ((TextView) d.findViewById(R.id.etQty)).setText(String.valueOf(qty));
        d.findViewById(R.id.tvOK).performClick();
        // Lets the cart update, including CAL_TOTAL_PRICE, before the next product is added.
        AppDriver.settle(100);
    }

    /** Checks the cart out for the partner from the stockist and taps Order Now. */
    static OrderConfirmationActivity checkOut(ProductListActivity products, String partner, String stockist) {
        // The partner is picked before the stockist. Any dialog that follows Order Now, such as
        // the phone check, is left to the caller.
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        pick(checkout.findViewById(R.id.etBP_Lists), partner);
        pick(checkout.findViewById(R.id.etStockist), stockist);
        // the partner's schemes (whether it is enrolled) come in a reply of their own
        FieldWorkTest.awaitReplies();
        checkout.findViewById(R.id.tvOrderNow).performClick();
        return checkout;
    }

    /** Confirms the number the phone dialog offers. */
    static void confirmPhone() {
        // Waits for the phone dialog by its number field and submits the number it offers
        // unchanged.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.etMobileNumer) != null);
        shownDialog().findViewById(R.id.llSubmit).performClick();
    }

    /** Scratches the shown card all over, as a finger does, until it clears. */
    static void scratch(Activity activity) {
        // Waits until the scratch view is laid out with a width, because the sweep below uses its
        // size.
        AppDriver.waitFor(() -> activity.findViewById(R.id.scratch_view) != null && activity.findViewById(R.id.scratch_view).getWidth() > 0);
        View card = activity.findViewById(R.id.scratch_view);
        long t = android.os.SystemClock.uptimeMillis();
        int w = card.getWidth();
        int h = card.getHeight();
        // A single gesture: down at the top left, moves on a 10-pixel grid that reaches the far
        // edges (x up to w, y up to h), and up at the bottom right. A 100 by 50 card gets 11 x 6 =
        // 66 move events. Every event carries the same time t.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= h; y += 10) {
            for (int x = 0; x <= w; x += 10) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
        AppDriver.settle(100);
    }

    /** Picks the revealed voucher of the product on the scratched card and taps Place Order. */
    static void takeVoucherAndPlaceOrder(Activity activity, String product) {
        ListView vouchers = activity.findViewById(R.id.lvSchemeProducts);
        // The voucher list must be visible, which it is only once the card is cleared.
        assertEquals(View.VISIBLE, vouchers.getVisibility());
        // The voucher is chosen by a substring of its product name, on a row built fresh by
        // getView.
        int i = position(vouchers, product);
        vouchers.performItemClick(vouchers.getAdapter().getView(i, null, vouchers), i, i);
        activity.findViewById(R.id.tvPlaceOrder).performClick();
    }

    @Test
    public void scratchCardVouchersBySchemeEligibility() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        // 25 x 80.00 + 6 x 35.00 = 2210.00: four 500 cards, two 1000 cards, one 2000 card.
        addToCart(products, "ReliefPlus Balm 25g", 25);
        addToCart(products, "ReliefPlus Balm 10g", 6);
        // CAL_TOTAL_PRICE is a static the cart updates, read here as the cart total.
        assertEquals(2210.0, Constants.CAL_TOTAL_PRICE, 0.001);
        OrderConfirmationActivity checkout = checkOut(products, "Sai Pharma", "Pune Pharma Distributors");
        confirmPhone();
        Intent next = AppDriver.nextScreen(checkout);
        assertEquals(ScratchCardSelectionActivity.class.getName(), next.getComponent().getClassName());
        ScratchCardSelectionActivity cards = (ScratchCardSelectionActivity) AppDriver.start(next);
        assertEquals("Select below available scratch cards.", ((TextView) cards.findViewById(R.id.tvTitleMsg)).getText().toString());
        // The three counters hold the number of 500, 1000 and 2000 cards this order value earns.
        assertEquals("4", ((TextView) cards.findViewById(R.id.TotalQuantity500)).getText().toString());
        assertEquals("2", ((TextView) cards.findViewById(R.id.TotalQuantity1)).getText().toString());
        assertEquals("1", ((TextView) cards.findViewById(R.id.TotalQuantity2)).getText().toString());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll2000Container).getVisibility());
        // For this value the 3000 and 5000 card blocks are not visible.
        assertFalse(cards.findViewById(R.id.ll3000Container).getVisibility() == View.VISIBLE);
        assertFalse(cards.findViewById(R.id.ll5000Container).getVisibility() == View.VISIBLE);
        // No order yet: it is placed once the cards are scratched.
        int before = StubServer.data().table("orders").size();
        // The next order number is predicted from the server's next OrderId, zero-padded to five
        // digits: id 7 becomes ORD00007.
        String orderNo = String.format(Locale.ENGLISH, "ORD%05d", StubServer.data().nextId("orders", "OrderId"));
        // Checkout must not show that number yet.
        assertFalse(shows(checkout, orderNo));

        // The cards chosen must stay under the order value: a 2000 card, then no 500 card more.
        cards.findViewById(R.id.ivQtyPlusS2).performClick();
        assertEquals("1", ((TextView) cards.findViewById(R.id.tvQtyS2)).getText().toString());
        cards.findViewById(R.id.ivQtyPlusS500).performClick();
        assertEquals("0", ((TextView) cards.findViewById(R.id.tvQtyS500)).getText().toString());
        // SelectedListSchemeInfo holds a single entry, the 2000 card chosen above.
        assertEquals(1, Constants.SelectedListSchemeInfo.size());

        cards.findViewById(R.id.tvScratchNow).performClick();
        // OK on the confirmation dialog leads to the scratch screen.
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        ScratchOfferCardActivity offer = (ScratchOfferCardActivity) AppDriver.start(AppDriver.nextScreen(cards));
        AppDriver.settle(300);
        // Place Order stays disabled until the card has been scratched.
        assertFalse(offer.findViewById(R.id.tvPlaceOrder).isEnabled());
        scratch(offer);
        assertTrue(offer.findViewById(R.id.tvPlaceOrder).isEnabled());
        takeVoucherAndPlaceOrder(offer, "GastroEase Gel 170ml");

        AppDriver.waitFor(() -> StubServer.data().table("orders").size() == before + 1);
        // New orders are appended, so index before holds the order just placed.
        JsonObject order = StubServer.data().table("orders").get(before).getAsJsonObject();
        assertEquals(2, Data.num(order, "BusinessPartnerId"));
        assertEquals(2210.0, Data.dbl(order, "OrderAmount"), 0.001);
        JsonObject voucher = order.getAsJsonArray("Vouchers").get(0).getAsJsonObject();
        // The voucher stored with the order carries its code and the id of the 2000 card's scheme.
        assertEquals("SC2-GE-G170", Data.str(voucher, "VoucherCode"));
        assertEquals("2", Data.str(voucher, "SchemeId"));
        // The success message must contain the predicted order number.
        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString().contains(orderNo));
    }

    @Test
    public void offlineScratchCardOrderIsKeptOnTheDevice() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        // 20 x 35.00 = 700.00: one 500 card, shown at once.
        addToCart(products, "ReliefPlus Balm 10g", 20);
        int before = StubServer.data().table("orders").size();
        OrderConfirmationActivity checkout = checkOut(products, "Lifeline Chemists", "Pune Pharma Distributors");
        confirmPhone();
        Intent next = AppDriver.nextScreen(checkout);
        // With a single card due, checkout skips the selection screen and goes straight to
        // scratching.
        assertEquals(ScratchOfferCardActivity.class.getName(), next.getComponent().getClassName());
        ScratchOfferCardActivity offer = (ScratchOfferCardActivity) AppDriver.start(next);
        assertEquals(1, Constants.SelectedListSchemeInfo.size());
        // The one card offered belongs to scheme 15.
        assertEquals("15", Constants.SelectedListSchemeInfo.get(0).SchemeId);
        AppDriver.settle(300);
        scratch(offer);

        // The network drops before the order is placed: it is written to the device's database.
        ConnectivityManager cm = (ConnectivityManager) offer.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared after scratching, so only the placing of the order happens
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        takeVoucherAndPlaceOrder(offer, "CoolSpray 50ml");
        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()
                .equals("Your order has been successfully placed. However, it will be visible in order history once internet is on."));
        // The server's order table keeps its earlier size.
        assertEquals(before, StubServer.data().table("orders").size());

        KNHDBHelper db = new KNHDBHelper(offer);
        Cursor saved = db.getAllSaveOrder();
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        // The saved order's random number links it to its voucher rows, which
        // getAllSaveOrderProductVoucher reads by it.
        String orderNo = saved.getString(saved.getColumnIndexOrThrow("OrderRandomNumber"));
        assertEquals("3", saved.getString(saved.getColumnIndexOrThrow("BusinessPartnerId")));
        assertEquals("1", saved.getString(saved.getColumnIndexOrThrow("StockistId")));
        assertEquals(700.0, Double.parseDouble(saved.getString(saved.getColumnIndexOrThrow("TotalAmount"))), 0.001);
        Cursor voucher = db.getAllSaveOrderProductVoucher(orderNo);
        assertEquals(1, voucher.getCount());
        voucher.moveToFirst();
        assertEquals("151003", voucher.getString(voucher.getColumnIndexOrThrow("VoucherId")));
        // After the offline save the cart list is empty.
        assertEquals(0, Constants.listAddToCartProductInfo.size());
    }

    /** A row with the keys (0 for the ints, "" for the strings, false for the flags) and the set values. */
    static JSONObject row(String ints, String strings, String flags, Object... set) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : ints.split(" ")) {
            o.put(k, 0);
        }
        for (String k : strings.split(" ")) {
            o.put(k, "");
        }
        for (String k : flags.split(" ")) {
            o.put(k, false);
        }
        for (int i = 0; i < set.length; i += 2) {
            o.put((String) set[i], set[i + 1]);
        }
        return o;
    }

    @Test
    public void offlineOrderHistoryAndSchemesKeepEachOnesProducts() throws JSONException {
        JSONArray orders = new JSONArray();
        JSONArray schemes = new JSONArray();
        // Two orders and two schemes, each with one product whose code carries its record's id
        // (P1, P2, S1, S2), so a parser that shared one product list across records would fail the
        // per-index checks.
        for (int id = 1; id <= 2; id++) {
            // The nested product list is stored as a JSON string, not an array, under
            // objOrderProductList.
            JSONArray products = new JSONArray().put(row("OrderProductId OrderId Qty VoucherId SchemeId FreeQuantity PTR Amount GST",
                    "ProductCode ProductName VideoLink SchemeName SchemePhoto SchemeDescription VoucherCode ProductImageName ProductDescription ValuableScheme VoucherCodeNew",
                    "SchemeOpted IsDefault", "OrderId", id, "ProductCode", "P" + id));
            orders.put(row("OrderId TourPlanDetailId EmployeeId StockistId TotalAmount OrderStatusId IsOrderFinished BusinessPartnerId InvoiceValue KoyeInvoiceValue RetailerSMSResponse",
                    "OrderNo EmployeeCode FirstName LastName DesignationName CreatedDateTime Remark Code BusinessPartnerFirstName BusinessPartnerLastName InvoiceNo InvoiceImage"
                            + " InvoiceClaimDateTime ClaimApproveByRM ClaimApproveByZM ClaimRejectByRM ClaimRejectByZM BusinessName StockistName OrderStatusName InvoiceStatus SchemeCode SchemeName",
                    "OrderViaEmployee isStockist RetailerSMSResend", "OrderId", id, "objOrderProductList", products.toString()));
            // The scheme's product list is nested the same way, as a string under
            // objSchemeProductList.
            JSONArray schemeProducts = new JSONArray().put(row("SchemeProductId SchemeId ProductId Quantity RandomProductQuantity MRP PTS PTR",
                    "SchemeName ProductCode ProductName CreatedDateTime SchemePhoto ProductImageName", "Status", "SchemeId", id, "ProductCode", "S" + id));
            schemes.put(row("SchemeId CustomerTypeId StateId CityId EligibilityCriteriaPrice NoOfCriteriaFulfill SchemeTypeId VoucherQuantity OfferTypeId ForSpecialProductId",
                    "CustomerTypeName SchemeName SchemePhoto SchemeDescription SchemeTypeName SchemeOfferName ValidFrom ValidTo CreatedDateTime ProductCode ProductName",
                    "Status IsFreeGift", "SchemeId", id, "objSchemeProductList", schemeProducts.toString()));
        }
        // Each parser gets the whole array, and each parsed record must hold only its own single
        // product.
        ArrayList<OfflineOrderHistoryInfo> history = OfflineOrderHistoryInfo.fromJson(orders);
        ArrayList<OfflineSchemeListInfo> offers = OfflineSchemeListInfo.fromJson(schemes);
        for (int i = 0; i < 2; i++) {
            assertEquals(1, history.get(i).getObjOfflineOrderProductHistoryInfo().size());
            assertEquals("P" + (i + 1), history.get(i).getObjOfflineOrderProductHistoryInfo().get(0).getProductCode());
            assertEquals(1, offers.get(i).getObjSchemeProductList().size());
            assertEquals("S" + (i + 1), offers.get(i).getObjSchemeProductList().get(0).getProductCode());
        }
    }

    @Test
    public void offlineCartBadgeTotalsTheOfflineCart() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        ConnectivityManager cm = (ConnectivityManager) products.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the cart is filled, so the total is worked out for the
        // offline cart.
        shadowOf(cm).setActiveNetworkInfo(null);
        // 3 x 35.00 + 2 x 80.00 = 265.00 in the offline cart
        ProductListModel small = new ProductListModel(1, 3, false);
        small.setPTR(35.0);
        ProductListModel big = new ProductListModel(2, 2, false);
        big.setPTR(80.0);
        Constants.listAddToCartProductModel.add(small);
        Constants.listAddToCartProductModel.add(big);
        // The static cart is cleared in finally, so tests that run later in the same process do
        // not inherit these entries, even when the assertion fails.
        try {
            // refreshMenu recomputes CAL_TOTAL_PRICE from the offline cart list.
            products.refreshMenu();
            assertEquals(265.0, Constants.CAL_TOTAL_PRICE, 0.001);
        } finally {
            Constants.listAddToCartProductModel.clear();
        }
    }

    /** Offline, typing in a picker of the product filter dialog filters it and the screen stays up. */
    @Test
    public void offlineProductFilterPickerSearch() {
        ProductListActivity products = searchBalms(logIn("BM001", "Bm@1234"));
        shadowOf((ConnectivityManager) products.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the filter menu opens the filter dialog, whose category field opens a picker
        // with a search box.
        shadowOf(products).clickMenuItem(R.id.menu_filter);
        shownDialog().findViewById(R.id.etCategory).performClick();
        Dialog picker = shownDialog();
        ((TextView) picker.findViewById(R.id.etSearch)).setText("Pain");
        // The test passes if typing into the search box throws nothing and leaves the picker
        // showing.
        assertTrue(picker.isShowing());
    }

    /** Offline, typing in the catalogue's category picker filters it and the screen stays up. */
    @Test
    public void offlineCataloguePickerSearch() {
        ProductCategoryGet catalogue = (ProductCategoryGet) open(logIn("BM001", "Bm@1234"), R.id.LL_Card_e_cataloguing);
        // Lets the catalogue's own loads finish online before the network is cleared.
        FieldWorkTest.awaitReplies();
        shadowOf((ConnectivityManager) catalogue.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        catalogue.findViewById(R.id.etCategory).performClick();
        Dialog picker = shownDialog();
        ((TextView) picker.findViewById(R.id.etSearch)).setText("Pain");
        assertTrue(picker.isShowing());
    }

    @Test
    public void offlineScratchCardOrderKeepsTheVoucherQuantity() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        addToCart(products, "ReliefPlus Balm 10g", 20);
        OrderConfirmationActivity checkout = checkOut(products, "Lifeline Chemists", "Pune Pharma Distributors");
        confirmPhone();
        ScratchOfferCardActivity offer = (ScratchOfferCardActivity) AppDriver.start(AppDriver.nextScreen(checkout));
        // Finds the spray voucher in the first selected scheme. If none matches, spray stays null
        // and the parse below throws NullPointerException.
        VoucherInfo spray = null;
        for (VoucherInfo v : Constants.SelectedListSchemeInfo.get(0).listVoucherInfo) {
            if (v.ProductName.equals("CoolSpray 50ml")) {
                spray = v;
            }
        }
        // The device holds the voucher's product and the scheme's product row.
        KNHDBHelper db = new KNHDBHelper(offer);
        int productId = Integer.parseInt(spray.ProductId);
        // The product row and the scheme-product row take the voucher's product id, MRP and
        // quantity, and scheme 15 is the id the single-card offline test expects.
        db.insertProductsList(productId, "CS-50", "CoolSpray 50ml", 1, 1, "", 1, 1, spray.MRP, 0, 90.0, "", "", "", true, 0, "", true, "", "", "", "", 12.0, "", 0, 0, "");
        db.insertSchemeProductList(1, 15, "Scratch 500", productId, "CS-50", "CoolSpray 50ml", spray.Quantity, 0, "", true, "", "", spray.MRP, 0, 90.0, false);
        AppDriver.settle(300);
        scratch(offer);
        ConnectivityManager cm = (ConnectivityManager) offer.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        takeVoucherAndPlaceOrder(offer, "CoolSpray 50ml");
        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()
                .startsWith("Your order has been successfully placed."));
        // Exactly one line is stored on the device for this offline order.
        Cursor rows = db.getAllOrderProductHistoryByBm();
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("CoolSpray 50ml", rows.getString(rows.getColumnIndexOrThrow("ProductName")));
        // The stored line quantity must equal the voucher's quantity.
        assertEquals(spray.Quantity, rows.getInt(rows.getColumnIndexOrThrow("Qty")));
    }

    @Test
    public void managerOrderEnrolsThePartnerInBOF() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        ProductListActivity products = searchBalms(dashboard);
        // 5 x 35.00 = 175.00 for a partner of BM003 who is in no BOF scheme.
        addToCart(products, "ReliefPlus Balm 10g", 5);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        // A manager first picks the BM, then one of that BM's partners and a stockist.
        pick(checkout.findViewById(R.id.etBM_Lists), "BM003");
        pick(checkout.findViewById(R.id.etBP_Lists), "Navrang Medicos");
        pick(checkout.findViewById(R.id.etStockist), "Sabarmati Pharma Link");
        // the partner's schemes (whether it is enrolled) come in a reply of their own
        FieldWorkTest.awaitReplies();
        int before = StubServer.data().table("orders").size();
        checkout.findViewById(R.id.tvOrderNow).performClick();
        confirmPhone();

        // Not enrolled: the manager enrols the partner in BOF Silver before the order is saved.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(android.R.id.message) != null
                && ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString().startsWith("It seems you have not enrolled in any BOF Scheme"));
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.lvBOFList2) != null);
        Dialog schemes = shownDialog();
        ListView bof = schemes.findViewById(R.id.lvBOFList2);
        int silver = position(bof, "BOF Silver");
        // The radio button is tapped on a row built fresh by getView for that scheme's position.
        bof.getAdapter().getView(silver, null, bof).findViewById(R.id.rdBOFSchemes).performClick();
        schemes.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.waitFor(() -> messageShown("You have successfully enrolled in Scheme"));
        JsonObject enrolment = StubServer.data().find("bofEnrollments", "BusinessPartnerId", 6);
        assertEquals(11, Data.num(enrolment, "SchemeId"));
        assertEquals(6, Data.num(enrolment, "EmployeeId"));
        // Dismissing the enrolment message lets the order go on to the server.
        shownDialog().findViewById(R.id.Rl_Ok).performClick();

        AppDriver.waitFor(() -> StubServer.data().table("orders").size() == before + 1);
        JsonObject order = StubServer.data().table("orders").get(before).getAsJsonObject();
        // The order is booked to the BM's employee id and partner, with the ordering manager kept
        // apart in OrderViaEmployeeId.
        assertEquals(6, Data.num(order, "EmployeeId"));
        assertEquals(6, Data.num(order, "BusinessPartnerId"));
        assertEquals(4, Data.num(order, "StockistId"));
        assertEquals(3, Data.num(order, "OrderViaEmployeeId"));
        assertEquals(175.0, Data.dbl(order, "OrderAmount"), 0.001);
    }

    /** Starts the day from the dashboard and the visit of the partner, as a BM does; returns the visit screen. */
    static MeetingInitiateActivity startVisit(Dashboard dashboard, String partnerRow) {
        dashboard.findViewById(R.id.LL_Card_FirstMeeting).performClick();
        SMBusiPartnerListActivity day = (SMBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        // Waits until the day's partner list has rows.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the managers come in a reply of their own
        FieldWorkTest.awaitReplies();
        // Robolectric only records the service intent the day screen started, so the test builds
        // the location service from it and runs its start command by hand. A GPS fix is then fed
        // to the location manager.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(EndWorkLocationService.class, service).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.5091);
        location.setLongitude(73.8092);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        AppDriver.settle(100);
        // Lays the list out, so its rows exist as children to search.
        FieldWorkTest.layOut(list);
        // Ticks each laid-out row that shows the partner text and leaves the others.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(partnerRow)) {
                list.getChildAt(i).findViewById(R.id.Rl_CheckTourToStart).performClick();
            }
        }
        day.findViewById(R.id.tvStartTour).performClick();
        // Rl_AddMore in the dialog shown after the tour starts leads to the visit screen.
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();
        MeetingInitiateActivity visit = (MeetingInitiateActivity) AppDriver.start(AppDriver.nextScreen(day));
        // the replies to the visit's start and to the visit screen's requests come before it is used
        FieldWorkTest.awaitReplies();
        return visit;
    }

    /** Starts BM001's visit to Sai Pharma and searches its catalogue for "balm". */
    private static ProductCategoryGet searchBalmsDuringAVisit(Dashboard dashboard) {
        MeetingInitiateActivity visit = startVisit(dashboard, "Sai Pharma (Kothrud)");
        // The visit's product search opens the catalogue, where a free-text search replaces the
        // category pickers.
        visit.findViewById(R.id.tvSearchProduct).performClick();
        ProductCategoryGet catalogue = (ProductCategoryGet) AppDriver.start(AppDriver.nextScreen(visit));
        ((TextView) catalogue.findViewById(R.id.etSearchAllProducts)).setText("balm");
        catalogue.findViewById(R.id.tvSearch).performClick();
        return catalogue;
    }

    @Test
    public void orderDuringAVisitWithWishListAndVideo() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductCategoryGet catalogue = searchBalmsDuringAVisit(dashboard);
        ProductListActivity products = productsOf(catalogue);
        ListView list = products.findViewById(R.id.lvProduct);

        // The partner likes the 25 g pack: it goes on the partner's wish list.
        int i25 = position(list, "ReliefPlus Balm 25g");
        // The wish-list control is tapped on a row built fresh by getView.
        list.getAdapter().getView(i25, null, list).findViewById(R.id.imgWishList).performClick();
        AppDriver.waitFor(() -> StubServer.data().find("wishList", "ProductId", 1002) != null);
        assertEquals("2", Data.str(StubServer.data().find("wishList", "ProductId", 1002), "BusinessPartnerId"));

        // The 10 g pack's video is shown to the partner; closing it records the showcase.
        int i10 = position(list, "ReliefPlus Balm 10g");
        list.getAdapter().getView(i10, null, list).findViewById(R.id.ivVideoLink).performClick();
        Activity video = AppDriver.start(AppDriver.nextScreen(products));
        assertTrue(video instanceof CustomUIActivity);
        video.onBackPressed();
        // Pressing back on the video screen must leave at least two showcase rows for that video,
        // the first carrying the visit's tour plan id.
        AppDriver.waitFor(() -> StubServer.data().where("productShowcases", "VideoLink", "rpBalm10How").size() >= 2);
        assertEquals("2", Data.str(StubServer.data().where("productShowcases", "VideoLink", "rpBalm10How").get(0), "TourPlanDetailId"));
        // the replies to the wish list and the showcase are handled before the cart is filled
        FieldWorkTest.awaitReplies();

        // 4 x 35.00 + 1 x 80.00 = 220.00, ordered against the visit.
        addToCart(products, "ReliefPlus Balm 10g", 4);
        addToCart(products, "ReliefPlus Balm 25g", 1);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        // Only the stockist is picked: the assertions below show that the partner and the tour
        // plan come from the visit.
        pick(checkout.findViewById(R.id.etStockist), "Pune Pharma Distributors");
        int before = StubServer.data().table("orders").size();
        checkout.findViewById(R.id.tvOrderNow).performClick();
        confirmPhone();
        AppDriver.waitFor(() -> StubServer.data().table("orders").size() == before + 1);
        JsonObject order = StubServer.data().table("orders").get(before).getAsJsonObject();
        assertEquals(2, Data.num(order, "BusinessPartnerId"));
        assertEquals("2", Data.str(order, "TourPlanDetailId"));
        assertEquals(220.0, Data.dbl(order, "OrderAmount"), 0.001);
        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)) != null
                && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString().startsWith("Your order has been placed successfully"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK on the success message must finish the checkout, the product list and the catalogue
        // together.
        assertTrue(checkout.isFinishing() && products.isFinishing() && catalogue.isFinishing());
    }

    @Test
    public void offlineOrderUnder500DuringAVisitIsKeptOnTheDevice() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductCategoryGet catalogue = searchBalmsDuringAVisit(dashboard);
        ProductListActivity products = productsOf(catalogue);
        // Lets the product screen's replies land before the cart is filled.
        FieldWorkTest.awaitReplies();
        // 4 x 35.00 = 140.00 (under 500: saved without a scratch card).
        addToCart(products, "ReliefPlus Balm 10g", 4);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        pick(checkout.findViewById(R.id.etStockist), "Pune Pharma Distributors");
        int before = StubServer.data().table("orders").size();
        checkout.findViewById(R.id.tvOrderNow).performClick();
        // The network drops before the number is confirmed: the order is written to the device's database.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.etMobileNumer) != null);
        ConnectivityManager cm = (ConnectivityManager) checkout.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shownDialog().findViewById(R.id.llSubmit).performClick();
        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)) != null
                && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString().startsWith("Your order has been successfully placed."));
        // The server's order table keeps its size; the device row carries the visit's tour plan id
        // and partner.
        assertEquals(before, StubServer.data().table("orders").size());
        Cursor saved = new KNHDBHelper(checkout).getAllSaveOrder();
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals("2", saved.getString(saved.getColumnIndexOrThrow("TourPlanDetailId")));
        assertEquals("2", saved.getString(saved.getColumnIndexOrThrow("BusinessPartnerId")));
        assertEquals("1", saved.getString(saved.getColumnIndexOrThrow("StockistId")));
        assertEquals(140.0, Double.parseDouble(saved.getString(saved.getColumnIndexOrThrow("TotalAmount"))), 0.001);
    }

    @Test
    public void productImagesAndCertificate() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        ListView list = products.findViewById(R.id.lvProduct);
        // The row is built from the adapter for that product, not read from the laid-out children.
        View row = list.getAdapter().getView(position(list, "ReliefPlus Balm 10g"), null, list);

        // The product's two pictures page in the viewer; a thumbnail turns to its page.
        row.findViewById(R.id.relProductPic).performClick();
        ProductImagesShowActivity images = (ProductImagesShowActivity) AppDriver.start(AppDriver.nextScreen(products));
        androidx.viewpager.widget.ViewPager pager = images.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView thumbs = images.findViewById(R.id.imagesHorizontalList);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // The pause lays out the thumbnail strip, which getChildAt needs.
        AppDriver.settle(200);
        thumbs.getChildAt(1).performClick();
        // Tapping the second thumbnail turns the pager to page 1.
        assertEquals(1, pager.getCurrentItem());

        // Its certificate (a picture) opens in the zoomable viewer.
        LinearLayout certificates = row.findViewById(R.id.llCOAContainer);
        // The row's first certificate is tapped.
        certificates.getChildAt(0).findViewById(R.id.ivCOAFile).performClick();
        Intent next = AppDriver.nextScreen(products);
        assertEquals(ShowProductDetail_Image.class.getName(), next.getComponent().getClassName());
        // The certificate's image address is left in PreferenceManager for the image screen to
        // read.
        assertEquals("https://images.example.com/coa/RP-B10-coa.jpg", PreferenceManager.getProductdetailImage());
    }

    @Test
    public void pdfCertificateWithNoViewerAppKeepsTheScreen() {
        JsonArray pdf = new JsonArray();
        pdf.add("https://images.example.com/coa/RP-B10-coa.pdf");
        // Product 1001 gets a certificate list with one PDF entry before login, so the product
        // list loads it.
        StubServer.data().find("products", "ProductId", 1001).add("COA", pdf);
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        // No app on the phone opens a PDF.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ListView list = products.findViewById(R.id.lvProduct);
        View row = list.getAdapter().getView(position(list, "ReliefPlus Balm 10g"), null, list);
        ((LinearLayout) row.findViewById(R.id.llCOAContainer)).getChildAt(0).findViewById(R.id.ivCOAFile).performClick();

        addToCart(products, "ReliefPlus Balm 10g", 1);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        ListView cart = checkout.findViewById(R.id.lvOrderConfirm);
        View line = cart.getAdapter().getView(position(cart, "ReliefPlus Balm 10g"), null, cart);
        ((LinearLayout) line.findViewById(R.id.llCOAContainer)).getChildAt(0).findViewById(R.id.ivCOAFile).performClick();
        // The checkout must stay open after the tap finds no viewer.
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void checkoutRefusesAnEmptyCartAndMissingChoices() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        products.findViewById(R.id.ffeb_checkout).performClick();
        // The check is immediate, with no wait, since the empty-cart message needs no server
        // reply.
        assertTrue(messageShown("Cart Is Empty (0) item in cart!"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();

        addToCart(products, "ReliefPlus Balm 10g", 2);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        // the partners, the stockists and the schemes come in replies of their own
        FieldWorkTest.awaitReplies();
        // The checks run in order: the partner first, then the stockist.
        checkout.findViewById(R.id.tvOrderNow).performClick();
        assertTrue(messageShown("Select Business Partner!"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        pick(checkout.findViewById(R.id.etBP_Lists), "Lifeline Chemists");
        checkout.findViewById(R.id.tvOrderNow).performClick();
        assertTrue(messageShown("Select Stock List!"));
        // The order count is read after the refusal and compared again after 300 ms, showing no
        // order reached the server.
        int before = StubServer.data().table("orders").size();
        AppDriver.settle(300);
        assertEquals(before, StubServer.data().table("orders").size());
    }

    @Test
    public void checkoutRemovesTheTappedProductWhenItHasNoPicture() {
        // Product 1002 gets an empty image list, so its checkout row has no picture.
        StubServer.data().find("products", "ProductId", 1002).add("Images", new JsonArray());
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        addToCart(products, "ReliefPlus Balm 10g", 2);
        addToCart(products, "ReliefPlus Balm 25g", 1);
        products.findViewById(R.id.ffeb_checkout).performClick();
        OrderConfirmationActivity checkout = (OrderConfirmationActivity) AppDriver.start(AppDriver.nextScreen(products));
        FieldWorkTest.awaitReplies();
        ListView cart = checkout.findViewById(R.id.lvOrderConfirm);
        // Scrolling reuses the 10 g row for the 25 g pack, whose remove button is then tapped.
        View row = cart.getAdapter().getView(position(cart, "ReliefPlus Balm 10g"), null, cart);
        // The first row is passed as convertView when the second product's row is built, so the
        // remove button must act on the product the row now shows.
        row = cart.getAdapter().getView(position(cart, "ReliefPlus Balm 25g"), row, cart);
        row.findViewById(R.id.llRemoveItem).performClick();
        // OK confirms the removal.
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        List<String> rows = rowTexts(checkout, R.id.lvOrderConfirm);
        assertTrue(rows.toString(), rows.contains("ReliefPlus Balm 10g"));
        assertFalse(rows.contains("ReliefPlus Balm 25g"));
    }

    @Test
    public void browseCatalogueAndPlaceADirectOrder() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductListActivity products = searchBalms(dashboard);
        List<String> rows = rowTexts(products, R.id.lvProduct);
        assertTrue(rows.contains("ReliefPlus Balm 25g"));
        // The search lists only the chosen sub-category, so a product from another one is absent.
        assertFalse(rows.contains("CoolSpray 50ml"));

        // 6 x 35.00 + 2 x 80.00 = 370.00 (under 500: no scratch card).
        addToCart(products, "ReliefPlus Balm 10g", 6);
        addToCart(products, "ReliefPlus Balm 25g", 2);
        assertEquals(370.0, Constants.CAL_TOTAL_PRICE, 0.001);
        int before = StubServer.data().table("orders").size();
        // The next order number is predicted from the server's next OrderId, as in the
        // scratch-card test.
        String orderNo = String.format(Locale.ENGLISH, "ORD%05d", StubServer.data().nextId("orders", "OrderId"));
        OrderConfirmationActivity checkout = checkOut(products, "Shree Ganesh Medical", "Deccan Medical Agency");

        // The partner's phone is not yet confirmed: the number on file is offered and confirmed.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.etMobileNumer) != null);
        Dialog phone = shownDialog();
        // The dialog offers the partner's number on the server; the test changes it before
        // submitting.
        assertEquals("9822000001", ((TextView) phone.findViewById(R.id.etMobileNumer)).getText().toString());
        ((TextView) phone.findViewById(R.id.etMobileNumer)).setText("9822000011");
        phone.findViewById(R.id.llSubmit).performClick();

        AppDriver.waitFor(() -> StubServer.data().table("orders").size() == before + 1);
        JsonObject order = StubServer.data().table("orders").get(before).getAsJsonObject();
        assertEquals(4, Data.num(order, "EmployeeId"));
        assertEquals(1, Data.num(order, "BusinessPartnerId"));
        assertEquals(3, Data.num(order, "StockistId"));
        assertEquals(370.0, Data.dbl(order, "OrderAmount"), 0.001);
        assertEquals(2, order.getAsJsonArray("Items").size());
        JsonObject partner = StubServer.data().find("businessPartners", "BusinessPartnerId", 1);
        assertEquals("9822000011", Data.str(partner, "Mobile"));
        // The server keeps the changed number and marks the phone as confirmed.
        assertTrue(Data.bool(partner, "PhoneConfirmed"));

        AppDriver.waitFor(() -> shownDialog() != null && ((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString().contains(orderNo));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        Intent next = AppDriver.nextScreen(checkout);
        // After OK, the next screen is the order history for the partner, whose id comes in the
        // busineespartnerid extra.
        assertEquals("1", next.getStringExtra("busineespartnerid"));
        Order_Status history = (Order_Status) AppDriver.start(next);
        AppDriver.waitFor(() -> rowTexts(history, R.id.lvOreder).contains(orderNo));
        // The amount is shown with the rupee sign and two decimals.
        assertTrue(rowTexts(history, R.id.lvOreder).contains("₹ 370.00"));
    }

    /** With a category and sub-category chosen, the brand picker offers that sub-category's brands. */
    @Test
    public void catalogueBrandPickerOffersTheSubCategorysBrands() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        ProductCategoryGet catalogue = (ProductCategoryGet) open(dashboard, R.id.LL_Card_e_cataloguing);
        pick(catalogue.findViewById(R.id.etCategory), "Pain Relief");
        pick(catalogue.findViewById(R.id.etSubCategory), "Sprays");
        pick(catalogue.findViewById(R.id.etBrand), "CoolSpray");
        // The brand field shows the brand picked from the sub-category's list.
        assertEquals("CoolSpray", ((TextView) catalogue.findViewById(R.id.etBrand)).getText().toString());
    }

    /** The product list's filter dialog offers the brands of the sub-category chosen in it. */
    @Test
    public void productFilterBrandPickerOffersTheSubCategorysBrands() {
        ProductListActivity products = searchBalms(logIn("BM001", "Bm@1234"));
        shadowOf(products).clickMenuItem(R.id.menu_filter);
        Dialog filter = shownDialog();
        pick(filter.findViewById(R.id.etCategory), "Digestive Care");
        pick(filter.findViewById(R.id.etSubCategory), "Antacids");
        // The filter dialog's pickers must offer the brand of the sub-category chosen in the
        // dialog.
        pick(filter.findViewById(R.id.etBrand), "GastroEase");
        assertEquals("GastroEase", ((TextView) filter.findViewById(R.id.etBrand)).getText().toString());
    }

    /** The grand total of the orders of the employees (all time when month is null; of all partners when partner is 0). */
    static String grandTotal(List<Integer> employeeIds, LocalDate month, int partner) {
        double total = 0;
        for (com.google.gson.JsonElement e : StubServer.data().table("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate d = Data.date(o, "OrderDate");
            // The month check compares both month and year, so the same month of another year is
            // left out.
            if (employeeIds.contains(Data.num(o, "EmployeeId")) && (partner == 0 || partner == Data.num(o, "BusinessPartnerId"))
                    && (month == null || (d.getMonthValue() == month.getMonthValue() && d.getYear() == month.getYear()))) {
                total += Data.dbl(o, "OrderAmount");
            }
        }
        return String.format(Locale.ENGLISH, "Grand Total : ₹ %.2f", total);
    }

    @Test
    public void allTimeOrderHistory() {
        Dashboard bm = logIn("BM001", "Bm@1234");
        Activity all = open(bm, R.id.llAllOrdersHistory);
        assertTrue(all instanceof All_Order_Status);
        // The partner picker opens by itself; the partner's orders of all time show.
        pick(all.findViewById(R.id.Search_PartnerList), "Shree Ganesh Medical");
        // Employee 4 and partner 1 are the ids the direct-order test asserts for a BM001 order to
        // this partner.
        AppDriver.waitFor(() -> shows(all, grandTotal(java.util.Arrays.asList(4), null, 1)));
        List<String> rows = rowTexts(all, R.id.lvOreder);
        assertTrue(rows.toString(), rows.contains("ORD00001") && rows.contains("ORD00004"));
        assertFalse(rows.contains("ORD00002"));
        // A search narrows the list; clearing it brings every order back.
        TextView search = all.findViewById(R.id.Search_Stockist);
        // The search filters on each text change, with no separate search tap.
        search.setText("ORD00004");
        assertFalse(rowTexts(all, R.id.lvOreder).contains("ORD00001"));
        search.setText("");
        assertTrue(rowTexts(all, R.id.lvOreder).contains("ORD00001"));

        // A manager sees the whole team's orders (BM001, BM002, BM003 under RM001).
        Dashboard rm = logIn("RM001", "Rm@1234");
        Activity team = open(rm, R.id.llAllOrdersHistory);
        assertTrue(team instanceof All_Rm_Order_Status);
        // the screen's own replies come before the refresh, so that none can replace its list
        FieldWorkTest.awaitReplies();
        team.findViewById(R.id.ivRefresh).performClick();
        // The expected total covers employees 4, 5 and 6 for all time and all partners.
        AppDriver.waitFor(() -> shows(team, grandTotal(java.util.Arrays.asList(4, 5, 6), null, 0)));
        List<String> teamRows = rowTexts(team, R.id.lvOreder);
        assertTrue(teamRows.contains("ORD00004") && teamRows.contains("ORD00005"));

        // Back-dating an order reloads the team's list, which shows the new date.
        String newDate = LocalDate.now().minusDays(3).format(Data.DATE);
        // FieldWorkTest.row finds the laid-out row of order 1 in the team list.
        FieldWorkTest.row(team.findViewById(R.id.lvOreder), "ORD00001").findViewById(R.id.ivBackDateOrder).performClick();
        Dialog backDate = shownDialog();
        ((TextView) backDate.findViewById(R.id.etPreferredDay)).setText(newDate);
        backDate.findViewById(R.id.rlSubmit).performClick();
        AppDriver.waitFor(() -> messageShown("Order date successfully change"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // The reloaded list must show the new date in the server's format.
        AppDriver.waitFor(() -> rowTexts(team, R.id.lvOreder).contains(newDate));
    }

    @Test
    public void managersMonthOrderHistory() {
        Dashboard rm = logIn("RM001", "Rm@1234");
        Activity team = open(rm, R.id.LL_Card_MyOrder);
        assertTrue(team instanceof Rm_Order_Status);
        // The screen opens on this month (on a month's first day it has no orders); the seed's
        // order 5 (BM002's, yesterday's) may lie in the last one: that month is picked.
        TextView total = team.findViewById(R.id.Txt_GrandTotalOfOrder);
        TextView empty = team.findViewById(R.id.empty);
        // Either a total or the empty text appears once the first load ends.
        AppDriver.waitFor(() -> total.length() > 0 || empty.length() > 0);
        // the BMs come in a reply of their own
        FieldWorkTest.awaitReplies();
        // Holds order 5's full date; only its month and year are used below.
        LocalDate month = Data.date(StubServer.data().find("orders", "OrderId", 5), "OrderDate");
        // With no BM chosen the filter asks for one and does not load the month picked but keeps
        // it; the refresh then loads the whole team's orders of that month.
        team.findViewById(R.id.menu_filter).performClick();
        Dialog filter = shownDialog();
        pickMonth(filter.findViewById(R.id.Search_MonthWiseVisitList), month);
        // Picking a month with no BM chosen brings up the request to choose a BM.
        assertTrue(messageShown("Select Bm!"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // The month field keeps the picked month, written as the full month name, a slash and the
        // four-digit year in the default locale.
        assertEquals(month.format(java.time.format.DateTimeFormatter.ofPattern("MMMM/yyyy", Locale.getDefault())),
                ((TextView) filter.findViewById(R.id.Search_MonthWiseVisitList)).getText().toString());
        // The filter is closed without choosing a BM, and the refresh loads the whole team's
        // orders for the kept month.
        filter.findViewById(R.id.Img_DailogClose).performClick();
        team.findViewById(R.id.ivRefresh).performClick();
        AppDriver.waitFor(() -> shows(team, grandTotal(java.util.Arrays.asList(4, 5, 6), month, 0)));
        List<String> rows = rowTexts(team, R.id.lvOreder);
        assertTrue(rows.toString(), rows.contains("ORD00005") && rows.contains("Imran (Apna Medical Stores)"));
        // Order 4 must not be in this month's list.
        assertFalse(rows.contains("ORD00004"));
    }

    /** Fills the invoice form (divisions' values in order) with a photo taken by the camera, and saves it. */
    static void saveInvoice(InvoiceClaim claim, String no, String date, String koye, String... divisionValues) {
        // the reloaded invoices bring a new division list (a reply of its own) that would clear the values typed before it
        FieldWorkTest.awaitReplies();
        ((TextView) claim.findViewById(R.id.etInvoiceNo)).setText(no);
        ((TextView) claim.findViewById(R.id.etInvoiceDate)).setText(date);
        ((TextView) claim.findViewById(R.id.etKoyeInvoiceValue)).setText(koye);
        // The form's division list (each saved invoice's row holds a list of the same id).
        List<TextView> fields = new ArrayList<>();
        // Polls until the form's division list has one value field per argument. The list is found
        // again on each poll, since a reply can replace it between polls.
        AppDriver.waitFor(() -> {
            fields.clear();
            RecyclerView divisions = formDivisions(claim);
            if (divisions == null) {
                return false;
            }
            for (int i = 0; i < divisions.getChildCount(); i++) {
                TextView field = divisions.getChildAt(i).findViewById(R.id.etInvoiceValue);
                if (field != null) {
                    fields.add(field);
                }
            }
            return fields.size() == divisionValues.length;
        });
        // The values go into the fields in child order, so the arguments follow the division order
        // the form shows.
        for (int i = 0; i < divisionValues.length; i++) {
            fields.get(i).setText(divisionValues[i]);
        }
        claim.findViewById(R.id.Img_Add).performClick();
        android.app.AlertDialog chooser = (android.app.AlertDialog) shownDialog();
        // Chooser entry 0 is the camera, which the action check on the started intent confirms.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(claim).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent photo = new Intent();
        photo.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(claim).receiveResult(camera, Activity.RESULT_OK, photo);
        // The save is tapped only once the photo result has reached the form.
        claim.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitFor(() -> shownDialog() != null
                && "Invoice saved successfully".equals(((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // the invoices reload, then the division list
        FieldWorkTest.awaitReplies();
    }

    @Test
    public void claimTheInvoiceOfAnOrder() {
        Order_Status history = bmOrderHistoryOfOrder1();
        rowOf(history, "ORD00001").findViewById(R.id.Rl_submit).performClick();
        InvoiceClaim claim = (InvoiceClaim) AppDriver.start(AppDriver.nextScreen(history));
        // Order 1 holds products of two divisions.
        AppDriver.waitFor(() -> formDivisions(claim) != null && formDivisions(claim).getChildCount() == 2);
        // The first division row is Pain Relief and the second Digestive Care.
        assertEquals("Pain Relief Invoice Value", ((TextView) formDivisions(claim).getChildAt(0).findViewById(R.id.tvInvoiceValue)).getText().toString());
        assertEquals("Digestive Care Invoice Value", ((TextView) formDivisions(claim).getChildAt(1).findViewById(R.id.tvInvoiceValue)).getText().toString());

        // A first invoice is saved, then deleted.
        saveInvoice(claim, "INV-9001", "10/12/2026", "2400", "1700", "700");
        AppDriver.waitFor(() -> listShowsPart(claim, R.id.rcyInvoiceList, "INV. No.: INV-9001"));
        JsonObject first = StubServer.data().find("orderInvoices", "InvoiceNo", "INV-9001");
        assertEquals(2400.0, Data.dbl(first, "InvoiceValue"), 0.001);
        // A positive ImageBytes shows the photo reached the server with the invoice.
        assertTrue(Data.num(first, "ImageBytes") > 0);
        ((RecyclerView) claim.findViewById(R.id.rcyInvoiceList)).getChildAt(0).findViewById(R.id.Img_Remove).performClick();
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // The server's invoice table must be empty before the success message is checked.
        AppDriver.waitFor(() -> StubServer.data().table("orderInvoices").size() == 0);
        AppDriver.waitFor(() -> shownDialog() != null
                && "Invoice successfully deleted".equals(((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> !listShowsPart(claim, R.id.rcyInvoiceList, "INV-9001"));

        // The corrected invoice is saved and claimed.
        saveInvoice(claim, "INV-9002", "11/12/2026", "2450", "1750", "700");
        AppDriver.waitFor(() -> listShowsPart(claim, R.id.rcyInvoiceList, "INV. No.: INV-9002"));
        // The final submit asks for confirmation, which the positive button gives.
        claim.findViewById(R.id.llFinalSubmit).performClick();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> messageShown("Invoice claimed successfully"));
        JsonObject order = StubServer.data().find("orders", "OrderId", 1);
        assertEquals("INV-9002", Data.str(order, "InvoiceNo"));
        // The claimed order holds the second invoice's number, value and date with a Pending
        // status.
        assertEquals("Pending", Data.str(order, "InvoiceStatus"));
        assertEquals(2450.0, Data.dbl(order, "InvoiceValue"), 0.001);
        assertEquals("11/12/2026", Data.str(order, "InvoiceDate"));

        // A second picture is added to the claim (no row shows the more-images button now); the
        // claim's pictures opened again hold it in the second place.
        com.ralrotor.salesapps.Respo.OrderHistoryInfo info = new com.ralrotor.salesapps.Respo.OrderHistoryInfo();
        info.OrderId = "1";
        // The dialog is opened directly with an info object holding only OrderId.
        history.showClaimInvoiceImageAlertDialog(R.style.DialogTheme, info);
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.Img_Add2) != null);
        Dialog more = shownDialog();
        takePhoto(history, more.findViewById(R.id.Img_Add2));
        more.findViewById(R.id.llSubmit).performClick();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed and the server holds one extra image for order 1.
        AppDriver.waitFor(() -> !more.isShowing() && StubServer.data().where("moreInvoiceImages", "OrderId", 1).size() == 1);
        history.showClaimInvoiceImageAlertDialog(R.style.DialogTheme, info);
        // The check needs a new dialog, not the one just closed.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog() != more && shownDialog().findViewById(R.id.Img_Add2) != null);
        assertEquals(View.GONE, shownDialog().findViewById(R.id.rlEditRemoveInvoice2).getVisibility());
    }

    /** A rejected claim opened again fills the Koye value with the order's earlier one, not its total. */
    @Test
    public void reclaimShowsTheEarlierKoyeInvoiceValue() {
        JsonObject order = StubServer.data().find("orders", "OrderId", 1);
        order.addProperty("KoyeInvoiceValue", 2400.0);
        order.addProperty("InvoiceStatus", "Reject");
        Order_Status history = bmOrderHistoryOfOrder1();
        rowOf(history, "ORD00001").findViewById(R.id.Rl_submit).performClick();
        InvoiceClaim claim = (InvoiceClaim) AppDriver.start(AppDriver.nextScreen(history));
        // The form shows the order's earlier KoyeInvoiceValue as Double text, so 2400.0 reads
        // "2400.0".
        assertEquals("2400.0", ((TextView) claim.findViewById(R.id.etKoyeInvoiceValue)).getText().toString());
    }

    /** The invoice form's list of division values, once it is filled; else null. */
    static RecyclerView formDivisions(Activity activity) {
        // Searches the whole window for every view with the id, as saved invoice rows reuse it,
        // and returns the first whose adapter is a DivisionAdapter.
        List<View> found = new ArrayList<>();
        findAll(activity.getWindow().getDecorView(), R.id.rcyInvoiceValue, found);
        for (View v : found) {
            if (((RecyclerView) v).getAdapter() instanceof com.ralrotor.salesapps.Adapter.DivisionAdapter) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    /**
     * Depth first, the root included; matches nested inside other matches are collected too.
     */
    static void findAll(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Substring search over the row texts, for labels that join a prefix and a value such as "INV.
     * No.: " and the number.
     */
    static boolean listShowsPart(Activity activity, int listId, String text) {
        for (String t : rowTexts(activity, listId)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The history opens on this month; on a month's first day the seed's order 1 (yesterday's) is in the last one: picks that. */
    /** Logs in as BM001 and opens My orders at the month of order 1, once its grand total shows. */
    private Order_Status bmOrderHistoryOfOrder1() {
        // Waits for the month's total, then 300 ms for the rows to lay out before callers use
        // rowOf.
        Order_Status history = (Order_Status) open(logIn("BM001", "Bm@1234"), R.id.LL_Card_MyOrder);
        showMonthOfOrder1(history);
        AppDriver.waitFor(() -> shows(history, monthGrandTotal(4)));
        AppDriver.settle(300);
        return history;
    }

    static void showMonthOfOrder1(Order_Status history) {
        // this month's list (and the partners) come first, so that it cannot replace the picked month's
        FieldWorkTest.awaitReplies();
        // When order 1 falls in the current month and year, the screen already shows it and no
        // month is picked.
        LocalDate day = Data.date(StubServer.data().find("orders", "OrderId", 1), "OrderDate");
        if (day.getMonthValue() == LocalDate.now().getMonthValue() && day.getYear() == LocalDate.now().getYear()) {
            return;
        }
        pickMonth(history.findViewById(R.id.Search_MonthWiseVisitList), day);
        FieldWorkTest.awaitReplies();
    }

    /** Taps the month field and picks the day's month and year in the month picker it opens. */
    static void pickMonth(View field, LocalDate day) {
        // Expects the dialog to hold at least two NumberPickers in tree order: the month first,
        // with zero-based values (March is 2), then the year. Idling the main looper afterwards
        // runs whatever the positive button posted.
        field.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) shownDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findPickers(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(day.getMonthValue() - 1);
        wheels.get(1).setValue(day.getYear());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not descend into a NumberPicker, so its inner views are not searched.
     */
    static void findPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** The orders of the employee in the month of order 1 (the month the history shows), as the server holds them. */
    static List<JsonObject> monthOrders(int employeeId) {
        // The reference date is order 1's date, not today; orders match on its month and year.
        LocalDate today = Data.date(StubServer.data().find("orders", "OrderId", 1), "OrderDate");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : StubServer.data().where("orders", "EmployeeId", employeeId)) {
            LocalDate d = Data.date(o, "OrderDate");
            if (d.getMonthValue() == today.getMonthValue() && d.getYear() == today.getYear()) {
                orders.add(o);
            }
        }
        return orders;
    }

    /** The grand total the month's history shows for the employee's orders on the server. */
    static String monthGrandTotal(int employeeId) {
        // Same format as grandTotal, summed over monthOrders.
        double total = 0;
        for (JsonObject o : monthOrders(employeeId)) {
            total += Data.dbl(o, "OrderAmount");
        }
        return String.format(Locale.ENGLISH, "Grand Total : ₹ %.2f", total);
    }

    @Test
    public void editAnOrder() {
        Order_Status history = bmOrderHistoryOfOrder1();
        rowOf(history, "ORD00001").findViewById(R.id.ivAddProduct).performClick();
        Intent editIntent = AppDriver.nextScreen(history);
        Edit_Products edit = (Edit_Products) AppDriver.start(editIntent);
        assertEquals("ORD00001", ((TextView) edit.findViewById(R.id.tvOrderNo)).getText().toString());
        AppDriver.waitFor(() -> shows(edit, "Pune Pharma Distributors") && childWith(edit, R.id.lvOrder, "ReliefPlus Balm 10g") != null);
        // the stockists come in a reply of their own (which sets the order's stockist in the field)
        FieldWorkTest.awaitReplies();

        // One more ReliefPlus Balm 10g (50 -> 51 at 35.00) with 35 GastroEase Tablets at 20.00.
        childWith(edit, R.id.lvOrder, "ReliefPlus Balm 10g").findViewById(R.id.ivQtyPlus).performClick();
        AppDriver.settle(200);
        // 51 x 35.00 = 1785.00 plus 35 x 20.00 = 700.00 gives the 2485.00 payable.
        assertTrue(shows(edit, "Payable Price : " + edit.getString(R.string.Rs_Symbol) + "2485.00"));

        // Another stockist of the BM.
        edit.findViewById(R.id.etStockist).performClick();
        ListView stockists = shownDialog().findViewById(R.id.listView);
        int deccan = -1;
        // Finds the stockist by StockistName on the adapter items; the last match wins, and deccan
        // stays -1 when there is none.
        for (int i = 0; i < stockists.getAdapter().getCount(); i++) {
            if (((StockistInfo) stockists.getAdapter().getItem(i)).StockistName.equals("Deccan Medical Agency")) {
                deccan = i;
            }
        }
        // The item click passes no view, so only the position picks the stockist.
        stockists.performItemClick(null, deccan, deccan);
        assertEquals("Deccan Medical Agency", ((TextView) edit.findViewById(R.id.etStockist)).getText().toString());

        edit.findViewById(R.id.rlSubmit).performClick();
        AppDriver.waitFor(() -> shownDialog() != null
                && "Successfully Update".equals(((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()));
        JsonObject order = StubServer.data().find("orders", "OrderId", 1);
        assertEquals(2485.0, Data.dbl(order, "OrderAmount"), 0.001);
        // The new stockist id, 3, is the one the direct-order test records for this stockist.
        assertEquals(3, Data.num(order, "StockistId"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertTrue(edit.isFinishing());

        // Back on the history, which reloads: the order shows its new amount and stockist.
        shadowOf(history).receiveResult(editIntent, Activity.RESULT_CANCELED, null);
        AppDriver.waitFor(() -> shows(history, monthGrandTotal(4)) && rowTexts(history, R.id.lvOreder).contains("₹ 2485.00"));
        assertTrue(rowTexts(history, R.id.lvOreder).contains("Deccan Medical Agency"));

        // The claim form of a row (only the offline list's rows open it now): once claimed, the
        // reloaded row of order 1 can no longer be edited.
        history.showClaimInvoiceAlertDialog(R.style.DialogTheme, "1", "", 0, 0, "", "", "2485");
        Dialog form = shownDialog();
        ((TextView) form.findViewById(R.id.etInvoiceNo)).setText("INV-7001");
        ((TextView) form.findViewById(R.id.etInvoiceValue)).setText("2485");
        takePhoto(history, form.findViewById(R.id.Img_Add));
        form.findViewById(R.id.llSubmit).performClick();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the success message; the server then holds the invoice number on order 1.
        AppDriver.waitFor(() -> messageShown("Invoice successfully claimed"));
        assertEquals("INV-7001", Data.str(StubServer.data().find("orders", "OrderId", 1), "InvoiceNo"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        FieldWorkTest.awaitReplies();
        // Once claimed, the reloaded row of order 1 hides its edit button.
        assertEquals(View.GONE, FieldWorkTest.row(history.findViewById(R.id.lvOreder), "ORD00001").findViewById(R.id.ivAddProduct).getVisibility());
    }

    /** The laid-out row of a list that shows the text, or null. */
    static View childWith(Activity activity, int listId, String text) {
        // Only laid-out children are searched, with an exact text match, so rows outside the
        // laid-out area are not found.
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The history row (its root view) that shows the order number. */
    static View rowOf(Activity activity, String orderNo) {
        // Matches the order-number view exactly and throws AssertionError when no laid-out row has
        // it, so callers get a clear failure instead of null.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.lvOreder);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView no = child.findViewById(R.id.Txt_OrederNo);
            if (no != null && orderNo.equals(no.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }
}
