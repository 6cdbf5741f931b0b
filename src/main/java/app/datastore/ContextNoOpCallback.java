package app.datastore;

import android.content.Context;

import fa.l_2;

import t9.r_2;

// Produces no migrations for any context
public final class ContextNoOpCallback extends ga.j implements l_2 {
    public static final ContextNoOpCallback INSTANCE = new ContextNoOpCallback(1);

    public ContextNoOpCallback(int arity) {
        super(arity);
    }

    @Override // fa.l_2
    public final Object j(Object obj) {
        Context context = (Context) obj;
        ga.i.e(context, "");
        return r_2.b;
    }
}
