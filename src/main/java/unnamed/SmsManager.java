/*
 * Sends the game's SMS requests and parses replies. Both send methods show a wait notice, then
 * send space-separated one-letter keyed fields that start with gameTag. onMessageReceived splits
 * the reply into tokens and drops it unless the first equals gameTag. It reads the a, c and l
 * fields and offers them in a notice unless GameUtils.locked is set.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public final class SmsManager implements MessageListener {

    private static final String shortCode;

    private static final String gameTag;

    private static SmsManager instance;

    public static String playerName = null;

    protected SmsManager() {
    }

    public static void sendRegistration() {
        GameUtils.showWaitMessage(GameText.noticeTitle[0], GameText.sendingMessage[0]);
        // Gives "<gameTag> v2 a4 dOLA p<playerName> e"; a null playerName appears as "pnull".
        String message = gameTag + " v" + 2 + " a4" + " d" + "OLA" + " p" + playerName + " e";
        SmsSender.send(message, shortCode, new NoticeAction());
    }

    public static void sendCommand(String command, Action errorCallback) {
        try {
            // A null or empty command closes the MIDlet instead; any Throwable here is ignored and
            // sending goes ahead.
            if (command == null || command.length() == 0) {
                ((MIDlet) GameMIDlet.instance).notifyDestroyed();
                return;
            }
        } catch (Throwable t) {
        }

        GameUtils.showWaitMessage(GameText.noticeTitle[0], GameText.sendingMessage[0]);
        // Same layout with a5 and the command after c, sent to a fixed number.
        String message = gameTag + " v" + 2 + " a5" + " c" + command + " p" + playerName + " e";
        SmsSender.send(message, "8031", new ConfirmAction2(errorCallback));
        GameUtils.onMessageSent();
    }

    public static SmsManager getInstance() {
        if (instance == null) {
            instance = new SmsManager();
        }

        return instance;
    }

    @Override
    public final void onMessageReceived(String message) {
        System.out.println("Nhan duoc tin nhan voi noi dung: " + message);
        Vector tokens = new Vector();
        String delimiter = " ";
        String quoteStart = "\"";
        String quoteEnd = "\"";

        // Tach tin nhan theo dau cach, giu nguyen phan nam trong ngoac kep
        int start = 0;
        boolean inQuote = false;
        // Each match moves start past it and steps i back so the loop's increment lands on the
        // next character.
        for (int i = 0; i < message.length() - delimiter.length() + 1; ++i) {
            if (delimiter.equals(message.substring(i, i + delimiter.length())) && !inQuote) {
                tokens.addElement(message.substring(start, i));
                i += delimiter.length();
                start = i;
                --i;
            } else if (quoteStart != null && quoteEnd != null) {
                if (quoteStart.equals(message.substring(i, i + quoteStart.length())) && !inQuote) {
                    tokens.addElement(message.substring(start, i));
                    i += quoteStart.length();
                    start = i;
                    --i;
                    inQuote = true;
                } else if (quoteEnd.equals(message.substring(i, i + quoteEnd.length())) && inQuote) {
                    tokens.addElement(message.substring(start, i));
                    i += quoteEnd.length();
                    start = i;
                    --i;
                    inQuote = false;
                }
            }
        }

        // An empty message yields no tokens and is ignored.
        if (start < message.length()) {
            tokens.addElement(message.substring(start));
        }

        String[] tokenArray = null;
        if (tokens.size() > 0) {
            tokenArray = new String[tokens.size()];
            for (int i = 0; i < tokenArray.length; ++i) {
                tokenArray[i] = (String) tokens.elementAt(i);
            }
        }
        String[] parts = tokenArray;
        if (tokenArray == null || !tokenArray[0].equals(gameTag)) {
            return;
        }
        try {
            int amountInt = 0;
            String label = null;
            String confirmCode = null;
            // Moi tham so bat dau bang mot ky tu khoa
            for (int i = 1; i < parts.length; ++i) {
                // Empty tokens from doubled spaces are skipped; a5 lGold cX1 gives amount 5, label
                // Gold and code X1, and unknown keys are ignored.
                if (parts[i].length() != 0) {
                    char key = parts[i].charAt(0);
                    String value = null;
                    if (parts[i].length() > 1) {
                        value = parts[i].substring(1);
                    }

                    switch (key) {
                        case 'a':
                            // A bare "a" passes null and a non-number throws; both land in the
                            // catch below.
                            amountInt = Integer.parseInt(value);
                            break;
                        case 'c':
                            confirmCode = value;
                            break;
                        case 'l':
                            label = value;
                    }
                }
            }

            final int amountFinal = amountInt;
            final String labelFinal = label;
            final String confirmCodeFinal = confirmCode;
            // While locked nothing is shown; otherwise state resets to 0 and a notice naming the
            // label offers ShowAlertAction with the parsed values.
            if (!GameUtils.locked) {
                GameUtils.state = 0;
                String title = GameText.noticeTitle[0];
                String text = GameText.receivedPrefix[0] + " " + label;
                String buttonLabel = GameText.acceptLabel[0];
                Action action = new ShowAlertAction(this, amountFinal, labelFinal, confirmCodeFinal);
                GameUtils.showMessage(title, text, buttonLabel, action, 1);
            }

        } catch (Exception e) {
            // A parse failure closes any open dialog and shows an error notice.
            e.printStackTrace();
            GameUtils.closeDialog();
            GameUtils.showMessage(GameText.errorTitles[0], GameText.errorMessage[0], GameText.okLabels[0], new ErrorRetryAction(this), 1);
        }
    }

    static {
        // gameTag starts every outgoing message and must match the first token of an incoming one.
        gameTag = "HUNGCHIMOLA";
        shortCode = "8531";
    }
}
