/*
 * Action whose execute closes the dialog currently shown by GameUtils.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class DismissAction extends Action {
    DismissAction(ConfirmAction action) {
    }

    @Override
    public final void execute() {
        GameUtils.closeDialog();
    }
}
