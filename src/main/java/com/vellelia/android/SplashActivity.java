/*
 * Loads the home page feed as JSON while the splash layout shows, then walks its sections in order
 * to find the first SWIPE section that yields NEWS items. It stores those items in the static
 * haberlers list and opens MainActivity, which reads that list. If the request fails or no SWIPE
 * section has news, nothing here opens MainActivity and the splash screen stays up.
 */
package com.vellelia.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends WearableActivity {
    /**
     * This list is shared with MainActivity. It is null until a SWIPE section is parsed, and it is
     * replaced by a new list for each SWIPE section that is reached.
     */
    public static ArrayList<News> haberlers;
    String url;
    /**
     * These hold the type of the last section and the last item read, and only the response
     * listener uses them.
     */
    String sectionType, itemType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Enables Always-on
        setAmbientEnabled();
        url = "https://www.newsfeed.example/WebService/HomepageV2?start=0&offset=30";
        makeJsonObjectRequest();
    }
    private void makeJsonObjectRequest() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONArray returns null when "data" is missing or not an array, and the loop
                // condition then runs no pass instead of throwing.
                JSONArray sections = response.optJSONArray("data");
                for (int i = 0; sections != null && i < sections.length(); i++) {
                    try {
                        // This reads the same "data" array again, which can't fail here because
                        // optJSONArray already found it.
                        JSONArray object_data_top_sections = response.getJSONArray("data");
                        JSONObject section = object_data_top_sections.getJSONObject(i);
                        sectionType = section.getString("sectionType");
                        // Sections of any other type are skipped without touching haberlers.
                        if (sectionType.equals("SWIPE")) {
                            try {
                                // A missing itemList throws, the inner catch handles it, and the
                                // loop moves on to the next section.
                                JSONArray itemList = object_data_top_sections.getJSONObject(i).getJSONArray("itemList");
                                // A new list for the SWIPE section; the first one with news opens MainActivity.
                                haberlers = new ArrayList<>();
                                for (int j = 0; j < itemList.length(); j++) {
                                    JSONObject item = itemList.getJSONObject(j);
                                    itemType = item.getString("itemType");
                                    // Only NEWS items are kept, so an itemList of 5 entries with 3
                                    // NEWS gives a list of 3.
                                    if (itemType.equals("NEWS")) {
                                        News news = new News();
                                        // Every key below is required. A missing key throws, which
                                        // leaves the list with only the items parsed before it and
                                        // jumps past the launch check, so the next SWIPE section
                                        // gets its chance.
                                        news.setHasPhotoGallery(item.getBoolean("hasPhotoGallery"));
                                        news.setHasVideo(item.getBoolean("hasVideo"));
                                        news.setTitleVisible(item.getBoolean("titleVisible"));
                                        news.setfLike(item.getString("fLike"));
                                        news.setPublishDate(item.getString("publishDate"));
                                        news.setShortText(item.getString("shortText"));
                                        news.setVideoUrl(item.getString("videoUrl"));
                                        news.setExternalUrl(item.getString("externalUrl"));
                                        news.setColumnistName(item.getString("columnistName"));
                                        news.setItemId(item.getString("itemId"));
                                        news.setTitle(item.getString("title"));
                                        news.setImageUrl(item.getString("imageUrl"));
                                        news.setItemType(item.getString("itemType"));
                                        news.setFullPath(item.getString("fullPath"));
                                        haberlers.add(news);
                                    }
                                }
                                // The return ends onResponse, so later sections can't replace the
                                // list once MainActivity has been started with it.
                                if (haberlers != null && haberlers.size() > 0) {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        // A section that isn't an object or has no sectionType is skipped here.
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged, and nothing opens MainActivity.
                Log.e("ResponseError", String.valueOf(error.getMessage()));

            }
        });
        AppController.getInstance().addToRequestQueue(req);


    }
}
