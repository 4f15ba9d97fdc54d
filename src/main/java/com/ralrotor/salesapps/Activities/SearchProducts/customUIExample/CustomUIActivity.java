/*
 * Plays one YouTube video named in the launching intent. During a tour plan visit, it reports
 * playback to the server when the user goes back. onCreate reads the productId, videoLink and
 * title extras, builds the toolbar, and starts the player, which loads the link once it is ready.
 * The options menu holds a countdown item driven by preference values. Going back sends request
 * 177 through ApiManager, and both success and failure replies reach one parser, which then
 * finishes the back navigation.
 */
package com.ralrotor.salesapps.Activities.SearchProducts.customUIExample;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.YouTubePlayerView;
import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.utils.YouTubePlayerTracker;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomUIActivity extends AppCompatActivity {
    private boolean fullscreen = false;
    int DisplyaWidth, DisplyaHeight;
    Display display;
    Toolbar toolbar;
    TextView toolbar_title;
    String videoLink;
    YouTubePlayerTracker tubePlayerTracker;
    Menu mMenu;
    ApiManager apiManager;
    String productId = "", Title = "";
    private String videoIds;
    StringBuilder stringBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_custom_ui_example);
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
            getLifecycle().addObserver(youTubePlayerView);
            // The pixel width is read once here and only picks the title text size below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);
            apiManager = new ApiManager(this);
            // The listener is registered before any request can be sent, because onBackPressed
            // issues request 177 through this manager.
            apiManager.setListener(this.new SaveProductVideoShowCase());
            productId = getIntent().getStringExtra("productId");
            videoLink = getIntent().getStringExtra("videoLink");
            Title = getIntent().getStringExtra("title");

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            // When Utils.isEmpty reports the title extra as empty, a fixed "Order" prefix replaces
            // it; for example, the title "Pump" gives "Pump - Product Video".
            if (Utils.isEmpty(Title)) {
                toolbar_title.setText("Order - " + "Product Video");
            } else {
                toolbar_title.setText(Title + " - " + "Product Video");
            }
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                Drawable upArrow;
                // Only the title size depends on width: 500 px or less gives 15, exactly 800 gives
                // 25, and any other width, such as 720 or 1080, gives 16. The arrow icon is the
                // same in every branch.
                if (DisplyaWidth <= 500) {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);

                }
            }

            // The toolbar arrow goes through onBackPressed, so the showcase save also runs on
            // toolbar navigation.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });

            stringBuilder = new StringBuilder();
            // Concatenating with an empty string turns a null extra into the text "null" instead
            // of throwing, and this text is the id that loadVideo receives.
            stringBuilder.append("" + videoLink);
            initYouTubePlayerView();

        } catch (Exception e) {
            // Any setup failure is only logged, and the activity stays open with whatever was
            // initialised before it.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // A save is attempted only when a tour plan detail id is stored; otherwise the screen goes
        // back directly.
        if (Utils.isNotEmpty(PreferenceManager.getTourPlanDetailId())) {
            // The listener matches request code 177. This call sends the stored last video time
            // and the video link, with the other text fields left blank.
            apiManager.SaveProductShowCase(177, PreferenceManager.getTourPlanDetailId(), productId,
                    "", PreferenceManager.getVideoLastTime().toString(), "", videoLink, "");
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Updates the countdown menu item. mMenu is set only in onCreateOptionsMenu, so an earlier
     * call fails on null and the catch swallows the error.
     */
    public void refreshCountDownTimer(long timerCount) {
        try {

            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                // A stored countdown of "0" makes the item show zero instead of timerCount.
                if (!PreferenceManager.getCountDown().equals("0")) {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, timerCount);
                } else {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menuTimeCountDown);
        // The countdown item is hidden in E_Cataloguing mode (matched without regard to case) or
        // when the stored countdown is "0", and shown otherwise.
        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getCountDown().equals("0")) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored before the refresh so that refreshCountDownTimer can find the
        // inflated item.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_timecountdown, menu);
        // The stored countdown must be numeric, because Long.parseLong throws on other text and
        // nothing catches it here.
        refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
        return true;
    }

    public void initYouTubePlayerView() {
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);

        tubePlayerTracker = new YouTubePlayerTracker();
        // The fullscreen control is hidden and the live-video UI is enabled before the player
        // initialises.
        youTubePlayerView.getPlayerUIController().showFullscreenButton(false);
        youTubePlayerView.getPlayerUIController().enableLiveVideoUI(true);
        getLifecycle().addObserver(youTubePlayerView);
        // The player calls back once it is initialised, and the listener attached there delays
        // loading until onReady.
        youTubePlayerView.initialize(youTubePlayer -> {
            // start the video as soon as the player is ready
            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    // Playback starts at 0 seconds, using the text built in onCreate.
                    youTubePlayer.loadVideo(stringBuilder.toString(), 0);
                }
            });
        }, true);

    }

    /**
     * Parses the save reply. The top-level key holds a string that is itself a JSON array, and
     * only its first element is mapped to CommonResp by Gson. Every status, and a null mapping,
     * ends in super.onBackPressed. A parse error or an empty array is only logged, so no
     * navigation follows.
     */
    private void SaveProductShowCaseResponseHandle(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            String resultPopup = jsonObject.getString("Visit_Detail_Product_Showcase_SaveResult");
            JSONArray jsonArray = new JSONArray(resultPopup);
            Object jsonObjectPopup = jsonArray.get(0);
            CommonResp commonResp = new Gson().fromJson(jsonObjectPopup.toString(), CommonResp.class);
            if (commonResp != null) {
                if (commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes ApiManager callbacks to this activity; only request code 177 is acted on.
     */
    public class SaveProductVideoShowCase implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int returnValue, String responseData) {
            switch (requestCode) {
                case 177:
                    SaveProductShowCaseResponseHandle(responseData);
                    break;
            }
        }

        @Override
        public void onApiFailure(int id, int statusCode, String responseMsg) {
            switch (id) {
                case 177:
                    // The failure message goes through the same parser, so a failure body in the
                    // same JSON shape still leads back, while any other text fails to parse and is
                    // only logged.
                    SaveProductShowCaseResponseHandle(responseMsg);
                    break;
            }
        }

        /**
         * Nothing runs on finish, since navigation is decided only in the success and failure
         * paths.
         */
        @Override
        public void onApiFinish(int id, int statusCode, String responseMsg) {

        }
    }
}
