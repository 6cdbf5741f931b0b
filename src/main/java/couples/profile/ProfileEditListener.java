/*
 * Click handler for three profile actions, selected by kind. Kind 0 changes the avatar: with no
 * avatar it opens the image picker at once through StateAction, otherwise it first offers a
 * pick/remove choice. Kind 1 builds an edit dialog in code with a name field, a scrolling colour
 * row and a two-button gender toggle, and hands those views to SaveProfileListener, which reads
 * them when Save is pressed. Any other kind asks the user to confirm unlinking from the partner
 * and passes the confirmation to DialogConfirmListener kind 1.
 */
package couples.profile;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.Member;
import app.colors.ColorPickerRow;
import app.cycle.ChatState;
import app.cycle.Gender;
import app.sync2.FieldSelector;
import app.update.UpdateClickListener;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ViewHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileEditListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;
    public final Member $member;

    public ProfileEditListener(ProfileFragment profileFragment, Member member, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
        this.$member = member;
    }

    @Override
    public final void onClick(View view) {
            switch (this.kind) {
                case 0: {
                    boolean hasAvatar = this.$member.profile.avatarUrl != null;
                    ProfileFragment target = this.fragment;
               // StateAction kind 1 launches the image-only picker; it either runs directly or is
               // handed to the dialog's item listener.
               StateAction  pickAvatar = new StateAction(target, 1);
                    if (!hasAvatar) {
                        pickAvatar.invoke();
                    } else {
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(target.requireContext());
                        dialog.setTitle(R.string.avatar_change);
                        // The item listener receives the tapped position, so pick sits at index 0
                        // and remove at index 1; reordering the array changes which action runs.
                        CharSequence[] items = (CharSequence[]) (new String[]{target.getString(R.string.avatar_pick), target.getString(R.string.avatar_remove)});
                       UpdateClickListener listener = new UpdateClickListener(pickAvatar, 6, target);
                        dialog.setItems(items, listener);
                        dialog.show();
                    }

                    return;
                }
                case 1: {
                    ChatState profile = this.$member.profile;
                   String name = profile.name;
                    int color = profile.color;
                   Gender gender = profile.gender;
                   Gender female = Gender.FEMALE;
                    // A profile with no gender preselects FEMALE, and this same value is later the
                    // fallback SaveProfileListener uses.
                    if (gender == null) {
                        gender = female;
                    }

                   ProfileFragment target = this.fragment;
                   Context context = target.requireContext();
                   LinearLayout layout = new LinearLayout(context);
                    // Orientation 1 is vertical, so the name field, colour row, gender toggle and
                    // hint stack top to bottom; padding is 24dp on the sides and 8dp on top.
                    layout.setOrientation(1);
                    layout.setPadding(ViewHelpers.dpToPx(context, 24), ViewHelpers.dpToPx(context, 8), ViewHelpers.dpToPx(context, 24), 0);
                  TextInputEditText nameInput   = new TextInputEditText(context, null);
                    nameInput.setText(name);
                    // 8192 is the cap-words text flag, which capitalises the first letter of each
                    // word of the name.
                    nameInput.setInputType(8192);
                  TextInputLayout nameLayout   = new TextInputLayout(context, null);
                    nameLayout.setHint(target.getString(R.string.setup_name_hint));
                    nameLayout.addView(nameInput);
                    layout.addView(nameLayout);
                  LinearLayout colorLayout = new LinearLayout(context);
                    colorLayout.setPadding(0, ViewHelpers.dpToPx(context, 12), 0, 0);
                HorizontalScrollView scrollView    = new HorizontalScrollView(context);
                    // The colour row sits inside a horizontal scroll view, so a row wider than the
                    // dialog scrolls instead of being clipped.
                    scrollView.addView(colorLayout);
                    layout.addView(scrollView);

                    // ColorPickerRow fills colorLayout and starts on the profile's current colour;
                    // its selectedIndex is what the save handler stores as the colour.
                    ColorPickerRow colorRow  = new ColorPickerRow(colorLayout, color, new FieldSelector(17));
                  MaterialButtonToggleGroup genderGroup     = new MaterialButtonToggleGroup(context, null);
                    // Single selection with selection required keeps at most one gender checked
                    // and stops the user from unchecking the checked one.
                    genderGroup.setSingleSelection(true);
                    genderGroup.setSelectionRequired(true);
                    genderGroup.setPadding(0, ViewHelpers.dpToPx(context, 12), 0, 0);
                  Pair[] options = new Pair[]{new Pair(female, R.string.gender_female), new Pair(Gender.MALE, R.string.gender_male)};

                  List optionList = CollectionsKt.listOf(options);


                    Iterator optionIterator = optionList.iterator();

                    while (optionIterator.hasNext()) {
                        Pair option = (Pair) optionIterator.next();
                      Gender optionGender = (Gender) option.getFirst();
                        int labelRes = ((Number) option.getSecond()).intValue();
                     MaterialButton button   = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                        // Each button needs a generated id because the toggle group checks and
                        // reports buttons by id; the Gender tag is what the save handler reads
                        // back.
                        button.setId(View.generateViewId());
                        button.setTag(optionGender);
                        button.setText(labelRes);
                        // Zero width with weight 1 splits the row evenly between the two buttons,
                        // each wrapping its height.
                        genderGroup.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
                    }

                    layout.addView(genderGroup, new LinearLayout.LayoutParams(-1, -2));
                  // Children are gathered by index from 0 up to childCount (here 0 and 1) so the
                  // button tagged with the profile's gender can be found.
                  IntRange range = RangesKt.until(0, genderGroup.getChildCount());
                  ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator rangeIterator   = range.iterator();

                    View selected   = null;
                    while (rangeIterator.hasNext()) {
                      int index = ((IntIterator) rangeIterator).nextInt();
                        buttons.add(genderGroup.getChildAt(index));
                    }


                    Iterator buttonIterator = buttons.iterator();

                    while (buttonIterator.hasNext()) {
                      View candidate = (View) buttonIterator.next();
                        // Identity comparison works because Gender values are enum constants; for
                        // a MALE profile the second button matches and the loop stops.
                        if (candidate.getTag() == gender) {
                         selected=candidate  ;
                            break;
                        }
                    }


                    // selected stays null only if no tag matches, in which case no button starts
                    // checked.
                    if (selected != null) {
                        genderGroup.check(selected.getId());
                    }

                  TextView hint = new TextView(context);
                    hint.setText(R.string.profile_gender_hint);
                    hint.setTextAppearance(R.style.TextAppearance_Material3_BodySmall);
                    hint.setPadding(0, ViewHelpers.dpToPx(context, 4), 0, 0);
                    layout.addView(hint);
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
                    dialog.setTitle(R.string.profile_edit);
                    dialog.setView(layout);
                    // The save listener gets the layout so it can look up the checked button by
                    // id, plus the starting gender as a fallback; Cancel just closes the dialog.
                    dialog.setPositiveButton(R.string.action_save, new SaveProfileListener(layout, genderGroup, gender, target, nameInput, colorRow));
                    dialog.setNegativeButton(R.string.action_cancel, null);
                    dialog.show();
                    return;
                }
                default: {
                    ProfileFragment target = this.fragment;
                      MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(target.requireContext());
                    // The partner's name fills the title string's placeholder.
                    String title = target.getString(R.string.profile_unlink_title, new Object[]{this.$member.getPartnerName()});
                    dialog.setTitle(title);
                    dialog.setMessage(R.string.profile_unlink_body);
                    // Confirming goes to DialogConfirmListener kind 1, whose branch needs the
                    // current member and couple id.
                    dialog.setPositiveButton(R.string.profile_unlink, new DialogConfirmListener(target, 1));
                    dialog.setNegativeButton(R.string.action_cancel, null);
                    dialog.show();
                    return;
                }
            }

    }
}
