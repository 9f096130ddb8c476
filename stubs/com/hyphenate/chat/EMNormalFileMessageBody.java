// Stand-in for the Easemob IM SDK's EMNormalFileMessageBody: a plain attached file; it travels in intents.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody implements Parcelable {
    public static final Creator<EMNormalFileMessageBody> CREATOR = new Creator<EMNormalFileMessageBody>() {
        @Override
        public EMNormalFileMessageBody createFromParcel(Parcel in) {
            return new EMNormalFileMessageBody(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public EMNormalFileMessageBody[] newArray(int size) {
            return new EMNormalFileMessageBody[size];
        }
    };

    public EMNormalFileMessageBody(File file) {
        super(file);
    }

    private EMNormalFileMessageBody(String fileName, String localUrl, String remoteUrl, long fileSize) {
        super(fileName, localUrl, remoteUrl, fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFileName());
        dest.writeString(getLocalUrl());
        dest.writeString(getRemoteUrl());
        dest.writeLong(getFileSize());
    }
}
