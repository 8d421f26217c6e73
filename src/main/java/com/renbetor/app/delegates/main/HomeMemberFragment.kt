/*
 * Shows a paged two-column grid of member profiles from the member endpoint, driven by
 * pull-to-refresh, load-more and a retry button that all call requestDatas. The paging cursor is
 * sortId. A value of 0 means a first page. After each non-empty response it moves to the last
 * item's sortId, so the next request continues from there. handlerData builds the adapter on the
 * first page, replaces its data on later refreshes and appends on load-more. Item taps open a
 * details page, a chat check or a like request. An EventBus event shows an unlimited-cards dialog;
 * the fragment is registered in onBindView and unregistered in onDestroyView.
 */
package com.renbetor.app.delegates.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.iu.love.local.LeftPreference
import com.renbetor.app.R
import com.renbetor.app.adapter.HomeAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.event.UnlimitedCardDialogEvent
import com.renbetor.app.databinding.FragmentHomeMemberBinding
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.dialog.IUnlimitedCardsDialogListener
import com.renbetor.app.dialog.UnlimitedCardsDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

import kotlin.jvm.JvmStatic

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMemberFragment:LeftDelegate() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMemberFragment {
            return HomeMemberFragment()
        }
    }

    /**
     * Holds a value only between setLayout and onDestroyView; mBinding force-unwraps it, so it may
     * only be read while the view exists.
     */
    var _binding: FragmentHomeMemberBinding?=null
    private val mBinding get() = _binding!!
    private var homeAdapter: HomeAdapter? = null
    /**
     * A sortId of 0 marks a first-page request. type is sent with each request and replaced by the
     * response's type after every non-empty page.
     */
    private var sortId=0L
    private var type=1
    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding= FragmentHomeMemberBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new view of this same fragment gets the rows it kept, since onSupportVisible then
        // skips the request.
        if (homeAdapter != null) {
            mBinding.rvMember.layoutManager = GridLayoutManager(context, 2)
            mBinding.rvMember.adapter = homeAdapter
        }
        mBinding.srfMember.setOnRefreshListener {
            // Resetting the cursor makes handlerData treat the response as a first page; load-more
            // keeps the current cursor and appends instead.
            sortId=0L
            requestDatas()
        }
        mBinding.srfMember.setOnLoadMoreListener {
            requestDatas()
        }
        mBinding.layoutNoneData.btnPerfectInfo.setOnClickListener {
            requestDatas()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches on becoming visible only when nothing is shown yet, so returning to this screen
        // does not reload an already filled list.
        if (homeAdapter==null|| homeAdapter?.getData().isNullOrEmpty()){
            requestDatas()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showUnlimitedCards(event: UnlimitedCardDialogEvent) {
        context?.let {
            UnlimitedCardsDialog(it, object : IUnlimitedCardsDialogListener {
                override fun onGetCards() {
                    context?.apply {
                        // The event's vip flag chooses between the VIP page and the payment
                        // authorization page.
                        if (event.vip) {
                            _mActivity.start(VipFragment.newInstance())
                        } else {
                            _mActivity.start(AuthPaymentFragment.newInstance(null))
                        }
                    }
                }

                override fun onFinish() {

                }
            }).show()
        }
    }
    /**
     * Stops only the indicator that is running; used whenever a response gives nothing to hand to
     * the adapter.
     */
    private fun resetSrfStatus(){
        if (mBinding.srfMember.isRefreshing) {
            mBinding.srfMember.finishRefresh()
        }
        if (mBinding.srfMember.isLoading) {
            mBinding.srfMember.finishLoadMore()
        }
    }
    private fun requestDatas() {
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).member(sortId,type), this ,
                object : NetCallBack<RecommendLists?>() {
                override fun onSuccess(data: RecommendLists?) {
                    super.onSuccess(data)
                    // A null body just stops the indicators and leaves the current list untouched.
                    if(data!=null){
                        handlerData(data)
                    }else{
                        resetSrfStatus()
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    resetSrfStatus()
                    // The empty-data layout replaces the list only when a first-page request fails
                    // with nothing shown; a failed load-more keeps the existing items visible.
                    if (sortId==0L&&(homeAdapter?.getData().isNullOrEmpty())){
                        mBinding.layoutNoneData.root.visibility = View.VISIBLE
                        mBinding.srfMember.visibility = View.GONE
                    }
                }

                override fun loadingActivity(): Activity? {
                    // The activity is offered for loading UI only on the initial empty load;
                    // refresh and load-more return null and rely on the swipe layout's own
                    // indicators.
                    return if (sortId==0L&&(homeAdapter?.getData().isNullOrEmpty())) _mActivity else null
                }
            })
    }

    private fun likeRequest(userId: Long, view: View){
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).love(userId), this ,
                object:NetCallBack<String>(){
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // The view passed in is the tapped like icon, and findViewById matches a
                        // view against its own id, so this returns that same icon.
                        var ivLike=view.findViewById<ImageView>(R.id.iv_like)
                        ivLike.setImageResource(R.mipmap.ic_home_like_selected)
                    }
                    override fun loadingActivity(): Activity? {
                        return _mActivity
                    }

                    override fun onSuccessStr(msg: String?) {
                    }

                })
    }
    private fun handlerData(bean: RecommendLists) {
        // When the lists field is null, the indicators are reset and neither the list nor the
        // cursor changes.
        var listData = bean.lists
        if (listData != null) {
            saveUserInfo(listData)
            mBinding.layoutNoneData?.run {
                root.visibility = View.GONE
                mBinding.srfMember.visibility = View.VISIBLE
                context?.let {
                    when {
                        // On a first page, the grid and adapter are created once; later refreshes
                        // swap the adapter's data through refresh.
                        sortId==0L -> {
                            if (homeAdapter == null) {
                                mBinding.rvMember.layoutManager = GridLayoutManager(
                                    it,
                                    2
                                )
                                homeAdapter = HomeAdapter(listData, object : OnRecyclerViewItemClickListener {

                                    override fun onItemClick(position: Int) {
                                        // The listeners read homeAdapter.data at click time, so
                                        // positions index the current list after refreshes and
                                        // appended pages.
                                        openDetailPage(homeAdapter!!.getData()[position])
                                    }

                                    override fun onItemClickByView(position: Int, view: View) {
                                        when (view.id) {
                                            R.id.iv_chat -> {
                                                openChatPage(homeAdapter!!.getData()[position].im_name)
                                            }
                                            R.id.iv_like -> {
                                                likeRequest(homeAdapter!!.getData()[position].userid,view)
                                            }
                                        }
                                    }
                                })
                                mBinding.rvMember.adapter = homeAdapter
                            } else {
                                homeAdapter?.refresh(listData)
                            }
                            mBinding.srfMember.finishRefresh()
                        }
                        else -> {
                            // A non-zero sortId is only set after a page handled with sortId 0,
                            // and that page creates the adapter.
                            homeAdapter!!.addData(listData)
                            mBinding.srfMember.finishLoadMore()
                        }
                    }

                }

                // For example, if the last item has sortId 873, the next load-more requests
                // member(873, type). An empty page leaves the cursor as it was, so the next
                // load-more repeats the same request.
                if(listData.isNotEmpty()){
                    type=bean.type
                    sortId=listData[listData.size-1].sortId
                }
            }
        }else{
            resetSrfStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
        // Pairs with the register call in onBindView, so events stop arriving once the view and
        // its binding are gone.
        EventBus.getDefault().unregister(this)
    }
    private fun openDetailPage(userInfo: UserInfo){
        _mActivity.start(RecommendDetailsDelegate.newInstance(userInfo))
    }

    private fun openChatPage(imName: String){
        // Records "member" as the page profile value before the chat check is made.
        LeftPreference.addCustomAppProfile("page","member")
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).isChat(imName), this ,
                object : NetCallBack<IsChat?>() {
                    override fun onSuccess(data: IsChat?) {
                        super.onSuccess(data)
                        // Chat opens only when the isChat request succeeds; the IsChat body is not
                        // inspected, and the page is started in SINGLETASK launch mode.
                        _mActivity.start(ChatDelegate.newInstance(imName),ISupportFragment.SINGLETASK)
                    }

                    override fun loadingActivity(): Activity? {
                        return _mActivity
                    }

                })

    }

}
