/*
 * Gathers several unrelated behaviours in one lambda class: the kind number chosen at construction
 * picks the branch, and each branch casts the captured value to the type it needs. Kinds 0 and 1
 * act as measure policies, and kinds 2 and 3 build modifiers inside a composition. Kind 4 writes a
 * modifier and key hash onto a node, kind 5 forwards to a captured three-argument function, and
 * kind 6 logs an analytics event. Any other kind returns a dispatch or collector object. The kind
 * 2 modifier creates a kind 1 instance around its remembered MinSizeState, so measuring later
 * reads the minimum size kept up to date during composition.
 */
package app.exercises.ui

import android.os.Bundle
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.layout.a_2
import androidx.datastore.preferences.protobuf.e0_2
import androidx.lifecycle.p0_2
import channels.ChannelSource
import collectors.Collector
import com.fenrolor.content.ui.exercises.ExercisesFragment
import composables.ComposeSupport
import dispatch.DispatchLambda
import font.FontResolver
import font.FontResolverImpl
import font.FontWeight
import handles.HandleDefaults
import handles.HandleSizeLambda
import handles.HandleState
import keyhash.KeyHashUpdater
import kotlin.jvm.internal.Lambda
import lambdas.StateLambda
import locals.CompositionLocals
import locals.InspectorDefaults
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import modifier.EmptyModifier
import modifier.Modifier
import modifiers.ModifierSupport
import node.UiNodeSetters
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.MutableValueState
import runtime.UpdaterScope
import runtime.ValueState
import snapshots.StateFactory
import style.TextStyle
import styling.StyleDefaults
import textfield.MinSizeState
import textfield.TextSizing
import tracking.EventTracker
import unit.Constraints
import app.density.Density
import app.density.IntSize
import unit.LayoutDirection

/**
 * The captured value is untyped, so building an instance with a kind that does not match its
 * captured value only fails, with a ClassCastException, when that branch runs.
 */
