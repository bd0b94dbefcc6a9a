// Stand-in for ML Kit's DownloadConditions (com.google.mlkit.common.model), which is not served
// here. The stand-in's "downloads" are local records, so no condition holds them back.
package com.google.mlkit.common.model;

public class DownloadConditions {

    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
