// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): player events (only onReady is
// used by the app).
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {
    /**
     * Called on the main thread after initialize returns, once per registration.
     */
    void onReady();
}
