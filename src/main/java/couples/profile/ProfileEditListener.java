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

import app.compat.ab_2;
import app.compat.y8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Kind 0 changes the avatar, kind 1 opens the profile edit dialog, and any other kind asks to
 * confirm unlinking from the partner.
 */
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
                    boolean hasAvatar = this.$member.profile.avatar != null;
                    ProfileFragment target = this.fragment;
               StateAction  pickAvatar = new StateAction(target, 1);
                    // Without an avatar, the permission request starts at once, because
                    // StateAction kind 1 launches requestPermissionLauncher. With an avatar, a
                    // chooser is shown first and the same action is handed to UpdateClickListener.
                    if (!hasAvatar) {
                        pickAvatar.c();
                    } else {
                        c6.b_2 dialog = new c6.b_2(target.N());
                        dialog.j(R.string.avatar_change);
                        // The order pick, then remove, fixes each entry's position in the item
                        // list.
                        CharSequence[] items = (CharSequence[]) (new String[]{target.m(R.string.avatar_pick), target.m(R.string.avatar_remove)});
                       UpdateClickListener listener = new UpdateClickListener(pickAvatar, 6, target);
                        h.b_2 params = (h.b_2) dialog.c;
                        params.m = items;
                        params.o = listener;
                        dialog.f();
                    }

                    return;
                }
                case 1: {
                    ChatState profile = this.$member.profile;
                   String name = profile.name;
                    int color = profile.color;
                   Gender gender = profile.gender;
                   Gender female = Gender.FEMALE;
                    // A missing gender becomes FEMALE. That same value is later passed to
                    // SaveProfileListener as its fallback.
                    if (gender == null) {
                        gender = female;
                    }

                   ProfileFragment target = this.fragment;
                   Context context = target.N();
                   LinearLayout layout = new LinearLayout(context);
                    // 1 is LinearLayout.VERTICAL.
                    layout.setOrientation(1);
                    layout.setPadding(ab_2.c(context, 24), ab_2.c(context, 8), ab_2.c(context, 24), 0);
                  TextInputEditText nameInput   = new TextInputEditText(context, null);
                    nameInput.setText(name);
                    // 8192 is InputType.TYPE_TEXT_FLAG_CAP_WORDS.
                    nameInput.setInputType(8192);
                  TextInputLayout nameLayout   = new TextInputLayout(context, null);
                    nameLayout.setHint(target.m(R.string.setup_name_hint));
                    nameLayout.addView(nameInput);
                    layout.addView(nameLayout);
                  LinearLayout colorLayout = new LinearLayout(context);
                    colorLayout.setPadding(0, ab_2.c(context, 12), 0, 0);
                // The colour row sits in a horizontal scroll view so that swatches wider than the
                // dialog can scroll.
                HorizontalScrollView scrollView    = new HorizontalScrollView(context);
                    scrollView.addView(colorLayout);
                    layout.addView(scrollView);

                    ColorPickerRow colorRow  = new ColorPickerRow(colorLayout, color, new FieldSelector(17));
                  MaterialButtonToggleGroup genderGroup     = new MaterialButtonToggleGroup(context, null);
                    genderGroup.setSingleSelection(true);
                    // Single selection plus required selection keep at most one gender checked.
                    // Once one is checked, it cannot be cleared.
                    genderGroup.setSelectionRequired(true);
                    genderGroup.setPadding(0, ab_2.c(context, 12), 0, 0);
                  s9.d_2[] options = new s9.d_2[]{new s9.d_2(female, R.string.gender_female), new s9.d_2(Gender.MALE, R.string.gender_male)};

                  List optionList = t9.k_2.e(options);


                    Iterator optionIterator = optionList.iterator();

                    while (optionIterator.hasNext()) {
                        s9.d_2 option = (s9.d_2) optionIterator.next();
                      Gender optionGender = (Gender) option.b;
                        int labelRes = ((Number) option.c).intValue();
                     MaterialButton button   = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                        // Each button needs its own id. The group tracks checked state by id, and
                        // SaveProfileListener finds the checked button by it.
                        button.setId(View.generateViewId());
                        // The tag carries the Gender that SaveProfileListener reads back.
                        button.setTag(optionGender);
                        button.setText(labelRes);
                        // Width 0 with weight 1 splits the row equally between the buttons. -2 is
                        // WRAP_CONTENT.
                        genderGroup.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
                    }

                    // -1 is MATCH_PARENT.
                    layout.addView(genderGroup, new LinearLayout.LayoutParams(-1, -2));
                  // Collects the group's children, indexes 0 up to but not including
                  // getChildCount(), into a list.
                  la.c_2 range = y8.f(0, genderGroup.getChildCount());
                  ArrayList buttons = new ArrayList(t9.l_2.j(range));
                    Iterator rangeIterator   = range.iterator();

                    View selected   = null;
                    while (rangeIterator.hasNext()) {
                      int index = ((la.d_2) rangeIterator).nextInt();
                        buttons.add(genderGroup.getChildAt(index));
                    }


                    Iterator buttonIterator = buttons.iterator();

                    while (buttonIterator.hasNext()) {
                      View candidate = (View) buttonIterator.next();
                        // Matching uses reference equality (==) against the tags set above. If
                        // nothing matches, no button is checked in advance.
                        if (candidate.getTag() == gender) {
                         selected=candidate  ;
                            break;
                        }
                    }


                    if (selected != null) {
                        genderGroup.b(selected.getId(), true);
                    }

                  TextView hint = new TextView(context);
                    hint.setText(R.string.profile_gender_hint);
                    hint.setTextAppearance(R.style.TextAppearance_Material3_BodySmall);
                    hint.setPadding(0, ab_2.c(context, 4), 0, 0);
                    layout.addView(hint);
                    c6.b_2 dialog = new c6.b_2(context);
                    dialog.j(R.string.profile_edit);
                    ((h.b_2) dialog.c).p = layout;
                    // Passes the defaulted gender, so a save without a readable tag keeps it.
                    dialog.i(R.string.action_save, new SaveProfileListener(layout, genderGroup, gender, target, nameInput, colorRow));
                    dialog.h(R.string.action_cancel, null);
                    dialog.f();
                    return;
                }
                default: {
                    ProfileFragment target = this.fragment;
                      c6.b_2 dialog = new c6.b_2(target.N());
                    // The title is formatted with the partner's name. Confirming uses
                    // DialogConfirmListener kind 1.
                    String title = target.n(R.string.profile_unlink_title, new Object[]{this.$member.getPartnerName()});
                    ((h.b_2) dialog.c).d = title;
                    dialog.g(R.string.profile_unlink_body);
                    dialog.i(R.string.profile_unlink, new DialogConfirmListener(target, 1));
                    dialog.h(R.string.action_cancel, null);
                    dialog.f();
                    return;
                }
            }

    }
}
