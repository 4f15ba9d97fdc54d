/*
 * Lists BOF upgrade requests awaiting approval in a BaseAdapter and lets the user mark each one
 * approved or rejected. Each row shows the employee, business and headquarters as "name (code)"
 * strings, the old and new scheme names, and the request date reformatted to dd/MM/yyyy. It also
 * shows approve and reject icons drawn from the item's IsApproved value. Tapping an icon updates
 * IsApproved on the item and records the item in the shared Constants.addUpgradeBOFApproval list
 * in place of entries with the same BOFUpgradeId. It then redraws the list behind a short progress
 * overlay. filter narrows the rows by business name against a full list that the caller supplies.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.UpgradeBOFApprovalListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ApprovalBOFUpgradeAdapter extends BaseAdapter{

    private LayoutInflater infalter;
    /**
     * Rows currently shown; addAll, clearAll and filter replace its contents, and the approve and
     * reject listeners change its items in place.
     */
    private ArrayList<UpgradeBOFApprovalListInfo> data=new ArrayList<UpgradeBOFApprovalListInfo>();
    private Activity mContext;
    /**
     * format1 parses the "yyyy-MM-dd" part of the created date and format renders it as
     * "dd/MM/yyyy"; both are rebuilt on every getView call.
     */
    SimpleDateFormat format,format1;
    /**
     * Width in pixels of the default display, read on each getView call and compared against 800
     * to pick larger text sizes.
     */
    int DisplayWidth;
    Display display;
    /**
     * Progress overlay shown by the approve and reject listeners and dismissed by a Handler 500 ms
     * later.
     */
    ProgressHUD mProgressHUD;

    public ApprovalBOFUpgradeAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UpgradeBOFApprovalListInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        // A recycled row keeps its ViewHolder in the view's tag; a new row gets an empty holder
        // whose views are looked up below.
        if (view == null) {
            view = infalter.inflate(R.layout.approval_bof_upgrade_adapter, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        try
        {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // The views are looked up again on every call, even for a recycled row, so the holder
            // fields always belong to the current view.
            holder.tvInvoice = (TextView) view.findViewById(R.id.tvInvoice);
            holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            holder.tvKoyeValue = (TextView) view.findViewById(R.id.tvKoyeValue);

            holder.tvEmployeeName = (TextView) view.findViewById(R.id.tvEmployeeName);
            holder.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            holder.tvUpgradedScheme=view.findViewById(R.id.tvUpgradedScheme);
            holder.ivApprove=view.findViewById(R.id.ivApprove);
            holder.ivReject=view.findViewById(R.id.ivReject);
            holder.tvOldScheme=view.findViewById(R.id.tvOldScheme);
            holder.tvHeadquarterName=view.findViewById(R.id.tvHeadquarterName);
            holder.tvRequestedDate=view.findViewById(R.id.tvRequestedDate);


            // Builds "first last (code)" from the item. A null part is appended as the text
            // "null", because StringBuilder.append turns null into that string.
            StringBuilder Employee = new StringBuilder();
            Employee.append("");
            Employee.append(data.get(position).getFirstName());
            Employee.append(" ");
            Employee.append(data.get(position).getLastName());
            Employee.append(" (");
            Employee.append(data.get(position).getEmployeeCode());
            Employee.append(")");

            holder.tvEmployeeName.setText(Utils.isNotEmpty(Employee.toString()) ? Employee.toString() : "");

            // Same "name (code)" pattern as the employee name, used here for the business and
            // below for the headquarters.
            StringBuilder BusinessName = new StringBuilder();
            BusinessName.append("");
            BusinessName.append(data.get(position).getBusinessName());
            BusinessName.append(" (");
            BusinessName.append(data.get(position).getCode());
            BusinessName.append(")");

            holder.tvBusinessName.setText(Utils.isNotEmpty(BusinessName.toString()) ? BusinessName.toString() : "");
              holder.tvOldScheme.setText(Utils.isNotEmpty(data.get(position).getOldSchemeName()) ? data.get(position).getOldSchemeName() : "");
              holder.tvUpgradedScheme.setText(Utils.isNotEmpty(data.get(position).getNewSchemeName()) ? data.get(position).getNewSchemeName() : "");

            StringBuilder HqName = new StringBuilder();
            HqName.append("");
            HqName.append(data.get(position).getHqName());
            HqName.append(" (");
            HqName.append(data.get(position).getHqCode());
            HqName.append(")");

           holder.tvHeadquarterName.setText(Utils.isNotEmpty(HqName.toString()) ? HqName.toString() : "");


           // Only the first 16 characters are kept, with "T" turned into a space. Since format1
           // parses just "yyyy-MM-dd", "2020-03-05T14:22:10" gives 05/03/2020; a value shorter
           // than 16 characters, or a missing value, leaves the requested date blank.
           try
           {
               String RequestedDate=data.get(position).getCreatedDateTime().substring(0, 16).replace("T", " ");
               Date date= format1.parse(RequestedDate);
               RequestedDate=format.format(date);
               holder.tvRequestedDate.setText(""+RequestedDate);
           }
           catch (Exception e)
           {
               e.printStackTrace();
               holder.tvRequestedDate.setText("");
           }


          // IsApproved 1 selects the approve icon and 2 selects the reject icon; any other value,
          // such as 0, shows both unselected. Both icons are set in every case because a recycled
          // view may still show another row's choice.
          if (data.get(position).IsApproved==1)
          {
              holder. ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
              holder. ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
          }

          else if (data.get(position).IsApproved==2)
          {
              holder. ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
              holder. ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
          }

          else
              {
                  holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                  holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
              }



            // Only a display exactly 800 pixels wide gets the larger sizes: 21 for the names and
            // upgraded scheme, and 18 for invoice, date and value. Any other width leaves the text
            // sizes untouched.
            if (DisplayWidth == 800) {

                holder.tvEmployeeName.setTextSize(21);
                holder.tvBusinessName.setTextSize(21);
                holder.tvUpgradedScheme.setTextSize(21);

                holder.tvInvoice.setTextSize(18);
                holder.tvDate.setTextSize(18);
                holder.tvKoyeValue.setTextSize(18);
            }


                // A final copy of the holder so that the anonymous listeners can reach this row's
                // views.
                final ViewHolder holder1 = holder;
              holder.ivApprove.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                      try
                      {
                     // Shows the overlay, switches the icons at once, and records the decision as
                     // IsApproved 1 on the row's item itself.
                     mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);
                      holder1. ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                      holder1.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                      data.get(position).IsApproved=1;

                  // Walks the shared list and removes each entry it meets whose BOFUpgradeId
                  // equals this item's, then appends this item, so the shared list carries the
                  // item with its current IsApproved value. When the list is empty, the else
                  // branch does the same append.
                  if (Constants.addUpgradeBOFApproval.size()>0)
                  {
                      for (int index=0;index<Constants.addUpgradeBOFApproval.size();index++)
                    {
                   if (Constants.addUpgradeBOFApproval.get(index).getBOFUpgradeId()==data.get(position).getBOFUpgradeId())
                    {
                        Constants.addUpgradeBOFApproval.remove(index);
                    }

                    }
                    Constants.addUpgradeBOFApproval.add(data.get(position));
                  }

                  else
                      {
                          Constants.addUpgradeBOFApproval.add(data.get(position));
                      }

                         // Redraws all rows so that getView re-applies IsApproved to every icon
                         // pair.
                         notifyDataSetChanged();


                              // Dismisses the overlay 500 ms later on the thread that handled the
                              // click, if it is still showing.
                              new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                        mProgressHUD.dismiss();

                                    }
                                }
                            }, 500);

                      }
                      catch (Exception e)
                      {
                          e.printStackTrace();
                      }

                  }
              });



            // Mirror of the approve listener, but with IsApproved 2. Here the dismiss is scheduled
            // before notifyDataSetChanged, which does not change the outcome because the dismiss
            // waits 500 ms on the same thread.
            holder.ivReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   try
                   {
                       mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);
                       holder1. ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                       holder1.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                       data.get(position).IsApproved=2;

                       if (Constants.addUpgradeBOFApproval.size()>0)
                       {
                           for (int index=0;index<Constants.addUpgradeBOFApproval.size();index++)
                           {
                               if (Constants.addUpgradeBOFApproval.get(index).getBOFUpgradeId()==data.get(position).getBOFUpgradeId())
                               {
                                   Constants.addUpgradeBOFApproval.remove(index);
                               }

                           }
                           Constants.addUpgradeBOFApproval.add(data.get(position));
                       }
                       else
                       {
                           Constants.addUpgradeBOFApproval.add(data.get(position));
                       }

                      new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {

                               if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                   mProgressHUD.dismiss();

                               }
                           }
                       }, 500);

                       notifyDataSetChanged();
                   }
                   catch (Exception e)
                   {
                       e.printStackTrace();
                   }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }


    public class ViewHolder{
        TextView tvInvoice, tvDate, tvKoyeValue,tvEmployeeName,tvBusinessName,tvUpgradedScheme,tvRequestedDate,tvHeadquarterName,tvOldScheme;
        ImageView ivApprove, ivReject;

    }



    /**
     * Replaces the rows with result; the refresh still happens if the copy throws.
     */
    public void addAll( ArrayList<UpgradeBOFApprovalListInfo> result) {
        try
        {
            data.clear();
            data.addAll(result);
        }catch (Exception e){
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
     * Matching ignores case: the query and each business name are lowercased before contains is
     * checked, so "TRAD" becomes "trad" and matches a business named "City Traders". An empty
     * query restores the whole productList. A null entry counts as an empty name and so never
     * matches a non-empty query. The caller must pass the full list on every call, because data is
     * cleared first and then keeps only the matches.
     */
    public void filter(String charText, ArrayList<UpgradeBOFApprovalListInfo> productList) {
        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {

            data.addAll(productList);

        }
        else
        {
            for (int i = 0; i < productList.size(); i++) {

                String  BusinessName= ((productList.get(i) == null ? "" : productList.get(i).getBusinessName()).toLowerCase());

                if (BusinessName.contains(charText) ) {
                    data.add(productList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }





}
