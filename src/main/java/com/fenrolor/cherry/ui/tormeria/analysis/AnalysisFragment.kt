/*
 * Builds an analysis screen whose header text depends on the isCycle navigation argument.
 * onCreateView checks 33 child views in order and packs 20 of them with the root into a
 * CardListBinding, some wrapped in TripleTextBinding or ViewFenmeTixMiniCardBinding sub-bindings,
 * throwing if any is missing. onViewCreated then observes three lazily created view models for the
 * view's lifetime. analysisInfo goes to an AnalysisStateBinder given isCycle, anonymousState goes
 * to an AnalysisObserver, and the device list toggles ivyPromo. Because the toggle uses none, an
 * empty list shows the promo, and a list holding one IVP device hides it.
 */
package com.fenrolor.cherry.ui.tormeria.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.analysis.AnalysisStateBinder
import nav.AnalysisClickListener
import nav.AnalysisFragmentArgs
import nav.AnalysisObserver
import app.auth.ObserverFunctionAdapter
import app.calendar2.FragmentHostProvider
import app.calendar2.ViewModelCreator
import app.init.ServiceResolverLambda
import app.lambdas.AnonymousUserViewModel
import app.layoutbinding.CardListBinding
import app.layoutbinding.TripleTextBinding
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cyclelogbars.AnalysisGraphView
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import kotlin.LazyThreadSafetyMode

