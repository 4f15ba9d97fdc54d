package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.ui.menu;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A menu that shows items in a popup. The menu can be hidden and shown using the {@link #show(View)} and {@link #dismiss()} methods.
 */
public interface YouTubePlayerMenu {

    /**
     * Adds a MenuItem to the end of the list of items.
     */
    void addItem(@NonNull MenuItem menuItem);

    /**
     * Removes the MenuItem at the specified index.
     */
    void removeItem(int index);

    /**
     * @return the number of MenuItem currently in this menu.
     */
    int getItemCount();

    /**
     * Shows the menu on the screen, anchored to the view provided as whichView.
     *
     * @param whichView the view which was clicked to initiate the YouTubePlayerMenu.
     */
    void show(@NonNull View whichView);

    /**
     * Dismisses the menu.
     */
    void dismiss();

}
