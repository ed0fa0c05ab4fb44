/*
 * Robolectric tests that drive MelretecSDK end to end against a local PlatformServer and the
 * CCPaySdk class. Each test starts with a new server on a free port and a fresh init. Each test
 * checks two traces: events, which records every callback this class receives as the SDK's five
 * callback interfaces, and channel(), the lines CCPaySdk logged under its tag. Results from the
 * HTTP thread appear only after the main looper runs, so every check that follows a network call
 * goes through await.
 */
package com.melretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lion.ccpay.sdk.CCPaySdk;
import com.melretec.callback.*;
import com.melretec.chongchong.MelretecChongCSDK;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MelretecSDKTest implements OnMelretecInitCallback, OnMelretecLoginCallback, OnMelretecLogoutCallback,
        OnMelretecExitCallback, OnMelretecPayCallback {
    /**
     * PlayUserInfo text expected for role(). Missing serverName appears as unknown, gender as 1,
     * and level-up time equal to create time; the trailing vip value is appended per use.
     */
    private static final String ROLE = "serverID=7, serverName=unknown, moneyNum=50, roleCreateTime=1700000000,"
            + " roleGender=1, roleID=r1, roleLevel=12, roleLevelUpTime=1700000000, roleName=Hero, vip=";
    /**
     * JUnit makes a new instance for each test, so events never carries over between tests, unlike
     * the SDK singletons.
     */
    private final List<String> events = new ArrayList<>();
    private final MelretecSDK sdk = MelretecSDK.getInstance();
    private PlatformServer server;

    /**
     * Each callback appends one line, so tests compare events as an ordered list. The login line
     * includes username and token for the pattern check.
     */
    public void onInitSuccess() { events.add("init"); }
    public void onLoginSuccess(MelretecLoginResult r) { events.add("login " + r.username + " " + r.token); }
    public void onLoginFail(String message) { events.add("loginFail " + message); }
    public void onLoginCancel() { events.add("loginCancel"); }
    public void onLogoutSuccess() { events.add("logout"); }
    public void onExitSuccess() { events.add("exit"); }
    public void onPaySuccess(MelretecPaymentResult r) { events.add("paid " + r.cpOderId + " " + r.message); }
    public void onPayFail(MelretecPaymentResult r) { events.add("payFail " + r.cpOderId + " " + r.message); }
    public void onPayCancel() { events.add("payCancel"); }

    @Before
    public void setUp() throws Exception {
        // The SDK's singletons outlive a test: forget the last role.
        set(MelretecChongCSDK.getInstance(), "mRoleData", null);
        // Port 0 lets the system pick a free port, which the next line reads back into serverUrl.
        server = new PlatformServer(0);
        MelretecConstants.serverUrl = "http://localhost:" + server.http.getAddress().getPort() + "/";
        // setup() drives the activity through create, start and resume. This test object serves as
        // all five callbacks.
        sdk.init(Robolectric.buildActivity(Activity.class).setup().get(), this, this, this, this, this);
    }

    @After
    public void tearDown() {
        // Stops without waiting so the port is released before the next test.
        server.http.stop(0);
    }

    @Test
    public void initHooksChannel() {
        assertEquals(List.of("init"), events);
        // The first two lines come from application startup before init. The order shows that init
        // registers the logout listener after the channel's own init.
        assertEquals(List.of("attachBaseContext", "onCreate", "init", "setOnLoginOutListener"), channel());
    }

    @Test
    public void activityLifecycleReachesChannel() {
        // Clears init's log lines so only this test's calls are compared.
        ShadowLog.clear();
        sdk.onCreate();
        sdk.onStop();
        sdk.onPause();
        sdk.onResume();
        sdk.onDestroy();
        sdk.onRestart();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        // The default MelretecActivityCallBack does nothing, so these lines show that a
        // replacement callback is already in place. onDestroy is expected to log killApp and then
        // onDestroy, and onNewIntent to log handleIntent.
        assertEquals(List.of("onCreate", "onStop", "onPause", "onResume", "killApp", "onDestroy", "onRestart",
                "handleIntent", "onActivityResult"), channel());
    }

    @Test
    public void applicationLifecycleReachesChannel() {
        ShadowLog.clear();
        // These calls go to the Application itself, not through MelretecSDK, so they exercise the
        // application listener.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        RuntimeEnvironment.getApplication().onTerminate();
        assertEquals(List.of("onConfigurationChanged", "onTerminate"), channel());
    }

    @Test
    public void loginBindsOnServerFailsCancelsAndFloatingLogsOut() {
        // An empty name makes the dialog report a failure. login() skips await because no bind
        // happens.
        login("");
        sdk.login();
        // Cancel on the second dialog is expected to give loginCancel with no server call.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("init", "loginFail No account name", "loginCancel"), events);
        login("bob");
        // The server's username is cc_ plus the typed name, and the token is a 36-character UUID.
        // Index 3 follows init, loginFail and loginCancel.
        assertTrue(events.get(3).matches("login cc_bob [0-9a-f-]{36}"));
        // PlayUserInfo prints only the fields that were set, so {dataType=1} means the post-login
        // report sets nothing else.
        assertTrue(channel().containsAll(List.of("showFloating", "submitExtraData {dataType=1}")));
        ArrayList<View> found = new ArrayList<>();
        // Finds the floating button by its Logout label. Clicking it reaches the channel's logout
        // listener, not MelretecSDK.logout.
        sdk.getActivity().getWindow().getDecorView().findViewsWithText(found, "Logout", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals("logout", events.get(4));
    }

    @Test
    public void submitForwardsOnlyTypesTwoToFour() {
        ShadowLog.clear();
        // Types 1 and 5 are expected to send nothing to the channel at once.
        for (int type = 1; type <= 5; type++) {
            sdk.submitExtraData(role(type));
        }
        assertEquals(List.of(report(2), report(3), report(4)), channel());
    }

    @Test
    public void logoutReportsCachedRoleOnly() {
        ShadowLog.clear();
        sdk.logout();
        // A type 1 report is not sent but is expected to be kept. The second logout therefore
        // reports it as type 5 after the logout line, while the first logout, with no role yet,
        // reports nothing.
        sdk.submitExtraData(role(1));
        sdk.logout();
        assertEquals(List.of("logout", "logout", report(5)), channel());
        assertEquals(List.of("init", "logout", "logout"), events);
    }

    @Test
    public void exitReportsRoleOnceConfirmed() {
        sdk.submitExtraData(role(1));
        // Expected true, telling the game that the channel shows its own exit dialog.
        assertTrue(sdk.isHasExitDialog());
        ShadowLog.clear();
        sdk.exit();
        // Until OK is pressed only exitApp is logged. After OK the kept role goes out as type 5
        // and onExitSuccess fires.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("exitApp", report(5)), channel());
        assertEquals(List.of("init", "exit"), events);
    }

    @Test
    public void payOrdersOnServerOnceAndMapsResults() throws Exception {
        login("bob");
        ShadowLog.clear();
        pay(6, 201, "payFail cp1 支付失败");
        // An immediate repeat without resetting pressTime is refused before any server call and
        // only shows a toast.
        sdk.pay(order(6));
        await("短时间内不要重复下单");
        // The pay helper resets pressTime, but the server rejects price 0 with status 400 and its
        // message is shown as a toast.
        pay(0, 201, "Order needs a product and a positive price");
        // Only the first order was stored, so the single key is its oid.
        String oid = server.orders.keySet().iterator().next();
        // Exactly one pay4OLGame call in total, with the oid as both orderId and extra, the price
        // printed as 6.0, and the null VIP level sent as 0 rather than unknown.
        assertEquals(List.of("pay4OLGame orderId=" + oid + " productName=Gem price=6.0 extra=" + oid + " {" + ROLE
                + "0}"), channel());
        // Remaining codes are expected to map to success, failure and cancel.
        pay(6, 200, "paid cp1 支付成功");
        pay(6, 202, "payFail cp1 支付结果未知");
        pay(6, 203, "payCancel");
    }

    /**
     * Sets the code CCPaySdk will answer with, and zeroes pressTime so the repeat-order guard lets
     * this call through.
     */
    private void pay(double price, int code, String result) throws Exception {
        set(null, "payResultCode", code);
        set(MelretecChongCSDK.getInstance(), "pressTime", 0L);
        sdk.pay(order(price));
        await(result);
    }

    /**
     * The dialog's view is the EditText that CCPaySdk placed in it. A non-empty name then waits
     * through the bind round trip for the cc_ login event.
     */
    private void login(String name) {
        sdk.login();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        click(AlertDialog.BUTTON_POSITIVE);
        if (!name.isEmpty()) {
            await("login cc_" + name);
        }
    }

    /**
     * Idles after the click so any work the click posted runs before the caller checks.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    private static String report(int type) {
        return "submitExtraData {dataType=" + type + ", " + ROLE + "unknown}";
    }

    /**
     * serverName and roleVipLevel stay null; ROLE expects serverName to appear as unknown.
     */
    private static MelretecRoleData role(int type) {
        MelretecRoleData role = new MelretecRoleData();
        role.dataType = type;
        role.serverId = "7";
        role.roleId = "r1";
        role.roleName = "Hero";
        role.roleLevel = "12";
        role.roleBalance = "50";
        role.roleCreateTime = "1700000000";
        return role;
    }

    private static MelretecOrderData order(double price) {
        MelretecOrderData order = new MelretecOrderData();
        order.cpOrderId = "cp1";
        order.productName = "Gem";
        order.price = price;
        order.serverId = "7";
        order.roleId = "r1";
        order.roleName = "Hero";
        order.roleLevel = 12;
        order.roleBanlance = "50";
        order.roleCreateTime = "1700000000";
        return order;
    }

    // Idles until the last event starts with the text, or a toast shows it.
    private void await(String text) {
        // At most 250 rounds of about 20 ms each, roughly 5 seconds, before failing with the text
        // as the message.
        for (int i = 0; i < 250 && !seen(text); i++) {
            idle();
        }
        assertTrue(text, seen(text));
    }

    private boolean seen(String text) {
        // events always holds at least init after setUp, so get never fails here. An event needs
        // only a matching prefix, while a toast needs the exact text.
        return events.get(events.size() - 1).startsWith(text) || text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        // The pause gives the HTTP thread time to post its result; idle() then runs everything
        // queued on the paused main looper.
        LockSupport.parkNanos(20_000_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> channel() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CCPaySdk")) {
            calls.add(item.msg);
        }
        return calls;
    }

    // Sets a private field of MelretecChongCSDK, or with no target the static one of CCPaySdk.
    private static void set(Object target, String name, Object value) throws Exception {
        // With a target, the field is looked up on the target's runtime class. getDeclaredField
        // finds only fields declared there, not inherited ones.
        Field field = (target == null ? CCPaySdk.class : target.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
