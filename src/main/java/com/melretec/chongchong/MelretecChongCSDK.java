/*
 * Bridges the MelretecSDK layer to CCPaySdk. init routes host activity lifecycle events into
 * CCPaySdk and reports init success. login exchanges the channel uid and token through
 * MelretecHttpUtil.requestBind for the account it reports, and pay gets an order id from
 * MelretecHttpUtil.requestOrder before opening the CCPaySdk payment, with results going back
 * through the callbacks MelretecSDK holds. One singleton shares the state: the activity captured
 * in init, the last role data (resent by logout and exit), and the time of the last accepted
 * order, so init must run first and pay relies on a completed login.
 */
package com.melretec.chongchong;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.melretec.MelretecActivityCallBack;
import com.melretec.MelretecConstants;
import com.melretec.MelretecOrderData;
import com.melretec.MelretecRoleData;
import com.melretec.MelretecSDK;
import com.melretec.callback.MelretecLoginResult;
import com.melretec.callback.MelretecPaymentResult;
import com.melretec.callback.MelretecSDKCallback;
import com.melretec.utils.MelretecHttpUtil;
import com.melretec.utils.MelretecSdkUtils;
import com.melretec.utils.MelretecToastUtil;
import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;

import org.json.JSONObject;

public class MelretecChongCSDK {

    /**
     * Holder class defers creating the singleton until getInstance first runs; JVM class
     * initialisation builds it exactly once.
     */
    private static class InnerChongChongSDK {
        private static MelretecChongCSDK ourInstance = new MelretecChongCSDK();
    }

    public static MelretecChongCSDK getInstance() {
        return InnerChongChongSDK.ourInstance;
    }

    /**
     * Activity
     */
    private Activity mActivity;
    /**
     * Time in milliseconds of the last order accepted by pay; starting at 0 lets the first order
     * through.
     */
    private long pressTime = 0;

    /**
     * Last role data given to submitExtraData; logout and exit resend it as data type 5, so it
     * stays null until a game submits role data.
     */
    private MelretecRoleData mRoleData;

    /**
     * 构造函数
     */
    private MelretecChongCSDK() {
    }

    /**
     * 初始化
     */
    public void init() {
        // The activity is read once here and used by every CCPaySdk call, so MelretecSDK must hold
        // it before init runs.
        mActivity = MelretecSDK.getInstance().getActivity();

        // Each host lifecycle event is forwarded to CCPaySdk; onRestart, onNewIntent and
        // onActivityResult forward before calling super, the others after it.
        MelretecSDK.getInstance().setActivityCallback(new MelretecActivityCallBack() {
            @Override
            public void onCreate() {
                super.onCreate();
                CCPaySdk.getInstance().onCreate(mActivity);
            }

            @Override
            public void onStop() {
                super.onStop();
                CCPaySdk.getInstance().onStop(mActivity);
            }

            @Override
            public void onPause() {
                super.onPause();
                CCPaySdk.getInstance().onPause(mActivity);
            }

            @Override
            public void onResume() {
                super.onResume();
                CCPaySdk.getInstance().onResume(mActivity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                CCPaySdk.getInstance().killApp(mActivity);
                CCPaySdk.getInstance().onDestroy(mActivity);
            }

            @Override
            public void onRestart() {
                CCPaySdk.getInstance().onRestart(mActivity);
                super.onRestart();
            }

            @Override
            public void onNewIntent(final Intent newIntent) {
                CCPaySdk.getInstance().handleIntent(mActivity, newIntent);
                super.onNewIntent(newIntent);
            }

            @Override
            public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
                CCPaySdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
        });

        // channelInit passes mActivity to CCPaySdk.init, so it runs only after the field is set
        // above.
        channelInit();

    }

    private void channelInit(){
        CCPaySdk.getInstance().init(mActivity);
        // A logout started from the channel's side is reported to the game as a successful logout.
        CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {
            @Override
            public void onLoginOut() {
                MelretecSDK.getInstance().getLogoutCallback().onLogoutSuccess();
            }
        });

        // Init success is reported right after CCPaySdk.init returns, without waiting for any
        // channel callback.
        MelretecSDK.getInstance().getInitCallback().onInitSuccess();
    }

