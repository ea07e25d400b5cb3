/*
 * Two static forwarders that store an android.util.Size or SizeF in a Bundle under the given key,
 * through Bundle.putSize and Bundle.putSizeF.
 */
package app.platform;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import kotlin.jvm.JvmStatic;

public abstract class BundleSizeHelper {
    @JvmStatic
    public static final void putSize(Bundle bundle, String str, Size size) {
        bundle.putSize(str, size);
    }

    @JvmStatic
    public static final void putSizeF(Bundle bundle, String str, SizeF sizeF) {
        bundle.putSizeF(str, sizeF);
    }
}
