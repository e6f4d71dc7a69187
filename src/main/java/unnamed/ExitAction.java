package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import javax.microedition.midlet.MIDlet;

/**
 * Ends the MIDlet directly; destroyApp is not called first.
 */
final class ExitAction extends Action {
	ExitAction(MenuCallback owner) {
	}

	public final void execute() {
		((MIDlet) GameMIDlet.instance).notifyDestroyed();
	}
}
