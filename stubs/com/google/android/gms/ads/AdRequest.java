// Stand-in for the Google Mobile Ads request, which is not served.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

	/**
	 * Just a label here; the real constant marks the emulator as a test device.
	 */
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	final Set<String> testDevices;

	private AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new LinkedHashSet<String>(testDevices));
		}
	}
}
