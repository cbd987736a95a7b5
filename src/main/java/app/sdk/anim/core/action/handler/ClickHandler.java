/*
 * Detects a tap from raw screen coordinates and fires the listener with the config's target list.
 * A down records the position. A move of 15 pixels or more on either axis marks the gesture as
 * moved. An up within 15 pixels of the down fires the action only if no move was flagged, and the
 * flag is cleared on up and cancel.
 */
package app.sdk.anim.core.action.handler;

import app.animation.widget.AnimationHost;

import android.content.Context;
import android.view.MotionEvent;

public class ClickHandler extends ActionHandler {
    private float downX;
    private float downY;
    private boolean moved;

    public ClickHandler(Context context) {
        super(context);
    }

    /**
     * Returns false only for an up that follows a flagged move. Every other event returns true,
     * including an up that fires nothing.
     */
    public boolean handleTouch(AnimationHost host, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // A down at (100, 200) and an up at (110, 214) differ by 10 and 14, both under 15,
                // so this counts as a tap. An up at (115, 200) does not.
                if (Math.abs(currentX - downX) < 15 && Math.abs(currentY - downY) < 15) {
                    // 可以认为是点击事件
                    if (listener != null) {
                        listener.onAction(host, target, actionConfig.getTargetInfoList());
                        downX = 0;
                        downY = 0;
                        return true;
                        // 拦截消息，不再向下传递
                    }
                }
                // Reached when the up was too far away or no listener is set; the move flag is
                // reset for the next gesture.
                moved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                if (Math.abs(x - downX) >= 15 || Math.abs(y - downY) >= 15) {
                    moved = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean execute(Object... extras) {
        if (extras != null && extras.length > 0) {
            // The first extra must be a MotionEvent, otherwise the cast throws ClassCastException.
            MotionEvent event = (MotionEvent) extras[0];
            return handleTouch(this.event, event);
        }
        return false;
    }
}
