/*
 * Immutable pair of an application control code and its full URL, built by AitTableParser and sent
 * across processes as a Parcelable.
 */
package app.ait;

import app.creators.AitCreatorFactory;
import app.metadata.Descriptor;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements Descriptor {

    public static final Parcelable.Creator<AitEntry> CREATOR = new AitCreatorFactory(11);

    public final int controlCode;
    public final String url;

    public AitEntry(final int controlCode, final String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Ait(controlCode="+ controlCode + ",url=" + url + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // url is written before controlCode, so any reader must take a string and then an int in
        // that order.
        dest.writeString(url);
        dest.writeInt(controlCode);
    }
}
