/*
 * Reads a JSON string as a currency unit through the Monetary lookup.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import javax.money.CurrencyUnit;
import javax.money.Monetary;
import javax.money.UnknownCurrencyException;

public class CurrencyDeserializer extends JsonDeserializer<CurrencyUnit> {

    @Override
    public CurrencyUnit deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        try {
            return  Monetary.getCurrency(p.getValueAsString());
        } catch (UnknownCurrencyException e) {
            // The lookup failure is turned into a JsonParseException carrying the parser location
            // and the bad value, so callers see an ordinary Jackson parse error.
            throw new JsonParseException(String.format("Invalid currency passed in (%s)", p.getValueAsString()), p.getCurrentLocation(), e);
        }
    }
}
