/*
 * Posts short toasts to the main looper so that background threads, such as MelretecHttpUtil's,
 * can report errors. Each toast uses the activity stored by MelretecSDK.init.
 */
package com.melretec.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melretec.MelretecSDK;

public class MelretecToastUtil {
    // Shows the message as a Toast on the main thread, from any thread.
    public static void showMainUI(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // getActivity is read when the posted task runs, not when it is posted, so this
                // relies on init having stored an activity by then.
                Toast.makeText(MelretecSDK.getInstance().getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
