package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * An anti-aliased paint with an optional transfer mode. Its alpha is clamped to 0..255. Before API 30 the alpha
 * is written into the color directly, keeping the RGB part.
 */
public final class BlendPaint extends Paint {

    public BlendPaint(PorterDuff.Mode blendMode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(blendMode));
    }

    public BlendPaint() {
    }

    public BlendPaint(int flags) {
        super(flags);
    }

    /**
     * Clamps the alpha to 0..255 and applies it.
     */
    @Override
    public void setAlpha(int a) {
        // Before API 30 the alpha is packed into the ARGB color by hand and the RGB part is kept.
        // From API 30 on, the plain Paint alpha setter is used.
        if (Build.VERSION.SDK_INT < 30) {
            // Clamp before shifting, because 256 << 24 overflows to alpha 0. Example: a = 300 on
            // 0x80FF0000 gives 255 and so 0xFFFF0000.
            a = a < 0 ? 0 : Math.min(a, 255);

            // change the alpha value in the argb color
            int color = (getColor() & 0x00FFFFFF) | (a << 24);
            setColor(color);
        } else {
            a = a < 0 ? 0 : Math.min(a, 255);
            super.setAlpha(a);
        }
    }

    /**
     * Ignores text locales.
     *
     * @param locales ignored
     */
    @Override
    public void setTextLocales(LocaleList locales) { }

}
