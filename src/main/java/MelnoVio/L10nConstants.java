package MelnoVio;

/**
 * Outer type passed to the keys and locales constructors; it holds no members.
 */
public class L10nConstants {
}
