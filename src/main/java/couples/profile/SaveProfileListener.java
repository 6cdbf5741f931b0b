/*
 * Save handler for the profile edit dialog. It reads the name, the colour row's selected index and
 * the gender tag of the checked toggle button. It then launches an UpdateProfileTask through the
 * view model, or reports an error for a blank name.
 */
package couples.profile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import app.chat.Member;
import app.colors.ColorPickerRow;
import app.consent.UpdateProfileTask;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.Gender;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import app.compat.Sessions;
import kotlin.text.StringsKt;

public final class SaveProfileListener implements DialogInterface.OnClickListener {
    public final Gender $defaultGender;
    public final ColorPickerRow $genderChips;
    public final MaterialButtonToggleGroup $genderGroup;
    public final LinearLayout $layout;
    public final TextInputEditText $nameInput;
    public final ProfileFragment fragment;

    public SaveProfileListener(LinearLayout linearLayout, MaterialButtonToggleGroup materialButtonToggleGroup, Gender defaultGender, ProfileFragment profileFragment, TextInputEditText textInputEditText, ColorPickerRow colorRow) {
        this.$layout = linearLayout;
        this.$genderGroup = materialButtonToggleGroup;
        this.$defaultGender = defaultGender;
        this.fragment = profileFragment;
        this.$nameInput = textInputEditText;
        this.$genderChips = colorRow;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      int checkedId = this.$genderGroup.getCheckedButtonId();
      LinearLayout layout = this.$layout;
      Object tag = null;
      // The checked id is looked up inside the dialog layout; when nothing is checked the id is
      // View.NO_ID, findViewById yields null, and the tag stays null.
      View   checkedView = layout.findViewById(checkedId);
      if(checkedView!=null){
          tag=checkedView.getTag();
      }
      Gender   gender = null ;
        if (tag instanceof Gender){
            gender=(Gender)tag;
        }
        // A missing or non-Gender tag falls back to the gender the dialog opened with.
        if (gender==null){
            gender=this.$defaultGender;
        }

      ProfileViewModel viewModel = this.fragment.getViewModel();
      String name = String.valueOf(this.$nameInput.getText());
      int color = this.$genderChips.selectedIndex;
      Member member = Sessions.currentMember(viewModel.session);
      // Without a current member the save is dropped silently.
      if (member == null) {
         return;
      }

      // isBlank treats whitespace-only input as empty, so "  " shows the name-required error and
      // nothing is sent; any other name is passed untrimmed.
      if (StringsKt.isBlank(name)) {
         viewModel.showError(R.string.error_name_required);
      } else {
         PhotoUploadViewModel.launchUploadWithDefaults$default(viewModel, new UpdateProfileTask(viewModel, member, name, gender, color, null), 3);
      }
   }
}
