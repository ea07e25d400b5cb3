// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData, not the real library: the deep
// link FirebaseDynamicLinks read from the intent.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
