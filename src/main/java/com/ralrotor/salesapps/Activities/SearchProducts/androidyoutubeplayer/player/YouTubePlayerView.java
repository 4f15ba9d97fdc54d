// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): YouTube can't be reached here,
// so this player view plays nothing; it shows which video it was asked to load, tells its
// listeners it is ready once initialized, and is released with its lifecycle owner.
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

/**
 * A black FrameLayout whose three text children are built in code: a centred status label, a
 * hidden LIVE badge at the top start corner and a fullscreen button at the bottom end. As a
 * LifecycleObserver, it clears its listeners when an owner it is registered with reaches
 * ON_DESTROY.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final TextView status;
    private final PlayerUIController playerUIController;
    /**
     * Shared by every player that initialize creates. addListener refuses duplicates, so each
     * listener is told onReady once per initialize call.
     */
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    /**
     * Whether this view last added FLAG_FULLSCREEN; it starts false and is not touched when the
     * context is not an Activity.
     */
    private boolean fullscreen;

    public YouTubePlayerView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every construction
        // path builds the same children.
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        // Added first, so the badge and button added after it are drawn on top of it.
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView liveBadge = new TextView(context);
        liveBadge.setText("LIVE");
        liveBadge.setTextColor(Color.RED);
        // Stays hidden until enableLiveVideoUI(true) on the PlayerUIController shows it.
        liveBadge.setVisibility(GONE);
        addView(liveBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        TextView fullscreenButton = new TextView(context);
        fullscreenButton.setText("[ ]");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        // The controller holds the button and badge so callers can show or hide them without
        // reaching into this view's children.
        playerUIController = new PlayerUIController(fullscreenButton, liveBadge);
    }

    private void toggleFullscreen() {
        // Window flags are reached only through an Activity; with any other context a tap does
        // nothing.
        if (getContext() instanceof Activity) {
            // The flag is flipped before it is read, so the first tap adds FLAG_FULLSCREEN and the
            // second clears it.
            fullscreen = !fullscreen;
            if (fullscreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /**
     * Creates the player, hands it to the init listener, then tells the player's listeners it is
     * ready. The stand-in has no network to watch, so handleNetworkEvents changes nothing.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId, float startSeconds) {
                // Only the label changes. loadVideo("abc", 0) shows "Video abc", and
                // loadVideo("abc", 12.5f) shows "Video abc from 12.5 s"; a start of zero or below
                // omits the suffix.
                status.setText("Video " + videoId + (startSeconds > 0 ? " from " + startSeconds + " s" : ""));
            }

            @Override
            public boolean addListener(YouTubePlayerListener listener) {
                // The && short-circuits: a listener already present is not added again and false
                // is returned; otherwise the result of ArrayList.add, which is true, is returned.
                return !listeners.contains(listener) && listeners.add(listener);
            }
        };
        // Called synchronously, so the init listener can register its listeners before the posted
        // onReady loop runs.
        initListener.onInitSuccess(player);
        // Posted to the view's message queue, so listeners added inside onInitSuccess are already
        // present when onReady is sent.
        post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy, so a listener that calls addListener inside onReady causes
                // no ConcurrentModificationException; the new listener is not told in this round.
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onReady();
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // Only the listener list is cleared; the status text and the window's fullscreen flag are
        // left as they are.
        listeners.clear();
    }
}
