package app.settings.ui

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.pdcore.repository.EncryptionStatus
import org.joda.time.LocalDate

/**
 * The payload must be a Pair of AuthState and EncryptionStatus. The cast is unchecked.
 */
class PeriodDiaryReportRenderer(private val fragment: SettingsPeriodDiaryReportFragment) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        @Suppress("UNCHECKED_CAST")
        val (state, encryptionStatus) = i as Pair<AuthState, EncryptionStatus>
        val email = state.email ?: fragment.getString(R.string.unknown)
        state.birthDate?.let {
            // The picker minimum is the first day of the birth month, so 1990-05-17 gives
            // 1990-05-01. Without a birth date, the first day of the current month is used.
            fragment.binding!!.datePicker.minValue = LocalDate(it.year, it.monthOfYear, 1)
        }
            ?: run {
                LocalDate.now().let {
                    fragment.binding!!.datePicker.minValue = LocalDate(it.year, it.monthOfYear, 1)
                }
            }

        // Guests get the container shown and the toggle and picker disabled.
        val disabled = state.loginType == LoginType.GUEST

        val binding = fragment.binding!!
        binding.container.isVisible = disabled

        val desc = if (disabled) {
            fragment.getString(R.string.unknown)
        } else {
            email
        }
        binding.descText.text = desc
        val descTextColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (disabled) R.color.black else R.color.greyscale500,
        )
        binding.descText.setTextColor(descTextColor)

        binding.toggle.isEnabled = disabled.not()
        binding.datePicker.isEnabled = disabled.not()
        val highlightedColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (disabled) R.color.black else R.color.green600,
        )
        with(binding.datePicker.binding.valueText) {
            setTextColor(highlightedColor)
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        fragment.binding!!.toggle.isChecked = state.newsletterEnabled

        // Only Encrypted counts as enabled. NotEncrypted and Unknown are handled the same way.
        val enabled =
            when (encryptionStatus) {
                EncryptionStatus.NotEncrypted,
                EncryptionStatus.Unknown,
                -> false

                EncryptionStatus.Encrypted -> true
            }

        fragment.binding!!.encryptionInfo.isVisible = enabled

        // The button is enabled only for non-guest users whose data is not encrypted or whose
        // status is unknown.
        fragment.binding!!.actionButton.isEnabled = when {
            disabled -> false
            enabled -> false
            else -> true
        }

        // The encrypt button gets this listener only when the status is Encrypted.
        if (enabled) {
            fragment.binding!!.encryptButton.setOnClickListener(
                PeriodDiaryReportClickListener(fragment, 2),
            )
        }

        fragment.pendingUpdate = state.pendingUpdate
    }
}
