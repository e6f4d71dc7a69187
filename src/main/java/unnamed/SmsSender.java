package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.zendator.smsgame.main.Action;

public final class SmsSender implements Runnable {
	private String text;
	private String address;
	private Action onSent;

	public SmsSender(String text, String address, Action onSent) {
		this.text = text;
		this.address = address;
		this.onSent = onSent;
		// The wait screen appears on the calling thread, before the send starts.
		GameUtils.showWaitScreen();
	}

	/**
	 * Sends the text on a thread of its own.
	 */
	public static void send(String text, String address, Action onSent) {
		new Thread(new SmsSender(text, address, onSent)).start();
	}

	/**
	 * Sends the text message and shows an error dialog on failure.
	 */
	public final void run() {
		String message = "sms://" + address;
		System.out.println(">>>>>>>>: " + message);
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open(message);
			TextMessage textMessage = (TextMessage) connection.newMessage("text");
			textMessage.setAddress(message);
			System.out.println("Data gui di: |" + text + "|");
			System.out.println("Kich thuoc cua goi byte gui di la :" + text.length());
			textMessage.setPayloadText(text);
			connection.send(textMessage);
			if (onSent != null) {
				onSent.execute();
			}
		} catch (Throwable e) {
			System.out.println("Send caught: ");
			e.printStackTrace();
			GameUtils.showMessage(GameText.errorTitles[0], GameText.retryTexts[0],
					GameText.okLabels[0], new DismissAction2(this), 1);
		}

		if (connection != null) {
			try {
				connection.close();
			} catch (IOException e) {
				System.out.println("Closing connection caught: ");
				e.printStackTrace();
			}
		}
	}
}
