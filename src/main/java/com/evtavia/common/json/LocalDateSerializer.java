/*
 * Writes a LocalDate as a JSON string using the Format.DATE pattern.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateSerializer extends JsonSerializer<LocalDate> {
    /**
     * Built once from the pattern string; DateTimeFormatter is immutable, so this one instance
     * serves every call.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZonedDateTimeFormat.Format.DATE.getFormatString());

    @Override
    public void serialize(LocalDate value, JsonGenerator gen, final SerializerProvider serializers) throws IOException {
        // Uses the DATE pattern that LocalDateDeserializer expects.
        gen.writeString(value.format(formatter));
    }
}
