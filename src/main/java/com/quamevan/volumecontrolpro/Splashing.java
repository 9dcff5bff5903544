/*
 * Shows the splash layout, then after 500 ms starts MainActivity and finishes itself, so Back does
 * not return to the splash screen.
 */
package com.quamevan.volumecontrolpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splashing extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashing);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent in = new Intent(Splashing.this, MainActivity.class);
				startActivity(in);
				Splashing.this.finish();
			}
		}, 500);
	}
}