class AnalysisFragment : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Each of the three view models has its own lazily invoked creator. Each is cast to its
     * concrete type where it is observed, so a mismatched creator fails with ClassCastException
     * only on first use in onViewCreated.
     */
    private val analysisViewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 17), 17))
    private val deviceViewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 18), 18))
    private val deviceStateHolder =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 19), 19))
    private val mainActivityLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 5))

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the observers dereference
     * it with !!, and they stop with the view's lifecycle.
     */
    var binding: CardListBinding? = null

    /**
     * Of the 33 lookups, 13 only verify presence and type and are dropped, and the other 20 go
     * into CardListBinding. missingId always holds the id of the lookup in progress, so the first
     * absent view is the one reported. A view of the wrong class fails its cast with
     * ClassCastException instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558444, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var missingId = 2131361992
        run {
            val summaryLayout = ViewBindings.findChildViewById<View>(view, 2131361992) as ConstraintLayout? ?: return@run
            missingId = 2131361993
            ViewBindings.findChildViewById<View>(view, 2131361993) as TextView? ?: return@run
            missingId = 2131361994
            ViewBindings.findChildViewById<View>(view, 2131361994) as ImageView? ?: return@run
            missingId = 2131361995
            val summaryText = ViewBindings.findChildViewById<View>(view, 2131361995) as TextView? ?: return@run
            missingId = 2131362045
            ViewBindings.findChildViewById<View>(view, 2131362045) as TextView? ?: return@run
            missingId = 2131362046
            val detailText = ViewBindings.findChildViewById<View>(view, 2131362046) as TextView? ?: return@run
            missingId = 2131362062
            ViewBindings.findChildViewById<View>(view, 2131362062) as View? ?: return@run
            missingId = 2131362087
            val infoIcon = ViewBindings.findChildViewById<View>(view, 2131362087) as ImageView? ?: return@run
            missingId = 2131362322
            val firstStatsView = ViewBindings.findChildViewById<View>(view, 2131362322) as View? ?: return@run
            // The included layout is wrapped in its own TripleTextBinding as soon as it is found,
            // so CardListBinding receives the wrapper rather than the raw view.
            val firstStats = TripleTextBinding.bind(firstStatsView)
            missingId = 2131362323
            val secondStatsView = ViewBindings.findChildViewById<View>(view, 2131362323) as View? ?: return@run
            val secondStats = TripleTextBinding.bind(secondStatsView)
            missingId = 2131362325
            ViewBindings.findChildViewById<View>(view, 2131362325) as ConstraintLayout? ?: return@run
            missingId = 2131362326
            val statsTitle = ViewBindings.findChildViewById<View>(view, 2131362326) as TextView? ?: return@run
            missingId = 2131362327
            ViewBindings.findChildViewById<View>(view, 2131362327) as TextView? ?: return@run
            missingId = 2131362707
            val graphLabel = ViewBindings.findChildViewById<View>(view, 2131362707) as TextView? ?: return@run
            missingId = 2131362708
            ViewBindings.findChildViewById<View>(view, 2131362708) as View? ?: return@run
            missingId = 2131362710
            val graphIcon = ViewBindings.findChildViewById<View>(view, 2131362710) as ImageView? ?: return@run
            missingId = 2131362718
            val graphLayout = ViewBindings.findChildViewById<View>(view, 2131362718) as ConstraintLayout? ?: return@run
            missingId = 2131362720
            val graphText = ViewBindings.findChildViewById<View>(view, 2131362720) as TextView? ?: return@run
            missingId = 2131362722
            val graphView = ViewBindings.findChildViewById<View>(view, 2131362722) as AnalysisGraphView? ?: return@run
            missingId = 2131362778
            ViewBindings.findChildViewById<View>(view, 2131362778) as Guideline? ?: return@run
            missingId = 2131362803
            val graphInfoIcon = ViewBindings.findChildViewById<View>(view, 2131362803) as ImageView? ?: return@run
            missingId = 2131363134
            val miniCardView = ViewBindings.findChildViewById<View>(view, 2131363134) as View? ?: return@run
            val miniCard = ViewFenmeTixMiniCardBinding.bind(miniCardView)
            missingId = 2131363472
            ViewBindings.findChildViewById<View>(view, 2131363472) as ConstraintLayout? ?: return@run
            missingId = 2131363473
            val firstLegendView = ViewBindings.findChildViewById<View>(view, 2131363473) as View? ?: return@run
            // The legend rows are wrapped with bindSecondLayout, while the two stats rows above
            // use bind; each takes the found view as its root.
            val firstLegend = TripleTextBinding.bindSecondLayout(firstLegendView)
            missingId = 2131363474
            val legendDivider = ViewBindings.findChildViewById<View>(view, 2131363474) as View? ?: return@run
            missingId = 2131363475
            val legendIcon = ViewBindings.findChildViewById<View>(view, 2131363475) as ImageView? ?: return@run
            missingId = 2131363476
            val secondLegendView = ViewBindings.findChildViewById<View>(view, 2131363476) as View? ?: return@run
            val secondLegend = TripleTextBinding.bindSecondLayout(secondLegendView)
            missingId = 2131363477
            val thirdLegendView = ViewBindings.findChildViewById<View>(view, 2131363477) as View? ?: return@run
            val thirdLegend = TripleTextBinding.bindSecondLayout(thirdLegendView)
            missingId = 2131363478
            ViewBindings.findChildViewById<View>(view, 2131363478) as View? ?: return@run
            missingId = 2131363479
            ViewBindings.findChildViewById<View>(view, 2131363479) as TextView? ?: return@run
            missingId = 2131363528
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131363528) as ConstraintLayout? ?: return@run
            missingId = 2131363529
            ViewBindings.findChildViewById<View>(view, 2131363529) as NestedScrollView? ?: return@run
            missingId = 2131363973
            ViewBindings.findChildViewById<View>(view, 2131363973) as Guideline? ?: return@run
            // Reached only when all 33 lookups succeed. The root must be a ConstraintLayout or
            // this cast throws.
            binding = CardListBinding(
                view as ConstraintLayout, summaryLayout, summaryText, detailText, infoIcon, firstStats,
                secondStats, statsTitle, graphLabel, graphIcon, graphLayout, graphText, graphView,
                graphInfoIcon, miniCard, firstLegend, legendDivider, legendIcon, secondLegend, thirdLegend,
                contentLayout
            )
            return binding!!.root
        }
        // Any null lookup ends here. getResourceName throws Resources.NotFoundException itself if
        // the recorded id is not a known resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. Observers tied to
        // viewLifecycleOwner are removed along with the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.apply {
            // The header is set only when the host is a MainActivity; with another host, the as?
            // cast yields null and the block is skipped. requireArguments throws
            // IllegalStateException when the fragment has no arguments.
            val isCycle = AnalysisFragmentArgs.fromBundle(requireArguments()).isCycle
            // isCycle true picks string 2132018685, and false picks 2132018834.
            setHeaderText(if (isCycle) getString(2132018685) else getString(2132018834))
        }
        // Parsed again outside the apply block, so the value exists even when the host is not a
        // MainActivity. AnalysisStateBinder receives it together with this fragment.
        val isCycle = AnalysisFragmentArgs.fromBundle(requireArguments()).isCycle
        (analysisViewModel.value as AnalysisViewModel).analysisInfo.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AnalysisStateBinder(this, isCycle), 11)
        )
        (deviceViewModel.value as DeviceViewModel).devices.observe(
            viewLifecycleOwner,
            // The wearable promo shows only while no Ivy Plus device is paired.
            ObserverFunctionAdapter<Any>({ devices ->
                binding!!.ivyPromo.root.visibility =
                    if ((devices as List<*>).none { (it as Device).deviceType() == DeviceType.IVP }) View.VISIBLE else View.GONE
            }, 11)
        )
        (deviceStateHolder.value as AnonymousUserViewModel).anonymousState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AnalysisObserver(this), 11)
        )

        // Registered after all observers; clicks on headerImage go to an AnalysisClickListener
        // bound to this fragment.
        binding!!.headerImage.setOnClickListener(AnalysisClickListener(this, 0))
    }

}
