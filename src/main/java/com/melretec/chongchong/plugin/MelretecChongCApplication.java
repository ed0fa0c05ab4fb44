/*
 * Forwards application-level events to CCPaySdk: creation attaches the application as base context
 * and then creates the SDK, configuration changes and termination pass straight through, and
 * attaching the base context only logs.
 */
package com.melretec.chongchong.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.melretec.IMelretecApplicationListener;
import com.lion.ccpay.sdk.CCPaySdk;

public class MelretecChongCApplication implements IMelretecApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        Log.d("dev","MelretecChongCApplication onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration config) {
        CCPaySdk.getInstance().onConfigurationChanged(application, config);
    }

    @Override
    public void onProxyCreate(Application application) {
        // attachBaseContext runs here, once the application exists, rather than in
        // onProxyAttachBaseContext, and must precede CCPaySdk.onCreate.
        CCPaySdk.getInstance().attachBaseContext(application,application);
        CCPaySdk.getInstance().onCreate(application);
    }

    @Override
    public void onTerminate(Application application) {
        CCPaySdk.getInstance().onTerminate();
    }
}
