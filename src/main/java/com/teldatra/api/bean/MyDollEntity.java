/*
 * Holds one caught doll and lets it pass between Android components inside a Parcel. The protected
 * constructor and writeToParcel must handle the same ten fields in the same order, because a
 * Parcel stores values without their names. CREATOR is what the platform calls to rebuild an
 * instance. picture and goods are written with Java serialization, so PictureEntity and SkuEntity
 * must stay Serializable for parcelling to work. Only checked can be changed after creation.
 */
package com.teldatra.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A doll the user caught. inOrder means it has been shipped, in_invalid that it has expired;
 * checked is the client's own selection mark. Travels both as a Serializable and as a Parcelable.
 */
public class MyDollEntity implements Serializable, Parcelable
{
    private int id;
    private String name;
    private String doll_name;
    private long createTime;
    private PictureEntity picture;
    private int change_number;
    private SkuEntity goods;
    private boolean inOrder;
    private boolean in_invalid;
    /**
     * Written into the Parcel like the server's fields, so a selection made on one screen arrives
     * with the object on the next.
     */
    private boolean checked;

    public MyDollEntity()
    {
    }

    /**
     * Mirrors writeToParcel step for step. Swapping two reads, such as name and doll_name, would
     * silently give each field the other's text.
     */
    protected MyDollEntity(Parcel in)
    {
        id = in.readInt();
        name = in.readString();
        doll_name = in.readString();
        createTime = in.readLong();
        picture = (PictureEntity) in.readSerializable();
        change_number = in.readInt();
        goods = (SkuEntity) in.readSerializable();
        // Each boolean was written as one byte, 1 or 0, and any non-zero byte reads back as true.
        inOrder = in.readByte() != 0;
        in_invalid = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public static final Creator<MyDollEntity> CREATOR = new Creator<MyDollEntity>()
    {
        @Override
        public MyDollEntity createFromParcel(Parcel in)
        {
            return new MyDollEntity(in);
        }

        @Override
        public MyDollEntity[] newArray(int size)
        {
            return new MyDollEntity[size];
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
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(doll_name);
        dest.writeLong(createTime);
        dest.writeSerializable(picture);
        dest.writeInt(change_number);
        dest.writeSerializable(goods);
        dest.writeByte((byte) (inOrder ? 1 : 0));
        dest.writeByte((byte) (in_invalid ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDoll_name()
    {
        return doll_name;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public PictureEntity getPicture()
    {
        return picture;
    }

    public int getChange_number()
    {
        return change_number;
    }

    public SkuEntity getGoods()
    {
        return goods;
    }

    public boolean isInOrder()
    {
        return inOrder;
    }

    public boolean isIn_invalid()
    {
        return in_invalid;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
}
