/*
 * Hosts a native game library in a NativeActivity and exposes static methods that bridge it to
 * Android services, a login/payment SDK (SFOnlineHelper), push (JPushInterface), sharing
 * (OnekeyShare), audio output and clipboard access. onCreate sets the shared statics, mSingleton
 * and handler, that almost every static entry point dereferences, so those entry points must not
 * run before onCreate finishes. Calls that touch UI or the SDKs post a message to handler, which
 * runs the matching instance method on the main thread; payment, for example, goes sdkPay, then
 * createOrder, then giantPay. Account, role and device data live in static UserInfo fields that
 * the getters read back with "-1" or "0" defaults.
 */
package com.jaldetix.xh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.jiuyao.R;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaldetix.utils.LibDeviceHelper;
import com.jaldetix.utils.LibLoadingActivity;
import com.jaldetix.utils.LibLogUtil;
import com.jaldetix.utils.LibWebViewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Nearly all state is static, so a second instance overwrites mSingleton, handler and the layout
 * fields of the first.
 */
public class xhActivity extends NativeActivity {
    private static String GUrl;
    /**
     * Filled by sdkPay and setZone; GorderUrl is where createOrder posts and Gprice is scaled by
     * 100 in giantPay. GszZoneId and GszZoneName change only in setZone.
     */
    private static String GproductId, GproductName, Gdescription, GorderUrl, GszZoneId, GszZoneName, GcallBack;
    private static int Gprice, Gamount;
    /**
     * View geometry stored by openUrl and reused by both gotoWebView and luntan.
     */
    private static int szX, szY, szWidth, szHeight;
    protected Context mContext;
    /**
     * Shared between the showIndicator worker thread and audioInit; clearing it makes the worker
     * stop touching the dialog.
     */
    private static boolean isProgressRunning = false;
    private static ProgressDialog m_pDialog;

    //分享回调
    private static OneKeyShareCallback mShareCallback;

    /**
     * Set in onCreate; static callers use it as their Context and Activity.
     */
    protected static xhActivity mSingleton;
    private LayoutInflater layoutInflater;
    public static native void onLogOut();
    public static native void closeWebView();
    public static native void playEnd();
    public static native void startPlay();
    public static native void startTalk();
    public static native void shortTalk();
    public static native void talkEnd();
    public static native void sendTalkUrl();
    public static native void onNativeKeyboardFocusLost();

