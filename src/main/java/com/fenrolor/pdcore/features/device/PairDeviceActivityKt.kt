/*
 * Builds an explicit intent for PairDeviceActivity; the caller must start it.
 */
@file:JvmName("PairDeviceActivityKt")

package com.fenrolor.pdcore.features.device

import android.content.Context
import android.content.Intent

fun getPairDeviceActivityIntent(context: Context): Intent {
    return Intent(context, PairDeviceActivity::class.java)
}
