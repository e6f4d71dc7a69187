/*
 * Closes the current dialog, then shows the first notice text under the first error title.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class NoticeAction extends Action {
	public final void execute() {
		GameUtils.closeDialog();

		GameUtils.showNotice(GameText.errorTitles[0], GameText.noticeTexts[0],
				true);
	}
}
