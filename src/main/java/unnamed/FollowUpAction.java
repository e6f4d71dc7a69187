/*
 * Closes the current dialog first and then runs the wrapped action; the owner argument is not
 * kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class FollowUpAction extends Action {
	private final Action action;

	FollowUpAction(ConfirmAction2 owner, Action action) {
		this.action = action;
	}

	public final void execute() {
		GameUtils.closeDialog();
		this.action.execute();
	}
}
