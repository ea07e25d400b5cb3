/*
 * Routes clicks on the temperature screen to one of six static TemperatureFragment handlers,
 * passing the fragment and the clicked view. Kinds 0 to 4 call selectWeekly, selectMonthly,
 * openSkinTemperatureInfo, openTemperatureEntry and openTemperatureHistory in that order; any
 * other value, including negatives, calls openMeetIvy.
 */
package com.fenrolor.pdcore.features.temperature;

import android.view.View;

public final class TemperatureClickListener implements View.OnClickListener {
    public final int kind;
    public final TemperatureFragment fragment;

    /**
     * One instance per action, bound to its fragment with a fixed kind that picks the handler for
     * every click.
     */
    public TemperatureClickListener(TemperatureFragment temperatureFragment, int i) {
        this.kind = i;
        this.fragment = temperatureFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TemperatureFragment temperatureFragment = this.fragment;
        switch (i) {
            case 0:
                TemperatureFragment.selectWeekly(temperatureFragment, view);
                return;
            case 1:
                TemperatureFragment.selectMonthly(temperatureFragment, view);
                return;
            case 2:
                TemperatureFragment.openSkinTemperatureInfo(temperatureFragment, view);
                return;
            case 3:
                TemperatureFragment.openTemperatureEntry(temperatureFragment, view);
                return;
            case 4:
                TemperatureFragment.openTemperatureHistory(temperatureFragment, view);
                return;
            default:
                TemperatureFragment.openMeetIvy(temperatureFragment, view);
                return;
        }
    }
}
