package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/** A task's result handed to a function (the code scanner's scanned code). */
public final class SuccessListenerAdapter implements OnSuccessListener<Object> {
    public final Function1 onResult;

    public SuccessListenerAdapter(int kind, Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onSuccess(Object result) {
        onResult.invoke(result);
    }
}
