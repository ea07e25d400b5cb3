/*
 * Provides Android view helpers: fades that all run through one animator routine, one-shot layout
 * callbacks that wait for a positive size, keyboard show and hide paths chosen by API level,
 * margin setters, dp-to-pixel conversion, span builders that style the first match of a target
 * string, and a cross-fading image swap. The hide fades call showWithFadeAnimation with show set
 * to false. On older APIs hideSoftKeyboard falls back to hideKeyboard.
 */
package com.fenrolor.pdcore.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

/**
 * Fades in by default and passes an empty end callback to the overload below.
 */
fun View.showWithFadeAnimation(show: Boolean = true) {
    showWithFadeAnimation(show) {}
}

fun View.showWithFadeAnimation(show: Boolean = true, endCallback: () -> Unit) {
    // The view is made visible first even when hiding, so a GONE view still shows the fade from
    // alpha 1 to 0; its final visibility is set only in the end action.
    visibility = View.VISIBLE
    alpha = if (show) 0.0f else 1.0f
    val toValue = if (show) 1.0f else 0.0f
    animate().alpha(toValue)
        .setDuration(400)
        .withEndAction {
            // Runs when the 400 ms animation ends. Hiding leaves the view GONE rather than
            // INVISIBLE, so it stops taking layout space.
            visibility = if (show) View.VISIBLE else View.GONE
            endCallback()
        }
}

/**
 * afterMeasured extension method
 * Call the lambda with the measured width once the view has been measured (non-zero width and height)
 **/
inline fun View.afterMeasured(crossinline f: (Int) -> Unit) {
    // The listener stays registered through each layout pass until both sizes are positive, then
    // removes itself before calling f, so f runs once.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f(measuredWidth)
            }
        }
    })
}

/**
 * afterMeasuredAll extension method
 * Call the lambda with the measured width and height once the view has been measured
 **/
inline fun View.afterMeasuredAll(crossinline f: (Int, Int) -> Unit) {
    // Same one-shot pattern as afterMeasured. A view that never gets a positive size keeps this
    // listener attached.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f(measuredWidth, measuredHeight)
            }
        }
    })
}

/**
 * afterMeasuredHeight extension method
 * Call the lambda with the measured height once the view has been measured (non-zero width and height)
 **/
inline fun View.afterMeasuredHeight(crossinline f: (Int) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f(measuredHeight)
            }
        }
    })
}

/**
 * applyWithDisabledTextWatcher extension method
 * Set the text while the given [TextWatcher] is detached
 */
fun EditText.applyWithDisabledTextWatcher(textWatcher: TextWatcher, text: String) {
    // Detaching first keeps the watcher from firing for this programmatic setText. Re-adding it
    // afterwards restores it for later edits.
    removeTextChangedListener(textWatcher)
    setText(text)
    addTextChangedListener(textWatcher)
}

