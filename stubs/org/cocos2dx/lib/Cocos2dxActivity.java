// Stand-in for the Cocos2d-x engine's activity, which is not served: the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Skips the engine's GL surface and native setup.
		super.onCreate(savedInstanceState);
		// A plain view in place of the game's view.
		setContentView(new FrameLayout(this));
	}
}
