/*
 * Base activity that links a view model's LiveData to progress and snackbar callbacks, and hides
 * the keyboard on taps outside a focused field. onCreate fetches the view model from the subclass
 * and then registers every observer. Observers attach only to the view model present at that
 * moment, so a later setViewModel call does not re-register them.
 */
package com.fenrolor.onboarding.core.base

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar

abstract class BaseActivity<V: BaseViewModel> : AppCompatActivity(), BaseViewInterface {
	private var viewModel: BaseViewModel? = null

	fun setViewModel(viewModel: BaseViewModel?) {
		this.viewModel = viewModel
	}

	abstract fun getViewModel(): V

	private fun observeLoadingNonCancelable() {
		viewModel?.let { nonNullViewModel ->
			nonNullViewModel.isLoadingNonCancelable?.observe(
				this, Observer<Boolean> { loading ->
					if (loading != null) {
						if (loading) showNonCancelableProgress()
						else hideProgress()
					}
				}
			)
		}
	}

	private fun observeLoadingCancelable() {
		viewModel?.let { nonNullViewModel ->
			nonNullViewModel.isLoading?.observe(
				this, Observer<Boolean> { loading ->
					if (loading != null && loading) {
						// Only the non-cancelable stream ever hides progress; a false value here
						// does nothing.
						showCancelableProgress()
					}
				}
			)
		}
	}

	private fun observeErrorHandler() {
		viewModel?.let { nonNullViewModel ->
			// Shows the message of a reported error
			nonNullViewModel.errorHandler?.observe(
				this, Observer<Any?> { ex -> (ex as? Throwable)?.message?.let { showSnackbar(it) } })
		}
	}

	fun observeAll() {
		observeLoadingNonCancelable()
		observeLoadingCancelable()
		observeErrorHandler()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view model must be set before observeAll, because each observer silently skips a
		// null view model.
		viewModel = getViewModel()
		observeAll()
	}

	/**
	 * The default progress callbacks do nothing; subclasses override them to show or hide their
	 * own indicators.
	 */
	override fun showCancelableProgress() {
	}

	override fun showNonCancelableProgress() {
	}

	override fun hideProgress() {
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
			val view = currentFocus
			if (view != null && (view is EditText || view is Button)) {
				val outRect = Rect()
				view.getGlobalVisibleRect(outRect)
				// The raw touch position and the global visible rectangle are both in screen
				// coordinates, so they can be compared directly.
				if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
					// Turning off focusability in touch mode during clearFocus keeps the view from
					// taking focus back; it is then restored.
					view.setFocusableInTouchMode(false)
					view.clearFocus()
					view.setFocusableInTouchMode(true)
					val imm: InputMethodManager =
						getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
				}
			}
		}
		// The event is always passed on, so the tap still reaches the view that was touched.
		return super.dispatchTouchEvent(ev)
	}

	override fun showSnackbar(msg: String) {
		val content = findViewById<View>(android.R.id.content)
		Snackbar.make(content, msg, Snackbar.LENGTH_SHORT).show()
	}
}
