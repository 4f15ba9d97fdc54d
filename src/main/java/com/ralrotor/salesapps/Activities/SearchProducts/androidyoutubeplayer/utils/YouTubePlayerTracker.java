// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): a player listener meant to keep
// track of the player's state; the app creates one but never adds it to a player.
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.utils;

import com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

/**
 * Adds nothing to its parent, so it records no state and its onReady does nothing.
 */
public class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
}
