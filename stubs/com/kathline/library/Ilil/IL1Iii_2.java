// Stand-in for com.kathline.library.Ilil.IL1Iii_2 of the file picker library (not served; the
// name is the library's obfuscated one): runs a file search off the main thread and hands the
// result to its callback on the main thread.
package com.kathline.library.Ilil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class IL1Iii_2 {

    /** Receives the files found, on the main thread. */
    public interface ILil_2 {
        void ILil(List<ZFileBean> fileBeans);
    }

    private final SoftReference<Context> context;
    private final ILil_2 callback;

    public IL1Iii_2(Context context, ILil_2 callback) {
        this.context = new SoftReference<>(context);
        this.callback = callback;
    }

    protected Context getContext() {
        return context.get();
    }

    /** Starts the search for files with the given suffixes. */
    public void iI丨LLL1(final String[] filterArray) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ZFileBean> list = doingWork(filterArray);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.ILil(list);
                    }
                });
            }
        }).start();
    }

    /** The search itself, on the worker thread. */
    protected abstract List<ZFileBean> doingWork(String[] filterArray);
}
