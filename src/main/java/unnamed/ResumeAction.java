/*
 * Action whose execute closes the dialog currently shown by GameUtils.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ResumeAction extends Action {
    ResumeAction(GameUtils utils) {
    }

    @Override
    public final void execute() {
        GameUtils.closeDialog();
    }
}
