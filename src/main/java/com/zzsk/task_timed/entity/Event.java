/*
 * Parcelable record of one alarm entry: id, title, content, reminder date and time strings, and an
 * important flag stored as an int. EventManager.saveOrUpdate uses its id to decide between
 * inserting and updating.
 */
package com.zzsk.task_timed.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条闹铃：提醒日期 yyyy-MM-dd（或“每天”）、提醒时间 HH:mm；mId 为 0 表示还未保存
 */
public class Event implements Parcelable {
    /**
     * An id above zero makes saveOrUpdate update that row; zero or below makes it insert a new
     * one. Rows loaded by flushData carry their database id.
     */
    private int mId;
    private String mTitle;
    private String mContent;
    private String mRemindDate;
    private String mRemindTime;
    /**
     * Written as an INTEGER to the is_important column; no range is enforced here.
     */
    private int mIsImportant;

    public Event() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, four strings, int).
     * Changing either side alone misaligns every field after the change.
     */
    protected Event(Parcel in) {
        mId = in.readInt();
        mTitle = in.readString();
        mContent = in.readString();
        mRemindDate = in.readString();
        mRemindTime = in.readString();
        mIsImportant = in.readInt();
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null; writeString records the null and readString returns it.
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mRemindDate);
        dest.writeString(mRemindTime);
        dest.writeInt(mIsImportant);
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getmRemindDate() {
        return mRemindDate;
    }

    public void setmRemindDate(String mRemindDate) {
        this.mRemindDate = mRemindDate;
    }

    public String getmRemindTime() {
        return mRemindTime;
    }

    public void setmRemindTime(String mRemindTime) {
        this.mRemindTime = mRemindTime;
    }

    public int getmIsImportant() {
        return mIsImportant;
    }

    public void setmIsImportant(int mIsImportant) {
        this.mIsImportant = mIsImportant;
    }
}
