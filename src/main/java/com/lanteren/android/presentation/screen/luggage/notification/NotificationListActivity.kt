/*
 * Shows the notification list for one luggage item, identified by a geo QR code carried in the
 * launch intent. onCreate inflates the layout and sets the toolbar title. Only when that extra is
 * present does it give the RecyclerView a linear layout manager, a NotificationAdapter bound to
 * the code, and a grey divider decoration. If the extra is missing, the list gets no adapter and
 * shows nothing.
 */
package com.lanteren.android.presentation.screen.luggage.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.ColorResolver
import unnamed.NotificationAdapter
import unnamed.ViewIds
import unnamed.setVisible
import unnamed.setupToolbar

class NotificationListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_GEO_QRCODE =
                "NotificationListActivity.EXTRA_GEO_QRCODE"

        /**
         * The extra key is private, so building the intent here is the only way to pass a code
         * that onCreate will find.
         */
        fun createIntent(context: Context, geoQrCode: String) =
                Intent(context, NotificationListActivity::class.java).apply {
                    putExtra(EXTRA_GEO_QRCODE, geoQrCode)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_list)
        setupToolbar()

        findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = getString(R.string.luggage_details_last_notifications)
        findViewById<AppCompatTextView>(ViewIds.toolbar_title).setVisible()

        // The code is read once at creation, and the adapter keeps it for its whole lifetime.
        intent.getStringExtra(EXTRA_GEO_QRCODE)?.let { geoQrCode: String ->
            findViewById<RecyclerView>(ViewIds.notification_list).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(ViewIds.notification_list).adapter = NotificationAdapter(this, geoQrCode)
            findViewById<RecyclerView>(ViewIds.notification_list).addItemDecoration(
                    NotificationAdapter.DividerDecoration(
                            ColorResolver.getColor(this, R.color.westargrey70)
                    )
            )
        }
    }

}
