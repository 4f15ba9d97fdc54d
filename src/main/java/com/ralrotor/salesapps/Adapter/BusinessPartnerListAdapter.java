/*
 * Backs a business-partner list with an in-memory list that addAll, add, clearAll and filter
 * replace or change, each ending in notifyDataSetChanged so the list view redraws. getView binds
 * one row per position from that list. It fills text fields, using "-" for empty values, colours a
 * status area by approval state and wires a delete icon that hands the row's item back to the
 * owning activity for confirmation. filter rebuilds the shown rows from a full list the caller
 * keeps and passes in each time; the adapter itself holds only the current subset.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BusinessPartners.BusinessPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo1;

import java.util.ArrayList;
import java.util.Locale;

public class BusinessPartnerListAdapter extends BaseAdapter {
    /**
     * Rows currently shown; every position passed to getView, getItem and getItemId indexes into
     * it, and filter clears and refills it.
     */
    private ArrayList<BusiPartnerInfo1> data = new ArrayList<BusiPartnerInfo1>();
    private LayoutInflater infalter;
    private BusinessPartnerListActivity mContext;

    /**
     * Overwritten on every getView call with the display's current width in pixels, used only for
     * the text-size check there.
     */
    Display display;
    int DisplyaWidth;

    int ListCounter = 0;

    public BusinessPartnerListAdapter(BusinessPartnerListActivity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids shift whenever the list is replaced or filtered.
        return i;
    }

    public void addAll(ArrayList<BusiPartnerInfo1> data1) {
        try {
            // Clearing before copying means a failed copy, such as a null argument, leaves the
            // list empty rather than unchanged, and the notify below still runs.
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo1 data1) {
        try {
            // Appends without a duplicate check, so the same item can appear twice.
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
        // A null view means no recycled row is available; the new row gets a holder stored as its
        // tag so a later recycle can fetch it back.
        if (view == null) {
            // With no parent given, the layout_ attributes on the XML root are not applied to the
            // inflated row.
            view = infalter.inflate(R.layout.list_item_business_partner, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // These lookups run on every bind, recycled or not, so the holder's references always
            // point into the view being returned.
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
            // Concatenation turns a null part into the text "null", and the space is always
            // present, so a partner with no last name shows the first name followed by " null".
            CharSequence name = data.get(position).FirstName+" "+data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(String.valueOf(name)) ? name : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvPhoneNo.setText(Utils.isNotEmpty(data.get(position).Phone1) ? data.get(position).Phone1 : "-");
            // The view with id tvEmailId shows BestDaytoVisit, and tvLandmark shows AreaName.
            holder.tvEmailId.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");
            holder.tvLandmark.setText(Utils.isNotEmpty(data.get(position).AreaName) ? data.get(position).AreaName : "-");



            // Every branch sets the background and the icon visibility because a recycled row
            // keeps what the previous item set; 0 picks pending, 1 approval and any other value
            // reject, with the delete icon visible in all three.
            if(data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            } else if(data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                holder.ivDelete.setVisibility(View.VISIBLE);

            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.VISIBLE);
            }


                // Replaced on each bind; it captures the position and reads the item only when
                // tapped, from the list as it stands then.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });





            // Only a display exactly 800 pixels wide gets 18 sp text; any other width keeps the
            // size from the layout.
            if (DisplyaWidth == 800) {
                holder.tvCode.setTextSize(18);
                holder.tvName.setTextSize(18);
                holder.tvCustType.setTextSize(18);
                holder.tvBusinessName.setTextSize(18);
                holder.tvPhoneNo.setTextSize(18);
                holder.tvEmailId.setTextSize(18);
                holder.tvLandmark.setTextSize(18);
            }

        } catch (Exception e) {
            // Any failure while binding is printed, and the row is returned as far as it was
            // filled.
            e.printStackTrace();
        }

        return view;
    }



    /**
     * Rebuilds the shown list from data12, the full list. Lowercasing uses the device locale, and
     * empty text restores everything. The first matching field adds the item, so each item is
     * added at most once. Last name is not searched, and a null code or first name in a non-null
     * item throws; other missing fields match nothing.
     */
    public void filter(String charText, ArrayList<BusiPartnerInfo1> data12) {
        // Example: the text "B1" becomes "b1"; an item with code B12 matches on the first check
        // and is added once, the later checks skipped. A null charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(data12);
        } else {
            for (int i = 0; i < data12.size(); i++) {
                if( String.valueOf(data12.get(i) == null ? "" : data12.get(i).Code.toLowerCase()).contains(charText) ) {
                    data.add(data12.get(i));

                } else if( String.valueOf(data12.get(i) == null ? "" : data12.get(i).FirstName.toLowerCase()).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null ? "" : lowerOrEmpty(data12.get(i).Phone1)).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null ? "" : lowerOrEmpty(data12.get(i).CustomerTypeName)).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null ? "" : lowerOrEmpty(data12.get(i).AreaName)).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null ? "" : lowerOrEmpty(data12.get(i).BusinessName)).contains(charText)) {
                    data.add(data12.get(i));
                }else if( String.valueOf(data12.get(i) == null ? "" : lowerOrEmpty(data12.get(i).BestDaytoVisit)).contains(charText)) {
                    data.add(data12.get(i));
                }

            }
        }
        notifyDataSetChanged();
    }



    private static String lowerOrEmpty(String s) {
        // Null becomes the empty string, which holds no non-empty query, so a missing field never
        // matches.
        return s == null ? "" : s.toLowerCase();
    }

    /**
     * getView assigns every field after its lookups; the constructor ignores the view it is given.
     */
    public class ViewHolder {
        TextView tvCode, tvName, tvCustType, tvBusinessName, tvPhoneNo, tvEmailId, tvLandmark;
        ImageView ivDelete, ivOrderList;
        RelativeLayout tvStatus;

        public ViewHolder(View view) {
        }
    }
}
