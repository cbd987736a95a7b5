/*
 * Detects a swipe from a down to an up or cancel. It fires the listener when the travel along the
 * configured direction, converted to dp, reaches a distance threshold. On every call, execute
 * reloads the direction and distance from params and then hands the event to handleSwipe.
 * Coordinates are taken relative to the view, not raw screen positions.
 */
package app.sdk.anim.core.action.handler;

import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.DensityUtil;
import app.ugen.core.engine.util.IntParser;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

public class SwipeHandler extends ActionHandler {
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_DISTANCE = "distance";
    private static final String DIRECTION_UP = "up";
    private static final String DIRECTION_DOWN = "down";
    private static final String DIRECTION_LEFT = "left";
    private static final String DIRECTION_RIGHT = "right";
    private static final String DIRECTION_ALL = "all";

    private float startX;
    private float startY;
    private String direction;
    /**
     * Minimum travel in dp. When it is zero, any up or cancel fires without measuring, provided a
     * listener is set.
     */
    private int threshold = 0;

    public SwipeHandler(Context context) {
        super(context);
        // Default used until params are read. Once params exist, an empty or missing direction
        // becomes all instead.
        this.direction = "up";
    }

    private boolean handleSwipe(AnimationHost host, MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //只要down/up距离大于阈值，即可认为有效
                float endX = e.getX();
                float endY = e.getY();
                // The threshold of zero is tested before any distance is computed. With no
                // listener set, control falls through to the distance check.
                if (threshold == 0) {
                    if (listener != null) {
                        //如果距离为0，那么任意坐标距离大于0就会触发点击事件，这种情况直接返回
                        listener.onAction(host, target, actionConfig.getTargetInfoList());
                        return true;
                    }
                }
                //直接转换成dp单位
                int xPxOfDp = DensityUtil.pxToDp(context, endX - startX);
                int yPxOfDp = DensityUtil.pxToDp(context, endY - startY);
                int xyPxOfDp;
                // The named directions keep their sign, so a swipe the wrong way comes out
                // negative and fails. For example, with direction up and the finger moving 40 dp
                // down, the value is -40. Any other direction, including all, uses the
                // straight-line length: 30 dp across and 40 dp down give 50.
                switch (direction) {
                    case DIRECTION_UP:
                        xyPxOfDp = -yPxOfDp;
                        break;
                    case DIRECTION_DOWN:
                        xyPxOfDp = yPxOfDp;
                        break;
                    case DIRECTION_LEFT:
                        xyPxOfDp = -xPxOfDp;
                        break;
                    case DIRECTION_RIGHT:
                        xyPxOfDp = xPxOfDp;
                        break;
                    default: {
                        xyPxOfDp = (int) Math.abs(Math.sqrt(Math.pow(xPxOfDp, 2) + Math.pow(yPxOfDp, 2)));
                        break;
                    }

                }
                // The start point is reset only when the action fires, not when the swipe falls
                // short.
                if (xyPxOfDp < threshold) {
                    return false;
                }
                if (listener != null) {
                    startX = 0;
                    startY = 0;
                    listener.onAction(host, target, actionConfig.getTargetInfoList());
                    return true;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean execute(Object... extras) {
        if (extras != null && extras.length > 0) {
            if (params != null) {
                // A missing distance, or one parseInt cannot read, falls back to 0, which puts the
                // handler in fire-on-any-release mode.
                direction = TextUtils.isEmpty(params.get(KEY_DIRECTION)) ? DIRECTION_ALL : params.get(KEY_DIRECTION);
                threshold = IntParser.parseInt(params.get(KEY_DISTANCE), 0);
            }
            MotionEvent event = (MotionEvent) extras[0];
            return handleSwipe(this.event, event);
        }
        return false;
    }
}
