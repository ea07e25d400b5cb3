/*
 * Packs many small callbacks into one function object: the integer kind fixed at construction
 * picks the branch that runs, and the fields owner and value carry whatever that branch needs,
 * cast back to the expected types on every call. The two-argument invoke handles kind 0 by
 * forwarding a measure-style call to the stored function. Kinds 10 to 13 map a nullable data model
 * plus a flag into a content model, and kinds from 14 up, or negative kinds, mix two lists and
 * cache a pick. Kinds 1 to 9 go to the composer overload, which either drives R.r_2 through nested
 * node calls or calls screen-level content functions. A kind paired with fields of the wrong types
 * fails with ClassCastException at the first cast.
 */
package compose

import A.p0_2
import D.f0_2
import D.h0_2
import D.u0_2
import P.z0_2
import R.R0_2
import R.o1_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.protobuf.e0_2
import callbacks.FragmentAction
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.settings.SettingsSymptomsFragment
import com.fenrolor.content.data.models.Action
import com.fenrolor.content.data.models.Bundle
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.ContentBundle
import com.fenrolor.content.data.models.ContentProgramDetails
import com.fenrolor.content.data.models.ContentVideo
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.SectionItem
import com.fenrolor.content.data.models.Video
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.features.noteemoticons.content.DraggableGroupItem
import com.fenrolor.pdcore.features.noteemoticons.content.EditCategoriesContent
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.viewmodel.DataState
import home.HomeScreenContent
import app.insights.InsightsViewModel
import insights.WellnessSubscreen
import listeners.ViewAction
import app.ui.actions.j0_2
import z0.D0_2

