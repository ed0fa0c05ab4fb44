/*
 * Receives the host Application's lifecycle steps together with that Application.
 * MelretecProxyApplication calls each method from the matching step of its own lifecycle.
 */
package com.melretec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IMelretecApplicationListener {
    void onProxyAttachBaseContext(Application application, Context base);
    void onProxyCreate(Application application);
    void onProxyConfigurationChanged(Application application, Configuration config);
    void onTerminate(Application application);
}
