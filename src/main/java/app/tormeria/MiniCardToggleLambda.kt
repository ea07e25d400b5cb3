/*
 * Boolean callback that replaces the fragment's fenmeTixMiniCard click listener, using kind 6 when
 * the flag is true and 7 otherwise. binding must be non-null when it runs.
 */
package app.tormeria

import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment

class MiniCardToggleLambda(val fragment: TormeRiaFragment) : (Boolean) -> Unit {
    override fun invoke(hasFenmeTix: Boolean) = with(fragment) {
        if (hasFenmeTix) {
            binding!!.fenmeTixMiniCard.root.setOnClickListener(TormeRiaClickListener(this, 6))
        } else {
            binding!!.fenmeTixMiniCard.root.setOnClickListener(TormeRiaClickListener(this, 7))
        }
    }
}
