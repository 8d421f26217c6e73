/*
 * Lets the user choose a greeting, either one of the templates loaded from the server or custom
 * text of their own. Templates are loaded into a list shared with the adapter, and only one of
 * them is checked at a time. Save either keeps the checked template name locally or sends the
 * custom text to the server, then leaves the screen. Leaving always goes through back(), which
 * pops the screen and posts content on the event bus so other screens can refresh.
 */
package com.renbetor.app.delegates.setting

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.renbetor.app.R
import com.renbetor.app.adapter.SayHiTempAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.SayHiListBean
import com.renbetor.app.bean.event.RefreshSayHiTempEvent
import com.renbetor.app.databinding.FragmentSayHiSettingBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

import org.greenrobot.eventbus.EventBus

class SayHiSettingFragment : LeftDelegate() {

    var _binding: FragmentSayHiSettingBinding? = null
    private val mBinding: FragmentSayHiSettingBinding
        get() = _binding!!

    var adapter: SayHiTempAdapter? = null
    /**
     * Backing list owned here and shared with the adapter, so refreshes change it in place instead
     * of replacing it.
     */
    var lists: MutableList<SayHiListBean.ListsBean> = mutableListOf()
    /**
     * Greeting sent with the refresh event when the screen is left; it stays empty until save
     * picks a value.
     */
    var content: String = ""

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSayHiSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns true so the default back handling is skipped and the refresh event is always posted.
     */
    override fun onBackPressedSupport(): Boolean {
        back()
        return true
    }

    private fun back() {
        _mActivity.pop()
        // The event is posted after pop, with whatever content holds at that moment.
        EventBus.getDefault().post(RefreshSayHiTempEvent(content))
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener { back() }
        mBinding.titlebar.tvTitle.setText(R.string.say_hi_setting)
        requestData()

        mBinding.etCustom.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Only shows the current length against 100; nothing here cuts the text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    mBinding.tvNum.text = "${s.length}/100"
                }
            }
        })
        mBinding.btnSave.setOnClickListener {
            // Surrounding whitespace is trimmed, so input made only of spaces counts as empty and
            // falls through to the template choice.
            content =
                mBinding.etCustom.text.toString().trim()
            // Without custom text, fall back to the checked template
            if (TextUtils.isEmpty(content)) {
                // The loop never stops early, so if several items were checked, the last one wins.
                var i = 0
                val size = lists.size
                while (i < size) {
                    if (lists[i].checked) {
                        content = lists[i].name
                    }
                    i++
                }
                // If no template is checked, the screen stays open and nothing happens.
                if (!TextUtils.isEmpty(content)) {
                    _mActivity.onBackPressed()
                }
            } else {
                RetrofitManager.request(
                    RetrofitManager.getService(ApiServer::class.java).addHello(content),
                    this,
                    object : NetCallBack<String>() {
                        override fun onSuccess(data: String?) {
                            super.onSuccess(data)
                            _mActivity.onBackPressed()
                        }

                        override fun onSuccessStr(msg: String?) {
                            if (!TextUtils.isEmpty(msg)) {
                                toast(msg)
                            }
                        }

                        override fun loadingActivity(): Activity {
                            return _mActivity
                        }
                    }
                )
            }
        }
        // Refresh loads the templates again, and initAdapter replaces the list contents and checks
        // the first template again.
        mBinding.tvRefresh.setOnClickListener {
            requestData()
        }

    }

    private fun requestData() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).hiNewTemp(),
            this,
            object : NetCallBack<SayHiListBean>() {
                override fun onSuccess(data: SayHiListBean?) {
                    super.onSuccess(data)
                    // Both are checked because the response may arrive after the host activity is
                    // gone or may carry no body.
                    if (_mActivity != null && data != null) {
                        initAdapter(data, _mActivity)
                    }
                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            }
        )
    }

    /**
     * The list contents are replaced in place and the first template, if any, is checked by
     * default. The adapter and layout manager are created only on the first load; later loads just
     * notify the existing adapter, because it still holds the same list instance.
     */
    private fun initAdapter(bean: SayHiListBean, context: Context) {
        lists.clear()
        lists.addAll(bean.lists)
        lists.firstOrNull()?.checked = true
        if (adapter == null) {
            adapter = SayHiTempAdapter(context, lists, object : OnRecyclerViewItemClickListener {
                // Single choice: all items are cleared, then the tapped one is checked, and the
                // whole list is redrawn.
                override fun onItemClick(position: Int) {
                    var i = 0
                    val size = lists.size
                    while (i < size) {
                        lists[i].checked = false
                        i++
                    }
                    lists[position].checked = true
                    adapter!!.notifyDataSetChanged()
                }

                override fun onItemClickByView(position: Int, view: View) {}
            })
            mBinding.rvSayHiTemp.layoutManager = LinearLayoutManager(context)
            mBinding.rvSayHiTemp.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

}
