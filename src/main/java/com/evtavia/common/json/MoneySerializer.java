package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;

import org.javamoney.moneta.Money;

/**
 * Writes Money as an object with "amount" and "currency" keys, the form MoneyDeserializer reads
 * back with its currency, e.g. {"amount":10.5,"currency":"EUR"}.
 */
public class MoneySerializer extends JsonSerializer<Money> {

    private final CurrencySerializer currencySerializer = new CurrencySerializer();

    @Override
    public void serialize(Money value, JsonGenerator generator, SerializerProvider serializers) throws IOException {
        generator.writeStartObject();
        // Plain notation, so 10 is written as 10 and not 1E+1.
        generator.writeFieldName("amount");
        generator.writeNumber(value.getNumber().numberValue(BigDecimal.class).toPlainString());
        generator.writeFieldName("currency");
        currencySerializer.serialize(value.getCurrency(), generator, serializers);
        generator.writeEndObject();
    }
}
