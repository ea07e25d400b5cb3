package app.ads;

import creators.Creator;

import android.net.Uri;

import checks.Preconditions;

import java.util.Arrays;

import bundling.Bundleable;

/** Represents a group of ads, with information about their states. */
public final class AdGroup implements Bundleable {

  // Field keys used for bundling fields of an instance into a bundle
  public static final String FIELD_TIME_US = Integer.toString(0, 36);
  /**
   * Keys are Integer.toString(n, 36), so 0..7 give "0".."7". Each key must stay distinct from the
   * others.
   */
  public static final String FIELD_COUNT = Integer.toString(1, 36);
  public static final String FIELD_STATES = Integer.toString(2, 36);
  public static final String FIELD_URIS = Integer.toString(3, 36);
  public static final String FIELD_DURATIONS_US = Integer.toString(4, 36);
  public static final String FIELD_CONTENT_DURATION_US = Integer.toString(5, 36);
  public static final String FIELD_IS_PLACEHOLDER = Integer.toString(6, 36);
  public static final String FIELD_ORIGINAL_COUNT = Integer.toString(7, 36);

  public static final Creator CREATOR = new Creator(23);

  /** The time of the ad group. */
  public final long timeUs;
  /** The number of ads. */
  public final int count;
  public final int adIndexOffset;
  /** The state of each ad in the ad group. */
  public final int[] states;
  /** The URI for each ad in the ad group. */
  public final Uri[] uris;
  /** The durations of each ad in the ad group, in microseconds. */
  public final long[] durationsUs;
  public final long contentDurationUs;
  /** Whether this ad group is a placeholder. */
  public final boolean isPlaceholder;

  /**
   * Creates an instance.
   *
   * @param timeUs The time of the ad group.
   * @param count The number of ads.
   * @param adIndexOffset The ad index offset.
   * @param states The state of each ad in the ad group; must have as many entries as {@code uris}.
   * @param uris The URI for each ad in the ad group.
   * @param durationsUs The duration of each ad in the ad group, in microseconds.
   * @param contentDurationUs The content duration, in microseconds.
   * @param isPlaceholder Whether this ad group is a placeholder.
   */
  @SuppressWarnings("ReferenceEquality")
  public AdGroup(
          long timeUs,
          int count,
          int adIndexOffset,
          int[] states,
          Uri[] uris,
          long[] durationsUs,
          long contentDurationUs,
          boolean isPlaceholder) {

    // Only states and uris must match in length. count and durationsUs are not checked against
    // them.
    Preconditions.checkArgument(states.length == uris.length);

    this.timeUs = timeUs;
    this.count = count;
    this.adIndexOffset = adIndexOffset;
    // The arrays are stored as passed, without copying. Later writes to the caller's arrays change
    // this group's equals and hashCode results.
    this.states = states;
    this.uris = uris;
    this.durationsUs = durationsUs;
    this.contentDurationUs = contentDurationUs;
    this.isPlaceholder = isPlaceholder;
  }

  /**
   * Returns the index of the first ad after {@code lastPlayedAdIndex} whose state is 0 or 1, or the index right
   * after it if this group is a placeholder. Returns a value of at least {@code states.length} if there is none.
   */
  public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
    // Searching starts just past lastPlayedAdIndex, so pass -1 to start at the first ad. Example:
    // states {3, 2, 1} with -1 gives 2.
    int nextAdIndexToPlay = lastPlayedAdIndex + 1;
    // If the start is already at or past states.length, it is returned unchanged. A placeholder
    // group stops at the first index it checks.
    while (nextAdIndexToPlay < states.length) {
      if (isPlaceholder
          || states[nextAdIndexToPlay] == 0
          || states[nextAdIndexToPlay] == 1) {
        break;
      }
      nextAdIndexToPlay++;
    }
    return nextAdIndexToPlay;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    AdGroup adGroup = (AdGroup) obj;
    // Array fields are compared element by element, and uris by each Uri's equals.
    return timeUs == adGroup.timeUs
            && count == adGroup.count
            && adIndexOffset == adGroup.adIndexOffset
            && Arrays.equals(uris, adGroup.uris)
            && Arrays.equals(states, adGroup.states)
            && Arrays.equals(durationsUs, adGroup.durationsUs)
            && contentDurationUs == adGroup.contentDurationUs
            && isPlaceholder == adGroup.isPlaceholder;
  }

  @Override
  public int hashCode() {
    int result = count;
    result = 31 * result + adIndexOffset;
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + Arrays.hashCode(uris);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + (int) (contentDurationUs ^ (contentDurationUs >>> 32));
    result = 31 * result + (isPlaceholder ? 1 : 0);
    return result;
  }
}
