/*
 * Shows the product lines of a stored order as a list, reading each row's data from an in-memory
 * list of OrderProductHistoryModel and each product picture from a file under external storage.
 * The ProductOrder_Status screen fills the list through addAll, add or clearAll, and each of these
 * calls notifyDataSetChanged so the ListView asks getCount and getView again. getView binds one
 * model per row: text fields, a free-quantity block, a computed total and a GST-inclusive unit
 * price. It also picks text sizes from the display width, which it reads from the activity's
 * window on every call.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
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

import com.ralrotor.salesapps.Activities.OrderHistory.ProductOrder_Status;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.OrderProductHistoryModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;

public class OfflineOrderHistoryAdapter1 extends BaseAdapter {
    /**
     * Backing list owned by the adapter; addAll copies the caller's elements in, so later adds or
     * removes on the caller's list do not show until addAll runs again.
     */
    private ArrayList<OrderProductHistoryModel> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Held as the concrete activity rather than a plain Context because getView needs
     * getWindowManager to read the screen width.
     */
    private ProductOrder_Status mContext;
    /**
     * Overwritten on every getView call; only the exact value 800 switches rows to the larger text
     * size and the INVISIBLE voucher rule.
     */
    int DisplyaWidth;
    Display display;


    /**
     * The inflater is fetched once here and reused for every new row.
     */
    public OfflineOrderHistoryAdapter1(ProductOrder_Status context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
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
        // The row position doubles as the id, so an id points to a different item after addAll or
        // clearAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // A fresh row is inflated only when the ListView has none to reuse, and its ViewHolder is
        // stored as the tag so a recycled row gets its holder back from getTag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.listoreder_item_product1, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // All binding runs inside one try: any exception thrown here is printed, and the row is
        // still returned with whatever was bound before the failure.
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The ViewHolder constructor assigns nothing, so every view reference is looked up
            // here on each call, for new and recycled rows alike.
            vh.tvPName1 = convertView.findViewById(R.id.tvPName1);
            vh.Desc = convertView.findViewById(R.id.Desc);
            vh.PackSku = convertView.findViewById(R.id.PackSku);
            vh.tvPCode1 = convertView.findViewById(R.id.tvPCode1);
            vh.tvOrederStatus = convertView.findViewById(R.id.tvOrederStatus);
            vh.tvVoucherCode1 = convertView.findViewById(R.id.tvVoucherCode1);
            vh.tvGstAmount = convertView.findViewById(R.id.tvGstAmount);
            vh.tvSchemename = convertView.findViewById(R.id.tvSchemename);
            vh.Img_ListProductDetail = convertView.findViewById(R.id.Img_ListProductDetail);
            vh.LL_ProductDetail = convertView.findViewById(R.id.LL_ProductDetail);
            vh.relProductPic = convertView.findViewById(R.id.relProductPic);
            vh.ivProductPic = convertView.findViewById(R.id.ivProductPic);
            vh.tvPTRPrice = convertView.findViewById(R.id.tvPTRPrice);
            vh.tvPName = convertView.findViewById(R.id.tvPName);
            vh.tvQty = convertView.findViewById(R.id.tvQty);
            vh.txtOrederStatus = convertView.findViewById(R.id.txtOrederStatus);
            vh.txtVoucherCode = convertView.findViewById(R.id.txtVoucherCode);
            vh.tvPDescription = convertView.findViewById(R.id.tvPDescription);
            vh.tvFreeQty = convertView.findViewById(R.id.tvFreeQty);
            vh.txtfreequantity = convertView.findViewById(R.id.txtfreequantity);
            vh.tvPCode = convertView.findViewById(R.id.tvPCode);
            vh.Txt_ProductTotal = convertView.findViewById(R.id.Txt_ProductTotal);
            vh.Rl_VoucherCode = convertView.findViewById(R.id.Rl_VoucherCode);
            vh.Rl_OrederStatus = convertView.findViewById(R.id.Rl_OrederStatus);
            vh.Rl_Freeqty = convertView.findViewById(R.id.Rl_Freeqty);
            vh.shimmer_view_container = convertView.findViewById(R.id.shimmer_view_container);
            vh.LL_Scheme = convertView.findViewById(R.id.LL_Scheme);

            int freeqty = 0;
            // Each text falls back to "-" when Utils.isNotEmpty rejects the value, or to "" for
            // quantity and voucher; numeric getters are turned into strings first so the same
            // check applies to them.
            vh.tvPTRPrice.setText("" + "PTR : " + "\u20B9" + " " + (Utils.isNotEmpty(String.valueOf(data.get(position).getPTR())) ? data.get(position).getPTR() : "-"));
            vh.tvPName.setText((Utils.isNotEmpty(data.get(position).getProductName()) ? data.get(position).getProductName() : "-"));
            vh.tvQty.setText("" + (Utils.isNotEmpty("" + data.get(position).getQty()) ? data.get(position).getQty() : ""));
            vh.tvPCode.setText((Utils.isNotEmpty(data.get(position).getProductCode()) ? data.get(position).getProductCode() : "-"));
            vh.txtOrederStatus.setText((Utils.isNotEmpty(data.get(position).getSchemeName()) ? data.get(position).getSchemeName() : "-"));
            vh.txtVoucherCode.setText((Utils.isNotEmpty(data.get(position).getVoucherCode()) ? data.get(position).getVoucherCode() : ""));
            vh.tvPDescription.setText((Utils.isNotEmpty(data.get(position).getProductDescription()) ? data.get(position).getProductDescription() : "-"));

            // freeqty stays 0 unless the check passes, and only a value above 0 shows the
            // free-quantity block below.
            if (Utils.isNotEmpty(String.valueOf(data.get(position).getFreeQuantity()))) {
                freeqty = data.get(position).getFreeQuantity();
            }
            // When freeqty is 0 the free-quantity row is hidden and the shimmer stopped, so a
            // recycled row does not keep the state it last had.
            if (freeqty > 0) {
                // The scheme label appears only inside the free-quantity case, and only when a
                // valuable scheme name is present.
                if (Utils.isNotEmpty(data.get(position).getValuableScheme())) {
                    vh.tvSchemename.setVisibility(View.VISIBLE);
                    vh.tvSchemename.setText("Scheme Applicable: " + data.get(position).getValuableScheme());
                } else {
                    vh.tvSchemename.setVisibility(View.GONE);
                    vh.tvSchemename.setText("");
                }

                vh.shimmer_view_container.startShimmer();
                vh.Rl_Freeqty.setVisibility(View.VISIBLE);
                vh.tvPCode1.setText("Order QTY : ");
                vh.txtfreequantity.setText("" + (Utils.isNotEmpty("" + freeqty) ? "" + freeqty : "0"));


            } else {
                vh.tvSchemename.setVisibility(View.GONE);
                vh.tvSchemename.setText("");
                vh.shimmer_view_container.stopShimmer();
                vh.Rl_Freeqty.setVisibility(View.GONE);
                vh.txtfreequantity.setText("");
            }


            // Example: PTR 12.5 and qty 4 give totalamount 50.0, shown as "Total Amount : ( ₹ 12.5
            // * 4 ) = ₹ 50.00"; PTR is printed as is, and only the product is rounded to two
            // decimals.
            double PTR = data.get(position).getPTR();
            int qty = data.get(position).getQty();
            double totalamount = PTR * qty;


            vh.Txt_ProductTotal.setText("Total Amount : (" + " \u20B9 " + PTR +" * " + qty + " )" + " = " + "\u20B9 " + String.format("%.2f", totalamount));


            // GST is a percentage added to one unit's PTR, not to the total: price 100 with gst 12
            // gives 100 + 0.12 * 100 = 112, shown as "With GST : ₹ 112.00 (12.0%)".
            double price = data.get(position).getPTR();
            double gst = data.get(position).getGST() ;
            double Amt = price + (gst/100) * price;
            String g = " (" + gst + "%)";
            vh.tvGstAmount.setText("With GST : \u20B9 " + String.format("%.2f",Amt) + g );


            // An empty scheme name hides both the status row and the scheme block; any other value
            // shows them, filled by the txtOrederStatus text set above.
            if (data.get(position).getSchemeName().equals("")) {
                vh.Rl_OrederStatus.setVisibility(View.GONE);
                vh.LL_Scheme.setVisibility(View.GONE);
            } else {
                vh.Rl_OrederStatus.setVisibility(View.VISIBLE);
                vh.LL_Scheme.setVisibility(View.VISIBLE);
            }

            // Product images are cached offline in external storage
            java.io.File folder = new java.io.File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
            if (folder.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(folder.getAbsolutePath() + "/" + data.get(position).getProductImageName());
                if (bitmap != null) {
                    vh.ivProductPic.setImageBitmap(bitmap);
                } else {
                    vh.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
                }

            } else {
                vh.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
            }

            // Only a width of exactly 800 pixels takes the 16sp branch; every other width, larger
            // or smaller, uses 12sp.
            if (DisplyaWidth == 800) {
                vh.tvPName.setTextSize(16);
                vh.tvPDescription.setTextSize(16);
                vh.tvPCode.setTextSize(16);
                vh.tvPTRPrice.setTextSize(16);
                vh.tvQty.setTextSize(16);
                vh.tvGstAmount.setTextSize(16);
                vh.txtOrederStatus.setTextSize(16);
                vh.txtVoucherCode.setTextSize(16);
                vh.Txt_ProductTotal.setTextSize(16);
                vh.tvSchemename.setTextSize(16);
                vh.tvFreeQty.setTextSize(16);
                vh.txtfreequantity.setTextSize(16);

                // Here an empty voucher leaves its row INVISIBLE, so it keeps its space, while the
                // other branch uses GONE and collapses it.
                if (data.get(position).getVoucherCode().equals("")) {
                    vh.Rl_VoucherCode.setVisibility(View.INVISIBLE);
                } else {
                    vh.Rl_VoucherCode.setVisibility(View.VISIBLE);
                }
            } else {

                vh.tvPName.setTextSize(12);
                vh.tvPDescription.setTextSize(12);
                vh.tvPCode.setTextSize(12);
                vh.tvPTRPrice.setTextSize(12);
                vh.tvQty.setTextSize(12);
                vh.tvGstAmount.setTextSize(12);
                vh.txtOrederStatus.setTextSize(12);
                vh.txtVoucherCode.setTextSize(12);
                vh.Txt_ProductTotal.setTextSize(12);
                vh.tvSchemename.setTextSize(12);
                vh.tvFreeQty.setTextSize(12);
                vh.txtfreequantity.setTextSize(12);

                if (data.get(position).getVoucherCode().equals("")) {
                    vh.Rl_VoucherCode.setVisibility(View.GONE);
                } else {
                    vh.Rl_VoucherCode.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Replaces the whole contents; the clear runs before the copy, so if copying throws, the list
     * is left empty, and notifyDataSetChanged runs either way.
     */
    public void addAll(ArrayList<OrderProductHistoryModel> dataList) {
        try {
            data.clear();
            data.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item and refreshes the list; an item already present is added again.
     */
    public void add(OrderProductHistoryModel dataList) {
        try {
            data.add(dataList);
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

    /**
     * Holds the view references for one row; they stay null until getView assigns them.
     */
    public class ViewHolder {
        TextView tvPName, tvPDescription,Desc,tvOrederStatus;
        TextView Txt_ProductTotal,tvGstAmount,tvFreeQty,txtfreequantity;
        TextView txtVoucherCode,txtOrederStatus,tvVoucherCode1;
        TextView tvPCode, tvPCode1, tvQty,PackSku,tvSchemename;
        TextView tvPTRPrice,tvPName1;
        ImageView Img_ListProductDetail;
        CardView LL_ProductDetail;
        RelativeLayout Rl_VoucherCode, Rl_OrederStatus, Rl_Freeqty, relProductPic;

        SquareImageView ivProductPic;
        ShimmerFrameLayout shimmer_view_container;
        LinearLayout LL_Scheme;

        public ViewHolder(View view) {
        }
    }
}
