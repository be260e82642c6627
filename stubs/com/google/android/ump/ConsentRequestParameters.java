// Stand-in for UMP's ConsentRequestParameters: holds the under-age flag.
package com.google.android.ump;

public class ConsentRequestParameters {
	public final boolean tagForUnderAgeOfConsent;

	private ConsentRequestParameters(boolean tag) {
		tagForUnderAgeOfConsent = tag;
	}

	public static class Builder {
		private boolean tag;

		public Builder setTagForUnderAgeOfConsent(boolean tag) {
			this.tag = tag;
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters(tag);
		}
	}
}
