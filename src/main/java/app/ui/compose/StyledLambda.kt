/*
 * Two composable-style functions share one class, chosen by kind. Any nonzero kind resolves a
 * colour from a ThemeDefinition: disabled when not enabled, selected when selected, otherwise
 * active or idle by an observed state of the source, passed through rememberUpdatedValue and
 * returned as Color2. Kind 0 remembers a PregnancyDetailsState in a composer slot, reads the click
 * indication, and returns a modifier built from the card layout, selection and click callback,
 * with semantics carrying the enabled flag. Only p1, the composer, is used, and each startGroup is
 * paired with an endGroup so groups stay nested.
 */
package app.ui.compose

import androidx.compose.foundation.a_2
import app.anim.CardLayout
import app.anim.CardLayoutLocal
import app.attributes.ClickIndication
import app.attributes.ThemeConfig
import app.graphics.Color2
import app.input.InputDispatcher
import app.pregnancy2.CentralDataSourceDefinition
import app.pregnancy2.PregnancyDetailsState
import app.runtime.ComposerSlots
import app.runtime.GroupComposer
import app.state.MeasurementTypeState
import app.ui.modifier.EmptyModifier
import app.viewmodel3.ThemeDefinition
import com.fenrolor.pdcore.features.sequence.RadioSelectAction

class StyledLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val selected: Boolean,
    val owner: Any,
    val target: Any
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Arguments are stored out of order: flag becomes enabled, fun2 selected, themeDefinition
     * owner and content target.
     */
    constructor(content: CentralDataSourceDefinition, themeDefinition: ThemeDefinition, flag: Boolean, fun2: Boolean) : this(1, flag, fun2, themeDefinition, content)
    /**
     * Here run becomes enabled and animation becomes selected.
     */
    constructor(run: Boolean, animation: Boolean, cardLayout2: CardLayout, decoration: RadioSelectAction) : this(0, run, animation, cardLayout2, decoration)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        if (kind != 0) {
            val composer = p1 as GroupComposer
            composer.startGroup(-502832279)
            val themeDefinition = owner as ThemeDefinition
            val source = target as CentralDataSourceDefinition
            composer.startGroup(1167161306)
            val state = MeasurementTypeState.observeActiveState(source, composer, 0)
            // Enabled wins over selected, which wins over state: enabled, not selected and an
            // active state give activeColor.
            val colorValue = if (!enabled) themeDefinition.disabledColor
            else if (selected) themeDefinition.selectedColor
            else if (state.value as Boolean) themeDefinition.activeColor else themeDefinition.idleColor
            val color2 = Color2(colorValue)
            val colorState = MeasurementTypeState.rememberUpdatedValue(color2, composer)
            composer.endGroup(false)
            // The colour returned is the one read back from the state holder, not colorValue
            // itself.
            val animatedValue = (colorState.value as Color2).value
            composer.endGroup(false)
            val color3 = Color2(animatedValue)
            return color3
        }
        val composer2 = p1 as GroupComposer
        composer2.startGroup(-2124609672)
        val modifier = EmptyModifier.INSTANCE
        composer2.startGroup(-492369756)
        // On first composition the slot is empty and a new state is stored; later compositions
        // reuse that instance.
        var remembered = composer2.nextSlot()
        if (remembered === ComposerSlots.EMPTY) {
            remembered = PregnancyDetailsState()
            composer2.updateSlot(remembered)
        }
        composer2.endGroup(false)
        val remember2 = remembered as PregnancyDetailsState
        val current = composer2.consume(ThemeConfig.localIndication) as ClickIndication
        val cardLayout = owner as CardLayout
        val onClick = target as Function0<Unit>
        // FlagUpdater sets the experiment flag from enabled when the semantics are applied.
        val modifier2 = InputDispatcher.wrap(
            modifier,
            InputDispatcher.NO_INSPECTION,
            CardLayoutLocal.withSemantics(
                a_2.i(modifier, remember2, current, selected, cardLayout, onClick, 8),
                FlagUpdater(enabled)
            )
        )
        composer2.endGroup(false)
        return modifier2
    }
}
