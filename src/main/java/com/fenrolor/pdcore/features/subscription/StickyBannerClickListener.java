package com.fenrolor.pdcore.features.subscription;

import android.view.View;

/**
 * One listener class serves four banner actions. Kinds 0, 1 and 2 select close tap, banner click
 * and close click, and any other value falls through to banner tap.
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
                StickyBannerView.dispatchCloseTap(stickyBannerView, view);
                return;
            case 1:
                StickyBannerView.dispatchBannerClick(stickyBannerView, view);
                return;
            case 2:
                StickyBannerView.dispatchCloseClick(stickyBannerView, view);
                return;
            default:
                StickyBannerView.dispatchBannerTap(stickyBannerView, view);
                return;
        }
    }
}
