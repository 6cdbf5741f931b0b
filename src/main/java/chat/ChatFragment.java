package chat;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import base.LazyOwnerProducer;

import binding.FragmentChatBinding;

import app.calendar.ActionClickListener;
import calendar.FactoryProducer;
import calendar.MethodReference;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import compat.ChatPresence;
import app.compat.ViewHelpers;

import core.ProducerLambda;

import app.cycle.Bubble;
import app.cycle.ChatState;
import app.cycle.StickerType;

import app.compat.c0_2;
import app.compat.j0_2;
import app.compat.va_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import picker.PhotoPickContract;

import app.pose.MascotDrawer;
import app.pose.PoseMapper;

import r1.r0_2;

import app.chat.Ready;

import ta.y_2;

public final class ChatFragment extends k1.v_2 {
    public final ViewModelLazy viewModel;
    public final k1.o_2 photoPicker;

    public ChatFragment() {
        super(R.layout.fragment_chat);
        FactoryProducer factoryProducer = new FactoryProducer(1, this);
        ProducerLambda ownerProducer = new ProducerLambda(22, this);
        ProducerLambda lazyOwnerProducer = new ProducerLambda(23, ownerProducer);
        s9.b_2 owner = va_2.a(s9.c_2.NONE, lazyOwnerProducer);
        ga.e_2 viewModelClass = ga.s_2.a(ChatViewModel.class);
        LazyOwnerProducer storeProducer = new LazyOwnerProducer(owner, 0);
        LazyOwnerProducer extrasProducer = new LazyOwnerProducer(owner, 1);
        // Nothing is built here; the ChatViewModel is created on the first getValue, with the
        // store and extras taken from the same lazily resolved owner.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        f.a_2 contract = new f.a_2(1);
        photoPicker = L(new PhotoPickContract(3, this), contract);
    }

    // Scales the decoded image down so that its longest side is at most 1600 px.
    public static void limitDecodeSize(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ga.i.e(decoder, "decoder");
        ga.i.e(info, "info");
        ga.i.e(source, "<unused var>");
        // Float division, so 4000x3000 gives scale 2.5 and a target of 1600x1200, and 1200x900
        // gives 0.75.
        float scale = (float) Math.max(info.getSize().getWidth(), info.getSize().getHeight()) / 1600;
        // Only shrinks; images whose longest side is 1600 or less keep their decoded size.
        if (scale > 1.0F) {
            decoder.setTargetSize((int) (info.getSize().getWidth() / scale), (int) (info.getSize().getHeight() / scale));
        }
        // Uses ALLOCATOR_SOFTWARE, so the pixels sit in ordinary memory when the bitmap is
        // compressed to JPEG.
        decoder.setAllocator(1);
    }

