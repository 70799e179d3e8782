/*
 * Keeps cookies in memory per host name: saveFromResponse drops same-named cookies for the
 * response's host and appends the new ones, and loadForRequest returns that host's unexpired
 * cookies. Both methods synchronize on the jar, so they never run at once on the same instance.
 */
package app.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InMemoryCookieJar implements CookieJar {

    /**
     * Keyed by exact host, so cookies are never shared with subdomains or parent domains, whatever
     * their domain attribute says.
     */
    public final LinkedHashMap<String, List<Cookie>> cookiesByHost = new LinkedHashMap<>();

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkNotNullParameter(url, "url");

        String host = url.host();
        List<Cookie> existing = cookiesByHost.get(host);
        if (existing == null) {
            existing = new ArrayList<>();
            cookiesByHost.put(host, existing);
        }

        List<Cookie> target = existing;
        // Cookies replaced by a new one of the same name are dropped first.
        CollectionsKt.removeAll(target, (Function1) new ChartDrawAction(cookies, 0));
        target.addAll(cookies);
    }

    @Override
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");

        // An unknown host gives an empty list; the filter compares expiresAt with the current
        // wall-clock time in milliseconds, so a cookie expiring exactly now is still returned.
        List<Cookie> kept = cookiesByHost.get(url.host());
        if (kept != null) {
            Iterable<Cookie> iterable = kept;
            List<Cookie> result = new ArrayList<>();

            // Expired cookies are left out of the result.
            for (Cookie cookie : iterable) {
                Cookie cookie_it = cookie;
                boolean expired = cookie_it.expiresAt() < System.currentTimeMillis();

                if (!expired) {
                    result.add(cookie);
                }
            }
            return result;
        } else {
            return CollectionsKt.emptyList();
        }
    }
}
