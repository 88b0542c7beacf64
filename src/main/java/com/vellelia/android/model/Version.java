/*
 * Gson binding for a version list response: data is an array of entries, each with an id, a name,
 * a version string and a require flag.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Version {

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

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("version")
        @Expose
        public String version;
        /**
         * Boolean wrapper that is null when the key is missing; Boolean.TRUE.equals(require)
         * treats that case as false.
         */
        @SerializedName("require")
        @Expose
        public Boolean require;

    }

}
