/*
 * Holds a code, a title and a text. When run, it shows them as a prompt and sets
 * GameUtils.pendingNotice; the owner argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ShowAlertAction extends Action {
	private final int code;
	private final String title;
	private final String text;

	ShowAlertAction(SmsManager owner, int code, String title, String text) {
		this.code = code;
		this.title = title;
		this.text = text;
	}

	public final void execute() {
		GameUtils.showPrompt(this.code, this.title, this.text);
		GameUtils.pendingNotice = true;
	}
}
