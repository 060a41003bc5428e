package navigation;

import java.io.Serializable;

/**
 * The margins of the two outer emojis on the bar, sent from the emoji screen to the bar's service
 * under the "selectedemoji" extra.
 */
public class NavMargins implements Serializable {
    public int endMargin, startMargin;

    public NavMargins(int endMargin, int startMargin) {
        this.endMargin = endMargin;
        this.startMargin = startMargin;
    }
}
