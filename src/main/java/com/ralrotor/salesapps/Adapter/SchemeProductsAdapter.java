/*
 * Shows voucher products as rows with a check mark, name, quantity, image and a line total. addAll
 * replaces the rows and clearAll empties them, each followed by notifyDataSetChanged. getView
 * picks its source by connectivity: with a network it uses ProductQty and ProductMRP and loads the
 * image through Glide from ProductImageName; without one it uses Quantity and MRP and decodes a
 * cached file from external storage. The selection state comes from each entry's isSelected flag
 * and is only displayed here.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.VoucherInfo;

import java.io.File;
import java.util.ArrayList;

public class SchemeProductsAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    /**
     * The adapter's own list; addAll copies the caller's entries into it, so later changes to the
     * caller's list do not show until addAll runs again.
     */
    private ArrayList<VoucherInfo> data = new ArrayList<>();
    private Activity mContext;
    int DisplyaWidth;
    Display display;

    public SchemeProductsAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VoucherInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public void addAll(ArrayList<VoucherInfo> respos) {
        try {
            data.clear();
            // A null argument throws here, is printed, and leaves the adapter empty because the
            // clear already ran.
            data.addAll(respos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The holder is created once per inflated row and carried in the tag; its views are looked
        // up again on each call inside the try.
        if (view == null) {
            view = infalter.inflate(R.layout.list_scheme_voucher_products, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            display=mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth= display.getWidth();
            holder.ivCheckMark = (ImageView)
                    view.findViewById(R.id.ivCheckMark);
            holder.ivProductImage = (ImageView)
                    view.findViewById(R.id.ivProductImage);
            holder.txtProductName = (TextView)
                    view.findViewById(R.id.txtProductName);
            holder.txtProductQTY = (TextView)
                    view.findViewById(R.id.txtProductQTY);
            holder.txtProductMRP = (TextView)
                    view.findViewById(R.id.txtProductMRP);


            // The check mark is set on every bind, so a reused row never keeps the previous
            // entry's state.
            holder.ivCheckMark.setImageResource(data.get(i).isSelected
                    ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            holder.txtProductName.setText(data.get(i).ProductName);

            int qty = 0;
            double mrp = 0;

            // Connectivity decides both which quantity and price fields are used and where the
            // image comes from, so the total below follows the same source as the image.
            if (Utils.isNetworkAvailable(mContext)) {
                qty = data.get(i).ProductQty;
                holder.txtProductQTY.setText(qty + "");

                qty = data.get(i).ProductQty;
                mrp = data.get(i).ProductMRP;

                Glide.with(mContext).load(data.get(i).ProductImageName).placeholder(R.drawable.ic_product_coming_soon)
                        .error(R.drawable.ic_product_coming_soon).into(holder.ivProductImage);
            } else {
                qty = data.get(i).Quantity;
                holder.txtProductQTY.setText(qty + "");

                qty = data.get(i).Quantity;
                mrp = data.get(i).MRP;

                // When the cache folder or the decoded file is missing, the coming-soon drawable
                // is shown instead.
                File file = new File(Environment.getExternalStorageDirectory().
                        getPath(), "MyKNHFolder/.ProductImages/");

                if (file.exists()) {
                    // Cached images are stored under the file name without the server prefix
                    Bitmap bitmap2 = BitmapFactory.decodeFile(
                            file.getAbsolutePath() + "/"
                                    + data.get(i).ProductImageName.
                                    replaceAll("https://process.example/admin/media/product/", ""));
                    // decodeFile gives null when the file is absent or not a readable image, which
                    // falls back to the coming-soon drawable.
                    if (bitmap2 != null) {
                        holder.ivProductImage.setImageBitmap(bitmap2);
                    } else {
                        Drawable res = mContext.getResources().
                                getDrawable(R.drawable.ic_product_coming_soon);
                        holder.ivProductImage.setImageDrawable(res);
                    }
                } else {
                    Drawable res = mContext.getResources().
                            getDrawable(R.drawable.ic_product_coming_soon);
                    holder.ivProductImage.setImageDrawable(res);
                }
            }

            // Quantity times unit price, printed with Double's default text: 3 units at 45.5 give
            // "₹ 136.5", and 2 at 100 give "₹ 200.0".
            double finalMRP = qty * mrp;
            holder.txtProductMRP.setText("\u20B9 " + finalMRP);
            // On a display exactly 800 pixels wide the three texts rise to 20; other widths keep
            // the layout sizes.
            if (DisplyaWidth==800){
                holder.txtProductName.setTextSize(20);
                holder.txtProductQTY.setTextSize(20);
                holder.txtProductMRP.setTextSize(20);
            }


        } catch (Exception e) {
            // Any failure is printed and the row is returned as far as it was bound.
            e.printStackTrace();
        }

        return view;
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView ivCheckMark;
        ImageView ivProductImage;
        TextView txtProductName;
        TextView txtProductQTY;
        TextView txtProductMRP;
    }
}
