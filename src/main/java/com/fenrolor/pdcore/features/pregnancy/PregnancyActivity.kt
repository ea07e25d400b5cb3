/*
 * Runs a navigation flow in one of five modes and returns an outcome to the caller as an activity
 * result. The companion helpers build intents that carry the mode, plus a start date for some
 * modes. onCreate reads these extras and inflates the graph. It adds the start date and an edit
 * flag as graph-level default arguments, then picks the start destination and toolbar title from
 * the mode. The public finishing methods each set a result code and extras and then close the
 * activity. Those that read mode depend on onCreate having set it.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.ActivityPregnancyBinding
import com.fenrolor.pdcore.features.pregnancy.model.DeliveryTypeResult
import com.fenrolor.pdcore.features.pregnancy.model.PregnancyDeletedResult
import com.fenrolor.pdcore.features.pregnancy.model.PregnancyResult
import com.fenrolor.pdcore.features.pregnancy.model.ResultType
import com.fenrolor.pdcore.features.pregnancy.model.SetupPregnancyResult
import com.fenrolor.pdcore.features.pregnancy.model.SymptomDeliveryTypeResult
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import org.joda.time.LocalDate

internal class PregnancyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPregnancyBinding
    private lateinit var navController: NavController

    /**
     * Set once in onCreate from the intent extra. Reading it earlier throws, because it is
     * lateinit.
     */
    lateinit var mode: Mode

    companion object {
        private const val MODE_KEY = "MODE_KEY"
        private const val START_DATE_KEY = "START_DATE_KEY"

        /**
         * Keys a caller reads from the returned data intent.
         */
        const val RESULT_DATA = "result_data_pregnancy"
        const val RESULT_TYPE = "result_type_pregnancy"

        /**
         * Every finishing path returns RESULT_CODE_OK except aborted, which returns
         * RESULT_CODE_FAILURE.
         */
        const val RESULT_CODE_OK = 602
        const val RESULT_CODE_FAILURE = 611

        const val MIN_WEEKS_COUNTS_FOR_PREGNANCY_START = 40

        /**
         * Carries no start date, so onCreate adds no startDate argument to the graph.
         */
        fun startFor(context: Context, mode: Mode) =
            context.startActivity(Intent(context, PregnancyActivity::class.java).putExtra(MODE_KEY, mode))

        /**
         * Because the mode is EDIT, onCreate adds both startDate and editPregnancy=true, and the
         * flow opens on birthDateFragment.
         */
        fun startForEditPregnancy(context: Context, startDate: LocalDate) =
            context.startActivity(
                Intent(context, PregnancyActivity::class.java)
                    .putExtra(MODE_KEY, Mode.EDIT)
                    .putExtra(START_DATE_KEY, startDate)
            )

        /**
         * Opens on removePregnancyFragment, with startDate as a graph default.
         */
        fun startForStoppingPregnancy(context: Context, startDate: LocalDate) =
            context.startActivity(
                Intent(context, PregnancyActivity::class.java)
                    .putExtra(MODE_KEY, Mode.STOP)
                    .putExtra(START_DATE_KEY, startDate)
            )

        /**
         * Builds the intent without starting it and leaves launching to the caller. It sets SETUP
         * mode and no start date.
         */
        fun getSetupIntent(context: Context): Intent =
            Intent(context, PregnancyActivity::class.java).putExtra(MODE_KEY, Mode.SETUP)
    }


    /**
     * Each value selects a start destination, a toolbar title and, in finishPregnancy, a
     * ResultType. PAST and EDIT share a destination and a title. They differ only in the
     * editPregnancy argument and in the result type.
     */
    enum class Mode {
        SETUP,
        END,
        PAST,
        STOP,
        EDIT
    }

    private fun navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.pregnancy_nav) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPregnancyBinding.inflate(layoutInflater)

        setContentView(binding.root)

        (intent.getSerializableExtra(MODE_KEY) as? Mode)
            ?.let { this.mode = it }
            ?: throw UnsupportedOperationException("Mode not supported!")

        // This line is reached only when the intent carried a Mode. Otherwise onCreate throws
        // UnsupportedOperationException after the layout is set.
        val navHostFrag =
            supportFragmentManager.findFragmentById(R.id.pregnancy_nav) as NavHostFragment
        navController = navHostFrag.navController

        // The graph is inflated by hand so that arguments and the start destination can be
        // changed. These changes must happen before setGraph, which applies them.
        val navGraph = navController.navInflater.inflate(R.navigation.pregnancy_graph)

        (intent.getSerializableExtra(START_DATE_KEY) as? LocalDate)?.let {
            // The argument is added only when the extra is a LocalDate. The two date-taking
            // launchers set it; startFor and getSetupIntent do not.
            navGraph.addArgument("startDate", NavArgument.Builder().setDefaultValue(it).build())
        }

        when (mode) {
            // Only EDIT gets editPregnancy=true. PAST opens the same fragment without it.
            Mode.EDIT -> navGraph.addArgument(
                "editPregnancy",
                NavArgument.Builder().setDefaultValue(true).build()
            )
            else -> Unit
        }

        // These when expressions are exhaustive over Mode. A new mode needs a branch here, in the
        // title selection and in finishPregnancy.
        navGraph.setStartDestination(
            when (mode) {
                Mode.SETUP -> R.id.pregnancyStartFragment

                Mode.PAST,
                Mode.EDIT -> R.id.birthDateFragment

                Mode.END -> R.id.pregnancyEndFragment
                Mode.STOP -> R.id.removePregnancyFragment
            }
        )

        // Arguments are null, so destinations see only defaults: the graph's added above and their own.
        navController.setGraph(navGraph, null)

        binding.toolbarHeadline.text = when (mode) {
            Mode.SETUP -> getString(R.string.pd_core_pregnancy_tracking)
            Mode.PAST,
            Mode.EDIT -> getString(R.string.pd_core_log_pregnancy)

            Mode.END -> getString(R.string.pd_core_birth_details)
            Mode.STOP -> getString(R.string.pd_core_stop_tracking_pregnancy)
        }

        // The toolbar back icon goes through the back-pressed dispatcher, so it acts like system
        // back.
        binding.toolbarBackIcon.setOnClickListener { onToolbarBackClick(it) }
    }

    private fun PregnancyActivity.onToolbarBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The value goes to the progress bar unchanged. It is measured against the bar's own maximum.
     */
    fun updateProgress(progress: Int) = binding.progressBar.setProgress(progress)

    /**
     * The result type follows the current mode. For example, in PAST mode the intent holds the
     * PregnancyResult under RESULT_DATA and ResultType.PAST under RESULT_TYPE, with
     * RESULT_CODE_OK.
     */
    private fun finishPregnancy(resultDataPregnancy: PregnancyResult) =
        Intent()
            .putExtra(
                RESULT_DATA,
                resultDataPregnancy
            )
            .let {
                setResult(
                    RESULT_CODE_OK,
                    it.putExtra(
                        RESULT_TYPE,
                        when (mode) {
                            Mode.SETUP -> ResultType.SETUP
                            Mode.PAST -> ResultType.PAST
                            Mode.EDIT -> ResultType.EDIT
                            Mode.END -> ResultType.END
                            Mode.STOP -> ResultType.STOP
                        }
                    )
                )
            }
            .also { this.finish() }

    /**
     * Converts repository enums into result enums: VAGINAL becomes VAGINAL_BIRTH, and a null
     * delivery type stays null. Name, weight and birth date pass through unchanged.
     */
    fun transformToResultDataAndFinish(
        name: String?,
        birthDate: LocalDate,
        weight: Double?,
        deliveryType: DeliveryType?,
        symptoms: List<PregnancySymptom>?
    ) {
        finishPregnancy(
            PregnancyResult(
                deliveryType = deliveryType?.let {
                    when (it) {
                        DeliveryType.VAGINAL -> DeliveryTypeResult.VAGINAL_BIRTH
                        DeliveryType.CESAREAN_SECTION -> DeliveryTypeResult.CESAREAN_SECTION
                    }
                },
                symptomDeliveryTypes = mutableListOf<SymptomDeliveryTypeResult>().apply {
                    // Only three symptoms have result counterparts, and the rest are dropped.
                    // Order and duplicates are kept, so [EPISIOTOMY, other, EPISIOTOMY] gives
                    // [EPISIOTOMY, EPISIOTOMY].
                    symptoms?.forEach {
                        when (it) {
                            PregnancySymptom.BIRTH_CANAL_INJURY -> add(SymptomDeliveryTypeResult.INJURY_OF_BIRTH_CANAL)
                            PregnancySymptom.EPISIOTOMY -> add(SymptomDeliveryTypeResult.EPISIOTOMY)
                            PregnancySymptom.PERINEAL_TEARS -> add(SymptomDeliveryTypeResult.PERINEAL_TEARS)
                            else -> {
                                // do nothing
                            }
                        }

                    }
                }
                    .takeIf { it.isNotEmpty() },
                babyWeight = weight,
                babyName = name,
                birthDate = birthDate
            )
        )
    }

    /**
     * Always reports ResultType.SETUP, whatever the mode. The payload is a SetupPregnancyResult,
     * not a PregnancyResult.
     */
    fun finishSetup(result: SetupPregnancyResult) =
        Intent()
            .putExtra(RESULT_DATA, result)
            .let {
                setResult(
                    RESULT_CODE_OK,
                    it.putExtra(RESULT_TYPE, ResultType.SETUP)
                )
            }
            .also { this.finish() }

    /**
     * DELETED is not produced by any Mode. It is returned only from here, together with the
     * deleted pregnancy's start date.
     */
    fun deleted(pregnancyStartDate: LocalDate) =
        setResult(
            RESULT_CODE_OK,
            Intent()
                .putExtra(RESULT_DATA, PregnancyDeletedResult(pregnancyStartDate))
                .putExtra(RESULT_TYPE, ResultType.DELETED)
        ).also { this.finish() }

    /**
     * Sets no data intent, so the caller receives neither RESULT_DATA nor RESULT_TYPE.
     */
    fun aborted() =
        setResult(
            RESULT_CODE_FAILURE
        ).also { this.finish() }
}
