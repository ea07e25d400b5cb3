package com.fenrolor.cherry.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Draws [activity]'s window (or a dialog's [root]) to target/<name>.png (tests under GraphicsMode NATIVE), to look at the screen. */
fun screenPng(activity: Activity?, name: String, root: View = activity!!.window.decorView) {
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
