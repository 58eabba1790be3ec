/*
 * Jackson module that adds money handlers through MoneyRegister only when the Moneta Money class
 * loads. Otherwise it logs and registers nothing.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.databind.module.SimpleModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidModule extends SimpleModule {
    private static final Logger log = LoggerFactory.getLogger(AndroidModule.class);

    public AndroidModule() {
        super("Dashur Module");

        try {
            // only register money handling when moneta is on the classpath
            Class.forName("org.javamoney.moneta.Money");
            MoneyRegister.money(this);
        } catch (Exception e) {
            log.info("money not registerd");
        }
    }

}
