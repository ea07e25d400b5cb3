/*
 * Builds a settings row from item_basic_setting, reading an optional label, a type and a value
 * appearance from XML attributes and applying each through the same setters callers use later.
 * Every setter reaches its child view through findCachedView, which remembers lookups by id in a
 * lazily created map.
 */
package com.fenrolor.settingitems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.settings.CycleUtils
import app.ui.settings.SettingAttrs
import app.ui.settings.SettingBasicType
import app.ui.settings.SettingValueAppearance
import org.nanobit.perioddiary.R
import java.util.HashMap
import kotlin.NoWhenBranchMatchedException

class SettingBasicItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var viewCache: HashMap<Int, View?>? = null

    init {
        View.inflate(context, R.layout.item_basic_setting, this)

        // Attribute indexes are 0 for the label, 1 for the type ordinal and 2 for the appearance
        // ordinal. Missing integers default to 0, the first enum entry, while an ordinal beyond
        // the enum's size throws ArrayIndexOutOfBoundsException.
        val ta = context.theme.obtainStyledAttributes(attrs, SettingAttrs.settingBasicItem, 0, 0)

        val label = ta.getString(0)
        if (label != null) {setLabel(label)}

        setType(SettingBasicType.values()[ta.getInteger(1, 0)])

        setValueAppearance(SettingValueAppearance.values()[ta.getInteger(2, 0)])
        ta.recycle()

        setBackgroundColor(resources.getColor(R.color.white, null))

        CycleUtils.applyItemStyle(this)
    }

    fun setLabel(label: Int) {
        (findCachedView(R.id.labelView) as TextView).setText(label)
    }

    fun setType(type: SettingBasicType) {
        // 0: editable, 1: navigates further, 2: read-only without icon
        when (type.ordinal) {
            0 -> {
                isClickable = true
                val iconView = findCachedView(R.id.iconView) as ImageView
                iconView.visibility = VISIBLE
                iconView.setImageResource(R.drawable.ic_edit)
            }
            1 -> {
                isClickable = true
                val iconView = findCachedView(R.id.iconView) as ImageView
                iconView.visibility = VISIBLE
                iconView.setImageResource(R.drawable.ic_navigation)
            }
            // INVISIBLE keeps the icon's space in the row, and the else branch below is reachable
            // only if SettingBasicType has more than three entries.
            2 -> {
                isClickable = false
                val iconView = findCachedView(R.id.iconView) as ImageView
                iconView.visibility = INVISIBLE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setValue(label: Int) {
        (findCachedView(R.id.valueView) as TextView).setText(label)
    }

    /**
     * Ordinal 0 shows the value in darker gray and 1 in black, while any later ordinal throws.
     */
    fun setValueAppearance(valueAppearance: SettingValueAppearance) {
        val color = when (valueAppearance.ordinal) {
            0 -> R.color.darker_gray
            1 -> R.color.black
            else -> throw NoWhenBranchMatchedException()
        }
        val valueView = findCachedView(R.id.valueView) as TextView
        valueView.setTextColor(resources.getColor(color, context.theme))
    }

    fun setLabel(label: String) {
        val labelView = findCachedView(R.id.labelView) as TextView
        labelView.text = label
    }

    fun setValue(label: String) {
        val valueView = findCachedView(R.id.valueView) as TextView
        valueView.text = label
    }

    /**
     * The map is created on first call and each found view is stored by id; a null result is
     * stored too and looked up again next time. Callers cast to non-null types, so an id absent
     * from the layout throws at the cast.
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
