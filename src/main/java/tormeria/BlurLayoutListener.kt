package tormeria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import app.layoutbinding.CardListBinding
import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment

/**
 * Blur of the locked analysis before API 31: once the container is laid out, a downscaled copy of
 * it is shown in blurImage over it (scaling back up blurs it), and the listener removes itself.
 */
class BlurLayoutListener(
    private val container: View,
    private val fragment: AnalysisFragment,
    private val binding: CardListBinding,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (container.width == 0 || container.height == 0) return
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.view == null) return
        val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        container.draw(Canvas(bitmap))
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / SCALE), maxOf(1, bitmap.height / SCALE), true)
        binding.blurImage.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true))
        binding.blurImage.visibility = View.VISIBLE
    }

    companion object {
        private const val SCALE = 16
    }
}
