/*
 * 个人认证选择: lets the user pick phone, card or video certification, each of which opens its own
 * delegate on top of this one. Views are looked up in onBindView and their click handlers are set
 * in onActivityCreated, so that order is required. While its view exists the screen is registered
 * with EventBus, and an AuthFinishEvent from a finished certification pops it, so the user leaves
 * the chooser too.
 */
package com.renbetor.app.delegates.auth.identity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.renbetor.app.R
import com.renbetor.app.bean.event.AuthFinishEvent
import com.renbetor.app.delegates.base.LeftDelegate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  个人认证选择
 */
class CertificationTypeDelegate : LeftDelegate() {

    /**
     * Assigned in onBindView; reading any of these lateinit views before then throws.
     */
    lateinit var iv_bg_auth_big: ImageView
    lateinit var layout_phone: View
    lateinit var layout_card: View
    lateinit var layout_video: View
    lateinit var iv_back: View
    companion object {
        @JvmStatic
        fun newInstance(): CertificationTypeDelegate {
            return CertificationTypeDelegate()
        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // Paired with unregister in onDestroyView, so the subscription lasts only as long as the
        // view.
        EventBus.getDefault().register(this)
        layout_phone = rootView.findViewById(R.id.layout_phone)
        layout_card = rootView.findViewById(R.id.layout_card)
        layout_video = rootView.findViewById(R.id.layout_video)
        iv_back = rootView.findViewById(R.id.iv_back)
        iv_bg_auth_big = rootView.findViewById(R.id.iv_bg_auth_big)
    }

    override fun setLayout(): Any {
        return R.layout.fragment_auth_identity_type
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        layout_phone.setOnClickListener { _mActivity.start(CertificationByPhoneDelegate.newInstance()) }
        layout_card.setOnClickListener { _mActivity.start(CertificationByCardDelegate.newInstance()) }
        layout_video.setOnClickListener { _mActivity.start(CertificationByVideoDelegate.newInstance()) }
        iv_back.setOnClickListener { _mActivity.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(R.mipmap.bg_auth_big).into(iv_bg_auth_big)
    }

    /**
     * MAIN delivery runs pop on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverCodeEvent(event: AuthFinishEvent) {
        pop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the screen no longer receives AuthFinishEvent, so a destroyed view is never
        // popped.
        EventBus.getDefault().unregister(this)
    }
}
