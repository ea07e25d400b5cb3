/*
 * Turns horizontal drags on RecyclerView rows into a swipe-to-reveal: a foreground view in the row
 * slides left by revealWidth pixels to uncover a background view. Every event, intercepted or
 * delivered, goes through handleTouch: down finds the touched row and its views, move makes the
 * foreground follow the finger, and up or cancel animates it open or closed from drag distance,
 * fling speed and current state. One open row is tracked by revealed, revealedView and
 * revealedPosition, and while enabled a down on another row closes it. Swiping stays off while the
 * list itself is dragged.
 */
package app.tormeria

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.math.abs
import kotlin.math.absoluteValue

class SwipeRevealTouchListener constructor(val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {
  //the amount of pixels of the bottom layout that's will be seen (gravity right)
  var revealWidth: Int = 0

  //touch slop subtracted from the drag distance, signed by the swipe direction
  var swipeOffset: Int = 0

  /**
   * The fling floor is sixteen times the platform minimum, so only fast flicks decide a release
   * that stopped short of half of revealWidth.
   */
  val touchSlop: Int
  val minFlingVelocity: Int
  val maxFlingVelocity: Int

  //tapping this view of a revealed item closes it
  @IdRes
  var actionViewId: Int? = null

  //don't swipe the item in this position
  var ignoredPositions: List<Int> = emptyList()
  /**
   * Written only by the scroll listener: true in every scroll state but dragging, and false until
   * the list first reports a state change.
   */
  var enabled: Boolean = false
  var swiping: Boolean = false
  /**
   * revealed, revealedPosition and revealedView describe the one open row; every branch that opens
   * or closes a row sets all three together.
   */
  var revealed: Boolean = false
  var touchInsideRevealed: Boolean = false
  var downX: Float = 0f
  var downY: Float = 0f
  var position: Int = 0
  var velocityTracker: VelocityTracker? = null
  var disallowIntercept: Boolean = false
  var revealedPosition: Int = RecyclerView.NO_POSITION
  var revealedView: View? = null
  var touchedItem: View? = null
  var foreground: View? = null
  var background: View? = null

  @IdRes
  var foregroundResId: Int = 0

  @IdRes
  var backgroundResId: Int = 0
  /**
   * Gets true when a swipe starts, false as a gesture finishes, and false again when a short left
   * drag has slid back.
   */
  var swipeListener: ((Boolean) -> Unit)? = null

  init {
    val vc = ViewConfiguration.get(recyclerView.context)
    touchSlop = vc.scaledTouchSlop
    minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
    maxFlingVelocity = vc.scaledMaximumFlingVelocity
    revealed = false
    revealedPosition = RecyclerView.NO_POSITION
    touchedItem = null
    touchInsideRevealed = false
    revealWidth = 1
    // No swipe while the list is being dragged.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        enabled = newState != RecyclerView.SCROLL_STATE_DRAGGING
      }
    })
  }

  override fun onTouchEvent(rv: androidx.recyclerview.widget.RecyclerView,
                 motionEvent: android.view.MotionEvent) {
    handleTouch(motionEvent)
  }

  override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView,
                 motionEvent: android.view.MotionEvent): Boolean {
    return handleTouch(motionEvent)
  }

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    this.disallowIntercept = disallowIntercept
  }

  //region MyEvents

  fun animateState(state: SwipeState) {
    // Moves the current gesture's foreground, not revealedView, over 300 ms to 0 to close or to
    // minus revealWidth to uncover the background.
    ObjectAnimator.ofFloat(foreground, View.TRANSLATION_X,
      when (state) {
        SwipeState.CLOSE -> 0f
        SwipeState.OPEN -> -revealWidth.toFloat()
      }).apply {
      duration = 300L
      interpolator = DecelerateInterpolator(1.5f)
      start()
    }
  }

  fun resetReveal() {
    // Slides the open row back over 150 ms and clears the open-row state at once, before the
    // animation ends; does nothing when no row is open.
    revealedView?.let {
      ObjectAnimator.ofFloat(it, View.TRANSLATION_X, 0f).apply {
        duration = 150L
        val animator = this
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            animator.removeAllListeners()
          }
        })
        start()
      }
      revealed = false
      revealedView = null
      revealedPosition = RecyclerView.NO_POSITION
    }
  }

  fun handleTouch(event: MotionEvent): Boolean {
    // Takes the width of the first view with backgroundResId in the hosting Activity, so the
    // list's context must be an Activity; a width still under 2 is measured again on the next
    // event.
    if (enabled && revealWidth < 2) {
      revealWidth = (recyclerView.context as Activity).findViewById<View>(backgroundResId).width
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // A new gesture starts without any earlier child request to disallow intercepting.
        disallowIntercept = false
        val loc = Rect()
        var child: View?
        val childCount = recyclerView.childCount
        val listViewCoords = IntArray(2)
        recyclerView.getLocationOnScreen(listViewCoords)
        val x = event.rawX.toInt() - listViewCoords[0]
        val y = event.rawY.toInt() - listViewCoords[1]

        for (i in 0 until childCount) {
          child = recyclerView.getChildAt(i)
          child.getHitRect(loc)
          if (loc.contains(x, y)) {
            touchedItem = child
            break
          }
        }
        if (touchedItem != null) {
          downX = event.rawX
          downY = event.rawY
          position = recyclerView.getChildViewHolder(touchedItem!!)?.absoluteAdapterPosition
            ?: RecyclerView.NO_POSITION
          if (enabled) {
            // A tracker is obtained only when the down hits a row while enabled; move ignores
            // gestures without one.
            velocityTracker = VelocityTracker.obtain()
            velocityTracker!!.addMovement(event)
            foreground = touchedItem!!.findViewById(foregroundResId)
            background = touchedItem!!.findViewById(backgroundResId)
            foreground?.let {
              background?.minimumHeight = it.height
            }
            if (revealed && foreground != null) {
              val currX = event.rawX.toInt()
              val currY = event.rawY.toInt()
              foreground!!.getGlobalVisibleRect(loc)
              touchInsideRevealed = loc.contains(currX, currY)
            } else
              touchInsideRevealed = false
          }
        }
        recyclerView.getHitRect(loc)

        if (enabled && revealed && position != revealedPosition)
          resetReveal()
      }

      MotionEvent.ACTION_UP -> {
        // Returns before the cleanup when enabled without a tracker or when no row was touched;
        // past this check, enabled implies a tracker.
        if (velocityTracker == null && enabled || position < 0)
          return true
        val deltaX = event.rawX - downX

        var swipedLeft = swiping && deltaX < 0
        var swipedRight = swiping && deltaX > 0

        var dismiss = false
        var dismissRight = false

        //Check the current swipe bypasses revealWidth/2
        if (abs(deltaX) > revealWidth / 2 && swiping) {
          // With revealWidth 200 the threshold is 100 (integer half): a swipe ending 130 px left
          // sets dismiss, 130 px right sets dismissRight.
          dismiss = deltaX < 0
          dismissRight = deltaX > 0
        } else if (enabled) {
          velocityTracker!!.addMovement(event)
          velocityTracker!!.computeCurrentVelocity(1000)
          val velocityX = velocityTracker!!.xVelocity
          val absVelocityX = abs(velocityX)
          val velocityY = abs(velocityTracker!!.yVelocity)

          // A fling counts when its horizontal speed in px/s lies within the limits and exceeds
          // the vertical speed. For velocityX -1500 and deltaX -40 both dismiss and dismissRight
          // become true, the second as false == false; the direction flags below pick the branch.
          if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && velocityY < absVelocityX) {
            if (swiping) {
              // dismiss only if flinging in the same direction as dragging
              dismiss = velocityX < 0 == deltaX < 0
              dismissRight = velocityX > 0 == deltaX > 0
            }
          }
        }
        // if swipe open
        if (enabled && !swipedRight && dismiss && position != RecyclerView.NO_POSITION && !ignoredPositions.contains(position) && !revealed) {
          // Opens a closed, non-ignored row after a swipe or fling past the threshold that was not
          // a right drag.
          animateState(SwipeState.OPEN)

          revealed = true
          revealedView = foreground
          revealedPosition = position
        } //if swipe close
        else if (enabled && !swipedLeft && dismissRight && position != RecyclerView.NO_POSITION && !ignoredPositions.contains(
            position) && revealed) {
          animateState(SwipeState.CLOSE)
          revealed = false
          revealedView = null
          revealedPosition = RecyclerView.NO_POSITION
        } else if (enabled && swipedLeft && !revealed) { // not revealed: slide the item back
          // A left drag that stayed short of the threshold slides the row back.
          // Once the row is back, scrolling is given back.
          val swipeComplete = { swipeListener?.invoke(false) }

          // Also reached by any left swipe on an ignored row, which the two branches above
          // exclude. The end listener, added after start, still fires and reports false once the
          // row is back.
          val resetAnimator = ObjectAnimator
            .ofFloat(foreground, View.TRANSLATION_X, 0f)
          resetAnimator.duration = 300
          resetAnimator.interpolator = DecelerateInterpolator(1.5f)
          resetAnimator.start()

          resetAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              swipeComplete()
              resetAnimator.removeAllListeners()
            }
          })

          revealed = false
          revealedView = null
          revealedPosition = RecyclerView.NO_POSITION

        } else if (enabled && swipedRight && revealed) {
          animateState(SwipeState.OPEN)

          revealed = true
          revealedView = foreground
          revealedPosition = position
        } else if (enabled && swipedRight) {
          animateState(SwipeState.CLOSE)
          revealed = false
          revealedView = null
          revealedPosition = RecyclerView.NO_POSITION
        } else if (enabled && swipedLeft) {
          animateState(SwipeState.OPEN)
          revealed = true
          revealedView = foreground
          revealedPosition = position
        } else if (!swipedRight && !swipedLeft) {
          // No swipe means a tap: one that began on the open foreground closes it; otherwise an up
          // inside the touched row's action view closes the open row.
          if (enabled && touchInsideRevealed) {
            animateState(SwipeState.CLOSE)
            revealed = false
            revealedView = null
            revealedPosition = RecyclerView.NO_POSITION
          } else if (enabled && revealed) {
            actionViewId?.let { actionId ->
              val loc = Rect()
              val currX = event.rawX.toInt()
              val currY = event.rawY.toInt()

              if (touchedItem != null) {
                touchedItem!!.findViewById<View>(actionId)?.getGlobalVisibleRect(loc)
                if (loc.contains(currX, currY) && actionId >= 0 && position >= 0) {
                  resetReveal()
                }
              }
            }
          }
        }

        if (velocityTracker != null) {
          velocityTracker!!.recycle()
          velocityTracker = null
        }

        downX = 0f
        downY = 0f
        touchedItem = null
        position = RecyclerView.NO_POSITION
        swiping = false

        swipeListener?.invoke(false)

        background = null
        return false
      }

      MotionEvent.ACTION_MOVE -> {
        // Without a tracker, or after a child disallowed interception, the move stays with the
        // children.
        if (velocityTracker == null || disallowIntercept) return false
        if (!enabled) return false

        velocityTracker!!.addMovement(event)

        val deltaX = event.rawX - downX
        val deltaY = event.rawY - downY

        // A swipe starts once the drag passes the slop almost flat: for deltaX 64 the vertical
        // travel must stay under 4 px.
        if (!swiping && abs(deltaX) > touchSlop && abs(deltaY) < abs(deltaX) / 16) {
          swiping = true

          swipeListener?.invoke(true)
          // Subtracting this signed slop makes the foreground start from 0 instead of jumping by
          // the slop.
          swipeOffset = if (deltaX > 0) touchSlop else -touchSlop
        }

        if (enabled && swiping && !ignoredPositions.contains(position)) {
          if (background == null) {
            background = touchedItem?.findViewById(backgroundResId)
            background?.visibility = View.VISIBLE
          }
          if (deltaX < touchSlop && !revealed) {
            foreground?.let {
              // Follows the finger left, pinned at minus revealWidth: with offset -16 and
              // revealWidth 200, deltaX -100 gives -84 and -250 gives -200; positive values are
              // reset to 0 below.
              it.translationX = (deltaX - swipeOffset).absoluteValue.takeIf {
                it > revealWidth
              }?.let {
                -revealWidth.toFloat()
              } ?: deltaX - swipeOffset
            }
            if ((foreground?.translationX ?: 0f) > 0f)
              foreground?.translationX = 0f
          } else if (deltaX > 0 && revealed) {
            // An open row dragged right moves from minus revealWidth toward 0: offset 16,
            // revealWidth 200 and deltaX 116 give -100; past 0 it stays at 0.
            val newX = deltaX - swipeOffset - revealWidth
            foreground?.translationX = if (newX > 0) 0f else newX
          }
        } else if (enabled && swiping && ignoredPositions.contains(position)) {
          if (deltaX < touchSlop && !revealed) {
            val newX = deltaX - swipeOffset
            if (background == null)
              background = touchedItem?.findViewById(backgroundResId)
            background?.visibility = View.GONE
            // Ignored rows hide their background and move a fifth of the drag, never right: deltaX
            // -100 with offset -16 gives -16.8.
            foreground?.translationX = newX / 5
            if ((foreground?.translationX ?: 0f) > 0f)
              foreground?.translationX = 0f
          }
        } else {
          return false
        }
        return true
      }

      MotionEvent.ACTION_CANCEL -> {
        if (velocityTracker == null)
          return true
        velocityTracker!!.recycle()
        velocityTracker = null
        if (enabled) {
          // A swipe cut short by cancel closes the row even if it was open before.
          if (touchedItem != null && swiping) {
            animateState(SwipeState.CLOSE)
            revealed = false
            revealedView = null
            revealedPosition = RecyclerView.NO_POSITION
          }
          swiping = false
          swipeListener?.invoke(false)
          background = null
        }
        downX = 0f
        downY = 0f
        touchedItem = null
        position = RecyclerView.NO_POSITION
      }
    }
    return false
  }

  //endregion
}
