/*
 * Maps a sectioned news response. data is a list of sections carrying layout, color, ad and
 * external-link fields, each with its own item list. The item type is one wide class whose fields
 * cover several kinds of entries, so for a given entry every field whose key is absent stays null.
 * All numeric and flag fields are boxed, so callers have to check for null before unboxing.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News {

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

        @SerializedName("adUnit")
        @Expose
        public String adUnit;
        @SerializedName("extarnalLink")
        @Expose
        public String extarnalLink;
        @SerializedName("externaltype")
        @Expose
        public String externaltype;
        @SerializedName("fontsize")
        @Expose
        public String fontsize;
        @SerializedName("height")
        @Expose
        public String height;
        @SerializedName("imagePath")
        @Expose
        public String imagePath;
        @SerializedName("itemCountInRow")
        @Expose
        public Integer itemCountInRow;
        @SerializedName("lazyLoadingEnabled")
        @Expose
        public Boolean lazyLoadingEnabled;
        @SerializedName("repeatType")
        @Expose
        public String repeatType;
        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        @SerializedName("sectionHeight")
        @Expose
        public Integer sectionHeight;
        @SerializedName("sectionType")
        @Expose
        public String sectionType;
        @SerializedName("sectionWidth")
        @Expose
        public Integer sectionWidth;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("titleBgColor")
        @Expose
        public String titleBgColor;
        /**
         * Typed Object here, while the sibling titleBgColor is a String, so a value read from it
         * has to be type-checked or converted before it can be used as a color.
         */
        @SerializedName("titleColor")
        @Expose
        public Object titleColor;
        @SerializedName("titleVisible")
        @Expose
        public Boolean titleVisible;
        @SerializedName("totalRecords")
        @Expose
        public Integer totalRecords;
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        /**
         * One item shape for every entry type in a section. type and itemType are read from
         * separate keys, and either stays null when its key is absent.
         */
        public class ItemList {

            /**
             * Inside ItemList, the simple name Category resolves to the nested class declared
             * below, which shadows com.vellelia.android.model.Category. This field therefore holds
             * the four-key object, not the response type with its LeftList entries.
             */
            @SerializedName("category")
            @Expose
            public Category category;
            @SerializedName("change")
            @Expose
            public String change;
            @SerializedName("city")
            @Expose
            public String city;
            @SerializedName("columnistName")
            @Expose
            public String columnistName;
            @SerializedName("day")
            @Expose
            public String day;
            @SerializedName("durum")
            @Expose
            public String durum;
            @SerializedName("externalUrl")
            @Expose
            public String externalUrl;
            @SerializedName("fLike")
            @Expose
            public String fLike;
            /**
             * hasPhotoGallery and hasVideo are boxed Booleans, so a missing key gives null, which
             * throws when unboxed in an if test.
             */
            @SerializedName("hasPhotoGallery")
            @Expose
            public Boolean hasPhotoGallery;
            @SerializedName("hasVideo")
            @Expose
            public Boolean hasVideo;
            @SerializedName("HavaRuzgarHiz")
            @Expose
            public String havaRuzgarHiz;
            @SerializedName("icon")
            @Expose
            public String icon;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("kur")
            @Expose
            public String kur;
            @SerializedName("publishDate")
            @Expose
            public String publishDate;
            @SerializedName("relativeDate")
            @Expose
            public String relativeDate;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("sicaklik")
            @Expose
            public String sicaklik;
            @SerializedName("time")
            @Expose
            public String time;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;
            @SerializedName("type")
            @Expose
            public String type;
            @SerializedName("vakit")
            @Expose
            public String vakit;
            @SerializedName("videoUrl")
            @Expose
            public String videoUrl;
            @SerializedName("zaman")
            @Expose
            public String zaman;

            /**
             * Nested type distinct from com.vellelia.android.model.Category. It holds only the four
             * keys below.
             */
            public class Category {

                @SerializedName("categoryId")
                @Expose
                public String categoryId;
                @SerializedName("color")
                @Expose
                public String color;
                @SerializedName("slug")
                @Expose
                public String slug;
                @SerializedName("title")
                @Expose
                public String title;

            }

        }
    }
}
