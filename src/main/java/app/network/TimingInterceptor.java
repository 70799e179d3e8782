package app.network;

import androidx.appcompat.widget.v_2;

import http.Chain;

import okhttp.Interceptor;
import okhttp.Response;

public final class TimingInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) {
        System.nanoTime();
        v_2 request = chain.request;
        return chain.proceed(request);
    }
}
