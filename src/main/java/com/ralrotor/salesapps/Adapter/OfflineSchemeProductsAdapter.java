/*
 * Shows scheme products as selectable list rows: a check-mark icon from each entry's selected
 * flag, the name, the quantity, a line total of quantity times MRP, and a picture from external
 * storage. addAll replaces the data list wholesale and clearAll empties it. Both end with
 * notifyDataSetChanged so the list reads getCount and getView again. getView reuses recycled rows
 * through a tagged ViewHolder and enlarges text on an 800-pixel-wide screen.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.Model.SchemeProductListModel;
import com.ralrotor.salesapps.R;

import java.io.File;
import java.util.ArrayList;

public class OfflineSchemeProductsAdapter extends BaseAdapter {


    /**
     * An Activity is kept, not a plain Context, since getView calls getWindowManager on it.
     */
    private Activity mContext;
    private LayoutInflater infalter;
    Display display;
    /**
     * Screen width in pixels, refreshed on each getView call and read only there.
     */
    int DisplyaWidth;
    private ArrayList<SchemeProductListModel> data = new ArrayList<>();

    /**
     * Instantiates a new scheme products adapter.
     *
     * @param context the context
     */
    public OfflineSchemeProductsAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * get number of data
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * get item data
     */
    @Override
    public SchemeProductListModel getItem(int position) {
        return data.get(position);
    }

    /**
     * Add all data
     */
    public void addAll(ArrayList<SchemeProductListModel> value) {
        try {
            data.clear();
            data.addAll(value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * get item id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * get view data
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // The holder is created empty and tagged to the new row. Its fields are assigned further
        // down on every call, for new and recycled rows alike.
        if (view == null) {
            holder = new ViewHolder();

            view = infalter.inflate(R.layout.list_scheme_voucher_products, null);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        try {

            WindowManager wm = mContext.getWindowManager();
            display = wm.getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            holder.ivCheckMark = view.findViewById(R.id.ivCheckMark);

            holder.ivProductImage = view.findViewById(R.id.ivProductImage);

            holder.txtProductName = view.findViewById(R.id.txtProductName);
            holder.txtProductQTY = view.findViewById(R.id.txtProductQTY);
            holder.txtProductMRP = view.findViewById(R.id.txtProductMRP);

            // The icon follows the entry's isSelected flag at bind time, so changing the flag and
            // then calling notifyDataSetChanged updates the mark.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ?
                    R.drawable.ic_checked : R.drawable.ic_unchecked);

            holder.txtProductName.setText(data.get(position).getProductName());


            int quantity = data.get(position).getQuantity();
            // Joining with "" turns the int into text; setText with a bare int would instead look
            // up a string resource.
            holder.txtProductQTY.setText("" + quantity);

            // The total is held in a double, so a quantity of 3 and an MRP of 10 show "₹ 30.0".
            double MRP = data.get(position).getQuantity() * data.get(position).getMRP();
            holder.txtProductMRP.setText("₹ " + MRP);

            // The file name comes from getProductImageName. A missing folder, or a file that
            // decodeFile cannot read, sets the placeholder, so a recycled row does not show an
            // older picture.
            File rootSD = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
            if (rootSD.exists()) {
                String pathName = rootSD.getAbsolutePath() + "/" + data.get(position).getProductImageName();
                Bitmap image = BitmapFactory.decodeFile(pathName);

                if (image != null) {
                    holder.ivProductImage.setImageBitmap(image);
                } else {
                    holder.ivProductImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
                }
            } else {
                holder.ivProductImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
            }

            // Only a width of exactly 800 pixels sets the three texts to size 20; other widths
            // keep the layout's sizes.
            if (DisplyaWidth == 800) {
                holder.txtProductName.setTextSize(20);
                holder.txtProductQTY.setTextSize(20);
                holder.txtProductMRP.setTextSize(20);

            }


        } catch (Exception e) {
            // The row is still returned, holding whatever was bound before the exception.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * clear all data
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Plain view slots with no constructor logic; getView fills them on each call.
     */
    public class ViewHolder {
        ImageView ivCheckMark, ivProductImage;
        TextView txtProductName, txtProductQTY, txtProductMRP;

    }
}
