/*
 * Callback reporting a clicked view together with its position index.
 */
package com.ralrotor.salesapps.AllComman;

import android.view.View;

public interface ItemClickListener {

    void onClick(View view, int position);
}
