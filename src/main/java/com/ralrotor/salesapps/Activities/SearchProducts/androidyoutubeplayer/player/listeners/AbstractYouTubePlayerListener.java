// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): a listener to override only
// the events wanted.
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    /**
     * Empty, so a subclass that ignores readiness needs no body.
     */
    @Override
    public void onReady() {
    }
}
