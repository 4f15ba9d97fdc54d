// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti), vendored into this package:
// the player commands the app calls. YouTube can't be reached here (see YouTubePlayerView).
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player;

import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

/**
 * The two commands the app uses: load a video by id from a start time in seconds, and register
 * event listeners.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    /**
     * In YouTubePlayerView this returns false when the listener is already registered.
     */
    boolean addListener(YouTubePlayerListener listener);
}
