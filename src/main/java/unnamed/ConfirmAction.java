package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class ConfirmAction extends Action {
    @Override
    public final void execute() {
        if (GameMIDlet.smsEnabled) {
            GameUtils.waiting = false;
            SmsManager.sendRegistration();
            return;
        } else {
            String title = GameText.noticeTitle[0];
            String message = GameText.notAvailableMessage[0];
            String confirm = GameText.okLabels[0];
            Action confirmAction = new DismissAction(this);
            GameUtils.showMessage(title, message, confirm, confirmAction, 1);
            return;
        }
    }
}
