/*
 * Holds a subscription active flag, false by default, exposed as a field.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

import kotlin.jvm.JvmField

data class UserInfoSubscription(
  @JvmField val isActive: Boolean = false
) : Serializable
