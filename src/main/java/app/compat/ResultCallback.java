/*
 * Callback contract that receives either an error or an AppService result.
 */
package app.compat;

import app.core3.AppService;

public abstract class ResultCallback {

    public abstract void onError(Throwable error);

    public abstract void onResult(AppService appService);
}
