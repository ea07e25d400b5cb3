/*
 * Inflates a fixed layout into itself and passes a given CyclePhase, along with this view, to a
 * renderer looked up by the phase's runtime class in a lazily built registry. If no renderer
 * matches, a NoCyclePhaseRendererError is handed to f0.a.a.d_5.b instead. The three callback
 * fields stay null until a caller sets them.
 */
package com.fenrolor.cyclephase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import org.nanobit.perioddiary.R
import widgets.shared.cyclephase.CyclePhase
import widgets.shared.cyclephase.CyclePhaseRendererRegistry

class CyclePhaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  private val rendererRegistry by lazy { CyclePhaseRendererRegistry() }

  var onStartPeriod: (() -> Unit)? = null
  var onEndPeriod: (() -> Unit)? = null
  var onLogPeriod: (() -> Unit)? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.view_cycle_phase, this, true)
  }

  fun setCyclePhase(cyclePhase: CyclePhase) {
    // The key is the exact runtime class, so each concrete phase type needs its own entry.
    val renderer = rendererRegistry.renderers[cyclePhase::class]

    renderer?.render(cyclePhase, this)
        ?: f0.a.a.d_5.b(NoCyclePhaseRendererError("No renderer registered for ${cyclePhase::class}"))
  }
}
