/*
 * Attaches an interceptor to requests made on the current thread only. set stores it in a
 * ThreadLocal, intercept hands the chain to it or passes the request through unchanged, and clean
 * removes it.
 */
package com.evtavia.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ThreadLocalInterceptorDelegate implements Interceptor{
    private static final ThreadLocal<Interceptor> ctx = new ThreadLocal<>();

    public static void set(Interceptor context){
        ctx.set(context);
    }

    public static void clean(){
        ctx.remove();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Interceptor interceptor = ctx.get();
        return interceptor!=null?interceptor.intercept(chain):chain.proceed(chain.request());
    }
}
