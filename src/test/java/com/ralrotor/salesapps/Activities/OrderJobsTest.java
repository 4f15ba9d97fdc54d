package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Offers.Available_Product_Schemes;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes_Options;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes_Yearly;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Data;
import stubserver.StubServer;

/** Catalogue, orders and schemes (jobs 29–38) over the stand-in server, reached from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private Dashboard logIn(String code, String password) {
        PreferenceManager.putSessionId("");
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        AppDriver.settle(500);
        return dashboard;
    }

    /** Taps a view and opens the screen it starts. */
    private static Activity open(Activity from, View view) {
        view.performClick();
        return AppDriver.start(AppDriver.nextScreen(from));
    }

    private static Activity open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    private static boolean shows(Activity activity, String text) {
        return AppDriver.visibleTexts(activity).contains(text);
    }

    /** The texts of every row of a list, each row built by the list's adapter as when scrolled to. */
    static List<String> rowTexts(Activity activity, int listId) {
        View list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        if (list instanceof AbsListView) {
            AbsListView l = (AbsListView) list;
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                texts.addAll(textsOf(l.getAdapter().getView(i, null, l)));
            }
        } else {
            RecyclerView r = (RecyclerView) list;
            RecyclerView.Adapter adapter = r.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(r, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                texts.addAll(textsOf(holder.itemView));
            }
        }
        return texts;
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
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
        return rowTexts(activity, listId).contains(text);
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void job38_availableSchemesByKind() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        Activity options = open(dashboard, R.id.LL_Scheme);
        assertTrue(options instanceof Available_Schemes_Options);

        Activity scratch = open(options, R.id.Card_ProductPriceWise);
        assertTrue(scratch instanceof Available_Schemes);
        AppDriver.waitFor(() -> listShows(scratch, R.id.lvProduct, "Silver Scratch Card"));
        List<String> rows = rowTexts(scratch, R.id.lvProduct);
        assertTrue(rows.toString(), rows.contains("Gold Scratch Card") && rows.contains("10,000"));
        assertFalse(rows.contains("Bond Of Friendship 2026"));

        Activity yearly = open(options, R.id.Card_YearlyWise);
        assertTrue(yearly instanceof Available_Schemes_Yearly);
        AppDriver.waitFor(() -> listShows(yearly, R.id.lvProduct, "Bond Of Friendship 2026"));
        assertFalse(rowTexts(yearly, R.id.lvProduct).contains("Silver Scratch Card"));

        Activity products = open(options, R.id.Card_ProductSchemes);
        assertTrue(products instanceof Available_Product_Schemes);
        AppDriver.waitFor(() -> listShows(products, R.id.lvProduct, "ReliefPlus Balm 25g"));
        assertTrue(rowTexts(products, R.id.lvProduct).contains("GastroEase Gel 170ml"));
    }

    @Test
    public void job34_monthOrderHistoryLinesAndBackDate() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        Order_Status history = (Order_Status) open(dashboard, R.id.LL_Card_MyOrder);

        // This month's orders of BM001, as the server holds them.
        LocalDate today = LocalDate.now();
        double total = 0;
        int count = 0;
        for (JsonObject o : StubServer.data().where("orders", "EmployeeId", 4)) {
            LocalDate d = Data.date(o, "OrderDate");
            if (d.getMonthValue() == today.getMonthValue() && d.getYear() == today.getYear()) {
                total += Data.dbl(o, "OrderAmount");
                count++;
            }
        }
        String grandTotal = String.format(Locale.ENGLISH, "Grand Total : ₹ %.2f", total);
        AppDriver.waitFor(() -> shows(history, grandTotal));
        assertEquals(String.valueOf(count), ((TextView) history.findViewById(R.id.ivTotalRecord)).getText().toString());
        AppDriver.settle(300);
        List<String> texts = rowTexts(history, R.id.lvOreder);
        assertTrue(texts.toString(), texts.contains("ORD00001"));
        assertTrue(texts.contains("Pune Pharma Distributors"));

        // The first row (newest) opens its lines.
        View row = rowOf(history, "ORD00001");
        Activity lines = open(history, row.findViewById(R.id.Card_OrderProductDetails));
        assertTrue(lines instanceof ProductOrder_Status);
        AppDriver.waitFor(() -> listShows(lines, R.id.lvOreder, "GastroEase Tablets 10s"));
        assertTrue(listShows(lines, R.id.lvOreder, "ReliefPlus Balm 10g"));

        // Back-date order 1 by one more day: the server keeps the new date.
        row.findViewById(R.id.ivBackDateOrder).performClick();
        Dialog backDate = shownDialog();
        String newDate = today.minusDays(3).format(Data.DATE);
        ((TextView) backDate.findViewById(R.id.etPreferredDay)).setText(newDate);
        backDate.findViewById(R.id.rlSubmit).performClick();
        AppDriver.waitFor(() -> newDate.equals(Data.str(StubServer.data().find("orders", "OrderId", 1), "OrderDate")));
        AppDriver.waitFor(() -> shownDialog() != null
                && "Order date successfully change".equals(((TextView) shownDialog().findViewById(R.id.Txt_Message)).getText().toString()));
    }

    /** The history row (its root view) that shows the order number. */
    static View rowOf(Activity activity, String orderNo) {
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
