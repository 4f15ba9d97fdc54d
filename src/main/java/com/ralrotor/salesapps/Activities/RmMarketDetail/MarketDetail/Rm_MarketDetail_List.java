/*
 * Regional manager variant of the offline territory market list. It supplies the request id 16
 * call, the key its result is read from, its own adapter and the two screens to open. The
 * inherited list logic reaches the adapter only through these hooks.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail;

import android.widget.BaseAdapter;

import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Offline_TerritoryMarketList;
import com.ralrotor.salesapps.Adapter.OfflineTerritory_Market_ListByRmAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.Respo.TerritoryMarketDeatileInfo;

import java.util.ArrayList;

/**
 * The manager's markets (groups of business managers' partners in an area): the business manager's
 * list with the RM's request, adapter (delete icon on pending rows only), form
 * (Market_Detail_Create_Rm) and partner list (MarketDetail_ApprovedListByRm).
 */
public class Rm_MarketDetail_List extends Offline_TerritoryMarketList {

    /**
     * Kept with its concrete type so the list hooks can call its own clearAll, addAll and filter
     * methods.
     */
    OfflineTerritory_Market_ListByRmAdapter rmAdapter;

    @Override
    protected void getMarkets(ApiManager apiManager) {
        apiManager.GetOfflineTerritoryMarketDetaile_Rm(16);
    }

    @Override
    protected String marketsResultKey() {
        // Must match the field name in the request 16 reply, or no markets are read.
        return "Offline_TerritoryBreakUp_Details_Get_RMResult";
    }

    @Override
    protected BaseAdapter newAdapter() {
        // Storing the adapter here is what the other hooks depend on; until this runs, rmAdapter
        // is null.
        return rmAdapter = new OfflineTerritory_Market_ListByRmAdapter(this);
    }

    @Override
    protected void clearAll() {
        rmAdapter.clearAll();
    }

    @Override
    protected void addAll(ArrayList<TerritoryMarketDeatileInfo> list) {
        rmAdapter.addAll(list);
    }

    @Override
    protected void filter(String text, ArrayList<TerritoryMarketDeatileInfo> list) {
        rmAdapter.filter(text, list);
    }

    @Override
    protected Class<?> editScreen() {
        return Market_Detail_Create_Rm.class;
    }

    @Override
    protected Class<?> approvedScreen() {
        return MarketDetail_ApprovedListByRm.class;
    }
}
