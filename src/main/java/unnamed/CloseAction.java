/*
 * Action that only closes the current dialog; the owner argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class CloseAction extends Action {
	CloseAction(MenuCallback owner) {
	}

	public final void execute() {
		GameUtils.closeDialog();
	}
}
