/*
 * Shows the account-deletion screen, where the user picks one of eight reasons and confirms in a
 * dialog. Each reason row unchecks every box, checks its own, and stores its text in `content`. On
 * confirmation `content` is sent to the server, and only a successful response triggers `logout`.
 * `logout` clears the local account and sign-in state, logs out of the chat client, and restarts
 * the launcher activity for login.
 */
package com.renbetor.app.delegates.setting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.activity.LauncherActivity
import com.renbetor.app.databinding.FragmentSettingDeleteAccountBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.DeleteAccountDialog
import com.renbetor.app.dialog.IDeleteAccountDialogListener
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

class DeleteAccountDelegate : LeftDelegate() {
    companion object {
        @JvmStatic
        fun newInstance(): DeleteAccountDelegate {
            return DeleteAccountDelegate()
        }
    }

    /**
     * Created on the first delete tap and reused for later taps.
     */
    private var dialog: DeleteAccountDialog?=null
    /**
     * Reason text sent with the request. It starts as the first reason's label, so a user who taps
     * no row still sends a reason.
     */
    private var content:String=""
    var _binding:FragmentSettingDeleteAccountBinding?=null
    /**
     * Throws if read before `setLayout` or after `onDestroyView`.
     */
    private val mBinding:FragmentSettingDeleteAccountBinding
        get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding= FragmentSettingDeleteAccountBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.delete_account)
        content=mBinding.tvReason1.text.toString()
        // All eight rows follow the same steps: clear every box, check this one, record its text.
        // Only one reason is ever checked.
        mBinding.layoutReason1.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason1.isChecked=true
            content=mBinding.tvReason1.text.toString()
        }
        mBinding.layoutReason2.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason2.isChecked=true
            content=mBinding.tvReason2.text.toString()
        }
        mBinding.layoutReason3.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason3.isChecked=true
            content=mBinding.tvReason3.text.toString()
        }
        mBinding.layoutReason4.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason4.isChecked=true
            content=mBinding.tvReason4.text.toString()
        }
        mBinding.layoutReason5.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason5.isChecked=true
            content=mBinding.tvReason5.text.toString()
        }
        mBinding.layoutReason6.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason6.isChecked=true
            content=mBinding.tvReason6.text.toString()
        }
        mBinding.layoutReason7.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason7.isChecked=true
            content=mBinding.tvReason7.text.toString()
        }
        mBinding.layoutReason8.setOnClickListener {
            refreshCheckbox()
            mBinding.cbReason8.isChecked=true
            content=mBinding.tvReason8.text.toString()
        }
        mBinding.btnDelete.setOnClickListener { showDeleteDialog() }
    }

    private fun showDeleteDialog() {
        context?.let {
            // The listener is attached once, but it reads `content` when clicked, so the latest
            // selected reason is sent.
            if (dialog==null){
                dialog= DeleteAccountDialog(it, object: IDeleteAccountDialogListener {
                    override fun onClick() {
                        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).logout(content),this@DeleteAccountDelegate,object :NetCallBack<String>(){
                            override fun loadingActivity(): Activity {
                                return _mActivity
                            }

                            override fun onSuccess(data: String?) {
                                super.onSuccess(data)
                                // Local sign-out happens only after the server accepts the
                                // request; a failure leaves the user signed in.
                                logout()
                            }
                        })
                    }
                })
            }
            dialog!!.show()
        }
    }

    private fun logout() {
        // Local sign-in state and account data are cleared before leaving the screen.
        AccountManager.setSignState(false)
        AccountManager.getInstance().clear()
        // Both callbacks are empty, so the chat logout result is ignored and the following steps
        // do not wait for it.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
        })
        // The current activity is finished and then still used as the context to restart the
        // launcher with "login".
        _mActivity.finish()
        LauncherActivity.reStart(_mActivity,"login")
    }

    /**
     * Clears all eight boxes so the row click that follows can check exactly one.
     */
    private fun refreshCheckbox() {
        mBinding.cbReason1.isChecked=false
        mBinding.cbReason2.isChecked=false
        mBinding.cbReason3.isChecked=false
        mBinding.cbReason4.isChecked=false
        mBinding.cbReason5.isChecked=false
        mBinding.cbReason6.isChecked=false
        mBinding.cbReason7.isChecked=false
        mBinding.cbReason8.isChecked=false
    }
}
