/*
 * Shared fragment base that adds keyboard hiding, status bar style, Alibaba Cloud OSS uploads and
 * chat login on top of BaseDelegate. Each upload builds a random, date-partitioned object key,
 * gets a client from getOss and reports through an OssCallBack: video uploads run on JobWorker and
 * return a presigned URL, while image uploads run through RxJava on the IO scheduler and return
 * the bucket host plus the key. ezlogin decrypts the stored chat credentials, logs into EMClient,
 * and then registers the Firebase token for push. inputMethodManager is set only in
 * onActivityCreated, so hideSoftKeyboard depends on that call having happened.
 */
package com.renbetor.app.delegates.base;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.BitmapUtil;
import com.hyphenate.util.EMLog;
import com.iu.love.core.utils.DateUtil;
import com.iu.love.local.app.ConfigKeys;
import com.iu.love.local.app.Left;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.renbetor.app.AccountManager;
import com.renbetor.app.MyApplication;
import com.renbetor.app.LogUtils;
import com.renbetor.app.R;
import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.db.AppDatabase;
import com.renbetor.app.delegates.base.web.WebDelegateImpl;
import com.renbetor.app.utils.AES;
import com.renbetor.app.utils.JobWorker;
import com.renbetor.app.utils.SystemUtil;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LeftDelegate extends BaseDelegate {
    /**
     * Upload outcome listener: onSuccess receives the URL of the stored object, and onFailure
     * receives a message, which the image uploads always pass as empty.
     */
    public interface OssCallBack {
        void onSuccess(String url);

        void onFailure(String msg);
    }

    protected InputMethodManager inputMethodManager;

    /**
     * Unchecked cast of the parent fragment to whatever type the caller expects. It returns null
     * for a top-level fragment, and a mismatched type only fails with ClassCastException at the
     * caller's assignment.
     */
    public <T extends LeftDelegate> T getParentDelegate() {
        return (T) getParentFragment();
    }

    /**
     * Filled in by BaseWebDelegate.onLazyInitView with the embedded web view fragment.
     */
    public WebDelegateImpl webDelegate;

    public void setStatusBarStyle(boolean statusBarStyle) {
        _mActivity.setStatusBarStyle(statusBarStyle);
    }

    /**
     * Token endpoint that the OSS credentials provider calls for temporary credentials, built from
     * the configured API host when the class loads.
     */
    public static final String OSS_ADDRESS = Left.getConfiguration(ConfigKeys.API_HOST) + "/oss/token";

    public static final String OSS_ENDPOINT = SystemUtil.getAppMetaData(MyApplication.getInstance(), "OSS_ENDPOINT");
    public static final String BUCKET_NAME = "sample-bucket";
    public static final String OSS_HOST_ADDRESS = SystemUtil.getAppMetaData(MyApplication.getInstance(), "OSS_HOST_ADDRESS");

    /**
     * Every call builds a new credentials provider, configuration and client, with 15 s connect
     * and socket timeouts, at most 5 concurrent requests and 2 retries. The upload code calls it
     * separately for each put and for presigning, so each of those gets a fresh client.
     */
    public OSS getOss() {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(OSS_ADDRESS);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(_mActivity.getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
        OSSLog.enableLog();

        return oss;
    }


    /**
     * Carries the video upload result from the background step to onComplete. url is set on
     * success and msg holds the exception message on failure; both stay null when putObject
     * returns null.
     */
    public class OssResult {
        public String url;
        public String msg;
    }

    /**
     * A random UUID with its 4 dashes removed, leaving 32 hex characters out of the original 36.
     */
    private static String objectKeyId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached once the activity exists. hideSoftKeyboard uses this field and would throw a
        // NullPointerException if called before this point.
        inputMethodManager = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is exactly the hidden state. It also
        // needs a focused view to supply a window token.
        if (_mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (_mActivity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uploads a local video file on JobWorker's IO worker. It answers through ossCallBack with a
     * URL presigned for 30 minutes (30 * 60 seconds), or with the exception message on failure.
     */
    protected void asyncUploadVideo2Oss(String videoPath, OssCallBack ossCallBack) {
        JobWorker.submit_IO(new JobWorker.Task<OssResult>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public OssResult doInBackground() {

                OssResult ossResult = new OssResult();

                try {
                    // The key is "yueyuan_video/" + the date string DateUtil.stampToDate makes
                    // from the current millis + "/" + the 32-char id + the epoch millis + ".mp4",
                    // so each upload sits under a date folder with a unique name.
                    String objectKey = "yueyuan_video/" + DateUtil.stampToDate(System.currentTimeMillis() + "") +
                            "/" + objectKeyId() +
                            System.currentTimeMillis() + ".mp4";

                    PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey, videoPath);
                    // Asks the SDK to check a CRC64 checksum of the uploaded data.
                    putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);

                    // 获取返回结果。
                    PutObjectResult res = getOss().putObject(putObjectRequest);

                    if (res != null) {
                        // Signs a GET URL for the exact bucket and key just written, valid for
                        // 1800 seconds; a second client is built for this call.
                        ossResult.url = getOss().presignConstrainedObjectURL(
                                putObjectRequest.getBucketName(),
                                putObjectRequest.getObjectKey(),
                                30 * 60);
                    }

                } catch (Exception e) {
                    // Any exception, including one from putObject, leaves url null, which makes
                    // onComplete choose onFailure with this message.
                    ossResult.msg = e.getMessage();
                }

                return ossResult;
            }

            @Override
            public void onComplete(OssResult result) {

                // An empty url means failure, which covers both the exception path and a null
                // putObject result; in the latter case msg is null too.
                if (!TextUtils.isEmpty(result.url)) {
                    if (null != ossCallBack) {
                        ossCallBack.onSuccess(result.url);
                    }

                } else {
                    if (null != ossCallBack) {
                        ossCallBack.onFailure(result.msg);
                    }
                }
            }
        });

    }

    /**
     * Opens the path as a file Uri through the content resolver, copies it into app-specific
     * picture storage under compress/, compresses the copy with CompressHelper and uploads the
     * compressed bytes. A progress dialog is shown first and dismissed once the upload succeeds
     * or fails, a failed copy or compression included.
     */
    protected void asyncUploadImageForUri2Oss(String filePath, OssCallBack ossCallBack) {

        MDialogConfig config = new MDialogConfig.Builder()
                .isCanceledOnTouchOutside(false)
                .build();
        // Shown on the calling thread before the work moves to IO, and touching outside does not
        // cancel it.
        MProgressDialog.showProgress(_mActivity, getString(R.string.uploading), config);

        Observable.just(filePath)
                .map((path) -> {

                    PutObjectRequest putObjectRequest = null;


                    try {

                        ContentResolver cr = _mActivity.getContentResolver();
                        // Reading goes through this descriptor. The copy, not the original file,
                        // is what CompressHelper receives.
                        ParcelFileDescriptor parcelFileDescriptor = cr.openFileDescriptor(Uri.fromFile(new File(filePath)), "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                        String absolutePath = _mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                        // Names look like compress/JPG_<millis>.jpg, and the parent folder is
                        // created on first use.
                        File mCustomCompressFile = new File(absolutePath + "/compress/JPG_" + System.currentTimeMillis() + ".jpg");
                        if (!mCustomCompressFile.getParentFile().exists()) {
                            mCustomCompressFile.getParentFile().mkdirs();
                        }
                        mCustomCompressFile.createNewFile();
                        FileInputStream fis = new FileInputStream(fileDescriptor);
                        FileOutputStream fos = new FileOutputStream(mCustomCompressFile);

                        // Copies 1 KB at a time until read returns -1 at end of file.
                        byte[] buf = new byte[1024];
                        int len = 0;
                        while (-1 != (len = fis.read(buf))) {
                            fos.write(buf, 0, len);
                        }
                        fis.close();
                        parcelFileDescriptor.close();
                        fos.flush();
                        fos.close();

                        File file = CompressHelper.getDefault(_mActivity).compressToFile(mCustomCompressFile);

                        // RxJava does not accept null from map, so returning null here makes it
                        // signal an error. The subscriber's error handler then reports onFailure
                        // with an empty message.
                        if (null == file){
                            return null;
                        }

                        // Same key layout as the video upload, but under yueyuan_image/ and with a
                        // .png suffix whatever the compressed format is.
                        String objectKey = "yueyuan_image/" + DateUtil.stampToDate(System.currentTimeMillis() + "") +
                                "/" + objectKeyId() +
                                System.currentTimeMillis() + ".png";

                        putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey, BitmapUtil.getBytesByFile(file));
                        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);

                    } catch (Exception e) {
                        LogUtils.e("upload image failed: " + e);
                    }

                    // This is still null when anything above threw, and that null takes the same
                    // error path as the null returned earlier.
                    return putObjectRequest;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((putObjectRequest) -> {

                    if (null != putObjectRequest) {
                        getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                MProgressDialog.dismissProgress();

                                // The URL is the fixed bucket host plus the object key, for
                                // example OSS_HOST_ADDRESS +
                                // "yueyuan_image/<date>/<id><millis>.png". Unlike the video
                                // upload's URL, it carries no signature.
                                String url  = OSS_HOST_ADDRESS + request.getObjectKey();

                                if (!TextUtils.isEmpty(url)) {
                                    if (null != ossCallBack) {
                                        ossCallBack.onSuccess(url);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                                MProgressDialog.dismissProgress();

                                if (null != ossCallBack) {
                                    // Details from the client and service exceptions are not
                                    // passed on, so callers get an empty message.
                                    ossCallBack.onFailure("");
                                }
                            }
                        });

                    } else {
                        MProgressDialog.dismissProgress();
                        if (null != ossCallBack) {
                            ossCallBack.onFailure("");
                        }
                    }

                }, (e) -> {
                    MProgressDialog.dismissProgress();

                    if (null != ossCallBack) {
                        ossCallBack.onFailure("");
                    }
                });

    }

    /**
     * Despite its name, this works like the Uri variant. On an IO thread it encodes the bitmap,
     * starts an asynchronous upload and returns the bucket host URL. Unlike the other uploads,
     * listener is called without a null check, so it must not be null.
     */
    protected void syncUploadImage2Oss(Bitmap bitmap, OssCallBack listener) {

        MDialogConfig config = new MDialogConfig.Builder()
                .isCanceledOnTouchOutside(false)
                .build();
        MProgressDialog.showProgress(_mActivity, getString(R.string.uploading), config);

        Flowable.just(bitmap)
                .map((bm) -> {

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Encodes the captured bitmap, which is the same object as bm, as JPEG at
                    // quality 100 even though the key ends in .png.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();


                    String objectKey = "yueyuan_image/" + DateUtil.stampToDate(System.currentTimeMillis() + "") +
                            "/" + objectKeyId() +
                            System.currentTimeMillis() + ".png";

                    PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey, bytes);
                    putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);

                    return putObjectRequest;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((putObjectRequest) -> {

                    if (null != putObjectRequest) {
                        getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                MProgressDialog.dismissProgress();

                                String url  = OSS_HOST_ADDRESS + request.getObjectKey();

                                if (!TextUtils.isEmpty(url)) {
                                    listener.onSuccess(url);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                                MProgressDialog.dismissProgress();

                                listener.onFailure("");
                            }
                        });
                    }
                }, (e) -> {
                    MProgressDialog.dismissProgress();

                    listener.onFailure("");
                });

    }

    /**
     * 隐藏软键盘
     */
    public void hideShowKeyboard() {
        // Hides the keyboard using this fragment's root view rather than the focused view. It does
        // nothing while getView() is null, meaning before the view is created or after it is
        // destroyed.
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getView();
            //隐藏软键盘
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //环信
    protected void ezlogin()
    {
        // The chat name and encrypted password come from the logged-in user's info in
        // AccountManager.
        LogUtils.e("im_name = " + AccountManager.getInstance().getUserInfo().im_name);

        // Login is skipped only when both name and password are empty. If just one of them is
        // empty, the attempt still runs.
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().im_name) &&
                TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().im_pwd)) {
            LogUtils.e("环信信息缺失");
        }else
            {
            try {
                // The stored password is AES-encrypted and is decrypted with a fixed key before
                // login. A decryption error ends up in the catch below.
                String pwd = AES.Decrypt(AccountManager.getInstance().getUserInfo().im_pwd, "<AES_KEY>");

                EMClient.getInstance().login(AccountManager.getInstance().getUserInfo().im_name, pwd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("环信登录成功");
                        // Loads locally stored conversations into the chat manager once the
                        // session exists, then goes on to push registration.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        checkSupportGooglePush();
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtils.e("环信登录失败onError: " + code + " " + error);
                        // An already-logged-in session also leads to push registration. Every
                        // other error is only logged.
                        if (code == EMError.USER_ALREADY_LOGIN) {
                            checkSupportGooglePush();
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtils.e("环信登录onProgress: " + progress + "-" + status);
                    }
                });

            }
            catch (Exception e)
            {
                LogUtils.e("环信登录失败" + "Exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Push registration goes ahead only when Google Play services report SUCCESS; otherwise
     * nothing happens. requireContext throws IllegalStateException if this fragment is no longer
     * attached when the login callback arrives.
     */
    private void checkSupportGooglePush() {
        int isSupport = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(requireContext());
        if (isSupport !=  ConnectionResult.SUCCESS){
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token fetch is logged and dropped, with no retry here.
                        if (!task.isSuccessful()) {
                            EMLog.d("PushClient", "Fetching FCM registration token failed:" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // send the token to EaseMob
                        EMClient.getInstance().sendFCMTokenToServer(token);
                        Log.d("PushClient", "token: " + token);
                    }
                });
    }

    /**
     * 常规保存用户信息数据: keeps the profiles in the local database under their chat id
     * (im_name when the server left conversationId empty), so chat rows can show them.
     */
    public void saveUserInfo(List<UserInfo> list) {
        if (list == null) return;
        for (UserInfo userInfo : list) {
            if (userInfo != null) saveUserInfo(userInfo);
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.conversationId)) userInfo.conversationId = userInfo.im_name;
        AppDatabase.getInstance(MyApplication.getInstance()).getUserDao().insertUserInfo(userInfo);
    }

    /**
     * Hands callback the stored profile of a chat id, or null when none is stored.
     */
    public void queryUserInfo(String conversationId, Function1<UserInfo, Unit> callback) {
        callback.invoke(AppDatabase.getInstance(MyApplication.getInstance()).getUserDao().queryUserInfo(conversationId));
    }

}
