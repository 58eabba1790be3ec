/*
 * Builds one ObjectMapper in a static initializer, and getMapper returns that same instance to
 * every caller. The mapper writes snake_case names, leaves out null fields and ignores unknown
 * JSON properties.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class AndroidObjectMapperFactory {
    private static final ObjectMapper objectMapper;

    static {

        objectMapper =  new ObjectMapper();

        objectMapper.registerModule(new AndroidModule());
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        // The introspector adds no overrides, so annotation handling stays as Jackson's default.
        objectMapper.setAnnotationIntrospector(JsonCreatorOnlyIntrospector.INSTANCE);
        // With this off, extra fields in incoming JSON are skipped instead of failing the read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static ObjectMapper getMapper() {
        return objectMapper;
    }
}
