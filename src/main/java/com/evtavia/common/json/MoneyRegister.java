package com.evtavia.common.json;

import com.fasterxml.jackson.databind.module.SimpleModule;

import org.javamoney.moneta.Money;

/**
 * Kept apart from AndroidModule so that Money is only loaded once moneta is known to be on the
 * classpath.
 */
public class MoneyRegister {

    public static void money(SimpleModule module) {
        module.addSerializer(Money.class, new MoneySerializer());
        module.addDeserializer(Money.class, new MoneyDeserializer());
    }
}
