package com.zalnetix.myframework.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalnetix.myframework.R;

/**
 * Holds one AdView. From a layout it is a banner whose unit is the adUnitId attribute; in code,
 * adSize names the size ("MEDIUM_RECTANGLE" or a banner otherwise).
 */
public class MyAdView extends FrameLayout {
	public AdView adView;
	public AdRequest adRequest;

	public MyAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyAdView);
		init(context, "BANNER", a.getString(R.styleable.MyAdView_adUnitId));
		a.recycle();
	}

	public MyAdView(Context context, String adSize, String adUnitId) {
		super(context);
		init(context, adSize, adUnitId);
	}

	private void init(Context context, String adSize, String adUnitId) {
		adView = new AdView(context);
		adView.setAdSize("MEDIUM_RECTANGLE".equals(adSize) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		addView(adView);
	}
}
