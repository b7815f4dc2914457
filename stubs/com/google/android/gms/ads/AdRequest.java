// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad request; it only carries the test device ids it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
