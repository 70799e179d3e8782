package app.network;

import collections.CollectionsKt;
import collections.EmptyList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp.Cookie;
import okhttp.CookieJar;
import okhttp.HttpUrl;

import util.Intrinsics;

public final class InMemoryCookieJar implements CookieJar {

    public final LinkedHashMap<String, List<Cookie>> cookiesByHost = new LinkedHashMap<>();

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkNotNullParameter(url, "url");

        String host = url.host;
        List<Cookie> existing = cookiesByHost.get(host);
        if (existing == null) {
            existing = new ArrayList<>();
            cookiesByHost.put(host, existing);
        }

        List<Cookie> target = existing;
        CollectionsKt.sortWith(target, new ChartDrawAction(cookies, 0));
        target.addAll(cookies);
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");

        List<Cookie> kept = cookiesByHost.get(url.host);
        if (kept != null) {
            Iterable<Cookie> iterable = kept;
            List<Cookie> result = new ArrayList<>();

            // Expired cookies are left out of the result.
            for (Cookie cookie : iterable) {
                Cookie cookie_it = cookie;
                boolean expired = cookie_it.expiresAt < System.currentTimeMillis();

                if (!expired) {
                    result.add(cookie);
                }
            }
            return result;
        } else {
            return EmptyList.INSTANCE;
        }
    }
}
