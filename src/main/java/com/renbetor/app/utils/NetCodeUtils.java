/*
 * Turns the result code carried by a CodeEvent into a reaction the user can see. checkCode returns
 * false for a fixed set of codes that get special handling and true for all others.
 * handlerNetCodeEvent skips a few endpoints and then switches on the code. It may show a toast,
 * log out, post an EventBus event, start a fragment on the ProxyActivity, or open a tips dialog
 * built by showExDialog. A lazily created shared instance and a static flag let at most one such
 * dialog be open at a time.
 */
package com.renbetor.app.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.hjq.toast.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.renbetor.app.AccountManager;
import com.renbetor.app.MyApplication;
import com.renbetor.app.R;
import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.activity.ProxyActivity;
import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.bean.event.DismissLoginDialogEvent;
import com.renbetor.app.bean.event.UnlimitedCardDialogEvent;
import com.renbetor.app.delegates.auth.AuthIdentityByArtificialFragment;
import com.renbetor.app.delegates.auth.AuthPaymentFragment;
import com.renbetor.app.delegates.auth.AuthVideoFragment;
import com.renbetor.app.delegates.auth.identity.CertificationTypeDelegate;
import com.renbetor.app.delegates.auth.identity.LiveCameraFragment;
import com.renbetor.app.delegates.main.MessageFragment;
import com.renbetor.app.delegates.member.VipFragment;
import com.renbetor.app.delegates.mine.EditInfoFragment;
import com.renbetor.app.dialog.MessageDialog;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NetCodeUtils {

    /**
     * Created on the first getInstance call and returned by every later call, so mDialog is shared
     * by all callers.
     */
    private static NetCodeUtils instance;

    /**
     * Set while a dialog from showExDialog is open and cleared in that dialog's dismiss override,
     * or once the dialog's activity is gone. While it is true, further showExDialog calls do
     * nothing, so a burst of coded responses yields a single dialog.
     */
    private static boolean mDialogShowed = false;

    /**
     * Holds the most recent dialog, so one that is still on screen can be closed before a new one
     * is built.
     */
    private MessageDialog mDialog;

    /**
     * The activity that mDialog was shown on.
     */
    private Activity mDialogActivity;


    public static NetCodeUtils getInstance() {
        if (instance == null) instance = new NetCodeUtils();
        return instance;
    }

    /**
     * Returns false for every code that handlerNetCodeEvent answers with a dialog, a screen or an
     * event, and true otherwise. The logout codes 10110 and 30210 are not in the list, so they
     * return true. For code 101 the URL decides: 101 from a URL containing index/chat gives false,
     * and 101 from any other URL, or with an empty URL, gives true.
     */
    public boolean checkCode(CodeEvent event) {
        int code = event.getCode();
        switch (code) {
            case 10112:
            case 10115:
            case 10211:
            case 30212:
            case 403:
            case 404:
            case 10220:
            case 10221:
            case 20113:
            case 20114:
            case 20200:
            case 20201:
            case 20202:
            case 20203:
            case 20204:
            case 30215:
            case 30216:
            case 30217:
                return false;
            // Without the chat URL match, the break leads to the final return true.
            case 101:
                if (!TextUtils.isEmpty(event.getUrl()) && event.getUrl().contains("index/chat"))
                    return false;
                break;
        }
        return true;
    }


    /**
     * The activity hosts the dialogs and fragment starts, and on logout it is finished. The logout
     * and dialog paths use it without a null check, so a live activity is expected there.
     */
    public void handlerNetCodeEvent(CodeEvent event, final ProxyActivity activity) {
        int code = event.getCode();
        final String msg = event.getMsg();
        String url = event.getUrl();
        final String data = event.getData();
        // Responses from these endpoints are dropped whatever their code. So are codes 105 and
        // 20105 from the SMS login endpoint. The url must be non-null, because contains is called
        // on it directly.
        if (url.contains("index/addIdfa")) return;
        if (url.contains("index/faceverify")) return;
        if (url.contains("api/wx/config")) return;
        if (url.contains("register/user/login-by-sms") && (code == 105 || code == 20105))
            return;

        // Code 200 is a success and does nothing. Any code without a case falls to default and
        // shows msg as a toast.
        switch (code) {
            case 200:
                break;
            case 101:
                // On a chat request, 101 is shown as the 20201 dialog, so it gets the unlock label
                // and opens VipFragment on commit. Every other URL just shows the message as a
                // toast.
                if (url.contains("index/chat"))
                    showExDialog(20201, msg, data, activity);
                else if (url.contains("index/index-hi"))
                    ToastUtils.show(msg);
                else
                    ToastUtils.show(msg);
                break;
            case 10110:
            case 30210:
                // Both codes end the session: local account state is cleared and the app restarts
                // at the launcher.
                logout(activity);
                break;
            case 10112:
            case 10115:
            case 10220:
            case 20201:
                // Nothing happens when the activity is null or destroyed. It is also skipped while
                // a MessageFragment found in the activity is visible, so these codes raise no
                // dialog over the message screen.
                if (activity != null && !activity.isDestroyed()) {
                    MessageFragment mail = activity.findFragment(MessageFragment.class);
                    if (mail != null) {     //防止套娃，信箱重复调用
                        if (mail.isSupportVisible()) {
                            return;
                        }
                    }
                    showExDialog(code, msg, data, activity);
                }
                break;
            case 10211:
                showExDialog(code, msg, data, activity);
                break;
            case 403://403错误信息
            case 404://404错误信息
                // Empty text is passed because showExDialog replaces the message for 403 and 404
                // with fixed resource strings and shows only the single fine button.
                showExDialog(code, "", "", activity);
                break;
            case 10221:
            case 20113:
            case 20114:
                showExDialog(code, msg, data, activity);
                break;
            case 20200:
                if (activity != null && !activity.isDestroyed()) {
                    // Code 20200 opens the payment authentication screen directly, with no dialog.
                    activity.start(AuthPaymentFragment.newInstance(null));
                }
                break;
            case 20202:
                showExDialog(code, msg, data, activity);
                break;
            case 20203:
            case 20204:
                // Shows nothing here. Subscribers receive an UnlimitedCardDialogEvent whose flag
                // is true for 20204 and false for 20203.
                EventBus.getDefault().post(new UnlimitedCardDialogEvent(code == 20204));
                break;
            case 30215:
            case 30216:
            case 30217:
                showExDialog(code, msg, data, activity);
                break;
            case 30212:
                showExDialog(code, msg, data, activity);
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }

    /**
     * Builds and shows a tips dialog whose message, commit label and commit action depend on code.
     * It returns at once while mDialogShowed is true, so dialogs never stack. The click handlers
     * capture activity and use it to start the target fragment.
     */
    private void showExDialog(final int code, String message, final String data, ProxyActivity activity) {
        // A dialog whose activity has finished or been destroyed went with that activity's window
        // and never reaches its dismiss override, so its flag and the dialog are dropped here.
        if (mDialogShowed && (mDialogActivity.isFinishing() || mDialogActivity.isDestroyed())) {
            mDialogShowed = false;
            mDialog = null;
        }
        if (!mDialogShowed) {
            // An older dialog still on screen is closed first. Its dismiss override clears
            // mDialogShowed, which is why the flag is set to true only after this step.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialogShowed = true;
            mDialogActivity = activity;
            mDialog = new MessageDialog(activity, R.layout.dialog_tips) {
                // Called with the inflated dialog_tips layout. Every code starts with the caller's
                // message and the cancel text. The switch then relabels the commit button, or
                // swaps the two-button row for the single fine button.
                @Override
                protected boolean convert(Holder holder) {

                    final Button btnCancel = holder.getView(R.id.btn_cancel);
                    final Button btnCommit = holder.getView(R.id.btn_commit);
                    final Button btnFine = holder.getView(R.id.btn_fine);
                    final TextView tvTitle = holder.getView(R.id.tv_title);
                    final LinearLayout layout_button = holder.getView(R.id.layout_button);
                    final TextView tv_message = holder.getView(R.id.tv_message);

                    btnCancel.setText(R.string.cancel);

                    tv_message.setText(message);

                    // Codes with no case here, such as 10211, keep the layout's default labels,
                    // and their commit button only closes the dialog.
                    switch (code) {
                        case 10112:
                            btnCommit.setText(R.string.upload);
                            break;
                        case 10115:
                            layout_button.setVisibility(View.GONE);
                            btnFine.setVisibility(View.VISIBLE);
                            break;
                        case 30212:
                            btnCommit.setText(R.string.video_certification);
                            break;
                        case 403://403错误信息
                            // The server message is replaced by a timeout tip, and only the fine
                            // button remains.
                            tv_message.setText(R.string.net_timeout_tip);
                            layout_button.setVisibility(View.GONE);
                            btnFine.setVisibility(View.VISIBLE);
                            break;
                        case 404://404错误信息
                            tv_message.setText(R.string.net_tip);
                            layout_button.setVisibility(View.GONE);
                            btnFine.setVisibility(View.VISIBLE);
                            break;
                        case 10220:
                            tvTitle.setText(R.string.hot_msg_title);
                            // Puts the small VIP icon to the left of the title. The drawable is
                            // loaded through the application's resources, not the activity's.
                            tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(MyApplication.getInstance().getResources(), R.mipmap.ic_vip_small, null), null, null, null);
                            btnCommit.setText(R.string.turn_on_vip);
                            break;
                        case 10221:
                            btnCommit.setText(R.string.auth_now);
                            break;
                        case 20201:
                            btnCommit.setText(R.string.unlock);
                            break;
                        case 20202:
                            btnCommit.setText(R.string.auth_now);
                            break;
                        case 30215:
                        case 30216:
                            btnCommit.setText(R.string.auth_now);
                            break;
                        case 30217:
                            btnCommit.setText(R.string.monitoring_now);
                            break;
                    }
                    //取消
                    btnCancel.setOnClickListener(v -> {
                        // Cancel and fine only close the dialog. Going through the dismiss
                        // override clears mDialogShowed.
                        dismiss();
                    });
                    btnFine.setOnClickListener(v -> {
                        dismiss();
                    });
                    //确定
                    btnCommit.setOnClickListener(v -> {
                        // Dismiss runs first, so the flag is cleared before navigation. Codes
                        // 10115, 403 and 404 hide this button, so they never reach this switch.
                        dismiss();
                        switch (code) {
                            case 10112:
                                activity.start(EditInfoFragment.newInstance());
                                break;
                            case 30212:
                                activity.start(AuthVideoFragment.newInstance());
                                break;
                            case 10221:
                                activity.start(AuthPaymentFragment.newInstance(null));
                                break;
                            case 10220:
                            case 20201: {
                                activity.start(VipFragment.newInstance());
                                break;
                            }
                            case 20202: {
                                activity.start(AuthPaymentFragment.newInstance(null));
                                break;
                            }
                            case 30215:
                                activity.start(AuthIdentityByArtificialFragment.newInstance(null));
                                break;
                            case 30216:
                                activity.start(CertificationTypeDelegate.newInstance());
                                break;
                            case 30217://自动审核(监控视频)
                                // Asks subscribers to close any login dialog, then reads a token
                                // from data and saves it when it is non-empty; data without a token
                                // key goes straight to the camera step. If data is not JSON, a
                                // JSONException is printed, and neither step runs.
                                EventBus.getDefault().post(new DismissLoginDialogEvent());

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String token = jsonObject.optString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        //保存token
                                        AccountManager.getInstance().setToken(token);
                                    }
                                    // Requests the camera permission on the activity's UI thread.
                                    // LiveCameraFragment opens only when the permission is
                                    // granted.
                                    activity.runOnUiThread(() -> {
                                        AndPermission
                                                .with(activity)
                                                .runtime()
                                                .permission(Manifest.permission.CAMERA)
                                                .onGranted(per -> activity.start(new LiveCameraFragment()))
                                                .start();
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                    });
                    return false;
                }

                @Override
                public void dismiss() {
                    // The flag is cleared before the real dismiss, so the next showExDialog call
                    // can open a new dialog.
                    mDialogShowed = false;
                    super.dismiss();
                }
            };
            mDialog.show();
        }
    }


    /**
     * 退出登录
     */
    private void logout(Activity activity) {
        // 未登录时状态
        AccountManager.setSignState(false);
        // Clears the saved account after marking the user as signed out. The chat SDK logout gets
        // empty callbacks, so the activity is finished and the launcher restarted with "login"
        // without waiting for that logout to report back.
        AccountManager.getInstance().clear();
        // 登出环信
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        activity.finish();
        LauncherActivity.reStart(activity, "login");
    }

}
