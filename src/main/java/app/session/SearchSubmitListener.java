/*
 * Turns any editor action from a text field into a submission of the search view's current query.
 */
package app.session;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final SearchView searchView;

    public SearchSubmitListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action, whatever its action id or key event.
        searchView.setQuery(searchView.getQuery(), true);
        return true;
    }
}
