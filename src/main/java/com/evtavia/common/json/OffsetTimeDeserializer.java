/*
 * Reads an "HH:mm" string as a wall-clock time in the request's zone offset. It then moves that
 * time to Constants.ZONE_OFFSET at the same instant, so stored times share one offset.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.evtavia.common.constants.Constants;
import com.evtavia.common.context.RequestContext;

import java.io.IOException;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffsetTimeDeserializer extends JsonDeserializer<OffsetTime> {

  private static final Logger log = LoggerFactory.getLogger(OffsetTimeDeserializer.class);
  private static DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

  @Override
  public OffsetTime deserialize(JsonParser jsonParser, DeserializationContext context)
      throws IOException {
    // The offset comes from RequestContext at call time, so that offset must be set before
    // parsing. Input such as "12:1" or "12:10:00" fails the strict pattern.
    return LocalTime.from(time.parse(jsonParser.getText()))
        .atOffset(RequestContext.getZoneOffset())
        .withOffsetSameInstant(Constants.ZONE_OFFSET)
        .withOffsetSameInstant(Constants.ZONE_OFFSET);
  }

  /**
   * Demonstrates the conversion: 12:10 at +08:00, moved to UTC, prints 04:10Z.
   */
  public static void main(String[] args) {
    OffsetTimeDeserializer deserializer = new OffsetTimeDeserializer();
    OffsetTime des =
        LocalTime.from(time.parse("12:10")).atOffset(ZoneOffset.ofHours(8));
    System.out.println(des.withOffsetSameInstant(ZoneOffset.UTC));
  }

}
