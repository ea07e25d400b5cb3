/*
 * Builds a settings row whose single text view takes its text and colour, both optional, from XML
 * attributes, with lookups going through a by-id view cache.
 */
package com.fenrolor.settingitems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.settings.CycleUtils
import app.ui.settings.SettingAttrs
import org.nanobit.perioddiary.R
import java.util.HashMap

class SettingButtonItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var viewCache: HashMap<Int, View?>? = null

    init {
        View.inflate(context, R.layout.item_button_setting, this)

        val ta = context.theme.obtainStyledAttributes(attrs, SettingAttrs.settingButtonItem, 0, 0)

        val text = ta.getString(0)
	    if (text != null) {setText(text)}

    	// -1 marks the colour as unset, so only a supplied colour other than -1 is applied;
    	// otherwise the text view keeps its current colour.
    	val color = ta.getColor(1, -1)
	    if (color != -1) {setTextColor(color)}

        ta.recycle()

        setBackgroundColor(resources.getColor(R.color.white, null))

        CycleUtils.applyItemStyle(this)
    }

    fun setText(label: String) {
        val textView = findCachedView(R.id.textView) as TextView
        textView.text = label
    }

    fun setTextColor(color: Int) {
        (findCachedView(R.id.textView) as TextView).setTextColor(color)
    }

    fun setText(label: Int) {
        (findCachedView(R.id.textView) as TextView).setText(label)
    }

    /**
     * Caches child views by id in a map created on first call; a missing id yields null, which the
     * casts in the setters turn into an exception.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null){
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
