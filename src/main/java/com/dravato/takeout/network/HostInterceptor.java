package com.dravato.takeout.network;

import android.text.TextUtils;

import com.chaos.rpc.RpcService;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the server the app is set to at the time of the request (scheme, host
 * and port of RpcService's server address), not the one the request's service was built with,
 * so switching the server (e.g. to a test or mock server) takes effect at once.
 */
public class HostInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String baseUrl = RpcService.getInstance().getmBaseServerUrl();
        HttpUrl server = TextUtils.isEmpty(baseUrl) ? null : HttpUrl.parse(baseUrl);
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        if (url.scheme().equals(server.scheme()) && url.host().equals(server.host())
                && url.port() == server.port()) {
            return chain.proceed(request);
        }
        HttpUrl newUrl = url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }
}
