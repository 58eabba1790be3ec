/*
 * Captures each HTTP exchange passing through OkHttp into a RequestLog builder: URL, headers,
 * bodies, status, timing and failure. intercept fills a local builder and, in its finally block,
 * publishes it to a volatile field that build() reads. build() therefore returns the log of the
 * most recently finished exchange. It needs at least one intercept first, since the field starts
 * null.
 */
package com.evtavia.client;

import com.google.common.collect.Maps;
import com.evtavia.common.constants.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class ExtLoggingInterceptor implements Interceptor {
	
	private volatile RequestLog.RequestLogBuilder builder;
	@Override public Response intercept(Interceptor.Chain chain) throws IOException {
	    Request request = chain.request();
	
	    Map<String,String> requestHeaderMap = Maps.newHashMap();
	    Map<String,String> responseHeaderMap = Maps.newHashMap();
	    
	    
	    RequestLog.RequestLogBuilder builder = RequestLog.builder().requestHeader(requestHeaderMap).responseBody("").created(ZonedDateTime.now(Constants.DEFAULT_TIMEZONE)).responseHeader(responseHeaderMap);
	    
		Headers requestHeaders = request.headers();
		int requestHeaderCount = requestHeaders.size();

		for (int i = 0; i < requestHeaderCount; i++) {
			// Copied into a HashMap, so a repeated header name keeps only its last value.
			requestHeaderMap.put(requestHeaders.name(i), requestHeaders.value(i));
		}

		HttpUrl url = request.url();
		
		builder.url(url.toString());

		RequestBody requestBody = request.body();
		
		if (requestBody != null) {
			Buffer buffer = new Buffer();
			requestBody.writeTo(buffer);
			builder.requestBody(buffer.readString(StandardCharsets.UTF_8));
		} else {
			builder.requestBody("");
		}
		
	    long t1 = System.nanoTime();
	    try {
			Response proceed = chain.proceed(request);
	    
		    long t2 = System.nanoTime();
		    // Truncates to whole milliseconds, e.g. 1,999,999 ns logs as 1 ms.
		    Long timeA = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
		    
		    builder.responseCode(proceed.code())
		    .processingTime(timeA.intValue());

		    Headers responseHeaders = proceed.headers();
		    ResponseBody responseBody = proceed.body();

		    int responseHeaderCount = responseHeaders.size();

		    for (int i = 0; i < responseHeaderCount; i++) {
		    	responseHeaderMap.put(responseHeaders.name(i), responseHeaders.value(i));
		    }

		    
		    builder.failed(!proceed.isSuccessful());
		    if (HttpHeaders.hasBody(proceed) ) {
		      BufferedSource source = responseBody.source();
		      // Pulls the whole body into the source's buffer; reading a clone leaves that buffer
		      // intact for the caller who later consumes the response.
		      source.request(Long.MAX_VALUE); 
		      Buffer buffer = source.buffer();
		      String bodyString = buffer.clone().readString(StandardCharsets.UTF_8);
		      builder.responseBody(bodyString);
		    }
			return proceed;
	    } catch (Exception e) {
	    	builder.failed(true);
	    	// 999 marks an exchange that ended in an exception rather than an HTTP status; the
	    	// exception is then rethrown unchanged.
	    	builder.responseCode(999);
	    	throw e;
	    } finally {
	    	this.builder = builder;
	    }


	  }
	  public RequestLog build() {
			return builder.build();
	  }
	 }
