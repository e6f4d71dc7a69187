/*
 * Stand-in for the phone's SMS service, which MicroEmulator lacks; MicroEmulator opens "sms://..."
 * through this class. Messages travel over loopback TCP: "sms://:PORT" listens on 127.0.0.1:PORT
 * and receive() returns the text of the next connection made to it; "sms://NUMBER" sends the
 * payload to 127.0.0.1:NUMBER, and fails when nothing listens there. It never answers by itself.
 */
package org.microemu.cldc.sms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
	private static final String SCHEME = "sms://";

	private String number;
	private ServerSocket server;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		Connection connection = new Connection();
		String target = name.substring(SCHEME.length());
		if (target.startsWith(":")) {
			connection.server = new ServerSocket();
			connection.server.setReuseAddress(true);
			connection.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(),
					Integer.parseInt(target.substring(1))));
		} else {
			connection.number = target;
		}
		return connection;
	}

	/**
	 * The type argument is ignored and a text message is always returned, unlike JSR 120, where
	 * MessageConnection.BINARY_MESSAGE gives a BinaryMessage.
	 */
	public Message newMessage(String type) {
		Text message = new Text();
		if (number != null) {
			message.setAddress(SCHEME + number);
		}
		return message;
	}

	public void send(Message message) throws IOException {
		String address = message.getAddress();
		int port = Integer.parseInt(address.substring(SCHEME.length()));
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
		try {
			socket.getOutputStream().write(((TextMessage) message).getPayloadText().getBytes("UTF-8"));
		} finally {
			socket.close();
		}
	}

	public Message receive() throws IOException {
		Socket socket = server.accept();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[512];
			for (int n; (n = in.read(buffer)) > 0;) {
				text.write(buffer, 0, n);
			}
		} finally {
			socket.close();
		}
		Text message = new Text();
		message.setAddress(SCHEME + socket.getInetAddress().getHostAddress());
		message.setPayloadText(text.toString("UTF-8"));
		return message;
	}

	public void close() throws IOException {
		if (server != null) {
			server.close();
		}
	}

	private static final class Text implements TextMessage {
		private String address;
		private String text;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
