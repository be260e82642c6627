// Stand-in for Google Mobile Ads' RequestConfiguration: holds the test device ids.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
	public final List<String> testDeviceIds;

	private RequestConfiguration(List<String> ids) {
		testDeviceIds = ids;
	}

	public static class Builder {
		private List<String> ids;

		public Builder setTestDeviceIds(List<String> testDeviceIds) {
			ids = testDeviceIds;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(ids);
		}
	}
}
