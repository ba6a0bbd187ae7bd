/*
 * Drives the game screen under Robolectric, opened the way home's play button opens it, and checks
 * its window, music, pickers, done and reset cycle, lifecycle and back handling. Ads are counted
 * through the log lines tagged "Ads" that the ad classes write, so each count already includes the
 * request and show made while the game opened. Media sources get a fixed length so sounds can run
 * to their end when the looper is idled.
 */
package com.valdador.al3abmanzil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<game> controller;
	private game game;

	// the game as the app opens it: from the intent that home's button starts
	@Before
	public void openGame() {
		// Tells the shadow media player that every source lasts 1000 ms and prepares with no
		// delay, so the game's music and click sounds have a source the shadow can play; the
		// one-second idle in the picker test relies on this 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		home home = Robolectric.buildActivity(home.class).setup().get();
		home.findViewById(R.id.play).performClick();
		// The intent that home started is reused, so the game receives what the app itself would
		// send it.
		controller = Robolectric.buildActivity(game.class, shadowOf(home).getNextStartedActivity()).setup();
		game = controller.get();
		// Runs the tasks posted during setup: the interstitial load completes here, and that is
		// when the first ad is shown.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Counts log lines tagged "Ads" that start with the given prefix; the log holds every line of
	 * the current test, so counts are cumulative, e.g. 1 request right after opening.
	 */
	private static int ads(String what) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			if (item.msg.startsWith(what))
				n++;
		return n;
	}

	/**
	 * A drawable id of 0 means the view must be empty; otherwise constant states are compared,
	 * because each getDrawable call builds a new Drawable object.
	 */
	private static void assertShows(int drawable, ImageView view) {
		if (drawable == 0)
			assertNull(view.getDrawable());
		else
			assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
	}

	private static void click(View view, int times) {
		for (int n = 0; n < times; n++)
			view.performClick();
	}

	@Test
	public void opensFullScreenWithBannerMusicFadeAndAnAd() {
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(1, ads("banner loaded"));
		assertTrue(game.mp.isPlaying());
		assertTrue(game.mp.isLooping());
		assertTrue(shadowOf(game.control).getAnimations().get(0) instanceof AlphaAnimation);
		assertEquals(1, ads("interstitial requested"));
		assertEquals(1, ads("interstitial shown"));
	}

	@Test
	public void soundButtonTogglesTheMusic() {
		game.sound.performClick();
		assertFalse(game.mp.isPlaying());
		assertFalse(game.soundon);
		assertShows(R.drawable.soundoff, game.sound);
		game.sound.performClick();
		assertTrue(game.mp.isPlaying());
		assertTrue(game.soundon);
		assertShows(R.drawable.soundon, game.sound);
	}

	@Test
	public void eachPickerShowsTheNextImageWithAClickSound() {
		assertShows(R.drawable.a1, game.a);
		assertShows(0, game.c);
		game.a_items.performClick();
		assertTrue(game.soundbtn.isPlaying());
		game.b_items.performClick();
		game.c_items.performClick();
		game.d_items.performClick();
		game.e_items.performClick();
		game.f_items.performClick();
		game.g_items.performClick();
		game.h_items.performClick();
		game.i_items.performClick();
		game.j_items.performClick();
		assertShows(R.drawable.a2, game.a);
		assertShows(R.drawable.b2, game.b);
		assertShows(R.drawable.c1, game.c);
		assertShows(R.drawable.d1, game.d);
		assertShows(R.drawable.e1, game.e);
		assertShows(R.drawable.f1, game.f);
		assertShows(R.drawable.g1, game.g);
		assertShows(R.drawable.h1, game.h);
		assertShows(R.drawable.i1, game.i);
		assertShows(R.drawable.j1, game.j);
		MediaPlayer last = game.soundbtn;
		// Each click sound lasts 1000 ms under the provider above, so one second lets the last one
		// finish; its END state shows the game released it after it played.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
	}

	@Test
	public void sixImagesWrapToTheFirstAndJsFourWrap() {
		// Picker a starts on a1, so 5 clicks reach a6 and the sixth wraps back; h starts empty, so
		// its 7th click lands on h1 again; j has four images, j4 after 4 clicks and j1 after the
		// 5th.
		click(game.a_items, 5);
		assertShows(R.drawable.a6, game.a);
		game.a_items.performClick();
		assertShows(R.drawable.a1, game.a);
		click(game.h_items, 7);
		assertShows(R.drawable.h1, game.h);
		click(game.j_items, 4);
		assertShows(R.drawable.j4, game.j);
		game.j_items.performClick();
		assertShows(R.drawable.j1, game.j);
	}

	@Test
	public void onlyPickerAAtFourDAtOneAndIAtFiveRequestAnAd() {
		click(game.a_items, 2);
		assertEquals(1, ads("interstitial requested"));
		game.a_items.performClick();
		assertEquals(2, ads("interstitial requested"));
		game.d_items.performClick();
		assertEquals(3, ads("interstitial requested"));
		click(game.i_items, 4);
		assertEquals(3, ads("interstitial requested"));
		game.i_items.performClick();
		assertEquals(4, ads("interstitial requested"));
		for (ImageView picker : new ImageView[] { game.b_items, game.c_items, game.e_items, game.f_items,
				game.g_items, game.h_items, game.j_items })
			click(picker, 6);
		click(game.a_items, 3);
		click(game.d_items, 5);
		click(game.i_items, 1);
		assertEquals(4, ads("interstitial requested"));
	}

	@Test
	public void clickSoundPlaysOnlyWhileTheMusicIsOn() {
		// While muted, a click still changes the image but creates no click sound, so soundbtn
		// stays null; after unmuting, pressing done creates one.
		game.sound.performClick();
		game.a_items.performClick();
		game.reset.performClick();
		assertNull(game.soundbtn);
		assertShows(R.drawable.a2, game.a);
		game.sound.performClick();
		game.reset.performClick();
		assertNotNull(game.soundbtn);
	}

	@Test
	public void doneShowsTheGirlAndResetStartsOverKeepingEachPickersStep() {
		// a ends on a3 and c on c2; the first reset press acts as done, the second starts over.
		click(game.a_items, 2);
		click(game.c_items, 2);
		game.reset.performClick();
		assertEquals(View.GONE, game.control.getVisibility());
		assertEquals(View.VISIBLE, game.girl.getVisibility());
		assertShows(R.drawable.resetbtn, game.reset);

		game.reset.performClick();
		assertShows(R.drawable.a1, game.a);
		assertShows(R.drawable.b1, game.b);
		assertShows(0, game.c);
		assertShows(R.drawable.donebtn, game.reset);
		assertEquals(View.GONE, game.girl.getVisibility());
		assertEquals(View.VISIBLE, game.control.getVisibility());
		// The count goes from 1 to 2 across the two presses, since neither a3 nor c2 requests an
		// ad.
		assertEquals(2, ads("interstitial requested"));

		// c restarts empty but continues from its last step: c2 was shown before, so the next
		// click shows c3.
		game.c_items.performClick();
		assertShows(R.drawable.c3, game.c);
		game.reset.performClick();
		assertEquals(View.VISIBLE, game.girl.getVisibility());
	}

	@Test
	public void leavingPausesTheMusicAndComingBackKeepsAMute() {
		// A mute chosen before leaving stays in force after the screen resumes.
		controller.pause().stop();
		assertFalse(game.mp.isPlaying());
		controller.restart().resume();
		assertTrue(game.mp.isPlaying());
		game.sound.performClick();
		controller.pause().stop().restart().resume();
		assertFalse(game.mp.isPlaying());
		assertFalse(game.soundon);
	}

	@Test
	public void backStopsTheMusicAndOpensHome() {
		game.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mp).getState());
		assertEquals(home.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void everyRequestLoadsANewAdShownOnlyOnceLoaded() {
		// Showing d1 requests a second ad; calling displayInterstitial before that load completes
		// shows nothing, and the show happens only once idling delivers the load.
		game.d_items.performClick();
		assertEquals(2, ads("interstitial requested"));
		game.displayInterstitial();
		assertEquals(1, ads("interstitial shown"));
		ShadowLooper.idleMainLooper();
		assertEquals(2, ads("interstitial shown"));
	}
}
