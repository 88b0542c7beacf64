/*
 * Shows one news item, fetched by the id in the launching intent, with its title, summary, main
 * image, an HTML body in a WebView, and thumbnails for its photo gallery, video and a related
 * item. onCreate binds the views, checks connectivity, starts listItems and wires the share and
 * back buttons. listItems enqueues the Retrofit request; its callback copies the response into
 * NewDetail.Data objects and then fills the views straight from the response. Tapping the
 * related-item thumbnail calls listItems again with that item's id, so this one screen is reused
 * to move between items. fulPath is replaced on each successful load, so share always sends the
 * link of the item now shown.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vellelia.android.R;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.NewDetail;
import com.vellelia.android.model.NewsDetailModels;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelatedNewsActivity extends Activity {

    /**
     * Rebuilt with a single entry on each successful response; this class reads it only for the
     * size check before the views are filled.
     */
    private ArrayList<NewDetail.Data> newDetailArrayList;
    /**
     * Taken from the singleton service when the field is initialised, so it is ready before
     * onCreate runs.
     */
    RetroBaseApi retroBaseApi= RetroBaseService.INSTANCE.getService();

    TWTextView detail_title,detail_news;
    WideImageView detail_image;
    ImageView bck_related_news,shared_related_news;
    WideImageView image_video,image_news,image_gallery;
    ProgressBar progressBar;
    ScrollView scrollView;
    WebView webview_detail;
    LinearLayout linear_footer,linear_header;
    RelativeLayout items_footer_add,items_header_add,relative_news_gallery,relative_news_;
    /**
     * itemId is the id read from the intent; fulPath is the full path of the latest loaded item
     * and stays null until a load succeeds, in which case the share button does nothing.
     */
    String itemId,fulPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatednews);

        bck_related_news =  findViewById(R.id.bck_related_news);
        shared_related_news =  findViewById(R.id.shared_related_news);
        scrollView =  findViewById(R.id.scrollview_related);
        detail_title =  findViewById(R.id.detail_title);
        detail_news =  findViewById(R.id.detail_news);
        webview_detail =  findViewById(R.id.webview_detail);
        detail_image =  findViewById(R.id.detail_image);
        image_video =  findViewById(R.id.image_video);
        image_gallery =  findViewById(R.id.image_gallery);
        image_news =  findViewById(R.id.image_news);
        items_header_add =  findViewById(R.id.items_header_add);
        linear_footer =  findViewById(R.id.linear_footer);
        linear_header =  findViewById(R.id.linear_header);
        items_footer_add =  findViewById(R.id.items_footer_add);
        relative_news_gallery =  findViewById(R.id.relative_news_gallery);
        relative_news_= findViewById(R.id.relative_news_);
        progressBar =  findViewById(R.id.progress_detail);

        // Starting this activity needs an intent with extras; a missing or empty "itemId" string
        // closes the screen through onBackPressed below instead of loading.
        itemId = getIntent().getExtras().getString("itemId");

        // When offline no request is made and the share button gets no listener, but the back
        // button is still wired at the end of onCreate.
        if (Utility.INSTANCE.isConnected(this)){
            if (itemId!=null && !itemId.equals("")){
                listItems(itemId);
            }
            else{
                onBackPressed();
            }

            shareClick();

        }
        else {
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }

        backClick();

    }

    /**
     * Shows the progress bar, then loads asynchronously; the callback runs after onCreate returns,
     * and each of its exit paths hides the progress bar again except a successful response with no
     * list entry.
     */
    private void listItems (String itemId) {

        progressBar.setVisibility(View.VISIBLE);

        retroBaseApi.getNewsDetail(itemId).enqueue(new Callback<NewsDetailModels>() {
            @Override
            public void onResponse(Call<NewsDetailModels> call, Response<NewsDetailModels> response) {
                // A response counts as usable only when both the body and its data are present;
                // anything else gets the generic error dialog. Within data, relatedNews, its
                // category and video are copied only when present, while the other sections are
                // read directly.
                if(response.body()!=null && response.body().data!=null){
                    NewsDetailModels newDetails = response.body();
                    // Each response replaces the list, so it never holds more than the one item
                    // just loaded.
                    newDetailArrayList = new ArrayList<>();
                    NewDetail.Data newDetail = new NewDetail.Data();

                    NewDetail.Data.FooterAd footerAd =new NewDetail.Data.FooterAd();
                    footerAd.setAdUnit(newDetails.data.footerAd.adUnit);
                    footerAd.setItemHeight(newDetails.data.footerAd.itemHeight);
                    footerAd.setItemType(newDetails.data.footerAd.itemType);
                    footerAd.setItemWidth(newDetails.data.footerAd.itemWidth);
                    newDetail.setFooterAd(footerAd);

                    NewDetail.Data.HeaderAd headerAd =new NewDetail.Data.HeaderAd();
                    headerAd.setAdUnit(newDetails.data.headerAd.adUnit);
                    headerAd.setItemHeight(newDetails.data.headerAd.itemHeight);
                    headerAd.setItemType(newDetails.data.headerAd.itemType);
                    headerAd.setItemWidth(newDetails.data.headerAd.itemWidth);
                    newDetail.setHeaderAd(headerAd);

                    NewDetail.Data.PhotoGallery photoGallery=new NewDetail.Data.PhotoGallery();
                    photoGallery.setImageUrl(newDetails.data.photoGallery.imageUrl);
                    photoGallery.setItemId(newDetails.data.photoGallery.itemId);
                    photoGallery.setItemList(newDetails.data.photoGallery.itemList);
                    photoGallery.setItemType(newDetails.data.photoGallery.itemType);
                    photoGallery.setTitle(newDetails.data.photoGallery.title);
                    photoGallery.setTitleVisible(newDetails.data.photoGallery.titleVisible);
                    newDetail.setPhotoGallery(photoGallery);

                    // The related item is optional, and its nested category is copied into a
                    // Category_ only when the server sent one.
                    if (newDetails.data.relatedNews != null) {
                        NewDetail.Data.RelatedNews relatedNews =new NewDetail.Data.RelatedNews();
                        relatedNews.setHasPhotoGallery(newDetails.data.relatedNews.hasPhotoGallery);
                        relatedNews.setHasVideo(newDetails.data.relatedNews.hasVideo);
                        relatedNews.setImageUrl(newDetails.data.relatedNews.imageUrl);
                        relatedNews.setItemId(newDetails.data.relatedNews.itemId);
                        relatedNews.setItemType(newDetails.data.relatedNews.itemType);
                        relatedNews.setPublishDate(newDetails.data.relatedNews.publishDate);
                        relatedNews.setShortText(newDetails.data.relatedNews.shortText);
                        relatedNews.setTitle(newDetails.data.relatedNews.title);
                        relatedNews.setTitleVisible(newDetails.data.relatedNews.titleVisible);

                        if (newDetails.data.relatedNews.category != null) {
                            NewDetail.Data.RelatedNews.Category_ category =new NewDetail.Data.RelatedNews.Category_();
                            category.setCategoryId(newDetails.data.relatedNews.category.categoryId);
                            category.setSlug(newDetails.data.relatedNews.category.slug);
                            category.setTitle(newDetails.data.relatedNews.category.title);
                            relatedNews.setCategory(category);
                        }
                        newDetail.setRelatedNews(relatedNews);
                    }

                    NewDetail.Data.NewsDetail newsDetail =new NewDetail.Data.NewsDetail();
                    newsDetail.setBodyText(newDetails.data.newsDetail.bodyText);
                    newsDetail.setfLike(newDetails.data.newsDetail.fLike);
                    newsDetail.setFullPath(newDetails.data.newsDetail.fullPath);
                    newsDetail.setHasPhotoGallery(newDetails.data.newsDetail.hasPhotoGallery);
                    newsDetail.setHasVideo(newDetails.data.newsDetail.hasVideo);
                    newsDetail.setImageUrl(newDetails.data.newsDetail.imageUrl);
                    newsDetail.setItemId(newDetails.data.newsDetail.itemId);
                    newsDetail.setItemType(newDetails.data.newsDetail.itemType);
                    newsDetail.setPublishDate(newDetails.data.newsDetail.publishDate);
                    newsDetail.setResource(newDetails.data.newsDetail.resource);
                    newsDetail.setShortText(newDetails.data.newsDetail.shortText);
                    newsDetail.setTitle(newDetails.data.newsDetail.title);
                    newsDetail.setVideo(newDetails.data.newsDetail.video);

                    // The category is set as the received object, unlike the field-by-field
                    // Category_ copy made for the related item.
                    newsDetail.setCategory(newDetails.data.newsDetail.category);
                    newDetail.setNewsDetail(newsDetail);

                    if (newDetails.data.video != null) {
                        NewDetail.Data.Video video =new NewDetail.Data.Video();
                        video.setBodyText(newDetails.data.video.bodyText);
                        video.setImageUrl(newDetails.data.video.imageUrl);
                        video.setItemId(newDetails.data.video.itemId);
                        video.setItemType(newDetails.data.video.itemType);
                        video.setShortText(newDetails.data.video.shortText);
                        video.setTitle(newDetails.data.video.title);
                        video.setTitleVisible(newDetails.data.video.titleVisible);
                        video.setVideoUrl(newDetails.data.video.videoUrl);
                        newDetail.setVideo(video);
                    }

                    newDetailArrayList.add(newDetail);

                    if(newDetailArrayList.size()>0){
                        // The views are filled from the response object itself, not from the
                        // NewDetail copy built above.
                        Picasso.get().load(newDetails.data.newsDetail.imageUrl).fit().into(detail_image);
                        detail_title.setText(newDetails.data.newsDetail.title);
                        detail_news.setText(newDetails.data.newsDetail.shortText);
                        setupWebView(webview_detail,newDetails.data.newsDetail.bodyText);

                        // Replaced on every load, so after moving to a related item the share
                        // button sends that item's path.
                        fulPath=newDetails.data.newsDetail.fullPath;

                        // Thumbnails of an earlier item are hidden until this item shows its own.
                        relative_news_gallery.setVisibility(View.GONE);
                        image_gallery.setVisibility(View.GONE);
                        image_video.setVisibility(View.GONE);

                        // The gallery thumbnail appears only when the gallery has an itemId. A tap
                        // opens RelatedPhotoActivity with the "url" and "title" extras that
                        // activity reads.
                        if (newDetails.data.photoGallery.itemId!=null){
                            relative_news_gallery.setVisibility(View.VISIBLE);
                            image_gallery.setVisibility(View.VISIBLE);

                            Picasso.get().load(newDetails.data.photoGallery.imageUrl).fit().into(image_gallery);
                            image_gallery.setOnClickListener(view->{
                                        Intent i =new Intent(RelatedNewsActivity.this,RelatedPhotoActivity.class);
                                        i.putExtra("url",newDetails.data.photoGallery.imageUrl);
                                        i.putExtra("title",newDetails.data.photoGallery.title);
                                        startActivity(i);
                                    });
                        }

                        // The shared container is shown if either a gallery or a video is present,
                        // because both branches set it visible after the reset above hid it. For
                        // example, a video with no gallery shows the container with only
                        // image_video visible.
                        if (newDetails.data.video!=null && newDetails.data.video.itemId!=null){
                            relative_news_gallery.setVisibility(View.VISIBLE);
                            image_video.setVisibility(View.VISIBLE);

                            Picasso.get().load(newDetails.data.video.imageUrl).fit().into(image_video);
                            // Passes the video URL under the "video" extra for VideoActivity.
                            image_video.setOnClickListener(view->{
                                        Intent i =new Intent(RelatedNewsActivity.this,VideoActivity.class);
                                        i.putExtra("video",newDetails.data.video.videoUrl);
                                        startActivity(i);
                                    });
                        }

                        // A tap reloads this same activity with the related id instead of starting
                        // a new one, so pressing back leaves the screen rather than returning to
                        // the previous item.
                        if (newDetails.data.relatedNews!=null && newDetails.data.relatedNews.itemId!=null){
                            relative_news_.setVisibility(View.VISIBLE);
                            image_news.setVisibility(View.VISIBLE);

                            Picasso.get().load(newDetails.data.relatedNews.imageUrl).fit().into(image_news);
                            image_news.setOnClickListener(view->{
                                        listItems(newDetails.data.relatedNews.itemId);
                                    });
                        }

                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // An empty body and a network failure in onFailure both end with the same
                    // generic error dialog.
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showErrorDialog(RelatedNewsActivity.this, getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<NewsDetailModels> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                DialogUtil.showErrorDialog(RelatedNewsActivity.this, getString(R.string.unknown_error_occured));
            }
        });
    }

    /**
     * Wraps the body fragment in a full HTML document with a viewport meta tag and a stylesheet,
     * then loads it into the given WebView and makes it visible.
     */
    private void setupWebView(WebView web_view, String bodytext)
    {
        final String css = "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: RobotoCondensedRegular;\n" +
                "    src: url(\"file:///android_asset/fonts/RobotoCondensed-Regular.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: RobotoCondensedRegular,Helvetica; color: #3a3a3a;\n" +
                "    font-size: 13pt;\n" +
                "    line-height: 19pt;\n" +
                "    margin-left: 0;\n" +
                "    margin-right: 0;\n" +
                "    margin-bottom: 0;\n" +
                "    padding-left: 0;\n" +
                "    padding-right: 0;\n" +
                "    padding-bottom: 0;\n" +
                "}\n" +
                "img {\n" +
                "    display: block;\n" +
                "    width: 100% !important;\n" +
                "    height: auto !important;\n" +
                "}\n" +
                "video {\n" +
                "    display: block;\n" +
                "    width: 100vw !important;\n" +
                "    max-height: 350px !important;\n" +
                "}" +
                "iframe {\n" +
                "    display: block;\n" +
                "    width: 100% !important;\n" +
                "    height: auto !important;\n" +
                "}" +
                "</style>\n";
        final String htmlStart = "<html>\n<head>\n";
        // Fixes the initial scale at 1 and turns off user zoom; the wide-viewport setting below
        // makes the WebView honour this tag.
        final String metaPart = "<meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"/>";
        final String htmlOpeningBodyTag = "</head>\n<body>\n";
        final String htmlEnd = "</body>\n</html>";

         web_view.setVisibility(View.VISIBLE);
        // JavaScript is enabled so that scripts embedded in the article body can run.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setUseWideViewPort(true);

        // The server's body text goes in unchanged between the body tags and is loaded as UTF-8
        // HTML with no base URL and no history URL.
        web_view.loadDataWithBaseURL(null,htmlStart + metaPart + css + htmlOpeningBodyTag + bodytext + htmlEnd, "text/html", "UTF-8",null);

    }

    /**
     * Sends nothing until a load has set a non-empty fulPath.
     */
    private void shareClick() {
        shared_related_news.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fulPath!=null && !fulPath.equals("")){
                    share(fulPath);
                }
            }
        });
    }

    private void backClick() {
        bck_related_news.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds one targeted ACTION_SEND intent with the text in EXTRA_TEXT for each activity that
     * accepts plain text, skipping one direct-message activity matched by class name. For one
     * composer activity it also sets the class name, so that exact screen opens. Example: four
     * matches with one skipped give three intents; the first becomes the chooser's base and the
     * other two go into EXTRA_INITIAL_INTENTS. When nothing matches, the method returns without
     * showing anything.
     */
    public void share(String str){
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedShare = new Intent(Intent.ACTION_SEND);
            targetedShare.setType("text/plain");
            if (resolveInfo.activityInfo.name.equals("com.twitter.android.DMActivity"))
                continue;
            else {
                targetedShare.setPackage(resolveInfo.activityInfo.packageName);
                if (resolveInfo.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity")) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, str);
                    targetedShare.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                } else {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, str);
                }
                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }
        }
        if (targetedShareIntents.isEmpty()) {
            return;
        }
        // remove(0) runs before toArray, so the base intent is not also listed among the extra
        // initial intents.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        startActivity(chooserIntent);

    }

}
