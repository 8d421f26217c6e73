/*
 * Shows a paged, pull-to-refresh list of recommended users, filled either from a list passed in
 * the arguments or from the shouyeV2 request. Every page goes through handlerData. On the first
 * page it builds the adapter or replaces the adapter's rows; on later pages it appends them. It
 * then stores the last item's sortId and the response's type as the cursor for the next request. A
 * sortId of 0 marks a first-page request: refresh resets it, and the failure handling and
 * loading-dialog choice check it together with an empty adapter. Item taps open a detail page,
 * send a like request, or open chat after a server check.
 */
package com.renbetor.app.delegates.main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.iu.love.local.LeftPreference
import com.renbetor.app.R
import com.renbetor.app.adapter.HomeRecommendAdapter
import com.renbetor.app.adapter.OnRecyclerViewItemClickListener
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentHomeRecommendBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.recommend.RecommendDetailsDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 首页推荐列表
 */
class HomeRecommendFragment : LeftDelegate() {
    /**
     * Cursor for paging. A value of 0 requests the first page. Otherwise it holds the sortId of
     * the last item received.
     */
    private var sortId : Long = 0
    /**
     * Sent with sortId to shouyeV2 and replaced by the type of each non-empty response.
     */
    private var type : Int = 1

    /**
     * Created by handlerData on the first page it handles and reused for every later page.
     */
    private var homeAdapter: HomeRecommendAdapter? = null

    var _binding: FragmentHomeRecommendBinding? = null
    /**
     * Valid only between setLayout and onDestroyView. Reading it outside that window throws.
     */
    private val mBinding get() = _binding!!

