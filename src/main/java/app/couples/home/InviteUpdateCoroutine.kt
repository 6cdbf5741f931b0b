package app.couples.home

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.auth.PairingFragment
import app.calendar.ActionClickListener2
import app.compat.setVisible
import app.cycle.Invite
import app.cycle.InviteCodes
import binding.SettingsBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlin.coroutines.Continuation

/**
 * Follows the pairing screen's invite (kind 1): while there is none its group stays hidden; once created,
 * its code shows as XXXX-XXXX, ready to copy or share, and its join link as a QR code for the partner to scan.
 */
class InviteUpdateCoroutine(
    private val binding: SettingsBinding,
    private val fragment: PairingFragment,
    private val view: View,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val invite = value as Invite?
        binding.contentLayout.setVisible(invite != null)
        if (invite == null) return
        val code = InviteCodes.formatCode(invite.code)
        (binding.titleView as android.widget.TextView).text = code
        binding.saveButton.setOnClickListener(ActionClickListener2(fragment, code, view, 3))
        binding.actionButton.setOnClickListener(ActionClickListener2(fragment, code, invite, 4))
        val qr = QRCodeWriter().encode("https://invite.example/join.html?code=" + InviteCodes.normalizeCode(invite.code), BarcodeFormat.QR_CODE, 512, 512)
        val pixels = IntArray(qr.width * qr.height) { if (qr[it % qr.width, it / qr.width]) Color.BLACK else Color.WHITE }
        (binding.avatarView as ImageView).setImageBitmap(Bitmap.createBitmap(pixels, qr.width, qr.height, Bitmap.Config.ARGB_8888))
    }
}
