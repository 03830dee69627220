/*
 * Gson adapter for java.sql.Timestamp: serialize writes the text that
 * TimeUtils.timestampToStringUTC produces, and deserialize reads the element as a primitive string
 * and picks one of two TimeUtils parsers by the string's shape.
 */
package cc.alvavia.json.serializer;

import cc.alvavia.util.TimeUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;

public class TimestampSerializer implements JsonSerializer<Timestamp>,JsonDeserializer<Timestamp>
{

	@Override
	public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(TimeUtils.timestampToStringUTC(src));
	}

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		Timestamp timestamp = null;
		String elementTime = json.getAsJsonPrimitive().getAsString();
		if (elementTime != null) {
			// A value that starts with /Date and ends with a slash goes to stringUTC2Timestamp;
			// any other text goes to string2Timestamp.
			if (elementTime.startsWith("/Date") && elementTime.endsWith("/")) {
				timestamp = TimeUtils.stringUTC2Timestamp(elementTime);
			} else {
				timestamp = TimeUtils.string2Timestamp(elementTime);
			}
		}
		return timestamp;
	}
}
