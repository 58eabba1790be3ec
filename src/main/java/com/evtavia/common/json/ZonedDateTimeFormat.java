package com.evtavia.common.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Chooses the pattern the ZonedDateTime serializers write for one property. Properties without it
 * are written with Format.DATE.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ZonedDateTimeFormat {
    Format format() default Format.DATE;

    /**
     * Patterns carry no zone or offset; DATE_TIME and MILLI match what ZonedDateTimeDeserializer
     * reads back.
     */
    enum Format {
        DATE("yyyy-MM-dd"),
        DATE_TIME("yyyy-MM-dd HH:mm:ss"),
        MILLI("yyyy-MM-dd HH:mm:ss.SSS");

        private final String formatString;

        Format(String formatString) {
            this.formatString = formatString;
        }

        public String getFormatString() {
            return formatString;
        }
    }
}
