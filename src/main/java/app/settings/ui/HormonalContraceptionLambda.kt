/*
 * Connects the hormonal contraception settings screen to the profile repository. A kind-1 lambda
 * builds the option list from the given ids, and the adapter it creates holds a kind-0 lambda that
 * saves later selections.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.ui.settings.SettingsHormonalContraceptionFragment
import com.fenrolor.pdcore.repository.model.HormonalContraception

/**
 * Kind 1 observes the stored contraception ids and fills the list; any other kind saves the
 * selection made in the list.
 */
class HormonalContraceptionLambda(val fragment: SettingsHormonalContraceptionFragment, val kind: Int) : (List<String>?) -> Unit {
    override fun invoke(keys: List<String>?) {
        when (kind) {
            // A null list is handled as empty for both kinds.
            1 -> fragment.HormonalContraceptionLambda2()(keys ?: emptyList())
            else -> fragment.HormonalContraceptionLambda()(keys ?: emptyList())
        }
    }
}

fun SettingsHormonalContraceptionFragment.HormonalContraceptionLambda(): (List<String>) -> Unit {
    return { keys ->
        (viewModelLazy.value as SettingsViewModel).userProfileRepository.updateContraception(keys.ifEmpty { listOf(HormonalContraception.NONE.id) })
    }
}

fun SettingsHormonalContraceptionFragment.HormonalContraceptionLambda2(): (List<String>) -> Unit {
    return { keys ->
        val options =
            HormonalContraception.values().map { it.id to it.nameResId }.filter { it.first != HormonalContraception.NONE.id }
        // Each call builds a fresh adapter and stores it in promptHelper, replacing the previous
        // one.
        promptHelper = SelectableItemAdapter(ArrayList(options), HormonalContraceptionLambda(this, 0))
        (binding.picker as RecyclerView).adapter = promptHelper
        promptHelper!!.apply {
            selectedKeys.clear()
            // NONE has no row in options, so it is dropped; a stored [NONE] leaves nothing
            // selected.
            selectedKeys.addAll(keys.filter { it != HormonalContraception.NONE.id })
        }
        promptHelper!!.notifyDataSetChanged()
    }
}
