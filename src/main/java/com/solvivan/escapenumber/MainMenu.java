/*
 * Shows the main menu layout; tapping the play button starts LevelPackSelActivity, the pack list,
 * on top of it.
 */
package com.solvivan.escapenumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		findViewById(R.id.buttonPlay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, LevelPackSelActivity.class));
			}
		});
	}
}
