package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.BusinessPartners.BusinessPartnerListActivity;
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Data;
import stubserver.StubServer;

/** Business partners: a BM's own list, creating partners in the field. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    @Before
    public void setUp() {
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
        assertEquals(3, list.getAdapter().getCount());

        ((TextView) partners.findViewById(R.id.Search_PartnerList)).setText("shivajinagar");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(FieldWorkTest.row(list, "Lifeline Chemists"), 0, 0);
        Intent details = AppDriver.nextScreen(partners);
        assertEquals(CreateBusinessPartnerActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("isUpdate", false));
        assertEquals("BP0003", ((BusiPartnerInfo) details.getSerializableExtra("busiPartnerInfo")).Code);

        ((TextView) partners.findViewById(R.id.Search_PartnerList)).setText("");
        FieldWorkTest.row(list, "Sai Pharma").findViewById(R.id.ivDelete).performClick();
        assertEquals("Are you sure you want to delete this business partner?", FieldWorkTest.dialogMessage());
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.dialogMessage().equals("Business Partner Deleted Successfully"));
        assertEquals("Deleted", Data.str(StubServer.data().find("businessPartners", "BusinessPartnerId", 2), "Status"));
        FieldWorkTest.shownDialog().findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2);
    }
}
