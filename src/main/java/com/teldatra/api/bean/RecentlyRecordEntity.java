/*
 * Holds one recent catch that can be parcelled. writeToParcel writes user as a Serializable and
 * then create_time as a long, and the protected constructor reads them back in that same order.
 * CREATOR is the entry point the platform uses to rebuild an instance. There is no public
 * constructor, so outside code gets instances from deserialization or a Parcel.
 */
package com.teldatra.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recent catch in a room: who caught it and when (millis).
 */
public class RecentlyRecordEntity implements Parcelable
{
    private UserEntity user;
    private long create_time;

    protected RecentlyRecordEntity(Parcel in)
    {
        // The cast works only while UserEntity stays Serializable.
        user = (UserEntity) in.readSerializable();
        create_time = in.readLong();
    }

    public static final Creator<RecentlyRecordEntity> CREATOR = new Creator<RecentlyRecordEntity>()
    {
        @Override
        public RecentlyRecordEntity createFromParcel(Parcel in)
        {
            return new RecentlyRecordEntity(in);
        }

        @Override
        public RecentlyRecordEntity[] newArray(int size)
        {
            return new RecentlyRecordEntity[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSerializable(user);
        dest.writeLong(create_time);
    }

    public UserEntity getUser()
    {
        return user;
    }

    public long getCreate_time()
    {
        return create_time;
    }
}
