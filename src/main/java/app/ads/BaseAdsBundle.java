/*
 * Abstract bundleable base that adds one shared integer constant, zero.
 */
package app.ads;

import app.media.BundleableBase;

public abstract class BaseAdsBundle extends BundleableBase {

    public static final int RANGE_INDEX_WITHOUT_AD_GROUPS = 0;

}
