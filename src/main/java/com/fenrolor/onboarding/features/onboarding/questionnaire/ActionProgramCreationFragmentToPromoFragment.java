/*
 * Navigation directions from the program-creation screen to the promo screen, carrying the promo
 * page to open as an int argument. The action id is set once in the constructor, so equality,
 * hashing and the string form depend only on promoPage.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.fenrolor.onboarding.AppResources;

public final class ActionProgramCreationFragmentToPromoFragment implements NavDirections {
    public final int actionId;
    public final int promoPage;

    public ActionProgramCreationFragmentToPromoFragment(int promoPage) {
        this.actionId = AppResources.id.action_programCreationFragment_to_promoFragment;
        this.promoPage = promoPage;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The receiving side must read the same "promoPage" key; a new Bundle is returned on each
        // call, so callers may change it freely.
        result.putInt("promoPage", this.promoPage);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionProgramCreationFragmentToPromoFragment that = (ActionProgramCreationFragmentToPromoFragment) object;
        // actionId is not compared because every instance gets the same constant.
        if (this.promoPage == that.promoPage) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.promoPage);
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionProgramCreationFragmentToPromoFragment(promoPage=").append(this.promoPage).append(')').toString();
    }
}
