/*
 * Shows selectable character art choices in a RecyclerView. Each row is a card holding a posed,
 * coloured CharacterView and a label, both derived from the item by the supplied selectors.
 * onCreateViewHolder inflates a row and gathers its views into an AppService binding.
 * onBindViewHolder fills that binding from one item and checks the card when the item equals
 * selectedItem. setSelectedItem moves the selection and refreshes only the affected rows.
 */
package app.couples.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.compat.ViewBinder;

import app.core3.AppService;

import app.calendar.ActionClickListener;

import app.pose.MascotDrawer;
import app.pose.Pose;

import app.ustwo.couples.R;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.card.MaterialCardView;

import kotlin.enums.EnumEntries;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ArtChoiceAdapter extends Adapter {

    /**
     * When true, every row's art animates; when false, only the selected row's art does.
     */
    public final boolean animated;

    /**
     * Any int is accepted here; it is reduced modulo 6 with floorMod when the palette colour is
     * picked.
     */
    public final int bodyColorIndex;

    public final List items;
    public final Function1 labelSelector;
    public final Function1 onItemSelected;
    public final Function1 poseSelector;

    /**
     * Matched against items with equals; while it matches no item, no card is checked.
     */
    public Object selectedItem;

    public ArtChoiceAdapter(EnumEntries entries, Function1 poseTransform, Function1 labelTransform, int bodyColorIndex, boolean animated, Function1 onItemSelected) {
        Intrinsics.checkNotNullParameter(entries, "items");
        this.items = entries;
        this.poseSelector = poseTransform;
        this.labelSelector = labelTransform;
        this.bodyColorIndex = bodyColorIndex;
        this.animated = animated;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ArtChoiceViewHolder artChoiceViewHolder = (ArtChoiceViewHolder) viewHolder;
        Object item = this.items.get(position);
        boolean isSelected = Intrinsics.areEqual(item, this.selectedItem);
        AppService appService = artChoiceViewHolder.binding;
        // Pulls the art, label and card views out of the binding created in onCreateViewHolder.
        CharacterView characterView = (CharacterView) appService.client;
        TextView textView = (TextView) appService.state;
        MaterialCardView materialCardView = (MaterialCardView) appService.cache;
        Pose pose = (Pose) this.poseSelector.invoke(item);
        CharacterView art = characterView;
        art.setPose(pose);
        CharacterView art2 = (CharacterView) appService.client;
        // floorMod keeps the index in 0..5 even for negative input: -1 gives 5, and 7 gives 1.
        int colorIndex = Math.floorMod(this.bodyColorIndex, 6);
        art2.setBodyColor(MascotDrawer.PALETTE[colorIndex]);
        art2.setAnimated(this.animated || isSelected);
        textView.setText((CharSequence) this.labelSelector.invoke(item));
        materialCardView.setChecked(isSelected);
        // Set after the label text so the card's accessibility description matches the label
        // shown.
        materialCardView.setContentDescription(textView.getText());
        materialCardView.setOnClickListener(new ActionClickListener(this, 5, item));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_art_choice, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception below names whichever
        // required view was absent first.
        int missingId = R.id.art;
        CharacterView characterView = (CharacterView) ViewBinder.findChildViewById(view, R.id.art);
        if (characterView != null) {
            // The inflated root is the card itself; it is passed twice to AppService.
            MaterialCardView materialCardView = (MaterialCardView) view;
            missingId = R.id.label;
            TextView textView = (TextView) ViewBinder.findChildViewById(view, missingId);
            if (textView != null) {
                return new ArtChoiceViewHolder(new AppService(materialCardView, characterView, materialCardView, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Refreshes only the previously and newly selected rows. An item not in items (indexOf -1)
     * triggers no refresh, and reselecting the same item refreshes that row twice.
     */
    public final void setSelectedItem(Object obj) {
        int previousIndex = this.items.indexOf(this.selectedItem);
        this.selectedItem = obj;
        if (previousIndex >= 0) {
            notifyItemRangeChanged(previousIndex, 1);
        }
        Integer newIndex = Integer.valueOf(this.items.indexOf(obj));
        if (newIndex.intValue() < 0) {
            newIndex = null;
        }
        if (newIndex != null) {
            notifyItemRangeChanged(newIndex.intValue(), 1);
        }
    }
}
