// Stand-in for android-youtube-player v8 (PierfrancescoSoffritti): an item of YouTubePlayerMenu
// (the app names the type only).
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.ui.menu;

/**
 * Has no members; the type exists only so it can be named.
 */
public class MenuItem {
}
