/*
 * Wraps NestedScrollView with a scrollingEnabled switch; while it is false, touches are neither
 * intercepted nor consumed, so scrolling stops and events stay with children.
 */
package com.fenrolor.cherry.ui.tormeria

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
  var scrollingEnabled = true
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // The && short-circuits, so the parent's intercept logic is skipped entirely while locked.
    return scrollingEnabled && super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return if (scrollingEnabled) super.onTouchEvent(ev) else false
  }
}
