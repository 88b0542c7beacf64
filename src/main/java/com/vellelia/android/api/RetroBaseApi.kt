/*
 * Declares the calls to the main web service. Each path is resolved under BASE_URL. Each method
 * returns an unexecuted Call, whose JSON reply Gson turns into the named model once the caller
 * runs execute or enqueue. Lists are paged by the start and offset query parameters.
 */
package com.vellelia.android.api

import com.vellelia.android.model.Author
import com.vellelia.android.model.AuthorDetails
import com.vellelia.android.model.AuthorItems
import com.vellelia.android.model.Category
import com.vellelia.android.model.Gallery
import com.vellelia.android.model.News
import com.vellelia.android.model.NewsDetailModels
import com.vellelia.android.model.Notification
import com.vellelia.android.model.PhotoDetail
import com.vellelia.android.model.Search
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RetroBaseApi {

    @GET("CategoryList")
    fun getCategory(): Call<Category>

    /**
     * Start and offset are integers here, while the gallery and search calls take them as strings.
     * Retrofit writes both as the same query text, so either form reaches the server.
     */
    @GET("Homepagev3")
    fun getHomePage(@Query("start") page: Int, @Query("offset") offset: Int, @Query("postal") postal: String): Call<News>

    @GET("PhotoGallery")
    fun getPhotoGallery(@Query("start") start: String, @Query("offset") offset: String): Call<Gallery>

    @GET("VideoGallery")
    fun getVideoGallery(@Query("start") start: String, @Query("offset") offset: String): Call<Gallery>

    @GET("Search")
    fun getSearch(@Query("keyword") keyword: String, @Query("start") start: String, @Query("offset") offset: String): Call<Search>

    /**
     * The slug argument travels under the query name categoryFilter.
     */
    @GET("ColumnistList")
    fun getAuthor(@Query("categoryFilter") slug: String): Call<Author>

    @GET("NewsDetail")
    fun getNewsDetail(@Query("newsId") newsId: String): Call<NewsDetailModels>

    @GET("CategoryDetailV2")
    fun getCategoryDetail(@Query("categoryId") categoryId: Int, @Query("start") page: Int, @Query("offset") offset: Int): Call<News>

    @GET("Notifications")
    fun getNotification(): Call<Notification>

    /**
     * The gallery id is a String here, so any value is sent as given without numeric checks.
     */
    @GET("PhotoGalleryDetail")
    fun getPhotoDetail(@Query("photoGalleryId") id: String): Call<PhotoDetail>


    @GET("ColumnistCategoryList")
    fun getAuthorItems(): Call<AuthorItems>

    @GET("ColumnDetail")
    fun getAuthorDetail(@Query("columnId") columnId: String): Call<AuthorDetails>


}
