/*
 * Navigation directions that lead from the promo screen back to itself with a new promoPage
 * argument; the action id is fixed by the constructor, so two instances are equal exactly when
 * their promoPage values match.
 */
package com.fenrolor.onboarding.features.onboarding.promo;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.fenrolor.onboarding.AppResources;

public final class ActionPromoFragmentSelf implements NavDirections {
    public final int actionId;
    public final int promoPage;

    public ActionPromoFragmentSelf(int promoPage) {
        this.actionId = AppResources.id.action_promoFragment_self;
        this.promoPage = promoPage;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on every call, holding the page under the key "promoPage".
        Bundle result = new Bundle();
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
        ActionPromoFragmentSelf that = (ActionPromoFragmentSelf) object;
        if (this.promoPage == that.promoPage) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only promoPage, matching equals; Integer.hashCode(3) is 3.
        return Integer.hashCode(this.promoPage);
    }

    @Override
    public String toString() {
        // For promoPage 3 this yields ActionPromoFragmentSelf(promoPage=3).
        return new StringBuilder("ActionPromoFragmentSelf(promoPage=").append(this.promoPage).append(')').toString();
    }
}
