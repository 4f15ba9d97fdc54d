package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.app.Activity;

import com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval.BmTourPlanPendingAdapter;

/**
 * Grid of the pending tour plans on the ZM approval screen; the rows are those of the BM approval
 * screen (date, plan name, partner count, other field work).
 */
public class ZmTourPlanPendingAdapter extends BmTourPlanPendingAdapter {

    /**
     * Adds nothing to the BM adapter and only gives the ZM screen its own type.
     */
    public ZmTourPlanPendingAdapter(Activity c) {
        super(c);
    }
}
