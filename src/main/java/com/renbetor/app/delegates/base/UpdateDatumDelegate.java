/*
 * Base fragment that opens the profile-completion dialog and, as that dialog's listener, saves the
 * chosen location, age and height. onUpdate merges country and city into one location string and
 * sends it through the ApiServer mateUpdate call. On success it posts RefreshHomeInfoEvent so
 * listeners reload home data, and it sets the account's finish-mate flag.
 */
package com.renbetor.app.delegates.base;

import android.app.Activity;

import com.renbetor.app.AccountManager;
import com.renbetor.app.R;
import com.renbetor.app.bean.RefreshHomeInfoEvent;
import com.renbetor.app.dialog.UpdateDatumDialog;
import com.renbetor.app.net.NetCallBack;
import com.renbetor.app.net.api.ApiServer;
import com.yy.common.net.RetrofitManager;
import com.yy.common.net.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

public abstract class UpdateDatumDelegate extends LeftDelegate implements UpdateDatumDialog.IUpdateDatumListener {


    //弹出完善资料对话框
    public void showUpdateDatumDialog(){
        new UpdateDatumDialog(_mActivity,this)
                .startPerfect();
    }

    //保存用户资料
    @Override
    public void onUpdate(String country, String city, String age, String height) {

        String cityName = city;
        // A city equal to the unlimited string saves only the country. Otherwise the value is
        // "country-city", so "Japan" and "Osaka" give "Japan-Osaka".
        if (cityName.equals(getResources().getString(R.string.unlimited))){
            cityName = country;
        }else {
            cityName = country+"-"+cityName;
        }

        // Age and height are sent as the strings the dialog produced, with no parsing or checks
        // here.
        RetrofitManager.request(RetrofitManager.getService(ApiServer.class).mateUpdate(age, height, cityName), this, new NetCallBack<BaseEntity>() {
            @Override
            public Activity loadingActivity() {
                return _mActivity;
            }

            @Override
            public void onSuccess(BaseEntity data) {
                // Posting the event and setting the flag happen only on success; failures are not
                // handled here.
                super.onSuccess(data);
                EventBus.getDefault().post(new RefreshHomeInfoEvent());
                AccountManager.getInstance().setFinishMate(true);
            }
        });

    }
}
