/*
 * Annotation introspector that adds no overrides to Jackson's standard one.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

public class JsonCreatorOnlyIntrospector extends JacksonAnnotationIntrospector {

    /**
     * The single shared instance given to ObjectMapper configuration.
     */
    public final static JsonCreatorOnlyIntrospector INSTANCE = new JsonCreatorOnlyIntrospector();
}
