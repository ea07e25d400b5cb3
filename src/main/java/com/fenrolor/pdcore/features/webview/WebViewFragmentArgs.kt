/*
 * Holds the web view screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Both directions use the same three keys. The url is required, and the two
 * flags default to true when absent. The to and from methods form round trips, so a key renamed in
 * one place must be renamed in its reader as well.
 */
package com.fenrolor.pdcore.features.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val url: String,
  val isInternalToolbarVisible: Boolean = true,
  val toolbarDisabled: Boolean = true,
) : NavArgs {
  @Suppress("CanBeVal")
  fun toBundle(): Bundle {
    // The keys written here must match the keys that fromBundle reads.
    val result = Bundle()
    result.putString("url", this.url)
    result.putBoolean("isInternalToolbarVisible", this.isInternalToolbarVisible)
    result.putBoolean("toolbarDisabled", this.toolbarDisabled)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["url"] = this.url
    result["isInternalToolbarVisible"] = this.isInternalToolbarVisible
    result["toolbarDisabled"] = this.toolbarDisabled
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      val __url : String?
      // true when the bundle holds a "url" entry
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __isInternalToolbarVisible : Boolean
      if (bundle.containsKey("isInternalToolbarVisible")) {
        // getBoolean cannot return null, so unlike fromSavedStateHandle no null check is needed.
        __isInternalToolbarVisible = bundle.getBoolean("isInternalToolbarVisible")
      } else {
        __isInternalToolbarVisible = true
      }
      val __toolbarDisabled : Boolean
      if (bundle.containsKey("toolbarDisabled")) {
        __toolbarDisabled = bundle.getBoolean("toolbarDisabled")
      } else {
        __toolbarDisabled = true
      }
      return WebViewFragmentArgs(__url, __isInternalToolbarVisible, __toolbarDisabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __isInternalToolbarVisible : Boolean?
      if (savedStateHandle.contains("isInternalToolbarVisible")) {
        __isInternalToolbarVisible = savedStateHandle["isInternalToolbarVisible"]
        if (__isInternalToolbarVisible == null) {
          throw IllegalArgumentException("Argument \"isInternalToolbarVisible\" of type boolean does not support null values")
        }
      } else {
        __isInternalToolbarVisible = true
      }
      val __toolbarDisabled : Boolean?
      if (savedStateHandle.contains("toolbarDisabled")) {
        __toolbarDisabled = savedStateHandle["toolbarDisabled"]
        if (__toolbarDisabled == null) {
          throw IllegalArgumentException("Argument \"toolbarDisabled\" of type boolean does not support null values")
        }
      } else {
        __toolbarDisabled = true
      }
      return WebViewFragmentArgs(__url, __isInternalToolbarVisible, __toolbarDisabled)
    }
  }
}
