package com.valdador.al3abmanzil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Start screen; it keeps no state, so finishing it once the button is pressed loses nothing.
 */
public class home extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		// the one button of the start screen opens the game
		Button play = findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(home.this, game.class));
				// game's back press opens a new home, so this one finishes
				finish();
			}
		});
	}
}
