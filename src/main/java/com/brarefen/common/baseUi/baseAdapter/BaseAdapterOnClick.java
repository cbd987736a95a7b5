package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

/**
 * Click on a row's view, with the row's position and item.
 */
public interface BaseAdapterOnClick {
    void baseOnClick(View view, int position, Object o);
}
