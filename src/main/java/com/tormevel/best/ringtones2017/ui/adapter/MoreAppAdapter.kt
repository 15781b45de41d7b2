/*
 * Shows promoted apps in one of two row layouts, chosen by typeApp: 2 gives exit-screen rows and
 * any other value gives menu rows. Both onCreateViewHolder and onBindViewHolder branch on typeApp
 * and ignore viewType, so every row in one adapter uses the same holder class. setMoreAppList
 * loads the list that getRandom returns. Tapping a row opens the app's store link and requests the
 * click URL that AppConfig builds from the app's id.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.model.AppResponse.App
import com.tormevel.best.ringtones2017.databinding.MoreAppRowExitBinding
import com.tormevel.best.ringtones2017.databinding.MoreAppRowMenuBinding
import app.common.AppUtils
import app.config.AppConfig
import app.model.OpenAppStoreEvent
import extensions.getRandom
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener
import viewmodel.MoreAppViewModel

class MoreAppAdapter(private val context: Context, private var typeApp: Int = 3) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listApp: MutableList<App> = mutableListOf()
    /**
     * Row cap for non-exit screens; getItemCount applies a cap only when more apps than this are
     * held.
     */
    val MAX_DISPLAY_ITEM_COUNT = 3

    private class MenuViewHolder(private val binding: MoreAppRowMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var itemMoreAppViewModel: MoreAppViewModel

        fun getBinding(): MoreAppRowMenuBinding {
            return binding
        }

        /**
         * A new MoreAppViewModel is made on every bind, so a recycled holder reflects only the app
         * last bound to it.
         */
        fun bind(app: App) {
            itemMoreAppViewModel = MoreAppViewModel(app)

            binding.layoutMoreApp.setSafeOnClickListener {
                AppUtils.openStoreLink(binding.root.context, app.url, null)
                AppUtils.fetchUrlContent(AppConfig.getInstance().clickApp(app.id).build())
            }

            binding.vm = itemMoreAppViewModel
            binding.executePendingBindings()
        }
    }


    /**
     * Exit-screen row: it does the same store-and-report work as MenuViewHolder, after first
     * posting an OpenAppStoreEvent.
     */
    private class ExitViewHolder(private val binding: MoreAppRowExitBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var moreAppItemViewModel: MoreAppViewModel

        fun getBinding(): MoreAppRowExitBinding {
            return binding
        }

        fun bind(app: App) {
            moreAppItemViewModel = MoreAppViewModel(app)

            binding.layoutRoot.setSafeOnClickListener {
                // Only the exit row posts OpenAppStoreEvent (the exit dialog closes). The menu row just
                // opens the store and reports the click.
                EventBus.getDefault().post(OpenAppStoreEvent())
                AppUtils.openStoreLink(binding.root.context, app.url, null)
                AppUtils.fetchUrlContent(AppConfig.getInstance().clickApp(app.id).build())
            }

            binding.vm = moreAppItemViewModel
            binding.executePendingBindings()
        }
    }

    /**
     * Replaces rather than appends: it drops the old apps, adds the list getRandom returned
     * instead of the input itself, then redraws all rows.
     */
    fun setMoreAppList(moreApp: List<App>) {
        val arrApp: List<App> = moreApp.getRandom()

        listApp.clear()
        listApp.addAll(arrApp)

        notifyDataSetChanged()

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because onCreateViewHolder branches on this same typeApp test. If
        // typeApp changed after holders were created, these casts would throw a
        // ClassCastException.
        if (typeApp == 2)
            (holder as ExitViewHolder).bind(listApp[position])
        else
            (holder as MenuViewHolder).bind(listApp[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        return if (typeApp == 2) {
            val binding: MoreAppRowExitBinding = DataBindingUtil.inflate(inflate, R.layout.more_app_row_exit, parent, false)
            ExitViewHolder(binding)
        } else {
            val binding: MoreAppRowMenuBinding = DataBindingUtil.inflate(inflate, R.layout.more_app_row_menu, parent, false)
            MenuViewHolder(binding)
        }
    }

    // Long lists are capped: the exit screen shows 4 items, other screens MAX_DISPLAY_ITEM_COUNT
    override fun getItemCount(): Int {
        // For example, 10 apps give 4 rows with typeApp 2 and 3 rows otherwise, always the first
        // entries of listApp. With 2 apps, either type shows 2 rows.
        return if (listApp.size > MAX_DISPLAY_ITEM_COUNT) when (typeApp) {
            2 -> 4
            else -> MAX_DISPLAY_ITEM_COUNT
        }
        else listApp.size
    }

}
