/*
 * Gson binding for a notification list response: data is an array of entries, each with refId,
 * title and category strings, and it stays null when the key is missing.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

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

        @SerializedName("refId")
        @Expose
        public String refId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("category")
        @Expose
        public String category;

    }

}