    override fun setLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = FragmentHomeRecommendBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list under key "result" comes from newInstance. A preloaded list is shown at once,
        // and no first request is sent. A new view of this same fragment gets the rows it kept.
        val bean: RecommendLists? = if (arguments != null) {
            arguments!!.getSerializable("result") as RecommendLists?
        } else {
            null
        }
        if(homeAdapter != null){
            mBinding.rvRecommend.layoutManager = LinearLayoutManager(context)
            mBinding.rvRecommend.adapter = homeAdapter
        }else if(bean != null){
            handlerData(bean)
        }else{
            requestDatas()
        }
        //定义下拉刷新和上拉加载更多
        mBinding.srfRecommend.setOnRefreshListener{
            // Resetting the cursor sends the next response through the first-page branch of
            // handlerData, so it replaces the list instead of appending to it.
            sortId = 0
            requestDatas()
        }
        mBinding.srfRecommend.setOnLoadMoreListener{
            requestDatas()
        }
        //点击空页面按钮刷新
        mBinding.layoutNoneData.btnPerfectInfo.setOnClickListener {
            requestDatas()
        }
    }

    /**
     * Ends whichever refresh or load-more spinner is running, also after a first page that a
     * load-more asked for with the cursor still 0.
     */
    private fun resetSrfStatus(){
        if(mBinding.srfRecommend.isRefreshing){
            mBinding.srfRecommend.finishRefresh()
        }
        if(mBinding.srfRecommend.isLoading){
            mBinding.srfRecommend.finishLoadMore()
        }
    }

    //发起网络请求
    private fun requestDatas(){
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).shouyeV2(sortId,type),
            this@HomeRecommendFragment,object :NetCallBack<RecommendLists>(){
                override fun onSuccess(data: RecommendLists?) {
                    super.onSuccess(data)
                    if(data != null){
                        handlerData(data)
                    } else {
                        resetSrfStatus()
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    resetSrfStatus()
                    //加载为空的情况
                    if(sortId == 0L && (homeAdapter?.getData() == null || homeAdapter?.getData()!!.isEmpty())){
                        mBinding.srfRecommend.visibility = View.GONE
                        mBinding.layoutNoneData.root.visibility = View.VISIBLE
                    }
                }

                /**
                 * 第一个页面显示dialog加载
                 */
                override fun loadingActivity(): Activity? {
                    // The blocking dialog uses the same first-page, empty-list test. Later pages
                    // show only the refresh header or footer.
                    return if(sortId == 0L && (homeAdapter?.getData() == null || homeAdapter?.getData()!!.isEmpty())){//第一个页面显示
                        _mActivity
                    }else{
                        null
                    }
                }
            })

    }
    /**
     * view is the clicked iv_like view, so the findViewById call below returns that same view,
     * because findViewById matches the view's own id first.
     */
    private fun likeRequest(userId: Long, view: View) {
        //发起网络请求
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).love(userId),
            this@HomeRecommendFragment, object : NetCallBack<String>(){
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // 成功点了喜欢修改UI喜欢按钮样式
                    val likeView: TextView = view.findViewById(R.id.iv_like)
                    // Switches the left drawable to the selected icon, and only on success. A
                    // failed like leaves the button unchanged.
                    likeView.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(resources, R.mipmap.ic_home_recommend_like_selected, null),//left
                        null,//Top
                        null,//Right
                        null//Bottom
                    )
                }
                /**
                 * 点击喜欢时显示dialog加载
                 */
                override fun loadingActivity(): Activity? {
                    return _mActivity
                }

                override fun onSuccessStr(msg: String?) {
                }
            })
    }

    //处理数据
    private fun handlerData(bean: RecommendLists){
        // A null list only stops the spinners and leaves the cursor and rows as they were. An
        // empty list still replaces or appends rows but does not move the cursor.
        val datas: List<UserInfo>? = bean.lists
        if(datas != null){
            //常规保存用户信息数据
            saveUserInfo(datas)
            if(mBinding.layoutNoneData == null){
                return
            }
            mBinding.layoutNoneData.root.visibility = View.GONE
            mBinding.srfRecommend.visibility = View.VISIBLE
            // With no context the list and the spinners are left untouched, but the cursor below
            // still advances.
            val context: Context? = this.context
            if(context != null){ //保证有上下文
                // This still reads the cursor from the request, because sortId is updated only
                // after this branch.
                if(sortId == 0L){
                    if(homeAdapter == null){
                        mBinding.rvRecommend.layoutManager = LinearLayoutManager(context)
                        homeAdapter = HomeRecommendAdapter(datas.toMutableList(),object : OnRecyclerViewItemClickListener{
                            override fun onItemClick(position: Int) {
                                // position indexes the adapter's current data, which stays in step
                                // with the rows after refresh or addData.
                                openDetailPage(homeAdapter!!.getData()!![position])
                            }
                            override fun onItemClickByView(position: Int, view: View) {
                                when(view.id){
                                    R.id.iv_chat->{// 点击聊天或打招呼按钮
                                        val im_name = homeAdapter!!.getData()!![position].im_name
                                        openChatPage(im_name)
                                    }
                                    R.id.iv_like->{// 点击喜欢(点赞)按钮
                                        likeRequest(homeAdapter!!.getData()!![position].userid,view)
                                    }
                                }
                            }
                        })
                        mBinding.rvRecommend.adapter = homeAdapter
                    }else{
                        homeAdapter?.refresh(datas)
                    }
                    resetSrfStatus()
                }else{
                    // Load-more appends to the rows already shown and leaves earlier rows in
                    // place.
                    homeAdapter!!.addData(datas)
                    mBinding.srfRecommend.finishLoadMore()
                }
            }
            //记录下最后一项信息
            if(datas.size > 0){
                this.type = bean.type
                this.sortId = datas[datas.size - 1].sortId
            }
        }else{
            resetSrfStatus()
        }

    }

    private fun openDetailPage(userInfo: UserInfo) {
        _mActivity.start(
            RecommendDetailsDelegate.newInstance(userInfo)
        )
    }

    private fun openChatPage(im_name: String) {
        // 添加自定义属性 page for_you
        LeftPreference.addCustomAppProfile("page","for_you")
        // 开启聊天界面前要先调接口判断能否聊天
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).isChat(im_name),
            this@HomeRecommendFragment, object : NetCallBack<IsChat>(){
                override fun onSuccess(data: IsChat?) {//可以聊天,进入聊天页
                    super.onSuccess(data)
                    // Chat opens only from onSuccess, so a failed isChat call keeps the user on
                    // the list.
                    _mActivity.start(
                        ChatDelegate.newInstance(im_name), ISupportFragment.SINGLETASK
                    )
                }
                /**
                 * 点击打开聊天界面时显示dialog加载
                 */
                override fun loadingActivity(): Activity? {
                    return _mActivity
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view. Any later access through mBinding will throw until
        // setLayout inflates it again.
        _binding = null
    }


    // 新建Fragment对象的规范写法
    companion object {
        @JvmStatic
        fun newInstance(result: RecommendLists): HomeRecommendFragment {
            // The list travels in the arguments Bundle, and onActivityCreated reads it back under
            // the same "result" key.
            val bundle = Bundle()
            bundle.putSerializable("result", result)
            val fragment = HomeRecommendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
