package app.couples.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.channel.Channel;

import app.compat.ChannelFactory;

import app.ustwo.couples.R;

import coroutines.CoroutineBuilders;
import coroutines.Job;

import flow.ChannelAsFlow;
import flow.FlowFactory;
import flow.MutableStateFlow;
import flow.SessionState;

import functions.SuspendBlock;

/**
 * events carries one-off integer events, and uploading starts as false.
 */
public class PhotoUploadViewModel extends ViewModel {
    public final Channel events;
    public final ChannelAsFlow eventFlow;
    public final MutableStateFlow uploading;
    public final SessionState uploadingFlow;

    public PhotoUploadViewModel() {
        Channel channel = ChannelFactory.createChannel(-2, 0, 6);
        this.events = channel;
        this.eventFlow = new ChannelAsFlow(channel);
        MutableStateFlow uploadingState = FlowFactory.stateFlowOf(Boolean.FALSE);
        this.uploading = uploadingState;
        this.uploadingFlow = new SessionState(uploadingState);
    }

    /**
     * Mask bit 1 swaps in the generic error text and bit 2 sets showError to false. For example,
     * mask 3 gives error_generic with no error shown.
     */
    public static void launchUploadWithDefaults$default(PhotoUploadViewModel photoUploadViewModel, SuspendBlock suspendBlock, int mask) {
        photoUploadViewModel.launchUpload((mask & 1) != 0 ? R.string.error_generic : R.string.error_photo_upload, (mask & 2) == 0, suspendBlock);
    }

    public final void emitEvent(int event) {
        // trySend does not suspend, and its result is ignored, so an event the channel refuses is
        // lost.
        this.events.trySend(Integer.valueOf(event));
    }

    public final Job launchUpload(int messageRes, boolean showError, SuspendBlock suspendBlock) {
        // The job runs in viewModelScope, so clearing the ViewModel cancels it.
        return CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(this), null, new RetryingAction(showError, this, suspendBlock, messageRes, null), 3);
    }
}