/**
 * All three fields are JvmField vals, so an instance runs the same branch on every call. What
 * owner and value hold depends on kind: kind 8 expects a HomeFragment and a ComposeView, while
 * kind 12 takes value as the String id and never reads owner.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val value: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Builds a kind-2 instance with the modifier in owner and the optional content in value. Kind
     * 2 falls back to J.e_2.b with that modifier when content is null.
     */
    constructor(content: Function2<*, *, *>?, modifier: d0.o_2) : this(2, modifier, content)

    /**
     * Both arguments arrive untyped, and each branch casts them. Kinds 1 to 9 return whatever the
     * composer overload returns, and that overload returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            // The stored function receives a G_2 built from owner, cast to y_2, and the incoming
            // j0_2, plus the constraints. Its result must be an app.ui.actions.M, or the final
            // cast throws.
            0 -> {
                val measureScope = p1 as j0_2
                val constraints = p2 as S0.a_2
                (value as Function2<Any?, Any?, Any?>).invoke(G_2(owner as y_2, measureScope), constraints) as app.ui.actions.M
            }
            // p2 is taken as a Number and converted with toInt, so any boxed numeric type is
            // accepted here.
            1, 2, 3, 4, 5, 6, 7, 8, 9 -> invoke(p1 as R.n_2, (p2 as Number).toInt())
            // Kinds 10, 12 and 13 share one pattern: value is the id, p2 is a flag that becomes
            // false when null, and each text field of p1 becomes an empty string when p1 or that
            // field is null. Example: a null bundle and a null flag give a ContentBundle holding
            // only the id, false, five empty strings and a null duration.
            10 -> {
                val bundle = p1 as Bundle?
                val marked = p2 as Boolean?
                ContentBundle(
                    value as String,
                    marked ?: false,
                    bundle?.title.orEmpty(),
                    bundle?.description.orEmpty(),
                    bundle?.instructions.orEmpty(),
                    bundle?.url_thumb.orEmpty(),
                    bundle?.url_intro.orEmpty(),
                    bundle?.duration,
                )
            }
            // owner is the section name and value is the SectionItem. Only id and free, plus type
            // in the filled form, come from the item itself.
            11 -> {
                val action = p1 as Action?
                if ((p2 as Boolean?) == true) {
                    val section = owner as String
                    val sectionItem = value as SectionItem
                    CategoryItem(
                        sectionItem.id, "", "", 0, sectionItem.free, "", null, "", "", "Unknown type", "unknown",
                        section, "", "", null,
                    )
                } else {
                    val section = owner as String
                    val sectionItem = value as SectionItem
                    // Every missing action field becomes an empty string. action.url_thumb fills
                    // two argument positions, so both receive the same thumbnail text.
                    CategoryItem(
                        sectionItem.id,
                        "",
                        "",
                        0,
                        sectionItem.free,
                        "",
                        null,
                        action?.short.orEmpty(),
                        "",
                        action?.title.orEmpty(),
                        sectionItem.type,
                        section,
                        action?.url_thumb.orEmpty(),
                        action?.url_thumb.orEmpty(),
                        action?.description.orEmpty(),
                        action?.action.orEmpty(),
                        action?.button_title.orEmpty(),
                        action?.target.orEmpty(),
                    )
                }
            }
            // exercises is the only field here that defaults to 0. Every other program field
            // defaults to an empty string.
            12 -> {
                val program = p1 as Program?
                val marked = p2 as Boolean?
                ContentProgramDetails(
                    value as String,
                    marked ?: false,
                    program?.title.orEmpty(),
                    program?.views.orEmpty(),
                    program?.likes.orEmpty(),
                    program?.exercises ?: 0,
                    program?.muscle_group.orEmpty(),
                    program?.duration.orEmpty(),
                    program?.type.orEmpty(),
                    program?.intensity.orEmpty(),
                    program?.equipment.orEmpty(),
                    program?.url_thumb.orEmpty(),
                    program?.url_intro.orEmpty(),
                    program?.created_by.orEmpty(),
                    program?.short.orEmpty(),
                    program?.tag.orEmpty(),
                    program?.description.orEmpty(),
                )
            }
            13 -> {
                // meditation_type and activity_type pass through without a default, so a null
                // video leaves both null, unlike the text fields.
                val video = p1 as Video?
                val marked = p2 as Boolean?
                ContentVideo(
                    value as String,
                    marked ?: false,
                    video?.likes.orEmpty(),
                    video?.title.orEmpty(),
                    video?.duration.orEmpty(),
                    video?.description.orEmpty(),
                    video?.short.orEmpty(),
                    video?.url_thumb.orEmpty(),
                    video?.url_thumb_small.orEmpty(),
                    video?.url_hls.orEmpty(),
                    video?.meditation_type,
                    video?.activity_type,
                )
            }
            else -> {
                // Each list is shuffled on its own before concatenation, with the first list's
                // entries placed ahead, and distinct keeps the first occurrence of each entry.
                // Example: first = [a, b, c] and second = [c, d, e, f] give seven entries and six
                // distinct ones. Keeping five leaves a, b and c in random order plus two of d, e
                // and f. If the first list alone has five or more distinct entries, nothing from
                // the second is picked. The pick is passed to owner's cache under the fixed prefix
                // joined with the subscreen's category id, so each id gets its own key.
                val first = p1 as List<*>?
                val second = p2 as List<*>?
                val pool = (first.orEmpty().shuffled() + second.orEmpty().shuffled()).distinct()
                // At most five entries are kept
                val picked = if (pool.size > 5) pool.subList(0, 5) else pool
                (owner as InsightsViewModel).cache.select(
                    "InsightsWellnessSubscreen" + (value as WellnessSubscreen).category.id,
                    picked,
                )
            }
        }

    /**
     * Every branch opens with the same guard: when the masked changed bits equal 2 and B() returns
     * true, P() is called and the rest of the branch is skipped. Kind 3 masks with 3, and the
     * others mask with 0xb. The masks can disagree: changed = 6 passes both, since 6 and 11 is 2
     * and 6 and 3 is 2, but changed = 10 passes only kind 3's, since 10 and 11 is 10.
     */
    fun invoke(
        composer: R.n_2,
        changed: Int,
    ) {
        // Read once before the dispatch and used by kinds 3, 6 and 7 and by the last branch.
        val baseModifier = d0.l_2.b
        when (kind) {
            // The state holder is created, given c from m(a0.q_2.a) and stored into holder.b.value
            // inside the U(15454635) and t(false) pair. Only then does the content run with holder
            // and changed value 8, so the content reads the fresh holder.
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val holder = owner as X_2
                val impl = composer as R.r_2
                impl.U(15454635)
                val stateHolder = D5.t_2.x(arrayOf<Any?>(), a0.k_2.d, a0.l_2.b, impl, 4) as a0.k_2
                stateHolder.c = impl.m(a0.q_2.a) as a0.n_2
                impl.t(false)
                holder.b.value = stateHolder
                (value as Function3<Any?, Any?, Any?, Any?>).invoke(holder, composer, 8)
            }
            // Each alternative is bracketed by U with its own key and t(false). A null content
            // calls J.e_2.b with the modifier from owner, and a present content is invoked with
            // changed value 0.
            2 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val content = value as Function2<Any?, Any?, Any?>?
                if (content == null) {
                    val impl = composer as R.r_2
                    impl.U(1275643845)
                    J.e_2.b(owner as d0.o_2, impl, 0)
                    impl.t(false)
                } else {
                    val impl = composer as R.r_2
                    impl.U(1275643915)
                    content.invoke(impl, 0)
                    impl.t(false)
                }
            }
            // Emits one node whose measure policy comes from f0_2.a with D.j_2.d and d0.a_2.i. Its
            // modifier is built on c_2.a of the base modifier, extended through b_2.g with owner
            // as a D.X_2. The content in value then runs with h0_2.a and changed value 6.
            3 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val modifier =
                    androidx.compose.foundation.layout.b_2.g(
                        androidx.compose.foundation.layout.c_2.a(baseModifier, P.b_2.b, P.b_2.c),
                        owner as D.X_2,
                    )
                val arrangement = D.j_2.d
                val alignment = d0.a_2.i
                val content = value as Function3<Any?, Any?, Any?, Any?>
                val impl = composer as R.r_2
                impl.U(693286680)
                val measurePolicy = f0_2.a(arrangement, alignment, impl)
                impl.U(-1323940314)
                val compoundKey = impl.P_3
                val localMap = impl.p()
                val nodeFactory = y0.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(modifier)
                // impl.a must be an R.e_2. Otherwise J6.a_2.n() runs and a NullPointerException is
                // thrown before X() is reached.
                if (impl.a !is R.e_2) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                // O picks between o(nodeFactory) and j0(), and both paths continue with the same
                // policy and locals writes.
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                Aa.N.r(impl, measurePolicy, y0.l_2.e)
                Aa.N.r(impl, localMap, y0.l_2.d)
                val setCompoundKey = y0.l_2.f
                // The compound key read from P_3 is written through n1.n_2.i only when O is set or
                // K() returns a different value. An unchanged key skips that call.
                if (impl.O || impl.K() != compoundKey) {
                    n1.n_2.i(compoundKey, impl, compoundKey, setCompoundKey)
                }
                skippableContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                content.invoke(h0_2.a, impl, 6)
                // Ends the branch with the same p0_2.r flags, false, true, false, false, that
                // close each node in kind 7.
                p0_2.r(impl, false, true, false, false)
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                e0_2.u(owner)
                throw NullPointerException()
            }
            // visible is read from owner's f.value on each call. It goes to both W and h, and the
            // content runs only when it is true. Otherwise q receives the result of h, and both
            // paths end in w().
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val visible = (owner as w0.z_2).f.value as Boolean
                val content = value as Function2<Any?, Any?, Any?>
                val impl = composer as R.r_2
                impl.W(visible)
                val visibleChanged = impl.h(visible)
                if (visible) {
                    content.invoke(impl, 0)
                } else {
                    impl.q(visibleChanged)
                }
                impl.w()
            }
            // Emits one node that wraps the content from value. That content, an o1_2, is wrapped
            // by u0_2 with tag 12 and passed through J6.a_2.h under key 606497925 before being
            // invoked with 6.
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val modifier = E0.l_2.a(baseModifier, W0.c_2.d)
                val popupLayout = owner as W0.l_2
                val positionCallback = W0.e_2(popupLayout, 1)
                // The modifier joins E0.l_2.a with W0.c_2.d and a W0.e_2 callback built from owner
                // with tag 1. The float passed to a_2.a is 1.0f when canCalculatePosition is true
                // and 0.0f otherwise.
                val popupModifier =
                    androidx.compose.ui.draw.a_2.a(
                        modifier.f(app.ui.actions.W_2(positionCallback, D0_2.a)),
                        if (popupLayout.canCalculatePosition) 1.0f else 0.0f,
                    )
                val content = J6.a_2.h(composer, 606497925, u0_2(value as o1_2, 12))
                val impl = composer as R.r_2
                impl.U(1406149896)
                // Unlike kinds 3 and 7, the measure policy is the fixed W0.g_2.a and is not
                // computed from impl.
                val measurePolicy = W0.g_2.a
                impl.U(-1323940314)
                val compoundKey = impl.P_3
                val localMap = impl.p()
                val nodeFactory = y0.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(popupModifier)
                if (impl.a !is R.e_2) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                Aa.N.r(impl, measurePolicy, y0.l_2.e)
                Aa.N.r(impl, localMap, y0.l_2.d)
                val setCompoundKey = y0.l_2.f
                if (impl.O || impl.K() != compoundKey) {
                    n1.n_2.i(compoundKey, impl, compoundKey, setCompoundKey)
                }
                skippableContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                content.invoke(impl, 6)
                // These four t calls carry the same flags, false, true, false, false, that p0_2.r
                // receives in kinds 3 and 7.
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
            }
            // Opens four nested nodes in order. The outer node fills the width at a height of
            // 170f. Inside it sits a 140f-high area drawing one painter, then a node from f0_2.a
            // that holds an illustration and a column-policy node. The column-policy node holds an
            // icon, a title, a subtitle and a link. owner is the icon callback and value is the
            // link callback.
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                val headerModifier =
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.i(fillWidth), 170f)
                // The two color constants are passed as a list to v7.e_2.s0, together with I.f_2.a
                // of a dimension resource, to form the outer background.
                val startColor = androidx.compose.ui.graphics.a_2.c(4294953690L)
                val endColor = androidx.compose.ui.graphics.a_2.c(4294898165L)
                val backgroundModifier =
                    androidx.compose.foundation.a_2.d(
                        headerModifier,
                        v7.e_2.s0(listOf(j0.t_2(startColor), j0.t_2(endColor))),
                        I.f_2.a(Aa.N.j(2131166141, composer)),
                        4,
                    )
                val onIconClick = owner as Function0<*>
                val onLinkClick = value as Function0<*>
                val impl = composer as R.r_2
                impl.U(733328855)
                val topStart = d0.a_2.a
                val boxPolicy = D.o_2.c(topStart, false, impl)
                impl.U(-1323940314)
                val boxKey = impl.P_3
                val boxLocals = impl.p()
                val nodeFactory = y0.l_2.b
                val boxContent = androidx.compose.ui.layout.a_2.j(backgroundModifier)
                // Checked once and reused before each of the four nested nodes. Each failing check
                // ends in J6.a_2.n() and a NullPointerException.
                val validApplier = impl.a is R.e_2
                if (!validApplier) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                // The three setter handles captured here are reused by every nested node. Only the
                // policy, locals and key passed to them change from node to node.
                val setMeasurePolicy = y0.l_2.e
                Aa.N.r(impl, boxPolicy, setMeasurePolicy)
                val setLocals = y0.l_2.d
                Aa.N.r(impl, boxLocals, setLocals)
                val setCompoundKey = y0.l_2.f
                if (impl.O || impl.K() != boxKey) {
                    n1.n_2.i(boxKey, impl, boxKey, setCompoundKey)
                }
                boxContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                val fillHeight = androidx.compose.foundation.layout.c_2.b
                val imageAreaModifier =
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.c_2.e(fillHeight, 140f),
                        I.f_2.b(0.0f, 0.0f, 0.0f, Aa.N.j(2131166141, impl), 7),
                    )
                val bottomEnd = d0.a_2.e
                val alignedImageArea = boxScope.a(imageAreaModifier, bottomEnd)
                impl.U(733328855)
                // Built with the same topStart alignment and false flag as the outer node's
                // policy.
                val imageAreaPolicy = D.o_2.c(topStart, false, impl)
                impl.U(-1323940314)
                val imageAreaKey = impl.P_3
                val imageAreaLocals = impl.p()
                val imageAreaContent = androidx.compose.ui.layout.a_2.j(alignedImageArea)
                if (!validApplier) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                Aa.N.r(impl, imageAreaPolicy, setMeasurePolicy)
                Aa.N.r(impl, imageAreaLocals, setLocals)
                if (impl.O || impl.K() != imageAreaKey) {
                    n1.n_2.i(imageAreaKey, impl, imageAreaKey, setCompoundKey)
                }
                imageAreaContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                val backgroundPainter = I9.u_2.H(2131231825, impl)
                val imageScale = w0.k_2.d
                // The background painter gets no description and uses the imageScale mode. It sits
                // inside the 140f area, whose modifier also applies I.f_2.b with the dimension
                // resource in its fourth position.
                androidx.compose.foundation.a_2.b(
                    backgroundPainter, null, boxScope.a(baseModifier, bottomEnd), null, imageScale, 0.0f, null, impl,
                    24632, 104,
                )
                // Closes the image area before the row part begins. Four nodes are opened in this
                // branch and four p0_2.r calls appear, one per node.
                p0_2.r(impl, false, true, false, false)
                val rowModifier =
                    boxScope.a(
                        androidx.compose.foundation.layout.b_2.j(
                            baseModifier, Aa.N.j(2131165843, impl), 0.0f, 0.0f, 0.0f, 14,
                        ),
                        d0.a_2.g,
                    )
                impl.U(693286680)
                val rowPolicy = f0_2.a(D.j_2.a, d0.a_2.h, impl)
                impl.U(-1323940314)
                val rowKey = impl.P_3
                val rowLocals = impl.p()
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                if (!validApplier) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                Aa.N.r(impl, rowPolicy, setMeasurePolicy)
                Aa.N.r(impl, rowLocals, setLocals)
                if (impl.O || impl.K() != rowKey) {
                    n1.n_2.i(rowKey, impl, rowKey, setCompoundKey)
                }
                rowContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                val illustrationPainter = I9.u_2.H(2131231823, impl)
                val centerVertically = d0.a_2.j
                // The illustration is sized 102f by 158f, aligned through VerticalAlignElement
                // with d0.a_2.j, and padded by the dimension resource in the second position.
                androidx.compose.foundation.a_2.b(
                    illustrationPainter,
                    null,
                    androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.g(VerticalAlignElement(centerVertically), 102f, 158f),
                        0.0f,
                        Aa.N.j(2131166141, impl),
                        0.0f,
                        0.0f,
                        13,
                    ),
                    null,
                    imageScale,
                    0.0f,
                    null,
                    impl,
                    24632,
                    104,
                )
                val columnArrangement = D.j_2.d
                // The column's modifier adds padding from two dimension resources and then the
                // fill-height and fill-width modifiers, in that order.
                val columnModifier =
                    androidx.compose.foundation.layout.b_2
                        .j(baseModifier, Aa.N.j(2131165843, impl), 0.0f, Aa.N.j(2131165838, impl), 0.0f, 10)
                        .f(fillHeight)
                        .f(fillWidth)
                impl.U(-483455358)
                val columnPolicy = D.s_2.a(columnArrangement, d0.a_2.k, impl)
                impl.U(-1323940314)
                val columnKey = impl.P_3
                val columnLocals = impl.p()
                val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
                if (!validApplier) {
                    J6.a_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                Aa.N.r(impl, columnPolicy, setMeasurePolicy)
                Aa.N.r(impl, columnLocals, setLocals)
                if (impl.O || impl.K() != columnKey) {
                    n1.n_2.i(columnKey, impl, columnKey, setCompoundKey)
                }
                columnContent.invoke(R0_2(impl), impl, 0)
                impl.U(2058660585)
                val iconPainter = I9.u_2.H(2131231365, impl)
                val iconScale = w0.k_2.c
                // The icon is 30f in size and aligned by HorizontalAlignElement with d0.a_2.m. It
                // uses the iconScale mode, unlike the two painters above.
                val iconSizeModifier = androidx.compose.foundation.layout.c_2.f(baseModifier, 30f)
                val endAlignment = d0.a_2.m
                val iconModifier = iconSizeModifier.f(HorizontalAlignElement(endAlignment))
                impl.U(388867867)
                // A new A.h0_2 wrapper with tag 15 is built and stored with g0 only when g reports
                // that onIconClick changed or K() returns the R.m_2.a marker. Otherwise the stored
                // wrapper is reused, so the same callback keeps the same wrapper across calls.
                val iconClickChanged = impl.g(onIconClick)
                var iconClick = impl.K()
                val emptyMarker = R.m_2.a
                if (iconClickChanged || iconClick == emptyMarker) {
                    iconClick = A.h0_2(onIconClick, 15)
                    impl.g0(iconClick)
                }
                val rememberedIconClick = iconClick as Function0<Unit>
                impl.t(false)
                androidx.compose.foundation.a_2.b(
                    iconPainter,
                    null,
                    androidx.compose.foundation.a_2.j(iconModifier, rememberedIconClick, 7),
                    null,
                    iconScale,
                    0.0f,
                    null,
                    impl,
                    24632,
                    104,
                )
                // The title uses the string resource with size 18, line height 20, bold weight,
                // the shared circularProFamily font and R0.i_2(5). Its bottom padding comes from a
                // dimension resource.
                val title = J2.f_2.W(2132019001, impl)
                val titleModifier =
                    androidx.compose.foundation.layout.b_2.j(baseModifier, 0.0f, 0.0f, 0.0f, Aa.N.j(2131165838, impl), 7)
                val titleFont = circularProFamily
                val boldWeight = L0.D_2.w
                val titleSize = q4.p_2.x(18)
                val titleLineHeight = q4.p_2.x(20)
                val textColor = j0.t_2.b
                z0_2.a(
                    title, titleModifier, textColor, titleSize, null, boldWeight, titleFont, 0L, null, R0.i_2(5),
                    titleLineHeight, 0, false, 0, 0, null, null, impl, 200064, 6, 129424,
                )
                val subtitle = J2.f_2.W(2132018000, impl)
                val subtitleFont = circularProFamily
                val regularWeight = L0.D_2.e
                val subtitleLineHeight = q4.p_2.x(20)
                // The subtitle has no modifier and passes 0L as its size. It keeps line height 20
                // and R0.i_2(5) but uses the regular weight.
                z0_2.a(
                    subtitle, null, textColor, 0L, null, regularWeight, subtitleFont, 0L, null, R0.i_2(5),
                    subtitleLineHeight, 0, false, 0, 0, null, null, impl, 196992, 6, 129434,
                )
                val linkText = J2.f_2.W(2132018002, impl)
                // The link color comes from a color resource, not from textColor. The padding adds
                // space above and below from two dimension resources.
                val linkColor = J6.a_2.g(2131100672, impl)
                val linkPaddingModifier =
                    androidx.compose.foundation.layout.b_2.j(
                        baseModifier, 0.0f, Aa.N.j(2131165848, impl), 0.0f, Aa.N.j(2131165843, impl), 5,
                    )
                impl.U(388914985)
                val linkClickChanged = impl.g(onLinkClick)
                var linkClick = impl.K()
                // Uses the same change-or-marker test as the icon click, but with tag 16 and the
                // link callback from value.
                if (linkClickChanged || linkClick == emptyMarker) {
                    linkClick = A.h0_2(onLinkClick, 16)
                    impl.g0(linkClick)
                }
                val rememberedLinkClick = linkClick as Function0<Unit>
                impl.t(false)
                val linkModifier = androidx.compose.foundation.a_2.j(linkPaddingModifier, rememberedLinkClick, 7)
                val underline = R0.j_2.c
                // The link text is bold and underlined with R0.j_2.c. It is clickable through the
                // remembered callback and passes no alignment value.
                z0_2.a(
                    linkText, linkModifier, linkColor, 0L, null, boldWeight, circularProFamily, 0L, underline, null,
                    0L, 0, false, 0, 0, null, null, impl, 100859904, 0, 130712,
                )
                // These three calls close the column, the row and the outer node. The image area
                // was closed earlier.
                p0_2.r(impl, false, true, false, false)
                p0_2.r(impl, false, true, false, false)
                p0_2.r(impl, false, true, false, false)
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // Both callback objects hold the fragment: FragmentAction with tag 6, and
                // ViewAction with tag 16, which also holds the ComposeView from value.
                val fragment = owner as HomeFragment
                HomeScreenContent.HomeScreen(
                    FragmentAction(fragment, 6),
                    ViewAction(16, value as ComposeView, fragment),
                    composer,
                    0,
                )
            }
            else -> {
                // Reached through the two-argument invoke only for kind 9, since kinds 1 to 8 have
                // their own branches.
                if ((changed and 0xb) == 2) {
                    val impl = composer as R.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val impl = composer as R.r_2
                impl.U(278410836)
                // Order is kept and only FrequentlyAddedItem groups are dropped. Example: the
                // groups [FrequentlyAddedItem, A, B] give two items, A and B, each named through
                // J2.f_2.W with its nameResourceId inside the U(278410836) and t(false) pair.
                val items =
                    (owner as DataState).groups
                        .filter { it.id != SymptomGroupId.FrequentlyAddedItem }
                        .map { DraggableGroupItem(J2.f_2.W(it.nameResourceId, impl), it.id) }
                impl.t(false)
                // cornerRadius fills the first two of the four floats passed to I.f_2.b, and the
                // last two are zero. The callback y0.h0_2 holds the SettingsSymptomsFragment from
                // value with tag 22.
                val cornerRadius = 16f
                EditCategoriesContent(
                    items,
                    androidx.compose.ui.draw.a_2.b(baseModifier, I.f_2.b(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)),
                    y0.h0_2(value as SettingsSymptomsFragment, 22),
                    null,
                    impl,
                    3080,
                    0,
                )
            }
        }
    }
}
