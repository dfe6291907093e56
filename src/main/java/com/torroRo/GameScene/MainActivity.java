/*
 * Sets up a full-screen GL view, binds the shared CCDirector to it and runs GameLayer's scene. The
 * lifecycle methods then pause, resume and end that director. Each of them acts only when the
 * director's activity is this one, so another instance can't stop a match it does not host.
 */
package com.torroRo.GameScene;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/** Full-screen activity that hosts the match: a cocos2d view running GameLayer's scene. */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().runWithScene(GameLayer.scene());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sounds are released on every pause, not only when the activity is finishing.
		SoundEngine.sharedEngine().realesAllSounds();
		if (CCDirector.sharedDirector().getActivity() == this) CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (CCDirector.sharedDirector().getActivity() == this) CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isFinishing()) endGame();
	}

	@Override
	protected void onDestroy() {
		endGame();
		super.onDestroy();
	}

	private void endGame() {
		if (CCDirector.sharedDirector().getActivity() == this) CCDirector.sharedDirector().end();
	}
}
