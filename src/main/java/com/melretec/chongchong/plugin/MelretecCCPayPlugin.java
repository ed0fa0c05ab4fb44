package com.melretec.chongchong.plugin;

import android.app.Activity;

import com.melretec.MelretecOrderData;
import com.melretec.IMelretecPay;
import com.melretec.chongchong.MelretecChongCSDK;

/**
 * Payment entry point; every order goes to the shared MelretecChongCSDK instance and its
 * repeat-order guard.
 */
public class MelretecCCPayPlugin implements IMelretecPay {
    public Activity mActivity;
    public MelretecCCPayPlugin(Activity activity){
        mActivity = activity;
    }

    @Override
    public void pay(MelretecOrderData foyoOrderData) {
        MelretecChongCSDK.getInstance().pay(foyoOrderData);

    }
}
