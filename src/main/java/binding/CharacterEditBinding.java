/*
 * Holds direct references to the views of one character-editing screen so callers can reach them
 * without looking them up. The constructor receives a fixed, ordered list of views and copies
 * eight of them into final fields.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class CharacterEditBinding {
    public final CharacterView characterView;
    public final LinearLayout headerLayout;
    public final RecyclerView listView;
    public final LinearProgressIndicator progressBar;
    public final TextInputEditText messageInput;
    public final ShapeableImageView photoView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments are matched by position, so a caller must pass views in exactly this order. Each
     * kept field is set once here and never reassigned.
     */
    public CharacterEditBinding(MaterialButton unusedButton, LinearLayout headerLayout, CharacterView unusedView, LinearLayout unusedLayout,
            TextInputEditText messageInput, RecyclerView listView, CharacterView characterView, TextView titleView, ShapeableImageView photoView, TextView subtitleView,
            MaterialButton unusedButton1, FloatingActionButton unusedButton2, MaterialButton unusedButton3, LinearProgressIndicator progressBar) {
        this.headerLayout = headerLayout;
        this.messageInput = messageInput;
        this.listView = listView;
        this.characterView = characterView;
        this.titleView = titleView;
        this.photoView = photoView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }
}
