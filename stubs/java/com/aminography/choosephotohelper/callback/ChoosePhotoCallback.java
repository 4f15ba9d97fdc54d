// Stand-in for ChoosePhotoHelper (com.aminography.choosephotohelper.callback.ChoosePhotoCallback):
// receives the chosen photo.
package com.aminography.choosephotohelper.callback;

public interface ChoosePhotoCallback<T> {
    void onChoose(T photo);
}
