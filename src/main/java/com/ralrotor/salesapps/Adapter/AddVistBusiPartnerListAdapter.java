/*
 * A ListView adapter on AddVisitBusiPartnerListActivity for choosing business partners for a
 * visit. Each row shows the code, the person's name with the area, customer type, business name,
 * phone and an approval-status background, plus a check mark drawn from the item's isSelected
 * flag. Tapping the mark flips that flag on the shared item, redraws, and reports the new state
 * with the partner and customer-type ids to the activity. filter rebuilds the visible list from a
 * full list the caller passes in, so the caller must keep that unfiltered copy itself.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.StartMeetings.AddBusinessPartner.AddVisitBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo1;

import java.util.ArrayList;

public class AddVistBusiPartnerListAdapter extends BaseAdapter {
    private AddVisitBusiPartnerListActivity mContext;
    private ArrayList<BusiPartnerInfo1> data = new ArrayList<>();
    private LayoutInflater infalter;
    private boolean isApproved;


    public AddVistBusiPartnerListAdapter(AddVisitBusiPartnerListActivity mContext, boolean isApproved) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.isApproved = isApproved;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BusiPartnerInfo1 getItem(int position) {

        return data.get(position);
    }


    public void addAll(ArrayList<BusiPartnerInfo1> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo1 data) {
        try {
            this.data.add(data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // A new row is inflated without a parent and its holder is stored as the tag, so later
            // calls with a recycled view fetch the holder back instead of inflating again.
            view = infalter.inflate(R.layout.list_item_visit_busi_partner, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // The view lookups run on every bind rather than in the holder's constructor, so the
        // holder's fields are refilled from whichever row view is being reused.
        try {
            holder.ivCheckMark = view.findViewById(R.id.ivCheckMark);
            holder.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) view.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) view.findViewById(R.id.tvCustType);
            holder.tvEmailId = (TextView) view.findViewById(R.id.tvEmailId);
            holder.tvLandmark = (TextView) view.findViewById(R.id.tvLandmark);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvPhoneNo = (TextView) view.findViewById(R.id.tvPhoneNo);
            holder.tvStatus = (RelativeLayout) view.findViewById(R.id.tvStatus);
            holder.LL_Email = (LinearLayout) view.findViewById(R.id.LL_Email);

            // Email and landmark are hidden on every row, whatever data the item holds.
            holder.LL_Email.setVisibility(View.GONE);
            holder.tvLandmark.setVisibility(View.GONE);
            // A code of "A12" shows as "#A12"; an empty code shows "-" with no hash.
            String Code = Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-";
            holder.tvCode.setText(Code);

            // The name, surname and area are joined as "First Last (Area)", and any null part
            // appears as the text "null".
            String name = data.get(position).FirstName + " " + data.get(position).LastName + " (" + data.get(position).AreaName + ")";
            holder.tvName.setText(Utils.isNotEmpty(String.valueOf(name)) ? name : "-");
            String custTypeName = Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-";
            holder.tvCustType.setText(custTypeName);

            String businessName = Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-";
            holder.tvBusinessName.setText(businessName);

            String phoneNo = Utils.isNotEmpty(data.get(position).Phone1) ? data.get(position).Phone1 : "-";
            holder.tvPhoneNo.setText(phoneNo);

            // An IsApproved of 0 gets the pending background and 1 gets the approval background;
            // every other value, such as 2 or -1, falls through to the reject background.
            if (data.get(position).IsApproved == 0){
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.right_pending_button));
            } else if (data.get(position).IsApproved == 1){
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.right_approval_button));
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.right_reject_button));
            }

            // The icon is set on both branches so that a recycled row never keeps the previous
            // item's check state.
            if(data.get(position).isSelected)
                holder.ivCheckMark.setImageResource(R.drawable.ic_checked);
            else
                holder.ivCheckMark.setImageResource(R.drawable.ic_unchecked);


            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The flag is flipped on the item object itself, so the choice persists across
                    // redraws and filtering. The activity receives the value after the flip: true
                    // means the partner was just selected.
                    data.get(position).isSelected = !data.get(position).isSelected;
                    notifyDataSetChanged();
                    mContext.SetBusinessPartnerIdAndCustomerTypeId(
                            data.get(position).isSelected,
                            data.get(position).BusinessPartnerId,
                            data.get(position).CustomerTypeId);

                }
            });
        } catch (Exception e) {

            e.printStackTrace();

        }
        return view;
    }

    /**
     * An empty query restores every row of array. Otherwise a row is kept when any of its text
     * fields contains the lower-cased query, so "98" keeps a row whose Phone1 is "98765". Because
     * data is cleared first, array must be a separate list from the one this adapter holds, or it
     * would already be empty before the copy. A null query throws before any change is made.
     */
    public void filter(String charText, ArrayList<BusiPartnerInfo1> array) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(array);
        } else {
            for (int i = 0; i < array.size(); i++) {

                // Matching checks code, first name, phone, customer type and business name in
                // order, and each row is added once at most. A null field counts as empty.
                String code = array.get(i) == null || array.get(i).Code == null ? "" : array.get(i).Code.toLowerCase();
                if (code.contains(charText))
                    data.add(array.get(i));
                else {
                    String name = array.get(i) == null || array.get(i).FirstName == null ? "" : array.get(i).FirstName.toLowerCase();
                    if (name.contains(charText))
                        data.add(array.get(i));
                    else{
                        String phone = array.get(i) == null || array.get(i).Phone1 == null ? "" : array.get(i).Phone1.toLowerCase();
                        if (phone.contains(charText))
                            data.add(array.get(i));
                        else{
                            String customerName = array.get(i) == null || array.get(i).CustomerTypeName == null ? "" : array.get(i).CustomerTypeName.toLowerCase();
                            if (customerName.contains(charText))
                                data.add(array.get(i));
                            else{
                                String businessName = array.get(i) == null || array.get(i).BusinessName == null ? "" : array.get(i).BusinessName.toLowerCase();
                                if (businessName.contains(charText))
                                    data.add(array.get(i));
                            }
                        }
                    }

                }
            }
        }
        // The list redraws once after the whole pass, whether or not anything matched.
        notifyDataSetChanged();
    }

    /**
     * Ids are positions in the current, possibly filtered, list.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The constructor ignores the view it is given; getView fills every field.
     */
    public class ViewHolder {

        TextView tvCode, tvName, tvCustType, tvBusinessName, tvPhoneNo, tvEmailId, tvLandmark;
        RelativeLayout tvStatus;
        LinearLayout LL_Email;
        ImageView ivCheckMark;

        public ViewHolder(View view) {
        }

    }
}