    /**
     * 登录
     */
    public void login() {
        // Channel login success is not passed to the game directly; it is first exchanged for an
        // account through getFoyoUser.
        CCPaySdk.getInstance().login(mActivity, true, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser user) {
                getFoyoUser(user.uid,user.token);
                // The floating window is shown as soon as the bind request starts, not after it
                // answers.
                CCPaySdk.getInstance().showFloating(mActivity);
            }

            @Override
            public void onLoginFail(String msg) {
                MelretecSDK.getInstance().getLoginCallback().onLoginFail(msg);
            }

            @Override
            public void onLoginCancel() {
                MelretecSDK.getInstance().getLoginCallback().onLoginCancel();
            }
        });
    }

    /**
     * Sends the channel uid and token, with an empty third argument, to requestBind; the game's
     * login success callback fires from that request's result handler.
     */
    private void getFoyoUser(String memid,String token) {

        MelretecHttpUtil.getInstance().requestBind(memid, token, "", new MelretecSDKCallback() {
            @Override
            public void onResult(JSONObject resultObj) {

                // The user name is kept in the static MelretecConstants field because pay later
                // places orders under it; optString yields an empty string for a missing key.
                MelretecConstants.foyoUserName = resultObj.optString("sdk_username");
                String sdkToken = resultObj.optString("sdk_token");
                String ext = resultObj.optString("sdk_ext");

                MelretecLoginResult fResult = new MelretecLoginResult();
                fResult.username = MelretecConstants.foyoUserName;
                fResult.token = sdkToken;
                fResult.ext = ext;

                MelretecSDK.getInstance().getLoginCallback().onLoginSuccess(fResult);
                // After login the channel receives a role record with data type 1 and no other
                // fields set.
                PlayUserInfo playUserInfo = new PlayUserInfo();
                playUserInfo.setDataType(1);
                CCPaySdk.getInstance().submitExtraData(playUserInfo);


            }
        });

    }

    /**
     * 注销
     */
    public void logout() {
        // Logout resends the last stored role data as type 5; without an earlier submitExtraData
        // this only logs an error.
        CCPaySdk.getInstance().logout(mActivity);
        submitChannelRole(5);
    }

    /**
     * 退出
     */
    public void exit() {
        CCPaySdk.getInstance().exitApp(mActivity, true, new SdkExitAppListener() {
            @Override
            public void onExitApp() {
                // Role data type 5 is sent before the game is told the exit succeeded.
                submitChannelRole(5);
                MelretecSDK.getInstance().getExitCallback().onExitSuccess();
            }
        });
    }

    /**
     * Two steps: request an order id from the server, then open the channel payment with it.
     */
    public void pay(final MelretecOrderData data) {
        // Rejects orders within 2500 ms of the last accepted one: after an accepted order at 10000
        // ms, a call at 12000 (gap 2000) shows a toast and returns, while one at 12600 (gap 2600)
        // passes and becomes the new mark. Rejected calls leave the mark unchanged.
        if (System.currentTimeMillis() - pressTime > 2500) {
            pressTime = System.currentTimeMillis();
        } else {
            MelretecToastUtil.showMainUI("短时间内不要重复下单");
            return;
        }
        // The order is placed under the user name saved by the last completed login.
        MelretecHttpUtil.getInstance().requestOrder(MelretecConstants.foyoUserName, data, new MelretecSDKCallback() {
            @Override
            public void onResult(JSONObject result) {
                // The server's oid overwrites data.orderId, and the same object goes on to
                // channelPay.
                data.orderId = result.optString("oid");
                channelPay(data);
            }
        });
    }

    /**
     * Builds the role record the payment call needs from the order data; any field that fails to
     * parse keeps its default.
     */
    private void channelPay(final MelretecOrderData data) {
        int serverId = 0;
        int moneyNum = 0;
        long roleCreateTime = System.currentTimeMillis();
        // Each parse is guarded on its own: a serverId of "s1" or null leaves 0, a bad balance
        // leaves 0, a bad creation time leaves the current time, and the other fields still parse.
        try {
            serverId = Integer.parseInt(data.serverId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            moneyNum = Integer.parseInt(data.roleBanlance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            roleCreateTime = Long.parseLong(data.roleCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlayUserInfo playUserInfo = new PlayUserInfo();

        playUserInfo.setServerID(serverId);//大区Id

        // Fields that MelretecSdkUtils.isEmpty flags are replaced: server name, role id and role
        // name with "unknown", VIP level with "0".
        String serverName = MelretecSdkUtils.isEmpty(data.serverName) ? "unknown" : data.serverName;
        playUserInfo.setServerName(serverName);//大区名称

        playUserInfo.setMoneyNum(moneyNum);//用户余额

        playUserInfo.setRoleCreateTime(roleCreateTime);//角色创建时间戳记

        playUserInfo.setRoleGender(1);//角色性别

        String roleId = MelretecSdkUtils.isEmpty(data.roleId) ? "unknown" : data.roleId;
        playUserInfo.setRoleID(roleId);//角色Id

        playUserInfo.setRoleLevel(data.roleLevel);//角色等级

        // The level-change time reuses the creation time.
        playUserInfo.setRoleLevelUpTime(roleCreateTime);//角色等级变化时间

        String roleName = MelretecSdkUtils.isEmpty(data.roleName) ? "unknown" : data.roleName;
        playUserInfo.setRoleName(roleName);//角色名称

        String vip = MelretecSdkUtils.isEmpty(data.roleVipLevel) ? "0" : data.roleVipLevel;
        playUserInfo.setVip(vip);		//VIP等级


        // The server order id fills both order-id arguments; the price goes in as its string form
        // through concatenation with an empty string.
        CCPaySdk.getInstance().pay4OLGame(mActivity,
                data.orderId, "", data.productName, "" +
                data.price, data.orderId, playUserInfo, new SdkPayListener() {
            @Override
            public void onPayResult(int code, String orderId, String error) {
                MelretecPaymentResult result = new MelretecPaymentResult();
                result.extra = data.extra;
                result.price = (float) data.price;
                result.cpOderId = data.cpOrderId;

                // Codes map as 200 success, 201 failure, 202 unknown result reported as failure,
                // 203 cancel; any other code reports nothing.
                switch (code) {
                    case 200:
                        result.message = "支付成功";
                        MelretecSDK.getInstance().getPayCallback().onPaySuccess(result);
                        break;
                    case 201:
                        result.message = "支付失败";
                        MelretecSDK.getInstance().getPayCallback().onPayFail(result);
                        break;
                    case 202:
                        result.message = "支付结果未知";
                        MelretecSDK.getInstance().getPayCallback().onPayFail(result);
                        break;
                    case 203:
                        result.message = "支付取消";
                        // Cancel carries no result object, so the message set above is not
                        // delivered.
                        MelretecSDK.getInstance().getPayCallback().onPayCancel();
                        break;
                }
            }
        });
    }

    /**
     * 提交角色数据
     * @param data 角色数据
     */
    public void submitExtraData(MelretecRoleData data) {
        // Every submission is stored, even of types the switch ignores, so logout and exit resend
        // the latest.
        mRoleData = data;
        // Only types 2, 3 and 4 go to the channel here; type 1 is sent by the login path and type
        // 5 by logout and exit.
        switch (data.getDataType()) {
            case 2:
                submitChannelRole(2);
                break;
            case 3:
                submitChannelRole(3);
                break;
            case 4:
                submitChannelRole(4);
                break;
            default:
                break;
        }
    }


    /**
     * Turns the stored role data into a CCPaySdk record of the given data type, defaulting every
     * empty or unparsable field.
     */
    private void submitChannelRole(int type) {
        if (mRoleData == null ) {
            Log.e("MelretecSDK", "RoleData or sdkmanager is null");
            return;
        }

        Log.d("MelretecSDK", "Channel submit type : " + type);

        // Defaults are "unknown" for text, 0 for numbers and now for creation time; unlike
        // channelPay, VIP defaults to "unknown" and the level is parsed from a string.
        String roleId = "unknown";
        String roleName = "unknown";
        String serverName = "unknown";
        int roleLevel = 0;
        String roleVip = "unknown";
        int serverId = 0;
        int moneyNum = 0;
        long roleCreateTime = System.currentTimeMillis();

        if (!MelretecSdkUtils.isEmpty(mRoleData.getRoleId())) {
            roleId = mRoleData.getRoleId();
        }
        if (!MelretecSdkUtils.isEmpty(mRoleData.getRoleName())) {
            roleName = mRoleData.getRoleName();
        }
        if (!MelretecSdkUtils.isEmpty(mRoleData.getServerName())) {
            serverName = mRoleData.getServerName();
        }
        if (!MelretecSdkUtils.isEmpty(mRoleData.getRoleVipLevel())) {
            roleVip = mRoleData.getRoleVipLevel();
        }

        try {
            serverId = Integer.parseInt(mRoleData.getServerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            moneyNum = Integer.parseInt(mRoleData.getRoleBalance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            roleCreateTime = Long.parseLong(mRoleData.getRoleCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A level such as "12" parses to 12, while "Lv12" or null leaves 0.
        try {
            roleLevel = Integer.parseInt(mRoleData.getRoleLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlayUserInfo playUserInfo = new PlayUserInfo();

        playUserInfo.setDataType(type);

        playUserInfo.setServerID(serverId);//大区Id

        playUserInfo.setServerName(serverName);//大区名称

        playUserInfo.setMoneyNum(moneyNum);//用户余额

        playUserInfo.setRoleCreateTime(roleCreateTime);//角色创建时间戳记

        playUserInfo.setRoleGender(1);//角色性别

        playUserInfo.setRoleID(roleId);//角色Id

        playUserInfo.setRoleLevel(roleLevel);//角色等级

        playUserInfo.setRoleLevelUpTime(roleCreateTime);//角色等级变化时间

        playUserInfo.setRoleName(roleName);//角色名称

        playUserInfo.setVip(roleVip);		//VIP等级


        CCPaySdk.getInstance().submitExtraData(playUserInfo);
    }

}
