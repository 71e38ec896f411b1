/*
 * Writes messages to Android logcat at info level through one shared instance.
 */
package logging;

import android.util.Log;

public final class SdkLogger {

    public static final SdkLogger instance = new SdkLogger();

    private SdkLogger() {}

    public final void log(String message){
        Log.i("ESEWASDK", message);
    }
}
