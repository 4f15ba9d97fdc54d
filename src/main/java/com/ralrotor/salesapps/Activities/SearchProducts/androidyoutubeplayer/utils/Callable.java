/*
 * Callback type with a single method taking no arguments and returning nothing.
 */
package com.ralrotor.salesapps.Activities.SearchProducts.androidyoutubeplayer.utils;

public interface Callable {
    void call();
}
