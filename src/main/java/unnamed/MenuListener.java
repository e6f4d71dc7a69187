/*
 * Closes the current dialog; the game owner argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class MenuListener extends Action {
	MenuListener(EggGame owner) {
	}

	public final void execute() {
		GameUtils.closeDialog();
	}
}
