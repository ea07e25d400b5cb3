/*
 * Builds a Moshi factory that reads and writes UserState subtypes polymorphically, tagging each
 * JSON object with a typeName field.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.cherry.repository.model.UserState
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun userStateJsonAdapterFactory() : PolymorphicJsonAdapterFactory<UserState> {
	// Each label is the subtype's Java simple class name, so renaming a subtype class changes the
	// JSON it writes and stops older stored labels from being read.
	return PolymorphicJsonAdapterFactory
		.of(UserState::class.java, "typeName")
		.withSubtype(UserState.Undefined::class.java, UserState.Undefined::class.java.simpleName)
		.withSubtype(UserState.RemoteInitialization::class.java, UserState.RemoteInitialization::class.java.simpleName)
		.withSubtype(UserState.Registered::class.java, UserState.Registered::class.java.simpleName)
		.withSubtype(UserState.LoggedOut::class.java, UserState.LoggedOut::class.java.simpleName)
}
