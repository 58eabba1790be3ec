/*
 * Writes a ZoneId as its ID string, the form that TimeZoneDeserializer reads back.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.ZoneId;

public class TimeZoneSerializer extends JsonSerializer<ZoneId> {

  @Override
  public void serialize(final ZoneId value, final JsonGenerator jgen,
      final SerializerProvider provider) throws IOException {
    // Region zones give names such as "Europe/Paris", and ZoneOffset.UTC gives "Z".
    jgen.writeString(value.getId());
  }

}
