/*
 * Drives the business partner screens as BM001 and as RM001 against the stub server, using
 * FieldWorkTest's helpers to log in, find rows and read dialogs. A BM's path runs from the
 * dashboard card to the partner list, where partners are searched, opened, deleted and added. A
 * new partner can also be created from the started day, with the three-page form and its map
 * result. An RM first chooses a BM in a filter dialog and then works on that BM's partners. Each
 * outcome is checked in the shown dialogs and fields and in the stub server's tables. The page,
 * type and pick helpers are package-visible so that other tests in this package can reuse them.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.BusinessPartners.BusinessPartnerListActivity;
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.BusinessPartners.SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_BusinessPartnerListActivity;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Fragments.BasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.ContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.OtherDetailsFragment;
import com.ralrotor.salesapps.Fragments.RmBasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.RmContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.RmOtherDetailsFragment;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Data;
import stubserver.StubServer;

/** Business partners: a BM's own list, creating partners in the field. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    @Before
    public void setUp() {
        // Each test begins with a fresh stub server and data.
        AppDriver.startServer();
    }

    @Test
    public void bmListsFiltersOpensAndDeletesOwnPartners() {
        Dashboard dashboard = FieldWorkTest.logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.LL_Card_BusinessPartners).performClick();
        Intent next = AppDriver.nextScreen(dashboard);
        assertEquals(BusinessPartnerListActivity.class.getName(), next.getComponent().getClassName());
        BusinessPartnerListActivity partners = (BusinessPartnerListActivity) AppDriver.start(next);
        GridView list = partners.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0);
        // BM001 starts with three partners in the stub data.
        assertEquals(3, list.getAdapter().getCount());

        ((TextView) partners.findViewById(R.id.Search_PartnerList)).setText("shivajinagar");
        // The count is checked straight after setText, with no wait, so the search filters the
        // adapter during the text change.
        assertEquals(1, list.getAdapter().getCount());
        // The row view found by its business name is passed with position 0, since it is the only
        // row left after filtering.
        list.performItemClick(FieldWorkTest.row(list, "Lifeline Chemists"), 0, 0);
        Intent details = AppDriver.nextScreen(partners);
        assertEquals(CreateBusinessPartnerActivity.class.getName(), details.getComponent().getClassName());
        // The partner is opened for update: the intent carries isUpdate true and the serialized
        // BusiPartnerInfo of BP0003.
        assertTrue(details.getBooleanExtra("isUpdate", false));
        assertEquals("BP0003", ((BusiPartnerInfo) details.getSerializableExtra("busiPartnerInfo")).Code);

        ((TextView) partners.findViewById(R.id.Search_PartnerList)).setText("");
        // With the search cleared, all rows come back, so the delete icon can be found on the
        // named row.
        FieldWorkTest.row(list, "Sai Pharma").findViewById(R.id.ivDelete).performClick();
        assertEquals("Are you sure you want to delete this business partner?", FieldWorkTest.dialogMessage());
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals("Business Partner Deleted Successfully"));
        // Deleting keeps the stub row but sets its Status to Deleted; find still returns it.
        assertEquals("Deleted", Data.str(StubServer.data().find("businessPartners", "BusinessPartnerId", 2), "Status"));
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // The list reloads after OK, leaving two partners.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2);

        // a partner created from the day screen left its flag; "+" on the list adds one to the list only
        PreferenceManager.putStartTourAddBm("StartTourAddBm");
        // Even with the start-tour flag left in preferences, "+" opens the form in add mode, which
        // the toolbar title shows.
        partners.findViewById(R.id.fabAdd).performClick();
        CreateBusinessPartnerActivity create = (CreateBusinessPartnerActivity) AppDriver.start(AppDriver.nextScreen(partners));
        assertEquals("Business Partner - Add", ((TextView) create.findViewById(R.id.toolbar_title1)).getText().toString());
        // Lets the form's pending replies finish before the test ends.
        FieldWorkTest.awaitReplies();
    }

    /**
     * Returns the root view of the first fragment of the given type that the activity's fragment
     * manager holds. It throws AssertionError when there is none, and returns null if that
     * fragment has no view yet.
     */
    static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Picks the row of the shown list dialog that has the text. */
    static void pick(String text) {
        // The list dialog must already be shown; FieldWorkTest.row finds the row view by its text.
        ListView list = FieldWorkTest.shownDialog().findViewById(R.id.listView);
        View row = FieldWorkTest.row(list, text);
        // The child index matches the adapter position only while the list is scrolled to its top.
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    @Test
    public void bmCreatesAPartnerInTheFieldAndItJoinsTodaysPlan() {
        // Logs in as BM001 and starts the day, landing on the day's partner list.
        SMBusiPartnerListActivity day = FieldWorkTest.startTheDay(FieldWorkTest.logIn("BM001", "Bm@1234"));
        day.findViewById(R.id.Rl_NewBp).performClick();
        Intent next = AppDriver.nextScreen(day);
        // Opening the new partner form finishes the day screen, which the form later starts again.
        assertTrue(day.isFinishing());
        CreateBusinessPartnerActivity create = (CreateBusinessPartnerActivity) AppDriver.start(next);
        View basic = page(create, BasicDetailsFragment.class);
        TextView code = basic.findViewById(R.id.etCode);
        // The code is filled in from a reply; the wait lasts until it shows the BP prefix.
        AppDriver.waitFor(() -> code.getText().toString().startsWith("BP"));
        // The generated code is not stored yet; it is saved only on submit.
        assertEquals(null, StubServer.data().find("businessPartners", "Code", code.getText().toString()));
        assertEquals("Retailer", ((TextView) basic.findViewById(R.id.etCustType)).getText().toString());

        basic.findViewById(R.id.tvNext).performClick();
        // Next on the first page is refused while the business name is empty, and the error sits
        // on that field.
        assertEquals("Enter your business name", ((TextView) basic.findViewById(R.id.etBusinessName)).getError().toString());
        type(basic, R.id.etBusinessName, "Om Sai Medical");
        type(basic, R.id.etFName, "Omkar");
        type(basic, R.id.etLName, "Pawar");
        // the patches and the schemes come in replies of their own
        FieldWorkTest.awaitReplies();
        basic.findViewById(R.id.etPatch).performClick();
        // The patch and scheme lists are filled only after awaitReplies above, so each pick finds
        // its rows.
        pick("Kothrud Market");
        basic.findViewById(R.id.etSchemeType).performClick();
        ListView schemes = FieldWorkTest.shownDialog().findViewById(R.id.lvBOFList);
        // A scheme is picked by its radio button inside the row and then saved with Img_Save,
        // which writes its name into etSchemeType.
        FieldWorkTest.row(schemes, "BOF Silver").findViewById(R.id.rdBOFSchemes).performClick();
        FieldWorkTest.shownDialog().findViewById(R.id.Img_Save).performClick();
        assertEquals("BOF Silver", ((TextView) basic.findViewById(R.id.etSchemeType)).getText().toString());
        basic.findViewById(R.id.tvNext).performClick();

        View contact = page(create, ContactDetailsFragment.class);
        type(contact, R.id.etPhone1, "9822000077");
        contact.findViewById(R.id.tvNext).performClick();
        // The contact page needs a tagged location before Next is accepted.
        assertEquals("Tag your current location", ((TextView) contact.findViewById(R.id.etSelectLocation)).getError().toString());
        contact.findViewById(R.id.etSelectLocation).performClick();
        assertEquals(SelectLocationFromMapActivity.class.getName(), AppDriver.nextScreen(create).getComponent().getClassName());
        // The map screen was started for a result. The result carries locLati and locLongi and is
        // delivered straight back to the form.
        ShadowActivity.IntentForResult map = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra("locLati", 18.5005).putExtra("locLongi", 73.8110));
        // The field shows the two doubles joined by a comma. 73.8110 prints as 73.811 because Java
        // drops trailing zeros.
        assertEquals("18.5005, 73.811", ((TextView) contact.findViewById(R.id.etSelectLocation)).getText().toString());
        type(contact, R.id.etState, "Maharashtra");
        type(contact, R.id.etCity, "Pune");
        type(contact, R.id.etAreaName, "Karve Nagar");
        type(contact, R.id.etPinCode, "411052");
        contact.findViewById(R.id.tvNext).performClick();

        View other = page(create, OtherDetailsFragment.class);
        type(other, R.id.etEmailID, "omsai@example");
        other.findViewById(R.id.tvSubmit).performClick();
        // "omsai@example" is refused as an email address, and the address with ".com" added is
        // accepted.
        assertEquals("Invalid Email Id!", ((TextView) other.findViewById(R.id.etEmailID)).getError().toString());
        type(other, R.id.etEmailID, "omsai@example.com");
        other.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals("Business Partner Created Successfully"));
        JsonObject bp = StubServer.data().find("businessPartners", "Code", code.getText().toString());
        assertEquals("Om Sai Medical", Data.str(bp, "BusinessName"));
        // The partner is stored under BM001's EmployeeId 4 and with IsApproved 0.
        assertEquals("4", Data.str(bp, "EmployeeId"));
        assertEquals("0", Data.str(bp, "IsApproved"));
        assertEquals("18.5005", Data.str(bp, "Latitude"));
        // The picked patch is stored as TerritoryMarketDetailId 1.
        assertEquals("1", Data.str(bp, "TerritoryMarketDetailId"));
        // The typed area name is resolved to an areas row, and the partner stores that row's
        // CityAreaId.
        assertEquals("Karve Nagar", Data.str(StubServer.data().find("areas", "CityAreaId", Data.str(bp, "CityAreaId")), "AreaName"));
        // The picked scheme is saved as a separate bofEnrollments row with SchemeId 11 for the new
        // partner.
        assertEquals("11", Data.str(StubServer.data().find("bofEnrollments", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId")), "SchemeId"));

        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        Intent back = AppDriver.nextScreen(create);
        // OK on the success dialog goes back to the day screen and finishes the form.
        assertEquals(SMBusiPartnerListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(create.isFinishing());
        // Creating from the day adds exactly one tourPlanDetails row for the partner, which is how
        // it joins today's plan.
        assertEquals(1, StubServer.data().where("tourPlanDetails", "BusinessPartnerId", Data.str(bp, "BusinessPartnerId")).size());
        RecyclerView list = AppDriver.start(back).findViewById(R.id.lvBusinessPartner);
        // The restarted day lists four partners: the three from before plus the new one.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The row label is the business name followed by the area in parentheses.
        FieldWorkTest.row(list, "Om Sai Medical (Karve Nagar)");
    }

    @Test
    public void managerPicksABmFiltersDeletesAndAddsPartners() {
        Dashboard dashboard = FieldWorkTest.logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.LL_Card_BusinessPartners).performClick();
        Intent next = AppDriver.nextScreen(dashboard);
        assertEquals(Rm_BusinessPartnerListActivity.class.getName(), next.getComponent().getClassName());
        Rm_BusinessPartnerListActivity partners = (Rm_BusinessPartnerListActivity) AppDriver.start(next);
        // The RM's list opens its filter dialog by itself; the wait lasts until it shows the Apply
        // button.
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.tvApply) != null);
        Dialog filter = FieldWorkTest.shownDialog();
        // the managers and the customer types come in replies of their own
        FieldWorkTest.awaitReplies();
        filter.findViewById(R.id.tvApply).performClick();
        // Apply is refused until a manager is picked, and a message dialog is shown over the
        // filter.
        assertEquals("Select First Business Manager!", FieldWorkTest.dialogMessage());
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        filter.findViewById(R.id.etBm).performClick();
        pick("Suresh Shinde");
        filter.findViewById(R.id.etCustType).performClick();
        pick("Retailer");
        ((Spinner) filter.findViewById(R.id.spinnerDayOfVisit)).setSelection(1);
        // Spinner position 1 is Monday; the wait lasts until the selection is copied into
        // etDayOfVisit.
        AppDriver.waitFor(() -> "Monday".equals(((TextView) filter.findViewById(R.id.etDayOfVisit)).getText().toString()));
        filter.findViewById(R.id.tvApply).performClick();
        GridView list = partners.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0);
        // The picked BM's partners match the three that BM001 sees in the first test.
        assertEquals(3, list.getAdapter().getCount());

        FieldWorkTest.row(list, "Sai Pharma").findViewById(R.id.ivDelete).performClick();
        assertEquals("Are you sure you want to delete this business partner?", FieldWorkTest.dialogMessage());
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals("Business Partner Deleted Successfully"));
        // As in the BM's list, a delete only marks the stub row as Deleted.
        assertEquals("Deleted", Data.str(StubServer.data().find("businessPartners", "BusinessPartnerId", 2), "Status"));
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2);

        partners.findViewById(R.id.fabAdd).performClick();
        Intent add = AppDriver.nextScreen(partners);
        assertEquals(Rm_CreateBusinessPartnerActivity.class.getName(), add.getComponent().getClassName());
        // The add intent carries the picked BM's id as a string, the same 4 that BM001's partners
        // are stored under.
        assertEquals("4", add.getStringExtra("BmEmployeeId"));

        Rm_CreateBusinessPartnerActivity create = (Rm_CreateBusinessPartnerActivity) AppDriver.start(add);
        View basic = page(create, RmBasicDetailsFragment.class);
        TextView code = basic.findViewById(R.id.etCode);
        AppDriver.waitFor(() -> code.getText().toString().startsWith("BP"));
        type(basic, R.id.etBusinessName, "Shiv Medicos");
        type(basic, R.id.etFName, "Shivaji");
        basic.findViewById(R.id.tvNext).performClick();
        // The RM's form also checks the last name, which the BM test never leaves empty.
        assertEquals("Enter your Last name!", ((TextView) basic.findViewById(R.id.etLName)).getError().toString());
        type(basic, R.id.etLName, "Gaikwad");
        basic.findViewById(R.id.tvNext).performClick();

        View contact = page(create, RmContactDetailsFragment.class);
        type(contact, R.id.etPhone1, "9822000088");
        // On the RM's contact page the map opens from the map icon rather than from the location
        // field.
        contact.findViewById(R.id.Img_GoogleMapShow).performClick();
        assertEquals(Rm_SelectLocationFromMapActivity.class.getName(), AppDriver.nextScreen(create).getComponent().getClassName());
        ShadowActivity.IntentForResult map = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra("locLati", 18.5204).putExtra("locLongi", 73.8567));
        type(contact, R.id.etState, "Maharashtra");
        type(contact, R.id.etCity, "Pune");
        type(contact, R.id.etAreaName, "Shivajinagar");
        contact.findViewById(R.id.tvNext).performClick();

        View other = page(create, RmOtherDetailsFragment.class);
        type(other, R.id.etEmailID, "shiv@example.com");
        other.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals("Business Partner Created Successfully"));
        JsonObject bp = StubServer.data().find("businessPartners", "Code", code.getText().toString());
        assertEquals("Shiv Medicos", Data.str(bp, "BusinessName"));
        // The partner belongs to the BM (EmployeeId 4), while CreatedBy is asserted as 3.
        assertEquals("4", Data.str(bp, "EmployeeId"));
        assertEquals("3", Data.str(bp, "CreatedBy"));
        // The typed area is stored as CityAreaId 122.
        assertEquals("122", Data.str(bp, "CityAreaId"));
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK sets RESULT_OK, so the RM's list that started the form can learn a partner was added.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    @Test
    public void aPartnerSavedWithoutALocationOpensWithAllItsDetails() {
        // The stored partner's location is blanked before login, so the app loads it without
        // coordinates.
        JsonObject stored = StubServer.data().find("businessPartners", "BusinessPartnerId", 3);
        stored.addProperty("Latitude", "");
        stored.addProperty("Longitude", "");
        Dashboard dashboard = FieldWorkTest.logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.LL_Card_BusinessPartners).performClick();
        BusinessPartnerListActivity partners = (BusinessPartnerListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        GridView list = partners.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0);
        View row = FieldWorkTest.row(list, "Lifeline Chemists");
        // getPositionForView gives the row's real adapter position for the click.
        list.performItemClick(row, list.getPositionForView(row), 0);
        CreateBusinessPartnerActivity edit = (CreateBusinessPartnerActivity) AppDriver.start(AppDriver.nextScreen(partners));
        // the form fills the other details half a second after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The email on the third page is still filled, so a blank location does not stop the other
        // details from loading.
        assertEquals("bp0003@example.com", ((TextView) page(edit, OtherDetailsFragment.class).findViewById(R.id.etEmailID)).getText().toString());
        // Lets outstanding replies finish before the test ends.
        FieldWorkTest.awaitReplies();
    }

    @Test
    public void managerRefreshesAndSearchesTheChosenBmsPartners() {
        Dashboard dashboard = FieldWorkTest.logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.LL_Card_BusinessPartners).performClick();
        Rm_BusinessPartnerListActivity partners = (Rm_BusinessPartnerListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.tvApply) != null);
        Dialog filter = FieldWorkTest.shownDialog();
        FieldWorkTest.awaitReplies();
        filter.findViewById(R.id.etBm).performClick();
        pick("Suresh Shinde");
        ((Spinner) filter.findViewById(R.id.spinnerDayOfVisit)).setSelection(1);
        AppDriver.waitFor(() -> "Monday".equals(((TextView) filter.findViewById(R.id.etDayOfVisit)).getText().toString()));
        filter.findViewById(R.id.tvApply).performClick();
        GridView list = partners.findViewById(R.id.lvBusinessPartner);
        // The wait lasts until the chosen BM's three partners are listed before the refresh.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 3);

        // Refresh reloads the chosen BM's partners, and the search field becomes visible only
        // after that.
        shadowOf(partners).clickMenuItem(R.id.action_refresh);
        TextView search = partners.findViewById(R.id.Search_PartnerList);
        AppDriver.waitFor(() -> search.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getCount());
        search.setText("lifeline");
        // Searching "lifeline" ignores case and leaves the one matching row.
        assertEquals(1, list.getAdapter().getCount());
        FieldWorkTest.row(list, "Lifeline Chemists");
    }

    @Test
    public void anEndedSessionSendsTheBmBackToLogin() {
        Dashboard dashboard = FieldWorkTest.logIn("BM001", "Bm@1234");
        // The server ends the session (another device logged in, or it expired).
        StubServer.data().table("sessions").remove(0);
        dashboard.findViewById(R.id.LL_Card_BusinessPartners).performClick();
        BusinessPartnerListActivity partners = (BusinessPartnerListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The session error is the shared message StubServer.SESSION_MSG, shown instead of the
        // list.
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals(StubServer.SESSION_MSG));
        // No partners are loaded when the session is refused.
        assertEquals(0, ((GridView) partners.findViewById(R.id.lvBusinessPartner)).getAdapter().getCount());
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(partners).getComponent().getClassName());
        assertTrue(partners.isFinishing());
        // Going back to login also clears the stored session id.
        assertEquals("", PreferenceManager.getSessionId());
    }
}
