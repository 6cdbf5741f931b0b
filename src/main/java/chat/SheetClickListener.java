package chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import app.calendar.ActionFunction;
import app.calendar.CallbackDispatcher;
import app.chat.Ready;
import app.compat.PhotoPickerRequest;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.couples.ui.ArtChoiceAdapter;
import app.cycle.StickerType;
import app.doodle.DoodleDialogFragment;
import app.pose.PoseMapper;
import app.sync2.ActionLambda;

import ta.y_2;

/**
 * Kind 0 opens the sticker sheet, 1 the doodle dialog and 2 the photo picker. Any other value
 * sends "status" to the main activity's tab channel.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatFragment host;

    public SheetClickListener(ChatFragment host, int n) {
        this.kind = n;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                k1.v_2 fragment = this.host;
                Context context = fragment.N();
                v5.e_2 bottomSheetDialog = new v5.e_2(context);
                View view = fragment.i().inflate(R.layout.sheet_grid, null, false);

                // Records which lookup is being checked, so the exception below names the first
                // absent view: grid first, then title.
                int missingId = R.id.grid;
                RecyclerView grid = (RecyclerView) ViewBinder.findChild(view, R.id.grid);
                if (grid != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBinder.findChild(view, R.id.title);
                    if (title != null) {
                        // The inflated layout's root must be a LinearLayout, or this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        title.setText(R.string.chat_stickers);
                        Object value = ((y_2) ViewHelpers.getAppComponent(fragment).sessionComponent.sessionState).b.getValue();
                        Ready ready = value instanceof Ready ? (Ready) value : null;
                        // Falls back to colour index 0 when there is no ready session or no
                        // profile.
                        int colorIndex = ready != null && ready.profile != null ? ready.profile.bodyColorIndex : 0;
                        fragment.N();
                        // The sticker grid has three columns.
                        grid.setLayoutManager(new GridLayoutManager(3));
                        ActionFunction callback = new ActionFunction(1, PoseMapper.INSTANCE, PoseMapper.class, "of", "of(Lcom/ralrotix/domain/Sticker;)Lcom/ralrotix/ui/art/Pose;", 0, 0, 6);
                        CallbackDispatcher dispatcher = new CallbackDispatcher(3, fragment);
                        ActionLambda onPick = new ActionLambda(fragment, 2, bottomSheetDialog);
                        ArtChoiceAdapter adapter = new ArtChoiceAdapter(StickerType.entries, callback, dispatcher, colorIndex, true, onPick);
                        grid.setAdapter(adapter);
                        bottomSheetDialog.setContentView(root);
                        bottomSheetDialog.show();
                        return;
                    }
                }
                // Reached only when grid or title is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                k1.v_2 fragment = this.host;
                // Does nothing if a fragment tagged "doodle" is already present, so repeated taps
                // do not stack dialogs.
                if (fragment.g().B("doodle") == null) {
                    new DoodleDialogFragment().U(fragment.g(), "doodle");
                }
                return;
            }
            case 2:
                this.host.photoPicker.a(PhotoPickerRequest.create());
                return;
            // The host activity must be a MainActivity, or this cast throws ClassCastException.
            default:
                ((MainActivity) this.host.M()).tabChannel.i(null, "status");
        }
    }
}
