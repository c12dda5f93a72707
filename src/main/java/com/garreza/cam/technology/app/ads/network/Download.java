/*
 * downAdsFile checks for a context and an address on the calling thread, then runs fetch and pick
 * on a new background thread and posts only a successful pick to the main looper. Every failure,
 * from the network to the JSON, ends as null, and then the callback is never called.
 */
package com.garreza.cam.technology.app.ads.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.ads.model.Ads;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import app.ads.fragment.AdsDownloadCallback;

/**
 * Downloads the house-ads file (a JSON array of ads, its address in the string house_ads_url)
 * and hands one of its ads, picked at random, to the callback on the main thread. Nothing is
 * requested while no address is set.
 */
public class Download {

    public static void downAdsFile(final AdsDownloadCallback callback) {
        Context context = callback.getContext();
        if (context == null) {
            return;
        }
        final String address = context.getString(R.string.house_ads_url);
        if (TextUtils.isEmpty(address)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Ads ads = pick(fetch(address));
                if (ads != null) {
                    // Posted to the main looper so the callback may update views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAdsDownloaded(ads);
                        }
                    });
                }
            }
        }).start();
    }

    private static String fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // Ten seconds each for connecting and reading, so a stalled server ends in an
            // IOException and a null result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Reads in 4 KB chunks until the end of the stream, then decodes the whole body as
                // UTF-8.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Disconnects on every path, early returns and errors included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Ads pick(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(body);
            if (array.length() == 0) {
                return null;
            }
            // Picks a random index over the whole array, e.g. 0 to 4 for five ads.
            return Ads.fromJson(array.getJSONObject(new Random().nextInt(array.length())));
        } catch (JSONException e) {
            return null;
        }
    }
}
