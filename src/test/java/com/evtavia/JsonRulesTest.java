/*
 * Checks how the library's mappers read and write Money, currencies, zone ids, zoned and local
 * date-times, how JsonUtil reads by path, and how HmacUtil hashes. Most tests first put a currency
 * and zone into the per-thread RequestContext through context(), because bare amounts and
 * offset-free times fall back to it. clearContext() empties the context after each test so no
 * setting carries over.
 */
package com.evtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.evtavia.common.constants.Constants;
import com.evtavia.common.context.RequestContext;
import com.evtavia.common.json.AndroidObjectMapperFactory;
import com.evtavia.common.json.JsonUtil;
import com.evtavia.common.json.ObjectMapperFactory;
import com.evtavia.common.json.ZonedDateTimeFormat;
import com.evtavia.common.util.HmacUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.money.CurrencyUnit;
import javax.money.Monetary;

import org.javamoney.moneta.Money;
import org.junit.After;
import org.junit.Test;

/** The rules of com.evtavia's JSON mapping and HMAC that the REST models rest on. */
public class JsonRulesTest {
  private static final ObjectMapper SERVER = ObjectMapperFactory.getMapper();
  private static final ObjectMapper CLIENT = ObjectMapperFactory.getClientMapper();
  private static final ZoneId SINGAPORE = ZoneId.of("Asia/Singapore");

  @After
  public void clearContext() {
    RequestContext.clear();
  }

  /**
   * Only the currency code and zone vary between tests; locale and transaction id stay fixed.
   * Monetary.getCurrency throws for an unknown code, so a typo fails here and not inside a read.
   */
  private static void context(String currency, ZoneId zone) {
    RequestContext.set(Monetary.getCurrency(currency), zone, Locale.UK, "tx", null);
  }

  /**
   * Compares two formats: day has no annotation and is written as a date only, while at asks for
   * DATE_TIME and also gets the time of day.
   */
  public static class Stamp {
    public ZonedDateTime day;
    @ZonedDateTimeFormat(format = ZonedDateTimeFormat.Format.DATE_TIME)
    public ZonedDateTime at;
  }

  @Test
  public void moneyRoundTripsAndTakesItsCurrencyFromTheObjectOrTheContext() throws Exception {
    // A Money written by the server mapper is read back equal by both the server and the Android
    // mapper.
    String json = SERVER.writeValueAsString(Money.of(12.5, "SGD"));
    assertEquals(Money.of(12.5, "SGD"), SERVER.readValue(json, Money.class));
    assertEquals(Money.of(12.5, "SGD"),
        AndroidObjectMapperFactory.getMapper().readValue(json, Money.class));
    context("EUR", SINGAPORE);
    // The string holds only an amount, so the currency comes from the context set on the line
    // before.
    assertEquals(Money.of(3.1, "EUR"), SERVER.readValue("\"3.10\"", Money.class));
  }

  @Test
  public void moneyRefusesExtraDigitsUnknownKeysUnknownCurrenciesAndZones() {
    // JPY has no minor unit, so 10.5 carries one digit too many for the context currency.
    context("JPY", SINGAPORE);
    assertThrows(JsonProcessingException.class, () -> SERVER.readValue("\"10.5\"", Money.class));
    // An object is refused when it holds a key other than amount and currency, whether or not the
    // currency is given.
    assertThrows(JsonProcessingException.class,
        () -> SERVER.readValue("{\"amount\":1,\"price\":2}", Money.class));
    assertThrows(JsonProcessingException.class,
        () -> SERVER.readValue("{\"amount\":1,\"currency\":\"JPY\",\"price\":2}", Money.class));
    assertThrows(JsonProcessingException.class,
        () -> SERVER.readValue("\"XYZ\"", CurrencyUnit.class));
    assertThrows(JsonProcessingException.class,
        () -> SERVER.readValue("\"Mars/Base\"", ZoneId.class));
  }

  @Test
  public void zonedDateTimesAreReadToUtcAndWrittenPerPropertyFormat() throws Exception {
    context("SGD", SINGAPORE);
    // The +0800 offset is honoured: 10:00 at +08:00 is 02:00 in the default zone.
    ZonedDateTime read = SERVER.readValue("\"2020-01-02 10:00:00 +0800\"", ZonedDateTime.class);
    assertEquals(ZonedDateTime.of(2020, 1, 2, 2, 0, 0, 0, Constants.DEFAULT_TIMEZONE), read);
    // Without an offset the context's zone applies; a bare date starts at its midnight.
    assertEquals(ZonedDateTime.of(2020, 1, 1, 16, 0, 0, 0, Constants.DEFAULT_TIMEZONE),
        SERVER.readValue("\"2020-01-02\"", ZonedDateTime.class));

    // On writing, 02:00 in the default zone shifts eight hours to 10:00 for the Singapore context,
    // and day keeps only the date part.
    Stamp stamp = new Stamp();
    stamp.day = read;
    stamp.at = read;
    // Server and client both shift the instant into the request zone.
    assertEquals("{\"day\":\"2020-01-02\",\"at\":\"2020-01-02 10:00:00\"}",
        SERVER.writeValueAsString(stamp));
    assertEquals("{\"day\":\"2020-01-02\",\"at\":\"2020-01-02 10:00:00\"}",
        CLIENT.writeValueAsString(stamp));
  }

  @Test
  public void localDatesTimesAndOffsetTimesKeepTheirPatterns() throws Exception {
    context("SGD", SINGAPORE);
    LocalDateTime time = LocalDateTime.of(2021, 3, 4, 5, 6, 7);
    assertEquals(time, SERVER.readValue(SERVER.writeValueAsString(time), LocalDateTime.class));
    assertEquals(LocalDate.of(2021, 3, 4),
        SERVER.readValue(SERVER.writeValueAsString(LocalDate.of(2021, 3, 4)), LocalDate.class));
    // Only the mapper's own pattern is read; a slash-separated date is refused.
    assertThrows(JsonProcessingException.class,
        () -> SERVER.readValue("\"04/03/2021\"", LocalDate.class));
    // Seconds are dropped. With the Singapore context set, 01:30 UTC is written as 09:30, eight
    // hours later.
    assertEquals("\"09:30\"", SERVER.writeValueAsString(OffsetTime.of(1, 30, 15, 0, ZoneOffset.UTC)));
  }

  @Test
  public void jsonUtilReadsByPathAndAnswersNullForBadJson() {
    // The path is two levels deep, and a colon separates the keys walked from the root.
    String json = JsonUtil.toJson(Map.of("data", Map.of("charge_head", List.of(1, 2))));
    assertEquals(List.of(1, 2), JsonUtil.fromJson(json, "data:charge_head", List.class));
    // Malformed input and a path with a missing key both give null instead of an exception.
    assertNull(JsonUtil.fromJson("{not json", "data", Map.class));
    assertNull(JsonUtil.fromJson(json, "data:missing", Map.class));
  }

  @Test
  public void hmacHashesWithTheBase64KeyIntoBase64() {
    // HMAC-SHA256("key", "The quick brown fox jumps over the lazy dog")
    assertEquals("97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg=",
        HmacUtil.hash("a2V5", "The quick brown fox jumps over the lazy dog"));
    // A generated key hashes the same data to the same value on every call.
    String key = HmacUtil.genKey();
    assertEquals(HmacUtil.hash(key, "data"), HmacUtil.hash(key, "data"));
  }
}
