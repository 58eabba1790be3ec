/*
 * Parses a JSON string into a LocalDate using the DATE pattern from ZonedDateTimeFormat.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateDeserializer extends JsonDeserializer<LocalDate> {
    /**
     * The pattern is shared with the DATE format, so dates written in that pattern parse back
     * here.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZonedDateTimeFormat.Format.DATE.getFormatString());

    @Override
    public LocalDate deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        try {
            return LocalDate.parse(p.getValueAsString(), formatter);
        } catch (DateTimeException e) {
            throw new JsonParseException(String.format("Invalid LocalDate passed in (%s)", p.getValueAsString()), p.getCurrentLocation(), e);
        }
    }
}
