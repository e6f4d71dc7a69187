/*
 * Action that opens a full-height message box with two soft keys, the left running
 * DownloadAppAction and the right RefreshAction, each given this action.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class NewGameAction extends Action {
    @Override
    public final void execute() {
        // Hop thoai co hai phim chuc nang
        BaseCanvas messageBox = new MessageBox(GameText.newGameTitle[0], GameText.newGameMessage[0]);
        messageBox.rightButton = new SoftKey(GameText.newGameSecondLabel[0], new RefreshAction(this));
        messageBox.leftButton = new SoftKey(GameText.newGameFirstLabel[0], new DownloadAppAction(this));
        GameUtils.showDialog(messageBox);
    }
}
