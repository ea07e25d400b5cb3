/*
 * Stores three untyped values and an action code at construction, then on each click casts the
 * values to the types the chosen screen helper expects and calls that static helper with the
 * clicked view.
 */
package com.fenrolor.pdcore.features.pregnancy;

import android.view.View;

import com.fenrolor.pdcore.databinding.FragmentEndPregnancyBinding;
import com.fenrolor.pdcore.databinding.FragmentPregnancyChildWeightBinding;
import com.fenrolor.pdcore.databinding.FragmentPregnancyNameBinding;
import com.fenrolor.pdcore.databinding.FragmentPregnancyRemoveBinding;
import com.fenrolor.pdcore.repository.model.Pregnancy;

import org.joda.time.LocalDate;

// Shared click listener for several pregnancy screens; action selects the handler and the meaning of the captured values.
public final class PregnancyClickListener implements View.OnClickListener {
    public final int action;
    /**
     * owner, value and extra carry different types per action: a view binding, a fragment and its
     * args for action 0, but a fragment, a Pregnancy and a binding for action 4.
     */
    public final Object owner;
    public final Object value;
    public final Object extra;

    public PregnancyClickListener(Object owner, Object value, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.extra;
        Object obj2 = this.value;
        Object obj3 = this.owner;
        // A value whose type does not match the action fails with ClassCastException when the
        // click arrives, not at construction. Actions 1 and 2 share the layout of fragment,
        // DeliveryFragmentArgs and a Double; 5 and any unlisted code go to
        // RemovePregnancyFragment.
        switch (action) {
            case 0:
                ChildWeightFragment.onViewCreated$lambda$7$lambda$3((FragmentPregnancyChildWeightBinding)obj3, (ChildWeightFragment)obj2, (ChildWeightFragmentArgs)obj, view);
                return;
            case 1:
                DeliveryFragment.handleClick((DeliveryFragment)obj3, (DeliveryFragmentArgs)obj2, (Double)obj, view);
                return;
            case 2:
                DeliveryVaginalBirthFragment.handleClick((DeliveryVaginalBirthFragment)obj3, (DeliveryFragmentArgs)obj2, (Double)obj, view);
                return;
            case 3:
                NameFragment.onViewCreated$lambda$7$lambda$3((FragmentPregnancyNameBinding)obj3, (NameFragment)obj2, (NameFragmentArgs)obj, view);
                return;
            case 4:
                PregnancyEndStateHandler.onViewCreated$lambda$6$lambda$3((PregnancyEndFragment)obj3, (Pregnancy)obj2, (FragmentEndPregnancyBinding)obj, view);
                return;
            default:
                RemovePregnancyFragment.onViewCreated$lambda$8$lambda$3((RemovePregnancyFragment)obj3, (LocalDate)obj2, (FragmentPregnancyRemoveBinding)obj, view);
                return;
        }
    }
}
