/*
 * Shows the onboarding slides in a ViewPager2 with a dot indicator and advances them every 3
 * seconds through a main-looper Handler that reposts itself. The Handler is kept in a field so
 * that onDestroy can stop that loop. Buttons open sign-up or login on top of this screen.
 */
package com.fenrolor.cherry.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenrolor.cherry.util.setupWindow
import kotlinx.android.synthetic.main.activity_welcome.*
import org.nanobit.perioddiary.R
import x.j.j.n

class WelcomeActivity : AppCompatActivity() {

    /**
     * Null until onCreate runs; kept only so that onDestroy can clear the pending posts.
     */
    private var slideHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        setupWindow(this)

        val slidesAdapter = SlidesAdapter()
        n.m(slidesViewPager) { _, insets ->
            slidesAdapter.windowInsets = insets
            insets
        }
        slidesViewPager.adapter = slidesAdapter

        // Moves through the slides on its own, continuing from the page that was last selected
        var currentPage = 0
        slidesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // User swipes update currentPage, so automatic advancing continues from wherever the
            // user stopped.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        val handler = Handler(Looper.getMainLooper())
        slideHandler = handler
        // Runs once immediately and then every 3 s; with 3 slides it shows 0, 1, 2, 0 and so on,
        // and if the user swipes to page 2 the next tick stays on 2 and the one after wraps to 0.
        handler.post(object : Runnable {
            override fun run() {
                val itemCount = slidesViewPager.adapter?.itemCount ?: 0
                // Guards the modulo against a zero item count; an empty adapter just keeps the
                // loop ticking.
                if (itemCount > 0) {
                    slidesViewPager.currentItem = currentPage % itemCount
                    currentPage++
                }
                // The runnable reposts itself unconditionally, so the loop runs until onDestroy
                // removes it.
                handler.postDelayed(this, 3000L)
            }
        })
        (slidesViewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        dotsIndicatorView.setViewPager2(slidesViewPager)

        signUpButton.setOnClickListener {
            // Neither button finishes this activity, so Back returns to the welcome slides.
            startActivity(Intent(this, SignUpActivity::class.java))
        }

        loginView.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending post on this handler, including the self-reposting
        // runnable, so it stops touching the pager after destruction.
        slideHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
