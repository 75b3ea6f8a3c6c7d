package theme;

/**
 * A class of the theme package that is not a Metal theme, for JS_EditorTest: the start passes it
 * over.
 */
public class NotATheme {
}
