package com.bravofen.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bravofen.game.GameScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs MainActivity on the device stand-in, plays the steps given in
 * -Dsteps ("tap X,Y", "back", "wait SECONDS"; screen pixels, y from the top) and prints what the
 * game shows after the start and after each step. The test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private Device device;
	private int logsSeen;

	@Test
	public void play() {
		device = new Device();
		device.run(2);
		print("start");
		String[] words = System.getProperty("steps", "").trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			String step = words[i];
			if (step.equals("tap")) {
				String[] xy = words[++i].split(",");
				step += " " + words[i];
				device.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				device.run(1);
			} else if (step.equals("back")) {
				device.back();
				device.run(1);
			} else if (step.equals("wait")) {
				step += " " + words[++i];
				device.run(Double.parseDouble(words[i]));
			} else {
				continue;
			}
			print(step);
		}
	}

	private void print(String step) {
		GameScreen screen = (GameScreen) device.activity.game.getScreen();
		StringBuilder out = new StringBuilder("== after " + step + "\n");
		out.append("phase ").append(screen.phase).append(", level ").append(screen.getLevel()).append('\n');
		for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
			out.append(String.format("  %s (%.0f,%.0f %.0fx%.0f)%s%n", actor.getClass().getSimpleName(), actor.getX(),
					actor.getY(), actor.getWidth(), actor.getHeight(), actor.isVisible() ? "" : " hidden"));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("host");
		for (; logsSeen < logs.size(); logsSeen++)
			out.append("host: ").append(logs.get(logsSeen).msg).append('\n');
		Intent started;
		while ((started = shadowOf(device.activity).getNextStartedActivity()) != null) {
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			out.append("started: ").append(started.getAction()).append(' ').append(started.getDataString()).append(' ')
					.append((inner != null ? inner : started).getStringExtra(Intent.EXTRA_TEXT)).append('\n');
		}
		if (device.activity.isFinishing())
			out.append("finishing\n");
		System.out.print(out);
	}
}
