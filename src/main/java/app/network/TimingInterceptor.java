/*
 * Passes each request down the chain unchanged and returns the chain's response as is.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        System.nanoTime();
        Request request = chain.request();
        return chain.proceed(request);
    }
}
