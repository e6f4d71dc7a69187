/*
 * Asks the platform to open a fixed web page, waits one second, then ends the MIDlet; any
 * exception is only printed and the application keeps running.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class DownloadAppAction extends Action {
	DownloadAppAction(NewGameAction owner) {
	}

	public final void execute() {
		try {
			GameMIDlet.instance.platformRequest("http://www.publisher.example/wap/downloadapp.wml");
			Thread.sleep(1000L);
			GameMIDlet.instance.notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
