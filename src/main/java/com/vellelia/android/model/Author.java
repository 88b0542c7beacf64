/*
 * Maps a response whose data is a list of entries, each holding columnistName, imageUrl, itemId,
 * itemType and title, alongside errorCode and errorMessage. errorMessage is typed Object, so Gson
 * keeps whatever JSON value shape arrives in it.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Author {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("errorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("errorMessage")
    @Expose
    public Object errorMessage;

    public class Datum {

        @SerializedName("columnistName")
        @Expose
        public String columnistName;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("itemId")
        @Expose
        public String itemId;
        @SerializedName("itemType")
        @Expose
        public String itemType;
        @SerializedName("title")
        @Expose
        public String title;

    }

}
