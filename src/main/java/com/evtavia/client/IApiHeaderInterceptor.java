/*
 * Marker type with no members beyond Interceptor, implemented by ApiHeaderInterceptor.
 */
package com.evtavia.client;

import okhttp3.Interceptor;

public interface IApiHeaderInterceptor  extends  Interceptor {

}