fun View.hideKeyboard() {
    // as? yields null if the service is not an InputMethodManager, and then the hide call is
    // skipped.
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.hideWithFadeAnimation(endCallback: () -> Unit) {
    showWithFadeAnimation(false) { endCallback() }
}

fun View.hideWithFadeAnimationNoAction() {
    showWithFadeAnimation(false) {}
}

/**
 * Only the first occurrence of target is marked. If it is absent, an unstyled SpannableString copy
 * is returned. Example: "Read terms" with target "terms" spans indices 5 to 10.
 */
fun CharSequence.makeTextClickable(target: String, onClick: () -> Unit): CharSequence {
    val idx = this.indexOf(target)

    return if (idx < 0) {
        SpannableString(this)
    } else {
        SpannableString(this)
            .apply {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onClick()
                        }
                    },
                    idx,
                    idx + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
}

/**
 * Treats the Int as dp and uses the system display density: 16.px at density 3.0 is 48f.
 */
val Int.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * The same conversion as [px], as a call: 8.5f.dpToPx() at density 2.0 is 17f.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Widens to Float and reuses the Float conversion, so 3.dpToPx() equals 3.px.
 */
fun Int.dpToPx(): Float = toFloat().dpToPx()

fun Context.getDrawableCompat(@androidx.annotation.DrawableRes id: Int): Drawable? =
    androidx.core.content.ContextCompat.getDrawable(this, id)

/**
 * Uses the same first-match rule as makeTextClickable, applying a ForegroundColorSpan with the
 * given color int.
 */
fun CharSequence.makeTextColored(target: String, color: Int): CharSequence {
    val idx = this.indexOf(target)

    return if (idx < 0) {
        SpannableString(this)
    } else {
        SpannableString(this)
            .apply {
                setSpan(
                    ForegroundColorSpan(color),
                    idx,
                    idx + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
}

fun CharSequence.makeTextStyled(
    target: String,
    style: StyleSpan,
    equalsIgnoreCase: Boolean = false
): CharSequence {
    // The ignore-case search lowercases both strings and applies the found index to the original
    // text. Example: "Hello World" with target "world" gives index 6, so the span covers 6 to 11.
    val idx = if (equalsIgnoreCase) {
        this.toString().lowercase().indexOf(target.lowercase())
    } else {
        this.indexOf(target)
    }

    return if (idx < 0) {
        SpannableString(this)
    } else {
        SpannableString(this)
            .apply {
                // The passed StyleSpan object itself is attached, not a copy.
                setSpan(
                    style,
                    idx,
                    idx + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
}

/**
 * Underlines the first match only. When target is absent, it returns an unstyled copy.
 */
fun CharSequence.makeTextUnderlined(target: String): CharSequence {
    val idx = this.indexOf(target)

    return if (idx < 0) {
        SpannableString(this)
    } else {
        SpannableString(this)
            .apply {
                setSpan(
                    UnderlineSpan(),
                    idx,
                    idx + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

}

fun View.setBottomMargin(bottomMargin: Int) {
    // If the layout params are null or do not support margins, nothing changes. Otherwise only the
    // bottom margin is replaced and requestLayout applies it.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin)
        requestLayout()
    }
}

fun View.setTopMargin(topMargin: Int) {
    // Same guard as setBottomMargin, but only the top margin is replaced.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(p.leftMargin, topMargin, p.rightMargin, p.bottomMargin)
        requestLayout()
    }
}

fun EditText.showKeyboard() {
    requestFocus()
    // The keyboard is requested only if focus was actually taken. showSoftInput runs 150 ms later
    // from the view's message queue.
    if (isFocused) {
        postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 150)
    }
}

fun EditText.showSoftKeyboard() {
    // From API 30 the IME is shown through the insets controller, and the ?. skips this when the
    // view has none. Older APIs only enable showing the keyboard on focus and rely on the
    // requestFocus below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.show(WindowInsets.Type.ime())
    } else {
        setShowSoftInputOnFocus(true)
    }
    requestFocus()
}

fun EditText.hideSoftKeyboard() {
    // API 30 and later hide through the insets controller. Older versions use hideKeyboard above,
    // which works from the window token.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
        hideKeyboard()
    }
}

fun ImageView.setImageDrawableWithAnimation(
    drawable: Drawable,
    duration: Int = 1000
) {
    // With no current drawable there is nothing to fade from, so the new one is set directly.
    if (this.drawable == null) {
        setImageDrawable(drawable)
        return
    }
    // The old drawable is layer 0 and the new one is layer 1. startTransition fades from the first
    // to the second over duration ms, which is 1000 by default.
    val transitionDrawable = TransitionDrawable(arrayOf(this.drawable, drawable))
    setImageDrawable(transitionDrawable)
    transitionDrawable.startTransition(duration)
    // With cross-fade on, the old layer fades out as the new one fades in, instead of staying
    // drawn underneath.
    transitionDrawable.isCrossFadeEnabled = true
}
