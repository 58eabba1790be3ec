package com.evtavia.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonUtil {
    private static final Logger log = LoggerFactory.getLogger(JsonUtil.class);

    /**
     * Uses ObjectMapperFactory's mapper, not AndroidObjectMapperFactory's.
     */
    private static final ObjectMapper mapper = ObjectMapperFactory.getMapper();

    /**
     * Returns null instead of throwing when writing fails, so callers must check for null.
     */
    public static String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            log.warn("Failed to write object {} to json string", value, e);
            return null;
        }
    }

    /**
     * Path is in the format of "data:charge_head" then it would extract the json object for data.charge_head
     * and attempt to convert it to the given class
     *
     * @param value json data to parse
     * @param path path to the json data to try and extract
     * @param clazz Class to convert to
     * @param <T> Generic type
     * @return typed object or null
     */
    public static <T> T fromJson(String value, String path, Class<T> clazz) {
        try {
            JsonNode jsonNode = getJsonNode(value, path);

            // The node is written back to text and read again, so the typed read goes through the
            // mapper's full configuration.
            return mapper.readValue(jsonNode.toString(), clazz);
        } catch (IOException e) {
            log.warn("Failed to read {} object from json string {}", clazz.getTypeName(), value, e);
            return null;
        }
    }

    /**
     * Use this variant for generic targets such as List<Foo>, which a Class cannot express.
     */
    public static <T> T fromJson(String value, String path, TypeReference<T> type) {
        try {
            JsonNode jsonNode = getJsonNode(value, path);

            return mapper.readValue(jsonNode.toString(), type);
        } catch (IOException e) {
            log.warn("Failed to read {} object from json string {}", type.getType().getTypeName(), value, e);
            return null;
        }
    }

    private static JsonNode getJsonNode(String value, String path) throws IOException {
        // "data:charge_head" splits into ["data", "charge_head"]. Even an empty path gives one
        // segment, so the first next() always has a value.
        List<String> paths = Arrays.asList(path.split(":"));
        Iterator<String> pathIter = paths.iterator();

        JsonNode jsonNode = mapper.readTree(value).get(pathIter.next());

        while(jsonNode != null && pathIter.hasNext()) {
            jsonNode = jsonNode.get(pathIter.next());
        }

        if (jsonNode == null) {
            throw new IOException("No json node found at path " + path);
        }

        return jsonNode;
    }
}
