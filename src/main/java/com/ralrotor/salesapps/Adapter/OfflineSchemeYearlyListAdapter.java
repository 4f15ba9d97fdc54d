/*
 * Shows only yearly schemes as rows in an Android list view. addAll keeps entries whose type name
 * is "Yearly", add appends without a filter and clearAll empties the list. Each then calls
 * notifyDataSetChanged so the list redraws through getCount and getView. getView reuses a recycled
 * row through its tagged holder and shows name, description, formatted price and slash-separated
 * dates, with "-" for empty values. It loads the scheme picture from external storage or a
 * placeholder, and enlarges text when the screen is exactly 800 pixels wide. Exceptions are
 * printed, not thrown.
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

public class OfflineSchemeYearlyListAdapter extends BaseAdapter {
    private Activity mContext;

    private LayoutInflater infalter;
    /**
     * Backing list that getCount, getItem and getView read by position.
     */
    private ArrayList<SchemeYearlyModel> data = new ArrayList<>();

    Display display;
    int DisplayWidth;

    /**
     * An Activity is needed because getView calls its getWindowManager.
     */
    public OfflineSchemeYearlyListAdapter(Activity mContext) {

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
     * The position is the id, so an id does not stay with its entry after the list changes.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder vh;

        // A new row gets a holder stored as its tag, and a recycled row hands it back through
        // getTag.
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

            // The holder's constructor assigns nothing, so all views are looked up again on each
            // call.
            vh.Img_SchemeImage = view.findViewById(R.id.Img_SchemeImage);
            vh.Txt_SchemeName = view.findViewById(R.id.Txt_SchemeName);
            vh.Txt_Description = view.findViewById(R.id.Txt_Description);
            vh.Txt_Price = view.findViewById(R.id.Txt_Price);
            vh.Txt_ValidFrom = view.findViewById(R.id.Txt_ValidFrom);
            vh.Txt_ValidTo = view.findViewById(R.id.Txt_ValidTo);
            vh.Txt_Scheme = view.findViewById(R.id.Txt_Scheme);
            vh.Txt_Desc = view.findViewById(R.id.Txt_Desc);
            vh.Txt_amt = view.findViewById(R.id.Txt_amt);
            vh.Txt_Valid = view.findViewById(R.id.Txt_Valid);
            vh.Txt_to = view.findViewById(R.id.Txt_to);


            // An empty price, or one that is not a number, is shown as "-".
            String yourNewFormat = "-";
            if (Utils.isNotEmpty(data.get(position).SchemePrice)) {
                try {
                    double Price = Double.parseDouble(data.get(position).SchemePrice);
                    // Groups by three digits and rounds away fractions half-even, so 250000 shows
                    // "250,000" and 999.5 shows "1,000" in an English-style locale.
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    yourNewFormat = formatter.format(Price);
                } catch (NumberFormatException e) {
                    yourNewFormat = "-";
                }
            }

            // An empty name or description is shown as "-".
            vh.Txt_SchemeName.setText(Utils.isNotEmpty(data.get(position).SchemeName) ? data.get(position).SchemeName : "-");
            vh.Txt_Description.setText(Utils.isNotEmpty(data.get(position).SchemeDescription) ? data.get(position).SchemeDescription : "-");
            vh.Txt_Price.setText(yourNewFormat);
            // Dashes become slashes; a null or empty ValidFrom or ValidTo shows "-".
            vh.Txt_ValidFrom.setText(Utils.isNotEmpty(data.get(position).ValidFrom) ? data.get(position).ValidFrom.replace("-", "/") : "-");
            vh.Txt_ValidTo.setText(Utils.isNotEmpty(data.get(position).ValidTo) ? data.get(position).ValidTo.replace("-", "/") : "-");


            // The file name comes from getSchemePhoto. A missing folder, or a file that decodeFile
            // cannot read, sets the placeholder, so a recycled row does not keep an old picture.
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
            // and dates to 16.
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
            // The row is returned with only the fields set before the exception.
            e.printStackTrace();
        }

        return view;
    }


    /**
     * View slots for one row; getView assigns every field on each call.
     */
    public class ViewHolder {
        SquareImageView Img_SchemeImage;
        TextView Txt_Scheme;
        TextView Txt_Desc;
        TextView Txt_amt;
        TextView Txt_Valid;
        TextView Txt_to;

        TextView Txt_SchemeName;
        TextView Txt_Description;
        TextView Txt_Price;
        TextView Txt_ValidFrom;
        TextView Txt_ValidTo;


        public ViewHolder(View view) {

        }
    }

    /**
     * Keeps only entries whose SchemeTypeName equals "Yearly", ignoring case; an entry with a null
     * name is skipped, and a null list stops the copy but still notifies.
     */
    public void addAll(ArrayList<SchemeYearlyModel> value) {
        try {
            data.clear();


            for (int i = 0; i < value.size(); i++) {

                // For type names "YEARLY", "Monthly" and "Yearly", two rows remain.
                if ("Yearly".equalsIgnoreCase(value.get(i).SchemeTypeName)) {
                    data.add(value.get(i));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without the Yearly filter that addAll applies.
     */
    public void add(SchemeYearlyModel value) {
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
