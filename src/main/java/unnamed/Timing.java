package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.TempoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * Timing class plays MIDI music and controls its tempo
 */
public final class Timing {
	private Player player;

	private static Timing instance = null;
	private String currentName;
	private TempoControl tempoControl;
	private int tempo;
	private int baseTempo;

	protected Timing() {
		this.currentName = "";
	}

	public static Timing getInstance() {
		if (instance == null) {
			instance = new Timing();
		}

		return instance;
	}

	/**
	 * Plays the given MIDI resource, restarting it if it is already loaded.
	 */
	public static void play(String name, int loopCount) throws IOException, MediaException {
		Timing timing = getInstance();
		// For the same name the loaded player is only stopped and started again, and loopCount is
		// not reapplied.
		if (!timing.currentName.equals(name)) {
			// The old player is closed before a new one is created, so two never exist at once.
			if (timing.player != null) {
				timing.player.stop();
				timing.player.close();
			}

			timing.player = Manager.createPlayer("".getClass()
					.getResourceAsStream(name + ".mid"), "audio/midi");

			timing.player.realize();
			timing.player.prefetch();
			timing.player.setLoopCount(loopCount);
			timing.player.start();
			((VolumeControl) timing.player.getControl("VolumeControl"))
					.setLevel(100);
			timing.currentName = name;
			timing.tempoControl = (TempoControl) timing.player
					.getControl("TempoControl");
			// Without TempoControl the field stays null, and the tempo methods then do nothing.
			if (timing.tempoControl != null) {
				timing.baseTempo = timing.tempoControl.getTempo();
				timing.tempo = timing.baseTempo;
			}

			timing.player.addPlayerListener(new MusicLoopListener(timing));
		} else {
			timing.player.stop();
			timing.player.start();
		}

	}

	/**
	 * Reset Tempo method
	 */
	public final void resetTempo() {
		if (this.tempoControl != null) {
			this.tempo = this.baseTempo;
			this.tempoControl.setTempo(this.tempo);
		}

	}

	/**
	 * Adds the given amount to the tempo.
	 */
	public final void adjustTempo(int delta) {
		if (this.tempoControl != null) {
			// Deltas accumulate; TempoControl counts milli-beats per minute, so 120000 plus 5000
			// gives 125 bpm.
			this.tempo += delta;
			this.tempoControl.setTempo(this.tempo);
		}

	}

	/**
	 * Returns the tempo control of the given player.
	 */
	static TempoControl getTempoControl(Timing timing) {
		return timing.tempoControl;
	}

	/**
	 * Returns the current tempo of the given player.
	 */
	static int getTempo(Timing timing) {
		return timing.tempo;
	}
}
