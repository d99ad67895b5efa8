package MelnoVio;

/**
 * Disclaimer page drawn over the menu: the Help page's layout, keys and taps with its own text.
 */
public class DisclamerScreen extends HelpScreen {

	public DisclamerScreen(MenuCanvas menuCanvas) {
		super(menuCanvas);
		// '!' marks the start of a new row.
		text = "Disclaimer:"
				+ " !This game is for entertainment only."
				+ " !Ride carefully in real life and always wear a helmet."
				+ " !Ads shown in the game come from third parties.";
	}
}
