/*
 * Builds two shared Jackson mappers once, in the static block, and hands out the same instances to
 * every caller. Both use snake_case names, DashurModule and JsonCreatorOnlyIntrospector. The
 * client mapper builds its module with false and ignores unknown properties, while the other
 * mapper keeps Jackson's default of failing on them.
 */
package com.evtavia.common.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class ObjectMapperFactory {

  private static final ObjectMapper objectMapper = new ObjectMapper();
  private static final ObjectMapper clientObjectMapper = new ObjectMapper();
  
  static {
    objectMapper.registerModule(new DashurModule());
    objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
    objectMapper.setAnnotationIntrospector(JsonCreatorOnlyIntrospector.INSTANCE);
    
    clientObjectMapper.registerModule(new DashurModule(false));
    clientObjectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
    // Lets client payloads carry fields that the target classes do not declare.
    clientObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    clientObjectMapper.setAnnotationIntrospector(JsonCreatorOnlyIntrospector.INSTANCE);
  }
  
  public static ObjectMapper getMapper() {
    return objectMapper;
  }
  
  public static ObjectMapper getClientMapper() {
    return clientObjectMapper;
  }
  
}
