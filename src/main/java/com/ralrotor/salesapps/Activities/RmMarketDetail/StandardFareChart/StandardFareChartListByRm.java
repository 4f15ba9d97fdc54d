package com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart;

import android.widget.BaseAdapter;

import com.ralrotor.salesapps.Activities.StandardFearChat.Standard_Fare_Chat_List;
import com.ralrotor.salesapps.Adapter.StandardFareChartListByRmAdapter;
import com.ralrotor.salesapps.Respo.StandardFareChartInfo;

import java.util.ArrayList;

/**
 * The manager's own standard fare charts: the business manager's list (same endpoint, the charts
 * of the logged-in employee) with the RM's adapter and fare chart form.
 */
public class StandardFareChartListByRm extends Standard_Fare_Chat_List {

    /**
     * Set by newAdapter while the base onCreate builds the screen. The other hooks below use it,
     * so it is in place before the first list reply.
     */
    StandardFareChartListByRmAdapter rmAdapter;

    /**
     * Overriding this together with clearAll, addAll and filter routes all list updates to the RM
     * adapter. The base adapter field stays null here.
     */
    @Override
    protected BaseAdapter newAdapter() {
        return rmAdapter = new StandardFareChartListByRmAdapter(this);
    }

    @Override
    protected void clearAll() {
        rmAdapter.clearAll();
    }

    @Override
    protected void addAll(ArrayList<StandardFareChartInfo> list) {
        rmAdapter.addAll(list);
    }

    @Override
    protected void filter(String text, ArrayList<StandardFareChartInfo> list) {
        rmAdapter.filter(text, list);
    }

    @Override
    protected Class<?> editScreen() {
        return CreateStandardFareChat_EditByRm.class;
    }
}
