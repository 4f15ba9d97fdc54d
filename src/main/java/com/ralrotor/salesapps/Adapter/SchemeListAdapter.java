/*
 * Shows scheme entries as list rows, each with a photo, name, description, formatted price and
 * validity dates. addAll keeps only entries whose SchemeTypeId is "1" in any letter case, add
 * appends one entry without that check, and clearAll empties the rows; each of them ends with
 * notifyDataSetChanged so the attached list rebuilds its visible rows. getView inflates
 * schemedetail_adapter when no row can be reused, keeps a ViewHolder in the view tag, and binds
 * the entry at that position. The private data list is the only state these methods share.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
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
import com.ralrotor.salesapps.Respo.SchemeDetailsRespo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchemeListAdapter extends BaseAdapter {

    private LayoutInflater infalter;
    /**
     * Rows in display order; getCount, getItem and getView all index into it, so position i always
     * means data.get(i).
     */
    private ArrayList<SchemeDetailsRespo> data = new ArrayList<>();
    private Activity mContext;
    /**
     * Pixel width of the default display, read again on every getView call and used only to choose
     * larger text sizes.
     */
    int DisplayWidth;
    CircularProgressDrawable circularProgressDrawable;
    Display display;

    public SchemeListAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SchemeDetailsRespo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever addAll or clearAll
        // reshapes the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        try {
            SchemeListAdapter.ViewHolder viewHolder = null;
            // A new row is inflated only when none is offered for reuse; a reused row brings back
            // its holder from the tag, and the view lookups below run on every call either way.
            if (view == null) {
                view = infalter.inflate(R.layout.schemedetail_adapter, null);
                viewHolder = new SchemeListAdapter.ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SchemeListAdapter.ViewHolder) view.getTag();
            }
            // A fresh spinning drawable per call, handed to Glide as the placeholder shown until
            // the photo arrives.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            viewHolder.Img_SchemeImage = view.findViewById(R.id.Img_SchemeImage);
            viewHolder.Txt_SchemeName = view.findViewById(R.id.Txt_SchemeName);
            viewHolder.Txt_Scheme = view.findViewById(R.id.Txt_Scheme);
            viewHolder.Txt_Desc = view.findViewById(R.id.Txt_Desc);
            viewHolder.Txt_amt = view.findViewById(R.id.Txt_amt);
            viewHolder.Txt_Valid = view.findViewById(R.id.Txt_Valid);
            viewHolder.Txt_to = view.findViewById(R.id.Txt_to);

            viewHolder.Txt_Description = view.findViewById(R.id.Txt_Description);
            viewHolder.Txt_Price = view.findViewById(R.id.Txt_Price);
            viewHolder.Txt_ValidFrom = view.findViewById(R.id.Txt_ValidFrom);
            viewHolder.Txt_ValidTo = view.findViewById(R.id.Txt_ValidTo);
            // The last group in the pattern sets grouping to three digits, with no fraction
            // digits: "125000.75" parses to 125000.75 and, under an English locale, formats as
            // "125,001" after half-even rounding.
            DecimalFormat formatter = new DecimalFormat("##,##,###");
            String price = "-";
            // A price that is not a number is shown as "-".
            if (Utils.isNotEmpty(data.get(position).SchemePrice)) {
                try {
                    double doubleAmount = Double.parseDouble(data.get(position).SchemePrice);
                    price = formatter.format(doubleAmount);
                } catch (NumberFormatException e) {
                    price = "-";
                }
            }

            viewHolder.Txt_SchemeName.setText(Utils.isNotEmpty(data.get(position).SchemeName) ? data.get(position).SchemeName : "-");
            viewHolder.Txt_Description.setText(Utils.isNotEmpty(data.get(position).SchemeDescription) ? data.get(position).SchemeDescription : "-");
            viewHolder.Txt_Price.setText(price);
            // Dashes become slashes, for example "01-04-2024" becomes "01/04/2024"; a null date
            // shows "-".
            viewHolder.Txt_ValidFrom.setText(Utils.isNotEmpty(data.get(position).ValidFrom) ? data.get(position).ValidFrom.replace("-", "/") : "-");
            viewHolder.Txt_ValidTo.setText(Utils.isNotEmpty(data.get(position).ValidTo) ? data.get(position).ValidTo.replace("-", "/") : "-");

            String pathName = data.get(position).SchemePhoto;
            // The square image shows the spinner while SchemePhoto loads and
            // ic_product_coming_soon if the load fails.
            Glide.with(mContext).load(pathName).placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_product_coming_soon).into(viewHolder.Img_SchemeImage);
            // Only a display exactly 800 pixels wide gets these sizes, in scaled pixels; any other
            // width keeps the sizes set in the layout.
            if (DisplayWidth == 800) {
                viewHolder.Txt_Scheme.setTextSize(20);
                viewHolder.Txt_Desc.setTextSize(20);
                viewHolder.Txt_amt.setTextSize(20);
                viewHolder.Txt_Valid.setTextSize(20);
                viewHolder.Txt_SchemeName.setTextSize(18);
                viewHolder.Txt_to.setTextSize(18);
                viewHolder.Txt_Description.setTextSize(18);
                viewHolder.Txt_Price.setTextSize(18);
                viewHolder.Txt_ValidFrom.setTextSize(16);
                viewHolder.Txt_ValidTo.setTextSize(16);

            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row is returned with whatever fields
            // were already set.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Holds a row's views between calls; the constructor ignores its argument, so getView fills
     * the fields.
     */
    public class ViewHolder {
        TextView Txt_SchemeName, Txt_Scheme, Txt_Desc, Txt_amt, Txt_Valid, Txt_to;
        TextView Txt_Description;
        TextView Txt_Price;
        TextView Txt_ValidFrom;
        TextView Txt_ValidTo;

        SquareImageView Img_SchemeImage;

        public ViewHolder(View v) {
        }
    }

    public void addAll(ArrayList<SchemeDetailsRespo> schemeRespoList) {
        try {
            data.clear();
            // Entries whose SchemeTypeId is not "1" are dropped, so getCount can be smaller than
            // the input size; a null SchemeTypeId or a null list throws, the catch prints it, and
            // only the entries copied before that point remain.
            for (int i=0;i< schemeRespoList.size();i++){
                if (schemeRespoList.get(i).SchemeTypeId.equalsIgnoreCase("1")){
                    data.add(schemeRespoList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure so the list redraws from whatever data now holds.
        notifyDataSetChanged();
    }

    public void add(SchemeDetailsRespo info) {
        try {

            // Unlike addAll, no type check is applied, so any entry passed here is shown.
            data.add(info);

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
