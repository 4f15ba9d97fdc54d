// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): told when the player exists.
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners;

import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    /**
     * Called synchronously from initialize, before any listener gets onReady.
     */
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
