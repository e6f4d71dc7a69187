package unnamed;

import com.zendator.smsgame.main.Action;

/**
 * Goes back to the main menu once a won game has been claimed.
 */
final class NextAction extends Action {
	NextAction(EggGame owner) {
	}

	public final void execute() {
		GameUtils.clearMessage();
	}
}
