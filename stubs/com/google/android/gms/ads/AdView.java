// Stand-in for Google Mobile Ads' AdView: records size, unit and the loaded request; shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdSize adSize;
	public String adUnitId;
	public AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void loadAd(AdRequest request) {
		loadedRequest = request;
	}

	public void resume() {}

	public void pause() {}

	public void destroy() {}
}
