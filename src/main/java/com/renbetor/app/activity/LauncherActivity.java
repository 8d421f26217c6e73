/*
 * Entry activity that shows a splash screen, then routes to login or to the main screen, loading
 * the main screen's data first. When the launcher reports a signed-in state, or an intent asks for
 * "main", it resets two completion flags and sends a notify-status request and a recommend-list
 * request in parallel. Each callback sets its flag and calls openMain, which navigates only once
 * both flags are set. After reaching login or main it sends a stored device ID once, asking for
 * the phone-state permission if needed. It also saves a server config string and listens for
 * CodeEvent on the EventBus between onCreate and onDestroy.
 */
package com.renbetor.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.iu.love.core.callback.launcher.ILauncherListener;
import com.iu.love.core.callback.launcher.OnLauncherFinishTag;
import com.iu.love.local.LeftPreference;
import com.iu.love.local.LocalManageUtil;
import com.iu.love.local.MacUtils;
import com.renbetor.app.AccountManager;
import com.renbetor.app.LogUtils;
import com.renbetor.app.R;
import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.bean.IndexNotify;
import com.renbetor.app.bean.RecommendLists;
import com.renbetor.app.delegates.base.LeftDelegate;
import com.renbetor.app.delegates.launcher.SplashPageDelegate;
import com.renbetor.app.delegates.login.LoginFragment;
import com.renbetor.app.delegates.main.MainDelegate;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.api.ApiServer;
import com.renbetor.app.utils.NetCodeUtils;
import com.renbetor.app.utils.ProgressUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yy.common.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherActivity extends ProxyActivity implements ILauncherListener {
    /**
     * Recommend list from the latest load, or null until that request succeeds; it is handed to
     * MainDelegate.
     */
    private RecommendLists recommendData;
    /**
     * Set by the recommend request's callback; together with notifyComplete it gates openMain.
     */
    private boolean recommendComplete;
    /**
     * Set by the notify request's callback, or set at once when there is no token.
     */
    private boolean notifyComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initWechat();
        MacUtils.getInstance(this).initMacAndUUID();
    }

    private void initWechat() {
        // Only success is handled here: the returned string is saved under the "wechat" profile
        // key.
        RetrofitManager.request(RetrofitManager.getService(ApiServer.class).wxConfig(), this, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LeftPreference.addCustomAppProfile("wechat", data);
            }
        });
    }

    /**
     * CodeEvent objects posted on the default bus arrive on the main thread and are passed to
     * NetCodeUtils with this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverCodeEvent(CodeEvent codeEvent) {
        NetCodeUtils.getInstance().handlerNetCodeEvent(codeEvent, this);
    }

    @Override
    public LeftDelegate setRootDelegate() {
        return new SplashPageDelegate();
    }

    @Override
    public Context setAttachBaseContext(Context context) {
        return LocalManageUtil.setLocal(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLauncherFinish(OnLauncherFinishTag finishTag) {
        // Signed in leads to loading the main-screen data. Not signed in replaces the top screen
        // with login and then tries the device-ID upload. Other tags do nothing.
        switch (finishTag) {
            case SIGNED:
                loadRecommendData();
                break;
            case NOT_SIGNED:
                getSupportDelegate().startWithPop(new LoginFragment());
                uploadImei();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "launch" extra, as set by reStart, picks the route: "main" reloads data, "login"
        // shows login, and "splash" returns to the splash screen; any other value, or none, is
        // ignored.
        if (TextUtils.equals(intent.getStringExtra("launch"), "main")) {
            loadRecommendData();
        } else if (TextUtils.equals(intent.getStringExtra("launch"), "login")) {
            // From the splash, login simply replaces it; otherwise the stack is popped back to and
            // including MainDelegate before login is shown.
            if (getTopFragment() instanceof SplashPageDelegate)
                getSupportDelegate().startWithPop(new LoginFragment());
            else
                getSupportDelegate().startWithPopTo(new LoginFragment(), MainDelegate.class, true);
        } else if (TextUtils.equals(intent.getStringExtra("launch"), "splash")) {
            if (findFragment(MainDelegate.class) == null)
                getSupportDelegate().startWithPop(new SplashPageDelegate());
            else
                getSupportDelegate().startWithPopTo(new SplashPageDelegate(), MainDelegate.class, true);
        }
    }

    private void loadRecommendData() {
        // The flags and data are reset so that results from an earlier load cannot satisfy
        // openMain for this one.
        notifyComplete = false;
        recommendComplete = false;
        recommendData = null;
        LogUtils.e("getTopFragment == " + getTopFragment().getClass().getName());
        // The progress dialog is shown only when the top screen is not the splash delegate,
        // compared by class name.
        if (!TextUtils.equals("com.renbetor.app.delegates.launcher.SplashPageDelegate", getTopFragment().getClass().getName()))
            ProgressUtils.showProgress(this);
        // Without a token the notify request is skipped and counted as done, so only the recommend
        // request gates openMain.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            RetrofitManager.request(RetrofitManager.getService(ApiServer.class).indexNotify(), this, new NetCallBack<IndexNotify>() {
                @Override
                public void onSuccess(IndexNotify data) {
                    // Member, auth, face and video states are stored in AccountManager before the
                    // main screen opens; is_face is converted to a string.
                    AccountManager.getInstance().setIsMember(data.is_member);
                    AccountManager.getInstance().setIsAuth(data.is_auth);
                    AccountManager.getInstance().setIsFace(String.valueOf(data.is_face));
                    AccountManager.getInstance().setIsVideo(data.is_video);
                    notifyComplete = true;
                    openMain();
                }

                @Override
                public void onFailed(String errCode, String msg) {
                    // On error code "10110" the flag stays false, so this load never reaches
                    // openMain's navigation; any other error still counts as done.
                    if (!TextUtils.equals(errCode, "10110")) {
                        notifyComplete = true;
                        openMain();
                    }
                }
            });
        } else {
            notifyComplete = true;
        }
        // This request runs in parallel with the notify request, and either callback may finish
        // first.
        RetrofitManager.request(RetrofitManager.getService(ApiServer.class).shouyeV2(0L, 1), this, new NetCallBack<RecommendLists>() {
            @Override
            public void onSuccess(RecommendLists data) {
                recommendData = data;
                recommendComplete = true;
                openMain();
            }

            @Override
            public void onFailed(String errCode, String msg) {
                if (!TextUtils.equals(errCode, "10110")) {
                    recommendComplete = true;
                    openMain();
                }
            }
        });
    }

    private void openMain() {
        // Only the callback that completes second passes this check. Example: notify succeeds
        // first, sets notifyComplete, and openMain returns; then the list arrives,
        // recommendComplete becomes true, the dialog is dismissed and MainDelegate replaces the
        // top screen.
        if (recommendComplete && notifyComplete) {
            ProgressUtils.dismissProgress();
            // A failed recommend request leaves recommendData null, so MainDelegate receives null.
            if (recommendData != null)
                getSupportDelegate().startWithPop(MainDelegate.newInstance(recommendData));
            else
                getSupportDelegate().startWithPop(MainDelegate.newInstance(null));
            // This runs after every navigation to main, but uploadImei skips once an upload has
            // succeeded.
            uploadImei();
        }
    }

    public static void reStart(Context context, String tag) {
        // Besides becoming the "launch" extra that onNewIntent reads, the tag is also saved under
        // the "restart" profile key.
        LeftPreference.addCustomAppProfile("restart", tag);
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("launch", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void uploadImei() {
        // Nothing happens once an earlier upload has stored "true" under "imei_uploaded".
        if (!LeftPreference.getCustomAppProfile("imei_uploaded").equals("true")) {
            // Without READ_PHONE_STATE the permission is requested at runtime. Granting sends the
            // upload; denying shows a toast and sends nothing, so the next call asks again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .onGranted(permissions -> requestUploadImei())
                        .onDenied(permissions -> {
                            Toast.makeText(this, R.string.permission, Toast.LENGTH_LONG).show();
                        }).start();
            } else {
                requestUploadImei();
            }
        }
    }

    private void requestUploadImei() {
        // The ID is read from the "imei" profile key. An empty value sends nothing and leaves the
        // uploaded flag unset.
        String deviceID = LeftPreference.getCustomAppProfile("imei");
        if (!TextUtils.isEmpty(deviceID)) {
            LeftPreference.addCustomAppProfile("imei", deviceID);
            // Success marks the upload as done so later calls skip it; on failure the flag stays
            // unset and the next call retries.
            RetrofitManager.request(RetrofitManager.getService(ApiServer.class).addIdfa(deviceID), this, new NetCallBack<RecommendLists>() {
                @Override
                public void onSuccess(RecommendLists data) {
                    super.onSuccess(data);
                    LeftPreference.addCustomAppProfile("imei_uploaded", "true");
                }
            });
        }
    }
}
