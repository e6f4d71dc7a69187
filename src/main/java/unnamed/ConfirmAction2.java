/*
 * Shows a confirmation message whose OK answer is a FollowUpAction that closes it and then runs
 * the wrapped action.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ConfirmAction2 extends Action {
	private final Action action;

	ConfirmAction2(Action action) {
		this.action = action;
	}

	public final void execute() {
		GameUtils.showMessage(GameText.errorTitles[0], GameText.confirmTexts[0],
				GameText.okLabels[0], new FollowUpAction(this, this.action), 1);
	}
}
