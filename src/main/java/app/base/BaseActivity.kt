package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's own activities.
 */
abstract class BaseActivity : AppCompatActivity()
