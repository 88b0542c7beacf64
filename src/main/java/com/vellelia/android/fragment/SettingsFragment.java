/*
 * Builds a settings screen where the user picks one of three font sizes, toggles a master
 * notification switch and seven topic switches, and opens social, rating and share links.
 * onCreateView inflates the layout and looks up every view. Only when the fragment is attached to
 * an activity does it fill the version label, call socialMedia, switchControl and fontSize, and
 * log the page view. Choices are saved as the strings "true"/"false" in the private preference
 * file "bildirimler" and as "16"/"18"/"22" in the file "font". Each switch's saved state is
 * applied before its listener is attached, so restoring the screen writes nothing back.
 */
package com.vellelia.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.vellelia.android.R;
import com.vellelia.android.api.Request;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.Utility;

public class SettingsFragment extends Fragment {
    /**
     * Master switch plus seven topic switches, each stored under its own key in "bildirimler";
     * sw_dünya uses the key "dunya" and sw_tekneloji uses "teknoloji", so field names and keys
     * differ.
     */
    private Switch sw_bildirimler, sw_sondakika, sw_spor, sw_siyaset, sw_tekneloji, sw_ekonomi, sw_dünya, sw_yasam;
    /**
     * Tappable labels for the sizes 16, 18 and 22; the selected one is drawn in R.color.black and
     * the other two in R.color.fontcolor.
     */
    TWTextView txt_onaltı, txt_onsekiz, txt_yirmiiki;

    /**
     * Static, and assigned only inside the facebook click listener, so both stay null until that
     * row is first tapped; getFacebookPageURL reads them.
     */
    public static String FACEBOOK_URL;
    public static String FACEBOOK_PAGE_ID;
    /**
     * Clickable rows that socialMedia wires to external intents or to a share chooser.
     */
    private RelativeLayout facebook, twitter, instagram, google_plus, oyla, paylas;
    TWTextView txt_version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        twitter = rootView.findViewById(R.id.rl_twitter);
        facebook = rootView.findViewById(R.id.rl_facebook);
        instagram = rootView.findViewById(R.id.rl_instagram);
        google_plus = rootView.findViewById(R.id.rl_googlepls);
        oyla = rootView.findViewById(R.id.rl_oyla);
        paylas = rootView.findViewById(R.id.rl_paylas);
        txt_version = rootView.findViewById(R.id.txt_version);


        sw_bildirimler = rootView.findViewById(R.id.sw_bildirimler);
        sw_sondakika = rootView.findViewById(R.id.sw_sondakika);
        sw_spor = rootView.findViewById(R.id.sw_spor);
        sw_siyaset = rootView.findViewById(R.id.sw_siyaset);
        sw_tekneloji = rootView.findViewById(R.id.sw_tekneloji);
        sw_ekonomi = rootView.findViewById(R.id.sw_ekonomi);
        sw_dünya = rootView.findViewById(R.id.sw_dünya);
        sw_yasam = rootView.findViewById(R.id.sw_yasam);

        txt_onaltı = rootView.findViewById(R.id.txt_onaltı);
        txt_onsekiz = rootView.findViewById(R.id.txt_onsekiz);
        txt_yirmiiki = rootView.findViewById(R.id.txt_yirmiiki);
        // The helpers below call getActivity() without their own null check, so they run only
        // inside this guard; when detached, the bare inflated view is returned with no listeners
        // and no version text.
        if (getActivity() != null) {

            try {
                // versionName is read from this app's own package info; the flags value 0 requests
                // no extra data.
                txt_version.setText("Versiyon  " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup throws, the label is blanked instead of letting the exception
                // escape onCreateView.
                txt_version.setText("");
            }

            // These three calls touch separate views and separate preference files, so their order
            // does not matter.
            socialMedia();
            switchControl(rootView);
            fontSize();

            // Both calls report the screen under the title "Ayarlar"; how each sends it is defined
            // in Utility and Request.
            Utility.INSTANCE.analyticsOnViewLog(rootView.getContext(),"Ayarlar");
            Request.gemiusEvent(getActivity(),"Page Title","Ayarlar",false);
        }

        return rootView;
    }

