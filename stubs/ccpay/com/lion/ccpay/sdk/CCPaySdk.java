/*
 * Stand-in for the CCPay channel SDK: each call logs one line under the tag CCPaySdk, and pay
 * always answers unpaid.
 */
package com.lion.ccpay.sdk;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccsdk.*;

import java.util.UUID;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class CCPaySdk {
    private static final String TAG = "CCPaySdk";
    private static final CCPaySdk INSTANCE = new CCPaySdk();
    // Unpaid; only the tests change it.
    private static int payResultCode = 201;

    private SdkLogoutListener mLogoutListener;

    public static CCPaySdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Log.d(TAG, "init");
    }

    public void attachBaseContext(Application application, Context base) {
        Log.d(TAG, "attachBaseContext");
    }

    public void onCreate(Context context) {
        Log.d(TAG, "onCreate");
    }

    public void onConfigurationChanged(Application application, Configuration config) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void killApp(Activity activity) {
        Log.d(TAG, "killApp");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void handleIntent(Activity activity, Intent intent) {
        Log.d(TAG, "handleIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        Log.d(TAG, "setOnLoginOutListener");
        mLogoutListener = listener;
    }

    public void login(Activity activity, boolean showDialog, final SdkLoginListener listener) {
        Log.d(TAG, "login");
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Account").setView(account).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SdkUser user = new SdkUser();
                        user.uid = account.getText().toString().trim();
                        user.token = UUID.randomUUID().toString();
                        if (user.uid.length() == 0) {
                            listener.onLoginFail("No account name");
                        } else {
                            listener.onLoginSuccess(user);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginCancel();
                    }
                }).show();
    }

    public void showFloating(final Activity activity) {
        Log.d(TAG, "showFloating");
        Button floating = new Button(activity);
        floating.setText("Logout");
        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(activity);
            }
        });
        activity.addContentView(floating, new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        mLogoutListener.onLoginOut();
    }

    public void submitExtraData(PlayUserInfo info) {
        Log.d(TAG, "submitExtraData " + info);
    }

    public void exitApp(Activity activity, boolean showDialog, final SdkExitAppListener listener) {
        Log.d(TAG, "exitApp");
        new AlertDialog.Builder(activity).setTitle("Exit?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExitApp();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String price,
                           String extra, PlayUserInfo info, SdkPayListener listener) {
        Log.d(TAG, "pay4OLGame orderId=" + orderId + " productName=" + productName + " price=" + price
                + " extra=" + extra + " " + info);
        listener.onPayResult(payResultCode, orderId, "Pay result " + payResultCode);
    }
}
