/*
 * JSON form of an individual: an id plus any other JSON fields. On reading, Jackson collects those
 * fields into one map. On writing, it puts them back as top-level fields, in insertion order.
 */
package minezo.web.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.LinkedHashMap;
import java.util.Map;

import minezo.web.json.jackson.JSonIndividualOrLiteralSerializer;

public class JsonIndividual {

    private String id;
    private Map<String, Object> propertyValues = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each map value is written with the individual-or-literal serializer rather than Jackson's
     * default serializer.
     */
    @JsonAnyGetter
    @JsonSerialize(contentUsing = JSonIndividualOrLiteralSerializer.class)
    public Map<String, Object> getPropertyValues() {
        return propertyValues;
    }

    @JsonAnySetter
    public void setProperty(String property, Object value) {
        propertyValues.put(property, value);
    }
}
