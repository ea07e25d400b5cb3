package com.fenrolor.content.ui.base

import androidx.fragment.app.Fragment
import app.shared.AnalyticsHost
import org.koin.android.ext.android.get

/**
 * Base of the screens shown inside ContentActivity.
 */
abstract class BaseContentFragment : Fragment() {

    fun analytics(): AnalyticsHost = get()
}
