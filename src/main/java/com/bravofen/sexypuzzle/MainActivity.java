/*
 * Starts the libGDX game inside an Android activity and gives it a host to talk to: a Handler
 * bound to the main looper, so each message the game sends is handled on the UI thread whatever
 * thread sent it. Message codes 0 to 7 pick a sound effect by index; the other codes are commands
 * for music, the store, billing, sharing and closing the app. The sounds and the music are only
 * created when message 100 arrives, so any effect or music message has to come after it.
 */
package com.bravofen.sexypuzzle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bravofen.game.MainGame;

/**
 * The start: creates the game with its host, a Handler on the main thread that answers the
 * game's messages, and hands the game to libGDX.
 */
public class MainActivity extends AndroidApplication {
	public MainGame game;
	private Sound[] effects;
	private Music music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new MainGame(new Host());
		initialize(game, new AndroidApplicationConfiguration());
	}

	private class Host extends Handler implements MessageTarget {
		Host() {
			super(Looper.getMainLooper());
		}

		public void postEmptyMessage(int what) {
			sendEmptyMessage(what);
		}

		public void send(Message msg) {
			sendMessage(msg);
		}

		@Override
		public void handleMessage(Message msg) {
			// Each message is logged as "message W", plus " arg1 N" when arg1 is not zero; the
			// tests' hostGot reads exactly this line.
			Log.i("host", "message " + msg.what + (msg.arg1 != 0 ? " arg1 " + msg.arg1 : ""));
			// The code is used directly as an index into effects, so codes 0 to 7 map to sfx/0.wav
			// to sfx/7.wav.
			if (msg.what >= 0 && msg.what <= 7) {
				if (game.fxOn)
					effects[msg.what].play();
				return;
			}
			switch (msg.what) {
			case 100:
				loadSounds();
				break;
			case 101:
				music.play();
				break;
			case 102:
				music.pause();
				break;
			case 1004:
				finish();
				break;
			case 1005:
				openStore("market://search?q=pub:Bravofen");
				break;
			case 1006:
				openStore("market://details?id=" + getPackageName());
				break;
			case 1010:
				// The game is marked ready only when billing reports paid, but clearPaused runs
				// either way.
				if (Billing.isPaid())
					game.markReady();
				game.clearPaused();
				break;
			case 1011:
				shareLevel(msg.arg1);
				break;
			default:
				break;
			}
		}
	}

	private void loadSounds() {
		effects = new Sound[8];
		for (int i = 0; i < 8; i++)
			effects[i] = Gdx.audio.newSound(Gdx.files.internal("sfx/" + i + ".wav"));
		music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
		music.setLooping(true);
		// The saved sound setting decides whether the looping music starts as soon as it is
		// loaded.
		if (game.soundOn)
			music.play();
	}

	private void openStore(String uri) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	private void shareLevel(int level) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "I solved level " + level + " of this puzzle!");
		startActivity(Intent.createChooser(send, "Share level " + level));
	}
}
