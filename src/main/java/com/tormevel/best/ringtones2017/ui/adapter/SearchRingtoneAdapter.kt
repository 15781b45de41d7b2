/*
 * Shows search suggestions in a RecyclerView and loads them through the SearchViewModel. Filtering
 * records the typed text in lastKeySearch, asks the view model for suggestions, and replaces
 * resultList only when the reply still matches that text. typeSuggestion is updated only for the
 * latest search. It decides per row whether the trailing icon deletes a stored suggestion, which
 * re-fetches the list for lastKeySearch, or passes the suggestion to suggestionListener.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.databinding.DropdownItemLineBinding
import com.tormevel.best.ringtones2017.ui.search.SearchViewModel

class SearchRingtoneAdapter(
    private val vm: SearchViewModel,
) : RecyclerView.Adapter<SearchRingtoneAdapter.SuggestionViewHolder>(), Filterable {
  /**
   * Receives the row position, not the Suggestion, so callers look the item up through getItem.
   */
  var onClickItem: ((position: Int) -> Unit)? = null

  var suggestionListener: ((Suggestion) -> Unit)? = null

  /**
   * Holds the mode of the list on screen: 0 equals TYPE_SUGGESTION_ONLINE and 1 equals
   * TYPE_SUGGESTION_DB. Every bind and every delete-icon click reads it.
   */
  private var typeSuggestion = 0 // default online

  /**
   * Async callbacks compare against this text so they can drop replies for older input.
   */
  private var lastKeySearch = ""
  private var resultList: MutableList<Suggestion> = ArrayList()

  // Keywords shorter than 3 characters are treated as local (DB) suggestions, longer ones as online.
  private fun findSuggestions(
    prefix: String,
    onDone: (List<Suggestion>) -> Unit,
  ) {
    val keyword = CommonUtils.normalizeKeyword(prefix)
    // The length test uses the normalized keyword. For example, "ab" with length 2 becomes DB and
    // "rock" with length 4 becomes online, and exactly 3 characters counts as online.
    var type = typeSuggestion
    when {
      (keyword.isNullOrEmpty() || keyword.length < 3) -> {
        type = TYPE_SUGGESTION_DB
      }
    }

    if (keyword != null && keyword.length >= 3) {
      type = TYPE_SUGGESTION_ONLINE
    }

    vm.fetchSuggests(
      keyword = prefix,
      onSuccess = { list ->
        if (prefix == lastKeySearch) typeSuggestion = type
        onDone(list)
      },
      onError = {
        if (prefix == lastKeySearch) typeSuggestion = type
        onDone(emptyList())
      },
    )
  }

  fun resetListAdapter() {
    resultList = ArrayList()
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: SuggestionViewHolder,
    position: Int,
  ) {
    // Keeps the Suggestion bound here, so the delete handler acts on it even if resultList is
    // replaced later.
    val suggest: Suggestion = resultList[position]
    holder.onBind(resultList[position], typeSuggestion)
    holder.itemView.setSafeOnClickListener {
      onClickItem?.invoke(position)
    }

    holder.binding.deleteSuggestion.setSafeOnClickListener {
      when (typeSuggestion) {
        TYPE_SUGGESTION_DB -> {
          // After a successful delete, suggestions for lastKeySearch are fetched again, the list
          // is swapped in, and the loading flag is cleared.
          vm.deleteSuggestion(
            suggestion = suggest,
            onSuccess = { dlIds ->
              findSuggestions(
                prefix = lastKeySearch,
                onDone = { result ->
                  resultList = ArrayList(result)
                  notifyDataSetChanged()

                  vm.isShowLoadingSuggestSearch.set(false)
                },
              )
            },
            onError = { e ->
              TaggedLogger.logInfo(TAG_NAME, "Error delete suggestion: $e")
            },
          )
        }
        else -> {
          // On online rows the icon passes the suggestion to the listener and deletes nothing.
          suggestionListener?.invoke(suggest)
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    i: Int,
  ): SuggestionViewHolder {
    val binding: DropdownItemLineBinding =
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.dropdown_item_line,
        parent,
        false,
      )
    return SuggestionViewHolder(binding)
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(charSequence: CharSequence?): FilterResults {
        val prefix = charSequence?.toString() ?: ""
        val filterResults = FilterResults()
        // Set before the fetch so the onDone check below can spot replies that are out of date.
        lastKeySearch = prefix

        findSuggestions(
          prefix,
          onDone = { suggestions ->
            if (prefix != lastKeySearch) return@findSuggestions
            resultList = ArrayList(suggestions)
            filterResults.values = suggestions
            filterResults.count = suggestions.size
            notifyDataSetChanged()
          },
        )

        // filterResults is filled only inside the callback and may be empty when returned. The
        // visible list changes through resultList and notifyDataSetChanged instead.
        return filterResults
      }

      override fun publishResults(
        charSequence: CharSequence?,
        filterResults: FilterResults?,
      ) {
      }
    }
  }

  fun getItem(position: Int): Suggestion? {
    return resultList[position]
  }

  override fun getItemCount(): Int {
    return resultList.size
  }

  override fun getItemId(position: Int): Long {
    // Uses positions as ids, so ids are reused whenever the list is replaced.
    return position.toLong()
  }

  fun getLastSearchKey(): String {
    return lastKeySearch
  }

  fun setLastKeySearch(lastSearch: String) {
    lastKeySearch = lastSearch
  }

  fun isEmpty(text: String?): Boolean {
    // Text that is only whitespace counts as empty.
    return text == null || text.trim().isEmpty()
  }

  class SuggestionViewHolder(var binding: DropdownItemLineBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
      suggestion: Suggestion,
      type: Int,
    ) {
      binding.textDisplay.text = suggestion.name

      // DB rows show a delete icon and other rows an up icon, based on the type passed in from
      // typeSuggestion.
      binding.deleteSuggestion.setImageResource(
        if (type == TYPE_SUGGESTION_DB) R.drawable.ic_delete_suggestion else R.drawable.ic_up_suggesttion,
      )

      TaggedLogger.logDebug(TAG_NAME, "Suggestions: generate suggestion")
    }
  }

  companion object {
    private const val TAG_NAME = "SearchRingtoneAdapter"

    private const val TYPE_SUGGESTION_DB = 1

    private const val TYPE_SUGGESTION_ONLINE = 0
  }
}
