/*
 * Runs a dress-up screen: ten picker buttons each step one layered image through its pictures, a
 * done/reset button switches between editing and showing the result, and a looping background
 * track plays under a mute toggle. onCreate loads the banner ad, starts the music, fades in the
 * picker layout, finds every view and installs all click listeners. After that, state lives in the
 * per-layer change counters, the indice flag and soundon. Each click plays a short click sound
 * when soundon is true, and some clicks request a fresh interstitial ad, which shows itself as
 * soon as it loads. Lifecycle methods pause, resume and release the background player, and Back
 * stops it and returns to the home screen.
 */
package com.valdador.al3abmanzil;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class game extends Activity {
	/**
	 * Loaded in onCreate and run once on the picker layout, so the pickers fade in when the screen
	 * opens.
	 */
	private Animation fade;
	/***** VARIABLES *****/
	
	// clic sound for the changing colors items
	MediaPlayer soundbtn;
	// background sound
	MediaPlayer mp;
	/**
	 * Records the user's mute choice. Only the sound button sets it, and every click handler plus
	 * onResume, onPause and onStop read it, so a muted track is not restarted when the screen
	 * comes back.
	 */
	boolean soundon = true;

	// changing colors items(imageview)
	ImageView	a,
				b,
				c,
				d,
				e,
				f,
				j,
				h,
				i,
				g,
				a_items,
				b_items,
				c_items,
				d_items,
				e_items,
				f_items,
				g_items,
				h_items,
				i_items,
				j_items,
				sound,
				reset,
				girl;
	// this layout wraps all items used to change colors, we use it to hide them first, then show it
	LinearLayout control;
	
	// the next image each imageview will show
	int 		achange = 2,
				bchange = 2,
				cchange = 1,
				dchange = 1,
				echange = 1,
				fchange = 1,
				gchange = 1,
				hchange = 1,
				ichange = 1,
				jchange = 1;
				
	// use to show the done button and the hide after we check it
	int		indice = 1;

	// ads
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide the title bar and time bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, which is why the window setup comes
		// first.
		setContentView(R.layout.game);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner ad in the layout gets its own request, separate from the interstitial
		// requested further down.
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
			
		/******* BACKGROUND SOUND *****/
		mp = MediaPlayer.create(this, R.raw.bg_sound);
		mp.start();
		// setLooping only decides what happens when the track reaches its end, so turning it on
		// just after start still makes the music repeat.
		mp.setLooping(true);
		
		control = findViewById(R.id.control);
		// fade in animation
		fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
		control.startAnimation(fade);
		
		// load admob ad 
	    requestBackInterstitial(); 
	    
		/********* SETTING *********/
		// connect imageview items with thir imageview in xml
		// items that will be changed
		a = findViewById(R.id.a);
		b = findViewById(R.id.b);
		c = findViewById(R.id.c);
		d = findViewById(R.id.d);
		e = findViewById(R.id.e);
		f = findViewById(R.id.f);
		j = findViewById(R.id.j);
		h = findViewById(R.id.h);
		i = findViewById(R.id.i);
		g = findViewById(R.id.g);
		// control items
		a_items = findViewById(R.id.a_items);
		b_items = findViewById(R.id.b_items);
		c_items = findViewById(R.id.c_items);
		d_items = findViewById(R.id.d_items);
		e_items = findViewById(R.id.e_items);
		f_items = findViewById(R.id.f_items);
		g_items = findViewById(R.id.g_items);
		h_items = findViewById(R.id.h_items);
		i_items = findViewById(R.id.i_items);
		j_items = findViewById(R.id.j_items);
		// other
		sound = findViewById(R.id.sound);
		reset = findViewById(R.id.reset);
		// girl to select
		girl = findViewById(R.id.girl);
		
		
		/****** FUNCTIONS *******/
		
		/********** SOUND BTN ELEMENT ***********/
		// this button just turn the sound on and off
		sound.setOnClickListener(new View.OnClickListener() {
			// The state is read from the player itself rather than from soundon, so the button
			// flips whatever the track is actually doing, and soundon is then updated to match.
			@Override
			public void onClick(View v) {
				// if the sound is on, turned to off
				if(mp.isPlaying())
				{
					mp.pause();
					sound.setImageResource(R.drawable.soundoff);
					soundon = false;
				}
				else // else turn it on
				{
					mp.start();
					sound.setImageResource(R.drawable.soundon);
					soundon = true;
				}
			}
		});
		
		/************* DRAWING ITEM PICKER AND IMAGEVIEW ELEMENT ************/
		// 10 functions for the 10 items
		
		// a_items : changer.  a : item to be changed
		a_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The if governs only the soundbtn call, so the switch below runs on every click
				// whether or not the sound is muted.
				if(soundon)
					soundbtn();
					// the changer variable holds the next image that appears in a when we change it
					switch(achange)
					{
						// achange starts at 2 because reset puts a1 on a, so the first click shows
						// a2. Trace: 2 shows a2 and stores 3, and so on up to 6, which shows a6
						// and stores 1, so the seventh click brings back a1.
						case 1:
							a.setImageResource(R.drawable.a1);
							achange = 2;
							break;
						case 2:
							a.setImageResource(R.drawable.a2);
							achange = 3;
							break;
						case 3:
							a.setImageResource(R.drawable.a3);
							achange = 4;
							break;
						case 4:
							a.setImageResource(R.drawable.a4);
							achange = 5;
							// Reaching the fourth picture of a requests a new interstitial. d, i
							// and the reset path do the same at their own steps, and the ad shows
							// itself once loaded.
							requestBackInterstitial();
							break;
						case 5:
							a.setImageResource(R.drawable.a5);
							achange = 6;
							break;
						case 6:
							a.setImageResource(R.drawable.a6);
							achange = 1; // return to 1 which is the first u will see in the picker
							break;
					}
				}
			});
								
		// same here for the other items
		b_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(bchange)
					{
						// bchange also starts at 2, for the same reason as a: reset shows b1, so
						// the cycle continues from b2.
						case 1:
							b.setImageResource(R.drawable.b1);
							bchange = 2;
							break;
						case 2:
							b.setImageResource(R.drawable.b2);
							bchange = 3;
							break;
						case 3:
							b.setImageResource(R.drawable.b3);
							bchange = 4;
							break;
						case 4:
							b.setImageResource(R.drawable.b4);
							bchange = 5;
							break;
						case 5:
							b.setImageResource(R.drawable.b5);
							bchange = 6;
							break;
						case 6:
							b.setImageResource(R.drawable.b6);
							bchange = 1;
							break;
					}
				}
			});
			
		c_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(cchange)
					{
						// c through j start at 1 because reset clears those layers with resource
						// 0, leaving them empty, so the first click shows picture 1.
						case 1:
							c.setImageResource(R.drawable.c1);
							cchange = 2;
							break;
						case 2:
							c.setImageResource(R.drawable.c2);
							cchange = 3;
							break;
						case 3:
							c.setImageResource(R.drawable.c3);
							cchange = 4;
							break;
						case 4:
							c.setImageResource(R.drawable.c4);
							cchange = 5;
							break;
						case 5:
							c.setImageResource(R.drawable.c5);
							cchange = 6;
							break;
						case 6:
							c.setImageResource(R.drawable.c6);
							cchange = 1;
							break;
					}
				}
			});
			
		d_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(dchange)
					{
						case 1:
							d.setImageResource(R.drawable.d1);
							dchange = 2;
							// For d, the interstitial is requested on the step that shows d1, the
							// first picture of the cycle.
							requestBackInterstitial();
							break;
						case 2:
							d.setImageResource(R.drawable.d2);
							dchange = 3;
							break;
						case 3:
							d.setImageResource(R.drawable.d3);
							dchange = 4;
							break;
						case 4:
							d.setImageResource(R.drawable.d4);
							dchange = 5;
							break;
						case 5:
							d.setImageResource(R.drawable.d5);
							dchange = 6;
							break;
						case 6:
							d.setImageResource(R.drawable.d6);
							dchange = 1;
							break;
					}
				}
			});
			
		e_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(echange)
					{
						case 1:
							e.setImageResource(R.drawable.e1);
							echange = 2;
							break;
						case 2:
							e.setImageResource(R.drawable.e2);
							echange = 3;
							break;
						case 3:
							e.setImageResource(R.drawable.e3);
							echange = 4;
							break;
						case 4:
							e.setImageResource(R.drawable.e4);
							echange = 5;
							break;
						case 5:
							e.setImageResource(R.drawable.e5);
							echange = 6;
							break;
						case 6:
							e.setImageResource(R.drawable.e6);
							echange = 1;
							break;
					}
				}
			});
			
		f_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(fchange)
					{
						case 1:
							f.setImageResource(R.drawable.f1);
							fchange = 2;
							break;
						case 2:
							f.setImageResource(R.drawable.f2);
							fchange = 3;
							break;
						case 3:
							f.setImageResource(R.drawable.f3);
							fchange = 4;
							break;
						case 4:
							f.setImageResource(R.drawable.f4);
							fchange = 5;
							break;
						case 5:
							f.setImageResource(R.drawable.f5);
							fchange = 6;
							break;
						case 6:
							f.setImageResource(R.drawable.f6);
							fchange = 1;
							break;
					}
				}
			});
			
		g_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(gchange)
					{
						case 1:
							g.setImageResource(R.drawable.g1);
							gchange = 2;
							break;
						case 2:
							g.setImageResource(R.drawable.g2);
							gchange = 3;
							break;
						case 3:
							g.setImageResource(R.drawable.g3);
							gchange = 4;
							break;
						case 4:
							g.setImageResource(R.drawable.g4);
							gchange = 5;
							break;
						case 5:
							g.setImageResource(R.drawable.g5);
							gchange = 6;
							break;
						case 6:
							g.setImageResource(R.drawable.g6);
							gchange = 1;
							break;
					}
				}
			});
			
		i_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(ichange)
					{
						case 1:
							i.setImageResource(R.drawable.i1);
							ichange = 2;
							break;
						case 2:
							i.setImageResource(R.drawable.i2);
							ichange = 3;
							break;
						case 3:
							i.setImageResource(R.drawable.i3);
							ichange = 4;
							break;
						case 4:
							i.setImageResource(R.drawable.i4);
							ichange = 5;
							break;
						case 5:
							i.setImageResource(R.drawable.i5);
							ichange = 6;
							// For i, the interstitial is requested on the step that shows i5.
							requestBackInterstitial();
							break;
						case 6:
							i.setImageResource(R.drawable.i6);
							ichange = 1;
							break;
					}
				}
			});
			
		j_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(jchange)
					{
						// j has only four pictures, so case 4 wraps straight back to 1 and jchange
						// never goes above 4.
						case 1:
							j.setImageResource(R.drawable.j1);
							jchange = 2;
							break;
						case 2:
							j.setImageResource(R.drawable.j2);
							jchange = 3;
							break;
						case 3:
							j.setImageResource(R.drawable.j3);
							jchange = 4;
							break;
						case 4:
							j.setImageResource(R.drawable.j4);
							jchange = 1;
							break;
					}
				}
			});
		
		h_items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					switch(hchange)
					{
						case 1:
							h.setImageResource(R.drawable.h1);
							hchange = 2;
							break;
						case 2:
							h.setImageResource(R.drawable.h2);
							hchange = 3;
							break;
						case 3:
							h.setImageResource(R.drawable.h3);
							hchange = 4;
							break;
						case 4:
							h.setImageResource(R.drawable.h4);
							hchange = 5;
							break;
						case 5:
							h.setImageResource(R.drawable.h5);
							hchange = 6;
							break;
						case 6:
							h.setImageResource(R.drawable.h6);
							hchange = 1;
							break;
					}
				}
			});
			
		/*********** RESET BTN ELEMENT *************/
		// this button switches between the done btn and the reset btn: done hides the pickers and shows the girl, reset returns all to default mode and shows the pickers again
		// we can see two states here
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(soundon)
						soundbtn();
					// indice holds the two-state mode. With 1, the pickers are shown and the
					// button reads done. With 2, the result is shown and the button reads reset.
					// Each branch sets it to the other value.
					switch(indice)
					{
						case 1:
							// Hiding the control layout hides every picker at once. The girl image
							// then appears and the button image switches to reset.
							control.setVisibility(LinearLayout.GONE);
							girl.setVisibility(ImageView.VISIBLE);
							indice++;
							
							reset.setImageResource(R.drawable.resetbtn);
							break;
						case 2:
							// returns the dressed person to default mode
							a.setImageResource(R.drawable.a1);
							b.setImageResource(R.drawable.b1);
							// Passing 0 as the resource clears the image and leaves these eight
							// layers empty, while a and b return to their first pictures.
							c.setImageResource(0);
							d.setImageResource(0);
							e.setImageResource(0);
							f.setImageResource(0);
							g.setImageResource(0);
							h.setImageResource(0);
							i.setImageResource(0);
							j.setImageResource(0);
							
							reset.setImageResource(R.drawable.donebtn);
							girl.setVisibility(ImageView.GONE);
							control.setVisibility(LinearLayout.VISIBLE);
							requestBackInterstitial();
							
							// Setting indice back to 1 makes the next press take the done branch
							// again.
							indice = 1;
							break;
					}
				}
			});
		}
				
		/***** FUNCTIONS *****/
		@Override
		public void onResume()
		{
			super.onResume();
			// The track restarts only if the user has not muted it. This also runs right after
			// onCreate, where mp is already playing, and start on a playing MediaPlayer keeps it
			// playing.
			if(soundon)
				mp.start();
		}
		
		@Override
		public void onPause()
		{
			super.onPause();
			if(soundon)
				mp.pause();
		}
		
		@Override
		protected void onStop()
		{
			super.onStop();
			// onPause has already paused the player by this point, and pausing it again leaves it
			// paused.
			if(soundon)
				mp.pause();
		}
		
		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			// After release the player cannot be used again. The Back path reaches here too, after
			// stopping the track and finishing the activity.
			mp.release();
		}
		
		public void soundbtn()
		{
			// A new MediaPlayer is created on every click and replaces the previous reference, so
			// overlapping clicks can play at the same time. Each one releases itself when it ends.
			soundbtn = MediaPlayer.create(this, R.raw.btnsound);
			soundbtn.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			soundbtn.start();
		}
		
		/**************** ADMOB *****************/
		public void displayInterstitial() {
		    // Shows the ad only once loading has finished. The load listener is the caller, so in
		    // that path the check passes.
		    if (interstitial.isLoaded()) {
		        interstitial.show();
		    }
		}
		
		private void requestBackInterstitial() { 
		    // Each call builds a new InterstitialAd and replaces the field, so displayInterstitial
		    // always reads the ad that was requested most recently.
		    interstitial = new InterstitialAd(this); 
		    interstitial.setAdUnitId(getResources().getString(R.string.Admob_Interstitial)); 
		    interstitial.loadAd(new AdRequest.Builder().build());

		    // Once loading completes, onAdLoaded shows the ad straight away rather than waiting
		    // for a later point in the game.
		    interstitial.setAdListener(new AdListener() {          
		        @Override
		        public void onAdLoaded (){
		            displayInterstitial();                                      
		        } 
		    }); 
		}
		
		@Override
		public void onBackPressed()
		{
			// Back stops the background track, opens the home screen, and finishes this activity,
			// so this screen is not left on the back stack behind home.
			mp.stop();
			startActivity(new Intent(this, home.class));
			finish();
		}
	}
