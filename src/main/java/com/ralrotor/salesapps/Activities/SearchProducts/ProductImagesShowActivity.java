/*
 * Shows a product's images in one of two modes, chosen once in onCreate by network availability.
 * Online, it reads a string list from the intent and links a paging view and a horizontal
 * RecyclerView both ways. Tapping a list item pages to it through OnImgClick, and selecting a page
 * scrolls the list and marks that item. Offline, it reads one image name from the same intent key
 * and decodes it from a local folder into a zoomable view, with a placeholder as fallback. A
 * count-down menu item is shown, hidden and refreshed from PreferenceManager settings.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrotor.salesapps.AllComman.CustomViewPager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;
import java.util.ArrayList;

public class ProductImagesShowActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbar_title;
    ArrayList<String> listImages;
    CustomViewPager mViewPager;
    RecyclerView imagesHorizontalList;
    LinearLayoutManager mLayoutManager;
    ImagesHorizontalListAdapter hAdapter;
    ImagesViewPagerAdapter adapter;
    String imageName, productName;
    ZoomImageView zivProductImage;
    Display display;
    /**
     * currentPos is the page and list item selected when initView finishes; the two display fields
     * hold the screen size in pixels read in onCreate.
     */
    int currentPos = 0, DisplyaWidth, DisplyaHeight;
    DrawerLayout drawer;
    /**
     * Set in onCreateOptionsMenu so refreshCountDownTimer can reach the count-down item; it stays
     * null until the menu is created.
     */
    Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so a failure leaves the screen partly built
        // instead of closing it.
        try {
            setContentView(R.layout.activity_product_images_show);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order - Product Image");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // Title size depends on screen width in pixels: 500 or less gets 15, exactly 800
                // gets 25, anything else (720 or 1080, for example) gets 16; every branch sets the
                // same back arrow.
                if (DisplyaWidth <= 500) {
                    Drawable icon_drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(icon_drawable);
                    toolbar_title.setTextSize(15);
                } else {
                    if (DisplyaWidth == 800) {
                        Drawable icon_drawable = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(icon_drawable);
                        toolbar_title.setTextSize(25);
                    } else {
                        Drawable icon_drawable = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(icon_drawable);
                        toolbar_title.setTextSize(16);
                    }
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            productName = getIntent().getStringExtra("productName");

            zivProductImage = (ZoomImageView) findViewById(R.id.zivProductImage);
            // The mode is decided only here; online, the zoom view is hidden and the pager with
            // its list is built in its place.
            if (Utils.isNetworkAvailable(this)) {
                listImages = getIntent().getStringArrayListExtra("listImages");
                zivProductImage.setVisibility(View.GONE);

                initView();
            } else {
                // Offline: show the locally cached product image
                imageName = getIntent().getStringExtra("listImages");
                // The folder sits under external storage; if the folder itself is missing, the
                // placeholder is shown without trying to decode anything.
                File imgFile = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
                if (imgFile.exists()) {
                    zivProductImage.setVisibility(View.VISIBLE);
                    // decodeFile returns null when the file is absent or cannot be decoded, and
                    // that case also falls back to the placeholder.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath() + "/" + imageName);
                    if (myBitmap != null)
                        zivProductImage.setImageBitmap(myBitmap);
                    else
                        zivProductImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_product_coming_soon));

                } else {
                    zivProductImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_product_coming_soon));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both adapters get the same listImages, so a position means the same image in the pager and
     * in the list; listImages must be read before this runs.
     */
    private void initView() {
        mViewPager = (CustomViewPager) findViewById(R.id.pager);
        imagesHorizontalList = (RecyclerView) findViewById(R.id.imagesHorizontalList);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


        adapter = new ImagesViewPagerAdapter(this, listImages, toolbar, imagesHorizontalList);
        mViewPager.setAdapter(adapter);

        hAdapter = new ImagesHorizontalListAdapter(this, listImages, new OnImgClick() {
            @Override
            public void onClick(int position) {
                mViewPager.setCurrentItem(position, true);
            }
        });
        imagesHorizontalList.setLayoutManager(mLayoutManager);
        imagesHorizontalList.setAdapter(hAdapter);
        hAdapter.notifyDataSetChanged();
        // Page changes drive the list: selecting the third page (position 2) scrolls the list to
        // item 2 and marks it selected; the other two callbacks do nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                String title = productName + " " + "-" + " " + (position + 1);
                imagesHorizontalList.smoothScrollToPosition(position);
                hAdapter.setSelectedItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts both views on currentPos so the marked list item matches the first page shown.
        hAdapter.setSelectedItem(currentPos);
        mViewPager.setCurrentItem(currentPos);
    }

    /**
     * Does nothing in E_Cataloguing mode, compared ignoring case; otherwise it passes the given
     * time, or 0 when the stored count-down is "0". If mMenu is still null, the failure is caught
     * and printed.
     */
    public void refreshCountDownTimer(long time) {
        try {
            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                if (!PreferenceManager.getCountDown().equals("0"))
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, time);
                else
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before the menu is shown: the count-down item is visible only outside E_Cataloguing
     * mode and when the stored count-down is not "0".
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem cntDwnMenu = menu.findItem(R.id.menuTimeCountDown);
        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getCountDown().equals("0"))
                cntDwnMenu.setVisible(false);
            else
                cntDwnMenu.setVisible(true);
        } else
            cntDwnMenu.setVisible(false);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mMenu is stored before the refresh call so that call can find the item; the stored
        // count-down is parsed as a long, so it must hold only digits.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_timecountdown, mMenu);
        refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
