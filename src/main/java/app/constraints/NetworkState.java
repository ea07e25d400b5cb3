/*
 * Immutable snapshot of four network flags that works as a value key. equals compares all four
 * flags and hashCode mixes the same four, so equal states always hash alike.
 */
package app.constraints;

import app.util2.MiscHelpers;

public final class NetworkState {

    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected,boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState other1 = (NetworkState) other;
        // Checks the flags in declaration order and stops at the first difference.
        if (this.isConnected != other1.isConnected) {
            return false;
        } else if (this.isValidated != other1.isValidated) {
            return false;
        } else if (this.isMetered != other1.isMetered) {
            return false;
        } else {
            return this.isNotRoaming == other1.isNotRoaming;
        }
    }
    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1, and earlier flags are multiplied by more powers of 31. All
        // true gives ((1*31+1)*31+1)*31+1 = 30784; all false gives 0.
        int result = this.isConnected ? 1 : 0;
        result = result * 31 + (this.isValidated ? 1 : 0);
        result = result * 31 + (this.isMetered ? 1 : 0);
        return result * 31 + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NetworkState(isConnected=");
        builder.append(this.isConnected);
        builder.append(", isValidated=");
        builder.append(this.isValidated);
        builder.append(", isMetered=");
        builder.append(this.isMetered);
        builder.append(", isNotRoaming=");
        // The helper receives the last flag and the closing parenthesis to finish the text.
        return MiscHelpers.appendAndClose(builder, this.isNotRoaming, ')');
    }
}
