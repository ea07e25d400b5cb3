/*
 * Draws a horizontal dashed scale that scrolls under a fixed centre dot, and turns horizontal
 * drags and flings into an integer value that is reported to a listener. Every gesture goes
 * through setScrollOffset, which clamps the pixel offset to minValue..maxValue in stepSize units,
 * rounds it to value and schedules a redraw. onDraw shifts the ticks by that offset and, while a
 * fling runs, steps the OverScroller and feeds each delta back through setScrollOffset.
 * onSizeChanged must run before any scroll or draw, because it creates stepSize and scalePath,
 * which those paths dereference.
 */
package com.fenrolor.dashedslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import org.nanobit.perioddiary.R
import androidx.core.view.GestureDetectorCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.roundToInt

public class DashedSliderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val pxPerDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
  private val dpPerPx = 1/pxPerDp
  /**
   * Each palette has three stops: index 1 is the centre colour, which the thumb also uses.
   */
  private val activeColors = intArrayOf(context.getColor(R.color.lighter_red), context.getColor(R.color.red), context.getColor(R.color.lighter_red))
  private val inactiveColors = intArrayOf(context.getColor(R.color.lighter_gray), context.getColor(R.color.darker_gray), context.getColor(R.color.lighter_gray))
  private val thumbPaint = Paint().apply { color = activeColors[1] }
  private val scalePaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 40.px }
  /**
   * This tick shape is stamped repeatedly along the scale by the path effect in onDraw.
   */
  private val tickPath = Path().apply { addRoundRect(0f, 0f, 2.px, 40.px, 5.px, 5.px, Path.Direction.CW) }
  private val edgeMargin = 2.px
  /**
   * The very low friction lets flings travel far before they stop.
   */
  private val scroller = OverScroller(context, FastOutSlowInInterpolator()).apply { this.setFriction(0.01f) }
  private var valueListener: ((Int) -> Unit)? = null
  /**
   * The offset is in pixels; value is this offset divided by stepSize, rounded.
   */
  private var scrollOffset = 0f
  private lateinit var scalePath: Path
  internal var value = 0
  private var stepSize: Float? = null
  internal var minValue: Int? = null
  internal var maxValue: Int? = null
  private var fadeWidth: Float = 0f
  private var flinging = false
  private var lastFlingX = 0

  private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
    var downSeen = false
    override fun onDown(e: MotionEvent): Boolean {
      downSeen = true
      return true
    }
    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean = false
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      if(downSeen) {
        downSeen = false
        val tc = ViewConfiguration.get(context)
        // Only the first scroll after a down is checked: if its step already exceeds three
        // quarters of the touch slop (slop 16 gives a threshold of 12), the detector declines it
        // and onTouchEvent falls back to View handling.
        if(Math.abs(distanceX) > (tc.scaledTouchSlop - tc.scaledTouchSlop/4)) { return false }
      }
      setScrollOffset(scrollOffset + distanceX)
      return true
    }
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
      flinging = true
      lastFlingX = 0
      // The fling starts at x 0 with a quarter of the velocity and can travel up to eight widths
      // either way; onDraw reads positions relative to lastFlingX, which is why that was reset to
      // 0.
      scroller.fling(0, 0, (velocityX/4).toInt(), (velocityY/4).toInt(), 8*width*-1, 8*width, 0, 0)
      invalidate()
      return true
    }
    override fun onLongPress(e: MotionEvent) {}
  })


  /**
   * Switches the thumb and scale between the red and gray palettes.
   */
  public override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    updateGradient()
  }

  private fun updateGradient() {
    val colors = if (isEnabled) activeColors else inactiveColors
    thumbPaint.color = colors[1]
    // The null positions spread the stops evenly, so the scale is darkest in the middle; CLAMP
    // keeps the outer sixth on each side at the lighter edge colour.
    scalePaint.shader = LinearGradient(fadeWidth, 0f, width - fadeWidth, 0f, colors, null, Shader.TileMode.CLAMP)
  }

  private val Int.px: Float get() = this*pxPerDp

  private fun setScrollOffset(newScrollDistance: Float) {
    // Clamp the value so it doesn't go below or above limits
    var normalizedScrollDistance = newScrollDistance
    // For example, an offset of 55 with a step of 20 gives 2.75, which is reported as 3; hitting a
    // bound snaps the offset back to that bound's exact tick.
    var newValue = normalizedScrollDistance / stepSize!!
    val max = maxValue
    val min = minValue
    if (max != null && newValue >= max) {
      newValue = max.toFloat()
      normalizedScrollDistance = stepSize!!*newValue
    } else if (min != null && newValue <= min) {
      newValue = min.toFloat()
      normalizedScrollDistance = stepSize!!*newValue
    }
    scrollOffset = normalizedScrollDistance

    val newIntValue = newValue.roundToInt()
    if (value != newIntValue) {
      value = newIntValue
      valueListener?.invoke(newIntValue)
    }
    postInvalidate()
  }

  fun snapToCurrentValue() {
    // Before the first layout stepSize is null, so there is nothing to snap to yet.
    stepSize ?: return
    setScrollOffset(stepSize!!*value.toFloat())
  }

  override fun onDraw(canvas: Canvas) {
    // The phase scrollOffset slides the ticks along scalePath; the effect is rebuilt on every draw
    // because the offset changes.
    scalePaint.pathEffect = PathDashPathEffect(tickPath, stepSize!!, scrollOffset, PathDashPathEffect.Style.TRANSLATE)

    canvas.drawCircle(width.toFloat()/2, 2.px, 2.px, thumbPaint)
    canvas.drawPath(scalePath, scalePaint)

    // setScrollOffset posts another invalidate, so each frame schedules the next one until the
    // scroller finishes.
    if(!scroller.isFinished) {
      scroller.computeScrollOffset()
      val currX = scroller.currX
      setScrollOffset(scrollOffset - (currX - lastFlingX))
      lastFlingX = currX
    } else if (flinging && scrollOffset.roundToInt() % stepSize!!.roundToInt() != 0) {
      // Once a fling has settled, snap to the nearest tick
      flinging = false
      // For example, an offset of 47 with a step of 20 gives 2.35, which rounds to tick 2 at
      // offset 40.
      val newValue = (scrollOffset / stepSize!!).roundToInt().toFloat()
      setScrollOffset(stepSize!!*newValue)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Long press is switched off so a finger held still cannot end scroll reporting for the rest
    // of the gesture.
    gestureDetector.setIsLongpressEnabled(false)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
  }

  public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    scalePath = Path().apply {
      moveTo(0f, 10.px)
      lineTo(w.toFloat(), 10.px)
    }
    // This gives roughly one tick per 20 dp after a 2 dp allowance: a 300 dp width gives 298/20+1
    // = 15.9, which rounds to 16 and is raised to 17.
    val approximateNumberOfTicks = ((dpPerPx*w.toFloat() - 2)/20+1).roundToInt()
    // Keep the number of ticks odd so one tick sits in the middle
    val extraTickNeeded = if (approximateNumberOfTicks % 2 == 0) 1 else 0
    val numberOfTicks = approximateNumberOfTicks + extraTickNeeded
    // With 17 ticks there are 16 gaps, so a 600 px view with a 4 px margin gets a step of 37.25
    // px.
    stepSize = (w.toFloat() - edgeMargin)/(numberOfTicks - 1)
    fadeWidth = w/6f
    // The offset is rebuilt from the kept value so the scale keeps its position across resizes.
    scrollOffset = stepSize!!*value
    updateGradient()
  }

  fun setListener(listener: (Int) -> Unit) {
    this.valueListener = listener
  }
}
