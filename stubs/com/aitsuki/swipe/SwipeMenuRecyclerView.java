// Stand-in for com.aitsuki.swipe.SwipeMenuRecyclerView of the aitsuki swipe library (not served by
// Maven Central): the RecyclerView that holds SwipeItemLayout rows. The rows' menus are opened and
// closed by the rows themselves (SwipeItemLayout), so the list adds nothing to RecyclerView.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
