/*
 * Lets one listener class stand in for the click handlers of many onboarding and core screens.
 * Each instance pairs a target object with an action code, and onClick casts the target to the
 * type that code expects. It then passes the target and the clicked view to that type's static
 * handler. Codes 0 to 28 each have their own handler, and any other value reaches
 * PassCodeEditText. Because the target is stored as Object, a mismatch between code and target
 * type is not caught when the listener is built, only when the view is clicked.
 */
package com.fenrolor.onboarding.features.intro.fragments;

import android.view.View;

import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.CycleRegularityFragment;
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.PeriodLengthFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.BodyTemperatureFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.ConceptionChangesFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.ConceptionLengthFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.DueDateSetupFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.FertileWindowFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.FirstPregnancyFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.IssuesFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.MenstrualCrampsFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.PregnancyChancesFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.PregnancySetUpFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.StressFragment;
import com.fenrolor.onboarding.features.onboarding.pregnancy.SupplementsFragment;
import com.fenrolor.onboarding.features.onboarding.promo.EncryptionPromoFragment;
import com.fenrolor.onboarding.features.onboarding.promo.PromoFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.ContraceptionFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.HeightFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.OtherGoalsFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.PregnancyPreventionFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.SmokingFragment;
import com.fenrolor.onboarding.features.onboarding.questionnaire.WeightFragment;
import com.fenrolor.pdcore.features.chart.ChartView;
import com.fenrolor.pdcore.features.delete.DeleteDataConfirmationFragment;
import com.fenrolor.pdcore.features.device.PairDeviceIntroSetupFragment;
import com.fenrolor.pdcore.features.encryption.EncryptionCreatePasswordFragment;
import com.fenrolor.pdcore.features.encryption.EncryptionPasswordEntryFragment;
import com.fenrolor.pdcore.features.lock.PassCodeEditText;

/* Shared click listener; action selects which target type and handler receive the click. */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always routes to
     * the same handler.
     */
    public final int action;
    /**
     * Held as Object so a single class can carry fragments, ChartView and PassCodeEditText alike;
     * it is cast on each click and must match the type the action code names.
     */
    public final Object target;

    /**
     * Target comes first and action second, e.g. new FragmentClickListener(heightFragment, 19)
     * routes every click to HeightFragment.onNextClicked.
     */
    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Evaluated on every click; each case casts, calls one static handler with the view and
        // returns, so no two handlers run for one click.
        switch (this.action) {
            case 0:
                // Cases 0 and 1 serve screens in this package; a null target passes the cast and
                // reaches the handler as null.
                BirthdayFragment.onNextClicked((BirthdayFragment) this.target, view);
                return;
            case 1:
                IntroFragment.onContinueClicked((IntroFragment) this.target, view);
                return;
            case 2:
                // Cases 2 and 3 cover the menstrual cycle screens.
                CycleRegularityFragment.onSkipClicked((CycleRegularityFragment) this.target, view);
                return;
            case 3:
                PeriodLengthFragment.onNextClicked((PeriodLengthFragment) this.target, view);
                return;
            case 4:
                // Cases 4 to 15 cover the pregnancy screens; handler names differ per class
                // (onSkipClick, handleSkipClick, handleGotItClick), so each case must name its own
                // class's method.
                BodyTemperatureFragment.onSkipClicked((BodyTemperatureFragment) this.target, view);
                return;
            case 5:
                ConceptionChangesFragment.onSkipClicked((ConceptionChangesFragment) this.target, view);
                return;
            case 6:
                ConceptionLengthFragment.onContinueClick((ConceptionLengthFragment) this.target, view);
                return;
            case 7:
                DueDateSetupFragment.onNextClick((DueDateSetupFragment) this.target, view);
                return;
            case 8:
                FertileWindowFragment.onSkipClick((FertileWindowFragment) this.target, view);
                return;
            case 9:
                FirstPregnancyFragment.onSkipClick((FirstPregnancyFragment) this.target, view);
                return;
            case 10:
                IssuesFragment.onSkipClick((IssuesFragment) this.target, view);
                return;
            case 11:
                MenstrualCrampsFragment.onSkipClick((MenstrualCrampsFragment) this.target, view);
                return;
            case 12:
                PregnancyChancesFragment.handleGotItClick((PregnancyChancesFragment) this.target, view);
                return;
            case 13:
                PregnancySetUpFragment.handleGetStartedClick((PregnancySetUpFragment) this.target, view);
                return;
            case 14:
                StressFragment.handleSkipClick((StressFragment) this.target, view);
                return;
            case 15:
                SupplementsFragment.handleSkipClick((SupplementsFragment) this.target, view);
                return;
            case 16:
                // Cases 16 and 17 cover the promo screens.
                EncryptionPromoFragment.onGotItClick((EncryptionPromoFragment) this.target, view);
                return;
            case 17:
                PromoFragment.onGotItClicked((PromoFragment) this.target, view);
                return;
            case 18:
                // Cases 18 to 23 cover the questionnaire screens.
                ContraceptionFragment.onSkipClick((ContraceptionFragment) this.target, view);
                return;
            case 19:
                HeightFragment.onNextClicked((HeightFragment) this.target, view);
                return;
            case 20:
                OtherGoalsFragment.onNextClicked((OtherGoalsFragment) this.target, view);
                return;
            case 21:
                PregnancyPreventionFragment.onSkipClicked((PregnancyPreventionFragment) this.target, view);
                return;
            case 22:
                SmokingFragment.onSkipClicked((SmokingFragment) this.target, view);
                return;
            case 23:
                WeightFragment.onNextClicked((WeightFragment) this.target, view);
                return;
            case 24:
                // Cases 24 to 28 reach types from the pdcore package, including ChartView, which
                // is a view rather than a fragment.
                ChartView.onNoFenmeTixImageClick((ChartView) this.target, view);
                return;
            case 25:
                DeleteDataConfirmationFragment.onContinueClicked((DeleteDataConfirmationFragment) this.target, view);
                return;
            case 26:
                PairDeviceIntroSetupFragment.onBackClicked((PairDeviceIntroSetupFragment) this.target, view);
                return;
            case 27:
                EncryptionCreatePasswordFragment.onOkClick((EncryptionCreatePasswordFragment) this.target, view);
                return;
            case 28:
                EncryptionPasswordEntryFragment.onOkButtonClick((EncryptionPasswordEntryFragment) this.target, view);
                return;
            default:
                // Catch-all: any code outside 0 to 28, including negative values, lands here, so
                // an unexpected code paired with a target that is not a PassCodeEditText throws
                // ClassCastException instead of being ignored.
                PassCodeEditText.handleClick((PassCodeEditText) this.target, view);
                return;
        }
    }
}
