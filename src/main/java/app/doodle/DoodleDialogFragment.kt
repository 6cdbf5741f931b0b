/*
 * Shows a full-screen dialog where the user draws a doodle, sees the partner's doodle as a
 * read-only preview, picks a brush color and width, sends, and can ask the launcher to pin the
 * doodle widget. The view binding lives from onCreateView to onDestroyView, and onViewCreated
 * wires every listener against it. Drawn strokes survive recreation by being encoded to strings in
 * onSaveInstanceState and parsed back in onViewCreated under the same "strokes" key. The preview,
 * success and error handling are driven by collecting the view model's state flow.
 */
package app.doodle

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.calendar.ActionClickListener as CalendarActionClickListener
import app.calendar.ModuleProvider
import app.compat.ThemeColors
import app.compat.ViewHelpers
import app.cycle.StrokeCodec
import app.insets.FullScreenInsetsListener
import app.ustwo.couples.R
import app.ustwo.couples.databinding.FragmentDoodleBinding

import com.ralrotix.widget.DoodleWidgetProvider

/**
 * Full-screen modal doodle composer: the partner's doodle (if any) shows as a
 * preview above the user's own canvas; the user picks colors and brush widths,
 * sends, and can pin the doodle widget to the home screen (`requestPinAppWidget`).
 */
class DoodleDialogFragment : DialogFragment() {

    /**
     * Holds the view only between onCreateView and onDestroyView; code that runs outside that
     * window sees null.
     */
    private var binding: FragmentDoodleBinding? = null
    val viewModel: DoodleViewModel by viewModels { ModuleProvider(4, this).invoke() as ViewModelProvider.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or the full-screen
        // theme would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_RalroTix_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_doodle, container, false)
        binding = FragmentDoodleBinding.bind(view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let {
            // Strokes are encoded as strings so they fit in a Bundle; onViewCreated parses the
            // same "strokes" key back.
            val strokes = StrokeCodec.encodeStrokes(it.canvas.strokes) as ArrayList<String>
            outState.putStringArrayList("strokes", ArrayList(strokes))
        }
    }
    override fun onStart() {
        super.onStart()
        // Fill the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there is no binding, no listeners or observers are set up at all.
        val b = binding ?: return

        // Window insets are handled on the root view of this full-screen dialog.
        ViewCompat.setOnApplyWindowInsetsListener(b.root, FullScreenInsetsListener())

        b.canvas.editable = true

        // A saved Bundle is present only when the fragment is being recreated, so a fresh dialog
        // starts with an empty canvas.
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getStringArrayList("strokes")
            if (saved != null) {
                b.canvas.strokes = StrokeCodec.parseStrokes(saved) as List<app.cycle.Stroke>
            }
        }

        b.close.setOnClickListener { dismiss() }

        b.undo.setOnClickListener(ActionClickListener(b, 0))
        b.clear.setOnClickListener(ActionClickListener(b, 1))
        b.send.setOnClickListener(CalendarActionClickListener(this, 10, b))

        // Add widget (RequestPinAppWidget is API 26+; hidden where unsupported).
        val appWidgetManager = AppWidgetManager.getInstance(requireContext())
        // The API check comes first, so isRequestPinAppWidgetSupported, which exists only from API
        // 26, is never called on older devices because the && short-circuits.
        ViewHelpers.setVisible(b.addWidget, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported)
        b.addWidget.setOnClickListener(CalendarActionClickListener(appWidgetManager, 11, this))

        // Color palette swatches.
        (StrokeCodec.EMPTY_INTS as List<Int>).forEach { color ->
            val swatch = View(requireContext())
            swatch.contentDescription = getString(R.string.doodle_color)
            swatch.isClickable = true
            swatch.isFocusable = true
            swatch.setOnClickListener(BrushColorListener(b, color, this))
            // The tag stores the swatch's color so that updatePaletteSelection can compare it with
            // the canvas brush color.
            swatch.tag = color
            // Each swatch is 34dp square and has an 8dp gap after it.
            b.palette.addView(swatch, LinearLayout.LayoutParams(
                ViewHelpers.dpToPx(requireContext(), 34), ViewHelpers.dpToPx(requireContext(), 34)).apply {
                marginEnd = ViewHelpers.dpToPx(requireContext(), 8)
            })
        }
        // This runs after every swatch has been added, so the initial brush color gets its ring on
        // the first layout.
        updatePaletteSelection(b)

        // Brush-width toggle: button id to brush width index (Thin=0, Medium=1, Thick=2).
        val widthById = mapOf(
            R.id.brushThin to 0,
            R.id.brushMedium to 1,
            R.id.brushThick to 2
        )
        // Medium is checked before the listener is attached, so setting this default does not fire
        // BrushWidthListener.
        b.brush.check(R.id.brushMedium)
        b.brush.addOnButtonCheckedListener(BrushWidthListener(b, widthById))

        // The preview follows a fixed priority: partner strokes win over loading, and loading wins
        // over hiding the card. For example, loading=true with two partner strokes still shows
        // those strokes with the hint hidden.
        ViewHelpers.collectFlow(this, viewModel.state) { state ->
            if (state.partnerStrokes.isNotEmpty()) {
                b.partnerCard.visibility = View.VISIBLE
                b.partnerHint.visibility = View.GONE
                b.partnerDoodle.editable = false
                b.partnerDoodle.strokes = state.partnerStrokes
            } else if (state.partnerLoading) {
                b.partnerCard.visibility = View.VISIBLE
                b.partnerDoodle.strokes = emptyList()
                b.partnerHint.visibility = View.VISIBLE
                b.partnerHint.text = getString(R.string.doodle_partner_loading)
            } else {
                // No partner doodle: hide the preview card.
                b.partnerCard.visibility = View.GONE
            }
            // On success the canvas is cleared and the result is reset before the dialog closes.
            if (state.sendSuccess != null) {
                b.canvas.clear()
                viewModel.clearSendResult()
                dismiss()
            }
            // On failure only a toast is shown and the result is reset, so the dialog stays open
            // with the drawing intact.
            state.sendError?.let {
                Toast.makeText(requireContext(), getString(R.string.doodle_send_failed), Toast.LENGTH_SHORT).show()
                viewModel.clearSendResult()
            }
        }

        ViewHelpers.bindViewModel(this, viewModel)
    }

