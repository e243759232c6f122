// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the settings channel's queue
// of configurations sent to Dart, each removed once Dart acknowledges its generation.
package io.flutter.embedding.engine.systemchannels;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SettingsChannel {
    public static class ConfigurationQueue {
        public final ConcurrentLinkedQueue<SentConfiguration> sentQueue = new ConcurrentLinkedQueue<>();

        public static class SentConfiguration {
            public final int generationNumber;

            public SentConfiguration(int generationNumber) {
                this.generationNumber = generationNumber;
            }
        }
    }
}
