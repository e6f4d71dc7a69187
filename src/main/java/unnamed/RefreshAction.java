package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * Reapplies the sound settings and closes the dialog; the owner argument is not kept.
 */
final class RefreshAction extends Action {
	RefreshAction(NewGameAction owner) {
	}

	public final void execute() {
		GameUtils.applySoundSettings();
		GameUtils.closeDialog();
	}
}
