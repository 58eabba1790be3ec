/*
 * Reads a ZoneId from its JSON string form and reports bad IDs as JSON parse errors at the current
 * location.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.ZoneId;

public class TimeZoneDeserializer extends JsonDeserializer<ZoneId> {

  @Override
  public ZoneId deserialize(final JsonParser jp, final DeserializationContext ctxt)
      throws IOException {
    try {
      // Accepts region IDs such as "Asia/Singapore" and offsets such as "+08:00". An unknown
      // region raises ZoneRulesException, a subclass of DateTimeException, so it is caught as
      // well.
      return ZoneId.of(jp.getValueAsString());
    } catch (DateTimeException e) {
      throw new JsonParseException(
          String.format("Invalid timezone passed in (%s)", jp.getValueAsString()),
          jp.getCurrentLocation(), e);
    }
  }

}
