/*
 * Writes ZonedDateTime values as text in the current request's time zone. createContextual picks
 * the output pattern from the property's ZonedDateTimeFormat annotation.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.evtavia.common.context.RequestContext;
import com.evtavia.common.json.ZonedDateTimeFormat.Format;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class CllientZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> implements ContextualSerializer {
    /**
     * Null on an instance made with the no-arg constructor. Only instances returned by
     * createContextual have a formatter.
     */
    private DateTimeFormatter formatter;

    /**
     * Used for module registration. Jackson then calls createContextual to obtain a formatting
     * instance per property.
     */
    public CllientZonedDateTimeSerializer() {

    }

    public CllientZonedDateTimeSerializer(Format format) {
        formatter = DateTimeFormatter.ofPattern(format.getFormatString());
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property) throws JsonMappingException {
        // With no property or no annotation the pattern is DATE. For example, an unannotated field
        // is written in the DATE pattern.
        Format format = Format.DATE;

        if (property != null && property.getAnnotation(ZonedDateTimeFormat.class) != null) {
            format = property.getAnnotation(ZonedDateTimeFormat.class).format();
        }

        return new CllientZonedDateTimeSerializer(format);
    }

    @Override
    public void serialize(ZonedDateTime utcTime, JsonGenerator generator, SerializerProvider serializers) throws IOException {
        // Falls back to the default zone when this thread has no RequestContext.
        ZoneId timeZone = RequestContext.getTimeZone();
        // withZoneSameInstant converts the instant to the request zone. For example,
        // 10:00Z becomes the equivalent local time in the request zone.
        generator.writeString(formatter.format(utcTime.withZoneSameInstant(timeZone)));
    }
}
