/*
 * Action that sends the registration message when SMS is enabled, and otherwise shows a notice
 * whose OK key closes it.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class ConfirmAction extends Action {
    @Override
    public final void execute() {
        if (GameMIDlet.smsEnabled) {
            GameUtils.waiting = false;
            SmsManager.sendRegistration();
        } else {
            GameUtils.showMessage(GameText.noticeTitle[0], GameText.notAvailableMessage[0],
                    GameText.okLabels[0], new DismissAction(this), 1);
        }
    }
}
