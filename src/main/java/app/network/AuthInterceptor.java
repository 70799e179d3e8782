package app.network;

import androidx.appcompat.widget.v_2;

import app.flows.FlowHolder;
import app.flows.ProgressState;
import app.flows.TokenRepository;
import app.flows.TokenStore;

import http.Chain;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;

import lang.Unit;

import app.model.TokenSet;

import okhttp.HttpUrl;
import okhttp.Interceptor;
import okhttp.Protocol;
import okhttp.RequestBuilder;
import okhttp.Response;
import okhttp.ResponseBody;
import okhttp.ResponseBuilder;

import okio.Buffer;

import app.trading.BuildersKt;
import app.trading.ListUtils;

import text.Charsets;
import app.text.search.StringUtils;

import util.Intrinsics;

public final class AuthInterceptor implements Interceptor {

    public static final List noAuthPaths
            = ListUtils.asList(new String[]{"auth/login", "auth/login/code", "auth/register", "auth/refresh", "auth/otp/request", "auth/otp/verify"});

    public final TokenStore tokenStore;
    public final AuthServiceRef refresher;
    public final ProgressState sessionObserver;

    @Inject
    public AuthInterceptor(
            TokenStore tokenStore,
            AuthServiceRef refresher,
            ProgressState sessionObserver
    ) {
        Intrinsics.checkNotNullParameter(tokenStore, "tokenStore");
        Intrinsics.checkNotNullParameter(refresher, "refresher");
        Intrinsics.checkNotNullParameter(sessionObserver, "sessionObserver");
        this.tokenStore = tokenStore;
        this.refresher = refresher;
        this.sessionObserver = sessionObserver;
    }

    @Override
    public final Response intercept(Chain chain) {
        v_2 request = chain.request;
        String path = ((HttpUrl) request.b).encodedPath();

        boolean skipAuthApi = false;
        Iterator iterator = noAuthPaths.iterator();
        while (true) {
            if (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                if (StringUtils.startsWith(path, prefix, false)) {
                    skipAuthApi = true;
                    break;
                }
            } else {
                break;
            }
        }

        if (skipAuthApi) {
            return chain.proceed(request);
        }

        String accessToken = ((TokenRepository) this.tokenStore).getAccessToken();
        v_2 authRequest = withBearerToken(request, accessToken);
        Response response = chain.proceed(authRequest);

        if (response.code != 401) {
            return response;
        }

        response.close();

        ResourceLoaderCoroutine refreshLoader = new ResourceLoaderCoroutine(this, null);
        TokenSet newTokens = (TokenSet) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, refreshLoader);

        if (newTokens == null) {
            return sessionExpiredResponse(request);
        }

        v_2 retryRequest = withBearerToken(request, newTokens.accessToken);

        Response retryResponse = chain.proceed(retryRequest);

        if (retryResponse.code != 401) {
            return retryResponse;
        }

        // A token rejected for its audience is passed through instead of ending the session.
        String authHeader = Response.header(retryResponse, "WWW-Authenticate");
        if (authHeader != null) {
            String authHeaderLower = authHeader.toLowerCase(Locale.ROOT);
            if (StringUtils.contains(authHeaderLower, "invalid_token", false) && StringUtils.contains(authHeaderLower, "audience", false)) {
                return retryResponse;
            }
        }

        retryResponse.close();

        return sessionExpiredResponse(request);
    }

    public final Response sessionExpiredResponse(v_2 originalRequest) {
        ((FlowHolder) this.sessionObserver).emitter.emit(Unit.INSTANCE);

        ResponseBuilder builder = new ResponseBuilder();
        final v_2 value = originalRequest;
        builder.request = value;
        final Protocol protocol = Protocol.HTTP_1_1;
        builder.protocol = protocol;
        final int code = 401;
        builder.code = code;
        final String message = "Session expired";
        builder.message = message;
        Charset charset = Charsets.UTF_8;
        Buffer buffer = new Buffer();
        Intrinsics.checkNotNullParameter(charset, "charset");
        buffer.writeString("", 0, 0, charset);
        long size = buffer.size;
        builder.body = new ResponseBody(null, size, buffer);

        return builder.build();
    }

    public static v_2 withBearerToken(v_2 request, String accessToken) {
        if (accessToken != null && !StringUtils.isBlank(accessToken)) {
            RequestBuilder builder = request.g();
            final String headerName = "Authorization";
            final String headerValue = "Bearer ".concat(accessToken);

            builder.header(headerName, headerValue);
            request = builder.build();
        }
        return request;
    }
}
