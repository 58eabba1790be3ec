/*
 * Stamps every outgoing OkHttp request with language, timezone, currency, version and a fresh
 * transaction id, reading the first four from one ApiHeader fixed at construction. intercept reads
 * values only through the protected getters, so a subclass can override them to vary values per
 * request.
 */
package com.evtavia.client;

import java.io.IOException;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the timezone, language, transaction id, currency and version headers
 * taken from the configured {@link ApiHeader} to every request.
 */
@Slf4j
public class ApiHeaderInterceptor implements Interceptor,IApiHeaderInterceptor {
	public static final String TX_ID_HEADER = "X-JOVX-TX-ID";
	public static final String LANGUAGE_HEADER = "X-JOVX-LANG";

	public static final String TIMEZONE_HEADER = "X-JOVX-TZ";
	public static final String CURRENCY_HEADER = "X-JOVX-CURRENCY";
	public static final String VERSION_HEADER  = "X-JOVX-VERSION";
	
	private ApiHeader apiHeader;

	public ApiHeaderInterceptor(){
		this(ApiHeader.getDefaultInstance());
}
	/**
	 * Keeps the default header's language, timezone and currency and swaps in the given version;
	 * withVersion compares by reference, so only the very same Long instance reuses the default
	 * header.
	 */
	public ApiHeaderInterceptor(Long version){
		this(ApiHeader.getDefaultInstance().withVersion(version));
	}
	public ApiHeaderInterceptor(ApiHeader apiHeader){
		this.apiHeader = apiHeader;
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		String txId = getTxId();
	
		// addHeader appends rather than replaces, so a header already present on the request ends
		// up with two values.
		return chain.proceed(chain.request().newBuilder().


				addHeader(TIMEZONE_HEADER, getTimezone()).

				addHeader(LANGUAGE_HEADER, getLanguage()).

				addHeader(TX_ID_HEADER, txId).

				addHeader(CURRENCY_HEADER, getCurrencyCode()).
				
				addHeader(VERSION_HEADER, getVersion()+"").
				
				build());
	}
	
	protected String getTimezone() {
		
		ApiHeader header =apiHeader;
		return header.getTimezone().getId();
	}

	protected String getLanguage() {

		ApiHeader header = apiHeader;
		// Sends only the language code, e.g. en for Locale en_US.
		return header.getLanguage().getLanguage();
	}
	
	protected Long getVersion() {

		ApiHeader header = apiHeader;
		return header.getVersion();
	}
	
	/**
	 * Generates a random UUID used to correlate the request.
	 */
	protected String getTxId() {
		
		return  UUID.randomUUID().toString();
	}

	protected String getCurrencyCode() {
		
		ApiHeader header = apiHeader;
		return header.getCurrencyUnit().getCurrencyCode();
	}
}
