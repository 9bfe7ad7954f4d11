package library

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import testutil.await
import java.time.Duration

/** The app's repository, from the application's Koin. */
fun repository(): AppRepository = GlobalContext.get().get()

/** The splash's scan: the device's songs into the library; returns them as the library holds them. */
fun scanLibrary(): List<TracksInfo> {
    await<Boolean> { repository().loadDeviceMusic(false, GlobalContext.get().get(), it) }
    return await { repository().getMusicFromDb(it) }
}

/** Lets the next tap through the app's one-second double-tap gate (isClickAllowed). */
fun passTapGate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** The row view at [position] of [recycler], laid out. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
