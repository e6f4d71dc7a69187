/*
 * Asks the platform to open a fixed web page, waits one second, then ends the MIDlet; exceptions
 * are only printed.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class VisitWebsiteAction extends Action {
	public final void execute() {
		try {
			GameMIDlet.instance.platformRequest("http://game.publisher.example");
			Thread.sleep(1000L);
			GameMIDlet.instance.notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
