/*
 * Fires the listener after a delay on the main looper; MessageHandler routes the delayed message
 * back to handleMessage. execute reads loop and duration from params, with defaults of 0 and 5000
 * ms, and schedules one message. Each firing then decides whether to reschedule.
 */
package app.sdk.anim.core.action.handler;

import app.ugen.core.engine.util.IntParser;
import app.ugen.core.engine.util.MessageHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimerHandler extends ActionHandler implements MessageHandler.MessageCallback {
    private static final int MSG_DELAY = 1001;
    private static final String KEY_LOOP = "loop";
    private static final String KEY_DURATION = "duration";

    private int duration;
    private int loop;
    private Handler handler;

    public TimerHandler(Context context) {
        super(context);
        duration = 5000;
        handler = new MessageHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean execute(Object... extras) {
        if (params != null) {
            loop = IntParser.parseInt(params.get(KEY_LOOP), 0);
            duration = IntParser.parseInt(params.get(KEY_DURATION), 5000);
        }
        // Every call to execute adds another pending message, and earlier ones are not removed.
        handler.sendEmptyMessageDelayed(MSG_DELAY, duration);
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELAY: {
                listener.onAction(event, target, actionConfig.getTargetInfoList());
                // A loop of zero or less reschedules after every firing, so it repeats
                // indefinitely. Any positive loop, such as 3, stops after the first firing.
                if (loop <= 0) {
                    handler.sendEmptyMessageDelayed(MSG_DELAY, duration);
                } else {
                    handler.removeMessages(MSG_DELAY);
                }
                break;
            }
            default:
                break;
        }
    }
}
