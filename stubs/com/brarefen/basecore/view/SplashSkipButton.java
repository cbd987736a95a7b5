// Stand-in for com.brarefen.basecore.view.SplashSkipButton of the ad layer's library (not in the
// first commit): a "skip" button that counts down from five seconds, one tick a second, and tells
// its listener when the count ends.
package com.brarefen.basecore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SplashSkipButton extends TextView {

    private static final int SECONDS = 5;

    public interface SkipCountdownListener {
        void onStart();

        void onPause();

        void onCountdownFinish();
    }

    private SkipCountdownListener countdownListener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                setText("跳过");
                if (countdownListener != null) {
                    countdownListener.onCountdownFinish();
                }
                return;
            }
            setText("跳过 " + remaining);
            postDelayed(this, 1000);
        }
    };

    public SplashSkipButton(Context context) {
        super(context);
    }

    public SplashSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownListener(SkipCountdownListener listener) {
        this.countdownListener = listener;
    }

    public void startCountdown() {
        removeCallbacks(tick);
        remaining = SECONDS;
        setText("跳过 " + remaining);
        if (countdownListener != null) {
            countdownListener.onStart();
        }
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
