/*
 * Runs the app's startup loading chain and sends audience statistics. versionControl compares the
 * installed version with the server's version list and, when no update blocks it, calls
 * leftMenuItems. leftMenuItems fills menuItems and calls authorItemsList, which fills
 * authorItemLists and calls homeNewsItems. homeNewsItems builds homeModelsList and then navigates
 * to the news screen. Each step starts the next only from its own success callback, so the public
 * static lists are filled in this order before navigation and other screens read them afterwards.
 * A null body or a network failure at any step shows an error dialog and ends the chain there,
 * while gemiusEvent stands apart and sends a single page-view event.
 */
package com.vellelia.android.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.vellelia.android.R;
import com.vellelia.android.model.AuthorItemList;
import com.vellelia.android.model.AuthorItems;
import com.vellelia.android.model.AuthorList;
import com.vellelia.android.model.Category;
import com.vellelia.android.model.CategoryItems;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.model.News;
import com.vellelia.android.model.Version;
import com.vellelia.android.model.VersionList;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.NavigationUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uygulamanın istekleri bu sınıf üzerinden dönüyor.
 */

public class Request {

    /**
     * Only the version check goes through this service; the category, author and home page
     * requests all use retroBaseApi.
     */
    private final static RetroAksamApi retroAksamApi = RetroAksamService.INSTANCE.getService();

    private final static RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();

    public static ArrayList<AuthorList> authorLists;

    /**
     * Filled by authorItemsList with one entry per author item from the server, and cleared each
     * time that method starts.
     */
    public static ArrayList<AuthorItemList> authorItemLists = new ArrayList<>();

    /**
     * Filled by leftMenuItems: a fixed first entry followed by one entry per server category, so
     * its size is the category count plus one.
     */
    public static ArrayList<CategoryItems> menuItems = new ArrayList<>();

    /**
     * Replaced with a new list on each successful homeNewsItems response, holding one HomeModels
     * per server section in server order.
     */
    public static ArrayList<HomeModels> homeModelsList;

    public static ArrayList<VersionList> versionLists = new ArrayList<>();

    /**
     * Reassigned for each home section that has an item list, so after homeNewsItems it refers to
     * the last such section's items, while each section keeps a reference to its own list.
     */
    public static ArrayList<HomeModels.Itemlist> itemlists;

