package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import javax.microedition.midlet.MIDlet;

final class VisitWebsiteAction extends Action {
	public final void execute() {
		try {
			((MIDlet) GameMIDlet.instance).platformRequest("http://game.publisher.example");
			// The pause gives the platform a second to take the request before the MIDlet exits;
			// any failure leaves it running.
			Thread.sleep(1000L);
			((MIDlet) GameMIDlet.instance).notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
