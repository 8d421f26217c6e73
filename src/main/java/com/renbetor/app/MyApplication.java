/*
 * Application entry point that wires global services and language handling. attachBaseContext runs
 * first and wraps the base context with the selected locale. onCreate then stores the instance and
 * reads the API host from manifest meta-data, handing it to Left and RetrofitManager. It also
 * starts the chat and toast helpers and saves a default language on first launch. The static block
 * registers SmartRefreshLayout header and footer factories whose labels depend on isEnglish, so
 * they need INSTANCE to be set before any refresh layout is built.
 */
package com.renbetor.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.request.target.ViewTarget;
import com.hjq.toast.ToastUtils;
import com.iu.love.local.LeftPreference;
import com.iu.love.local.LocalManageUtil;
import com.iu.love.local.SPUtil;
import com.iu.love.local.app.Left;
import com.renbetor.app.net.interceptor.ParamsInterceptor;
import com.renbetor.app.utils.ChatHelper;
import com.renbetor.app.utils.CheckWordHelper;
import com.renbetor.app.utils.SystemUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yy.common.net.RequiresInfo;
import com.yy.common.net.RetrofitManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;

public class MyApplication extends Application {
    /**
     * Read from the "API_HOST" manifest meta-data in onCreate; null before that.
     */
    public static String HOST_API;
    private static  MyApplication INSTANCE;
    public static MyApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the refresh header and footer factories and other callers reach the
        // app through getInstance.
        INSTANCE = this;
        CheckWordHelper.getInstance().init();
        // Glide then keeps its request on views under this id instead of the plain view tag,
        // leaving setTag free for other use.
        ViewTarget.setTagId(com.hyphenate.easeui.R.id.tag_glide);
        //network
        HOST_API = SystemUtil.getAppMetaData(getApplicationContext(), "API_HOST");
        Left.init(this)
                .withApiHost(HOST_API)
                .configure();
        ChatHelper.getInstance(this).init();
        ToastUtils.init(this);
        //首次启动时按配置设置默认语言（2 英文，1 中文）
        if (!LeftPreference.getAppFlag("defaultLanguage")){
            LeftPreference.setAppFlag("defaultLanguage",true);
            LocalManageUtil.saveSelectLanguage(this, SystemUtil.getAppMetaData(getApplicationContext(), "DEFAULT_LANGUAGE").equals("en") ? 2 : 1);
        }



        // getBaseUrl returns HOST_API at the moment it is called, so it relies on HOST_API having
        // been read above; each call to getInterceptor builds a new ParamsInterceptor.
        RetrofitManager.getInstance().init(new RequiresInfo() {
            @Override
            public Interceptor getInterceptor() {
                return new ParamsInterceptor();
            }

            @Override
            public String getBaseUrl() {
                return HOST_API;
            }
        });
        // With a handler installed, RxJava routes errors it cannot deliver here, where they are
        // only logged instead of crashing the process.
        RxJavaPlugins.setErrorHandler(t -> com.youth.banner.util.LogUtils.d("onRxJavaErrorHandler ---->: " + t));
        activityLifecycleCallbacks();
    }
    @Override
    protected void attachBaseContext(Context base) {
        LocalManageUtil.saveSystemCurrentLanguage(base);
        // The system language is saved from the unwrapped context before setLocal returns the
        // context the app actually uses.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }
    static {
        //设置全局的header创建
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a refresh layout needs a header, so the labels follow the
                // language at that moment; the ClassicsHeader label fields are static, so each
                // call changes them for every later header.
                layout.setPrimaryColorsId(R.color.white,R.color.common_refresh_color);//全局设置主题颜色
                ClassicsHeader header =  new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);
                ClassicsHeader.REFRESH_HEADER_PULLDOWN=  getInstance().isEnglish() ? "Drop down to refresh" :  "下拉可以刷新";
                ClassicsHeader.REFRESH_HEADER_REFRESHING =getInstance().isEnglish() ?"Refreshing...":"正在刷新...";
                ClassicsHeader.REFRESH_HEADER_LOADING = getInstance().isEnglish() ?"Loading...":"正在加载...";
                ClassicsHeader.REFRESH_HEADER_RELEASE =getInstance().isEnglish() ?"Release refresh now":"释放立即刷新";
                ClassicsHeader.REFRESH_HEADER_FINISH = getInstance().isEnglish() ?"Complete":"刷新完成";
                ClassicsHeader.REFRESH_HEADER_FAILED =getInstance().isEnglish() ?"Failed":"刷新失败";
                if(getInstance().isEnglish()){
                    // The last-update text uses the header's creation time, formatted as month-day
                    // hour:minute in the default locale.
                    header.setLastUpdateText("Last Update "+new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(new Date()));
                }else {
                    header.setLastUpdateText("上次更新 "+new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(new Date()));
                }

                return header;
            }
        });
        //设置全局的Footer构建
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white,R.color.common_refresh_color);//全局设置主题颜色
                // Same approach as the header: the static ClassicsFooter labels are reset on every
                // footer creation from the current language.
                ClassicsFooter footer = new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.FixedBehind);
                ClassicsFooter.REFRESH_FOOTER_PULLUP = getInstance().isEnglish() ?"Pull up to load more":"上拉加载更多";
                ClassicsFooter.REFRESH_FOOTER_RELEASE = getInstance().isEnglish() ?"Release load now":"释放立即加载";
                ClassicsFooter.REFRESH_FOOTER_LOADING = getInstance().isEnglish() ?"Loading...":"正在加载...";
                ClassicsFooter.REFRESH_FOOTER_REFRESHING = getInstance().isEnglish() ?"Refreshing...":"正在刷新...";
                ClassicsFooter.REFRESH_FOOTER_FINISH =getInstance().isEnglish() ? "Complete":"加载完成";
                ClassicsFooter.REFRESH_FOOTER_FAILED = getInstance().isEnglish() ?"Failed":"加载失败";
                ClassicsFooter.REFRESH_FOOTER_ALLLOADED =getInstance().isEnglish() ? "No more data":"没有更多数据了";
                return footer;
            }
        });
    }

   public void initUMeng(){

    }

    private void activityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(this));
    }

    /**
     * Selection 0 follows the system locale, and any country other than "CN" counts as English, so
     * zh_TW gives true and zh_CN gives false; 2 gives true, and 1 or any other value gives false.
     */
    public Boolean isEnglish(){
        int selectLanguage = SPUtil.getInstance(this).getSelectLanguage();
        if (selectLanguage == 0) {
            Locale systemDefaultLanguage = LocalManageUtil.getSystemLocale(this);
            return !systemDefaultLanguage.getCountry().equals("CN");
        } else if (selectLanguage == 2) {
            return true;
        }else {
            return false;
        }

    }
}
