/*
 * Shows a list of partner scheme progress rows in a RecyclerView, with each
 * POBProgressPartnersListInfo bound to one inflated row. The row shows its text and rupee amounts,
 * and a pipe-separated approval status string, the login designation and the item's flags decide
 * which banners and action icons are visible. addAll, add, filter and clearAll change the
 * adapter's own list and then call notifyDataSetChanged, so every row is rebound. Row clicks hand
 * the item to static methods on BOFProgressionReport, or open the WebView activity with
 * startActivityForResult, which is why the context must be an Activity.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.Reports.BOFProgressionReport;
import com.ralrotor.salesapps.Activities.WebView;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.POBBOFSchemeListInfo;
import com.ralrotor.salesapps.Respo.POBProgressPartnersListInfo;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.util.ArrayList;

public class BOFProgressReportAdapter extends RecyclerView.Adapter<BOFProgressReportAdapter.MyViewHolder> {
    /**
     * Backing list owned by the adapter; addAll and filter copy element references into it rather
     * than keeping the caller's list.
     */
    private ArrayList<POBProgressPartnersListInfo> data=new ArrayList<POBProgressPartnersListInfo>();
    private LayoutInflater infalter;
    /**
     * Shared by all binds and overwritten by each onBindViewHolder call, so it only holds the
     * segments of the row bound most recently. Segments 0 to 2 are read as RM, ZM and NSM flags,
     * segment 3 as the reject status, and segments 4 and 5 only when there are exactly six.
     */
    String approvalStatus[];
    /**
     * Replaced each time a MyViewHolder is constructed, so the upgrade click always passes the
     * adapter made by the most recently created holder, not one tied to its own row.
     */
    UpgradeBOFSchemeAdapter upgradeBOFSchemeAdapter;
    POBBOFSchemeListInfo pobbofSchemeListInfo;
    /**
     * Kept as an Activity because the certificate click needs startActivityForResult, and bind
     * needs it for colours and animations.
     */
    private Activity mContext;
    public BOFProgressReportAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Uses the position itself as the id, so an item's id changes whenever filter or addAll
     * reorders or removes rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * If the argument is null, addAll throws after the clear, and the exception is only printed;
     * notifyDataSetChanged still runs, so the list then shows as empty.
     */
    public void addAll(ArrayList<POBProgressPartnersListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row rather than only the new one, because it calls notifyDataSetChanged.
     */
    public void add(POBProgressPartnersListInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the visible list from SearchList each call, so narrowing and widening a query both
     * work from the full set. An empty query restores every item. Otherwise an item is kept when
     * its scheme name, business name or retailer code contains the query, ignoring case. A null
     * item or field is compared as "", which never contains a non-empty query, so such items drop
     * out. A null charText throws here, and nothing catches it.
     */
    public void filter(String charText, ArrayList<POBProgressPartnersListInfo> SearchList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            this.data.addAll(SearchList);
        } else {
            // For example, the query "Ab" becomes "ab" and keeps an item whose business name is
            // "Kabir Traders". Each item is added at most once, because the three tests are
            // chained with else-if.
            for (int i = 0; i < SearchList.size(); i++) {
                // Fields are only read when the previous one did not match
                if ((SearchList.get(i) == null || SearchList.get(i).getSchemeName() == null ? "" : SearchList.get(i).getSchemeName().toLowerCase()).contains(charText)) {
                    this.data.add(SearchList.get(i));
                } else if ((SearchList.get(i) == null || SearchList.get(i).getBusinessName() == null ? "" : SearchList.get(i).getBusinessName().toLowerCase()).contains(charText)) {
                    this.data.add(SearchList.get(i));
                } else if ((SearchList.get(i) == null || SearchList.get(i).getRetailerCode() == null ? "" : SearchList.get(i).getRetailerCode().toLowerCase()).contains(charText)) {
                    this.data.add(SearchList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_bof_progress_report, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(position).getBusinessName()) ? data.get(position).getBusinessName() : "-");
            String SchemeName="";
            // The newline is always appended, so this string is never empty and the "-" fallback
            // is not reached. A null name or code shows as "null". For example, name "Gold" and
            // code "G1" give "Gold\nG1".
            SchemeName=SchemeName+data.get(position).getSchemeName()+"\n"+data.get(position).getSchemeCode();
            holder.Txt_CustomerType.setText(Utils.isNotEmpty(SchemeName) ? SchemeName : "-");
            String noofmonths="";
            // Prefixing an empty string turns the value into text, so a null also prints as "null"
            // rather than "-".
            noofmonths=noofmonths+data.get(position).getNoOfMonths();
            holder.Txt_OrederDate.setText(Utils.isNotEmpty(noofmonths) ? noofmonths : "-");
            String TotalPOBDone="";
            TotalPOBDone=TotalPOBDone+"\u20B9"+(int)data.get(position).getTotalPOBDone();
            // The view names do not follow what they show: Txt_StockistName gets total done,
            // tvSchemeCode total claimed, Txt_BpName the average slab, Txt_GrantTotal the current
            // month and tvBOFTargetDone the balance.
            holder.Txt_StockistName.setText(Utils.isNotEmpty(TotalPOBDone) ? TotalPOBDone : "-");
            String TotalPOBClaimed="";
            TotalPOBClaimed=TotalPOBClaimed+"\u20B9"+(int)data.get(position).getTotalPOBClaimed();
            holder.tvSchemeCode.setText(Utils.isNotEmpty(TotalPOBClaimed) ? TotalPOBClaimed : "-");
            String AvgPOBSlab="";
            AvgPOBSlab=AvgPOBSlab+"\u20B9"+(int)data.get(position).getAvgPOBSlab();
            holder.Txt_BpName.setText(Utils.isNotEmpty(AvgPOBSlab) ? AvgPOBSlab : "-");
            String CurrentMonthPOB="";
            CurrentMonthPOB=CurrentMonthPOB+"\u20B9"+(int)data.get(position).getCurrentMonthPOB();
            holder.Txt_GrantTotal.setText(Utils.isNotEmpty(CurrentMonthPOB) ? CurrentMonthPOB : "-");
            String EligibilityCriteriaPrice="";
            EligibilityCriteriaPrice=EligibilityCriteriaPrice+"\u20B9"+(int)data.get(position).getEligibilityCriteriaPrice();
            holder.tvEligibilityCriteriaPrice.setText(Utils.isNotEmpty(EligibilityCriteriaPrice) ? EligibilityCriteriaPrice : "-");
            String BalancePOB="";
            BalancePOB=BalancePOB+"\u20B9"+(int)data.get(position).getBalancePOB();
            holder.tvBOFTargetDone.setText(Utils.isNotEmpty(BalancePOB) ? BalancePOB : "-");
            String BalanceMonths="";
            BalanceMonths=BalanceMonths+data.get(position).getBalanceMonths();
            holder.tvBalanceMonths.setText(Utils.isNotEmpty(BalanceMonths) ? BalanceMonths : "-");

            String DivisionName="";
            DivisionName=DivisionName+data.get(position).getDivisionName();
            holder.tvDivisionName.setText(Utils.isNotEmpty(DivisionName) ? DivisionName : "-");

            // Splits on a literal pipe; the backslashes escape it because split takes a regular
            // expression. For example, "RM:yes|ZM:yes|NSM:no|Reject Status:0" gives four segments.
            // An empty status gives one empty segment, and the test below sends that case to the
            // else branch.
            approvalStatus=data.get(position).getApprovalStatus().toString().split("\\|");
            if (!data.get(position).getApprovalStatus().equalsIgnoreCase("")){
                // With any status present, delete, upgrade, applicable schemes and deregister
                // start hidden, and only the pending branch below may show them again.
                // clearAnimation stops a blink left running on a recycled view.
                holder.ivDeleteBOF.setVisibility(View.GONE);
                holder.ivUpgrade.clearAnimation();
                holder.ivUpgrade.setVisibility(View.GONE);
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                holder.ivDeregister.setVisibility(View.GONE);
                // Reject status 1 shows a green processed banner in place of the NOC controls and
                // approval chips.
                if (approvalStatus[3].toString().equalsIgnoreCase("Reject Status:1")){
                    holder.rlViewNoc.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                    holder.llApprovalStatus.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                    // Only exactly six segments add detail. The title takes segment 4 when it is
                    // non-empty, and the date line shows segment 5 with its "HO Approved:" prefix
                    // removed, so "HO Approved:X" shows as "X". Five or seven segments give the
                    // plain title.
                    if (approvalStatus.length==6){
                        holder.llHoApproveDate.setVisibility(View.VISIBLE);
                        holder.tvNOCTitle.setText(""+(!approvalStatus[4].equalsIgnoreCase("")?"BOF Processed ("+approvalStatus[4]+")":"BOF Processed"));
                        holder.tvHOApproveDate.setText(approvalStatus[5].toString().replace("HO Approved:",""));
                    }else {
                        holder.llHoApproveDate.setVisibility(View.GONE);
                        holder.tvNOCTitle.setText("BOF Processed");
                    }
                }else if (approvalStatus[3].toString().equalsIgnoreCase("Reject Status:3")){
                    holder.llHoApproveDate.setVisibility(View.GONE);
                    holder.rlViewNoc.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                    holder.llApprovalStatus.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    holder.tvNOCTitle.setText("BOF Rejected");
                }else if(approvalStatus[3].toString().equalsIgnoreCase("Reject Status:4")){
                    holder.llHoApproveDate.setVisibility(View.GONE);
                    holder.rlViewNoc.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                    holder.llApprovalStatus.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                    holder.tvNOCTitle.setText("BOF Resubmit");
                }else {
                    holder.llHoApproveDate.setVisibility(View.GONE);
                    // The final-claim banner starts visible only when all three levels say yes,
                    // but the NOC logic further down sets it again on every path.
                    if (approvalStatus[0].toString().trim().equalsIgnoreCase("RM:yes")&&approvalStatus[1].toString().equalsIgnoreCase("ZM:yes")&&approvalStatus[2].toString().equalsIgnoreCase("NSM:yes")){
                        holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                        holder.llApprovalStatus.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.rlFinalClaimDone.setVisibility(View.GONE);
                        holder.llApprovalStatus.setVisibility(View.VISIBLE);
                    }
                    holder.rlFinalClaimDone.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                    if (approvalStatus[0].toString().trim().equalsIgnoreCase("RM:yes")){
                        holder.tvByRmApprove.setText("RM");
                        holder.tvByRmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_24, 0, 0, 0);
                    }else {
                        holder.tvByRmApprove.setText("RM");
                        holder.tvByRmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pending_circle_24, 0, 0, 0);
                    }
                    if (approvalStatus[1].toString().equalsIgnoreCase("ZM:yes")){
                        holder.tvByZmApprove.setText("ZM");
                        holder.tvByZmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_24, 0, 0, 0);
                    }else {
                        holder.tvByZmApprove.setText("ZM");
                        holder.tvByZmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pending_circle_24, 0, 0, 0);
                    }
                    if (approvalStatus[2].toString().equalsIgnoreCase("NSM:yes")){
                        holder.tvByNsmApprove.setText("NSM");
                        holder.tvByNsmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_24, 0, 0, 0);
                    }else {
                        holder.tvByNsmApprove.setText("NSM");
                        holder.tvByNsmApprove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pending_circle_24, 0, 0, 0);
                    }
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                        holder.rlUploadNoc.setVisibility(View.GONE);
                        holder.rlFinalClaimDone.setVisibility(View.GONE);
                        if (data.get(position).getDeRegisterBOF()){
                            holder.ivDeregister.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.ivDeregister.setVisibility(View.GONE);
                        }
                    }
                    // Deregister is shown only to RM or ZM logins whose item allows it; any other
                    // designation reaches the final else and hides it.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
                        if (data.get(position).getDeRegisterBOF()){
                            holder.ivDeregister.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.ivDeregister.setVisibility(View.GONE);
                        }
                    }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                        if (data.get(position).getDeRegisterBOF()){
                            holder.ivDeregister.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.ivDeregister.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ivDeregister.setVisibility(View.GONE);
                    }
                    // Loads a fresh blink animation on each bind while upgrade is allowed. The
                    // hidden case needs no clearAnimation because the branch above already cleared
                    // it.
                    if (data.get(position).getUpgradeAllowed()){
                        holder.ivUpgrade.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
                        holder.ivUpgrade.startAnimation(anim);
                    }else {
                        holder.ivUpgrade.setVisibility(View.GONE);
                    }
                    // A validBOF of 0 shows the applicable-schemes panel with its shimmer and the
                    // delete icon, and hides every NOC control. Otherwise the NOC controls depend
                    // on the balance.
                    if (data.get(position).getValidBOF()==0){
                        holder.rlUploadNoc.setVisibility(View.GONE);
                        holder.Rl_ApplicableSchemes.setVisibility(View.VISIBLE);
                        holder.ivDeleteBOF.setVisibility(View.VISIBLE);
                        holder.shimmer_view_container.startShimmer();
                        holder.rlViewNoc.setVisibility(View.GONE);
                        holder.rlFinalClaimDone.setVisibility(View.GONE);
                    }else {
                        holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                        holder.ivDeleteBOF.setVisibility(View.GONE);
                        // Exact comparison with zero. A balance of 0.4 would display as ₹0 through
                        // the int cast above, yet would not pass this test, so no NOC control
                        // appears.
                        if (data.get(position).getBalancePOB()==0){
                            // With NOC not yet approved, an active upload flag shows a blinking
                            // upload button; without it the banner reads "Scheme Upgrade Pending
                            // for Approval". An approved NOC shows the view button and the "NOC
                            // Approved" banner instead.
                            if (!data.get(position).getNOCApproved()){
                                if (data.get(position).getActivateUploadNOCButton()){
                                    holder.rlUploadNoc.setVisibility(View.VISIBLE);
                                    holder.rlViewNoc.setVisibility(View.GONE);
                                    holder.rlFinalClaimDone.setVisibility(View.GONE);
                                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
                                    holder.rlUploadNoc.startAnimation(anim);
                                }else {
                                    holder.rlUploadNoc.setVisibility(View.GONE);
                                    holder.rlViewNoc.setVisibility(View.GONE);
                                    holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                                    holder.tvNOCTitle.setText("Scheme Upgrade Pending for Approval");
                                }

                            }else {
                                holder.rlUploadNoc.setVisibility(View.GONE);
                                holder.rlViewNoc.setVisibility(View.VISIBLE);
                                holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                                holder.tvNOCTitle.setText("NOC Approved");
                            }
                        }else {
                            holder.rlUploadNoc.setVisibility(View.GONE);
                            holder.rlViewNoc.setVisibility(View.GONE);
                            holder.rlFinalClaimDone.setVisibility(View.GONE);
                        }

                    }
                }
            }else {
                // An empty status hides the approval chips and then repeats the pending-branch
                // logic for deregister, upgrade, delete and the NOC controls, so a change there
                // should be mirrored here.
                holder.llApprovalStatus.setVisibility(View.GONE);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                    holder.rlUploadNoc.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setVisibility(View.GONE);
                    if (data.get(position).getDeRegisterBOF()){
                        holder.ivDeregister.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ivDeregister.setVisibility(View.GONE);
                    }
                }
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
                    if (data.get(position).getDeRegisterBOF()){
                        holder.ivDeregister.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ivDeregister.setVisibility(View.GONE);
                    }
                }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                    if (data.get(position).getDeRegisterBOF()){
                        holder.ivDeregister.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ivDeregister.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivDeregister.setVisibility(View.GONE);
                }
                if (data.get(position).getUpgradeAllowed()){
                    holder.ivUpgrade.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
                    holder.ivUpgrade.startAnimation(anim);
                }else {
                    holder.ivUpgrade.setVisibility(View.GONE);
                }
                if (data.get(position).getValidBOF()==0){
                    holder.rlUploadNoc.setVisibility(View.GONE);
                    holder.Rl_ApplicableSchemes.setVisibility(View.VISIBLE);
                    holder.ivDeleteBOF.setVisibility(View.VISIBLE);
                    holder.shimmer_view_container.startShimmer();
                    holder.rlViewNoc.setVisibility(View.GONE);
                    holder.rlFinalClaimDone.setVisibility(View.GONE);
                }else {
                    holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                    holder.ivDeleteBOF.setVisibility(View.GONE);
                    if (data.get(position).getBalancePOB()==0){
                        if (!data.get(position).getNOCApproved()){
                            if (data.get(position).getActivateUploadNOCButton()){
                                holder.rlUploadNoc.setVisibility(View.VISIBLE);
                                holder.rlViewNoc.setVisibility(View.GONE);
                                holder.rlFinalClaimDone.setVisibility(View.GONE);
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
                                holder.rlUploadNoc.startAnimation(anim);
                            }else {
                                holder.rlUploadNoc.setVisibility(View.GONE);
                                holder.rlViewNoc.setVisibility(View.GONE);
                                holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                                holder.tvNOCTitle.setText("Scheme Upgrade Pending for Approval");
                            }
                        }else {
                            holder.rlUploadNoc.setVisibility(View.GONE);
                            holder.rlViewNoc.setVisibility(View.VISIBLE);
                            holder.rlFinalClaimDone.setVisibility(View.VISIBLE);
                            holder.tvNOCTitle.setText("NOC Approved");
                        }
                    }else {
                        holder.rlUploadNoc.setVisibility(View.GONE);
                        holder.rlViewNoc.setVisibility(View.GONE);
                        holder.rlFinalClaimDone.setVisibility(View.GONE);
                    }
                }
            }
            // Listeners are set again on each bind, so a recycled holder never keeps a handler for
            // an older row. Each handler reads data at the captured position when clicked.
            holder.ivCertificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the scheme and partner identifiers, the phone and the scheme code to
                    // the WebView activity; the hosting activity receives the result under request
                    // code 200.
                    Intent intent = new Intent(mContext,WebView.class);
                    intent.putExtra("schemeId",data.get(position).getSchemeId());
                    intent.putExtra("BpId",data.get(position).getBusinessPartnerId());
                    intent.putExtra("schemeName",data.get(position).getSchemeName());
                    intent.putExtra("phone",data.get(position).getPhone());
                    intent.putExtra("schemeCode",data.get(position).getSchemeCode());
                    mContext.startActivityForResult(intent,200);
                }
            });
            // Deregister, NOC and delete actions are handled by static methods on
            // BOFProgressionReport, which receive the row's item directly.
            holder.ivDeregister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BOFProgressionReport.Deregister(data.get(position));
                }
            });

            // Upload and view both open the same NOC handler; the row's visible state decides
            // which of the two buttons the user can reach.
            holder.rlUploadNoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BOFProgressionReport.ViewNOCData(data.get(position));
                }
            });
            holder.rlViewNoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BOFProgressionReport.ViewNOCData(data.get(position));
                }
            });

            // Passes the item, its own scheme list and the shared upgrade adapter. Exceptions are
            // printed so that a failed click does not crash the list.
            holder.ivUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BOFProgressionReport.ViewUpgradeScheme(data.get(position),data.get(position).getBOFSchemeList(),upgradeBOFSchemeAdapter);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            holder.ivDeleteBOF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BOFProgressionReport.deleteBOF(data.get(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Inner rather than static, so its constructor can read mContext and replace the outer
     * upgradeBOFSchemeAdapter. It looks up each row view once so that binding does no view
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo,Txt_CustomerType,Txt_OrederDate,Txt_StockistName,tvSchemeCode,Txt_BpName,Txt_GrantTotal,tvBOFTargetDone;
        TextView tvEligibilityCriteriaPrice,tvBalanceMonths,tvDivisionName;
        TextView tvNOCTitle,tvByRmApprove,tvByZmApprove,tvByNsmApprove,tvHOApproveDate;
        ImageView ivCertificate,ivDeleteBOF,ivUpgrade,ivDeregister;
        RelativeLayout rlUploadNoc,rlViewNoc,rlFinalClaimDone,Rl_ApplicableSchemes;
        LinearLayout llApprovalStatus,llHoApproveDate;
        ShimmerFrameLayout shimmer_view_container;
        public MyViewHolder(View convertView) {
            super(convertView);
            // Each new holder makes a fresh upgrade adapter and fills it, at the end of this
            // constructor, from the static list returned by
            // POBBOFSchemeListInfo.getPOBBOFSchemeListInfo().
            upgradeBOFSchemeAdapter = new UpgradeBOFSchemeAdapter(mContext);
            Txt_OrederNo = convertView.findViewById(R.id.Txt_OrederNo);
            Txt_CustomerType = convertView.findViewById(R.id.Txt_CustomerType);
            Txt_OrederDate = convertView.findViewById(R.id.Txt_OrederDate);
            Txt_StockistName = convertView.findViewById(R.id.Txt_StockistName);
            tvSchemeCode = convertView.findViewById(R.id.tvSchemeCode);
            Txt_BpName = convertView.findViewById(R.id.Txt_BpName);
            Txt_GrantTotal = convertView.findViewById(R.id.Txt_GrantTotal);
            tvBOFTargetDone = convertView.findViewById(R.id.tvBOFTargetDone);
            tvEligibilityCriteriaPrice = convertView.findViewById(R.id.tvEligibilityCriteriaPrice);
            tvBalanceMonths = convertView.findViewById(R.id.tvBalanceMonths);
            tvDivisionName = convertView.findViewById(R.id.tvDivisionName);
            tvNOCTitle = convertView.findViewById(R.id.tvNOCTitle);
            tvByRmApprove = convertView.findViewById(R.id.tvByRmApprove);
            tvByZmApprove = convertView.findViewById(R.id.tvByZmApprove);
            tvByNsmApprove = convertView.findViewById(R.id.tvByNsmApprove);
            tvHOApproveDate = convertView.findViewById(R.id.tvHOApproveDate);
            ivCertificate = convertView.findViewById(R.id.ivCertificate);
            rlUploadNoc = convertView.findViewById(R.id.rlUploadNoc);
            rlViewNoc = convertView.findViewById(R.id.rlViewNoc);
            rlFinalClaimDone = convertView.findViewById(R.id.rlFinalClaimDone);
            Rl_ApplicableSchemes = convertView.findViewById(R.id.Rl_ApplicableSchemes);
            ivDeleteBOF = convertView.findViewById(R.id.ivDeleteBOF);
            ivUpgrade = convertView.findViewById(R.id.ivUpgrade);
            ivDeregister = convertView.findViewById(R.id.ivDeregister);
            shimmer_view_container = convertView.findViewById(R.id.shimmer_view_container);
            llApprovalStatus = convertView.findViewById(R.id.llApprovalStatus);
            llHoApproveDate = convertView.findViewById(R.id.llHoApproveDate);
            upgradeBOFSchemeAdapter.addAll(POBBOFSchemeListInfo.getPOBBOFSchemeListInfo());
        }
    }
}
