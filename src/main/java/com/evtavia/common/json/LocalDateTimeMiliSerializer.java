/*
 * Writes a LocalDateTime as text in the MILLI pattern from ZonedDateTimeFormat.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateTimeMiliSerializer extends JsonSerializer<LocalDateTime> {
    /**
     * The pattern matches LocalDateTimeMiliDeserializer, so the written text parses back there.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZonedDateTimeFormat.Format.MILLI.getFormatString());

    @Override
    public void serialize(LocalDateTime value, JsonGenerator gen, final SerializerProvider serializers) throws IOException {
        gen.writeString(value.format(formatter));
    }
}
