/*
 * Jackson module that pairs serializers and deserializers for money, currency, zone id and the
 * java.time types. A boolean chooses server or client output for ZonedDateTime and is passed on to
 * the OffsetTime serializer.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.databind.module.SimpleModule;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.money.CurrencyUnit;

import org.javamoney.moneta.Money;

public class DashurModule extends SimpleModule {
    public DashurModule() {
        // With no argument, server output is used.
        this(true);
    }

    public DashurModule(boolean server) {
        super("Dashur Module");

        addSerializer(Money.class, new MoneySerializer());
        addDeserializer(Money.class, new MoneyDeserializer());

        addSerializer(CurrencyUnit.class, new CurrencySerializer());
        addDeserializer(CurrencyUnit.class, new CurrencyDeserializer());

        addSerializer(ZoneId.class, new TimeZoneSerializer());
        addDeserializer(ZoneId.class, new TimeZoneDeserializer());

        // A client instance writes ZonedDateTime in the request zone. A server instance uses
        // ServerZonedDateTimeSerializer instead.
        if (server) {
            addSerializer(ZonedDateTime.class, new ServerZonedDateTimeSerializer());
        } else {
            addSerializer(ZonedDateTime.class, new CllientZonedDateTimeSerializer());
        }

        // Reading ZonedDateTime uses the same deserializer in both modes. Only the output side
        // differs.
        addDeserializer(ZonedDateTime.class, new ZonedDateTimeDeserializer());

        // OffsetTime output also depends on the server flag.
        addSerializer(OffsetTime.class, new OffsetTimeSerializer(server));
        addDeserializer(OffsetTime.class, new OffsetTimeDeserializer());

        addSerializer(LocalDateTime.class, new LocalDateTimeSerializer());
        addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer());

        addSerializer(LocalDate.class, new LocalDateSerializer());
        addDeserializer(LocalDate.class, new LocalDateDeserializer());
    }
}
