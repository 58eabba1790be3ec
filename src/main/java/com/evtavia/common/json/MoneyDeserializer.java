/*
 * Turns a JSON value into a Moneta Money in one of two forms: an object holding "amount" and
 * "currency" fields, or a bare scalar amount whose currency comes from RequestContext. Field names
 * are matched without regard to case. Both forms strip trailing zeros, then reject any amount with
 * more fraction digits than the currency's default.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.evtavia.common.context.RequestContext;

import java.io.IOException;
import java.math.BigDecimal;

import javax.money.CurrencyUnit;

import org.javamoney.moneta.Money;

public class MoneyDeserializer extends JsonDeserializer<Money> {

  CurrencyDeserializer currencyDeserializer = new CurrencyDeserializer();

  @Override
  public Money deserialize(final JsonParser jsonParser, final DeserializationContext context)
      throws IOException {
    BigDecimal finalAmount = null;
    CurrencyUnit finalCurrency = null;
    if (jsonParser.getCurrentToken().isStructStart()) {
      // Reads fields until both are set. A repeated field overwrites the earlier value, and any
      // other field name throws.
      while (finalAmount == null || finalCurrency == null) {
        jsonParser.nextValue();
        if ("amount".equalsIgnoreCase(jsonParser.getCurrentName())) {
          // Reading the value as a string accepts both 12.50 and "12.50" and keeps the exact
          // decimal digits.
          finalAmount = new BigDecimal(jsonParser.getValueAsString());
        } else if ("currency".equalsIgnoreCase(jsonParser.getCurrentName())) {
          // Passes null as the deserialization context.
          finalCurrency = currencyDeserializer.deserialize(jsonParser, null);
        } else {
          throw new JsonParseException(String
              .format("Can't parse complex amount due to unknown token (%s)",
                  jsonParser.getCurrentName()), jsonParser.getCurrentLocation());
        }
      }
      // Step onto the closing brace, so the caller goes on after this object.
      if (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        throw new JsonParseException(String
            .format("Can't parse complex amount due to unknown token (%s)",
                jsonParser.getCurrentName()), jsonParser.getCurrentLocation());
      }
    } else {
      // Rejects a JSON null; a missing property never reaches this deserializer.
      if (jsonParser.getValueAsString() == null) {
        throw new JsonParseException("The value is null which is not valid, "
            + "remove the property completely if it is intended",
            jsonParser.getCurrentLocation());
      }
      try {
        finalAmount = new BigDecimal(jsonParser.getValueAsString());
      } catch (NumberFormatException e) {
        // Rethrown with only the bad text as its message, for example "12,5".
        throw new NumberFormatException(jsonParser.getValueAsString());
      }
      // A bare amount has no currency of its own, so it takes the currency set for the current
      // request.
      finalCurrency = RequestContext.getCurrency();
      if (finalCurrency == null) {
        throw new JsonParseException("RequestContext currency is null which is invalid",
            jsonParser.getCurrentLocation());
      }

    }
    /* This removes the trailing zeros */
    BigDecimal finalAmountWithoutTrailingZeros = finalAmount.stripTrailingZeros();
    // With a two-digit currency, "10.50" becomes 10.5 (scale 1) and passes, while "10.505" keeps
    // scale 3 and throws; 100 becomes 1E+2 (scale -2) and passes.
    if (finalAmountWithoutTrailingZeros.scale() > finalCurrency
        .getDefaultFractionDigits()) {
      throw new JsonParseException(String
          .format("The value (%s) provided has more significant digits (%s) then the currency allows (%s)",
              finalAmount.toPlainString(), finalAmountWithoutTrailingZeros.scale(),
              finalCurrency.getDefaultFractionDigits()), jsonParser.getCurrentLocation());
    }
    // The Money holds the stripped amount, so 12.50 is stored as 12.5.
    return Money.of(finalAmountWithoutTrailingZeros, finalCurrency);
  }
}
