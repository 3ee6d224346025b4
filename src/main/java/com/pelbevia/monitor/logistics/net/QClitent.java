package com.pelbevia.monitor.logistics.net;

import com.pelbevia.monitor.logistics.consts.NetURL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one QNewsService of the app, on NetURL.BASEURL. Replies are parsed with Gson and come back as
 * RxJava2 Observables. The login session is a cookie, so the client keeps the cookies the server
 * sets (in memory, for the life of the process) and sends them with every later request.
 */
public class QClitent {

    /**
     * Each service is created lazily, once per base URL. Both share one client, so they share one
     * cookie jar.
     */
    private static QNewsService service;
    private static QNewsService swService;
    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls build only one service.
     */
    public static synchronized QNewsService getInstance() {
        if (service == null) {
            service = create(NetURL.BASEURL);
        }
        return service;
    }

    /**
     * The same service on NetURL.SWBASEURL, for the map address search (search/poi).
     */
    public static synchronized QNewsService getSWInstance() {
        if (swService == null) {
            swService = create(NetURL.SWBASEURL);
        }
        return swService;
    }

    private static QNewsService create(String baseUrl) {
        // Built once and shared. It is reached only from the synchronized getters, so two clients
        // are never built.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new MemoryCookieJar())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(QNewsService.class);
    }

    /**
     * A cookie set again (same name, domain and path) replaces the old one; expired cookies are
     * dropped.
     */
    private static class MemoryCookieJar implements CookieJar {

        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            // A cookie with the same name, domain and path replaces the old one. If the same key
            // appears twice in one response, the later one is kept.
            for (Cookie cookie : newCookies) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Expired cookies are removed only here, so an expired cookie stays in the list until
            // the next request.
            long now = System.currentTimeMillis();
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
