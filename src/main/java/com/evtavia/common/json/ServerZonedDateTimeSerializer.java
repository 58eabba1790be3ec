/*
 * Writes ZonedDateTime values for the server side, converted to the request's time zone. Jackson
 * calls createContextual once per property, which returns a new serializer whose pattern comes
 * from that property's ZonedDateTimeFormat annotation, or Format.DATE when the property has none.
 * Only those contextual instances hold a formatter.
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

public class ServerZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> implements ContextualSerializer {

  private DateTimeFormatter formatter;
  
  /**
   * Leaves the formatter null, so this instance is meant only for Jackson to call createContextual
   * on; calling serialize on it directly would fail.
   */
  public ServerZonedDateTimeSerializer() {
    
  }

  public ServerZonedDateTimeSerializer(Format format) {
    this.formatter = DateTimeFormatter.ofPattern(format.getFormatString());
  }
  
  @Override
  public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property)
      throws JsonMappingException {
    Format format = Format.DATE;
    // The property is null for root-level values, and these fall back to DATE as well.
    if (property != null && property.getAnnotation(ZonedDateTimeFormat.class) != null) {
      ZonedDateTimeFormat annotation = property.getAnnotation(ZonedDateTimeFormat.class);
      format = annotation.format();
    }
    return new ServerZonedDateTimeSerializer(format);
  }

  @Override
  public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider serializers)
      throws IOException {
   ZoneId zone = RequestContext.getTimeZone();
   // Moves the value to the request's zone at the same instant before formatting, so the digits
   // shown are local to the caller.
   String datetime =  formatter.format(value.withZoneSameInstant(zone));
   gen.writeString(datetime);
  }

}
