package MelnoVio;

/** List of all available locales. */
public class L10nConstants$locales {
  /** English locale. */
  public static final String EN_US = "en";

  /**
   * The argument is ignored; locale codes are static and read without an instance.
   */
  public L10nConstants$locales(L10nConstants constants) {
  }
}
