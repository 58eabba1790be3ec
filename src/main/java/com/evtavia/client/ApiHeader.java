package com.evtavia.client;

import java.time.ZoneId;
import java.util.Currency;
import java.util.Locale;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Simple data-holder class that rolls up Jovx API header values.
 * 
 */
@Getter
@Builder
@ToString
@EqualsAndHashCode
public final class ApiHeader {
	
	/**
	 * These defaults are read once, when the class loads, from the JVM locale and zone. A default
	 * locale with no country makes Currency.getInstance throw during class initialization.
	 */
	private static Locale DEFAULT_LOCALE = Locale.getDefault();
	private static Long VERSION = 1l;
	private static Currency DEFAULT_CURRENCY = Currency.getInstance(DEFAULT_LOCALE);
	private static ZoneId DEFAULT_ZONED_ID = ZoneId.systemDefault();
	private static CurrencyUnit DEFAULT_CURRENCY_UNIT = Monetary.getCurrency(DEFAULT_CURRENCY.getCurrencyCode());

	private final Locale language;
	private final ZoneId timezone;
	private final CurrencyUnit currencyUnit;
	private final Long version;

	/**
	 * Returns a header with the given version, or this one if the version is the same instance.
	 */
	public ApiHeader withVersion(Long version) {
		return this.version == version ? this : new ApiHeader(language,timezone,currencyUnit,version);
	}

	/**
	 * Builds a new header on each call from the load-time defaults, with version 1.
	 */
	public static ApiHeader getDefaultInstance() {
		return ApiHeader.builder().currencyUnit(DEFAULT_CURRENCY_UNIT).language(DEFAULT_LOCALE).timezone(DEFAULT_ZONED_ID).version(VERSION).build();
	}
	
}
