package com.vellelia.android;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The watch app's Application: holds the one Volley queue the screens add their requests to.
 * The system property vellelia.wearHost (e.g. "http://127.0.0.1:8080") sends the screens' calls
 * for https://www.newsfeed.example to that host instead, such as the stand-in news server.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        String host = System.getProperty("vellelia.wearHost");
        if (host == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        } else {
            mRequestQueue = Volley.newRequestQueue(this,
                    new HurlStack(url -> url.replace("https://www.newsfeed.example", host)));
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
