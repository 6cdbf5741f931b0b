/*
 * Drives the chat screen. It looks up the layout's views by hand and feeds a MessageAdapter. It
 * collects ChatViewModel's messages, header and isSending flows into coroutines that hold the
 * binding and adapter, and registers a system photo picker. Visibility goes out through the static
 * ChatPresence.visible flag: the lifecycle callbacks set it true only while the fragment is both
 * resumed and not hidden, and clear it on pause and stop. Each time it turns true, the newest
 * message bubble is reported read through the app component's chat. encodeImage turns a content
 * uri into downscaled JPEG bytes.
 */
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.StateFlow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import app.couples.ui.ViewModelStoreProvider;

import binding.CharacterEditBinding;

import app.calendar.ActionClickListener;
import app.calendar.ActionFunction;
import app.calendar.ModuleProvider;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import compat.ChatPresence;
import app.compat.ViewHelpers;

import app.core.DispatchLambda;

import app.cycle.Bubble;
import app.cycle.ChatState;
import app.cycle.StickerType;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import picker.PhotoPickContract;

import app.pose.MascotDrawer;
import app.pose.PoseMapper;


import app.chat.Ready;


public final class ChatFragment extends Fragment {
    /**
     * Created on first getValue(): the store and extras come from the lazily resolved owner and
     * the factory from ModuleProvider, and later reads return the same ChatViewModel.
     */
    public final ViewModelLazy viewModel;
    /**
     * Registered while the fragment is being constructed, which AndroidX requires before the
     * fragment is created; launching it opens the system visual media picker.
     */
    public final ActivityResultLauncher photoPicker;

    public ChatFragment() {
        // Passing the layout id lets Fragment's default onCreateView inflate fragment_chat, so
        // onViewCreated only has to look up its children.
        super(R.layout.fragment_chat);
        ModuleProvider factoryProducer = new ModuleProvider(1, this);
        DispatchLambda ownerProducer = new DispatchLambda(22, this);
        DispatchLambda lazyOwnerProducer = new DispatchLambda(23, ownerProducer);
        // NONE skips synchronization, so this owner lazy must not be first read from two threads
        // at once.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazyOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChatViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(owner, 0);
        ViewModelStoreProvider extrasProducer = new ViewModelStoreProvider(owner, 1);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
        photoPicker = registerForActivityResult(contract, new PhotoPickContract(3, this));
    }

    // Scales the decoded image down so that its longest side is at most 1600 px.
    public static void limitDecodeSize(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        // Divides the longest side by 1600: a 4000x3000 image gives 2.5, so the target becomes
        // 1600x1200, while a 1200x800 image gives 0.75 and keeps its size.
        float scale = (float) Math.max(info.getSize().getWidth(), info.getSize().getHeight()) / 1600;
        if (scale > 1.0F) {
            decoder.setTargetSize((int) (info.getSize().getWidth() / scale), (int) (info.getSize().getHeight() / scale));
        }
        // Runs for every image, scaled or not; allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE, so
        // the pixels live in regular memory rather than a hardware-only buffer.
        decoder.setAllocator(1);
    }

