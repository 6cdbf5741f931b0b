/*
 * Keeps one untyped store and an int position that play different roles depending on the
 * constructor used. The no-argument constructor makes a LinkedHashMap of weakly held bitmaps for
 * put and purgeCleared. The Context constructors make dialog parameters for buildDialog and show.
 * The BottomSheetBehavior constructor backs perform. The ArrayList constructor backs hasNext. Each
 * method casts store to the type its own constructor set, so calling a method on an instance built
 * by another constructor throws ClassCastException.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.View;

import android.widget.ListView;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import coil.memory.MemoryCache;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class BitmapCache implements AccessibilityViewCommand {
    /**
     * Holds the map, dialog parameters, sheet behavior, list, array or source given at
     * construction; it never changes afterwards.
     */
    public final Object store;
    /**
     * For the cache role this counts puts since the last purge. It is a theme id for dialogs, a
     * target state for the sheet, an index for hasNext, and the given value for the other
     * constructors.
     */
    public int position;

    public BitmapCache(int request, Object[] providers) {
        position = request;
        store = providers;
    }

    // Drops entries whose bitmaps have already been garbage-collected.
    public void purgeCleared() {
        // Resets the put counter so the next automatic purge waits for another eleven puts.
        position = 0;
        Iterator<ArrayList<ProviderHolder>> iterator = ((LinkedHashMap<MemoryCache.Key, ArrayList<ProviderHolder>>) store).values().iterator();
        while (iterator.hasNext()) {
            ArrayList<ProviderHolder> holders = iterator.next();
            // The single-entry branch handles empty lists and holders without a reference through
            // firstOrNull and the null checks, dropping the whole key whenever no live bitmap is
            // found.
            if (holders.size() <= 1) {
                ProviderHolder holder = (ProviderHolder) CollectionsKt.firstOrNull(holders);
                Bitmap bitmap = null;
                if (holder != null) {
                    Reference<Bitmap> reference = holder.bitmap;
                    bitmap = reference != null ? reference.get() : null;
                }
                if (bitmap == null) {
                    iterator.remove();
                }
            } else {
                // The removed count shifts the index back after each removal because the list
                // shrinks while size stays fixed. For example, with [A cleared, B, C cleared]:
                // index 0 removes A, index 1 reads position 0 and keeps B, index 2 reads position
                // 1 and removes C.
                int removed = 0;
                int index = 0;
                int size = holders.size();
                while (index < size) {
                    int adjusted = index - removed;
                    if (((ProviderHolder) holders.get(adjusted)).bitmap.get() == null) {
                        holders.remove(adjusted);
                        removed++;
                    }
                    index++;
                }
                // A key whose entries were all cleared is removed, so empty lists do not stay in
                // the map.
                if (holders.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    public BitmapCache(Context context) {
        this(context, h.f_2.g(context, 0));
    }

    public BitmapCache(Context context, int themeResId) {
        // Parameters hold a theme-wrapped context, while position keeps the raw themeResId, which
        // buildDialog later passes to the dialog constructor.
        store = new h.b_2(new ContextThemeWrapper(context, h.f_2.g(context, themeResId)));
        position = themeResId;
    }

    /**
     * Copies only the non-null parameters onto the dialog's controller, so unset ones keep the
     * controller's defaults. Each call makes a new dialog from the same parameters.
     */
    public h.f_2 buildDialog() {
        var params = (h.b_2) store;
        var dialog = new h.f_2(params.a, position);
        h.e_2 controller = dialog.g;
        // When e is set, the d and c branches are skipped entirely, so e takes precedence over
        // both.
        if (params.e != null) {
            controller.w = params.e;
        } else {
            if (params.d != null) {
                controller.d = params.d;
                // The value is always stored on the controller, but the view is updated only if it
                // already exists.
                if (controller.u != null) {
                    controller.u.setText(params.d);
                }
            }
            if (params.c != null) {
                controller.s = params.c;
                if (controller.t != null) {
                    controller.t.setVisibility(View.VISIBLE);
                    controller.t.setImageDrawable(params.c);
                }
            }
        }
        if (params.f != null) {
            controller.e = params.f;
            if (controller.v != null) {
                controller.v.setText(params.f);
            }
        }
        if (params.g != null) {
            controller.c(-1, params.g, params.h);
        }
        if (params.i != null) {
            controller.c(-2, params.i, params.j);
        }
        // A list view is built when either m or n is present. n is used as-is; otherwise a new
        // h.d_2 is made from m with android.R.id.text1 as the text view id and an item layout
        // chosen by q.
        if (params.m != null || params.n != null) {
            var listView =
                    (ListView) params.b.inflate(controller.A, null);
            var item =
                    params.q ? controller.B : controller.C;
            controller.x = params.n != null ? params.n : new h.d_2(params.a, item, android.R.id.text1, params.m);
            controller.y = params.r;
            if (params.o != null) {
                // An item click listener is attached only when o is set.
                listView.setOnItemClickListener(new h.a_2(params, controller));
            }
            if (params.q) {
                listView.setChoiceMode(1);
            }
            controller.f = listView;
        }
        if (params.p != null) {
            controller.g_3 = params.p;
            controller.h = false;
        }
        // A cancelable dialog is also made to cancel on outside touches; a non-cancelable one
        // never gets that call.
        dialog.setCancelable(params.k);
        if (params.k) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are always set to null rather than taken from the
        // parameters.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        var keyListener = params.l;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Builds a fresh dialog on each call and returns it already shown.
     */
    public h.f_2 show() {
        var dialog = buildDialog();
        dialog.show();
        return dialog;
    }

    /**
     * Valid only for the ArrayList constructor. position starts at 0 and is not advanced here, so
     * a non-empty list keeps returning true until position is changed elsewhere.
     */
    public boolean hasNext() {
        return position < ((ArrayList) store).size();
    }

    public BitmapCache(BottomSheetBehavior bottomSheetBehavior, int state) {
        store = bottomSheetBehavior;
        position = state;
    }

    /**
     * A null source fails the precondition check before any field is set.
     */
    public BitmapCache(s4.a_2 source, int value) {
        Preconditions.checkNotNull(source);
        store = source;
        position = value;
    }

    public BitmapCache(ArrayList wrappedTypes) {
        store = wrappedTypes;
    }

    /**
     * Starts with an empty map and a put counter of 0.
     */
    public BitmapCache() {
        store = new LinkedHashMap();
    }

    /**
     * Applies the stored state to the sheet and always reports the command as handled.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) store).setState(position);
        return true;
    }

    // Keeps each key's entries ordered by descending size; the same bitmap replaces its old entry.
    public synchronized void put(MemoryCache.Key operationKind, Bitmap bitmap, Map data, int size) {
        // store must be the map from the no-argument constructor. Synchronization on this guards
        // the map and the counter together.
        LinkedHashMap linkedHashMap = (LinkedHashMap) store;
        Object object = linkedHashMap.get(operationKind);
        if (object == null) {
            object = new ArrayList();
            linkedHashMap.put(operationKind, object);
        }
        ArrayList list = (ArrayList) object;
        // The holder keeps the identity hash and only a weak reference, so cached entries do not
        // keep bitmaps alive. A later match needs both the same hash and the same referent object.
        int identityHash = System.identityHashCode(bitmap);
        ProviderHolder cacheValue = new ProviderHolder(identityHash, new WeakReference<>(bitmap), data, size);
        int count = list.size();
        int index = 0;
        // Skips entries larger than size, then acts at the first entry whose size is less than or
        // equal. For example, with sizes [300, 200, 100] and a new 200 for another bitmap, index 0
        // is skipped and the new entry is inserted at index 1, giving [300, 200new, 200, 100].
        while (true) {
            if (index >= count) {
                list.add(cacheValue);
                break;
            }
            ProviderHolder existing = (ProviderHolder) list.get(index);
            if (size < existing.size) {
                index++;
                continue;
            }
            if (existing.identityHash == identityHash && existing.bitmap.get() == bitmap) {
                list.set(index, cacheValue);
            } else {
                list.add(index, cacheValue);
            }
            break;
        }
        // Post-increment compares the old count, so with counts 0 to 9 no purge happens. The
        // eleventh put sees 10, purges, and purgeCleared resets the count to 0.
        if (this.position++ >= 10) {
            purgeCleared();
        }
    }
}
