/*
 * Closes the dialog; SmsSender uses it as the answer to its send-failure message.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class DismissAction2 extends Action {
	DismissAction2(SmsSender owner) {
	}

	public final void execute() {
		GameUtils.closeDialog();
	}
}
