package app.ui.settings

import org.nanobit.perioddiary.R

/**
 * The styleable attribute arrays the setting rows read; indices follow the declared order.
 */
object SettingAttrs {
    @JvmField
    val settingBasicItem: IntArray = R.styleable.SettingBasicItem

    @JvmField
    val settingButtonItem: IntArray = R.styleable.SettingButtonItem
}
