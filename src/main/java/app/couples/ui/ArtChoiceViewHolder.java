/*
 * Row holder for ArtChoiceAdapter: the card from the AppService binding is the item view, and the
 * binding is kept for binding data.
 */
package app.couples.ui;

import com.google.android.material.card.MaterialCardView;

import app.core3.AppService;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ArtChoiceViewHolder extends ViewHolder {

    public final AppService binding;

    public ArtChoiceViewHolder(AppService appService) {
        super((MaterialCardView) appService.store);
        this.binding = appService;
    }
}