    public static void versionControl(final Activity activity) {

        // A one-element array lets the try block assign the version name; the value is then copied
        // into a final local so the anonymous callback can read it.
        final String[] app_ver = {""};

        try {
            app_ver[0] = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the stack trace is printed and the initial value is
            // kept for the comparison.
            e.printStackTrace();
        }

        final String final_app_ver = app_ver[0];

        versionLists.clear();
        Call<Version> call = retroAksamApi.getVersion(3);
        Log.e("hello",""+retroAksamApi.getVersion(3).request().url());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which is what allows them to build dialogs and start
        // activities.
        call.enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses as well as for
                // empty ones, and both cases end the chain with the error dialog.
                if (response.body() != null) {
                    Version version = response.body();

                    // Every server entry is checked separately. The first entry that is not newer
                    // than the installed version continues the chain by calling leftMenuItems.
                    for (int x = 0; x < version.data.size(); x++){

                        // Versions are compared part by part as whole numbers, e.g. "1.10" > "1.9".
                        // A version string that is not digits and dots makes parseInt throw inside
                        // the callback.
                        if (isNewer(version.data.get(x).version, final_app_ver)){
                            // An optional update (require false) offers Later, which dismisses the
                            // dialog and continues the chain, and Update, which opens the store
                            // link without continuing it.
                            if (!version.data.get(x).require){
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                                builder.setTitle(activity.getString(R.string.app_name));
                                builder.setCancelable(false);
                                builder.setMessage(activity.getString(R.string.version));
                                builder.setNegativeButton(activity.getString(R.string.sonra), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        leftMenuItems(activity);
                                    }
                                });
                                builder.setPositiveButton(activity.getString(R.string.update), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(activity.getString(R.string.google_play))));
                                    }
                                });
                                // The loop does not stop after showing this dialog, so a later
                                // entry that is not newer still calls leftMenuItems at once and
                                // breaks, while the dialog stays on screen.
                                builder.show();
                            } else {
                                // A required update offers only Update, and because
                                // setCancelable(false) blocks back presses and outside taps, this
                                // branch never calls leftMenuItems.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                                builder.setTitle(activity.getString(R.string.app_name));
                                builder.setCancelable(false);
                                builder.setMessage(activity.getString(R.string.version));
                                builder.setPositiveButton(activity.getString(R.string.update), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(activity.getString(R.string.google_play))));
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            // Reached for the first entry that is not newer than the installed
                            // version. If every entry is newer, the chain continues only through a
                            // Later button. If data is empty, nothing runs at all.
                            leftMenuItems(activity);
                            break;
                        }
                    }

                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
            }
        });

    }

    /** True when the dotted version server is higher than user; a missing part counts as 0. */
    private static boolean isNewer(String server, String user) {
        // Example: server "2.1" against user "2.0.5" compares 2 with 2, then 1 with 0, and returns
        // true. "1.0" against "1" pads the missing user part with 0, finds every part equal and
        // returns false.
        String[] serverParts = server.split("\\."), userParts = user.split("\\.");
        for (int i = 0; i < Math.max(serverParts.length, userParts.length); i++) {
            int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            int userPart = i < userParts.length ? Integer.parseInt(userParts[i]) : 0;
            if (serverPart != userPart) {
                return serverPart > userPart;
            }
        }
        // All parts equal means the same version, which does not count as newer.
        return false;
    }

    public static void leftMenuItems(final Activity activity){

        // Cleared before the request is sent, so the list stays empty while the request is in
        // flight. It is not refilled if the request fails.
        menuItems.clear();

        retroBaseApi.getCategory().enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                if (response.body() != null) {

                    Category category = response.body();

                    // The first menu entry is built locally with only a title from a string
                    // resource, so it carries no category id, slug or path; the server categories
                    // follow it.
                    CategoryItems categoryItems = new CategoryItems();
                    categoryItems.setTitle(activity.getString(R.string.gündem));
                    menuItems.add(categoryItems);

                    // Each server category is copied field by field into a new CategoryItems,
                    // keeping the server's order.
                    for(int x = 0; x < category.data.size(); x++){

                        CategoryItems menuItem = new CategoryItems();
                        menuItem.setCategoryId(category.data.get(x).categoryId);
                        menuItem.setColor(category.data.get(x).color);
                        menuItem.setHasSeperatorBelow(category.data.get(x).hasSeperatorBelow);
                        menuItem.setIcon(category.data.get(x).icon);
                        menuItem.setSlug(category.data.get(x).slug);
                        menuItem.setTitle(category.data.get(x).title);
                        menuItem.setPath(category.data.get(x).path);
                        menuItems.add(menuItem);
                    }

                    // The author request starts only after the menu list is complete, so menuItems
                    // is fully built by the time later steps run.
                    authorItemsList(activity);

                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
            }
        });
    }

    public static void authorItemsList(final Activity activity){

        // Cleared before the request, like menuItems, so a failed request leaves this list empty.
        authorItemLists.clear();

        retroBaseApi.getAuthorItems().enqueue(new Callback<AuthorItems>() {
            @Override
            public void onResponse(Call<AuthorItems> call, Response<AuthorItems> response) {
                if (response.body() != null) {

                    AuthorItems authorItems = response.body();

                    // Only cId, slug and title are copied from each server author item.
                    for (int x = 0; x < authorItems.data.size(); x ++){

                        AuthorItemList authorItemList = new AuthorItemList();
                        authorItemList.setcId(authorItems.data.get(x).cId);
                        authorItemList.setSlug(authorItems.data.get(x).slug);
                        authorItemList.setTitle(authorItems.data.get(x).title);
                        authorItemLists.add(authorItemList);
                    }

                    // The home page request follows only after a successful author response.
                    homeNewsItems(activity);

                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<AuthorItems> call, Throwable t) {
                DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
            }
        });

    }

    public static void homeNewsItems(final Activity activity) {

        // The three arguments are passed straight through to the home page endpoint of
        // retroBaseApi.
        retroBaseApi.getHomePage(0, 30, "34").enqueue(new Callback<News>() {
            @Override
            public void onResponse(Call<News> call, Response<News> response) {
                if (response.body() != null) {

                    News news = response.body();

                    // A fresh list is assigned instead of clearing the old one, so any code still
                    // holding the previous list keeps its contents.
                    homeModelsList = new ArrayList<>();
                        for (int x = 0; x < news.data.size(); x++) {

                            HomeModels homeModels = new HomeModels();

                            homeModels.setSectionType(news.data.get(x).sectionType);
                            homeModels.setAdUnit(news.data.get(x).adUnit);
                            homeModels.setItemCountInRow(news.data.get(x).itemCountInRow);
                            homeModels.setLazyLoadingEnabled(news.data.get(x).lazyLoadingEnabled);
                            homeModels.setRepeatType(news.data.get(x).repeatType);
                            homeModels.setSectionBgColor(news.data.get(x).sectionBgColor);
                            homeModels.setSectionHeight(news.data.get(x).sectionHeight);
                            homeModels.setSectionWidth(news.data.get(x).sectionWidth);
                            homeModels.setTitle(news.data.get(x).title);
                            homeModels.setTitleBgColor(news.data.get(x).titleBgColor);
                            homeModels.setTitleColor(news.data.get(x).titleColor);
                            homeModels.setTitleVisible(news.data.get(x).titleVisible);
                            homeModels.setTotalRecords(news.data.get(x).totalRecords);
                            homeModels.setExternalLink(news.data.get(x).extarnalLink);

                            // externaltype is copied only when present, so a null leaves
                            // HomeModels with whatever default it has. The other section fields
                            // are copied even when null.
                            if (news.data.get(x).externaltype != null)
                                homeModels.setExternaltype(news.data.get(x).externaltype);
                            homeModels.setFontSize(news.data.get(x).fontsize);
                            homeModels.setHeight(news.data.get(x).height);
                            homeModels.setImagePath(news.data.get(x).imagePath);

                            // Sections without an item list get no itemlists set at all, rather
                            // than an empty list.
                            if (news.data.get(x).itemList != null) {

                                itemlists = new ArrayList<>();

                                for (int y = 0; y < news.data.get(x).itemList.size(); y++) {

                                    HomeModels.Itemlist itemlist = new HomeModels.Itemlist();

                                    itemlist.setChange(news.data.get(x).itemList.get(y).change);
                                    itemlist.setCity(news.data.get(x).itemList.get(y).city);
                                    itemlist.setColumnistName(news.data.get(x).itemList.get(y).columnistName);
                                    itemlist.setDay(news.data.get(x).itemList.get(y).day);
                                    itemlist.setDurum(news.data.get(x).itemList.get(y).durum);
                                    itemlist.setExternalUrl(news.data.get(x).itemList.get(y).externalUrl);
                                    itemlist.setfLike(news.data.get(x).itemList.get(y).fLike);
                                    itemlist.setHasPhotoGallery(news.data.get(x).itemList.get(y).hasPhotoGallery);
                                    itemlist.setHasVideo(news.data.get(x).itemList.get(y).hasVideo);
                                    itemlist.setHavaRuzgarHiz(news.data.get(x).itemList.get(y).havaRuzgarHiz);
                                    itemlist.setIcon(news.data.get(x).itemList.get(y).icon);
                                    itemlist.setImageUrl(news.data.get(x).itemList.get(y).imageUrl);
                                    itemlist.setItemId(news.data.get(x).itemList.get(y).itemId);
                                    itemlist.setItemType(news.data.get(x).itemList.get(y).itemType);
                                    itemlist.setKur(news.data.get(x).itemList.get(y).kur);
                                    itemlist.setPublishDate(news.data.get(x).itemList.get(y).publishDate);
                                    itemlist.setRelativeDate(news.data.get(x).itemList.get(y).relativeDate);
                                    itemlist.setShortText(news.data.get(x).itemList.get(y).shortText);
                                    itemlist.setSicaklik(news.data.get(x).itemList.get(y).sicaklik);
                                    itemlist.setTime(news.data.get(x).itemList.get(y).time);
                                    itemlist.setTitle(news.data.get(x).itemList.get(y).title);
                                    itemlist.setTitleVisible(news.data.get(x).itemList.get(y).titleVisible);
                                    itemlist.setType(news.data.get(x).itemList.get(y).type);
                                    itemlist.setVakit(news.data.get(x).itemList.get(y).vakit);
                                    itemlist.setVideoUrl(news.data.get(x).itemList.get(y).videoUrl);
                                    itemlist.setZaman(news.data.get(x).itemList.get(y).zaman);

                                    // The nested category is copied only when present, keeping
                                    // categoryId, color, slug and title; otherwise the item has no
                                    // category set.
                                    if (news.data.get(x).itemList.get(y).category != null) {
                                        HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();

                                        category.setCategoryId(news.data.get(x).itemList.get(y).category.categoryId);
                                        category.setColor(news.data.get(x).itemList.get(y).category.color);
                                        category.setSlug(news.data.get(x).itemList.get(y).category.slug);
                                        category.setTitle(news.data.get(x).itemList.get(y).category.title);

                                        itemlist.setCategory(category);
                                    }

                                    itemlists.add(itemlist);

                                }

                                homeModels.setItemlists(itemlists);
                            }

                            homeModelsList.add(homeModels);

                        }

                    // Navigation happens only after every section and item is copied, so the news
                    // screen sees the complete homeModelsList.
                    NavigationUtil.navigateToNews(activity);

                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<News> call, Throwable t) {
                DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
            }
        });
    }

    /**
     * Istatisitk atıyoruz.
     */
    public static void gemiusEvent(Activity activity, String basliksa_url, String url, boolean stampingTipi) {

        // Builds one audience event per call with the Gemius SDK and sends it immediately; nothing
        // is kept between calls.
        AudienceEvent audienceEvent = new AudienceEvent(activity);

        // stampingTipi true selects the homepage script identifier, and false selects the
        // identifier used for every other page.
        if (stampingTipi)
            audienceEvent.setScriptIdentifier(activity.getString(R.string.homepage_gemius_id));
        else
            audienceEvent.setScriptIdentifier(activity.getString(R.string.other_gemius_id));

        audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
        // basliksa_url is used as the extra parameter's key and url as its value, sent with a full
        // page-view event type.
        audienceEvent.addExtraParameter(basliksa_url, url);
        audienceEvent.sendEvent();
    }
}
