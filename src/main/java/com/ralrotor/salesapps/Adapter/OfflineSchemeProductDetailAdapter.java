/*
 * Shows product detail rows for schemes in an Android list view, each row pairing a product with
 * the scheme that applies to it. addAll replaces the whole data list without filtering, add
 * appends and clearAll empties it. Each of them calls notifyDataSetChanged so the list redraws.
 * getView binds product code, scheme name, product name, pack and valid date, and loads the
 * product picture from external storage or a placeholder. It also starts the row's shimmer
 * animation and enlarges text on an 800-pixel-wide screen. Exceptions anywhere in getView,
 * inflation included, are printed and the view as it stands is returned.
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
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.SchemeProductDetailsModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;

public class OfflineSchemeProductDetailAdapter extends BaseAdapter {
    private Activity mContext;

    private LayoutInflater infalter;
    /**
     * Backing list; getCount, getItem and getView read it by position.
     */
    private ArrayList<SchemeProductDetailsModel> data = new ArrayList<>();
    Display display;
    int DisplayWidth;

    /**
     * An Activity is needed because getView calls its getWindowManager.
     */
    public OfflineSchemeProductDetailAdapter(Activity mContext) {

        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    public int getCount() {
        return data.size();
    }

    public SchemeProductDetailsModel getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the id, so an id does not stay with its entry after the list
     * changes.
     */
    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder vh;
        try {

            // A new row gets its holder as a tag, and a recycled row returns it through getTag.
            if (view == null) {
                view = infalter.inflate(R.layout.producutsschemedetail_adapter, null);

                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();

            }

            WindowManager wm = mContext.getWindowManager();
            display = wm.getDefaultDisplay();
            DisplayWidth = display.getWidth();

            // The ViewHolder constructor assigns nothing, so these lookups repeat on every call.
            vh.Img_SchemeImage = (SquareImageView) view.findViewById(R.id.Img_SchemeImage);
            vh.Txt_SchemeName = view.findViewById(R.id.Txt_SchemeName);
            vh.txt_shimmer = view.findViewById(R.id.txt_shimmer);
            vh.Txt_Description = view.findViewById(R.id.Txt_Description);
            vh.Txt_Sku = view.findViewById(R.id.Txt_Sku);
            vh.Txt_ValidFrom = view.findViewById(R.id.Txt_ValidFrom);
            vh.Txt_itemcode = view.findViewById(R.id.Txt_itemcode);

            vh.shimmer_view_container = (ShimmerFrameLayout)
                    view.findViewById(R.id.shimmer_view_container);
            vh.Txt_Valid = view.findViewById(R.id.Txt_Valid);
            vh.TxtSKu = view.findViewById(R.id.TxtSKu);
            vh.Txt_Desc = view.findViewById(R.id.Txt_Desc);
            vh.Txt_item = view.findViewById(R.id.Txt_item);

            String Productcode = data.get(position).ProductCode;
            // An empty product code is shown as "-".
            if (!Utils.isNotEmpty(Productcode)) {

                Productcode = "-";
            }
            vh.Txt_itemcode.setText(Productcode);

            // str is empty, so the label reads "Scheme Applicable : " followed by the name, or by
            // "-" when the name is empty; a name "Gold" gives "Scheme Applicable : Gold".
            String str = "";
            String SchemeName = data.get(position).SchemeName;
            if (Utils.isNotEmpty(SchemeName)) {
                vh.Txt_SchemeName.setText(str + "Scheme Applicable : " + SchemeName);
            } else {
                SchemeName = "-";
                vh.Txt_SchemeName.setText(str + "Scheme Applicable : " + SchemeName);
            }

            String ProductName = data.get(position).ProductName;
            if (Utils.isNotEmpty(ProductName)) {
                vh.Txt_Description.setText(ProductName);
            } else {
                ProductName = "-";
                vh.Txt_Description.setText(ProductName);
            }

            // The pack value goes into Txt_Sku, with "-" when it is empty.
            String Pack = data.get(position).Pack;
            if (Utils.isNotEmpty(Pack)) {
                vh.Txt_Sku.setText(Pack);
            } else {
                Pack = "-";
                vh.Txt_Sku.setText(Pack);
            }

            // A null ValidDate is treated as empty and shown as "-".
            String ValidDate = data.get(position).ValidDate == null ? "" : data.get(position).ValidDate.replace("-", "/");
            if (Utils.isNotEmpty(ValidDate)) {
                vh.Txt_ValidFrom.setText(ValidDate);
            } else {
                ValidDate = "-";
                vh.Txt_ValidFrom.setText(ValidDate);
            }
            String ProductImageName = data.get(position).ProductImageName;
            // The picture file name comes from getProductImageName. A missing folder, or a file
            // that decodeFile cannot read (null), sets the placeholder, so no picture carries over
            // from a recycled row.
            File rootSD = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
            if (rootSD.exists()) {

                String pathName = rootSD.getAbsolutePath() + "/" + data.get(position).getProductImageName();
                Bitmap image = BitmapFactory.decodeFile(pathName);

                if (image != null) {
                    vh.Img_SchemeImage.setImageBitmap(image);
                } else {
                    vh.Img_SchemeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
                }
            } else {
                vh.Img_SchemeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
            }
            // The shimmer is started on every bind, so a reused row starts it again; nothing in
            // this class stops it.
            vh.shimmer_view_container.startShimmer();

            // At exactly 800 pixels, every label and value is set to size 18; other widths keep
            // the layout's sizes.
            if (DisplayWidth == 800) {
                vh.Txt_Valid.setTextSize(18);
                vh.TxtSKu.setTextSize(18);
                vh.Txt_Desc.setTextSize(18);
                vh.Txt_item.setTextSize(18);

                vh.Txt_SchemeName.setTextSize(18);
                vh.txt_shimmer.setTextSize(18);
                vh.Txt_Description.setTextSize(18);
                vh.Txt_Sku.setTextSize(18);

                vh.Txt_ValidFrom.setTextSize(18);
                vh.Txt_itemcode.setTextSize(18);

            }

        } catch (Exception e) {
            // On any exception, the row is returned with only the fields set before it.
            e.printStackTrace();
        }

        return view;
    }


    /**
     * View slots for one row; getView assigns all of them on each call.
     */
    public class ViewHolder {
        ShimmerFrameLayout shimmer_view_container;
        TextView txt_shimmer;

        SquareImageView Img_SchemeImage;

        TextView Txt_SchemeName;
        TextView Txt_Description;
        TextView Txt_Sku;
        TextView Txt_ValidFrom;
        TextView Txt_itemcode;
        TextView Txt_Valid;
        TextView TxtSKu;
        TextView Txt_Desc;
        TextView Txt_item;


        public ViewHolder(View view) {

        }
    }

    /**
     * Clears, then copies every entry without a filter. A null list throws after the clear, which
     * leaves the list empty, and the redraw still runs.
     */
    public void addAll(ArrayList<SchemeProductDetailsModel> value) {
        try {
            data.clear();
            data.addAll(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and redraws.
     */
    public void add(SchemeProductDetailsModel value) {
        try {
            data.add(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, so getCount becomes 0.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

}