    /**
     * Highlights the saved font size and makes each label store its size on tap. The value comes
     * from the "font" file under key "fontSize", and a missing key yields the default "". For
     * example, a stored "22" darkens txt_yirmiiki and greys the other two.
     */
    private void fontSize() {

        String fontSize = getActivity().getSharedPreferences("font", Context.MODE_PRIVATE).getString("fontSize", "");
        // An empty value means no size has been chosen yet and falls to the else branch, which
        // highlights 18 as the default.
        if (fontSize != null && !fontSize.equals("")) {
            // A stored value other than "16", "18" or "22", such as "20", matches no branch and
            // leaves all three labels in their layout colours.
            if (fontSize.equals("16")) {
                // 16 Deger

                txt_onaltı.setTextColor(getResources().getColor(R.color.black));
                txt_onsekiz.setTextColor(getResources().getColor(R.color.fontcolor));
                txt_yirmiiki.setTextColor(getResources().getColor(R.color.fontcolor));
            } else if (fontSize.equals("18")) {
                //18 Deger
                txt_onaltı.setTextColor(getResources().getColor(R.color.fontcolor));
                txt_onsekiz.setTextColor(getResources().getColor(R.color.black));
                txt_yirmiiki.setTextColor(getResources().getColor(R.color.fontcolor));
            } else if (fontSize.equals("22")) {
                txt_onaltı.setTextColor(getResources().getColor(R.color.fontcolor));
                txt_onsekiz.setTextColor(getResources().getColor(R.color.fontcolor));
                txt_yirmiiki.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            txt_onaltı.setTextColor(getResources().getColor(R.color.fontcolor));
            txt_onsekiz.setTextColor(getResources().getColor(R.color.black));
            txt_yirmiiki.setTextColor(getResources().getColor(R.color.fontcolor));
        }

        // Each tap recolours the labels first, then commits the new size. commit writes
        // synchronously, so the value is stored before the listener returns.
        txt_onaltı.setOnClickListener(v -> {
            txt_onaltı.setTextColor(getResources().getColor(R.color.black));
            txt_onsekiz.setTextColor(getResources().getColor(R.color.fontcolor));
            txt_yirmiiki.setTextColor(getResources().getColor(R.color.fontcolor));
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("font", Context.MODE_PRIVATE).edit();
            editor.putString("fontSize", "16");
            editor.commit();
        });
        txt_onsekiz.setOnClickListener(v -> {
            txt_onaltı.setTextColor(getResources().getColor(R.color.fontcolor));
            txt_onsekiz.setTextColor(getResources().getColor(R.color.black));
            txt_yirmiiki.setTextColor(getResources().getColor(R.color.fontcolor));
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("font", Context.MODE_PRIVATE).edit();
            editor.putString("fontSize", "18");
            editor.commit();

        });
        txt_yirmiiki.setOnClickListener(v -> {
            txt_onaltı.setTextColor(getResources().getColor(R.color.fontcolor));
            txt_onsekiz.setTextColor(getResources().getColor(R.color.fontcolor));
            txt_yirmiiki.setTextColor(getResources().getColor(R.color.black));
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("font", Context.MODE_PRIVATE).edit();
            editor.putString("fontSize", "22");
            editor.commit();

        });

    }

    /**
     * Restores the eight switches from the "bildirimler" file, then attaches listeners that keep
     * the file and the master switch in step. Every key defaults to "", which counts as on, so
     * with no saved keys every switch is shown checked.
     */
    private void switchControl(View rootView) {


        // Preferences are read through the root view's context here, while the listeners use
        // getActivity(); both open the same private file "bildirimler".
        SharedPreferences pref = rootView.getContext().getSharedPreferences("bildirimler", Context.MODE_PRIVATE);
        String tumu = pref.getString("tümü", "");
        String sondakika = pref.getString("sondakika", "");
        String spor = pref.getString("spor", "");
        String siyaset = pref.getString("siyaset", "");
        String teknoloji = pref.getString("teknoloji", "");
        String ekonomi = pref.getString("ekonomi", "");
        String dünya = pref.getString("dunya", "");
        String yasam = pref.getString("yasam", "");

        // The master counts as off only when "tümü" holds exactly "false"; "" and "true" go to the
        // else branch. Any other non-empty value passes this test but fails the inner one, which
        // leaves all switches as the layout set them.
        if (tumu != null && !(tumu.equals("true")) && !tumu.equals("")) {
            if (tumu.equals("false")) {
                sw_bildirimler.setChecked(false);
                sw_sondakika.setChecked(false);
                sw_spor.setChecked(false);
                sw_siyaset.setChecked(false);
                sw_tekneloji.setChecked(false);
                sw_ekonomi.setChecked(false);
                sw_yasam.setChecked(false);
                sw_dünya.setChecked(false);
            }

        } else {
            // With the master on, each topic follows the same rule: "true" or "" checks it,
            // "false" unchecks it, and any other value leaves it untouched. For example, sondakika
            // "false" with spor "" gives sondakika off and spor on.
            sw_bildirimler.setChecked(true);
            if (sondakika != null && !sondakika.equals("") && sondakika.equals("true")) {
                sw_sondakika.setChecked(true);
            } else if (sondakika != null && !sondakika.equals("") && sondakika.equals("false")) {
                sw_sondakika.setChecked(false);
            } else if (sondakika == null || sondakika.equals("")) {
                sw_sondakika.setChecked(true);
            }


            if (spor != null && !spor.equals("") && spor.equals("true")) {
                sw_spor.setChecked(true);
            } else if (spor != null && !spor.equals("") && spor.equals("false")) {
                sw_spor.setChecked(false);
            } else if (spor == null || spor.equals("")) {
                sw_spor.setChecked(true);
            }

            if (siyaset != null && !siyaset.equals("") && siyaset.equals("true")) {
                sw_siyaset.setChecked(true);
            } else if (siyaset != null && !siyaset.equals("") && siyaset.equals("false")) {
                sw_siyaset.setChecked(false);
            } else if (siyaset == null || siyaset.equals("")) {
                sw_siyaset.setChecked(true);
            }

            if (teknoloji != null && !teknoloji.equals("") && teknoloji.equals("true")) {
                sw_tekneloji.setChecked(true);
            } else if (teknoloji != null && !teknoloji.equals("") && teknoloji.equals("false")) {
                sw_tekneloji.setChecked(false);
            } else if (teknoloji == null || teknoloji.equals("")) {
                sw_tekneloji.setChecked(true);
            }

            if (ekonomi != null && !ekonomi.equals("") && ekonomi.equals("true")) {
                sw_ekonomi.setChecked(true);
            } else if (ekonomi != null && !ekonomi.equals("") && ekonomi.equals("false")) {
                sw_ekonomi.setChecked(false);
            } else if (ekonomi == null || ekonomi.equals("")) {
                sw_ekonomi.setChecked(true);
            }

            if (dünya != null && !dünya.equals("") && dünya.equals("true")) {
                sw_dünya.setChecked(true);
            } else if (dünya != null && !dünya.equals("") && dünya.equals("false")) {
                sw_dünya.setChecked(false);
            } else if (dünya == null || dünya.equals("")) {
                sw_dünya.setChecked(true);
            }


            if (yasam != null && !yasam.equals("") && yasam.equals("true")) {
                sw_yasam.setChecked(true);
            } else if (yasam != null && !yasam.equals("") && yasam.equals("false")) {
                sw_yasam.setChecked(false);
            } else if (yasam == null || yasam.equals("")) {
                sw_yasam.setChecked(true);
            }


        }
        // Listeners are attached only after the restore above, so those setChecked calls fire no
        // listener and commit nothing.
        sw_bildirimler.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("tümü", "true");
                editor.commit();
            } else {
                // Switching the master off unchecks every topic. Each topic that was still checked
                // fires its own listener, which commits its key as "false", and then "tümü" is
                // committed as "false". Turning the master back on does not re-check any topic.
                sw_sondakika.setChecked(false);
                sw_spor.setChecked(false);
                sw_siyaset.setChecked(false);
                sw_tekneloji.setChecked(false);
                sw_ekonomi.setChecked(false);
                sw_yasam.setChecked(false);
                sw_dünya.setChecked(false);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("tümü", "false");
                editor.commit();

            }

        });
        // Checking a topic also commits "tümü" as "true" and checks the master. If the master was
        // off, that setChecked fires the master listener, which commits "true" again. Unchecking a
        // topic leaves the master and "tümü" alone. The six listeners below follow the same
        // pattern, each with its own key.
        sw_sondakika.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("sondakika", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("sondakika", "false");
                editor.commit();
            }

        });
        sw_spor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("spor", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("spor", "false");
                editor.commit();

            }

        });
        sw_siyaset.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("siyaset", "true");
                editor.putString("tümü", "true");

                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("siyaset", "false");
                editor.commit();
            }
        });


        sw_tekneloji.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("teknoloji", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("teknoloji", "false");
                editor.commit();
            }

        });

        sw_ekonomi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("ekonomi", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("ekonomi", "false");
                editor.commit();
            }

        });


        sw_yasam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("yasam", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("yasam", "false");
                editor.commit();
            }

        });
        // The key is "dunya", matching the read at the top of this method; the two must stay equal
        // or the saved state is not found on the next restore.
        sw_dünya.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("dunya", "true");
                editor.putString("tümü", "true");
                editor.commit();
                sw_bildirimler.setChecked(true);

            } else {

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bildirimler", Context.MODE_PRIVATE).edit();
                editor.putString("dunya", "false");
                editor.commit();
            }

        });
    }

    /**
     * Wires each row to an external intent. startActivity is called directly, so if no installed
     * app can handle an intent, the platform throws ActivityNotFoundException from the click.
     */
    private void socialMedia() {
        instagram.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_newspaper/"))));
        facebook.setOnClickListener(view -> {
            // The static fields are set on every tap, right before getFacebookPageURL reads them.
            // That method depends on this order: an unset FACEBOOK_URL would be concatenated as
            // the text "null".
            FACEBOOK_URL = "https://www.facebook.com/ExampleNewspaper/";
            FACEBOOK_PAGE_ID = "https://www.newspaper.example/";
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            // getActivity() is read at tap time and supplies the PackageManager used for the
            // installed-app check.
            facebookIntent.setData(Uri.parse(getFacebookPageURL(getActivity())));
            startActivity(facebookIntent);
        });
        twitter.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_newspaper"))));
        google_plus.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+examplenewspaper"))));
        oyla.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vellelia.android"))));
        // Sends plain text holding two store links joined by two spaces. createChooser with an
        // empty title shows the system picker instead of going straight to a default app.
        paylas.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.vellelia.android" + "  "+"https://itunes.apple.com/us/app/example-newspaper/idAPP_STORE_ID?ls=1&mt=8");
            startActivity(Intent.createChooser(share, ""));
        });
    }

    /**
     * Chooses a link for the Facebook page. If the package "com.facebook.katana" is installed, its
     * versionCode picks one of two deep-link forms; if it is missing, the lookup throws and the
     * plain web URL is returned. For example, a versionCode of 4000000 is at least 3002850 and
     * yields the facewebmodal form wrapping FACEBOOK_URL.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when that package is not installed, so the intent goes to whatever app
            // handles the https link, usually a browser.
            return FACEBOOK_URL; //normal web url
        }
    }
}
