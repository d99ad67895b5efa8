package MelnoVio;

/**
 * The translation keys and the available locales.
 */
public class L10nConstants {

  /**
   * The keys which identify the translation strings. All keys are static, so no instance is
   * needed to read them. Each value is a lookup key, except APP_NAME, which holds the displayed
   * name itself.
   */
  public class keys {

    /**
     * The displayed name of the game/application.
     */
    public static final String APP_NAME			= "StuntFever";

    /** Exit string. */
    public static final String EXIT               = "CMD_EXIT";
    /** Test string. */
    public static final String TEST               = "CMD_TEST";

    /** Rating title. */
    public static final String RATE_ME_TITLE      = "RATE_ME_TITLE";
    /** Rating message. */
    public static final String RATE_ME_MESSAGE    = "RATE_ME_MESSAGE";
    /** Rating button now. */
    public static final String RATE_ME_NOW    	= "RATE_ME_NOW";
    /** Rating button later. */
    public static final String RATE_ME_LATER  	= "RATE_ME_LATER";
    /** Rating button cancel. */
    public static final String RATE_ME_CANCEL  	= "RATE_ME_CANCEL";
    /** Rating Error Title. */
    public static final String RATE_ERROR_TITLE   = "RATE_ERROR_TITLE";
    /** Rating Error Message. */
    public static final String RATE_ERROR_MESSAGE = "RATE_ERROR_MESSAGE";

    /** Example key, replace with your own keys. */
    public static final String EXAMPLE_LABEL      = "LABEL";
    /** Example key, replace with your own keys. */
    public static final String EXAMPLE_CONTENT    = "CONTENT";
  }

  /** List of all available locales. */
  public class locales {
    /** English locale. */
    public static final String EN_US = "en";
  }
}
