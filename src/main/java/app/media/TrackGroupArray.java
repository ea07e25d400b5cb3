/*
 * Holds an immutable list of track groups compared by content, storing the length beside it and
 * computing the hash lazily. Duplicate groups are accepted but reported in the log at
 * construction.
 */
package app.media;

import app.collect.ImmutableSeq;
import app.collect.Lists;
import app.util.LogUtil;
import app.util.MediaUtil;

public final class TrackGroupArray implements app.player.Bundleable {
    /**
     * Shared instance holding no groups.
     */
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new SubscriptionHolder[0]);
    public static final String FIELD_INDEX;
    public final int length;
    public int cachedHashCode;
    public final ImmutableSeq trackGroups;

    static {
        int sdkLevel = MediaUtil.SDK_LEVEL;
        // Holds "0", the string for 0 in radix 36.
        FIELD_INDEX = Integer.toString(0, 36);
    }

    /**
     * Compares every pair of groups; each equal pair logs an IllegalArgumentException rather than
     * throwing, so construction still succeeds. Example: groups A, B, A log once.
     */
    public TrackGroupArray(SubscriptionHolder... trackGroupArr) {
        this.trackGroups = Lists.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        for (int i = 0; i < this.trackGroups.size(); ++i) {
            for (int j = i + 1; j < this.trackGroups.size(); j++) {
                if (this.trackGroups.get(i).equals(this.trackGroups.get(j))) {
                    LogUtil.log("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final SubscriptionHolder getTrackGroup(int index) {
        return (SubscriptionHolder) this.trackGroups.get(index);
    }

    /**
     * Any negative index from the list becomes -1.
     */
    public final int indexOf(SubscriptionHolder trackGroup) {
        int indexOf = this.trackGroups.indexOf(trackGroup);
        return indexOf < 0 ? -1 : indexOf;
    }

    /**
     * Equal only to a TrackGroupArray of exactly this class with the same length and an equal
     * group list.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        if (this.length != trackGroupArray.length || !this.trackGroups.equals(trackGroupArray.trackGroups)) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    /**
     * Zero marks the hash as not yet computed, so a list whose hash is 0 is rehashed on each call,
     * with the same result.
     */
    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }
}
