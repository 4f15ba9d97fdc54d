/*
 * Callback that reports the position of a tapped image to the code that supplies it.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

public interface OnImgClick {
    void onClick(int position);
}
