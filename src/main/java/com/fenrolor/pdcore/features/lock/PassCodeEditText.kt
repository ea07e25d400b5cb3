package com.fenrolor.pdcore.features.lock

import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Four-digit PIN field: the typed digits are not shown, PassCodeDrawer draws one pin per digit
 * instead, filled for each character entered.
 */
class PassCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    private val drawer = PassCodeDrawer(this)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(4))
        isCursorVisible = false
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = drawer.getMeasureSize()
        super.onMeasure(size.width, size.height)
    }

    override fun onDraw(canvas: Canvas) {
        drawer.draw(canvas)
    }
}
