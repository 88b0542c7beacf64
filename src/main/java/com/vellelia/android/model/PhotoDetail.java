/*
 * Gson binding for one photo gallery response. Data carries the gallery's id, title, type and
 * cover image, and itemList holds its entries, each with a path, texts and an image URL. A missing
 * key leaves its field null.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoDetail{

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("errorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("errorMessage")
    @Expose
    public Object errorMessage;

    public class Data {

        @SerializedName("itemId")
        @Expose
        public String itemId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("itemType")
        @Expose
        public String itemType;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        /**
         * Null when the key is missing, but an empty list when the JSON array is empty, so guard
         * against null before looping.
         */
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        /**
         * Each element of itemList binds from one entry of the JSON array; as a non-static inner
         * class it needs an enclosing Data instance.
         */
        public class ItemList {

            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("fullPath")
            @Expose
            public String fullPath;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("bodyText")
            @Expose
            public String bodyText;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;

        }

    }

}
