/*
 * Gson serializer that writes a byte array as a JSON array of numbers, one element per int that
 * JsonUtils.byte2int returns; if that conversion returns null, the output is an empty array, never
 * JSON null.
 */
package cc.alvavia.json.serializer;

import cc.alvavia.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ByteArraySerializer implements JsonSerializer<byte[]> {
	@Override
	public JsonElement serialize(byte[] src, Type typeOfSrc,
			JsonSerializationContext context) {
		JsonArray jsonArray = new JsonArray();
		int[] byteInt = JsonUtils.byte2int(src);
		if (byteInt != null) {
			for (int byteItem : byteInt) {
				jsonArray.add(new JsonPrimitive(byteItem));
			}
			return jsonArray;
		}
		return jsonArray;
	}
}
