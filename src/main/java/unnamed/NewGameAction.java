package unnamed;

import com.zendator.smsgame.main.Action;

final class NewGameAction extends Action {
    @Override
    public final void perform() {
        // Hop thoai co hai phim chuc nang
        BaseCanvas messageBox = new MessageBox(GameText.newGameTitle[0], GameText.newGameMessage[0]);
        messageBox.secondKey = new SoftKey(GameText.newGameSecondLabel[0], new NewGameSecondKeyAction(this));
        messageBox.firstKey = new SoftKey(GameText.newGameFirstLabel[0], new NewGameFirstKeyAction(this));
        GameUtils.showDialog(messageBox);
    }
}
