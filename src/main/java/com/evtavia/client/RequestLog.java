/*
 * Immutable record of one HTTP exchange: URL, request and response bodies and headers, status
 * code, processing time, failure flag and creation time. Lombok generates its getters, equality,
 * toString and builder.
 */
package com.evtavia.client;

import java.time.ZonedDateTime;
import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@Builder
public final class RequestLog {
  private final String url;
  private final int processingTime;
  private final String requestBody;
  private final String responseBody;
  private final Map<String,String> requestHeader;
  private final Map<String,String> responseHeader;
  private final int responseCode;
  private final boolean failed;
  private final ZonedDateTime created;
}
