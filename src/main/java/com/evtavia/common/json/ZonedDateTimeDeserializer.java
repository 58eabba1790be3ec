/*
 * Parses a date or a date-time string into a ZonedDateTime. Text without a zone is read in the
 * request's time zone, and every result is moved to Constants.DEFAULT_TIMEZONE at the same
 * instant.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.evtavia.common.constants.Constants;
import com.evtavia.common.context.RequestContext;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

public class ZonedDateTimeDeserializer extends JsonDeserializer<ZonedDateTime> {

  /**
   * Accepts a bare date or a date with a time after 'T' or a space, plus optional milliseconds and
   * an optional offset such as " +0800" or " UTC+0800".
   */
  private static DateTimeFormatter formatter =
      DateTimeFormatter.ofPattern("yyyy-MM-dd[['T'][' ']HH:mm:ss[.SSS][ ['UTC']ZZ]]");

  @Override
  public ZonedDateTime deserialize(JsonParser jsonParser, DeserializationContext context)
      throws IOException {
    String value = jsonParser.getValueAsString();

    // A JSON null, or any token with no string form, yields null.
    if (value == null) {
      return null;
    }
    // parseBest tries the types in order, so text with an offset becomes a ZonedDateTime, text
    // with only a time becomes a LocalDateTime, and a bare date becomes a LocalDate.
    TemporalAccessor accessor =
        formatter.parseBest(value, ZonedDateTime::from, LocalDateTime::from, LocalDate::from);

    if (accessor instanceof LocalDate) {
      // A bare date means midnight at the start of that day in the request's zone.
      accessor = ((LocalDate) accessor).atStartOfDay(RequestContext.getTimeZone());
    } else if (accessor instanceof LocalDateTime) {
      accessor = ((LocalDateTime) accessor).atZone(RequestContext.getTimeZone());
    }

    ZonedDateTime dateTime = (ZonedDateTime) accessor;
    dateTime = dateTime.withZoneSameInstant(Constants.DEFAULT_TIMEZONE);
    return dateTime;
  }

}
