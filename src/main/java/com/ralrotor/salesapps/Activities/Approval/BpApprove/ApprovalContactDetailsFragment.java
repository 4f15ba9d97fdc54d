/*
 * Shows a business partner's contact details (phones, address, landmark, state, city, area, pin
 * code and a coordinate) and lets the user pick that coordinate on a map. The details come from
 * the model held by the hosting approval activity. onCreateView inflates the layout, builds a
 * progress dialog and calls initView, which binds the views, fills them through setContactDetails
 * and attaches the click listeners. Tapping the location field or the map icon checks the location
 * permissions, then either opens the map picker with request code 1 or asks for the permissions
 * with the same code. onRequestPermissionsResult and onActivityResult finish those two paths, and
 * the Next button moves the host's pager on.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;

public class ApprovalContactDetailsFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so the rest of the class can reach it after onCreateView
     * returns.
     */
    View view;

    /**
     * Editable fields that setContactDetails fills from the model; etSelectLocation holds the
     * coordinate as text.
     */
    AppCompatEditText etPhone1, etPhone2, etAddress1, etAddress2, etLandmark, etState, etCity, etAreaName, etPinCode,etSelectLocation,etAreaTerritory;
    TextView tvNext;

    BusiPartnerInfoModel busiPartnerInfoModel;

    Display display;
    /**
     * Width of the default display in pixels; only a width of exactly 800 switches initView to
     * larger text sizes.
     */
    int DisplyaWidth;

    /**
     * Progress dialog and its inner views, built once in onCreateView from the progressdialog
     * layout.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ApiManager apiManager;

    AppCompatTextView Txt_Phone1,Txt_Phone2,Txt_SGL,Txt_address,Txt_state,Txt_city,Txt_areaname,Txt_pincode;
    ImageView Img_GoogleMapShow;

    /**
     * hasPermissions requires every entry here to be granted; the same array is passed to
     * requestPermissions.
     */
    String PERMISSIONS[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Coordinate shown in etSelectLocation: seeded from the model, sent to the map picker and
     * replaced by the picker's result; both start at 0.0.
     */
    double locLati=0.0,locLongi=0.0;


    public ApprovalContactDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Adds an empty argument Bundle; no arguments are read back anywhere in this class.
     */
    public static ApprovalContactDetailsFragment newInstance() {
        ApprovalContactDetailsFragment fragment = new ApprovalContactDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false at the first permission not granted. For example, fine granted and coarse
     * denied gives false. A null context or null array skips the loop and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_approval_contact_details, container, false);

        // The cast requires the host to be ApprovalBusinessPartnerDetailActivity; any other host
        // throws here, outside any try block. The model is the host's shared object, so the fields
        // show whatever the host currently holds.
        busiPartnerInfoModel = ((ApprovalBusinessPartnerDetailActivity) getActivity()).getBusiParterInfoModel();

        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(dialogView);
        // Creating the dialog needs the builder to have its custom view set first, so the inner
        // views below are looked up from dialogView, not from the fragment layout.
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

        apiManager = new ApiManager(getActivity());

        // Runs after busiPartnerInfoModel is assigned, because setContactDetails reads from it.
        initView(view);

        return view;
    }

    private void initView(View view) {
        // All setup shares one try block, so an exception here logs and leaves later views unbound
        // and later listeners unattached.
        try {
            display = getActivity().getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            etPhone1 = view.findViewById(R.id.etPhone1);
            etPhone2 = view.findViewById(R.id.etPhone2);
            etAddress1 = view.findViewById(R.id.etAddress1);
            etAddress2 = view.findViewById(R.id.etAddress2);
            etLandmark = view.findViewById(R.id.etLandmark);
            etCity = view.findViewById(R.id.etCity);
            etAreaName = view.findViewById(R.id.etAreaName);
            etState = view.findViewById(R.id.etState);
            etPinCode = view.findViewById(R.id.etPinCode);
            etAreaTerritory = view.findViewById(R.id.etAreaTerritory);
            etSelectLocation= view.findViewById(R.id.etSelectLocation);

            tvNext = view.findViewById(R.id.tvNext);

            Txt_Phone1 = view.findViewById(R.id.Txt_Phone1);
            Txt_Phone2 = view.findViewById(R.id.Txt_Phone2);
            Txt_SGL = view.findViewById(R.id.Txt_SGL);
            Txt_address = view.findViewById(R.id.Txt_address);
            Txt_state = view.findViewById(R.id.Txt_state);
            Txt_city = view.findViewById(R.id.Txt_city);
            Txt_areaname = view.findViewById(R.id.Txt_areaname);
            Txt_pincode = view.findViewById(R.id.Txt_pincode);
            Img_GoogleMapShow = view.findViewById(R.id.Img_GoogleMapShow);

            // Fills the fields before the listeners are attached, so the location listeners see
            // the seeded coordinate text.
            setContactDetails();

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click ends by asking the host activity to move its ViewPager to index 2.
                    try {

                        String Phone1 = etPhone1.getText().toString().trim();
                        String Phone2 = etPhone2.getText().toString().trim();
                        String Address1 = etAddress1.getText().toString().trim();
                        String Address2 = etAddress2.getText().toString().trim();
                        String Landmark=etLandmark.getText().toString().trim();
                        String State = etState.getText().toString().trim();
                        String City = etCity.getText().toString().trim();
                        String AreaName = etAreaName.getText().toString().trim();
                        String PinCode = etPinCode.getText().toString().trim();
                        ((ApprovalBusinessPartnerDetailActivity)getActivity()).setCurrentItemViewPager(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            etSelectLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{

                        // If permission is missing, the request uses code 1, and a grant leads
                        // onRequestPermissionsResult to click this field again.
                        if (hasPermissions(getActivity(), PERMISSIONS)) {
                            String searchText = etSelectLocation.getText().toString().trim();
                            Intent intent = new Intent(getActivity(), ApprovalLocationFromMapActivity.class);
                            // Coordinates are passed only when the field has text. Because
                            // setContactDetails always writes "lat, long" text, even a zero
                            // coordinate gives "0.0, 0.0" and is sent.
                            if(Utils.isNotEmpty(searchText)){
                                intent.putExtra("locLati",locLati);
                                intent.putExtra("locLongi",locLongi);
                            }
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult with request code 1.
                            startActivityForResult(intent, 1);
                        } else {
                            requestPermissions(PERMISSIONS,1);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            Img_GoogleMapShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Same flow as the location field, so the icon and the field open the
                        // picker the same way.
                        if (hasPermissions(getActivity(), PERMISSIONS)) {
                            String searchText = etSelectLocation.getText().toString().trim();
                            Intent intent = new Intent(getActivity(), ApprovalLocationFromMapActivity.class);
                            if(Utils.isNotEmpty(searchText)){
                                intent.putExtra("locLati",locLati);
                                intent.putExtra("locLongi",locLongi);
                            }
                            startActivityForResult(intent, 1);
                        } else {
                            requestPermissions(PERMISSIONS,1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });


            // Sizes are in sp; any width other than 800 keeps the sizes from the layout.
            if (DisplyaWidth==800){
                tvNext.setTextSize(20);
                Txt_Phone1.setTextSize(20);
                Txt_Phone2.setTextSize(20);
                Txt_SGL.setTextSize(20);
                Txt_address.setTextSize(20);
                Txt_state.setTextSize(20);
                Txt_city.setTextSize(20);
                Txt_areaname.setTextSize(20);
                Txt_pincode.setTextSize(20);
                etPhone1.setTextSize(23);
                etPhone2.setTextSize(23);
                etSelectLocation.setTextSize(23);
                etAddress1.setTextSize(23);
                etAddress2.setTextSize(23);
                etLandmark.setTextSize(23);
                etState.setTextSize(23);
                etCity.setTextSize(23);
                etAreaName.setTextSize(23);
                etPinCode.setTextSize(23);
                etAreaTerritory.setTextSize(23);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setContactDetails() {
        // A null model or null view throws into the catch below; fields already set keep their
        // values and the rest stay as inflated.
        try {

            /*----------------- Contact Details ---------------------------------*/

            etPhone1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone1) ? busiPartnerInfoModel.Phone1 : "");
            // Each field shows its model value, or an empty string when Utils.isNotEmpty rejects
            // it.
            etPhone2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone2) ? busiPartnerInfoModel.Phone2 : "");
            etAddress1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address1) ? busiPartnerInfoModel.Address1 : "");
            etAddress2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address2) ? busiPartnerInfoModel.Address2 : "");
            etLandmark.setText(Utils.isNotEmpty(busiPartnerInfoModel.Landmark) ? busiPartnerInfoModel.Landmark : "");
            etState.setText(Utils.isNotEmpty(busiPartnerInfoModel.StateName) ? busiPartnerInfoModel.StateName : "");
            etCity.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityName) ? busiPartnerInfoModel.CityName : "");
            etAreaName.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityAreaName) ? busiPartnerInfoModel.CityAreaName : "");
            etPinCode.setText(Utils.isNotEmpty(busiPartnerInfoModel.PinCode) ? busiPartnerInfoModel.PinCode : "");

            /*latitude and longitude */
             locLati= busiPartnerInfoModel.Latitude != 0.0 ? busiPartnerInfoModel.Latitude : 0.0;
             // Longitude here is taken from the Longitude field.
             locLongi= busiPartnerInfoModel.Longitude != 0.0 ? busiPartnerInfoModel.Longitude : 0.0;
            // Formatted as "lat, long". For example, 12.5 and 77.25 give "12.5, 77.25".
            etSelectLocation.setText(locLati+", "+locLongi);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    ---------------------------------------------------Permission Result---------------------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only the first grant result is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-running the click lets the now-granted check pass and open the map picker
                // without a second tap.
                etSelectLocation.performClick();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                // Reached on API 23+ when the request is denied and no rationale should be shown,
                // as after "don't ask again". The user is sent to this app's details screen in
                // system settings.
                Toast.makeText(getActivity(), "Go to Settings and Grant the permission to use this feature.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI naming this app, so the settings screen opens on its own entry.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is used. Missing extras fall back to 0.0, which
        // then shows as "0.0, 0.0".
        if (resultCode ==  getActivity().RESULT_OK && requestCode == 1) {
            locLati = data.getDoubleExtra("locLati", 0.0);
            locLongi = data.getDoubleExtra("locLongi", 0.0);
            // Same "lat, long" format as setContactDetails, so the field reads the same either
            // way.
            etSelectLocation.setText(locLati +", "+locLongi);
        }
    }




}
