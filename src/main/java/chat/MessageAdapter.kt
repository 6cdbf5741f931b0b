/*
 * Turns a list of timeline items into RecyclerView rows, with Day items as date headers and Bubble
 * items as message rows. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the holder back and passes the item in. Message
 * rows read myColorIndex and partnerColorIndex from the adapter at bind time. They report long
 * presses and content taps through the two constructor callbacks. The Diff object lets ListAdapter
 * match old and new rows by date or message id when a new list is submitted.
 */
package chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compat.ThemeColors
import app.compat.ViewHelpers
import app.couples.home.UiDecor
import app.cycle.Bubble
import app.cycle.ChatMessage
import app.cycle.Day
import app.cycle.MessageType
import app.cycle.StickerType
import app.cycle.TimelineItem
import app.pose.MascotDrawer
import app.pose.PoseMapper
import app.ustwo.couples.R
import app.ustwo.couples.databinding.ItemChatDayBinding
import app.ustwo.couples.databinding.ItemMessageBinding
import coil.Coil
import coil.request.ImageRequest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Renders the timeline: messages as bubbles, days as date headers. */
class MessageAdapter(
    val onLongPress: (ChatMessage) -> Unit,
    val onTapContent: (ChatMessage) -> Unit,
) : ListAdapter<TimelineItem, RecyclerView.ViewHolder>(Diff) {
    /** onTapContent under the name the tap listener (ActionClickListener kind 4) reads. */
    @JvmField val contentCallback = onTapContent

    /** Palette indices for the mascot colour of each side. */
    @JvmField
    var myColorIndex: Int = 0
    @JvmField
    var partnerColorIndex: Int = 0

    /**
     * Any item that is not a Day gets the message type, so onBindViewHolder expects such items to
     * be Bubbles.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is Day) TYPE_HEADER else TYPE_MESSAGE

    /**
     * viewType comes from getItemViewType, so header positions always get a HeaderViewHolder.
     * Bindings are inflated unattached because RecyclerView attaches the rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(
                ItemChatDayBinding.inflate(inflater, parent, false)
            )
        } else {
            MessageViewHolder(ItemMessageBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The when has no else branch, so an item that is neither Day nor Bubble is left with whatever
     * the recycled holder showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Day -> (holder as HeaderViewHolder).bind(item)
            is Bubble -> (holder as MessageViewHolder).bind(item, this)
        }
    }

    private class HeaderViewHolder(
        private val binding: ItemChatDayBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The label depends on the device date at bind time. A Day equal to today shows "today",
         * the day before shows "yesterday", and anything older or in the future shows the medium
         * localized date.
         */
        fun bind(day: Day) {
            val ctx = binding.root.context
            val today = LocalDate.now()
            binding.dateText.text = when (day.date) {
                today -> ctx.getString(R.string.today)
                today.minusDays(1) -> ctx.getString(R.string.yesterday)
                else -> day.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }
        }
    }

    private class MessageViewHolder(
        private val binding: ItemMessageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view property that varies by message is set again here because holders are
         * recycled between own and partner messages of any type.
         */
        fun bind(item: Bubble, adapter: MessageAdapter) {
            val m = item.message
            val mine = item.mine
            val ctx = binding.root.context
            // 12 dp is converted to pixels and used as both side margins of the reactions line.
            val edgePx = ViewHelpers.dpToPx(ctx, 12)

            (binding.bubble.layoutParams as LinearLayout.LayoutParams).gravity =
                if (mine) Gravity.END else Gravity.START
            (binding.reactions.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = if (mine) Gravity.END else Gravity.START
                marginStart = edgePx
                marginEnd = edgePx
            }

            // Bubbles in a run tighten up; only a run's first shows breathing room.
            (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin =
                ViewHelpers.dpToPx(ctx, if (item.firstInGroup) 10 else 2)

            // Only text messages get a filled bubble; other kinds sit on a transparent card.
            binding.bubble.setCardBackgroundColor(
                when (m.type) {
                    // Own text bubbles take the primary colour and the partner's take the high
                    // surface container colour, so the two sides differ at a glance.
                    MessageType.TEXT -> if (mine) ThemeColors.resolve(binding.root, R.attr.colorPrimary) else ThemeColors.resolve(binding.root, R.attr.colorSurfaceContainerHigh)
                    else -> android.graphics.Color.TRANSPARENT
                }
            )
            binding.bubble.cardElevation = 0f

            // The content colour pairs with the fill chosen above: on-primary or on-surface over
            // filled text bubbles, and on-surface-variant over the transparent cards of other
            // kinds.
            val contentColor = when (m.type) {
                MessageType.TEXT ->
                    if (mine) ThemeColors.resolve(binding.root, R.attr.colorOnPrimary) else ThemeColors.resolve(binding.root, R.attr.colorOnSurface)
                else -> ThemeColors.resolve(binding.root, R.attr.colorOnSurfaceVariant)
            }
            binding.text.setTextColor(contentColor)
            binding.meta.setTextColor(contentColor)
            binding.meta.alpha = 0.75f

            // The four type checks exclude one another, so at most one content view is visible per
            // message.
            ViewHelpers.setVisible(binding.text, m.type == MessageType.TEXT)
            ViewHelpers.setVisible(binding.photo, m.type == MessageType.PHOTO)
            ViewHelpers.setVisible(binding.sticker, m.type == MessageType.STICKER)
            ViewHelpers.setVisible(binding.doodleFrame, m.type == MessageType.DOODLE)

            when (m.type) {
                MessageType.TEXT -> binding.text.text = m.text
                MessageType.PHOTO -> {
                    val request = ImageRequest.Builder(binding.photo.context)
                        .data(m.photoUrl)
                        .target(binding.photo)
                        .crossfade(100)
                        .placeholder(R.color.md_surface_container_high)
                        .build()
                    // The photo loads asynchronously into the view, and the placeholder colour
                    // shows until the load finishes.
                    Coil.imageLoader(binding.photo.context).enqueue(request)
                    binding.photo.setOnClickListener { adapter.onTapContent(m) }
                }
                MessageType.STICKER -> {
                    // A sticker id with no matching theme falls back to LOVE, so the sticker view
                    // is never left without a pose.
                    val sticker = StickerType.findTheme(m.stickerId) ?: StickerType.LOVE
                    binding.stickerArt.pose = PoseMapper.fromSticker(sticker)
                    // floorMod wraps any Int index into 0..5, so 7 selects entry 1 and -1 selects
                    // entry 5, even for negative indices.
                    binding.stickerArt.bodyColor =
                        MascotDrawer.PALETTE[Math.floorMod(
                            if (mine) adapter.myColorIndex else adapter.partnerColorIndex,
                            6,
                        )]
                    // The animation stops after three loops, and tapping the sticker replays it.
                    binding.stickerArt.maxLoops = 3
                    binding.stickerCaption.setText(UiDecor.getStickerLabel(sticker))
                    binding.stickerArt.contentDescription =
                        ctx.getString(UiDecor.getStickerLabel(sticker))
                    binding.sticker.setOnClickListener { binding.stickerArt.replay() }
                }
                MessageType.DOODLE -> {
                    binding.doodle.setStrokes(m.strokes as List<app.cycle.Stroke>)
                }
            }

            // createdAt is read as epoch milliseconds, converted to the device time zone, and
            // shown as a short localized time.
            val time = Instant.ofEpochMilli(m.createdAt)
                .atZone(ZoneId.systemDefault())
                .toLocalTime()
                .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            // While a message is pending, the sending label is appended after the time, separated
            // by a middle dot.
            binding.meta.text = if (m.pending) "$time · ${ctx.getString(R.string.chat_sending)}" else time
            // The time shows under the last bubble of a run, or under any pending bubble.
            ViewHelpers.setVisible(binding.meta, item.lastInGroup || m.pending)

            // Each reaction value is counted, and counts above one follow the value. For example,
            // values a, a, b give "a 2 b". An empty reaction map gives an empty string, which
            // hides the line below.
            val reactions = m.reactions.values
                .groupingBy { it }
                .eachCount()
                .entries
                .joinToString(" ") { "${it.key}${if (it.value > 1) " ${it.value}" else ""}" }
            binding.reactions.text = reactions
            ViewHelpers.setVisible(binding.reactions, reactions.isNotEmpty())

            // A long press on the bubble or on any content view reports the same message.
            // Returning true consumes the press.
            val onLongPress = { adapter.onLongPress(m) }
            binding.bubble.setOnLongClickListener { onLongPress(); true }
            binding.photo.setOnLongClickListener { onLongPress(); true }
            binding.sticker.setOnLongClickListener { onLongPress(); true }
            binding.doodle.setOnLongClickListener { onLongPress(); true }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MESSAGE = 1

        object Diff : DiffUtil.ItemCallback<TimelineItem>() {
            override fun areItemsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean =
                when {
                    // Two Days match when their dates are equal, and two Bubbles match when their
                    // message ids are equal. A Day never matches a Bubble.
                    oldItem is Day && newItem is Day -> oldItem.date == newItem.date
                    oldItem is Bubble && newItem is Bubble -> oldItem.message.id == newItem.message.id
                    else -> false
                }

            /**
             * Item equality decides whether a matched row is rebound.
             */
            override fun areContentsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean =
                oldItem == newItem
        }
    }
}
