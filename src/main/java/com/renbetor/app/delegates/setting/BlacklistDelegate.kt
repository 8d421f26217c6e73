/*
 * Shows the user's blacklist as a paged, pull-to-refresh list where each row can be swiped to
 * remove that user. Pull-to-refresh and load-more both adjust `page` and call `requestDatas`,
 * which fetches that page and passes the result to `refreshList`. `refreshList` appends rows to
 * the shared `lists`, builds the adapter on the first page, and closes the refresh or load-more
 * state. A swipe-menu click runs `handlerRemoveBlack`, which deletes the entry on the server and
 * then drops the row locally. The view binding is only valid between `setLayout` and
 * `onDestroyView`.
 */
package com.renbetor.app.delegates.setting

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.renbetor.app.R
import com.renbetor.app.adapter.BlacklistAdapter
import com.renbetor.app.bean.BlackLists
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentSettingBlackListBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.love.common.utils.DisplayUtil
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yy.common.net.RetrofitManager

class BlacklistDelegate : LeftDelegate() {
    companion object {
        @JvmStatic
        fun newInstance(): BlacklistDelegate {
            return BlacklistDelegate()
        }
    }

    /**
     * One-based page number of the last request. Refresh resets it to 1 and load-more increments
     * it, and both `onSuccess` and `refreshList` read it to choose first-page or later-page
     * handling.
     */
    private var page: Int = 1
    private var listAdapter: BlacklistAdapter?=null
    /**
     * The adapter displays this same list. Pages are appended to it, pull-to-refresh clears it,
     * and a confirmed delete removes one entry from it.
     */
    private var lists: MutableList<UserInfo> = mutableListOf()
    var _binding: FragmentSettingBlackListBinding? = null
    /**
     * Non-null view of `_binding`; it throws if read before `setLayout` or after `onDestroyView`.
     */
    private val mBinding: FragmentSettingBlackListBinding
        get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSettingBlackListBinding.inflate(inflater, container, false)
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
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.black_list)
        // `page` is reset and `lists` cleared (and the adapter told) before the request, so the
        // response is treated as a fresh first page rather than appended to the old rows.
        mBinding.srlBlacklist.setOnRefreshListener { page = 1;lists.clear();listAdapter?.notifyDataSetChanged();requestDatas() }
        mBinding.srlBlacklist.setOnLoadMoreListener { page += 1;requestDatas() }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first fetch waits until the enter animation has finished, not `onActivityCreated`.
        requestDatas()
    }

    private fun requestDatas() {
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).blocksLists(page),this,object :NetCallBack<BlackLists>(){
            override fun loadingActivity(): Activity = _mActivity

            override fun onSuccess(data: BlackLists?) {
                super.onSuccess(data)
                // An empty or missing response shows the placeholder only on page 1, closes the
                // refresh and returns early. On later pages execution falls through, the
                // placeholder is hidden, and `refreshList` runs only if data is non-null.
                if (page==1){
                    if (data==null){
                        mBinding.layoutBlackNoneData.visibility=View.VISIBLE
                        mBinding.srlBlacklist.finishRefresh()
                        return
                    }
                    if (data.lists.isNullOrEmpty()){
                        mBinding.layoutBlackNoneData.visibility=View.VISIBLE
                        mBinding.srlBlacklist.finishRefresh()
                        return
                    }
                }
                mBinding.layoutBlackNoneData.visibility=View.GONE
                data?.let { refreshList(it) }
            }

            override fun onFailed(code: String?, msg: String?) {
                super.onFailed(code, msg)
                // Failure code "101" (no rows): the placeholder appears if it was the first page,
                // and load-more is closed with no more data on any page (which also closes a
                // refresh). Any other failure closes the refresh, or the load-more and takes its
                // page back.
                if (TextUtils.equals(code,"101")){
                    mBinding.layoutBlackNoneData?.visibility=if (page==1)View.VISIBLE else View.GONE
                    mBinding.srlBlacklist?.finishLoadMoreWithNoMoreData()
                }else if (page>1){
                    page -= 1
                    mBinding.srlBlacklist?.finishLoadMore(false)
                }else{
                    mBinding.srlBlacklist?.finishRefresh(false)
                }
            }
        })
    }

    private fun refreshList(data:BlackLists) {
        context?.let {
            // Rows are appended before the page check, so the adapter created below already holds
            // the first page.
            lists.addAll(data.lists)
            listAdapter?.notifyDataSetChanged()
            if (page==1){
                // The adapter, layout manager and swipe menu are set up only once; it wraps the same
                // `lists` object, which is why it is notified after each append above.
                if (listAdapter==null){
                    listAdapter= BlacklistAdapter(it,lists)
                    mBinding.rvBlacklist.layoutManager=LinearLayoutManager(it)
                    mBinding.rvBlacklist.setItemViewCacheSize(8)
                    mBinding.rvBlacklist.setSwipeMenuCreator { _, rightMenu, _ ->
                        val deleteItem = SwipeMenuItem(it)
                        deleteItem.setText(getString(R.string.delete))
                        deleteItem.setTextColor(Color.WHITE)
                        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        deleteItem.setWidth(DisplayUtil.dp2px(it, 90f))
                        deleteItem.setBackgroundColor(Color.parseColor("#F9303F"))
                        rightMenu.addMenuItem(deleteItem)
                    }
                    // A click on the single delete item passes the row's adapter position to the
                    // remove request and closes the open swipe menu.
                    mBinding.rvBlacklist.setOnItemMenuClickListener { bridge, adapterPosition ->
                        handlerRemoveBlack(adapterPosition)
                        bridge.closeMenu()
                    }
                    mBinding.rvBlacklist.setAdapter(listAdapter)
                }
                mBinding.srlBlacklist.finishRefresh()
            }else{
                // 30 items per page
                if (data.page*30>data.num){
                    mBinding.srlBlacklist.finishLoadMoreWithNoMoreData()
                }else{
                    mBinding.srlBlacklist.finishLoadMore()
                }
            }
        }
    }

    /**
     * 移除黑名单*/
    private fun handlerRemoveBlack(adapterPosition:Int){
        // Without an adapter there are no rows to delete, so nothing is sent.
        listAdapter?.let {
            val item = lists[adapterPosition]
            RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).blocksDel(it.getItemBlackId(adapterPosition)),this,object :NetCallBack<String>(){
                override fun loadingActivity(): Activity {
                    return _mActivity
                }

                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // The row leaves `lists` only after the server reports success, found again by
                    // its entry since rows may have moved, and the adapter is told which position
                    // was removed so it animates just that row.
                    val position = lists.indexOf(item)
                    if (position >= 0) {
                        lists.removeAt(position)
                        it.notifyItemRemoved(position)
                    }
                }
            })
        }
    }
}
