/*
 * Builds a vertical scroll modifier during composition. It remembers an overscroll effect and a
 * coroutine scope, then chains scroll semantics, an orientation-specific element, the overscroll
 * modifier, the scrolling gesture modifier and a scrolling layout element, all bound to the same
 * ScrollHost. The composer groups it opens are closed in reverse order before it returns.
 */
package app.analysis

import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.gestures.a_2
import gestures.FlingBehavior
import gestures.Orientation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import modifier.BaseModifier
import modifier.UiModifier
import overscroll.Overscrolls
import platform.CompositionLocals
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.Effects
import runtime.ScopeHolder
import semantics.Semantics
import unit.LayoutDirection

class ScrollModifierLambda(
    val owner: ScrollHost,
    val flingBehavior: FlingBehavior,
    val reverseLayout: Boolean,
    val enabled: Boolean,
) : Lambda<UiModifier>(3), (UiModifier, Composer, Int) -> UiModifier {
    // This modifier always scrolls vertically.
    val vertical: Boolean = true

    override fun invoke(modifier: UiModifier, composer: Composer, changed: Int): UiModifier {
        val composerImpl = composer as ComposerImpl
        // This outer group is closed by the last end call just before returning; each startGroup
        // needs a matching end, or the composer's group structure breaks.
        composerImpl.startGroup(1478351300)
        val rememberOverscrollEffect = Overscrolls.rememberEffect(composerImpl)
        composerImpl.startGroup(773894976)
        composerImpl.startGroup(-492369756)
        // On first composition this slot holds the empty sentinel, so a holder is created and
        // stored; later recompositions get the same holder and keep one coroutine scope.
        var remembered = composerImpl.rememberedValue()
        if (remembered === ComposerDefaults.empty) {
            val holder = ScopeHolder(Effects.createScope(EmptyCoroutineContext, composerImpl))
            composerImpl.updateRememberedValue(holder)
            remembered = holder
        }
        composerImpl.end(false)
        val rememberCoroutineScope = (remembered as ScopeHolder).scope
        composerImpl.end(false)
        val base = BaseModifier.instance
        // The semantics lambda receives the remembered scope along with the direction flags, the
        // enabled flag and the host.
        val scrollingContainer = Semantics.withSemantics(
            base,
            ScrollSemanticsLambda(reverseLayout, vertical, enabled, owner, rememberCoroutineScope),
        )
        val orientation = if (vertical) Orientation.Vertical else Orientation.Horizontal
        val layoutDirection = composerImpl.consume(CompositionLocals.layoutDirection) as LayoutDirection
        // Since vertical is always true, orientation is Vertical and the Rtl branch never applies,
        // so reverseDirection is the negation of reverseLayout; false gives true.
        val reverseDirection =
            if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
                reverseLayout
            } else {
                !reverseLayout
            }
        val viewModel = owner.viewModel
        val scrollingModifier = a_2.b(
            base,
            owner,
            orientation,
            rememberOverscrollEffect,
            enabled,
            reverseDirection,
            flingBehavior,
            viewModel,
        )
        val scrollingLayout = ScrollingLayoutElement(owner, reverseLayout, vertical)
        // The chain order is semantics, the orientation element, overscroll, scrolling and then
        // layout, each added with then onto the one before.
        val result = scrollingContainer
            .then(if (orientation == Orientation.Vertical) PeriodPhaseArgs.forVertical else PeriodPhaseArgs.forHorizontal)
            .then(rememberOverscrollEffect.effectModifier())
            .then(scrollingModifier)
            .then(scrollingLayout)
        composerImpl.end(false)
        return result
    }
}
