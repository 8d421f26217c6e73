/*
 * Shows a paged two-column grid of users from the myLoveList endpoint, with a horizontal strip of
 * recommended users above it, inside a swipe layout that supports pull-to-refresh and load-more.
 * The grid goes through requestILikeDatas, then handlerResult, then handlerWithPermissionList,
 * which share the page counter; page is reset to 1 on refresh and on a RefreshHomeInfoEvent, and
 * raised after each handled load. The result decides which of three layouts is visible: the grid,
 * a no-data tip or a request-error layout. The view binding exists only between setLayout and
 * onDestroyView, and the EventBus subscription spans the same view lifetime.
 */
package com.renbetor.app.delegates.heartbeat

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.iu.love.local.LeftPreference
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.adapter.HeartbeatTopAdapter
import com.renbetor.app.adapter.HeartbeatYourLikeAdapter
import com.renbetor.app.adapter.LinearItemDecoration
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.LoveLists
import com.renbetor.app.bean.RefreshHomeInfoEvent
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentHeartbeatFromYouBinding
import com.renbetor.app.delegates.base.UpdateDatumDelegate
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeartbeatFromYouFragment : UpdateDatumDelegate() {


    companion object {

        const val TYPE_FROM_INFO = 1113

        @JvmStatic
        fun newInstance(): HeartbeatFromYouFragment {
            return HeartbeatFromYouFragment()
        }
    }

     var _binding: FragmentHeartbeatFromYouBinding? = null
    /**
     * Non-null view of the binding; touching it before setLayout or after onDestroyView throws
     * because _binding is null then.
     */
    private val mBinding get() = _binding!!

    private var vipTopListAdapter: HeartbeatTopAdapter? = null
    private var vipListAdapter: HeartbeatYourLikeAdapter? = null

    /**
     * Next page to request; 1 means the next response replaces the grid rather than appending to
     * it.
     */
    private var page = 1

    /**
     * Last page of users saved by handlerResult; while it is null or empty, onSupportVisible
     * fetches the grid again.
     */
    private var lists: List<UserInfo>? = emptyList()

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FragmentHeartbeatFromYouBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDatumFinish(event: RefreshHomeInfoEvent) {
        page = 1
        requestILikeDatas()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val html = getString(R.string.popularity_none_data_tips)
        // The flagged overload of Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.layoutNoneData.tvTips.text = Html.fromHtml(
                html,
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
        } else {
            mBinding.layoutNoneData.tvTips.text = Html.fromHtml(html)
        }

        // The button listener is installed only while the fragment has a context.
        context?.let {
            mBinding.layoutNoneData.btnImprove.setOnClickListener {
                showUpdateDatumDialog()
            }
        }

        mBinding.srfWithPermission.setOnRefreshListener {
            page = 1
            requestILikeDatas()
        }

        // Load-more keeps the current page value, which was already raised past the last page
        // handled.
        mBinding.srfWithPermission.setOnLoadMoreListener {
            requestILikeDatas()
        }

        mBinding.layoutReqError.btnPerfectInfo.setOnClickListener {
            requestILikeDatas()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The grid is fetched only when nothing has been saved yet, so returning to the fragment
        // keeps the loaded pages. requestTopData runs after this call while page is still 1,
        // because the list reply arrives asynchronously.
        if (lists.isNullOrEmpty()) {
            requestILikeDatas()
        }
        requestTopData()
    }

    private fun requestILikeDatas() {
        RetrofitManager.request(

            RetrofitManager.getService(ApiServer::class.java).myLoveList(page),
            this,
            object : NetCallBack<LoveLists?>() {
                override fun onSuccess(data: LoveLists?) {
                    super.onSuccess(data)
                    handlerResult(data)
                }

                override fun loadingActivity(): Activity? {
                    // The activity is handed to the callback only for the first page while the
                    // grid is empty; later pages and refreshes get null.
                    return if (page == 1 && vipListAdapter?.getData().isNullOrEmpty()) {
                        _mActivity
                    } else {
                        null
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    // Whichever swipe gesture is running is ended, so the indicator does not keep
                    // spinning after a failure.
                    if (mBinding.srfWithPermission.isLoading) {
                        mBinding.srfWithPermission.finishLoadMore()
                    }
                    if (mBinding.srfWithPermission.isRefreshing) {
                        mBinding.srfWithPermission.finishRefresh()
                    }

                    // Only a failed first page with an empty grid swaps in the request-error layout;
                    // a failed later page leaves the shown grid in place.
                    if (page == 1 && vipListAdapter?.getData().isNullOrEmpty()) {
                        mBinding.layoutReqError.root.visibility = View.VISIBLE
                        mBinding.layoutNoneData.root.visibility = View.GONE
                        mBinding.layoutWithPermission.visibility = View.GONE
                    }
                }
            })
    }

    private fun handlerResult(data: LoveLists?) {
        // A reply that arrives after the fragment is detached is dropped.
        if (context == null) return

        // An empty first page shows the no-data layout and returns before page is raised, so the
        // next request asks for page 1 again.
        if (page == 1 && (data == null || data.lists.isNullOrEmpty())) {
            if (mBinding.srfWithPermission.isRefreshing) {
                mBinding.srfWithPermission.finishRefresh()
            }

            mBinding.layoutNoneData.root.visibility = View.VISIBLE
            mBinding.layoutWithPermission.visibility = View.GONE
            mBinding.layoutReqError.root.visibility = View.GONE

            // When getFinishMate is true, the inner layout is hidden, yet tapping it still retries
            // the list request.
            if (AccountManager.getInstance().getFinishMate()) {
                mBinding.layoutNoneData.layoutNone.visibility = View.INVISIBLE
                mBinding.layoutNoneData.layoutNone.setOnClickListener {
                    requestILikeDatas()
                }
            }

            return
        }

        if (data != null) {
            lists = data.lists
            saveUserInfo(lists)
            mBinding.layoutReqError.root.visibility = View.GONE
            mBinding.layoutNoneData.root.visibility = View.GONE
            mBinding.layoutWithPermission.visibility = View.VISIBLE
            handlerWithPermissionList(data)
        }
    }

    private fun requestTopData() {
        // The recommended strip is requested only while page is still 1, which is before the first
        // grid page has been handled.
        if (page == 1) {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).recommendV2(),
                this,
                object : NetCallBack<LoveLists?>() {
                    override fun onSuccess(data: LoveLists?) {
                        super.onSuccess(data)
                        data?.lists?.run {
                            if (isNotEmpty()) {
                                handlerVipTopList(data.lists)
                            }
                        }
                    }
                })
        }
    }


    /**
     * Builds the grid adapter on the first page, or refreshes it on later first-page loads; later
     * pages either append or end load-more. page is raised after every call made with a context,
     * including the no-more-data case.
     */
    private fun handlerWithPermissionList(data: LoveLists) {
        val lists = data.lists
        context?.let { activityContext ->
            if (page == 1) {
                if (vipListAdapter == null) {
                    // Layout manager and adapter are set once; later first-page loads call refresh
                    // on the same adapter.
                    mBinding.rvWithPermission.layoutManager = GridLayoutManager(activityContext, 2)
                    vipListAdapter = HeartbeatYourLikeAdapter(activityContext, lists!!,
                        object : OnRecyclerViewItemClickListener {
                            override fun onItemClick(position: Int) {
                                // Reads the adapter's current data at click time, so appended
                                // pages open the right user.
                                openDetailPage(vipListAdapter!!.getData()[position])
                            }

                            override fun onItemClickByView(position: Int, view: View) {
                                openChatPage(vipListAdapter!!.getData()[position].im_name)
                            }
                        })
                    mBinding.rvWithPermission.adapter = vipListAdapter
                } else {
                    vipListAdapter?.refresh(lists!!)
                }
                mBinding.srfWithPermission.finishRefresh()
            } else {
                // Example: with limit 10 and total 15, a reply handled while page is 2 gives 10 >=
                // 15, which is false, so its 5 rows are appended; page 3 ends with no more data.
                if ((page - 1) * data.limit >= data.total) {
                    mBinding.srfWithPermission.finishLoadMoreWithNoMoreData()
                } else {
                    vipListAdapter?.addData(lists!!)
                    mBinding.srfWithPermission.finishLoadMore()
                }
            }
            page++
        }
    }

    private fun handlerVipTopList(lists: List<UserInfo>?) {
        // Runs only while attached; inside run, this is the Context passed to the layout manager,
        // decoration and adapter.
        context?.run {
            if (lists != null && lists.isNotEmpty()) {
                mBinding.headLayout.topRecommendLayout.visibility = View.VISIBLE
                // The layout manager and the 8,8 item decoration are added only once, which keeps
                // spacing from stacking on repeated loads.
                if (vipTopListAdapter == null) {
                    mBinding.headLayout.rvTop.layoutManager =
                        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    mBinding.headLayout.rvTop.addItemDecoration(
                        LinearItemDecoration(
                            this, 8, 8,
                        )
                    )
                    vipTopListAdapter =
                        HeartbeatTopAdapter(this, lists, object : OnRecyclerViewItemClickListener {
                            override fun onItemClick(position: Int) {
                                // Indexes the adapter's current list, which refresh replaces.
                                openDetailPage(vipTopListAdapter!!.list[position])
                            }

                            override fun onItemClickByView(position: Int, view: View) {

                            }
                        })
                    mBinding.headLayout.rvTop.adapter = vipTopListAdapter
                } else {
                    vipTopListAdapter?.refresh(lists)
                }
            } else {
                // An empty or null list hides the whole recommended strip.
                mBinding.headLayout.topRecommendLayout.visibility = View.GONE
            }
        }
    }

    private fun openDetailPage(userInfo: UserInfo) {
        _mActivity.start(RecommendDetailsDelegate.newInstance(userInfo))
    }


    private fun openChatPage(imName: String) {
        // Stores the page value "your_like" in LeftPreference before the isChat request is made.
        LeftPreference.addCustomAppProfile("page", "your_like")

        RetrofitManager.request(

            RetrofitManager.getService(ApiServer::class.java).isChat(imName),
            this,
            object : NetCallBack<IsChat?>() {
                // The chat opens on any successful isChat reply; the returned IsChat is not
                // examined. SINGLETASK reuses an existing chat fragment rather than stacking
                // another one.
                override fun onSuccess(data: IsChat?) {
                    super.onSuccess(data)
                    _mActivity.start(
                        ChatDelegate.newInstance(imName),
                        ISupportFragment.SINGLETASK
                    )
                }

                override fun loadingActivity(): Activity? {
                    return _mActivity
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; mBinding must not be touched after
        // this point.
        _binding = null
        EventBus.getDefault().unregister(this)
    }

}
