/*
 * Process-wide facade that the game talks to. init stores the activity and the five result
 * callbacks, then builds the CC user and pay plugins. After that, login, logout, exit,
 * isHasExitDialog, submitExtraData and pay are handed straight to those plugins. The activity
 * lifecycle calls go to whichever MelretecActivityCallBack is installed. Other code reads the
 * stored activity and callbacks back through the getters to report results, so init must run
 * before any account or pay call; until then the plugin fields are null.
 */
package com.melretec;

import android.app.Activity;
import android.content.Intent;

import com.melretec.callback.OnMelretecExitCallback;
import com.melretec.callback.OnMelretecInitCallback;
import com.melretec.callback.OnMelretecLoginCallback;
import com.melretec.callback.OnMelretecLogoutCallback;
import com.melretec.callback.OnMelretecPayCallback;
import com.melretec.chongchong.plugin.MelretecCCPayPlugin;
import com.melretec.chongchong.plugin.MelretecCCUserPlugin;

public class MelretecSDK {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares the same stored state.
     */
    private static final MelretecSDK ourInstance = new MelretecSDK();

    public static MelretecSDK getInstance() {
        return ourInstance;
    }

    private Activity mActivity;
    private OnMelretecInitCallback mInitCallback;
    private OnMelretecLoginCallback mLoginCallback;
    private OnMelretecLogoutCallback mLogoutCallback;
    private OnMelretecExitCallback mExitCallback;
    private OnMelretecPayCallback mPayCallback;
    /**
     * Starts as the do-nothing base class, so lifecycle calls are ignored until
     * setActivityCallback replaces it.
     */
    private MelretecActivityCallBack mActivityCallback = new MelretecActivityCallBack();
    private IMelretecUser mUserPlugin;
    private IMelretecPay mPayPlugin;

    private MelretecSDK() {
    }

    // 初始化: the plugins are built once the activity and callbacks are stored.
    public void init(Activity activity, OnMelretecInitCallback initCallback, OnMelretecLoginCallback loginCallback,
                     OnMelretecLogoutCallback logoutCallback, OnMelretecExitCallback exitCallback,
                     OnMelretecPayCallback payCallback) {
        // A second init overwrites every callback and assigns new plugin objects over the old
        // references.
        mActivity = activity;
        mInitCallback = initCallback;
        mLoginCallback = loginCallback;
        mLogoutCallback = logoutCallback;
        mExitCallback = exitCallback;
        mPayCallback = payCallback;
        mUserPlugin = new MelretecCCUserPlugin(activity);
        mPayPlugin = new MelretecCCPayPlugin(activity);
    }

    /**
     * Before init, mUserPlugin is null and this throws NullPointerException; the same holds for
     * logout, exit, isHasExitDialog and submitExtraData.
     */
    public void login() {
        mUserPlugin.login();
    }

    public void logout() {
        mUserPlugin.logout();
    }

    public void exit() {
        mUserPlugin.exit();
    }

    public boolean isHasExitDialog() {
        return mUserPlugin.isHasExitDialog();
    }

    public void submitExtraData(MelretecRoleData roleData) {
        mUserPlugin.submitExtraData(roleData);
    }

    /**
     * Same precondition as login: mPayPlugin exists only after init.
     */
    public void pay(MelretecOrderData orderData) {
        mPayPlugin.pay(orderData);
    }

    /**
     * Each lifecycle method only relays to mActivityCallback. Nothing else calls them, so the host
     * activity has to call them from its own matching callbacks.
     */
    public void onCreate() {
        mActivityCallback.onCreate();
    }

    public void onStop() {
        mActivityCallback.onStop();
    }

    public void onPause() {
        mActivityCallback.onPause();
    }

    public void onResume() {
        mActivityCallback.onResume();
    }

    public void onDestroy() {
        mActivityCallback.onDestroy();
    }

    public void onRestart() {
        mActivityCallback.onRestart();
    }

    public void onNewIntent(Intent newIntent) {
        mActivityCallback.onNewIntent(newIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivityCallback.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null until init. MelretecToastUtil shows its toasts on this activity.
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Replaces the lifecycle receiver. Passing null makes the next lifecycle call throw
     * NullPointerException.
     */
    public void setActivityCallback(MelretecActivityCallBack activityCallback) {
        mActivityCallback = activityCallback;
    }

    /**
     * Callback getters let plugin code report back to the game. Each returns null before init.
     */
    public OnMelretecInitCallback getInitCallback() {
        return mInitCallback;
    }

    public OnMelretecLoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public OnMelretecLogoutCallback getLogoutCallback() {
        return mLogoutCallback;
    }

    public OnMelretecExitCallback getExitCallback() {
        return mExitCallback;
    }

    public OnMelretecPayCallback getPayCallback() {
        return mPayCallback;
    }
}
