/*
 * Shows a list of order-history cards in a RecyclerView, with one card per OrderHistoryInfo held
 * in the adapter's data list. Callers load rows through addAll, add or filter; each one rewrites
 * that list in place and then calls notifyDataSetChanged. onBindViewHolder reads the order at the
 * bound position and fills the text fields, falling back to "-" for some of them. It also colours
 * the submit strip by invoice status and sets click handlers that open ProductOrder_Status, open
 * InvoiceClaim for a result, or call All_Rm_Order_Status.showOrderBackDateDialog. The adapter
 * needs an Activity because it reads the window's display and starts activities from that context.
 */
package com.ralrotor.salesapps.Activities.OrderHistory_ByRm;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;

import java.util.ArrayList;

public class All_Rm_OrderHistoryAdapter extends RecyclerView.Adapter<All_Rm_OrderHistoryAdapter.MyViewHolder> {

    /**
     * Typed as Activity rather than Context because onBindViewHolder calls getWindowManager and
     * startActivityForResult on it.
     */
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * The single backing list that every bind and click reads by position; the mutators clear and
     * refill it rather than replace it.
     */
    private ArrayList<OrderHistoryInfo> data = new ArrayList<>();
    /**
     * Both of these are overwritten on every bind, so they only ever hold the display and width
     * read by the most recent onBindViewHolder call.
     */
    Display display;
    int DisplyaWidth;
    /**
     * Adapter-wide, not per row: a click on any row's bill-number icon sets it to true.
     */
    boolean editBillNo = false;

