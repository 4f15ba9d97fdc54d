/*
 * Shows a list of order-history entries, each with order number, order date, total, stockist,
 * business name and code, customer type, and a checkbox that sets whether the order is enrolled in
 * a scheme. Callers fill the backing list through addAll, add, filter or clearAll, and each of
 * these ends with notifyDataSetChanged so the RecyclerView rebinds. Each view holder's constructor
 * creates the date parser and formatter as adapter fields, and onBindViewHolder then uses them.
 * Text sizes are chosen from the display width read on each bind, and the checkbox writes straight
 * into the bound item's enrollOrderInScheme flag.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EnrollOrderInSchemeAdapter extends RecyclerView.Adapter<EnrollOrderInSchemeAdapter.MyViewHolder> {
    boolean editBillNo = false;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    TextView Txt_Message;
    TextView txt_setContent;
    AlertDialog alertDialog;
    int DisplyaWidth;
    Display display;
    SimpleDateFormat format1, format;
    /**
     * Rows shown by the adapter; it owns this list and copies caller lists into it rather than
     * keeping a reference to them.
     */
    private ArrayList<OfflineOrderHistoryInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Kept as an Activity, not a plain Context, because binding needs its window manager and
     * layout inflater.
     */
    private Activity mContext;

    //constructor
    public EnrollOrderInSchemeAdapter(Activity mContext) {
        // The stored inflater is not used for rows; onCreateViewHolder inflates from the parent's
        // context instead.
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
     * Replaces the rows with the items of list, copied by reference, so later changes to the
     * caller's list are not shown until another call. A null list throws inside the try, which
     * leaves the rows empty, and the view is still refreshed.
     */
    public void addAll(ArrayList<OfflineOrderHistoryInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item, which may be null, and refreshes the whole list instead of notifying a
     * single insertion.
     */
    public void add(OfflineOrderHistoryInfo data1) {
        try {
            data.add(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from list, so list must be the full unfiltered set and not this adapter's
     * own rows, because the rows are cleared first. charText must not be null. Matching is a
     * case-insensitive substring test on stockist name, then business name, then code, and the
     * else-if chain adds an item at most once.
     */
    public void filter(String charText, ArrayList<OfflineOrderHistoryInfo> list) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            // An empty query restores every item, so the rows match the full list again.
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // A null item, name or code is matched as an empty string and so is dropped for any
                // non-empty query.
                if ((list.get(i) == null || list.get(i).getStockistName() == null ? "" : list.get(i).getStockistName().toLowerCase()).contains(charText)) {
                    data.add(list.get(i));
                } else if ((list.get(i) == null || list.get(i).getBusinessName() == null ? "" : list.get(i).getBusinessName().toLowerCase()).contains(charText)) {
                    data.add(list.get(i));
                } else if ((list.get(i) == null || list.get(i).getCode() == null ? "" : list.get(i).getCode().toLowerCase()).contains(charText)) {
                    data.add(list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clear Whole List Items
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // The row view is not attached here; attachToRoot is false because the RecyclerView adds
        // it itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listenroll_order_scheme_details, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        try {
            // The width is read again on every bind and feeds the text-size choice below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);

            // An empty or missing order number is shown as "-".
            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(i).getOrderNo()) ? data.get(i).getOrderNo() : "-");

            // The timestamp is cut to its first 16 characters and any "T" is replaced by a space
            // to fit the "yyyy-MM-dd HH:mm" parser, which drops seconds and anything after them.
            // The result is then printed as "dd/MM/yyyy".
            Date Date = format1.parse(data.get(i).getCreatedDateTime().substring(0, 16).replace("T", " "));
            String a = "";
            StringBuilder sb = new StringBuilder();
            sb.append(a).append(format.format(Date));
            a = sb.toString();
            holder.Txt_OrederDate.setText((Utils.isNotEmpty(sb.toString().replace("-", "/"))) ? sb.toString().replace("-", "/") : "-");
            // The string always starts with " ₹ ", so the amount is shown as it is, including
            // "null" when the total is null.
            holder.Txt_GrantTotal.setText((Utils.isNotEmpty(" ₹ " + data.get(i).getTotalAmount())) ? " ₹ " + data.get(i).getTotalAmount() : "-");
            holder.Txt_StockistName.setText((Utils.isNotEmpty(data.get(i).getStockistName())) ? data.get(i).getStockistName() : "-");

            String businessName = data.get(i).getBusinessName();
            String retailerCode = data.get(i).getCode();
            // Business name and code are joined as "name (#code)" without an empty check, unlike
            // the fields above.
            holder.Txt_BpName.setText(businessName + " (#" + retailerCode+")");

            // getIsStockist decides the label, so any entry that is not a stockist is shown as a
            // retailer.
            if (data.get(i).getIsStockist()) {
                holder.Txt_CustomerType.setText("Stockist");
            } else {
                holder.Txt_CustomerType.setText("Retailer");
            }

            // larger text on 800px-wide displays
            if (DisplyaWidth == 800)
            {
                holder.Txt_OrederNo.setTextSize(16);
                holder.Txt_OrederDate.setTextSize(16);
                holder.Txt_GrantTotal.setTextSize(16);
                holder.Txt_StockistName.setTextSize(16);
                holder.Txt_BusiName.setTextSize(16);
                holder.Txt_BpName.setTextSize(16);
                holder.tvSchemeName.setTextSize(16);
                holder.tvSchemeCode.setTextSize(16);
                holder.Txt_CustomerType.setTextSize(16);
                holder.tvsubmit.setTextSize(16);
                holder.tvRetailerConfirmation.setTextSize(16);
                holder.tvParentApproval.setTextSize(16);
                holder.Txt_BillNumber.setTextSize(16);
                holder.et_BillNumber.setTextSize(12);
            }
            else
            {
                holder.Txt_OrederNo.setTextSize(12);
                holder.Txt_OrederDate.setTextSize(12);
                holder.Txt_GrantTotal.setTextSize(12);
                holder.Txt_StockistName.setTextSize(12);
                holder.Txt_BusiName.setTextSize(12);
                holder.Txt_BpName.setTextSize(12);
                holder.tvSchemeName.setTextSize(12);
                holder.tvSchemeCode.setTextSize(12);
                holder.Txt_CustomerType.setTextSize(12);
                holder.tvsubmit.setTextSize(12);
                holder.tvRetailerConfirmation.setTextSize(12);
                holder.tvParentApproval.setTextSize(12);
                holder.Txt_BillNumber.setTextSize(12);
                holder.et_BillNumber.setTextSize(10);
            }

            // The checkbox shows the item's stored flag, so a recycled row does not keep the state
            // of the item it showed before.
            holder.chkIncludeInScheme.setChecked(data.get(i).enrollOrderInScheme);
            // Setting a new listener on each bind replaces the one from the row's previous item,
            // so a click always acts on the item bound most recently.
            holder.chkIncludeInScheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Flips the flag on the model, then rebinds everything so the checkbox and
                        // the data stay in step. Position i is the one captured at bind time.
                        data.get(i).enrollOrderInScheme = !data.get(i).enrollOrderInScheme;
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //view holder class
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo;
        TextView Txt_OrederDate;
        TextView Txt_GrantTotal;
        TextView Txt_StockistName;
        ImageView Img_ListProductDetail;
        CardView Card_OrderProductDetails;
        TextView Txt_OrN;
        TextView Txt_GT;
        TextView Txt_SN;
        TextView Txt_oD;
        TextView Txt_PD;
        TextView Txt_BPName;
        TextView Txt_BpName;
        TextView tvSchemeName;
        TextView tvSchemeCode;
        TextView Txt_BName;
        TextView Txt_BusiName;
        TextView Txt_CustType;
        TextView Txt_CustomerType;
        TextView tvsubmit;
        TextView tvRetailerConfirmation;
        TextView tvParentApproval;
        AppCompatEditText et_BillNumber;
        RelativeLayout Rl_submit;
        LinearLayout LL_BillNumber;
        LinearLayout LL_EnterBillNumber;
        LinearLayout llSchemeName;
        LinearLayout llSchemeCode;
        LinearLayout llEmpty;
        TextView Txt_BillNumber;
        ImageView imgAddBillNo;
        CheckBox chkIncludeInScheme;

        /**
         * Also sets the adapter-wide date formatters. A holder is always created before its first
         * bind, so the formatters exist by the time onBindViewHolder parses a date.
         */
        public MyViewHolder(View view) {

            super(view);
            // Locale.US keeps digit and separator parsing the same on any device locale.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Txt_OrederNo = (TextView) view.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) view.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) view.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) view.findViewById(R.id.Txt_StockistName);
            Img_ListProductDetail = (ImageView) view.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = (CardView) view.findViewById(R.id.Card_OrderProductDetails);
            Txt_OrN = (TextView) view.findViewById(R.id.Txt_OrN);
            Txt_GT = (TextView) view.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) view.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) view.findViewById(R.id.Txt_oD);
            Txt_PD = (TextView) view.findViewById(R.id.Txt_PD);
            Txt_BPName = (TextView) view.findViewById(R.id.Txt_BPName);
            Txt_BpName = (TextView) view.findViewById(R.id.Txt_BpName);
            tvSchemeName = (TextView) view.findViewById(R.id.tvSchemeName);
            tvSchemeCode = (TextView) view.findViewById(R.id.tvSchemeCode);
            Txt_BName = (TextView) view.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) view.findViewById(R.id.Txt_BusiName);
            Txt_CustType = (TextView) view.findViewById(R.id.Txt_CustType);
            Txt_CustomerType = (TextView) view.findViewById(R.id.Txt_CustomerType);
            tvsubmit = (TextView) view.findViewById(R.id.tvsubmit);
            tvRetailerConfirmation = (TextView) view.findViewById(R.id.tvRetailerConfirmation);
            tvParentApproval = (TextView) view.findViewById(R.id.tvParentApproval);
            et_BillNumber = (AppCompatEditText) view.findViewById(R.id.et_BillNumber);
            Rl_submit = (RelativeLayout) view.findViewById(R.id.Rl_submit);
            LL_BillNumber = (LinearLayout) view.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = (LinearLayout) view.findViewById(R.id.LL_EnterBillNumber);
            llSchemeName = (LinearLayout) view.findViewById(R.id.llSchemeName);
            llSchemeCode = (LinearLayout) view.findViewById(R.id.llSchemeCode);
            llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
            Txt_BillNumber = (TextView) view.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = (ImageView) view.findViewById(R.id.imgAddBillNo);
            chkIncludeInScheme = (CheckBox) view.findViewById(R.id.chkIncludeInScheme);

            // Letters typed into the bill-number field are turned to upper case as they are
            // entered.
            et_BillNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        }

    }
}
