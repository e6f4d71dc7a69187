/*
 * Stand-in for MIDP's TempoControl, which MicroEmulator lacks; its MIDI player answers null for
 * it, which Timing allows.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface TempoControl extends Control {
	int getTempo();

	void setTempo(int tempo);
}