    /**
     * Inner (non-static) class, so it needs an activity instance; onCreate creates the one stored
     * in mShareCallback. Each callback forwards to a native method.
     */
    public class OneKeyShareCallback implements  PlatformActionListener{
        @Override
        public void onCancel(Platform platform, int action) {
            onShareCancel();
        }
        @Override
        public void onComplete(Platform platform, int action ,HashMap<String,Object> res) {
            // Success is forwarded only when UserInfo.platform is none of "70", "49", "69" or
            // "78"; onCreate sets it to "1", so by default success is reported.
            if (UserInfo.platform != "70" && !UserInfo.platform.equals("70") && !UserInfo.platform.equals("49") && !UserInfo.platform.equals("69") && !UserInfo.platform.equals("78")) {
                onShareSuccess();
            }
        }
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            onShareFail();
        }
    }

    public static native void onShareFail();
    public static native void onShareSuccess();
    public static native void onShareCancel();
    public static native void onShowQuit();

    /**
     * Always logs at error level; the second argument is the message text, not a level.
     */
    public static void AndroidLog(String TAG, String type) {
        Log.e(TAG, type);
    }

    /**
     * Message codes for the handler built in onCreate; each static entry point sends one and the
     * switch there picks the instance method to run.
     */
    private static final int HANDLER_GOTO_INIT = 4;
    private static final int HANDLER_GOTO_LOGIN = 5;

    private static final String TAG = "DZZ";
    private static final int HANDLER_GOTO_CREATE_ROOM = 9;
    private static int reConnectCount = -1;
    /**
     * Created in onCreate on the main thread, so posted work runs there; it is null before that.
     */
    private static Handler handler;
    private static final int HANDLER_GOTO_PAY = 6;
    private static final int HANDLER_GOTO_URL = 7;
    private static final int HANDLER_GOTO_PUSHTOKEN = 8;
    private static final int HANDLER_GOTO_QUIT = 10;
    private static final int HANDLER_GOTO_LUNTAN = 11;
    private static final int HANDLER_GOTO_WHOLEPACK = 12;
    private static String GPushToken;

    /**
     * Works on the first three characters of os.arch, upper-cased: "aarch64" gives "AAR" and
     * returns 1, "i686" gives "I68" and matches I[3-6]8 so returns 2, "x86_64" returns 2, "mips"
     * returns 0. An arch string shorter than three characters makes substring throw.
     */
    public static int getCPUType() {
        String arch = System.getProperty("os.arch");
        arch = arch.substring(0, 3).toUpperCase();

        if (arch.equals("ARM") || arch.equals("AAR")) {
            return 1;
        }
        if (arch.equals("X86") || arch.matches("I[3-6]8")) {
            return 2;
        }

        return 0;
    }

    /**
     * Only null maps to "-1" here; an empty gotyeUrl is returned as is, while getPlatformId,
     * getAccountName and getToken also treat "" as missing.
     */
    public static String getGotyeUrl() {
        return UserInfo.gotyeUrl != null ? UserInfo.gotyeUrl : "-1";
    }

    public static String getChannelId() {
        return UserInfo.channelId;
    }

    public static String getPlatformId() {
        return (UserInfo.platform != null && !UserInfo.platform.equals("")) ? UserInfo.platform : "-1";
    }

    public static String getChannelCode() {
        return UserInfo.channelCode != null ? UserInfo.channelCode : "-1";
    }

    public static String getProductCode() {
        return UserInfo.productCode != null ? UserInfo.productCode : "-1";
    }

    public static String getAccountName() {
        return (UserInfo.accountName != null && !UserInfo.accountName.equals("")) ? UserInfo.accountName : "-1";
    }

    public static String getToken() {
        return (UserInfo.token != null && !UserInfo.token.equals("")) ? UserInfo.token : "-1";
    }

    public static native void loginSuccess();

    /**
     * Reports a newly created role to SFOnlineHelper with fixed starting values (level 1, balance
     * 0, vip 1). The zone comes from setZone, which must be called first; org.json's put drops a
     * key whose value is null, so without it zoneId and zoneName are left out of the payload.
     */
    public static void createRole(long roleId, String roleName) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("roleId", roleId);
        obj.put("roleName", roleName);
        obj.put("roleLevel", 1);
        obj.put("zoneId", GszZoneId);
        obj.put("zoneName", GszZoneName);
        obj.put("balance", 0);
        obj.put("vip", 1);
        obj.put("partyName", "无帮派");
        obj.put("roleCTime", String.valueOf(System.currentTimeMillis()));
        Log.e(TAG, "creatRole : " + obj.toString());
        SFOnlineHelper.setData(mSingleton, "createRole", obj.toString());
    }

    /**
     * Stores the role in UserInfo, where sdkPay and giantPay later read roleId and roleName, then
     * sends the role to SFOnlineHelper twice: once through setRoleData and once as an
     * "enterServer" event. Creation and level-change times are both set to now.
     */
    public static void setUserInfo(String roleId, String roleName, String roleLevel,
                                   String roleVipLevel, String partyName, String balance)
            throws JSONException {
        UserInfo.roleId = roleId;
        UserInfo.roleName = roleName;
        UserInfo.roleLevel = roleLevel;
        UserInfo.roleVipLevel = roleVipLevel;
        SFOnlineHelper.setRoleData(mSingleton, roleId, roleName, roleLevel, GszZoneId, GszZoneName);
        JSONObject obj = new JSONObject();
        obj.put("roleId", roleId);
        obj.put("roleName", roleName);
        obj.put("roleLevel", roleLevel);
        obj.put("zoneId", GszZoneId);
        obj.put("zoneName", GszZoneName);
        obj.put("balance", balance);
        obj.put("vip", roleVipLevel);
        obj.put("partyName", partyName);
        obj.put("roleCTime", String.valueOf(System.currentTimeMillis()));
        obj.put("roleLevelMTime", String.valueOf(System.currentTimeMillis()));
        SFOnlineHelper.setData(mSingleton, "enterServer", obj.toString());
    }

    public static void levelUp() {
    }

    public static void enterUserCenter() {
    }

    public static void enterChatRoom(String roleId) {
    }

    /**
     * Stores the URL for luntan and posts to the main thread; the view geometry used there is
     * whatever openUrl last stored.
     */
    public static void enterLunTan(String url) {
        luntanUrl = url;
        Message msg = new Message();
        msg.what = HANDLER_GOTO_LUNTAN;
        handler.sendMessage(msg);
    }

    /**
     * Only records the token and posts; the main-thread setJpushToken registers UserInfo.uid as
     * the push alias, not this token.
     */
    public static void setJpushToken(String pushToken) {
        UserInfo.pushToken = pushToken;
        Message msg = new Message();
        msg.what = HANDLER_GOTO_PUSHTOKEN;
        handler.sendMessage(msg);
    }

    public static void enterServer() {
    }

    /**
     * Must precede createRole, setUserInfo, sendLvlMsg and sdkPay, which all read GszZoneId and
     * GszZoneName.
     */
    public static void setZone(String zoneId, String zoneName) {
        Log.e(TAG, zoneId + " and " + zoneName);
        GszZoneId = zoneId;
        GszZoneName = zoneName;
    }

    /**
     * SDK setup itself runs in onCreate through initXHSDK; this only posts HANDLER_GOTO_INIT,
     * whose handler case has an empty body.
     */
    public static void initSDK() {
        Message msg = new Message();
        msg.what = HANDLER_GOTO_INIT;
        handler.sendMessage(msg);
    }

    /**
     * Posts so that giantLogin calls SFOnlineHelper.login on the main thread; the result arrives
     * in the listener set in initXHSDK.
     */
    public static void loginSDK() {
        Message msg = new Message();
        msg.what = HANDLER_GOTO_LOGIN;
        handler.sendMessage(msg);
    }

    /**
     * Ends the process at once without asking the SDK, unlike sdkExit, which goes through
     * quitGame.
     */
    public static void exitGame() {
        JPushInterface.onKillProcess(getContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Lets the SDK decide how to exit: if it has no exit screen, the native side is told to show
     * its own quit dialog; if the user confirms in the SDK's screen, the SDK is torn down and the
     * process killed.
     */
    private void quitGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SFOnlineHelper.exit(mSingleton, new SFOnlineExitListener() {
                    @Override
                    public void onNoExiterProvide() {
                        onShowQuit();
                    }

                    @Override
                    public void onSDKExit(boolean isExit) {
                        if (isExit) {
                            SFOnlineHelper.onDestroy(xhActivity.this);
                            JPushInterface.onKillProcess(mContext);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    /**
     * Entry point for quitting; the handler runs quitGame, which then hops to the UI thread
     * itself.
     */
    public static void sdkExit() {
        Message msg = new Message();
        msg.what = HANDLER_GOTO_QUIT;
        handler.sendMessage(msg);
    }

    /**
     * Saves the price, order URL and callback in statics for giantPay and createOrder, then
     * bundles the ids for the order request. The bundle is read on the main thread by the
     * HANDLER_GOTO_PAY case, which calls createOrder with the same keys.
     */
    public static void sdkPay(String productId, String productName, String description, String orderUrl,
                              int price, int amount, String szServerId, String szServerName, String callBack) {
        GproductId = productId;
        GproductName = productName;
        Gdescription = description;
        GorderUrl = orderUrl;
        Gprice = price;
        Gamount = amount;
        GcallBack = callBack;

        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The "account" field is filled from szServerId, while serverId below is the zone set by
        // setZone.
        bundle.putString("account", szServerId);
        bundle.putString("userId", UserInfo.uid); // 接入平台产生的userId
        bundle.putString("productId", productId);
        bundle.putString("serverId", GszZoneId); // 游戏服务器分区id
        bundle.putString("playerId", UserInfo.roleId); // 角色id
        bundle.putString("playerName", UserInfo.roleName); // 角色名字
        bundle.putString("mobileOs", UserInfo.osName); // 手机操作系统
        bundle.putString("mobileModel", UserInfo.MODEL); // 手机型号
        bundle.putString("mobileDevice", UserInfo.imei);
        msg.setData(bundle);
        msg.what = HANDLER_GOTO_PAY;
        handler.sendMessage(msg);
    }

    /**
     * Starts the browser intent directly on the calling thread through mSingleton, without going
     * through handler.
     */
    public static void openHomepage(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mSingleton.startActivity(intent);
    }

    /**
     * Stores the URL for wholePack, which opens it with ACTION_VIEW on the main thread.
     */
    public static void needUpdateWhole(String url) {
        wholePackUrl = url;
        Message msg = new Message();
        msg.what = HANDLER_GOTO_WHOLEPACK;
        handler.sendMessage(msg);
    }

    /**
     * Falls back to "0", not "-1" like the other getters.
     */
    public static String getDuration() {
        return UserInfo.duration != null ? UserInfo.duration : "0";
    }

    /**
     * Sends a "levelup" event; unlike setUserInfo it does not update UserInfo and carries only a
     * level-change time.
     */
    public static void sendLvlMsg(String roleId, String roleName, String roleLevel,
                                  String vipLevel, String partyName, String balance)
            throws JSONException {

        JSONObject obj = new JSONObject();
        obj.put("roleId", roleId);
        obj.put("roleName", roleName);
        obj.put("roleLevel", roleLevel);
        obj.put("zoneId", GszZoneId);
        obj.put("zoneName", GszZoneName);
        obj.put("balance", balance);
        obj.put("vip", vipLevel);
        obj.put("partyName", partyName);
        obj.put("roleLevelMTime", String.valueOf(System.currentTimeMillis()));
        SFOnlineHelper.setData(mSingleton, "levelup", obj.toString());
    }

    /**
     * Returns 1 only when there is an active network and it is Wi-Fi; no connection at all also
     * gives 0.
     */
    public static int isWifiConnection() {
        ConnectivityManager cm = (ConnectivityManager) mSingleton
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 0;
    }

    /**
     * Runs ShowTextInputTask on commandHandler's thread; returns whether the post was queued, not
     * whether the keyboard appeared.
     */
    public static boolean showTextInput(int x, int y, int w, int h) {
        return mSingleton.commandHandler.post(new ShowTextInputTask(x, y, w, h));
    }

    /**
     * Dispatches on arg1 (set by sendCommand), not on what. Anything it does not handle goes to
     * onUnhandledMessage, which returns false in this class.
     */
    protected static class SDLCommandHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // mSingleton is null before onCreate, so early messages are dropped here.
            xhActivity context = (xhActivity) xhActivity.getContext();
            if (context == null) {
                return;
            }

            switch (msg.arg1) {
                case COMMAND_CHANGE_TITLE:
                    if (context instanceof Activity)
                        context.setTitle((String) msg.obj);
                    break;
                case COMMAND_TEXTEDIT_HIDE:
                    // mTextEdit exists only after a first showTextInput, so hiding before that
                    // does nothing.
                    if (mTextEdit != null) {

                        mTextEdit.setVisibility(View.GONE);

                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(mTextEdit.getWindowToken(), 0);
                    }
                    break;
                default:
                    if (context instanceof xhActivity) {
                        context.onUnhandledMessage(msg.arg1, msg.obj);
                    }
            }
        }
    }

    /**
     * Places the text field at the given rectangle and raises the soft keyboard; the field is
     * created once and then only moved.
     */
    static class ShowTextInputTask implements Runnable {
        // 输入框高度的额外留白
        static final int HEIGHT_PADDING = 15;
        public int x;
        public int y;
        public int w;
        public int h;

        public ShowTextInputTask(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        @Override
        public void run() {
            Context context = xhActivity.getContext();
            // The height gets HEIGHT_PADDING added: a request with h = 40 lays the field out 55
            // pixels tall at (x, y).
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h + HEIGHT_PADDING, x, y);
            // The first call creates the field and adds it to mLayout; later calls reuse it, so
            // only one text field ever exists.
            if (mTextEdit == null) {
                mTextEdit = new DummyEdit(context);
                mLayout.addView(mTextEdit, params);
            } else {
                mTextEdit.setLayoutParams(params);
            }
            mTextEdit.setVisibility(View.VISIBLE);
            mTextEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mTextEdit, 0);
        }
    }

    // Load the .so
    static {
        // Loads libmain.so when the class is initialised, before any of the native methods
        // declared here can be called.
        System.loadLibrary("main");
    }

    /**
     * Copies device details into UserInfo; onCreate calls it before initXHSDK, so sdkPay and
     * getters such as getMac see them.
     */
    private void initDeviceInfo() {
        //初始化设备信息
        UserInfo.MODEL = LibDeviceHelper.getInstance(mContext).getModel();
        UserInfo.mac = LibDeviceHelper.getInstance(mContext).getMacAddress();
        UserInfo.factory = LibDeviceHelper.getInstance(mContext).getFactory();
        UserInfo.imei = LibDeviceHelper.getInstance(mContext).getDeviceId();
        UserInfo.osName = LibDeviceHelper.getInstance(mContext).getOSName();
        UserInfo.osVersion = LibDeviceHelper.getInstance(mContext).getOSVersion();
    }

    /**
     * Values for msg.arg1 handled by SDLCommandHandler; any other value reaches
     * onUnhandledMessage.
     */
    static final int COMMAND_CHANGE_TITLE = 1;
    static final int COMMAND_UNUSED = 2;
    static final int COMMAND_TEXTEDIT_HIDE = 3;

    /**
     * Shared between ShowTextInputTask, which creates it, and SDLCommandHandler, which hides it.
     */
    protected static View mTextEdit;
    protected static ViewGroup mLayout;

    // Handler for the messages
    Handler commandHandler = new SDLCommandHandler();

    // Send a message from the SDLMain thread
    boolean sendCommand(int command, Object data) {
        // Must run on the instance whose commandHandler is bound to the main looper; obtainMessage
        // reuses pooled messages.
        Message msg = commandHandler.obtainMessage();
        msg.arg1 = command;
        msg.obj = data;
        return commandHandler.sendMessage(msg);
    }

    /**
     * The int is boxed into an Integer and carried in msg.obj.
     */
    public static boolean sendMessage(int command, int param) {
        return mSingleton.sendCommand(command, param);
    }

    public static boolean setActivityTitle(String title) {
        // Called from SDLMain() thread and can't directly affect the view
        return mSingleton.sendCommand(COMMAND_CHANGE_TITLE, title);
    }

    public static Context getContext() {
        return mSingleton;
    }

    public static native void hasUserCenter();
    public static native void hasSwitchAccount();
    public static native void hasQuitDialog();

    @SuppressLint("NewApi")
    public static void setClipboardText(String text) {
        // Below API 11 only the older text-only android.text.ClipboardManager exists, so the
        // branch picks the class by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    @SuppressLint("NewApi")
    public static String getClipboardText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)
                    mSingleton.getSystemService(Context.CLIPBOARD_SERVICE);
            // Returns the first item's text (coerceToText also turns URIs or intents into text) or
            // "" when the clipboard is empty.
            if (clipboard.hasPrimaryClip()) {
                return clipboard.getPrimaryClip().getItemAt(0).coerceToText(mSingleton).toString();
            }
            return "";
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    mSingleton.getSystemService(Context.CLIPBOARD_SERVICE);
            return clipboard.getText().toString();
        }
    }

    //检查是否为emoji表情
    public static int isEmojiCharacter(String cs) {
        // Returns 1 as soon as any char is flagged by isEmoji, else 0; an empty string gives 0.
        for (int i = 0, length = cs.length(); i < length; i++) {
            if (isEmoji(cs.charAt(i))) {
                Log.e(TAG, "isEmojiCharacter == " + "TRUE");
                return 1;
            }
        }
        Log.e(TAG, "isEmojiCharacter == " + "FALSE");
        return 0;
    }

    /**
     * Flags a char outside the listed allowed ranges. A Java char is 16 bits, so the 0x10000 to
     * 0x10FFFF range can never match and any surrogate half (0xD800 to 0xDFFF) is flagged: in
     * "a😀", 'a' (0x61) passes but the high surrogate 0xD83D is flagged. Control chars 0x1 to 0x8
     * and 0xFFFE or 0xFFFF are flagged too.
     */
    private static boolean isEmoji(char cs) {
        int codePoint = cs;
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * Returns the literal text "null" when no telephony service exists, else the SIM operator
     * name, which may be empty.
     */
    public static String getNetworkOperator() {
        TelephonyManager tm = (TelephonyManager) xhActivity.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return "null";
        return tm.getSimOperatorName();
    }

    /**
     * Maps the cellular radio type to "2G", "3G" or "4G"; every other type, and a missing
     * telephony service, keeps the "Wifi" default, whether or not Wi-Fi is really connected.
     */
    public static String getNetworkType() {
        String type = "Wifi";
        TelephonyManager tm = (TelephonyManager) xhActivity.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    type = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    type = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = "4G";
                    break;
            }
        }
        return type;
    }

    /**
     * Rebuilds a PendingIntent that matches the one from createNotification (same receiver, action
     * and request code id; extras do not count in the match) and cancels the alarm behind it.
     */
    public static void cancelNotification(final int id) {
        handler.post(new Runnable() {
            public void run() {
                Intent intent = new Intent(xhActivity.getContext(), DzzReceiver.class);
                intent.setAction(ANDROID_ALARM_NOTI_ACTION);
                PendingIntent pi = PendingIntent.getBroadcast(xhActivity.getContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                am.cancel(pi);
            }
        });
    }

    /**
     * Asks MessageService to clear through an "op"="clear" extra; the extras go onto the shared
     * mServiceIntent, so they stay on it for later starts.
     */
    public static void cancelAllNotification() {
        Bundle bundle = new Bundle();
        bundle.putString("op", "clear");
        mServiceIntent.putExtras(bundle);
        mSingleton.startService(mServiceIntent);
    }

    /**
     * Schedules a one-shot wake-up alarm that broadcasts to DzzReceiver with the body, id and
     * delay. The id is the PendingIntent request code, and FLAG_CANCEL_CURRENT replaces any
     * pending alarm with the same id.
     */
    public static void createNotification(final int id, final String str, final int interval) {
        handler.post(new Runnable() {
            public void run() {
                Intent intent = new Intent(xhActivity.getContext(), DzzReceiver.class);

                // interval is in seconds: 60 becomes 60000 ms, so the alarm fires one minute from
                // now.
                final int duration = interval * 1000;
                intent.setAction(ANDROID_ALARM_NOTI_ACTION);
                intent.putExtra("body", str);
                intent.putExtra("Interval", duration);
                intent.putExtra("id", id);

                PendingIntent pi = PendingIntent.getBroadcast(xhActivity.getContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + duration, pi);
            }
        });
    }

    private native void setAudioInfo(String name, String value);

    /**
     * Hook for commands SDLCommandHandler does not know; this class handles none and returns
     * false.
     */
    protected boolean onUnhandledMessage(int command, Object param) {
        return false;
    }

    public static void installAPK(String path) {
        File file = new File(path);

        if (!file.exists()) {
            Log.w("SDL", "installAPK file not found");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        mSingleton.startActivity(intent);
    }

    /**
     * Posts body synchronously with 5-second connect and read timeouts, so it must not run on the
     * main thread. It returns "true" when the JSON reply has success true, the reply's "msg" when
     * it is false, and "failed" on any other status code or on any exception, including bad JSON.
     */
    public static String httpPostRequest(String urlStr, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes());
            out.flush();
            out.close();
            // Only status 200 reads a reply; any other code falls through to "failed".
            if (conn.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                String result = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
                reader.close();
                conn.disconnect();
                JSONObject obj = new JSONObject(new JSONTokener(result));
                return obj.getBoolean("success") ? "true" : obj.getString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "failed";
    }

    /**
     * Reads the first line of /proc/meminfo, e.g. "MemTotal: 2048000 kB", splits on whitespace,
     * takes the second token and multiplies by 1024, giving 2097152000 bytes before formatting. A
     * read error formats 0.
     */
    private String getTotalMemory() {
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
			/* 读取meminfo第一行，系统总内存大小 */
            String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
            for (String num : arrayOfString) {
            }
            /* 获得系统总内存，单位是KB，乘以1024转换为Byte */
            long initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            localBufferedReader.close();
            return Formatter.formatFileSize(getBaseContext(), initial_memory);
        } catch (IOException e) {
            return Formatter.formatFileSize(getBaseContext(), 0);
        }
    }

    /**
     * Besides returning a formatted size, stores the raw available byte count as text in
     * UserInfo.freeMem; onCreate calls it first so getFreeMemMega has a value.
     */
    private String getAvailMemory() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 当前系统的可用内存
        UserInfo.freeMem = String.valueOf(mi.availMem);
        return Formatter.formatFileSize(getBaseContext(), mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * Returns the raw byte count as text that getAvailMemory saved at startup; it is not refreshed
     * later.
     */
    public static String getFreeMemMega() {
        return UserInfo.freeMem;
    }

    /**
     * getAvailableBlocksLong needs API 18, which the lint suppression hides; the result is block
     * size times available blocks, e.g. 4096 × 1000 = 4096000 bytes.
     */
    @SuppressLint("NewApi")
    public static long getInternalStorageFreeSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * Single shared output track; audioInit creates it, the write methods need it non-null, and
     * audioQuit clears it.
     */
    protected static AudioTrack mAudioTrack;

    /**
     * Returns 0 on success and -1 when the track cannot be initialised. The first call also ends
     * the loading indicator, so reaching audio setup marks the end of loading.
     */
    public static int audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

        // useLoadingActivity is false, so the dialog path runs: it is finished at 100% and
        // isProgressRunning is cleared to stop the showIndicator worker.
        if (useLoadingActivity) {
            LibLoadingActivity.hideLoading();
        } else if (m_pDialog != null) {
            if (m_pDialog.isShowing()) {
                m_pDialog.setProgress(100);
                m_pDialog.dismiss();
                m_pDialog.cancel();
                isProgressRunning = false;
            }
        }
        // Let the user pick a larger buffer if they really want -- but ye
        // gods they probably shouldn't, the minimums are horrifyingly high
        // latency already
        desiredFrames = Math.max(desiredFrames, (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);

        // Once a track exists, later calls return 0 and keep it, even if they ask for another rate
        // or format.
        if (mAudioTrack == null) {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, audioFormat, desiredFrames * frameSize, AudioTrack.MODE_STREAM);

            // Instantiating AudioTrack can "succeed" without an exception and the track may still be invalid
            if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                mAudioTrack = null;
                return -1;
            }

            // Playback starts at once in stream mode; the write methods then feed data while it
            // plays.
            mAudioTrack.play();
        }

        return 0;
    }

    /**
     * Writes the whole buffer, looping because write may accept only part: e.g. 4096 shorts
     * accepted as 3000 then 1096. A return of 0 sleeps 1 ms and retries; a negative error logs and
     * drops the rest of the buffer.
     */
    public static void audioWriteShortBuffer(short[] buffer) {
        for (int i = 0; i < buffer.length; ) {
            int result = mAudioTrack.write(buffer, i, buffer.length - i);
            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Nom nom
                }
            } else {
                Log.w("SDL", "SDL audio: error return from write(short)");
                return;
            }
        }
    }

    /**
     * Same loop as audioWriteShortBuffer for 8-bit data.
     */
    public static void audioWriteByteBuffer(byte[] buffer) {
        for (int i = 0; i < buffer.length; ) {
            int result = mAudioTrack.write(buffer, i, buffer.length - i);
            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Nom nom
                }
            } else {
                Log.w("SDL", "SDL audio: error return from write(byte)");
                return;
            }
        }
    }

    /**
     * Stops and drops the track so a later audioInit builds a new one with fresh parameters.
     */
    public static void audioQuit() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack = null;
        }
    }

    public static void msc_Init() {

    }

    public static void msc_RemoveDelegate() {

    }

    public static void msc_Login(String userId) {
    }

    public static void msc_RegisterDelegate() {

    }

    public static void msc_ClearCache() {

    }

    public static void msc_DownLoadMedia(String userId) {

    }

    public static void msc_Cancel() {

    }

    public static void msc_StopListen(int autoSend) {

    }

    public static void msc_StartListen() {

    }

    public static void msc_Logout() {

    }

    public static void msc_Exit() {
        Log.e(TAG, "msc_exit");
    }

    /**
     * Set in onCreate; createNotification and cancelNotification both need it.
     */
    private static AlarmManager am;
    /**
     * Shared by createNotification and cancelNotification; the action must be identical in both
     * for cancel to match the alarm.
     */
    private final static String ANDROID_ALARM_NOTI_ACTION = "android.alarm.noti.action";
    /**
     * Created in onCreate with a fixed action; reused for every service start and stopped in
     * onDestroy.
     */
    protected static Intent mServiceIntent;
    protected static NotificationManager mNotificationManager;
    private boolean unDoubleLogin = true;

    private static boolean openActive = false;
    private static boolean isPlaying = false;
    private static boolean isCancel;
    // 为true时用LibLoadingActivity代替进度对话框
    private static boolean useLoadingActivity = false;

    /**
     * Saves the URL and rectangle in statics and posts so gotoWebView starts LibWebViewActivity
     * from the main thread.
     */
    public static void openUrl(String str, int x, int y, int w, int h) {
        GUrl = str;
        szX = x;
        szY = y;
        szWidth = w;
        szHeight = h;
        Message msg = new Message();
        msg.what = HANDLER_GOTO_URL;
        handler.sendMessage(msg);
    }

    /**
     * Passes the URL and rectangle saved by openUrl; isLunTan false tells LibWebViewActivity this
     * is the openUrl path.
     */
    public void gotoWebView() {
        Intent intent = new Intent();
        intent.putExtra("url", GUrl);
        intent.putExtra("x", szX);
        intent.putExtra("y", szY);
        intent.putExtra("width", szWidth);
        intent.putExtra("height", szHeight);
        intent.putExtra("isLunTan", false);
        intent.setClass(xhActivity.this, LibWebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Must run before any login: it registers the listener that fills UserInfo from the SDK user
     * and then tells native code through loginSuccess or onLogOut.
     */
    public void initXHSDK() {
        SFOnlineHelper.onCreate(xhActivity.this);
        SFOnlineHelper.setLoginListener(xhActivity.mSingleton, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object o) {
                UserInfo.channelId = sfOnlineUser.getChannelId();
                UserInfo.uid = sfOnlineUser.getChannelUserId();
                UserInfo.token = sfOnlineUser.getToken();
                UserInfo.channelCode = "yj_channel_code";
                // Example: channel id "c1" and SDK product code "p9" give "c1,android,p9".
                UserInfo.productCode = UserInfo.channelId
                        + "," + "android" + "," + sfOnlineUser.getProductCode();
                loginSuccess();
            }

            @Override
            public void onLoginFailed(String s, Object o) {

            }

            @Override
            public void onLogout(Object o) {
                onLogOut();
            }
        });
    }

    public void giantLogout() {
        LibLogUtil.e("call logout function");
        SFOnlineHelper.logout(this, "LoginOut");

    }

    public void giantLogin() {
        LibLogUtil.e("call login function");
        SFOnlineHelper.login(this, "Login");
    }

    /**
     * Called only from createOrder once the server returns an order id. The SDK amount is Gprice ×
     * 100, so a price of 6 is sent as 600, for one unit; the SDK callbacks have empty bodies.
     */
    public void giantPay(String orderId) {
        // Joins order id, role id, role name and product id with colons, e.g. "A1:7:Bob:p3";
        // roleId and roleName come from setUserInfo and productId from createOrder.
        String extraInfo = orderId + ":" + UserInfo.roleId + ":" + UserInfo.roleName + ":" + UserInfo.productId;
        SFOnlineHelper.pay(xhActivity.this, Gprice * 100, "钻石", 1,
                extraInfo, "http://203.0.113.10:9999/pay", new SFOnlinePayResultListener() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onOderNo(String s) {
                    }
                });
    }

    private LinearLayout myLayout;
    /**
     * Result callback for the alias set in setJpushToken; codes 0 and 6002 take the empty branch
     * and any other code only builds an error text in a local.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                case 6002:
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    /**
     * Same as gotoWebView but with luntanUrl and isLunTan true; the rectangle is whatever openUrl
     * last stored.
     */
    private void luntan() {
        Intent intent = new Intent();
        intent.putExtra("url", luntanUrl);
        intent.putExtra("x", szX);
        intent.putExtra("y", szY);
        intent.putExtra("width", szWidth);
        intent.putExtra("height", szHeight);
        intent.putExtra("isLunTan", true);
        intent.setClass(xhActivity.this, LibWebViewActivity.class);
        startActivity(intent);
    }

    private static String luntanUrl;
    private static String wholePackUrl;

    /**
     * Hands wholePackUrl to any app that can view it, such as a browser.
     */
    private void wholePack() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri content_url = Uri.parse(wholePackUrl);
        intent.setData(content_url);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String GorderId;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters: mSingleton and mContext must be set before initDeviceInfo and the SDK
     * setup use them, and handler is created last, so posts from static entry points only work
     * after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so UserInfo.freeMem is set before anything can read it through
        // getFreeMemMega.
        getAvailMemory();
        mContext = this;
        mSingleton = this;
        initDeviceInfo();
        initXHSDK();
        mShareCallback = new OneKeyShareCallback();
        // Shows loading progress until the first audioInit closes it or the worker reaches 100.
        showIndicator();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);//通知栏管理者
        mServiceIntent = new Intent(this, MessageService.class);
        mServiceIntent.setAction("com.amazing.ageofmagic");
        // Fixed here, so OneKeyShareCallback's platform check always sees "1" unless something
        // changes it later.
        UserInfo.platform = "1";
        UserInfo.packageName = getContext().getPackageName();
        // Root view for the native surface; ShowTextInputTask adds the text field to it.
        mLayout = new AbsoluteLayout(this);
        setContentView(mLayout); //view是你要显示的内容
        am = (AlarmManager) getSystemService(ALARM_SERVICE);//定时器管理者
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        getSystemService(Context.CLIPBOARD_SERVICE);
        jpushInit();
        // Main-thread dispatcher for all HANDLER_GOTO_* messages; the pay case unpacks the bundle
        // sdkPay built and calls createOrder.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_GOTO_LOGIN:
                        giantLogin();
                        break;
                    case HANDLER_GOTO_PAY:
                        Bundle bundle = msg.getData();
                        String account = bundle.getString("account");
                        String userId = bundle.getString("userId");
                        String productId = bundle.getString("productId");
                        String serverId = bundle.getString("serverId");
                        String playerId = bundle.getString("playerId");
                        String playerName = bundle.getString("playerName");
                        String mobileOs = bundle.getString("mobileOs");
                        String mobileModel = bundle.getString("mobileModel");
                        String mobileDevice = bundle.getString("mobileDevice");
                        createOrder(account, userId, productId, serverId, playerId, playerName,
                                mobileOs, mobileModel, mobileDevice);
                        break;
                    case HANDLER_GOTO_QUIT:
                        quitGame();
                        break;
                    case HANDLER_GOTO_URL:
                        gotoWebView();
                        break;
                    case HANDLER_GOTO_PUSHTOKEN:
                        setJpushToken();
                        break;
                    case HANDLER_GOTO_CREATE_ROOM:

                        break;
                    case HANDLER_GOTO_WHOLEPACK:
                        wholePack();
                        break;
                    case HANDLER_GOTO_INIT:

                        break;
                    case HANDLER_GOTO_LUNTAN:
                        luntan();
                        break;
                }
            }
        };
    }

    /**
     * Does nothing until setJpushToken(String) has stored a token; then it registers UserInfo.uid
     * as the alias with no tags.
     */
    private void setJpushToken() {
        if (UserInfo.pushToken != null) {
            Context context = getApplicationContext();
            JPushInterface.setAliasAndTags(context, UserInfo.uid, null, mAliasCallback);
        }
    }

    /**
     * Builds one line per key; the notification id is read as an int, every other value as a
     * String.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //------------Jpush推送部分------------------//
    private void jpushInit() {
        // Starts the push service for the application context; onResume and onPause later report
        // visibility to it.
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Tears down the SDK and push, stops MessageService, then kills the process, so nothing
     * survives the activity.
     */
    @Override
    protected void onDestroy() {
        SFOnlineHelper.onDestroy(this);
        Context context = getContext();
        JPushInterface.onKillProcess(context);
        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }
        // The process ends here; whatever follows in this method gets no chance to finish.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Drops the keep-screen-on flag that onResume adds, so the screen can sleep while the game is
     * in the background.
     */
    @Override
    protected void onPause() {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
        //JPush推送
        JPushInterface.onPause(mContext);
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onRestart() {
        SFOnlineHelper.onRestart(this);
        super.onRestart();
    }

    /**
     * Keeps the screen on only while the game is in the foreground.
     */
    @Override
    protected void onResume() {
        SFOnlineHelper.onResume(this);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(this);
    }

    /**
     * Asks the game server for an order id. Only a reply whose "genorder" object has code 10000
     * and an "order" field goes on to giantPay; any other reply, a JSON error or an HTTP failure
     * ends the purchase without notice.
     */
    private void createOrder(String account, String userId, String productId, String serverId,
                             String playerId, String playerName, String mobileOs, String mobileModel,
                             String mobileDevice) {
        AsyncHttpClient client = new AsyncHttpClient();
        UserInfo.productId = productId;
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("serverId", serverId);
        params.put("playerId", playerId);
        params.put("playerName", playerName);
        // The OS field is always sent as "android"; the mobileOs argument is not used.
        params.put("mobileOs", "android");
        params.put("mobileModel", mobileModel);
        params.put("mobileDevice", mobileDevice);
        // AsyncHttpClient runs the request off the main thread and calls back onSuccess or
        // onFailure on the thread that started it.
        client.post(GorderUrl, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // called when response HTTP status is "200 OK"
                        String res = new String(response);
                        if (res != null) {
                            try {
                                JSONObject object = new JSONObject(res);
                                if (object.has("genorder")) {
                                    JSONObject orderObject = object.getJSONObject("genorder");
                                    // 10000 is the only code treated as success.
                                    if (orderObject.has("code") && orderObject.getInt("code") == 10000) {
                                        if (orderObject.has("order")) {
                                            String order = orderObject.getString("order");
                                            giantPay(order);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                    }
                });
    }

    /**
     * 获取SDK来源
     */
    public static String getSDKSource() {
        return "yj";
    }

    /**
     * 获取设备型号名称
     */
    public static String getModelName() {
        return UserInfo.MODEL;
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        // Joins brand and model with one space, read live from Build, unlike getModelName, which
        // returns the cached UserInfo.MODEL.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取系统版本
     */
    public static String getDeviceVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    /**
     * 获取系统名称
     */
    public static String getOsName() {
        return UserInfo.osName;
    }

    /**
     * 获取用户ID
     */
    public static String getUserId_2() {
        // Returns the SDK user id stored at login, or "-1" when it is null or empty.
        return (UserInfo.uid != null && !UserInfo.uid.equals("")) ? UserInfo.uid : "-1";
    }

    /**
     * 获取mac地址
     */
    public static String getMac() {
        return UserInfo.mac;
    }

    /**
     * 调用引导界面
     * 仅显示进度条
     */
    private void showIndicator() {
        // useLoadingActivity is false, so the progress dialog path runs; the other path starts
        // LibLoadingActivity, which audioInit hides.
        if (useLoadingActivity) {
            Intent intent = new Intent();
            intent.setClass(xhActivity.this, LibLoadingActivity.class);
            startActivity(intent);
        } else {
            m_pDialog = new ProgressDialog(this);// new出一个实例，这里应该带一个Context参数
            m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为长进度条
            m_pDialog.setMessage(getResources().getString(R.string.game_load) + "...");
            m_pDialog.setIndeterminate(false);
            m_pDialog.setMax(100);//最大值
            m_pDialog.setProgress(1);//初始值
            m_pDialog.setCancelable(false);//不能手动取消对话框
            if (!m_pDialog.isShowing()) {
                m_pDialog.show();
            }
            isProgressRunning = true;
            // Worker that moves the bar one step every 180 ms, about 18 seconds from 0 to 100, and
            // dismisses it at 100. Once isProgressRunning is cleared it skips the updates, and the
            // loop runs out without sleeping.
            new Thread(new Runnable() {//接个线程，用于进度
                public void run() {
                    for (int i = 0; i <= 100; i++) {
                        try {
                            if (isProgressRunning) {
                                m_pDialog.setProgress(i);
                                Thread.sleep(180);
                                if (i == 100) {
                                    m_pDialog.dismiss();
                                    isProgressRunning = false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Assumes m_pDialog exists, which holds only after showIndicator took the dialog path.
     */
    private void hideIndicator() {
        if (m_pDialog.isShowing()) {
            m_pDialog.cancel();
            m_pDialog.dismiss();
        }
    }

    /**
     * 分享Url,分享文本
     *
     * @param title
     * @param text
     * @param url
     */
    public static void openShare(final String title, final String text, final String url) {
        // Built on the main thread through handler; results go to the shared mShareCallback, which
        // forwards them to native code.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final OnekeyShare oks = new OnekeyShare();
                oks.setNotification(R.drawable.icon, getContext().getString(R.string.app_name));
                oks.setTitle(title);
                oks.setText(text);
                oks.setUrl(url);
                oks.setSilent(false);
                oks.setDialogMode();
                // Sina Weibo and WeChat Favorites are hidden from the share list.
                oks.addHiddenPlatform(SinaWeibo.NAME);
                oks.addHiddenPlatform(WechatFavorite.NAME);
                // 分享成功或者失败回调
                oks.setCallback(mShareCallback);
                oks.show(xhActivity.getContext());
            }
        });
    }
}
