/*
 * Drives a RecyclerView of rejected scheme forms, showing business name, scheme name and code,
 * remark and eligibility price for each one. addAll, add and filter replace or extend the private
 * list and then call notifyDataSetChanged, which makes RecyclerView rebind the rows through
 * onBindViewHolder. Tapping a row's upload area passes that item to the static
 * RejectedBOFList.GetBOFDetail. filter always rebuilds the list from a source list the caller
 * keeps, so that source must be a separate list from the one held here.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFList;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RejectedBOFInfo;

import java.util.ArrayList;

public class RejectedBOFAdapter extends RecyclerView.Adapter<RejectedBOFAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    private ArrayList<RejectedBOFInfo> data = new ArrayList<>();

    private Activity mContext;


    public RejectedBOFAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, since RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rejected_bof_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBusinessName, tvBOFName, tvEligibilityCriteriaPrice, tvRemark, tvSchemeCode;
        RelativeLayout rlUploadNoc;

        public MyViewHolder(View view) {
            super(view);
            tvBusinessName = view.findViewById(R.id.tvBusinessName);
            tvBOFName = view.findViewById(R.id.tvBOFName);
            tvEligibilityCriteriaPrice = view.findViewById(R.id.tvEligibilityCriteriaPrice);
            tvRemark = view.findViewById(R.id.tvRemark);
            tvSchemeCode = view.findViewById(R.id.tvSchemeCode);
            rlUploadNoc = view.findViewById(R.id.rlUploadNoc);

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the position as the id, so an item's id changes whenever the list is replaced or
     * filtered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * If the argument is null, the list ends up cleared and empty, and the error is printed.
     */
    public void addAll(ArrayList<RejectedBOFInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(RejectedBOFInfo data) {
        try {
            this.data.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Each text falls back to "-" when Utils.isNotEmpty rejects the value. The remark gets
            // its prefix only when it is present.
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).getBusinessName()) ?
                    data.get(position).getBusinessName() : "-");
            holder.tvBOFName.setText(Utils.isNotEmpty(data.get(position).getSchemeName()) ?
                    data.get(position).getSchemeName() : "-");
            holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).getAdminRemark()) ?
                    "Remark : " + data.get(position).getAdminRemark() : "-");
            holder.tvSchemeCode.setText(Utils.isNotEmpty(data.get(position).getSchemeCode()) ?
                    data.get(position).getSchemeCode() : "-");
            // The text always begins with the rupee sign, followed by the price as StringBuilder
            // renders it; for example a price of 500 gives "₹500".
            StringBuilder priceBuilder = new StringBuilder();
            priceBuilder.append("");
            priceBuilder.append("\u20B9");
            priceBuilder.append(data.get(position).getEligibilityCriteriaPrice());
            holder.tvEligibilityCriteriaPrice.setText(Utils.isNotEmpty(priceBuilder.toString())
                    ? priceBuilder.toString() : "-");
            // The listener reads the item at the bound position only when tapped. Any list change
            // rebinds all rows through notifyDataSetChanged, which installs a new listener.
            holder.rlUploadNoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RejectedBOFList.GetBOFDetail(data.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercasing uses the default locale on both the query and the names. An empty query restores
     * the full source list, null entries included. The adapter list is cleared before the source
     * is read, so the source must be a different list.
     */
    public void filter(String charText, ArrayList<RejectedBOFInfo> arraylist) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            String businessname = "";
            String Schemename = "";
            for (int i = 0; i < arraylist.size(); i++) {
                // A null scheme name counts as empty; the business name is read only when the scheme
                // name does not match.
                Schemename = arraylist.get(i) == null || arraylist.get(i).getSchemeName() == null ? "" : arraylist.get(i).getSchemeName().toLowerCase();
                // Each item is added at most once. For example, with the query "agro", an item
                // with scheme "Agro Plus" matches on its scheme, and one with business "Agrotech"
                // matches through the else branch. A null entry matches neither name and is
                // skipped.
                if ((Schemename.contains(charText))) {
                    data.add(arraylist.get(i));
                }else {
                    businessname = arraylist.get(i) == null || arraylist.get(i).getBusinessName() == null ? "" : arraylist.get(i).getBusinessName().toLowerCase();
                    if ((businessname.contains(charText))) {
                        data.add(arraylist.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the rows without touching any source list the caller keeps for filter.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        notifyDataSetChanged();
    }


}