    /**
     * The list starts empty, so the RecyclerView shows nothing until addAll, add or filter is
     * called.
     */
    public All_Rm_OrderHistoryAdapter(Activity mContext) {
        this.infalter = (LayoutInflater) (mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE));
        this.mContext = mContext;
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole contents. If results is null, the clear has already run when addAll
     * throws, so the list ends up empty, and notifyDataSetChanged still runs.
     */
    public void addAll(ArrayList<OrderHistoryInfo> results) {
        try {
            data.clear();
            data.addAll(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends a single order, but refreshes the entire list rather than just the inserted row.
     */
    public void add(OrderHistoryInfo obj) {
        try {
            data.add(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    /**
     * filterName must be non-null, since toLowerCase is called on it outside any try block. An
     * empty filter copies every element of list into data. Otherwise an order is kept when its
     * lowercased StockistName or OrderNo contains the lowercased filter; for example, "ab" keeps a
     * stockist named "Abc Traders".
     */
    public void filter(String filterName, ArrayList<OrderHistoryInfo> list) {
        String charText = filterName.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // A null order or a null name maps to "", which cannot contain a non-empty filter,
                // so such entries drop out. The OrderNo test below runs only when the name misses,
                // so an order that matches both is added once.
                if ((list.get(i) == null || list.get(i).StockistName == null ? "" : list.get(i).StockistName.toLowerCase()).contains(charText)) {
                    data.add(list.get(i));
                } else if ((list.get(i) == null || list.get(i).OrderNo == null ? "" : list.get(i).OrderNo.toLowerCase()).contains(charText)) {
                    data.add(list.get(i));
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
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listoreder_item_productall_details, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Everything below sits in one try block. If a field throws,
     * the rest of this row is skipped and keeps the values from whatever order the recycled holder
     * showed before.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            // The text sizes further down depend on this width being exactly 800 pixels.
            DisplyaWidth = display.getWidth();

            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(position).OrderNo) ? data.get(position).OrderNo : "-");
            // Every hyphen in the date text becomes a slash, so "a-b-c" is shown as "a/b/c".
            holder.Txt_OrederDate.setText(Utils.isNotEmpty(data.get(position).CreatedDateTime) ? data.get(position).CreatedDateTime.replace("-","/") : "-");
            // The rupee prefix is added outside the fallback, so a missing total is shown as " ₹
            // -".
            holder.Txt_GrantTotal.setText(" ₹ "+(Utils.isNotEmpty(data.get(position).TotalAmount) ? data.get(position).TotalAmount : "-"));
            holder.Txt_StockistName.setText(Utils.isNotEmpty(data.get(position).StockistName) ? data.get(position).StockistName : "-");
            holder.Txt_OrederStatus.setText(Utils.isNotEmpty(data.get(position).OrderStatusName) ? data.get(position).OrderStatusName : "-");
            String name=data.get(position).BusinessName;
            String area=data.get(position).AreaName;
            // Unlike the fields above, these two have no "-" fallback; string concatenation turns
            // a null name or area into the text "null".
            holder.Txt_BpName.setText(name+" ("+area+")");
            String businessname=data.get(position).Code;

            holder.Txt_BusiName.setText("#"+businessname);
            holder.Txt_CustomerType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");

            // The comparisons ignore case, and a null InvoiceStatus matches none of them, so it
            // falls to the final branch. The add-product icon is hidden in all four branches; the
            // back-date icon shows only for Reject and for any other or missing status.
            if ("Pending".equalsIgnoreCase(data.get(position).InvoiceStatus)){
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            }else if ("Success".equalsIgnoreCase(data.get(position).InvoiceStatus)){
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.approval));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            }else if ("Reject".equalsIgnoreCase(data.get(position).InvoiceStatus)){
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.reject));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            } else {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            }

            // The extra-image area is hidden on every bind, whatever the status.
            holder.rlMoreImage.setVisibility(View.GONE);


            holder.Card_OrderProductDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the card and the list image open the same screen. The OrderId is sent
                    // as an intent extra and also saved through PreferenceManager, so it can be
                    // read from either place.
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(intent);
                }
            });


            holder.Img_ListProductDetail.setOnClickListener(new View.OnClickListener() {                //this Image click open the order product details list
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(intent);
                }
            });

            holder.ivBackDateOrder.setOnClickListener(new View.OnClickListener() {                         //Allow back date order
                @Override
                public void onClick(View v) {
                    try {
                        // Hands the whole order object to a static method on All_Rm_Order_Status.
                        // Any exception it throws is caught here and dropped without logging.
                        All_Rm_Order_Status.showOrderBackDateDialog(data.get(position));
                    } catch (Exception e) {
                    }
                }
            });



            // Only a width of exactly 800 gets the larger sizes (16, with 12 for the bill input);
            // any other width, such as 1080, gets 12 and 10.
            if (DisplyaWidth == 800) {
                holder.Txt_OrederNo.setTextSize(16);
                holder.Txt_OrederDate.setTextSize(16);
                holder.Txt_GrantTotal.setTextSize(16);
                holder.Txt_StockistName.setTextSize(16);
                holder.Txt_OrederStatus.setTextSize(16);
                holder.Txt_BusiName.setTextSize(16);
                holder.Txt_BpName.setTextSize(16);
                holder.Txt_CustomerType.setTextSize(16);
                holder.tvsubmit.setTextSize(16);
                holder.Txt_BillNumber.setTextSize(16);
                holder.et_BillNumber.setTextSize(12);
            } else {
                holder.Txt_OrederNo.setTextSize(12);
                holder.Txt_OrederDate.setTextSize(12);
                holder.Txt_GrantTotal.setTextSize(12);
                holder.Txt_StockistName.setTextSize(12);
                holder.Txt_OrederStatus.setTextSize(12);
                holder.Txt_BusiName.setTextSize(12);
                holder.Txt_BpName.setTextSize(12);
                holder.Txt_CustomerType.setTextSize(12);
                holder.tvsubmit.setTextSize(12);
                holder.Txt_BillNumber.setTextSize(12);
                holder.et_BillNumber.setTextSize(10);
            }

            holder.ivAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The submit strip is clickable whatever its colour, so rows with Pending, Success,
            // Reject or no status all open the claim screen.
            holder.Rl_submit.setOnClickListener(new View.OnClickListener() {                     //click to open invoice claim page
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, InvoiceClaim.class);
                        // The invoice fields and TotalAmount are passed as they are, including
                        // nulls, for InvoiceClaim to read.
                        intent.putExtra("OrderId", data.get(position).OrderId);
                        intent.putExtra("InvoiceNo", data.get(position).InvoiceNo);
                        intent.putExtra("InvoiceValue", data.get(position).InvoiceValue);
                        intent.putExtra("KoyeInvoiceValue", data.get(position).KoyeInvoiceValue);
                        intent.putExtra("InvoiceImage", data.get(position).InvoiceImage);
                        intent.putExtra("InvoiceStatus", data.get(position).InvoiceStatus);
                        intent.putExtra("TotalAmount", data.get(position).TotalAmount);

                        // Request code 1 sends InvoiceClaim's result to the hosting Activity's
                        // onActivityResult, not to this adapter.
                        mContext.startActivityForResult(intent,1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



            // A reused holder starts with bill entry closed, whatever an earlier order opened.
            holder.LL_EnterBillNumber.setVisibility(View.GONE);
            // The read-only bill row is shown and the input is emptied, so text typed for one
            // order does not carry over to another after recycling.
            holder.LL_BillNumber.setVisibility(View.VISIBLE);
            holder.et_BillNumber.setText("");
            // A tap swaps the two bill layouts and preloads the input with the order's current
            // InvoiceNo. It acts on the holder captured at bind time.
            holder.imgAddBillNo.setOnClickListener(new View.OnClickListener() {          //after click set editable
                @Override
                public void onClick(View v) {
                    holder.LL_EnterBillNumber.setVisibility(View.VISIBLE);
                    holder.LL_BillNumber.setVisibility(View.GONE);
                    holder.et_BillNumber.setText(data.get(position).InvoiceNo);
                    editBillNo = true;
                }
            });



            holder.rlMoreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so after addAll or filter the same id can refer to a
        // different order.
        return position;
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding can set them directly
     * without searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo;
        TextView Txt_OrederDate;
        TextView Txt_GrantTotal;
        TextView Txt_StockistName;
        TextView Txt_OrederStatus;
        ImageView Img_ListProductDetail;
        ImageView imgAddBillNo;
        ImageView ivAddProduct;
        CardView Card_OrderProductDetails;
        TextView Txt_OrN;
        TextView Txt_Os;
        TextView Txt_GT;
        TextView Txt_SN;
        TextView Txt_oD;
        TextView Txt_PD;
        /**
         * Each pair on these lines resolves two distinct ids; onBindViewHolder writes only to
         * Txt_BpName, Txt_BusiName and Txt_CustomerType.
         */
        TextView Txt_BPName,Txt_BpName;
        TextView Txt_BName,Txt_BusiName;
        TextView Txt_CustType,Txt_CustomerType;
        TextView tvsubmit;
        AppCompatEditText et_BillNumber;
        RelativeLayout Rl_submit;
        LinearLayout LL_BillNumber;
        LinearLayout LL_EnterBillNumber;
        TextView Txt_BillNumber;
        RelativeLayout rlMoreImage;
        ImageView ivBackDateOrder;


        /**
         * Every id must exist in listoreder_item_productall_details. A missing id leaves its field
         * null, and the matching call in onBindViewHolder then throws inside that method's try
         * block.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            Txt_OrederNo = (TextView) itemView.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) itemView.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) itemView.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) itemView.findViewById(R.id.Txt_StockistName);
            Txt_OrederStatus = (TextView) itemView.findViewById(R.id.Txt_OrederStatus);
            Img_ListProductDetail = (ImageView) itemView.findViewById(R.id.Img_ListProductDetail);
            imgAddBillNo =itemView.findViewById(R.id.imgAddBillNo);
            ivAddProduct =itemView.findViewById(R.id.ivAddProduct);
            Card_OrderProductDetails = (CardView) itemView.findViewById(R.id.Card_OrderProductDetails);
            Txt_OrN=itemView.findViewById(R.id.Txt_OrN);
            Txt_Os=itemView.findViewById(R.id.Txt_Os);
            Txt_GT=itemView.findViewById(R.id.Txt_GT);
            Txt_SN=itemView.findViewById(R.id.Txt_SN);
            Txt_oD=itemView.findViewById(R.id.Txt_oD);
            Txt_PD=itemView.findViewById(R.id.Txt_PD);
            Txt_BPName=itemView.findViewById(R.id.Txt_BPName);
            Txt_BpName=itemView.findViewById(R.id.Txt_BpName);
            Txt_BName=itemView.findViewById(R.id.Txt_BName);
            Txt_BusiName=itemView.findViewById(R.id.Txt_BusiName);
            Txt_CustType=itemView.findViewById(R.id.Txt_CustType);
            Txt_CustomerType=itemView.findViewById(R.id.Txt_CustomerType);
            tvsubmit=itemView.findViewById(R.id.tvsubmit);
            et_BillNumber=itemView.findViewById(R.id.et_BillNumber);
            Rl_submit=itemView.findViewById(R.id.Rl_submit);
            LL_BillNumber=itemView.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber=itemView.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber=itemView.findViewById(R.id.Txt_BillNumber);
            rlMoreImage=itemView.findViewById(R.id.rlMoreImage);
            ivBackDateOrder=itemView.findViewById(R.id.ivBackDateOrder);
        }
    }
}
