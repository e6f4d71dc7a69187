/*
 * Holds the game's texts as String arrays that callers read at index 0; menuItems alone has
 * several entries, four of them.
 */
package unnamed;

/**
 * The texts shown by the game; each text is element 0 of its array.
 */
public final class GameText {
	public static final String[] okLabels = { "OK" };
	public static final String[] noticeTitle = { "Notice" };
	/** The left soft key's label while the game runs, and while it is paused. */
	public static final String[] pauseLabel = { "Pause" };
	public static final String[] resumeLabel = { "Resume" };
	public static final String[] errorTitles = { "Message" };
	public static final String[] sendingMessage = { "Sending message..." };
	public static final String[] noLabels = { "No" };
	public static final String[] softKeyLabels = { "Exit" };
	public static final String[] scoreLabel = { "Score: " };
	public static final String[] retryTexts = { "The message could not be sent. Please try again later." };
	public static final String[] receivedPrefix = { "Received" };
	public static final String[] noticeTexts = { "Your registration has been sent." };
	public static final String[] notAvailableMessage = { "This service is not available." };
	public static final String[] newGameTitle = { "New games" };
	public static final String[] newGameMessage = { "Download more games from our site?" };
	public static final String[] newGameFirstLabel = { "Download" };
	public static final String[] newGameSecondLabel = { "Back" };
	public static final String[] messageTitles = { "Egg catch" };
	public static final String[] menuTexts = { "Sound on?" };
	/**
	 * A full game's intro has the count of eggs to catch appended; GameTest expects this text
	 * followed by 60.
	 */
	public static final String[] levelIntro = { "Catch this many eggs to win: " };
	public static final String[] errorMessage = { "The message could not be read." };
	/**
	 * The demo game's intro, which GameTest expects play() to return word for word.
	 */
	public static final String[] demoIntro = { "Move the baskets so that each egg falls into the basket of its colour: 1, 4 or 7 swaps the left pair, 3, 6 or 9 the right pair. Three missed eggs end the game." };
	public static final String[] confirmTexts = { "Your win has been sent." };
	public static final String[] acceptLabel = { "Accept" };
	/**
	 * The main menu's entries, in the order GameUtils.createMainMenu pairs them with
	 * StartGameAction, ConfirmAction, NewGameAction and VisitWebsiteAction.
	 */
	public static final String[] menuItems = { "Play", "Register", "New games", "Website" };
	/**
	 * Shown by MenuCallback with OK and No buttons; ExitTest waits for this exact dialog text.
	 */
	public static final String[] exitQuestion = { "Quit the game?" };
}
