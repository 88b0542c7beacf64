/*
 * Supplies the pages of a swipeable news-detail pager, one page per entry in the list passed in,
 * each showing one article. When a page is created, its layout is inflated, text sizes come from
 * the stored font preference, and the article is requested asynchronously by the entry's item id.
 * The Retrofit callback copies the response into a NewDetail.Data, fills the title, summary, time,
 * image and category, and hands the HTML body to setupWebView with a point size chosen from the
 * same preference. The callback also wires the tap-to-play video and the share buttons, which
 * either pin a send intent to one app or go through share, which builds a chooser. Each page is
 * keyed by its own root view, which destroyItem removes again.
 */
package com.vellelia.android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.vellelia.android.R;
import com.vellelia.android.activity.helper.VideoEnabledWebChromeClient;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.NewDetail;
import com.vellelia.android.model.NewsDetailModels;
import com.vellelia.android.model.TypeNewsModel;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPagerAdapter extends PagerAdapter {
    /**
     * Root view of the page most recently inflated by instantiateItem. It is replaced on every
     * call, and setupWebView looks up views through it.
     */
    View viewLayout;
    private LayoutInflater inflater;
    /**
     * Replaced with a new controller each time a page's video image is tapped.
     */
    private MediaController mediaController;
    public  static VideoEnabledWebChromeClient webChromeClient;
    /**
     * Retrofit interface taken once from the shared service singleton and used for every detail
     * request made by this adapter.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    private final Activity _activity;
    /**
     * Entries that back the pages: page n requests the detail of entry n, and the list size is the
     * page count.
     */
    private final ArrayList<TypeNewsModel> itemLists;
    /**
     * Rebuilt on each successful detail response, holding the one Data object assembled from it.
     */
    private ArrayList<NewDetail.Data> newDetailArrayList;
    private final String itemID;

    /**
     * Keeps the activity for inflating, reading preferences, showing dialogs and starting share
     * intents. The list is stored by reference, not copied, so the caller must call
     * notifyDataSetChanged after changing it, as PagerAdapter requires.
     */
    public DetailPagerAdapter(Activity a, ArrayList<TypeNewsModel> list, String id) {
        _activity = a;
        itemLists = list;
        itemID = id;
    }

    @Override
    public int getCount() {
        return itemLists.size();
    }

    /**
     * Builds the page for a position and returns its root view as the page key. The views are
     * filled in later by the network callback, so the final locals here are captured by that
     * callback and the page starts out showing only its progress bar.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the page is added to the container explicitly just before
        // returning.
        viewLayout = inflater.inflate(R.layout.detail_pager_layout, container, false);

        ScrollView scrollView = viewLayout.findViewById(R.id.scrollview_newdetail);
        final TWTextView detail_title = viewLayout.findViewById(R.id.detail_title);
        final TWTextView detail_news =  viewLayout.findViewById(R.id.detail_news);
        final WebView webview_detail =  viewLayout.findViewById(R.id.webview_detail);
        final WideImageView detail_image =  viewLayout.findViewById(R.id.detail_image);
        final RelativeLayout itemsHeaderAdd = viewLayout.findViewById(R.id.items_header_add);
        final LinearLayout linearFooter = viewLayout.findViewById(R.id.linear_footer);
        LinearLayout linearHeader = viewLayout.findViewById(R.id.linear_header);
        final RelativeLayout itemsFooterAdd = viewLayout.findViewById(R.id.items_footer_add);
        final ProgressBar progressBar = viewLayout.findViewById(R.id.progress_detail);
        final TWTextView shortText = viewLayout.findViewById(R.id.news_short_text);
        final TWTextView shortTextVideo = viewLayout.findViewById(R.id.news_short_text_video);
        final RelativeLayout relatedLayout = viewLayout.findViewById(R.id.rl_related);
        final RelativeLayout videoLayout = viewLayout.findViewById(R.id.rl_video);
        final TWTextView detail_time = viewLayout.findViewById(R.id.detail_time);
        final ImageView img_photo = viewLayout.findViewById(R.id.img_photo);
        final VideoView detail_video = viewLayout.findViewById(R.id.detail_video);
        ImageView share_news_detail = viewLayout.findViewById(R.id.share_news_detail);
        ImageView facebook_share = viewLayout.findViewById(R.id.facebook_share);
        ImageView whatsap_share = viewLayout.findViewById(R.id.whatsap_share);
        ImageView twitter_share = viewLayout.findViewById(R.id.twitter_share);
        ImageView threads_share = viewLayout.findViewById(R.id.threads_share);
        RelativeLayout rl_share = viewLayout.findViewById(R.id.rl_share);
        final TWTextView detail_kategori = viewLayout.findViewById(R.id.detail_kategori);
        // The font preference holds the chosen size step as a string. It is read once here and the
        // same value is reused inside the callback.
        SharedPreferences pref = _activity.getSharedPreferences("font", Context.MODE_PRIVATE);

        String font = pref.getString("fontSize", "");
        // Each stored step maps to summary, time and title sizes in sp. For example "18" gives the
        // summary 19, the time 13 and the title 22. An empty value keeps the sizes from the
        // layout.
        if (font != null && !font.equals("")) {
            if (font.equals("16")) {
                detail_news.setTextSize(16);
                detail_time.setTextSize(10);
                detail_title.setTextSize(18);
            } else if (font.equals("18")) {
                detail_news.setTextSize(19);
                detail_time.setTextSize(13);
                detail_title.setTextSize(22);
            } else if (font.equals("22")) {
                detail_news.setTextSize(22);
                detail_time.setTextSize(16);
                detail_title.setTextSize(25);
            }
        }

        // The success path hides the spinner after filling the views; both error paths hide it
        // before showing the dialog.
        progressBar.setVisibility(View.VISIBLE);
        // Asynchronous request for this position's entry. On Android, Retrofit delivers the
        // callback on the main thread, so the captured views can be changed directly.
        retroBaseApi.getNewsDetail(itemLists.get(position).getItemId()).enqueue(new Callback<NewsDetailModels>() {
            @Override
            public void onResponse(Call<NewsDetailModels> call, Response<NewsDetailModels> response) {
                // Success needs a body with data and a news detail. Anything else, including an
                // error status that leaves body() null, goes to the error dialog.
                if (response.body() != null && response.body().data != null && response.body().data.newsDetail != null) {
                    NewsDetailModels models = response.body();
                    if (models.data != null) {
                        // The response is copied section by section into one NewDetail.Data. Each
                        // optional section is copied only when present, so missing ones stay
                        // unset.
                        newDetailArrayList = new ArrayList<>();
                        NewDetail.Data data = new NewDetail.Data();
                        if (models.data.footerAd != null) {
                            NewDetail.Data.FooterAd footerAd = new NewDetail.Data.FooterAd();
                            footerAd.setAdUnit(models.data.footerAd.adUnit);
                            footerAd.setItemHeight(models.data.footerAd.itemHeight);
                            footerAd.setItemType(models.data.footerAd.itemType);
                            footerAd.setItemWidth(models.data.footerAd.itemWidth);

                            data.setFooterAd(footerAd);
                        }


                        if (models.data.headerAd != null) {
                            NewDetail.Data.HeaderAd headerAd = new NewDetail.Data.HeaderAd();
                            headerAd.setAdUnit(models.data.headerAd.adUnit);
                            headerAd.setItemHeight(models.data.headerAd.itemHeight);
                            headerAd.setItemType(models.data.headerAd.itemType);
                            headerAd.setItemWidth(models.data.headerAd.itemWidth);

                            data.setHeaderAd(headerAd);
                        }


                        if (models.data.photoGallery != null) {
                            NewDetail.Data.PhotoGallery photoGallery = new NewDetail.Data.PhotoGallery();
                            photoGallery.setImageUrl(models.data.photoGallery.imageUrl);
                            photoGallery.setItemId(models.data.photoGallery.itemId);
                            photoGallery.setItemList(models.data.photoGallery.itemList);
                            photoGallery.setItemType(models.data.photoGallery.itemType);
                            photoGallery.setTitle(models.data.photoGallery.title);
                            photoGallery.setTitleVisible(models.data.photoGallery.titleVisible);

                            data.setPhotoGallery(photoGallery);
                        }


                        if (models.data.relatedNews != null) {
                            NewDetail.Data.RelatedNews relatedNews = new NewDetail.Data.RelatedNews();
                            relatedNews.setHasPhotoGallery(models.data.relatedNews.hasPhotoGallery);
                            relatedNews.setHasVideo(models.data.relatedNews.hasVideo);
                            relatedNews.setImageUrl(models.data.relatedNews.imageUrl);
                            relatedNews.setItemId(models.data.relatedNews.itemId);
                            relatedNews.setItemType(models.data.relatedNews.itemType);
                            relatedNews.setPublishDate(models.data.relatedNews.publishDate);
                            relatedNews.setShortText(models.data.relatedNews.shortText);
                            relatedNews.setTitle(models.data.relatedNews.title);
                            relatedNews.setTitleVisible(models.data.relatedNews.titleVisible);

                            // The related item's category is read without a null check, so a
                            // related item must arrive with a category.
                            final NewDetail.Data.RelatedNews.Category_ category_ = new NewDetail.Data.RelatedNews.Category_();
                            category_.setCategoryId(models.data.relatedNews.category.categoryId);
                            category_.setSlug(models.data.relatedNews.category.slug);
                            category_.setTitle(models.data.relatedNews.category.title);

                            relatedNews.setCategory(category_);

                            data.setRelatedNews(relatedNews);
                        }


                        if (models.data.newsDetail != null) {
                            NewDetail.Data.NewsDetail newsDetail = new NewDetail.Data.NewsDetail();
                            newsDetail.setBodyText(models.data.newsDetail.bodyText);
                            newsDetail.setfLike(models.data.newsDetail.fLike);
                            newsDetail.setFullPath(models.data.newsDetail.fullPath);
                            newsDetail.setHasPhotoGallery(models.data.newsDetail.hasPhotoGallery);
                            newsDetail.setHasVideo(models.data.newsDetail.hasVideo);
                            newsDetail.setImageUrl(models.data.newsDetail.imageUrl);
                            newsDetail.setItemId(models.data.newsDetail.itemId);
                            newsDetail.setItemType(models.data.newsDetail.itemType);
                            newsDetail.setPublishDate(models.data.newsDetail.publishDate);
                            newsDetail.setResource(models.data.newsDetail.resource);
                            newsDetail.setShortText(models.data.newsDetail.shortText);
                            newsDetail.setTitle(models.data.newsDetail.title);
                            newsDetail.setVideo(models.data.newsDetail.video);
                            // The category object is passed over as it is, while the related
                            // item's category above is copied field by field.
                            newsDetail.setCategory(models.data.newsDetail.category);

                            data.setNewsDetail(newsDetail);
                        }


                        if (models.data.video != null) {
                            NewDetail.Data.Video video = new NewDetail.Data.Video();
                            video.setBodyText(models.data.video.bodyText);
                            video.setImageUrl(models.data.video.imageUrl);
                            video.setItemId(models.data.video.itemId);
                            video.setItemType(models.data.video.itemType);
                            video.setShortText(models.data.video.shortText);
                            video.setTitle(models.data.video.title);
                            video.setTitleVisible(models.data.video.titleVisible);
                            video.setVideoUrl(models.data.video.videoUrl);

                            data.setVideo(video);
                        }


                        newDetailArrayList.add(data);

                        if (newDetailArrayList.size() > 0) {
                            if (models.data.headerAd != null && models.data.headerAd.itemWidth != null && models.data.headerAd.itemHeight != null) {
                                String url = models.data.headerAd.adUnit;
                            }

                            // Picasso loads the image asynchronously. fit() waits until the image
                            // view is laid out and then scales the image to its size.
                            Picasso.get().load(models.data.newsDetail.imageUrl).fit().into(detail_image);
                            detail_title.setText(models.data.newsDetail.title);
                            detail_news.setText(models.data.newsDetail.shortText);
                            detail_time.setText(models.data.newsDetail.publishDate);
                            // Sizes are applied again and the web body gets its own point size:
                            // 10pt for "16", 13pt for "18" and 16pt for "22". When no preference
                            // is stored the body uses 13pt. Line height stays 19pt in every case.
                            if (font != null && !font.equals("")) {
                                if (font.equals("16")) {
                                    detail_news.setTextSize(16);
                                    detail_time.setTextSize(10);
                                    detail_title.setTextSize(18);

                                    setupWebView(webview_detail, models.data.newsDetail.bodyText, 10);
                                } else if (font.equals("18")) {
                                    detail_news.setTextSize(19);
                                    detail_time.setTextSize(13);
                                    detail_title.setTextSize(22);

                                    setupWebView(webview_detail, models.data.newsDetail.bodyText, 13);
                                } else if (font.equals("22")) {
                                    detail_news.setTextSize(22);
                                    detail_time.setTextSize(16);
                                    detail_title.setTextSize(25);

                                    setupWebView(webview_detail, models.data.newsDetail.bodyText, 16);
                                }
                            } else {
                                setupWebView(webview_detail, models.data.newsDetail.bodyText, 13);
                            }

                            if (models.data.footerAd != null && models.data.footerAd.itemWidth != null && models.data.footerAd.itemHeight != null) {
                                String url = models.data.footerAd.adUnit;
                            }

                            // A non-empty video URL makes the header image a play target. The
                            // overlay image is shown, and a tap swaps the image for the video
                            // view.
                            if (models.data.newsDetail.video != null && !models.data.newsDetail.video.equals("")) {
                                img_photo.setVisibility(View.VISIBLE);
                                detail_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        detail_image.setVisibility(View.GONE);
                                        detail_video.setVisibility(View.VISIBLE);
                                        img_photo.setVisibility(View.GONE);
                                        // A fresh controller on each tap provides the playback
                                        // controls. The VideoView then streams straight from the
                                        // parsed URL.
                                        mediaController = new MediaController(_activity);

                                        Uri uri = Uri.parse(models.data.newsDetail.video);

                                        detail_video.setVideoURI(uri);
                                        detail_video.setMediaController(mediaController);
                                        detail_video.start();
                                    }
                                });
                            }

                            // The category title is optional, but the category object itself is
                            // read without a check.
                            if (models.data.newsDetail.category.title != null)
                                detail_kategori.setText(models.data.newsDetail.category.title);

                            // The share row is only shown once the article content has been filled
                            // in.
                            rl_share.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                        // These listeners capture the response, so every button shares this
                        // article's full path. They are set even though the share row stays hidden
                        // until the content above is filled.
                        share_news_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Goes through the general chooser built by share.
                                share(models.data.newsDetail.fullPath);
                            }
                        });

                        facebook_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_TEXT, models.data.newsDetail.fullPath);

                                // Searches the apps that accept a plain-text send for one whose
                                // lowercased package name starts with the Facebook app's package,
                                // and pins the intent to the first match.
                                boolean found = false;
                                PackageManager packageManager = _activity.getPackageManager();
                                List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities(share, 0);
                                for (ResolveInfo resolveInfo : resolvedInfoList) {
                                    if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                                        share.setPackage(resolveInfo.activityInfo.packageName);
                                        found = true;
                                        break;
                                    }
                                }
                                // Fall back to the web sharer when the Facebook app is not installed
                                if (!found) {
                                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + models.data.newsDetail.fullPath;
                                    // The web fallback needs a view intent rather than a send
                                    // intent, so the intent is replaced, not modified.
                                    share = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                                }
                                _activity.startActivity(share);
                            }
                        });

                        whatsap_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pinned to a single package. If that app is not installed,
                                // startActivity throws ActivityNotFoundException, which is caught,
                                // so the tap does nothing.
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");
                                whatsappIntent.setPackage("com.whatsapp");
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT, models.data.newsDetail.fullPath);
                                try {
                                    _activity.startActivity(whatsappIntent);
                                } catch (ActivityNotFoundException ex) {

                                }
                            }
                        });


                        twitter_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same pinned-package pattern as the button above, but any
                                // exception from startActivity is caught and ignored.
                                Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                                tweetIntent.setPackage("com.twitter.android");
                                tweetIntent.setType("text/plain");
                                tweetIntent.putExtra(Intent.EXTRA_TEXT, models.data.newsDetail.fullPath);
                                try {
                                    _activity.startActivity(tweetIntent);
                                } catch (Exception e) {

                                }

                            }
                        });


                        threads_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same pinned-package pattern for another app; any exception is
                                // caught, so a missing app leaves the tap without effect.
                                Intent threadsIntent = new Intent(Intent.ACTION_SEND);
                                threadsIntent.setPackage("com.instagram.barcelona");
                                threadsIntent.setType("text/plain");
                                threadsIntent.putExtra(Intent.EXTRA_TEXT, models.data.newsDetail.fullPath);
                                try {
                                    _activity.startActivity(threadsIntent);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } else {
                    // Reached when the body, its data or the news detail is missing: the spinner
                    // is hidden and a generic error dialog is shown.
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showErrorDialog(_activity, _activity.getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<NewsDetailModels> call, Throwable t) {
                // A network or conversion failure gets the same handling as an empty response.
                progressBar.setVisibility(View.GONE);
                DialogUtil.showErrorDialog(_activity, _activity.getString(R.string.unknown_error_occured));
            }
        });

        // Added before the callback has run, so the page appears with its spinner while the
        // request is still in flight.
        container.addView(viewLayout);

        return viewLayout;
    }

    /**
     * Removes the page root that instantiateItem added. The cast needs that root to be a
     * LinearLayout; any other type throws ClassCastException.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * instantiateItem returns the root view itself as the key, so a page matches only by identity.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Shows the web view and loads the article HTML into it, wrapped in a page whose stylesheet
     * sets the body to mainTextSize points. Called from the response callback after the size has
     * been picked from the font preference.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(final WebView webView, String newsBodyText, final int mainTextSize) {
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, script-opened windows and playback without a user tap are all allowed, so
        // scripts and media embedded in the article body can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // The mixed-content and third-party-cookie settings exist only from Lollipop on. With
        // them, embedded content over plain HTTP loads, and cookies from other sites are accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Alpha 1 out of 255 makes the background almost fully transparent, so whatever lies
        // behind the web view shows through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is hidden while a page loads and shown again when it finishes, so a
                // half-rendered page is never visible. This also applies to links followed later.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Fixed mobile user agent, sent with every request this web view makes, including requests
        // for embedded content.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

        View nonVideoLayout = viewLayout.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = viewLayout.findViewById(R.id.videoLayout);
        View loadingView = _activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // The base URL lets relative links and images in the body resolve against the site and
        // gives the page that origin. The font is still read from app assets through a file URL.
        // Images and iframes are stretched to full width, and videos are capped at 350px high. The
        // body text is inserted as raw HTML.
        webView.loadDataWithBaseURL("https://www.news-portal.example", "<html>\n" +
                "<head>\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"/>" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: RobotoCondensedRegular;\n" +
                "    src: url(\"file:///android_asset/fonts/RobotoCondensed-Regular.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: RobotoCondensedRegular,Helvetica; color: #3a3a3a;\n" +
                "    font-size: " + mainTextSize + "pt;\n" +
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
                "<body>\n" +
                newsBodyText +
                "</body>\n" +
                "</html>", "text/html; charset=utf-8", "utf-8", null);
    }

    /**
     * Builds an app chooser that sends share_url as plain text, using every activity that accepts
     * a plain-text send. Example: if the query returns activity A, the direct-message activity and
     * activity C, the list becomes [A, C]. A becomes the chooser's main intent and C is offered as
     * an extra entry.
     */
    public void share(String share_url) {

        String msg = share_url;
        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = _activity.getPackageManager().queryIntentActivities(share, 0);
        // One targeted intent per share target, skipping Twitter's direct-message activity
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.packageName;
            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
            targetedShare.setType("text/plain");
            if (!info.activityInfo.name.equals("com.twitter.android.DMActivity")) {
                targetedShare.setPackage(info.activityInfo.packageName);
                // The composer activity gets an explicit component, so its entry opens that exact
                // screen. Other entries are pinned only by package, and the package then picks its
                // own receiving activity.
                if (info.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity")) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, msg);
                    targetedShare.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                } else {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, msg);
                }

                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }
        }
        // Nothing to offer means no chooser at all. This return also keeps remove(0) below from
        // throwing on an empty list.
        if (targetedShareIntents.isEmpty()) {
            return;
        }
        // The first intent is removed so it is not listed twice, and it becomes the chooser's
        // primary target. The rest are added as extra entries, and the chooser title is empty.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
        _activity.startActivity(chooserIntent);
    }

}
