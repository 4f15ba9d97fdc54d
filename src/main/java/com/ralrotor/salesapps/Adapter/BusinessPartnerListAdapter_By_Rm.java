/*
 * Lists business partners for the activity that owns it, from an in-memory list that addAll, add,
 * clearAll and filter change, each ending in notifyDataSetChanged. getView fills each row, using
 * "-" for empty values, and colours a status area by approval state. The delete icon is shown only
 * for pending partners; tapping it passes the item to the activity's delete confirmation. filter
 * rebuilds the shown rows from a full list the caller keeps and passes in.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_BusinessPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo1;

import java.util.ArrayList;
import java.util.Locale;

public class BusinessPartnerListAdapter_By_Rm extends BaseAdapter {
    /**
     * Rows currently shown; every position the list view passes indexes into it.
     */
    private ArrayList<BusiPartnerInfo1> data = new ArrayList<BusiPartnerInfo1>();
    private LayoutInflater infalter;
    private Rm_BusinessPartnerListActivity mContext;

    public BusinessPartnerListAdapter_By_Rm(Rm_BusinessPartnerListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BusiPartnerInfo1 getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is replaced or filtered.
        return i;
    }

    public void addAll(ArrayList<BusiPartnerInfo1> data1) {
        try {
            // Clearing first means a failing copy, such as a null argument, leaves the list empty;
            // the notify still runs.
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo1 data1) {
        try {
            // No duplicate check is made, so the same item can be added twice.
            data.add(data1);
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
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        // A null view means nothing to recycle; the new row stores its holder as a tag so later
        // recycles can fetch it.
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_business_partner, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {

            // Looked up on every bind, so the holder's references always point into the view being
            // returned.
            holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            holder.ivOrderList = (ImageView) view.findViewById(R.id.ivOrderList);
            holder.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) view.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) view.findViewById(R.id.tvCustType);
            holder.tvEmailId = (TextView) view.findViewById(R.id.tvEmailId);
            holder.tvLandmark = (TextView) view.findViewById(R.id.tvLandmark);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvPhoneNo = (TextView) view.findViewById(R.id.tvPhoneNo);
            holder.tvStatus = (RelativeLayout) view.findViewById(R.id.tvStatus);



            // A code such as B12 is shown as #B12.
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#"+data.get(position).Code : "-");
            // Concatenation turns a null part into the text "null" and always keeps the space, so
            // a missing last name shows as the first name followed by " null".
            CharSequence name = data.get(position).FirstName+" "+data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(String.valueOf(name)) ? name : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvPhoneNo.setText(Utils.isNotEmpty(data.get(position).Phone1) ? data.get(position).Phone1 : "-");
            // The view with id tvEmailId shows BestDaytoVisit, and tvLandmark shows AreaName.
            holder.tvEmailId.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");
            holder.tvLandmark.setText(Utils.isNotEmpty(data.get(position).AreaName) ? data.get(position).AreaName : "-");


            // Approval 0 is pending and shows the delete icon; 1 selects approval and any other
            // value reject, and both hide the icon with GONE so it takes no space. Each branch
            // sets visibility because a recycled row keeps the previous item's state.
            if(data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            } else if(data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                holder.ivDelete.setVisibility(View.GONE);

            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.GONE);
            }


            // Attached for every row, even when the icon is hidden; it captures the position and
            // reads the item at tap time.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

        } catch (Exception e) {
            // Any binding failure is printed, and the row is returned partly filled.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Searches code, first name, phone, customer type and business name, in that order; unlike the
     * other partner adapter, area and best day to visit are not matched. Empty text restores the
     * full list. A null field does not match.
     */
    public void filter(String charText, ArrayList<BusiPartnerInfo1> data12) {
        // Example: the text "Ab" becomes "ab"; an item with code AB7 matches on the first check
        // and is added once, the remaining checks skipped. A null charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                if( String.valueOf(data12.get(i) == null || data12.get(i).Code == null ? "" : data12.get(i).Code.toLowerCase()).contains(charText) ) {
                    data.add(data12.get(i));

                } else if( String.valueOf(data12.get(i) == null || data12.get(i).FirstName == null ? "" : data12.get(i).FirstName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null || data12.get(i).Phone1 == null ? "" : data12.get(i).Phone1.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null || data12.get(i).CustomerTypeName == null ? "" : data12.get(i).CustomerTypeName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null || data12.get(i).BusinessName == null ? "" : data12.get(i).BusinessName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }



    public class ViewHolder {
        TextView tvCode, tvName, tvCustType, tvBusinessName, tvPhoneNo, tvEmailId, tvLandmark;
        ImageView ivDelete, ivOrderList;
        RelativeLayout tvStatus;

        public ViewHolder(View view) {
        }
    }
}
