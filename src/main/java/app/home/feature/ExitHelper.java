package app.home.feature;

/**
 * Ends the app on the second back press of the home screen.
 */
public final class ExitHelper {
    private ExitHelper() {
    }

    /** Ends the process, so every activity of the app goes with it. */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
