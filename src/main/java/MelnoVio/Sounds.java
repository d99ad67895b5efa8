/*
 * Wraps one looping MMAPI Player for the car sound, created once and then started and stopped on
 * demand. If the player cannot be created, every call does nothing.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sounds {
	private Player player;

	public Sounds() {
		try {
			this.player = Manager.createPlayer(getClass().getResourceAsStream(
					"/res/Sounds/car.wav"), "audio/x-wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		// Without a player, where the phone can't play the sound, the game runs silent.
		if (player == null) {
			return;
		}

		// A count of -1 loops indefinitely until stopMusic is called.
		player.setLoopCount(-1);
		try {
			player.realize();
		} catch (MediaException e) {
			e.printStackTrace();
		}

		// Realizing and prefetching here shortens the delay before the first start. Failures are
		// only logged.
		try {
			player.prefetch();
		} catch (MediaException e) {
			e.printStackTrace();
		}

	}

	public void playMusic() {
		if (player == null) {
			return;
		}
		try {
			player.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void stopMusic() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

}