    // Decodes the image behind the uri, downscaled, and returns it as JPEG bytes.
    public static final byte[] encodeImage(ChatFragment fragment, Uri uri) throws IOException {
        ContentResolver contentResolver = fragment.requireContext().getContentResolver();
        Bitmap bitmap;
        // ImageDecoder only exists from API 28, so older devices use BitmapFactory in two passes
        // over two separately opened streams: one reads the size, the other decodes with a sample
        // size.
        if (Build.VERSION.SDK_INT < 28) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; if the
            // stream is null they stay 0, the loop below stops at once and the sample size stays
            // 1.
            options.inJustDecodeBounds = true;
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream != null) {
                // On failure closeFinally closes the stream and rethrows the original error; on
                // success the stream is closed right after the block.
                try {
                    BitmapFactory.decodeStream(stream, null, options);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(stream, error);
                    }
                }
                stream.close();
            }
            // Largest power-of-two sample size that keeps the longest side at 1600 px or more.
            while (true) {
                // For 5000x3000: 5000/2 = 2500 moves the size to 2, then 5000/4 = 1250 is below
                // 1600, so decoding uses 2 and yields about 2500x1500; a 3199 px side stays at
                // sample size 1, so results can reach just under 3200 px.
                int max = Math.max(options.outWidth, options.outHeight);
                int nextSampleSize = sampleSize * 2;
                if (max / nextSampleSize < 1600) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            InputStream sampledStream = contentResolver.openInputStream(uri);
            // The labelled block lets a successful decode jump past the throw; a null stream and a
            // null bitmap from decodeStream both end in IllegalStateException.
            decoded: {
                if (sampledStream != null) {
                    try {
                        // A fresh Options is needed because the first one still has
                        // inJustDecodeBounds set, which would make decodeStream return no bitmap.
                        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                        sampledOptions.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeStream(sampledStream, null, sampledOptions);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(sampledStream, error);
                        }
                    }
                    sampledStream.close();
                    if (bitmap != null) {
                        break decoded;
                    }
                }
                throw new IllegalStateException("Cannot decode image");
            }
        } else {
            // From API 28 ImageDecoder decodes straight from the content resolver, and
            // DecoderHeaderListener(0) receives the header callback before any pixels are decoded.
            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri), new DecoderHeaderListener(0));
            Intrinsics.checkNotNull(bitmap);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // Compresses at JPEG quality 82 on the 0 to 100 scale into memory; toByteArray copies
            // the bytes out before the stream is closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 82, stream);
            bytes = stream.toByteArray();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(stream, error);
            }
        }
        stream.close();
        Intrinsics.checkNotNullExpressionValue(bytes, "use(...)");
        return bytes;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        boolean visible;
        // The hidden argument is ignored and visibility is recomputed, so a fragment shown while
        // not resumed still counts as not visible and marks nothing read.
        if (isResumed() && !isHidden()) {
            visible = true;
        } else {
            visible = false;
        }
        ChatPresence.visible = visible;
        if (visible) {
            markNewestRead();
        }
    }

    @Override
    public final void onPause() {
        // Cleared as soon as pausing starts; only onResume or onHiddenChanged can set it true
        // again.
        ChatPresence.visible = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        boolean visible = true;
        super.onResume();
        // Computed after super.onResume with the same rule as onHiddenChanged, so a hidden
        // fragment that resumes stays not visible.
        if (!isResumed() || isHidden()) {
            visible = false;
        }
        ChatPresence.visible = visible;
        if (visible) {
            markNewestRead();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId is advanced before each lookup, so when a lookup returns null it names the
        // first view the layout lacks, and the exception after the nested checks reports that one.
        int missingId = R.id.draw;
        MaterialButton draw = (MaterialButton) ViewBindings.findChildViewById(view, R.id.draw);
        if (draw != null) {
            missingId = R.id.empty;
            LinearLayout empty = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty);
            if (empty != null) {
                missingId = R.id.emptyArt;
                CharacterView emptyArt = (CharacterView) ViewBindings.findChildViewById(view, R.id.emptyArt);
                if (emptyArt != null) {
                    missingId = R.id.header;
                    LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
                    if (header != null) {
                        missingId = R.id.input;
                        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input);
                        if (input != null) {
                            missingId = R.id.messages;
                            RecyclerView messages = (RecyclerView) ViewBindings.findChildViewById(view, R.id.messages);
                            if (messages != null) {
                                missingId = R.id.partnerArt;
                                CharacterView partnerArt = (CharacterView) ViewBindings.findChildViewById(view, R.id.partnerArt);
                                if (partnerArt != null) {
                                    missingId = R.id.partnerName;
                                    TextView partnerName = (TextView) ViewBindings.findChildViewById(view, R.id.partnerName);
                                    if (partnerName != null) {
                                        missingId = R.id.partnerPhoto;
                                        ShapeableImageView partnerPhoto = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                R.id.partnerPhoto);
                                        if (partnerPhoto != null) {
                                            missingId = R.id.partnerStatus;
                                            TextView partnerStatus = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.partnerStatus);
                                            if (partnerStatus != null) {
                                                missingId = R.id.photo;
                                                MaterialButton photo = (MaterialButton) ViewBindings.findChildViewById(view,
                                                        R.id.photo);
                                                if (photo != null) {
                                                    missingId = R.id.send;
                                                    FloatingActionButton send = (FloatingActionButton) ViewBindings.findChildViewById(view,
                                                            R.id.send);
                                                    if (send != null) {
                                                        missingId = R.id.stickers;
                                                        MaterialButton stickers = (MaterialButton) ViewBindings.findChildViewById(view,
                                                                R.id.stickers);
                                                        if (stickers != null) {
                                                            missingId = R.id.uploading;
                                                            LinearProgressIndicator uploading = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                                                                    R.id.uploading);
                                                            if (uploading != null) {
                                                                LinearLayout root = (LinearLayout) view;
                                                                // Holds every looked-up child; the send listener and
                                                                // the flow collectors below receive it.
                                                                CharacterEditBinding binding = new CharacterEditBinding(draw, empty, emptyArt, header,
                                                                        input, messages, partnerArt, partnerName, partnerPhoto, partnerStatus,
                                                                        photo, send, stickers, uploading);
                                                                View stickersView = stickers;
                                                                View headerView = header;
                                                                View photoView = photo;
                                                                // Bound references to this fragment's showActions
                                                                // and showPhoto, each taking a ChatMessage; the
                                                                // adapter receives both.
                                                                ActionFunction showActions = new ActionFunction(1, this, ChatFragment.class,
                                                                        "showActions",
                                                                        "showActions(Lcom/ralrotix/domain/ChatMessage;)V",
                                                                        0, 0, 4);
                                                                View drawView = draw;
                                                                ActionFunction showPhoto = new ActionFunction(1, this, ChatFragment.class,
                                                                        "showPhoto",
                                                                        "showPhoto(Lcom/ralrotix/domain/ChatMessage;)V",
                                                                        0, 0, 5);
                                                                MessageAdapter adapter = new MessageAdapter(showActions, showPhoto);
                                                                requireContext();
                                                                LinearLayoutManager manager = new LinearLayoutManager(requireContext());
                                                                // Stacking from the end anchors the list to its
                                                                // bottom, so a short conversation sits against the
                                                                // input rather than at the top.
                                                                manager.setStackFromEnd(true);
                                                                messages.setLayoutManager(manager);
                                                                messages.setAdapter(adapter);
                                                                RecyclerView.ItemAnimator itemAnimator = messages.getItemAnimator();
                                                                if (itemAnimator != null) {
                                                                    // Change animations get 120 ms instead of
                                                                    // RecyclerView's default 250 ms, so in-place item
                                                                    // updates cross-fade faster.
                                                                    itemAnimator.setChangeDuration(120L);
                                                                }
                                                                emptyArt.setPose(PoseMapper.fromSticker(StickerType.HUG));
                                                                messages.addOnScrollListener(new ScrollLoadListener(adapter, this));
                                                                send.setOnClickListener(new ActionClickListener(this, 3, binding));
                                                                // The four buttons share SheetClickListener and
                                                                // differ only by kind: 0 stickers, 1 draw, 2 photo,
                                                                // 3 header.
                                                                stickersView.setOnClickListener(new SheetClickListener(this, 0));
                                                                drawView.setOnClickListener(new SheetClickListener(this, 1));
                                                                photoView.setOnClickListener(new SheetClickListener(this, 2));
                                                                headerView.setOnClickListener(new SheetClickListener(this, 3));
                                                                // The session is read once here; if it is not Ready
                                                                // the adapter keeps its default color indices and
                                                                // the mascot its default color, and later session
                                                                // changes are not applied by this code.
                                                                Object value = ((StateFlow) ViewHelpers.getAppComponent(this).sessions.state).getValue();
                                                                Ready ready;
                                                                if (value instanceof Ready) {
                                                                    ready = (Ready) value;
                                                                } else {
                                                                    ready = null;
                                                                }
                                                                if (ready != null) {
                                                                    int colorIndex = adapter.myColorIndex = ready.profile.colorIndex;
                                                                    ChatState partner = ready.partner;
                                                                    // Without a partner the partner color index falls
                                                                    // back to 0.
                                                                    adapter.partnerColorIndex = partner != null ? partner.colorIndex : 0;
                                                                    // floorMod keeps the index in 0..5 even when it is
                                                                    // negative: 7 maps to 1 and -1 to 5, so PALETTE
                                                                    // needs at least six entries.
                                                                    int floorMod = Math.floorMod(colorIndex, 6);
                                                                    emptyArt.setBodyColor(MascotDrawer.PALETTE[floorMod]);
                                                                }
                                                                // messages and header both go to
                                                                // StatusUpdateCoroutine with the binding and
                                                                // adapter, told apart by kind 0 and 1; isSending
                                                                // goes to ProgressUpdateCoroutine, which gets only
                                                                // the binding.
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
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final ChatViewModel getViewModel() {
        // The first call creates the view model through the ViewModelLazy; later calls return the
        // same instance.
        return (ChatViewModel) this.viewModel.getValue();
    }

    // Reports the timestamp of the newest message bubble for the current couple.
    public final void markNewestRead() {
        Object value = ((StateFlow) ViewHelpers.getAppComponent(this).sessions.state).getValue();
        boolean isReady = value instanceof Ready;
        Long latest = null;
        Ready ready;
        if (isReady) {
            ready = (Ready) value;
        } else {
            ready = null;
        }
        // Does nothing unless the session is Ready.
        if (ready != null) {
            Iterable items = (Iterable) getViewModel().messages.getValue();
            // Day rows are skipped; only Bubble items carry a message timestamp.
            ArrayList bubbles = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof Bubble) {
                    bubbles.add(item);
                }
            }
            Iterator iterator = bubbles.iterator();
            // Keeps the largest createdAt: bubbles stamped 100, 300 and 200 report 300. With no
            // bubbles, latest stays null and nothing is sent.
            if (iterator.hasNext()) {
                latest = ((Bubble) iterator.next()).message.createdAt;
                while (iterator.hasNext()) {
                    Long timestamp = ((Bubble) iterator.next()).message.createdAt;
                    if (((Comparable) latest).compareTo((Object) timestamp) < 0) {
                        latest = timestamp;
                    }
                }
            }
            if (latest != null) {
                long longValue = latest;
                // markRead gets the unboxed timestamp together with the Ready session's couple id.
                ViewHelpers.getAppComponent(this).chat.markRead(longValue, ready.couple.id);
            }
        }
    }

    @Override
    public final void onStop() {
        // Cleared again on stop, like onPause, so a stopped chat is never reported visible.
        ChatPresence.visible = false;
        super.onStop();
    }
}
