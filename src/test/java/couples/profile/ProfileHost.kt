/*
 * Hosts `ProfileFragment` for tests, under the app theme with the stored palette (or "rose")
 * applied before creation; the fragment is reached by its tag.
 */
package couples.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.palette.PaletteRegistry
import app.ustwo.couples.R
import com.ralrotix.RalroTix

/** A plain host for the profile screen that applies the stored palette first, as MainActivity does. */
class ProfileHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate`, so the palette and the fragment's views build
        // on it.
        setTheme(R.style.Theme_RalroTix)
        PaletteRegistry.apply(this, (application as RalroTix).container.prefsStore.prefs.getString("palette", "rose"))
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after a recreation the fragment manager restores the tagged
        // fragment itself, so none is added twice.
        if (savedInstanceState == null) {
            // `commitNow` adds the fragment at once, so `profile` can find it as soon as `setup()`
            // returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment(), "profile").commitNow()
        }
    }

    val profile: ProfileFragment get() = supportFragmentManager.findFragmentByTag("profile") as ProfileFragment
}
