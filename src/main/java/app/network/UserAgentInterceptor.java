/*
 * Sets the User-Agent header of every request to the injected string named userAgent before
 * passing it on.
 */
package app.network;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    @Inject
    public UserAgentInterceptor(@Named("userAgent") String userAgent) {
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String name = "User-Agent";
        String value = this.userAgent;
        // header() replaces any User-Agent already on the request rather than adding a second one.
        builder.header(name, value);
        return chain.proceed(builder.build());
    }
}
