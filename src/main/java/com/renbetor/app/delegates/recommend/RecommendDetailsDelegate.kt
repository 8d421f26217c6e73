/*
 * Shows another user's profile: avatar, basic info, album, verification badges, description labels
 * and partner requirements, with like, chat, block and report actions. newInstance puts a UserInfo
 * into the arguments, and onActivityCreated reads it back and wires the click and scroll
 * listeners. Once the enter animation ends, initData fetches the full detail and fills the view
 * sections in a fixed order. The basic, selection and result fields are null until that request
 * succeeds. All view access goes through a binding that exists only between setLayout and
 * onDestroyView.
 */
package com.renbetor.app.delegates.recommend

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.chat.EMClient
import com.iu.love.local.LeftPreference
import com.renbetor.app.AccountManager
import com.renbetor.app.LogUtils
import com.renbetor.app.R
import com.renbetor.app.adapter.DetailAlbumAdapter
import com.renbetor.app.adapter.IAlbumChooseListener
import com.renbetor.app.adapter.LabelAdapter
import com.renbetor.app.bean.Basic
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.Photo
import com.renbetor.app.bean.RecommendDetail
import com.renbetor.app.bean.Selection
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentDetailBinding
import com.renbetor.app.delegates.auth.identity.CertificationTypeDelegate
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.delegates.message.ReportDelegate
import com.renbetor.app.delegates.mine.EditInfoByBasicFragment
import com.renbetor.app.delegates.mine.EditInfoBySpouseFragment
import com.renbetor.app.dialog.MessageDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.DeviceUtils
import com.renbetor.app.utils.ValueToParam
import com.renbetor.love.common.scrollview.DisTouchFlexboxLayoutManager
import com.renbetor.love.common.utils.DisplayUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.yy.common.net.RetrofitManager
import me.yokeyword.fragmentation.ISupportFragment

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class RecommendDetailsDelegate : LeftDelegate() {
    /**
     * Set in setLayout and cleared in onDestroyView; mBinding unwraps it with !!, so every view
     * access must fall inside that window.
     */
    var _binding: FragmentDetailBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Read from the arguments in onActivityCreated; initData later overwrites its identity fields
     * with server values, so like, chat, block and report use the server's userid and im_name once
     * loaded.
     */
    private var userInfo: UserInfo? = null

    /**
     * basic and selection stay null until initData succeeds, so the "more" links do nothing when
     * tapped before the detail arrives.
     */
    private var basic: Basic? = null
    private var selection: Selection? = null
    private var result: RecommendDetail? = null
    /**
     * Guards the certification tip dialog so repeated taps on the identity row cannot stack
     * copies; the dialog's dismiss override resets it.
     */
    var dialogShowing = false
    /**
     * Tracks whether the bottom bar is at rest, so the scroll listener only starts an animation
     * when the scroll direction changes the bar's state.
     */
    private var bottomShow = true

    override fun setLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // attachToRoot is false because the fragment host attaches the returned root itself.
        _binding = FragmentDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Yields null when no argument was stored; then the like and chat listeners below are not
        // set and initData does nothing.
        userInfo = arguments?.getSerializable(USER_INFO_KEY) as UserInfo?

        mBinding.ivRight.setOnClickListener {
            showHandlerDialog()
        }

        mBinding.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }

        mBinding.tvMore.setOnClickListener { //个人描述界面
            basic?.let {
                _mActivity.supportDelegate.start(EditInfoByBasicFragment.newInstance(it, false))
            }
        }
        mBinding.tvRequireMore.setOnClickListener { //更多要求描述界面
            selection?.let {
                _mActivity.supportDelegate.start(EditInfoBySpouseFragment.newInstance(it, false))
            }
        }

        mBinding.svContent.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // A positive dy hides the bar by moving it down by its own height plus 27dp; e.g.
                // height 150px and 27dp = 81px at density 3 gives translationY 231px. A negative
                // dy moves it back to 0, and dy of 0 changes nothing.
                val dy = scrollY - oldScrollY
                try {
                    if (dy > 0) {
                        if (bottomShow) {
                            bottomShow = false
                            mBinding.layoutBottom.animate()?.translationY(
                                mBinding.layoutBottom.height.toFloat() + DisplayUtil.dp2px(
                                    context,
                                    27f
                                )
                            )
                        }
                    } else if (dy < 0) {
                        if (!bottomShow) {
                            bottomShow = true
                            mBinding.layoutBottom.animate()?.translationY(0f)
                        }
                    }
                } catch (e: Exception) {
                }
            }

        })

        // Both actions dereference userInfo with !!, so they are wired only when an argument was
        // supplied.
        if (userInfo != null) {
            mBinding.ivLike.setOnClickListener { like() }
            mBinding.ivChat.setOnClickListener {
                // Records the page "detail" as a custom profile value before the chat check
                // request is sent.
                LeftPreference.addCustomAppProfile("page", "detail")
                chat()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the title bar below the status bar by using the status bar height as its top
        // margin; the cast requires the title's parent to be a RelativeLayout.
        val layoutParams = mBinding.title.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DeviceUtils.getStatusBarHeight(activity)
        mBinding.title.layoutParams = layoutParams
    }

    /**
     * Sends a love request for this userid; on success the heart switches to the liked icon, and
     * any non-empty server message is shown as a toast through onSuccessStr.
     */
    private fun like() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).love(userInfo!!.userid),
            this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if (mBinding.ivLike != null) mBinding.ivLike.setImageResource(R.mipmap.ic_detail_liked)
                }

                override fun onSuccessStr(msg: String?) {
                    if (!msg.isNullOrEmpty()) toast(msg)
                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            })
    }

    /**
     * Asks the server whether chatting with this im_name is allowed; the ChatDelegate is opened
     * only on the success path, and the returned IsChat value itself is not read.
     */
    private fun chat() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).isChat(userInfo!!.im_name),
            this,
            object : NetCallBack<IsChat>() {
                override fun onSuccess(data: IsChat?) {
                    super.onSuccess(data)
                    _mActivity.start(
                        ChatDelegate.newInstance(userInfo!!.im_name),
                        ISupportFragment.SINGLETASK
                    )
                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            })
    }

    /**
     * Loads the full detail for userid. On success it caches the parts, syncs userInfo and saves
     * it, then reveals the bottom bar and fills base info, album, verification and labels in that
     * order. An exception in any step is logged and the steps after it are skipped.
     */
    private fun initData() {
        if (userInfo != null) {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).toUserIndex(userInfo!!.userid),
                this,
                object : NetCallBack<RecommendDetail>() {
                    override fun onSuccess(data: RecommendDetail?) {
                        super.onSuccess(data)
                        data?.let { data ->
                            try {
                                basic = data.basic
                                selection = data.selection
                                result = data

                                // Copies the server's identity fields into the passed-in userInfo
                                // so later requests and the saved copy match the server record.
                                userInfo!!.im_name = data.basic.im_name
                                userInfo!!.userid = data.basic.userid
                                userInfo!!.face = data.basic.face
                                userInfo!!.country = data.basic.country
                                userInfo!!.address = data.basic.address
                                userInfo!!.age = data.basic.age
                                userInfo!!.username = data.basic.username
                                userInfo!!.is_face = data.basic.is_face
                                saveUserInfo(listOf(userInfo))

                                // The bottom action bar becomes visible only after a successful
                                // load.
                                mBinding.layoutBottom.visibility = View.VISIBLE
                                handlerBaseInfo(data)
                                handlerAlbum(data)
                                handlerAuthInfo(data)
                                refreshLabelInfo(data)
                            } catch (e: Exception) {
                                LogUtils.e("Get Recommend Detail Json Failure")
                            }
                        }
                    }

                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                })
        }
    }

    /**
     * The detail is fetched only after the enter transition finishes, not in onActivityCreated.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun handlerBaseInfo(data: RecommendDetail) {
        // 最上面的姓名和基本信息
        mBinding.tvName.text = data.basic.username + "," + data.basic.age
        mBinding.tvUid.text = "UID: " + data.basic.userid

        //所在地
        mBinding.tvLocation.text = data.basic.address

        // TA的描述内容
        if (data.basic.description == null || data.basic.description.isEmpty()) {
            // A null or empty description falls back to the R.string.lan text.
            mBinding.tvTaSay.setContent(getString(R.string.lan))
        } else {
            mBinding.tvTaSay.setContent(data.basic.description)
        }

        //评分
        if (TextUtils.equals(data.basic.score, "0")) {
            mBinding.tvScore.text = "?"
            mBinding.layoutScore.visibility = View.GONE
        } else {
            mBinding.tvScore.text = data.basic.score.toString()
        }

        //爱心状态
        if (data.is_love == 1) mBinding.ivLike.setImageResource(R.mipmap.ic_detail_liked) else mBinding.ivLike.setImageResource(
            R.mipmap.ic_detail_like
        )

        //热门标记
        if (TextUtils.equals(data.hot, "1")) {
            mBinding.ivHot.visibility = View.VISIBLE
        } else {
            mBinding.ivHot.visibility = View.GONE
        }

        //头像加载
        context?.let {
            // The loading image serves as both placeholder and error image, so a failed avatar
            // load still shows it.
            Glide.with(it)
                .load(data.basic.face)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(
                        R.mipmap.loading
                    ).error(R.mipmap.loading)
                )
                .into(mBinding.zoomView)
        }
        // The scroll content is revealed only after the base info has been filled.
        mBinding.svContent.visibility = View.VISIBLE
    }

    /**
     * Builds the horizontal album list and the full-screen banner over the same data.photo list,
     * which is modified here first. Tapping an album item fades the banner in at the matching
     * page, and tapping the banner fades it out.
     */
    private fun handlerAlbum(data: RecommendDetail) {
        context?.let {
            // An empty album gets one entry built from the avatar, so the profile always has at
            // least one photo to show.
            if (data.photo.size == 0) {
                data.photo.add(
                    Photo(data.basic.is_face, data.basic.face)
                )
            }

            // A first photo without a thumb takes the avatar URL.
            if (TextUtils.isEmpty(data.photo[0].thumb)) data.photo[0].thumb = data.basic.face

            // If the avatar URL is empty as well, neither the album nor the banner gets an
            // adapter.
            if (data.photo.size > 0 && !TextUtils.isEmpty(data.photo[0].thumb)) {
                mBinding.rvAlbum.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)

                mBinding.rvAlbum.adapter =
                    DetailAlbumAdapter(it, data.photo, object : IAlbumChooseListener {
                        override fun onShowPreviewDialog(
                            photo: Photo,
                            position: Int
                        ) {
                            //开启详情轮播
                            mBinding.banner.setCurrentItem(position + 1, false)
                            // The banner is made visible before the fade starts, so the 0-to-1
                            // alpha animation over 200ms is seen.
                            mBinding.banner.visibility = View.VISIBLE
                            val animator =
                                ObjectAnimator.ofFloat(mBinding.banner, "alpha", 0f, 1f)
                            animator.duration = 200
                            animator.start()
                        }

                        override fun onShowPicDialog() {
                        }
                    })


                // Auto-scrolling is turned off, so the banner only moves when the user swipes.
                mBinding.banner.isAutoLoop(false)
                mBinding.banner.setAdapter(object : BannerImageAdapter<Photo>(data.photo) {
                    override fun onBindView(
                        holder: BannerImageHolder?,
                        data: Photo?,
                        position: Int,
                        size: Int
                    ) {
                        // Each page loads its photo's thumb with Glide into the holder's image
                        // view, scaled by fitCenter.
                        if (holder != null && holder.imageView != null) {
                            holder.imageView.scaleType = ImageView.ScaleType.CENTER
                            Glide.with(_mActivity)
                                .load(data?.thumb)
                                .apply(
                                    RequestOptions().diskCacheStrategy(
                                        DiskCacheStrategy.AUTOMATIC
                                    )
                                )
                                .fitCenter()
                                .into(holder.imageView)
                        }
                    }
                })
                // Tapping any page fades the banner out over 200ms; it is set to GONE only in
                // onAnimationEnd, so the fade stays visible.
                mBinding.banner.setOnBannerListener { data, position ->
                    val animator =
                        ObjectAnimator.ofFloat(mBinding.banner, "alpha", 1f, 0f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            val banner = mBinding.banner
                            if (banner != null) banner.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                    animator.duration = 200
                    animator.start()
                }
            }
        }

    }

    /**
     * Sets the identity, video and member badges, then makes the identity row clickable only when
     * this user's is_auth is "2".
     */
    private fun handlerAuthInfo(data: RecommendDetail) {
        //身份认证状态设置
        setTextStatus(data.basic.is_auth, TYPE_IDENTITY)

        setTextStatus(data.basic.is_video, TYPE_VIDEO)

        setTextStatus(data.basic.is_member, TYPE_MEMBER)

        // 身份认证信息列表显示，身份认证状态为成功时才显示
        if (TextUtils.equals(data.basic.is_auth, "2")) {
            mBinding.layoutIdentityState.setOnClickListener {
                // The viewer's own is_auth, not the profile's, decides the outcome: value 2
                // toggles the ID info panel, any other value shows a prompt to get certified.
                if (AccountManager.getInstance().userInfo.is_auth == 2) {
                    // With an empty auth_num the click does nothing.
                    if (!TextUtils.isEmpty(data.auth.auth_num)) {
                        mBinding.tvCardName.text = data.auth.name
                        mBinding.tvCardNum.text = data.auth.auth_num

                        if (mBinding.layoutIdentityInfo != null) {
                            // A height of 0 means collapsed, so the panel grows to 40dp; otherwise
                            // it shrinks from 40dp to 0. The top margin tracks a quarter of the
                            // current height, e.g. at density 3, 40dp is 120px and the margin ends
                            // at 30px.
                            if (mBinding.layoutIdentityInfo.height == 0) { //0-40dp
                                val animator = ValueAnimator.ofFloat(0f, DisplayUtil.dp2px(context, 40f).toFloat())
                                animator.duration = 200
                                animator.addUpdateListener {
                                    val value = it.animatedValue as Float
                                    val layoutParams =
                                        mBinding.layoutIdentityInfo.layoutParams as LinearLayout.LayoutParams
                                    layoutParams.height = value.toInt()
                                    layoutParams.topMargin = layoutParams.height / 4
                                    mBinding.layoutIdentityInfo.layoutParams = layoutParams
                                }
                                animator.start()
                            } else { //40dp-0
                                val animator = ValueAnimator.ofFloat(DisplayUtil.dp2px(context, 40f).toFloat(), 0f)
                                animator.duration = 200
                                animator.addUpdateListener {
                                    val value = it.animatedValue as Float
                                    val layoutParams =
                                        mBinding.layoutIdentityInfo.layoutParams as LinearLayout.LayoutParams
                                    layoutParams.height = value.toInt()
                                    layoutParams.topMargin = layoutParams.height / 4
                                    mBinding.layoutIdentityInfo.layoutParams = layoutParams
                                }
                                animator.start()
                            }
                        }
                    }
                } else if (!dialogShowing) {
                    // Set before the dialog is shown so taps made while it is open do not create a
                    // second one.
                    dialogShowing = true
                    object :
                        MessageDialog(_mActivity, R.layout.dialog_tips) {
                        override fun convert(holder: MessageDialog.Holder?): Boolean {
                            if (holder != null) {
                                val btnCancel = holder.getView(R.id.btn_cancel) as Button
                                val btnCommit = holder.getView(R.id.btn_commit) as Button
                                val tvMessage = holder.getView(R.id.tv_message) as TextView

                                btnCancel.setText(R.string.cancel)
                                btnCommit.setText(R.string.identity_certification)
                                tvMessage.setText(R.string.shenfenyanzheng)

                                btnCancel.setOnClickListener { dismiss() }

                                // Dismisses the dialog before opening the certification screen, so
                                // dialogShowing is reset.
                                btnCommit.setOnClickListener {
                                    this.dismiss()
                                    _mActivity.start(
                                        CertificationTypeDelegate.newInstance()
                                    )
                                }
                            }
                            return false
                        }

                        /**
                         * Every close path, whether cancel, commit or another dismissal, goes
                         * through here and clears the flag.
                         */
                        override fun dismiss() {
                            super.dismiss()
                            dialogShowing = false
                        }
                    }.show()
                }
            }
        }
    }

    /**
     * Builds two lists of labels, basic info and partner requirements, from their fields and skips
     * any field that is empty. Height gets "cm" appended, e.g. "170" becomes "170cm", and age gets
     * the age-unit string. Codes such as income, constellation, marriage time, marital status and
     * children are turned into text through ValueToParam, while requirement constellation and
     * household are shown as they are.
     */
    private fun refreshLabelInfo(data: RecommendDetail) {
        // 基本信息标签
        val basicInfo = ArrayList<String>()
        if (!TextUtils.isEmpty(data.basic.age)) basicInfo.add(data.basic.age + getString(R.string.age_unit))
        if (!TextUtils.isEmpty(data.basic.height)) basicInfo.add(data.basic.height + "cm")
        if (!TextUtils.isEmpty(data.basic.income)) basicInfo.add(ValueToParam.getIncomeName(context, data.basic.income))
        if (!TextUtils.isEmpty(data.basic.constell)) basicInfo.add(ValueToParam.setConstellation(context, data.basic.constell))
        if (!TextUtils.isEmpty(data.basic.marry_time)) basicInfo.add(ValueToParam.setJehunshijian(context, data.basic.marry_time))

        // 需求标签
        val requirementInfo = ArrayList<String>()
        if (!TextUtils.isEmpty(data.selection.age)) requirementInfo.add(data.selection.age + getString(R.string.age_unit))
        if (!TextUtils.isEmpty(data.selection.hight)) requirementInfo.add(data.selection.hight + "cm")
        if (!TextUtils.isEmpty(data.selection.constell)) requirementInfo.add(data.selection.constell)
        if (!TextUtils.isEmpty(data.selection.income)) requirementInfo.add(ValueToParam.getIncomeName(context, data.selection.income))
        if (!TextUtils.isEmpty(data.selection.marital)) requirementInfo.add(ValueToParam.setHunyins(context, data.selection.marital))
        if (!TextUtils.isEmpty(data.selection.is_child)) requirementInfo.add(ValueToParam.setHave(context, data.selection.is_child) + getString(R.string.children))
        if (!TextUtils.isEmpty(data.selection.household)) requirementInfo.add(data.selection.household)

        // The lists are built even without a context, but the adapters are attached only when one
        // exists.
        context?.let {
            mBinding.rvBasicInfo.layoutManager = DisTouchFlexboxLayoutManager(it)
            mBinding.rvBasicInfo.adapter = LabelAdapter(it, basicInfo)

            mBinding.rvRequireInfo.layoutManager = DisTouchFlexboxLayoutManager(it)
            mBinding.rvRequireInfo.adapter = LabelAdapter(it, requirementInfo)
        }
    }

    /**
     * Sets one badge from a status string chosen by type. Values the method does not cover leave
     * that badge unchanged, so its layout defaults decide what shows.
     */
    private fun setTextStatus(value: String, type: Int) {
        when (type) {
            // Member: only "2" shows the VIP icon; empty, "0" and "1" hide it.
            TYPE_MEMBER -> if (!TextUtils.isEmpty(value) && !TextUtils.equals(
                    value,
                    "0"
                ) && !TextUtils.equals(value, "1")
            ) {
                if (TextUtils.equals(value, "2")) {
                    mBinding.ivVip.visibility = View.VISIBLE
                }
            } else {
                mBinding.ivVip.visibility = View.GONE
            }
            // Video: "2" or "3" show the icon with authenticated text; empty, "0", "1" and "4"
            // hide it and show unauthorized text.
            TYPE_VIDEO -> if (!TextUtils.isEmpty(value) && !TextUtils.equals(
                    value,
                    "0"
                ) && !TextUtils.equals(value, "1")
                && !TextUtils.equals(value, "4")
            ) {
                if (TextUtils.equals(value, "2") || TextUtils.equals(value, "3")) {
                    mBinding.ivVideo.visibility = View.VISIBLE
                    mBinding.tvVideoStatus.setText(R.string.authenticated)
                    mBinding.tvVideoStatus.setTextColor(Color.parseColor("#ff363636"))
                }
            } else {
                mBinding.ivVideo.visibility = View.GONE
                mBinding.tvVideoStatus.setText(R.string.unauthorized)
                mBinding.tvVideoStatus.setTextColor(Color.parseColor("#ffe05662"))
            }
            // Identity: only "2" counts as authenticated; empty, "0", "1" and "3" show
            // unauthorized text.
            TYPE_IDENTITY -> if (!TextUtils.isEmpty(value) && !TextUtils.equals(
                    value,
                    "0"
                ) && !TextUtils.equals(value, "1") && !TextUtils.equals(value, "3")
            ) {
                if (TextUtils.equals(value, "2")) {
                    mBinding.ivIdentity.visibility = View.VISIBLE
                    mBinding.tvIdentityStatus.setText(R.string.authenticated)
                    mBinding.tvIdentityStatus.setTextColor(Color.parseColor("#ff363636"))
                }
            } else {
                mBinding.ivIdentity.visibility = View.GONE
                mBinding.tvIdentityStatus.setText(R.string.unauthorized)
                mBinding.tvIdentityStatus.setTextColor(Color.parseColor("#ffe05662"))
            }
            else -> {
            }
        }
    }

    /**
     * Shows a 117×120dp popup anchored below the right title icon, with block and report actions;
     * a touch outside the popup closes it.
     */
    private fun showHandlerDialog() {
        val width = DisplayUtil.dp2px(_mActivity, 117f)
        val height = DisplayUtil.dp2px(_mActivity, 120f)
        val dialog = PopupWindow(width, height)
        val contentView = View.inflate(_mActivity, R.layout.dialog_userinfo_handler, null)
        contentView.findViewById<TextView>(R.id.tv_block).setOnClickListener {
            dialog.dismiss()

            // Blocking adds im_name to the block list; on success the local chat conversation is
            // cleared and deleted, and pop() leaves this screen.
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).blocksAdd(userInfo!!.im_name),
                this,
                object : NetCallBack<String>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        val conversation = EMClient.getInstance().chatManager()
                            .getConversation(userInfo!!.im_name)
                        conversation?.clearAllMessages()
                        // The true argument deletes the conversation's stored messages as well as
                        // the conversation.
                        EMClient.getInstance().chatManager().deleteConversation(
                            userInfo!!.im_name,
                            true
                        )
                        pop()
                    }

                    override fun onSuccessStr(msg: String?) {
                        if (!msg.isNullOrEmpty()) toast(msg)
                    }

                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                })
        }
        contentView.findViewById<TextView>(R.id.tv_report).setOnClickListener {
            // The userid is passed as a string through empty-string concatenation.
            _mActivity.start(
                ReportDelegate.newInstance("" + userInfo!!.userid)
            )
            dialog.dismiss()
        }
        dialog.contentView = contentView
        dialog.isOutsideTouchable = true
        dialog.showAsDropDown(mBinding.ivRight)
    }

    companion object {
        /**
         * Key under which newInstance stores the UserInfo and onActivityCreated reads it back.
         */
        private const val USER_INFO_KEY = "user_info"
        @JvmStatic
        fun newInstance(userInfo: UserInfo): RecommendDetailsDelegate {
            val args = Bundle()
            args.putSerializable(USER_INFO_KEY, userInfo)
            val fragment = RecommendDetailsDelegate()
            fragment.arguments = args
            return fragment
        }

        /**
         * Select the branch taken in setTextStatus; any other value does nothing.
         */
        const val TYPE_MEMBER = 1
        const val TYPE_VIDEO = 2
        const val TYPE_IDENTITY = 3
    }
}
