package base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.garvinia.utils.LocaleHelper

/**
 * Superclass of the app's activities: each one is attached in the language chosen in the app.
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
