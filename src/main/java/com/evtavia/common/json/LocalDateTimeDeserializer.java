/*
 * Parses a JSON string into a LocalDateTime using the DATE_TIME pattern from ZonedDateTimeFormat.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {
    /**
     * This is the same pattern LocalDateTimeSerializer writes, so values round-trip between the
     * two.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZonedDateTimeFormat.Format.DATE_TIME.getFormatString());

    @Override
    public LocalDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        try {
            return LocalDateTime.parse(p.getValueAsString(), formatter);
        } catch (DateTimeException e) {
            throw new JsonParseException(String.format("Invalid LocalDateTime passed in (%s)", p.getValueAsString()), p.getCurrentLocation(), e);
        }
    }
}
