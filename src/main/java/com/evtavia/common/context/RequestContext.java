/*
 * Keeps per-thread request settings: currency, time zone, zone offset, locale, transaction id, a
 * running stopwatch and a token. set stores them for the calling thread and clear removes them.
 * Each getter returns the stored value, or a Constants default or an empty or -1 result when set
 * has not run on that thread. The serializers read the zone from here while writing, so set must
 * come before serialization on the same thread.
 */
package com.evtavia.common.context;

import com.google.common.base.Stopwatch;
import com.evtavia.common.constants.Constants;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.money.CurrencyUnit;

import lombok.Data;
import lombok.EqualsAndHashCode;

public class RequestContext {
    /**
     * Each thread sees only its own RequestContextData, and a thread that never called set reads
     * null.
     */
    private static final ThreadLocal<RequestContextData> ctx = new ThreadLocal<RequestContextData>();

    public static void set(CurrencyUnit currency, ZoneId timeZone, Locale locale, String txId, String token) {
        // The offset is fixed at the moment set runs. A zone whose offset later changes for
        // daylight saving keeps the earlier offset for the rest of the request.
        ZoneOffset zoneOffset = ZonedDateTime.now(timeZone).getOffset();

        // RequestContextData is a non-static inner class, so a throwaway outer RequestContext
        // instance is needed to construct it.
        ctx.set(new RequestContext().new RequestContextData(currency, timeZone, zoneOffset, locale, txId,
                Stopwatch.createStarted(), token));
    }


    public static RequestContextData get() {
		return ctx.get();
	}

	public static CurrencyUnit getCurrency() {
		CurrencyUnit currency = Constants.DEFAULT_CURRENCY;

        if (ctx.get() != null) {
            currency = ctx.get().getCurrency();
        }

        return currency;
    }


    public static ZoneOffset getZoneOffset(){
		ZoneOffset zoneOffset = Constants.ZONE_OFFSET;
		
		if(ctx.get() != null) {
			zoneOffset = ctx.get().getZoneOffset();
		} 
		
		return zoneOffset;
	}
	
    public static ZoneId getTimeZone() {
        ZoneId timeZone = Constants.DEFAULT_TIMEZONE;

        if (ctx.get() != null) {
            timeZone = ctx.get().getTimeZone();
        }

        return timeZone;
    }

    public static Locale getLocale() {
        Locale locale = Constants.DEFAULT_LOCALE;

        if (ctx.get() != null) {
            locale = ctx.get().getLocale();
        }
        return locale;
    }

    /**
     * Optional.of rejects null, so set must be given a non-null txId before this is called.
     */
    public static Optional<String> getTxId() {
        if (ctx.get() != null) {
            return Optional.of(ctx.get().getTxId());
        } 
        
        return Optional.empty();
    }

    /**
     * Returns the milliseconds since set started the stopwatch, or -1 when this thread has no
     * context.
     */
    public static long getProcessingTime() {
        if (ctx.get() != null) {
            return ctx.get().getTime().elapsed(TimeUnit.MILLISECONDS);
        }

        return -1;
    }

    public static String getCurrentToken() {
        if (Objects.nonNull(ctx.get())) {
            return ctx.get().getToken();
        } else {
            return null;
        }
    }

    /**
     * Threads are often reused across requests. Without this call a later request on the same
     * thread would read the previous request's values.
     */
    public static void clear() {
        ctx.remove();
    }

    public static Optional<RequestContextData> getData() {
        return Optional.ofNullable(ctx.get());
    }

    /**
     * Builds a context from the defaults with a fresh random UUID as txId and a null token. It
     * does not store that context in the thread.
     */
    protected static RequestContextData data() {
        return new RequestContext().new RequestContextData(
                Constants.DEFAULT_CURRENCY,
                Constants.DEFAULT_TIMEZONE,
                Constants.ZONE_OFFSET,
                Constants.DEFAULT_LOCALE,
                UUID.randomUUID().toString(),
                Stopwatch.createStarted(),
                null
        );
    }


	@Data
    public final class RequestContextData {
        private final CurrencyUnit currency;
        private final ZoneId timeZone;
        
        private final ZoneOffset zoneOffset;
        
        private final Locale locale;
        private final String txId;
        /**
         * The stopwatch is left out of equals and hashCode, so two contexts with the same settings
         * compare equal whatever their elapsed time.
         */
        @EqualsAndHashCode.Exclude
        private final Stopwatch time;
        private final String token;
    }
}
