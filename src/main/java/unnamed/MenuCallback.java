/*
 * Asks whether to quit, in a dialog whose OK runs ExitAction and whose No runs CloseAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * Asks whether to quit the game.
 */
final class MenuCallback extends Action {
	MenuCallback(MainMenuScreen owner) {
	}

	public final void execute() {
		GameUtils.showOptionMenu(" ", GameText.exitQuestion[0],
				GameText.okLabels[0], new ExitAction(this),
				GameText.noLabels[0], new CloseAction(this), 1);
	}
}
