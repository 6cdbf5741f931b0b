/*
 * Checked-change handler for a palette switch: when checked, it stores the item's key under the
 * "palette" preference and recreates the activity so the new palette is applied.
 */
package couples.profile;

import android.widget.CompoundButton;

import app.couples.home.PaletteKind;
import app.widget.PrefsStore;

public final class PaletteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PaletteKind $paletteItem;
    public final PrefsStore $prefs;
    public final ProfileFragment fragment;

    public PaletteSwitchListener(PaletteKind paletteItem, PrefsStore prefs, ProfileFragment profileFragment) {
        this.$paletteItem = paletteItem;
        this.$prefs = prefs;
        this.fragment = profileFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String key = $paletteItem.key;
        // Unchecking does nothing; only turning a switch on writes.
        if (isChecked){

            PrefsStore store = $prefs;
            String str = "palette";
            String  current = store.prefs.getString(str, "rose");
            // A missing stored value counts as "rose", so checking rose on a fresh install returns
            // without a write or a recreate.
            if (key.equals(current != null ? current : "rose")){
                return;
            }

            store.prefs.edit().putString(str,key).apply();

        this.fragment.requireActivity().recreate();
        }
    }
}
