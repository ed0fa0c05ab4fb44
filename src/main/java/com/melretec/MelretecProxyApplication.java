/*
 * Application subclass that passes each of its four lifecycle steps, together with itself, to one
 * IMelretecApplicationListener. This lets channel code run at process start, on configuration
 * changes and at termination. The listener's type is fixed in the field initialiser.
 */
package com.melretec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.melretec.chongchong.plugin.MelretecChongCApplication;

public class MelretecProxyApplication extends Application {

    /**
     * Field initialisers run during construction, before the framework calls attachBaseContext, so
     * the listener exists for the first forwarded call.
     */
    private IMelretecApplicationListener mListener = new MelretecChongCApplication();

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before the listener works with the
        // application.
        super.attachBaseContext(base);
        mListener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mListener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mListener.onProxyConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        // The listener runs before super here, the reverse of the other three steps, so it still
        // sees a fully working application.
        mListener.onTerminate(this);
        super.onTerminate();
    }
}
