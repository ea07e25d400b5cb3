/*
 * A shared instance declared with no int slots, one object slot and one value slot. Applying it
 * only appends the Function0 held in object slot 0 to the registry's side effects, without running
 * it.
 */
package app.effect;

import recomposition.RecomposeUtils;

import runtime.Applier;
import runtime.AuthViewModel;
import runtime.EffectRegistry;

import kotlin.jvm.functions.Function0;

public final class EffectNodeModifier extends FirestoreServiceDefinition {
    public static final EffectNodeModifier INSTANCE = new EffectNodeModifier(0, 1, 1);

    @Override
    public final void applyEffect(LazyFactory lazyFactory, Applier applier, AuthViewModel authViewModel, EffectRegistry effectRegistry) {
        Function0 value = (Function0) lazyFactory.getObject(0);
        effectRegistry.sideEffects.add(value);
    }

    @Override
    public final String describeEffect(int index) {
        // Index 0 is labelled "effect"; other indexes fall back to the superclass description.
        return RecomposeUtils.isSameIndex(index, 0) ? "effect" : super.describeEffect(index);
    }

    public EffectNodeModifier(int intCount, int objectCount, int valueCount) {
        super(intCount, objectCount, valueCount);
    }
}
