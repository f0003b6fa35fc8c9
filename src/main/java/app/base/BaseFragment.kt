/*
 * Base fragment that takes its hosting context as the navigator when attached and empties its view
 * map when its view is destroyed.
 */
package app.base

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.listener.ActionFragmentListener

abstract class BaseFragment : Fragment() {

    protected lateinit var navigator: ActionFragmentListener

    private val views: MutableMap<Int, View> = mutableMapOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActionFragmentListener, or this cast throws ClassCastException.
        this.navigator = (context as ActionFragmentListener)
    }

    open fun clearViews() = views.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
