/*
 * Shows a RecyclerView of TerritoryBreakupNameInfo rows, each with a check box, distance and fare
 * fields, and mode and travel type spinners. Values move both ways: onBindViewHolder copies a
 * row's stored values into the views, and listeners made once per holder copy the user's edits
 * back onto whichever row the holder shows now. The choice of markets is shared with the rest of
 * the screen through Constants.MarketDetailid. The travel type choices are read from
 * Constants.TravelTypeName or TravelTypeName1 on each bind and each mode change.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.StandardFearChat.DecimalFilter;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetTravelTypeInfo;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable standard fare chart rows, one per market (territory breakup). Ticking a row puts its
 * TerritoryBreakupId into Constants.MarketDetailid; the distance, mode of travel, travel type and
 * fare typed in a row are kept on its TerritoryBreakupNameInfo, where the screen's submit reads
 * them for every ticked id.
 */
public class ListEditMarketSFCAdapter extends RecyclerView.Adapter<ListEditMarketSFCAdapter.MyViewHolder> {

    private Activity mContext;
    private ArrayList<TerritoryBreakupNameInfo> data = new ArrayList<TerritoryBreakupNameInfo>();
    /**
     * The index in this array is the mode number used by showTravelTypes: 0 is the placeholder, 1
     * HQ, 2 Ex-HQ, 3 OS. Index 0 also heads the travel type spinner's list.
     */
    String[] ModeOfTravles = {"---Select---", "HQ", "Ex-HQ", "OS"};

