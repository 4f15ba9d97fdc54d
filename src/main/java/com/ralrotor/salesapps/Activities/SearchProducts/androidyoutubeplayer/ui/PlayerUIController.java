// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): the player's controls. The
// stand-in player has a fullscreen button (fullscreen of the activity window) and a LIVE badge.
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.ui;

import android.view.View;

public class PlayerUIController {
    private final View fullscreenButton;
    private final View liveBadge;

    public PlayerUIController(View fullscreenButton, View liveBadge) {
        this.fullscreenButton = fullscreenButton;
        this.liveBadge = liveBadge;
    }

    /**
     * Returns this so calls chain. GONE frees the button's layout space as well as hiding it.
     */
    public PlayerUIController showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The badge starts GONE, so live UI is off until this is called with true.
     */
    public PlayerUIController enableLiveVideoUI(boolean enable) {
        liveBadge.setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }
}
