/*
 * Shows the list of users who liked the current user, in one of two layouts chosen by the cached
 * membership value. A membership value of 2 gets a paged two-column grid. Any other value gets a
 * teaser: the first user in a header, up to six more avatars, and a button that routes to a VIP or
 * payment page. Pull-to-refresh, load-more, the retry button, a RefreshHomeInfoEvent and becoming
 * visible all call requestLikeMeDatas with the shared page counter. handlerResult then decides
 * which of the empty, error, with-permission or without-permission layouts is visible.
 */
package com.renbetor.app.delegates.heartbeat

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.iu.love.local.LeftPreference
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.adapter.AvatarAdapter
import com.renbetor.app.adapter.GridItemDecoration
import com.renbetor.app.adapter.HeartbeatAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.LoveLists
import com.renbetor.app.bean.ProductBean
import com.renbetor.app.bean.RefreshHomeInfoEvent
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentHeartbeatToYouBinding
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.UpdateDatumDelegate
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ValueToParam
import com.yy.common.net.RetrofitManager

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 心动你
 */
class HeartbeatToYouFragment : UpdateDatumDelegate() {
    /**
     * Set from the "show_title" argument in onActivityCreated; when true the title bar is shown
     * with a back button.
     */
    private var showTitle = false

    /**
     * Built once, on the first member-level page, and reused afterwards; its data also drives the
     * failure and loading checks and the grid click handlers.
     */
    private var vipListAdapter: HeartbeatAdapter? = null

    /**
     * Next page number to request. Refresh and RefreshHomeInfoEvent reset it to 1, and only
     * handlerWithPermissionList advances it, so without-permission results always leave it
     * unchanged.
     */
    private var page = 1

    /**
     * Users from the most recent non-null result; onSupportVisible refetches while this is null or
     * empty.
     */
    private var lists: List<UserInfo>? = emptyList()


    /**
     * Holds a value only between setLayout and onDestroyView; mBinding throws a
     * NullPointerException if it is read outside that window, for example by a late network
     * callback.
     */
    var _binding: FragmentHeartbeatToYouBinding? = null

    private val mBinding: FragmentHeartbeatToYouBinding
    get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(): HeartbeatToYouFragment {
            return HeartbeatToYouFragment()
        }

