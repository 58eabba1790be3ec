/*
 * Writes a LocalDateTime as text in the DATE_TIME pattern from ZonedDateTimeFormat.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {
    /**
     * The pattern matches LocalDateTimeDeserializer, so values written here parse back unchanged.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZonedDateTimeFormat.Format.DATE_TIME.getFormatString());

    @Override
    public void serialize(LocalDateTime value, JsonGenerator gen, final SerializerProvider serializers) throws IOException {
        gen.writeString(value.format(formatter));
    }
}
