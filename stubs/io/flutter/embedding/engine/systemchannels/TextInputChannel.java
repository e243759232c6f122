// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the text-input channel's
// value types, with the fields the app reads.
package io.flutter.embedding.engine.systemchannels;

public class TextInputChannel {
    public static class Configuration {
        public Autofill autofill;
        public Configuration[] fields;
        public InputType inputType;

        /** The keyboard type; typeIndex indexes TYPES (11 = none: no keyboard is shown). */
        public static class InputType {
            public static final java.util.List<String> TYPES = java.util.Arrays.asList(
                "TextInputType.text", "TextInputType.datetime", "TextInputType.name", "TextInputType.address",
                "TextInputType.number", "TextInputType.phone", "TextInputType.multiline", "TextInputType.emailAddress",
                "TextInputType.url", "TextInputType.visiblePassword", "TextInputType.webSearch", "TextInputType.none",
                "TextInputType.twitter");
            public final int typeIndex;

            public InputType(int typeIndex) {
                this.typeIndex = typeIndex;
            }
        }

        public static Configuration fromJson(org.json.JSONObject json) throws org.json.JSONException, NoSuchFieldException {
            Configuration configuration = new Configuration();
            org.json.JSONObject type = json.optJSONObject("inputType");
            if (type != null) {
                int index = InputType.TYPES.indexOf(type.getString("name"));
                if (index < 0) throw new NoSuchFieldException("No such TextInputType: " + type.getString("name"));
                configuration.inputType = new InputType(index);
            }
            org.json.JSONObject autofill = json.optJSONObject("autofill");
            if (autofill != null) {
                configuration.autofill = new Autofill();
                configuration.autofill.uniqueIdentifier = autofill.getString("uniqueIdentifier");
            }
            return configuration;
        }

        public static class Autofill {
            public String uniqueIdentifier;
            public TextEditState editState;
        }
    }

    public static class TextEditState {
        public final String text;
        public final int selectionStart;
        public final int selectionEnd;
        public final int composingStart;
        public final int composingEnd;

        public static TextEditState fromJson(org.json.JSONObject json) throws org.json.JSONException {
            return new TextEditState(json.getString("text"), json.getInt("selectionBase"), json.getInt("selectionExtent"),
                json.getInt("composingBase"), json.getInt("composingExtent"));
        }

        public TextEditState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
            this.text = text;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.composingStart = composingStart;
            this.composingEnd = composingEnd;
        }
    }
}
