/*
 * Supplies list rows for de-registration approval requests, each row showing an employee, a
 * business, the old scheme, an eligibility price, a headquarter and a request date, with approve
 * and reject buttons. The owning screen loads rows through addAll or narrows them with filter
 * against a full list it keeps itself. Both methods replace the adapter's own list and then call
 * notifyDataSetChanged, because getView reads that list by position. Taps on a row's buttons pass
 * the row's item to ApprovalDeRegisterList.ApproveAndRejectByNSM.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.Approval.DeRegister.ApprovalDeRegisterList;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.DeRegisterApprovalListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ApprovalDeRegisterAdapter extends BaseAdapter {

    ProgressHUD mProgressHUD;
    Display display;
    /**
     * Screen width in pixels, read again on every getView call; only the value 800 changes the
     * text sizes.
     */
    int DisplayWidth;
    SimpleDateFormat format, format1;

    private Activity mContext;
    /**
     * Rows currently shown; positions in getView, getItem and the click handlers all index into
     * this list.
     */
    private ArrayList<DeRegisterApprovalListInfo> data = new ArrayList<DeRegisterApprovalListInfo>();
    private LayoutInflater infalter;

    public ApprovalDeRegisterAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DeRegisterApprovalListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the shown rows with details' elements, so later adds or removals on the caller's
     * list don't show until the next call. A null details throws inside the try, the exception is
     * printed, the adapter is left empty, and the refresh still runs.
     */
    public void addAll(ArrayList<DeRegisterApprovalListInfo> details) {
        try {
            data.clear();
            data.addAll(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views; it is stored as the row's tag so that a recycled row can hand it back.
     */
    public class ViewHolder {
        TextView tvEmployeeName, tvBusinessName, tvKoyeValue, tvHeadquarterName, tvUpgradedScheme,
                tvOldScheme, tvRequestedDate, tvInvoice, tvDate;
        ImageView ivApprove, ivReject;
        LinearLayout llApproval, llReject;
    }

    @Override
    public View getView(final int position, View rowview, ViewGroup parent) {
        final ViewHolder holder;
        // A null rowview means no recycled row is offered, so a new one is inflated and given a
        // fresh holder; otherwise the holder saved in the row's tag is reused.
        if (rowview == null) {
            rowview = infalter.inflate(R.layout.approval_de_register_adapter, null);
            holder = new ViewHolder();
            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            holder.tvInvoice = (TextView) rowview.findViewById(R.id.tvInvoice);
            holder.tvDate = (TextView) rowview.findViewById(R.id.tvDate);
            holder.tvKoyeValue = (TextView) rowview.findViewById(R.id.tvKoyeValue);
            holder.tvEmployeeName = (TextView) rowview.findViewById(R.id.tvEmployeeName);
            holder.tvBusinessName = (TextView) rowview.findViewById(R.id.tvBusinessName);
            holder.tvUpgradedScheme = (TextView) rowview.findViewById(R.id.tvUpgradedScheme);
            holder.ivApprove = (ImageView) rowview.findViewById(R.id.ivApprove);
            holder.ivReject = (ImageView) rowview.findViewById(R.id.ivReject);
            holder.tvOldScheme = (TextView) rowview.findViewById(R.id.tvOldScheme);
            holder.tvHeadquarterName = (TextView) rowview.findViewById(R.id.tvHeadquarterName);
            holder.tvRequestedDate = rowview.findViewById(R.id.tvRequestedDate);
            holder.llApproval = rowview.findViewById(R.id.llApproval);
            holder.llReject = rowview.findViewById(R.id.llReject);


            // Builds "name (code)": for example, name "Name" and code "E102" give "Name (E102)". A
            // null name or code is appended as the text null, and the result always holds at least
            // " ()", so it never has zero length. The business, old scheme and headquarter lines
            // below use the same pattern.
            StringBuilder str_name = new StringBuilder();
            str_name.append("");
            str_name.append(data.get(position).getEmployeeName());
            str_name.append(" (");
            str_name.append(data.get(position).getEmployeeCode());
            str_name.append(")");

            holder.tvEmployeeName.setText(Utils.isNotEmpty(str_name.toString()) ? str_name.toString() : "");

            StringBuilder str_business_name = new StringBuilder();
            str_business_name.append("");
            str_business_name.append(data.get(position).getBusinessName());
            str_business_name.append(" (");
            str_business_name.append(data.get(position).getRetailerCode());
            str_business_name.append(")");

            holder.tvBusinessName.setText(Utils.isNotEmpty(str_business_name.toString()) ? str_business_name.toString() : "");

            StringBuilder str_old_scheme = new StringBuilder();
            str_old_scheme.append("");
            str_old_scheme.append(data.get(position).getSchemeName());
            str_old_scheme.append(" (");
            str_old_scheme.append(data.get(position).getSchemeCode());
            str_old_scheme.append(")");

            holder.tvOldScheme.setText(Utils.isNotEmpty(str_old_scheme.toString()) ? str_old_scheme.toString() : "");

            // The upgraded-scheme field shows the eligibility criteria price, appended in its
            // string form with no currency sign.
            StringBuilder str_upgrated_scheme = new StringBuilder();
            str_upgrated_scheme.append("");
            str_upgrated_scheme.append(data.get(position).getEligibilityCriteriaPrice());

            holder.tvUpgradedScheme.setText(Utils.isNotEmpty(str_upgrated_scheme.toString()) ? str_upgrated_scheme.toString() : "");

            StringBuilder str_headquater = new StringBuilder();
            str_headquater.append("");
            str_headquater.append(data.get(position).getHQName());
            str_headquater.append(" (");
            str_headquater.append(data.get(position).getHQCode());
            str_headquater.append(")");

            holder.tvHeadquarterName.setText(Utils.isNotEmpty(str_headquater.toString()) ? str_headquater.toString() : "");

            // The request date is shown as it was received, with no parsing or reformatting.
            StringBuilder str_request_date = new StringBuilder();
            String sourcedate = data.get(position).getRequestDateTime();
            str_request_date.append("");
            str_request_date.append(sourcedate);

            holder.tvRequestedDate.setText("" + str_request_date);

            // Larger text applies only when the display is exactly 800 pixels wide; any other
            // width keeps the layout's own sizes.
            if(DisplayWidth == 800){
                holder.tvEmployeeName.setTextSize(21);
                holder.tvBusinessName.setTextSize(21);
                holder.tvUpgradedScheme.setTextSize(21);
                holder.tvInvoice.setTextSize(18);
                holder.tvDate.setTextSize(18);
                holder.tvKoyeValue.setTextSize(18);
            }

            // Listeners are set again on every bind, replacing any left from an earlier position,
            // so a recycled row acts on the item now at this position. Approve sends code 1 with
            // "Approve", and reject below sends code 2 with "Reject".
            holder.llApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ApprovalDeRegisterList.ApproveAndRejectByNSM(data.get(position),1,"Approve");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.llReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ApprovalDeRegisterList.ApproveAndRejectByNSM(data.get(position),2,"Reject");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowview;
    }

    /**
     * Empties the shown rows only; the caller's full list is untouched, so a later filter call can
     * restore it.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the shown rows from Arraylist, the caller's full list, which is read but never
     * changed here. The lowercased query is matched as a substring of the lowercased business
     * name, so "tar" keeps "Star Traders". An empty query restores every row.
     */
    public void filter(String charText, ArrayList<DeRegisterApprovalListInfo> Arraylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(Arraylist);
        } else {

            for (int i = 0; i < Arraylist.size(); i++) {
                // A null row becomes empty text; since the query in this branch is non-empty,
                // empty text never contains it, and null rows are left out.
                String SearchString = Arraylist.get(i) == null ? ""
                        : Arraylist.get(i).getBusinessName().toLowerCase();
                if (SearchString.contains(charText)) {
                    data.add(Arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
