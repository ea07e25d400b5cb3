/*
 * The two subscription lengths, yearly and monthly.
 */
package com.fenrolor.pdcore.viewmodel

enum class SubscriptionType { YEARLY, MONTHLY }
