/*
 * Shows BOF NOC approval requests as cards, each with the scheme name and code, employee, business
 * partner, headquarters and a formatted enrol date. Tapping a card opens BOFNOCApproval for that
 * request with request code 1. addAll, add, clearAll and filter change the single backing list and
 * then call notifyDataSetChanged. The two shared date formats are created in each new view
 * holder's constructor, and a holder is always created before any bind reads them.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApproval;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCApprovalListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ApprovalBOFNOCAdapter extends RecyclerView.Adapter<ApprovalBOFNOCAdapter.MyViewHolder> {

    /**
     * format1 parses the trimmed server value and format prints the displayed text. Both stay null
     * until the first view holder is created.
     */
    SimpleDateFormat format, format1;
    private LayoutInflater infalter;
    private Activity mContext;
    private ArrayList<BOFNOCApprovalListInfo> data = new ArrayList<>();

    /**
     * The Activity is kept so that the detail screen can be started for a result that returns to
     * it.
     */
    public ApprovalBOFNOCAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole list. A null argument makes ArrayList.addAll throw, which is caught, so
     * the list is left empty and the view is still refreshed.
     */
    public void addAll(ArrayList<BOFNOCApprovalListInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BOFNOCApprovalListInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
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
    public ApprovalBOFNOCAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.approval_bof_noc_adapter, parent, false);
        return new ApprovalBOFNOCAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ApprovalBOFNOCAdapter.MyViewHolder holder, final int position) {
        try {
            // Name and code are joined as "name (code)", for example "Gold (G01)". A null part
            // shows as "null".
            String schemeName = data.get(position).getSchemeName();
            String schemeCode = data.get(position).getSchemeCode();
            holder.tvSchemeName.setText(schemeName+" ("+schemeCode+")");

            // Concatenating with "" turns a null value into the text "null", and the same holds
            // for the next two fields.
            String empName=data.get(position).getEmployeeName();
            holder.tvEmployeeName.setText(""+empName);

            String businessPartner=data.get(position).getBusinessPartner();
            holder.tvBusinessPartner.setText(""+businessPartner);

            String hqName=data.get(position).getHQ();
            holder.tvHqName.setText(""+hqName);

            // The first 16 characters of an ISO style value are kept and the "T" is replaced, so
            // "2021-03-04T15:30:00" becomes "2021-03-04 15:30" and prints as "04/03/2021, 15:30
            // PM". A value shorter than 16 characters or a null value throws, so the date text is
            // cleared.
            try {
                String date=data.get(position).getBOFEnrollDate().substring(0, 16).replace("T"," ");
                Date parseDate = format1.parse(date);
                String convertedDate = format.format(parseDate);
                holder.tvEnrollDate.setText(""+convertedDate);
            } catch (Exception e) {
                holder.tvEnrollDate.setText("");
                e.printStackTrace();
            }

            // Sends the scheme and business partner identifiers and the division name to
            // BOFNOCApproval. Its result returns to the activity with request code 1.
            holder.llNOCDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BOFNOCApproval.class);
                    intent.putExtra("schemeCode", data.get(position).getSchemeCode());
                    intent.putExtra("BusinessPartner", data.get(position).getBusinessPartner());
                    intent.putExtra("SchemeName", data.get(position).getSchemeName());
                    intent.putExtra("BusinessPartnerId", data.get(position).getBusinessPartnerId());
                    intent.putExtra("BusinessPartnerSchemeId", data.get(position).getBusinessPartnerSchemeId());
                    intent.putExtra("DivisionName", data.get(position).getDivisionName());
                    mContext.startActivityForResult(intent, 1);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring search over business partner first and then employee name. A
     * record is added once, even when both fields match. An empty query restores every item. With
     * a non-empty query, null entries become "" and are dropped. A null query throws at
     * toLowerCase before the list is cleared.
     */
    public void filter(String string, ArrayList<BOFNOCApprovalListInfo> items) {

        String charText = string.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            this.data.addAll(items);
        } else {
            for (int i = 0; i < items.size(); i++) {
                String productName = (items.get(i) == null) ? "" : items
                        .get(i).getBusinessPartner().toLowerCase();
                if (productName.contains(charText)) {
                    this.data.add(items.get(i));
                }  else
                {
                    String brandName = (items.get(i) == null) ? "" : items
                            .get(i).getEmployeeName().toLowerCase();
                    if (brandName.contains(charText)) {
                        this.data.add(items.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever filter rebuilds the list.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchemeName,tvEmployeeName,tvBusinessPartner,tvHqName,tvEnrollDate;
        LinearLayout llNOCDetail;

        public MyViewHolder(View view) {
            super(view);
            // Each new holder replaces both shared formats with equal ones, and every bind then
            // uses the latest pair. Locale.US keeps the digits and the AM/PM marker in English
            // form.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy, HH:mm a",Locale.US);
            tvEmployeeName=view.findViewById(R.id.tvEmployeeName);
            tvBusinessPartner=view.findViewById(R.id.tvBusinessPartner);
            tvSchemeName=view.findViewById(R.id.tvSchemeName);
            tvHqName=view.findViewById(R.id.tvHqName);
            tvEnrollDate=view.findViewById(R.id.tvEnrollDate);
            llNOCDetail=view.findViewById(R.id.llNOCDetail);

        }
    }
}
