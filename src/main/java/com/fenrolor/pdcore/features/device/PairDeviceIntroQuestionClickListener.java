package com.fenrolor.pdcore.features.device;

import android.view.View;

public final class PairDeviceIntroQuestionClickListener implements View.OnClickListener {
    public final int index;

    public final PairDeviceIntroQuestionFragment fragment;

    public PairDeviceIntroQuestionClickListener(PairDeviceIntroQuestionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 go to the first and second answers. Any other index, whether 2 and above
        // or negative, goes to the third answer handler.
        switch (index) {
            case 0:
                PairDeviceIntroQuestionFragment.onFirstAnswerClick(fragment, view);
                break;
            case 1:
                PairDeviceIntroQuestionFragment.onSecondAnswerClick(fragment, view);
                break;
            default:
                PairDeviceIntroQuestionFragment.onThirdAnswerClick(fragment, view);
                break;
        }
    }
}
