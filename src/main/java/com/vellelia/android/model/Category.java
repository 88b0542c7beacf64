/*
 * Maps a response whose data is a list of LeftList entries, each with categoryId, color, icon,
 * path, slug, title and a separator flag. errorCode and errorMessage sit beside that list.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("data")
    @Expose
    public List<LeftList> data = null;
    @SerializedName("errorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("errorMessage")
    @Expose
    public Object errorMessage;

    public class LeftList {

        @SerializedName("categoryId")
        @Expose
        public String categoryId;
        @SerializedName("color")
        @Expose
        public String color;
        /**
         * A boxed Boolean, so a missing key leaves null rather than false, and unboxing it
         * directly would throw a NullPointerException.
         */
        @SerializedName("hasSeperatorBelow")
        @Expose
        public Boolean hasSeperatorBelow;
        @SerializedName("icon")
        @Expose
        public String icon;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("slug")
        @Expose
        public String slug;
        @SerializedName("title")
        @Expose
        public String title;

    }

}
