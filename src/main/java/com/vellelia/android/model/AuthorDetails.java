/*
 * Maps a response whose data is a single object rather than a list. That object holds one column
 * with its nested columnist, a header and a footer ad slot, and a list of further items, next to
 * errorCode and errorMessage. The nested types are inner classes of Data, so outside this file
 * they are named through it, for example AuthorDetails.Data.Column. Boxed Integer fields such as
 * the ad sizes stay null when their keys are missing.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorDetails {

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

        @SerializedName("column")
        @Expose
        public Column column;
        @SerializedName("footerAd")
        @Expose
        public FooterAd footerAd;
        @SerializedName("headerAd")
        @Expose
        public HeaderAd headerAd;
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        public class Column {

            @SerializedName("bodyText")
            @Expose
            public String bodyText;
            @SerializedName("columnist")
            @Expose
            public Columnist columnist;
            @SerializedName("fullPath")
            @Expose
            public String fullPath;
            /**
             * Typed Object here, unlike the String imageUrl in Columnist and ItemList, so Gson
             * keeps whatever JSON type arrives, such as null, a string or an object.
             */
            @SerializedName("imageUrl")
            @Expose
            public Object imageUrl;
            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("publishDate")
            @Expose
            public String publishDate;
            @SerializedName("title")
            @Expose
            public String title;

        }

        public class Columnist {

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

        /**
         * FooterAd and HeaderAd carry the same four keys but are separate types, so one can't be
         * passed where the other is expected.
         */
        public class FooterAd {

            @SerializedName("adUnit")
            @Expose
            public String adUnit;
            @SerializedName("itemHeight")
            @Expose
            public Integer itemHeight;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("itemWidth")
            @Expose
            public Integer itemWidth;

        }

        public class HeaderAd {

            @SerializedName("adUnit")
            @Expose
            public String adUnit;
            @SerializedName("itemHeight")
            @Expose
            public Integer itemHeight;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("itemWidth")
            @Expose
            public Integer itemWidth;

        }

        public class ItemList {

            /**
             * An Object here rather than the Columnist type used by Column, so list entries keep
             * the raw JSON value instead of a typed columnist.
             */
            @SerializedName("columnist")
            @Expose
            public Object columnist;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("publishDate")
            @Expose
            public String publishDate;
            @SerializedName("title")
            @Expose
            public String title;

        }
    }

}
