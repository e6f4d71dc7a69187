/*
 * Pairs a label with the action BaseCanvas runs when the key is pressed; a null action disables
 * the key.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

public final class SoftKey {
	public String label;
	public Action action;

	public SoftKey(String label, Action action) {
		this.label = label;
		this.action = action;
	}
}
