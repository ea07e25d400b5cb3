/*
 * Carries the two boolean navigation arguments of the agreement screen, decryption (default false)
 * and toolbarDisabled (default true). It converts them to and from a Bundle or a SavedStateHandle,
 * using the same string keys in both directions.
 */
package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EncryptionAgreementFragmentArgs(
  val decryption: Boolean = false,
  val toolbarDisabled: Boolean = true
) : NavArgs {
  /**
   * Writes under the keys that fromBundle reads, so fromBundle(toBundle()) gives back an instance
   * equal to this one, since this is a data class.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("decryption", this.decryption)
    result.putBoolean("toolbarDisabled", this.toolbarDisabled)
    return result
  }

  /**
   * Uses the same keys that fromSavedStateHandle reads, so a round trip through a SavedStateHandle
   * keeps both values.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("decryption", this.decryption)
    result.set("toolbarDisabled", this.toolbarDisabled)
    return result
  }

  override fun toString(): String {
    return "EncryptionAgreementFragmentArgs(" +
            "decryption=$decryption, " +
            "toolbarDisabled=$toolbarDisabled" +
            ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EncryptionAgreementFragmentArgs {
      bundle.classLoader = EncryptionAgreementFragmentArgs::class.java.classLoader
      val __decryption : Boolean
      // A missing key falls back to the constructor default, so an empty bundle yields
      // decryption=false and toolbarDisabled=true.
      if (bundle.containsKey("decryption")) {
        __decryption = bundle.getBoolean("decryption")
      } else {
        __decryption = false
      }
      val __toolbarDisabled : Boolean
      if (bundle.containsKey("toolbarDisabled")) {
        __toolbarDisabled = bundle.getBoolean("toolbarDisabled")
      } else {
        __toolbarDisabled = true
      }
      return EncryptionAgreementFragmentArgs(__decryption, __toolbarDisabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EncryptionAgreementFragmentArgs {
      // Unlike fromBundle, this rejects a key that is present but holds null by throwing
      // IllegalArgumentException; only an absent key gets the default.
      val __decryption : Boolean?
      if (savedStateHandle.contains("decryption")) {
        __decryption = savedStateHandle["decryption"]
        if (__decryption == null) {
          throw IllegalArgumentException("Argument \"decryption\" of type boolean does not support null values")
        }
      } else {
        __decryption = false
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
      return EncryptionAgreementFragmentArgs(__decryption, __toolbarDisabled)
    }
  }
}
