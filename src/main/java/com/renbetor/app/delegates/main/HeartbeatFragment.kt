/*
 * Hosts two child list pages in a ViewPager under a two-tab header, styling the selected tab and
 * sliding an indicator beneath it. The indicator's travel distance is measured from the laid-out
 * tabs and turned into a pair of translation animators. Each page selection starts the matching
 * animator; mAnimating marks a running slide, which a further selection ends first. Results
 * that arrive with known request codes are forwarded to the child page that owns them.
 */
package com.renbetor.app.delegates.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renbetor.app.databinding.FragmentHeartbeatBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.base.UpdateDatumDelegate
import com.renbetor.app.delegates.heartbeat.HeartbeatFromYouFragment
import com.renbetor.app.delegates.heartbeat.HeartbeatToYouFragment

class HeartbeatFragment : LeftDelegate() {

    /**
     * Horizontal distance in pixels between the right edges of the two tabs; for example, tabs
     * ending at 300 and 600 give 300, which is the indicator's full travel.
     */
    private var tabIndicatorDis: Int = 0
    /**
     * True from a page selection until its indicator animation ends; a further selection ends the
     * running animation first, so none is ignored.
     */
    private var mAnimating: Boolean = false
    /**
     * animator1 slides the indicator back to the first tab (tabIndicatorDis to 0), and animator2
     * slides it to the second (0 to tabIndicatorDis); both stay null until layout gives a non-zero
     * distance.
     */
    var animator1: ObjectAnimator? = null
    var animator2: ObjectAnimator? = null
    /**
     * The order here is the page order: index 0 is the from-you list and index 1 is the to-you
     * list, which the tab clicks and onPageSelected rely on.
     */
    private val fragments: MutableList<UpdateDatumDelegate> = mutableListOf()
    private var heartbeatFromYouFragment: HeartbeatFromYouFragment? = null
    private var heartbeatToYouFragment: HeartbeatToYouFragment? = null

    var _binding: FragmentHeartbeatBinding? = null
    private val mBinding get() = checkNotNull(_binding)

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHeartbeatBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The animators target this view's indicator; the next view's first layout builds new ones.
        animator1 = null
        animator2 = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        heartbeatFromYouFragment = HeartbeatFromYouFragment.newInstance()
        heartbeatToYouFragment = HeartbeatToYouFragment.newInstance()
        fragments.clear()
        fragments.add(heartbeatFromYouFragment!!)
        fragments.add(heartbeatToYouFragment!!)
        // childFragmentManager keeps the pages as children of this fragment.
        mBinding.viewPagerHeartbeat.adapter = PageAdapter(childFragmentManager, fragments)
        mBinding.tvILike.setOnClickListener { mBinding.viewPagerHeartbeat.setCurrentItem(0, true) }
        mBinding.tvLikeMe.setOnClickListener { mBinding.viewPagerHeartbeat.setCurrentItem(1, true) }
        // Page 0 is shown first, so its tab starts bold.
        mBinding.tvILike.paint.isFakeBoldText = true
        // The global layout listener fires on every layout pass, and the animator1 null check
        // builds the animators only once, on the first pass where the tabs have a non-zero
        // distance.
        mBinding.tvLikeMe.viewTreeObserver.addOnGlobalLayoutListener {
            if (mBinding.tvLikeMe != null && mBinding.tvILike != null) {
                tabIndicatorDis = mBinding.tvLikeMe.right - mBinding.tvILike.right
                if (tabIndicatorDis != 0 && animator1 == null) {
                    animator1 = ObjectAnimator.ofFloat(mBinding.tabBottom, "translationX", tabIndicatorDis.toFloat(), 0f)
                        .setDuration(200L)
                    animator2 = ObjectAnimator.ofFloat(mBinding.tabBottom, "translationX", 0f, tabIndicatorDis.toFloat())
                        .setDuration(200L)
                    animator1!!.addListener(animatorListener)
                    animator2!!.addListener(animatorListener)
                }
            }
        }
        mBinding.viewPagerHeartbeat.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A selection during a slide first ends it, which clears mAnimating through
                // animatorListener's onAnimationEnd. Before the animators exist mAnimating stays
                // false, since no animation end would clear it.
                listOf(animator1, animator2).forEach { if (it?.isRunning == true) it.end() }
                if (!mAnimating) {
                    mAnimating = animator1 != null
                    when (position) {
                        0 -> {
                            mBinding.tvILike.setTextColor(Color.parseColor("#333333"))
                            mBinding.tvLikeMe.setTextColor(Color.parseColor("#999999"))
                            mBinding.tvILike.paint.isFakeBoldText = true
                            mBinding.tvLikeMe.paint.isFakeBoldText = false
                            if (animator1 != null) {
                                animator1!!.start()
                            }
                        }
                        1 -> {
                            mBinding.tvILike.setTextColor(Color.parseColor("#999999"))
                            mBinding.tvLikeMe.setTextColor(Color.parseColor("#333333"))
                            mBinding.tvLikeMe.paint.isFakeBoldText = true
                            mBinding.tvILike.paint.isFakeBoldText = false
                            if (animator2 != null) {
                                animator2!!.start()
                            }
                        }
                    }
                }
            }
        })
    }

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        // Shared by both animators; clearing the flag here lets the next page selection restyle
        // the tabs.
        override fun onAnimationEnd(animation: Animator) {
            mAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    /**
     * Only RESULT_OK results are forwarded; each request code goes to the one child page that
     * handles it, and other codes are dropped.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                HeartbeatFromYouFragment.TYPE_FROM_INFO -> findChildFragment(HeartbeatFromYouFragment::class.java)?.onFragmentResult(
                    requestCode,
                    resultCode,
                    data
                )
                HeartbeatToYouFragment.TYPE_TO_INFO -> findChildFragment(HeartbeatToYouFragment::class.java)?.onFragmentResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    /**
     * Serves the already created fragment instances by index instead of building new ones, so
     * getItem returns the same objects this fragment keeps references to.
     */
    private class PageAdapter(fm: FragmentManager, private val fragments: List<UpdateDatumDelegate>) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): UpdateDatumDelegate {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
