/*
 * Click handler for the chat screen's buttons, chosen by kind. Kind 0 opens a bottom sheet with a
 * three-column sticker grid. Kind 1 shows the doodle dialog unless one is already attached. Kind 2
 * opens the image-only photo picker. Any other kind sets MainActivity's tabChannel to "status".
 */
package chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlinx.coroutines.flow.StateFlow;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import app.calendar.ActionFunction;
import app.calendar.CallbackDispatcher;
import app.chat.Ready;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.couples.ui.ArtChoiceAdapter;
import app.cycle.StickerType;
import app.doodle.DoodleDialogFragment;
import app.pose.PoseMapper;
import app.sync2.ActionLambda;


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
                Fragment fragment = this.host;
                Context context = fragment.requireContext();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                // The layout is inflated with no parent, and the dialog becomes its parent through
                // setContentView below.
                View view = fragment.getLayoutInflater().inflate(R.layout.sheet_grid, null, false);

                // missingId follows which lookup failed, so the exception below names the right
                // view. It starts as grid and switches to title once grid is found.
                int missingId = R.id.grid;
                RecyclerView grid = (RecyclerView) ViewBinder.findChild(view, R.id.grid);
                if (grid != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBinder.findChild(view, R.id.title);
                    if (title != null) {
                        // Assumes the root of sheet_grid is a LinearLayout; otherwise this cast
                        // throws.
                        LinearLayout root = (LinearLayout) view;
                        title.setText(R.string.chat_stickers);
                        Object value = ((StateFlow) ViewHelpers.getAppComponent(fragment).sessionComponent.sessionState).getValue();
                        Ready ready = value instanceof Ready ? (Ready) value : null;
                        // Falls back to colour index 0 when the session state is not Ready or has
                        // no profile.
                        int colorIndex = ready != null && ready.profile != null ? ready.profile.colorIndex : 0;
                        fragment.requireContext();
                        grid.setLayoutManager(new GridLayoutManager(context, 3));
                        // Wraps PoseMapper.of as a function reference and passes it to the adapter
                        // as its callback.
                        ActionFunction callback = new ActionFunction(1, PoseMapper.INSTANCE, PoseMapper.class, "of", "of(Lcom/ralrotix/domain/Sticker;)Lcom/ralrotix/ui/art/Pose;", 0, 0, 9);
                        CallbackDispatcher dispatcher = new CallbackDispatcher(3, fragment);
                        // The pick handler receives the dialog along with the fragment.
                        ActionLambda onPick = new ActionLambda(fragment, 2, bottomSheetDialog);
                        // Lists every StickerType entry in declaration order.
                        ArtChoiceAdapter adapter = new ArtChoiceAdapter(StickerType.entries, callback, dispatcher, colorIndex, true, onPick);
                        grid.setAdapter(adapter);
                        bottomSheetDialog.setContentView(root);
                        bottomSheetDialog.show();
                        return;
                    }
                }
                // Reached only when a required child view is missing. The message carries the
                // resource name of the id that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                Fragment fragment = this.host;
                // The tag check stops repeated taps from stacking a second doodle dialog on top of
                // the first.
                if (fragment.getChildFragmentManager().findFragmentByTag("doodle") == null) {
                    new DoodleDialogFragment().show(fragment.getChildFragmentManager(), "doodle");
                }
                return;
            }
            case 2:
                // ImageOnly limits the picker to images, so videos cannot be chosen.
                this.host.photoPicker.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
                return;
            // Any kind other than 0 to 2 lands here. The cast throws if the host is not attached
            // to a MainActivity.
            default:
                ((MainActivity) this.host.requireActivity()).tabChannel.setValue("status");
        }
    }
}
