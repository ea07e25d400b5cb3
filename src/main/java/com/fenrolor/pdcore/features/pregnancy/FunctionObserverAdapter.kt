/*
 * Adapts a one-argument function into an androidx Observer that forwards every changed value to
 * that function.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(value: Any?): Unit {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    // Two adapters around the same function compare equal, and hashCode below matches that.
    return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
