// Stand-in for Google Mobile Ads' AdView: records its size and the loaded request; takes the
// size of its AdSize in dp, as the real one does, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdSize adSize;
	public AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}

	public void loadAd(AdRequest request) {
		loadedRequest = request;
	}

	public void resume() {}

	public void pause() {}

	public void destroy() {}
}
