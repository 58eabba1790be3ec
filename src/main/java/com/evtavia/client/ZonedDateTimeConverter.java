/*
 * Retrofit factory that turns ZonedDateTime method parameters into strings. Other parameter types
 * get null, so Retrofit moves on to the next registered factory.
 */
package com.evtavia.client;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ZonedDateTimeConverter extends Converter.Factory {
    /**
     * The pattern has no zone or offset, so the zone is dropped and the local date and 24-hour
     * time are written with a space between them.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    Converter<?, String> INSTANCE = new Converter<ZonedDateTime, String>() {

        @Override
        public String convert(ZonedDateTime zonedDateTime) throws IOException {
            return dateTimeFormatter.format(zonedDateTime);
        }
    };

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An exact class match only; a subclass or wrapped type is not handled here.
        if (type.equals(ZonedDateTime.class)) {
            return INSTANCE;
        }
        return null;
    }
}
