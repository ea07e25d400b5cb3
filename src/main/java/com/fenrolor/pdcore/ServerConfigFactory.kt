/*
 * Provides an AnalyticsTracker from AnalyticsTracker.create(), taking nothing from the scope.
 */
package com.fenrolor.pdcore

import F8.AnalyticsTracker

internal object ServerConfigFactory :
    Function2<nb.a_2, kb.a_2, AnalyticsTracker> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): AnalyticsTracker =
        AnalyticsTracker.create()
}
