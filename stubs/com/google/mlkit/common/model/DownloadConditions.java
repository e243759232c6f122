// Stand-in for com.google.mlkit:common (ML Kit; not served here): conditions for a model download.
package com.google.mlkit.common.model;

public class DownloadConditions {
    DownloadConditions() {}

    public static class Builder {
        public DownloadConditions build() { return new DownloadConditions(); }
    }
}
