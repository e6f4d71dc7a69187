package unnamed;

/**
 * Takes the text of each received message.
 */
public interface MessageListener {
	void onMessageReceived(String message);
}
