/*
 * Receives one SMS on a given connection from its own thread and passes the payload as a string to
 * the listener. run first polls every 100 ms until GameUtils.ready is set, then blocks in receive.
 * A text message passes its payload text; any other message is cast to a binary message and its
 * bytes become the text. An IOException ends the thread without notifying the listener, and a null
 * listener means the text is only kept in the field.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver implements Runnable {
	private String text;
	private String sender;
	private Message message;
	private MessageConnection connection;
	private MessageListener listener;

	/**
	 * Constructor
	 */
	public SmsReceiver(MessageListener listener, MessageConnection connection) {
		this.text = "";
		this.connection = connection;
		this.listener = listener;
	}

	/**
	 * Waits until the game is ready, then receives one message.
	 */
	public final void run() {
		while (!GameUtils.ready) {
			try {
				Thread.sleep(100L);
			} catch (Exception ignored) {
			}
		}

		try {
			this.message = this.connection.receive();
			if (this.message != null) {
				this.sender = this.message.getAddress();
				if (this.message instanceof TextMessage) {
					this.text = ((TextMessage) this.message).getPayloadText();
					System.out.println("recieve form " + this.sender + ":");
					System.out.println(this.text);

					if (this.listener != null) {
						this.listener.onMessageReceived(this.text);
					}

				} else {
					BinaryMessage tm = (BinaryMessage) this.message;
					byte[] binary = tm.getPayloadData();
					// new String(byte[]) decodes with the platform default encoding.
					this.text = new String(binary);
					if (this.listener != null) {
						this.listener.onMessageReceived(this.text);
					}

				}
			}
		} catch (IOException ignored) {
		}

	}
}
