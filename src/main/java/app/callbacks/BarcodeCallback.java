package app.callbacks;

import app.sync2.ActionLambda;
import kotlin.jvm.functions.Function1;

/** A scanned code handed to the pairing screen (ActionLambda kind 8 fills the invite field and redeems it). */
public final class BarcodeCallback implements Function1<Object, Object> {
    public final ActionLambda action;

    public BarcodeCallback(Object binding, int kind, Object fragment) {
        this.action = new ActionLambda(binding, kind, fragment);
    }

    @Override
    public Object invoke(Object barcode) {
        return action.invoke(barcode);
    }
}
