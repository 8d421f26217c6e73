/*
 * Shows a paged, pull-to-refresh list of recommended users, and lets the user open a profile,
 * start a chat, or view a user's photos in a full-screen banner. Refresh, load-more and the error
 * view's retry button all call requestDatas, which fetches the current page. handlerResult then
 * chooses between rendering, an empty state and the error view. refreshList either builds the
 * adapter or appends to the list, and then advances page. The fragment's lists object is shared
 * with FindAdapter, so it is changed in place and followed by notifyDataSetChanged, and touserid
 * is stored after each non-empty result and sent with the following request.
 */
package com.renbetor.app.delegates.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.iu.love.local.LeftPreference
import com.renbetor.app.R
import com.renbetor.app.adapter.FindAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentFindBinding
import com.renbetor.app.delegates.base.UpdateDatumDelegate
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.delegates.search.SearchFragment
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.yy.common.net.RetrofitManager
import me.yokeyword.fragmentation.ISupportFragment

class FindFragment : UpdateDatumDelegate() {

    /**
     * Next page to request, where 1 means a fresh load; refreshList increments it after every
     * handled result, whether it was a first page or a load-more.
     */
    private var page = 1
    /**
     * Sent with every getPhoto call; a pull-to-refresh resets page but keeps the last value stored
     * here.
     */
    private var touserid = ""
    private var listsAdapter: FindAdapter? = null
    /**
     * Same list object the adapter holds once it is created; it is cleared and refilled rather
     * than replaced, so the adapter always sees the current data.
     */
    private var lists: MutableList<UserInfo>? = arrayListOf()

    var _binding: FragmentFindBinding? = null
    /**
     * Throws if read after onDestroyView clears _binding, so view access is limited to the view's
     * lifetime.
     */
    private val mBinding get() = checkNotNull(_binding)

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFindBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches only when nothing has been loaded yet, so coming back to this page keeps the
        // existing list instead of reloading it.
        if (lists.isNullOrEmpty()) {
            requestDatas()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.ivRight.setOnClickListener {
            _mActivity.start(SearchFragment.newInstance())
        }
        mBinding.srlFind.setOnRefreshListener {
            // Refresh restarts from the first page, while load-more below reuses page as already
            // advanced by the last result.
            page = 1
            requestDatas()
        }
        mBinding.srlFind.setOnLoadMoreListener {
            requestDatas()
        }
        mBinding.netError.btnRefresh.setOnClickListener {
            requestDatas()
        }
    }

    private fun requestDatas() {
        val api = ApiServer::class.java
        RetrofitManager.request(
            RetrofitManager.getService(api).getPhoto(page, touserid),
            this,
            object : NetCallBack<RecommendLists>() {

                override fun onSuccess(data: RecommendLists?) {
                    super.onSuccess(data)
                    handlerResult(data)
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    // Ends whichever indicator is running, so a failed request never leaves the
                    // refresh or load-more spinner active.
                    if (mBinding.srlFind.isRefreshing) {
                        mBinding.srlFind.finishRefresh()
                    }
                    if (mBinding.srlFind.isLoading) {
                        mBinding.srlFind.finishLoadMore()
                    }
                    // A failed later page leaves the loaded list visible; only a failed first load
                    // with nothing shown swaps in the error view and hides the list.
                    if (page == 1) {
                        if (listsAdapter == null || listsAdapter?.itemCount == 0) {
                            mBinding.netError.root.visibility = View.VISIBLE
                            mBinding.srlFind.visibility = View.GONE
                        }
                    }
                }

                // Loading dialog only while the first page reloads into an existing, empty adapter
                override fun loadingActivity(): Activity? {
                    if (page == 1 && listsAdapter?.itemCount == 0) {
                        return _mActivity
                    }
                    return null
                }
            })
    }

    private fun handlerResult(data: RecommendLists?) {
        data?.apply {
            if (lists?.isEmpty() == false) {
                saveUserInfo(this@FindFragment.lists)
                mBinding.netError.root.visibility = View.GONE
                mBinding.srlFind.visibility = View.VISIBLE
                refreshList(this)
                // Stored only after a non-empty page, so an empty or null result leaves the value
                // for the next request unchanged.
                this@FindFragment.touserid = touserid
            } else {
                // An empty later page ends paging with the footer's no-more-data state; an empty
                // first page shows the error view instead.
                if (page > 1) {
                    mBinding.srlFind.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.netError.root.visibility = View.VISIBLE
                    mBinding.srlFind.finishRefresh()
                }
            }
        } ?: run {
            if (page > 1) {
                mBinding.srlFind.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.netError.root.visibility = View.VISIBLE
                mBinding.srlFind.finishRefresh()
            }
        }
    }

