/*
 * Hosts the puzzle game as an activity: it sizes a square play area to the screen, builds the
 * frame buffer, render view, input, audio and assets, and drives the current screen through the
 * activity lifecycle. onCreate sets up the layout, consent request, test-device ad settings, view
 * references, first-run dialog and ads. The first window-focus event then runs init(), which loads
 * assets and the sound and vibration settings into Assets and creates a MyGameScreen. A
 * configuration change reruns init() through a delayed runnable. Leaving the game goes through an
 * interstitial ad, when one is loaded, and then a non-cancelable exit dialog that carries a
 * rectangle ad.
 */
package com.zalnetix.BingoPuzzle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.zalnetix.myframework.Game;
import com.zalnetix.myframework.Graphics;
import com.zalnetix.myframework.Input;
import com.zalnetix.myframework.Screen;
import com.zalnetix.myframework.Vibrator;
import com.zalnetix.myframework.ad.MyAdView;
import com.zalnetix.myframework.imp.AndroidAudio;
import com.zalnetix.myframework.imp.AndroidGraphics;
import com.zalnetix.myframework.imp.AndroidInput;
import com.zalnetix.myframework.imp.AndroidVibrator;

import java.util.Arrays;
import java.util.List;

public abstract class MyGame extends AppCompatActivity implements Game {
	
	/**
	 * Fills each score row's level, bingo and score texts, drawing the row whose Score.rowId
	 * equals this adapter's rowId in red and every other row in white.
	 */
	public class ScoreAdapter extends ArrayAdapter<Score> {
		public Context context;
		public int layout;
		public List<Score> items;
		public int rowId;
		
		/**
		 * rowId selects the entry to highlight; showScore(View) passes -1, so no row turns red
		 * unless a Score carries that id.
		 */
		public ScoreAdapter(Context context, int layout, List<Score> items, int rowId) {
			super(context, layout, items);
			
			this.context = context;
			this.layout = layout;
			this.items = items;
			this.rowId = rowId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = convertView;
			
			// A recycled row is reused as is; the layout is inflated only when the list supplies
			// no convertView.
			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(layout, null);
			}
			
			Score item = items.get(position);
			
			if (item != null) {
				TextView levelTV = v.findViewById(R.id.level);
				TextView bingoTV = v.findViewById(R.id.bingo);
				TextView scoreTV = v.findViewById(R.id.score);
				
				try {
					// Each text view is null-checked, so a row layout may leave out any of the
					// three fields. An exception while filling the row leaves it partly filled
					// instead of ending getView.
					if (levelTV != null) {
						if (item.rowId == this.rowId) {
							levelTV.setTextColor(Color.RED);
						}
						else {
							levelTV.setTextColor(Color.WHITE);
						}
						levelTV.setText(Integer.toString(item.level));
					}
					
					if (bingoTV != null) {
						if (item.rowId == this.rowId) {
							bingoTV.setTextColor(Color.RED);
						}
						else {
							bingoTV.setTextColor(Color.WHITE);
						}
						bingoTV.setText(Integer.toString(item.bingo));
					}
					
					if (scoreTV != null) {
						if (item.rowId == this.rowId) {
							scoreTV.setTextColor(Color.RED);
						}
						else {
							scoreTV.setTextColor(Color.WHITE);
						}
						scoreTV.setText(Integer.toString(item.score));
					}
				}catch (Exception e) {}
			}
			
