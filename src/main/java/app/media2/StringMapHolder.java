package app.media2;

import p6.a_2;

import java.util.Map;

/**
 * Fixes the type parameter of a_2 to a String-to-String map.
 */
public class StringMapHolder extends a_2<Map<String, String>> {
}