    private fun refreshList(data: RecommendLists) {
        // If the fragment has no context, nothing is rendered, but page is still incremented
        // below.
        context?.let {
            saveUserInfo(data.lists)
            if (page == 1) {
                // Replacing the contents in place keeps the adapter, which holds this same list,
                // in sync on a refresh.
                lists?.clear()
                lists?.addAll(data.lists)
                if (listsAdapter == null) {
                    // Built once, on the first successful first page; the click callbacks index
                    // into userLists, the shared list, so positions match the rows shown.
                    listsAdapter = lists?.let { userLists ->
                        FindAdapter(it, userLists, object : OnRecyclerViewItemClickListener {
                            override fun onItemClick(position: Int) {
                                _mActivity.start(RecommendDetailsDelegate.newInstance(userLists[position]))
                            }

                            override fun onItemClickByView(position: Int, view: View) {
                                when (view.id) {
                                    R.id.iv_chat -> {
                                        LeftPreference.addCustomAppProfile("page", "find")
                                        toChat(userLists[position].im_name)
                                    }
                                    R.id.iv_photo1 -> handlerPhotoView(userLists[position].photo, 0)
                                    R.id.iv_photo2 -> handlerPhotoView(userLists[position].photo, 1)
                                    // Passes at most the first three photos, and the banner opens
                                    // on the third.
                                    R.id.iv_photo3 -> handlerPhotoView(userLists[position].photo.take(3), 2)
                                }
                            }
                        })
                    }
                    mBinding.rvFind.layoutManager = LinearLayoutManager(it)
                    // Keeps up to eight off-screen rows bound, so scrolling back to them does not
                    // rebind them.
                    mBinding.rvFind.setItemViewCacheSize(8)
                    mBinding.rvFind.adapter = listsAdapter
                } else {
                    listsAdapter?.notifyDataSetChanged()
                }
                mBinding.srlFind.finishRefresh()
            } else {
                // Load-more appends to the shared list and refreshes the whole adapter.
                lists?.addAll(data.lists)
                listsAdapter?.notifyDataSetChanged()
                mBinding.srlFind.finishLoadMore()
            }
        }
        // For example, a handled page 1 leaves page at 2, so the next load-more requests the
        // second page.
        page++
    }

    private fun toChat(imName: String) {
        val api = ApiServer::class.java
        // Chat opens only after isChat succeeds; the IsChat payload is not inspected, and onFailed
        // is not overridden, so a failure stays on this screen.
        RetrofitManager.request(RetrofitManager.getService(api).isChat(imName),
            this, object : NetCallBack<IsChat>() {
                override fun onSuccess(data: IsChat?) {
                    super.onSuccess(data)
                    _mActivity.start(ChatDelegate.newInstance(imName), ISupportFragment.SINGLETASK)
                }

                override fun loadingActivity(): Activity? {
                    // Always returns the activity, so this check always shows the loading dialog.
                    return _mActivity
                }
            }
        )
    }

    private fun handlerPhotoView(photo: List<String>, position: Int) {
        // The banner is rebuilt with the tapped user's photos on every call and does not advance
        // by itself.
        mBinding.banner.isAutoLoop(false)
        mBinding.banner.setAdapter(object : BannerImageAdapter<String>(photo) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                holder?.imageView?.apply {
                    scaleType = ImageView.ScaleType.CENTER
                    Glide.with(_mActivity)
                        .load(data)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        )
                        .fitCenter()
                        .into(this)
                }
            }
        })
        // The selected item is offset by one from the photo index: tapping iv_photo2 passes 1 and
        // selects banner item 2.
        mBinding.banner.setCurrentItem(position + 1, false)
        // Made visible before the fade-in, so the alpha animation from 0 to 1 can be seen.
        mBinding.banner.visibility = View.VISIBLE
        val bannerAnimator = ObjectAnimator.ofFloat(mBinding.banner, "alpha", 0f, 1f)
        bannerAnimator.duration = 200L
        bannerAnimator.start()
        // Tapping any banner page fades the banner out over 200 ms and hides it when the animation
        // ends; each call replaces the previous listener.
        mBinding.banner.setOnBannerListener { _, _ ->
            ObjectAnimator.ofFloat(mBinding.banner, "alpha", 1f, 0f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.banner?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }.setDuration(200L).start()
        }
    }

}