			return v;
		}
	}

	public Input input;
	public Graphics graphics;
	public AndroidAudio audio;
	public Vibrator vibrator;
	public Screen screen;
	public MyRenderView renderView;
	public DB db;
	public LinearLayout ready;
	public LinearLayout pause;
	public TextView level;
	public TextView bingo;
	public TextView score;
	public ProgressBar progress;
	public ImageView bonus;
	public TextView message;
	/**
	 * Ten image views, filled from b0 to b9 in onCreate.
	 */
	public ImageView[] bColor = new ImageView[10];
	public MyAdView adView;
	public MyAdView halfAdView;
	public AdRequest adRequest;
	public SharedPreferences prefs;
	/**
	 * Set in onCreate before the consent update is requested; ConsentFormLoadSuccessListener reads
	 * its status.
	 */
	public ConsentInformation consentInformation;

	/**
	 * Holds a loaded interstitial until it is shown; it is cleared on show and on a failed load,
	 * so exit(View) never reshows a used ad.
	 */
	public InterstitialAd mInterstitialAd;
	public PlayGameManager playGameManager;
	/**
	 * Becomes true after the first init() from onWindowFocusChanged; until then focus and
	 * configuration changes do not rebuild the play area.
	 */
	public boolean isCreateView = false;

	public Handler mConfigurationHandler = new Handler();
	/**
	 * Rebuilds for a new configuration. It pauses the old render view and screen, and init() then
	 * replaces both with new objects. Only the new screen is resumed, because init() has already
	 * resumed the new render view.
	 */
	public Runnable mConfigurationRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				MyGame.this.renderView.pause();
		    	screen.pause();
		    	init();
				screen.resume();
		    }
		    catch(Exception e)  {}
		}
    };

	/**
	 * Bound to the main looper because messageEndRunnable touches a view, which must happen on the
	 * UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	public Runnable messageEndRunnable = new Runnable() {

	    @Override
	    public void run() {

	        message.setVisibility(View.GONE);

	    }
    };

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    	super.onWindowFocusChanged(hasFocus);

    	if(!isCreateView) {

    		init();
			
			isCreateView = true;
    	}
    }
    
	/**
	 * Builds all rendering and game state from scratch. Every call replaces renderView, graphics,
	 * audio, input, the Assets images and sounds, the two settings and screen.
	 */
	public void init() {

		LinearLayout playLayout = findViewById(R.id.playLayout);

		float width = getResources().getDisplayMetrics().widthPixels;
		// The space left after the ad, top bars, progress bar and bottom view are subtracted from
		// the display height.
		float height = getResources().getDisplayMetrics().heightPixels-findViewById(R.id.adView).getHeight()-findViewById(R.id.topLayout).getHeight()-findViewById(R.id.topLayout1).getHeight()-findViewById(R.id.progress).getHeight()-findViewById(R.id.bottom).getHeight();

		float designWidth = 720;
		float designHeight = 720;

		float designRatio = designHeight / designWidth;
		float screenRatio = height / width;

		// Shrink the play area so it keeps the design aspect ratio
		if(screenRatio > designRatio) {

			height = (int) (width * designRatio);
		}
		else if(screenRatio < designRatio) {

			width = (int) (height / designRatio);
		}

		// The game always draws into a fixed 720x720 buffer, whatever the screen size; the render
		// view gets the same bitmap as graphics.
		Bitmap frameBuffer = Bitmap.createBitmap((int) designWidth, (int) designHeight, Bitmap.Config.RGB_565);
		renderView = new MyRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(this, frameBuffer);
		// These factors turn play-area pixels into buffer pixels and are handed to AndroidInput.
		// For a 1080-pixel square area both are 720/1080, about 0.667.
		float scaleX = designWidth / width;
		float scaleY = designHeight / height;
		audio = new AndroidAudio(this);
		vibrator = new AndroidVibrator(this);
		input = new AndroidInput(this, renderView, scaleX, scaleY);

		Assets.background = ((AndroidGraphics)graphics).newPixmap("drawable/background.png", Graphics.PixmapFormat.RGB565);
		
		// Loads the 11 block images for each of 5 size tiers, each scaled to the square size in
		// Assets.blockSize[j]. Every tier uses the same files.
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 11; i++) {
				Assets.block[j][i] = ((AndroidGraphics)graphics).newPixmap("drawable/0_" + i + ".png", Graphics.PixmapFormat.ARGB4444, Assets.blockSize[j], Assets.blockSize[j]);
			}
		}
		
		Assets.pop = audio.newSound("raw/pop.wav");
		Assets.clear = audio.newSound("raw/clear.wav");
		Assets.not = audio.newSound("raw/not.wav");
		Assets.vibrator = vibrator;
		
		// Both settings default to on, and an empty SETTING table keeps them on. A query that
		// throws turns the setting off, and with several rows the last row's value wins.
		boolean isSound = true;
		boolean isVibe = true;
		
		DB helper = new DB(this);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try{
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT ISSOUND FROM SETTING", null);
			
			if(cursor.getCount() > 0){
				while (cursor.moveToNext()) {
					if(cursor.getInt(0) == 0){
						isSound = false;
					}
					else {
						isSound = true;
					}
				}
			}
		}catch (Exception e){
			isSound = false;
		}
		finally {
			// Each close has its own try, so a null db or cursor left by a failed open does not
			// skip the other close.
			try {
				db.close();
			}catch (Exception e){}
			
			try{
				cursor.close();
			}catch (Exception e){}
		}
		
		Assets.soundEnabled = isSound;
		
		// Resets both handles so the vibration query repeats the same steps without touching the
		// closed ones.
		cursor = null;
		db = null;
		try{
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT ISVIBE FROM SETTING", null);
			
			if(cursor.getCount() > 0){
				while (cursor.moveToNext()) {
					if(cursor.getInt(0) == 0){
						isVibe = false;
					}
					else {
						isVibe = true;
					}
				}
			}
			
		}catch (Exception e){
			isVibe = false;
		}
		finally {
			try {
				db.close();
			}catch (Exception e){}
			
			try{
				cursor.close();
			}catch (Exception e){}
		}
		
		Assets.vibeEnabled = isVibe;
		
		// The screen is created only after the graphics, sounds and both settings above are in
		// place.
		screen = new MyGameScreen(this);

		// The new parameters take the computed width and height and copy only the bottom, end and
		// start constraints from the layout's existing ones.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playLayout.getLayoutParams();
		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((int) width, (int) height);
		lp.bottomToBottom 	= layoutParams.bottomToBottom;
		lp.endToEnd 		= layoutParams.endToEnd;
		lp.startToStart 	= layoutParams.startToStart;

		playLayout.setLayoutParams(lp);
		// Clears any render view added by an earlier init() before the new one goes in.
		playLayout.removeAllViews();
		playLayout.addView(renderView);

		renderView.resume();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {

    	// The window feature and fullscreen flags must be set before any content view exists,
    	// because Android rejects feature requests once content has been added.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.activity_main);

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {

			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		// The Mobile Ads SDK serves test ads to the devices whose ids are listed here.
		List<String> testDeviceIds = Arrays.asList(
				"A1D4E70D84CFB37D886DD985029CB3D3",
				"21D49D06EE4484332D541251F4645A41",
				"3E358933D4C743854E00509E715AD28F",
				"EA6E38CD9029C532F3E67835B263D3DF",
				"72AAEC4380BD7067C121F1BB08B4E836",
				"D6D0FC6295D876E9E168016983D8B3CA"
		);

		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(requestConfiguration);

		ConsentRequestParameters params = new ConsentRequestParameters
				.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();

		consentInformation = UserMessagingPlatform.getConsentInformation(this);

		// On success the consent form is loaded and handed to ConsentFormLoadSuccessListener. On
		// failure the error is only logged, and the game continues without a form.
		consentInformation.requestConsentInfoUpdate(
				this,
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {

						UserMessagingPlatform.loadConsentForm(MyGame.this,
								new ConsentFormLoadSuccessListener(MyGame.this),
								new ConsentFormLoadFailureListener(MyGame.this));
					}
				},
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {

						Log.e("GDPR", "onConsentInfoUpdateFailure: " + formError.getMessage());
					}
				});

		String uri = getIntent().getStringExtra("uri");

		// A non-empty "uri" extra on the launching intent is opened with ACTION_VIEW. When no app
		// can handle it, the exception is ignored and start-up continues.
		if (uri != null && !uri.equals("")) {

			try {

				Intent webActivity = new Intent(Intent.ACTION_VIEW);
				webActivity.setData(Uri.parse(uri));
				startActivity(webActivity);
			}
			catch(ActivityNotFoundException e) {}
		}

    	setContentView(R.layout.activity_main);

		db = new DB(this);
		progress = findViewById(R.id.progress);
		message = findViewById(R.id.message);
		level = findViewById(R.id.level);
		bingo = findViewById(R.id.bingo);
		score = findViewById(R.id.score);
		bonus = findViewById(R.id.bonus);
		bColor[0] = findViewById(R.id.b0);
		bColor[1] = findViewById(R.id.b1);
		bColor[2] = findViewById(R.id.b2);
		bColor[3] = findViewById(R.id.b3);
		bColor[4] = findViewById(R.id.b4);
		bColor[5] = findViewById(R.id.b5);
		bColor[6] = findViewById(R.id.b6);
		bColor[7] = findViewById(R.id.b7);
		bColor[8] = findViewById(R.id.b8);
		bColor[9] = findViewById(R.id.b9);
		ready = findViewById(R.id.ready);
		pause = findViewById(R.id.pause);
		// PlayGameManager receives the sign-in and leaderboards views from this layout.
		playGameManager = new PlayGameManager(this, findViewById(R.id.sign), findViewById(R.id.leaderboards));
		// loadAd() runs last because it reads adView from the layout set above.
		checkFirstRun();
		loadAd();
	}

	/**
	 * On the first launch it shows the how-to-play dialog and stores isFirstRun as false; apply()
	 * writes that in the background. On later launches it requests the review flow unless
	 * isReviewFlow is true. onConfigurationChanged also calls it, so the check repeats on each
	 * configuration change.
	 */
	public final void checkFirstRun() {

		prefs = getSharedPreferences("appStorage", 0);
		boolean isFirstRun = prefs.getBoolean("isFirstRun", true);

		if(isFirstRun) {

			// howToPlay ignores its argument, so a throwaway View is enough.
			howToPlay(new View(this));
			prefs.edit().putBoolean("isFirstRun", false).apply();
		}
		else {

			boolean isReviewFlow = prefs.getBoolean("isReviewFlow", false);

			Log.d("ReviewManager", "isReviewFlow : " + isReviewFlow);

			if(!isReviewFlow) {

				ReviewManager manager = ReviewManagerFactory.create(this);
				Task<ReviewInfo> request = manager.requestReviewFlow();
				request.addOnCompleteListener(new ReviewRequestListener(this, (zzd) manager));
			}
		}
	}

	/**
	 * One AdRequest is shared by the banner, the interstitial and the rectangle ad. onCreate calls
	 * this method, and so does the exit dialog's cancel button, so each cancel loads a fresh
	 * interstitial and a new rectangle ad.
	 */
	public final void loadAd() {

		adView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.adRequest = adRequest;
		adView.adView.loadAd(adRequest);

		InterstitialAd.load(this, getResources().getString(R.string.ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

				mInterstitialAd = interstitialAd;

				// Whether the ad is dismissed or fails to show, the exit dialog follows, so the
				// exit button always ends at that dialog.
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

					@Override
					public void onAdDismissedFullScreenContent() {

						Log.d("AdMob", "The ad was dismissed.");
						exit();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {

						Log.d("AdMob", "The ad failed to show.");
						exit();
					}

					@Override
					public void onAdShowedFullScreenContent() {

						// Cleared once shown, so the next exit(View) goes straight to the dialog
						// unless loadAd() has run again.
						mInterstitialAd = null;
						Log.d("AdMob", "The ad was shown.");
					}
				});

				Log.i("AdMob", "InterstitialAd onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {

				Log.i("AdMob", "InterstitialAd : " + loadAdError.getMessage());
				mInterstitialAd = null;
			}
		});

		// The previous rectangle ad is destroyed before its replacement is created.
		if(halfAdView != null && halfAdView.adView != null) {
			halfAdView.adView.destroy();
		}

		halfAdView = new MyAdView(this, "MEDIUM_RECTANGLE", getString(R.string.rectangle_ad_unit_id));
		halfAdView.adRequest = adRequest;
		halfAdView.adView.loadAd(adRequest);
	}

	@Override
	public void onResume() {

		super.onResume();

		if(adView.adView != null) {
			adView.adView.resume();
		}

		if(halfAdView != null && halfAdView.adView != null) {
			halfAdView.adView.resume();
		}

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// On the first resume init() has not run yet, so screen and renderView are still null, and
		// the resulting exception is caught.
		try{
    	  screen.resume();
    	  renderView.resume();
		}catch (Exception e){}

		// Attempts a silent sign-in on every resume.
		if(playGameManager != null) {

			playGameManager.signInSilently();
		}
    }

	@Override
	public void onConfigurationChanged(Configuration config) {
	    super.onConfigurationChanged(config);
	    
	    if(isCreateView) {
	    	mConfigurationHandler.removeCallbacks(mConfigurationRunnable);
	        mConfigurationHandler.postDelayed(mConfigurationRunnable, 16);
	        checkFirstRun();
	    }
	}

	@Override
    public void onPause() {

		if(adView.adView != null) {
			adView.adView.pause();
		}

		if(halfAdView != null && halfAdView.adView != null) {
			halfAdView.adView.pause();
		}

    	super.onPause();
    	this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	try{

    		renderView.pause();
            screen.pause();

    		if (this.isFinishing())
    	    	screen.dispose();
    	}catch (Exception e){}

    }

	/**
	 * Shows a non-cancelable dialog with the rectangle ad: Exit finishes the activity, while
	 * Cancel reloads the ads through loadAd().
	 */
	public void exit() {

		try {

			// A view that already has a parent cannot be added to another, so the rectangle ad is
			// detached before it is placed in this dialog.
			if(halfAdView != null && halfAdView.getParent() != null) {

				ViewGroup parent = (ViewGroup)halfAdView.getParent();
				parent.removeView(halfAdView);
			}

			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle(getString(R.string.exit));

			alert.setView(halfAdView);

			alert.setCancelable(false);

			alert.setPositiveButton(R.string.alert_button_exit, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {

					MyGame.this.finish();
				}
			});
			
			alert.setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {

					loadAd();
				}
			});

			alert.show();

		}catch (Exception e){}
	}

	/**
	 * Pauses the game only while it is in the Running state.
	 */
	public void pause(View v) {

		if(((MyGameScreen)screen).state ==
				MyGameScreen.GameState.Running) {
			
    		screen.pause();
		}
	}
	
	/**
	 * Shows the loaded interstitial, whose callbacks then open the exit dialog; without an ad the
	 * dialog opens at once.
	 */
	public void exit(View v) {

		if(mInterstitialAd != null) {

			mInterstitialAd.show(this);
		}
		else {

			exit();
		}
  	}

	/**
	 * Back presses are ignored, and super is not called, so back never finishes the activity.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	@Override
	public void onDestroy(){
		
		if(adView.adView != null) {
			adView.adView.destroy();
		}

		if(halfAdView != null && halfAdView.adView != null) {
			halfAdView.adView.destroy();
		}

        super.onDestroy();
    }
	
	/**
	 * Submits the value from db.getHighbingo(0) to the leaderboard before opening it, so the board
	 * includes the current best.
	 */
	public void showLeaderboards() {

		playGameManager.submitLeaderboardScore(getString(R.string.leaderboard_bingo_55), db.getHighbingo(0));
		playGameManager.showLeaderboard(getString(R.string.leaderboard_bingo_55));
	}

	public void showLeaderboards(View v) {

		showLeaderboards();
	}

	/**
	 * Lists the entries from db.getScore(0) and highlights the one matching rowId. An empty list
	 * shows the empty view instead of setting an adapter. The positive button opens the
	 * leaderboards.
	 */
	public void showScore(int rowId) {

		View content = View.inflate(this, R.layout.score_view, null);
		ListView ls = content.findViewById(R.id.scoreList);
		List<Score> scoreList = db.getScore(0);

		if(scoreList.size() > 0) {

			ScoreAdapter adapter = new ScoreAdapter(this, R.layout.custom_score_list, scoreList, rowId);
			ls.setAdapter(adapter);
		}
		else {

			View empty = content.findViewById(R.id.empty);
			empty.setVisibility(View.VISIBLE);
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.score));

		alert.setView(content);

		alert.setCancelable(false);

		alert.setPositiveButton(R.string.leaderboards, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				showLeaderboards();
			}
		});

		alert.setNegativeButton(getString(R.string.alert_button_close), null);

		alert.show();
	}

	public void showScore(View v) {

		// Pauses a running game before showing the score dialog.
		if(((MyGameScreen)screen).state ==
				MyGameScreen.GameState.Running) {

			screen.pause();
		}

		showScore(-1);
	}

	/**
	 * The check boxes start from the current Assets flags. Confirm stores only the flags that
	 * changed, in Assets and in db, and Close leaves both as they were.
	 */
	public void options(View v) {

		if(((MyGameScreen)screen).state ==
				MyGameScreen.GameState.Running) {

			screen.pause();
		}

		View content = View.inflate(this, R.layout.options, null);
		CheckBox sound = content.findViewById(R.id.sound);
		CheckBox vibration = content.findViewById(R.id.vibration);
		sound.setChecked(Assets.soundEnabled);
		vibration.setChecked(Assets.vibeEnabled);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.options));

		alert.setView(content);

		alert.setCancelable(false);

		alert.setPositiveButton(getString(R.string.alert_button_confirm), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				CheckBox sound = content.findViewById(R.id.sound);
				CheckBox vibration = content.findViewById(R.id.vibration);

				if(Assets.soundEnabled != sound.isChecked()) {

					Assets.soundEnabled = sound.isChecked();
					db.setSound(Assets.soundEnabled);
				}

				if(Assets.vibeEnabled != vibration.isChecked()) {

					Assets.vibeEnabled = vibration.isChecked();
					db.setVibe(Assets.vibeEnabled);
				}
			}
		});

		alert.setNegativeButton(getString(R.string.alert_button_close), null);

		alert.show();
	}

	/**
	 * Shows the eight tutorial images in an auto-starting flipper that changes every 3000 ms. Each
	 * image is square and 100 pixels narrower than the screen, so a 1080-pixel-wide screen gives
	 * 980x980.
	 */
	public void howToPlay(View v) {

		int[] resId = {
				R.drawable.how_to_play_0,
				R.drawable.how_to_play_1,
				R.drawable.how_to_play_2,
				R.drawable.how_to_play_3,
				R.drawable.how_to_play_4,
				R.drawable.how_to_play_5,
				R.drawable.how_to_play_6,
				R.drawable.how_to_play_7
		};

		View content = View.inflate(this, R.layout.how_to_play, null);
		ViewFlipper vFlip = content.findViewById(R.id.slidImage);

		for(int i=0; i<resId.length; i++) {

        	ImageView img = new ImageView(this);

        	int marginSize = 100;

        	int width = getResources().getDisplayMetrics().widthPixels - marginSize;
			int height = width;
        	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        	img.setLayoutParams(params);
			img.setScaleType(ImageView.ScaleType.FIT_START);
        	img.setImageResource(resId[i]);
        	vFlip.addView(img);
			vFlip.setFlipInterval(3000);
			vFlip.setAutoStart(true);
			vFlip.setInAnimation(this, android.R.anim.slide_in_left);
			vFlip.setOutAnimation(this, android.R.anim.slide_out_right);
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.how_to_play));
		alert.setView(content);
		alert.setCancelable(false);
		alert.setNegativeButton(getString(R.string.alert_button_close), null);
		alert.show();
	}

	/**
	 * Shares the app's store listing address as plain text through a chooser, with the app name as
	 * the title.
	 */
	public void appShare(View v) {

		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zalnetix.BingoPuzzle");
		i.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, null));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		playGameManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if(intent != null) {

			String uri = intent.getStringExtra("uri");

			if (uri != null && !uri.equals("")) {

				try {

					Intent webActivity = new Intent(Intent.ACTION_VIEW);
					webActivity.setData(Uri.parse(uri));
					startActivity(webActivity);
				}
				catch(ActivityNotFoundException e) {}
			}
		}
	}
}
