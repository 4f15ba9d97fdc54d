/*
 * Shows order history records as cards in a list and sends taps on each card to the order detail,
 * product edit, invoice claim or back-date screens of the hosting All_Order_Status activity. The
 * records live in one backing list. addAll, add, filter and clearAll replace or change that list
 * and then call notifyDataSetChanged, so every visible card is bound again. onBindViewHolder fills
 * a card from the record at its position, sets the submit bar colour and the visible actions from
 * the invoice status, and picks text sizes from the display width. filter rebuilds the backing
 * list from the list it is given, not from what is currently shown, so callers pass the full list
 * each time.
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

import com.ralrotor.salesapps.Activities.OrderHistory.All_Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.Edit_Products;
import com.ralrotor.salesapps.Activities.OrderHistory.InvoiceClaim;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class All_OrderHistoryAdapter extends RecyclerView.Adapter<All_OrderHistoryAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    /**
     * Typed as All_Order_Status rather than a plain Context because binding uses its window
     * manager, its layout inflater and startActivityForResult. Results come back to that activity
     * with request code 1 from the invoice claim screen and 2 from the product edit screen.
     */
    private All_Order_Status mContext;
    Display display;
    int DisplyaWidth;
    /**
     * Set to true when any card opens its bill number entry, and shared by all cards of this
     * adapter.
     */
    boolean editBillNo = false;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    /**
     * These dialog fields are rebuilt on every bind, so they hold the views of the dialog made for
     * the most recently bound card.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TextView txt_setContent;
    private ArrayList<OrderHistoryInfo> data = new ArrayList<>();


    public All_OrderHistoryAdapter(All_Order_Status context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    /**
     * Returns the same size as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Replaces the whole list. A null argument makes ArrayList.addAll throw a
     * NullPointerException, which is caught and printed, so the list ends up empty and the view is
     * still refreshed.
     */
    public void addAll(ArrayList<OrderHistoryInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one record and refreshes every card. A null record is stored; binding it then
     * throws, and that exception is caught inside onBindViewHolder.
     */
    public void add(OrderHistoryInfo data) {
        try {
            this.data.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * Case-insensitive substring search over StockistName, then OrderNo. For example, the query
     * "ab" keeps a record with stockist "Abc Traders" or with order number "ORD-AB12". A null
     * query throws at toLowerCase before the list is cleared, so the current contents stay.
     */
    public void filter(String string, ArrayList<OrderHistoryInfo> items) {

        String charText = string.toLowerCase();
        data.clear();
        // An empty query restores every record of items, including null entries.
        if (charText.length() == 0) {
            this.data.addAll(items);
        } else {
            // A null entry or field is tested against an empty string, which contains only an empty
            // query, and that case is handled above, so null entries are dropped while filtering.
            for (int i = 0; i < items.size(); i++) {
                String productName = (items.get(i) == null || items.get(i).StockistName == null) ? "" : items
                        .get(i).StockistName.toLowerCase();
                // The order number is checked only when the stockist name does not match, so a
                // record that matches both is added only once.
                if (productName.contains(charText)) {
                    this.data.add(items.get(i));
                } else {
                    String brandName = (items.get(i) == null || items.get(i).OrderNo == null) ? "" : items
                            .get(i).OrderNo.toLowerCase();
                    if (brandName.contains(charText)) {
                        this.data.add(items.get(i));
                    }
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
        notifyDataSetChanged();
    }

    @Override
    public All_OrderHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the row gets the parent's layout
        // parameters and RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listoreder_item_productall_details, parent, false);
        return new All_OrderHistoryAdapter.MyViewHolder(itemView);
    }

    /**
     * The whole bind runs inside one try block. If any step throws, the remaining steps are
     * skipped and a reused card keeps the text and listeners of the record it showed before.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // The width in pixels is read on every bind and is used further down to choose between
            // two sets of text sizes.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();

            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            txt_setContent= view.findViewById(R.id.txt_setContent);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore= view.findViewById(R.id.Rl_AddMore);

            holder.Txt_OrederNo.setText(Utils.isNotEmpty(data.get(position).OrderNo) ? data.get(position).OrderNo : "-");
            // Date separators are changed from "-" to "/", so "2020-01-05" shows as "2020/01/05".
            // A null or empty CreatedDateTime shows as "-".
            holder.Txt_OrederDate.setText(Utils.isNotEmpty(data.get(position).CreatedDateTime) ? data.get(position).CreatedDateTime.replace("-", "/") : "-");
            // The amount is shown with a rupee prefix, so "500" shows as " ₹ 500" and a missing
            // amount as " ₹ -".
            holder.Txt_GrantTotal.setText(" ₹ " + (Utils.isNotEmpty(data.get(position).TotalAmount) ? data.get(position).TotalAmount : "-") + "");
            holder.Txt_StockistName.setText(Utils.isNotEmpty(data.get(position).StockistName) ? data.get(position).StockistName : "-");
            holder.Txt_OrederStatus.setText(Utils.isNotEmpty(data.get(position).OrderStatusName) ? data.get(position).OrderStatusName : "-");

            // FirstName and BusinessName are joined without empty checks. Java string
            // concatenation writes a null as "null", so FirstName "X" with a null BusinessName
            // shows as "X (null)".
            String FirstName = data.get(position).FirstName;
            String BusinessName = data.get(position).BusinessName;
            holder.Txt_BpName.setText(FirstName +" ("+BusinessName+")");

            String Code = data.get(position).Code;
            // A null Code shows as "#null".
            holder.Txt_BusiName.setText("#" +Code);

            holder.Txt_CustomerType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            // InvoiceStatus sets the colour of the submit bar and which actions are shown. Pending
            // and Success hide both actions, Reject shows only the back-date action, and any other
            // value, including null, shows both.
            if ("Pending".equalsIgnoreCase(data.get(position).InvoiceStatus)) {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            } else if ("Success".equalsIgnoreCase(data.get(position).InvoiceStatus)){
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.approval));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.GONE);
            } else if ("Reject".equalsIgnoreCase(data.get(position).InvoiceStatus)){
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.reject));
                holder.ivAddProduct.setVisibility(View.GONE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            } else {
                holder.Rl_submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.ivAddProduct.setVisibility(View.VISIBLE);
                holder.ivBackDateOrder.setVisibility(View.VISIBLE);
            }

            // The more-image row is hidden for every card.
            holder.rlMoreImage.setVisibility(View.GONE);

            // Tapping the card and tapping Img_ListProductDetail both open ProductOrder_Status
            // with the OrderId and also store that id in PreferenceManager. The listeners read the
            // record at the position captured when the card was bound. Each list change in this
            // adapter calls notifyDataSetChanged, which binds the cards again and refreshes that
            // position.
            holder.Card_OrderProductDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    PreferenceManager.putOrederId(data.get(position).OrderId);
                    mContext.startActivity(intent);
                }
            });

            holder.Img_ListProductDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, ProductOrder_Status.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    String OrderIdsNo = data.get(position).OrderId;
                    PreferenceManager.putOrederId(OrderIdsNo);
                    Log.e("OrderIdsNo",OrderIdsNo);
                    mContext.startActivity(intent);

                }
            });

            // A reused holder starts with bill entry closed, whatever an earlier order opened.
            holder.LL_EnterBillNumber.setVisibility(View.GONE);
            holder.LL_BillNumber.setVisibility(View.VISIBLE);
            holder.et_BillNumber.setText("");
            // Opening the bill entry hides the bill number row and fills the edit field with the
            // record's current InvoiceNo.
            holder.imgAddBillNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //for order edit bill no:-
                    holder.LL_EnterBillNumber.setVisibility(View.VISIBLE);
                    holder.LL_BillNumber.setVisibility(View.GONE);
                    holder.et_BillNumber.setText(data.get(position).InvoiceNo);
                    editBillNo = true;
                }
            });

            // Clears the shared Constants.listOrderProductInfo list before Edit_Products opens, so
            // that screen does not start with products left over from an earlier edit. The whole
            // record is passed as a Serializable extra. If the cast fails, the exception is caught
            // and no screen opens.
            holder.ivAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Constants.listOrderProductInfo.clear();
                        Intent intent = new Intent(mContext, Edit_Products.class);
                        intent.putExtra("orderHistoryInfo", (Serializable) data.get(position));
                        intent.putExtra("orderId", data.get(position).OrderId);
                        mContext.startActivityForResult(intent, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //Back Order Date
            holder.ivBackDateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Delegates to a static method of the host activity. Any exception it
                        // throws is swallowed, so the tap then does nothing.
                        All_Order_Status.showOrderBackDateDialog(data.get(position));
                    } catch (Exception ignored) {

                    }
                }
            });

            // Only a width of exactly 800 pixels gets the larger sizes: 16 sp for most text, 12 sp
            // for the bill field and 14 sp for Txt_PD. Any other width, wider or narrower, gets 12
            // sp and 10 sp. Txt_PD is sized only in this branch.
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

            // The submit bar opens InvoiceClaim with the order's invoice fields and TotalAmount,
            // and its result returns with request code 1.
            holder.Rl_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, InvoiceClaim.class);
                    intent.putExtra("OrderId", data.get(position).OrderId);
                    intent.putExtra("InvoiceNo", data.get(position).InvoiceNo);
                    intent.putExtra("InvoiceValue", data.get(position).InvoiceValue);
                    intent.putExtra("KoyeInvoiceValue", data.get(position).KoyeInvoiceValue);
                    intent.putExtra("InvoiceImage", data.get(position).InvoiceImage);
                    intent.putExtra("InvoiceStatus", data.get(position).InvoiceStatus);
                    intent.putExtra("TotalAmount", data.get(position).TotalAmount);
                    mContext.startActivityForResult(intent,1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so the same record gets a different id after filter changes the
        // list.
        return position;
    }

    /**
     * Holds the views of one row. They are looked up once when the row is inflated and reused on
     * every later bind of that row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_OrederNo, Txt_OrederDate, Txt_GrantTotal, Txt_StockistName, Txt_OrederStatus, Txt_OrN, Txt_Os, Txt_GT, Txt_SN, Txt_oD,
                Txt_BPName, Txt_BpName, Txt_BName, Txt_BusiName, Txt_CustType, Txt_CustomerType, Txt_PD,
                tvMoreImage, tvsubmit, Txt_BillNumber;
        ImageView Img_ListProductDetail;
        LinearLayout LL_BillNumber, LL_EnterBillNumber;
        ImageView imgAddBillNo, ivAddProduct, ivBackDateOrder;
        RelativeLayout Rl_submit, rlMoreImage;
        AppCompatEditText et_BillNumber;
        CardView Card_OrderProductDetails;

        public MyViewHolder(View view) {
            super(view);
            Txt_OrederNo = view.findViewById(R.id.Txt_OrederNo);
            Txt_OrederDate = view.findViewById(R.id.Txt_OrederDate);
            Txt_GrantTotal = view.findViewById(R.id.Txt_GrantTotal);
            Txt_StockistName = view.findViewById(R.id.Txt_StockistName);
            Txt_OrederStatus = view.findViewById(R.id.Txt_OrederStatus);
            Img_ListProductDetail = view.findViewById(R.id.Img_ListProductDetail);
            Card_OrderProductDetails = view.findViewById(R.id.Card_OrderProductDetails);

            Txt_OrN = view.findViewById(R.id.Txt_OrN);
            Txt_Os = view.findViewById(R.id.Txt_Os);
            Txt_GT = view.findViewById(R.id.Txt_GT);
            Txt_SN = view.findViewById(R.id.Txt_SN);
            Txt_oD = view.findViewById(R.id.Txt_oD);
            Txt_PD = view.findViewById(R.id.Txt_PD);
            Txt_BPName = view.findViewById(R.id.Txt_BPName);
            Txt_BpName = view.findViewById(R.id.Txt_BpName);
            Txt_BName = view.findViewById(R.id.Txt_BName);
            Txt_BusiName = view.findViewById(R.id.Txt_BusiName);
            Txt_CustType = view.findViewById(R.id.Txt_CustType);
            tvMoreImage = view.findViewById(R.id.tvMoreImage);
            Txt_CustomerType = view.findViewById(R.id.Txt_CustomerType);
            tvsubmit = view.findViewById(R.id.tvsubmit);
            et_BillNumber = view.findViewById(R.id.et_BillNumber);
            Rl_submit = view.findViewById(R.id.Rl_submit);
            rlMoreImage = view.findViewById(R.id.rlMoreImage);
            LL_BillNumber = view.findViewById(R.id.LL_BillNumber);
            LL_EnterBillNumber = view.findViewById(R.id.LL_EnterBillNumber);
            Txt_BillNumber = view.findViewById(R.id.Txt_BillNumber);
            imgAddBillNo = view.findViewById(R.id.imgAddBillNo);
            ivAddProduct = view.findViewById(R.id.ivAddProduct);
            ivBackDateOrder = view.findViewById(R.id.ivBackDateOrder);

            // Typed bill numbers are turned into upper case as they are entered, so "inv12"
            // becomes "INV12".
            et_BillNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
    }
}
