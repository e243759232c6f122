// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the text-input channel's
// value types, with the fields the app reads.
package io.flutter.embedding.engine.systemchannels;

public class TextInputChannel {
    public static class Configuration {
        public Autofill autofill;
        public Configuration[] fields;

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

        public TextEditState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
            this.text = text;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.composingStart = composingStart;
            this.composingEnd = composingEnd;
        }
    }
}