class ExercisesLambda(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // === Modifier factory (kind 2: minimum text size, other kinds: size-tracking modifier) ===
    operator fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // Sentinel that rememberedValue returns for a slot with nothing stored yet; every remember
        // block below compares against it by identity.
        val empty = ComposerConstants.empty
        return when (kind) {
            2 -> {
                val composerImpl = composer as ComposerImpl
                // This outer group stays open until the result modifier is built, while each
                // nested group closes right after its remember block, so groups are balanced on
                // the return path.
                composerImpl.startReplaceableGroup(1582736677)
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                val fontResolver = composerImpl.consume(CompositionLocals.localFontResolver) as FontResolver
                val layoutDirection = composerImpl.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
                val style = captured as TextStyle
                composerImpl.startReplaceableGroup(511388516)
                // The non-short-circuit or makes changed run for both the style and the layout
                // direction on every composition.
                val styleChanged = composerImpl.changed(style) or composerImpl.changed(layoutDirection)
                var rememberedStyle = composerImpl.rememberedValue()
                // Defaults are resolved again only on the first composition or when the style or
                // layout direction changed; otherwise the stored TextStyle is reused.
                if (styleChanged || rememberedStyle === empty) {
                    rememberedStyle = StyleDefaults.resolveDefaults(style, layoutDirection)
                    composerImpl.updateRememberedValue(rememberedStyle)
                }
                composerImpl.end(false)
                val resolvedStyle = rememberedStyle as TextStyle
                composerImpl.startReplaceableGroup(511388516)
                val fontChanged = composerImpl.changed(fontResolver) or composerImpl.changed(resolvedStyle)
                var rememberedTypeface = composerImpl.rememberedValue()
                if (fontChanged || rememberedTypeface === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    // Missing font attributes fall back to FontWeight.normal here, and to the raw
                    // values 0 and 1 for style and synthesis on the next lines.
                    val fontWeight = spanStyle.fontWeight ?: FontWeight.normal
                    val fontStyle = spanStyle.fontStyle?.value ?: 0
                    val fontSynthesis = spanStyle.fontSynthesis?.value ?: 1
                    // The resolver's result is kept in the slot and read back as a ValueState, so
                    // the typeface is read from its value rather than stored directly.
                    rememberedTypeface = (fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composerImpl.updateRememberedValue(rememberedTypeface)
                }
                composerImpl.end(false)
                val typefaceState = rememberedTypeface as ValueState<*>
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedSize = composerImpl.rememberedValue()
                // Created once per slot with no keys; later changes to its inputs are handled by
                // the in-place comparison below instead of by creating a new object.
                if (rememberedSize === empty) {
                    val typeface = typefaceState.value
                    val created = MinSizeState()
                    rememberedSize = created
                    created.layoutDirection = layoutDirection
                    created.density = density
                    created.fontResolver = fontResolver
                    created.style = style
                    created.typeface = typeface
                    created.minSize = TextSizing.computeMinSize(style, density, fontResolver)
                    composerImpl.updateRememberedValue(rememberedSize)
                }
                composerImpl.end(false)
                val minSizeState = rememberedSize as MinSizeState
                val typeface = typefaceState.value
                // Layout direction is compared by identity and the other inputs with equals; if
                // any of them differ, all fields are overwritten and minSize is computed again,
                // otherwise the earlier minSize is kept.
                if (layoutDirection !== minSizeState.layoutDirection || density != minSizeState.density ||
                    fontResolver != minSizeState.fontResolver || resolvedStyle != minSizeState.style ||
                    typeface != minSizeState.typeface
                ) {
                    minSizeState.layoutDirection = layoutDirection
                    minSizeState.density = density
                    minSizeState.fontResolver = fontResolver
                    minSizeState.style = resolvedStyle
                    minSizeState.typeface = typeface
                    minSizeState.minSize = TextSizing.computeMinSize(resolvedStyle, density, fontResolver)
                }
                // The kind 1 instance holds the same MinSizeState object, so the measure pass sees
                // updates made here without a new modifier being needed.
                val result = a_2.h(EmptyModifier.instance, ExercisesLambda(minSizeState, 1))
                composerImpl.end(false)
                result
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1980580247)
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedSize = composerImpl.rememberedValue()
                if (rememberedSize === empty) {
                    // Starts at IntSize(0L) and survives recomposition; the same state object goes
                    // to both the StateLambda and the HandleSizeLambda built below.
                    rememberedSize = StateFactory.mutableStateOf(IntSize(0L))
                    composerImpl.updateRememberedValue(rememberedSize)
                }
                composerImpl.end(false)
                val sizeState = rememberedSize as MutableValueState<*>
                val handleState = captured as HandleState
                // Built fresh on every composition, whereas the size callback below is remembered
                // and rebuilt only when the size state or density changes.
                val sizeLambda = StateLambda(3, handleState, sizeState)
                composerImpl.startReplaceableGroup(-753410549)
                val sizeChanged = composerImpl.changed(sizeState) or composerImpl.changed(density)
                var rememberedCallback = composerImpl.rememberedValue()
                if (sizeChanged || rememberedCallback === empty) {
                    rememberedCallback = HandleSizeLambda(density, sizeState, 1)
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val onSizeChanged = rememberedCallback as Function1<*, *>
                composerImpl.end(false)
                val handleDefault = HandleDefaults.value
                val factory = HandleModifierFactory(sizeLambda, onSizeChanged)
                // The factory receives both lambdas, and the composed modifier is chained onto the
                // caller's modifier with no inspector information.
                val result = ModifierSupport.composed(modifier, InspectorDefaults.noInspectorInfo, factory)
                composerImpl.end(false)
                result
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Constraints arrive boxed; value unwraps the packed Long that measure takes.
            0, 1 -> measure(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)
            // The changed flags arrive as a boxed Number and are converted with toInt before
            // calling the typed overload.
            2, 3 -> invoke(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            4 -> {
                // Sets the materialized modifier and the composite key hash on the node being updated
                val updaterComposer = (p1 as UpdaterScope).composer
                val composer = p2 as Composer
                // The key hash comes from the composer passed as the second argument, while the
                // node updates below go through the updater scope's composer.
                val keyHash = (composer as ComposerImpl).compoundKeyHash
                val materialized = ModifierSupport.materialize(composer, captured as Modifier)
                val composerImpl = updaterComposer as ComposerImpl
                composerImpl.startReplaceableGroup(509942095)
                ComposeSupport.set(composerImpl, materialized, UiNodeSetters.setModifier)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The key hash is written when the node is being inserted or when the value stored
                // in the slot differs from it; otherwise nothing is written.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
                }
                composerImpl.end(false)
                Unit
            }
            // Forwards all three arguments unchanged and returns whatever the captured function
            // returns.
            5 -> (captured as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
            6 -> {
                // Logs an exercise event together with the current program details
                val eventName = p1 as String
                val exerciseId = p2 as String
                val exerciseTitle = p3 as String
                val fragment = captured as ExercisesFragment
                val tracker = fragment.analytics
                val bundle = Bundle()
                // A null program still yields the content_title and content_short keys, with empty
                // strings, so the bundle always holds all five keys.
                bundle.putString("content_id", fragment.viewModel.id())
                val programTitle = fragment.program?.title ?: ""
                bundle.putString("content_title", programTitle)
                val programShort = fragment.program?.short ?: ""
                bundle.putString("content_short", programShort)
                bundle.putString("exercise_id", exerciseId)
                bundle.putString("exercise_title", exerciseTitle)
                (tracker as EventTracker).logEvent(bundle, eventName, "ExercisesFragment")
                Unit
            }
            7 -> {
                e0_2.u(p1)
                // Returns a new DispatchLambda built from the third argument and the captured
                // ChannelSource; the second argument is not used.
                DispatchLambda(p3, captured as ChannelSource, null, 19)
            }
            else -> {
                e0_2.u(p1)
                // Every kind not matched above, including negative ones, returns a new p0_2 built
                // from the captured Collector and the second argument; the third argument is not
                // used.
                p0_2(19, captured as Collector, p2)
            }
        }
    }

    // === Measure policy ===
    // Kind 0 measures at the incoming constraints; other kinds clamp the stored minimum size into them
    fun measure(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        return when (kind) {
            0 -> {
                // The child is measured with the incoming constraints unchanged, and the layout
                // takes the child's measured width and height.
                val placeable = measurable.measure(constraints)
                e0_2.u(captured)
                if (scope.isLookingAhead()) {
                    throw NullPointerException()
                }
                MeasureScope.layoutDefault(scope, placeable.width, placeable.height, PlacementLambda(placeable, 0))
            }
            else -> {
                c_2.a(EmptyModifier.instance, Float.NaN, Float.NaN)
                // The minimum size packs width in the upper 32 bits and height in the lower 32
                // bits.
                val minSize = (captured as MinSizeState).minSize
                // Each half is clamped into the incoming range before copying; for example, a
                // minimum of 100 by 40 against widths 0..80 and heights 50..200 gives a width of
                // 80 and a height of 50.
                val placeable = measurable.measure(
                    Constraints.copy(
                        constraints,
                        (minSize shr 32).toInt().coerceIn(Constraints.minWidth(constraints), Constraints.maxWidth(constraints)),
                        0,
                        (minSize and 0xffffffffL).toInt().coerceIn(Constraints.minHeight(constraints), Constraints.maxHeight(constraints)),
                        0,
                        10
                    )
                )
                // The reported layout size is whatever the child measured under the adjusted
                // constraints.
                MeasureScope.layoutDefault(scope, placeable.width, placeable.height, PlacementLambda(placeable, 6))
            }
        }
    }
}
