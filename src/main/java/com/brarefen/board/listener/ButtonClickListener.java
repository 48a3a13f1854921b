/*
 * Callback for a clicked button, passing the clicked view, its position and the model.
 */
package com.brarefen.board.listener;

import android.view.View;

public interface ButtonClickListener<T> {

    void onButtonClick(View view, int pos, T model);

}
