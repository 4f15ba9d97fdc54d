/*
 * Shows a list of product schemes: each row has a product image and text fields, and the text is
 * larger when the display is exactly 800 pixels wide. Callers fill the list with addAll, add or
 * clearAll, and each of these calls notifyDataSetChanged so the list redraws. getView then reads
 * the item at each position. The context passed to the constructor must be an Activity, because
 * getView uses its window manager for the display width and its resources for the spinner colour.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductSchemesInfo;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.util.ArrayList;

/**
 * Each getView call overwrites the shared circularProgressDrawable, DisplayWidth and display
 * fields, so they only hold values for the row bound last.
 */
public class ProductSchemesListAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    private ArrayList<ProductSchemesInfo> data =new ArrayList<>();

    private Activity mContext;
    int DisplayWidth;
    Display display;
    CircularProgressDrawable circularProgressDrawable;
    public ProductSchemesListAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext=context;
    }
    public int getCount() {
        return data.size() ;
    }

    /**
     * The constructor ignores its view, because getView looks up every child view again on each
     * call and stores it in these fields.
     */
    public class ViewHolder {
        TextView Txt_Description, Txt_SchemeName,Txt_itemcode,Txt_Valid,Txt_Sku,Txt_ValidFrom, txt_shimmer,TxtSKu,Txt_Desc,Txt_item;
        ShimmerFrameLayout shimmer_view_container;
        SquareImageView Img_SchemeImage;
        public ViewHolder(View v) {

        }
    }

    /**
     * Calls with a position outside 0..getCount()-1 throw IndexOutOfBoundsException.
     */
    public ProductSchemesInfo getItem(int position) {
        return data.get(position) ;
    }
    /**
     * The row index is used as the id, so ids change whenever the list is replaced or filtered.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        try{
            // A recycled row keeps the holder created when it was first inflated. A new row is
            // inflated without a parent, so it gets no parent layout params.
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.producutsschemedetail_adapter, null);

                // Creates a ViewHolder and attaches it to the row; its views are
                // looked up below.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back.
                holder = (ViewHolder) convertView.getTag();
            }

            // A new spinner is built for every bind. Glide shows it while the image loads, so each
            // row animates its own spinner.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            // These lookups run on every bind, not only when the row is created, so the holder
            // always points at the current row's views.
            holder.Img_SchemeImage  = (SquareImageView)convertView.findViewById(R.id.Img_SchemeImage);
            holder.Txt_SchemeName = (TextView) convertView.findViewById(R.id.Txt_SchemeName);
            holder.txt_shimmer = (TextView) convertView.findViewById(R.id.txt_shimmer);
            holder.Txt_Description  = (TextView) convertView.findViewById(R.id.Txt_Description);
            holder.Txt_Sku   = (TextView) convertView.findViewById(R.id.Txt_Sku);
            holder.Txt_ValidFrom   = (TextView) convertView.findViewById(R.id.Txt_ValidFrom);
            holder.Txt_itemcode   = (TextView) convertView.findViewById(R.id.Txt_itemcode);
            holder.shimmer_view_container =(ShimmerFrameLayout) convertView.findViewById(R.id.shimmer_view_container);
            holder.Txt_Valid = (TextView) convertView.findViewById(R.id.Txt_Valid);
            holder.TxtSKu = (TextView) convertView.findViewById(R.id.TxtSKu);
            holder.Txt_Desc = (TextView) convertView.findViewById(R.id.Txt_Desc);
            holder.Txt_item = (TextView) convertView.findViewById(R.id.Txt_item);

            // When Utils.isNotEmpty rejects the value, "-" is shown, so no field is ever left
            // blank.
            holder.Txt_itemcode.setText(Utils.isNotEmpty(data.get(position).ProductCode) ? data.get(position)
                    .ProductCode : "-");
            // The scheme label always carries the prefix. A missing name gives "Scheme Applicable
            // : -".
            holder.Txt_SchemeName.setText(""+"Scheme Applicable : " + (Utils.isNotEmpty
                    (data.get(position).SchemeName) ? data.get(position)
                    .SchemeName : "-"));
            holder.Txt_Description.setText(Utils.isNotEmpty(data.get(position).ProductName) ? data.get(position)
                    .ProductName : "-");
            holder.Txt_Sku.setText(Utils.isNotEmpty(data.get(position).Pack) ? data.get(position)
                    .Pack : "-");
            // A null or empty ValidDate is shown as "-".
            // Example: "2020-01-05" is shown as "2020/01/05".
            holder.Txt_ValidFrom.setText(Utils.isNotEmpty(data.get(position).ValidDate) ?
                    data.get(position).ValidDate.replace("-", "/") : "-");

            String imageUri = data.get(position).ProductImageName;

            // If the image fails to load, the coming-soon drawable is shown instead of the
            // spinner.
            Glide.with(mContext)
                    .load(imageUri).placeholder(circularProgressDrawable).error(R
                    .drawable.ic_product_coming_soon)
                    .into(holder.Img_SchemeImage);

            // The shimmer is restarted on every bind, including for recycled rows.
            holder.shimmer_view_container.startShimmer();

            // Only an exact width of 800 changes the size. Other widths keep the sizes from the
            // layout, and because the width is the same for every row, all rows stay consistent.
            if (DisplayWidth == 800) {
                holder.Txt_Valid.setTextSize(18);
                holder.TxtSKu.setTextSize(18);
                holder.Txt_Desc.setTextSize(18);
                holder.Txt_item.setTextSize(18);
                holder.Txt_SchemeName.setTextSize(18);
                holder.txt_shimmer.setTextSize(18);
                holder.Txt_Description.setTextSize(18);
                holder.Txt_Sku.setTextSize(18);
                holder.Txt_ValidFrom.setTextSize(18);
                holder.Txt_itemcode.setTextSize(18);

            }

        }catch (Exception e){
            // The exception is only printed, and the row is returned as far as it was bound. If
            // inflation itself failed, convertView stays null.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The list is cleared before copying. If the copy throws, for example on a null argument, the
     * list stays empty and the list view is still told to redraw.
     */
    public void addAll(ArrayList<ProductSchemesInfo> data) {
        try{
            this.data.clear();
            this.data.addAll(data);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item, which may be null, and redraws the whole list.
     */
    public void add(ProductSchemesInfo data) {
        try{
            this.data.add(data);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, so getCount returns 0 afterwards.
     */
    public void clearAll() {
        try{
            data.clear();
        }catch (Exception ex){ex.printStackTrace();}

        notifyDataSetChanged();
    }



}
