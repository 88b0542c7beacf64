/*
 * Maps the gallery response read by VideoGalleryFragment. data is a list of sections, each with
 * layout and styling fields plus its own list of items with text, image, video and path fields.
 * The fragment copies these values one by one into GalleryItems and GalleryItems.ItemList rather
 * than handing these objects to the adapter.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gallery {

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
        @SerializedName("itemCountInRow")
        @Expose
        public Integer itemCountInRow;
        /**
         * Null when the section has no items; the fragment checks for this and then never calls
         * setItemlists for that section.
         */
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;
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
        /**
         * Typed Object, so Gson keeps whatever JSON value the server sends, and the fragment
         * passes it unchanged to GalleryItems.setTitle.
         */
        @SerializedName("title")
        @Expose
        public Object title;
        @SerializedName("titleBgColor")
        @Expose
        public String titleBgColor;
        @SerializedName("titleColor")
        @Expose
        public String titleColor;
        @SerializedName("titleVisible")
        @Expose
        public Boolean titleVisible;
        @SerializedName("totalRecords")
        @Expose
        public Integer totalRecords;

        public class ItemList {

            @SerializedName("bodyText")
            @Expose
            public String bodyText;
            @SerializedName("fullPath")
            @Expose
            public String fullPath;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("itemId")
            @Expose
            public String itemId;
            /**
             * This nested itemList is kept as a raw Object and is not among the fields
             * VideoGalleryFragment copies, so its contents never reach GalleryItems.ItemList.
             */
            @SerializedName("itemList")
            @Expose
            public Object itemList;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;
            @SerializedName("videoUrl")
            @Expose
            public String videoUrl;

        }

    }

}
