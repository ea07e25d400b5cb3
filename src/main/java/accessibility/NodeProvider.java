/*
 * Accessibility node provider base whose default methods build no node, take no action and find no
 * focus, returning null or false.
 */
package accessibility;

import android.os.Bundle;

import x1.i_2;
import x1.j_2;

public class NodeProvider {
    public final Object mProvider;

    public NodeProvider() {
        // The no-argument form wraps this object in a j_2 held in mProvider.
        mProvider = new j_2(this);
    }

    public NodeProvider(Object provider) {
        mProvider = provider;
    }

    public i_2 createNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public i_2 findFocus(int focus) {
        return null;
    }
}
