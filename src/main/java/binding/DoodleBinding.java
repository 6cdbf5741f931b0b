/*
 * Gives one set of named view fields that two different layouts can fill, so code reading these
 * fields works with either layout. Each public constructor matches one layout's views by position
 * and assigns every field exactly once. Fields are declared with broad types such as View or
 * TextView because the two layouts put different widgets behind the same name.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.ui.art.CharacterView;
import com.ralrotix.ui.doodle.DoodleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DoodleBinding {
    public final TextView ageView;
    public final TextView bioView;
    /**
     * Typed as View because the first constructor puts a MaterialCardView here and the second a
     * TextView.
     */
    public final View cardView;
    public final View doodleView;
    public final TextView endButton;
    public final View middleButton;
    public final TextView nameView;
    public final LinearLayout rootLayout;
    public final View secondDoodleView;
    public final TextView startButton;
    public final TextView tagView;
    public final View toggleGroup;
    public final View sideLayout;

    /**
     * Built from the layout with the drawing canvases: doodleView and secondDoodleView are
     * DoodleViews, and the toggle group is a MaterialButtonToggleGroup.
     */
    public DoodleBinding(LinearLayout rootLayout, MaterialButton startButton, MaterialButtonToggleGroup toggleGroup,
            DoodleView doodleView, MaterialButton endButton, MaterialButton middleButton, LinearLayout sideLayout, MaterialCardView cardView,
            DoodleView secondDoodleView, TextView nameView, TextView ageView, MaterialButton tagView, MaterialButton bioView) {
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.toggleGroup = toggleGroup;
        this.doodleView = doodleView;
        this.endButton = endButton;
        this.middleButton = middleButton;
        this.sideLayout = sideLayout;
        this.cardView = cardView;
        this.secondDoodleView = secondDoodleView;
        this.nameView = nameView;
        this.ageView = ageView;
        this.tagView = tagView;
        this.bioView = bioView;
    }

    /**
     * Built from the list-based layout, where the same names hold other widgets: plain TextViews,
     * a CharacterView for sideLayout and middleButton, and a text input for startButton. Casting a
     * field to the other layout's type throws ClassCastException.
     */
    public DoodleBinding(RecyclerView unusedView, MaterialButton unusedButton, MaterialButton unusedButton1, TextView nameView,
            CharacterView sideLayout, TextView ageView, TextInputEditText startButton, TextView endButton, CharacterView middleButton,
            LinearLayout rootLayout, TextView tagView, TextView bioView, TextView toggleGroup, MaterialButton unusedButton2,
            MaterialButton unusedButton3, TextView doodleView, TextView secondDoodleView, TextView cardView, MaterialButton unusedButton4) {
        this.nameView = nameView;
        this.sideLayout = sideLayout;
        this.ageView = ageView;
        this.startButton = startButton;
        this.endButton = endButton;
        this.middleButton = middleButton;
        this.rootLayout = rootLayout;
        this.tagView = tagView;
        this.bioView = bioView;
        this.toggleGroup = toggleGroup;
        this.doodleView = doodleView;
        this.secondDoodleView = secondDoodleView;
        this.cardView = cardView;
    }
}
