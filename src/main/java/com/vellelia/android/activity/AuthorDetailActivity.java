/*
 * Shows one column by its author. onCreate reads a column id from the launching intent and, when
 * the device is online, loadItems fetches the author detail through Retrofit and fills the header
 * views, a WebView body and a list of the author's other items. Parsed results go into static
 * lists that each load clears first, and the share icon reads its link from the first stored
 * column. Tapping a listed item calls loadItems again with that item's id, which replaces the page
 * in place. Back handling, from the icon or the key, depends on an "author" extra in the intent.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vellelia.android.R;
import com.vellelia.android.activity.helper.VideoEnabledWebView;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.AuthorDetails;
import com.vellelia.android.model.ColumList;
import com.vellelia.android.model.Column;
import com.vellelia.android.model.FooterAd;
import com.vellelia.android.model.HeaderAd;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorDetailActivity extends Activity {

    RelativeLayout addlayout_Visible;
    LinearLayout header_ad, footer_ad, itemlist_adlayout;
    RelativeLayout footer_layout, header_layout;
    /**
     * The API service is taken once per activity from the shared singleton, and every load on this
     * screen enqueues its call on it.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    /**
     * These lists are static, so every instance of this activity in the process shares them.
     * loadItems clears all five before each request, and only the response handler fills them
     * again.
     */
    public static ArrayList<HeaderAd> headerAds = new ArrayList<>();
    public static ArrayList<FooterAd> footerAds = new ArrayList<>();
    public static ArrayList<Column> columns = new ArrayList<>();
    public static ArrayList<Column.Columnist> columnists = new ArrayList<>();
    public static ArrayList<ColumList> columLists = new ArrayList<>();
    /**
     * Holds only the id from the launching intent. Loads started from list rows pass their own id
     * as a parameter and leave this field unchanged.
     */
    private String columId;
    ImageView single_columnist_image_detail;
    TWTextView single_columnist_title_detail, single_columnist_subtitle_detail, single_columnist_time_detail;
    VideoEnabledWebView author_detail_webview;
    private ImageView kapat, share_author_detail;
    /**
     * Reassigned on every share tap from the first stored column, so it follows the most recent
     * completed load rather than columId.
     */
    String fulPath;
    private ProgressBar progressBar;


    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);

        Bundle bundle = getIntent().getExtras();
        // Reading extras assumes the starting intent carries a bundle. A missing "columnId" gives
        // null, and then no load is started below.
        columId = bundle.getString("columnId");


        scrollView = findViewById(R.id.scrollview);
        addlayout_Visible = findViewById(R.id.addlayout_Visible);
        kapat = findViewById(R.id.bck_author_detail);
        share_author_detail = findViewById(R.id.share_author_detail);
        progressBar = findViewById(R.id.progressAuthorDetail);
        itemlist_adlayout = findViewById(R.id.itemlist_adlayout);
        footer_ad = findViewById(R.id.footerAd);
        footer_layout = findViewById(R.id.footer_layout);
        header_ad = findViewById(R.id.header_ad);
        header_layout = findViewById(R.id.header_layout);

        single_columnist_image_detail = findViewById(R.id.single_columnist_image_detail);
        single_columnist_title_detail = findViewById(R.id.single_columnist_title_detail);
        single_columnist_subtitle_detail = findViewById(R.id.single_columnist_subtitle_detail);
        single_columnist_time_detail = findViewById(R.id.single_columnist_time_detail);
        author_detail_webview = findViewById(R.id.author_detail_webview);


        // When offline, no request is made and neither the back nor the share listener is
        // installed, so the no-connection dialog is the only result.
        if (Utility.INSTANCE.isConnected(this)) {
            if (columId != null) {
                loadItems(columId);
            }
            // loadItems only enqueues the request, so these listeners are live while it is still
            // pending. Until a column has arrived, the share tap finds nothing to send.
            backClick();
            sharedClick();
        } else {
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }


    }


    private void sharedClick() {
        share_author_detail.setOnClickListener(v -> {
            // This reads the column of the most recent completed load; before any, there is none.
            fulPath = columns.isEmpty() ? null : columns.get(0).getFullPath();
            if (fulPath != null && !fulPath.equals("")) {
                share(fulPath);
            }
        });


    }

    /**
     * Each call restarts the page. The shared lists and the inflated item rows are wiped and the
     * spinner is shown before the request, so rows from the previous page are gone before new ones
     * are added.
     */
    private void loadItems(String columId) {
        headerAds.clear();
        footerAds.clear();
        columns.clear();
        columnists.clear();
        columLists.clear();
        itemlist_adlayout.removeAllViews();

        progressBar.setVisibility(View.VISIBLE);


        // The "font" preference picks the header text sizes. For example, a stored "18" gives
        // subtitle 19, time 13 and title 22, the same as when nothing is stored. A non-empty value
        // other than "16", "18" or "22" leaves the sizes as they were.
        SharedPreferences sharedPreferences = getSharedPreferences("font", Context.MODE_PRIVATE);
        String myFont = sharedPreferences.getString("fontSize", "");
        if (myFont != null && !myFont.equals("")) {
            if (myFont.equals("16")) {
                single_columnist_subtitle_detail.setTextSize(16);
                single_columnist_time_detail.setTextSize(10);
                single_columnist_title_detail.setTextSize(18);
            } else if (myFont.equals("18")) {
                single_columnist_subtitle_detail.setTextSize(19);
                single_columnist_time_detail.setTextSize(13);
                single_columnist_title_detail.setTextSize(22);
            } else if (myFont.equals("22")) {
                single_columnist_subtitle_detail.setTextSize(22);
                single_columnist_time_detail.setTextSize(16);
                single_columnist_title_detail.setTextSize(25);
            }
        } else {
            single_columnist_subtitle_detail.setTextSize(19);
            single_columnist_time_detail.setTextSize(13);
            single_columnist_title_detail.setTextSize(22);
        }


        // Retrofit runs the enqueued call off the main thread and delivers onResponse or onFailure
        // on the Android main thread, so the callbacks below can update views directly.
        retroBaseApi.getAuthorDetail(columId).enqueue(new Callback<AuthorDetails>() {
            @Override
            public void onResponse(Call<AuthorDetails> call, Response<AuthorDetails> response) {
                // A null body, such as from a non-2xx reply, shows the error dialog as a failure does.
                if (response.body() != null) {
                    AuthorDetails authorDetailsAllItems = response.body();

                    // Each ad, column and row is copied field by field into a new model object, so
                    // the static lists hold these copies rather than the parsed response objects.
                    if (authorDetailsAllItems.data.headerAd != null) {
                        HeaderAd headerAd = new HeaderAd();
                        headerAd.setAdUnit(authorDetailsAllItems.data.headerAd.adUnit);
                        headerAd.setItemHeight(authorDetailsAllItems.data.headerAd.itemHeight);
                        headerAd.setItemType(authorDetailsAllItems.data.headerAd.itemType);
                        headerAd.setItemWidth(authorDetailsAllItems.data.headerAd.itemWidth);
                        headerAds.add(headerAd);
                    }

                    if (authorDetailsAllItems.data.footerAd != null) {
                        FooterAd footerAd = new FooterAd();
                        footerAd.setAdUnit(authorDetailsAllItems.data.footerAd.adUnit);
                        footerAd.setItemHeight(authorDetailsAllItems.data.footerAd.itemHeight);
                        footerAd.setItemType(authorDetailsAllItems.data.footerAd.itemType);
                        footerAd.setItemWidth(authorDetailsAllItems.data.footerAd.itemWidth);
                        footerAds.add(footerAd);
                    }

                    if (authorDetailsAllItems.data.column != null) {
                        Column column = new Column();
                        column.setBodyText(authorDetailsAllItems.data.column.bodyText);
                        column.setFullPath(authorDetailsAllItems.data.column.fullPath);
                        column.setImageUrl(authorDetailsAllItems.data.column.imageUrl);
                        column.setItemId(authorDetailsAllItems.data.column.itemId);
                        column.setTitle(authorDetailsAllItems.data.column.title);
                        column.setPublishDate(authorDetailsAllItems.data.column.publishDate);
                        column.setItemType(authorDetailsAllItems.data.column.itemType);

                        // The columnist is kept twice: once in columnists, and once attached to
                        // the column, where the header reads it through columns.get(0).
                        Column.Columnist columnist = new Column.Columnist();
                        columnist.setColumnistName(authorDetailsAllItems.data.column.columnist.columnistName);
                        columnist.setImageUrl(authorDetailsAllItems.data.column.columnist.imageUrl);
                        columnist.setItemId(authorDetailsAllItems.data.column.columnist.itemId);
                        columnist.setItemType(authorDetailsAllItems.data.column.columnist.itemType);
                        columnist.setTitle(authorDetailsAllItems.data.column.columnist.title);
                        columnists.add(columnist);
                        column.setColumnist(columnist);


                        columns.add(column);

                    }

                    if (authorDetailsAllItems.data.itemList != null) {
                        // The item area is made visible whenever the list exists, even when that
                        // list has no entries.
                        addlayout_Visible.setVisibility(View.VISIBLE);
                        for (int i = 0; i < authorDetailsAllItems.data.itemList.size(); i++) {
                            ColumList columList = new ColumList();
                            columList.setColumnist(authorDetailsAllItems.data.itemList.get(i).columnist);
                            columList.setImageUrl(authorDetailsAllItems.data.itemList.get(i).imageUrl);
                            columList.setItemId(authorDetailsAllItems.data.itemList.get(i).itemId);
                            columList.setItemType(authorDetailsAllItems.data.itemList.get(i).itemType);
                            columList.setPublishDate(authorDetailsAllItems.data.itemList.get(i).publishDate);
                            columList.setTitle(authorDetailsAllItems.data.itemList.get(i).title);
                            columLists.add(columList);
                        }
                    }

                    // The header and body show the column; an answer without one leaves them empty.
                    if (!columns.isEmpty()) {
                        // Picasso loads the author image asynchronously, and fit() scales it to
                        // the ImageView's measured size, waiting for layout if the size is not yet
                        // known.
                        Picasso.get()
                                .load(columns.get(0).getColumnist().getImageUrl() + "")
                                .fit()
                                .into(single_columnist_image_detail);
                        single_columnist_title_detail.setText(columns.get(0).getColumnist().getColumnistName());
                        single_columnist_subtitle_detail.setText(columns.get(0).getColumnist().getTitle());
                        single_columnist_time_detail.setText(columns.get(0).getPublishDate());


                        // The body point size follows the same preference: "16" gives 10pt, "18"
                        // or no value gives 13pt, and "22" gives 16pt. Any other non-empty value
                        // skips setupWebview, so the WebView keeps whatever it showed before.
                        if (myFont != null && !myFont.equals("")) {
                            if (myFont.equals("16")) {
                                setupWebview(columns.get(0).getBodyText(), author_detail_webview, 10);
                            } else if (myFont.equals("18")) {
                                setupWebview(columns.get(0).getBodyText(), author_detail_webview, 13);
                            } else if (myFont.equals("22")) {
                                setupWebview(columns.get(0).getBodyText(), author_detail_webview, 16);
                            }
                        } else {
                            setupWebview(columns.get(0).getBodyText(), author_detail_webview, 13);
                        }
                    }


                    // One row is inflated per item, in list order, into the layout that was
                    // emptied at the start of loadItems.
                    if (authorDetailsAllItems.data.itemList != null) {
                        for (int i = 0; i < authorDetailsAllItems.data.itemList.size(); i++) {
                            itemlistAdView(itemlist_adlayout, authorDetailsAllItems.data.itemList.get(i).title, authorDetailsAllItems.data.itemList.get(i).itemId, authorDetailsAllItems.data.itemList.get(i).publishDate);
                        }
                    }

                    progressBar.setVisibility(View.GONE);

                    // Page views are reported only for answers with a body, so failures and null
                    // bodies log nothing.
                    Utility.INSTANCE.analyticsOnViewLog(getApplicationContext(), "YazarDetay");
                    Request.gemiusEvent(AuthorDetailActivity.this, "Page Title", "YazarDetay", false);
                } else {
                    DialogUtil.showErrorDialog(AuthorDetailActivity.this, getString(R.string.unknown_error_occured));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AuthorDetails> call, Throwable t) {
                // A transport failure with no response at all ends the same way as a null body: an
                // error dialog and a hidden spinner. The previous page's lists and rows have
                // already been cleared by this point.
                DialogUtil.showErrorDialog(AuthorDetailActivity.this, getString(R.string.unknown_error_occured));
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    private void backClick() {
        kapat.setOnClickListener(v -> {

            // The "author" extra is read at tap time from the same intent. When it equals
            // "author", the spinner is shown and Request.leftMenuItems is called instead of
            // closing the screen. Otherwise the tap behaves like the system back.
            String actionTo = getIntent().getExtras().getString("author");
            if (actionTo != null && actionTo.equals("author")) {
                progressBar.setVisibility(View.VISIBLE);
                Request.leftMenuItems(this);
            } else {
                onBackPressed();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the on-screen back
        // icon. All other keys return false, so they are not passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This is the same branch as the back icon, so the two must be changed together to
            // keep back behaviour consistent.
            String actionTo = getIntent().getExtras().getString("author");
            if (actionTo != null && actionTo.equals("author")) {
                progressBar.setVisibility(View.VISIBLE);
                Request.leftMenuItems(this);
            } else {
                onBackPressed();
            }

            return true;
        }

        return false;
    }

    /**
     * JavaScript and plugins are turned on for the loaded body. The wide viewport, together with
     * the meta viewport tag below, fixes the initial scale at 1.0 and disables pinch zoom.
     */
    private void setupWebview(String body, WebView authorDetailWebview, int fontSize) {

        authorDetailWebview.getSettings().setJavaScriptEnabled(true);

        authorDetailWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        authorDetailWebview.getSettings().setUseWideViewPort(true);


        // The server's body HTML is inserted as-is between this head and the closing tags. Only
        // font-size varies per call while line-height stays at 19pt, so 16pt text sits tighter
        // within its lines than 10pt text. Images and iframes stretch to full width with automatic
        // height, and videos span the viewport width capped at 350px.
        String headerString =
                "<html>\n" +
                        "<head>\n" +
                        "<meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"/>" +
                        "<style type=\"text/css\">\n" +
                        "@font-face {\n" +
                        "    font-family: RobotoCondensedRegular;\n" +
                        "    src: url(\"file:///android_asset/fonts/RobotoCondensed-Regular.ttf\")\n" +
                        "}\n" +
                        "body {\n" +
                        "    font-family: RobotoCondensedRegular,Helvetica; color: #3a3a3a;\n" +
                        "    font-size: " + fontSize + "pt;\n" +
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
                        "    width: 100vw !important; \n" +
                        "    max-height: 350px !important;\n" +
                        "}" +
                        "iframe {\n" +
                        "    display: block;\n" +
                        "    width: 100% !important;\n" +
                        "    height: auto !important;\n" +
                        "}" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>\n";

        String footerString = "</body>\n" +
                "</html>";
        // The page is built entirely in memory and loaded as UTF-8 text, with a null base URL and
        // no history URL.
        authorDetailWebview.loadDataWithBaseURL(null, headerString + body + footerString, "text/html", "UTF-8", null);

    }

    /**
     * Inflates one row for an item with its title and date. The parent parameter shadows the field
     * of the same name, but loadItems always passes that field.
     */
    private void itemlistAdView(ViewGroup itemlist_adlayout, String title, String itemId, String publishDate) {
        // The row is inflated with a null parent, so it is attached only by the addView at the end
        // of this method.
        View itemView = View.inflate(this, R.layout.item_author_detail, null);
        TWTextView addTitle = itemView.findViewById(R.id.addTitle);
        RelativeLayout itemRow = itemView.findViewById(R.id.clicksss);
        TWTextView addTime = itemView.findViewById(R.id.addTime);

        addTitle.setText(title);
        addTime.setText(publishDate);


        // Each row captures its own itemId. A tap reloads this activity in place with that item
        // rather than opening a new screen, and back handling still follows the original intent.
        itemRow.setOnClickListener(v -> {

            loadItems(itemId);

        });

        itemlist_adlayout.addView(itemView);
    }


    /**
     * Builds a chooser limited to apps that accept plain-text sends, each given the link as
     * EXTRA_TEXT. For example, if three activities resolve and one is the Twitter direct-message
     * activity, two intents remain: one main target and one initial intent.
     */
    public void share(String fulPath) {


        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // With flags 0, every matching activity is returned, possibly several from one package,
        // and each gets its own intent.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.packageName;
            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
            targetedShare.setType("text/plain");

            // Twitter's direct-message target is left out of the chooser
            if (info.activityInfo.name.equals("com.twitter.android.DMActivity")) {
                continue;
            }
            targetedShare.setPackage(info.activityInfo.packageName);
            // Twitter's composer is addressed by explicit class as well as package, so that entry
            // opens the compose screen directly. Other apps receive the same text with only their
            // package set, and the system picks the activity within that package.
            if (info.activityInfo.name.equals("com.twitter.android.composer.ComposerActivity")) {
                targetedShare.putExtra(Intent.EXTRA_TEXT, fulPath);
                targetedShare.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            } else {
                targetedShare.putExtra(Intent.EXTRA_TEXT, fulPath);
            }
            targetedShare.setPackage(packageName);
            targetedShareIntents.add(targetedShare);
        }

        // The first targeted intent becomes the chooser's main target and the rest are passed as
        // initial intents, so every allowed app appears exactly once. If no activity handles
        // text/plain sends, or the only one is the excluded Twitter target, there is nothing to open.
        if (targetedShareIntents.isEmpty()) {
            return;
        }
        // remove(0) takes the main target out of the list so it is not repeated among the initial
        // intents. The chooser title is an empty string.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        startActivity(chooserIntent);
    }


}
