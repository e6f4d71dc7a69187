/*
 * Builds a centered message box with up to three soft keys, taking options and callbacks in pairs:
 * first left, second right, third center.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

public final class ButtonDialog extends MessageBox {
    public ButtonDialog(String title, String message, String[] options, Action[] callbacks, int sideIndicator) {
        super(title, message, 1);
        // Each label needs a callback at the same index; null or empty options leave the box
        // without buttons.
        if (options != null && options.length > 0) {
            super.leftButton = new SoftKey(options[0], callbacks[0]);
        }
        if (options != null && options.length > 1) {
            super.rightButton = new SoftKey(options[1], callbacks[1]);
        }
        if (options != null && options.length > 2) {
            super.centerButton = new SoftKey(options[2], callbacks[2]);
        }
    }
}
