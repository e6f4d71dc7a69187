package unnamed;

import javax.wireless.messaging.MessageConnection;

/**
 * Listens for messages on the given connection on a thread of its own.
 */
public final class SmsHelper {
	public static void listen(MessageConnection connection) {
		new Thread(new SmsReceiver(SmsManager.getInstance(), connection)).start();
	}
}
