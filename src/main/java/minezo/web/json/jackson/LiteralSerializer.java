/*
 * Writes a literal as a JSON number or boolean when its value is one, and otherwise as a string,
 * so a decimal price comes out as 9.99 rather than "9.99".
 */
package minezo.web.json.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import minezo.Literal;

public class LiteralSerializer extends JsonSerializer<Literal> {

    @Override
    public void serialize(Literal literal, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        Object value = literal.getValue();
        if (value instanceof Number || value instanceof Boolean) {
            gen.writeObject(value);
        } else {
            // String.valueOf writes a null value as the text null.
            gen.writeString(String.valueOf(value));
        }
    }
}
