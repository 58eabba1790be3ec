/*
 * Writes a currency unit as its currency code string.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import javax.money.CurrencyUnit;

public class CurrencySerializer extends JsonSerializer<CurrencyUnit> {

    @Override
    public void serialize(CurrencyUnit currencyUnit, JsonGenerator generator, SerializerProvider serializers) throws IOException {
        // Only the code is written, so CurrencyDeserializer can read it back through the same
        // lookup.
        generator.writeString(currencyUnit.getCurrencyCode());
    }

}
