/*
 * Action whose execute closes the dialog currently shown by GameUtils.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ErrorRetryAction extends Action {
    ErrorRetryAction(SmsManager manager) {
    }

    @Override
    public final void execute() {
        GameUtils.closeDialog();
    }
}
