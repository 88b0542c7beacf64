/*
 * Shows one news item on the watch. It takes the item id from the launching intent, requests that
 * item's detail as JSON, and fills the title, short text, publish date and image views from the
 * response. onCreate binds the views before it sends the request, because the response listener
 * writes into them.
 */
package com.vellelia.android;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.vellelia.android.util.WideImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends WearableActivity {
    TextView detail_title, detail_news, detail_time, detail_xml;
    WideImageView detail_image;
    String id;
    String url;

    String newDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        detail_title = findViewById(R.id.detail_title);
        detail_news = findViewById(R.id.detail_news);
        detail_time = findViewById(R.id.detail_time);
        detail_xml = findViewById(R.id.detail_xml);
        detail_image = findViewById(R.id.detail_image);

        // The "itemId" extra is the one NewsAdapter puts on its click intent, and it is appended
        // to the query as is, so an id of 123 gives a url ending in newsId=123.
        id  =getIntent().getExtras().getString("itemId");
        url = "https://www.newsfeed.example/WebService//newsdetail?newsId="+id;
        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        // The listeners are passed to Volley and run once the request queued at the end of this
        // method completes or fails.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Every pass of both loops reads the same data.newsDetail object and sets the same
                // four views, so the screen ends up showing its values whatever the loop counts
                // are.
                for (int i = 0; i < response.length(); i++)
                {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        for (int j = 0; j < data.length(); j++) {

                            JSONObject newsDetail = data.getJSONObject("newsDetail");
                            detail_title.setText(newsDetail.getString("title"));
                            detail_news.setText(newsDetail.getString("shortText"));
                            detail_time.setText(newsDetail.getString("publishDate"));
                            // Glide loads the image asynchronously, and WideImageView sets the
                            // image's height from its width.
                            Glide.with(DetailActivity.this)
                                    .load(newsDetail.getString("imageUrl"))
                                    .into(detail_image);
                        }
                    } catch (JSONException e) {
                        // A missing key throws before the later views are set, so the views
                        // already filled keep their new text.
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged, and the views keep the text from the layout;
                // String.valueOf prints "null" when the error has no message.
                Log.e("ResponseError", String.valueOf(error.getMessage()));

            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }



}
