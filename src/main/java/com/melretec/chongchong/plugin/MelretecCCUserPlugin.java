/*
 * Adapts the IMelretecUser interface to the MelretecChongCSDK singleton, passing exit, login,
 * logout and role data straight through.
 */
package com.melretec.chongchong.plugin;

import android.app.Activity;

import com.melretec.MelretecRoleData;
import com.melretec.IMelretecUser;
import com.melretec.chongchong.MelretecChongCSDK;

public class MelretecCCUserPlugin implements IMelretecUser {
    public Activity mActivity;
    public MelretecCCUserPlugin(Activity activity){
        mActivity = activity;
        // Building this plugin initialises the channel SDK, so MelretecSDK must already hold its
        // activity.
        MelretecChongCSDK.getInstance().init();
    }

    @Override
    public void exit() {
        MelretecChongCSDK.getInstance().exit();
    }

    @Override
    public void login() {
        MelretecChongCSDK.getInstance().login();
    }

    @Override
    public void logout() {
        MelretecChongCSDK.getInstance().logout();
    }

    @Override
    public boolean isHasExitDialog() {
        // Always true, matching MelretecChongCSDK.exit, which hands exit to CCPaySdk.exitApp and
        // reports exit success only from that call's listener.
        return true;
    }

    @Override
    public void submitExtraData(MelretecRoleData foyoRoleData) {
        // Every role update is forwarded, but only data types 2, 3 and 4 reach the channel at
        // once; the latest is kept for logout and exit.
        MelretecChongCSDK.getInstance().submitExtraData(foyoRoleData);
    }
}
