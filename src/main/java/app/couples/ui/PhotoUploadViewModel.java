/*
 * Base ViewModel for screens that run photo uploads. launchUpload starts the given suspend block,
 * wrapped in a RetryingAction, in viewModelScope. Integer string resource IDs are posted through a
 * channel that the UI reads as eventFlow. uploadingFlow exposes a read-only Boolean state that
 * starts at false. The static and instance aliases all forward to launchUploadWithDefaults$default
 * or launchUpload.
 */
package app.couples.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.channels.ChannelKt;

import app.ustwo.couples.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlowKt;

public class PhotoUploadViewModel extends ViewModel {
    public final Channel events;
    public final Flow eventFlow;
    public final MutableStateFlow uploading;
    public final StateFlow uploadingFlow;

    public PhotoUploadViewModel() {
        // Capacity -2 is Channel.BUFFERED, the default buffer size; emitEvent uses offer, which
        // does not suspend and drops the event when that buffer is full.
        Channel channel = ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.events = channel;
        // receiveAsFlow hands each event to only one collector, so an event is consumed once.
        this.eventFlow = FlowKt.receiveAsFlow(channel);
        MutableStateFlow uploadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.uploading = uploadingState;
        this.uploadingFlow = FlowKt.asStateFlow(uploadingState);
    }

    public static void launchUploadWithDefaults$default(PhotoUploadViewModel photoUploadViewModel, Function2 suspendBlock, int mask) {
        // Mask bit 1 picks error_generic instead of error_photo_upload, and bit 2 turns showError
        // off: mask 0 gives the photo upload message with true, and mask 3 gives the generic
        // message with false.
        photoUploadViewModel.launchUpload((mask & 1) != 0 ? R.string.error_generic : R.string.error_photo_upload, (mask & 2) == 0, suspendBlock);
    }

    public final void emitEvent(int event) {
        this.events.offer(Integer.valueOf(event));
    }

    public final Job launchUpload(int messageRes, boolean showError, Function2 suspendBlock) {
        // viewModelScope cancels the job when the ViewModel is cleared.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RetryingAction(showError, this, suspendBlock, messageRes, null));
    }

    // The names other callers use for the calls above.
    public static void launchWithDefaults(PhotoUploadViewModel viewModel, Function2 block, int mask) {
        launchUploadWithDefaults$default(viewModel, block, mask);
    }

    public static void launch(PhotoUploadViewModel viewModel, Function2 block, int mask) {
        launchUploadWithDefaults$default(viewModel, block, mask);
    }

    public static void launchCoroutine(PhotoUploadViewModel viewModel, Function2 block, int mask) {
        launchUploadWithDefaults$default(viewModel, block, mask);
    }

    public final Job launch(int messageRes, boolean showError, Function2 block) {
        return launchUpload(messageRes, showError, block);
    }

    public final Job launchWithError(int messageRes, boolean showError, Function2 block) {
        return launchUpload(messageRes, showError, block);
    }

    public void showError(int messageRes) {
        emitEvent(messageRes);
    }

    public final void showMessage(int messageRes) {
        emitEvent(messageRes);
    }
}
