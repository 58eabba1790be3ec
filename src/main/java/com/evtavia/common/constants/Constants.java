package com.evtavia.common.constants;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Locale;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

/**
 * Fallback values used when no request context is set on the current thread. Times are kept in
 * UTC, so ZONE_OFFSET and DEFAULT_TIMEZONE describe the same zone.
 */
public class Constants {
    public static final CurrencyUnit DEFAULT_CURRENCY = Monetary.getCurrency("USD");
    public static final ZoneId DEFAULT_TIMEZONE = ZoneId.of("UTC");
    public static final ZoneOffset ZONE_OFFSET = ZoneOffset.UTC;
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
}
