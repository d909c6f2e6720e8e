/*
 * Sets a static mode from the label when the class loads: 2 or 3 for the two names it checks,
 * ignoring case, and 1 otherwise.
 */
package app.diag;

public class Environment {
    public static final String label = "@SHIP.TO.2A2FE0D7@";
    public static int mode = 1;
    public static boolean debugEnabled = false;

    static {
        if(label.equalsIgnoreCase("SANDBOX")) {
            mode = 2;
        } else if (label.equalsIgnoreCase("ONEBOX")) {
            mode = 3;
        } else {
            mode = 1;
        }
    }
    public static boolean isOneBox(){  return (mode == 3);  }
}
