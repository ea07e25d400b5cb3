package app.analytics

import android.os.Bundle

import androidx.lifecycle.Observer

 class BundleObserver : Observer<Bundle?> {
    override fun onChanged(map: Bundle?) {
        // Replaces the shared metaData wholesale on each emission, so keys missing from the new
        // Bundle are dropped from every later event; the null of an incomplete combination keeps
        // the last one.
        if (map != null) AnalyticsTracker.Companion.metaData = map
    }
}
