/*
 * Hosts the app's main screen. onCreate first checks connectivity; when online it wires the search
 * bar, the bottom tab row, the left and right sliding menus, and loads HomeFragment into
 * main_framelayout, and when offline it only shows a dialog. Tab clicks and the left menu's author
 * entry swap fragments in that one container, each time adding a back-stack entry, and tab clicks
 * also recolor icons and labels to mark the chosen tab. The right menu is filled from whatever the
 * static Request.homeModelsList holds at that moment, plus a notification list fetched through
 * Retrofit. The static active flag follows onStart and onDestroy.
 */
package com.vellelia.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.adapter.LeftMenuAdapters;
import com.vellelia.android.adapter.NotificationAdapters;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.fragment.AuthorFragment;
import com.vellelia.android.fragment.GalleryFragment;
import com.vellelia.android.fragment.HomeFragment;
import com.vellelia.android.fragment.SettingsFragment;
import com.vellelia.android.fragment.VideoGalleryFragment;
import com.vellelia.android.interfaces.clickleftmenuitem;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.model.NotifiItems;
import com.vellelia.android.model.Notification;
import com.vellelia.android.slidingmenu.SlidingMenu;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.NavigationUtil;
import com.vellelia.android.util.TWEditText;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.Validations;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements clickleftmenuitem {
    FrameLayout frameLayout;
    ImageButton menu_icon, search_icon;
    private SlidingMenu menu;
    /**
     * Static so other classes can reach the current left-menu adapter; each setSlidingMenu call
     * replaces it with a new instance.
     */
    public static LeftMenuAdapters leftMenuAdapters;
    private TextView tv_home, tv_foto_gallery, tv_video_gallery, tv_settings;
    private RelativeLayout relative_home, relative_foto_gallery, relative_video_gallery, relative_settings;
    private ImageView iv_home, iv_foto_gallery, iv_video_gallery, iv_settings;
    private EditText clear_focus;
    /**
     * Fetched once per activity instance from the RetroBaseService singleton and used only by
     * notificationList.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    private NotificationAdapters notificationAdapters;
    private ArrayList<NotifiItems> notifiItems;
    ImageButton menu_icon_right;
    private SlidingMenu menu_right;
    private RelativeLayout relativelayout_topmenu;
    /**
     * Assigned only inside the left menu's first share-icon click handler and read by
     * getFacebookPageURL, so both are null until that icon is tapped once.
     */
    public static String FACEBOOK_URL, FACEBOOK_PAGE_ID;

    /**
     * Static, so it is shared by every instance: it becomes true in onStart and false only in
     * onDestroy, which means it stays true while the activity is stopped but not yet destroyed.
     */
    static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("taggg", "onCreate: tag4");
        frameLayout = findViewById(R.id.main_framelayout);
        search_icon = findViewById(R.id.search_icon);
        relativelayout_topmenu = findViewById(R.id.relativelayout_topmenu);
        clear_focus = findViewById(R.id.clear_focus);


        // Offline, none of the listeners or menus are set up and the content frame stays empty.
        // homeFragment runs last, after both menus have attached to the activity, so the home tab
        // is both shown and highlighted.
        if (Utility.INSTANCE.isConnected(this)) {
            searchButton();
            clickFragments();
            setSlidingMenu();
            rightSlidingMenu();
            homeFragment();
        } else {
            // The second argument is passed as null, so whatever optional behaviour the dialog
            // helper takes through it is left out here.
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }
    }

    // Back sends the user to the home screen instead of closing the activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // The home intent is started as a new task so the launcher comes to the front while
            // this activity stays alive in its own task.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            // Consuming the back key means the default finish never runs and the fragment back
            // stack built by the tab clicks is never popped by back.
            return true;
        } else {
            // Other keys are reported as unhandled without calling super.onKeyDown.
            return false;
        }
    }

    private void searchButton() {
        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon toggles the bar: if it is visible, any running animation is
                // cleared and it hides at once; if not, it is shown and slides in with slide_up.
                if (relativelayout_topmenu.getVisibility() == View.VISIBLE) {
                    relativelayout_topmenu.clearAnimation();
                    relativelayout_topmenu.setVisibility(View.GONE);
                } else {
                    Animation animation1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                    relativelayout_topmenu.setVisibility(View.VISIBLE);
                    relativelayout_topmenu.startAnimation(animation1);
                }
            }
        });
        final TWEditText search_text = findViewById(R.id.search_text);
        final ImageView search_cancel = findViewById(R.id.search_cancel);
        search_text.setOnEditorActionListener((textView, actionId, event) -> {
            // Accepts the search or done IME actions, or a hardware Enter key-down; event is null
            // for IME actions, so it is checked before use. Since && binds tighter than ||, the
            // event clause is one group.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String searchText = search_text.getText().toString();
                // An empty query shows a toast and leaves the bar open; text made only of spaces
                // is not empty and is sent on as a search.
                if (searchText.equals("")) {
                    Toast.makeText(MainActivity.this, "Aranacak metni giriniz.", Toast.LENGTH_SHORT).show();
                } else {
                    relativelayout_topmenu.setVisibility(View.GONE);
                    // The bar is hidden before navigating, and focus then moves to the hidden
                    // clear_focus field so the search field no longer holds it.
                    NavigationUtil.search(MainActivity.this, searchText);
                    //for close keyboard
                    clear_focus.requestFocus();
                }
                // The action is consumed in both branches, so the editor's own default handling
                // for that action does not run.
                return true;
            }
            return false;
        });
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Validations.isEmpty(search_text.getText().toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                } else {
                    search_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Cancel moves focus to clear_focus before hideKeyboard reads getCurrentFocus for its
        // window token, then empties the query and hides the bar with the slide_down animation.
        search_cancel.setOnClickListener(view -> {
            clear_focus.requestFocus();
            hideKeyboard();
            search_text.setText("");
            Animation animation1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
            relativelayout_topmenu.setVisibility(View.GONE);
            relativelayout_topmenu.startAnimation(animation1);

        });
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // If nothing has focus, getCurrentFocus returns null and the call throws; the catch
            // below logs it and the soft-input mode line is skipped.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Marks the window's soft-input state as always hidden, so the keyboard is not shown
            // again automatically for this window.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            Log.d("hideKeyboard", e.toString());
        }
    }

    /**
     * Looks the tab views up again because it is also reached through goHomeFragment, then shows a
     * new HomeFragment and applies the home-selected styling: selected label #000000, the other
     * three #555555.
     */
    private void homeFragment() {
        Log.e("TAGGG", "homeFragment: ");
        relative_home = findViewById(R.id.relative_home);
        relative_foto_gallery = findViewById(R.id.relative_foto_gallery);
        relative_video_gallery = findViewById(R.id.relative_video_gallery);
        relative_settings = findViewById(R.id.relative_settings);
        iv_home = findViewById(R.id.image_news);
        iv_settings = findViewById(R.id.image_settings);
        iv_foto_gallery = findViewById(R.id.image_foto_gallery);
        iv_video_gallery = findViewById(R.id.image_video_gallery);
        tv_home = findViewById(R.id.text_news);
        tv_foto_gallery = findViewById(R.id.text_foto_gallery);
        tv_video_gallery = findViewById(R.id.text_video_gallery);
        tv_settings = findViewById(R.id.text_settings);
        // Each call builds a new HomeFragment and adds a back-stack entry, so repeated home
        // selections stack entries rather than reuse one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_framelayout, new HomeFragment());
        transaction.addToBackStack(null);
        transaction.commit();
        iv_home.setBackgroundResource(R.drawable.mainblack);
        iv_foto_gallery.setBackgroundResource(R.drawable.gallery);
        iv_settings.setBackgroundResource(R.drawable.settings);
        iv_video_gallery.setBackgroundResource(R.drawable.shutter_white);
        tv_home.setTextColor(Color.parseColor("#000000"));
        tv_foto_gallery.setTextColor(Color.parseColor("#555555"));
        tv_video_gallery.setTextColor(Color.parseColor("#555555"));
        tv_settings.setTextColor(Color.parseColor("#555555"));
    }

    /**
     * Caches the tab row views in fields shared with homeFragment and gives each of the four tabs
     * a click listener.
     */
    private void clickFragments() {
        relative_home = findViewById(R.id.relative_home);
        relative_foto_gallery = findViewById(R.id.relative_foto_gallery);
        relative_video_gallery = findViewById(R.id.relative_video_gallery);
        relative_settings = findViewById(R.id.relative_settings);
        iv_home = findViewById(R.id.image_news);
        iv_settings = findViewById(R.id.image_settings);
        iv_foto_gallery = findViewById(R.id.image_gallery);
        iv_video_gallery = findViewById(R.id.image_video_gallery);
        tv_home = findViewById(R.id.text_news);
        tv_video_gallery = findViewById(R.id.text_video_gallery);
        tv_foto_gallery = findViewById(R.id.text_foto_gallery);
        tv_settings = findViewById(R.id.text_settings);
        // Every tab listener follows one pattern: replace the container with a new fragment, add
        // to the back stack, give the chosen tab its dark icon and #000000 label, and reset the
        // others to their light icons and #555555.
        relative_home.setOnClickListener(view -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_framelayout, new HomeFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            iv_home.setBackgroundResource(R.drawable.mainblack);
            iv_foto_gallery.setBackgroundResource(R.drawable.gallery);
            iv_settings.setBackgroundResource(R.drawable.settings);
            iv_video_gallery.setBackgroundResource(R.drawable.shutter_white);
            tv_home.setTextColor(Color.parseColor("#000000"));
            tv_foto_gallery.setTextColor(Color.parseColor("#555555"));
            tv_video_gallery.setTextColor(Color.parseColor("#555555"));
            tv_settings.setTextColor(Color.parseColor("#555555"));
        });

        // Photo gallery tab: the kamera drawable marks it selected, and home reverts to the main
        // drawable.
        relative_foto_gallery.setOnClickListener(view -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_framelayout, new GalleryFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            iv_home.setBackgroundResource(R.drawable.main);
            iv_foto_gallery.setBackgroundResource(R.drawable.kamera);
            iv_settings.setBackgroundResource(R.drawable.settings);
            iv_video_gallery.setBackgroundResource(R.drawable.shutter_white);
            tv_home.setTextColor(Color.parseColor("#555555"));
            tv_foto_gallery.setTextColor(Color.parseColor("#000000"));
            tv_video_gallery.setTextColor(Color.parseColor("#555555"));
            tv_settings.setTextColor(Color.parseColor("#555555"));
        });

        // Video gallery tab: shutter_black marks selection, where shutter_white is its unselected
        // icon.
        relative_video_gallery.setOnClickListener(view -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_framelayout, new VideoGalleryFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            iv_home.setBackgroundResource(R.drawable.main);
            iv_foto_gallery.setBackgroundResource(R.drawable.gallery);
            iv_settings.setBackgroundResource(R.drawable.settings);
            iv_video_gallery.setBackgroundResource(R.drawable.shutter_black);
            tv_home.setTextColor(Color.parseColor("#555555"));
            tv_foto_gallery.setTextColor(Color.parseColor("#555555"));
            tv_video_gallery.setTextColor(Color.parseColor("#000000"));
            tv_settings.setTextColor(Color.parseColor("#555555"));

        });
        // Settings tab: settingsblack marks selection, where settings is its unselected icon.
        relative_settings.setOnClickListener(view -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_framelayout, new SettingsFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            iv_home.setBackgroundResource(R.drawable.main);
            iv_foto_gallery.setBackgroundResource(R.drawable.gallery);
            iv_settings.setBackgroundResource(R.drawable.settingsblack);
            iv_video_gallery.setBackgroundResource(R.drawable.shutter_white);
            tv_home.setTextColor(Color.parseColor("#555555"));
            tv_foto_gallery.setTextColor(Color.parseColor("#555555"));
            tv_video_gallery.setTextColor(Color.parseColor("#555555"));
            tv_settings.setTextColor(Color.parseColor("#000000"));
        });
    }

    /**
     * Builds the right-hand sliding menu on the same pattern as setSlidingMenu. The touch mode is
     * set twice, and the later TOUCHMODE_MARGIN call is the one in effect.
     */
    private void rightSlidingMenu() {
        menu_right = new SlidingMenu(this);
        menu_right.setMode(SlidingMenu.RIGHT);
        menu_right.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu_right.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_right.setFadeDegree(0.35f);
        menu_right.setShadowWidth(6);
        menu_right.attachToActivity(MainActivity.this, SlidingMenu.SLIDING_CONTENT);
        menu_right.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu_right.setMenu(R.layout.item_right_menu);
        menu_icon_right = findViewById(R.id.menu_icon_right);
        TWTextView txt_gunOne = menu_right.findViewById(R.id.txt_gunOne);
        TWTextView txt_gunTwo = menu_right.findViewById(R.id.txt_gunTwo);
        TWTextView txt_gunThree = menu_right.findViewById(R.id.txt_gunThree);

        ImageView img_one = menu_right.findViewById(R.id.img_one);
        ImageView img_two = menu_right.findViewById(R.id.img_two);
        ImageView img_three = menu_right.findViewById(R.id.img_three);

        TWTextView txtDurum_three = menu_right.findViewById(R.id.txtDurum_three);
        TWTextView txtDurum_two = menu_right.findViewById(R.id.txtDurum_two);
        TWTextView txtDurum_one = menu_right.findViewById(R.id.txtDurum_one);

        TWTextView txt_vakit = menu_right.findViewById(R.id.txt_vakit);
        TWTextView txt_time = menu_right.findViewById(R.id.txt_time);
        RecyclerView rcyc_right = menu_right.findViewById(R.id.rcyc_right);

        TWTextView txt_dolar_satış = menu_right.findViewById(R.id.txt_dolar_satış);
        TWTextView txt_euro_satış = menu_right.findViewById(R.id.txt_euro_satış);
        TWTextView txt_sterlin_satış = menu_right.findViewById(R.id.txt_sterlin_satış);
        TWTextView txt_altın_satış = menu_right.findViewById(R.id.txt_altın_satış);

        ImageView img_dolar = menu_right.findViewById(R.id.img_dolar);
        ImageView img_euro = menu_right.findViewById(R.id.img_euro);
        ImageView img_bist = menu_right.findViewById(R.id.img_bist);
        ImageView img_altın = menu_right.findViewById(R.id.img_altın);

        // Each section is matched by getSectionType. A FINANS section must hold at least four
        // items: index 0 fills the dolar text and icon, 1 euro, 2 altın, and 3 fills the sterlin
        // text but the img_bist icon. With fewer items, get throws IndexOutOfBoundsException.
        for (int i = 0; i <  Request.homeModelsList.size(); i++) {
            if ( Request.homeModelsList.get(i).getSectionType().equals("FINANS")) {
                txt_dolar_satış.setText( Request.homeModelsList.get(i).getItemlists().get(0).getKur());
                txt_euro_satış.setText( Request.homeModelsList.get(i).getItemlists().get(1).getKur());
                txt_altın_satış.setText( Request.homeModelsList.get(i).getItemlists().get(2).getKur());
                txt_sterlin_satış.setText( Request.homeModelsList.get(i).getItemlists().get(3).getKur());
                Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(0).getIcon()).fit().into(img_dolar);
                Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(1).getIcon()).fit().into(img_euro);
                Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(2).getIcon()).fit().into(img_altın);
                Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(3).getIcon()).fit().into(img_bist);
            } else if ( Request.homeModelsList.get(i).getSectionType().equals("NAMAZ")) {
                txt_vakit.setText( Request.homeModelsList.get(i).getItemlists().get(0).getVakit());
                txt_time.setText( Request.homeModelsList.get(i).getItemlists().get(0).getZaman());

            } else if ( Request.homeModelsList.get(i).getSectionType().equals("HAVA")) {
                // The null checks skip null entries, but the HAVA item list must still have at
                // least three entries or get throws before the check.
                if ( Request.homeModelsList.get(i).getItemlists().get(0) != null) {
                    txt_gunOne.setText( Request.homeModelsList.get(i).getItemlists().get(0).getDay());
                    Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(0).getIcon()).fit().into(img_one);
                    // The temperature value is turned into text with the unit appended, so a value
                    // of 21 shows as "21°C".
                    txtDurum_one.setText( Request.homeModelsList.get(i).getItemlists().get(0).getSicaklik() + "°C");
                }
                if ( Request.homeModelsList.get(i).getItemlists().get(1) != null) {
                    txt_gunTwo.setText( Request.homeModelsList.get(i).getItemlists().get(1).getDay());
                    Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(1).getIcon()).fit().into(img_two);
                    txtDurum_two.setText( Request.homeModelsList.get(i).getItemlists().get(1).getSicaklik() + "°C");
                }
                if ( Request.homeModelsList.get(i).getItemlists().get(2) != null) {
                    txt_gunThree.setText( Request.homeModelsList.get(i).getItemlists().get(2).getDay());
                    Picasso.get().load( Request.homeModelsList.get(i).getItemlists().get(2).getIcon()).fit().into(img_three);
                    txtDurum_three.setText( Request.homeModelsList.get(i).getItemlists().get(2).getSicaklik() + "°C");
                }
            }
        }
        // Asynchronous: the recycler is filled only when the notification response arrives, after
        // this method has returned.
        notificationList(rcyc_right);
        menu_icon_right.setOnClickListener(v -> menu_right.toggle());
    }

    /**
     * Builds the left sliding menu in SLIDING_CONTENT mode, the same way as the right one, then
     * fills its list from Request.menuItems and wires the author entry and the share icons.
     */
    public void setSlidingMenu() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setShadowWidth(6);
        menu.attachToActivity(MainActivity.this, SlidingMenu.SLIDING_CONTENT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setMenu(R.layout.layout_slidingmenu);

        menu_icon = findViewById(R.id.menu_icon);
        final RecyclerView leftMenuList = menu.findViewById(R.id.recyclerview_left);
        ImageView imageView_facebook = menu.findViewById(R.id.facebook_share_left);
        ImageView imageView_twitter = menu.findViewById(R.id.twitter_share_left);
        ImageView imageView_whatsapp = menu.findViewById(R.id.whatsap_share_left);
        ImageView imageView_other = menu.findViewById(R.id.share_news_detail_left);
        ImageView imageView_thread = menu.findViewById(R.id.threads_share_left);
        LinearLayout yazarlar = menu.findViewById(R.id.yazarlar);

        menu_icon.setOnClickListener(v -> {
            // Reads the static HomeFragment.recyclerviewNews, halting any fling in the news list
            // before the menu slides over it.
            HomeFragment.recyclerviewNews.stopScroll();
            menu.toggle();
        });
        // The pool is cleared before a new adapter is attached, so no cached item views from an
        // earlier adapter are reused.
        leftMenuList.getRecycledViewPool().clear();
        // This activity is passed as the clickleftmenuitem listener, which is how goHomeFragment
        // can be reached from the menu.
        leftMenuAdapters = new LeftMenuAdapters( Request.menuItems, MainActivity.this, menu, this);
        leftMenuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftMenuList.setAdapter(leftMenuAdapters);
        leftMenuAdapters.notifyDataSetChanged();

        // Closes the menu, then shows AuthorFragment with a back-stack entry; the tab highlighting
        // is left as it was.
        yazarlar.setOnClickListener(v -> {
            menu.toggle();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.main_framelayout, new AuthorFragment());
            trans.addToBackStack(null);
            trans.commit();
        });

        // Both statics are reassigned on every click, before getFacebookPageURL reads them, so the
        // URI is built from current values.
        imageView_facebook.setOnClickListener(v -> {
            FACEBOOK_URL = "https://www.facebook.com/ExampleNewspaper/";
            FACEBOOK_PAGE_ID = "https://www.news-site.example/";
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = getFacebookPageURL(MainActivity.this);
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
        });
        imageView_twitter.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_newspaper"));
            startActivity(browserIntent);
        });

        imageView_thread.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.threads.net/@examplenewspaper"));
            startActivity(browserIntent);
        });
        // setPackage limits the share to one installed app package; if no activity in that package
        // can handle it, the ActivityNotFoundException is caught and nothing happens.
        imageView_whatsapp.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            // The shared text is the two store addresses joined by two spaces.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.vellelia.android" + "  " + "https://itunes.apple.com/us/app/example-news/idYOUR_APP_STORE_ID?ls=1&mt=8");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        });
        // Unrestricted share through the system chooser, shown with an empty title.
        imageView_other.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.vellelia.android" + "  " + "https://itunes.apple.com/us/app/example-news/idYOUR_APP_STORE_ID?ls=1&mt=8");
            startActivity(Intent.createChooser(i, ""));
        });
    }

    /**
     * Chooses a URI by checking whether the package named below is installed. If it is and its
     * versionCode is 3002850 or more, FACEBOOK_URL is wrapped in the facewebmodal form; a lower
     * code, such as 3002849, gives the page form built from FACEBOOK_PAGE_ID. If it is not
     * installed, getPackageInfo throws NameNotFoundException and the plain FACEBOOK_URL is
     * returned.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850)
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            else
                return "fb://page/" + FACEBOOK_PAGE_ID;
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL;
        }
    }

    /**
     * Fetches notifications and shows them in the given recycler. Retrofit on Android delivers
     * this callback on the main thread, so views can be touched directly.
     */
    private void notificationList(RecyclerView recyclerView) {
        retroBaseApi.getNotification().enqueue(new Callback<Notification>() {
            @Override
            public void onResponse(Call<Notification> call, Response<Notification> response) {
                // A body without data is ignored, leaving the recycler unchanged.
                if (response.body() != null && response.body().data != null) {
                    Notification getResponseData = response.body();
                    // A fresh list is built on every response, copying only category, refId and
                    // title from each entry into a new NotifiItems.
                    notifiItems = new ArrayList<>();
                    for (int i = 0; i < getResponseData.data.size(); i++) {
                        NotifiItems notifi = new NotifiItems();
                        notifi.setCategory(getResponseData.data.get(i).category);
                        notifi.setRefId(getResponseData.data.get(i).refId);
                        notifi.setTitle(getResponseData.data.get(i).title);
                        notifiItems.add(notifi);
                    }
                    if (notifiItems != null) {
                        // The adapter and layout manager are attached only here, so the recycler
                        // shows nothing until the first successful response.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
                        notificationAdapters = new NotificationAdapters(notifiItems, MainActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(notificationAdapters);
                        notificationAdapters.notifyDataSetChanged();
                    }
                }
            }

            // On a network failure the recycler keeps no adapter and the right menu shows no
            // notifications.
            @Override
            public void onFailure(Call<Notification> call, Throwable t) {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set after super.onStart, so it is true for every started instance.
        active = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only on destruction, not in onStop.
        active = false;
    }

    /**
     * Callback from clickleftmenuitem: goes through homeFragment, so home is shown again, a new
     * back-stack entry is added and the tab colors are reset to home.
     */
    @Override
    public void goHomeFragment() {
        homeFragment();
    }
}