    // Decodes the image behind the uri, downscaled, and returns it as JPEG bytes.
    public static final byte[] encodeImage(ChatFragment fragment, Uri uri) throws IOException {
        ContentResolver contentResolver = fragment.N().getContentResolver();
        Bitmap bitmap;
        // ImageDecoder exists only from API 28; older devices decode with BitmapFactory in two
        // passes.
        if (Build.VERSION.SDK_INT < 28) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // This pass fills only outWidth and outHeight and returns no pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream != null) {
                try {
                    BitmapFactory.decodeStream(stream, null, options);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        c0_2.a(stream, error);
                    }
                }
                stream.close();
            }
            // Largest power-of-two sample size that keeps the longest side at 1600 px or more.
            while (true) {
                // With 5000x3000, 2500 stays at or above 1600 so the sample size becomes 2, and
                // 1250 falls below it, so the loop stops at 2 and decodes about 2500x1500. Any
                // side under 3200 keeps sample size 1, so this path can return more than 1600 px.
                int max = Math.max(options.outWidth, options.outHeight);
                int nextSampleSize = sampleSize * 2;
                if (max / nextSampleSize < 1600) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            // A second stream is opened because the bounds pass has already read the first one to
            // the end.
            InputStream sampledStream = contentResolver.openInputStream(uri);
            decoded: {
                if (sampledStream != null) {
                    try {
                        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                        sampledOptions.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeStream(sampledStream, null, sampledOptions);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            c0_2.a(sampledStream, error);
                        }
                    }
                    sampledStream.close();
                    // A stream that cannot be opened and a stream BitmapFactory cannot decode both
                    // end in the IllegalStateException below.
                    if (bitmap != null) {
                        break decoded;
                    }
                }
                throw new IllegalStateException("Cannot decode image");
            }
        } else {
            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri), new ImageResizeListener(0));
            ga.i.b(bitmap);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // Quality 82 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 82, stream);
            bytes = stream.toByteArray();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                c0_2.a(stream, error);
            }
        }
        stream.close();
        ga.i.d(bytes, "use(...)");
        return bytes;
    }

    @Override
    public final void C() {
        boolean visible;
        // Visible only when b is at least 7 and s() is false. E applies the same rule.
        if (b >= 7 && !s()) {
            visible = true;
        } else {
            visible = false;
        }
        ChatPresence.visible = visible;
        if (visible) {
            // markRead runs only while the chat counts as visible.
            scrollToNewest();
        }
    }

    @Override
    public final void D() {
        // Clears the flag no matter what b or s() hold.
        ChatPresence.visible = false;
        this.D = true;
    }

    @Override
    public final void E() {
        boolean visible = true;
        this.D = true;
        if (b < 7 || s()) {
            visible = false;
        }
        ChatPresence.visible = visible;
        if (visible) {
            scrollToNewest();
        }
    }

    @Override
    public final void I(View view, Bundle savedInstanceState) {
        ga.i.e(view, "view");
        int missingId = R.id.draw;
        MaterialButton draw = (MaterialButton) j0_2.a(view, R.id.draw);
        if (draw != null) {
            missingId = R.id.empty;
            LinearLayout empty = (LinearLayout) j0_2.a(view, R.id.empty);
            if (empty != null) {
                missingId = R.id.emptyArt;
                CharacterView emptyArt = (CharacterView) j0_2.a(view, R.id.emptyArt);
                if (emptyArt != null) {
                    missingId = R.id.header;
                    LinearLayout header = (LinearLayout) j0_2.a(view, R.id.header);
                    if (header != null) {
                        missingId = R.id.input;
                        TextInputEditText input = (TextInputEditText) j0_2.a(view, R.id.input);
                        if (input != null) {
                            missingId = R.id.messages;
                            RecyclerView messages = (RecyclerView) j0_2.a(view, R.id.messages);
                            if (messages != null) {
                                missingId = R.id.partnerArt;
                                CharacterView partnerArt = (CharacterView) j0_2.a(view, R.id.partnerArt);
                                if (partnerArt != null) {
                                    missingId = R.id.partnerName;
                                    TextView partnerName = (TextView) j0_2.a(view, R.id.partnerName);
                                    if (partnerName != null) {
                                        missingId = R.id.partnerPhoto;
                                        ShapeableImageView partnerPhoto = (ShapeableImageView) j0_2.a(view,
                                                R.id.partnerPhoto);
                                        if (partnerPhoto != null) {
                                            missingId = R.id.partnerStatus;
                                            TextView partnerStatus = (TextView) j0_2.a(view,
                                                    R.id.partnerStatus);
                                            if (partnerStatus != null) {
                                                missingId = R.id.photo;
                                                MaterialButton photo = (MaterialButton) j0_2.a(view,
                                                        R.id.photo);
                                                if (photo != null) {
                                                    missingId = R.id.send;
                                                    FloatingActionButton send = (FloatingActionButton) j0_2.a(view,
                                                            R.id.send);
                                                    if (send != null) {
                                                        missingId = R.id.stickers;
                                                        MaterialButton stickers = (MaterialButton) j0_2.a(view,
                                                                R.id.stickers);
                                                        if (stickers != null) {
                                                            missingId = R.id.uploading;
                                                            LinearProgressIndicator uploading = (LinearProgressIndicator) j0_2.a(view,
                                                                    R.id.uploading);
                                                            if (uploading != null) {
                                                                // The layout root must be a LinearLayout, or this
                                                                // cast throws.
                                                                LinearLayout root = (LinearLayout) view;
                                                                FragmentChatBinding binding = new FragmentChatBinding(draw, empty, emptyArt, header,
                                                                        input, messages, partnerArt, partnerName, partnerPhoto, partnerStatus,
                                                                        photo, send, stickers, uploading);
                                                                View stickersView = stickers;
                                                                View headerView = header;
                                                                View photoView = photo;
                                                                MethodReference showActions = new MethodReference(1, this, ChatFragment.class,
                                                                        "showActions",
                                                                        "showActions(Lcom/ralrotix/domain/ChatMessage;)V",
                                                                        0, 0, 4);
                                                                View drawView = draw;
                                                                MethodReference showPhoto = new MethodReference(1, this, ChatFragment.class,
                                                                        "showPhoto",
                                                                        "showPhoto(Lcom/ralrotix/domain/ChatMessage;)V",
                                                                        0, 0, 5);
                                                                // The adapter calls showActions and showPhoto on
                                                                // this fragment when they are invoked from its rows.
                                                                MessageAdapter adapter = new MessageAdapter(showActions, showPhoto);
                                                                N();
                                                                LinearLayoutManager manager = new LinearLayoutManager(1);
                                                                manager.a1(true);
                                                                messages.setLayoutManager(manager);
                                                                messages.setAdapter(adapter);
                                                                r0_2 itemAnimator = messages.getItemAnimator();
                                                                if (itemAnimator != null) {
                                                                    itemAnimator.f = 120L;
                                                                }
                                                                emptyArt.setPose(PoseMapper.fromSticker(StickerType.HUG));
                                                                messages.j(new ScrollLoadListener(adapter, this));
                                                                send.setOnClickListener(new ActionClickListener(this, 3, binding));
                                                                stickersView.setOnClickListener(new SheetClickListener(this, 0));
                                                                drawView.setOnClickListener(new SheetClickListener(this, 1));
                                                                photoView.setOnClickListener(new SheetClickListener(this, 2));
                                                                headerView.setOnClickListener(new SheetClickListener(this, 3));
                                                                // The session may be in some state other than Ready.
                                                                // The color indices then keep their defaults and the
                                                                // empty art keeps its body color.
                                                                Object value = ((y_2) ViewHelpers.getAppComponent(this).sessions.state).b.getValue();
                                                                Ready ready;
                                                                if (value instanceof Ready) {
                                                                    ready = (Ready) value;
                                                                } else {
                                                                    ready = null;
                                                                }
                                                                if (ready != null) {
                                                                    int colorIndex = adapter.myColorIndex = ready.user.colorIndex;
                                                                    ChatState partner = ready.partner;
                                                                    // With no partner, the partner color index is 0.
                                                                    adapter.partnerColorIndex = partner != null ? partner.colorIndex : 0;
                                                                    // floorMod keeps the index in 0..5, even for
                                                                    // negative input. For example, 7 gives 1 and -1
                                                                    // gives 5. PALETTE must have at least six entries.
                                                                    int floorMod = Math.floorMod(colorIndex, 6);
                                                                    emptyArt.setBodyColor(MascotDrawer.PALETTE[floorMod]);
                                                                }
                                                                // Collection starts only after the adapter and color
                                                                // indices are set, so the first emission reaches a
                                                                // configured list.
                                                                ViewHelpers.collectFlow(this, getViewModel().messages, new StatusUpdateCoroutine(binding, adapter, this, null, 0));
                                                                ViewHelpers.collectFlow(this, getViewModel().header, new StatusUpdateCoroutine(binding, adapter, this, null, 1));
                                                                ViewHelpers.collectFlow(this, getViewModel().isSending, new ProgressUpdateCoroutine(binding, null, 0));
                                                                ViewHelpers.collectViewModelFlow(this, getViewModel());
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the missing id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final ChatViewModel getViewModel() {
        return (ChatViewModel) this.viewModel.getValue();
    }

    // Reports the timestamp of the newest message bubble for the current couple.
    public final void scrollToNewest() {
        // Nothing is marked read unless the session is Ready.
        Object value = ((y_2) ViewHelpers.getAppComponent(this).sessions.state).b.getValue();
        boolean isReady = value instanceof Ready;
        Long latest = null;
        Ready ready;
        if (isReady) {
            ready = (Ready) value;
        } else {
            ready = null;
        }
        if (ready != null) {
            Iterable items = (Iterable) getViewModel().messages.b.getValue();
            ArrayList bubbles = new ArrayList<>();
            // Only Bubble items count; other timeline items are skipped.
            for (Object item : items) {
                if (item instanceof Bubble) {
                    bubbles.add(item);
                }
            }
            Iterator iterator = bubbles.iterator();
            // The newest message is found by the largest timestamp, so the order of the list does
            // not matter.
            if (iterator.hasNext()) {
                latest = ((Bubble) iterator.next()).message.timestamp;
                while (iterator.hasNext()) {
                    Long timestamp = ((Bubble) iterator.next()).message.timestamp;
                    if (((Comparable) latest).compareTo((Object) timestamp) < 0) {
                        latest = timestamp;
                    }
                }
            }
            // An empty list or one with no bubbles leaves latest null, and then markRead is not
            // called.
            if (latest != null) {
                long longValue = latest;
                ViewHelpers.getAppComponent(this).chat.markRead(longValue, ready.couple.id);
            }
        }
    }

    @Override
    public final void z() {
        // Clears the flag just as D does.
        ChatPresence.visible = false;
        this.D = true;
    }
}
