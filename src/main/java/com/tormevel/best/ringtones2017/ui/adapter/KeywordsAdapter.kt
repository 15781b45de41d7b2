/*
 * Shows keywords as data-bound rows and posts a KeywordHolder on the EventBus when a named keyword
 * is tapped. setKeywordsList replaces the whole list and redraws every row. onBindViewHolder then
 * passes each keyword and its position to the holder.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.model.Keyword
import com.tormevel.best.ringtones2017.databinding.KeywordsRowBinding
import app.model.KeywordHolder
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener
import viewmodel.KeywordViewModel

 class KeywordsAdapter : RecyclerView.Adapter<KeywordsAdapter.KeywordsViewHolder>() {
    /**
     * The adapter's own list: callers' elements are copied in, so later edits to the caller's list
     * don't reach the rows until setKeywordsList runs again.
     */
    private val listKeywords: MutableList<Keyword> = mutableListOf()

    fun setKeywordsList(list: List<Keyword>) {
        listKeywords.clear()
        listKeywords.addAll(list)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KeywordsViewHolder, position: Int) {
        holder.onBind(listKeywords[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordsViewHolder {
        val bindingItem: KeywordsRowBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.keywords_row, parent, false)
        return KeywordsViewHolder(bindingItem)
    }

    override fun getItemCount(): Int {
        return listKeywords.size
    }


    class KeywordsViewHolder(var binding: KeywordsRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private var keywordsItemViewModel: KeywordViewModel? = null

        /**
         * Runs on every recycle, so a fresh KeywordViewModel is built from the current index each
         * time.
         */
        fun onBind(key: Keyword, index: Int) {
            binding.textKey.text = key.name

            keywordsItemViewModel = KeywordViewModel(index)
            binding.item = keywordsItemViewModel

            // Tapping a keyword broadcasts it to whoever handles keyword searches
            binding.textKey.setSafeOnClickListener {
                // A keyword with a null name is still shown but posts nothing.
                if (key.name != null)
                    EventBus.getDefault().post(KeywordHolder(key))
            }

            // Applies the bindings now so a recycled row doesn't briefly show the previous
            // keyword.
            binding.executePendingBindings()
        }

    }

}
