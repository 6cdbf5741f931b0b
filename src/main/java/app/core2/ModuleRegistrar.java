/*
 * Sets up module registration when constructed: it initializes AppInfo, makes sure the shared
 * AppUiUtils instance exists, fixes the module group, submits two background tasks and may request
 * an optional module download for that group.
 */
package app.core2;

import android.content.Context;

import app.compat.RegistrarTask;
import app.compat.SettingsTask;
import app.modules.ModuleDownloader;
import app.tasks.AppInfo;
import app.tasks.SharedSettings;
import app.tasks.TaskExecutor;

import java.util.HashMap;

public final class ModuleRegistrar {
    /**
     * Holds one key-value pair listed as alternating key and value: a module name paired with a
     * package name.
     */
    public static final KeyValueMap optionalModules = KeyValueMap.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String moduleGroup;

    public ModuleRegistrar(Context context, SharedSettings settings) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        AppInfo.init(context);
        synchronized (AppUiUtils.class) {
            if (AppUiUtils.instance == null) {
                AppUiUtils.instance = new AppUiUtils(0);
            }
        }
        // The group is assigned before this object is handed to RegistrarTask, so the task can
        // already read it.
        this.moduleGroup = "common";
        TaskExecutor firstExecutor = TaskExecutor.getInstance();
        RegistrarTask registrarTask = new RegistrarTask(1, this);
        firstExecutor.getClass();
        TaskExecutor.submit(registrarTask);
        TaskExecutor secondExecutor = TaskExecutor.getInstance();
        settings.getClass();
        SettingsTask settingsTask = new SettingsTask(settings, 1);
        secondExecutor.getClass();
        TaskExecutor.submit(settingsTask);
        KeyValueMap modules = optionalModules;
        // A download is requested only when the optional-module map has an entry for the group,
        // passing that entry's value.
        if (modules.containsKey("common")) {
            ModuleDownloader.request(context, (String) modules.get("common"));
        }
    }
}
