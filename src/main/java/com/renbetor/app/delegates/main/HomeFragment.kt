/*
 * The home tab: "recommended" and "members" pages in a ViewPager under a two-tab header whose
 * indicator slides under the selected tab. The avatar in the title opens the user's own profile,
 * the right icon the search.
 */
package com.renbetor.app.delegates.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.databinding.FragmentHomeBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.search.SearchFragment

class HomeFragment : LeftDelegate() {

    /**
     * Set in setLayout and cleared in onDestroyView. mBinding throws if read while this is null,
     * so it is only usable between those two calls.
     */
    var _binding: FragmentHomeBinding? = null
    private val mBinding get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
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
        // The preloaded first page goes to the recommended page, which then skips its own request.
        val result = arguments?.getSerializable("result") as RecommendLists?
        val pages = listOf(
            if (result != null) HomeRecommendFragment.newInstance(result) else HomeRecommendFragment(),
            HomeMemberFragment.newInstance()
        )
        // Pages are built on each onActivityCreated call and handed out by position. The child
        // fragment manager keeps them tied to this fragment rather than to the activity.
        mBinding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size
        }
        mBinding.tvRecommend.setOnClickListener { mBinding.viewPager.setCurrentItem(0, true) }
        mBinding.tvMember.setOnClickListener { mBinding.viewPager.setCurrentItem(1, true) }
        // The pager starts on page 0, and onPageSelected is not called for that first page, so the
        // first tab's bold style is set here by hand.
        mBinding.tvRecommend.paint.isFakeBoldText = true
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the recommended tab and page 1 the members tab. The selected tab turns
                // dark and bold, the other grey and regular.
                val selected = if (position == 0) mBinding.tvRecommend else mBinding.tvMember
                val other = if (position == 0) mBinding.tvMember else mBinding.tvRecommend
                selected.setTextColor(Color.parseColor("#333333"))
                other.setTextColor(Color.parseColor("#999999"))
                selected.paint.isFakeBoldText = true
                other.paint.isFakeBoldText = false
                // Fake bold is a paint flag, so both views are invalidated to redraw with it.
                selected.invalidate()
                other.invalidate()
                // The indicator moves by the gap between the two tabs' right edges. With recommend
                // ending at 200 px and member at 360 px, it slides 160 px for page 1 and back to 0
                // for page 0.
                val distance = mBinding.tvMember.right - mBinding.tvRecommend.right
                mBinding.tabBottom.animate().translationX(if (position == 0) 0f else distance.toFloat()).setDuration(200L).start()
            }
        })
        mBinding.ivUser.setOnClickListener { _mActivity.start(MineFragment.newInstance()) }
        mBinding.ivRight.setOnClickListener { _mActivity.start(SearchFragment.newInstance()) }
    }

    /**
     * Placeholder and error are both the default head, so a user with no face url, or a failed
     * load, shows it.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloaded on each return, so an avatar changed on the profile page shows here too.
        Glide.with(this).load(AccountManager.getInstance().userInfo?.face)
            .apply(RequestOptions().placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head))
            .into(mBinding.ivUser)
    }

    companion object {
        @JvmStatic
        fun newInstance(result: RecommendLists?): HomeFragment {
            val fragment = HomeFragment()
            // Passing null is allowed: the stored null reads back as null, and the plain
            // HomeRecommendFragment is used.
            fragment.arguments = Bundle().apply { putSerializable("result", result) }
            return fragment
        }
    }
}
