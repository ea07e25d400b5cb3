/*
 * Whether a period form edits an existing period or adds a new one.
 */
package com.fenrolor.pdcore.viewmodel

enum class PeriodUpdateMode { EDIT, ADD }
