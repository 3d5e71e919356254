/* Stand-in for the VAP animation player's scale type, which no registry serves: the value the app uses. */
package app.cyvaza;

public enum ScaleType {
    CENTER_CROP
}
