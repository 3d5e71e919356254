/* Stand-in for the LinkedME deep-link SDK's link data (not served by any registry). */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The parameters of an opened deep link, which the SDK puts on the intent it starts the handle
 * activity with.
 */
public class LinkProperties implements Parcelable {

    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        in.readMap(controlParams, String.class.getClassLoader());
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(controlParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