    /**
     * The context feeds the spinner adapters and the fare DecimalFilter; the list stays empty
     * until addAll.
     */
    public ListEditMarketSFCAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the rows. Each row carries its own market id and name for the submit, and a row
     * whose id is already in Constants.MarketDetailid starts ticked.
     */
    public void addAll(List<TerritoryBreakupNameInfo> result) {
        // If result is null, addAll throws, the catch logs it, and the list is left empty, but
        // notifyDataSetChanged still runs.
        try {
            data.clear();
            data.addAll(result);
            for (TerritoryBreakupNameInfo info : data) {
                // The market id and name are copied into the row's editable fields, so the submit
                // reads them from the same place as the typed values.
                info.setEditTextMarketIdValue(info.TerritoryBreakupId);
                info.setEditTextMarketNameValue(info.TerritoryBreakupName);
                // The tick comes from the shared id list and overrides any isSelected already on
                // the item, so ticks survive a reload of the rows.
                info.isSelected = Constants.MarketDetailid.contains(info.TerritoryBreakupId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_market_sfc, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The holder's listeners write to holder.info, so it is set before the stored values are put
     * back into the views.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            TerritoryBreakupNameInfo info = data.get(position);
            holder.info = info;
            holder.cbMarketName.setText("" + info.TerritoryBreakupName);
            // setChecked fires the holder's check listener only when the state changes; the
            // listener then brings MarketDetailid in line with the same value.
            holder.cbMarketName.setChecked(info.isSelected);
            // setText fires the row's text watchers, which write the same text back onto info.
            holder.etRowDistanceKM.setText(info.getEditTextValue());
            holder.etRowFare.setText(info.getEditTextFareValue());
            // The loop starts at 1 so the placeholder is never matched; for example a stored
            // "ex-hq" gives mode 2, and an empty, null or unknown mode stays 0.
            int mode = 0;
            for (int i = 1; i < ModeOfTravles.length; i++) {
                if (ModeOfTravles[i].equalsIgnoreCase(info.getEditTextTModeValue())) {
                    mode = i;
                }
            }
            holder.spinnerRowModeOfTravel.setSelection(mode);
            // Called directly so the travel type spinner is set up at bind time and does not wait
            // for a selection callback.
            holder.showTravelTypes(mode);
        } catch (Exception e) {
            // An exception here leaves the holder partly bound, showing some values from the row
            // it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Listeners are attached once here and read the info field at the moment they fire, so a
     * recycled holder writes to the row bound last.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbMarketName;
        EditText etRowDistanceKM, etRowFare;
        Spinner spinnerRowModeOfTravel, spinnerRowTravelType;
        /**
         * Null until the first onBindViewHolder, and the listeners rely on it being set by then.
         */
        TerritoryBreakupNameInfo info;
        /**
         * The travel types offered in this row: all of them, or for Ex-HQ those without air.
         */
        ArrayList<GetTravelTypeInfo> travelTypes = new ArrayList<>();

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cbMarketName = (CheckBox) itemView.findViewById(R.id.cbMarketName);
            etRowDistanceKM = (EditText) itemView.findViewById(R.id.etRowDistanceKM);
            etRowFare = (EditText) itemView.findViewById(R.id.etRowFare);
            spinnerRowModeOfTravel = (Spinner) itemView.findViewById(R.id.spinnerRowModeOfTravel);
            spinnerRowTravelType = (Spinner) itemView.findViewById(R.id.spinnerRowTravelType);

            // The mode list is fixed, so its adapter is built once; the travel type adapter is
            // rebuilt in showTravelTypes.
            spinnerRowModeOfTravel.setAdapter(new SpinnerStringAdapter(mContext, R.layout.list_item_search_alert_dailog, ModeOfTravles));
            // Registered before the fare watcher below, so it receives each text change first.
            etRowFare.addTextChangedListener(new DecimalFilter(etRowFare, mContext));

            cbMarketName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    info.isSelected = isChecked;
                    // Removing first means a repeated tick never adds the id twice, and an untick
                    // leaves it out.
                    Constants.MarketDetailid.remove(info.TerritoryBreakupId);
                    if (isChecked) {
                        Constants.MarketDetailid.add(info.TerritoryBreakupId);
                    }
                }
            });
            etRowDistanceKM.addTextChangedListener(new RowTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s holds the whole field, so each keystroke stores the full text as typed,
                    // without parsing.
                    info.setEditTextValue(s.toString());
                }
            });
            etRowFare.addTextChangedListener(new RowTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    info.setEditTextFareValue(s.toString());
                }
            });

            spinnerRowModeOfTravel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 stores "" and not the placeholder text; position 2 stores
                    // "Ex-HQ", which the bind loop maps back to 2.
                    info.setEditTextTModeValue(position == 0 ? "" : ModeOfTravles[position]);
                    // A new mode can switch the list of types or hide the spinner, so the choices
                    // are rebuilt.
                    showTravelTypes(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerRowTravelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The travel type spinner has the placeholder at 0, so position 3 maps to
                    // travelTypes.get(2). This works because showTravelTypes sets travelTypes and
                    // the spinner's names together.
                    info.setEditTextTTypeModeValue(position == 0 ? "" : travelTypes.get(position - 1).TravelTypeId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        /**
         * HQ (and no mode) needs no travel type and clears it; Ex-HQ offers the list without air
         * travel. The list is taken each time, as the travel types load after the rows.
         */
        void showTravelTypes(int mode) {
            // Mode 2 (Ex-HQ) takes TravelTypeName1 and every other mode takes TravelTypeName. The
            // field points at the shared Constants list itself.
            travelTypes = mode == 2 ? Constants.TravelTypeName1 : Constants.TravelTypeName;
            // The spinner is shown for modes 2 and 3 and hidden for 0 and 1.
            spinnerRowTravelType.setVisibility(mode >= 2 ? View.VISIBLE : View.GONE);
            // The array is one longer than the list to hold the placeholder; 3 travel types give 4
            // names.
            String[] names = new String[travelTypes.size() + 1];
            names[0] = ModeOfTravles[0];
            int selected = 0;
            for (int i = 0; i < travelTypes.size(); i++) {
                names[i + 1] = travelTypes.get(i).TravelTypeName;
                // A stored type is matched only when the spinner is visible, so for HQ or no mode,
                // selected stays 0.
                if (mode >= 2 && travelTypes.get(i).TravelTypeId.equalsIgnoreCase(info.getEditTextTTypeModeValue())) {
                    selected = i + 1;
                }
            }
            // A new adapter is built on each call, so the spinner always shows the list that was
            // just chosen.
            spinnerRowTravelType.setAdapter(new SpinnerStringAdapter(mContext, R.layout.list_item_search_alert_dailog, names));
            spinnerRowTravelType.setSelection(selected);
            // No match, or a hidden spinner, clears the stored type. Switching a row from OS to
            // HQ, or to Ex-HQ without the old type in its list, does not keep the old travel type.
            if (selected == 0) {
                info.setEditTextTTypeModeValue("");
            }
        }
    }

    /**
     * Empty before and after callbacks, so each row watcher only overrides onTextChanged.
     */
    abstract static class RowTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
