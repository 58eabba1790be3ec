/*
 * Writes an OffsetTime as "HH:mm" in the request's time zone, first moving it to that zone's
 * offset at the same instant.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.evtavia.common.context.RequestContext;

import java.io.IOException;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffsetTimeSerializer extends JsonSerializer<OffsetTime> {

  private static final Logger log = LoggerFactory.getLogger(OffsetTimeSerializer.class);
  private static DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
  private boolean server = false;
  
  public OffsetTimeSerializer(final boolean server) {
    this.server = server;
  }
  
  @Override
  public void serialize(OffsetTime value, JsonGenerator gen, SerializerProvider serializers)
      throws IOException {    
    // Takes the zone's offset at the current moment, not at any date tied to the value, so in
    // Europe/London it is +01:00 in summer and Z in winter.
    ZoneOffset offset = ZonedDateTime.now(RequestContext.getTimeZone()).getOffset();
    // Seconds and the offset itself are dropped from the output.
    gen.writeString(time.format(value.withOffsetSameInstant(offset)));
    
  }

}
