/*
 * Serializes a value that may be a Literal or anything else. A Literal goes through a new
 * LiteralSerializer on each call, and every other value is handed back to the generator's own
 * object writing.
 */
package minezo.web.json.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import minezo.Literal;

public class JSonIndividualOrLiteralSerializer extends JsonSerializer<Object> {

    @Override
    public void serialize(Object literalOrIndividual, JsonGenerator gen,
                          SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        if (literalOrIndividual instanceof Literal) {
            new LiteralSerializer().serialize((Literal) literalOrIndividual, gen, serializers);
        } else {
            // Relies on the generator having a codec, since writeObject uses it to pick the
            // serializer.
            gen.writeObject(literalOrIndividual);
        }
    }
}
