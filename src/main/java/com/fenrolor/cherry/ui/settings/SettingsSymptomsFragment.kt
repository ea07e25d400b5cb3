/*
 * Lets the user reorder the symptom categories of the day log in a Compose screen hosted inside a
 * view layout. The lazily created view model provides today's data state. Each non-null state
 * replaces the ComposeView content with the category list, and a reorder sends the new id order
 * back to NotesEventViewModel.onOrderUpdate.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.SymptomsBackClickListener
import app.settings.ui.ViewModelInitializer
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.features.noteemoticons.content.DraggableGroupItem
import com.fenrolor.pdcore.features.noteemoticons.content.EditCategoriesContent
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import org.joda.time.LocalDate

/**
 * Settings screen for reordering the symptom categories of the day log. Each move stores the new
 * order through the view model (UserInfoRepository.updateSymptomCategories).
 */
class SettingsSymptomsFragment : BaseFragment() {

    /** NotesEventViewModel (ViewModelInitializer case 7), created on first read. */
    val viewModel: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 7), 7)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_symptoms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Case 0 of SymptomsBackClickListener handles the back icon.
        view.findViewById<ImageView>(R.id.back_icon).setOnClickListener(SymptomsBackClickListener(this, 0))
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        // Reading value creates the view model on first access. The cast throws ClassCastException
        // if the initializer returns anything other than a NotesEventViewModel.
        val notesEventViewModel = viewModel.value as NotesEventViewModel
        // The categories in their stored order; the frequently added group is not a category the
        // user orders.
        notesEventViewModel.getDataStateForDate(LocalDate.now()).observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // Each non-null emission calls setContent again, replacing the whole composition with
            // one built from the latest state.
            composeView.setContent {
                // stringResource is called inside the composable, so the category names resolve
                // during composition. Each item keeps its SymptomGroupId, and the reorder callback
                // passes on only the ids, in their new order.
                val items = state.groups
                    .filter { it.id != SymptomGroupId.FrequentlyAddedItem }
                    .map { DraggableGroupItem(stringResource(it.nameResourceId), it.id) }
                // Only the top corners are rounded.
                EditCategoriesContent(
                    items,
                    Modifier.clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)),
                    { order -> notesEventViewModel.onOrderUpdate(order.map { it.id }) },
                    null
                )
            }
        }
    }
}
