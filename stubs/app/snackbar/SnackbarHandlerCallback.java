// Stand-in for the handler callback of Material's SnackbarManager (package-private): a timeout message (0) for a
// record that is still current or next dismisses it with the timeout event (2), through the manager merged into
// app.core3.AppService.
package app.snackbar;

import android.os.Handler;
import android.os.Message;
import app.core3.AppService;

public final class SnackbarHandlerCallback implements Handler.Callback {
    private final AppService manager;

    public SnackbarHandlerCallback(AppService manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SnackbarRecord record = (SnackbarRecord) message.obj;
        synchronized (manager.getStore()) {
            if (manager.getCache() == record || manager.getState() == record) {
                manager.sendDelayedMessage(record, 2);
            }
        }
        return true;
    }
}
