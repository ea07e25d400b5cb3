package com.fenrolor.pdcore.features.subscription;

import android.view.View;

/**
 * One listener class serves four banner actions. Kinds 0 and 2 (close tap, close click) run the
 * banner's close listener, and 1 and any other value (banner click, banner tap) its click listener;
 * an unset listener is ignored, as in the banner's own handlers.
 */
public final class StickyBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final StickyBannerView banner;

    public StickyBannerClickListener(StickyBannerView stickyBannerView, int i) {
        this.kind = i;
        this.banner = stickyBannerView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        StickyBannerView stickyBannerView = this.banner;
        switch (i) {
            case 0:
                if (stickyBannerView.getOnCloseListener() != null) {
                    stickyBannerView.getOnCloseListener().invoke();
                }
                return;
            case 1:
                if (stickyBannerView.getOnClickListener() != null) {
                    stickyBannerView.getOnClickListener().invoke();
                }
                return;
            case 2:
                if (stickyBannerView.getOnCloseListener() != null) {
                    stickyBannerView.getOnCloseListener().invoke();
                }
                return;
            default:
                if (stickyBannerView.getOnClickListener() != null) {
                    stickyBannerView.getOnClickListener().invoke();
                }
                return;
        }
    }
}
