package app.network;

import androidx.appcompat.widget.v_2;

import http.Chain;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp.Interceptor;
import okhttp.RequestBuilder;
import okhttp.Response;

import util.Intrinsics;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    @Inject
    public UserAgentInterceptor(@Named("userAgent") String userAgent) {
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Chain chain) {
        v_2 request = chain.request;
        RequestBuilder builder = request.g();
        String name = "User-Agent";
        String value = this.userAgent;
        builder.header(name, value);
        return chain.proceed(builder.build());
    }
}
