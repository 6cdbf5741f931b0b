/*
 * Shows the period editor's calendar as a list of month headers, fixed-height spacers and day
 * cells, and toggles days when they are tapped. getItemViewType gives each item a type number.
 * onCreateViewHolder builds a view for that number, and onBindViewHolder casts the view back by
 * item class, so all three must agree. For each day, the shared selectedDays set decides whether
 * the day is drawn as a filled period circle, and whether neighbouring selected days are joined by
 * a tinted strip. A tap on a past or current day runs a new PeriodToggleAction with the selection,
 * periodLength, today and the clickHandler reference.
 */
package app.calendar2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import app.ustwo.couples.R

import app.compat.dpToPx
import app.compat.getThemeColor

import app.cycle.DayStatus
import kotlin.jvm.internal.Ref

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Adapter for the period editor: month headers, spacers and day cells
 * whose selection is drawn as linked period ranges.
 */
internal class PeriodEditorAdapter(
    private val items: List<CalendarItem>,
    private val selectedDays: Set<LocalDate>,
    private val today: LocalDate,
    private val periodSource: OwnCycle,
    private val periodLength: Int,
    private val clickHandler: Ref.ObjectRef<Any?>,
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Header is 0, SpacerItem is 1, and any other item is 2, which is bound as a CheckRowView day
     * cell.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Header      -> 0
        SpacerItem     -> 1
        else           -> 2
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view = when (viewType) {
            // Month header: a centred title with 20dp of padding above and 8dp below.
            0 -> TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(0, context.dpToPx(20), 0, context.dpToPx(8))
                setTextAppearance(R.style.TextAppearance_Material3_TitleMedium)
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            // Spacer: an empty full-width view with a fixed height of 68dp.
            1 -> View(context).apply {
                val height = context.dpToPx(68)
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, height)
            }
            else -> CheckRowView(context)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is Header -> {
                val label = view as TextView
                // The "LLLL" pattern gives the standalone month name, and replaceFirstChar
                // capitalises it for locales whose month names start in lower case.
                label.text = item.month
                    .format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))
                    .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }
            is Day -> {
                // column is checked against 0 and 6 below, so links never reach past the first or
                // last cell of a row.
                val column = item.column
                val date = item.date
                val inSet = selectedDays.contains(date)
                val row = view as CheckRowView

                val isFuture          = date.isAfter(today)
                val isPredictedSource = periodSource.overview.statusOn(date) == DayStatus.PREDICTED_PERIOD

                // A day links to a neighbour only if both days are selected, they sit in the same
                // row and they are in the same month. For example, with days 3, 4 and 5 selected
                // and day 4 in column 2, day 4 links both ways, while day 3 links only forward if
                // day 2 is unselected.
                val linkPrevious = inSet &&
                        column > 0 &&
                        date.dayOfMonth > 1 &&
                        selectedDays.contains(date.minusDays(1))
                val linkNext = inSet &&
                        column < 6 &&
                        date.dayOfMonth < date.lengthOfMonth() &&
                        selectedDays.contains(date.plusDays(1))
                val isToday = date == today
                // Each tap creates a fresh action, which receives the same selectedDays set that
                // this adapter reads when it binds.
                val clickListener = View.OnClickListener {
                    PeriodToggleAction(date, selectedDays, periodLength, today, clickHandler).invoke()
                }

                val context = row.context
                val divider = row.divider
                val circle = row.iconFrame

                // Colors, resolved once per bind().
                val periodColor = ContextCompat.getColor(context, R.color.period)
                val outlineColor = row.getThemeColor(R.attr.colorOutline)

                // Day number label.
                val label = row.label
                label.text = date.dayOfMonth.toString()
                label.setTextColor(when {
                    inSet -> periodColor
                    isToday -> periodColor
                    else -> row.getThemeColor(R.attr.colorOnSurface)
                })
                label.paint.isFakeBoldText = isToday

                // An isolated selected day shows only its circle; the strip appears only where it
                // joins a neighbour.
                divider.visibility = if (inSet && (linkPrevious || linkNext)) View.VISIBLE else View.INVISIBLE

                // Divider fill, squared off on the sides that link to a neighbouring period day.
                if (inSet) {
                    // An alpha of 85 out of 255 tints the strip at about one third of the period
                    // colour's opacity.
                    val fillColor = ColorUtils.setAlphaComponent(periodColor, 85)
                    val isRtl = row.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // Unlinked ends get a 17dp radius and linked ends get 0, so a run of linked
                    // days reads as one rounded band.
                    val straightLine = context.dpToPx(17).toFloat()
                    // In right-to-left layouts the previous day sits on the right, so the two link
                    // flags swap sides.
                    val leftStart = if (if (isRtl) linkNext else linkPrevious) 0f else straightLine
                    val rightEnd = if (if (isRtl) linkPrevious else linkNext) 0f else straightLine

                    val dividerFillShape = GradientDrawable().apply {
                        setColor(fillColor)
                        // The radii are x/y pairs in the order top-left, top-right, bottom-right,
                        // bottom-left.
                        cornerRadii = floatArrayOf(
                            leftStart, leftStart,
                            rightEnd, rightEnd,
                            rightEnd, rightEnd,
                            leftStart, leftStart
                        )
                    }
                    divider.background = dividerFillShape
                }

                // Selected days get a solid circle, predicted period days a 2dp dashed ring with
                // 3dp dashes and gaps, and all other days a plain outline ring.
                circle.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    when {
                        inSet -> setColor(periodColor)
                        isPredictedSource -> {
                            setColor(Color.TRANSPARENT)
                            setStroke(context.dpToPx(2), periodColor, context.dpToPx(3).toFloat(), context.dpToPx(3).toFloat())
                        }
                        else -> {
                            setColor(Color.TRANSPARENT)
                            setStroke(context.dpToPx(2), outlineColor)
                        }
                    }
                }

                row.icon.visibility = if (inSet) View.VISIBLE else View.GONE


                // Future days are dimmed and not clickable.
                row.alpha = if (isFuture) 0.35f else 1f
                // Future days lose their listener and are disabled as well as dimmed, so they
                // cannot be toggled.
                row.setOnClickListener(if (isFuture) null else clickListener)
                row.isClickable = !isFuture
                row.isEnabled = !isFuture

                // The spoken description is the full localized date, with the period legend added
                // when the day is selected.
                row.contentDescription = buildString {
                    append(date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)))
                    if (inSet) append(", ").append(context.getString(R.string.legend_period))
                }
            }
            // Spacers need no binding, since their size is fixed when they are created.
            SpacerItem -> {}
        }
    }
}
