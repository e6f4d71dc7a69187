/*
 * Marks the game as started, starts the main music and shows a new EggGame screen.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class StartGameAction extends Action {
	public final void execute() {
		GameUtils.gameStarted = true;
		GameUtils.playMusic("mainsound", 500);
		GameUtils.showScreen(new EggGame());
	}
}
