// Stand-in for com.aitsuki.swipe.SwipeItemLayout of the aitsuki swipe library (not served by Maven
// Central), under the obfuscated method names the app calls: a row whose first child is the content
// and whose other children are the menu, laid out after the content on its right. Opening slides the
// content left by the menu's width to show the menu; closing slides it back.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SwipeItemLayout extends FrameLayout {

    private final Scroller scroller;
    private int menuWidth;
    private boolean opened;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            int w = menu.getMeasuredWidth();
            menu.layout(x, menu.getTop(), x + w, menu.getTop() + menu.getMeasuredHeight());
            x += w;
        }
        menuWidth = x - width;
        if (opened && scroller.isFinished()) {
            scrollTo(menuWidth, 0);
        }
    }

    /** isOpen */
    public boolean I11li1() {
        return opened;
    }

    /** open */
    public void L丨lLLL(boolean animate) {
        opened = true;
        moveTo(menuWidth, animate);
    }

    /** close */
    public void Lil(boolean animate) {
        opened = false;
        moveTo(0, animate);
    }

    private void moveTo(int x, boolean animate) {
        scroller.forceFinished(true);
        if (animate) {
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
