/*
 * Does nothing with the host activity's lifecycle calls that MelretecSDK forwards. A subclass
 * installed with MelretecSDK.setActivityCallback overrides the calls it needs.
 */
package com.melretec;

import android.content.Intent;

public class MelretecActivityCallBack {
    public void onCreate() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
