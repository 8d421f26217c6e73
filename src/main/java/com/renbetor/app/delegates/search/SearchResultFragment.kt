/*
 * Shows a two-column grid of results for the SearchRequest passed under the "search" argument,
 * fetched page by page from ApiServer.search. onActivityCreated reads the request and wires
 * load-more. The first page is requested when the enter animation ends, and every later page comes
 * from the load-more gesture. requestDatas sends the current sortId cursor, and handlerResult
 * either builds the adapter (first page) or appends to it, then moves the cursor to the last
 * item's sortId. An empty first page shows the no-data layout, and a failed first page pops the
 * fragment.
 */
package com.renbetor.app.delegates.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.iu.love.local.LeftPreference
import com.renbetor.app.R
import com.renbetor.app.adapter.GridItemDecoration
import com.renbetor.app.adapter.SearchAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.bean.SearchRequest
import com.renbetor.app.databinding.FragmentSearchResultBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager
import me.yokeyword.fragmentation.ISupportFragment

class SearchResultFragment : LeftDelegate() {

    var _binding: FragmentSearchResultBinding? = null

    /**
     * Throws if read before setLayout or after onDestroyView, so view code must run between those
     * two calls.
     */
    private val mBinding: FragmentSearchResultBinding get() = _binding!!

    /**
     * Assigned only when arguments exist; requestDatas reads it unguarded, so a fragment created
     * without newInstance would throw on its first request.
     */
    private lateinit var request: SearchRequest

    // Paging cursor: 0 for the first page, then the sortId of the last loaded item
    private var sortId = 0

    /**
     * Stays null until the first page arrives; its emptiness decides whether a failure pops the
     * screen and whether a loading Activity is supplied.
     */
    var listAdapter: SearchAdapter? = null

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.titlebar.tvTitle.setText(R.string.search_result)
        if (arguments != null) {
            request = requireArguments().getSerializable("search") as SearchRequest
        }
        // Refresh is off because the cursor only moves forward; load-more is the only gesture that
        // calls requestDatas.
        mBinding.srfResult.setEnableRefresh(false)
        mBinding.srfResult.setOnLoadMoreListener { requestDatas() }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first page is requested here rather than in onActivityCreated; every later page goes
        // through the load-more listener.
        requestDatas()
    }

    private fun requestDatas() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .search(
                    request.height,
                    request.uid,
                    request.age,
                    request.country,
                    request.address,
                    request.income,
                    request.video,
                    request.identity,
                    sortId
                ),
            this,
            object : NetCallBack<RecommendLists?>() {
                public override fun onSuccess(data: RecommendLists?) {
                    super.onSuccess(data)
                    // When the response arrives after the fragment has lost its context, it is
                    // dropped without touching views.
                    val context = context ?: return
                    // The empty state applies only to the first page; an empty later page keeps
                    // the list visible and still reaches handlerResult.
                    if (sortId == 0 && (data == null || data.lists == null || data.lists.isEmpty())) {
                        mBinding.layoutNoneData.root.visibility = View.VISIBLE
                        mBinding.srfResult.visibility = View.GONE
                        return
                    }
                    mBinding.layoutNoneData.root.visibility = View.GONE
                    mBinding.srfResult.visibility = View.VISIBLE
                    if (data != null) {
                        saveUserInfo(data.lists)
                        handlerResult(context, data)
                    }
                }

                public override fun onFailed(code: String, msg: String) {
                    super.onFailed(code, msg)
                    _binding?.srfResult?.finishLoadMore()
                    // Closes the screen only when nothing has been shown yet; a failed later page
                    // keeps the items already loaded.
                    if (sortId == 0 && listAdapter?.getData().isNullOrEmpty() && activity != null) {
                        _mActivity.pop()
                    }
                }

                override fun loadingActivity(): Activity? {
                    // A loading Activity is supplied only while the first page is pending;
                    // load-more requests return null here.
                    return if (sortId == 0 && listAdapter?.getData().isNullOrEmpty()) _mActivity else null
                }
            })
    }

    /**
     * Throws on an empty list; handlerResult checks for emptiness before calling it.
     */
    fun <T> getLastElement(list: List<T>): T {
        return list[list.size - 1]
    }

    /**
     * Example: first page holds items whose last sortId is 57, so the adapter is created and
     * sortId becomes 57; the next load-more sends 57 and appends the returned items.
     */
    private fun handlerResult(context: Context, data: RecommendLists?) {
        if (sortId == 0) {
            // Layout manager and decoration are set only when the adapter is first built, so
            // decorations don't stack.
            if (listAdapter == null) {
                mBinding.rvResult.layoutManager = GridLayoutManager(context, 2)
                mBinding.rvResult.addItemDecoration(GridItemDecoration(context, 5f))
                listAdapter = SearchAdapter(context, data!!.lists, object : OnRecyclerViewItemClickListener {
                    override fun onItemClick(position: Int) {
                        _mActivity.start(RecommendDetailsDelegate.newInstance(listAdapter!!.getData()[position]))
                    }

                    override fun onItemClickByView(position: Int, view: View) {
                        // Tags the app profile with "search_result" before the chat check is sent.
                        LeftPreference.addCustomAppProfile("page", "search_result")
                        // The chat opens only when the isChat request succeeds. The returned
                        // IsChat body is not inspected, and SINGLETASK reuses an existing
                        // ChatDelegate.
                        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).isChat(listAdapter!!.getData()[position].im_name.toString()),
                            this@SearchResultFragment,
                            object : NetCallBack<IsChat?>() {
                                @SuppressLint("WrongConstant")
                                public override fun onSuccess(data: IsChat?) {
                                    super.onSuccess(data)
                                    _mActivity.start(
                                        ChatDelegate.newInstance(listAdapter!!.getData()[position].im_name.toString()),
                                        ISupportFragment.SINGLETASK
                                    )
                                }

                                override fun loadingActivity(): Activity? {
                                    return _mActivity
                                }
                            })
                    }
                })
                mBinding.rvResult.setAdapter(listAdapter)
            }
        } else {
            listAdapter?.addData(data!!.lists)
            // Ends the load-more footer started by the gesture that triggered this page.
            mBinding.srfResult.finishLoadMore()
        }
        // An empty page leaves sortId unchanged, so the next load-more asks for the same cursor
        // again.
        if (!data!!.lists.isNullOrEmpty()) {
            sortId = getLastElement(data.lists).sortId.toInt()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(request: SearchRequest): SearchResultFragment {
            val fragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("search", request)
            fragment.arguments = bundle
            return fragment
        }
    }
}
