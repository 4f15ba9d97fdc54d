/*
 * Hosts BarcodeFragment under a toolbar titled "Scan QR Code" and adds the fragment to
 * R.id.container only on first creation. The toolbar gets a back arrow whose text size depends on
 * the screen's pixel width, and its badge, logout, feedback and change-password views are hidden.
 * Both the toolbar arrow and system back run onBackPressed, which calls setResult(3).
 */
package com.ralrotor.salesapps.Activities.SFAJointFieldWork;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.BarcodeReader.BarcodeFragment;
import com.ralrotor.salesapps.R;

public class Joint_Field_Work extends AppCompatActivity {
    private static final String TAG = Joint_Field_Work.class.getSimpleName();
    Display display;
    /**
     * Only the width is used below; it picks the title text size.
     */
    int DisplyaWidth, DisplyaHeight;
    Toolbar toolbar;
    TextView toolbar_title;
    ApiManager apiManager;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_joint__field__work);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            apiManager = new ApiManager(this);
            // All three callbacks of GetQrData are empty, so any API result that reaches this
            // listener is dropped.
            apiManager.setListener(new GetQrData());
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);

            toolbar.setTitle("");
            toolbar_title.setText("Scan QR Code");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // A width of 480 gives title size 15, exactly 800 gives 25, and any other width
                // such as 1080 gives 16; every branch shows the same back arrow.
                if (DisplyaWidth <= 500) {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            // The fragment is added into R.id.container only on first creation. When the
            // activity is recreated, the restored fragment is kept as it is.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container, new BarcodeFragment());
                fragmentTransaction.commit();
            }

            // These views are looked up in the activity layout, so the toolbar's icons and
            // counters are hidden only on this screen.
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            //hide toolbar buttons
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class GetQrData implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {

        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {

        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(3);
    }
}