    /** Doodle colors are raw, fixed brush colors (not theme-derived); only HOW they're
     *  presented (selection ring, unselected stroke) follows the active theme. */
    fun updatePaletteSelection(b: FragmentDoodleBinding) {
        // Both colors are resolved from the theme on every call, so the rings follow the active
        // theme.
        val unselected = ThemeColors.resolveColor(b.root, R.attr.colorOutline)
        val selected = ThemeColors.resolveColor(b.root, R.attr.colorPrimary)
        for (i in 0 until b.palette.childCount) {
            val swatch = b.palette.getChildAt(i)
            val color = swatch.tag as Int
            // If the brush color matches no swatch, every swatch gets the thin 1dp outline and
            // none is marked selected.
            val isActive = color == b.canvas.brushColor
            swatch.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke(
                    ViewHelpers.dpToPx(requireContext(), if (isActive) 4 else 1),
                    if (isActive) selected else unselected
                )
            }
            swatch.isSelected = isActive
        }
    }

    override fun onDestroyView() {
        // The binding is dropped so the fragment does not hold onto a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun requestPinWidget(manager: AppWidgetManager, d: DoodleDialogFragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val provider = ComponentName(d.requireContext(), DoodleWidgetProvider::class.java)
                // The call passes no extras and no success callback, so the dialog gets no word
                // back about whether the widget was pinned. Below API 26 this method does nothing.
                manager.requestPinAppWidget(provider, null, null)
            }
        }
    }
}
