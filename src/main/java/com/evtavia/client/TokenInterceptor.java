/*
 * Adds a bearer Authorization header to each outgoing request, calling the TokenProvider for a
 * fresh token every time. An IOException from the provider propagates out of intercept and fails
 * that call.
 */
package com.evtavia.client;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Slf4j
public class TokenInterceptor implements Interceptor {

    private static final String AUTHORIZATION = "Authorization";

    private TokenProvider tokenProvider;

    public TokenInterceptor(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // add authorization header
        String headerValue = "Bearer "+tokenProvider.getToken();
        log.debug("token header added");
        Request request = chain.request();
        // addHeader appends, so any Authorization header already on the request is kept next to
        // this one.
        Request.Builder builder
                = request.newBuilder()
                .addHeader(AUTHORIZATION, headerValue);

        Request authorizedRequest = builder.build();
        return chain.proceed(authorizedRequest);
    }



}
