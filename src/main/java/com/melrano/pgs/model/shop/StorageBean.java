/*
 * Holds one secondary storage record and implements Android's Parcelable so it can travel in an
 * Intent or Bundle. The parcel constructor and writeToParcel handle the six fields in the same
 * order, the int first and then five strings, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.melrano.pgs.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageBean implements Parcelable {

    /**
     * Being an int, this defaults to 0 and is written with writeInt, while the strings use
     * writeString.
     */
    private int storageSecondaryId;
    private String storageSecondaryCode  = "";
    /**
     * Unlike the other strings, this starts null; writeString and readString carry null through,
     * so it round-trips as null.
     */
    private String storageSecondaryName;
    private String linkName  = "";
    private String linkMobile  = "";
    private String address  = "";

    public StorageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and adding or moving a
     * field on one side only shifts every later value. For example, swapping linkName and
     * linkMobile here would give each one the other's value.
     */
    protected StorageBean(Parcel in) {
        storageSecondaryId = in.readInt();
        storageSecondaryCode = in.readString();
        storageSecondaryName = in.readString();
        linkName = in.readString();
        linkMobile = in.readString();
        address = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<StorageBean> CREATOR = new Creator<StorageBean>() {
        @Override
        public StorageBean createFromParcel(Parcel in) {
            return new StorageBean(in);
        }

        @Override
        public StorageBean[] newArray(int size) {
            return new StorageBean[size];
        }
    };

    public void setStorageSecondaryId(int storageSecondaryId) {
        this.storageSecondaryId = storageSecondaryId;
    }

    public int getStorageSecondaryId() {
        return storageSecondaryId;
    }

    public void setStorageSecondaryCode(String storageSecondaryCode) {
        this.storageSecondaryCode = storageSecondaryCode;
    }

    public String getStorageSecondaryCode() {
        return storageSecondaryCode;
    }

    public void setStorageSecondaryName(String storageSecondaryName) {
        this.storageSecondaryName = storageSecondaryName;
    }

    public String getStorageSecondaryName() {
        return storageSecondaryName;
    }


    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The flags argument is ignored; the fields are written in the order the parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(storageSecondaryId);
        parcel.writeString(storageSecondaryCode);
        parcel.writeString(storageSecondaryName);
        parcel.writeString(linkName);
        parcel.writeString(linkMobile);
        parcel.writeString(address);
    }

    /**
     * Returning 0 marks that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
