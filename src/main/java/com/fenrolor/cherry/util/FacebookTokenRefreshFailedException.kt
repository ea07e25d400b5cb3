/*
 * Wraps the cause of a failed Facebook token refresh in an unchecked exception.
 */
package com.fenrolor.cherry.util

class FacebookTokenRefreshFailedException(cause: Throwable) : RuntimeException(cause)
