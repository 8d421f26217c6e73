/*
 * Collects a real name and an ID number, checks them locally, and submits them to the server for
 * identity authentication. onActivityCreated wires the back and commit buttons and loads the large
 * background image. commit runs the validation and sends the request through RetrofitManager. On
 * success it shows AuthSuccessDialog, whose click broadcasts AuthFinishEvent and leaves the
 * screen.
 */
package com.renbetor.app.delegates.auth.identity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.renbetor.app.R
import com.renbetor.app.bean.event.AuthFinishEvent
import com.renbetor.app.databinding.FragmentAuthIdentityByCardBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.AuthSuccessDialog
import com.renbetor.app.dialog.IAuthDialogListener
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager

import org.greenrobot.eventbus.EventBus

class CertificationByCardDelegate : LeftDelegate() {
    var _binding: FragmentAuthIdentityByCardBinding? = null
    /**
     * Valid only between setLayout and onDestroyView. Reading it outside that span throws.
     */
    private val mBinding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance() : CertificationByCardDelegate{
            return CertificationByCardDelegate()
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityByCardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.btnCommit.setOnClickListener {
            commit()
        }
        Glide.with(this)
            .load(R.mipmap.bg_auth_big)
            .into(mBinding.ivBgAuthBig)
    }

    /**
     * Validation stops at the first failure and shows one toast. It checks for an empty name, then
     * an empty ID number, then an ID number that GenderUtils.isIDNumber rejects. Only input that
     * passes all three checks reaches the network.
     */
    private fun commit() {
        val trustName = mBinding.editName.text.toString().trim()
        if (TextUtils.isEmpty(trustName)){
            toast(R.string.cer_card_input_realname)
            return
        }
        val idNumber = mBinding.editNum.text.toString().trim()
        if (TextUtils.isEmpty(idNumber)){
            toast(R.string.cer_card_input_hint)
            return
        }
        if (!GenderUtils.isIDNumber(idNumber)){
            toast(R.string.cer_card_input_error_hint)
            return
        }
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).addBaiduAuth(trustName, idNumber),
            this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // If the fragment has detached by the time the response arrives, context is
                    // null and no dialog is shown.
                    context?.let {
                        AuthSuccessDialog(it, object : IAuthDialogListener {
                            override fun onClick() {
                                // The event is posted first and the screen is closed afterwards,
                                // so other screens can react to the finished authentication.
                                EventBus.getDefault().post(AuthFinishEvent())
                                _mActivity.onBackPressed()
                            }
                        }).show()
                    }
                }
            }
        )
    }
}
