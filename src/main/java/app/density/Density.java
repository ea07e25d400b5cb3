/*
 * Converts lengths between pixels, dp and sp using only a density and a font scale supplied by the
 * implementer. Pixel and dp conversions multiply or divide by the density. Sp conversions go
 * through the font scale linearly when the scale is below 1.03 or the DensityDefaults flag is set.
 * Otherwise they use a FontScaleCurves converter, falling back to linear when none is returned.
 * Size variants pass the unspecified sentinel through and convert each packed component
 * separately.
 */
package app.density;

import fontscale.FloatConverter;
import fontscale.FontScaleCurves;
import geometry.Size2;
import app.text.layout.NavigationHelper;
import units.Dispatcher;
import sizes.SizeFactory;

import kotlin.math.MathKt;

public interface Density {
    float getDensity();

    float getFontScale();

    default long dpSizeToPxSize(long size) {
        if (size == CacheRepositoryDefinition.unspecified) {
            return Size2.unspecified;
        }
        return SizeFactory.packSize(dpToPx(CacheRepositoryDefinition.getWidth(size)), dpToPx(CacheRepositoryDefinition.getHeight(size)));
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }

    default int dpToRoundedPx(float f) {
        float dpToPx = dpToPx(f);
        // Both positive and negative infinity map to Integer.MAX_VALUE, while NaN reaches
        // roundToInt, which throws.
        if (Float.isInfinite(dpToPx)) {
            return Integer.MAX_VALUE;
        }
        return MathKt.roundToInt(dpToPx);
    }

    // 4294967296L is the packed Sp unit type
    default long dpToSp(float f) {
        float[] scales = FontScaleCurves.scales;
        long pack;
        // spToPxRaw uses the same condition, so both directions of a conversion follow the same
        // curve or the same linear rule.
        if (!(getFontScale() >= 1.03f) || ((Boolean) DensityDefaults.useLinearFontScale.getValue()).booleanValue()) {
            pack = Dispatcher.pack(f / getFontScale(), 4294967296L);
        } else {
            FloatConverter converterFor = FontScaleCurves.converterFor(getFontScale());
            pack = Dispatcher.pack(converterFor != null ? converterFor.toLinearDp(f) : f / getFontScale(), 4294967296L);
        }
        return pack;
    }

    default float pxToDp(float f) {
        return f / getDensity();
    }

    default float pxToDpInt(int px) {
        return px / getDensity();
    }

    default long pxSizeToDpSize(long size) {
        int sizeIndex = Size2.unspecifiedIndex;
        if (size == Size2.unspecified) {
            int dpIndex = CacheRepositoryDefinition.unspecifiedIndex;
            return CacheRepositoryDefinition.unspecified;
        }
        return NavigationHelper.pack(pxToDp(Size2.getWidth(size)), pxToDp(Size2.getHeight(size)));
    }

    default long pxToSp(float f) {
        // Example with density 2 and font scale 1: 32 px becomes 16 dp and then 16 packed as sp.
        return dpToSp(pxToDp(f));
    }

    default float spToPx(long sp) {
        if (!UnitType.equalsPacked(PackedUnit.getUnitType(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        // Example with density 2 and font scale 1: 16 sp gives a raw value of 16, which becomes 32
        // px.
        return dpToPx(spToPxRaw(sp));
    }

    default float spToPxRaw(long sp) {
        float rawValue;
        if (!UnitType.equalsPacked(PackedUnit.getUnitType(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        float[] scales = FontScaleCurves.scales;
        if (!(getFontScale() >= 1.03f) || ((Boolean) DensityDefaults.useLinearFontScale.getValue()).booleanValue()) {
            rawValue = PackedUnit.getRawValue(sp) * getFontScale();
        } else {
            FloatConverter converterFor = FontScaleCurves.converterFor(getFontScale());
            float rawValue2 = PackedUnit.getRawValue(sp);
            rawValue = converterFor != null ? converterFor.toLinearSp(rawValue2) : rawValue2 * getFontScale();
        }
        return rawValue;
    }
}
