/*
 * Lists approved BOF progress report entries, each row showing a business name, the scheme name
 * and code on two lines, the eligibility price in whole rupees, the NSM approval date and a
 * dispatch date. The screen keeps the full list and calls filter with a query to narrow what is
 * shown, or uses addAll, add and clearAll to change the list directly. Each of these ends with
 * notifyDataSetChanged so the RecyclerView rebinds. Rows are created in onCreateViewHolder, whose
 * holder finds the views once, and are filled in onBindViewHolder.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ApprovedBOFProgressReportListInfo;

import java.util.ArrayList;

public class ApprovedByNSMBOFProgressReportAdapter extends RecyclerView.Adapter<ApprovedByNSMBOFProgressReportAdapter.MyViewHolder> {

    private Activity mContext;
    /**
     * Rows now shown; filter replaces its contents from the caller's full list.
     */
    private ArrayList<ApprovedBOFProgressReportListInfo> data = new ArrayList<ApprovedBOFProgressReportListInfo>();
    private LayoutInflater infalter;

    public ApprovedByNSMBOFProgressReportAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Returns the same count as getItemCount, for callers that use this name.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows with details' elements; a null details is caught and printed, leaving no
     * rows, and the refresh still runs.
     */
    public void addAll(ArrayList<ApprovedBOFProgressReportListInfo> details) {
        try {
            data.clear();
            data.addAll(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(ApprovedBOFProgressReportListInfo SchemeDetails) {
        try {
            data.add(SchemeDetails);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the shown rows from Arraylist, the caller's full list, which is read but not
     * changed. An empty query, after lowercasing, copies every row back. Otherwise the else-if
     * chain stops at the first field that matches, so a row is added only once even if several
     * fields match. For example, the query "ab1" keeps a row whose retailer code is "AB12" when
     * neither name contains it.
     */
    public void filter(String charText, ArrayList<ApprovedBOFProgressReportListInfo> Arraylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(Arraylist);
        } else {

            // match on scheme name, business name or retailer code
            for (int i = 0; i < Arraylist.size(); i++) {
                // A null row, or a null scheme name, business name or retailer code, is matched
                // as empty text.
                String SearchString = Arraylist.get(i) == null || Arraylist.get(i).getSchemeName() == null ? ""
                        : Arraylist.get(i).getSchemeName().toLowerCase();
                if (SearchString.contains(charText)) {
                    data.add(Arraylist.get(i));
                } else if ((Arraylist.get(i) == null || Arraylist.get(i).getBusinessName() == null ? "" : Arraylist.get(i).getBusinessName().toLowerCase())
                            .contains(charText)) {
                    data.add(Arraylist.get(i));
                } else if ((Arraylist.get(i) == null || Arraylist.get(i).getRetailerCode() == null ? "" : Arraylist.get(i).getRetailerCode().toLowerCase())
                            .contains(charText)) {
                    data.add(Arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the shown rows only; the caller's full list is untouched, so filter can restore it.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row takes the parent's layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_aaproved_nsm_bof_progress_report, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {

            // Shows the business name, or "-" when Utils.isNotEmpty rejects it.
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).getBusinessName()) ? data.get(position).getBusinessName() : "-");

            // Puts the scheme name and code on two lines, such as "Gold" above "G01"; a null part
            // appears as the text null.
            StringBuilder stringschemes = new StringBuilder();
            stringschemes.append("");
            stringschemes.append(data.get(position).getSchemeName());
            stringschemes.append("\n");
            stringschemes.append(data.get(position).getSchemeCode());

            holder.tvSchemes.setText(Utils.isNotEmpty(stringschemes.toString()) ? stringschemes.toString() : "-");

            StringBuilder date = new StringBuilder();
            date.append("");
            date.append(data.get(position).getGoodsDispatchedDateTime());

            // Visibility is set in both branches because a recycled holder would otherwise keep
            // the previous row's state; the date text itself is set below either way.
            if(Utils.isEmpty(date.toString())){
                holder.llDispatchDate.setVisibility(View.GONE);
            }else {
                holder.llDispatchDate.setVisibility(View.VISIBLE);
            }

            holder.tvDispatchDate.setText(Utils.isNotEmpty(date.toString()) ? date.toString() : "-");

            // The price is cast to int, which drops any fraction, so 1499.75 shows as ₹1499. The
            // text always begins with the rupee sign, so it is never zero-length.
            StringBuilder price = new StringBuilder();
            price.append("");
            price.append("\u20b9");
            price.append((int) data.get(position).getEligibilityCriteriaPrice());

            holder.tvEligibilityCriteriaPrice.setText(Utils.isNotEmpty(price.toString()) ? price.toString() : "-");

            // This builder holds the NSM approval date, which goes to tvNSMApprovedDate, not the
            // dispatch date.
            StringBuilder dispatchdate = new StringBuilder();
            dispatchdate.append("");
            dispatchdate.append(data.get(position).getNSMApprovedDateTime());

            holder.tvNSMApprovedDate.setText(Utils.isNotEmpty(dispatchdate.toString()) ? dispatchdate.toString() : "-");

            holder.ivCertificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the position as the id, so an id follows a row's place in the list rather than its
     * content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBusinessName, tvSchemes, tvEligibilityCriteriaPrice, tvNSMApprovedDate, tvDispatchDate;
        ImageView ivCertificate;
        LinearLayout llDispatchDate;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvBusinessName = (TextView) itemView.findViewById(R.id.tvBusinessName);
            tvSchemes = (TextView) itemView.findViewById(R.id.tvSchemes);
            ivCertificate = (ImageView) itemView.findViewById(R.id.ivCertificate);
            tvEligibilityCriteriaPrice = (TextView) itemView.findViewById(R.id.tvEligibilityCriteriaPrice);
            tvNSMApprovedDate = (TextView) itemView.findViewById(R.id.tvNSMApprovedDate);
            tvDispatchDate = (TextView) itemView.findViewById(R.id.tvDispatchDate);
            llDispatchDate = (LinearLayout) itemView.findViewById(R.id.llDispatchDate);
        }
    }
}
