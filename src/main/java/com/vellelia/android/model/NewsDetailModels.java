/*
 * Gson binding for a news article response. The envelope holds the payload under data, next to
 * errorCode and errorMessage. Data groups the article with one related item, two ad slots, a photo
 * gallery and a video. Each field reads the JSON key named in its @SerializedName. @Expose keeps
 * the field readable when Gson is built to skip unannotated fields. A missing key leaves its field
 * null, so check every nested object and every Integer or Boolean before use.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsDetailModels {

    /**
     * Null when the response has no data key, for example on an error reply.
     */
    @SerializedName("data")
    @Expose
    public Data data;
    /**
     * Wrapper Integer, so a missing key reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("errorCode")
    @Expose
    public Integer errorCode;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string becomes a String, a
     * number a Double, an object a map, and null stays null. Check its type before casting.
     */
    @SerializedName("errorMessage")
    @Expose
    public Object errorMessage;

    /**
     * Non-static inner class, so code outside can create one only through an enclosing instance,
     * as in outer.new Data().
     */
    public class Data {

        @SerializedName("newsDetail")
        @Expose
        public NewsDetail newsDetail;
        @SerializedName("relatedNews")
        @Expose
        public RelatedNews relatedNews;
        /**
         * The header and footer ad slots read the same four keys but are separate classes, so one
         * cannot be assigned to the other's field.
         */
        @SerializedName("headerAd")
        @Expose
        public HeaderAd headerAd;
        @SerializedName("footerAd")
        @Expose
        public FooterAd footerAd;
        @SerializedName("photoGallery")
        @Expose
        public PhotoGallery photoGallery;
        @SerializedName("video")
        @Expose
        public Video video;

        public class FooterAd {

            @SerializedName("adUnit")
            @Expose
            public String adUnit;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("itemHeight")
            @Expose
            public Integer itemHeight;
            @SerializedName("itemWidth")
            @Expose
            public Integer itemWidth;

        }

        public class HeaderAd {

            @SerializedName("adUnit")
            @Expose
            public String adUnit;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("itemHeight")
            @Expose
            public Integer itemHeight;
            @SerializedName("itemWidth")
            @Expose
            public Integer itemWidth;

        }

        /**
         * Text fields, publishDate included, keep the raw JSON strings, so any date parsing
         * happens in the caller.
         */
        public class NewsDetail {

            @SerializedName("fullPath")
            @Expose
            public String fullPath;
            @SerializedName("resource")
            @Expose
            public String resource;
            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("bodyText")
            @Expose
            public String bodyText;
            /**
             * Arrives as a string, not as a number or a flag.
             */
            @SerializedName("fLike")
            @Expose
            public String fLike;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("publishDate")
            @Expose
            public String publishDate;
            @SerializedName("category")
            @Expose
            public NewDetail.Data.RelatedNews.Category_ category;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            /**
             * A plain string, separate from the Video object held on Data.
             */
            @SerializedName("video")
            @Expose
            public String video;
            /**
             * Boolean wrappers that are null when the key is missing, so
             * Boolean.TRUE.equals(hasVideo) is safer than unboxing.
             */
            @SerializedName("hasVideo")
            @Expose
            public Boolean hasVideo;
            @SerializedName("hasPhotoGallery")
            @Expose
            public Boolean hasPhotoGallery;

        }

        public class PhotoGallery {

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
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;
            /**
             * Typed Object, so a JSON array arrives as a List whose elements are maps keyed by the
             * item fields, not as typed items.
             */
            @SerializedName("itemList")
            @Expose
            public Object itemList;

        }

        /**
         * Bound as a single object, so a JSON array under relatedNews makes Gson fail with a type
         * mismatch.
         */
        public class RelatedNews {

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
            @SerializedName("category")
            @Expose
            public Category_ category;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("hasVideo")
            @Expose
            public Boolean hasVideo;
            @SerializedName("hasPhotoGallery")
            @Expose
            public Boolean hasPhotoGallery;
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;

            /**
             * Search.Data.ItemList.Category reads the same three keys but is a separate type.
             */
            public class Category_ {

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

        public class Video {

            @SerializedName("itemId")
            @Expose
            public String itemId;
            @SerializedName("itemType")
            @Expose
            public String itemType;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("shortText")
            @Expose
            public String shortText;
            @SerializedName("bodyText")
            @Expose
            public String bodyText;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
            @SerializedName("titleVisible")
            @Expose
            public Boolean titleVisible;
            @SerializedName("videoUrl")
            @Expose
            public String videoUrl;

        }

    }

}
