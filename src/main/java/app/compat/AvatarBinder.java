package app.compat;

import android.view.View;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

import com.ralrotix.ui.art.CharacterView;

/** Shows a profile photo where there is one, and the mascot art in its place where there is none. */
public final class AvatarBinder {
    private AvatarBinder() {
    }

    public static void bind(ImageView photo, String url, CharacterView art) {
        boolean hasPhoto = url != null && !url.isEmpty();
        photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        art.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        if (hasPhoto) {
            Coil.imageLoader(photo.getContext()).enqueue(new ImageRequest.Builder(photo.getContext()).data(url).target(photo).build());
        }
    }
}
