/*
 * Shows scheme entries of type id "1" as rows in an Android list view. addAll, add and clearAll
 * change the one data list. Each of them then calls notifyDataSetChanged, so the list calls
 * getCount and getView again to redraw. getView reuses a recycled row where it can and fills its
 * text fields from the entry at that position. It loads the scheme picture from a folder on
 * external storage, or a placeholder, and enlarges text when the screen is exactly 800 pixels
 * wide. Exceptions raised while filling a row or changing the list are printed and swallowed.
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
import com.ralrotor.salesapps.Model.SchemeYearlyModel;
import com.ralrotor.salesapps.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OfflineSchemeListAdapter extends BaseAdapter {
    private Activity mContext;

    private LayoutInflater infalter;
    /**
     * Rows in display order. getCount, getItem and getView all index into this list, so a position
     * stays valid only until the next addAll, add or clearAll.
     */
    private ArrayList<SchemeYearlyModel> data = new ArrayList<>();
    /**
     * Both are overwritten on each getView call and are read only there.
     */
    Display display;
    int DisplayWidth;

    /**
     * An Activity, not a plain Context, is required because getView asks it for its WindowManager
     * to measure the screen.
     */
    public OfflineSchemeListAdapter(Activity mContext) {

        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    public int getCount() {
        return data.size();
    }

    public SchemeYearlyModel getItem(int position) {
        return data.get(position);
    }

    /**
     * The id is just the position, so it does not follow an entry when the list is replaced or
     * filtered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder vh;

        // A new row gets a holder stored as its tag, and a recycled row hands its holder back
        // through getTag.
        if (view == null) {
            view = infalter.inflate(R.layout.schemedetail_adapter, null);

            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        try {

            WindowManager wm = mContext.getWindowManager();
            display = wm.getDefaultDisplay();
            DisplayWidth = display.getWidth();

            // The holder's constructor assigns nothing, so every view is looked up again on each
            // call, recycled rows included.
            vh.Img_SchemeImage = view.findViewById(R.id.Img_SchemeImage);
            vh.Txt_SchemeName = view.findViewById(R.id.Txt_SchemeName);
            vh.Txt_Scheme = view.findViewById(R.id.Txt_Scheme);
            vh.Txt_Desc = view.findViewById(R.id.Txt_Desc);
            vh.Txt_amt = view.findViewById(R.id.Txt_amt);
            vh.Txt_Valid = view.findViewById(R.id.Txt_Valid);
            vh.Txt_to = view.findViewById(R.id.Txt_to);

            vh.Txt_Description = view.findViewById(R.id.Txt_Description);
            vh.Txt_Price = view.findViewById(R.id.Txt_Price);
            vh.Txt_ValidFrom = view.findViewById(R.id.Txt_ValidFrom);
            vh.Txt_ValidTo = view.findViewById(R.id.Txt_ValidTo);


            String SchemePrice = data.get(position).SchemePrice;
            // An empty price, or one that is not a number, is shown as "-".
            String yourNewFormat = "-";
            if (Utils.isNotEmpty(SchemePrice)) {
                try {
                    double Price = Double.parseDouble(SchemePrice);
                    // When a pattern has more than one grouping separator, DecimalFormat groups by
                    // the last interval, here three digits, and this pattern keeps no decimals. So
                    // 1234567.8 is rounded to "1,234,568" in an English-style locale.
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    yourNewFormat = formatter.format(Price);
                } catch (NumberFormatException e) {
                    yourNewFormat = "-";
                }
            }


            String SchemeName = data.get(position).SchemeName;
            if (Utils.isNotEmpty(SchemeName)) {
                vh.Txt_SchemeName.setText(SchemeName);
            } else {
                SchemeName = "-";
                vh.Txt_SchemeName.setText(SchemeName);
            }

            String SchemeDescription = data.get(position).SchemeDescription;
            if (Utils.isNotEmpty(SchemeDescription)) {
                vh.Txt_Description.setText(SchemeDescription);
            } else {
                SchemeDescription = "-";
                vh.Txt_Description.setText(SchemeDescription);
            }

            vh.Txt_Price.setText(yourNewFormat);


            // Dashes become slashes before the empty check, so an empty date string is shown as
            // "-".
            String ValidFrom = data.get(position).ValidFrom.replace("-", "/");
            if (Utils.isNotEmpty(ValidFrom)) {
                vh.Txt_ValidFrom.setText(ValidFrom);
            } else {
                ValidFrom = "-";
                vh.Txt_ValidFrom.setText(ValidFrom);
            }

            String ValidTo = data.get(position).ValidTo.replace("-", "/");

            if (Utils.isNotEmpty(ValidTo)) {
                vh.Txt_ValidTo.setText(ValidTo);
            } else {
                ValidTo = "-";
                vh.Txt_ValidTo.setText(ValidTo);
            }

            // The file name comes from getSchemePhoto. decodeFile returns null for a missing or
            // unreadable file. That case and a missing folder both set the placeholder, so a
            // recycled row does not keep the previous row's picture.
            File rootSD = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.schemeImages/");
            if (rootSD.exists()) {

                String pathName = rootSD.getAbsolutePath() + "/" + data.get(position).getSchemePhoto();
                Bitmap image = BitmapFactory.decodeFile(pathName);
                if (image != null) {
                    vh.Img_SchemeImage.setImageBitmap(image);
                } else {
                    vh.Img_SchemeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
                }
            } else {
                vh.Img_SchemeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_image));
            }

            // Only a width of exactly 800 pixels changes sizes: headings go to 20, values to 18
            // and dates to 16. Any other width keeps the sizes from the layout.
            if (DisplayWidth == 800) {
                vh.Txt_Scheme.setTextSize(20);
                vh.Txt_Desc.setTextSize(20);
                vh.Txt_amt.setTextSize(20);
                vh.Txt_Valid.setTextSize(20);

                vh.Txt_SchemeName.setTextSize(18);
                vh.Txt_to.setTextSize(18);
                vh.Txt_Description.setTextSize(18);
                vh.Txt_Price.setTextSize(18);

                vh.Txt_ValidFrom.setTextSize(16);
                vh.Txt_ValidTo.setTextSize(16);


            }

        } catch (Exception e) {
            // The row is still returned, showing whatever was set before the exception.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Slots for one row's image and text views; getView assigns every field on each call.
     */
    public class ViewHolder {
        SquareImageView Img_SchemeImage;
        TextView Txt_SchemeName;
        TextView Txt_Scheme;
        TextView Txt_Desc;
        TextView Txt_amt;
        TextView Txt_Valid;
        TextView Txt_to;

        TextView Txt_Description;
        TextView Txt_Price;
        TextView Txt_ValidFrom;
        TextView Txt_ValidTo;

        public ViewHolder(View view) {

        }
    }

    /**
     * Replaces the list with only the entries whose SchemeTypeId equals "1", ignoring case; for
     * ids "1", "2", "1", two rows remain. If the list or an id is null, the loop stops at that
     * point and keeps the rows copied so far, and the redraw still happens.
     */
    public void addAll(ArrayList<SchemeYearlyModel> value) {
        try {
            data.clear();


            for (int i = 0; i < value.size(); i++) {

                if (value.get(i).SchemeTypeId.equalsIgnoreCase("1")) {
                    data.add(value.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the entry without the type filter that addAll applies.
     */
    public void add(SchemeYearlyModel value) {
        try {
            data.add(value);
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

}
