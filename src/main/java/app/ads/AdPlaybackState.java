package app.ads;

import android.net.Uri;

import java.util.Arrays;

import androidx.core.util.Preconditions;

/** Represents the state of {@link AdGroup}s in an {@link AdPlaybackState}. */
public final class AdPlaybackState {

  /** Represents the state of an ad group. */
  public static final class AdGroup {

    /** Number of ads in the ad group, or -1 if the number of ads is not known. */
    public final int count;
    /** The states of the ads in the group. */
    public final int[] states;
    /** The URIs of the ads in the ad group. */
    public final Uri[] uris;
    /** The durations of each ad in the ad group. */
    public final long[] durationsUs;

    /**
     * Count -1 with empty arrays; hasUnplayedAds() is always true for this group.
     */
    public AdGroup() {
      this(
          -1,
          new int[0],
          new Uri[0],
          new long[0]);
    }

    private AdGroup(
        int count,
        int[] states,
        Uri[] uris,
        long[] durationsUs) {
      // states and uris must be parallel. The arrays are stored as given, not copied.
      Preconditions.checkArgument(states.length == uris.length);
      this.count = count;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
    }

    /** Returns the index of the first ad whose state is 0 or 1, or the number of states if there is
     * none. */
    public int getFirstAdIndexToPlay() {
      return getNextAdIndexToPlay(-1);
    }

    /** Returns the index of the next ad after {@code lastPlayedAdIndex} whose state is 0 or 1, or
     * the number of states if there is none. */
    public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
      // A lastPlayedAdIndex of -1 starts the scan at 0. The result equals states.length when no ad
      // has state 0 or 1.
      int nextAdIndexToPlay = lastPlayedAdIndex + 1;
      while (nextAdIndexToPlay < states.length) {
        if (states[nextAdIndexToPlay] == 0
            || states[nextAdIndexToPlay] == 1) {
          break;
        }
        nextAdIndexToPlay++;
      }
      return nextAdIndexToPlay;
    }

    /** Returns whether the ad group has at least one ad that still needs to be played. */
    public boolean hasUnplayedAds() {
      // Example: count 3 and states {2, 2, 0} gives index 2 < 3, so true. An empty states array
      // with count 3 gives 0 < 3, also true.
      return count == -1 || getFirstAdIndexToPlay() < count;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || AdGroup.class != obj.getClass()) {
        return false;
      }
      AdGroup other = (AdGroup) obj;
      return count == other.count
              && Arrays.equals(uris, other.uris)
              && Arrays.equals(states, other.states)
              && Arrays.equals(durationsUs, other.durationsUs);
    }

    @Override
    public int hashCode() {
      // Uses the same fields as equals, so equal groups hash equally.
      int result = count;
      result = 31 * result + Arrays.hashCode(uris);
      result = 31 * result + Arrays.hashCode(states);
      result = 31 * result + Arrays.hashCode(durationsUs);
      return result;
    }
  }

  /** The number of ad groups. */
  public final int adGroupCount;
  /**
   * The times of ad groups. A time of {@link Long#MIN_VALUE} marks a group at the end of the
   * content.
   */
  public final long[] adGroupTimesUs;
  /** The ad groups. */
  public final AdGroup[] adGroups;
  public final long contentResumeOffsetUs;
  /**
   * End position of the content, or -9223372036854775807 if unset. A group at {@link
   * Long#MIN_VALUE} only lies ahead of positions before it.
   */
  public final long endPositionUs;

  /**
   * Has no ad groups, so both index lookups return -1 for any position.
   */
  public static final AdPlaybackState NONE =
      new AdPlaybackState(/* adGroupTimesUs...= */ );

  public AdPlaybackState(long... adGroupTimesUs) {
    // The caller's array is copied, so later changes to it do not affect this state.
    adGroupCount = adGroupTimesUs.length;
    this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
    adGroups = new AdGroup[adGroupCount];
    for (int i = 0; i < adGroupCount; i++) {
      // Each group starts with an unknown ad count, so it counts as having unplayed ads.
      adGroups[i] = new AdGroup();
    }
    // Always 0 and always unset here. Equality and hashing still include both values.
    contentResumeOffsetUs = 0;
    // "Unset" is Long.MIN_VALUE + 1, which keeps it distinct from the end-of-content group marker.
    endPositionUs = -9223372036854775807L;
  }

  /**
   * Returns the index of the first ad group that either lies at {@link Long#MIN_VALUE} or lies
   * after the given position and still has unplayed ads, or -1 if there is none or the position is
   * {@link Long#MIN_VALUE} or not before a set duration.
   *
   * @param fromPositionUs The position.
   * @param durationUs The duration, or -9223372036854775807 if the duration is unknown.
   */
  public int getAdGroupIndexForPositionUs(long fromPositionUs, long durationUs) {
    // A MIN_VALUE position, or one at or past a known duration, never has a group ahead of it.
    if (fromPositionUs == Long.MIN_VALUE
        || (durationUs != -9223372036854775807L && fromPositionUs >= durationUs)) {
      return -1;
    }
    int index = 0;
    // Skips groups at or before the position and groups with nothing left to play. The scan always
    // stops at the first MIN_VALUE group. Example: times {0, 5000000} from 1000000 gives index 1
    // if that group is unplayed.
    while (index < adGroupTimesUs.length
        && adGroupTimesUs[index] != Long.MIN_VALUE
        && (fromPositionUs >= adGroupTimesUs[index] || !adGroups[index].hasUnplayedAds())) {
      index++;
    }
    return index < adGroupTimesUs.length ? index : -1;
  }

  /**
   * Returns the index of the last ad group at or before the given position if it still has
   * unplayed ads, or -1 otherwise.
   *
   * @param positionUs The position.
   */
  public int getAdGroupIndexAfterPositionUs(long positionUs) {
    // Walk back from the last group while the position still lies before the group.
    int index = adGroupTimesUs.length - 1;
    // Example: times {0, 10000000} at 5000000. Group 1 still lies ahead, so index drops to 0.
    // Group 0 does not, so 0 is returned if it has unplayed ads.
    while (index >= 0 && shouldPlayAdGroup(positionUs, index)) {
      index--;
    }
    return index >= 0 && adGroups[index].hasUnplayedAds() ? index : -1;
  }

  private boolean shouldPlayAdGroup(long positionUs, int adGroupIndex) {
    // A MIN_VALUE group lies ahead unless an end position is set and the position has reached it.
    // A MIN_VALUE position never has a group ahead.
    return positionUs != Long.MIN_VALUE
            && (adGroupTimesUs[adGroupIndex] == Long.MIN_VALUE
            ? endPositionUs == -9223372036854775807L || positionUs < endPositionUs
            : positionUs < adGroupTimesUs[adGroupIndex]);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || AdPlaybackState.class != o.getClass()) {
      return false;
    }
    AdPlaybackState other = (AdPlaybackState) o;
    return adGroupCount == other.adGroupCount
            && this.contentResumeOffsetUs == other.contentResumeOffsetUs
            && this.endPositionUs == other.endPositionUs
            && Arrays.equals(adGroupTimesUs, other.adGroupTimesUs)
            && Arrays.equals(adGroups, other.adGroups);
  }

  @Override
  public int hashCode() {
    int result = adGroupCount;
    // The cast keeps only the low 32 bits, and equal values still hash equally.
    result = 31 * result + (int) contentResumeOffsetUs;
    result = 31 * result + (int) endPositionUs;
    result = 31 * result + Arrays.hashCode(adGroupTimesUs);
    result = 31 * result + Arrays.hashCode(adGroups);
    return result;
  }
}
