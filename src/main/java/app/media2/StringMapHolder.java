package app.media2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Fixes the type parameter of TypeToken to a String-to-String map.
 */
public class StringMapHolder extends TypeToken<Map<String, String>> {
}
