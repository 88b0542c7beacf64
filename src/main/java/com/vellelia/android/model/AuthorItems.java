/*
 * Maps a response whose data is a list of entries holding cId, slug and title, next to errorCode
 * and errorMessage. data stays null when the key is absent.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorItems {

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

        @SerializedName("cId")
        @Expose
        public String cId;
        @SerializedName("slug")
        @Expose
        public String slug;
        @SerializedName("title")
        @Expose
        public String title;

    }

}
