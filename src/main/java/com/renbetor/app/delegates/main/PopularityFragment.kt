/*
 * Shows the people who visited the current user, fetched page by page from the visitorLists
 * endpoint. Requests start when the fragment becomes visible with nothing loaded, on
 * pull-to-refresh, on load-more and on a RefreshHomeInfoEvent; each result goes through
 * handlerResult. That method picks one of three views: an empty-data layout, a paged list for
 * members whose is_member is 2, or a teaser for everyone else. The page field is shared by every
 * path: refresh and the event reset it to 1, and refreshVipList moves it forward after each
 * response.
 */
package com.renbetor.app.delegates.main

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.adapter.AvatarAdapter
import com.renbetor.app.adapter.LinearItemDecoration
import com.renbetor.app.adapter.PopularityAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.Page
import com.renbetor.app.bean.RefreshHomeInfoEvent
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.VisitorLists
import com.renbetor.app.databinding.FragmentPopularityBinding
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.UpdateDatumDelegate
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ValueToParam
import com.yy.common.net.RetrofitManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class PopularityFragment : UpdateDatumDelegate() {

    /**
     * Non-null only between setLayout and onDestroyView, so network callbacks check context before
     * they touch mBinding.
     */
    var _binding: FragmentPopularityBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Turns true after the first request, so only that first request returns an activity from
     * loadingActivity.
     */
    private var init = false
    private var showTitle = false
    private var vipListAdapter: PopularityAdapter? = null
    private var page = 1
    /**
     * Holds only the most recent non-empty page, not all pages loaded so far; onSupportVisible
     * reads it to decide whether to fetch.
     */
    private var lists: List<UserInfo> = emptyList()

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // Paired with the unregister in onDestroy; without registering, onUpdateDatumFinish would
        // never receive events.
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By default the back arrow is hidden and the title is title_popularity; a true
        // "show_title" argument, set by newInstance, shows the back arrow and switches the title
        // to popularity.
        mBinding.titlebar.ivBack.visibility = View.GONE
        mBinding.titlebar.tvTitle.text = getString(R.string.title_popularity)
        if (arguments != null) {
            requireArguments().let {
                showTitle = it.getBoolean("show_title")
            }
            if(showTitle) {
                mBinding.titlebar.ivBack.visibility = View.VISIBLE
                mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
                mBinding.titlebar.tvTitle.text = getString(R.string.popularity)
            }
        }
        mBinding.layoutNoneData.btnPerfectInfo.setOnClickListener { showUpdateDatumDialog() }
        val tipsStr = getString(R.string.popularity_none_data_tips)
        // From API 24 fromHtml takes a flags argument; older releases only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.layoutNoneData.tvTips.text =
                Html.fromHtml(tipsStr, Html.FROM_HTML_MODE_COMPACT)
        } else {
            mBinding.layoutNoneData.tvTips.text =
                Html.fromHtml(tipsStr)
        }
        mBinding.layoutWithoutPermission.btnVip.setOnClickListener {
            // Fetches the current user again before choosing a screen, so membership status is
            // current and not a cached value.
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).userIndex(), this,
                object : NetCallBack<UserInfo>() {
                    override fun onSuccess(data: UserInfo?) {
                        super.onSuccess(data)
                        if(context != null) {
                            data?.let {
                                // The stored status is written first and then read back: 1 opens
                                // VipFragment, 0 opens AuthPaymentFragment, and any other value,
                                // such as 2, opens nothing.
                                AccountManager.getInstance().setIsMember(data.is_member)
                                if (AccountManager.getInstance().getUserInfo().is_member == 1)
                                    _mActivity.start(VipFragment.newInstance())
                                else if (AccountManager.getInstance().getUserInfo().is_member == 0)
                                    _mActivity.start(AuthPaymentFragment.newInstance(null))
                            }
                        }
                    }
                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                }
            )
        }
        // Refresh restarts at page 1, while load-more reuses the page that refreshVipList already
        // advanced.
        mBinding.srfWithPermission.setOnRefreshListener { page = 1;requestDatas() }
        mBinding.srfWithPermission.setOnLoadMoreListener { requestDatas() }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches only while nothing has been loaded, so returning to the fragment after a
        // successful load makes no new request.
        if (lists == null || lists.isEmpty()) {
            requestDatas()
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentPopularityBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun requestDatas() {
        // Exceptions thrown while building or sending the request are swallowed, so a failure
        // leaves the current views as they were.
        try {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).visitorLists(page), this,
                object : NetCallBack<VisitorLists>() {
                    override fun onSuccess(data: VisitorLists?) {
                        super.onSuccess(data)
                        if(context != null) handlerResult(data)
                    }

                    override fun onFailed(code: String?, msg: String?) {
                        super.onFailed(code, msg)
                        // Code "103" means no data: on the first page the empty layout is shown,
                        // on later pages load-more is marked finished. Other failure codes get
                        // only what the base callback does.
                        if (TextUtils.equals(code, "103")) {
                            if (page == 1) showNoneData() else mBinding.srfWithPermission.finishLoadMoreWithNoMoreData()
                        }
                    }

                    override fun loadingActivity(): Activity? {
                        if (!init) {
                            init = true
                            return _mActivity
                        }
                        return null
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    private fun handlerResult(data: VisitorLists?) {
        if(page == 1){
            // An empty first page, whether data is null or its lists are missing or empty, shows
            // the empty layout; the block below then ends the spinners and returns.
            data ?: kotlin.run { showNoneData() }
            data?.let {
                if (data.lists == null || data.lists.isEmpty()) showNoneData()
            }
        }
        data?.let {
            if (data.lists == null || data.lists.isEmpty()) {
                mBinding.srfWithPermission.finishRefresh()
                mBinding.srfWithPermission.finishLoadMore()
                return
            }
            lists = data.lists
            saveUserInfo(lists)
            mBinding.layoutNoneData.root.visibility = View.GONE
            // Only is_member 2 gets the scrollable list; every other value gets the teaser that
            // shows one visitor and a row of avatars.
            if(AccountManager.getInstance().getUserInfo().is_member == 2) {
                mBinding.srfWithPermission.visibility = View.VISIBLE
                mBinding.layoutWithoutPermission.root.visibility = View.GONE
                refreshVipList(data.lists, it.page)
            }else{
                mBinding.srfWithPermission.visibility = View.GONE
                mBinding.layoutWithoutPermission.root.visibility = View.VISIBLE
                refreshNotVip(data.lists, it.page)
            }
        }
    }

    private fun showNoneData(){
        mBinding.layoutNoneData.root.visibility = View.VISIBLE
        if(context != null) {
            if(AccountManager.getInstance().getFinishMate()) {
                mBinding.layoutNoneData.layoutNone.visibility = View.INVISIBLE
                mBinding.layoutNoneData.layoutNone.setOnClickListener { requestDatas() }
            }
        }
    }

    private fun refreshNotVip(list: List<UserInfo>, page: Page){
        // The first visitor fills the top card; callers only pass lists that are non-empty, so
        // this index exists.
        val userInfo = list[0]
        context?.let {
            Glide.with(it).load(userInfo.face).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
            ).into(mBinding.layoutWithoutPermission.ivAvatar)
        }
        val userName = userInfo.username
        if (!TextUtils.isEmpty(userName)) mBinding.layoutWithoutPermission.tvName.text = userName
        mBinding.layoutWithoutPermission.ivVip.visibility = if(userInfo.is_member == 0) View.GONE else View.VISIBLE
        mBinding.layoutWithoutPermission.ivIdentity.visibility = if(userInfo.is_auth == 0) View.GONE else View.VISIBLE
        mBinding.layoutWithoutPermission.ivVideo.visibility = if(userInfo.is_video == 0)View.GONE else View.VISIBLE
        mBinding.layoutWithoutPermission.ivEducation.visibility = if(userInfo.is_academic == 0)View.GONE else View.VISIBLE
        // Joins age plus unit, income name and address with "|" separators, for example "25" +
        // unit + "|" + income + "|" + address.
        mBinding.layoutWithoutPermission.tvInfo.text = userInfo.age.toString() + getString(R.string.age_unit) + "|" +
            ValueToParam.getIncomeName(context, userInfo.income) + "|" + userInfo.getAddress()
        mBinding.layoutWithoutPermission.tvTime.text = userInfo.addtime
        mBinding.layoutWithoutPermission.layoutTop.setOnClickListener {
            openDetailPage(userInfo)
        }
        context?.let {
            if (list.size > 1) {
                // at most nine avatars after the top user
                val avatarData = if(list.size > 9) list.subList(1, 10) else list.subList(1, list.size)
                mBinding.layoutWithoutPermission.rvMemberList.layoutManager = FlexboxLayoutManager(context)
                val mAdapter = AvatarAdapter(it, avatarData)
                mBinding.layoutWithoutPermission.rvMemberList.adapter = mAdapter
            }
            // tvNum shows how many visitors this page returned, while tvConform shows the total
            // count reported by the server.
            mBinding.layoutWithoutPermission.tvNum.text = context!!.resources.getString(R.string.look_you_num, list.size.toString())
            mBinding.layoutWithoutPermission.tvConform.text = context!!.resources.getString(R.string.eligible_num, page.count.toString())
        }
    }

    private fun refreshVipList(list: List<UserInfo>, page: Page){
        if(context != null) {
            if (this.page == 1) {
                // The adapter, layout manager and decoration are created once, so refreshing again
                // does not stack item decorations.
                if (vipListAdapter == null) {
                    mBinding.rvWithPermission.layoutManager = LinearLayoutManager(context)
                    mBinding.rvWithPermission.addItemDecoration(LinearItemDecoration(context, 10, 15))
                    vipListAdapter = PopularityAdapter(context!!, list,object: OnRecyclerViewItemClickListener{
                        override fun onItemClick(position: Int) {
                            // Reads the item from the adapter's current data, so positions still
                            // match after addData has appended later pages.
                            val data = vipListAdapter!!.getData()[position]
                            openDetailPage(data)
                        }
                        override fun onItemClickByView(position: Int, view: View){}
                    })
                    mBinding.rvWithPermission.adapter = vipListAdapter
                } else vipListAdapter!!.refresh(list)
                mBinding.srfWithPermission.finishRefresh()
            } else {
                // With pageCount 10 and count 25, page 3 gives 20, which is below 25, so its items
                // are appended; page 4 gives 30, so load-more is marked as having no more data.
                if ((this.page - 1) * page.pageCount >= page.count)
                    mBinding.srfWithPermission.finishLoadMoreWithNoMoreData()
                else {
                    vipListAdapter?.addData(list)
                    mBinding.srfWithPermission.finishLoadMore()
                }
            }
            // The next page number comes from the page the server reports, plus one, not from the
            // local counter.
            this.page = page.page + 1
        }
    }

    private fun openDetailPage(userInfo: UserInfo){
        // Every detail page opens from here, from both the member list and the top card of the
        // teaser.
        _mActivity.start(RecommendDetailsDelegate.newInstance(userInfo))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches refresh state and starts a request that updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDatumFinish(event: RefreshHomeInfoEvent) {
        page = 1
        requestDatas()
    }

    companion object {
        const val TYPE_POPULARITY_INFO = 1110
        @JvmStatic
        fun newInstance(showTitle: Boolean): PopularityFragment {
            val popularityFragment = PopularityFragment()
            val bundle = Bundle()
            bundle.putBoolean("show_title", showTitle)
            popularityFragment.arguments = bundle
            return popularityFragment
        }
    }
}
