package app.settings.ui

import androidx.lifecycle.Observer
import com.fenrolor.cherry.ui.settings.SettingsDeviceFragment

/**
 * The device screen's Ivy+ data list. Kind 0 observes the stored choice and shows it checked; any
 * other kind takes the list's new choice and stores it.
 */
class FenmeTixObserver(
    private val fragment: SettingsDeviceFragment,
    private val kind: Int,
) : Observer<List<String>?>, (List<String>) -> Unit {

    override fun onChanged(value: List<String>?) {
        val adapter = fragment.adapter ?: return
        adapter.selectedKeys.clear()
        value?.let { adapter.selectedKeys.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun invoke(selected: List<String>) {
        fragment.fenmeTixViewModel.saveFenmeTixDataSelectedIds(selected.toList())
    }
}
