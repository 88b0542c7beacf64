/*
 * Gson binding for a search results response. Data describes one result section, with its display
 * settings and counts. Its itemList holds the matched items, each with an optional category block.
 * Integer and Boolean fields are null when their key is missing, so unbox them only after a null
 * check.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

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

        @SerializedName("sectionType")
        @Expose
        public String sectionType;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("titleVisible")
        @Expose
        public Boolean titleVisible;
        /**
         * Read from the JSON, not counted from itemList; nothing here keeps it equal to itemList's
         * size.
         */
        @SerializedName("totalRecords")
        @Expose
        public Integer totalRecords;
        @SerializedName("lazyLoadingEnabled")
        @Expose
        public Boolean lazyLoadingEnabled;
        /**
         * The colour fields arrive as raw strings, so turning them into colour values is up to the
         * caller.
         */
        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        /**
         * Wrapper Integer, so use a fallback when it is null before dividing items into rows.
         */
        @SerializedName("itemCountInRow")
        @Expose
        public Integer itemCountInRow;
        @SerializedName("titleColor")
        @Expose
        public String titleColor;
        @SerializedName("titleBgColor")
        @Expose
        public String titleBgColor;
        @SerializedName("repeatType")
        @Expose
        public String repeatType;
        /**
         * Null when the key is missing and empty when the array is empty, so check for both before
         * reading items.
         */
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        public class ItemList {

            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("publishDate")
            @Expose
            public String publishDate;
            /**
             * Search's own nested type, not interchangeable with the Category_ classes in
             * NewsDetailModels.
             */
            @SerializedName("category")
            @Expose
            public Category category;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("hasVideo")
            @Expose
            public Boolean hasVideo;
            @SerializedName("hasPhotoGallery")
            @Expose
            public Boolean hasPhotoGallery;
            /**
             * Like hasVideo and hasPhotoGallery, this is null when the key is missing.
             */
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;

            public class Category {

                @SerializedName("categoryId")
                @Expose
                public String categoryId;
                @SerializedName("title")
                @Expose
                public String title;
                @SerializedName("slug")
                @Expose
                public String slug;

            }

        }

    }

}
