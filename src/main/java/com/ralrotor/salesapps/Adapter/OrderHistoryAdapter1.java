/*
 * Binds a list of ordered product lines to list rows. The adapter owns a private list that the
 * screen replaces or extends through addAll, add and clearAll, and each of these ends with
 * notifyDataSetChanged so the list redraws. For each row, getView inflates or reuses the layout
 * and fills the holder's views. It then picks a unit price for the line total, adds GST to PTR,
 * starts a Glide image load with a spinner placeholder, and sets text sizes from the display width
 * read on that call. Any exception while binding is printed, and the row is returned as far as
 * binding got.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo1;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class OrderHistoryAdapter1 extends BaseAdapter {

    /**
     * Owned by the adapter; addAll copies the given references into it, so later changes to the
     * caller's list do not show until addAll runs again.
     */
    private ArrayList<OrderHistoryInfo1> data=new ArrayList<OrderHistoryInfo1>();
    private LayoutInflater infalter;
    /**
     * Refreshed from the default display on every getView call and used only in the comparison
     * with 800 that picks the text sizes.
     */
    int DisplyaWidth;
    /**
     * Rebuilt for each row, so this field only holds the spinner of the last bound row; each Glide
     * request keeps the one it was given.
     */
    CircularProgressDrawable circularProgressDrawable;
    Display display;
    private ProductOrder_Status mContext;
    /**
     * Overwritten on each row with price times quantity; after a pass it holds the last bound
     * row's total.
     */
    double totamt=0.0;
    /**
     * Needs the activity, not just a context: getView calls its getWindowManager and hands it to
     * Glide.
     */
    public OrderHistoryAdapter1(ProductOrder_Status mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();

    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they move whenever items are added, replaced or cleared.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // Every bind step sits inside this try. A failure, such as a non-numeric free quantity or
        // a null SchemeName or VoucherCode, is printed, and the views after that point keep
        // whatever a recycled row held before.
        try {
            // A new row is inflated without a parent and its holder is stored as the tag; a
            // recycled row gets its holder back from that tag.
            if (view == null) {
                view = infalter.inflate(R.layout.listoreder_item_product1, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();

            }
            // A fresh spinner (stroke 5, radius 30, primary colour) is started here so the
            // placeholder animates while Glide loads this row's image.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The holder's constructor does nothing, so these lookups are what fill it; they run
            // for new and recycled rows alike.
            holder.tvPName1 = view.findViewById(R.id.tvPName1);
            holder.Desc = view.findViewById(R.id.Desc);
            holder.PackSku = view.findViewById(R.id.PackSku);
            holder.tvPCode1 = view.findViewById(R.id.tvPCode1);
            holder.tvOrederStatus = view.findViewById(R.id.tvOrederStatus);
            holder.tvVoucherCode1 = view.findViewById(R.id.tvVoucherCode1);
            holder.tvGstAmount = view.findViewById(R.id.tvGstAmount);
            holder.tvSchemename = view.findViewById(R.id.tvSchemename);
            holder.Img_ListProductDetail = view.findViewById(R.id.Img_ListProductDetail);
            holder.LL_ProductDetail = view.findViewById(R.id.LL_ProductDetail);
            holder.relProductPic = view.findViewById(R.id.relProductPic);
            holder.ivProductPic = view.findViewById(R.id.ivProductPic);
            holder.tvPTRPrice = view.findViewById(R.id.tvPTRPrice);
            holder.tvPName = view.findViewById(R.id.tvPName);
            holder.tvQty = view.findViewById(R.id.tvQty);
            holder.txtOrederStatus = view.findViewById(R.id.txtOrederStatus);
            holder.txtVoucherCode = view.findViewById(R.id.txtVoucherCode);
            holder.tvPDescription = view.findViewById(R.id.tvPDescription);
            holder.tvFreeQty = view.findViewById(R.id.tvFreeQty);
            holder.txtfreequantity = view.findViewById(R.id.txtfreequantity);
            holder.tvPCode = view.findViewById(R.id.tvPCode);
            holder.Txt_ProductTotal = view.findViewById(R.id.Txt_ProductTotal);
            holder.Rl_VoucherCode = view.findViewById(R.id.Rl_VoucherCode);
            holder.Rl_OrederStatus = view.findViewById(R.id.Rl_OrederStatus);
            holder.Rl_Freeqty = view.findViewById(R.id.Rl_Freeqty);
            holder.shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
            holder.LL_Scheme = view.findViewById(R.id.LL_Scheme);

            String str="";
            // The prefix makes str non-empty whatever PTR holds, so the dash fallback never
            // applies; a PTR of 0 shows as 'PTR : ₹ 0.0'.
            str += "PTR : ₹ "+data.get(position).PTR;
            holder.tvPTRPrice.setText(Utils.isNotEmpty(str) ? str : "-");
            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).ProductName) ? data.get(position).ProductName : "-");
            holder.tvPCode.setText(Utils.isNotEmpty(data.get(position).ProductCode) ? data.get(position).ProductCode : "-");
            String strQty="";
            // Qty is an int, so this string is never empty and a zero quantity shows as 0.
            strQty=data.get(position).Qty+"";
            holder.tvQty.setText(Utils.isNotEmpty(strQty) ? strQty : "-");
            // This view shows SchemeName, with a dash when it is empty.
            holder.txtOrederStatus.setText(Utils.isNotEmpty(data.get(position).SchemeName) ? data.get(position).SchemeName : "-");
            holder.txtVoucherCode.setText(Utils.isNotEmpty(data.get(position).VoucherCode) ? data.get(position).VoucherCode : "-");
            holder.tvPDescription.setText(Utils.isNotEmpty(data.get(position).ProductDescription) ? data.get(position).ProductDescription : "-");

            double gst;
            // A missing free quantity counts as 0. Text that is not a whole number makes parseInt
            // throw and jumps to the catch, leaving the rest of the row unbound.
            String freeqty = Utils.isNotEmpty(data.get(position).FreeQuantity) ? data.get(position).FreeQuantity : "0";
            int fqty = Integer.parseInt(freeqty);
            // Only a positive free quantity changes the scheme line, starts the shimmer, hides
            // Rl_Freeqty and relabels tvPCode1. A quantity of zero hides the scheme line, stops the
            // shimmer, shows Rl_Freeqty again and clears the label and free count, so a recycled
            // row does not keep them.
            if (fqty > 0) {
                if (Utils.isNotEmpty(data.get(position).ValuableScheme)) {
                    holder.tvSchemename.setVisibility(View.VISIBLE);
                    holder.tvSchemename.setText("Scheme Applicable: "+data.get(position).ValuableScheme);
                } else {
                    holder.tvSchemename.setVisibility(View.GONE);
                    holder.tvSchemename.setText("");
                }

                holder.shimmer_view_container.startShimmer();

                holder.Rl_Freeqty.setVisibility(View.GONE);
                holder.tvPCode1.setText("Order QTY : ");
                holder.txtfreequantity.setText(Utils.isNotEmpty(data.get(position).FreeQuantity) ? data.get(position).FreeQuantity : "");
            } else {
                holder.tvSchemename.setVisibility(View.GONE);
                holder.tvSchemename.setText("");
                holder.shimmer_view_container.stopShimmer();
                holder.Rl_Freeqty.setVisibility(View.VISIBLE);
                holder.tvPCode1.setText("");
                holder.txtfreequantity.setText("");
            }

            // Only an empty SchemeName hides both scheme rows. Otherwise they are shown again,
            // because a recycled row may still have them hidden.
            if(data.get(position).SchemeName.equals(""))
            {
                holder.Rl_OrederStatus.setVisibility(View.GONE);
                holder.LL_Scheme.setVisibility(View.GONE);
            }
            else
            {
                holder.Rl_OrederStatus.setVisibility(View.VISIBLE);
                holder.LL_Scheme.setVisibility(View.VISIBLE);
            }
            String productTotal;
            // NetPrice is used when it is positive, else PTR. Example: NetPrice 0, PTR 50 and Qty
            // 3 give a total of 150.0.
            double ptr = data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR;
            int qty = data.get(position).Qty;
            totamt = ptr*qty;
            // Repeats the price choice for the text; with the numbers above, the line after the
            // label reads '( ₹ 50.0 * 3 ) = ₹ 150.00'.
            productTotal = "" + "Total Amount : " + "\n" +
                    "( ₹ " + (data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR) + " * " + data.get(position).Qty + " )" + " =" + " ₹ " +
                    String.format("%.2f", totamt);

            holder.Txt_ProductTotal.setText(productTotal);
            gst=data.get(position).GST;
            String withgst;
            // GST is always added to PTR, not to the price used for the total. Example: PTR 100
            // and GST 12 give 'With GST : ₹ 112.00 (12.0%)'.
            withgst="With GST : ₹ "+String.format("%.2f",data.get(position).PTR+(data.get(position).PTR * (gst/100)))+" "+"("+gst+"%"+")";
            holder.tvGstAmount.setText(withgst);

            // new URL throws MalformedURLException on an empty or relative name. url then stays
            // null and Glide shows the error drawable.
            URL url = null;
            try {
                url = new URL(data.get(position).ProductImageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Glide shows the spinner while loading, and the coming-soon drawable if the load
            // fails or the URL is null.
            Glide.with(mContext).load(url).placeholder(circularProgressDrawable).error(R.drawable.ic_product_coming_soon).into(holder.ivProductPic);
            // Only a display exactly 800 pixels wide gets 16 sp text, and every other width gets
            // 12 sp; the size is set on every bind, so recycled rows match.
            if (DisplyaWidth==800)
            {
                holder.tvPName.setTextSize(16);
                holder.tvPDescription.setTextSize(16);
                holder.tvPCode.setTextSize(16);
                holder.tvPTRPrice.setTextSize(16);
                holder.tvQty.setTextSize(16);
                holder.tvGstAmount.setTextSize(16);
                holder.txtOrederStatus.setTextSize(16);
                holder.txtVoucherCode.setTextSize(16);
                holder.Txt_ProductTotal.setTextSize(16);
                holder.tvSchemename.setTextSize(16);
                holder.tvFreeQty.setTextSize(16);
                holder.txtfreequantity.setTextSize(16);
                // In this branch an empty voucher code hides its row but keeps the space; in the
                // other branch the row is removed from the layout.
                if(data.get(position).VoucherCode.equals(""))
                {
                    holder.Rl_VoucherCode.setVisibility(View.INVISIBLE);
                }
                else
                {
                    holder.Rl_VoucherCode.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                holder.tvPName.setTextSize(12);
                holder.tvPDescription.setTextSize(12);
                holder.tvPCode.setTextSize(12);
                holder.tvPTRPrice.setTextSize(12);
                holder.tvQty.setTextSize(12);
                holder.tvGstAmount.setTextSize(12);
                holder.txtOrederStatus.setTextSize(12);
                holder.txtVoucherCode.setTextSize(12);
                holder.Txt_ProductTotal.setTextSize(12);
                holder.tvSchemename.setTextSize(12);
                holder.tvFreeQty.setTextSize(12);
                holder.txtfreequantity.setTextSize(12);
                if(data.get(position).VoucherCode.equals(""))
                {
                    holder.Rl_VoucherCode.setVisibility(View.GONE);
                }
                else
                {
                    holder.Rl_VoucherCode.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returned after a caught exception too; it is null only if inflation itself failed.
        return view;
    }

    /**
     * Replaces the contents. A null argument throws inside the try and leaves the list empty, and
     * the change is still announced.
     */
    public void addAll(ArrayList<OrderHistoryInfo1> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item and redraws. A null item is stored, and its row then fails inside getView's
     * catch.
     */
    public void add(OrderHistoryInfo1 data) {
        try {
            this.data.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list, so the view shows no rows after the redraw.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * A plain bag of view references; getView assigns every field, and the constructor ignores its
     * view.
     */
    public class ViewHolder {

        TextView tvOrederStatus, tvPName1, tvPCode1, Desc, PackSku, tvVoucherCode1;
        LinearLayout LL_Scheme;
        RelativeLayout Rl_VoucherCode,Rl_OrederStatus,Rl_Freeqty;
        ShimmerFrameLayout shimmer_view_container;
        TextView tvPName, tvPDescription, tvGstAmount, txtVoucherCode, txtOrederStatus, tvSchemename, tvPTRPrice, tvQty, tvFreeQty, txtfreequantity, tvPCode, Txt_ProductTotal;
        CardView LL_ProductDetail;
        ImageView Img_ListProductDetail;
        RelativeLayout relProductPic;
        SquareImageView ivProductPic;

        public ViewHolder(View view) {}
    }
}
