/*
 * Opens one news item by id, fetched from the network, and renders its image, title, text,
 * optional video, category and share buttons. onCreate reads the "newsId" extra and starts an
 * asynchronous Retrofit request. The callback copies the response into a NewDetail.Data object and
 * fills the views straight from the response. Only then does it wire the share buttons, so they do
 * nothing until a response with news detail arrives. The article body goes into a WebView inside a
 * fixed HTML template. The on-screen back button and the hardware back key share one check of the
 * "search" extra to choose between onBackPressed and Request.leftMenuItems.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.vellelia.android.R;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.NewDetail;
import com.vellelia.android.model.NewsDetailModels;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailActivity extends Activity {

    ImageView bck_notifi_detail, share_notifi_detail, facebook_share, twitter_share, whatsap_share;
    WebView webview_detail;
    TWTextView detail_title, detail_news, detail_time, news_short_text, news_short_text_video, detail_kategori;
    WideImageView detail_image;
    /**
     * Rebuilt on each successful response to hold the single NewDetail.Data copied from it.
     */
    ArrayList<NewDetail.Data> newDetailArrayList;
    String newsId;
    RelativeLayout rl_related, items_header_add, items_footer_add, rl_video;
    ScrollView scrollView;
    LinearLayout linear_footer, linear_header;
    /**
     * Obtained from the shared RetroBaseService when the activity object is constructed, before
     * onCreate runs.
     */
    final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    ProgressBar progressBar;
    /**
     * Created only when the user taps the image to start the video.
     */
    MediaController mediaController;
    VideoView detail_video;
    ImageView img_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationdetail);

        bck_notifi_detail = findViewById(R.id.bck_notifi_detail);
        share_notifi_detail = findViewById(R.id.share_notifi_detail);
        scrollView = findViewById(R.id.scrollview_newdetail);
        detail_title = findViewById(R.id.detail_title);
        detail_news = findViewById(R.id.detail_news);
        webview_detail = findViewById(R.id.webview_detail);
        detail_image = findViewById(R.id.detail_image);
        items_header_add = findViewById(R.id.items_header_add);
        linear_footer = findViewById(R.id.linear_footer);
        linear_header = findViewById(R.id.linear_header);
        items_footer_add = findViewById(R.id.items_footer_add);
        progressBar = findViewById(R.id.progress_detail);
        news_short_text = findViewById(R.id.news_short_text);
        news_short_text_video = findViewById(R.id.news_short_text_video);
        rl_related = findViewById(R.id.rl_related);
        rl_video = findViewById(R.id.rl_video);
        detail_time = findViewById(R.id.detail_time);
        img_photo = findViewById(R.id.img_photo);
        detail_video = findViewById(R.id.detail_video);
        detail_kategori = findViewById(R.id.detail_kategori);
        facebook_share = findViewById(R.id.facebook_share);
        twitter_share = findViewById(R.id.twitter_share);
        whatsap_share = findViewById(R.id.whatsap_share);

        // The launching intent must carry extras; the id is passed unchanged to the detail
        // request.
        newsId = getIntent().getExtras().getString("newsId");
        newDetailItemsList(newsId);

        backClick();
    }

    private void newDetailItemsList(String newsId) {
        // The spinner stays up until the callback runs: onResponse hides it after any reply, and
        // onFailure hides it and shows an error.
        progressBar.setVisibility(View.VISIBLE);

        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, which is why both touch views directly.
        retroBaseApi.getNewsDetail(newsId).enqueue(new Callback<NewsDetailModels>() {
            @Override
            public void onResponse(Call<NewsDetailModels> call, Response<NewsDetailModels> response) {
                // With an empty body, no data or no news detail, nothing is rendered and no dialog
                // appears. The spinner is still hidden below. Only a transport failure reaches
                // onFailure's dialog.
                if (response.body() != null && response.body().data != null && response.body().data.newsDetail != null) {
                    NewsDetailModels data = response.body();
                    newDetailArrayList = new ArrayList<>();
                    NewDetail.Data newDetail = new NewDetail.Data();

                    // Each optional section is copied only when the response has it, so absent
                    // sections stay unset on the NewDetail.Data instead of holding empty objects.
                    if (data.data.footerAd != null) {
                        NewDetail.Data.FooterAd footerAd = new NewDetail.Data.FooterAd();
                        footerAd.setAdUnit(data.data.footerAd.adUnit);
                        footerAd.setItemHeight(data.data.footerAd.itemHeight);
                        footerAd.setItemType(data.data.footerAd.itemType);
                        footerAd.setItemWidth(data.data.footerAd.itemWidth);
                        newDetail.setFooterAd(footerAd);
                    }

                    if (data.data.headerAd != null) {
                        NewDetail.Data.HeaderAd headerAd = new NewDetail.Data.HeaderAd();
                        headerAd.setAdUnit(data.data.headerAd.adUnit);
                        headerAd.setItemHeight(data.data.headerAd.itemHeight);
                        headerAd.setItemType(data.data.headerAd.itemType);
                        headerAd.setItemWidth(data.data.headerAd.itemWidth);
                        newDetail.setHeaderAd(headerAd);
                    }

                    if (data.data.photoGallery != null) {
                        NewDetail.Data.PhotoGallery photoGallery = new NewDetail.Data.PhotoGallery();
                        photoGallery.setImageUrl(data.data.photoGallery.imageUrl);
                        photoGallery.setItemId(data.data.photoGallery.itemId);
                        photoGallery.setItemList(data.data.photoGallery.itemList);
                        photoGallery.setItemType(data.data.photoGallery.itemType);
                        photoGallery.setTitle(data.data.photoGallery.title);
                        photoGallery.setTitleVisible(data.data.photoGallery.titleVisible);
                        newDetail.setPhotoGallery(photoGallery);
                    }

                    if (data.data.relatedNews != null) {
                        NewDetail.Data.RelatedNews relatedNews = new NewDetail.Data.RelatedNews();
                        relatedNews.setHasPhotoGallery(data.data.relatedNews.hasPhotoGallery);
                        relatedNews.setHasVideo(data.data.relatedNews.hasVideo);
                        relatedNews.setImageUrl(data.data.relatedNews.imageUrl);
                        relatedNews.setItemId(data.data.relatedNews.itemId);
                        relatedNews.setItemType(data.data.relatedNews.itemType);
                        relatedNews.setPublishDate(data.data.relatedNews.publishDate);
                        relatedNews.setShortText(data.data.relatedNews.shortText);
                        relatedNews.setTitle(data.data.relatedNews.title);
                        relatedNews.setTitleVisible(data.data.relatedNews.titleVisible);

                        // Only id, slug and title of the related item's category are copied.
                        if (data.data.relatedNews.category != null) {
                            NewDetail.Data.RelatedNews.Category_ category_ = new NewDetail.Data.RelatedNews.Category_();
                            category_.setCategoryId(data.data.relatedNews.category.categoryId);
                            category_.setSlug(data.data.relatedNews.category.slug);
                            category_.setTitle(data.data.relatedNews.category.title);
                            relatedNews.setCategory(category_);
                        }
                        newDetail.setRelatedNews(relatedNews);
                    }

                    if (data.data.newsDetail != null) {
                        NewDetail.Data.NewsDetail newsDetail = new NewDetail.Data.NewsDetail();
                        newsDetail.setBodyText(data.data.newsDetail.bodyText);
                        newsDetail.setfLike(data.data.newsDetail.fLike);
                        newsDetail.setFullPath(data.data.newsDetail.fullPath);
                        newsDetail.setHasPhotoGallery(data.data.newsDetail.hasPhotoGallery);
                        newsDetail.setHasVideo(data.data.newsDetail.hasVideo);
                        newsDetail.setImageUrl(data.data.newsDetail.imageUrl);
                        newsDetail.setItemId(data.data.newsDetail.itemId);
                        newsDetail.setItemType(data.data.newsDetail.itemType);
                        newsDetail.setPublishDate(data.data.newsDetail.publishDate);
                        newsDetail.setResource(data.data.newsDetail.resource);
                        newsDetail.setShortText(data.data.newsDetail.shortText);
                        newsDetail.setTitle(data.data.newsDetail.title);
                        newsDetail.setVideo(data.data.newsDetail.video);
                        newsDetail.setCategory(data.data.newsDetail.category);
                        newDetail.setNewsDetail(newsDetail);
                    }

                    if (data.data.video != null) {
                        NewDetail.Data.Video video = new NewDetail.Data.Video();
                        video.setBodyText(data.data.video.bodyText);
                        video.setImageUrl(data.data.video.imageUrl);
                        video.setItemId(data.data.video.itemId);
                        video.setItemType(data.data.video.itemType);
                        video.setShortText(data.data.video.shortText);
                        video.setTitle(data.data.video.title);
                        video.setTitleVisible(data.data.video.titleVisible);
                        video.setVideoUrl(data.data.video.videoUrl);
                        newDetail.setVideo(video);
                    }

                    newDetailArrayList.add(newDetail);

                    if (newDetailArrayList.size() > 0) {
                        // Rendering reads data.data.newsDetail directly: a response that gets this
                        // far carries newsDetail.
                        Picasso.get()
                                .load(data.data.newsDetail.imageUrl)
                                .fit()
                                .into(detail_image);
                        detail_title.setText(data.data.newsDetail.title);
                        detail_news.setText(data.data.newsDetail.shortText);
                        detail_time.setText(data.data.newsDetail.publishDate);
                        // The body text is HTML, so it goes through setupWebView rather than into
                        // a TextView.
                        setupWebView(webview_detail, data.data.newsDetail.bodyText);

                        // Null and empty video strings both mean no video: no tap handler is set
                        // and the image stays a plain picture.
                        if (data.data.newsDetail.video != null && !data.data.newsDetail.video.equals("")) {
                            img_photo.setVisibility(View.VISIBLE);

                            // The video is loaded on the first tap only: the image is then hidden
                            // and cannot be tapped again, and the VideoView streams the URL with a
                            // new MediaController for playback controls.
                            detail_image.setOnClickListener(view -> {
                                detail_image.setVisibility(View.GONE);
                                detail_video.setVisibility(View.VISIBLE);

                                img_photo.setVisibility(View.GONE);
                                mediaController = new MediaController(NotificationDetailActivity.this);
                                Uri video = Uri.parse(data.data.newsDetail.video);
                                detail_video.setVideoURI(video);
                                detail_video.setMediaController(mediaController);
                                detail_video.start();
                            });
                        }

                        // The category label stays blank when the news has no category.
                        if (data.data.newsDetail.category != null) {
                            detail_kategori.setText(data.data.newsDetail.category.title);
                        }

                        progressBar.setVisibility(View.GONE);

                        // The share button gets its listener only here, with fullPath, so before a
                        // reply with news detail, tapping it does nothing.
                        shareClick(data.data.newsDetail.fullPath);
                    }

                    // Prefers the Facebook app: among handlers of a plain-text ACTION_SEND, the
                    // first whose lower-cased package name starts with com.facebook.katana is
                    // pinned as target. If none is installed, the intent is replaced by an
                    // ACTION_VIEW of the web sharer with fullPath appended as its u parameter, for
                    // a browser to open.
                    facebook_share.setOnClickListener(view -> {
                        String shareBody = data.data.newsDetail.fullPath;
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                        boolean facebookAppFound = false;
                        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sharingIntent, 0);

                        for (ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                                sharingIntent.setPackage(info.activityInfo.packageName);
                                facebookAppFound = true;
                                break;
                            }
                        }

                        if (!facebookAppFound) {
                            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + data.data.newsDetail.fullPath;
                            sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                        }

                        startActivity(sharingIntent);
                    });

                    // Pinned to com.whatsapp; when that app is missing, startActivity throws
                    // ActivityNotFoundException, which is caught, so the tap does nothing.
                    whatsap_share.setOnClickListener(view -> {
                        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                        whatsappIntent.setType("text/plain");
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, data.data.newsDetail.fullPath);

                        try {
                            startActivity(whatsappIntent);
                        } catch (ActivityNotFoundException ex) {
                        }
                    });

                    // Same pattern for com.twitter.android, except that any Exception from
                    // startActivity is caught here.
                    twitter_share.setOnClickListener(view -> {
                        Intent twitterIntent = new Intent(android.content.Intent.ACTION_SEND);
                        twitterIntent.setPackage("com.twitter.android");
                        twitterIntent.setType("text/plain");
                        twitterIntent.putExtra(Intent.EXTRA_TEXT, data.data.newsDetail.fullPath);

                        try {
                            startActivity(twitterIntent);
                        } catch (Exception e) {
                        }
                    });

                    // Logged only for replies that carry news detail, with the news title appended
                    // to the screen name.
                    Utility.INSTANCE.analyticsOnViewLog(getApplicationContext(), "BildirimHaberDetay " + data.data.newsDetail.title);
                    Request.gemiusEvent(NotificationDetailActivity.this, "Page Title", "BildirimHaberDetay",false);
                }
                // Runs for a reply of any shape, including those the checks above skip, so the
                // spinner is hidden even when nothing was rendered.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NewsDetailModels> call, Throwable t) {
                // Reached on transport or conversion failure: spinner off and a generic error
                // dialog.
                progressBar.setVisibility(View.GONE);
                DialogUtil.showErrorDialog(NotificationDetailActivity.this, getString(R.string.unknown_error_occured));
            }
        });
    }

    private void shareClick(String path) {
        // Each call replaces the previous listener, so the button shares the latest response's
        // path.
        share_notifi_detail.setOnClickListener(v -> share(path));
    }

    /**
     * Builds one package-pinned text share intent per handler of text ACTION_SEND, leaving out
     * Twitter DMs. The first intent becomes the chooser's base and the rest become extra initial
     * entries. With no handler left there is nothing to open.
     */
    public void share(String path) {
        List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Every activity that accepts a plain-text ACTION_SEND is listed; each becomes its own
        // intent pinned to that package.
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

        for (ResolveInfo info : resInfos) {
            String packageName = info.activityInfo.packageName;
            Intent targetShare = new Intent(android.content.Intent.ACTION_SEND);
            targetShare.setType("text/plain");

            // Twitter direct messages are left out of the chooser
            if (!info.activityInfo.name.equals("com.twitter.android.DMActivity")) {
                targetShare.setPackage(info.activityInfo.packageName);

                // The Twitter composer is addressed by exact class, so its chooser entry opens the
                // composer rather than another activity of that package.
                if (info.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity")) {
                    targetShare.putExtra(Intent.EXTRA_TEXT, path);
                    targetShare.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                } else {
                    targetShare.putExtra(Intent.EXTRA_TEXT, path);
                }

                targetShare.setPackage(packageName);
                targetShareIntents.add(targetShare);
            }
        }

        if (targetShareIntents.isEmpty()) {
            return;
        }
        // Removing the first intent makes it the chooser's base, so it is not listed a second time
        // among the initial intents.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "");
        // EXTRA_INITIAL_INTENTS takes a Parcelable array; the remaining pinned intents appear as
        // additional chooser entries.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[targetShareIntents.size()]));
        startActivity(chooserIntent);
    }

    private void backClick() {
        bck_notifi_detail.setOnClickListener(view -> {
            // Only a "search" extra equal to "search" makes back close the screen normally; any
            // other or missing value shows the spinner and calls Request.leftMenuItems instead.
            String clickValue = getIntent().getExtras().getString("search");

            if (clickValue != null && clickValue.equals("search")) {
                onBackPressed();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                Request.leftMenuItems(NotificationDetailActivity.this);
            }
        });
    }

    private void setupWebView(WebView wv, String data) {
        wv.setVisibility(View.VISIBLE);
        WebSettings ws = wv.getSettings();
        // JavaScript and plugin state are turned on for the loaded body; wide viewport makes the
        // WebView honour the meta viewport tag in the template.
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setUseWideViewPort(true);

        // The body HTML sits between a fixed head and closing tags. The style loads a font from
        // the app's assets, sets text size and line height, removes side and bottom margins and
        // padding, stretches images and iframes to full width with automatic height, and caps
        // videos at 350px high.
        String html = "<html>\n" +
                "<head>\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"/>" +
                "<style type=\"text/css\">\n" +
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
                "</style>\n" +
                "</head>\n" +
                "<body>\n" + data + "</body>\n" +
                "</html>";
        // With a null base URL the page gets an about:blank origin, so the asset font is
        // referenced by its absolute file URL.
        wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the back button's "search" check, so the hardware key and the on-screen button
        // behave the same.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String value = getIntent().getExtras().getString("search");

            if (value != null && value.equals("search")) {
                onBackPressed();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                Request.leftMenuItems(NotificationDetailActivity.this);
            }

            // Back is always consumed here; every other key returns false without calling super,
            // so this method reports it unhandled.
            return true;
        }
        return false;
    }
}
