/*
 * Module-internal default refresh-token lifetime in days, used as a login request default.
 */
package com.fenrolor.cherry.network.model

internal const val REFRESH_TOKEN_VALID_DAYS = 3650
