/*
 * Holds one list item and carries it between screens inside Intents as a Parcel. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so CREATOR can rebuild each item on the receiving side. PoemDatabase.getItems fills one
 * item per row through the setters and sets emojiIndex to the row position modulo 17.
 */
package com.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shayari of a list: its id, text, author, favourite flag ("1" or "0"), category and the
 * index of its start and end emoji lines. Parcelable, since a whole list travels in an Intent.
 */
public class Attitude implements Parcelable {
    private String id;
    private String text;
    /**
     * Empty by default, so an item whose author is never set reports "" rather than null; the
     * detail test expects an empty author line for an item from the first list.
     */
    private String author = "";
    private String favorite;
    private String category;
    private int emojiIndex;

    public Attitude() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Swapping any two reads
     * would exchange values such as text and author, or misread the trailing int.
     */
    protected Attitude(Parcel in) {
        id = in.readString();
        text = in.readString();
        author = in.readString();
        favorite = in.readString();
        category = in.readString();
        emojiIndex = in.readInt();
    }

    public static final Creator<Attitude> CREATOR = new Creator<Attitude>() {
        @Override
        public Attitude createFromParcel(Parcel in) {
            return new Attitude(in);
        }

        @Override
        public Attitude[] newArray(int size) {
            return new Attitude[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(author);
        dest.writeString(favorite);
        dest.writeString(category);
        dest.writeInt(emojiIndex);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /** The category the item was loaded from, as a label. */
    public String getLabel() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getEmojiIndex() {
        return emojiIndex;
    }

    public void setEmojiIndex(int emojiIndex) {
        this.emojiIndex = emojiIndex;
    }
}
