/*
 * Header callback for ImageDecoder that picks a size-limiting helper by kind. Kind 0 uses
 * ChatFragment.limitDecodeSize, kind 1 uses the 1440 downsample helper, and every other kind uses
 * the 1024 one.
 */
package chat;

import android.graphics.ImageDecoder;

import app.couples.ui.BitmapDecoding;

public final class DecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int kind;

    public DecoderHeaderListener(int n) {
        this.kind = n;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        switch (this.kind) {
            case 0:
                ChatFragment.limitDecodeSize(decoder, info, source);
                return;
            case 1:
                BitmapDecoding.setDownsampleTo1440(decoder, info, source);
                return;
            // Every kind other than 0 or 1 lands here, negative values included.
            default:
                BitmapDecoding.setDownsampleTo1024(decoder, info, source);
        }
    }
}
