/*
 * Starts the app as the launcher would, from the package's launch intent, and follows the play
 * button into the game to check the hand-over and that the game's music starts.
 */
package com.valdador.al3abmanzil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherOpensHomeWhoseButtonOpensTheGame() throws Exception {
		// Gives every media source a 1000 ms length so the game's music can play under the shadow
		// player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valdador.al3abmanzil");
		// The launcher activity is looked up by the class name in the launch intent, so this fails
		// if that entry stops pointing at a screen with the play button.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(start, launch).setup().get();

		home.findViewById(R.id.play).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(game.class.getName(), next.getComponent().getClassName());
		assertTrue(home.isFinishing());

		game game = Robolectric.buildActivity(game.class, next).setup().get();
		assertTrue(game.mp.isPlaying());
	}
}
