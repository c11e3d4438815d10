/*
 * Holds one process-wide Volley RequestQueue, created lazily on the first getInstance call.
 * Callers then hand requests to addToRequestQueue instead of creating queues of their own.
 */
package com.daldaro.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue that every screen sends its backend calls through.
 */
public class VolleyNetworkSingleton {
    private static VolleyNetworkSingleton instance;
    private final RequestQueue requestQueue;

    private VolleyNetworkSingleton(Context context) {
        // The application context is used so the queue, which outlives any screen, does not hold
        // on to the activity that created it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized keeps two first calls from building two queues; the context passed to any later
     * call is ignored.
     */
    public static synchronized VolleyNetworkSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyNetworkSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
