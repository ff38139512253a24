// Stand-in for the cn.iwgang CountdownView library: start(ms) counts down once a second and
// shows the time left as HH:mm:ss.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时
 */
public class CountdownView extends TextView {
    private long mEnd;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, mEnd - SystemClock.elapsedRealtime());
            long s = (left + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            if (left > 0) {
                // 在显示的秒数变化时再刷新
                postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        // The countdown attributes that the library reads from XML, such as which time units to
        // show, are ignored in this stub.
        super(context, attrs);
    }

    /** 开始倒计时，单位毫秒 */
    public void start(long millis) {
        removeCallbacks(mTick);
        mEnd = SystemClock.elapsedRealtime() + millis;
        mTick.run();
    }
}
