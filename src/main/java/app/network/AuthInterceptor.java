/*
 * Attaches the stored access token as a bearer header to each request whose path does not begin
 * with a skip-list prefix, and recovers once from a 401. On a 401 it closes the response, blocks
 * on a ResourceLoaderCoroutine for new tokens and retries once with the new access token. A null
 * refresh result, or a second 401 not blamed on the token's audience, goes to
 * sessionExpiredResponse, which signals the session observer and returns a synthetic 401.
 */
package app.network;

import app.flows.FlowHolder;
import app.flows.ProgressState;
import app.flows.TokenRepository;
import app.flows.TokenStore;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import app.model.TokenSet;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class AuthInterceptor implements Interceptor {

    /**
     * These are case-sensitive prefixes of the path without its leading slash, so a path such as
     * auth/refresh/x is skipped too.
     */
    public static final List noAuthPaths
            = CollectionsKt.listOf(new String[]{"auth/login", "auth/login/code", "auth/register", "auth/refresh", "auth/otp/request", "auth/otp/verify"});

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
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // encodedPath starts with '/', the skip-list prefixes don't, so the slash is dropped
        // before comparing.
        String path = request.url().encodedPath().substring(1);

        boolean skipAuthApi = false;
        Iterator iterator = noAuthPaths.iterator();
        while (true) {
            if (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                if (StringsKt.startsWith(path, prefix, false)) {
                    skipAuthApi = true;
                    break;
                }
            } else {
                break;
            }
        }

        // Skip-list calls get no Authorization header and no refresh, so their 401s reach the
        // caller unchanged.
        if (skipAuthApi) {
            return chain.proceed(request);
        }

        // The injected TokenStore must be a TokenRepository or this cast throws; a null or blank
        // token adds no header.
        String accessToken = ((TokenRepository) this.tokenStore).getAccessToken();
        Request authRequest = withBearerToken(request, accessToken);
        Response response = chain.proceed(authRequest);

        if (response.code() != 401) {
            return response;
        }

        // Closed to release its body and connection before the chain is used again.
        response.close();

        // runBlocking holds this OkHttp thread until the coroutine finishes; its result must be a
        // TokenSet or null, and null means the refresh failed.
        ResourceLoaderCoroutine refreshLoader = new ResourceLoaderCoroutine(this);
        TokenSet newTokens;
        try {
            newTokens = (TokenSet) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, refreshLoader);
        } catch (InterruptedException e) {
            // An interrupted wait for the refresh fails the call the way OkHttp fails an
            // interrupted call.
            throw new InterruptedIOException(e.getMessage());
        }

        if (newTokens == null) {
            return sessionExpiredResponse(request);
        }

        // Only one retry is made, and a second 401 never starts another refresh.
        Request retryRequest = withBearerToken(request, newTokens.accessToken);

        Response retryResponse = chain.proceed(retryRequest);

        if (retryResponse.code() != 401) {
            return retryResponse;
        }

        // A token rejected for its audience is passed through instead of ending the session.
        String authHeader = retryResponse.header("WWW-Authenticate");
        // Both words must appear after lower-casing with Locale.ROOT, so a header holding
        // invalid_token and "wrong audience" returns the 401 as is, while invalid_token alone ends
        // the session.
        if (authHeader != null) {
            String authHeaderLower = authHeader.toLowerCase(Locale.ROOT);
            if (StringsKt.contains(authHeaderLower, "invalid_token", false) && StringsKt.contains(authHeaderLower, "audience", false)) {
                return retryResponse;
            }
        }

        retryResponse.close();

        return sessionExpiredResponse(request);
    }

    /**
     * Builds a local 401 "Session expired" response for the request as first passed in, with no
     * network call; the injected ProgressState must be a FlowHolder.
     */
    public final Response sessionExpiredResponse(Request originalRequest) {
        ((FlowHolder) this.sessionObserver).emitter.tryEmit(Unit.INSTANCE);

        Response.Builder builder = new Response.Builder();
        final Request value = originalRequest;
        builder.request(value);
        final Protocol protocol = Protocol.HTTP_1_1;
        builder.protocol(protocol);
        final int code = 401;
        builder.code(code);
        final String message = "Session expired";
        builder.message(message);
        Charset charset = Charsets.UTF_8;
        Buffer buffer = new Buffer();
        Intrinsics.checkNotNullParameter(charset, "charset");
        // Writing an empty string leaves a zero-length buffer, so the body reports content length
        // 0.
        buffer.writeString("", 0, 0, charset);
        long size = buffer.size();
        builder.body(ResponseBody.create(buffer, null, size));

        return builder.build();
    }

    /**
     * Null, empty or whitespace-only tokens leave the request unchanged; otherwise header()
     * replaces any existing Authorization, e.g. abc becomes Bearer abc.
     */
    public static Request withBearerToken(Request request, String accessToken) {
        if (accessToken != null && !StringsKt.isBlank(accessToken)) {
            Request.Builder builder = request.newBuilder();
            final String headerName = "Authorization";
            final String headerValue = "Bearer ".concat(accessToken);

            builder.header(headerName, headerValue);
            request = builder.build();
        }
        return request;
    }
}
