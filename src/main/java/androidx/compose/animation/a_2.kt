/*
 * Builds the modifier that animates content entering and leaving, driven by a transition between
 * u_2 states. It keeps one holder for the enter spec and one for the exit spec, each stored in the
 * composer and recreated whenever the transition argument changes. It then adds child animations
 * on the transition: size and offset when either spec carries size data, and alpha when either
 * carries fade data. The result is a graphics layer, clipped only in some cases, followed by an
 * EnterExitTransitionElement that receives the child animations, both specs and the layer block.
 */
package androidx.compose.animation

import B2.H_2

import R.l0_2
import R.m_2
import R.n_2
import R.r_2

import S0.i_2

import d0.l_2
import d0.o_2

import t2.t_2

import app.exercises.ui.C_2
import app.exercises.ui.D_2
import app.exercises.ui.u_2
import app.exercises.ui.v_2

import z.W_2
import z.f_2
import z.n0_2
import z.s0_2

object a_2 {
    @JvmField val a: W_2<Float> = f_2.g(
        400.0f,
        5,
        null
    )
    @JvmField val b: W_2<i_2> = f_2.g(
        400.0f,
        1,
        i_2(t_2.c(1, 1))
    )
    @JvmField val c: W_2<S0.k_2> = f_2.g(
        400.0f,
        1,
        S0.k_2(q4.k_2.b(1, 1))
    )

    /**
     * Returns the modifier for this transition. The enter spec and the exit spec are read before
     * the child animations are created, because the size, offset and alpha checks depend on the
     * specs' data.
     */
    @JvmStatic
    fun a(
        transition: n0_2<u_2>,
        enter: C_2,
        exit: D_2,
        composer: n_2,
        changed: Int
    ): o_2 {
        val r = composer as r_2
        r.U(914000546)
        r.U(21614502)
        r.U(1157296644)
        val enterChanged = r.g(transition)
        var enterState = r.K()
        val empty = m_2.a
        // When the transition changed, or no holder is stored yet, a fresh holder seeded with the
        // given enter spec replaces the old one, so specs held for an earlier transition are not
        // reused.
        if (enterChanged || enterState === empty) {
            enterState = H_2.L(enter)
            r.g0(enterState)
        }
        r.t(false)
        val enterHolder = enterState as l0_2<C_2>
        val current = transition.b()
        val target = transition.c
        val visible = u_2.Visible
        // When the transition has settled on Visible, the holder takes the new enter spec if d()
        // is true and C_2.b otherwise. While the transition is heading to Visible, the held value
        // is replaced by b called on it with the new enter spec. In any other case the holder is
        // left unchanged.
        if (current === target.value && transition.b() === visible) {
            if (transition.d()) {
                enterHolder.value = enter
            } else {
                enterHolder.value = C_2.b
            }
        } else if (target.value === visible) {
            enterHolder.value = enterHolder.value.b(enter)
        }
        val enterPolicy = enterHolder.value
        r.t(false)

        r.U(-1363864804)
        r.U(1157296644)
        val exitChanged = r.g(transition)
        var exitState = r.K()
        if (exitChanged || exitState === empty) {
            exitState = H_2.L(exit)
            r.g0(exitState)
        }
        r.t(false)
        val exitHolder = exitState as l0_2<D_2>
        // This mirrors the enter logic, except that the exit spec is combined with the held one
        // whenever the target is anything but Visible.
        if (transition.b() === target.value && transition.b() === visible) {
            if (transition.d()) {
                exitHolder.value = exit
            } else {
                exitHolder.value = D_2.b
            }
        } else if (target.value !== visible) {
            exitHolder.value = exitHolder.value.b(exit)
        }
        val exitPolicy = exitHolder.value
        r.t(false)

        val enterData = enterPolicy.a
        val enterSize = enterData.b
        val exitData = exitPolicy.a
        // This is true when the enter data or the exit data has a non-null b, and it gates both
        // the size animation and the offset animation.
        val hasSizeChange = !(enterSize == null && exitData.b == null)
        r.U(1657242209)
        r.t(false)
        r.U(1657242379)
        val sizeAnimation = if (hasSizeChange) {
            val converter = s0_2.h
            r.U(-492369756)
            var label = r.K()
            // The label string is written into the slot only on the first pass. Later passes read
            // back the stored value.
            if (label === empty) {
                label = "Built-in shrink/expand"
                r.g0("Built-in shrink/expand")
            }
            r.t(false)
            f_2.d(transition, converter, label as String, r)
        } else {
            null
        }
        r.t(false)
        r.U(1657242547)
        val offsetAnimation = if (hasSizeChange) {
            val converter = s0_2.g
            r.U(-492369756)
            var label = r.K()
            if (label === empty) {
                label = "Built-in InterruptionHandlingOffset"
                r.g0("Built-in InterruptionHandlingOffset")
            }
            r.t(false)
            f_2.d(transition, converter, label as String, r)
        } else {
            null
        }
        r.t(false)

        // Clip only when a size change is animated and no change-size spec turns clipping off
        val enterChangeSize = enterData.b
        // For example, an enter b with d true, no exit b, and a size change give disableClip
        // false, so the layer clips. An enter b with d false gives true straight away, whatever
        // the exit spec holds.
        val disableClip = if (enterChangeSize == null || enterChangeSize.d) {
            val exitChangeSize = exitData.b
            !((exitChangeSize == null || exitChangeSize.d) && hasSizeChange)
        } else {
            true
        }

        r.U(642253525)
        // Alpha is animated only when the enter data or the exit data has a non-null a. Otherwise
        // alphaAnimation stays null and is passed on as null.
        val hasFade = !(enterData.a == null && exitData.a == null)
        r.U(-1158245383)
        val alphaAnimation = if (hasFade) {
            val converter = s0_2.a
            r.U(-492369756)
            var label = r.K()
            if (label === empty) {
                label = "Built-in alpha"
                r.g0("Built-in alpha")
            }
            r.t(false)
            f_2.d(transition, converter, label as String, r)
        } else {
            null
        }
        r.t(false)
        r.U(-1158245186)
        r.t(false)
        val graphicsLayerBlock = v_2(alphaAnimation, transition, enterPolicy, exitPolicy)
        r.t(false)

        // Only the clip flag varies here. The other layer arguments are the fixed values shown,
        // and the transition element is chained after the layer.
        val modifier = androidx.compose.ui.graphics.a_2.m(
            l_2.b,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            null,
            !disableClip,
            126975
        ).f(
            EnterExitTransitionElement(
                transition,
                sizeAnimation,
                offsetAnimation,
                enterPolicy,
                exitPolicy,
                graphicsLayerBlock
            )
        )
        r.t(false)
        return modifier
    }
}
