/*
 * Holds only a user name, empty by default, and is Serializable.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class UserInfoProfile(
  val name: String = ""
) : Serializable