        @JvmStatic
        fun newInstance(showTitle: Boolean): HeartbeatToYouFragment {
            return HeartbeatToYouFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("show_title", showTitle)
                }
                arguments = bundle
            }
        }

        const val TYPE_TO_INFO = 0x45A
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHeartbeatToYouBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // Registration here is paired with unregister in onDestroyView, so events arrive only
        // while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fetches the current membership from the server before navigating, so the choice of page
        // does not rest on a stale cached value.
        mBinding.layoutWithoutPermission.btnVip.setOnClickListener {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).userIndex(),
                this,
                object : NetCallBack<ProductBean>() {
                    override fun onSuccess(data: ProductBean?) {
                        super.onSuccess(data)
                        if (context == null) return
                        data?.let {
                            // The cache is updated first so that the reads below see the new
                            // value. Value 1 opens VipFragment, value 0 opens AuthPaymentFragment,
                            // and any other value, including 2, starts no page.
                            AccountManager.getInstance().setIsMember(data.is_member)
                            if (AccountManager.getInstance().getUserInfo().is_member == 1) {
                                _mActivity.start(VipFragment.newInstance())
                            } else if(AccountManager.getInstance().getUserInfo().is_member == 0) {
                                _mActivity.start(AuthPaymentFragment.newInstance(null) as ISupportFragment)
                            }
                        }
                    }

                    override fun loadingActivity(): Activity = _mActivity
                }
            )
        }

        val strInfo = getString(R.string.popularity_none_data_tips)
        // From API 24 the mode-taking fromHtml overload is used; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.layoutNoneData.tvTips.text =
                    Html.fromHtml(strInfo, Html.FROM_HTML_MODE_COMPACT)
        } else {
            mBinding.layoutNoneData.tvTips.text = Html.fromHtml(strInfo)
        }

        if (arguments != null) {
            showTitle = arguments?.getBoolean("show_title") ?: false
            if (showTitle) {
                mBinding.titlebar.layoutTitle.visibility = View.VISIBLE
                mBinding.titlebar.tvTitle.text = getString(R.string.like_you_list)
                mBinding.titlebar.ivBack.setOnClickListener {
                    _mActivity.onBackPressed()
                }
            }
        }

        mBinding.layoutNoneData.btnImprove.setOnClickListener {
            showUpdateDatumDialog()
        }

        // A refresh restarts from page 1; load-more below keeps whatever page the last member
        // result left.
        mBinding.srfWithPermission.setOnRefreshListener {
            page = 1
            requestLikeMeDatas()
        }
        mBinding.srfWithPermission.setOnLoadMoreListener {
            requestLikeMeDatas()
        }

        mBinding.layoutReqError.btnPerfectInfo.setOnClickListener {
            requestLikeMeDatas()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDatumFinish(event: RefreshHomeInfoEvent) {
        page = 1
        requestLikeMeDatas()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refetches when nothing is cached, when context is null, or when the cached membership
        // value is not 2. Member users with data already loaded keep their list on return.
        if (lists.isNullOrEmpty()
            || context == null
            || AccountManager.getInstance().getUserInfo().is_member != 2
        ) {
            requestLikeMeDatas()
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun requestLikeMeDatas() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .loveMeList(page),
            this,
            object : NetCallBack<LoveLists>() {
                override fun onSuccess(data: LoveLists?) {
                    super.onSuccess(data)
                    if (context == null) return
                    if (data != null) {
                        handlerResult(data)
                    } else {
                        // A null body is neither an error nor a page, so only the indicators are
                        // stopped and the layouts stay as they were.
                        if (mBinding.srfWithPermission.isLoading)
                            mBinding.srfWithPermission.finishLoadMore()
                        if (mBinding.srfWithPermission.isRefreshing)
                            mBinding.srfWithPermission.finishRefresh()
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    if (mBinding.srfWithPermission.isLoading)
                        mBinding.srfWithPermission.finishLoadMore()
                    if (mBinding.srfWithPermission.isRefreshing)
                        mBinding.srfWithPermission.finishRefresh()
                    // The error layout replaces the content only for a failed first page with
                    // nothing already listed; later-page failures keep the existing list.
                    if (page == 1 && vipListAdapter?.data.isNullOrEmpty()) {
                        mBinding.layoutReqError.root.visibility = View.VISIBLE
                        mBinding.layoutNoneData.root.visibility = View.GONE
                        mBinding.layoutWithoutPermission.root.visibility = View.GONE
                    }
                }

                override fun loadingActivity(): Activity? {
                    // Supplies the activity to NetCallBack only for a first page with an empty
                    // list; otherwise it returns null.
                    if (page == 1 && vipListAdapter?.data.isNullOrEmpty())
                        return _mActivity
                    return null
                }
            })
    }

    private fun handlerResult(data: LoveLists?) {
        if (context == null) return
        // An empty first page shows the "no data" layout and skips the user list entirely; page is
        // not advanced.
        if (page == 1 && (data == null || data.lists.isNullOrEmpty())) {
            if (mBinding.srfWithPermission.isRefreshing)
                mBinding.srfWithPermission.finishRefresh()

            mBinding.layoutNoneData.root.visibility = View.VISIBLE
            mBinding.layoutReqError.root.visibility = View.GONE
            mBinding.layoutWithoutPermission.root.visibility = View.GONE

            // When getFinishMate is true, the inner block is hidden but given a click listener
            // that retries the request.
            if (AccountManager.getInstance().getFinishMate()) {
                mBinding.layoutNoneData.layoutNone.visibility = View.INVISIBLE
                mBinding.layoutNoneData.layoutNone.setOnClickListener {
                    requestLikeMeDatas()
                }
            }
            return
        }
        if (data != null) {
            lists = data.lists

            saveUserInfo(lists)

            mBinding.layoutNoneData.root.visibility = View.GONE
            mBinding.layoutReqError.root.visibility = View.GONE

            // Value 2 gets the full grid and every other value gets the teaser; the opposite
            // layout is hidden in each branch.
            if (AccountManager.getInstance().getUserInfo().is_member == 2) {
                mBinding.layoutWithPermission.visibility = View.VISIBLE
                mBinding.layoutWithoutPermission.root.visibility = View.GONE

                handlerWithPermissionList(data)
            } else {
                mBinding.layoutWithPermission.visibility = View.GONE
                mBinding.layoutWithoutPermission.root.visibility = View.VISIBLE

                handlerWithoutPermissionList(data)
            }
        } else {
            if (mBinding.srfWithPermission.isLoading)
                mBinding.srfWithPermission.finishLoadMore()
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun handlerWithoutPermissionList(data: LoveLists) {
        val users: List<UserInfo> = data.lists
        val firstUser = users[0]
        context?.let {
            Glide.with(it)
                .load(firstUser.face)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.ic_default_head)
                        .error(R.mipmap.ic_default_head)
                )
                .into(mBinding.layoutWithoutPermission.ivAvatar)
        }

        if (!TextUtils.isEmpty(firstUser.username)) {
            mBinding.layoutWithoutPermission.tvName.text = firstUser.username
        }
        // Members with value 0 or 1 have all compound drawables removed from the name, leaving
        // only the plain text.
        if (firstUser.is_member == 0 || firstUser.is_member == 1) {
            mBinding.layoutWithoutPermission.tvName.setCompoundDrawables(null, null, null, null)
        }

        context?.let {
            // Builds "age+unit | constellation | income", using ValueToParam to turn the stored
            // codes into display text.
            mBinding.layoutWithoutPermission.tvInfo.text =
                "${firstUser.age}${it.getString(R.string.age_unit)} | ${
                    ValueToParam.setConstellation(it, firstUser.constell)
                } | ${ValueToParam.getIncomeName(
                    it,
                    firstUser.income
                )}"
        }

        // Keeps only the text before the first space in addtime.
        mBinding.layoutWithoutPermission.tvTime.text = firstUser.addtime.split(" ")[0]

        mBinding.layoutWithoutPermission.layoutTop.setOnClickListener {
            openDetailPage(firstUser)
        }

        context?.let {
            if (users.size > 1) {
                // Takes at most six users after the first: with ten users this is indices 1 to 6,
                // and with four it is indices 1 to 3. A single user leaves the strip untouched.
                val list = if (users.size > 6) users.subList(1, 1 + 6)
                else users.subList(1, users.size)
                // The third argument makes the horizontal list lay out in reverse, starting from
                // the right edge.
                mBinding.layoutWithoutPermission.rvMemberList.layoutManager =
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        true
                    )
                mBinding.layoutWithoutPermission.rvMemberList.adapter =
                    AvatarAdapter(it, list)
            }

            // The total and likenum values are formatted into their string resources as text.
            mBinding.layoutWithoutPermission.tvNum.text =
                resources.getString(R.string.like_you_num_match, "${data.total}")
            mBinding.layoutWithoutPermission.tvConform.text =
                resources.getString(R.string.eligible_num, "${data.likenum}")
        }
    }

    /**
     * Page 1 sets up the grid once and ends the refresh. Later pages either append or signal the
     * end, and every call advances page.
     */
    private fun handlerWithPermissionList(data: LoveLists) {
        val users = data.lists
        context?.let {
            if (page == 1) {
                if (vipListAdapter == null) {
                    mBinding.rvWithPermission.layoutManager =
                        GridLayoutManager(it, 2)
                    mBinding.rvWithPermission.addItemDecoration(
                        GridItemDecoration(
                            it,
                            5f
                        )
                    )
                    val listener = object : OnRecyclerViewItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Reads the adapter's data at click time, so positions include rows
                            // appended by later pages.
                            openDetailPage(vipListAdapter!!.data[position])
                        }

                        override fun onItemClickByView(position: Int, view: View) {
                            val userInfo = vipListAdapter!!.data[position]
                            // The view-specific click opens a chat with the user's im_name instead
                            // of the detail page.
                            openChatPage(userInfo.im_name)
                        }
                    }
                    vipListAdapter =
                        HeartbeatAdapter(it, users!!, listener)
                    mBinding.rvWithPermission.adapter = vipListAdapter
                } else vipListAdapter!!.refresh(users!!)

                mBinding.srfWithPermission.finishRefresh()
            } else {
                // Compares the rows of the earlier pages with the total. For example, with limit 10
                // and total 25, page 3 gives 20 >= 25, which is false, so its 5 rows are appended.
                // Page 4 gives 30 >= 25, so load-more ends with "no more data".
                if ((page - 1) * data.limit >= data.total) {
                    mBinding.srfWithPermission.finishLoadMoreWithNoMoreData()
                } else {

                    vipListAdapter?.addData(users!!)
                    mBinding.srfWithPermission.finishLoadMore()
                }
            }
            // Runs after the no-more-data branch as well, so further load-more calls ask for ever
            // higher page numbers.
            page++
        }
    }

    private fun openDetailPage(userInfo: UserInfo) {
        _mActivity.start(RecommendDetailsDelegate.newInstance(userInfo))
    }

    private fun openChatPage(imName: String) {
        // Records "page" as "like_you" through LeftPreference before the isChat check runs.
        LeftPreference.addCustomAppProfile("page", "like_you")
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).isChat(imName),
            this,
            object : NetCallBack<IsChat>() {
                override fun onSuccess(data: IsChat?) {
                    super.onSuccess(data)
                    // SINGLETASK makes the fragment stack reuse an existing chat page instead of
                    // stacking a second one.
                    _mActivity.start(
                        ChatDelegate.newInstance(imName),
                        ISupportFragment.SINGLETASK
                    )
                }

                override fun loadingActivity(): Activity = _mActivity
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here, so any callback that arrives afterwards and reads mBinding
        // will throw.
        _binding = null
        EventBus.getDefault().unregister(this)
    }
}
