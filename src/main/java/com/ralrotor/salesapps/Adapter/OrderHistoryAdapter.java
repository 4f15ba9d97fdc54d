/*
 * Feeds a RecyclerView of order-history cards from a private list of OrderHistoryInfo owned by the
 * adapter. The list-changing methods (addAll, add, filter, clearAll) each finish with
 * notifyDataSetChanged, which rebinds the visible rows. Binding fills each card's texts, colours
 * the submit strip and shows or hides the action icons by invoice status, and sizes the text by
 * display width. It also wires click listeners that open other Order_Status screens or call back
 * into the hosting Order_Status. Each listener keeps the index it was bound at and reads that
 * index from the list only when tapped.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.OrderHistory.Edit_Products;
import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {
    /**
     * Typed as Order_Status rather than Context because binding calls getWindowManager,
     * startActivityForResult and the activity's orderClone method on it.
     */
    private Order_Status mContext;
    private LayoutInflater infalter;
    /**
     * The rows currently shown. filter rebuilds it from a full list the caller passes in, so the
     * caller must keep the unfiltered list itself.
     */
    private ArrayList<OrderHistoryInfo> data = new ArrayList<>();

    /**
     * Dialog parts rebuilt on every bind from R.layout.progressdialog; after binding they refer to
     * the dialog built for the most recently bound row.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    TextView txt_setContent;
    /**
     * Set to true when bill entry is opened on any row; nothing in this class sets it back to
     * false.
     */
    boolean editBillNo = false;

    Display display;
    /**
     * Refreshed on every bind and compared against exactly 800 to choose text sizes.
     */
    int DisplyaWidth;

    public OrderHistoryAdapter(Order_Status context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole list; if history3 is null the NullPointerException is caught, which
     * leaves the list empty, and the notify still runs.
     */
    public void addAll(ArrayList<OrderHistoryInfo> history3) {
        try {
            data.clear();
            data.addAll(history3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry but refreshes every row, not just the inserted one.
     */
    public void add(OrderHistoryInfo info) {
        try {
            data.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive because both the query and the fields are lowercased; for example "ab"
     * keeps a row whose StockistName is "Abc Traders". A null charText throws before the list is
     * cleared.
     */
    public void filter(String charText, ArrayList<OrderHistoryInfo> orderHistoryInfoArrayListAll) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(orderHistoryInfoArrayListAll);
        } else {
            // match on stockist name first, then on order number
            for (int i = 0; i < orderHistoryInfoArrayListAll.size(); i++) {
                // A null entry, StockistName or OrderNo yields an empty name, so it matches nothing.
                String Name = orderHistoryInfoArrayListAll.get(i) == null || orderHistoryInfoArrayListAll.get(i).StockistName == null ? "" : orderHistoryInfoArrayListAll.get(i).StockistName.toLowerCase();
                if (Name.contains(charText)) {
                    data.add(orderHistoryInfoArrayListAll.get(i));
                } else {
                    // The order number is tried only when the name did not match, so each entry is
                    // added at most once.
                    Name = orderHistoryInfoArrayListAll.get(i) == null || orderHistoryInfoArrayListAll.get(i).OrderNo == null ? "" : orderHistoryInfoArrayListAll.get(i).OrderNo.toLowerCase();
                    if (Name.contains(charText)) {
                        data.add(orderHistoryInfoArrayListAll.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the shown rows only; the caller's full list used by filter is untouched.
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
    public OrderHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listoreder_item_productall_details, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Exceptions anywhere in binding are caught below, so a failure partway leaves that
            // row with the values it had before.
            display = mContext.getWindowManager().getDefaultDisplay();
            // Width in pixels of the default display, so the 800 check below depends on the
            // device's physical resolution.
            DisplyaWidth = display.getWidth();
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater1 = mContext.getLayoutInflater();
            View dialogView1 = inflater1.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView1);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView1.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView1.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView1.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView1.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView1.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView1.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView1.findViewById(R.id.Rl_AddMore);

            // Fields that fail Utils.isNotEmpty show "-" instead.
            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(position).OrderNo) ?  data.get(position).OrderNo : "-");
            // A null or empty date shows "-"; dashes become slashes, e.g. "2020-01-05" shows as
            // "2020/01/05".
            holder.Txt_OrederDate.setText(Utils.isNotEmpty(data.get(position).CreatedDateTime) ? data.get(position).CreatedDateTime.replace("-","/") : "-");
            // The amount gets a rupee prefix; for example "1200" shows as " ₹ 1200" and a missing
            // amount as " ₹ -".
            holder.Txt_GrantTotal.setText(" ₹ " + (Utils.isNotEmpty(data.get(position).TotalAmount) ? data.get(position).TotalAmount : "-"));
            holder.Txt_StockistName.setText(Utils.isNotEmpty(data.get(position).StockistName) ? data.get(position).StockistName : "-");
            holder.Txt_OrederStatus.setText(Utils.isNotEmpty(data.get(position).OrderStatusName) ? data.get(position).OrderStatusName : "-");
            String BusinessName = data.get(position).BusinessName;
            String AreaName = data.get(position).AreaName;
            // These two fields have no "-" fallback; Java string concatenation renders a null as
            // the text null, for example "Shop (null)".
            holder.Txt_BpName.setText(BusinessName + " (" + AreaName + ")");
            String Code = data.get(position).Code;
            // The code is prefixed with a hash, so "A12" shows as "#A12".
            holder.Txt_BusiName.setText("#" + Code);
            holder.Txt_CustomerType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");

            // A null InvoiceStatus matches none of the cases below and takes the last branch.
            if ("Pending".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                // Status matching ignores case. Only the fallback branch shows the add-product
                // icon, and Pending and Success hide the back-date icon as well.
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);

            } else if ("Success".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.approval));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);


            } else if ("Reject".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                // A rejected invoice still allows a back-dated order but not adding products.
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.reject));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);


            } else {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.ivAddProduct.setVisibility(View.VISIBLE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);


            }
            // Hidden on every bind, so the clone listener set below needs something else to make
            // this strip visible before it can be tapped.
            holder.rlMoreImage.setVisibility(View.GONE);

            // The card and the detail icon both open ProductOrder_Status for this order. They pass
            // OrderId both as an intent extra and through PreferenceManager.
            holder.Card_OrderProductDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index from bind time; data is read again on tap, so the
                    // order opened is whichever entry sits at that index then.
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(intent);
                }
            });

            holder.Img_ListProductDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    String OrderId = data.get(position).OrderId;
                    PreferenceManager.putOrederId(OrderId);
                    Log.e("OrderIdsNo",OrderId);
                    mContext.startActivity(intent);
                }
            });

            // A reused holder starts with bill entry closed, whatever an earlier order opened.
            holder.LL_EnterBillNumber.setVisibility(View.GONE);
            // The display row is shown and the entry field is emptied, so a recycled row never
            // keeps text typed for another order.
            holder.LL_BillNumber.setVisibility(View.VISIBLE);
            holder.et_BillNumber.setText("");
            holder.imgAddBillNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the bill-number display for the entry field, pre-filled with this
                    // order's InvoiceNo.
                    holder.LL_EnterBillNumber.setVisibility(View.VISIBLE);
                    holder.LL_BillNumber.setVisibility(View.GONE);
                    holder.et_BillNumber.setText(data.get(position).InvoiceNo);
                    // editBillNo is one adapter-wide flag, not per row; opening bill entry on any
                    // row sets it.
                    editBillNo = true;
                }
            });

            holder.ivAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The shared product list in Constants is cleared first, so Edit_Products
                        // starts without items left over from an earlier edit.
                        Constants.listOrderProductInfo.clear();
                        Intent intent = new Intent(mContext, Edit_Products.class);
                        // The cast to Serializable throws if OrderHistoryInfo does not implement
                        // it; the catch below swallows that, and no screen opens.
                        intent.putExtra("orderHistoryInfo", (Serializable) data.get(position));
                        intent.putExtra("orderId", data.get(position).OrderId);
                        // Request code 2 identifies this result when it returns to the hosting
                        // activity's onActivityResult.
                        mContext.startActivityForResult(intent,2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            holder.ivBackDateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Static call on Order_Status; any exception it throws is silently
                        // dropped.
                        Order_Status.showOrderBackDateDialog(data.get(position));
                    }catch (Exception e){}


                }
            });



            // Only a width of exactly 800 pixels gets the larger sizes, in sp: 16 for labels, 12
            // for the bill-number field and 14 for Txt_PD. Any other width gets 12, with 10 for
            // the field.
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
                holder.tvMoreImage.setTextSize(16);
                holder.et_BillNumber.setTextSize(12);
                holder.Txt_PD.setTextSize(14);

            } else {
                // Txt_PD is not sized in this branch, so it keeps the size from its layout.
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
                holder.tvMoreImage.setTextSize(12);
            }
            holder.Rl_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the invoice fields of this order to InvoiceClaim. Request code 1
                    // separates its result from the Edit_Products result, which uses 2.
                    Intent Intent = new Intent(mContext, InvoiceClaim.class);
                    Intent.putExtra("OrderId", data.get(position).OrderId);
                    Intent.putExtra("InvoiceNo", data.get(position).InvoiceNo);
                    Intent.putExtra("InvoiceValue", data.get(position).InvoiceValue);
                    Intent.putExtra("KoyeInvoiceValue", data.get(position).KoyeInvoiceValue);
                    Intent.putExtra("InvoiceImage", data.get(position).InvoiceImage);
                    Intent.putExtra("InvoiceStatus", data.get(position).InvoiceStatus);
                    Intent.putExtra("TotalAmount", data.get(position).TotalAmount);
                    mContext.startActivityForResult(Intent, 1);
                }
            });
            holder.rlMoreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hands only the order id to the hosting activity, which performs the clone.
                    mContext.orderClone(data.get(position).OrderId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so the same order gets a different id once filtering moves it.
        return position;
    }

    /**
     * Looks up every view of one inflated row once, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Several of these labels are looked up but never changed by the adapter; they keep their
         * layout text.
         */
        TextView Txt_OrederNo, Txt_OrederDate, Txt_GrantTotal, Txt_StockistName, Txt_OrederStatus, Txt_OrN,
                Txt_Os, Txt_GT, Txt_SN, Txt_oD, Txt_PD, Txt_BPName, Txt_BpName,
                Txt_BName, Txt_BusiName, Txt_CustType, tvMoreImage, Txt_CustomerType, tvsubmit, Txt_BillNumber;
        ImageView Img_ListProductDetail, imgAddBillNo, ivAddProduct, ivBackDateOrder;
        RelativeLayout Rl_submit, rlMoreImage;
        CardView Card_OrderProductDetails;
        AppCompatEditText et_BillNumber;
        LinearLayout LL_BillNumber, LL_EnterBillNumber;

        public MyViewHolder(View layoutview) {
            super(layoutview);
            Txt_OrederNo = (TextView) layoutview.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = (TextView) layoutview.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = (TextView) layoutview.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = (TextView) layoutview.findViewById(R.id.Txt_StockistName);
            Txt_OrederStatus = (TextView) layoutview.findViewById(R.id.Txt_OrederStatus);
            Img_ListProductDetail = (ImageView) layoutview.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = (CardView) layoutview.findViewById(R.id.Card_OrderProductDetails);

            Txt_OrN = (TextView) layoutview.findViewById(R.id.Txt_OrN);
            Txt_Os = (TextView) layoutview.findViewById(R.id.Txt_Os);
            Txt_GT = (TextView) layoutview.findViewById(R.id.Txt_GT);
            Txt_SN = (TextView) layoutview.findViewById(R.id.Txt_SN);
            Txt_oD = (TextView) layoutview.findViewById(R.id.Txt_oD);
            Txt_PD = (TextView) layoutview.findViewById(R.id.Txt_PD);


            Txt_BPName = (TextView) layoutview.findViewById(R.id.Txt_BPName);
            Txt_BpName = (TextView) layoutview.findViewById(R.id.Txt_BpName);
            Txt_BName = (TextView) layoutview.findViewById(R.id.Txt_BName);
            Txt_BusiName = (TextView) layoutview.findViewById(R.id.Txt_BusiName);
            Txt_CustType = (TextView) layoutview.findViewById(R.id.Txt_CustType);
            tvMoreImage = (TextView) layoutview.findViewById(R.id.tvMoreImage);

            Txt_CustomerType = (TextView) layoutview.findViewById(R.id.Txt_CustomerType);
            tvsubmit = (TextView) layoutview.findViewById(R.id.tvsubmit);
            et_BillNumber = layoutview.findViewById(R.id.et_BillNumber);


            Rl_submit = layoutview.findViewById(R.id.Rl_submit);
            rlMoreImage = layoutview.findViewById(R.id.rlMoreImage);
            LL_BillNumber = layoutview.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = layoutview.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber = layoutview.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = layoutview.findViewById(R.id.imgAddBillNo);
            ivAddProduct = layoutview.findViewById(R.id.ivAddProduct);
            ivBackDateOrder = layoutview.findViewById(R.id.ivBackDateOrder);


            // Replaces any filters set in the layout with one that uppercases typed input, so
            // "inv12" is entered as "INV12".
            et_BillNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
    }

}
