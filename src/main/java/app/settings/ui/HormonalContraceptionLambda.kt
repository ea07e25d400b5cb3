package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.ui.settings.SettingsHormonalContraceptionFragment
import com.fenrolor.pdcore.repository.model.HormonalContraception

fun SettingsHormonalContraceptionFragment.HormonalContraceptionLambda(): (List<String>) -> Unit {
    // An empty selection is saved as the NONE id, so the profile is never updated with an empty
    // list.
    return { keys ->
        viewModel.userProfileRepository.updateContraception(keys.ifEmpty { listOf(HormonalContraception.NONE.id) })
    }
}

fun SettingsHormonalContraceptionFragment.HormonalContraceptionLambda2(): (List<String>) -> Unit {
    return { keys ->
        val options =
            HormonalContraception.values().map { it.id to it.nameResId }.filter { it.first != HormonalContraception.NONE.id }
        // NONE is never offered or kept selected. Deselecting every option saves NONE through
        // HormonalContraceptionLambda.
        adapter = SelectableItemAdapter(options, HormonalContraceptionLambda())
        (binding.picker as RecyclerView).adapter = adapter
        adapter.apply {
            selectedKeys.clear()
            selectedKeys.addAll(keys.filter { it != HormonalContraception.NONE.id })
        }
        adapter.notifyDataSetChanged()
    }
}
