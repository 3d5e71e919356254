/*
 * Parcelable holder of two Intents and an enabled flag, written to and read back from a Parcel
 * field by field.
 */
package me.nereo.multi_image_selector.bean;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class PageSupplyBean implements Parcelable {
    Intent firstIntent;

    Intent secondIntent;

    boolean enabled;

    public PageSupplyBean() {
    }
    public Intent getFirstIntent() {
        return firstIntent;
    }

    public Intent getSecondIntent() {
        return secondIntent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFirstIntent(Intent firstIntent) {
        this.firstIntent = firstIntent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSecondIntent(Intent secondIntent) {
        this.secondIntent = secondIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PageSupplyBean(Parcel): first intent,
        // second intent, then the flag. A null Intent is written as a null marker and read back as
        // null.
        dest.writeParcelable(this.firstIntent, flags);
        dest.writeParcelable(this.secondIntent, flags);
        // The flag is stored as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected PageSupplyBean(Parcel in) {
        // Passing Intent's class loader lets the nested Intent be instantiated while reading.
        this.firstIntent = in.readParcelable(Intent.class.getClassLoader());
        this.secondIntent = in.readParcelable(Intent.class.getClassLoader());
        this.enabled = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<PageSupplyBean> CREATOR = new Creator<PageSupplyBean>() {
        @Override
        public PageSupplyBean createFromParcel(Parcel source) {
            return new PageSupplyBean(source);
        }

        @Override
        public PageSupplyBean[] newArray(int size) {
            return new PageSupplyBean[size];
        }
    };
}
