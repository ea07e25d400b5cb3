/*
 * Builds a looping three-page intro carousel from five IntroPageFragment instances in a
 * ViewPager2, whose outer two pages copy the real pages at the opposite end. When a swipe settles
 * on a copy, the pager jumps silently to the matching real page, and three tabs track which page
 * id shows. The continue button, or a non-full intro, navigates to the app usage question.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentIntroBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.adapters.ViewStateAdapter
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class IntroFragment : IntroSimpleBaseFragment(R.layout.fragment_intro) {

    private val binding by FragmentViewBindingDelegate(FragmentIntroBinding::class.java, this)

    lateinit var viewStateAdapter: ViewStateAdapter

    /**
     * Positions 1 to 3 hold page ids 0, 1, 2; positions 0 and 4 repeat ids 2 and 0 so the ends
     * seem to wrap.
     */
    private val introPageOrderList = listOf(
        2,
        0,
        1,
        2,
        0
    )

    /**
     * Each id goes into the page's arguments Bundle under PAGE_ID_KEY, which IntroPageFragment
     * reads when its view is created.
     */
    private fun getIntroPageFragments(pageIdList: List<Int>): List<IntroPageFragment> {
        return pageIdList.map {
            IntroPageFragment().apply {
                arguments = Bundle().also { args ->
                    args.putInt(IntroPageFragment.PAGE_ID_KEY, it)
                }
            }
        }
    }


    private fun initGUI() {
        viewStateAdapter = ViewStateAdapter(
            childFragmentManager, lifecycle, ArrayList<Fragment>(getIntroPageFragments(introPageOrderList))
        )

        // From rest at 1 or 3, a limit of three keeps all five pages built, so the jump off a copy
        // lands on a ready page.
        binding.vpIntro.offscreenPageLimit = 3
        binding.vpIntro.adapter = viewStateAdapter
        // The callback is registered later, so this jump does not reach onPageSelected and t1 is
        // selected by hand.
        binding.vpIntro.setCurrentItem(1, false)

        // add three tab to tlIntro
        val t1 = binding.tlIntro.newTab()
        val t2 = binding.tlIntro.newTab()
        val t3 = binding.tlIntro.newTab()
        binding.tlIntro.addTab(t1,  /* setSelected */true)
        binding.tlIntro.addTab(t2,  /* setSelected */false)
        binding.tlIntro.addTab(t3,  /* setSelected */false)

        binding.vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Waiting for idle lets the swipe finish first: copy 0 jumps to itemCount - 2 = 3
                // and copy 4 to 1, each with the same page id.
                if (state == ViewPager2.SCROLL_STATE_IDLE &&
                    binding.vpIntro.currentItem == 0
                ) {
                    binding.vpIntro.setCurrentItem(viewStateAdapter.itemCount - 2, false)
                } else if (state == ViewPager2.SCROLL_STATE_IDLE &&
                    binding.vpIntro.currentItem == viewStateAdapter.itemCount -1) {
                    binding.vpIntro.setCurrentItem(1, false)
                }
            }

            override fun onPageSelected(position: Int) {
                // Tabs follow page id: t1 for positions 1 and 4, t2 for 2, t3 for 0 and 3.
                when(position) {
                    0 -> {
                        binding.tlIntro.selectTab(t3)
                    }
                    1 -> {
                        binding.tlIntro.selectTab(t1)
                    }
                    2 -> {
                        binding.tlIntro.selectTab(t2)
                    }
                    3 -> {
                        binding.tlIntro.selectTab(t3)
                    }
                    4 -> {
                        binding.tlIntro.selectTab(t1)
                    }
                }
            }
        })
    }


    private fun setClickListeners() {
        binding.btnContinue.setOnClickListener {
            safeNavigateFromNavController(
                IntroFragmentDirections.actionIntroFragmentToAppUsageQuestionFragment()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Otherwise the pager and tabs are never set up and navigation moves on at once.
        if (sharedViewModel.isFullIntro()) {
            initGUI()
            setClickListeners()
        } else {
            // we navigate automatically to appUsage Fragment
            safeNavigateFromNavController(
                IntroFragmentDirections.actionIntroFragmentToAppUsageQuestionFragment()
            )
        }
    }
}
