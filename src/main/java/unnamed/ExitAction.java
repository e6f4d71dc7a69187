/*
 * Ends the application at once through notifyDestroyed, which does not call destroyApp.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitAction extends Action {
	ExitAction(MenuCallback owner) {
	}

	public final void execute() {
		GameMIDlet.instance.notifyDestroyed();
	}
}
